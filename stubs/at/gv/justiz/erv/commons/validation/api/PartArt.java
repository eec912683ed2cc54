// Stand-in for the ERV validation API that the calling ERV system supplies; only the members this library calls.
package at.gv.justiz.erv.commons.validation.api;

/**
 * The kinds of message parts.
 */
public enum PartArt {
    PAYLOAD,
    METADATEN,
    DOKUMENT,
    JUSTIZARCHIVREFERENZ,
    ARCHIVREFERENZ,
    ZUSATZINFO,
    XMLDOKUMENT;
}
