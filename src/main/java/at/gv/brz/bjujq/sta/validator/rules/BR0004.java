package at.gv.brz.bjujq.sta.validator.rules;

import at.gv.brz.bjujq.sta.validator.impl.ResultImpl;
import at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessage;
import at.gv.justiz.erv.commons.validation.api.ResultKind;

import org.apache.commons.lang.StringUtils;

/**
 * <pre>
 * Die MessageID eines an einen Anschriftcode mit Präfix "UP" gerichteten Schrittes muss mit der Domain
 * "@BMI" aufgebaut sein.
 * </pre>
 *
 */
public class BR0004 implements ErvMessageValidatorRule {

    /*
     * (non-Javadoc)
     *
     * @see at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule#validateErvMessage(at.gv.brz.bjujq.sta.validator.
     * specs.ParsedMessage)
     */
    @Override
    public final ResultImpl validateErvMessage(final ParsedMessage parsedStaMessage) {
        ResultImpl result = new ResultImpl();

        // Rule is only for Anschriftcode starting with "UP"
        if (StringUtils.startsWith(parsedStaMessage.getAnschriftCode(), "UP")) {
            // The flag starts false, so a MessageID that is null or lacks '@' counts as invalid
            // and leads to ERROR.
            boolean validMessageIdForUP = false;

            // The "UP" prefix check is case-sensitive, so "up..." is skipped, while the domain
            // comparison below ignores case.
            String messageID = parsedStaMessage.getMessageID();

            int index = StringUtils.indexOf(messageID, "@");

            if (index != -1) {
                String domain = StringUtils.substring(messageID, index + 1, messageID.length());
                if (StringUtils.equalsIgnoreCase(domain, "BMI")) {
                    validMessageIdForUP = true;
                }

            }

            if (!validMessageIdForUP) {
                result.setResultKind(ResultKind.ERROR);
            }
        }
        return result;
    }
}
