/*
 * Message that gives rules its parsed parts and, separately, the payload part.
 */
package at.gv.brz.bjujq.sta.validator.specs;

import java.util.List;

public interface ParsedMessage extends Message {

  public List<ParsedMessagePart> getMessageParts();

	public ParsedMessagePart getPayloadPart();
}
