/*
 * Parsed form of a message: the inherited MessageBase fields plus one payload part and a list of
 * parts, filled through setters and read through the ParsedMessage interface.
 */
package at.gv.brz.bjujq.sta.validator.impl;

import at.gv.brz.bjujq.sta.validator.specs.MessageBase;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessage;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessagePart;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsed representation of a Message.
 */
public class ParsedMessageImpl extends MessageBase implements ParsedMessage {

    private ParsedMessagePart payloadPart;

    /**
     * Starts empty, so getMessageParts returns null only after setMessageParts(null). The getter
     * returns this live list, so callers adding to it change this object.
     */
    private List<ParsedMessagePart> messageParts = new ArrayList<ParsedMessagePart>();

    /**
     * {@inheritDoc}
     */
    @Override
    public final ParsedMessagePart getPayloadPart() {
        return payloadPart;
    }

    public final void setPayloadPart(ParsedMessagePart payloadPartNew) {
        this.payloadPart = payloadPartNew;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<ParsedMessagePart> getMessageParts() {
        return messageParts;
    }

    /**
     * Replaces the reference without copying, so later changes to the passed list show here.
     */
    public final void setMessageParts(List<ParsedMessagePart> messagePartsNew) {
        messageParts = messagePartsNew;
    }
}
