/*
 * Checks how VersionFactory builds a Version from the application.name and application.version
 * properties, and how Versions compare.
 */
package at.gv.brz.bjujq.sta.validator.specs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

public class VersionFactoryTest {

    /**
     * Fixes the name so that toString gives the name, an underscore and major.minor.patch, and
     * only the version string varies between cases.
     */
    private static Version load(String version) {
        Properties props = new Properties();
        props.setProperty("application.name", "erv_sta_validation");
        props.setProperty("application.version", version);
        return VersionFactory.loadVersionFromProperties(props);
    }

    @Test
    public void snapshotIsStrippedAndNonNumbersBecomeZero() {
        assertEquals("erv_sta_validation_1.2.3", load("1.2.3-SNAPSHOT").toString());
        // The non-numeric minor part "x" becomes 0, so "1.x.3" prints as 1.0.3 rather than
        // failing.
        assertEquals("erv_sta_validation_1.0.3", load("1.x.3").toString());
    }

    @Test
    public void missingVersionFallsBackToZero() {
        // An empty Properties gives id null and 0.0.0, compared through equals.
        assertEquals(new Version(null, 0, 0, 0), VersionFactory.loadVersionFromProperties(new Properties()));
    }

    @Test
    public void versionsSortByIdThenNumbersAsNumbers() {
        // The id is compared first, so "dp" sorts before "sta" even though 9 > 1.
        assertTrue(new Version("dp", 9, 0, 0).compareTo(new Version("sta", 1, 0, 0)) < 0);
        // Parts are compared as numbers: 9 < 10, where text order would put "10" before "9".
        assertTrue(new Version("sta", 1, 9, 0).compareTo(new Version("sta", 1, 10, 0)) < 0);
        assertTrue(new Version("sta", 1, 3, 5).compareTo(new Version("sta", 1, 3, 0)) > 0);
        assertEquals(0, new Version("sta", 1, 3, 5).compareTo(new Version("sta", 1, 3, 5)));
    }
}
