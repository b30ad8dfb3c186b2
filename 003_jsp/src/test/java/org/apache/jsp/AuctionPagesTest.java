/*
 * Tests the auction and request-for-quote pages by seeding HostData with beans and rendering a
 * page through PageHost. Each test then checks the returned HTML, or the status code from
 * PageHost.status. The entry, store and auction builders fix the store id to "1", and every
 * auction entry points at catalog entry 201. Because beans are added through static HostData
 * calls, clear runs after each test so that no test sees another test's data.
 */
package org.apache.jsp;

import static org.apache.jsp.PageTests.user;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.catalog.beans.CatalogEntryDescriptionDataBean;
import com.ibm.commerce.catalog.beans.OperatorDataBean;
import com.ibm.commerce.catalog.beans.OperatorDescriptionDataBean;
import com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean;
import com.ibm.commerce.common.objects.LanguageAccessBean;
import com.ibm.commerce.common.objects.QuantityUnitDescriptionAccessBean;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.contract.objects.OrderTCOrderCommentAccessBean;
import com.ibm.commerce.contract.objects.TermConditionAccessBean;
import com.ibm.commerce.negotiation.beans.AuctionDataBean;
import com.ibm.commerce.negotiation.beans.AuctionInfoDataBean;
import com.ibm.commerce.negotiation.beans.AuctionStyleDataBean;
import com.ibm.commerce.negotiation.beans.ForumMessageDataBean;
import com.ibm.commerce.rfq.beans.RFQResponseDataBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

import stubs.HostData;

/** The auction and request for quote pages. */
class AuctionPagesTest {

    /**
     * HostData is reached only through static calls, so without this reset the beans a test adds
     * would stay visible to the next test and change its lists.
     */
    @AfterEach
    void clear() {
        HostData.clear();
    }

    /**
     * Builds a published catalog entry in store 1 whose part number is "SKU-" plus the id and
     * whose name is "Mug " plus the id. The owner is a member id, and onAuction and buyable are
     * "1" or "0" strings. For example, entry("201", "9", "1", "1") gives SKU-201 and Mug 201,
     * owned by member 9, on auction and buyable.
     */
    private static CatalogEntryDataBean entry(String id, String owner, String onAuction, String buyable) {
        CatalogEntryDataBean entry = PageTests.entry(id, "SKU-" + id, "ItemBean");
        entry.setMemberId(owner);
        entry.setOnAuction(onAuction);
        entry.setBuyable(buyable);
        entry.setStoreId("1");
        // The short description holds angle brackets so that tests can check that pages write it
        // escaped as &lt;mug&gt;.
        CatalogEntryDescriptionDataBean description = new CatalogEntryDescriptionDataBean("Mug " + id, "A <mug>");
        description.setPublished("1");
        entry.setDescription(description);
        return entry;
    }

    /**
     * Store 1 with a chosen default currency, which the pricing and style pages use to format
     * amounts.
     */
    private static StoreAccessBean store(String currency) {
        StoreAccessBean store = new StoreAccessBean();
        store.setStoreId("1");
        store.setDefaultCurrency(currency);
        return store;
    }

    @Test
    void itemListShowsTheBuyableEntriesWithTheirOwners() throws Exception {
        // Entry 201 is owned by organization 9 and entry 202 by user 7. This lets the test see
        // both kinds of owner name, the organization name and the logon id. Entry 203 is not
        // buyable and must be left out.
        OrgEntityDataBean org = new OrgEntityDataBean();
        org.setOrgEntityId("9");
        org.setOrgEntityName("Mug Makers");
        com.ibm.commerce.user.beans.UserRegistryDataBean registry = new com.ibm.commerce.user.beans.UserRegistryDataBean();
        registry.setUserId("7");
        registry.setLogonId("jane");
        HostData.add(org, user("7", "jane", "Jane", "Doe"), registry, entry("201", "9", "1", "1"), entry("202", "7", "0", "1"),
                entry("203", "9", "0", "0"));
        String html = PageHost.get("auc_auction_item_list.jsp", "ActionXMLFile", "negotiations.auctionItemList",
                "startindex", "0", "listsize", "10");
        // The NAME attribute joins part number, owner organization name, entry name, escaped short
        // description and entry id with "!" between them.
        assertTrue(html.contains("NAME=\"SKU-201!Mug Makers!Mug 201!A &lt;mug&gt;!201\""), html);
        assertTrue(html.contains(">jane<") && html.contains("A &lt;mug&gt;"), html);
        // The two listed entries differ in their on-auction flag, so both Yes and No are expected.
        assertTrue(html.contains(">Yes<") && html.contains(">No<"), html);
        assertFalse(html.contains("SKU-203"), html);
    }

