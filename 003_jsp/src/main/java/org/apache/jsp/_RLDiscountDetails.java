/*
 * Renders a read-only HTML details panel for one promotion that is shown inside a parent frame.
 * _jspService takes the CommandContext from the request, loads the locale's NLS Hashtable, gets or
 * creates a request-scoped RLPromotionBean, and writes a HEAD whose script functions are filled in
 * on the server from the bean. The BODY then calls those functions inline, so the browser builds
 * the visible text from strings that the helper methods escaped for HTML and JavaScript. The
 * client script relies on the parent frame for number and currency formatting and for being told
 * that the frame has loaded.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.fulfillment.objects.ShippingModeDescriptionAccessBean;
import com.ibm.commerce.tools.epromotion.RLItemLevelPromotion;
import com.ibm.commerce.tools.epromotion.RLOrderLevelPromotion;
import com.ibm.commerce.tools.epromotion.RLOtherItemSingleRangeItemLevelPromotion;
import com.ibm.commerce.tools.epromotion.RLProductLevelPromotion;
import com.ibm.commerce.tools.epromotion.RLRangedItemLevelPromotion;
import com.ibm.commerce.tools.epromotion.RLRangedProductLevelPromotion;
import com.ibm.commerce.tools.epromotion.RLSingleRangeItemLevelPromotion;
import com.ibm.commerce.tools.epromotion.RLSingleRangeProductLevelPromotion;
import com.ibm.commerce.tools.epromotion.databeans.RLPromotionBean;
import com.ibm.commerce.tools.epromotion.implementations.ItemLevelBuyXGetYFree;
import com.ibm.commerce.tools.epromotion.implementations.ItemLevelPerItemValueDiscount;
import com.ibm.commerce.tools.epromotion.implementations.ItemLevelPercentDiscount;
import com.ibm.commerce.tools.epromotion.implementations.ItemLevelSameItemPercentDiscount;
import com.ibm.commerce.tools.epromotion.implementations.ItemLevelValueDiscount;
import com.ibm.commerce.tools.epromotion.implementations.OrderLevelFixedDiscount;
import com.ibm.commerce.tools.epromotion.implementations.OrderLevelFreeGift;
import com.ibm.commerce.tools.epromotion.implementations.OrderLevelPercentDiscount;
import com.ibm.commerce.tools.epromotion.implementations.OrderLevelShippingDiscount;
import com.ibm.commerce.tools.epromotion.implementations.ProductLevelBuyXGetYFree;
import com.ibm.commerce.tools.epromotion.implementations.ProductLevelPerItemValueDiscount;
import com.ibm.commerce.tools.epromotion.implementations.ProductLevelPercentDiscount;
import com.ibm.commerce.tools.epromotion.implementations.ProductLevelSameItemPercentDiscount;
import com.ibm.commerce.tools.epromotion.implementations.ProductLevelValueDiscount;
import com.ibm.commerce.tools.epromotion.util.EproUtil;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * Servlet for the page. Its only mutable field is the static init flag; all per-request data lives
 * in locals of _jspService.
 */
public class _RLDiscountDetails extends HttpJspBase {

	/**
	 * Set to true once _jspx_init has run. It is checked both before and inside the lock in
	 * _jspService.
	 */
	private static boolean _jspx_inited = false;

	/**
    * Initialization method for jsp page.
    */
	public final void _jspx_init() throws JspException
	{
	} // end _jspx_init()


	static final String fHeader= "";

