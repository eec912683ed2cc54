package at.gv.brz.bjujq.sta.validator.uest;

import at.gv.brz.bjujq.sta.validator.impl.ErvMessageValidatorImpl;
import at.gv.brz.bjujq.sta.validator.specs.Version;
import at.gv.brz.bjujq.sta.validator.specs.VersionFactory;
import at.gv.justiz.erv.commons.validation.api.Message;
import at.gv.justiz.erv.commons.validation.api.ValidationException;
import at.gv.justiz.erv.commons.validation.api.ValidationResult;

/**
 * ERV Message Validator API.
 *
 */
public final class ErsteValidierung {

    /**
     * ERV Message validation. The actual validation procedure starts no sooner than the
     * {@link ErvMessageValidatorImpl#validateErvMessage(Message)} method gets invoked.
     *
     * @param msg The actual ERV Message, which has to be validated.
     * @return The validation result object.
     */
    public static ValidationResult validate(Message msg) throws ValidationException {
        // Each call builds a fresh validator, so no state carries over from one message to the
        // next.
        return new ErvMessageValidatorImpl().validateErvMessage(msg);
    }

    /**
     * Factory method which delivers a build expressing the actual implementation version.
     *
     */
    public static Version getVersion() {
        return VersionFactory.getVersion();
    }

    /**
     * Throwing here also blocks reflective instantiation; the class offers only static entry
     * points.
     */
    private ErsteValidierung() {
        // no public modifier
        throw new RuntimeException("This class is not instantiable.!");
    }

}
