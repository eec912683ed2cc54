/*
 * For a JustizAktenzeichen whose Gattung is BAZ, asks Commons.validDienststelleForGattung whether
 * the aktenzeichen's Dienststelle is allowed for that Gattung and marks ERROR if it is not. Both
 * values are read before the Gattung test, so the Dienststelle lookup happens even when the rule
 * does not apply.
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
 * Wenn der Aktenzeichenbestandteil "Gattung" mit "BAZ" gesetzt ist, dann muss die Dienststelle im gesetzten Aktenzeichen
 * eine für diese Gattung gültige Dienststelle sein.
 * </pre>
 *
 */
public class BR0012 implements ErvMessageValidatorRule {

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

        // Gattung from Justizaktenzeichen
        String justizAktenzeichenGattung = Commons.getElementValue(staDocument,
                "ns://staeingabe.justiz.gv.at/StaEingabe/V1_1", "ns://sta.justiz.gv.at/Typen_Sta/V1_1",
                "JustizAktenzeichen", "Gattung");
        // Dienststelle from Justizaktenzeichen
        String justizAktenzeichenDienststelle = Commons.getElementValue(staDocument,
                "ns://staeingabe.justiz.gv.at/StaEingabe/V1_1", "ns://sta.justiz.gv.at/Typen_Sta/V1_1",
                "JustizAktenzeichen", "Dienststelle");

        // The match ignores case, so "baz" also triggers the rule; a null or other Gattung leaves
        // the result untouched.
        if (StringUtils.equalsIgnoreCase(justizAktenzeichenGattung, "BAZ")) {
            // The Gattung is passed as read, in its original case, not the literal "BAZ"; the
            // Dienststelle may be null or empty here, and how that is judged is decided inside
            // validDienststelleForGattung.
            if (!Commons.validDienststelleForGattung(justizAktenzeichenGattung, justizAktenzeichenDienststelle)) {
                result.setResultKind(ResultKind.ERROR);
            }
        }
        return result;
    }
}
