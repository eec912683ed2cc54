/*
 * Reads text values out of parsed StaEingabe DOM documents and checks whether a Dienststelle code
 * is allowed for the Gattung of a JustizAktenzeichen. The three readers catch the exception that a
 * missing, repeated, empty or oddly shaped element causes and return null instead, so callers test
 * for null rather than handle errors. validDienststelleForGattung picks one of three fixed code
 * lists by Gattung, and each list check is a plain case-insensitive membership test.
 */
package at.gv.brz.bjujq.sta.validator.util;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Only static methods; the private constructor keeps other classes from creating an instance.
 */
public final class Commons {

    /**
     * private constructor for helperclass
     */
    private Commons() {
        //do nothing.
    }

    /**
     * gets the text value of the wanted element, which has to be a direct child of the single parent element
     *
     * @param ervBericht
     * @return the element value or null
     */
    public static String getElementValue(Document ervBericht, String parentNameSpace,
                                         String wantedNameSpace, String parentElement, String wantedElement) {
        Element element = null;
        try {
            // Looks the parent up by namespace URI and local name across the whole document, so
            // the prefix used in the XML does not matter here.
            NodeList nodeLst = ervBericht.getElementsByTagNameNS(parentNameSpace, parentElement);

            // A parent that occurs twice or not at all gives null rather than picking one, so the
            // value is never taken from an ambiguous place.
            if (nodeLst.getLength() != 1) {
                // zwei und mehr Elemente mit dem gesuchten namen oder kein
                // element
                return null;
            }

            Node refNode = nodeLst.item(0);

            // The list holds element nodes, so this only guards the cast below.
            if (refNode.getNodeType() != Node.ELEMENT_NODE) {
                return null;
            }

            // get the element-Item
            NodeList elementList = ((Element) refNode).getElementsByTagNameNS(wantedNameSpace, wantedElement);
            // The search covers all descendants, not only children, and takes the first match in
            // document order; if there is none, item(0) is null and the next line throws a
            // NullPointerException, which ends in null.
            element = (Element) elementList.item(0);

            // Enforces the direct-child rule by comparing qualified node names, so a match nested
            // deeper is rejected unless its own parent has the same name and prefix as the parent.
            // Example: for an Einbringer holding an Anschriftcode with text ZB10000, asking for
            // Einbringer and Anschriftcode returns "ZB10000".
            if (!element.getParentNode().getNodeName().equals(refNode.getNodeName())) {
                return null;
            }

            // Get the Node Value from the Item
            NodeList elementVal = element.getChildNodes();
            // Only the first child node is read: an empty element throws and yields null, a first
            // child that is an element yields null because DOM elements have a null node value,
            // and text split over several nodes returns only its first part.
            return elementVal.item(0).getNodeValue();

        } catch (NullPointerException e) {
            return null;
        }

    }

    /**
     * extracts the vorbringen for specified xml-Element
     *
     * @param staEingabe
     * @return
     */
    public static String getVorbringenValue(Document staEingabe) {

        // Collects the text of every p paragraph in document order, with nothing placed between
        // them.
        StringBuilder result = new StringBuilder();
        try {
            XPath xPath = XPathFactory.newInstance().newXPath();
            // Each step matches on local-name() only, so the path finds StaEingabe, then
            // Vorbringen, then p in any namespace or with any prefix; every step is a direct
            // child, and StaEingabe must be the root element.
            XPathExpression expression = xPath.compile("/node()[local-name()='"
                    + Constants.TAG_NAME_STAEINGABE + "']"
                    + "/node()[local-name()='" + Constants.TAG_NAME_VORBRINGEN
                    + "']/node()[local-name()='p']");

            NodeList nodes = (NodeList) expression.evaluate(staEingabe, XPathConstants.NODESET);
            for (int i = 0; i < nodes.getLength(); i++) {
                // The cast assumes each matched node is an element; otherwise the
                // ClassCastException falls into the catch below and the whole result becomes null.
                Element currentElement = (Element) nodes.item(i);

                // An empty p, or one whose first child is not text, e.g. a nested element,
                // contributes nothing.
                if (currentElement.getFirstChild() != null
                        && currentElement.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                    // Example: paragraphs holding "Erster" and "Satz." join to "ErsterSatz.", with
                    // no space, so any length taken from this result counts only the joined text.
                    result.append(currentElement.getFirstChild().getNodeValue());
                }
            }
        } catch (Exception e) {
            // Any failure, such as a compile or evaluation error, gives null, which differs from
            // the empty string returned when no paragraph matches or the Vorbringen element is
            // absent.
            return null;
        }

        return result.toString();
    }

