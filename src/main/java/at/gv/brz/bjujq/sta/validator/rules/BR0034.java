/*
 * Flags a message as an error when two of its archive-reference parts carry the same Reihung value
 * in their document metadata. Parts are scanned in order, each new value is remembered in a list,
 * and the first repeat sets the result to ERROR and ends the scan; other part kinds are ignored.
 */
package at.gv.brz.bjujq.sta.validator.rules;

import at.gv.brz.bjujq.sta.validator.impl.ResultImpl;
import at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessage;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessagePart;
import at.gv.brz.bjujq.sta.validator.util.Commons;
import at.gv.justiz.erv.commons.validation.api.PartArt;
import at.gv.justiz.erv.commons.validation.api.ResultKind;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

public class BR0034 implements ErvMessageValidatorRule{

	@Override
	public final ResultImpl validateErvMessage(ParsedMessage parsedStaMessage)
	{
		ResultImpl result = new ResultImpl();
		
		// Holds every Reihung value seen so far; for values 1, 2, 1 the third part finds a match
		// and fails the rule.
		List<String> reihungenFound = new ArrayList<String>();

		for(ParsedMessagePart parsedMessagePart : parsedStaMessage.getMessageParts())
		{			
			if(parsedMessagePart.getArt() != PartArt.JUSTIZARCHIVREFERENZ)
			{
				continue;
			}

			Document staDocument = parsedMessagePart.getData();

			String dokumentMetadatenReihung = Commons.getElementValue(staDocument, "ns://staeingabe.justiz.gv.at/DokumentMetadaten/V1_1",
					"ns://staeingabe.justiz.gv.at/DokumentMetadaten/V1_1", "DokumentMetadaten", "Reihung");

			if(reihungenFound.contains(dokumentMetadatenReihung))
			{
				result.setResultKind(ResultKind.ERROR);
				break;
			}
			else
			{
				reihungenFound.add(dokumentMetadatenReihung);
			}
		}
		return result;
	}
}
