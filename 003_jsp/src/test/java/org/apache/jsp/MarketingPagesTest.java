/*
 * Renders the campaign, collateral, statistics, e-mail activity and report pages through PageHost
 * against beans placed in HostData, and checks the HTML or script text each page writes. Each test
 * seeds HostData with beans from the private factory methods at the end, fetches a page with
 * request parameters given as name and value pairs, and asserts on substrings. PageHost.status is
 * used where a page is expected to fail with 500. HostData is shared static state, so clear runs
 * after every test, and one test also empties it midway to render the same page against no data.
 */
package org.apache.jsp;

import static org.apache.jsp.PageTests.storeName;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.emarketing.beans.CustomerProfileDataBean;
import com.ibm.commerce.emarketing.beans.EmailActivityDataBean;
import com.ibm.commerce.emarketing.beans.EmailConfigurationTimeDataBean;
import com.ibm.commerce.emarketing.beans.EmailMessageDataBean;
import com.ibm.commerce.pa.stats.ProductComparisonStatisticsBean;
import com.ibm.commerce.pa.stats.SalesAssistantStatisticsBean;
import com.ibm.commerce.tools.campaigns.CampaignCollateralDataBean;
import com.ibm.commerce.tools.campaigns.CampaignDataBean;

import stubs.HostData;
import stubs.campaigns.Initiative;

/** Campaign, collateral, statistics, e-mail activity and report pages. */
class MarketingPagesTest {

    /**
     * HostData keeps its beans across tests, so without this one test's campaigns, profiles or
     * statistics would show up in the next test's pages.
     */
    @AfterEach
    void clear() {
        HostData.clear();
    }

    @Test
    void campaignListPagesTheCampaignsInNameOrder() throws Exception {
        // Two campaigns belong to store 1 and one to store 2; "Spring <sale>" sorts last by name,
        // so a list size of two pushes it off the first page.
        HostData.add(campaign(11L, 1, "Spring <sale>"), campaign(12L, 2, "Other store's"), campaign(13L, 1, "Autumn"));
        // Sorting by name gives Autumn, Other store's, Spring <sale>; startindex 0 with listsize 2
        // keeps only the first two rows.
        String html = PageHost.get("CampaignList.jsp", "orderby", "name", "startindex", "0", "listsize", "2");
        // SIZE counts all three campaigns, including the one of store 2, not just the two rows on
        // the page.
        assertTrue(html.contains("LASTPAGE=\"1\" SIZE=\"3\""), html);
        // In these beans the flag after the bar is Y for the store 1 campaign and N for the store
        // 2 campaign.
        assertTrue(html.contains("NAME=\"13|Y\""), html);
        assertTrue(html.contains("<A HREF=\"javascript:campaignProperties(13)\">Autumn</A>"), html);
        assertTrue(html.contains("NAME=\"12|N\""), html);
        // The apostrophe comes out as the numeric entity &#39;, so campaign names are escaped for
        // HTML.
        assertTrue(html.contains("<TD CLASS=\"list_info1\">Other store&#39;s</TD>"), html);
        assertFalse(html.contains("Spring"), html);
        assertTrue(PageHost.get("CampaignList.jsp", "startindex", "2", "listsize", "2").contains("Autumn"));
    }

    @Test
    void listsNeedTheirPagingParameters() throws Exception {
        // With no listsize the list page fails with 500 rather than choosing a default page size.
        assertEquals(500, PageHost.status("CampaignList.jsp", "startindex", "0"));
        // A listsize of 0 also fails, so a page size that is present but zero is rejected as well.
        assertEquals(500, PageHost.status("CollateralList.jsp", "startindex", "0", "listsize", "0"));
        // With both paging parameters and an empty HostData the page renders its empty-list
        // message.
        assertTrue(PageHost.get("CampaignList.jsp", "startindex", "0", "listsize", "10").contains("There are no campaigns."));
    }

    @Test
    void collateralListNamesTheTypesAndEscapesNames() throws Exception {
        // Type "0" is expected to show as Image and type "1" as Text, and the & in the first name
        // must come out as &amp;.
        HostData.add(collateral(5L, 1, "Banner & logo", "0"), collateral(6L, 3, "Text ad", "1"));
        String html = PageHost.get("CollateralList.jsp", "orderby", "type", "startindex", "0", "listsize", "10");
        assertTrue(html.contains("javascript:collateralProperties(5)\">Banner &amp; logo</A></TD>"), html);
        assertTrue(html.contains("<TD CLASS=\"list_info1\">Image</TD>"), html);
        assertTrue(html.contains("NAME=\"6|N\""), html);
        assertTrue(html.contains("<TD CLASS=\"list_info1\">Text</TD>"), html);
        // Ordering by type puts row 5, of type "0", before row 6, of type "1".
        assertTrue(html.indexOf("5|Y") < html.indexOf("6|N"), html);
    }