    /**
     * this routine extracts the value of the first xml-Element with the given tag name below the given xml-Node
     *
     * @param refNode
     * @param elementTagName
     * @return the element value or null
     */

    public static String extractXmlElement(Node refNode, String elementTagName) {

        // Unlike getElementValue, this matches the tag name as written, prefix included, without
        // namespaces, and takes the first match at any depth below refNode.
        String returnVal = null;
        try {
            // get first element (elementList)
            NodeList elementList = ((Element) refNode).getElementsByTagName(elementTagName);
            Element element = (Element) elementList.item(0);

            // Get the Node Value from the Item
            NodeList elementVal = element.getChildNodes();
            // No match or an empty element throws a NullPointerException, caught below to return
            // null; a non-text first child gives null, as in getElementValue.
            returnVal = elementVal.item(0).getNodeValue();

        } catch (NullPointerException e) {
            returnVal = null;
        }
        return returnVal;
    }


    /**
     * check the Dienststelle of JustizAktenzeichen for Gattung UT
     *
     * @param justizAktenzeichenDienststelle
     * @return boolean
     */
    public static boolean validDienststelleForGattungUT(String justizAktenzeichenDienststelle) {

        // Returns true only when the code equals, ignoring case, one of the 17 listed values from
        // 020 to 928; a null code matches none of them and gives false.
        if ((!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_020))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_037))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_118))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_128))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_198))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_238))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_308))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_449))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_468))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_498))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_518))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_568))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_608))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_635))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_728))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_816))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_928))
                ) {
            return false;
        }
        return true;
    }

    /**
     * check the Dienststelle of JustizAktenzeichen for Gattung BAZ
     *
     * @param justizAktenzeichenDienststelle
     * @return boolean
     */
    public static boolean validDienststelleForGattungBAZ(String justizAktenzeichenDienststelle) {

        // The same check as for UT, but with 16 values: this list starts at 037, so "020" is
        // accepted for UT and ST but rejected here.
        if ((!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_037))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_118))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_128))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_198))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_238))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_308))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_449))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_468))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_498))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_518))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_568))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_608))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_635))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_728))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_816))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_928))
                ) {
            return false;
        }
        return true;
    }

    /**
     * check the Dienststelle of JustizAktenzeichen for Gattung ST
     *
     * @param justizAktenzeichenDienststelle
     * @return boolean
     */
    public static boolean validDienststelleForGattungST(String justizAktenzeichenDienststelle) {

        // This list has the same 17 values as the UT list, so both Gattungen accept the same
        // codes.
        if ((!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_020))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_037))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_118))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_128))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_198))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_238))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_308))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_449))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_468))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_498))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_518))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_568))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_608))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_635))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_728))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_816))
                && (!StringUtils.equalsIgnoreCase(justizAktenzeichenDienststelle, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ_DIENSTSTELLE_928))
                ) {
            return false;
        }
        return true;
    }

    /**
     * check the Dienststelle of JustizAktenzeichen depend on Gattung
     *
     * @param justizAktenzeichenGattung
     * @param justizAktenzeichenDienststelle
     * @return boolean
     */
    public static boolean validDienststelleForGattung(String justizAktenzeichenGattung, String justizAktenzeichenDienststelle) {

        // Defaults to valid, so a null or empty Gattung, or any Gattung other than BAZ, UT and ST,
        // such as GN, is never checked against a list.
        boolean brValid = true;

        if (StringUtils.isNotEmpty(justizAktenzeichenGattung)) {

            // Gattung is matched ignoring case. Example: ("baz", "020") selects the BAZ list,
            // which lacks 020, and returns false, while ("UT", "020") returns true.
            if (StringUtils.equalsIgnoreCase(justizAktenzeichenGattung, Constants.JUSTIZAKTENZEICHEN_GATTUNG_BAZ)) {
                brValid = validDienststelleForGattungBAZ(justizAktenzeichenDienststelle);
            } else if (StringUtils.equalsIgnoreCase(justizAktenzeichenGattung, Constants.JUSTIZAKTENZEICHEN_GATTUNG_UT)) {
                brValid = validDienststelleForGattungUT(justizAktenzeichenDienststelle);
            } else if (StringUtils.equalsIgnoreCase(justizAktenzeichenGattung, Constants.JUSTIZAKTENZEICHEN_GATTUNG_ST)) {
                brValid = validDienststelleForGattungST(justizAktenzeichenDienststelle);
            }

        }
        return brValid;
    }
}
