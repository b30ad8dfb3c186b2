/*
 * Renders the discount wizard and the electronic coupon wizard pages through PageHost, using data
 * beans placed in HostData, then checks the HTML and JavaScript text they produce. The helper
 * methods build category and coupon beans; coupon registers its bean in HostData itself, while
 * category leaves that to the caller. HostData is cleared after each test, so beans from one case
 * never reach another. PageHost.get returns a page's text and PageHost.status its status code,
 * where 500 marks requests the page cannot serve.
 */
package org.apache.jsp;

import static org.apache.jsp.PageTests.vector;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.Hashtable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.catalog.beans.CategoryDataBean;
import com.ibm.commerce.catalog.objects.CatalogGroupDescriptionAccessBean;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.tools.ecoupon.ECouponDetailsDataBean;
import com.ibm.commerce.tools.promotions.DiscountDetailsBean;

import stubs.HostData;

/** The discount wizard and the electronic coupon wizard. */
class CouponPagesTest {

    @AfterEach
    void clear() {
        HostData.clear();
    }

    /**
     * Builds a category of store 1 whose published flag is passed as text; the search test relies
     * on flag 0 to keep a category out of the results.
     */
    static CategoryDataBean category(String id, String code, String name, String published) {
        CatalogGroupDescriptionAccessBean description = new CatalogGroupDescriptionAccessBean();
        description.setName(name);
        description.setShortDescription("About " + name);
        description.setPublished(published);
        CategoryDataBean category = new CategoryDataBean();
        category.setCategoryId(id);
        category.setIdentifier(code);
        category.setDescription(description);
        category.setStoreId("1");
        return category;
    }

    /**
     * Registers the coupon before returning it, so callers can go on setting fields on the
     * returned bean before the page is fetched. The ampersand in the name tests escaping, and the
     * summary test expects Expired and a 20 in the currency call from the status E and the minimum
     * amount set here.
     */
    static ECouponDetailsDataBean coupon(String id, int condition) {
        ECouponDetailsDataBean coupon = new ECouponDetailsDataBean();
        coupon.setECouponId(id);
        coupon.setECouponName("Coupon & co");
        coupon.setECouponCurr("USD");
        coupon.setPromoStatus("E");
        coupon.setPurchaseConditionType(condition);
        coupon.setMinAmt("20");
        HostData.add(coupon);
        return coupon;
    }

    @Test
    void discountDetailsListRangesAndShopperGroups() throws Exception {
        DiscountDetailsBean discount = new DiscountDetailsBean();
        discount.setCalCodeId("3");
        discount.setCode("Spring <10>");
        discount.setCurrency("USD");
        // Two ranges, starting at 0 and 100, carry values 5 and 10; the page writes them into
        // JavaScript arrays indexed from 0, so the second range sits at index 1 and numRanges is
        // 2.
        discount.setRangeStartVector(vector("0", "100"));
        discount.setDiscountValueVector(vector("5", "10"));
        discount.setMemberGroupVector(vector("7"));
        discount.setMemberGroupNameVector(vector("Gold & co"));
        // Dates are passed as timestamp text and printed in the request's locale: the default
        // gives 5/1/26, and de_DE gives 01.05.26.
        discount.setStartDate("2026-05-01 00:00:00");
        discount.setEndDate("2026-06-30 00:00:00");
        HostData.add(discount);
        String html = PageHost.get("DiscountDetailsDialog.jsp", "calCodeId", "3");
        assertTrue(html.contains("rangeFromArray[1] = eval(100);") && html.contains("dValueArray[1]= eval(10);"), html);
        assertTrue(html.contains("var numRanges = eval(2);"), html);
        assertTrue(html.contains("<I>Gold &amp; co</I>") && html.contains("<I>Spring &lt;10&gt;</I>"), html);
        assertTrue(html.contains("<I>5/1/26</TD>") && html.contains("<I>6/30/26</I>"), html);
        String german = PageHost.get("DiscountDetailsDialog.jsp", "calCodeId", "3", "locale", "de_DE");
        assertTrue(german.contains("<I>01.05.26</TD>") && german.contains("<I>30.06.26</I>"), german);
        // A calCodeId that HostData does not hold makes the page fail with 500 instead of showing
        // an empty dialog.
        assertEquals(500, PageHost.status("DiscountDetailsDialog.jsp", "calCodeId", "404"), "unknown discount");
    }

    @Test
    void wizardPanelsWorkInTheRequestsLanguage() throws Exception {
        // langId -6 must reach the generated script calls, so that number parsing and currency
        // formatting in the browser use the request's language.
        assertTrue(PageHost.get("DiscountWizardOrderLevel.jsp", "langId", "-6").contains("numberToCurrency(oNet,fCurr,\"-6\")"));
        assertTrue(PageHost.get("DiscountWizardRanges_Add.jsp", "langId", "-6").contains("strToInteger(trim(document.f1.rangefrom.value),\"-6\")"));
        String categoryValue = PageHost.get("eCouponCategoryValue.jsp", "langId", "-6");
        assertTrue(categoryValue.contains("\"-6\""), categoryValue);
        // the row loops call removeIndex for a saved checked row; its counter must not be theirs
        assertTrue(categoryValue.contains("for(var i=0 ; i < pArray.length"), categoryValue);
        // The locale picks the stylesheet folder.
        assertTrue(PageHost.get("eCouponDescription.jsp", "locale", "fr_FR").contains("/wcs/css/fr_FR/tools.css"));
        // The common fragment must not write an opening HTML tag of its own.
        assertFalse(PageHost.get("eCouponCommon.jsp").contains("<HTML"));
    }

