/*
 * Reads a part's content into bytes and parses it as namespace-aware XML against a pair of schemas
 * loaded from the classpath. It stores both the DOM and the raw bytes on the given parsed part.
 * The errorCode argument both chooses the schema set and labels each error recorded. Failures are
 * logged and added to the validation result, never thrown; the part then carries a null Document.
 */
package at.gv.brz.bjujq.sta.validator.util;

import at.gv.brz.bjujq.sta.validator.impl.ParsedMessagePartImpl;
import at.gv.brz.bjujq.sta.validator.impl.ResultImpl;
import at.gv.brz.bjujq.sta.validator.impl.ValidationResultImpl;
import at.gv.justiz.erv.commons.validation.api.Part;
import at.gv.justiz.erv.commons.validation.api.ResultKind;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses a Message Part as XML Document.
 */
public class XmlDocumentParser {

	/**
	 * The logger is named after the package, not the class.
	 */
	private static Logger LOG = LoggerFactory.getLogger(XmlDocumentParser.class.getPackage().getName());

	public final ParsedMessagePartImpl parseXmlData(
			ParsedMessagePartImpl parsedMessagePartImpl, Part part,
			ValidationResultImpl validationResultImpl,
			String errorCode) {

		if(LOG.isDebugEnabled()) {
			LOG.debug("ENTRY");
		}		

		// Both stay null unless reached, so on any failure the part receives null values from the
		// final setters.
		Document retDoc = null;
		byte[] xmlData = null;

		try {

			if (part.getContent() != null) {
				// The whole content is read into memory; if parsing fails later, these bytes are
				// still stored on the part.
				xmlData = IOUtils.toByteArray(part.getContent());
				InputSource s = new InputSource(new ByteArrayInputStream(
						xmlData));

				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();

				// Uses the W3C XML Schema language.
				SchemaFactory schemaFactory = SchemaFactory
						.newInstance("http://www.w3.org/2001/XMLSchema");

				factory.setNamespaceAware(true);
				factory.setValidating(true);

				// refuse doctype declarations and do not resolve external entities from untrusted input
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				
				// Any code other than STA_0032 (compared ignoring case), including STA_0008, keeps
				// the STA input schemas.
				String[] resourceFileNames = Constants.SCHEMA_RESOURCE_STAEINGABE_FILENAMES;
				
				if(StringUtils.equalsIgnoreCase(errorCode,"STA_0032")) {
					resourceFileNames = Constants.SCHEMA_RESOURCE_DOKUMENTMETADATEN_FILENAMES;
				}
				
				// Each file name array needs at least two entries: the types schema first, then the
				// main schema. Both are compiled into one Schema.
				InputStream typesFis = XmlDocumentParser.class
						.getClassLoader().getResourceAsStream(resourceFileNames[0]);
				
				InputStream schemaFis = XmlDocumentParser.class
						.getClassLoader().getResourceAsStream(resourceFileNames[1]);

				Source types = new StreamSource(typesFis);
				Source main = new StreamSource(schemaFis);
				Source[] schemaFiles = new Source[] { types, main };

				// The schema is compiled anew on every call; nothing is cached between parts.
				Schema schema = schemaFactory.newSchema(schemaFiles);

				factory.setSchema(schema);
				
				DocumentBuilder builder = factory.newDocumentBuilder();
				// Malformed XML raises a SAXException whose message becomes the violation text
				// below.
				retDoc = builder.parse(s);

			} else {
				validationResultImpl.getViolatedRules().add(
						new ResultImpl(errorCode, ResultKind.ERROR,
								"Data is null."));
			}
		} catch (IOException e) {
			// Sollte nicht sein...
			LOG.error("Data is null");
			// An IOException while reading the content is reported with the same text as null
			// content.
			validationResultImpl.getViolatedRules().add(
					new ResultImpl(errorCode, ResultKind.ERROR,
							"Data is null"));
		} catch (SAXException se) {
			LOG.error("Error parsing xml", se);
			validationResultImpl.getViolatedRules().add(
					new ResultImpl(errorCode, ResultKind.ERROR,
							se.getMessage()));
		}catch (Exception e) {
			// Catches the remaining failures, such as a ParserConfigurationException from an
			// unsupported setFeature, with the exception message as the violation text.
			LOG.error("Error parsing xml", e);
			validationResultImpl.getViolatedRules().add(
					new ResultImpl(errorCode, ResultKind.ERROR,
							e.getMessage()));
		}
		
		if(LOG.isDebugEnabled()) {
			LOG.debug("RETURN");
		}		
		
		

		// Set on every path, so a failed parse leaves data null while xmlData may still hold the
		// bytes read.
		parsedMessagePartImpl.setData(retDoc);
		parsedMessagePartImpl.setXmlData(xmlData);

		return parsedMessagePartImpl;
	}
}
