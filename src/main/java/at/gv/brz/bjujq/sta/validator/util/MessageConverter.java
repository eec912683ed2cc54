/*
 * Turns an incoming ERV Message into a ParsedMessage and records each rule violation in the
 * caller's ValidationResultImpl instead of throwing. convertMessage first runs inputValid and
 * gives up with null if the result holds any violation. It then copies the header fields and
 * filters out the rejected part kinds. Each remaining part except DOKUMENT is handed to
 * XmlDocumentParser together with an error code. Last, it checks for exactly one payload and for a
 * matching DOKUMENT/METADATEN pair for every document.
 */
package at.gv.brz.bjujq.sta.validator.util;

import at.gv.brz.bjujq.sta.validator.impl.ParsedMessageImpl;
import at.gv.brz.bjujq.sta.validator.impl.ParsedMessagePartImpl;
import at.gv.brz.bjujq.sta.validator.impl.ResultImpl;
import at.gv.brz.bjujq.sta.validator.impl.ValidationResultImpl;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessage;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessagePart;
import at.gv.justiz.erv.commons.validation.api.Message;
import at.gv.justiz.erv.commons.validation.api.Part;
import at.gv.justiz.erv.commons.validation.api.PartArt;
import at.gv.justiz.erv.commons.validation.api.ResultKind;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Converts a message from ERV internal format to parsed message format.
 */
public class MessageConverter {

	/**
	 * XmlDocumentParser holds no instance state, so one parser serves every part of every call.
	 */
	private XmlDocumentParser documentParser = new XmlDocumentParser();
	
	/**
	 * Filters the valid MessageParts.
	 */
	public final List<Part> extractValidMessageParts(Message ervMessage,
			ValidationResultImpl validationResultImpl) {

		// Accepted parts keep their input order; when the message has no part list, the list stays
		// empty.
		List<Part> validErvMessageParts = new ArrayList<Part>();

		if (ervMessage.getParts() != null) {
			// The part list is iterated as raw Objects, so foreign entries must be caught by the
			// instanceof check below.
			for (Object ervMessagePart : ervMessage.getParts()) {
				if (ervMessagePart instanceof Part) {
					Part part = (Part)ervMessagePart;
					PartArt partArt = part.getArt();

					// ARCHIVREFERENZ, ZUSATZINFO and XMLDOKUMENT parts are recorded as violations
					// and dropped; every other kind, including a null art, is kept.
					if (partArt == PartArt.ARCHIVREFERENZ) {
						validationResultImpl.getViolatedRules().add(
								new ResultImpl("STA_0002", ResultKind.ERROR));
					} else if (partArt == PartArt.ZUSATZINFO) {
						validationResultImpl.getViolatedRules().add(
								new ResultImpl("STA_0037", ResultKind.ERROR));
					} else if (partArt == PartArt.XMLDOKUMENT) {
						validationResultImpl.getViolatedRules().add(
								new ResultImpl("STA_0036", ResultKind.ERROR));
					} else {
						validErvMessageParts.add(part);
					}

				} else {
					// A non-Part entry gets the same code as an XMLDOKUMENT part.
					validationResultImpl.getViolatedRules().add(
							new ResultImpl("STA_0036", ResultKind.ERROR));
				}
			}
		}

		return validErvMessageParts;
	}

	/**
	 * Builds the parsed message from the header fields only; parts are added later by
	 * convertMessage.
	 */
	public final ParsedMessageImpl extractParsedMessageHeader(
			Message ervMessage) {
		ParsedMessageImpl parsedMessage = new ParsedMessageImpl();
		parsedMessage.setAnschriftCode(ervMessage.getAnschriftcode());

		if (ervMessage.getEinbringungszeitpunkt() != null) {
			// A new Date is built from the millis, so the parsed message does not share a Date
			// object with the source message; a null timestamp is left unset.
			parsedMessage.setEinbringungszeitpunkt(new Date(ervMessage
					.getEinbringungszeitpunkt().getTime()));
		}

		if (ervMessage.getErstellzeitpunkt() != null) {
			parsedMessage.setErstellzeitpunkt(new Date(ervMessage
					.getErstellzeitpunkt().getTime()));
		}

		parsedMessage.setMessageID(ervMessage.getMessageId());
		parsedMessage.setAnwendungskennung(ervMessage.getAnwendungsKennung());
		return parsedMessage;
	}

