/*
 * Runs ErsteValidierung.validate on messages that carry a real StaEingabe payload and each break
 * one business rule or part check. Payloads are built by string concatenation from a valid
 * baseline, and one element or part is then changed. assertBreaks expects exactly one violation
 * whose text equals ErrorMessageHandler's text for that id. The valid message satisfies 16 rules.
 */
package at.gv.brz.bjujq.sta.validator.uest;

import static at.gv.brz.bjujq.sta.validator.uest.ErsteValidierungTest.message;
import static at.gv.brz.bjujq.sta.validator.uest.ErsteValidierungTest.onlyViolation;
import static at.gv.brz.bjujq.sta.validator.uest.ErsteValidierungTest.part;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import at.gv.brz.bjujq.sta.validator.impl.ErvMessageImpl;
import at.gv.brz.bjujq.sta.validator.impl.ErvMessagePartImpl;
import at.gv.brz.bjujq.sta.validator.impl.ValidationResultImpl;
import at.gv.brz.bjujq.sta.validator.util.ErrorMessageHandler;
import at.gv.justiz.erv.commons.validation.api.PartArt;
import at.gv.justiz.erv.commons.validation.api.Result;

import java.util.Calendar;

import org.junit.Test;

/**
 * Messages with a real StaEingabe payload, each breaking one business rule or part check.
 */
public class RegelnTest {

    /**
     * Each of ">12<", ">1234567<" and ">2020<" appears once here, so a String.replace in
     * aktenzeichenParts changes only Geschaeftsabteilung, Aktenzahl or Jahr; its Dienststelle 037
     * matches the one valid() puts in the payload.
     */
    private static final String AKTENZEICHEN = "<t:Dienststelle>037</t:Dienststelle>"
            + "<t:Geschaeftsabteilung>12</t:Geschaeftsabteilung><t:Gattung>BAZ</t:Gattung>"
            + "<t:Aktenzahl>1234567</t:Aktenzahl><t:Jahr>2020</t:Jahr>";

    /**
     * Long enough to pass the length check that "zu kurz" fails with STA_0039.
     */
    private static final String VORBRINGEN = "<p>Sachverhaltsdarstellung</p>";

    /**
     * A null aktenzeichen leaves out the whole JustizAktenzeichen element; the StaEingabe
     * namespace is the default and the t prefix marks the shared types.
     */
    private static String staEingabe(String dienststelle, String anschriftcode, String aktenzeichen,
            String vorbringen) {
        return "<StaEingabe xmlns=\"ns://staeingabe.justiz.gv.at/StaEingabe/V1_1\""
                + " xmlns:t=\"ns://sta.justiz.gv.at/Typen_Sta/V1_1\">"
                + "<Dienststelle>" + dienststelle + "</Dienststelle>"
                + "<Einbringer><t:Anschriftcode>" + anschriftcode + "</t:Anschriftcode></Einbringer>"
                + (aktenzeichen == null ? "" : "<JustizAktenzeichen>" + aktenzeichen + "</JustizAktenzeichen>")
                + "<Vorbringen>" + vorbringen + "</Vorbringen></StaEingabe>";
    }

    /**
     * Only Dienststelle and Gattung, enough for the checks of which Dienststellen suit a Gattung.
     */
    private static String aktenzeichen(String dienststelle, String gattung) {
        return "<t:Dienststelle>" + dienststelle + "</t:Dienststelle><t:Gattung>" + gattung + "</t:Gattung>";
    }

    private static String metadaten(String reihung) {
        return "<DokumentMetadaten xmlns=\"ns://staeingabe.justiz.gv.at/DokumentMetadaten/V1_1\">"
                + "<Reihung>" + reihung + "</Reihung></DokumentMetadaten>";
    }

    /**
     * The payload goes into PAYLOAD part A1 of the base message from ErsteValidierungTest.
     */
    private static ErvMessageImpl withPayload(String payload) {
        ErvMessageImpl message = message();
        message.addPart(part(PartArt.PAYLOAD, "A1", payload));
        return message;
    }

    private static ErvMessageImpl valid() {
        return withPayload(staEingabe("037", "R123456", AKTENZEICHEN, VORBRINGEN));
    }

    /**
     * The METADATEN part points at the DOKUMENT through ReferenzId D1; partKinds shows that a
     * DOKUMENT without such a partner breaks STA_0038.
     */
    private static void addDokumentWithMetadaten(ErvMessageImpl message, String metadaten) {
        message.addPart(part(PartArt.DOKUMENT, "D1", "%PDF-1.4"));
        ErvMessagePartImpl metadatenPart = part(PartArt.METADATEN, "M1", metadaten);
        metadatenPart.setReferenzId("D1");
        message.addPart(metadatenPart);
    }

