/*
 * Renders the discount and scheduling panels of the promotion wizard through PageHost and checks
 * how request parameters and stored beans appear in the HTML. Simple panels read only request
 * parameters such as langId, locale, calcodeId or ActionXMLFile. The gift and details panels read
 * catalog entries, shipping mode descriptions and promotion beans registered in HostData. The
 * promotion helper fills common fields and registers an RLPromotionBean under a calculation code
 * id, which the details page looks up by calCodeId; HostData is cleared after each test.
 */
package org.apache.jsp;

import static org.apache.jsp.PageTests.entry;
import static org.apache.jsp.PageTests.vector;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.fulfillment.objects.ShippingModeDescriptionAccessBean;
import com.ibm.commerce.tools.epromotion.RLPromotion;
import com.ibm.commerce.tools.epromotion.databeans.RLPromotionBean;
import com.ibm.commerce.tools.epromotion.implementations.ItemLevelBuyXGetYFree;
import com.ibm.commerce.tools.epromotion.implementations.OrderLevelShippingDiscount;

import stubs.HostData;

/** The discount side of the promotion wizard. */
class DiscountPagesTest {

    @AfterEach
    void clear() {
        HostData.clear();
    }

    /**
     * Builds a shipping mode description without registering it; callers add it to HostData.
     */
    static ShippingModeDescriptionAccessBean shipMode(String id, String languageId, String description) {
        ShippingModeDescriptionAccessBean mode = new ShippingModeDescriptionAccessBean();
        mode.setShipModeId(id);
        mode.setLanguageId(languageId);
        mode.setDescription(description);
        return mode;
    }

    /**
     * Stamps shared values: a name and admin description with markup characters to check escaping,
     * priority 250, a far-future end shown as "Always in effect", and Monday and Friday as days.
     * The shipping test changes the promotion after this call and expects the page to reflect the
     * change.
     */
    static void promotion(String calCodeId, String type, RLPromotion promotion) {
        promotion.setName("Two <for> one");
        promotion.setCurrency("USD");
        promotion.setPriority(250);
        promotion.setStartTimeStamp(Timestamp.valueOf("2026-01-02 08:00:00"));
        promotion.setEndTimeStamp(Timestamp.valueOf("9999-12-31 23:59:59"));
        promotion.setDayInWeek(vector("Monday", "Friday"));
        RLPromotionBean bean = new RLPromotionBean();
        bean.setCalCodeId(calCodeId);
        bean.setRLPromotionType(type);
        bean.setRLPromotion(promotion);
        bean.setAdminDesc("Staff & friends");
        HostData.add(bean);
    }

    @Test
    void fixedPanelFormatsAmountsInTheRequestsLanguage() throws Exception {
        String html = PageHost.get("RLDiscountFixed.jsp", "langId", "-2", "locale", "fr_FR");
        // langId is passed into the script's numberToCurrency call, and locale picks the
        // stylesheet path.
        assertTrue(html.contains("numberToCurrency(fixedDiscount,fCurr,\"-2\")"), html);
        assertTrue(html.contains("/wcs/css/fr_FR/tools.css"), html);
    }

    @Test
    void percentPanelValidatesInTheRequestsLanguage() throws Exception {
        String html = PageHost.get("RLDiscountPercent.jsp", "langId", "-3");
        assertTrue(html.contains("isValidPercentage(trim(document.percentageForm.percentageDiscount.value),\"-3\")"), html);
    }

    @Test
    void rangesListNamesItsFormFromTheActionFile() throws Exception {
        String html = PageHost.get("RLDiscountRanges.jsp", "ActionXMLFile", "RLPromotion.RLDiscountRanges");
        assertTrue(html.contains("<FORM NAME=\"RLDiscountRangesForm\">"), html);
        // Without ActionXMLFile the page fails with status 500.
        assertEquals(500, PageHost.status("RLDiscountRanges.jsp"), "no action file");
    }

    @Test
    void addAndModifyRangeEscapeTheCalculationCode() throws Exception {
        // A double quote is escaped inside a double-quoted script string and an apostrophe inside
        // a single-quoted one; an empty code must not leave a bare closing quote before the script
        // end.
        assertTrue(PageHost.get("RLDiscountRanges_Add.jsp", "calcodeId", "7\"x").contains("7\\\"x\";"));
        assertTrue(PageHost.get("RLDiscountRanges_Modify.jsp", "calcodeId", "8'y").contains("8\\'y';"));
        assertFalse(PageHost.get("RLDiscountRanges_Add.jsp", "calcodeId", "").contains("\";\r\n</script>"));
    }

    @Test
    void typeAndWhenPanelsFollowTheRequestsLocaleAndLanguage() throws Exception {
        assertTrue(PageHost.get("RLDiscountType.jsp", "locale", "de_DE").contains("/wcs/css/de_DE/tools.css"));
        assertTrue(PageHost.get("RLPromotionWhen.jsp", "locale", "it_IT").contains("/wcs/css/it_IT/tools.css"));
        // The common page is expected to render no HTML element of its own.
        assertFalse(PageHost.get("epromotionCommon.jsp").contains("<HTML"));
    }

