package org.apache.jsp;

import static org.apache.jsp.PageTests.contains;
import static org.apache.jsp.PageTests.with;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.base.objects.ServerJDBCHelperAccessBean;
import com.ibm.commerce.beans.ErrorDataBean;
import com.ibm.commerce.catalog.beans.CatalogEntryConfigurationDataBean;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.catalog.beans.CatalogEntryDescriptionDataBean;
import com.ibm.commerce.catalog.objects.CatalogAccessBean;
import com.ibm.commerce.catalog.objects.CatalogDescriptionAccessBean;
import com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupDescriptionAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupProductSetRelAccessBean;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.fulfillment.objects.CalculationCodeAccessBean;
import com.ibm.commerce.fulfillment.objects.CatalogEntryCalculationCodeAccessBean;
import com.ibm.commerce.inventory.beans.ItemSearchResultDataBean;
import com.ibm.commerce.ras.ECMessage;
import com.ibm.commerce.tools.catalog.beans.CatalogListDataBean;
import com.ibm.commerce.tools.catalog.beans.ItemDataBean;
import com.ibm.commerce.tools.catalog.beans.PricingDataBean;
import com.ibm.commerce.tools.catalog.util.RangePricing;

import stubs.HostData;

/** The catalog tools: search dialog, upload, category pages, entry details, shipping codes, find results, update table, prices. */
class CatalogPagesTest {

    @AfterEach
    void clear() throws Exception {
        HostData.clear();
        sql("DELETE FROM catgpenrel", "DELETE FROM catgrpdesc");
    }

    private static void sql(String... statements) throws Exception {
        Connection connection = ServerJDBCHelperAccessBean.connect();
        try {
            Statement statement = connection.createStatement();
            for (String sql : statements) {
                statement.executeUpdate(sql);
            }
        } finally {
            connection.close();
        }
    }

    private static void store(String storeType) throws Exception {
        HostData.add(with(new StoreAccessBean(), "storeId", "1", "storeType", storeType, "masterCatalogId", "10",
                "memberId", "7000", "languageId", -1));
        HostData.add(with(new CatalogAccessBean(), "catalogReferenceNumber", "10", "storeId", "1"));
    }

    private static CatalogEntryDescriptionAccessBean description(String entry, String name) throws Exception {
        return with(new CatalogEntryDescriptionAccessBean(), "catalogEntryReferenceNumber", entry, "language_id", "-1",
                "name", name, "shortDescription", "Short " + name, "published", "1");
    }

    @Test
    void searchDialogListsTheStoresCatalogsAndSelectsTheOneAsked() throws Exception {
        store("B2C");
        HostData.add(with(new CatalogAccessBean(), "catalogReferenceNumber", "20", "storeId", "1"),
                with(new CatalogAccessBean(), "catalogReferenceNumber", "30", "storeId", "2"),
                with(new CatalogDescriptionAccessBean(), "catalogReferenceNumber", "10", "language_id", "-1", "name", "Master"),
                with(new CatalogDescriptionAccessBean(), "catalogReferenceNumber", "20", "language_id", "-1", "name", "Sales"));
        String html = PageHost.get("CatEntrySearchDialog.jsp", "catID", "20", "actionEP", "PLU");
        contains(html, "Master", "Sales", "Products to update");
        assertTrue(Pattern.compile("VALUE=\"20\"\\s*SELECTED").matcher(html).find(), html);
        assertFalse(html.contains("VALUE=\"30\""), html);
    }

    @Test
    void uploadShowsTheGenericErrorsParameter() throws Exception {
        HostData.add(with(new ErrorDataBean(), "messageKey", "_ERR_GENERIC", "ECMessage", new ECMessage(1, "_ERR_GENERIC", null),
                "message", "generic", "messageParam", new String[] {"Bad file <x.csv>"}));
        contains(PageHost.get("CatalogUpload.jsp"), "Bad file \\x3Cx.csv\\x3E");
        HostData.clear();
        contains(PageHost.get("CatalogUpload.jsp", "success", "y"), "The catalog file was uploaded.");
    }

