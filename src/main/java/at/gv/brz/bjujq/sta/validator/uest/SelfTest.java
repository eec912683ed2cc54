package at.gv.brz.bjujq.sta.validator.uest;

import at.gv.justiz.erv.commons.validation.api.ValidationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides a self test method to check correct runtime behaviour.
 * <p>
 * Note this class is intended to be utilized only
 * internally by the provider.
 *
 */
@Deprecated
public class SelfTest {

    private static Logger LOG = LoggerFactory.getLogger(SelfTest.class);

    public static void main(String[] args) {
        SelfTestUnitTest selfTest = new SelfTestUnitTest();

        try {
            long start = System.currentTimeMillis();
            selfTest.testSelfTest();
            long runningTime = System.currentTimeMillis() - start;
            // Elapsed milliseconds divided by 1000.0f gives seconds, e.g. 1500 ms logs 1.5.
            LOG.info("Time: " + runningTime / 1000.0f);
            LOG.info("OK (1 test)");

        } catch (ValidationException e) {
            LOG.error("An error ocurred!", e);
            // Rethrown unchecked so a failing self test ends main with an error after it is
            // logged.
            throw new RuntimeException(e);
        }

    }


}
