/*
 * Part whose content is available as a DOM Document and as raw bytes.
 */
package at.gv.brz.bjujq.sta.validator.specs;

import org.w3c.dom.Document;

public interface ParsedMessagePart extends MessagePart {

  public Document getData();

  public byte[] getXmlData();

}