    @Test
    void collateralDeleteKeepsWhatInitiativesUseAndGoesToTheDialogWhenSomeWereKept() throws Exception {
        // The initiative points at collateral 7, which marks it as in use so that deleting it is
        // refused.
        Initiative initiative = new Initiative();
        initiative.setCollateralId(7L);
        HostData.add(collateral(5L, 1, "Banner", "0"), collateral(6L, 1, "Logo", "0"), collateral(7L, 1, "Used", "1"), initiative);
        // Neither 5 nor 6 is used by an initiative, so both are deleted and the servlet redirects
        // straight back to the collateral list view.
        String list = PageHost.get("webapp/wcs/tools/servlet/CampaignCollateralDelete", "collateralIds", "5,6");
        assertTrue(list.contains("window.location.replace(\"/webapp/wcs/tools/servlet/CampaignsCollateralView"), list);
        String left = PageHost.get("CollateralList.jsp", "startindex", "0", "listsize", "10");
        // Rows 5 and 6 are gone after the delete, and 7 is still listed.
        assertTrue(left.contains("NAME=\"7|Y\"") && !left.contains("5|") && !left.contains("6|"), left);
        // Id 7 is kept because the initiative uses it and id 9 was never added, so the redirect
        // carries collateralNotDeleted=7 and collateralIdInvalid=true to the deleted dialog.
        String dialog = PageHost.get("webapp/wcs/tools/servlet/CampaignCollateralDelete", "collateralIds", "7,9");
        assertTrue(dialog.contains("window.location.replace(\"/webapp/wcs/tools/servlet/CampaignsCollateralDeletedDialogView"
                + "?XMLFile=campaigns.CampaignsCollateralDeletedDialog&collateralNotDeleted=7&collateralIdInvalid=true\")"), dialog);
    }

    @Test
    void collateralDeletedPanelListsTheIdsOfTheRequest() throws Exception {
        // The id list holds an empty entry and a < sign, and TRUE in capitals must still switch on
        // the note about collateral that no longer exists.
        String html = PageHost.get("CollateralDeletedPanel.jsp", "collateralDeleted", "3,,5<", "collateralIdInvalid", "TRUE");
        assertTrue(html.contains("<LI>3</LI>"), html);
        // Each listed id is HTML-escaped, so 5< is written as 5&lt;.
        assertTrue(html.contains("<LI>5&lt;</LI>"), html);
        assertTrue(html.contains("Some of the collateral no longer exists."), html);
        assertFalse(html.contains("No collateral was deleted."), html);
        // With no parameters at all the panel falls back to the nothing-deleted message.
        assertTrue(PageHost.get("CollateralDeletedPanel.jsp").contains("No collateral was deleted."));
    }

    @Test
    void emsAndOutboundPanelsUseTheLocaleAndTheirBundles() throws Exception {
        // The locale picks the style sheet directory, so es_ES gives /wcs/css/es_ES/tools.css.
        String ems = PageHost.get("EmsPanel.jsp", "locale", "es_ES");
        assertTrue(ems.contains("/wcs/css/es_ES/tools.css"), ems);
        assertTrue(ems.contains("value=\"C\">\r\nCollateral<BR>"), ems);
        String outbound = PageHost.get("EmailActivityOutboundPanel.jsp", "locale", "it_IT");
        assertTrue(outbound.contains("/wcs/css/it_IT/tools.css"), outbound);
        // A bundle text that is missing would be printed as null, so its absence shows that every
        // label of the panel was found.
        assertFalse(outbound.contains(">null<"), outbound);
    }

    @Test
    void initiativeSummaryNamesEachOperator() throws Exception {
        // The operator values used in the page's script are turned into words; two of the
        // operators are checked here.
        String html = PageHost.get("InitiativeSummaryPanel.jsp", "langId", "-3");
        assertTrue(html.contains("if (inventoryLevel[i].value1 == \"GreaterThan\") {\r\n\t\t\tinventoryOperator = \"greater than\";"), html);
        assertTrue(html.contains("if (offerPrice[i].value1 == \"LessThanOrEqual\") {\r\n\t\t\tpriceOperator = \"at most\";"), html);
        // An operator without a text in the bundle would be written into the script as "null".
        assertFalse(html.contains("= \"null\""), html);
    }

