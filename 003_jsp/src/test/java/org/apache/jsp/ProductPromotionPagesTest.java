/*
 * Tests the promotion pages and the catalog entry search. Each test registers catalog entries or
 * promotions in HostData, requests a page through PageHost with the parameters under test, and
 * checks the returned HTML or status. HostData is cleared after every test, so no test sees
 * another's records.
 */
package org.apache.jsp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.catalog.beans.CatalogEntryDescriptionDataBean;
import com.ibm.commerce.price.utils.MonetaryAmountDataBean;
import com.ibm.commerce.tools.epromotion.RLPromotion;
import com.ibm.commerce.tools.epromotion.databeans.RLPromotionBean;
import com.ibm.commerce.tools.epromotion.implementations.ItemLevelPercentDiscount;

import stubs.HostData;

/** The product side of the promotion wizard, the promotion list and the catalog entry search. */
class ProductPromotionPagesTest {

    @AfterEach
    void clear() {
        // HostData holds static state that outlives the test, so it is emptied after each one.
        HostData.clear();
    }

    /**
     * Builds on PageTests.entry. The description is the name plus "About " and the name, the store
     * is always "1", and a null price leaves the entry without a list price.
     */
    static CatalogEntryDataBean entry(String id, String sku, String type, String name, String price) {
        CatalogEntryDataBean entry = PageTests.entry(id, sku, type);
        entry.setDescription(new CatalogEntryDescriptionDataBean(name, "About " + name));
        // A BigDecimal built from a string keeps its scale, so "12.5" stays 12.5 and the page's
        // formatting must supply the second decimal.
        entry.setListPrice(price == null ? null : new MonetaryAmountDataBean(new BigDecimal(price), "USD"));
        entry.setStoreId("1");
        return entry;
    }

    /**
     * Builds an item-level percent discount keyed by its calculation code id. Every promotion gets
     * the same start, so only the name, priority and end vary between them.
     */
    static void promotion(String calCodeId, String name, int priority, String end) {
        RLPromotion promotion = new ItemLevelPercentDiscount();
        promotion.setName(name);
        promotion.setPriority(priority);
        promotion.setStartTimeStamp(Timestamp.valueOf("2026-01-02 00:00:00"));
        // Timestamp.valueOf needs the "yyyy-mm-dd hh:mm:ss" form and throws
        // IllegalArgumentException otherwise.
        promotion.setEndTimeStamp(Timestamp.valueOf(end));
        RLPromotionBean bean = new RLPromotionBean();
        bean.setCalCodeId(calCodeId);
        bean.setRLPromotion(promotion);
        bean.setRLPromotionType("ItemLevelPercentDiscount");
        // Registered in HostData so the requests that follow have it available.
        HostData.add(bean);
    }

    @Test
    void amountPanelsWorkInTheRequestsLanguage() throws Exception {
        // The request's langId is expected to be passed on as a quoted string argument in each
        // page's script.
        assertTrue(PageHost.get("RLProdPromoBXGY.jsp", "langId", "-5").contains("parent.strToNumber(trim(rlProdXQty.value),\"-5\")"));
        assertTrue(PageHost.get("RLProdPromoFixed.jsp", "langId", "-5").contains("numberToCurrency(fixedDiscount,fCurr,\"-5\")"));
        assertTrue(PageHost.get("RLProdPromoPercent.jsp", "langId", "-5").contains("\"-5\")"));
        assertTrue(PageHost.get("RLProdPromoType.jsp", "locale", "fr_FR").contains("/wcs/css/fr_FR/tools.css"));
    }

