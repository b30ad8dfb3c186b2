/*
 * Renders store operation pages through PageHost over beans placed in HostData; each bean is a new
 * instance filled by PageTests.with from name/value pairs. store adds store 1 with member 7000 and
 * the currencies USD and CAD, which the inventory and package pages read. PageTests.contains
 * checks a list of snippets against the page text, and HostData is cleared after each test.
 */
package org.apache.jsp;

import static org.apache.jsp.PageTests.contains;
import static org.apache.jsp.PageTests.with;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.beans.ErrorDataBean;
import com.ibm.commerce.catalog.objects.AttributeTypeAccessBean;
import com.ibm.commerce.common.objects.QuantityUnitDescriptionAccessBean;
import com.ibm.commerce.common.objects.QuantityUnitMapAccessBean;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.fulfillment.beans.ShipModeDataBean;
import com.ibm.commerce.inventory.beans.ItemInventoryDataBean;
import com.ibm.commerce.inventory.beans.PackageShipDetailDataBean;
import com.ibm.commerce.inventory.beans.VendorDataBean;
import com.ibm.commerce.scheduler.objects.ApplicationTypeAccessBean;
import com.ibm.commerce.scheduler.objects.SchedulerAccessBean;
import com.ibm.commerce.scheduler.objects.UrlRegistryAccessBean;
import com.ibm.commerce.utf.objects.PAttributeAccessBean;
import com.ibm.commerce.utf.objects.PAttributeDescAccessBean;

import stubs.HostData;

/** Inventory receipt, package details, the scheduler's add page, tax categories and the attribute change dialog. */
class StoreOperationsPagesTest {

    @AfterEach
    void clear() {
        HostData.clear();
    }

    private static void store() throws Exception {
        HostData.add(with(new StoreAccessBean(), "storeId", "1", "memberId", "7000", "supportedCurrencies", new String[] {"USD", "CAD"}));
    }

    @Test
    void adHocReceiptShowsTheItemsInventoryTheStoresVendorsAndCurrencies() throws Exception {
        store();
        // Item 55 at center 3 has 42 available. Vendors 8 and 9 belong to store 1 and vendor 10 to
        // store 2, so the page lists [8, 9] and leaves out Elsewhere.
        HostData.add(with(new ItemInventoryDataBean(), "itemSpcId", "55", "storeId", "1", "fulfillmentCenterId", "3", "qtyAvailable", "42"),
                with(new VendorDataBean(), "vendorId", "8", "vendorName", "Acme & Sons", "storeentId", "1", "languageId", "-1"),
                with(new VendorDataBean(), "vendorId", "9", "vendorName", "Bolt Ltd", "storeentId", "1", "languageId", "-1"),
                with(new VendorDataBean(), "vendorId", "10", "vendorName", "Elsewhere", "storeentId", "2", "languageId", "-1"));
        String html = PageHost.get("AdHocReceiveInventoryDialog.jsp", "itemSpcId", "55", "fulfillmentCenterId", "3", "uOM", "C62");
        contains(html, "parent.formatInteger(42", "[8, 9]", "Acme &amp; Sons", "Bolt Ltd", "\"CAD\"", "tooBig = \"no\"");
        assertFalse(html.contains("Elsewhere"), html);
        // With no inventory held for item 56, the page writes tooBig = "yes" instead of "no".
        contains(PageHost.get("AdHocReceiveInventoryDialog.jsp", "itemSpcId", "56", "fulfillmentCenterId", "3"), "tooBig = \"yes\"");
    }

    @Test
    void packageDetailShowsThePackageItsShipModesAndConvertibleUnits() throws Exception {
        store();
        // The weight abc is not a number, so the script starts nWeight at 0. The LBR to KGM map
        // makes LBR appear as a unit, and the package id and the order number O'1 test HTML and
        // JavaScript escaping.
        HostData.add(with(new PackageShipDetailDataBean(), "manifestId", "12", "ffmCenterId", "3", "storeentId", "1", "packageId", "PK<1>",
                        "shipModeId", "2", "setCcurr", "USD", "shippingCosts", "7.50", "trackingId", "TRK-9", "weight", "abc",
                        "weightMeasure", "KGM", "dateShipped", "2026-03-04 10:00:00"),
                with(new ShipModeDataBean(), "shipModeId", "1", "carrier", "Post", "storeentId", "1", "languageId", "-1"),
                with(new ShipModeDataBean(), "shipModeId", "2", "carrier", "Courier", "storeentId", "1", "languageId", "-1"),
                with(new QuantityUnitMapAccessBean(), "quantityUnitIdFrom", "LBR", "quantityUnitIdTo", "KGM"),
                with(new QuantityUnitDescriptionAccessBean(), "quantityUnitId", "KGM", "languageId", "-1", "description", "Kilogram"));
        String html = PageHost.get("PackageChangeDetail.jsp", "manifestId", "12", "fulfillmentCenterId", "3", "orderNumber", "O'1");
        contains(html, "PK&lt;1&gt;", "TRK-9", "7.50", "Courier", "Post", "Kilogram", "LBR", "2026", "O\\'1", "var nWeight = 0;");
        // For a manifest not in HostData the package id field is empty, but the ship modes are
        // still listed.
        contains(PageHost.get("PackageChangeDetail.jsp", "manifestId", "13", "fulfillmentCenterId", "3"), "VALUE =\"\" NAME=PDPACKAGEID", "Courier");
    }

