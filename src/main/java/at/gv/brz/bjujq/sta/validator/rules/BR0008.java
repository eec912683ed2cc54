/*
 * Checks the payload document of a message against the StaEingabe XML Schema and turns any
 * validation failure into an ERROR result. On each call it creates a W3C XML Schema factory,
 * compiles two classpath schema resources into one Schema and validates the payload DOM with a new
 * Validator. Nothing is cached between calls, so the schema resources are read again for every
 * message. A payload that validates leaves the result exactly as it was constructed.
 */
package at.gv.brz.bjujq.sta.validator.rules;

import at.gv.brz.bjujq.sta.validator.impl.ResultImpl;
import at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessage;
import at.gv.brz.bjujq.sta.validator.util.Constants;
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
 * <pre>
 * Der gesamte Inhalt der StaEingabe muss prüffehlerfrei gegen das StaEingabe-Schema validiert
 * werden.
 * </pre>
 *
 */
public class BR0008 implements ErvMessageValidatorRule {

    private static final Logger LOG = LoggerFactory.getLogger(BR0008.class);

    /*
     * (non-Javadoc)
     *
     * @see at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule#validateErvMessage(at.gv.brz.bjujq.sta.validator.
     * specs.ParsedMessage)
     */
    @Override
    public final ResultImpl validateErvMessage(final ParsedMessage parsedStaMessage) {
        ResultImpl result = new ResultImpl();

        // The payload part must be present and hold a parsed DOM; the whole document is validated,
        // not a single element of it.
        Document document = parsedStaMessage.getPayloadPart().getData();

        try {
            // validate SchemaFile
            SchemaFactory schemaFactory = SchemaFactory.newInstance(javax.xml.XMLConstants.W3C_XML_SCHEMA_NS_URI);

            // Index 0 must be the types schema and index 1 the main StaEingabe schema that refers
            // to it. Both are compiled together into one Schema.
            InputStream typesFis = BR0008.class.getClassLoader().getResourceAsStream(
                    Constants.SCHEMA_RESOURCE_STAEINGABE_FILENAMES[0]);
            InputStream staEingabeFIS = BR0008.class.getClassLoader().getResourceAsStream(
                    Constants.SCHEMA_RESOURCE_STAEINGABE_FILENAMES[1]);
            Source types = new StreamSource(typesFis);
            Source main = new StreamSource(staEingabeFIS);

            Source[] schemaFiles = { types, main };

            // newSchema throws SAXException when a resource cannot be read or compiled, which
            // lands in the same catch as invalid content, so a schema problem also reports ERROR.
            Schema schema = schemaFactory.newSchema(schemaFiles);

            // With no error handler set, the validator throws SAXException on the first error, so
            // only that first problem reaches the catch.
            schema.newValidator().validate(new DOMSource(document));

        } catch (SAXException e) {
            LOG.error("Error validating Schema of xml.", e);

            result.setResultKind(ResultKind.ERROR);
            // The exception message becomes the error parameter, so the caller sees the parser's
            // own description of what failed.
            result.setErrorMessageParams(e.getMessage());
        } catch (IOException e) {
            // IOException is handled exactly like SAXException: logged, ERROR, message as
            // parameter.
            LOG.error("Error validating Schema of xml.", e);

            result.setResultKind(ResultKind.ERROR);
            result.setErrorMessageParams(e.getMessage());
        }
        return result;
    }
}