    @Test
    void categoryFindPanelRefillsTheSearchEscaped() throws Exception {
        // The search value a"b must come back inside a JavaScript string with its quote
        // backslash-escaped, and the absent srName must come back as an empty string.
        String html = PageHost.get("eCouponCategoryFindPanel.jsp", "srSku", "a\"b", "srSkuType", "0");
        assertTrue(html.contains("document.categorySearchForm.srSku.value = \"a\\\"b\";"), html);
        assertTrue(html.contains("document.categorySearchForm.srName.value = \"\";"), html);
    }

    @Test
    void categorySearchListsThePublishedMatchesOfAPage() throws Exception {
        HostData.add(category("20", "SHIRTS", "Shirts <all>", "1"), category("21", "SHIRTS-OLD", "Old shirts", "0"),
                category("22", "SHIRTS-RED", "Red shirts", "1"), category("23", "CAPS", "Caps", "1"));
        // srSkuType 0 matches codes against the text regardless of case, so SHIRTS and SHIRTS-RED
        // match, while the unpublished SHIRTS-OLD and the non-matching CAPS do not. The result
        // size is therefore 2, but listsize 1 shows only SHIRTS.
        String html = PageHost.get("eCouponCategorySearch.jsp", "srSku", "shirts", "srSkuType", "0", "srName", "",
                "srNameType", "0", "srShort", "", "srShortType", "0", "startindex", "0", "listsize", "1");
        assertTrue(html.contains("parent.setResultssize(2);"), html);
        assertTrue(html.contains("NAME=\"SHIRTS\"") && html.contains("Shirts &lt;all&gt;"), html);
        assertFalse(html.contains("SHIRTS-RED") || html.contains("SHIRTS-OLD") || html.contains("CAPS"), html);
        // srSkuType 1 asks for the exact code, so only SHIRTS-RED matches.
        String exact = PageHost.get("eCouponCategorySearch.jsp", "srSku", "shirts-red", "srSkuType", "1", "srName", "",
                "srNameType", "0", "srShort", "", "srShortType", "0", "startindex", "0", "listsize", "10");
        assertTrue(exact.contains("SHIRTS-RED") && exact.contains("parent.setResultssize(1);"), exact);
        // Without the match type parameters the page fails with 500.
        assertEquals(500, PageHost.status("eCouponCategorySearch.jsp", "srSku", "x", "startindex", "0", "listsize", "10"), "no match types");
    }

    @Test
    void categorySearchKeepsToTheStorePathAndLeavesOutDeletedCategories() throws Exception {
        StoreAccessBean store = new StoreAccessBean();
        store.setStoreId("1");
        // The store's catalog path reaches store 7, so SHARED is listed beside store 1's OWN.
        // Store 2's category and the one marked for delete are left out, which gives 2 results.
        store.setStorePaths(Collections.singletonMap("com.ibm.commerce.catalog", new Integer[] {7}));
        CategoryDataBean shared = category("31", "SHARED", "Shared", "1");
        shared.setStoreId("7");
        CategoryDataBean other = category("32", "OTHER", "Other", "1");
        other.setStoreId("2");
        CategoryDataBean deleted = category("33", "DELETED", "Deleted", "1");
        deleted.setMarkForDelete("1");
        HostData.add(store, category("30", "OWN", "Own", "1"), shared, other, deleted);
        String html = PageHost.get("eCouponCategorySearch.jsp", "srSku", "", "srSkuType", "0", "srName", "", "srNameType", "0",
                "srShort", "", "srShortType", "0", "startindex", "0", "listsize", "10");
        assertTrue(html.contains("parent.setResultssize(2);") && html.contains("NAME=\"OWN\"") && html.contains("NAME=\"SHARED\""), html);
    }

    @Test
    void summaryShowsTheCouponsConditionAndAmounts() throws Exception {
        ECouponDetailsDataBean order = coupon("4", 1);
        // With condition type 1 the summary shows the percentage, 15.0 printed as 15, and the date
        // range as 5/1/26 and 6/30/26.
        order.setOrderPercentageAmt("15.0");
        order.setHasDateTimeRange(true);
        order.setStartDate(Timestamp.valueOf("2026-05-01 00:00:00"));
        order.setEndDate(Timestamp.valueOf("2026-06-30 00:00:00"));
        String html = PageHost.get("eCouponSummary.jsp", "eCouponId", "4");
        assertTrue(html.contains("<I>15</I>") && html.contains("<I>Coupon &amp; co</I>"), html);
        assertTrue(html.contains("numberToCurrency(\"20\",\"USD\",\"-1\")") && html.contains("Expired"), html);
        assertTrue(html.contains("5/1/26") && html.contains("6/30/26"), html);
        ECouponDetailsDataBean products = coupon("5", 0);
        // With condition type 0 the summary lists products instead: one row, SKU-9, checked by its
        // index 0, and 12.5 shown as 12.
        Hashtable<String, String> shirt = new Hashtable<String, String>();
        shirt.put("productSKU", "SKU-9");
        shirt.put("qty", "3");
        products.setProduct(vector(shirt));
        products.setCheckedProducts(vector("0"));
        products.setProductPercentageAmt("12.5");
        String list = PageHost.get("eCouponSummary.jsp", "eCouponId", "5");
        assertTrue(list.contains("SKU-9") && list.contains("<I>12</I>"), list);
    }

    @Test
    void productListTakesItsFormAndTitleFromTheActionFile() throws Exception {
        // The ActionXMLFile supplies the form name and the title; without it the page fails with
        // 500.
        String html = PageHost.get("eCouponWizardProduct.jsp", "ActionXMLFile", "eCoupon.eCouponWizardProduct");
        assertTrue(html.contains("<FORM NAME=\"eCouponProductForm\">") && html.contains("<TITLE>Products of the coupon</TITLE>"), html);
        assertEquals(500, PageHost.status("eCouponWizardProduct.jsp"), "no action file");
    }
}
