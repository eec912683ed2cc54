package at.gv.brz.bjujq.sta.validator.specs;

import at.gv.brz.bjujq.sta.validator.impl.ResultImpl;

/**
 * Each call builds its own result. The rules shown set ERROR only on a violation.
 */
public interface ErvMessageValidatorRule {

	/**
	 * Validates the given parsedStaMessage according to the Business Rule Mechanism and returns the result.
	 * @param parsedStaMessage Data in Form of a ParsedMessage to validate
	 * @return the ResultImpl containing the Result kind of the Validation.
	 */
	public abstract ResultImpl validateErvMessage(ParsedMessage parsedStaMessage);

}