    @Test
    void categoryFindCriteriaWritesTheLanguageAndCurrencyFormats() throws Exception {
        String html = PageHost.get("CategoryFindCriteria.jsp", "langId", "-2");
        contains(html, "currencyFormats[\"JPY\"] = {code: \"JPY\", decimalPlaces: 0}", "-2");
    }

    @Test
    void categoryGeneralShowsTheCategoryAndItsProductSetInTheMasterCatalog() throws Exception {
        store("B2B");
        HostData.add(with(new CatalogGroupAccessBean(), "catalogGroupReferenceNumber", "5", "identifier", "TOOLS"),
                with(new CatalogGroupDescriptionAccessBean(), "catalogGroupReferenceNumber", "5", "language_id", "-1",
                        "name", "Hand \"tools\"", "shortDescription", "For hands", "published", "1"),
                with(new CatalogGroupProductSetRelAccessBean(), "catalogGroupId", "5", "catalogId", "99", "productSetId", "66"),
                with(new CatalogGroupProductSetRelAccessBean(), "catalogGroupId", "5", "catalogId", "10", "productSetId", "77"));
        String html = PageHost.get("CategoryGeneral.jsp", "categoryId", "5");
        contains(html, "this.code = \"TOOLS\"", "Hand \\\"tools\\\"", "this.contracts = \"true\"", "this.ps_id = \"77\"");
    }

    @Test
    void itemDetailShowsTheItemAndItsDescription() throws Exception {
        HostData.add(with(new ItemDataBean(), "catalogEntryReferenceNumber", "100", "partNumber", "SKU-1", "memberId", "7000",
                "lastUpdate", "2026-01-02 03:04:05", "onAuction", "1", "buyable", "1", "startYear", "2026", "endYear", "2027"),
                description("100", "Drill <big>"));
        String html = PageHost.get("ItemDetail.jsp", "itemrfnbr", "100", "langId", "-1");
        contains(html, "SKU-1", "Drill \\x3Cbig\\x3E", "1/2/26", "2027");
    }

    @Test
    void itemShippingSplitsTheStoresCodesIntoSelectedAndAvailable() throws Exception {
        HostData.add(with(new CalculationCodeAccessBean(), "calculationCodeId", "1", "storeEntityId", "1", "calculationUsageId", "-2", "code", "Ground"),
                with(new CalculationCodeAccessBean(), "calculationCodeId", "2", "storeEntityId", "1", "calculationUsageId", "-2", "code", "Air's"),
                with(new CalculationCodeAccessBean(), "calculationCodeId", "3", "storeEntityId", "1", "calculationUsageId", "-1", "code", "Tax"),
                with(new CatalogEntryCalculationCodeAccessBean(), "catalogEntryId", "100", "calculationCodeId", "2"));
        String html = PageHost.get("ItemShipping.jsp", "storeId", "1", "itemrfnbr", "100");
        contains(html, "stData.selectedSize = 1;", "stInfo1[0] = new ShippingInfo(\"1\", \"Ground\"",
                "stInfo2[0] = new ShippingInfo(\"2\", \"Air\\u0027s\"");
        assertFalse(html.contains("Tax"), html);
    }

    @Test
    void kitDetailCreatesAMissingDescriptionAndShowsTheConfigurator() throws Exception {
        HostData.add(with(new CatalogEntryDataBean(), "catalogEntryReferenceNumber", "200", "type", "DynamicKitBean",
                "partNumber", "KIT-9", "onAuction", "0", "buyable", "1"),
                with(new CatalogEntryConfigurationDataBean(), "dataBeanKeyCatalogEntryId", "200", "url", "http://cfg/?a='1'"));
        String html = PageHost.get("KitPanelDetail.jsp", "productrfnbr", "200", "langId", "-1");
        contains(html, "KIT-9", "http://cfg/?a=\\'1\\'", "DynamicKitBean");
        assertEquals(1, HostData.select(CatalogEntryDescriptionAccessBean.class, "catalogEntryReferenceNumber", "200").size());
    }

