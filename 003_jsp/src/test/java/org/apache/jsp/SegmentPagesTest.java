/*
 * Renders the panels of the customer segment notebook through PageHost, over beans held in
 * HostData, and checks the HTML and script text they produce. Option lists come from
 * ResourceBundleDataBean property files. Each file's table maps a field name to a table whose
 * Options entry is an array of value and label rows, and options and propertyFile build those.
 * HostData is cleared after each test, so a panel fetched without its property file sees none.
 */
package org.apache.jsp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.tools.segmentation.SegmentAccountListDataBean;
import com.ibm.commerce.tools.segmentation.SegmentCountriesDataBean;
import com.ibm.commerce.tools.segmentation.SegmentDataBean;
import com.ibm.commerce.tools.segmentation.SegmentDefaultCurrencyDataBean;
import com.ibm.commerce.tools.segmentation.SegmentStatesDataBean;

import stubs.HostData;

/** The customer segment notebook's panels. */
class SegmentPagesTest {

    @AfterEach
    void clear() {
        HostData.clear();
    }

    @Test
    void amountPanelShowsTheStoresDefaultCurrencyAndLanguage() throws Exception {
        // The default currency is stored for store 7, matching the storeId parameter. langId -2
        // appears in the numberToCurrency call without quotes.
        SegmentDefaultCurrencyDataBean euro = new SegmentDefaultCurrencyDataBean();
        euro.setStoreId(7);
        euro.setDefaultCurrency("EUR");
        HostData.add(euro);
        String html = PageHost.get("AccountAmountPanel.jsp", "storeId", "7", "langId", "-2");
        assertTrue(html.contains("numberToCurrency(value, \"EUR\", -2)"), html);
        // The currency code follows the SIZE attribute after a CRLF, so the check depends on that
        // exact line ending.
        assertTrue(html.contains("SIZE=\"8\">\r\nEUR"), html);
        assertTrue(html.contains("<TITLE>Amount Spent</TITLE>"), html);
    }

    @Test
    void businessAndSizePanelsListTheOrgEntityOptions() throws Exception {
        Hashtable<String, Object> orgEntity = new Hashtable<String, Object>();
        // Each row is a value then a label, and each becomes a checkbox whose label follows on the
        // next line.
        orgEntity.put("businessType", options(new String[][] {{"R", "Retail"}, {"W", "Wholesale"}}));
        orgEntity.put("orgEntitySize", options(new String[][] {{"S", "Small"}, {"L"}}));
        HostData.add(propertyFile("OrgEntity", orgEntity));
        String business = PageHost.get("AccountBusinessPanel.jsp");
        assertTrue(business.contains("NAME=\"accountBusinesses\" TYPE=\"CHECKBOX\" VALUE=\"R\">\nRetail"), business);
        assertTrue(business.contains("VALUE=\"W\">\nWholesale"), business);
        // a short row ends the list: the rows before it stay
        String size = PageHost.get("AccountSizePanel.jsp");
        assertTrue(size.contains("NAME=\"accountSizeValues\" TYPE=\"CHECKBOX\" VALUE=\"S\">\nSmall"), size);
        assertFalse(size.contains("VALUE=\"L\""), size);
    }

    @Test
    void panelsWithoutTheStorePropertyFileShowNoOptions() throws Exception {
        // With HostData empty no property file is found, and each panel renders without a single
        // checkbox.
        assertFalse(PageHost.get("AccountBusinessPanel.jsp").contains("CHECKBOX"));
        assertFalse(PageHost.get("AccountSizePanel.jsp").contains("CHECKBOX"));
        assertFalse(PageHost.get("MaritalStatusPanel.jsp").contains("CHECKBOX"));
    }

    @Test
    void maritalStatusPanelListsTheUserRegistrationOptions() throws Exception {
        Hashtable<String, Object> registration = new Hashtable<String, Object>();
        // Marital status options come from the UserRegistration file, not from OrgEntity.
        registration.put("maritalStatus", options(new String[][] {{"M", "Married"}, {"S", "Single"}}));
        HostData.add(propertyFile("UserRegistration", registration));
        String html = PageHost.get("MaritalStatusPanel.jsp");
        assertTrue(html.contains("NAME=\"maritalStatusValues\" TYPE=\"CHECKBOX\" VALUE=\"M\">\nMarried"), html);
        assertTrue(html.contains("VALUE=\"S\">\nSingle"), html);
    }

