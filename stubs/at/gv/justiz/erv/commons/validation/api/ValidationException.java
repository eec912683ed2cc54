// Stand-in for the ERV validation API that the calling ERV system supplies; only the members this library calls.
package at.gv.justiz.erv.commons.validation.api;

/**
 * Thrown when a validation could not be completed; it carries the results collected until then.
 */
public class ValidationException extends Exception {

    private static final long serialVersionUID = 1L;

    private final ValidationResult validationResult;

    public ValidationException(Throwable cause, ValidationResult validationResult) {
        super(cause);
        this.validationResult = validationResult;
    }

    public ValidationResult getValidationResult() {
        return validationResult;
    }
}