    @Test
    void rangePagesTakeTheFormAndCalculationCodeFromTheRequest() throws Exception {
        assertTrue(PageHost.get("RLProdPromoRanges.jsp", "ActionXMLFile", "RLPromotion.RLProdPromoRanges")
                .contains("<FORM NAME=\"RLProdPromoRangesForm\">"));
        // The quote in the id must come out backslash-escaped inside a script string, giving
        // calCodeId = "5\"";.
        assertTrue(PageHost.get("RLProdPromoRanges_Add.jsp", "calcodeId", "5\"").contains("calCodeId = \"5\\\"\";"));
        // A plain numeric id is written without quotes.
        assertTrue(PageHost.get("RLProdPromoRanges_Modify.jsp", "calcodeId", "6").contains("calCodeId = 6;"));
        // An id carrying extra script must not appear in the output at all.
        assertFalse(PageHost.get("RLProdPromoRanges_Modify.jsp", "calcodeId", "6;alert(1)").contains("alert(1)"));
    }

    @Test
    void whatAndGiftPanelsLookUpTheEnteredSku() throws Exception {
        // An item SKU-1 with id 10 and a product PROD-1 with id 11.
        HostData.add(entry("10", "SKU-1", "ItemBean", "Shirt", "5"), entry("11", "PROD-1", "ProductBean", "Shirts", "5"));
        // The SKU is entered in lower case but is expected to find PROD-1, so the lookup must
        // ignore case.
        String what = PageHost.get("RLProdPromoWhat.jsp", "prodSKU", "prod-1");
        assertTrue(what.contains("var cType = 'ProductBean';") && what.contains("var cId = '11';"), what);
        String modify = PageHost.get("RLProdPromoWhat.jsp", "prodSKU", "PROD-1", "calCodeId", "5", "promotype", "ItemBean");
        // With calCodeId and promotype given, the promotion keeps its item type, so the product's
        // id must not be chosen.
        assertFalse(modify.contains("var cId = '11';"), "a promotion being changed keeps its type");
        String gift = PageHost.get("RLProdPromoGWP.jsp", "discountSKU", "SKU-1");
        assertTrue(gift.contains("var cType = 'ItemBean';") && gift.contains("var cId = '10';"), gift);
        // An unknown SKU is expected to set needValidation rather than fill in a catalog entry.
        assertTrue(PageHost.get("RLProdPromoGWP.jsp", "discountSKU", "NONE").contains("needValidation = true;"));
    }

    @Test
    void promotionListIsSortedAndPagedFromTheRequest() throws Exception {
        // Names and priorities are chosen so that the name order (Autumn, Spring, Winter) differs
        // from the priority order (Winter 100, Spring 200, Autumn 300). This promotion's end
        // timestamp is the one expected to appear as "Never expires".
        promotion("5", "Spring & sale", 200, "9999-12-31 23:59:59");
        promotion("6", "Autumn", 300, "2026-10-31 00:00:00");
        promotion("7", "Winter", 100, "2026-12-31 00:00:00");
        String html = PageHost.get("RLProdPromoList.jsp", "ActionXMLFile", "RLPromotion.RLProdPromoList",
                "orderby", "name", "startindex", "0", "listsize", "10");
        // Checks the name order, with the '&' in "Spring & sale" written as &amp;.
        assertTrue(html.indexOf(">Autumn<") < html.indexOf(">Spring &amp; sale<") && html.indexOf(">Spring") < html.indexOf(">Winter<"), html);
        assertTrue(html.contains("Never expires") && html.contains("10/31/26"), html);
        // The page is expected to report the count of three registered promotions as a script
        // return value.
        assertTrue(html.contains("return 3;"), html);
        // Sorted by priority, position 1 is Spring in either direction: ascending gives Winter,
        // Spring, Autumn and descending gives Autumn, Spring, Winter. With a list size of 1, only
        // that row may appear.
        String page = PageHost.get("RLProdPromoList.jsp", "ActionXMLFile", "RLPromotion.RLProdPromoList",
                "orderby", "priority", "startindex", "1", "listsize", "1");
        assertTrue(page.contains(">Spring &amp; sale<") && !page.contains(">Autumn<") && !page.contains(">Winter<"), page);
        // Uses status() because get() would fail on the expected 500.
        assertEquals(500, PageHost.status("RLProdPromoList.jsp", "ActionXMLFile", "RLPromotion.RLProdPromoList"), "no orderby");
    }

