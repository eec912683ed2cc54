/*
 * Holds the fixed values shared by the StaEingabe validation code: schema resource paths, target
 * namespaces, element names, numeric limits, Gattung and Dienststelle codes, Anschriftcode values
 * and message-id parts. Commons uses TAG_NAME_STAEINGABE and TAG_NAME_VORBRINGEN as local names in
 * an XPath, and matches the Gattung and Dienststelle codes by case-insensitive string comparison.
 */
package at.gv.brz.bjujq.sta.validator.util;

public final class Constants {

    /**
     * the array of the xsd Files for the StaEingabe nachricht
     */
    public static String[] SCHEMA_RESOURCE_STAEINGABE_FILENAMES = {"xsd/staEingaben/Typen_Sta.xsd", "xsd/staEingaben/StaEingabe.xsd"};
    /**
     * the array of the xsd Files for the DokumentMetadaten
     */
    public static String[] SCHEMA_RESOURCE_DOKUMENTMETADATEN_FILENAMES = {"xsd/staEingaben/Typen_Sta.xsd", "xsd/staEingaben/DokumentMetadaten.xsd"};
    /**
     * the xsd File for the AnhangInfoTyp
     */
    public static final String ANHANGINFO_SCHEMA_RESOURCE_FILENAME = "xsd/staEingaben/AnhangInfo_V1_0.xsd";
    /**
     * the Target Name Space for Typen_Sta
     */
    public static final String TARGET_NS_TYPEN_STA = "ns://sta.justiz.gv.at/Typen_Sta/V1_1";
    /**
     * the Target Name Space for StaEingabe
     */
    public static final String TARGET_NS_STA_EINGABE = "ns://staeingabe.justiz.gv.at/StaEingabe/V1_1";
    /**
     * the Target Name Space for Dokument Metadaten
     */
    public static final String TARGET_NS_DOKUMENTMETADATEN = "ns://staeingabe.justiz.gv.at/DokumentMetadaten/V1_1";
    /**
     * TagName constants for the StaEingabe-Nachricht
     */
    public static final String TAG_NAME_STAEINGABE = "StaEingabe";
    /**
     * Tag names carry no prefix; Commons.extractXmlElement passes them to getElementsByTagName,
     * which matches the name as written in the document, so a prefixed element would not match
     * them there.
     */
    public static final String TAG_NAME_ANSCHRIFTCODE = "Anschriftcode";
    public static final String TAG_NAME_JAHR = "Jahr";
    /**
     * Several constants share a value, for example TAG_NAME_DIENSTSTELLE and
     * TAG_NAME_JUSTIZAKTENZEICHEN_DIENSTSTELLE are both "Dienststelle", so the parent passed to a
     * lookup decides which element is found; a search from the document root returns the first one
     * in document order.
     */
    public static final String TAG_NAME_DIENSTSTELLE = "Dienststelle";
    public static final String TAG_NAME_VORBRINGEN = "Vorbringen";
    public static final String TAG_NAME_JUSTIZAKTENZEICHEN = "JustizAktenzeichen";
    public static final String TAG_NAME_JUSTIZAKTENZEICHEN_DIENSTSTELLE = "Dienststelle";
    public static final String TAG_NAME_JUSTIZAKTENZEICHEN_GESCHAEFTSABTEILUNG = "Geschaeftsabteilung";
    public static final String TAG_NAME_JUSTIZAKTENZEICHEN_GATTUNG = "Gattung";
    public static final String TAG_NAME_JUSTIZAKTENZEICHEN_AKTENZAHL = "Aktenzahl";
    public static final String TAG_NAME_JUSTIZAKTENZEICHEN_YEAR = "Jahr";
    public static final String TAG_NAME_EINBRINGER = "Einbringer";
    public static final String TAG_NAME_EINBRINGER_ANSCHRIFTCODE = "Anschriftcode";
    public static final String TAG_NAME_AKTENZAHL = "Aktenzahl";
    public static final String TAG_NAME_PRUEFZEICHEN = "Pruefzeichen";
    /**
     * TagName constants for the DokumentMetadaten
     */
    public static final String TAG_NAME_DOKUMENTMETADATEN = "DokumentMetadaten";
    public static final String TAG_NAME_DOKUMENTMETADATEN_REIHUNG = "Reihung";
    /**
     * constants for Aktenzahl
     */
    public static final int AKTENZAHL_WITH_PRUEFZEICHEN_MAXVALUE = 9999999;
    /**
     * 999 is the largest three-digit number and 1000000 the smallest seven-digit one, while
     * 9999999 above is the largest seven-digit number and fits easily in an int.
     */
    public static final int JUSTIZAKTENZEICHEN_GESCHAEFTSABTEILUNG_999 = 999;
    public static final int JUSTIZAKTENZEICHEN_AKTENZAHL_MINVALUE = 1000000;
    /**
     * constants Text(other) elements
     */
    public static final int TAG_NAME_VORBRINGEN_MINLENGTH = 10;

    /**
     * constants for Gattung and Dienststelle of the JustizAktenzeichen
     */
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ = "BAZ";
    /**
     * Commons.validDienststelleForGattung handles BAZ, UT and ST; GN has no list there, so a GN
     * Gattung passes that check whatever the Dienststelle.
     */
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_GN = "GN";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_ST = "ST";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_UT = "UT";
    /**
     * Dienststelle codes are three-character strings with leading zeros kept, so they must be
     * compared as text; parsing "020" as a number would give 20 and no longer match.
     */
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_020 = "020";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_037 = "037";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_118 = "118";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_128 = "128";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_198 = "198";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_238 = "238";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_308 = "308";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_449 = "449";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_457 = "457";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_468 = "468";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_498 = "498";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_518 = "518";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_568 = "568";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_608 = "608";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_635 = "635";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_636 = "636";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_728 = "728";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_816 = "816";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_817 = "817";
    public static final String JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_928 = "928";

    public static final String JUSTIZAKTENZEICHEN_GATTUNG_GN_DIENSTSTELLE_039 = "039";


    /**
     * constants for StaEingabe
     */
    public static final String ERV_MESSAGE_ANSCHRIFTCODE_ZB10000 = "ZB10000";
    public static final String ERV_MESSAGE_ANSCHRIFTCODE_UP = "UP";

    /**
     * constants for the message id domain
     */
    public static final String ERV_MESSAGE_MESSAGEID_DOMAIN_EFA = "EFA";

    /**
     * This value contains the delimiter "@", so splitting it on
     * ERV_MESSAGE_MESSAGEID_DOMAIN_DELIMITER yields "MESSAGEID" and "INVALID".
     */
    public static final String ERV_MESSAGE_MESSAGEID_DOMAIN_INVALID = "MESSAGEID@INVALID";

    public static final String ERV_MESSAGE_MESSAGEID_DOMAIN_BMI = "BMI";

    public static final String ERV_MESSAGE_MESSAGEID_DOMAIN_DELIMITER = "@";

    /**
     * The prefix ends with an underscore, so text joined to it follows directly without any
     * further separator.
     */
    public static final String ERV_MESSAGE_ANHANG_ID_PREFIX = "AnhangID_";
}
