package at.gv.brz.bjujq.sta.validator.rules;

import at.gv.brz.bjujq.sta.validator.impl.ResultImpl;
import at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessage;
import at.gv.justiz.erv.commons.validation.api.ResultKind;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * Die MessageID eines an die Adresse ZB10000 adressierten Schrittes muss mit der Domain "@EFA"
 * aufgebaut sein.
 * </pre>
 *
 */
public class BR0003 implements ErvMessageValidatorRule {

    private static final Logger LOG = LoggerFactory.getLogger(BR0003.class);

    /*
     * (non-Javadoc)
     *
     * @see at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule#validateErvMessage(at.gv.brz.bjujq.sta.validator.
     * specs.ParsedMessage)
     */
    @Override
    public final ResultImpl validateErvMessage(final ParsedMessage parsedStaMessage) {
        // The result is only ever switched to ERROR. Every other path returns it as constructed.
        ResultImpl result = new ResultImpl();

        // Rule is only for ZB10000
        if (StringUtils.equalsIgnoreCase(parsedStaMessage.getAnschriftCode(), "ZB10000")) {

            String messageID = parsedStaMessage.getMessageID();

            // check if MessageID is well-formated with correct domain part "EFA"
            int index = StringUtils.indexOf(messageID, "@");

            if (index != -1) {
                String domain = StringUtils.substring(messageID, index + 1, messageID.length());
                if (!StringUtils.equalsIgnoreCase(domain, "EFA")) {
                    result.setResultKind(ResultKind.ERROR);
                }
            } else {
                // A MessageID that is null or has no '@' lacks the "EFA" domain as well.
                LOG.error("MessageID does not contain a '@' character for messageID :" + messageID);
                result.setResultKind(ResultKind.ERROR);
            }
        }
        return result;
    }
}
