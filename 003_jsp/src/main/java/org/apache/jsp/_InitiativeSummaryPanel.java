/*
 * Serves an HTML summary page for one campaign initiative: the server side writes static markup
 * plus a block of client-side JavaScript whose labels come from a per-locale resource table, and
 * the browser then fills the page body from an initiative object held by the parent frame.
 * _jspService is the only entry point; it resolves the request's CommandContext, looks up the
 * locale's label table and stylesheet, and streams the page through the page context's buffered
 * writer. In the browser, loadInitiative reads the initiative with parent.get and calls the
 * display functions, which write rows with document.writeln. Those functions share four page-level
 * script variables that displayProductAttributes fills before the inventory, price and date
 * functions read them.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.campaigns.CampaignConstants;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * Request handling runs through _jspService; the static flag and the empty init hook give one-time
 * setup that is guarded against concurrent first requests.
 */
@SuppressWarnings("all")
public class _InitiativeSummaryPanel extends HttpJspBase {

	/**
	 * Shared by every request to this class; it is set to true only after _jspx_init has returned,
	 * inside the lock in _jspService, so a request that sees true also sees the finished setup.
	 */
	private static boolean _jspx_inited = false;

	/**
	 * Called at most once per class load, from the double-checked block in _jspService; it has no
	 * body, so the first request does no extra work here.
	 */
	public final void _jspx_init() throws JspException{
	}