    /** The message breaks exactly the rule id, and reports the text of that id. */
    private static void assertBreaks(ErvMessageImpl message, String id) throws Exception {
        String text = onlyViolation(message, id);
        assertNotNull(text);
        // getMessage without arguments, so this fits only rules whose text takes no parameter.
        assertEquals(ErrorMessageHandler.getMessage(id), text);
    }

    @Test
    public void validMessagePassesEveryRule() throws Exception {
        ErvMessageImpl message = valid();
        addDokumentWithMetadaten(message, metadaten("1"));
        ValidationResultImpl result = (ValidationResultImpl) ErsteValidierung.validate(message);
        assertTrue(result.isOk());
        assertTrue(result.getViolatedRules().isEmpty());
        // Adding or removing a rule changes this count.
        assertEquals(16, result.getSatisfiedRules().size());
    }

    @Test
    public void messageIdDomains() throws Exception {
        // The Anschriftcode is set in both header and Einbringer, so STA_0026 holds and only the
        // MessageID domain is wrong: ZB with @BMI gives STA_0003, UP with @EFA gives STA_0004.
        ErvMessageImpl message = withPayload(staEingabe("037", "ZB10000", AKTENZEICHEN, VORBRINGEN));
        message.setAnschriftcode("ZB10000");
        message.setMessageId("4711@BMI");
        assertBreaks(message, "STA_0003");

        message = withPayload(staEingabe("037", "UP12345", AKTENZEICHEN, VORBRINGEN));
        message.setAnschriftcode("UP12345");
        message.setMessageId("4711@EFA");
        assertBreaks(message, "STA_0004");
    }

    @Test
    public void payloadMustFollowTheSchema() throws Exception {
        // An element the schema does not know; the text must start with the STA_0008 text for an
        // empty argument and then name the element.
        String payload = staEingabe("037", "R123456", AKTENZEICHEN, VORBRINGEN)
                .replace("</StaEingabe>", "<Unbekannt/></StaEingabe>");
        String text = onlyViolation(withPayload(payload), "STA_0008");
        assertTrue(text, text.startsWith(ErrorMessageHandler.getMessage("STA_0008", "")));
        assertTrue(text, text.contains("Unbekannt"));
    }

