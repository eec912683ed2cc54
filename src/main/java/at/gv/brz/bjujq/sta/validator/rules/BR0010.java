/*
 * Compares the Dienststelle inside the JustizAktenzeichen with the Dienststelle directly under
 * StaEingabe and marks the result ERROR when they differ. The first lookup reads the child from
 * the Typen_Sta namespace, while the second uses the StaEingabe namespace for both parent and
 * child.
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
 * Wenn das Aktenzeichen gesetzt ist, dann muss die Dienststelle im gesetzten Aktenzeichen übereinstimmen mit der
 * Dienststelle im Element "StaEingabe /Dienststelle".
 * </pre>
 *
 */
public class BR0010 implements ErvMessageValidatorRule {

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

        // Dienststelle from Justizaktenzeichen
        String dienststelleJustizaktenzeichen = Commons.getElementValue(staDocument,
                "ns://staeingabe.justiz.gv.at/StaEingabe/V1_1", "ns://sta.justiz.gv.at/Typen_Sta/V1_1",
                "JustizAktenzeichen", "Dienststelle");

        // The check applies only when the aktenzeichen carries a Dienststelle; null or "" leaves
        // the result untouched and skips the second lookup.
        if (StringUtils.isNotEmpty(dienststelleJustizaktenzeichen)) {
            // Dienststelle from StaEingabe
            String dienststelle = Commons.getElementValue(staDocument, "ns://staeingabe.justiz.gv.at/StaEingabe/V1_1",
                    "ns://staeingabe.justiz.gv.at/StaEingabe/V1_1", "StaEingabe", "Dienststelle");

            // Case is ignored, so "wien" matches "WIEN"; a missing StaEingabe Dienststelle (null)
            // never equals a non-empty value and therefore yields ERROR.
            if (!StringUtils.equalsIgnoreCase(dienststelleJustizaktenzeichen, dienststelle)) {
                result.setResultKind(ResultKind.ERROR);
            }
        }
        return result;
    }
}
