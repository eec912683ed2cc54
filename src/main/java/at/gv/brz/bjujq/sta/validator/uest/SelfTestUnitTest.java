/*
 * Checks the validator end to end without a test framework: testSelfTest validates a freshly built
 * ErvMessageImpl through ErsteValidierung.validate and asserts on the outcome and on the version
 * string, and SelfTest.main runs it once and logs the time taken. Each private assert helper
 * throws a RuntimeException on failure, so the first failed check stops the run.
 */
package at.gv.brz.bjujq.sta.validator.uest;

import at.gv.brz.bjujq.sta.validator.impl.ErvMessageImpl;
import at.gv.justiz.erv.commons.validation.api.Result;
import at.gv.justiz.erv.commons.validation.api.ValidationException;
import at.gv.justiz.erv.commons.validation.api.ValidationResult;

import java.util.Collection;

import org.apache.commons.lang.StringUtils;

/**
 * Provides a self test unit test to check correct runtime behaviour of the inspector.
 * <p>
 * Note this class is intended to be utilized only
 * internally by the provider.
 *
 */
@Deprecated
public class SelfTestUnitTest {

    public final void testSelfTest() throws ValidationException {

        // The message is built with its no-argument constructor and nothing set on it, so the
        // checks below expect it to be rejected.
        ValidationResult result = ErsteValidierung.validate(new ErvMessageImpl());

        assertNotNull(result);
        assertFalse(result.isOk());

        Collection<Result> listToCheckForErrorCode = result.getViolatedRules();

        // Exactly three violated rules are expected; a validator change that adds or drops a rule
        // for this input makes this fail even if INIT_0001 is still reported.
        assertEquals(3, listToCheckForErrorCode.size());
        assertTrue(containsErrorCode(listToCheckForErrorCode, "INIT_0001"));

        assertTrue(StringUtils.containsIgnoreCase(ErsteValidierung.getVersion().toString(), "erv_sta_validation"));

    }

    private void assertNotNull(Object param) {
        if (param == null) {
            throw new RuntimeException("Result should not be null!");
        }
    }

    private void assertFalse(boolean param) {
        if (param) {
            throw new RuntimeException("Assertion to false evaluated to true!");
        }
    }

    private void assertTrue(boolean param) {
        if (!param) {
            throw new RuntimeException("Assertion to true evaluated to false!");
        }
    }

    private void assertEquals(int expected, int actual) {
        if (expected != actual) {
            throw new RuntimeException("Assertion to equals for "
                    + "expected value [" + expected + "] and actual value "
                    + "[" + actual + "] evaluated to false!");
        }
    }

    /**
     * Returns true as soon as one result's published id matches, comparing without regard to case;
     * an empty collection yields false.
     */
    private boolean containsErrorCode(final Collection<Result> listToCheckForErrorCode, String errorCodeToLookUp) {

        for (Result result : listToCheckForErrorCode) {
            if (StringUtils.equalsIgnoreCase(result.getPublishedId(), errorCodeToLookUp)) {
                return true;
            }
        }

        return false;

    }

}