    @Test
    void productDetailShowsTheProductsTypeAndName() throws Exception {
        HostData.add(with(new CatalogEntryDataBean(), "catalogEntryReferenceNumber", "300", "type", "ProductBean",
                "partNumber", "P-3", "onAuction", "0", "buyable", "0"), description("300", "Saw"));
        String html = PageHost.get("ProductDetail.jsp", "productrfnbr", "300", "langId", "-1");
        contains(html, "P-3", "Saw", "ProductBean");
    }

    private static void products() throws Exception {
        String[][] rows = {{"1", "B-2", "Bolt"}, {"2", "A-1", "Anvil"}, {"3", "C-3", "Clamp"}};
        for (String[] row : rows) {
            HostData.add(with(new CatalogListDataBean(), "catalogEntryID", Long.valueOf(row[0]), "storeID", "1",
                    "catalogEntryType", "Product", "languageID", "-1", "partNumber", row[1], "name", row[2], "shortDescription", "A " + row[2],
                    "categoryName", "Hardware", "numOfSKUs", Integer.valueOf(row[0])));
        }
    }

    private static String findResults(String... more) throws Exception {
        String[] parameters = {"ActionXMLFile", "catalog.productListActions", "listsize", "2", "orderby", "CATENTDESC.NAME"};
        String[] all = java.util.Arrays.copyOf(parameters, parameters.length + more.length);
        System.arraycopy(more, 0, all, parameters.length, more.length);
        return PageHost.get("ProductFindResults.jsp", all);
    }

    @Test
    void productFindResultsListsThePageSortedAsAsked() throws Exception {
        products();
        String html = findResults("startindex", "0");
        contains(html, "SIZE=\"3\"", "Anvil", "Bolt");
        assertTrue(html.indexOf("Anvil") < html.indexOf("Bolt"), html);
        assertFalse(html.contains("Clamp"), html);
    }

    @Test
    void productFindResultsPagesAndFiltersByName() throws Exception {
        products();
        String second = findResults("startindex", "2");
        contains(second, "Clamp");
        assertFalse(second.contains("Anvil"), second);
        String found = findResults("startindex", "0", "ProductName", "an", "nameLike", "true");
        contains(found, "Anvil", "SIZE=\"1\"");
        assertEquals(500, PageHost.status("ProductFindResults.jsp", "ActionXMLFile", "catalog.productListActions"));
    }

    @Test
    void productSearchListsTheMatchingItems() throws Exception {
        HostData.add(with(new ItemSearchResultDataBean(), "itemSpcId", "1", "partNumber", "DR-1", "shortDescription", "Drill & bit",
                "storeentId", "1", "languageId", "-1"),
                with(new ItemSearchResultDataBean(), "itemSpcId", "2", "partNumber", "SW-1", "shortDescription", "Saw",
                        "storeentId", "1", "languageId", "-1"));
        String html = PageHost.get("ProductSearch.jsp", "srSku", "dr", "startindex", "0", "listsize", "10");
        contains(html, "DR-1", "Drill &amp; bit");
        assertFalse(html.contains("SW-1"), html);
    }

    @Test
    void productUpdateDetailWritesTheCategorysEntriesWithTheirCategoryNameFromSql() throws Exception {
        store("B2C");
        HostData.add(with(new CatalogGroupAccessBean(), "catalogGroupReferenceNumber", "5"),
                with(new CatalogEntryDataBean(), "catalogEntryReferenceNumber", "100", "type", "ProductBean", "partNumber", "P/100",
                        "memberId", "7000"), description("100", "Hammer"),
                with(new CatalogEntryDataBean(), "catalogEntryReferenceNumber", "101", "type", "ItemBean", "partNumber", "I-101",
                        "memberId", "7000"));
        sql("INSERT INTO catgrpdesc (language_id, catgroup_id, name) VALUES (-1, 5, 'Tools')",
                "INSERT INTO catgpenrel (catgroup_id, catalog_id, catentry_id) VALUES (5, 10, 100)",
                "INSERT INTO catgpenrel (catgroup_id, catalog_id, catentry_id) VALUES (5, 10, 101)");
        String html = PageHost.get("ProductUpdateDetail.jsp", "catgroupID", "5", "menuXML", "catalog.ProductUpdateMenu");
        contains(html, "data[1].partNumber   = 'P\\/100'", "data[1].DOIOWN = true", "data[1].name             = 'Hammer'",
                "data[1].category   = 'Tools'", "data[1].categoryID = '5'");
        assertFalse(html.contains("I-101"), html);
    }

