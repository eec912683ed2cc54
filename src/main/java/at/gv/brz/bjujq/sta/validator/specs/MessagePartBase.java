/*
 * Plain mutable storage for a part's PartArt and its AnhangID and ReferenzAnhangID strings, with
 * no checks or copying; each value, including null, is returned exactly as it was set, and the
 * PartArt accessors are final.
 */
package at.gv.brz.bjujq.sta.validator.specs;

import at.gv.justiz.erv.commons.validation.api.PartArt;

public abstract class MessagePartBase {
  private PartArt			art;

  private String			anhangID;

  private String			referenzAnhangID;

  public final PartArt getArt() {
    return art;
  }

  public final void setArt(PartArt artNew) {
    this.art = artNew;
  }

  public String getAnhangID() {
    return anhangID;
  }

  public void setAnhangID(String anhangID) {
    this.anhangID = anhangID;
  }

  public String getReferenzAnhangID() {
    return referenzAnhangID;
  }

  public void setReferenzAnhangID(String referenzAnhangID) {
    this.referenzAnhangID = referenzAnhangID;
  }

}