    @Test
    public void aktenzeichenParts() throws Exception {
        // The payload Dienststelle 118 differs from 037 in the Aktenzeichen (STA_0010); then
        // Geschaeftsabteilung 999 (STA_0011), a six-digit Aktenzahl (STA_0021) and a future Jahr
        // (STA_0022) are each tried alone.
        assertBreaks(withPayload(staEingabe("118", "R123456", AKTENZEICHEN, VORBRINGEN)), "STA_0010");
        assertBreaks(withPayload(staEingabe("037", "R123456",
                AKTENZEICHEN.replace(">12<", ">999<"), VORBRINGEN)), "STA_0011");
        assertBreaks(withPayload(staEingabe("037", "R123456",
                AKTENZEICHEN.replace(">1234567<", ">999999<"), VORBRINGEN)), "STA_0021");
        // Derived from the current date so that the year stays in the future whenever the test
        // runs.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertBreaks(withPayload(staEingabe("037", "R123456",
                AKTENZEICHEN.replace(">2020<", ">" + nextYear + "<"), VORBRINGEN)), "STA_0022");
    }

    @Test
    public void dienststelleMustSuitTheGattung() throws Exception {
        // Dienststelle 100 with Gattung BAZ, ST and ut breaks STA_0012, STA_0019 and STA_0020 in
        // turn.
        assertBreaks(withPayload(staEingabe("100", "R123456", aktenzeichen("100", "BAZ"), VORBRINGEN)), "STA_0012");
        assertBreaks(withPayload(staEingabe("100", "R123456", aktenzeichen("100", "ST"), VORBRINGEN)), "STA_0019");
        assertBreaks(withPayload(staEingabe("100", "R123456", aktenzeichen("100", "ut"), VORBRINGEN)), "STA_0020");
        // GN has no list of its own
        assertTrue(ErsteValidierung.validate(
                withPayload(staEingabe("100", "R123456", aktenzeichen("100", "GN"), VORBRINGEN))).isOk());
    }

    @Test
    public void einbringerMustBeTheSender() throws Exception {
        // R999999 as Einbringer against R123456 in the header.
        assertBreaks(withPayload(staEingabe("037", "R999999", AKTENZEICHEN, VORBRINGEN)), "STA_0026");
    }

    @Test
    public void vorbringen() throws Exception {
        // An empty Vorbringen breaks STA_0031; two paragraphs "zu" and "kurz" are still too short
        // for STA_0039.
        assertBreaks(withPayload(staEingabe("037", "R123456", AKTENZEICHEN, "")), "STA_0031");
        assertBreaks(withPayload(staEingabe("037", "R123456", AKTENZEICHEN, "<p>zu</p><p>kurz</p>")), "STA_0039");
        // an empty p adds nothing and keeps the text of the others
        assertBreaks(withPayload(staEingabe("037", "R123456", AKTENZEICHEN, "<p/><p>zu kurz</p>")), "STA_0039");

        // an empty Vorbringen is enough when a METADATEN part comes along
        ErvMessageImpl message = withPayload(staEingabe("037", "R123456", AKTENZEICHEN, ""));
        addDokumentWithMetadaten(message, metadaten("1"));
        assertTrue(ErsteValidierung.validate(message).isOk());
    }

    @Test
    public void metadatenMustFollowTheSchema() throws Exception {
        ErvMessageImpl message = valid();
        // Renames both the opening and the closing tag, so the XML stays well-formed and only the
        // schema check fails, with the AnhangId M1 in the text.
        addDokumentWithMetadaten(message, metadaten("1").replace("Reihung", "Reihenfolge"));
        assertEquals(ErrorMessageHandler.getMessage("STA_0032", "M1"), onlyViolation(message, "STA_0032"));
    }

    @Test
    public void justizarchivreferenzenNeedTheirOwnReihung() throws Exception {
        ErvMessageImpl message = valid();
        // Both references carry Reihung 1, which breaks STA_0034.
        message.addPart(part(PartArt.JUSTIZARCHIVREFERENZ, "J1", metadaten("1")));
        message.addPart(part(PartArt.JUSTIZARCHIVREFERENZ, "J2", metadaten("1")));
        assertBreaks(message, "STA_0034");
    }

    @Test
    public void noAktenzeichenForTheseDienststellen() throws Exception {
        // Dienststelle 020 with a JustizAktenzeichen breaks STA_0035.
        assertBreaks(withPayload(staEingabe("020", "R123456", "<t:Dienststelle>020</t:Dienststelle>", VORBRINGEN)),
                "STA_0035");
    }

    @Test
    public void partKinds() throws Exception {
        ErvMessageImpl message = valid();
        // ARCHIVREFERENZ breaks STA_0002, ZUSATZINFO STA_0037 and XMLDOKUMENT STA_0036, each added
        // to an otherwise valid message.
        message.addPart(part(PartArt.ARCHIVREFERENZ, "X1", "<x/>"));
        assertBreaks(message, "STA_0002");

        message = valid();
        message.addPart(part(PartArt.ZUSATZINFO, "X1", "<x/>"));
        assertBreaks(message, "STA_0037");

        message = valid();
        message.addPart(part(PartArt.XMLDOKUMENT, "X1", "<x/>"));
        assertBreaks(message, "STA_0036");

        // Both no PAYLOAD part and a second one break STA_0001.
        assertBreaks(message(), "STA_0001");

        message = valid();
        message.addPart(part(PartArt.PAYLOAD, "A2", staEingabe("037", "R123456", AKTENZEICHEN, VORBRINGEN)));
        assertBreaks(message, "STA_0001");

        message = valid();
        // A DOKUMENT without a METADATEN part breaks STA_0038, whose text carries this description
        // as its argument.
        message.addPart(part(PartArt.DOKUMENT, "D1", "%PDF-1.4"));
        assertEquals(ErrorMessageHandler.getMessage("STA_0038", "Ungueltige Anzahl Document Metadaten Pair"),
                onlyViolation(message, "STA_0038"));
    }

    @Test
    public void malformedPartsAreReportedBeforeAnyRule() throws Exception {
        // An unclosed root element gives one STA_0008 and no satisfied rules, so a payload that
        // does not parse stops validation before any rule runs.
        ValidationResultImpl result = (ValidationResultImpl) ErsteValidierung.validate(withPayload("<StaEingabe>"));
        assertEquals(1, result.getViolatedRules().size());
        assertEquals("STA_0008", ((Result) result.getViolatedRules().iterator().next()).getPublishedId());
        assertTrue(result.getSatisfiedRules().isEmpty());

        // a doctype declaration is refused by the parser
        onlyViolation(withPayload("<!DOCTYPE StaEingabe>" + staEingabe("037", "R123456", AKTENZEICHEN, VORBRINGEN)),
                "STA_0008");

        ErvMessageImpl message = valid();
        // Unclosed metadata is reported as STA_0032 rather than STA_0008.
        addDokumentWithMetadaten(message, "<DokumentMetadaten>");
        onlyViolation(message, "STA_0032");
    }
}