	public final ParsedMessage convertMessage(Message ervMessage,
			ValidationResultImpl validationResultImpl) {

		// inputValid checks whether the whole violation list is empty, so violations already in
		// the result before this call also make it return null; callers must handle null.
		if (!inputValid(ervMessage, validationResultImpl)) {
			return null;
		}

		ParsedMessageImpl parsedMessage = extractParsedMessageHeader(ervMessage);

		// Filtering adds its own violations but conversion still goes on with the parts it kept.
		List<Part> validErvMessagePartTypes = extractValidMessageParts(
				ervMessage, validationResultImpl);

		// setPayloadPart overwrites on each payload, so the last one wins; this counter is what
		// detects more than one.
		int anzPayload = 0;
		
		List<ParsedMessagePart> parsedMetaDatenParts = new ArrayList<ParsedMessagePart>();
		List<ParsedMessagePart> parsedDocumentParts = new ArrayList<ParsedMessagePart>();

		for (Part validErvMessagePartTyp : validErvMessagePartTypes) {
			ParsedMessagePartImpl parsedMessagePart = new ParsedMessagePartImpl();
			parsedMessagePart.setArt(validErvMessagePartTyp.getArt());

			if (StringUtils.isNotEmpty(validErvMessagePartTyp.getAnhangId())) {
				parsedMessagePart.setAnhangID(validErvMessagePartTyp
						.getAnhangId());
			}

			if (StringUtils.isNotEmpty(validErvMessagePartTyp.getReferenzId())) {
				parsedMessagePart.setReferenzAnhangID(validErvMessagePartTyp
						.getReferenzId());
			}

			// DOKUMENT parts are not parsed and not added to the message parts; they only take
			// part in the pairing check below.
			if(validErvMessagePartTyp.getArt() == PartArt.DOKUMENT) {
				parsedMessagePart.setData(null);
				parsedMessagePart.setXmlData(null);
				parsedDocumentParts.add(parsedMessagePart);
				continue;
			}


			// The code also picks the schema in XmlDocumentParser: STA_0032 selects the
			// document-metadata schemas, and STA_0008 for the payload selects the STA input
			// schemas.
			String errorCode = "STA_0032";

			if (validErvMessagePartTyp.getArt() == PartArt.PAYLOAD) {
				errorCode = "STA_0008";
			}

			// The parser returns the same object with data filled in; on a parse failure data is
			// null, yet the part is still added below.
			parsedMessagePart = documentParser.parseXmlData(parsedMessagePart,
					validErvMessagePartTyp, validationResultImpl, errorCode);
	
			// METADATEN parts are collected for pairing and are also added to the message parts in
			// the else branch below.
			if(validErvMessagePartTyp.getArt() == PartArt.METADATEN) {
				parsedMetaDatenParts.add(parsedMessagePart);
			}
			
			if (parsedMessagePart.getArt() == PartArt.PAYLOAD) {
				parsedMessage.setPayloadPart(parsedMessagePart);
				anzPayload++;
			} else {
				parsedMessage.getMessageParts().add(parsedMessagePart);
			}

		}

		// STA_0001
		if (parsedMessage.getPayloadPart() == null || anzPayload != 1) {
			// Example: two payload parts give anzPayload 2, and none leaves payloadPart null;
			// either case records STA_0001.
			validationResultImpl.getViolatedRules().add(
					new ResultImpl("STA_0001", ResultKind.ERROR));
		}
		
		if(!validDocumentAndMetadatenPairCount(parsedDocumentParts, parsedMetaDatenParts)) {
			validationResultImpl.getViolatedRules().add(
					new ResultImpl("STA_0038", ResultKind.ERROR,"Ungueltige Anzahl Document Metadaten Pair"));
		}

		return parsedMessage;
	}