    /**
     * Quantity goes in as a double through setQuantityInEJBType. The list page shows a quantity of
     * 5 as plain "5".
     */
    private static AuctionInfoDataBean auction(String id, String store, String type, String status, double quantity) {
        AuctionInfoDataBean auction = new AuctionInfoDataBean();
        auction.setId(id);
        auction.setStoreId(store);
        auction.setAuctionType(type);
        auction.setStatus(status);
        auction.setEntryId("201");
        auction.setQuantityInEJBType(quantity);
        return auction;
    }

    @Test
    void auctionListShowsTheStoresAuctionsInTheOrderAsked() throws Exception {
        // Auctions 11 and 12 belong to store 1 with quantities 5 and 2. Auction 13 belongs to
        // store 2 and must not be listed.
        HostData.add(entry("201", "9", "1", "1"), auction("11", "1", "O", "C", 5), auction("12", "1", "D", "F", 2),
                auction("13", "2", "O", "C", 1));
        String html = PageHost.get("auc_auction_list.jsp", "startindex", "0", "listsize", "10", "orderby", "AUQUANT");
        // Ordering by AUQUANT puts auction 12 (quantity 2) ahead of auction 11 (quantity 5), so
        // the order is by ascending quantity.
        assertTrue(html.indexOf("goToSummary(12)") > 0 && html.indexOf("goToSummary(12)") < html.indexOf("goToSummary(11)"), html);
        // The checkbox value pairs the auction id with its status code, as in 11,C for auction 11.
        assertTrue(html.contains("VALUE=\"11,C\"") && html.contains(">Open cry<") && html.contains(">Future<"), html);
        assertTrue(html.contains(">SKU-201<") && html.contains(">5<"), html);
        assertFalse(html.contains("goToSummary(13)"), html);
        // With the auctType filter set to D, only auction 12, whose type is D, stays in the list.
        String dutch = PageHost.get("auc_auction_list.jsp", "startindex", "0", "listsize", "10", "auctType", "D");
        assertTrue(dutch.contains("goToSummary(12)") && !dutch.contains("goToSummary(11)"), dutch);
    }

    @Test
    void forumReplyQuotesTheMessageAndNamesTheItem() throws Exception {
        AuctionDataBean auction = new AuctionDataBean();
        auction.setAuctionId("11");
        auction.setEntryId("201");
        // The item name on the reply page comes from this description in language -1, not from the
        // entry bean's own "Mug 201" description.
        CatalogEntryDescriptionAccessBean name = new CatalogEntryDescriptionAccessBean();
        name.setCatalogEntryReferenceNumber("201");
        name.setLanguage_id("-1");
        name.setName("Red Mug");
        ForumMessageDataBean message = new ForumMessageDataBean();
        message.setMsgId("M1");
        message.setForumId("F1");
        message.setMsgSubject("Shipping?");
        message.setMsgBody("Do you ship abroad?");
        message.setPosterId("7");
        message.setPostTimeInEJBType(Timestamp.valueOf("2026-03-01 10:00:00"));
        HostData.add(auction, entry("201", "9", "1", "1"), name, message, user("7", "jane", "Jane", "Doe"));
        String html = PageHost.get("auc_forummsg_append_dialog.jsp", "aucrfn", "11", "msg_id", "M1");
        assertTrue(html.contains("Reply to a message about the auction of Red Mug."), html);
        // The poster name is expected with two spaces between first and last name, as the page
        // writes it for user 7.
        assertTrue(html.contains("Jane  Doe") && html.contains("Do you ship abroad?") && html.contains("F1"), html);
        assertTrue(html.contains("March 1, 2026"), html);
    }

    @Test
    void auctionStyleTypeFillsTheModelFromTheStyle() throws Exception {
        AuctionStyleDataBean style = new AuctionStyleDataBean();
        style.setName("Quick");
        style.setOwnerId("9");
        style.setAuctionType("SB");
        style.setDeposit("10.5");
        style.setOpenPrice("0");
        style.setQuantity("3");
        style.setDurationDays("2.0");
        style.setCloseType("4");
        style.setStartTime("2026-01-01 09:30:00");
        HostData.add(style, store("USD"));
        String html = PageHost.get("auc_n_aucstyle_type.jsp", "ProfileName", "Quick", "OwnerId", "9");
        assertTrue(html.contains("parent.put('audeposit_ds','$10.50')") && html.contains("parent.put('aucurprice_ds','')"), html);
        assertTrue(html.contains("parent.put('audaydur_ds','2')") && html.contains("parent.put('austtim','09:30')"), html);
        assertTrue(html.contains("parent.put('ANDOR','AND')") && html.contains("Sealed bid"), html);
        assertTrue(html.contains("parent.put('defaultCurrency','USD')"), html);
        // Adds language -3 with a German locale. Asking for langId -3 then formats the same
        // deposit with a decimal comma and a non-breaking space before the currency sign.
        HostData.add(PageTests.with(new LanguageAccessBean(), "languageId", "-3", "localeName", "de_DE"));
        assertTrue(PageHost.get("auc_n_aucstyle_type.jsp", "ProfileName", "Quick", "OwnerId", "9", "langId", "-3")
                .contains("parent.put('audeposit_ds','10,50\u00a0$')"));
    }

