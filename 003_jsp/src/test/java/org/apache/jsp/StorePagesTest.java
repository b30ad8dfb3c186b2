/*
 * Tests the store pages. Each test registers beans in HostData, most of them made by the local
 * helpers for stores, descriptions, addresses and publish records, then requests pages through
 * PageHost and checks the HTML. The store type test sends cookies by installing a default
 * CookieHandler, which HttpURLConnection asks for headers on every request in the process. After
 * each test, HostData is cleared and the handler is reset, so neither records nor cookies carry
 * into the next test.
 */
package org.apache.jsp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.beans.ErrorDataBean;
import com.ibm.commerce.common.beans.StoreDataBean;
import com.ibm.commerce.common.objects.StoreAddressAccessBean;
import com.ibm.commerce.common.objects.StoreEntityAccessBean;
import com.ibm.commerce.common.objects.StoreEntityDescriptionAccessBean;
import com.ibm.commerce.ras.ECMessage;
import com.ibm.commerce.tools.devtools.databeans.ErrorDocBean;
import com.ibm.commerce.tools.devtools.publish.databeans.PublishRecord;
import com.ibm.commerce.tools.devtools.publish.databeans.StoreArchiveListDataBean;
import com.ibm.commerce.tools.devtools.publish.databeans.StorePublishParametersDataBean;
import com.ibm.commerce.tools.devtools.sar.registry.SampleSar;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

import stubs.HostData;

/** Store profile, publishing, store creation wizard, open and close, broadcast and statistics logon pages. */
class StorePagesTest {

    @AfterEach
    void clear() {
        HostData.clear();
        // The default handler is JVM-wide; leaving it set would send this test's cookies with
        // every later request.
        CookieHandler.setDefault(null);
    }

    @Test
    void contactAndLocationPanelsShowTheStoresAddresses() throws Exception {
        // Store 5's description points its contact address to 30 and its location address to 31,
        // matching the two address records.
        HostData.add(description("5", "Shop", 30, 31), address("30", "1 King \"St\"", "Toronto"), address("31", "9 Rue", "Paris"));
        String contact = PageHost.get("Contact.jsp", "storeId", "5");
        // The quotes in the street must be backslash-escaped inside the script string.
        assertTrue(contact.contains("addressData.address1 = \"1 King \\\"St\\\"\";"), contact);
        assertTrue(contact.contains("addressData.city = \"Toronto\";"), contact);
        // Location is expected to show address 31, so it reads the location id and not the contact
        // id.
        String location = PageHost.get("Location.jsp", "storeId", "5", "locale", "fr_FR");
        assertTrue(location.contains("addressData.city = \"Paris\";"), location);
    }

    @Test
    void storeWithoutDescriptionOrAddressShowsAnEmptyProfile() throws Exception {
        // Contact address 99 has no record and the location is null. Store 7 has no description at
        // all, yet its form must still render, with a zipcode field.
        HostData.add(description("6", "Shop", 99, null));
        // an address id without its record is an error the page reports; a store without a description has no address
        assertEquals(500, PageHost.status("Contact.jsp", "storeId", "6"));
        assertTrue(PageHost.get("Location.jsp", "storeId", "7").contains("name=\"zipcode\""));
    }

    @Test
    void openClosePageOffersToCloseAnOpenStore() throws Exception {
        // Store 5 with status 1 and a description, but no addresses.
        HostData.add(store("5", 1, null), description("5", "Fashion Flow", null, null));
        String html = PageHost.get("StoreOpenClose.jsp", "storeId", "5", "actionPerformed", "y");
        assertTrue(html.contains("<i><H1>Fashion Flow</H1></i>"), html);
        assertTrue(html.contains("name=\"StoreClose\""), html);
        assertTrue(html.contains("alertDialog(\"The store status was changed.\")"), html);
        // The expected text spans a carriage return, line feed and tab between two script
        // statements, so the page's line endings and indentation are part of the check.
        assertTrue(html.contains("http://localhost/webapp/wcs/stores/\";\r\n\turl += \"StoreView?storeId=5&langId=-1"), html);
    }

