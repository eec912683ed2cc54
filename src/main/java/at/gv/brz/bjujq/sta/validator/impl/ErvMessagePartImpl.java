/*
 * Mutable holder implementing Part. Callers fill the attachment kind, ids, content type and
 * content stream through setters, and the getters hand the stored values back unchanged.
 */
package at.gv.brz.bjujq.sta.validator.impl;

import at.gv.justiz.erv.commons.validation.api.Part;
import at.gv.justiz.erv.commons.validation.api.PartArt;

import java.io.IOException;
import java.io.InputStream;

public class ErvMessagePartImpl implements Part {

    private PartArt partArt;
    private String anhangId;
    private String referenzId;
    private String contentType;
    /**
     * Kept exactly as given: this class never reads, resets or closes it, so every getContent call
     * returns the same stream object, already consumed if an earlier reader read it.
     */
    private InputStream inputStream;

    /**
     * @param partArt
     *            the partArt to set
     */
    public void setArt(PartArt partArt) {
        this.partArt = partArt;
    }

    @Override
    public PartArt getArt() {
        return this.partArt;
    }

    /**
     * @param anhangId
     *            the anhangId to set
     */
    public void setAnhangId(String anhangId) {
        this.anhangId = anhangId;
    }

    @Override
    public String getAnhangId() {
        return this.anhangId;
    }

    /**
     * @param referenzId
     *            the referenzId to set
     */
    public void setReferenzId(String referenzId) {
        this.referenzId = referenzId;
    }

    @Override
    public String getReferenzId() {
        return this.referenzId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContent(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public InputStream getContent() throws IOException {
        return inputStream;
    }

}
