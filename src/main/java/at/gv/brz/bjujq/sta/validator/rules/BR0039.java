/*
 * Checks that the Vorbringen text of the payload, when present, has a length between a configured
 * minimum and 4000 characters, and sets ERROR otherwise.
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

public class BR0039 implements ErvMessageValidatorRule{

	@Override
	public final ResultImpl validateErvMessage(ParsedMessage parsedStaMessage)
	{
		ResultImpl result = new ResultImpl();

		Document staDocument = parsedStaMessage.getPayloadPart().getData();

		String vorbringen = Commons.getVorbringenValue(staDocument);

		// A null or empty text passes; a text of 4001 characters, or one shorter than the minimum,
		// fails.
		if(StringUtils.isNotEmpty(vorbringen) && (vorbringen.length() < Constants.TAG_NAME_VORBRINGEN_MINLENGTH || vorbringen.length() > 4000) )
		{
			result.setResultKind(ResultKind.ERROR);
		}

		return result;
	}
}