	/**
	 * Replaces the five characters that are special in HTML text and attributes with entities, and
	 * leaves all other characters as they are. For example, A&B<"x"> becomes
	 * A&amp;B&lt;&quot;x&quot;&gt;. A null input returns null rather than an empty string.
	 */
	private static String escapeHtml(String text)
	{
		// Null passes through unchanged, so callers that may hold null, such as
		// escapeHtmlElements, keep it. toJavaScriptText never passes null here, because
		// String.valueOf has already turned null into text.
		if (text == null) {
			return null;
		}
		// The capacity starts at the input length. Each entity adds three to five characters, so
		// the buffer grows on demand as soon as any special character appears.
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '&': buf.append("&amp;"); break;
				case '"': buf.append("&quot;"); break;
				// The apostrophe gets a numeric entity, so data placed inside the single-quoted
				// document.write strings below carries no raw quote of its own after this step.
				case '\'': buf.append("&#39;"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * Builds a new Vector of the same size in which each element's toString is HTML-escaped; null
	 * elements stay null and the input is left unchanged. values must not be null. Used for the
	 * part-number lists that the client loops over with document.write.
	 */
	private static Vector escapeHtmlElements(Vector values)
	{
		Vector escaped = new Vector(values.size());
		for (int i = 0; i < values.size(); i++) {
			Object value = values.elementAt(i);
			escaped.addElement(value == null ? null : escapeHtml(value.toString()));
		}
		return escaped;
	}

	/**
	 * The order matters: text is HTML-escaped first and then passed to UIUtil.toJavaScript,
	 * because the client writes it into markup through document.write. A null value becomes the
	 * text null through String.valueOf, not an empty string.
	 */
	private static String toJavaScriptText(Object value)
	{
		return UIUtil.toJavaScript(escapeHtml(String.valueOf(value)));
	}

	/**
	 * _jspService : public method that receives HTTP request|response and starts
	 *  processing.
	 *
	 * @parm HttpServletRequest jsp request
	 * @parm HttpServletResponse jsp response
	 * @exception IOException from java
	 * @exception ServletException from java
	 */
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
		throws IOException, ServletException
	{

		// Declared before the try so that the catch and finally blocks can test whether each one
		// was obtained; any of them may still be null if an exception occurs early.
		JspFactory		fJspFactory		= null;
		PageContext		fJspCtxt		= null;
		JspWriter		out				= null;

		// Tag handler stack that the finally block empties and releases on every exit.
		Stack fTagStack = new Stack();

		try {
			// Initialize Page Context variables.
			if (!_jspx_inited)
			{
				synchronized (this)
				{
					// Checked again under the lock so that two threads that both saw false outside
					// the lock do not both run _jspx_init.
					if (!_jspx_inited)
					{
						_jspx_init();
						_jspx_inited = true;
					}
					
				}
			} // end if

			fJspFactory		= JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=ISO-8859-1");
			// The page context is created with no error page URL, without a session, and with an
			// 8192-character buffer that flushes automatically when full.
			fJspCtxt		= fJspFactory.getPageContext(this, request, response, "", false, 8192, true);
			fJspCtxt.getServletContext();
			fJspCtxt.getServletConfig();
			// All page text goes through this buffered writer. The catch block relies on the
			// buffer to throw away output that has not yet been flushed.
			out				= fJspCtxt.getOut();

			// Start HTML Page Output.
				out.write("<!--\r\n");
				out.write("//********************************************************************\r\n");
				out.write("//*-------------------------------------------------------------------\r\n");
				out.write("//*Licensed Materials - Property of IBM\r\n");
				out.write("//*\r\n");
				out.write("//* 5724-A18\r\n");
				out.write("//*\r\n");
				out.write("//* (c) Copyright International Business Machines Corporation. 2002\r\n");
				out.write("//*     All rights reserved.\r\n");
				out.write("//*\r\n");
				out.write("//* US Government Users Restricted Rights - Use, duplication or\r\n");
				out.write("//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n");
				out.write("//*\r\n");
				out.write("//*--------------------------------------------------------------------\r\n");
				out.write("-->\r\n");
				// A doctype and an XML declaration are written ahead of the HTML element, after
				// the first comment block.
				out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
				out.write("<?xml version=\"1.0\"?>\r\n");

		out.write("\r\n");

		out.write("\r\n");

		out.write("\r\n");

		out.write("\r\n");

		out.write("\r\n");
out.write("\r\n<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n\r\n");
out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
out.write("\r\n");
out.write("\r\n");
// The content type is set again, now as UTF-8, before any HEAD markup is written. The no-cache
// headers that follow stop browsers and proxies from reusing an old copy of the details panel.
response.setContentType("text/html;charset=UTF-8");
out.write("\r\n\r\n");
response.setHeader("Pragma", "No-cache");
out.write("\r\n");
// An Expires value of time zero marks the response as already expired.
response.setDateHeader("Expires", 0);
out.write("\r\n");
response.setHeader("Cache-Control", "no-cache");
out.write("\r\n\r\n");
out.write("\r\n");
out.write("\r\n\r\n");

/* Nothing more is rendered without a command context */
CommandContext contextType = (CommandContext)request.getAttribute("CommandContext");
// The early return still runs the finally block, so the page context is released. The client
// receives only the comment text written so far.
if (contextType == null) {
	return;
}

	// The language id as a string is used for the shipping mode description lookup. It is also
	// inlined into every client call to parent.numberToStr and parent.numberToCurrency.
	String lang_id			= contextType.getLanguageId().toString();
	contextType.getStoreId();
	Locale  m_locale		= contextType.getLocale();
	// Every localized label below is looked up in this table by key. Calls of the form
	// resources.get(key).toString() need the key to be present, because a missing key throws and
	// sends control to the catch block. The bare out.print(resources.get(key)) calls print the
	// text null instead.
	Hashtable resources= (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", m_locale);
	// Markup inserted into HEAD after the title: two cache-control meta tags and the stylesheet
	// link that UIUtil chooses for the locale.
	String Header= new StringBuffer().append("<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='").append(UIUtil.getCSSFile(m_locale)).append("' type='text/css'>").toString();

out.write("\r\n");
// From here on the output is the actual HTML document: HEAD, then a script block of functions,
// then BODY.
out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n\r\n");
RLPromotionBean rlDiscountDetails= null;
boolean beanCreated = false;
					// Locking on the request makes the lookup and the store one step, so
					// concurrent work on the same request ends up with a single bean in request
					// scope. An existing bean is reused as it is; one is instantiated and stored
					// under rlDiscountDetails only when none exists.
					synchronized (request) {
							rlDiscountDetails= (RLPromotionBean) fJspCtxt.getAttribute("rlDiscountDetails", PageContext.REQUEST_SCOPE);
						  	if (rlDiscountDetails== null){
							  beanCreated = true;
							  try {
							  	rlDiscountDetails= (RLPromotionBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.epromotion.databeans.RLPromotionBean");
						  	  }
						  	  catch (ClassNotFoundException exc) {
							    // Both failure paths end in the outer catch, which passes them to
							    // the page exception handling.
							    throw new InstantiationException(exc.getMessage());
						  	  }
						  	  catch (Exception exc) {
							    throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.epromotion.databeans.RLPromotionBean", exc);
							  }
									// Storing the new bean in request scope lets later work on the
									// same request find it instead of creating another.
									fJspCtxt.setAttribute("rlDiscountDetails", rlDiscountDetails, PageContext.REQUEST_SCOPE);
									
						  	}
					}
// beanCreated only decides whether an extra line break is written. The bean is activated in either
// case.
if (beanCreated) {
out.write("\r\n");
}
out.write("\r\n");

// The bean is activated against the request before any of its getters are used below.
DataBeanManager.activate(rlDiscountDetails, request);

out.write("\r\n\r\n<TITLE>");
out.print( resources.get("RLDiscountDetails_title")   );
out.write("</TITLE>\r\n");
// Header is written raw because it is fixed markup built above, not data.
out.print( Header   );
// initializeState runs from the BODY onload and tells the parent frame that the content frame has
// loaded. savePanelData is empty, so the panel has nothing to save.
out.write("\r\n<!-- new html start here -->\r\n<SCRIPT>\r\n\r\nfunction initializeState() \r\n{\r\n\tparent.setContentFrameLoaded(true);\r\n}\r\n\r\nfunction savePanelData() {}\r\n</SCRIPT>\r\n\r\n<SCRIPT>\r\nfunction writeSchedule()\r\n{\r\n");
 // A full week has seven entries. Any other size lists the chosen days one per table row, while a
 // size of seven collapses to the allWeekdays label. For example, a Vector holding two day names
 // writes two rows, each labelled by the day name looked up in lower case.
 if (rlDiscountDetails.getRLPromotion().getDayInWeek().size()!=7){
out.write("\r\n\tdocument.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("selectedWeekDays").toString()));
out.write("</I>');\r\n\tdocument.write(\"<TABLE>\");\r\n\t\r\n");
 Vector daysinweek= rlDiscountDetails.getRLPromotion().getDayInWeek();
		for (int i=0; i<daysinweek.size(); i++){
out.write("\r\n\r\n\t\tdocument.write(\"<TR>\");\r\n\t\tdocument.write(\"<TD><I>");
// Lower-casing the day value turns it into the resource key; a day without a matching key throws
// at toString.
out.print( UIUtil.toJavaScript(resources.get(daysinweek.elementAt(i).toString().toLowerCase()).toString()));
out.write("</I></TD>\");\r\n\t\tdocument.write(\"</TR>\");\r\n\r\n");
 }
// The table is closed and followed by a line break only in the list branch; the allWeekdays branch
// writes a single italic line.
out.write("\r\n\tdocument.write(\"</TABLE>\");\r\n\tdocument.write(\"<br>\");\r\n");
 } else {
out.write("\r\n \tdocument.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("allWeekdays").toString()));
out.write("</I>');\r\n");
 }
out.write("\r\n}\r\n\r\nfunction writeDate() \r\n{\r\n\t");
// The end timestamp, formatted as dd-MM-yyyy, is compared with a fixed literal. A match writes
// only the alwaysInEffect label; otherwise a two-row table shows the start and end dates formatted
// for the locale.
if (EproUtil.timestampToString(rlDiscountDetails.getRLPromotion().getEndTimeStamp(), "dd-MM-yyyy").equalsIgnoreCase("31-12-9999")) { 
out.write("\r\n\t\tdocument.write('");
out.print(UIUtil.toJavaScript(resources.get("alwaysInEffect").toString()));
out.write("');\r\n\t");
}else{
out.write("\r\n\t\tdocument.write(\"<br>\");\r\n\t\tdocument.write(\"<TABLE>\");\r\n\t\tdocument.write(\"<TR>\");\r\n\t\tdocument.write('<TD>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsStartDateLabel").toString()));
out.write("</TD>');\r\n\t\tdocument.write(\"<TD><I>");
// TimestampHelper formats the date using m_locale, so the day and month order follows the user's
// locale.
out.print( TimestampHelper.getDateFromTimestamp(rlDiscountDetails.getRLPromotion().getStartTimeStamp(), m_locale));
out.write("</TD></I>\");\r\n\t\tdocument.write(\"</TR>\");\r\n\t\tdocument.write(\"<TR>\");\r\n\t\tdocument.write('<TD>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsEndDateLabel").toString()));
out.write("</TD>');\r\n\t\tdocument.write(\"<TD><I>");
out.print( TimestampHelper.getDateFromTimestamp(rlDiscountDetails.getRLPromotion().getEndTimeStamp(), m_locale));
out.write("</I></TD>\");\r\n\t\tdocument.write(\"</TR>\");\r\n\t\tdocument.write(\"</TABLE>\");\r\n\t\tdocument.write(\"<br>\");\r\n\t");
}
out.write("\r\n}\r\n\r\nfunction writeTime() \r\n{\r\n\t");
// An end time that formats as 23:59:59 counts as running all day and writes rlDiscountAllTime; any
// other end time shows a table of start and end times. Only the end time is checked.
if (EproUtil.timestampToString(rlDiscountDetails.getRLPromotion().getEndTimeStamp(), "HH:mm:ss").equalsIgnoreCase("23:59:59")) { 
out.write("\r\n\t\tdocument.write('");
out.print(UIUtil.toJavaScript(resources.get("rlDiscountAllTime").toString()));
out.write("');\r\n\t");
}else {
out.write("\r\n\t\tdocument.write(\"<br>\");\r\n\t\tdocument.write(\"<TABLE>\");\r\n\t\tdocument.write(\"<TR>\");\r\n\t\tdocument.write('<TD>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsStartTimeLabel").toString()));
out.write("</TD>');\r\n\t\tdocument.write(\"<TD><I>");
// Times come from getTimeFromTimestamp without a locale argument, unlike the dates above.
out.print( TimestampHelper.getTimeFromTimestamp(rlDiscountDetails.getRLPromotion().getStartTimeStamp()));
out.write("</I></TD>\");\r\n\t\tdocument.write(\"</TR>\");\r\n\t\tdocument.write(\"<TR>\");\r\n\t\tdocument.write('<TD>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsEndTimeLabel").toString()));
out.write("</TD>');\r\n\t\tdocument.write(\"<TD><I>");
out.print( TimestampHelper.getTimeFromTimestamp(rlDiscountDetails.getRLPromotion().getEndTimeStamp()));
out.write("</I></TD>\");\r\n\t\tdocument.write(\"</TR>\");\r\n\t\tdocument.write(\"</TABLE>\");\r\n\t\tdocument.write(\"<br>\");\r\n\t");
}
out.write("\r\n}\r\n\r\nfunction writeShopperGroups()\r\n{\r\n");
 // When the promotion is not valid for all customers, each name from getMemberGroupName gets its
 // own row. The names are data rather than resource text, so they pass through toJavaScriptText.
 if (!rlDiscountDetails.getRLPromotion().isValidForAllCustomers()){
out.write("\r\n\tdocument.write(\"<TABLE>\");\r\n\r\n");
 Vector shopperGroups= rlDiscountDetails.getMemberGroupName();
		for (int i=0; i<shopperGroups.size(); i++){
out.write("\r\n\r\n\t\tdocument.write(\"<TR>\");\r\n\t  document.write(\"<TD><I>");
out.print(toJavaScriptText(shopperGroups.elementAt(i)));
out.write("</I></TD>\");\r\n\t\tdocument.write(\"</TR>\");\r\n\r\n\t\t");
 }
// Table closing and the trailing break are written only when groups are listed; the
// allShopperGroups branch writes one line.
out.write("\r\n\tdocument.write(\"</TABLE>\");\r\n\tdocument.write(\"<br>\");\r\n");
 } else {
out.write("\r\ndocument.write('");
out.print(UIUtil.toJavaScript(resources.get("allShopperGroups").toString()));
out.write("');\r\n");
 }
out.write("\r\n}\r\n\r\nfunction writeSpecificData()\r\n{\r\n");
 // The server picks exactly one branch for the body of writeSpecificData by comparing the
 // promotion type string without regard to case; an unknown type leaves the function body empty.
 // Inside each branch an instanceof test guards the cast, so a type string that disagrees with the
 // promotion object writes only the scope line.
 if (rlDiscountDetails.getRLPromotionType().equalsIgnoreCase("OrderLevelPercentDiscount")){
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsScope").toString()));
out.write("<I> ');\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsOLevel").toString()));
out.write("');\r\n    document.write(\"</I></P>\");    \r\n    ");
 // The order-level branches share one pattern: a line saying whether the promotion combines with
 // product-level promotions, then the values and ranges written as JavaScript variables for a
 // client helper.
 if(rlDiscountDetails.getRLPromotion()instanceof OrderLevelPercentDiscount) {
			OrderLevelPercentDiscount orderLevelGWP= (OrderLevelPercentDiscount)rlDiscountDetails.getRLPromotion();
			// The cast to RLOrderLevelPromotion reaches the combination flag and the getValues and
			// getRanges accessors used below.
			boolean isInCombinationWithProductLevelProm= ((RLOrderLevelPromotion)orderLevelGWP).isInCombinationWithProductLevelPromotion();
			if (isInCombinationWithProductLevelProm) {
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("DetailsInCombinationWith") .toString()));
out.write("</p>');\r\n    ");
} else {
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("DetailsNotInCombinationWith").toString()));
out.write("</p>');\r\n    ");
}
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsRangesLabel").toString()));
out.write("');\r\n    ");
// UIUtil.toJS declares client variables named values and ranges. The writeRangeTable call written
// next refers to them by those names, so renaming either side requires changing the other.
out.print( UIUtil.toJS("values", ((RLOrderLevelPromotion)orderLevelGWP).getValues()));
out.write("\r\n    ");
out.print( UIUtil.toJS("ranges", ((RLOrderLevelPromotion)orderLevelGWP).getRanges()));
// Arguments 0 and 1 mean order level with percent discounts: range bounds are shown in the
// promotion currency and values as plain numbers.
out.write("\r\n    writeRangeTable(0, 1, values, ranges);\r\n    document.write('</p>');\r\n    ");
 }
 } else if (rlDiscountDetails.getRLPromotionType().equalsIgnoreCase("OrderLevelValueDiscount")){
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsScope").toString()));
out.write("<I> ');\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsOLevel").toString()));
out.write("');\r\n    document.write(\"</I></P>\");\r\n    ");
 // Same layout as the percent branch, but the promotion must be an OrderLevelFixedDiscount.
 if(rlDiscountDetails.getRLPromotion()instanceof OrderLevelFixedDiscount) {
			OrderLevelFixedDiscount orderLevelGWP= (OrderLevelFixedDiscount)rlDiscountDetails.getRLPromotion();
			boolean isInCombinationWithProductLevelProm= ((RLOrderLevelPromotion)orderLevelGWP).isInCombinationWithProductLevelPromotion();
			if (isInCombinationWithProductLevelProm) {
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("DetailsInCombinationWith").toString()));
out.write("</p>');\r\n    ");
} else {
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("DetailsNotInCombinationWith").toString()));
out.write("</p>');\r\n    ");
}
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsRangesLabel").toString()));
out.write("');\r\n    ");
out.print( UIUtil.toJS("values", ((RLOrderLevelPromotion)orderLevelGWP).getValues()));
out.write("\r\n    ");
out.print( UIUtil.toJS("ranges", ((RLOrderLevelPromotion)orderLevelGWP).getRanges()));
// Arguments 0 and 0 mean order level with an amount off the total; both the bounds and the values
// are shown in the promotion currency.
out.write("\r\n    writeRangeTable(0, 0, values, ranges);\r\n    document.write('</p>');\r\n    ");
 }
 } else if (rlDiscountDetails.getRLPromotionType().equalsIgnoreCase("OrderLevelFixedShippingDiscount")){
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsScope").toString()));
out.write("<I> ');\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsOLevel").toString()));
// An extra paragraph is opened here and closed after writeFixedShipping writes its text.
out.write("');\r\n    document.write(\"</I></P>\");\r\n    document.write(\"<p>\");\r\n    ");
 // The shipping branch writes values and ranges for writeFixedShipping rather than
 // writeRangeTable.
 if(rlDiscountDetails.getRLPromotion()instanceof OrderLevelShippingDiscount) {
			OrderLevelShippingDiscount orderLevelFixedShipping= (OrderLevelShippingDiscount)rlDiscountDetails.getRLPromotion();
			boolean isInCombinationWithProductLevelProm= ((RLOrderLevelPromotion)orderLevelFixedShipping).isInCombinationWithProductLevelPromotion();
			if (isInCombinationWithProductLevelProm) {
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("DetailsInCombinationWith").toString()));
out.write("</p>');\r\n    ");
} else {
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("DetailsNotInCombinationWith").toString()));
out.write("</p>');\r\n    ");
}
out.write("\r\n    ");
out.print( UIUtil.toJS("values", ((RLOrderLevelPromotion)orderLevelFixedShipping).getValues()));
out.write("\r\n    ");
out.print( UIUtil.toJS("ranges", ((RLOrderLevelPromotion)orderLevelFixedShipping).getRanges()));
out.write("\r\n    ");