	/**
	 * Output runs in one pass: set the content type, get a page context and its writer, check for
	 * a CommandContext, then write the head, the script block and the body. Any Throwable in the
	 * try block clears what is still buffered and goes to the page context's exception handler.
	 * The finally block always releases the page context, including after the early return when
	 * the CommandContext is missing.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{

		// These locals start as null so the catch and finally blocks can tell how far setup got
		// before a failure.
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter out = null;
		// page aliases this servlet, as a JSP page object.
		Object page = this;
		// _jspx_out keeps the writer taken from the page context so the catch block can reach it
		// after out has been reassigned.
		JspWriter _jspx_out = null;

		// The finally block pops and releases each tag handler on this stack.
		Stack _jspx_push_body_stack = new Stack();

		try{
			// Double-checked test: the unsynchronized read skips the lock once setup is done, and
			// the second read inside the lock stops two first requests from both running
			// _jspx_init.
			if(!_jspx_inited){
				synchronized(this){
					if(!_jspx_inited){
						_jspx_init();
						_jspx_inited = true;
					}
				}
			}
			_jspxFactory = JspFactory.getDefaultFactory();
			// The content type is set before getPageContext, so the writer made there is created
			// after a content type is on the response.
			response.setContentType("text/html;charset=ISO-8859-1");
			// Arguments: no error page URL, a session is needed, an 8192-character buffer and
			// autoflush on. When the buffer fills it is flushed to the client, so at most the last
			// 8192 characters can still be cleared on error.
			pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
			// The three calls below discard their results.
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			// All page text goes through this buffered writer, not through response.getWriter
			// directly.
			out = pageContext.getOut();
			_jspx_out = out;
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
			out.write("\r\n\r\n");
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
			out.write("\r\n\r\n");
			// A second content type call on the response, this time naming UTF-8.
			response.setContentType("text/html;charset=UTF-8");
			out.write("\r\n\r\n");

	// The request attribute "CommandContext" supplies the locale and language id used below.
	// Without it the method logs a line and returns; the finally block still releases the page
	// context, and the client gets only what was already written.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	if (commandContext == null) {
		System.out.println("commandContext is null");
		return;
	}
	// One locale drives both the label table and the stylesheet choice, so labels and styling
	// match the user's language.
	Locale jLocale = commandContext.getLocale();
	// Every visible label and every string that the script compares against localized text comes
	// from this table, looked up by key for the current locale.
	Hashtable rbTable = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", jLocale);

	// A null table only produces a log line; rendering goes on, and the first rbTable.get below
	// then throws, which sends control to the catch block and its page exception handling.
	if (rbTable == null) {
		System.out.println("Campaigns resouces bundle is null");
	}

	// UIUtil picks the stylesheet path for the locale; the no-cache META tag is written just
	// before the link in the head.
	String cssFile = UIUtil.getCSSFile(commandContext.getLocale());
	String cssLink = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + cssFile + "'>";
	// rbKey is the name under which the parent frame stores the initiative object; loadInitiative
	// passes it to parent.get.
	String rbKey = "initiative";


			out.write("\r\n");
			out.write("\r\n\r\n<html>\r\n\r\n<head>\r\n");
			// cssLink goes into the head ahead of the title, so the stylesheet and the no-cache
			// hint load before any body content.
			out.print(cssLink);
			out.write("\r\n<title>");
			out.print(rbTable.get("initiativeSummaryDialogTitle"));
			// The script block opens with four page-level variables: defaultCurrency is set by
			// loadInitiative, and the inventoryLevel and offerPrice arrays and the availableDate
			// string are filled by displayProductAttributes. getWhenText maps a behavior action id
			// to its localized label and falls through to undefined for any id it does not list.
			out.write("</title>\r\n</head>\r\n\r\n<script language=\"JavaScript\" src=\"/wcs/javascript/tools/common/ConvertToXML.js\"></script>\r\n<script language=\"JavaScript\" src=\"/wcs/javascript/tools/common/dynamiclist.js\"></script>\r\n<script language=\"JavaScript\" src=\"/wcs/javascript/tools/common/Util.js\"></script>\r\n<script language=\"JavaScript\">\r\n<!---- hide script from old browsers\r\nvar defaultCurrency = \"\";\r\nvar inventoryLevel = new Array();\r\nvar offerPrice = new Array();\r\nvar availableDate = \"\";\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to return the display text of the customer behavior type\r\n// given the identifier.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction getWhenText (whenAction) {\r\n\tif (whenAction == \"");
			// Each branch pairs a fixed action id, printed raw into the script, with a label run
			// through UIUtil.toJavaScript so it can sit inside a double-quoted JavaScript string
			// literal.
			out.print("ShoppingCartContains");
			out.write("\") {\r\n\t\treturn \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenAddShoppingCartContains")));
			out.write("\";\r\n\t}\r\n\telse if (whenAction == \"");
			out.print("ShoppingCartDoesNotContain");
			out.write("\") {\r\n\t\treturn \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenAddShoppingCartDoesNotContain")));
			out.write("\";\r\n\t}\r\n\telse if (whenAction == \"");
			out.print("PurchaseHistoryContains");
			out.write("\") {\r\n\t\treturn \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenAddPurchaseHistoryContains")));
			out.write("\";\r\n\t}\r\n\telse if (whenAction == \"");
			out.print("PurchaseHistoryDoesNotContain");
			out.write("\") {\r\n\t\treturn \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenAddPurchaseHistoryDoesNotContain")));
			out.write("\";\r\n\t}\r\n\telse if (whenAction == \"");
			out.print("ShopCartTotalGreaterThan");
			out.write("\") {\r\n\t\treturn \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenAddShopCartTotalGreaterThan")));
			out.write("\";\r\n\t}\r\n\telse if (whenAction == \"");
			out.print("ShopCartTotalLessThan");
			out.write("\") {\r\n\t\treturn \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenAddShopCartTotalLessThan")));
			out.write("\";\r\n\t}\r\n\telse if (whenAction == \"");
			out.print("ShopCartTotalEqualTo");
			out.write("\") {\r\n\t\treturn \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenAddShopCartTotalEqualTo")));
			out.write("\";\r\n\t}\r\n\telse if (whenAction == \"");
			out.print("BrowsingProduct");
			out.write("\") {\r\n\t\treturn \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenAddBrowsingProduct")));
			// getWhenTypeText works like getWhenText for the behavior source type; only
			// "Category", "Sku" and "Price" get a label, and any other type yields undefined in
			// the list column.
			out.write("\";\r\n\t}\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to return the display text of the customer behavior source\r\n// type given the identifier.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction getWhenTypeText (whenType) {\r\n\tif (whenType == \"");
			out.print("Category");
			out.write("\") {\r\n\t\treturn \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenAddTypeCategory")));
			out.write("\";\r\n\t}\r\n\telse if (whenType == \"");
			out.print("Sku");
			out.write("\") {\r\n\t\treturn \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenAddTypeSku")));
			out.write("\";\r\n\t}\r\n\telse if (whenType == \"");
			out.print("Price");
			out.write("\") {\r\n\t\treturn \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenAddTypePrice")));
			// loadInitiative fetches the initiative from the parent frame with rbKey and a null
			// default, and does nothing when it is missing. Order matters: defaultCurrency is
			// stored first because displayOfferPrice and the behavior list format prices with it
			// later in the same pass.
			out.write("\";\r\n\t}\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to get all the data of this initiative to display on the\r\n// page.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction loadInitiative () {\r\n\tvar initiative = parent.get(\"");
			out.print(rbKey);
			out.write("\", null);\r\n\r\n\tif (initiative != null) {\r\n\t\t// set the currency of this initiative\r\n\t\tdefaultCurrency = initiative.currency;\r\n\r\n\t\t// display name, description and selected campaign\r\n\t\tdisplayRow(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryNamePrompt")));
			// Free-text fields such as name, description and campaign name pass through
			// replaceSpecialChars before they are written into HTML.
			out.write("\", replaceSpecialChars(initiative.");
			out.print("initiativeName");
			out.write("));\r\n\t\tdisplayRow(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryDescriptionPrompt")));
			out.write("\", replaceSpecialChars(initiative.");
			out.print("description");
			out.write("));\r\n\t\tdisplayRow(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryCampaignPrompt")));
			out.write("\", replaceSpecialChars(initiative.");
			out.print("campaignName");
			// sellType is a code string; displayClassification turns it into a label, and the same
			// code decides below whether the behavior section appears at all.
			out.write("));\r\n\r\n\t\t// display initiative classification\r\n\t\tdisplayClassification(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryClassificationPrompt")));
			out.write("\", initiative.");
			out.print("sellType");
			out.write(");\r\n\r\n\t\t// display displayed content section's title and the content details\r\n\t\tdisplayRow(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryDisplayedContentTitle")));
			// The displayed-content title row gets an empty value; displayContentDetail then
			// writes the indented detail rows under it.
			out.write("\", \"\");\r\n\t\tdisplayContentDetail(initiative);\r\n\r\n\t\t// display target customers\r\n\t\tdisplayTargetCustomers(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryTargetCustomersPrompt")));
			out.write("\", initiative.");
			out.print("selectedSegments");
			// displayTargetDates gets both the weekday list and the everyday flag; when the flag
			// is true it ignores the list.
			out.write(");\r\n\r\n\t\t// display dates for targeting customers\r\n\t\tdisplayTargetDates(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryTargetDatesPrompt")));
			out.write("\", initiative.");
			out.print("daysOfTheWeek");
			out.write(", initiative.");
			out.print("everyday");
			// Behaviors are shown only for sellType "1", "4" or "5", the codes
			// displayClassification labels with the general, discount and coupon keys; for "2" and
			// "3" this section is skipped.
			out.write(");\r\n\r\n\t\t// display target customer behaviors\r\n\t\tif ((initiative.");
			out.print("sellType");
			out.write(" == \"");
			out.print("1");
			out.write("\") || (initiative.");
			out.print("sellType");
			out.write(" == \"");
			out.print("4");
			out.write("\") || (initiative.");
			out.print("sellType");
			out.write(" == \"");
			out.print("5");
			out.write("\")) {\r\n\t\t\tdisplayTargetCustomerBehaviors(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryTargetCustomerBehaviorsPrompt")));
			out.write("\", initiative.");
			out.print("whenChoices");
			// displayRow writes one two-cell table per field, with the label cell unwrapped and
			// top-aligned and the value in italics; every top-level section of the summary is
			// built from it. displayClassification then starts mapping the sellType code.
			out.write(");\r\n\t\t}\r\n\t}\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to display a single row on the page given the field name and\r\n// field value.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction displayRow (columnName, columnValue) {\r\n\tdocument.writeln('<p><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">');\r\n\tdocument.writeln('\t<tr>');\r\n\tdocument.writeln('\t\t<td valign=\"top\" nowrap>' + columnName + '&nbsp;</td>');\r\n\tdocument.writeln('\t\t<td><i>' + columnValue + '</i></td>');\r\n\tdocument.writeln('\t</tr>');\r\n\tdocument.writeln('</table></p>');\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to display the initiative classification given the field\r\n// title and its value.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction displayClassification (columnName, columnValue) {\r\n\tvar displayValue = \"\";\r\n\tif (columnValue == \"");
			// Codes "1" to "5" each select a label; any other code leaves displayValue empty, so
			// the row still appears with a blank value.
			out.print("1");
			out.write("\") {\r\n\t\tdisplayValue = \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeGeneralGeneral")));
			out.write("\";\r\n\t}\r\n\telse if (columnValue == \"");
			out.print("2");
			out.write("\") {\r\n\t\tdisplayValue = \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeGeneralUpSell")));
			out.write("\";\r\n\t}\r\n\telse if (columnValue == \"");
			out.print("3");
			out.write("\") {\r\n\t\tdisplayValue = \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeGeneralCrossSell")));
			out.write("\";\r\n\t}\r\n\telse if (columnValue == \"");
			out.print("4");
			out.write("\") {\r\n\t\tdisplayValue = \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeGeneralDiscount")));
			out.write("\";\r\n\t}\r\n\telse if (columnValue == \"");
			out.print("5");
			out.write("\") {\r\n\t\tdisplayValue = \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeGeneralCoupon")));
			// displayIndentRow is the bulleted form of displayRow used inside the content section.
			// displayDisplayedContent maps whatType to a label, and for an unknown whatType it
			// returns without writing a row.
			out.write("\";\r\n\t}\r\n\tdisplayRow(columnName, displayValue);\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to display a single row on the page given the field name and\r\n// field value, with the row indented and starts with a HTML bullet.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction displayIndentRow (columnName, columnValue) {\r\n\tdocument.writeln('<table border=\"0\" cellspacing=\"1\" cellpadding=\"1\"');\r\n\tdocument.writeln('\t<tr>');\r\n\tdocument.writeln('\t\t<td valign=\"top\" nowrap><li>' + columnName + '&nbsp;</li></td>');\r\n\tdocument.writeln('\t\t<td><i>' + columnValue + '</i></td>');\r\n\tdocument.writeln('\t</tr>');\r\n\tdocument.writeln('</table>');\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to display the displayed content given the field title and\r\n// its value.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction displayDisplayedContent (columnName, columnValue) {\r\n\tvar displayValue = \"\";\r\n\tif (columnValue == \"");
			out.print("specificProducts");
			out.write("\") {\r\n\t\tdisplayValue = \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeWhatSpecificProduct")));
			out.write("\";\r\n\t}\r\n\telse if (columnValue == \"");
			out.print("category");
			out.write("\") {\r\n\t\tdisplayValue = \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeWhatRecommendCategory")));
			out.write("\";\r\n\t}\r\n\telse if (columnValue == \"");
			out.print("collateral");
			out.write("\") {\r\n\t\tdisplayValue = \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeWhatCollateral")));
			out.write("\";\r\n\t}\r\n\telse if (columnValue == \"");
			out.print("collaborativeFiltering");
			out.write("\") {\r\n\t\tdisplayValue = \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeWhatCollaborativeFiltering")));
			out.write("\";\r\n\t}\r\n\telse if (columnValue == \"");
			out.print("productAttributes");
			out.write("\") {\r\n\t\tdisplayValue = \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeWhatFollowingCriteria")));
			// displayProduct puts the label beside the first name and leaves the label cell blank
			// on later rows, so names line up in one column; an empty array writes the localized
			// "none" label instead of any name.
			out.write("\";\r\n\t}\r\n\telse {\r\n\t\treturn;\r\n\t}\r\n\tdisplayIndentRow(columnName, displayValue);\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to display the selected product(s) in product recommendation\r\n// given the field title and its value.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction displayProduct (columnName, columnValues) {\r\n\tdocument.writeln('<table border=\"0\" cellspacing=\"1\" cellpadding=\"1\">');\r\n\tif (columnValues.length == 0) {\r\n\t\tdocument.writeln('\t<tr>');\r\n\t\tdocument.writeln('\t\t<td valign=\"top\" nowrap><li>' + columnName + '&nbsp;</li></td>');\r\n\t\tdocument.writeln('\t\t<td><i>' + '");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummarySelectedProductNone")));
			// displayInventoryLevel does nothing while inventoryLevel is empty, so it must run
			// after displayProductAttributes has collected the entries. For each entry it writes a
			// bulleted operator and value line.
			out.write("' + '</i></td>');\r\n\t\tdocument.writeln('\t</tr>');\r\n\t}\r\n\telse {\r\n\t\tdocument.writeln('\t<tr>');\r\n\t\tdocument.writeln('\t\t<td valign=\"top\" nowrap><li>' + columnName + '&nbsp;</li></td>');\r\n\t\tdocument.writeln('\t\t<td><i>' + replaceSpecialChars(columnValues[0]) + '</i></td>');\r\n\t\tdocument.writeln('\t</tr>');\r\n\t}\r\n\tif (columnValues.length > 1) {\r\n\t\tfor (var i=1; i<columnValues.length; i++) {\r\n\t\t\tdocument.writeln('\t<tr>');\r\n\t\t\tdocument.writeln('\t\t<td>&nbsp;</td>');\r\n\t\t\tdocument.writeln('\t\t<td><i>' + replaceSpecialChars(columnValues[i]) + '</i></td>');\r\n\t\t\tdocument.writeln('\t</tr>');\r\n\t\t}\r\n\t}\r\n\tdocument.writeln('</table>');\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to display the inventory level filter using the value stored\r\n// in the common javascript variable in the page.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction displayInventoryLevel () {\r\n\tif (inventoryLevel.length == 0) return;\r\n\r\n\tdisplayIndentRow(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryProductAttributeInventory")));
			out.write("\", \"\");\r\n\r\n\tfor (var i=0; i<inventoryLevel.length; i++) {\r\n\t\tvar inventoryOperator = \"\";\r\n");
			// one JavaScript comparison per known operator
			for (int j=0; j<CampaignConstants.operatorArray.length; j++) {
			out.write("\r\n\t\tif (inventoryLevel[i].value1 == \"");
			out.print(CampaignConstants.operatorArray[j]);
			out.write("\") {\r\n\t\t\tinventoryOperator = \"");
			out.print(rbTable.get("initiativeWhat" + CampaignConstants.operatorArray[j]));
			out.write("\";\r\n\t\t}\r\n");
			}

			// parent.numberToStr formats value2 for the user's language id with zero decimals;
			// when the result prints as "NaN", the raw value2 is shown instead.
			out.write("\r\n\r\n\t\tvar inventoryValue = parent.numberToStr(inventoryLevel[i].value2, \"");
			out.print(commandContext.getLanguageId().toString());
			out.write("\", 0);\r\n\t\tif (inventoryValue.toString() == \"NaN\") {\r\n\t\t\tinventoryValue = inventoryLevel[i].value2;\r\n\t\t}\r\n\r\n\t\tdocument.writeln('<ul><table border=\"0\" cellspacing=\"1\" cellpadding=\"1\"');\r\n\t\tdocument.writeln('\t<tr>');\r\n\t\tdocument.writeln('\t\t<td><li><i>' + inventoryOperator + '&nbsp;' + inventoryValue + '</i></li></td>');\r\n\t\tdocument.writeln('\t</tr>');\r\n\t\tdocument.writeln('</table></ul>');\r\n\t}\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to display the offer price filter using the value stored in\r\n// the common javascript variable in the page.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction displayOfferPrice () {\r\n\tif (offerPrice.length == 0) return;\r\n\r\n\tdisplayIndentRow(\"");
			// displayOfferPrice mirrors displayInventoryLevel over the offerPrice array, using the
			// same operator labels.
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryProductAttributePrice")));
			out.write("\", \"\");\r\n\r\n\tfor (var i=0; i<offerPrice.length; i++) {\r\n\t\tvar priceOperator = \"\";\r\n");
			for (int j=0; j<CampaignConstants.operatorArray.length; j++) {
			out.write("\r\n\t\tif (offerPrice[i].value1 == \"");
			out.print(CampaignConstants.operatorArray[j]);
			out.write("\") {\r\n\t\t\tpriceOperator = \"");
			out.print(rbTable.get("initiativeWhat" + CampaignConstants.operatorArray[j]));
			out.write("\";\r\n\t\t}\r\n");
			}

			// Prices are formatted with parent.numberToCurrency in defaultCurrency and the
			// language id, with the same "NaN" fallback to the raw value, and the currency code is
			// shown in brackets after each price.
			out.write("\r\n\r\n\t\tvar priceValue = parent.numberToCurrency(offerPrice[i].value2, defaultCurrency, \"");
			out.print(commandContext.getLanguageId().toString());
			// displayAvailableDate writes nothing when availableDate is still empty; otherwise it
			// writes a heading row and then year, month and day rows inside a list.
			out.write("\");\r\n\t\tif (priceValue.toString() == \"NaN\") {\r\n\t\t\tpriceValue = offerPrice[i].value2;\r\n\t\t}\r\n\r\n\t\tdocument.writeln('<ul><table border=\"0\" cellspacing=\"1\" cellpadding=\"1\"');\r\n\t\tdocument.writeln('\t<tr>');\r\n\t\tdocument.writeln('\t\t<td><li><i>' + priceOperator + '&nbsp;' + priceValue + '&nbsp;(' + defaultCurrency + ')</i></li></td>');\r\n\t\tdocument.writeln('\t</tr>');\r\n\t\tdocument.writeln('</table></ul>');\r\n\t}\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to display the availability date filter using the value\r\n// stored in the common javascript variable in the page.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction displayAvailableDate () {\r\n\tif (availableDate == \"\") return;\r\n\r\n\tdisplayIndentRow(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryProductAttributeDate")));
			// The date is split on dashes: the year is the first four characters, and the second
			// dash is searched from index 5, so the month may be one or two digits. For a
			// "yyyy-m-dd" string the second dash is at index 6, the month is substring(5, 6) and
			// the day starts at index 7.
			out.write("\", \"\");\r\n\r\n\tvar lastDashIndex = availableDate.indexOf(\"-\", 5);\r\n\tdocument.writeln('<ul>');\r\n\tdisplayIndentRow(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryProductAttributeYear")));
			out.write("\", availableDate.substring(0, 4));\r\n\tdisplayIndentRow(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryProductAttributeMonth")));
			out.write("\", availableDate.substring(5, lastDashIndex));\r\n\tdisplayIndentRow(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryProductAttributeDay")));
			// displayProductAttributes writes category, keyword and SKU rows as it meets them, but
			// only collects inventory, price and availability entries into the page-level
			// variables; the three display calls after the loop then print those groups, always
			// after the direct rows. The arrays are appended to and never cleared, so the function
			// depends on running once per page load.
			out.write("\", availableDate.substring(lastDashIndex + 1));\r\n\tdocument.writeln('</ul>');\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to display all the values in the product suggestion filter\r\n// given the initiative databean object.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction displayProductAttributes (initiativeObj) {\r\n\tvar paObj = initiativeObj.productAttributes;\r\n\r\n\tfor (var i=0; i<paObj.length; i++) {\r\n\t\tif (paObj[i].type == \"");
			out.print("Category");
			out.write("\") {\r\n\t\t\tdisplayIndentRow(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryProductAttributeCategory")));
			// The category row shows productAttributesCGName from the initiative itself, not a
			// value from the attribute entry.
			out.write("\", replaceSpecialChars(initiativeObj.productAttributesCGName));\r\n\t\t}\r\n\t\telse if (paObj[i].type == \"");
			out.print("ProductDescription");
			out.write("\") {\r\n\t\t\tdisplayIndentRow(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryProductAttributeKeyword")));
			out.write("\", replaceSpecialChars(paObj[i].value1));\r\n\t\t}\r\n\t\telse if (paObj[i].type == \"");
			out.print("Sku");
			out.write("\") {\r\n\t\t\tdisplayIndentRow(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryProductAttributeSKU")));
			out.write("\", replaceSpecialChars(paObj[i].value1));\r\n\t\t}\r\n\t\telse if ((paObj[i].type == \"");
			out.print("LowInventory");
			out.write("\") || (paObj[i].type == \"");
			out.print("HighInventory");
			// Low and high inventory bounds share one array; value1 holds the operator id and
			// value2 the number, as displayInventoryLevel expects.
			out.write("\")) {\r\n\t\t\tvar inventoryLevelLength = inventoryLevel.length;\r\n\t\t\tinventoryLevel[inventoryLevelLength] = new Object();\r\n\t\t\tinventoryLevel[inventoryLevelLength].value1 = paObj[i].value1;\r\n\t\t\tinventoryLevel[inventoryLevelLength].value2 = paObj[i].value2;\r\n\t\t}\r\n\t\telse if ((paObj[i].type == \"");
			out.print("LowPrice");
			out.write("\") || (paObj[i].type == \"");
			out.print("HighPrice");
			// Price bounds are collected the same way into offerPrice for displayOfferPrice.
			out.write("\")) {\r\n\t\t\tvar offerPriceLength = offerPrice.length;\r\n\t\t\tofferPrice[offerPriceLength] = new Object();\r\n\t\t\tofferPrice[offerPriceLength].value1 = paObj[i].value1;\r\n\t\t\tofferPrice[offerPriceLength].value2 = paObj[i].value2;\r\n\t\t}\r\n\t\telse if (paObj[i].type == \"");
			out.print("AvailableAfter");
			// Only a non-empty AvailableAfter value replaces availableDate, and when several such
			// entries occur the last one wins. displayAdCopy writes ad copy names the same way
			// displayProduct writes product names, reading the name field of each entry.
			out.write("\") {\r\n\t\t\tif (!isEmpty(paObj[i].value1)) {\r\n\t\t\t\tavailableDate = paObj[i].value1;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\r\n\tdisplayInventoryLevel();\r\n\tdisplayOfferPrice();\r\n\tdisplayAvailableDate();\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to display all the ad copies selected as the awareness\r\n// advertisement given the field title and its value.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction displayAdCopy (columnName, columnValues) {\r\n\tdocument.writeln('<table border=\"0\" cellspacing=\"1\" cellpadding=\"1\">');\r\n\tif (columnValues.length == 0) {\r\n\t\tdocument.writeln('\t<tr>');\r\n\t\tdocument.writeln('\t\t<td valign=\"top\" nowrap><li>' + columnName + '&nbsp;</li></td>');\r\n\t\tdocument.writeln('\t\t<td><i>' + '");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummarySelectedAdCopyNone")));
			// displaySellContent labels where up-sell or cross-sell content comes from, either the
			// current page, the shopping cart or the purchase history; any other value writes no
			// row.
			out.write("' + '</i></td>');\r\n\t\tdocument.writeln('\t</tr>');\r\n\t}\r\n\telse {\r\n\t\tdocument.writeln('\t<tr>');\r\n\t\tdocument.writeln('\t\t<td valign=\"top\" nowrap><li>' + columnName + '&nbsp;</li></td>');\r\n\t\tdocument.writeln('\t\t<td><i>' + replaceSpecialChars(columnValues[0].name) + '</i></td>');\r\n\t\tdocument.writeln('\t</tr>');\r\n\t}\r\n\tif (columnValues.length > 1) {\r\n\t\tfor (var i=1; i<columnValues.length; i++) {\r\n\t\t\tdocument.writeln('\t<tr>');\r\n\t\t\tdocument.writeln('\t\t<td>&nbsp;</td>');\r\n\t\t\tdocument.writeln('\t\t<td><i>' + replaceSpecialChars(columnValues[i].name) + '</i></td>');\r\n\t\t\tdocument.writeln('\t</tr>');\r\n\t\t}\r\n\t}\r\n\tdocument.writeln('</table>');\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to display the selected type of cross-sell/up-sell used in\r\n// this initiative given the field title and its value.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction displaySellContent (columnName, columnValue) {\r\n\tvar displayValue = \"\";\r\n\tif (columnValue == \"");
			out.print("currentPageContent");
			out.write("\") {\r\n\t\tdisplayValue = \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummarySellContentPage")));
			out.write("\";\r\n\t}\r\n\telse if (columnValue == \"");
			out.print("shoppingCartContent");
			out.write("\") {\r\n\t\tdisplayValue = \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummarySellContentShoppingCart")));
			out.write("\";\r\n\t}\r\n\telse if (columnValue == \"");
			out.print("purchaseHistoryContent");
			out.write("\") {\r\n\t\tdisplayValue = \"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummarySellContentPreviousPurchase")));
			// displayContentDetail wraps the whole content section in a list so each row is
			// indented, writes the content type row first and then branches on whatType for the
			// detail rows.
			out.write("\";\r\n\t}\r\n\telse {\r\n\t\treturn;\r\n\t}\r\n\tdisplayIndentRow(columnName, displayValue);\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to display the type of content to be displayed in this\r\n// initiative given the initiative databean object.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction displayContentDetail (initiativeObj) {\r\n\t// indent the entire section\r\n\tdocument.writeln('<ul>');\r\n\r\n\t// display what type\r\n\tdisplayDisplayedContent(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryDisplayedContentPrompt")));
			out.write("\", initiativeObj.");
			out.print("whatType");
			// whatType is read once and compared against fixed ids; the discount case writes both
			// the discount code and its ad copies, while up-sell and cross-sell share
			// displaySellContent with different labels.
			out.write(");\r\n\r\n\t// display the content detail\r\n\tvar whatTypeValue = initiativeObj.");
			out.print("whatType");
			out.write(";\r\n\tif (whatTypeValue == \"");
			out.print("specificProducts");
			out.write("\") {\r\n\t\tdisplayProduct(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummarySelectedProduct")));
			out.write("\", initiativeObj.productNames);\r\n\t}\r\n\telse if (whatTypeValue == \"");
			out.print("category");
			out.write("\") {\r\n\t\tdisplayIndentRow(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummarySelectedCategory")));
			out.write("\", replaceSpecialChars(initiativeObj.selectedCategoriesCGName));\r\n\t}\r\n\telse if (whatTypeValue == \"");
			out.print("collateral");
			out.write("\") {\r\n\t\tdisplayAdCopy(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummarySelectedAdCopy")));
			out.write("\", initiativeObj.");
			out.print("selectedCollateral");
			out.write(");\r\n\t}\r\n\telse if (whatTypeValue == \"");
			out.print("productAttributes");
			out.write("\") {\r\n\t\tdisplayProductAttributes(initiativeObj);\r\n\t}\r\n\telse if (whatTypeValue == \"");
			out.print("upSell");
			out.write("\") {\r\n\t\tdisplaySellContent(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryUpSellContent")));
			out.write("\", initiativeObj.");
			out.print("sellContentType");
			out.write(");\r\n\t}\r\n\telse if (whatTypeValue == \"");
			out.print("crossSell");
			out.write("\") {\r\n\t\tdisplaySellContent(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryCrossSellContent")));
			out.write("\", initiativeObj.");
			out.print("sellContentType");
			out.write(");\r\n\t}\r\n\telse if (whatTypeValue == \"");
			out.print("discountCollateral");
			out.write("\") {\r\n\t\tdisplayIndentRow(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummarySelectedDiscount")));
			out.write("\", replaceSpecialChars(initiativeObj.");
			out.print("selectedDiscountCode");
			out.write("));\r\n\t\tdisplayAdCopy(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummarySelectedAdCopy")));
			out.write("\", initiativeObj.");
			out.print("selectedDiscountCollateral");
			out.write(");\r\n\t}\r\n\telse if (whatTypeValue == \"");
			out.print("couponCollateral");
			out.write("\") {\r\n\t\tdisplayAdCopy(\"");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummarySelectedAdCopy")));
			out.write("\", initiativeObj.");
			out.print("selectedCouponCollateral");
			// displayTargetCustomers writes segment names under one label as displayProduct does;
			// an empty segment list shows the localized "all customers" label.
			out.write(");\r\n\t}\r\n\telse {\r\n\t\treturn;\r\n\t}\r\n\r\n\t// outdent the entire section\r\n\tdocument.writeln('</ul>');\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to display the selected customer profile(s) to be targeted\r\n// in this initiative given the field title and its value.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction displayTargetCustomers (columnName, columnValues) {\r\n\tdocument.writeln('<p><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">');\r\n\tif (columnValues.length == 0) {\r\n\t\tdocument.writeln('\t<tr>');\r\n\t\tdocument.writeln('\t\t<td valign=\"top\" nowrap>' + columnName + '&nbsp;</td>');\r\n\t\tdocument.writeln('\t\t<td><i>' + '");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryTargetCustomersAll")));
			// displayTargetDates puts the label only on the first row. Each weekday id is matched
			// as an upper-case English name, and an id that matches none gets a row with no value
			// cell.
			out.write("' + '</i></td>');\r\n\t\tdocument.writeln('\t</tr>');\r\n\t}\r\n\telse {\r\n\t\tdocument.writeln('\t<tr>');\r\n\t\tdocument.writeln('\t\t<td valign=\"top\" nowrap>' + columnName + '&nbsp;</td>');\r\n\t\tdocument.writeln('\t\t<td><i>' + replaceSpecialChars(columnValues[0]) + '</i></td>');\r\n\t\tdocument.writeln('\t</tr>');\r\n\t}\r\n\tif (columnValues.length > 1) {\r\n\t\tfor (var i=1; i<columnValues.length; i++) {\r\n\t\t\tdocument.writeln('\t<tr>');\r\n\t\t\tdocument.writeln('\t\t<td>&nbsp;</td>');\r\n\t\t\tdocument.writeln('\t\t<td><i>' + replaceSpecialChars(columnValues[i]) + '</i></td>');\r\n\t\t\tdocument.writeln('\t</tr>');\r\n\t\t}\r\n\t}\r\n\tdocument.writeln('</table></p>');\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to display the selected dates for targeting customers\r\n// in this initiative given the field title and its value.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction displayTargetDates (columnName, columnValues, isEveryday) {\r\n\tdocument.writeln('<p><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">');\r\n\tif (isEveryday) {\r\n\t\tdocument.writeln('\t<tr>');\r\n\t\tdocument.writeln('\t\t<td valign=\"top\" nowrap>' + columnName + '&nbsp;</td>');\r\n\t\tdocument.writeln('\t\t<td><i>' + '");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenListEveryday")));
			out.write("' + '</i></td>');\r\n\t\tdocument.writeln('\t</tr>');\r\n\t}\r\n\telse {\r\n\t\tfor (var i=0; i<columnValues.length; i++) {\r\n\t\t\tdocument.writeln('\t<tr>');\r\n\r\n\t\t\t//\r\n\t\t\t// only include the column name for the first entry\r\n\t\t\t//\r\n\t\t\tif (i == 0) {\r\n\t\t\t\tdocument.writeln('\t\t<td valign=\"top\" nowrap>' + columnName + '&nbsp;</td>');\r\n\t\t\t}\r\n\t\t\telse {\r\n\t\t\t\tdocument.writeln('\t\t<td>&nbsp;</td>');\r\n\t\t\t}\r\n\r\n\t\t\t//\r\n\t\t\t// display the current selected dates of the week\r\n\t\t\t//\r\n\t\t\tif (columnValues[i] == \"");
			out.print("MONDAY");
			out.write("\") {\r\n\t\t\t\tdocument.writeln('\t\t<td><i>' + '");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenListMonday")));
			out.write("' + '</i></td>');\r\n\t\t\t}\r\n\t\t\telse if (columnValues[i] == \"");
			out.print("TUESDAY");
			out.write("\") {\r\n\t\t\t\tdocument.writeln('\t\t<td><i>' + '");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenListTuesday")));
			out.write("' + '</i></td>');\r\n\t\t\t}\r\n\t\t\telse if (columnValues[i] == \"");
			out.print("WEDNESDAY");
			out.write("\") {\r\n\t\t\t\tdocument.writeln('\t\t<td><i>' + '");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenListWednesday")));
			out.write("' + '</i></td>');\r\n\t\t\t}\r\n\t\t\telse if (columnValues[i] == \"");
			out.print("THURSDAY");
			out.write("\") {\r\n\t\t\t\tdocument.writeln('\t\t<td><i>' + '");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenListThursday")));
			out.write("' + '</i></td>');\r\n\t\t\t}\r\n\t\t\telse if (columnValues[i] == \"");
			out.print("FRIDAY");
			out.write("\") {\r\n\t\t\t\tdocument.writeln('\t\t<td><i>' + '");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenListFriday")));
			out.write("' + '</i></td>');\r\n\t\t\t}\r\n\t\t\telse if (columnValues[i] == \"");
			out.print("SATURDAY");
			out.write("\") {\r\n\t\t\t\tdocument.writeln('\t\t<td><i>' + '");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenListSaturday")));
			out.write("' + '</i></td>');\r\n\t\t\t}\r\n\t\t\telse if (columnValues[i] == \"");
			out.print("SUNDAY");
			out.write("\") {\r\n\t\t\t\tdocument.writeln('\t\t<td><i>' + '");
			out.print(UIUtil.toJavaScript((String)rbTable.get("whenListSunday")));
			// displayTargetCustomerBehaviors always writes the label row, and writes the localized
			// "none" text only when the list is empty. A non-empty list gets a three-column table
			// built with the list functions from dynamiclist.js, which are loaded in the head.
			out.write("' + '</i></td>');\r\n\t\t\t}\r\n\r\n\t\t\tdocument.writeln('\t</tr>');\r\n\t\t}\r\n\t}\r\n\tdocument.writeln('</table></p>');\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to display all the customer behavior(s) defined in this\r\n// initiative given the field title and its value.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction displayTargetCustomerBehaviors (columnName, columnValues) {\r\n\tdocument.writeln('<p>');\r\n\r\n\tdocument.writeln('<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">');\r\n\tdocument.writeln('\t<tr>');\r\n\tdocument.writeln('\t\t<td valign=\"top\" nowrap>' + columnName + '&nbsp;</td>');\r\n\tif (columnValues.length == 0) {\r\n\t\tdocument.writeln('\t\t<td><i>' + '");
			out.print(UIUtil.toJavaScript((String)rbTable.get("emsSummaryScheduledInitiativesNone")));
			out.write("' + '</i></td>');\r\n\t}\r\n\tdocument.writeln('\t</tr>');\r\n\tdocument.writeln('</table><br>');\r\n\r\n\tif (columnValues.length > 0) {\r\n\t\tdocument.writeln('<table class=\"list\" border=\"0\" cellpadding=\"1\" cellspacing=\"1\">');\r\n\t\tstartDlistRowHeading();\r\n\t\taddDlistColumnHeading('");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryCustomerBehaviorColumn")));
			out.write("', true, 'null', null, false);\r\n\t\taddDlistColumnHeading('");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryTypeColumn")));
			out.write("', true, 'null', null, false);\r\n\t\taddDlistColumnHeading('");
			out.print(UIUtil.toJavaScript((String)rbTable.get("initiativeSummaryValueColumn")));
			// rowselect alternates between 1 and 2 for each row, passed to startDlistRow for
			// alternating row styles. Price values are formatted as currency before display; SKU
			// rows show value2 followed by value1 in brackets, and other types show value1, a
			// space and value2.
			out.write("', true, 'null', null, false);\r\n\r\n\t\tvar rowselect = 1;\r\n\t\tfor (var i=0; i<columnValues.length; i++) {\r\n\t\t\tvar columnValue = columnValues[i];\r\n\r\n\t\t\tstartDlistRow(rowselect);\r\n\t\t\taddDlistColumn(getWhenText(columnValue.action), 'none', 'font-size: 10pt;');\r\n\t\t\taddDlistColumn(getWhenTypeText(columnValue.type), 'none', 'font-size: 10pt;');\r\n\t\t\tvar value1 = columnValue.value1;\r\n\t\t\tvar value2 = columnValue.value2;\r\n\t\t\tif (columnValue.type == \"");
			out.print("Price");
			out.write("\") {\r\n\t\t\t\tvalue1 = parent.numberToCurrency(columnValue.value1, defaultCurrency, \"");
			out.print(commandContext.getLanguageId().toString());
			out.write("\");\r\n\t\t\t}\r\n\t\t\tif (columnValue.type == \"");
			out.print("Sku");
			// loadPanelData runs from the body onLoad handler and calls
			// parent.setContentFrameLoaded(true) only when the parent frame defines that function.
			out.write("\") {\r\n\t\t\t\taddDlistColumn(replaceSpecialChars(value2 + \" (\" + value1 + \")\"), 'none', 'font-size: 10pt;');\r\n\t\t\t}\r\n\t\t\telse {\r\n\t\t\t\taddDlistColumn(replaceSpecialChars(value1 + \" \" + columnValue.value2), 'none', 'font-size: 10pt;');\r\n\t\t\t}\r\n\t\t\tendDlistRow();\r\n\r\n\t\t\tif (rowselect == 1) {\r\n\t\t\t\trowselect = 2;\r\n\t\t\t}\r\n\t\t\telse {\r\n\t\t\t\trowselect = 1;\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\tdocument.writeln('</table>');\r\n\t}\r\n\r\n\tdocument.writeln('</p>');\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////////\r\n// This method is used to load panel data and instantiate page properties.\r\n////////////////////////////////////////////////////////////////////////////////////\r\nfunction loadPanelData () {\r\n\tif (parent.setContentFrameLoaded) {\r\n\t\tparent.setContentFrameLoaded(true);\r\n\t}\r\n}\r\n//-->\r\n</script>\r\n\r\n<body class=\"content\" onLoad=\"loadPanelData();\">\r\n\r\n<h1>");
			// The same title key as the head title is reused for the visible heading.
			out.print( rbTable.get("initiativeSummaryDialogTitle") );
			// loadInitiative is called from an inline script inside the body, after every function
			// above is defined, so its document.writeln output lands in the body right after the
			// heading while the page is still being parsed.
			out.write("</h1>\r\n\r\n<script language=\"JavaScript\">\r\n<!---- hide script from old browsers\r\nloadInitiative();\r\n//-->\r\n</script>\r\n\r\n</body>\r\n\r\n</html>");
		} catch (Throwable t) {
			// Falls back to the writer saved before the failure; out is null here if the failure
			// came before getOut.
			out = _jspx_out;
			// Clears whatever is still buffered so a partial page is not mixed with the error
			// output; text already flushed by autoflush stays sent.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// The page context exists only if getPageContext succeeded; without it the Throwable
			// is not passed on from here.
			if (pageContext != null) pageContext.handlePageException(t);
		} finally {
			while (!_jspx_push_body_stack.empty()) ((Tag) _jspx_push_body_stack.pop()).release();
				// Runs on every exit, including the early return and the error path, so the page
				// context is always handed back to the factory once it was created.
				if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