    @Test
    void openClosePageShowsTheCommandsErrorAndTheStoreStatus() throws Exception {
        ErrorDataBean error = new ErrorDataBean();
        error.setMessageKey("_ERR_GENERIC");
        error.setECMessage(new ECMessage(1, "_ERR_GENERIC", null));
        error.setMessage("generic");
        // The message parameter, not the key or the plain message, is expected as the alert text,
        // with its quotes escaped for the script string.
        error.setMessageParam(new String[] {"The store is \"locked\""});
        // With status -1 and the error bean present, the StoreOpen button is expected to be
        // disabled and the success alert left out.
        HostData.add(store("5", -1, null), description("5", "Shop", null, null), error);
        String suspended = PageHost.get("StoreOpenClose.jsp", "storeId", "5", "actionPerformed", "y");
        assertTrue(suspended.contains("alertDialog(\"The store is \\\"locked\\\"\")"), suspended);
        assertFalse(suspended.contains("The store status was changed."), suspended);
        assertTrue(suspended.contains("name=\"StoreOpen\" id=\"form\" onClick=\"submitForm(this.name)\" disabled"), suspended);
        // Cleared between the two requests so the second sees only status 0 and no error.
        HostData.clear();
        HostData.add(store("5", 0, null), description("5", "Shop", null, null));
        // The expected text ends with '>' right after the onClick handler, so the button must not
        // be disabled.
        assertTrue(PageHost.get("StoreOpenClose.jsp", "storeId", "5").contains("name=\"StoreOpen\" id=\"form\" onClick=\"submitForm(this.name)\">"));
    }

    @Test
    void broadcastPageKeepsTheEnteredMessageAndTheChosenStores() throws Exception {
        // The sender holds '<' and the message holds '&', so both must come back escaped in the
        // form.
        String html = PageHost.get("BroadcastAdmin.jsp", "sender", "a<b@shop", "openStores", "1", "messageContent", "Sale & more");
        assertTrue(html.contains("name=\"sender\" size=50 maxlength=254 value=\"a&lt;b@shop\""), html);
        // With only openStores given, closedStores is expected to be 0.
        assertTrue(html.contains("name=\"closedStores\" value=\"0\""), html);
        assertTrue(html.contains(">Sale &amp; more</textarea>"), html);
        assertTrue(html.contains("[\"targetStoreState\" + \"_\" + counter] = \"-1\""), html);
        // With no parameters, suspendedStores is expected to default to 1.
        assertTrue(PageHost.get("BroadcastAdmin.jsp").contains("name=\"suspendedStores\" value=\"1\""));
    }

    @Test
    void statisticsLogonRebuildsTheStatisticsViewAddress() throws Exception {
        // The ErrorCode parameter is expected to select the message text checked first.
        String html = PageHost.get("StatisticsLogon.jsp", "remoteURL", "/webapp/wcs/tools/servlet/PCstatisticsView",
                "redirected", "true", "storeId", "10001", "productionServer", "stats<1>", "ErrorCode", "5001");
        assertTrue(html.contains("<TD class=\"text\">\tYou are not an administrator of any store.</TD>"), html);
        // The expected URL is remoteURL plus a query of redirected, storeId and productionServer,
        // then remoteURL, redirected again and reLogonURL. ErrorCode is left out, and '&' and '<'
        // are escaped.
        assertTrue(html.contains("NAME=URL VALUE=\"/webapp/wcs/tools/servlet/PCstatisticsView?redirected=true&amp;storeId=10001"
                + "&amp;productionServer=stats&lt;1&gt;&amp;remoteURL=/webapp/wcs/tools/servlet/PCstatisticsView&amp;redirected=true"
                + "&amp;reLogonURL=StatisticsLogon\""), html);
        assertTrue(html.contains("Log On to the Statistics Server stats&lt;1&gt;"), html);
        String missing = PageHost.get("StatisticsLogon.jsp");
        // Without remoteURL and the other parameters, the page must say so instead of building a
        // URL.
        assertTrue(missing.contains("Parameters are missing."), missing);
    }

    @Test
    void fulfillmentPageWritesTheCurrencyFormats() throws Exception {
        String html = PageHost.get("SCWFulfillment.jsp");
        // JPY with 0 decimal places and USD with 2 follow the ISO 4217 minor units.
        assertTrue(html.contains("currencyFormats[\"JPY\"] = {code: \"JPY\", decimalPlaces: 0};"), html);
        assertTrue(html.contains("currencyFormats[\"USD\"] = {code: \"USD\", decimalPlaces: 2};"), html);
        assertFalse(html.contains("bundle is null"), html);
    }

