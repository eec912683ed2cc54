/*
 * Tests the input checks that ErsteValidierung.validate runs before any business rule: a null
 * message, each header field and each part field. Each bad input is expected to yield exactly one
 * violation with id INIT_0001 and a text that names the fault. The static helpers message, part
 * and onlyViolation are imported by RegelnTest, so changing their defaults changes both test
 * classes.
 */
package at.gv.brz.bjujq.sta.validator.uest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.gv.brz.bjujq.sta.validator.impl.ErvMessageImpl;
import at.gv.brz.bjujq.sta.validator.impl.ErvMessagePartImpl;
import at.gv.brz.bjujq.sta.validator.impl.ResultImpl;
import at.gv.justiz.erv.commons.validation.api.PartArt;
import at.gv.justiz.erv.commons.validation.api.Result;
import at.gv.justiz.erv.commons.validation.api.ValidationResult;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ErsteValidierungTest {

    /**
     * The base header that these checks accept; each test changes one field so that only that
     * field can cause the violation.
     */
    static ErvMessageImpl message() {
        ErvMessageImpl message = new ErvMessageImpl();
        message.setAnschriftcode("R123456");
        message.setMessageId("4711@R123456");
        message.setAnwendungsKennung("STA");
        return message;
    }

    /**
     * A null content leaves the content unset, which partChecks uses to provoke "Data of a part is
     * null"; other content is wrapped as UTF-8 bytes.
     */
    static ErvMessagePartImpl part(PartArt art, String anhangId, String content) {
        ErvMessagePartImpl part = new ErvMessagePartImpl();
        part.setArt(art);
        part.setAnhangId(anhangId);
        if (content != null) {
            part.setContent(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
        }
        return part;
    }

    /** Asserts that the message gives exactly this one violation and returns its text. */
    static String onlyViolation(ErvMessageImpl message, String id) throws Exception {
        ValidationResult result = ErsteValidierung.validate(message);
        assertFalse(result.isOk());
        assertEquals(1, result.getViolatedRules().size());
        Result violation = result.getViolatedRules().iterator().next();
        assertEquals(id, violation.getPublishedId());
        // The text is read through the ResultImpl cast, since the Result interface only offers
        // getPublishedId.
        return ((ResultImpl) violation).getMessage();
    }

    @Test
    public void selfTestRuns() {
        // Passes as long as SelfTest.main returns without throwing.
        SelfTest.main(new String[0]);
    }

    @Test
    public void versionNamesTheApplication() {
        // Accepts only the name followed by three dot-separated digit groups, as
        // VersionFactoryTest also expects.
        assertTrue(ErsteValidierung.getVersion().toString().matches("erv_sta_validation_\\d+\\.\\d+\\.\\d+"));
    }

    @Test
    public void nullMessageIsRejected() throws Exception {
        // A null message gives a violation instead of an exception.
        assertEquals("Ungueltige Eingabe: Input is null.", onlyViolation(null, "INIT_0001"));
    }

    @Test
    public void headerChecks() throws Exception {
        // A fresh message per block keeps earlier changes from adding a second violation.
        ErvMessageImpl message = message();
        message.setAnschriftcode(null);
        assertEquals("Ungueltige Eingabe: Anschriftcode ist null.", onlyViolation(message, "INIT_0001"));

        message = message();
        message.setAnwendungsKennung("ZPO");
        assertEquals("Ungueltige Eingabe: Anwendungskennung muss 'STA' sein.", onlyViolation(message, "INIT_0001"));

        message = message();
        message.setMessageId(null);
        assertEquals("Ungueltige Eingabe: MessageID is null", onlyViolation(message, "INIT_0001"));
    }

    @Test
    public void partChecks() throws Exception {
        ErvMessageImpl message = message();
        // The part has type and AnhangId but no content, so only the data check can fail.
        message.addPart(part(PartArt.PAYLOAD, "A1", null));
        assertEquals("Ungueltige Eingabe: Data of a part is null.", onlyViolation(message, "INIT_0001"));

        message = message();
        message.addPart(part(null, "A1", "<x/>"));
        assertEquals("Ungueltige Eingabe: Art of part is null.", onlyViolation(message, "INIT_0001"));

        message = message();
        message.addPart(part(PartArt.PAYLOAD, null, "<x/>"));
        assertEquals("Ungueltige Eingabe: AnhangId of part is null.", onlyViolation(message, "INIT_0001"));
    }
}
