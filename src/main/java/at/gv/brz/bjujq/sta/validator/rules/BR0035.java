/*
 * Rejects a payload whose Dienststelle code is in a fixed set but which also contains a
 * JustizAktenzeichen element. The code is read from the StaEingabe root and looked up in the set;
 * only on a match is the whole document searched for that element.
 */
package at.gv.brz.bjujq.sta.validator.rules;

import at.gv.brz.bjujq.sta.validator.impl.ResultImpl;
import at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessage;
import at.gv.brz.bjujq.sta.validator.util.Commons;
import at.gv.justiz.erv.commons.validation.api.ResultKind;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class BR0035 implements ErvMessageValidatorRule{

	/**
	 * Shared by all rule instances; a null or unlisted code never matches, so the rule then
	 * passes.
	 */
	private static Set<String> dienststellen = new HashSet<String>(Arrays.asList("020", "038", "039", "457", "636", "817"));

	@Override
	public final ResultImpl validateErvMessage(ParsedMessage parsedStaMessage)
	{
		ResultImpl result = new ResultImpl();
		
		Document staDocument = parsedStaMessage.getPayloadPart().getData();

		String dienststelle = Commons.getElementValue(staDocument, "ns://staeingabe.justiz.gv.at/StaEingabe/V1_1",
				"ns://staeingabe.justiz.gv.at/StaEingabe/V1_1", "StaEingabe", "Dienststelle");

		if(dienststellen.contains(dienststelle))
		{
			NodeList nodeLst = staDocument.getElementsByTagNameNS("ns://staeingabe.justiz.gv.at/StaEingabe/V1_1", "JustizAktenzeichen");

			if(nodeLst.getLength() > 0)
			{
				result.setResultKind(ResultKind.ERROR);
			}
		}

		return result;
	}
}