// getShippingMode returns text. The literal string null, not a Java null, means the discount
// covers every shipping mode and shows the DiscountAllShippingModes label.
String shippingModeString = orderLevelFixedShipping.getShippingMode();
String shippingMode = null;
if ( shippingModeString.equals("null") ) {
	shippingMode = (String)resources.get("DiscountAllShippingModes");
} else {
	// Otherwise the description is loaded by language id and shipping mode id; both keys are set
	// before refreshCopyHelper loads the record and getDescription reads it.
	ShippingModeDescriptionAccessBean shMode	= new ShippingModeDescriptionAccessBean();
	shMode.setInitKey_languageId(lang_id);
	shMode.setInitKey_shipModeId(shippingModeString);
	shMode.refreshCopyHelper();
	shippingMode = shMode.getDescription();
}

out.write("\t\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountShippingMode").toString()));
out.write("<I>');\r\n    document.write('");
// The description comes from data, so it is HTML-escaped before the JavaScript escaping.
out.print(UIUtil.toJavaScript(escapeHtml(shippingMode)));
// writeFixedShipping receives the values and ranges variables declared just above.
out.write("');\r\n    document.write(\"</I></P>\");\r\n\r\n    writeFixedShipping(values, ranges);\r\n    document.write(\"</p>\");\r\n  ");
 }
 } else if (rlDiscountDetails.getRLPromotionType().equalsIgnoreCase("OrderLevelFreeGift")){
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsScope").toString()));
out.write("<I> ');\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsOLevel").toString()));
out.write("');\r\n    document.write(\"</I></P>\");\r\n    document.write(\"<p>\");\r\n    ");
 if(rlDiscountDetails.getRLPromotion()instanceof OrderLevelFreeGift) {
			// freeItemSKU starts empty and is replaced by the part number of the gift's catalog
			// entry.
			String freeItemSKU = "";
			OrderLevelFreeGift orderLevelFreeGift= (OrderLevelFreeGift)rlDiscountDetails.getRLPromotion();
			boolean isInCombinationWithProductLevelProm= ((RLOrderLevelPromotion)orderLevelFreeGift).isInCombinationWithProductLevelPromotion();
			if (isInCombinationWithProductLevelProm) {
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("DetailsInCombinationWith").toString()));
out.write("</p>');\r\n    ");
} else {
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("DetailsNotInCombinationWith").toString()));
out.write("</p>');\r\n    ");
}
out.write("\r\n\r\n\t");
if (orderLevelFreeGift != null) {
				// The free item is stored as a catalog entry reference. This lookup turns it into
				// the part number that the page shows as the SKU.
				String freeItemIDStr = orderLevelFreeGift.getFreeItemCatalogEntrySKU();
				CatalogEntryAccessBean catentry = new CatalogEntryAccessBean();
				catentry.setInitKey_catalogEntryReferenceNumber(freeItemIDStr);
				catentry.refreshCopyHelper();
				freeItemSKU = catentry.getPartNumber();
	}

