package at.gv.brz.bjujq.sta.validator;

import at.gv.justiz.erv.commons.validation.api.Message;
import at.gv.justiz.erv.commons.validation.api.ValidationException;
import at.gv.justiz.erv.commons.validation.api.ValidationResult;

/**
 * Entry point for checking a Message: the implementation runs every rule listed as active and
 * collects the outcome of each rule into one result.
 */
public interface ErvMessageValidator {

    /**
     * Validates a Message and performs the set of active rules against it.
     * 
     * @param ervMessage
     *            to be validated
     * @return ValidationResult what kind of messages occured
     * @throws ValidationException
     *             when the validation failed with an exception
     */
    ValidationResult validateErvMessage(Message ervMessage) throws ValidationException;

}