    @Test
    void storeTypePageListsTheProfileStoresOfTheCookiesTypes() throws Exception {
        // Three stores of types RPS, BRP and MHS; the cookie names only the first two, so "Hosted"
        // must not be listed.
        HostData.add(store("20", 1, "RPS"), description("20", "Reseller", null, null), store("21", 1, "BRP"),
                description("21", "Buyer's <store>", null, null), store("22", 1, "MHS"), description("22", "Hosted", null, null));
        // The cookie gives the count of types, then one storetypeN entry per index from 0.
        cookies("storetypeSize=2; storetype0=RPS; storetype1=BRP");
        String html = PageHost.get("SCWStoreType.jsp");
        assertTrue(html.contains("<OPTION value=\"20\">Reseller</OPTION>"), html);
        // The apostrophe becomes &#39; and the angle brackets become entities.
        assertTrue(html.contains("<OPTION value=\"21\">Buyer&#39;s &lt;store&gt;</OPTION>"), html);
        assertFalse(html.contains("Hosted"), html);
        // stores of the type but none described in the language, and no stores at all
        cookies("storetypeSize=1; storetype0=RPS");
        // The descriptions are all in language -1, so asking in -2 finds stores of the type but no
        // description.
        assertTrue(PageHost.get("SCWStoreType.jsp", "langId", "-2").contains("No store type is described in the default language."));
        cookies("storetypeSize=1; storetype0=XYZ");
        // A type that no registered store has gives the "not configured" message.
        assertTrue(PageHost.get("SCWStoreType.jsp").contains("No store type is configured."));
        // Without a cookie handler, no store type cookies are sent, and the page is expected to
        // send the browser to the error view by script.
        CookieHandler.setDefault(null);
        assertTrue(PageHost.get("SCWStoreType.jsp").contains("document.URL=\"/webapp/wcs/tools/servlet/SCWErrorView\""));
    }

    @Test
    void flowPanelWritesTheOptionGroupsOfTheRequestedPanel() throws Exception {
        // Only the option groups of the "checkout" panel are expected, with no catalogView
        // options.
        String html = PageHost.get("panel.jsp", "panel", "checkout");
        assertTrue(html.contains("<INPUT TYPE=\"radio\" NAME=\"registration\" VALUE=\"optional\" onClick=\"optionListener(this)\">Optional<BR>"), html);
        assertTrue(html.contains("<INPUT TYPE=\"checkbox\" NAME=\"giftMessage\" VALUE=\"enabled\""), html);
        assertFalse(html.contains("catalogView"), html);
        // An unknown panel name must write no inputs at all.
        assertFalse(PageHost.get("panel.jsp", "panel", "nope").contains("<INPUT"));
    }

    @Test
    void publishStatusOfACompletedJobLinksTheStoresHomePage() throws Exception {
        // Completed job J2 has instance 9, which links it to the error document built next.
        PublishRecord done = record("J2", "C", "src/main/resources/publish/deploy.xml", "9");
        ErrorDocBean error = new ErrorDocBean();
        error.setInstanceRefNum("9");
        error.setErrorMsg("Some files were not copied");
        // Seller organization 7000 owns store entity 10101 through its member id.
        OrgEntityDataBean seller = new OrgEntityDataBean();
        seller.setOrgEntityId("7000");
        seller.setDistinguishedName("o=Seller Organization,o=Root Organization");
        StoreEntityAccessBean entity = new StoreEntityAccessBean();
        entity.setStoreEntityId("10101");
        entity.setIdentifier("FashionFlow");
        entity.setMemberId(7000L);
        // Running job J1 is also registered, so the page must pick the record by jobId.
        HostData.add(record("J1", "R", "", "8"), done, error, seller, entity, store("10101", 1, null));
        String html = PageHost.get("StorePublishStatusDetails.jsp", "jobId", "J2");
        assertTrue(html.contains("\"job\": \"J2\""), html);
        // record() derives the archive name from the job id, so "J2" becomes "J2.sar".
        assertTrue(html.contains("\"SARFilename\": \"J2.sar\""), html);
        assertTrue(html.contains("\"errorMsg\": \"Some files were not copied\""), html);
        // The store entity's identifier and the StoreDataBean directory are both "FashionFlow", so
        // this check doesn't tell which of the two builds the path.
        assertTrue(html.contains("var indexJsp = \"/FashionFlow/index.jsp\";"), html);
    }

