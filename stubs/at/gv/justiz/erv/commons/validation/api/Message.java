// Stand-in for the ERV validation API that the calling ERV system supplies; only the members this library calls.
package at.gv.justiz.erv.commons.validation.api;

import java.util.Date;
import java.util.List;

/**
 * An ERV message as the ERV system hands it to the validator.
 */
public interface Message {

    Date getEinbringungszeitpunkt();

    Date getErstellzeitpunkt();

    String getMessageId();

    String getAnwendungsKennung();

    String getAnschriftcode();

    /**
     * @return the parts of the message, each a {@link Part}
     */
    List getParts();
}