    @Test
    void productComparisonStatisticsTotalTheStoresRows() throws Exception {
        // Store 1 has two rows and store 2 has one; the page is fetched without a storeId and
        // shows store 1, Fashion.
        HostData.add(storeName("1", "Fashion"), comparison("1", "10", "Shirts", "3", "1"), comparison("1", "11", "Hats", "5", "2"),
                comparison("2", "12", "Elsewhere", "7", "7"));
        String html = PageHost.get("PCstatistics.jsp");
        assertTrue(html.contains("<CAPTION><h1>Product comparison statistics of Fashion</h1></CAPTION>"), html);
        assertTrue(html.contains("<TD class=\"list_info1\" ALIGN='left'> Hats </TD>"), html);
        // Totals for store 1 are views 3 + 5 = 8 and clicks 1 + 2 = 3; the store 2 row with 7 and
        // 7 is left out.
        assertTrue(html.contains("<TD class=\"list_info1\" ALIGN='left'>8</TD>\r\n\t    <TD class=\"list_info1\" ALIGN='left'>3</TD>"), html);
        assertFalse(html.contains("Elsewhere"), html);
        // Store 9 has no rows, so the page writes its empty message instead of a table.
        assertTrue(PageHost.get("PCstatistics.jsp", "storeId", "9").contains("There are no statistics."));
    }

    @Test
    void statisticsWithACountThatIsNoNumberShowNoTable() throws Exception {
        // "many" cannot be parsed as a number; the page then writes neither the row nor the total
        // line.
        HostData.add(comparison("1", "10", "Shirts", "many", "1"));
        String html = PageHost.get("PCstatistics.jsp");
        assertFalse(html.contains("Shirts"), html);
        assertFalse(html.contains("colspan='2'>Total"), html);
    }

    @Test
    void salesAssistantStatisticsSetAnswersApart() throws Exception {
        // One question row and one answer row for the same category of store 1.
        HostData.add(storeName("1", "Fashion"), assistant("Question", "Which size?", "4"), assistant("Answer", "Large", "6"));
        String html = PageHost.get("SAstatistics.jsp");
        assertTrue(html.contains("Sales assistant statistics of Fashion"), html);
        assertTrue(html.contains("<TR CLASS=list_row2>"), html);
        assertTrue(html.contains("ALIGN=left> Which size? </TD>"), html);
        // Answers are written right-aligned while questions are left-aligned, which sets them
        // apart.
        assertTrue(html.contains("ALIGN=right> Large </TD>"), html);
        // The total adds the counts of both rows, 4 + 6 = 10, after a label cell spanning seven
        // columns.
        assertTrue(html.contains("COLSPAN='7'>Total</TD>\r\n\t    <TD class=\"list_info1\" ALIGN='left'>10</TD>"), html);
    }

    @Test
    void emailActivityDialogCreatesWithTheStoresProfilesMessagesAndSendTime() throws Exception {
        // 570 minutes is 9 hours and 30 minutes, which the page writes as "09" and 30; the profile
        // of store 2 must not be offered.
        HostData.add(profile(1, "40", "Gold <buyers>"), profile(2, "41", "Elsewhere"), message(1, 50L, "Newsletter"), sendTime(1, 570));
        String html = PageHost.get("EmailActivityDialog.jsp");
        // The < and > of the profile name are written as \x3C and \x3E inside the script string,
        // and the option for group 40 is not preselected.
        assertTrue(html.contains("options[0] = \r\n                                            new Option(\"Gold \\x3Cbuyers\\x3E\",\r\n"
                + "                                                       \"40\", false, false);"), html);
        assertFalse(html.contains("Elsewhere"), html);
        assertTrue(html.contains("Newsletter"), html);
        assertTrue(html.contains("var endTime = \"09\" + \":\" + 30;"), html);
        // With a send time configured for the store, the warning about the e-mail server is left
        // out.
        assertFalse(html.contains("Configure the e-mail server"), html);
    }