out.write("\r\n    ");
out.print( UIUtil.toJS("values", ((RLOrderLevelPromotion)orderLevelFreeGift).getValues()));
out.write("\r\n    ");
out.print( UIUtil.toJS("ranges", ((RLOrderLevelPromotion)orderLevelFreeGift).getRanges()));
out.write("\r\n     ");
// The part number is HTML-escaped before UIUtil.toJS, because writeOrderLevelGWP concatenates sku
// directly into document.write.
out.print( UIUtil.toJS("sku", escapeHtml(freeItemSKU)));
out.write("\r\n\r\n    writeOrderLevelGWP(values, ranges, sku);\r\n    document.write(\"</p>\");\r\n\r\n  ");
 }
 } else if (rlDiscountDetails.getRLPromotionType().equalsIgnoreCase("ItemLevelBuyXGetYFree")){
// Item-level buy-X-get-Y branch: a scope line, the qualifying SKU, and one sentence naming the
// free item and its quantities.
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsScope").toString()));
out.write("<I> ');\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsILevel").toString()));
out.write("');\r\n    document.write(\"</I></P>\");\r\n\r\n  ");
 if(rlDiscountDetails.getRLPromotion()instanceof ItemLevelBuyXGetYFree) {		
			ItemLevelBuyXGetYFree itemLevelPromotion= (ItemLevelBuyXGetYFree) rlDiscountDetails.getRLPromotion();
			Vector catEntryVector = new Vector();
			String discountType = null;
			if (itemLevelPromotion != null) {
				// Each catalog entry reference is resolved to its part number in order, one access
				// bean per entry, and only the first entry's type is kept. With three references
				// the loop does three lookups, and discountType reflects the first of them.
				Vector ceVector = ((RLItemLevelPromotion)itemLevelPromotion).getCatalogEntrySKUs();
				for (int i = 0; i < ceVector.size(); i++) {
					String tempStr = (String) ceVector.elementAt(i);
					CatalogEntryAccessBean catentry = new CatalogEntryAccessBean();
					catentry.setInitKey_catalogEntryReferenceNumber(tempStr);
					catentry.refreshCopyHelper();
					catEntryVector.addElement(catentry.getPartNumber());
					if (i == 0)
						discountType = catentry.getType();
				}
			}
			
			String freeItemSKU = "";	
			if (itemLevelPromotion != null) {
					// The free item comes from the discount item reference, reached through the
					// RLOtherItemSingleRangeItemLevelPromotion view of the promotion. It is
					// resolved to a part number the same way as the qualifying entries.
					String freeItemIDStr = ((RLOtherItemSingleRangeItemLevelPromotion)itemLevelPromotion).getDiscountItemCatalogEntrySKU();
					CatalogEntryAccessBean catentry = new CatalogEntryAccessBean();
					catentry.setInitKey_catalogEntryReferenceNumber(freeItemIDStr);
					catentry.refreshCopyHelper();
					freeItemSKU = catentry.getPartNumber();

			}
			
			// discountType is assigned only inside the loop, so this comparison expects at least
			// one catalog entry. ItemBean or PackageBean picks the matching label, and either way
			// only the first part number is printed; any other type prints no SKU line.
			if(discountType.equals("ItemBean")){
out.write("\r\n      document.write('<p>');\r\n      document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLItemSKUDetails").toString()));
out.write(" ');\r\n      document.write('<I> ");
// Part numbers are data, so they go through toJavaScriptText rather than plain JavaScript
// escaping.
out.print(toJavaScriptText(catEntryVector.elementAt(0)));
out.write("</I>');\r\n      document.write(\"</p>\");      \r\n  ");

		} else if (discountType.equals("PackageBean")){
			
out.write("\r\n      document.write('<p>');\r\n      document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLPackageSKUDetails").toString()));
out.write(" ');\r\n      document.write('<I> ");
out.print(toJavaScriptText(catEntryVector.elementAt(0)));
out.write("</I>');\r\n      document.write(\"</p>\");      \r\n  ");

 } 
			// A required quantity of -1 selects the sentence that ends with the BuyXGetYFree4
			// text. Any other value appends BuyXGetYFree3, the required quantity and the byItem
			// label. The quantities are printed as returned, while the free SKU goes through
			// toJavaScriptText.
			String requiredQty= ((RLSingleRangeItemLevelPromotion) itemLevelPromotion).getRequiredQuantity();
			if (requiredQty.equalsIgnoreCase("-1")){
out.write("\r\n      document.write('<p>');\r\n      document.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetYFree1").toString()));
out.write(" '+'");
// The maximum discount item quantity is inlined into the single-quoted script string without
// escaping.
out.print(((RLSingleRangeItemLevelPromotion) itemLevelPromotion).getMaximumDiscountItemQuantity());
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetYFree2").toString()));
out.write(" '+'");
out.print(toJavaScriptText(freeItemSKU));
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetYFree4").toString()));
out.write(".</I>');\r\n      document.write(\"</p>\");      \r\n  ");
 } else {
out.write("\r\n      document.write('<p>');\r\n      document.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetYFree1").toString()));
out.write(" '+'");
out.print(((RLSingleRangeItemLevelPromotion) itemLevelPromotion).getMaximumDiscountItemQuantity());
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetYFree2").toString()));
out.write(" '+'");
out.print(toJavaScriptText(freeItemSKU));
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetYFree3").toString()));
out.write(" '+'");
out.print( ((RLSingleRangeItemLevelPromotion)itemLevelPromotion).getRequiredQuantity());
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("byItem").toString()));
out.write(".</I>');\r\n      document.write(\"</p>\");      \r\n  ");
}
    } 
 } else if (rlDiscountDetails.getRLPromotionType().equalsIgnoreCase("ProductLevelBuyXGetYFree")){
// Product-level buy-X-get-Y branch: the same sentence structure as the item branch, but with one
// product SKU.
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsScope").toString()));
out.write("<I> ');\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsPLevel").toString()));
out.write("');\r\n    document.write(\"</I></P>\");\r\n\r\n  ");
 if(rlDiscountDetails.getRLPromotion()instanceof ProductLevelBuyXGetYFree) {		
			ProductLevelBuyXGetYFree productLevelPromotion= (ProductLevelBuyXGetYFree) rlDiscountDetails.getRLPromotion();
			String productSKU = "";
			if (productLevelPromotion != null) {
					// Only the first catalog entry ID is used. firstElement throws when the list
					// is empty, so a product-level promotion must carry at least one ID.
					String catentrystr = ((RLProductLevelPromotion)productLevelPromotion).getCatalogEntryIDs().firstElement().toString();
					CatalogEntryAccessBean catentry = new CatalogEntryAccessBean();
					catentry.setInitKey_catalogEntryReferenceNumber(catentrystr);
					catentry.refreshCopyHelper();
					productSKU = catentry.getPartNumber();
			}
			String freeItemSKU = "";	
			if (productLevelPromotion != null) {
					// The free product is taken from getDiscountProductSKU through the
					// RLSingleRangeProductLevelPromotion view and resolved to a part number.
					String freeItemIDStr = ((RLSingleRangeProductLevelPromotion)productLevelPromotion).getDiscountProductSKU();
					CatalogEntryAccessBean catentry = new CatalogEntryAccessBean();
					catentry.setInitKey_catalogEntryReferenceNumber(freeItemIDStr);
					catentry.refreshCopyHelper();
					freeItemSKU = catentry.getPartNumber();

			}
out.write("\r\n      document.write('<p>');\r\n      document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLProdSKUDetails").toString()));
out.write(" ');\r\n      document.write('<I> ");
out.print(toJavaScriptText(productSKU));
out.write("</I>');\r\n      document.write(\"</p>\");      \r\n  ");
// Follows the same -1 rule as the item-level branch: -1 leaves out the required quantity, and any
// other value prints it followed by byItem.
String requiredQty= ((RLSingleRangeProductLevelPromotion) productLevelPromotion).getRequiredQuantity();
			if (requiredQty.equalsIgnoreCase("-1")){
out.write("\r\n      document.write('<p>');\r\n      document.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetYFree1").toString()));
out.write(" '+'");
out.print(((RLSingleRangeProductLevelPromotion) productLevelPromotion).getMaximumDiscountItemQuantity());
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetYFree2").toString()));
out.write(" '+'");
out.print(toJavaScriptText(freeItemSKU));
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetYFree4").toString()));
out.write(".</I>');\r\n      document.write(\"</p>\");      \r\n  ");
 } else {
out.write("\r\n      document.write('<p>');\r\n      document.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetYFree1").toString()));
out.write(" '+'");
out.print(((RLSingleRangeProductLevelPromotion) productLevelPromotion).getMaximumDiscountItemQuantity());
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetYFree2").toString()));
out.write(" '+'");
out.print(toJavaScriptText(freeItemSKU));
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetYFree3").toString()));
out.write(" '+'");
out.print( ((RLSingleRangeProductLevelPromotion)productLevelPromotion).getRequiredQuantity());
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("byItem").toString()));
out.write(".</I>');\r\n      document.write(\"</p>\");      \r\n  ");
}
    } 
 } else if (rlDiscountDetails.getRLPromotionType().equalsIgnoreCase("ItemLevelSameItemPercentDiscount")){
// Same-item percent branch: the label depends on the first entry's type, and all part numbers are
// listed.
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsScope").toString()));
out.write("<I> ');\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsILevel").toString()));
out.write("');\r\n    document.write(\"</I></P>\");\r\n    ");
 if(rlDiscountDetails.getRLPromotion()instanceof ItemLevelSameItemPercentDiscount) {
		ItemLevelSameItemPercentDiscount itemLevelGWP= (ItemLevelSameItemPercentDiscount)rlDiscountDetails.getRLPromotion();			
		Vector catEntryVector = new Vector();
		String discountType = null;
		if (itemLevelGWP != null) {
				// The lookup loop has the same rules as in the buy-X-get-Y branch: it resolves
				// each reference in order and keeps the type of the first entry only.
				Vector ceVector = ((RLItemLevelPromotion)itemLevelGWP).getCatalogEntrySKUs();
				for (int i = 0; i < ceVector.size(); i++) {
					String tempStr = (String) ceVector.elementAt(i);
					CatalogEntryAccessBean catentry = new CatalogEntryAccessBean();
					catentry.setInitKey_catalogEntryReferenceNumber(tempStr);
					catentry.refreshCopyHelper();
					catEntryVector.addElement(catentry.getPartNumber());
					if (i == 0)
						discountType = catentry.getType();
				}
				
		}		
		// An empty SKU list leaves discountType null, so this branch also expects at least one
		// catalog entry.
		if(discountType.equals("ItemBean")){
out.write("\r\n      document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLItemSKUDetails").toString()));
out.write(" ');\r\n      ");

		} else if (discountType.equals("PackageBean")){
			
out.write("\r\n            document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLPackageSKUDetails").toString()));
out.write(" ');\r\n      ");

 }
out.write("\r\n    ");
// Every part number is escaped and sent as the client array prodskus, which the loop written next
// prints item by item in italics.
out.print( UIUtil.toJS("prodskus", escapeHtmlElements(catEntryVector)));
out.write("\r\n\r\n    for (var i=0; i<prodskus.length; i++) {\r\n        document.write(\"<I>\"+ prodskus[i]+\"</I>\");\r\n    }\r\n    document.write(\"</p>\");\r\n  ");
// A value of 100 reads as getting the item free and leaves out the percent; any other value, such
// as 50, is printed with the percentage symbol in the BuyXGetOneAtDiscount wording. The comparison
// is on the string, so a value written as 100.0 takes the discount wording.
if (((RLSingleRangeItemLevelPromotion) itemLevelGWP).getValue().equalsIgnoreCase("100")) {
out.write("\r\n      document.write('<p>');\r\n      document.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetOneFree").toString()));
out.write(" '+'");
out.print( ((RLSingleRangeItemLevelPromotion)itemLevelGWP).getRequiredQuantity());
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("byItem").toString()));
out.write(".</I>');\r\n      document.write(\"</p>\");      \r\n  ");

		} else {
out.write("\r\n      document.write('<p>');\r\n      document.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetOneAtDiscount1").toString()));
out.write(" '+'");
out.print( ((RLSingleRangeItemLevelPromotion)itemLevelGWP).getValue());
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("percentage_symbol").toString()));
out.write(" '+'");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetOneAtDiscount2").toString()));
out.write(" '+'");
out.print( ((RLSingleRangeItemLevelPromotion)itemLevelGWP).getRequiredQuantity());
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("byItem").toString()));
out.write(".</I>');\r\n      document.write(\"</p>\");      \r\n  ");
}
// The maximum discount quantity line is written whichever wording was chosen above.
out.write("\r\n\tdocument.write('<p>');\r\n      document.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsprodXMaxQtyLabel").toString()));
out.write(" '+'");
out.print( ((RLSingleRangeItemLevelPromotion)itemLevelGWP).getMaximumDiscountItemQuantity());
out.write("</I>');\r\n      document.write(\"</p>\");      \r\n  ");
 }
 } else if(rlDiscountDetails.getRLPromotionType().equalsIgnoreCase("ItemLevelPercentDiscount")){
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsScope").toString()));
out.write("<I> ');\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsILevel").toString()));
out.write("');\r\n    document.write(\"</I></P>\");\r\n    ");
 // Item-level percent branch: it lists SKUs one per line, then a range table.
 if(rlDiscountDetails.getRLPromotion()instanceof ItemLevelPercentDiscount) {
		ItemLevelPercentDiscount itemLevelGWP= (ItemLevelPercentDiscount)rlDiscountDetails.getRLPromotion();	
		Vector catEntryVector = new Vector();
		String discountType = null;
		if (itemLevelGWP != null) {
				Vector ceVector = ((RLItemLevelPromotion)itemLevelGWP).getCatalogEntrySKUs();
				for (int i = 0; i < ceVector.size(); i++) {
					String tempStr = (String) ceVector.elementAt(i);
					CatalogEntryAccessBean catentry = new CatalogEntryAccessBean();
					catentry.setInitKey_catalogEntryReferenceNumber(tempStr);
					catentry.refreshCopyHelper();
					catEntryVector.addElement(catentry.getPartNumber());
					if (i == 0)
						discountType = catentry.getType();
				}	
		}
		if(discountType.equals("ItemBean")){
out.write("\r\n      document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLItemSKUDetails").toString()));
out.write(" ');\r\n      ");

		} else if (discountType.equals("PackageBean")){
			
out.write("\r\n            document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLPackageSKUDetails").toString()));
out.write(" ');\r\n      ");

 }