    @Test
    void shippingPanelListsTheModesOfTheRequestsLanguage() throws Exception {
        // With no langId, only language "-1" descriptions appear, and "<" and ">" become \x3C and
        // \x3E escapes in the script string.
        HostData.add(shipMode("7", "-1", "Express <1 day>"), shipMode("8", "-1", "Ground"), shipMode("9", "-2", "Boden"));
        String html = PageHost.get("RLDiscountShipping.jsp");
        assertTrue(html.contains("smode.desc =\"Express \\x3C1 day\\x3E\";"), html);
        assertTrue(html.contains("smode.id  =\"8\";"), html);
        assertFalse(html.contains("Boden"), html);
    }

    @Test
    void giftPanelTakesOnlyAnItemAsTheGift() throws Exception {
        // Lookup of "gift-1" finds the item GIFT-1 despite case and fills its type and id; a
        // product SKU is found but leaves both empty, and an unknown SKU turns validation on.
        HostData.add(entry("10", "GIFT-1", "ItemBean"), entry("11", "BOX-1", "ProductBean"));
        String html = PageHost.get("RLDiscountGWP.jsp", "discountSKU", "gift-1");
        assertTrue(html.contains("var cType = 'ItemBean';") && html.contains("var cId = '10';"), html);
        assertTrue(html.contains("needValidation = false;"), html);
        String product = PageHost.get("RLDiscountGWP.jsp", "discountSKU", "BOX-1");
        assertTrue(product.contains("var cType = '';") && product.contains("var cId = '';"), product);
        assertTrue(product.contains("needValidation = false;"), product);
        assertTrue(PageHost.get("RLDiscountGWP.jsp", "discountSKU", "NONE").contains("needValidation = true;"));
    }

    @Test
    void detailsDescribeABuyXGetYPromotionFromItsCatalogEntries() throws Exception {
        // The promotion refers to entries by id "10" and "11"; the details page shows their SKUs,
        // with the ampersand escaped.
        HostData.add(entry("10", "SKU-A&B", "ItemBean"), entry("11", "GIFT-1", "ItemBean"));
        ItemLevelBuyXGetYFree promotion = new ItemLevelBuyXGetYFree();
        promotion.setCatalogEntrySKUs(vector("10"));
        promotion.setDiscountItemCatalogEntrySKU("11");
        promotion.setRequiredQuantity("2");
        promotion.setMaximumDiscountItemQuantity("1");
        promotion("5", "ItemLevelBuyXGetYFree", promotion);
        String html = PageHost.get("RLDiscountDetails.jsp", "calCodeId", "5");
        assertTrue(html.contains("<I> SKU-A&amp;B</I>"), html);
        // The sentence is built from max discount quantity 1, the SKU of entry 11 and required
        // quantity 2.
        assertTrue(html.contains("'1'+' and get '+'GIFT-1'+' free with every '+'2'+' item(s).</I>"), html);
        assertTrue(html.contains("<I>Monday</I>") && html.contains("<I>Friday</I>"), html);
        assertTrue(html.contains("var priority = 250;"), html);
        assertTrue(html.contains("<I>Two &lt;for&gt; one</I>") && html.contains("<I>Staff &amp; friends</I>"), html);
        assertTrue(html.contains("Always in effect"), html);
    }

    @Test
    void detailsOfAShippingDiscountNameItsModeAndDates() throws Exception {
        HostData.add(shipMode("7", "-1", "Express"));
        OrderLevelShippingDiscount promotion = new OrderLevelShippingDiscount();
        promotion.setShippingMode("7");
        promotion.setRanges(vector("0", "100"));
        promotion.setValues(vector("10", "0"));
        promotion("6", "OrderLevelFixedShippingDiscount", promotion);
        // Set after promotion() so it overrides the far-future end; the page then shows a dated
        // end with its time.
        promotion.setEndTimeStamp(Timestamp.valueOf("2026-03-04 18:30:00"));
        String html = PageHost.get("RLDiscountDetails.jsp", "calCodeId", "6");
        assertTrue(html.contains("var values = [\"10\", \"0\"];") && html.contains("var ranges = [\"0\", \"100\"];"), html);
        assertTrue(html.contains("Express"), html);
        assertTrue(html.contains("1/2/26") && html.contains("3/4/26") && html.contains("18:30"), html);
        // The string "null", not a Java null, makes the page discount all shipping modes.
        promotion.setShippingMode("null");
        assertTrue(PageHost.get("RLDiscountDetails.jsp", "calCodeId", "6").contains("Discount all shipping modes"));
        // Calculation code 404 has no promotion bean, giving status 500.
        assertEquals(500, PageHost.status("RLDiscountDetails.jsp", "calCodeId", "404"), "unknown promotion");
    }
}
