package at.gv.brz.bjujq.sta.validator.rules;

import at.gv.brz.bjujq.sta.validator.impl.ResultImpl;
import at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessage;
import at.gv.brz.bjujq.sta.validator.util.Commons;
import at.gv.justiz.erv.commons.validation.api.ResultKind;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;

/**
 * <pre>
 * Wenn der Aktenzeichenbestandteil "Jahr" gesetzt ist, dann darf das Aktenzeichenjahr keinen größeren Wert
 * haben, als das aktuelle Jahr.
 * </pre>
 *
 */
public class BR0022 implements ErvMessageValidatorRule {

    /*
     * (non-Javadoc)
     *
     * @see at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule#validateErvMessage(at.gv.brz.bjujq.sta.validator.
     * specs.ParsedMessage)
     */
    @Override
    public final ResultImpl validateErvMessage(final ParsedMessage parsedStaMessage) {
        ResultImpl result = new ResultImpl();

        Document staDocument = parsedStaMessage.getPayloadPart().getData();

        // current year
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        // The year is taken from the JVM's default time zone on every call, so the limit moves at
        // local midnight at the turn of the year.
        int currentYear = gregorianCalendar.get(Calendar.YEAR);

        // Jahr from Justizaktenzeichen
        String justizAktenzeichenJahr = Commons.getElementValue(staDocument,
                "ns://staeingabe.justiz.gv.at/StaEingabe/V1_1", "ns://sta.justiz.gv.at/Typen_Sta/V1_1",
                "JustizAktenzeichen", "Jahr");

        // The commons-lang isNumeric returns true for "", so isNotEmpty must guard the parse.
        // Values like "-1" or "20 4" skip the rule.
        if (StringUtils.isNotEmpty(justizAktenzeichenJahr) && StringUtils.isNumeric(justizAktenzeichenJahr)) {
            BigInteger aktenzeichenValue = new BigInteger(justizAktenzeichenJahr);
            // The current year itself passes. Only a later year is an ERROR.
            if (aktenzeichenValue.compareTo(BigInteger.valueOf(currentYear)) > 0) {
                result.setResultKind(ResultKind.ERROR);
            }
        }
        return result;
    }
}
