// Stand-in for the ERV validation API that the calling ERV system supplies; only the members this library calls.
package at.gv.justiz.erv.commons.validation.api;

/**
 * Whether a check passed or failed.
 */
public enum ResultKind {
    OK,
    ERROR;
}
