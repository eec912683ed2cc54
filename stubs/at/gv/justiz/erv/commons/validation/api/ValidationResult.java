// Stand-in for the ERV validation API that the calling ERV system supplies; only the members this library calls.
package at.gv.justiz.erv.commons.validation.api;

import java.util.Collection;

/**
 * The outcome of validating one message.
 */
public interface ValidationResult {

    Collection<Result> getViolatedRules();

    boolean isOk();
}
