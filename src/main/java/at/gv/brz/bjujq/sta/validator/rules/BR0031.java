/*
 * Requires either a non-empty Vorbringen in the payload or at least one attachment part that can
 * stand in for it. When Vorbringen is missing, it scans the message parts and stops at the first
 * JUSTIZARCHIVREFERENZ or METADATEN part that carries both parsed data and XML data. If no such
 * part is found, the result becomes ERROR; a non-empty Vorbringen skips the scan entirely.
 */
package at.gv.brz.bjujq.sta.validator.rules;

import at.gv.brz.bjujq.sta.validator.impl.ResultImpl;
import at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessage;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessagePart;
import at.gv.brz.bjujq.sta.validator.util.Commons;
import at.gv.justiz.erv.commons.validation.api.PartArt;
import at.gv.justiz.erv.commons.validation.api.ResultKind;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;

/**
 * <pre>
 * Wenn der Wert in der Eigenschaft StaEingabe/Vorbringen leer ist, muss ein Vorbringenanhang
 * vorhanden sein.
 * </pre>
 *
 */
public class BR0031 implements ErvMessageValidatorRule {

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

        // Vorbringen from StaEingabe
        String vorbringen = Commons.getVorbringenValue(staDocument);
        // check if Vorbringen has Value
        if (StringUtils.isEmpty(vorbringen)) {
            // Reached only when Vorbringen is null or ""; a whitespace-only Vorbringen is not
            // empty, so it needs no attachment.
            List<ParsedMessagePart> messageParts = parsedStaMessage.getMessageParts();

            // check if a Vorbringenanhang exists
            boolean vorbringenAnhangExists = false;
            for (ParsedMessagePart parsedMessagePart : messageParts) {
                // These are the same two part kinds that BR0032 validates against the
                // Dokumentmetadaten schema.
                if (parsedMessagePart.getArt() == PartArt.JUSTIZARCHIVREFERENZ || parsedMessagePart.getArt() == PartArt.METADATEN) {
                    // A part of the right kind counts only if both getData and getXmlData are
                    // non-null; a part with just one of them is passed over.
                    if (parsedMessagePart.getData() != null && parsedMessagePart.getXmlData() != null) {
                        vorbringenAnhangExists = true;
                        // One qualifying part is enough, so the scan ends here.
                        break;
                    }
                }
            }

            // set error if no Vorbringenanhang found
            if (!vorbringenAnhangExists) {
                result.setResultKind(ResultKind.ERROR);
            }
        }
        return result;
    }
}
