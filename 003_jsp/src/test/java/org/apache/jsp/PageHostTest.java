/*
 * Requests the host's pages through PageHost and checks the HTML they return: the locale's style
 * sheet path, text from the bundle, escaping of values that come from attributes, and script
 * strings.
 */
package org.apache.jsp;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The pages of the host itself: the home page, the banner, the included credit card form, the redirect, the buttons. */
class PageHostTest {

    @Test
    void homePageUsesTheLocalesStyleSheetAndBundle() throws Exception {
        // The "locale" parameter picks the style sheet directory checked on the next line.
        String html = PageHost.get("AcceleratorHome.jsp", "locale", "fr_FR");
        assertTrue(html.contains("href=\"/wcs/css/fr_FR/tools.css\""), html);
        assertTrue(html.contains("Welcome to the store administration tools."), html);
        // A ">null<" anywhere in the body means a lookup printed a missing value as text.
        assertFalse(html.contains(">null<"), html);
    }

    @Test
    void bannerUsesTheDefaultLocaleWithoutParameters() throws Exception {
        // With no "locale" parameter, the page is expected to fall back to en_US.
        assertTrue(PageHost.get("ToolsUIBanner.jsp").contains("/wcs/css/en_US/tools.css"));
    }

    @Test
    void creditCardFormEscapesTheIncludersLabelsAndPrintsTheCardType() throws Exception {
        Map<String, Object> attributes = new HashMap<String, Object>();
        // Labels holding '<' and '&' show whether the form escapes text that arrives from the
        // including page.
        Hashtable<String, String> labels = new Hashtable<String, String>();
        labels.put("cardType", "Type <of> card");
        labels.put("january", "Jan & co");
        attributes.put("resourceBundle", labels);
        attributes.put("cardType", "VISA");
        // Goes through include() because this form reads request attributes that an including page
        // would set.
        String html = PageHost.include("StandardCreditCard.jsp", attributes);
        assertTrue(html.contains("Type &lt;of&gt; card"), html);
        assertTrue(html.contains("<I>VISA</I>"), html);
        assertTrue(html.contains("Jan &amp; co"), html);
    }

    @Test
    void shipModeRedirectGoesToTheShipModesList() throws Exception {
        String html = PageHost.get("ShipModeDefaultRedirect.jsp", "locale", "de_DE");
        assertTrue(html.contains("ShipModesView?ActionXMLFile=shipping.ShipModesList&cmd=ShipModesListView"), html);
        assertTrue(html.contains("/wcs/css/de_DE/tools.css"), html);
        // The text "bundle is null" in the body means the page could not load its resource bundle.
        assertFalse(html.contains("bundle is null"), html);
    }

    @Test
    void attributeButtonsEscapeTextForScriptStrings() throws Exception {
        String html = PageHost.get("ProductUpdateAttribute3Buttons.jsp");
        assertTrue(html.contains("<TITLE>Attribute Editor Buttons</TITLE>"), html);
        // The expected message sits inside double quotes as a script argument.
        assertTrue(html.contains("confirmDialog(\"Remove the selected items?\")"), html);
    }
}