    @Test
    void locationAndStatePanelsListEveryCountryAndState() throws Exception {
        // Countries and states go into JavaScript arrays in the order they were added, so France
        // and Quebec each sit at index 1.
        HostData.add(country("Canada", "CA"), country("France", "FR"), state("Ontario", "ON"), state("Quebec", "QC"));
        String location = PageHost.get("AccountLocationPanel.jsp");
        assertTrue(location.contains("allCountries[1].countryName = \"France\";"), location);
        assertTrue(location.contains("allCountries[1].countryAbbr = \"FR\";"), location);
        String states = PageHost.get("StatePanel.jsp");
        assertTrue(states.contains("allStates[0].stateName = \"Ontario\";"), states);
        assertTrue(states.contains("allStates[1].stateAbbr = \"QC\";"), states);
    }

    @Test
    void accountsPanelEscapesTheStoresAccountNames() throws Exception {
        SegmentAccountListDataBean accounts = new SegmentAccountListDataBean();
        accounts.setStoreId(3);
        accounts.setAccounts(new String[] {"Acme", "Say \"hi\"</script>"});
        HostData.add(accounts);
        String html = PageHost.get("AccountsPanel.jsp", "storeId", "3");
        assertTrue(html.contains("allAccounts[0] = \"Acme\";"), html);
        assertTrue(html.contains("allAccounts[1] = \"Say \\\"hi\\\"\\u003C/script>\";"), html);
        // Store 4 has no account list, so no array entries are written.
        assertFalse(PageHost.get("AccountsPanel.jsp", "storeId", "4").contains("allAccounts[0]"));
    }

    @Test
    void segmentsPanelListsOnlyTheStoresSegments() throws Exception {
        // Store 2's segment is skipped and store 1's keep their order, so the second store-1
        // segment takes index 1.
        HostData.add(segment(1, "Frequent buyers"), segment(2, "Elsewhere"), segment(1, "New \"customers\""));
        String html = PageHost.get("SegmentsPanel.jsp", "storeId", "1");
        assertTrue(html.contains("allSegments[0] = \"Frequent buyers\";"), html);
        assertTrue(html.contains("allSegments[1] = \"New \\\"customers\\\"\";"), html);
        assertFalse(html.contains("Elsewhere"), html);
    }

    @Test
    void numericPanelsUseTheLocaleAndTheirFieldNames() throws Exception {
        // de_DE picks the stylesheet folder.
        String credit = PageHost.get("AccountCreditPanel.jsp", "locale", "de_DE", "langId", "-3");
        assertTrue(credit.contains("/wcs/css/de_DE/tools.css"), credit);
        assertTrue(credit.contains("<TITLE>Credit Limit Used</TITLE>"), credit);
        String household = PageHost.get("HouseholdPanel.jsp");
        // The household select's options stop at 20.
        assertTrue(household.contains("<SELECT NAME=\"householdValue2\">"), household);
        assertTrue(household.contains("<OPTION VALUE=\"20\">20</OPTION>\n</SELECT>"), household);
        assertFalse(household.contains("VALUE=\"21\""), household);
        String orders = PageHost.get("OrdersPanel.jsp");
        assertTrue(orders.contains("alertDialog(\"The number of orders is not valid.\")"), orders);
        // The orders panel must not print null for a missing value.
        assertFalse(orders.contains(">null"), orders);
    }

    /**
     * Puts the rows under the key Options, the shape the panels read a field's choices from.
     */
    private static Hashtable<String, Object> options(String[][] rows) {
        Hashtable<String, Object> field = new Hashtable<String, Object>();
        field.put("Options", rows);
        return field;
    }

    /**
     * The file name is what panels look the file up by: OrgEntity or UserRegistration here.
     */
    private static ResourceBundleDataBean propertyFile(String name, Hashtable<String, Object> table) {
        ResourceBundleDataBean file = new ResourceBundleDataBean();
        file.setPropertyFileName(name);
        file.setPropertyHashtable(table);
        return file;
    }

    private static SegmentCountriesDataBean.Country country(String name, String abbr) {
        SegmentCountriesDataBean.Country country = new SegmentCountriesDataBean.Country();
        country.setName(name);
        country.setAbbr(abbr);
        return country;
    }

    private static SegmentStatesDataBean.State state(String name, String abbr) {
        SegmentStatesDataBean.State state = new SegmentStatesDataBean.State();
        state.setName(name);
        state.setAbbr(abbr);
        return state;
    }

    /**
     * SegmentsPanel filters on the store id set here.
     */
    private static SegmentDataBean segment(int storeId, String name) {
        SegmentDataBean segment = new SegmentDataBean();
        segment.setStoreId(storeId);
        segment.setSegmentName(name);
        return segment;
    }
}
