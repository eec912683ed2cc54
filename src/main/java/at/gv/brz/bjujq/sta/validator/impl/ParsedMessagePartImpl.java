/*
 * Parsed form of a message part that holds a DOM Document and raw XML bytes alongside the
 * MessagePartBase fields.
 */
package at.gv.brz.bjujq.sta.validator.impl;

import at.gv.brz.bjujq.sta.validator.specs.MessagePartBase;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessagePart;

import org.w3c.dom.Document;

/**
 * Parsed representation of a MessagePart.
 */
public class ParsedMessagePartImpl extends MessagePartBase implements ParsedMessagePart {

    private Document data;

    /**
     * Copied on set and on get, so neither the caller's array nor a returned array can alter the
     * stored bytes; null passes through as null.
     */
    private byte[] xmlData;

    /**
     * {@inheritDoc}
     */
    @Override
    public final Document getData() {
        return data;
    }

    /**
     * Stored by reference, unlike the byte array, so changes to the Document are shared.
     */
    public final void setData(Document dataNew) {
        this.data = dataNew;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final byte[] getXmlData() {
        if (xmlData == null) {
            return null;
        }
        return xmlData.clone();
    }

    public final void setXmlData(byte[] theXmlData) {
        if (theXmlData == null) {
            this.xmlData = null;
        } else {
            this.xmlData = theXmlData.clone();
        }
    }
}
