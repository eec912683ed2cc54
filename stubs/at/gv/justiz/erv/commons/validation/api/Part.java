// Stand-in for the ERV validation API that the calling ERV system supplies; only the members this library calls.
package at.gv.justiz.erv.commons.validation.api;

import java.io.IOException;
import java.io.InputStream;

/**
 * One part of an ERV message.
 */
public interface Part {

    PartArt getArt();

    String getAnhangId();

    String getReferenzId();

    InputStream getContent() throws IOException;
}
