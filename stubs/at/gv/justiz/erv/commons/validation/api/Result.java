// Stand-in for the ERV validation API that the calling ERV system supplies; only the members this library calls.
package at.gv.justiz.erv.commons.validation.api;

/**
 * The outcome of one check.
 */
public interface Result {

    String getPublishedId();
}
