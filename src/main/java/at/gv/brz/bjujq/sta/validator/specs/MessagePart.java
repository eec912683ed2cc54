/*
 * Read-only accessors for a part's kind plus its AnhangID and ReferenzAnhangID values.
 */
package at.gv.brz.bjujq.sta.validator.specs;

import at.gv.justiz.erv.commons.validation.api.PartArt;

public interface MessagePart {

  public PartArt	getArt();
	
  public String		getAnhangID();

  public String		getReferenzAnhangID();

}
