package at.gv.brz.bjujq.sta.validator.impl;

import at.gv.justiz.erv.commons.validation.api.ValidationResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects the results of a validation: rules that ran through (satisfiedRules), rules that could not be evaluated
 * (failedRules, blockedRules) and rules that have been violated (violatedRules).
 * 
 */
public class ValidationResultImpl implements ValidationResult {

    private Set blockedRules = new HashSet<String>();

    private Map failedRules = new HashMap<String, Throwable>();

    /**
     * Raw sets: the validator stores ResultImpl objects here, not Strings. ResultImpl does not
     * override equals, so distinct results never merge, and iteration order is unspecified.
     */
    private Set satisfiedRules = new HashSet<String>();

    private Set violatedRules = new HashSet<String>();

    /**
     * @return the failedRules
     */
    public Map getFailedRules() {
        return failedRules;
    }

    /**
     * @return the blockedRules
     */
    public Set getBlockedRules() {
        return blockedRules;
    }

    /**
     * @return the satisfied and violated results
     */
    public Collection getResults() {
        // Satisfied results come first, then violated ones. A new list is built on each call, and
        // the order within each group follows HashSet iteration.
        List combinedResults = new ArrayList<ResultImpl>(satisfiedRules);
        combinedResults.addAll(violatedRules);
        return combinedResults;
    }

    /**
     * @return the satisfiedRules
     */
    public Set getSatisfiedRules() {
        return satisfiedRules;
    }

    /**
     * @return the violatedRules
     */
    @Override
    public Set getViolatedRules() {
        return violatedRules;
    }

    /**
     * check if everything is fine
     * 
     * @return are there any Errors?
     */
    @Override
    public boolean isOk() {
        // Blocked rules never affect the outcome; only violated and failed ones do.
        return (violatedRules.isEmpty() && failedRules.isEmpty());
    }
}
