/*
 * Read-only accessors for the header values a message exposes to validation rules.
 */
package at.gv.brz.bjujq.sta.validator.specs;

import java.util.Date;

public interface Message {

  public Date		 getEinbringungszeitpunkt();

  public String		 getAnschriftCode();

  public String      getMessageID();

  public String      getAnwendungskennung();
}