out.write("\r\n\r\n    ");
// Here the client loop puts a line break after each part number.
out.print( UIUtil.toJS("prodskus", escapeHtmlElements(catEntryVector)));
out.write("\r\n\r\n    for (var i=0; i<prodskus.length; i++) {\r\n        document.write(\"<I>\"+ prodskus[i]+\"</I><br>\");\r\n    }\r\n    document.write(\"</p>\");\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsRangesLabel").toString()));
out.write("');\r\n    ");
out.print( UIUtil.toJS("values", ((RLRangedItemLevelPromotion)itemLevelGWP).getValues()));
out.write("\r\n    ");
out.print( UIUtil.toJS("ranges", ((RLRangedItemLevelPromotion)itemLevelGWP).getRanges()));
// Arguments 1 and 1 mean item level: bounds labelled byItem and values as percent off per item.
out.write("\r\n    writeRangeTable(1, 1, values, ranges);\r\n    document.write(\"</p>\");\r\n  ");
 }
 } else if(rlDiscountDetails.getRLPromotionType().equalsIgnoreCase("ProductLevelSameItemPercentDiscount")){
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsScope").toString()));
out.write("<I> ');\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsILevel").toString()));
out.write("');\r\n    document.write(\"</I></P>\");\r\n    ");
 // This branch shows a single product SKU, then the same 100-or-percent wording as the item
 // same-item branch.
 if(rlDiscountDetails.getRLPromotion()instanceof ProductLevelSameItemPercentDiscount) {	
			ProductLevelSameItemPercentDiscount productLevelSameItemPercentDiscount= (ProductLevelSameItemPercentDiscount) rlDiscountDetails.getRLPromotion();
			String productSKU = "";
			if (productLevelSameItemPercentDiscount != null) {
					String catentrystr = ((RLProductLevelPromotion)productLevelSameItemPercentDiscount).getCatalogEntryIDs().firstElement().toString();
					CatalogEntryAccessBean catentry = new CatalogEntryAccessBean();
					catentry.setInitKey_catalogEntryReferenceNumber(catentrystr);
					catentry.refreshCopyHelper();
					productSKU = catentry.getPartNumber();
			}
out.write("\r\n       ");
out.print( UIUtil.toJS("sku", productSKU));
out.write("\r\n       \r\n      document.write('<p>');\r\n      document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLProdSKUDetails").toString()));
out.write(" ');\r\n      document.write('<I> ");
// The visible SKU goes through toJavaScriptText for both HTML and JavaScript escaping.
out.print(toJavaScriptText(productSKU));
out.write("</I>');\r\n      document.write(\"</p>\");      \r\n       \r\n  ");
// Same string test on the value as the item-level same-item branch: exactly 100 gives the free
// wording.
if (((RLSingleRangeProductLevelPromotion) productLevelSameItemPercentDiscount).getValue().equalsIgnoreCase("100")) {
out.write("\r\n      document.write('<p>');\r\n      document.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetOneFree").toString()));
out.write(" '+'");
out.print( ((RLSingleRangeProductLevelPromotion)productLevelSameItemPercentDiscount).getRequiredQuantity());
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("byItem").toString()));
out.write(".</I>');\r\n      document.write(\"</p>\");      \r\n  ");

		} else {
out.write("\r\n      document.write('<p>');\r\n      document.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetOneAtDiscount1").toString()));
out.write(" '+'");
out.print( ((RLSingleRangeProductLevelPromotion)productLevelSameItemPercentDiscount).getValue());
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("percentage_symbol").toString()));
out.write(" '+'");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsBuyXGetOneAtDiscount2").toString()));
out.write(" '+'");
out.print( ((RLSingleRangeProductLevelPromotion)productLevelSameItemPercentDiscount).getRequiredQuantity());
out.write("'+' ");
out.print(UIUtil.toJavaScript(resources.get("byItem").toString()));
out.write(".</I>');\r\n      document.write(\"</p>\");      \r\n  ");
 }
// The maximum discount quantity line again follows whichever wording was written.
out.write("\r\n\tdocument.write('<p>');\r\n      document.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsprodXMaxQtyLabel").toString()));
out.write(" '+'");
out.print( ((RLSingleRangeProductLevelPromotion)productLevelSameItemPercentDiscount).getMaximumDiscountItemQuantity());
out.write("</I>');\r\n      document.write(\"</p>\");      \r\n  ");
 } 
 } else if(rlDiscountDetails.getRLPromotionType().equalsIgnoreCase("ProductLevelPercentDiscount")){
// Product-level percent branch: one product SKU, then a range table.
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsScope").toString()));
out.write("<I> ');\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsPLevel").toString()));
out.write("');\r\n    document.write(\"</I></P>\");\r\n    ");
 if(rlDiscountDetails.getRLPromotion()instanceof ProductLevelPercentDiscount) {	
			ProductLevelPercentDiscount productLevelPercentDiscount= (ProductLevelPercentDiscount) rlDiscountDetails.getRLPromotion();
			String productSKU = "";
			if (productLevelPercentDiscount != null) {
					String catentrystr = ((RLProductLevelPromotion)productLevelPercentDiscount).getCatalogEntryIDs().firstElement().toString();
					CatalogEntryAccessBean catentry = new CatalogEntryAccessBean();
					catentry.setInitKey_catalogEntryReferenceNumber(catentrystr);
					catentry.refreshCopyHelper();
					productSKU = catentry.getPartNumber();
			}
out.write("\r\n    ");
out.print( UIUtil.toJS("sku", productSKU));
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLProdSKUDetails").toString()));
out.write(" ');\r\n    document.write('<I>");
out.print(toJavaScriptText(productSKU));
out.write("</I>');\r\n\r\n    document.write(\"</p>\");\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsRangesLabel").toString()));
out.write("');\r\n    ");
out.print( UIUtil.toJS("values", ((RLRangedProductLevelPromotion)productLevelPercentDiscount).getValues()));
out.write("\r\n    ");
out.print( UIUtil.toJS("ranges", ((RLRangedProductLevelPromotion)productLevelPercentDiscount).getRanges()));
// Arguments 2 and 1 mean product level: bounds labelled byProduct and values as percent off per
// product.
out.write("\r\n    writeRangeTable(2, 1, values, ranges);\r\n    document.write(\"</p>\");\r\n  ");
 }
 } else if(rlDiscountDetails.getRLPromotionType().equalsIgnoreCase("ItemLevelPerItemValueDiscount")){
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsScope").toString()));
out.write("<I> ');\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsILevel").toString()));
out.write("');\r\n    document.write(\"</I></P>\");\r\n    ");
 // Item-level per-item value branch: SKU list, then a range table of currency amounts per item.
 if(rlDiscountDetails.getRLPromotion()instanceof ItemLevelPerItemValueDiscount) {	
		ItemLevelPerItemValueDiscount itemLevelPerItemValueDiscount= (ItemLevelPerItemValueDiscount) rlDiscountDetails.getRLPromotion();
		

		Vector catEntryVector = new Vector();
		String discountType = null;
		if (itemLevelPerItemValueDiscount != null) {
				Vector ceVector = ((RLItemLevelPromotion)itemLevelPerItemValueDiscount).getCatalogEntrySKUs();
				for (int i = 0; i < ceVector.size(); i++) {
					String tempStr = (String) ceVector.elementAt(i);
					CatalogEntryAccessBean catentry = new CatalogEntryAccessBean();
					catentry.setInitKey_catalogEntryReferenceNumber(tempStr);
					catentry.refreshCopyHelper();
					catEntryVector.addElement(catentry.getPartNumber());
					if (i == 0)
						discountType = catentry.getType();
				}	
		}
		// The same ItemBean or PackageBean label choice as the other item-level branches, driven
		// by the first entry's type.
		if(discountType.equals("ItemBean")){
out.write("\r\n      document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLItemSKUDetails").toString()));
out.write(" ');\r\n      ");

		} else if (discountType.equals("PackageBean")){
			
out.write("\r\n            document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLPackageSKUDetails").toString()));
out.write(" ');\r\n      ");

 }
