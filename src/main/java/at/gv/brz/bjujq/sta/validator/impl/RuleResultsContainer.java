/*
 * Five constants naming result categories: blocked, failed, result, violated, satisfied.
 */
package at.gv.brz.bjujq.sta.validator.impl;

public enum RuleResultsContainer {
    BLOCKED,
    FAILED,
    RESULT,
    VIOLATED,
    SATISFIED;
}
