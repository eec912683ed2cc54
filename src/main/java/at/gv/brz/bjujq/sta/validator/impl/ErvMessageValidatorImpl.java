package at.gv.brz.bjujq.sta.validator.impl;

import at.gv.brz.bjujq.sta.validator.ErvMessageValidator;
import at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessage;
import at.gv.brz.bjujq.sta.validator.util.MessageConverter;
import at.gv.justiz.erv.commons.validation.api.Message;
import at.gv.justiz.erv.commons.validation.api.ResultKind;
import at.gv.justiz.erv.commons.validation.api.ValidationException;
import at.gv.justiz.erv.commons.validation.api.ValidationResult;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the active rule list once per instance. For each message, the rules then run in the order
 * they appear in the file.
 */
public class ErvMessageValidatorImpl implements ErvMessageValidator {

    private static Logger LOG = LoggerFactory.getLogger(ErvMessageValidatorImpl.class);

    private static final String RULE_PACKAGE = "at.gv.brz.bjujq.sta.validator.rules";

    private ArrayList<Class<?>> ruleRegister;

    private static ErvMessageValidator instance = null;

    static {
        // Runs once when the class is loaded, before any instance exists. It logs every system
        // property at debug level.
        LOG.debug("Output system properties:");
        Properties p = System.getProperties();
        Enumeration<Object> keys = p.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = (String) p.get(key);
            LOG.debug(key + ": " + value);
        }
    }

    public ErvMessageValidatorImpl() {

        long time = System.currentTimeMillis();

        LOG.debug("Initializing StaEingabenValidator Rules");

        // If one listed rule class is missing, ruleRegister becomes null. Every later validation
        // then reports INIT_0000 and runs no rules.
        ruleRegister = getRuleClasses(getActiveRuleList());

        LOG.debug("Initializing took " + (System.currentTimeMillis() - time) + "ms");
    }

    @Override
    public final ValidationResult validateErvMessage(Message ervMessage) throws ValidationException {

        long time = System.currentTimeMillis();

        LOG.debug("Start validation of staEingabe");
        ValidationResultImpl validationResultImpl = new ValidationResultImpl();
        try {
            // The null case comes from a missing rule class. The empty case comes from a rule file
            // that holds no active names.
            if (ruleRegister == null || ruleRegister.size() == 0) {
                validationResultImpl.getViolatedRules().add(
                        new ResultImpl("INIT_0000", ResultKind.ERROR, "No rules registered!"));
            } else {
                // First convert the message; rules only run if the conversion reported no violations
                ParsedMessage parsedMessage = new MessageConverter().convertMessage(ervMessage, validationResultImpl);
                if (validationResultImpl.getViolatedRules().isEmpty()) {
                    for (Class<?> rule : ruleRegister) {
                        reflectRuleClass(rule, parsedMessage, validationResultImpl);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception, including a runtime exception thrown by a rule, is wrapped together
            // with the results collected so far. Callers therefore still see the partial
            // violations.
            throw new ValidationException(e, validationResultImpl);
        }
        LOG.debug("Finished Validation of STaEingabe  in " + (System.currentTimeMillis() - time) + "ms");

        return validationResultImpl;
    }

    /**
     * Instantiate the rule and call its validate method through the {@code ErvMessageValidatorRule} interface. The
     * rule ID is derived from the class name ("BR" replaced by "STA_") and set as publisher and internal ID. Results
     * of kind {@code ResultKind.ERROR} get their error message and are added to the violated rules, all others to the
     * satisfied rules. If the rule does not implement the interface, an error result is added.
     * 
     * @param rule
     * @param parsedMessage
     * @param validationResultImpl
     */
    private void reflectRuleClass(Class<?> rule, ParsedMessage parsedMessage, ValidationResultImpl validationResultImpl) {
        try {
            // Needs an accessible no-argument constructor. If instantiation fails, the catch
            // block below logs it and adds an INIT_0000 error.
            Object ruleInstance = rule.newInstance();

            // check if the rule implements the Interface for uniform call
            if (ruleInstance instanceof ErvMessageValidatorRule) {
                ResultImpl resultImpl = ((ErvMessageValidatorRule) ruleInstance).validateErvMessage(parsedMessage);

                // Every occurrence of "BR" is replaced, not just a leading one. For example,
                // BR1234 becomes STA_1234.
                String ruleId = StringUtils.replace(rule.getSimpleName(), "BR", "STA_");
                // A null result means the rule counts as neither satisfied nor violated.
                if (resultImpl != null) {
                    resultImpl.setPublisherId(ruleId);
                    resultImpl.setInternalId(ruleId);
                    if (resultImpl.getKind() == ResultKind.ERROR) {
                        // Must run after setPublisherId, because the message lookup is keyed on
                        // the publisher ID.
                        resultImpl.addErrorMessage();
                        validationResultImpl.getViolatedRules().add(resultImpl);
                    } else {
                        // Every kind other than ERROR, including OK, is counted as satisfied.
                        validationResultImpl.getSatisfiedRules().add(resultImpl);
                    }
                }
            } else {
                LOG.error("Could not find Validation Method in Rule " + rule.getSimpleName());
                validationResultImpl.getViolatedRules().add(
                        new ResultImpl("INIT_0000", ResultKind.ERROR, "Could not find Validation Method in Rule "
                                + rule.getSimpleName()));
            }
        } catch (IllegalArgumentException | IllegalAccessException | InstantiationException e) {
            LOG.error("Failed to invoke validation method of rule " + rule.getSimpleName(), e);
            validationResultImpl.getViolatedRules().add(new ResultImpl("INIT_0000", ResultKind.ERROR,
                    "Failed to invoke validation method of rule " + rule.getSimpleName()));
        }
    }

    /**
     * Find the classes of all active rules in the rule package and use them for validation
     * 
     * @return the rule classes, or null if a rule class could not be found
     */
    private ArrayList<Class<?>> getRuleClasses(List<String> activeRules) {
        // The first missing class ends the loop and throws away the classes already found, so the
        // method returns null rather than a partial list.
        ArrayList<Class<?>> classes = new ArrayList<Class<?>>();
        for (String rule : activeRules) {
            try {
                // The file holds simple class names, and the package is prefixed here. forName
                // also runs the class's static initializers.
                Class<?> c = Class.forName(RULE_PACKAGE + "." + rule);

                // forName never returns null. A class always inherits Object's public methods, so
                // this check only drops an interface that declares no methods.
                if (c != null && c.getMethods().length > 0) {
                    classes.add(c);
                    LOG.debug("Register Rule: " + c.getSimpleName());
                }
            } catch (ClassNotFoundException e) {
                LOG.error("Error finding rule classes", e);
                classes = null;
                break;
            }
        }
        return classes;
    }

    /**
     * Reads a line seperated list of rules from the classpath resource active.rules, skipping empty lines and lines
     * starting with "#"
     * 
     * @return the ArrayList of active rules
     */
    private ArrayList<String> getActiveRuleList() {
        ArrayList<String> activeRules = new ArrayList<String>();

        BufferedReader br = null;
        DataInputStream in = null;
        try {
            InputStream fis = ErvMessageValidatorImpl.class.getClassLoader()
                    .getResourceAsStream("at/gv/brz/bjujq/sta/validator/active.rules");

            // Get the objects of DataInputStream
            in = new DataInputStream(fis);
            // Decodes with the platform default charset.
            br = new BufferedReader(new InputStreamReader(in));
            String activatedRuleName;
            // Lines are not trimmed, so any surrounding whitespace stays part of the class name.
            while ((activatedRuleName = br.readLine()) != null) {
                if (activatedRuleName != null && !activatedRuleName.isEmpty() && !activatedRuleName.startsWith("#")) {
                    activeRules.add(activatedRuleName);
                }
            }
        } catch (IOException e) {
            // A read error is only logged. The names read before the error are still returned.
            LOG.error("Error reading active rule file list", e);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                LOG.error("Error closing active rule file", e);
            }
        }
        return activeRules;
    }
}
