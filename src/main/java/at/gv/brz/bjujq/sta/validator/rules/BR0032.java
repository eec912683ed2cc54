/*
 * Validates every JUSTIZARCHIVREFERENZ and METADATEN attachment of a message against the
 * Dokumentmetadaten XML Schema, ignoring all other parts. For each qualifying part it creates a
 * schema factory, compiles two classpath schema resources into one Schema and validates that
 * part's DOM. A failure marks the whole result ERROR and passes the part's AnhangID as error
 * parameter, then the loop goes on with the remaining parts. A message with no qualifying parts,
 * or whose qualifying parts all validate, returns the result as constructed.
 */
package at.gv.brz.bjujq.sta.validator.rules;

import at.gv.brz.bjujq.sta.validator.impl.ResultImpl;
import at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessage;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessagePart;
import at.gv.brz.bjujq.sta.validator.util.Constants;
import at.gv.justiz.erv.commons.validation.api.PartArt;
import at.gv.justiz.erv.commons.validation.api.ResultKind;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Der gesamte Inhalt der Justizarchivreferenz- und Metadaten-Anhänge muss prüffehlerfrei gegen das
 * Dokumentmetadaten-Schema validiert werden.
 *
 */
public class BR0032 implements ErvMessageValidatorRule {

    private static final Logger LOG = LoggerFactory.getLogger(BR0032.class);

    /*
     * (non-Javadoc)
     *
     * @see at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule#validateErvMessage(at.gv.brz.bjujq.sta.validator.
     * specs.ParsedMessage)
     */
    @Override
    public final ResultImpl validateErvMessage(final ParsedMessage parsedStaMessage) {
        ResultImpl result = new ResultImpl();

        for (ParsedMessagePart parsedMessagePart : parsedStaMessage.getMessageParts()) {

            // Only these two part kinds are checked, the same two that BR0031 accepts as a
            // Vorbringen attachment.
            if (parsedMessagePart.getArt() != PartArt.JUSTIZARCHIVREFERENZ
                    && parsedMessagePart.getArt() != PartArt.METADATEN) {

                continue;
            }

            // Each qualifying part's own parsed DOM is validated here, not the payload document
            // that BR0008 checks.
            Document document = parsedMessagePart.getData();

            try {
                // validate SchemaFile
                SchemaFactory schemaFactory = SchemaFactory
                        .newInstance(javax.xml.XMLConstants.W3C_XML_SCHEMA_NS_URI);

                // Index 0 must be the types schema and index 1 the Dokumentmetadaten main schema.
                // The factory and schema are rebuilt for each qualifying part, not once per
                // message.
                InputStream typesFis = BR0032.class.getClassLoader().getResourceAsStream(
                        Constants.SCHEMA_RESOURCE_DOKUMENTMETADATEN_FILENAMES[0]);
                InputStream staEingabeDocumentMetaDatenFIS = BR0032.class.getClassLoader().getResourceAsStream(
                        Constants.SCHEMA_RESOURCE_DOKUMENTMETADATEN_FILENAMES[1]);
                Source types = new StreamSource(typesFis);
                Source main = new StreamSource(staEingabeDocumentMetaDatenFIS);

                Source[] schemaFiles = { types, main };

                // newSchema throws SAXException when a resource cannot be read or compiled, so a
                // schema problem reports ERROR once for each qualifying part.
                Schema schema = schemaFactory.newSchema(schemaFiles);

                schema.newValidator().validate(new DOMSource(document));

            } catch (SAXException e) {
                LOG.error("Error validating Schema of xml.", e);

                result.setResultKind(ResultKind.ERROR);
                // The AnhangID, not the exception text, becomes the parameter, identifying which
                // attachment failed; the exception itself goes only to the log. Each later failing
                // part calls the setter again with its own AnhangID.
                result.setErrorMessageParams(parsedMessagePart.getAnhangID());
            } catch (IOException e) {
                LOG.error("Error validating Schema of xml.", e);

                result.setResultKind(ResultKind.ERROR);
                // IOException is handled exactly like SAXException, with the AnhangID as
                // parameter.
                result.setErrorMessageParams(parsedMessagePart.getAnhangID());
            }
        }
        // There is no break on failure, so every qualifying part has been validated by the time
        // the result is returned.
        return result;
    }
}