	/**
	 * Sizes must match first; then a document counts once when any metadata part's
	 * ReferenzAnhangID equals its AnhangID ignoring case. Example: documents A and B with metadata
	 * referencing a and b give 2 == 2, true; references A and C give 1, false. Two null IDs
	 * compare equal in StringUtils.
	 */
	private final boolean validDocumentAndMetadatenPairCount(List<ParsedMessagePart> parsedDocumentParts, List<ParsedMessagePart> parsedMetaDatenParts) {
		int validPairFound = 0;
		
		if(parsedDocumentParts.size() != parsedMetaDatenParts.size()) {
			return false;
		}

		for(ParsedMessagePart parsedDocumentPart : parsedDocumentParts) {

			String anhangID = parsedDocumentPart.getAnhangID();

			for(ParsedMessagePart parsedMetaDatenPart : parsedMetaDatenParts) {

				if(StringUtils.equalsIgnoreCase(anhangID, parsedMetaDatenPart.getReferenzAnhangID())) {
					validPairFound++;
					// The break stops a single document from being counted for several matching
					// metadata parts.
					break;
				}
			}
		}
		
		if(parsedDocumentParts.size() == validPairFound)
			return true;
		
		return false;

	}
	
	/**
	 * All checks run, and each failure adds its own INIT_0001 entry, so one message can record
	 * several; a null message records only the first.
	 */
	private boolean inputValid(Message ervMessage,
			ValidationResultImpl validationResultImpl) {

		if (ervMessage == null) {
			validationResultImpl.getViolatedRules().add(
					new ResultImpl("INIT_0001", ResultKind.ERROR,
							"Input is null."));
		} else {
			if (ervMessage.getAnschriftcode() == null) {
				validationResultImpl.getViolatedRules().add(
						new ResultImpl("INIT_0001", ResultKind.ERROR,
								"Anschriftcode ist null."));
			}

			if (!StringUtils.equals(ervMessage.getAnwendungsKennung(), "STA")) {
				validationResultImpl.getViolatedRules().add(
						new ResultImpl("INIT_0001", ResultKind.ERROR,
								"Anwendungskennung muss 'STA' sein."));
			}

			if (ervMessage.getMessageId() == null) {
				validationResultImpl.getViolatedRules().add(
						new ResultImpl("INIT_0001", ResultKind.ERROR,
								"MessageID is null"));
			}

			if (ervMessage.getParts() == null) {
				validationResultImpl.getViolatedRules().add(
						new ResultImpl("INIT_0001", ResultKind.ERROR,
								"No message parts attached."));
			} else {
				for (Object part : ervMessage.getParts()) {
					if (part instanceof Part) {
						Part p = (Part)part;
						// getContent may throw; a thrown exception is recorded with the same
						// message as null content.
						try {
							if(p.getContent() == null) {
								validationResultImpl.getViolatedRules().add(
										new ResultImpl("INIT_0001", ResultKind.ERROR,
												"Data of a part is null."));
							}
						} catch (Exception e) {
							validationResultImpl.getViolatedRules().add(
									new ResultImpl("INIT_0001", ResultKind.ERROR,
											"Data of a part is null."));
						}
						
						if(p.getArt() == null) {
							validationResultImpl.getViolatedRules().add(
									new ResultImpl("INIT_0001", ResultKind.ERROR,
											"Art of part is null."));							
						}
						
						if(p.getAnhangId() == null) {
							validationResultImpl.getViolatedRules().add(
									new ResultImpl("INIT_0001", ResultKind.ERROR,
											"AnhangId of part is null."));	
						}

					} else {
						validationResultImpl.getViolatedRules().add(
								new ResultImpl("INIT_0001", ResultKind.ERROR,
										"Unknown part type."));
					}

				}
			}
		}

		// The answer depends on the whole result, not only on what this method added.
		return validationResultImpl.getViolatedRules().isEmpty();
	}

}