    @Test
    void pricingShowsTheStoresCurrencyByAuctionType() throws Exception {
        // The auction type decides which label appears: type O shows a reserve price, and type D
        // shows an offered price instead.
        HostData.add(store("EUR"));
        String open = PageHost.get("auc_w_aucstyle_pricing.jsp", "autype", "O");
        assertTrue(open.contains("EUR") && open.contains("Reserve price"), open);
        String dutch = PageHost.get("auc_w_aucstyle_pricing.jsp", "autype", "D");
        assertTrue(dutch.contains("Offered price") && !dutch.contains("Reserve price"), dutch);
    }

    @Test
    void bidRuleAndFindDialogsShowTheirForms() throws Exception {
        assertTrue(PageHost.get("auc_w_bidrule_info.jsp").contains("Bid Rule"));
        assertTrue(PageHost.get("rfq_find_dialog.jsp").contains("Find Requests for Quote"));
    }

    @Test
    void productRespondDialogListsOperatorsAndUnitsOfTheLanguage() throws Exception {
        // Operator 1 is listed with its description as "1,equals". Only the quantity unit
        // described in language -1 appears, so the language -2 text must be absent when no langId
        // is passed.
        OperatorDataBean equal = new OperatorDataBean();
        equal.setOperatorId("1");
        equal.setOperator("=");
        OperatorDescriptionDataBean equalText = new OperatorDescriptionDataBean();
        equalText.setOperatorId("1");
        equalText.setLanguageId("-1");
        equalText.setDescription("equals");
        QuantityUnitDescriptionAccessBean kilo = new QuantityUnitDescriptionAccessBean();
        kilo.setQuantityUnitId("KGM");
        kilo.setLanguageId("-1");
        kilo.setDescription("kilogram");
        QuantityUnitDescriptionAccessBean french = new QuantityUnitDescriptionAccessBean();
        french.setQuantityUnitId("C62");
        french.setLanguageId("-2");
        french.setDescription("unite");
        HostData.add(equal, equalText, kilo, french);
        String html = PageHost.get("rfq_response_product_respond_dialog.jsp");
        assertTrue(html.contains("1,equals") && html.contains("kilogram") && !html.contains("unite"), html);
        assertTrue(html.contains("Separate values with ;."), html);
    }

    @Test
    void responseAttributeListCarriesTheRequestsTerms() throws Exception {
        // The term is tied to trading id 5001, which the request passes as requestId. Its comment
        // holds double quotes, which the page must escape with backslashes inside a script string.
        TermConditionAccessBean term = new TermConditionAccessBean();
        term.setReferenceNumber("T1");
        term.setTradingId(5001L);
        term.setTCSubType("OrderTCOrderComment");
        term.setMandatoryFlag("1");
        term.setChangeableFlag("0");
        OrderTCOrderCommentAccessBean comment = new OrderTCOrderCommentAccessBean();
        comment.setReferenceNumber("T1");
        comment.setComments("Deliver \"fast\"");
        HostData.add(term, comment);
        String html = PageHost.get("rfq_w_response_attirbute_list.jsp", "requestId", "5001", "startindex", "0",
                "listsize", "10");
        assertTrue(html.contains("T1") && html.contains("Deliver \\\"fast\\\""), html);
        // The same list without a requestId ends in a 500 status.
        assertEquals(500, PageHost.status("rfq_w_response_attirbute_list.jsp", "startindex", "0", "listsize", "10"));
    }

    @Test
    void responseNotificationNamesTheResponseInTheUsersLanguage() throws Exception {
        RFQResponseDataBean response = new RFQResponseDataBean();
        response.setRfqResponseId("R1");
        response.setName("Best <offer>");
        response.setRemarks("Valid 30 days");
        LanguageAccessBean english = new LanguageAccessBean();
        english.setLanguageId("-1");
        english.setLocaleName("en_US");
        HostData.add(response, english);
        String text = PageHost.get("ResponseNotification.jsp", "response_id", "R1");
        assertTrue(text.contains("Response name: Best &lt;offer&gt;") && text.contains("Remarks: Valid 30 days"), text);
        // An unknown response id still returns a body, and that body contains the word Exception.
        assertTrue(PageHost.get("ResponseNotification.jsp", "response_id", "R9").contains("Exception"));
    }

    @Test
    void missingStylesAndParametersFail() throws Exception {
        HostData.add(store("USD"));
        // An unknown style profile and a pricing page without autype both fail with 500. An empty
        // auction list instead renders its no-auctions message.
        assertEquals(500, PageHost.status("auc_n_aucstyle_type.jsp", "ProfileName", "None", "OwnerId", "9"));
        assertEquals(500, PageHost.status("auc_w_aucstyle_pricing.jsp"));
        assertTrue(PageHost.get("auc_auction_list.jsp", "startindex", "0", "listsize", "10")
                .contains("There are no auctions to list."));
    }
}