    @Test
    void missingRecordsEndInTheErrorPageOrEmptyFields() throws Exception {
        assertEquals(500, PageHost.status("ItemDetail.jsp", "itemrfnbr", "404", "langId", "-1"));
        assertEquals(500, PageHost.status("pricingDialog.jsp", "refNum", "404"));
        contains(PageHost.get("CategoryGeneral.jsp", "categoryId", "404"), "this.code = \"\"", "this.contracts = \"false\"");
    }

    @Test
    void productUpdateDetailSearchesEntriesBySku() throws Exception {
        store("B2C");
        HostData.add(with(new CatalogEntryDataBean(), "catalogEntryReferenceNumber", "100", "type", "ProductBean", "partNumber", "HAM-1",
                "memberId", "1", "description", with(new CatalogEntryDescriptionDataBean(), "name", "Hammer", "published", "1"), "storeId", "1"),
                with(new CatalogEntryDataBean(), "catalogEntryReferenceNumber", "104", "type", "ProductBean", "partNumber", "HAM-4",
                        "memberId", "1", "description", with(new CatalogEntryDescriptionDataBean(), "published", "1"), "storeId", "2"),
                with(new CatalogEntryDataBean(), "catalogEntryReferenceNumber", "101", "type", "ProductBean", "partNumber", "SAW-1", "memberId", "1"),
                with(new CatalogEntryDataBean(), "catalogEntryReferenceNumber", "102", "type", "ItemBean", "partNumber", "HAM-2", "memberId", "1"),
                with(new CatalogEntryDataBean(), "catalogEntryReferenceNumber", "103", "type", "ProductBean", "partNumber", "HAM-3",
                        "memberId", "1", "description", with(new CatalogEntryDescriptionDataBean(), "published", "0")));
        String html = PageHost.get("ProductUpdateDetail.jsp", "searchType", "product", "sku", "ham", "skuOp", "LIKE",
                "searchProduct", "true", "CEpublished", "true", "menuXML", "catalog.ProductUpdateMenu", "storeId", "1");
        contains(html, "'HAM-1'");
        assertFalse(html.contains("SAW-1") || html.contains("HAM-2") || html.contains("HAM-3") || html.contains("HAM-4"), html);
        // going back to the page without a search type
        assertEquals(200, PageHost.status("ProductUpdateDetail.jsp", "actionEP", "GO_BACK", "menuXML", "catalog.ProductUpdateMenu"));
    }

    @Test
    void pricingDialogWritesEachStoresRangesTheRequestStoreFirst() throws Exception {
        Hashtable<String, BigDecimal> prices = new Hashtable<String, BigDecimal>();
        prices.put("USD", new BigDecimal("9.99"));
        RangePricing range = with(new RangePricing(), "startingNumberOfUnits", Double.valueOf(5), "currencyPrices", prices);
        HostData.add(with(new PricingDataBean(), "refNum", "100", "storeId", "2", "productName", "Other", "preferredCurrency", "EUR",
                "storeCurrencies", new String[] {"EUR"}, "priceRanges", new RangePricing[0]),
                with(new PricingDataBean(), "refNum", "100", "storeId", "1", "productName", "Hammer", "productSKU", "H-1",
                        "preferredCurrency", "USD", "storeCurrencies", new String[] {"USD", "CAD"}, "priceRanges", new RangePricing[] {range}));
        String html = PageHost.get("pricingDialog.jsp", "refNum", "100");
        contains(html, "9.99", "5.0", "Hammer", "Other", "storeCurrencies.length]='EUR'");
        assertTrue(html.indexOf("Hammer") < html.indexOf("Other"), html);
    }
}