out.write("\r\n\r\n\r\n    ");
out.print( UIUtil.toJS("prodskus", escapeHtmlElements(catEntryVector)));
out.write("\r\n\r\n    for (var i=0; i<prodskus.length; i++) {\r\n        document.write(\"<I>\"+ prodskus[i]+\"</I><br>\");\r\n    }\r\n    document.write(\"</p>\");\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsRangesLabel").toString()));
out.write("');\r\n    ");
out.print( UIUtil.toJS("values", ((RLRangedItemLevelPromotion)itemLevelPerItemValueDiscount).getValues()));
out.write("\r\n    ");
out.print( UIUtil.toJS("ranges", ((RLRangedItemLevelPromotion)itemLevelPerItemValueDiscount).getRanges()));
// Arguments 1 and 2 mean item level with an amount off each item, shown in the promotion currency.
out.write("\r\n    writeRangeTable(1, 2, values, ranges);\r\n    document.write(\"</p>\");\r\n  ");
 }
 } else if(rlDiscountDetails.getRLPromotionType().equalsIgnoreCase("ProductLevelPerItemValueDiscount")){
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsScope").toString()));
out.write("<I> ');\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsPLevel").toString()));
out.write("');\r\n    document.write(\"</I></P>\");\r\n    ");
 // Product-level per-item value branch with a single product SKU.
 if(rlDiscountDetails.getRLPromotion()instanceof ProductLevelPerItemValueDiscount) {	
			ProductLevelPerItemValueDiscount productLevelPerItemValueDiscount= (ProductLevelPerItemValueDiscount) rlDiscountDetails.getRLPromotion();
				String productSKU = "";
			if (productLevelPerItemValueDiscount != null) {
					String catentrystr = ((RLProductLevelPromotion)productLevelPerItemValueDiscount).getCatalogEntryIDs().firstElement().toString();
					CatalogEntryAccessBean catentry = new CatalogEntryAccessBean();
					catentry.setInitKey_catalogEntryReferenceNumber(catentrystr);
					catentry.refreshCopyHelper();
					productSKU = catentry.getPartNumber();
			}
out.write("\r\n    ");
// Here prodskus is one escaped string, not an array, and the script written next prints it
// directly without looping.
out.print( UIUtil.toJS("prodskus", escapeHtml(productSKU)));
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLProdSKUDetails").toString()));
out.write(" ');\r\n    document.write(\"<I>\"+ prodskus+\"</I>\");\r\n\r\n    document.write(\"</p>\");\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsRangesLabel").toString()));
out.write("');\r\n    ");
out.print( UIUtil.toJS("values", ((RLRangedProductLevelPromotion)productLevelPerItemValueDiscount).getValues()));
out.write("\r\n    ");
out.print( UIUtil.toJS("ranges", ((RLRangedProductLevelPromotion)productLevelPerItemValueDiscount).getRanges()));
// Arguments 2 and 2 mean product level with an amount off each product in the promotion currency.
out.write("\r\n    writeRangeTable(2, 2, values, ranges);\r\n    document.write(\"</p>\");\r\n  ");
 }  
 
} else if(rlDiscountDetails.getRLPromotionType().equalsIgnoreCase("ItemLevelValueDiscount")){
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsScope").toString()));
out.write("<I> ');\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsILevel").toString()));
out.write("');\r\n    document.write(\"</I></P>\");\r\n    ");
 // Item-level value branch: SKU list, then a range table of amounts off the qualifying items.
 if(rlDiscountDetails.getRLPromotion()instanceof ItemLevelValueDiscount) {
			ItemLevelValueDiscount ItemLevelFixedValueDiscount= (ItemLevelValueDiscount) rlDiscountDetails.getRLPromotion();
			Vector catEntryVector = new Vector();
		String discountType = null;
		if (ItemLevelFixedValueDiscount != null) {
				Vector ceVector = ((RLItemLevelPromotion)ItemLevelFixedValueDiscount).getCatalogEntrySKUs();
				for (int i = 0; i < ceVector.size(); i++) {
					String tempStr = (String) ceVector.elementAt(i);
					CatalogEntryAccessBean catentry = new CatalogEntryAccessBean();
					catentry.setInitKey_catalogEntryReferenceNumber(tempStr);
					catentry.refreshCopyHelper();
					catEntryVector.addElement(catentry.getPartNumber());
					if (i == 0)
						discountType = catentry.getType();
				}	
		}
		// The label is chosen from the first entry's type, which also requires at least one entry.
		if(discountType.equals("ItemBean")){
out.write("\r\n      document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLItemSKUDetails").toString()));
out.write(" ');\r\n      ");

		} else if (discountType.equals("PackageBean")){
			
out.write("\r\n            document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLPackageSKUDetails").toString()));
out.write(" ');\r\n      ");

 }