    @Test
    void searchResultListsMatchingEntriesWithTheirPrices() throws Exception {
        // This entry has list price 9 and contract price 7.25, and the page must show the contract
        // price instead.
        CatalogEntryDataBean contract = entry("12", "SKU-3", "ItemBean", "Red cap", "9");
        contract.setCalculatedContractPrice(new MonetaryAmountDataBean(new BigDecimal("7.25"), "USD"));
        // Three names contain "Red". SKU-2 is a product without a price, and SKU-4 is a blue item,
        // so with the GWP page name SKU-2 and SKU-4 are both expected to be left out.
        HostData.add(entry("10", "SKU-1", "ItemBean", "Red <shirt>", "12.5"), entry("11", "SKU-2", "ProductBean", "Red shirts", null),
                contract, entry("13", "SKU-4", "ItemBean", "Blue cap", "3"));
        // The term is upper case while the names are mixed case, so matching must ignore case.
        String html = PageHost.get("RLProductSearchResult.jsp", "pagename", "RLProdPromoGWP", "searchTermName", "RED",
                "listsize", "10", "startindex", "0");
        // The checkbox name joins SKU, type and id with ';', the name is HTML-escaped, and 12.5 is
        // formatted as $12.50.
        assertTrue(html.contains("NAME=\"SKU-1;ItemBean;10\"") && html.contains("Red &lt;shirt&gt;") && html.contains("$12.50"), html);
        assertTrue(html.contains("$7.25") && !html.contains("$9.00"), "the contract price comes first");
        assertFalse(html.contains("SKU-2") || html.contains("SKU-4"), "only items, only red ones");
        String german = PageHost.get("RLProductSearchResult.jsp", "pagename", "RLProdPromoGWP", "searchTermName", "RED",
                "listsize", "10", "startindex", "0", "locale", "de_DE");
        // Under de_DE the amount uses a decimal comma and puts a no-break space before the
        // currency sign.
        assertTrue(german.contains(">12,50\u00a0$<") && german.contains(">7,25\u00a0$<"), german);
        // With nameType ANY, an entry matches if it has either word, and for the What page
        // products count too, so all four entries match. Start index 2 with size 2 shows the third
        // and fourth.
        String all = PageHost.get("RLProductSearchResult.jsp", "pagename", "RLProdPromoWhat", "searchTermName", "cap shirt",
                "nameType", "ANY", "listsize", "2", "pageSize", "2", "startindex", "2");
        // The count of 4 covers every match, while the page holds SKU-4 but not SKU-1; the ';'
        // limits the check to the checkbox name.
        assertTrue(all.contains("return 4;") && all.contains("SKU-4") && !all.contains("SKU-1;"), all);
        // A term that matches nothing must produce the empty-result message.
        assertTrue(PageHost.get("RLProductSearchResult.jsp", "pagename", "RLDiscountGWP", "searchTermName", "green",
                "listsize", "10").contains("No catalog entries match the search."));
    }

    @Test
    void searchDialogBuildsItsFormFromTheDialogFile() throws Exception {
        // XMLFile names the dialog definition the form is built from, and calCodeId must be passed
        // on as a hidden field.
        String html = PageHost.get("RLSearchDialogCriteria.jsp", "XMLFile", "RLPromotion.RLSearchDialog", "calCodeId", "5");
        assertTrue(html.contains("<input type=\"hidden\" name=\"calCodeId\" value=\"5\">"), html);
        assertTrue(html.contains("<option value=\"EQUAL\">Exactly</option>"), html);
        assertTrue(html.contains("parent.noSearchTerm = \"Enter a search term.\";"), html);
        assertTrue(html.contains("<div class=\"searchTitle\">Find catalog entries</div>"), html);
        // The hidden fields are expected before the search term input.
        assertTrue(html.indexOf("name=\"pageSize\"") < html.indexOf("name=\"searchTermName\""), "hidden fields first");
    }
}
