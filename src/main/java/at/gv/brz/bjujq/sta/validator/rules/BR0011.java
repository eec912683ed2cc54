/*
 * Rejects a JustizAktenzeichen whose Geschaeftsabteilung equals the reserved constant, marking the
 * result ERROR. A missing or empty Geschaeftsabteilung passes without a check.
 */
package at.gv.brz.bjujq.sta.validator.rules;

import at.gv.brz.bjujq.sta.validator.impl.ResultImpl;
import at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessage;
import at.gv.brz.bjujq.sta.validator.util.Commons;
import at.gv.brz.bjujq.sta.validator.util.Constants;
import at.gv.justiz.erv.commons.validation.api.ResultKind;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;

/**
 * <pre>
 * Wenn das Aktenzeichen gesetzt ist, dann darf die Geschaeftsabteilung im gesetzten Aktenzeichen nicht mit
 * dem Wert 999 belegt sein.
 * </pre>
 *
 */
public class BR0011 implements ErvMessageValidatorRule {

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

        // Geschaeftsabteilung from Justizaktenzeichen
        String geschaeftsAbteilungJustizaktenzeichen = Commons.getElementValue(staDocument,
                "ns://staeingabe.justiz.gv.at/StaEingabe/V1_1", "ns://sta.justiz.gv.at/Typen_Sta/V1_1",
                "JustizAktenzeichen", "Geschaeftsabteilung");

        // null or "" means no Geschaeftsabteilung is set, so the rule does not apply.
        if (StringUtils.isNotEmpty(geschaeftsAbteilungJustizaktenzeichen)) {
            // The constant is turned into its String form and compared ignoring case, so only an
            // exact textual match counts; a value with surrounding spaces, such as " 999", is not
            // equal and passes.
            if (StringUtils.equalsIgnoreCase(geschaeftsAbteilungJustizaktenzeichen, String.valueOf(Constants.JUSTIZAKTENZEICHEN_GESCHAEFTSABTEILUNG_999))) {
                result.setResultKind(ResultKind.ERROR);
            }
        }
        return result;
    }
}