    @Test
    void publishStatusOfARunningOrUnknownJobHasNoHomePage() throws Exception {
        HostData.add(record("J1", "R", "src/main/resources/publish/deploy.xml", "8"));
        String running = PageHost.get("StorePublishStatusDetails.jsp", "jobId", "J1");
        assertTrue(running.contains("\"status\": \"R\""), running);
        // A running job is expected to have no home page even though it has a deploy file.
        assertTrue(running.contains("var indexJsp = \"\";"), running);
        // An unknown job id is expected to print empty strings rather than fail.
        String unknown = PageHost.get("StorePublishStatusDetails.jsp", "jobId", "J9");
        assertTrue(unknown.contains("\"status\": \"\""), unknown);
        assertTrue(unknown.contains("\"errorMsg\": \"\""), unknown);
    }

    @Test
    void archiveListPagesTheViewsArchivesWithTheirDescriptions() throws Exception {
        // Three archive files; a description and a French sample site exist only for c.sar.
        StoreArchiveListDataBean archives = new StoreArchiveListDataBean();
        archives.setViewName("publish");
        archives.setStoreArchiveFiles(new String[] {"/sars/a.sar", "/sars/b.sar", "/sars/c.sar"});
        StorePublishParametersDataBean parameters = new StorePublishParametersDataBean();
        parameters.setStoreArchiveFilename("/sars/c.sar");
        Properties properties = new Properties();
        properties.setProperty("sar.description", "Fashion <b>store</b>");
        parameters.setProperties(properties);
        SampleSar sample = new SampleSar();
        sample.setFilename("/sars/c.sar");
        sample.setSampleSites(Collections.singletonMap("fr", "fashion/fr"));
        HostData.add(archives, parameters, sample);
        // Start index 1 with list size 2 shows b.sar and c.sar, so cbox_0 and a.sar are expected
        // to be absent.
        String html = PageHost.get("StorePublishWizardArchiveList.jsp", "view", "publish", "startindex", "1", "listsize", "2",
                "locale", "fr_FR");
        // The arguments match the three archives and the list size of 2.
        assertTrue(html.contains("parent.set_t_item_page(3, 2);"), html);
        assertTrue(html.contains("sample['/sars/c.sar']='fashion/fr';"), html);
        assertFalse(html.contains("cbox_0"), html);
        assertTrue(html.contains("NAME=\"cbox_1\" VALUE=\"/sars/b.sar\""), html);
        assertTrue(html.contains("<TD CLASS=\"list_info1\">/sars/b.sar</TD>"), html);
        // The archive description is expected exactly as given, markup included.
        assertTrue(html.contains("<TD CLASS=\"list_info1\">Fashion <b>store</b></TD>"), html);
        assertTrue(html.contains("The archives of the advanced editions need that edition."), html);
        // A view that matches no archive list is expected to report zero results.
        assertTrue(PageHost.get("StorePublishWizardArchiveList.jsp", "view", "other").contains("parent.setResultssize(0);"));
    }

    /** Sends the cookie header with every request of this test. */
    private static void cookies(final String header) {
        // The handler sends the same Cookie header to every URI and ignores the request's headers.
        CookieHandler.setDefault(new CookieHandler() {
            public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) {
                return Collections.singletonMap("Cookie", Collections.singletonList(header));
            }

            // Cookies that responses set are discarded, so the header stays exactly as given.
            public void put(URI uri, Map<String, List<String>> headers) throws IOException {
            }
        });
    }

    private static PublishRecord record(String job, String status, String deployFile, String instance) {
        PublishRecord record = new PublishRecord();
        record.setJob(job);
        record.setStatus(status);
        record.setSARFilename(job + ".sar");
        record.setDeployXMLFilename(deployFile);
        record.setInstanceRefNum(instance);
        return record;
    }

    /**
     * Every store built here has the directory "FashionFlow", whatever its id.
     */
    private static StoreDataBean store(String id, int status, String type) {
        StoreDataBean store = new StoreDataBean();
        store.setStoreId(id);
        store.setStatusInEJBType(status);
        store.setStoreType(type);
        store.setDirectory("FashionFlow");
        return store;
    }

    /**
     * Builds on PageTests.storeName, so the description is in language -1. The contact and
     * location address ids may be null, meaning the store has no such address.
     */
    private static StoreEntityDescriptionAccessBean description(String store, String name, Integer contact, Integer location) {
        StoreEntityDescriptionAccessBean description = PageTests.storeName(store, name);
        description.setDescription(name + " store");
        description.setContactAddressIdInEJBType(contact);
        description.setLocationAddressIdInEJBType(location);
        return description;
    }

    private static StoreAddressAccessBean address(String id, String street, String city) {
        StoreAddressAccessBean address = new StoreAddressAccessBean();
        address.setStoreAddressId(id);
        address.setAddress1(street);
        address.setCity(city);
        return address;
    }
}
