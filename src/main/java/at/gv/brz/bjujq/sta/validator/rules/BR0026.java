/*
 * Requires the Anschriftcode under Einbringer in the payload to match the Anschriftcode of the ERV
 * message itself, and marks ERROR otherwise. Unlike the aktenzeichen rules, there is no emptiness
 * guard, so the comparison runs for every message.
 */
package at.gv.brz.bjujq.sta.validator.rules;

import at.gv.brz.bjujq.sta.validator.impl.ResultImpl;
import at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessage;
import at.gv.brz.bjujq.sta.validator.util.Commons;
import at.gv.justiz.erv.commons.validation.api.ResultKind;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;

/**
 * <pre>
 * Der in "StaEingabe/Einbringer/Anschriftcode" angegebene Anschriftcode muss mit dem Anschriftcode
 * der ERV-Message übereinstimmen.
 * </pre>
 *
 */
public class BR0026 implements ErvMessageValidatorRule {

    /*
     * (non-Javadoc)
     *
     * @see at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule#validateErvMessage(at.gv.brz.bjujq.sta.validator.
     * specs.ParsedMessage)
     */
    @Override
    public final ResultImpl validateErvMessage(final ParsedMessage parsedStaMessage) {
        ResultImpl result = new ResultImpl();

        Document staDocument = parsedStaMessage.getPayloadPart().getData();

        // Einbringer Anschriftcode from StaEingabe
        String einbringerAnschriftCode = Commons.getElementValue(staDocument,
                "ns://staeingabe.justiz.gv.at/StaEingabe/V1_1", "ns://sta.justiz.gv.at/Typen_Sta/V1_1", "Einbringer",
                "Anschriftcode");

        // equalsIgnoreCase treats two nulls as equal, so a message lacking both codes passes,
        // while one null and one set value fails; "ab123" equals "AB123".
        if (!StringUtils.equalsIgnoreCase(einbringerAnschriftCode, parsedStaMessage.getAnschriftCode())) {
            result.setResultKind(ResultKind.ERROR);
        }

        return result;
    }
}
