/*
 * Mutable holder for message header values, with getters matching Message plus a setter for each.
 * Both Date fields are copied on the way in and on the way out, so changing a Date that was passed
 * in or handed back does not alter the stored value; null is stored and returned as null.
 */
package at.gv.brz.bjujq.sta.validator.specs;

import java.util.Date;

public abstract class MessageBase {
  private Date einbringungszeitpunkt;

  private Date erstellzeitpunkt;

  private String anschriftCode;

  private String messageID;

  private String anwendungskennung;

  /**
   * Final, so subclasses cannot replace this copying accessor; the erstellzeitpunkt pair is not
   * final and can be overridden.
   */
  public final Date getEinbringungszeitpunkt() {
    if (einbringungszeitpunkt != null) {
      return new Date(this.einbringungszeitpunkt.getTime());
    }
    return null;
  }

  public final void setEinbringungszeitpunkt(
      Date einbringungszeitpunktNew) {
    if (einbringungszeitpunktNew != null) {
      this.einbringungszeitpunkt = new Date(einbringungszeitpunktNew.getTime());
    } else {
      this.einbringungszeitpunkt = null;
    }
  }

  public Date getErstellzeitpunkt() {
    if (erstellzeitpunkt != null) {
      return new Date(erstellzeitpunkt.getTime());
    }
    return null;
  }

  public void setErstellzeitpunkt(Date erstellzeitpunkt) {
    if (erstellzeitpunkt != null) {
      this.erstellzeitpunkt = new Date(erstellzeitpunkt.getTime());
    } else {
      this.erstellzeitpunkt = null;
    }
  }

  public final String getAnschriftCode() {
    return anschriftCode;
  }

  public final void setAnschriftCode(String anschriftCodeNew) {
    this.anschriftCode = anschriftCodeNew;
  }

  public String getMessageID() {
    return messageID;
  }

  public void setMessageID(String messageID) {
    this.messageID = messageID;
  }

  public String getAnwendungskennung() {
    return anwendungskennung;
  }

  public void setAnwendungskennung(String anwendungskennung) {
    this.anwendungskennung = anwendungskennung;
  }

}