    @Test
    void emailActivityDialogChangesAnActivityAndChecksTheStoresSetup() throws Exception {
        // The activity being changed names member group 41, Silver, and message 51, Offer, and is
        // delivered in March.
        EmailActivityDataBean activity = new EmailActivityDataBean();
        activity.setId(44L);
        activity.setName("Weekly");
        activity.setMemberGroupId(41L);
        activity.setMemberGroupName("Silver");
        activity.setCustomerProfileExist(true);
        activity.setMessageContentId(51L);
        activity.setMessageContentName("Offer");
        activity.setDeliveryDate(Timestamp.valueOf("2026-03-07 10:00:00"));
        HostData.add(activity, profile(1, "40", "Gold"), profile(1, "41", "Silver"), message(1, 50L, "Newsletter"), message(1, 51L, "Offer"));
        String html = PageHost.get("EmailActivityDialog.jsp", "emailActivityId", "44");
        assertTrue(html.contains("document.emailActivityForm.Name.value = \"Weekly\";"), html);
        // Silver is the activity's own group, so its option is created selected, with true, true.
        assertTrue(html.contains("new Option(\"Silver\",\r\n\t\t          \t          \t\t     \"41\", true, true);"), html);
        // The other profiles are appended with count++, and Silver must not be appended a second
        // time among them.
        assertTrue(html.contains("options[count++] = \r\n\t\t      \t      \t              new Option(\"Gold\""), html);
        assertFalse(html.contains("new Option(\"Silver\",\r\n\t\t      \t\t"), html);
        // The month of the delivery date, March, is written as 3.
        assertTrue(html.contains("document.emailActivityForm.MONTH.value = 3;"), html);
        // No send time was added this time, so the page asks for the e-mail server to be
        // configured.
        assertTrue(html.contains("Configure the e-mail server before creating an e-mail activity."), html);
        // Emptying HostData removes every profile, so a new dialog asks for a customer profile
        // first.
        HostData.clear();
        assertTrue(PageHost.get("EmailActivityDialog.jsp").contains("Create a customer profile before creating an e-mail activity."));
        // An activity id with no matching bean makes the page fail with 500.
        assertEquals(500, PageHost.status("EmailActivityDialog.jsp", "emailActivityId", "99"));
    }

    @Test
    void reportInputViewsSeedTheReportWithTheStoreAndLanguage() throws Exception {
        // All three report input views copy the storeId and langId parameters into reportInputData
        // the same way.
        for (String page : new String[] {"biAgeRangeReportInputView.jsp", "biEMarketingSpotDisplayedClickedAbandonedReportInputView.jsp",
                "biSalesTimePeriodReportInputView.jsp"}) {
            String html = PageHost.get(page, "storeId", "10001", "langId", "-2");
            assertTrue(html.contains("reportInputData.LanguageID  = \"-2\""), html);
            assertTrue(html.contains("reportInputData.StoreEnt_ID = \"10001\""), html);
        }
        // With neither parameter given the sales period view still renders its period choices.
        assertTrue(PageHost.get("biSalesTimePeriodReportInputView.jsp").contains("Quarters of the year"));
    }

    /**
     * The description is derived from the name, so every campaign gets one.
     */
    private static CampaignDataBean campaign(Long id, int store, String name) {
        CampaignDataBean campaign = new CampaignDataBean();
        campaign.setId(id);
        campaign.setStoreId(store);
        campaign.setCampaignName(name);
        campaign.setDescription(name + " campaign");
        return campaign;
    }

    private static CampaignCollateralDataBean collateral(Long id, int store, String name, String type) {
        CampaignCollateralDataBean collateral = new CampaignCollateralDataBean();
        collateral.setId(id);
        collateral.setStoreId(store);
        collateral.setCollateralName(name);
        collateral.setCollateralType(type);
        return collateral;
    }

    /**
     * Counts are passed as strings for the page to parse, which is how a value like "many" can
     * reach it.
     */
    private static ProductComparisonStatisticsBean comparison(String store, String category, String name, String views, String clicks) {
        ProductComparisonStatisticsBean stats = new ProductComparisonStatisticsBean();
        stats.setStoreId(store);
        stats.setCatGroupId(category);
        stats.setCatGroupName(name);
        stats.setPcViews(views);
        stats.setPcClicks(clicks);
        return stats;
    }

    /**
     * Every row is for store 1 and category 10; only the concept type, text and count vary.
     */
    private static SalesAssistantStatisticsBean assistant(String type, String concept, String count) {
        SalesAssistantStatisticsBean stats = new SalesAssistantStatisticsBean();
        stats.setStoreId("1");
        stats.setCatGroupId("10");
        stats.setCatGroupName("Shirts");
        stats.setConceptType(type);
        stats.setConceptName(concept);
        stats.setSaCount(count);
        return stats;
    }

    private static CustomerProfileDataBean.Profile profile(int store, String id, String name) {
        CustomerProfileDataBean.Profile profile = new CustomerProfileDataBean.Profile();
        profile.setStoreId(store);
        profile.setMemberGroupId(id);
        profile.setMemberGroupName(name);
        return profile;
    }

    private static EmailMessageDataBean message(int store, Long id, String name) {
        EmailMessageDataBean message = new EmailMessageDataBean();
        message.setStoreId(store);
        message.setId(id);
        message.setName(name);
        return message;
    }

    /**
     * The outbound time is given in minutes after midnight, as the 570 example in the create test
     * shows.
     */
    private static EmailConfigurationTimeDataBean sendTime(int store, int minutes) {
        EmailConfigurationTimeDataBean time = new EmailConfigurationTimeDataBean();
        time.setStoreId(store);
        time.setOutboundTime(minutes);
        return time;
    }
}
