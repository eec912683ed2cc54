package at.gv.brz.bjujq.sta.validator.impl;

import at.gv.justiz.erv.commons.validation.api.Message;
import at.gv.justiz.erv.commons.validation.api.Part;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Mutable Message that is filled through its setters. The getters return the stored references,
 * not copies, so changing a returned Date or list changes this message.
 */
public class ErvMessageImpl implements Message {

    private Date einbringungszeitpunkt;
    private Date erstellzeitpunkt;
    private String messageId;
    private String anwendungsKennung;
    private String anschriftcode;

    /**
     * Raw list to match the getParts signature. addPart appends in call order and does no check,
     * so duplicates and null are kept.
     */
    private List parts = new ArrayList<Part>();

    /**
     * @return the einbringungszeitpunkt
     */
    @Override
    public Date getEinbringungszeitpunkt() {
        return einbringungszeitpunkt;
    }

    /**
     * @param einbringungszeitpunkt
     *            the einbringungszeitpunkt to set
     */
    public void setEinbringungszeitpunkt(Date einbringungszeitpunkt) {
        this.einbringungszeitpunkt = einbringungszeitpunkt;
    }

    /**
     * @return the erstellzeitpunkt
     */
    @Override
    public Date getErstellzeitpunkt() {
        return erstellzeitpunkt;
    }

    /**
     * @param erstellzeitpunkt
     *            the erstellzeitpunkt to set
     */
    public void setErstellzeitpunkt(Date erstellzeitpunkt) {
        this.erstellzeitpunkt = erstellzeitpunkt;
    }

    /**
     * @return the messageId
     */
    @Override
    public String getMessageId() {
        return messageId;
    }

    /**
     * @param messageId
     *            the messageId to set
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * @return the anwendungsKennung
     */
    @Override
    public String getAnwendungsKennung() {
        return anwendungsKennung;
    }

    /**
     * @param anwendungsKennung
     *            the anwendungsKennung to set
     */
    public void setAnwendungsKennung(String anwendungsKennung) {
        this.anwendungsKennung = anwendungsKennung;
    }

    /**
     * @return the anschriftcode
     */
    @Override
    public String getAnschriftcode() {
        return anschriftcode;
    }

    /**
     * @param anschriftcode
     *            the anschriftcode to set
     */
    public void setAnschriftcode(String anschriftcode) {
        this.anschriftcode = anschriftcode;
    }

    /**
     * @return the parts
     */
    @Override
    public List getParts() {
        // Returns the live list, so entries a caller adds or removes become part of this message.
        return parts;
    }

    public void addPart(Part part) {
        this.parts.add(part);
    }
}
