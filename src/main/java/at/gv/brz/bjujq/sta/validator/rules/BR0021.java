package at.gv.brz.bjujq.sta.validator.rules;

import at.gv.brz.bjujq.sta.validator.impl.ResultImpl;
import at.gv.brz.bjujq.sta.validator.specs.ErvMessageValidatorRule;
import at.gv.brz.bjujq.sta.validator.specs.ParsedMessage;
import at.gv.brz.bjujq.sta.validator.util.Commons;
import at.gv.brz.bjujq.sta.validator.util.Constants;
import at.gv.justiz.erv.commons.validation.api.ResultKind;

import java.math.BigInteger;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;

/**
 * <pre>
 * Wenn der Aktenzeichenbestandteil "Aktenzahl" gesetzt ist, dann muss die "Aktenzahl" mindestens den Wert
 * 1000000 haben (und damit 7-stellig sein).
 * </pre>
 *
 */
public class BR0021 implements ErvMessageValidatorRule {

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

        // Aktenzahl from Justizaktenzeichen
        String justizAktenzeichenAktenzahl = Commons.getElementValue(staDocument,
                "ns://staeingabe.justiz.gv.at/StaEingabe/V1_1", "ns://sta.justiz.gv.at/Typen_Sta/V1_1",
                "JustizAktenzeichen", "Aktenzahl");

        // The commons-lang isNumeric returns true for "", so isNotEmpty must guard the parse.
        // Values with a sign, spaces or letters ("-5", "12 ") skip the rule without ERROR.
        if (StringUtils.isNotEmpty(justizAktenzeichenAktenzahl) && StringUtils.isNumeric(justizAktenzeichenAktenzahl)) {
            // A digit string of any length is read, such as "3000000000".
            BigInteger aktenzeichenValue = new BigInteger(justizAktenzeichenAktenzahl);
            // 999999 is an ERROR and 1000000 passes. Leading zeros do not help: "0999999" is still
            // 999999.
            if (aktenzeichenValue.compareTo(BigInteger.valueOf(Constants.JUSTIZAKTENZEICHEN_AKTENZAHL_MINVALUE)) < 0) {
                result.setResultKind(ResultKind.ERROR);
            }
        }
        return result;
    }
}
