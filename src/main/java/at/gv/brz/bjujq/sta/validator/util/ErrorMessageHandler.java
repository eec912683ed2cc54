package at.gv.brz.bjujq.sta.validator.util;

import at.gv.brz.bjujq.sta.validator.impl.ErvMessageValidatorImpl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for translating the errors ids to the full error descriptions
 * and for replacing placeholders.
 *
 */
public final class ErrorMessageHandler {

    /**
     * Loaded lazily on the first getMessage call; it stays null until then.
     */
    private static Properties errorMessages;
    private static Logger LOG = LoggerFactory.getLogger(ErrorMessageHandler.class);

    private ErrorMessageHandler() {
        //do nothing.
    }

    /**
     * Initialize required fields.
     */
    private static void init() {
        LOG.debug("Initializing Error Message Handler");
        InputStream fis = null;
        try {
            // Assigned before loading, so after a failed load it is not null and init is not run
            // again.
            errorMessages = new Properties();
            fis = ErvMessageValidatorImpl.class.getClassLoader()
                    .getResourceAsStream("at/gv/brz/bjujq/sta/validator/ErrorMessages.properties");
            errorMessages.load(fis);
        } catch (FileNotFoundException e) {
            LOG.error("Failed to load error messages.", e);
        } catch (IOException e) {
            LOG.error("Failed to load error messages.", e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                LOG.error("Failed to close error message properties file.", e);
            }
        }

    }

    /**
     * Returns the error message related to the error id.
     *
     * @param code   ERROR_CODE.
     * @param params The list of placeholders that need to be replaced. They will be replaced in order starting from
     *               "{0}".
     * @return The parse error message.
     */
    public static synchronized String getMessage(String code, String... params) {
        if (errorMessages == null) {
            init();
        }

        if (errorMessages != null) {
            String msg = errorMessages.getProperty(code);
            if (params != null) {
                // Placeholders are replaced by position: params "A", "B" turn "{0} vor {1}" into
                // "A vor B". A null param removes its placeholder.
                for (int i = 0; i < params.length; i++) {

                    if (params[i] != null) {
                        msg = msg.replace("{" + i + "}", params[i]);
                    } else {
                        msg = msg.replace("{" + i + "}", "");
                    }
                }
            }
            return msg;
        }
        // Reached only if the properties could not be assigned at all.
        return "";
    }

}