    @Test
    void schedulerAddOffersTheRegisteredCommandsAndEditsAJob() throws Exception {
        // Commands registered for store 1 and store 0 are offered, store 2's is not. The job's
        // query string holds & and quotes to test escaping in the edit form.
        HostData.add(with(new UrlRegistryAccessBean(), "url", "StoreCatalogDisplay", "storeId", "1"),
                with(new UrlRegistryAccessBean(), "url", "CleanJob", "storeId", "0"),
                with(new UrlRegistryAccessBean(), "url", "OtherStoreJob", "storeId", "2"),
                with(new ApplicationTypeAccessBean(), "applicationType", "broadcast"),
                with(new ApplicationTypeAccessBean(), "applicationType", "default"),
                with(new SchedulerAccessBean(), "jobRefNum", "77", "pathInfo", "CleanJob", "queryString", "a=1&b=\"2\"",
                        "start", "2026-05-06 07:08:00", "host", "localhost", "interval", "3600", "attempts", "2", "delay", "60",
                        "sequence", "1", "priority", "3", "applicationType", "default", "userReferenceNumber", "Nightly"));
        // pathInfo preselects CleanJob in the command list.
        String add = PageHost.get("SchedulerAdd.jsp", "pathInfo", "CleanJob");
        contains(add, "<option value='CleanJob' SELECTED>", "<option value='StoreCatalogDisplay' >", "broadcast");
        assertFalse(add.contains("OtherStoreJob"), add);
        // jobId 77 loads that job, with its start shown as 07:08 and its application type default
        // selected; an unknown job fails with 500.
        String edit = PageHost.get("SchedulerAdd.jsp", "jobId", "77");
        contains(edit, "a=1&amp;b=&quot;2&quot;", "Nightly", "07:08", "jobId=77", "<option value='default' SELECTED>");
        assertEquals(500, PageHost.status("SchedulerAdd.jsp", "jobId", "404"));
    }

    @Test
    void schedulerAddGoesBackAfterAnAddUnlessTheCommandLeftAnError() throws Exception {
        // With RESULTPAGE YES and no ErrorDataBean the page goes back. With one, it shows the
        // message in a dialog, single quotes escaped, and stays.
        contains(PageHost.get("SchedulerAdd.jsp", "RESULTPAGE", "YES"), "top.goBack();");
        HostData.add(with(new ErrorDataBean(), "message", "Job 'x' was not added"));
        String failed = PageHost.get("SchedulerAdd.jsp", "RESULTPAGE", "YES");
        contains(failed, "alertDialog('Job \\'x\\' was not added');");
        assertFalse(failed.contains("top.goBack();"), failed);
    }

    @Test
    void taxCategoriesWriteTheLabelsForScripts() throws Exception {
        // The en_US locale selects the label texts written out for the scripts.
        contains(PageHost.get("TaxCategoriesMLS.jsp", "locale", "en_US"), "Enter the category names in each language.", "Tax categories");
    }

    @Test
    void attributeChangeDialogShowsTheAttributeAndTheTypes() throws Exception {
        // The dialog is expected to print store 0's member id, -2001. Attribute 4 has a name with
        // angle brackets and a description with quotes to test escaping, and INTEGER is listed as
        // an unselected type.
        HostData.add(with(new StoreAccessBean(), "storeId", "0", "memberId", "-2001"),
                with(new PAttributeAccessBean(), "PAttributeId", "4", "name", "Colour <hue>", "attrTypeId", "STRING", "encryptFlag", "1"),
                with(new PAttributeDescAccessBean(), "PAttributeId", "4", "languageId", "-1", "shortDesc", "The 'colour'"),
                with(new AttributeTypeAccessBean(), "attributeType_id", "STRING"),
                with(new AttributeTypeAccessBean(), "attributeType_id", "INTEGER"));
        String html = PageHost.get("utf_pAttribute_change_dialog.jsp", "attr_id", "4");
        contains(html, "Colour &lt;hue&gt;</I>", "The &#39;colour&#39;", "-2001", "<OPTION VALUE=\"INTEGER\" >");
        // An unknown attribute id fails with 500.
        assertEquals(500, PageHost.status("utf_pAttribute_change_dialog.jsp", "attr_id", "404"));
    }
}