out.write("\r\n\r\n\r\n    ");
out.print( UIUtil.toJS("prodskus", escapeHtmlElements(catEntryVector)));
out.write("\r\n\r\n    for (var i=0; i<prodskus.length; i++) {\r\n        document.write(\"<I>\"+ prodskus[i]+\"</I><br>\");\r\n    }\r\n    document.write(\"</p>\");\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsRangesLabel").toString()));
out.write("');\r\n    ");
out.print( UIUtil.toJS("values", ((RLRangedItemLevelPromotion)ItemLevelFixedValueDiscount).getValues()));
out.write("\r\n    ");
out.print( UIUtil.toJS("ranges", ((RLRangedItemLevelPromotion)ItemLevelFixedValueDiscount).getRanges()));
// Arguments 1 and 0 mean item level with an amount off the qualifying items as a whole.
out.write("\r\n    writeRangeTable(1, 0, values, ranges);\r\n    document.write(\"</p>\");\r\n  ");
 
  }
 } else if(rlDiscountDetails.getRLPromotionType().equalsIgnoreCase("ProductLevelValueDiscount")){
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsScope").toString()));
out.write("<I> ');\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsPLevel").toString()));
out.write("');\r\n    document.write(\"</I></P>\");\r\n    ");
 // Product-level value branch: one product SKU, then a range table.
 if(rlDiscountDetails.getRLPromotion()instanceof ProductLevelValueDiscount) {	
			ProductLevelValueDiscount productLevelFixedValueDiscount= (ProductLevelValueDiscount) rlDiscountDetails.getRLPromotion();
			String productSKU = "";
			if (productLevelFixedValueDiscount != null) {
					String catentrystr = ((RLProductLevelPromotion)productLevelFixedValueDiscount).getCatalogEntryIDs().firstElement().toString();
					CatalogEntryAccessBean catentry = new CatalogEntryAccessBean();
					catentry.setInitKey_catalogEntryReferenceNumber(catentrystr);
					catentry.refreshCopyHelper();
					productSKU = catentry.getPartNumber();
				
			}


out.write("\r\n    ");
// As in the per-item product branch, prodskus holds one escaped string that the script writes
// directly.
out.print( UIUtil.toJS("prodskus", escapeHtml(productSKU)));
out.write("\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLProdSKUDetails").toString()));
out.write(" ');\r\n    document.write(\"<I>\"+ prodskus+\"</I>\");\r\n\r\n    document.write(\"</p>\");\r\n    document.write('<p>");
out.print(UIUtil.toJavaScript(resources.get("RLDiscountDetailsRangesLabel").toString()));
out.write("');\r\n    ");
out.print( UIUtil.toJS("values", ((RLRangedProductLevelPromotion)productLevelFixedValueDiscount).getValues()));
out.write("\r\n    ");
out.print( UIUtil.toJS("ranges", ((RLRangedProductLevelPromotion)productLevelFixedValueDiscount).getRanges()));
// Arguments 2 and 0 mean product level with an amount off the qualifying products.
out.write("\r\n    writeRangeTable(2, 0, values, ranges);\r\n    document.write(\"</p>\");\r\n  ");
 }
 
} 
out.write("\r\n}\r\n\r\n");
out.write("\r\n");
out.write("\r\n");
// writeRangeTable draws one table row per range. leveltype picks the bound units (0 is currency, 1
// byItem, 2 byProduct) and discounttype picks the value column (1 is percent). Each upper bound is
// the next range's lower bound minus one step. With two fraction digits the step is 0.01, so
// ranges 0, 100 and 500 give upper bounds 99.99 and 499.99, and the last row reads andUp.
out.write("\r\nfunction writeRangeTable(leveltype, discounttype, values, ranges)\r\n{\r\n\tvar increValue= 1; \r\n\tvar rangeToArray = new Array();\r\n\tvar rangeFromArray = new Array();\r\n\tvar dValueArray = new Array();\r\n\tvar classId = \"list_row1\";\r\n\r\n\t\r\n\tif (leveltype == 0)\r\n\t{\r\n\t\tincreValue = 1 / Math.pow(10,parent.numericInfo[\"");
// The currency code and language id are inlined as keys into parent.numericInfo to find the
// currency's minimum fraction digits. Ranges that are not order level keep a step of 1, so item
// ranges 1 and 5 give an upper bound of 4.
out.print(rlDiscountDetails.getRLPromotion().getCurrency());
out.write("\"][\"");
out.print(lang_id);
// rangeToArray gets entries only for indexes below numRanges minus 1. A single range leaves it
// empty, so that one row shows andUp.
out.write("\"][\"currency\"][\"minFrac\"]);    \r\n\t}\r\n\t\r\n\tvar x = values.length-1;\r\n\twhile (x >=0) \r\n\t{\r\n\t\trangeFromArray[x] = ranges[x];\r\n\t\tdValueArray[x]= values[x];\r\n\t\tx--;\r\n\t}\r\n\r\n\tvar numRanges = values.length;\r\n\tif(numRanges>1)\r\n\t{\r\n\t\tfor(var i=0; i<numRanges-1;i++)\r\n\t\t{\r\n\t\t\t\trangeToArray[i]=eval(parseFloat(rangeFromArray[i+1]) - parseFloat(increValue)); \r\n\t\t}\r\n\t}\r\n\r\n\tdocument.write('<TABLE class=\"list\">');\r\n\tdocument.write(\"<TR class=\\\"list_roles\\\">\");\r\n\tif(leveltype == 0)\r\n\t{\r\n\t\tdocument.write('<TH id=\"t1\" class=\"list_header\">' + '");
out.print(UIUtil.toJavaScript( resources.get("discountRangeFrom").toString()) );
out.write("' + \"  \" + '");
out.print(UIUtil.toJavaScript( resources.get("open_bracket_symbol").toString()) );
out.write("'); \r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.write('<TH id=\"t1\" class=\"list_header\">' + '");
out.print(UIUtil.toJavaScript( resources.get("prodPromoRangeFrom").toString()) );
out.write("' + \"  \" + '");
out.print(UIUtil.toJavaScript( resources.get("open_bracket_symbol").toString()) );
// The unit shown in each bound header follows leveltype: the currency code, the byItem label or
// the byProduct label.
out.write("'); \t\r\n\t}\r\n\t\t\r\n\r\n\tif(leveltype == 0)\r\n\t{\r\n\t\tdocument.write(\"");
out.print(rlDiscountDetails.getRLPromotion().getCurrency());
out.write("\");\r\n\t}\r\n\telse if(leveltype == 1)\r\n\t{\r\n\t\tdocument.write('");
out.print(UIUtil.toJavaScript(resources.get("byItem").toString()));
out.write("');\r\n\t}\r\n\telse if(leveltype == 2)\r\n\t{\r\n\t\tdocument.write('");
out.print(UIUtil.toJavaScript(resources.get("byProduct").toString()));
out.write("');\r\n\t}\r\n\r\n\tdocument.write('");
out.print(UIUtil.toJavaScript( resources.get("close_bracket_symbol").toString()) );
out.write("' + \"</TH>\");\r\n\t\r\n\tif(leveltype == 0)\r\n\t{\r\n\t\tdocument.write(\"<TH id=\\\"t2\\\" class=\\\"list_header\\\">\" + '");
out.print(UIUtil.toJavaScript(resources.get("discountRangeTo").toString()));
out.write("' + \"  \" + '");
out.print(UIUtil.toJavaScript(resources.get("open_bracket_symbol").toString()));
out.write("'); \r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.write(\"<TH id=\\\"t2\\\" class=\\\"list_header\\\">\" + '");
out.print(UIUtil.toJavaScript(resources.get("prodPromoRangeTo").toString()));
out.write("' + \"  \" + '");
out.print(UIUtil.toJavaScript(resources.get("open_bracket_symbol").toString()));
out.write("'); \t\r\n\t}\t\r\n\r\n\tif(leveltype == 0)\r\n\t{\r\n\t\tdocument.write(\"");
out.print(rlDiscountDetails.getRLPromotion().getCurrency());
out.write("\");\r\n\t}\r\n\telse if(leveltype == 1)\r\n\t{\r\n\t\tdocument.write('");
out.print(UIUtil.toJavaScript(resources.get("byItem").toString()));
out.write("');\r\n\t}\r\n\telse if(leveltype == 2)\r\n\t{\r\n\t\tdocument.write('");
out.print(UIUtil.toJavaScript(resources.get("byProduct").toString()));
out.write("');\r\n\t}\r\n\r\n\tdocument.write('");
out.print(UIUtil.toJavaScript( resources.get("close_bracket_symbol").toString()) );
// The third header depends on both arguments. At order level only discounttype 1 is tested, so any
// other value gets the amount-off-total label with the currency; at item and product level the
// values 1, 2 and 0 each have their own label.
out.write("' + \"</TH>\");\r\n\r\n\tif (leveltype == 0)\r\n\t{\r\n\t\tif (discounttype ==1)\r\n\t\t{\r\n\t\t\tdocument.write(\"<TH id=\\\"t3\\\" class=\\\"list_header\\\">\" + '");
out.print(UIUtil.toJavaScript( resources.get("RLDiscPercentOffTotal").toString()) );
out.write("' + \"</TH>\");\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\tdocument.write(\"<TH id=\\\"t3\\\" class=\\\"list_header\\\">\" + '");
out.print(UIUtil.toJavaScript( resources.get("RLDiscAmountOffTotal").toString()) );
out.write("' + \"  \" + '");
out.print(UIUtil.toJavaScript( resources.get("open_bracket_symbol").toString()) );
out.write("' + \"");
out.print(rlDiscountDetails.getRLPromotion().getCurrency());
out.write("\" + '");
out.print(UIUtil.toJavaScript( resources.get("close_bracket_symbol").toString()) );
out.write("' + \"</TH>\");\r\n\t\t}\r\n\t}\r\n\telse if (leveltype == 1)\r\n\t{\r\n\t\tif (discounttype ==1)\r\n\t\t{\r\n\t\t\tdocument.write(\"<TH id=\\\"t3\\\" class=\\\"list_header\\\">\" + '");
out.print(UIUtil.toJavaScript( resources.get("RLDiscPercentOffPerItem").toString()) );
out.write("' + \"</TH>\");\r\n\t\t}\r\n\t\telse if (discounttype ==2)\r\n\t\t{\r\n\t\t\tdocument.write(\"<TH id=\\\"t3\\\" class=\\\"list_header\\\">\" + '");
out.print(UIUtil.toJavaScript( resources.get("RLDiscAmountOffPerItem").toString()) );
out.write("' + \"  \" + '");
out.print(UIUtil.toJavaScript( resources.get("open_bracket_symbol").toString()) );
out.write("' + \"");
out.print(rlDiscountDetails.getRLPromotion().getCurrency());
out.write("\" + '");
out.print(UIUtil.toJavaScript( resources.get("close_bracket_symbol").toString()) );
out.write("' + \"</TH>\");\r\n\t\t}\r\n\t\telse  if (discounttype ==0)\r\n\t\t{\r\n\t\t\tdocument.write(\"<TH id=\\\"t3\\\" class=\\\"list_header\\\">\" + '");
out.print(UIUtil.toJavaScript( resources.get("RLDiscAmtOffQualItems").toString())) ;
out.write("' + \"  \" + '");
out.print(UIUtil.toJavaScript( resources.get("open_bracket_symbol").toString()) );
out.write("' + \"");
out.print(rlDiscountDetails.getRLPromotion().getCurrency());
out.write("\" + '");
out.print(UIUtil.toJavaScript( resources.get("close_bracket_symbol").toString()) );
out.write("' + \"</TH>\");\r\n\t\t}\r\n\t}\r\n\telse if (leveltype == 2)\r\n\t{\r\n\t\tif (discounttype ==1)\r\n\t\t{\r\n\t\t\tdocument.write(\"<TH id=\\\"t3\\\" class=\\\"list_header\\\">\" + '");
out.print(UIUtil.toJavaScript( resources.get("RLDiscPercentOffPerProduct").toString()) );
out.write("' + \"</TH>\");\r\n\t\t}\r\n\t\telse if (discounttype ==2)\r\n\t\t{\r\n\t\t\tdocument.write(\"<TH id=\\\"t3\\\" class=\\\"list_header\\\">\" + '");
out.print(UIUtil.toJavaScript( resources.get("RLDiscAmountOffPerProduct").toString()) );
out.write("' + \"  \" + '");
out.print(UIUtil.toJavaScript( resources.get("open_bracket_symbol").toString()) );
out.write("' + \"");
out.print(rlDiscountDetails.getRLPromotion().getCurrency());
out.write("\" + '");
out.print(UIUtil.toJavaScript( resources.get("close_bracket_symbol").toString()) );
out.write("' + \"</TH>\");\r\n\t\t}\r\n\t\telse  if (discounttype ==0)\r\n\t\t{\r\n\t\t\tdocument.write(\"<TH id=\\\"t3\\\" class=\\\"list_header\\\">\" + '");
out.print(UIUtil.toJavaScript( resources.get("RLDiscAmtOffQualProducts").toString())) ;
out.write("' + \"  \" + '");
out.print(UIUtil.toJavaScript( resources.get("open_bracket_symbol").toString()) );
out.write("' + \"");
out.print(rlDiscountDetails.getRLPromotion().getCurrency());
out.write("\" + '");
out.print(UIUtil.toJavaScript( resources.get("close_bracket_symbol").toString()) );
// Rows alternate between the list_row1 and list_row2 classes. For the last index rangeToArray is
// undefined, which fails the != null test, so that row writes andUp instead of an upper bound.
out.write("' + \"</TH>\");\r\n\t\t}\r\n\t}\r\n\tdocument.write(\"</TR>\");\r\n\r\n\r\n\r\n\ti=0;\r\n\twhile (i < numRanges) \r\n\t{\r\n\t\t\tdocument.write('<TR CLASS='+classId+'>');\r\n\t\t\t\r\n\t\t\t\r\n\t\t\tif(leveltype == 0)\r\n\t\t\t{\r\n\t\t\t\tdocument.write(\"<TD headers=\\\"t1\\\" CLASS=\\\"list_info1\\\"><I>\" + parent.numberToCurrency(rangeFromArray[i],\"");
out.print(rlDiscountDetails.getRLPromotion().getCurrency());
out.write("\",\"");
out.print(lang_id);
// Bounds that are not at order level are formatted with parent.numberToStr using 0 as its third
// argument, while order-level bounds go through parent.numberToCurrency.
out.write("\") + \"</I></TD>\");\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tdocument.write(\"<TD headers=\\\"t1\\\" CLASS=\\\"list_info1\\\"><I>\" + parent.numberToStr(rangeFromArray[i],\"");
out.print(lang_id);
out.write("\",0) + \"</I></TD>\");\r\n\t\t\t}\r\n\r\n\t\t\tif (rangeToArray[i] != null)\r\n\t\t\t{\r\n\t\t\t\tif(leveltype == 0)\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.write(\"<TD headers=\\\"t2\\\" CLASS=\\\"list_info1\\\"><I>\" + parent.numberToCurrency(rangeToArray[i],\"");
out.print(rlDiscountDetails.getRLPromotion().getCurrency());
out.write("\",\"");
out.print(lang_id);
out.write("\") + \"</I></TD>\");\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.write(\"<TD headers=\\\"t2\\\" CLASS=\\\"list_info1\\\"><I>\" + parent.numberToStr(rangeToArray[i],\"");
out.print(lang_id);
out.write("\",0) + \"</I></TD>\");\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tdocument.write(\"<TD headers=\\\"t2\\\" CLASS=\\\"list_info1\\\"><I>");
out.print(UIUtil.toJavaScript(resources.get("andUp").toString()));
// discounttype 1 shows the value as a plain number through numberToStr; every other discounttype
// formats it as an amount in the promotion currency.
out.write("</I></TD>\");\r\n\t\t\t\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tif (discounttype ==1)\r\n\t\t\t{\r\n\t\t\t\tdocument.write(\"<TD headers=\\\"t3\\\" CLASS=\\\"list_info1\\\"><I>\" + parent.numberToStr(dValueArray[i],\"");
out.print(lang_id);
out.write("\",0) + \"</I></TD>\");\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tdocument.write(\"<TD headers=\\\"t3\\\" CLASS=\\\"list_info1\\\"><I>\" + parent.numberToCurrency(dValueArray[i],\"");
out.print(rlDiscountDetails.getRLPromotion().getCurrency());
out.write("\",\"");
out.print(lang_id);
// writeFixedShipping uses values and ranges directly as the shipping cost and the minimum
// purchase. A cost of 0 writes freeShipping; otherwise it writes the cost formatted in the
// promotion currency followed by the currency code. A minimum of 0 writes the None label.
out.write("\") + \"</I></TD>\");\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tdocument.write(\"</TR>\");\r\n\t\t\ti++;\r\n\t\t\tif (classId == \"list_row1\")\r\n\t\t\t{\r\n\t\t\t\tclassId = \"list_row2\";\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tclassId = \"list_row1\";\r\n\t\t\t}\r\n\t}\r\n\tdocument.write(\"</TABLE>\");\r\n}\r\n\r\nfunction writeFixedShipping(values, ranges)\r\n{\r\n  var shippingcost = values;\r\n  var minimumPurchase = ranges;\r\n  if (shippingcost == 0) {\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("freeShipping").toString()));
out.write("');\r\n  } else {\r\n    document.write('");
out.print(UIUtil.toJavaScript(resources.get("shippingCosts").toString()));
out.write(" ' + \"<I>\" + parent.numberToCurrency(shippingcost,\"");
out.print(rlDiscountDetails.getRLPromotion().getCurrency());
out.write("\",\"");
out.print(lang_id);
out.write("\") + \" ");
out.print(rlDiscountDetails.getRLPromotion().getCurrency());
out.write("\"+ \"</I>\");    \r\n  }\r\n  document.write(\"<BR>\" + '");
out.print(UIUtil.toJavaScript(resources.get("minQualTitle").toString()));
out.write("'+\": \");\r\n  if (minimumPurchase == 0) {\r\n    document.write(\" <I>\" + '");
out.print(UIUtil.toJavaScript(resources.get("None").toString()));
out.write("' + \"</I>\");\r\n  } else {\r\n    document.write(\" <I>\" + parent.numberToCurrency(minimumPurchase,\"");
out.print(rlDiscountDetails.getRLPromotion().getCurrency());
out.write("\",\"");
out.print(lang_id);
out.write("\") + \" ");
out.print(rlDiscountDetails.getRLPromotion().getCurrency());
// writeOrderLevelGWP writes one sentence. A nonzero minimum purchase ends it with
// OrderLevelFreeGift3 and the amount in the currency; a minimum of 0 ends it with
// OrderLevelFreeGift4 and no amount. freebieQuantity and catalogSKU are concatenated as they are,
// which is why sku was escaped on the server.
out.write("\"+\"</I>\");\r\n  }\r\n\r\n}\r\n\r\nfunction writeOrderLevelGWP(values, ranges, sku)\r\n{\r\n  var freebieQuantity = values;\r\n  var minimumPurchase = ranges;\r\n  var catalogSKU = sku;\r\n\r\n if(minimumPurchase != 0)\r\n {\r\n  document.write('<p>');\r\n  document.write('<I>");
out.print(UIUtil.toJavaScript( resources.get("RLDiscountDetailsOrderLevelFreeGift1").toString()));
out.write(" '+freebieQuantity+' ");
out.print(UIUtil.toJavaScript( resources.get("RLDiscountDetailsOrderLevelFreeGift2").toString()));
out.write(" '+ catalogSKU +' ");
out.print(UIUtil.toJavaScript( resources.get("RLDiscountDetailsOrderLevelFreeGift3").toString()));
out.write(" '+ parent.numberToCurrency(minimumPurchase,\"");
out.print( rlDiscountDetails.getRLPromotion().getCurrency());
out.write("\",\"");
out.print(lang_id);
out.write("\") +' ");
out.print( rlDiscountDetails.getRLPromotion().getCurrency());
out.write(".</I>');\r\n  document.write(\"</p>\");\r\n }\r\n else\r\n {\r\n  document.write('<p>');\r\n  document.write('<I>");
out.print(UIUtil.toJavaScript( resources.get("RLDiscountDetailsOrderLevelFreeGift1").toString()));
out.write(" '+freebieQuantity+' ");
out.print(UIUtil.toJavaScript( resources.get("RLDiscountDetailsOrderLevelFreeGift2").toString()));
out.write(" '+ catalogSKU +' ");
out.print(UIUtil.toJavaScript( resources.get("RLDiscountDetailsOrderLevelFreeGift4").toString()));
// priority is inlined as a bare JavaScript number. Only 300, 250, 200, 150 and 100 map to labels,
// from highest down to lowest; any other value writes nothing.
out.write(".</I>');\r\n  document.write(\"</p>\");\r\n }\r\n}\r\n\r\nfunction writePriority()\r\n{\r\n\tvar priority = ");
out.print(rlDiscountDetails.getRLPromotion().getPriority());
out.write(";\r\n\tif( priority == 300)\r\n\t{\r\n\t\tdocument.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("highest").toString()));
out.write("</I>');\r\n\t}\r\n\t\telse if( priority == 250)\r\n\t{\r\n\t\tdocument.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("high").toString()));
out.write("</I>');\r\n\t}\r\n\telse if( priority == 200)\r\n\t{\r\n\t\tdocument.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("moderate").toString()));
out.write("</I>');\r\n\t}\r\n\telse if( priority == 150)\r\n\t{\r\n\t\tdocument.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("low").toString()));
out.write("</I>');\r\n\t}\r\n\telse if( priority == 100)\r\n\t{\r\n\t\tdocument.write('<I>");
out.print(UIUtil.toJavaScript(resources.get("lowest").toString()));
// The BODY calls the HEAD functions inline in reading order so that each one's output lands next
// to its label. The functions are defined in HEAD, so they exist when these calls run.
out.write("</I>');\r\n\t}\r\n}\r\n\r\n</SCRIPT>\r\n<!-- new javascript end here -->\r\n\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n<BODY class=\"content\" onload=\"initializeState()\">\r\n<FORM NAME=\"detailsDialogForm\">\r\n\r\n<H1>");
out.print( resources.get("RLDiscountDetailsDialog_title"));
out.write("</H1>\r\n<p>");
out.print( resources.get("RLDiscountDetailsNameLabel") );
out.write("\r\n<I>");
// The name is data, so it is HTML-escaped; String.valueOf makes a null name appear as the text
// null.
out.print( escapeHtml(String.valueOf(rlDiscountDetails.getRLPromotion().getName())) );
out.write("</I></p>\r\n\r\n\r\n");
 // Each optional description, together with its label, is shown only when it is non-null and
 // non-empty.
 if ((rlDiscountDetails.getAdminDesc() != null) && (!rlDiscountDetails.getAdminDesc().equals(""))) {  
out.write("\r\n<p>");
out.print( resources.get("RLDiscountDetailsDescLabel") );
out.write("\r\n<I>");
out.print( escapeHtml(String.valueOf(rlDiscountDetails.getAdminDesc())) );
out.write("</I></p>\r\n");
 } 
out.write("\r\n\r\n");
 if ((rlDiscountDetails.getShopDesc() != null) && (!rlDiscountDetails.getShopDesc().equals(""))) {  
out.write("\r\n<p>");
out.print( resources.get("RLDiscountDetailsShopperDescLabel") );
out.write("\r\n<I>");
out.print( escapeHtml(String.valueOf(rlDiscountDetails.getShopDesc())) );
out.write("</I></p>\r\n");
 }
out.write("\r\n\r\n");
 if ((rlDiscountDetails.getShopLongDesc() != null) && (!rlDiscountDetails.getShopLongDesc().equals(""))) {  
out.write("\r\n<p>");
out.print( resources.get("RLDiscountDetailsShopperLongDescLabel") );
out.write("\r\n<I>");
out.print( escapeHtml(String.valueOf(rlDiscountDetails.getShopLongDesc())) );
out.write("</I></p>\r\n");
 }
out.write("\r\n\r\n<p>");
out.print( resources.get("RLDiscountDetailsCurrLabel") );
out.write("  \r\n<I>");
// The currency code appears again as plain text here; the same value is inlined into every client
// currency formatting call above.
out.print( rlDiscountDetails.getRLPromotion().getCurrency());
out.write("</I>\r\n</p>\r\n\r\n<p>");
out.print(resources.get("RLDIscountDetailsPriorityLabel") );
// The priority, shopper group, schedule, date and time paragraphs each hold a script call that
// fills in their content in the browser.
out.write("  \r\n<SCRIPT Language=\"JavaScript\">\r\nwritePriority();\r\n</SCRIPT></p>\r\n</p>\r\n\r\n<p>");
out.print( resources.get("definedShopperGroups") );
out.write("\r\n<I><SCRIPT Language=\"JavaScript\">\r\nwriteShopperGroups();\r\n</SCRIPT></I></p>\r\n\r\n<p>");
out.print( resources.get("RLDiscountDetailsSchedule") );
out.write("\r\n<I><SCRIPT Language=\"JavaScript\">\r\nwriteSchedule();\r\n</SCRIPT></I></p>\r\n\r\n<p>");
out.print( resources.get("RLDiscountDetailsDateRange") );
out.write("\r\n<I><SCRIPT Language=\"JavaScript\">\r\nwriteDate();\r\n</SCRIPT></I></p>\r\n\r\n<p>");
out.print( resources.get("RLDiscountDetailsTimeRange") );
// writeSpecificData runs last, after the time range, so the type-specific details close the panel.
out.write("\r\n<I><SCRIPT Language=\"JavaScript\">\r\nwriteTime();\r\n</SCRIPT></I></p>\r\n\r\n<SCRIPT Language=\"JavaScript\">\r\nwriteSpecificData();\r\n</SCRIPT>\r\n\r\n</FORM>\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");


			} catch (Throwable t) {
				// Output still in the buffer is discarded so that error handling does not follow
				// partial markup. Output already flushed by auto-flush stays with the client.
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				// fJspCtxt is null only when the failure came before getPageContext; otherwise
				// handlePageException passes the throwable to the page's error handling.
				if (fJspCtxt != null)
					fJspCtxt.handlePageException(t);
			} finally {
				// Runs on every exit, including the early return and any exception: it releases
				// the tag handlers still on the stack, then returns the page context to the
				// factory.
				while (! fTagStack.empty()) {
    				Tag tagHandler = (Tag)fTagStack.pop();
    				tagHandler.release();
    			}			
				if( fJspFactory != null )
					fJspFactory.releasePageContext( fJspCtxt );

				}
	} // end _jspService()

} // end class
