/*
 * Renders a read-only HTML dialog that shows one discount's details. It takes the locale and
 * language from the request's command context and loads a localized text table. It then gets a
 * DiscountDetailsBean from request scope, creating it if needed, and activates it. Next it writes
 * a HEAD whose JavaScript functions have the bean's values printed into them, and a BODY whose
 * inline scripts call those functions in order. Some choices are made on the server (imported,
 * always in effect, all shoppers). Others are made in the browser by comparing printed values
 * (currency, discount type, range columns), using setContentFrameLoaded, numericInfo,
 * numberToCurrency and numberToStr from the parent frame.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.promotions.DiscountDetailsBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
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
 * Servlet form of the page; the container calls _jspService once per request, and the static init
 * flag is shared by every instance.
 */
public class _DiscountDetailsDialog extends HttpJspBase {


	static final String fHeader = "";

  /**
   * Records whether _jspx_init has run; it is read and set with the double-checked lock at the
   * start of _jspService.
   */
  private static boolean _jspx_inited = false;

  /**
   * Has an empty body, so the one-time init step does nothing beyond setting the flag.
   */
  public final void _jspx_init() throws JspException {
  }

  /**
   * Escapes a value for HTML text or attributes. String.valueOf turns null into the text "null",
   * and each character is visited once, so entities that are produced are never escaped again. For
   * example a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. The buffer starts at the input length
   * and grows as entities are added.
   */
  private static String toHtmlText(Object value) {
    String s = String.valueOf(value);
    StringBuffer buf = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

  /**
   * Writes the whole page into a buffered JspWriter inside one try block. Any Throwable, including
   * a NullPointerException from a missing text key, goes to the page context's exception handling,
   * and the finally block always returns the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
  		throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter _jspx_out = null;
    // Holds tag handlers that the finally block releases in stack order.
    Stack tagStack = new Stack();


    try {
      // The unsynchronized check avoids locking on every request; the second check inside the lock
      // stops two first requests from both running _jspx_init.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments: no error page URL, no session (false), an 8192-character buffer and autoflush
      // on, so output is held until the buffer fills or the page ends.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"",false,8192,true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      _jspx_out = pageContext.getOut();
      _jspx_out.write( "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n" );
      _jspx_out.write( "<?xml version=\"1.0\"?>\r\n" );
      _jspx_out.write( "\r\n" );
      _jspx_out.write( "\r\n" );
      _jspx_out.write( "\r\n" );
      _jspx_out.write( "\r\n" );
      _jspx_out.write( "\r\n" );
      _jspx_out.write( "\r\n" );
      _jspx_out.write( "\r\n" );
      _jspx_out.write( "\r\n" );
      _jspx_out.write( "\r\n" );
      _jspx_out.write( "\r\n" );
      _jspx_out.write( "\r\n" );
      _jspx_out.write( " \r\n" );
      _jspx_out.write( "\r\n" );
      _jspx_out.write( "\r\n" );
      _jspx_out.write( "\r\n" );
      // Replaces the ISO-8859-1 content type set above, so the page is declared as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      _jspx_out.write("\r\n\r\n");

	String meta_header = "";
	
	// Disable caching
	meta_header += "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>"
		+ "<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 2000 10:00:00 GMT'>";

      response.setHeader("Pragma", "No-cache");
      _jspx_out.write("\r\n");
      						
	response.setDateHeader("Expires", 0);
      _jspx_out.write("\r\n");

      response.setHeader("Cache-Control", "no-cache");
      _jspx_out.write("\r\n\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n\r\n\r\n");

	// The command context supplies the language, locale and store. If it is absent, the method
	// returns after only the doctype and blank lines have been written, and the finally block
	// still releases the page context.
	CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");		
	// without a command context the page stops here
	if (commandContext == null) 
	{
    return;
	}

	// The language id as text is used in the browser as a key into parent.numericInfo and as the
	// locale argument to numberToCurrency and numberToStr.
	String localeString2 = commandContext.getLanguageId().toString();
	commandContext.getStoreId();
	Locale locale = commandContext.getLocale();
	// Each later get(...).toString() on this table throws NullPointerException if the key is
	// missing, and the catch block hands that to handlePageException.
	Hashtable discountNLS = (Hashtable)ResourceDirectory.lookup("discount.discountWizardNLS", locale);
	// The stylesheet link joins the cache META tags in meta_header, which is printed into HEAD
	// right after the TITLE.
	meta_header += "<LINK rel='stylesheet' href='"+UIUtil.getCSSFile(locale)+"' type='text/css'>";
	

      _jspx_out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n\r\n\r\n");
DiscountDetailsBean detailsBean = null;
boolean detailsBeanCreated = false;
// Locking on the request makes the look-up and the creation one step for this request. A bean
// already stored under discountDetails in request scope is reused, and a new one is stored there
// so later readers in the same request see it.
synchronized (request) {
  detailsBean = (DiscountDetailsBean) pageContext.getAttribute("discountDetails", PageContext.REQUEST_SCOPE);
  if (detailsBean == null) {
    detailsBeanCreated = true;
    try {
      // Beans.instantiate with this class's loader builds the bean through its no-argument
      // constructor.
      detailsBean = (DiscountDetailsBean) Beans.instantiate(this.getClass().getClassLoader(),
						  "com.ibm.commerce.tools.promotions.DiscountDetailsBean");
    } catch (ClassNotFoundException exc) {
      throw new InstantiationException(exc.getMessage());
    } catch (Exception exc) {
      throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.promotions.DiscountDetailsBean", exc);
    }
    pageContext.setAttribute("discountDetails", detailsBean, PageContext.REQUEST_SCOPE);
  }
}
// Whether the bean was new only decides if one extra line break is written.
if (detailsBeanCreated) {
      _jspx_out.write("\r\n");
}
      // After this, the bean is activated with the request, whether new or reused, and all getters
      // below are read only after that.
      _jspx_out.write("\r\n");

      // activate the promotion bean 
      DataBeanManager.activate(detailsBean, request);

      _jspx_out.write("\r\n\r\n<TITLE>");
      _jspx_out.print(discountNLS.get("DiscountDetailsDialog_title"));
      _jspx_out.write("</TITLE>\r\n");
      _jspx_out.print(meta_header);
      // initializeState runs from the BODY onload and tells the parent frame the content has
      // loaded; savePanelData is empty.
      _jspx_out.write("\r\n<SCRIPT>\r\n\r\nfunction initializeState() \r\n{\r\n\tparent.setContentFrameLoaded(true);\r\n}\r\n\r\nfunction savePanelData() {}\r\n\r\nfunction writeIsImportedDiscount()\r\n{\r\n");
 // Decided on the server: when the discount is not imported, writeIsImportedDiscount gets an empty
 // body and writes nothing.
 if ( detailsBean.isImportedDiscount() ) {
      _jspx_out.write("\r\n\tdocument.write('");
      _jspx_out.print( UIUtil.toJavaScript(discountNLS.get("discountDetailsImported").toString()) );
      _jspx_out.write("');\r\n");
 }
      // The sub type and range type are printed as JavaScript expressions and compared in the
      // browser. With sub type 0 and range type 1 the "no currency" text is shown, and otherwise
      // the currency code is written. For example, sub type 1 makes eval(1) == 0 false, so the
      // currency is shown.
      _jspx_out.write("\r\n}\r\n\r\nfunction writeCurrency() \r\n{\r\n\tif ( (eval(");
      _jspx_out.print(detailsBean.getDiscSubType());
      _jspx_out.write(") == 0) && (eval(");
      _jspx_out.print(detailsBean.getRangeType());
      _jspx_out.write(") == 1) )\r\n\t{\r\n\t\tdocument.write('");
      _jspx_out.print( UIUtil.toJavaScript(discountNLS.get("discountDetailsNoCurrency").toString()) );
      _jspx_out.write("');\r\n\t}\r\n\telse\r\n\t{\t\r\n\t\tdocument.write(\"");
      _jspx_out.print(detailsBean.getCurrency());
      // Discount type 0 writes the discountDetailsOLevel text. Any other value writes
      // discountDetailsPLevel plus a second line chosen by group-by: 0 gives
      // discountDetailsGrpAllowed, anything else discountDetailsGrpNotAllowed.
      _jspx_out.write("\");\r\n\t}\r\n}\r\n\r\nfunction writeDiscountType() \r\n{\r\n\tif (eval(");
      _jspx_out.print(detailsBean.getDiscType());
      _jspx_out.write(") ==0)\r\n\t{\r\n\t\tdocument.write('");
      _jspx_out.print( UIUtil.toJavaScript(discountNLS.get("discountDetailsOLevel").toString()));
      _jspx_out.write("');\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.write('");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("discountDetailsPLevel").toString()));
      _jspx_out.write("');\r\n\t\t\r\n\t\tif (eval(");
      _jspx_out.print(detailsBean.getGroupBy());
      _jspx_out.write(") == 0)\r\n\t\t{\r\n\t\t\tdocument.write('<br>");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("discountDetailsGrpAllowed").toString()));
      _jspx_out.write("');\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\tdocument.write('<br>");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("discountDetailsGrpNotAllowed").toString()));
      _jspx_out.write("');\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction writeDateTime() \r\n{\r\n\t");
// Decided on the server: a discount always in effect gets one message, and otherwise a two-row
// table of start and end dates is written.
if ( detailsBean.isAlwaysInEffect() ) {
      _jspx_out.write("\r\n\t\tdocument.write('");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("discountAlways").toString()));
      _jspx_out.write("');\r\n\t");
}
 else {
      _jspx_out.write("\r\n\t\tdocument.write(\"<br>\");\r\n\t\tdocument.write(\"<TABLE>\");\r\n\t\tdocument.write(\"<TR>\");\r\n\t\tdocument.write('<TD>");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("discountDetailsStartDateLabel").toString()));
      _jspx_out.write("</TD>');\r\n\t\tdocument.write(\"<TD><I>");
      // The date is HTML-escaped first because document.write parses the string as HTML. It is
      // then passed through toJavaScript before going into the double-quoted script literal.
      _jspx_out.print(UIUtil.toJavaScript(toHtmlText(detailsBean.getStartDate())));
      _jspx_out.write("</TD></I>\");\r\n\t\tdocument.write(\"</TR>\");\r\n\t\tdocument.write(\"<TR>\");\r\n\t\tdocument.write('<TD>");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("discountDetailsEndDateLabel").toString())); 
      _jspx_out.write("</TD>');\r\n\t\tdocument.write(\"<TD><I>");
      _jspx_out.print(UIUtil.toJavaScript(toHtmlText(detailsBean.getEndDate())));
      _jspx_out.write("</I></TD>\");\r\n\t\tdocument.write(\"</TR>\");\r\n\t\tdocument.write(\"</TABLE>\");\r\n\t\tdocument.write(\"<br>\");\r\n\t");
}
      _jspx_out.write("\r\n}\r\n\r\nfunction writeShopperGroups()\r\n{\r\n");
// Unless the discount is for all shoppers, one table row is written per member group. The loop is
// bounded by memberGroups, so the names vector needs at least as many elements or elementAt throws
// ArrayIndexOutOfBoundsException.
if ( !detailsBean.isAllShoppers() ) {
      _jspx_out.write("\r\n\tdocument.write(\"<TABLE>\");\r\n\r\n");
 
	Vector memberGroups = detailsBean.getMemberGroupVector();
	Vector memberGroupNames = detailsBean.getMemberGroupNameVector();

	// iterate over the vector
	for (int i=0; i<memberGroups.size(); i++) {

      _jspx_out.write("\r\n\r\n\t\tdocument.write(\"<TR>\");\r\n\t\tdocument.write(\"<TD><I>");
      _jspx_out.print(UIUtil.toJavaScript(toHtmlText(memberGroups.elementAt(i))));
      _jspx_out.write("</I></TD>\");\r\n\t\tdocument.write(\"<TD><I>");
      _jspx_out.print(UIUtil.toJavaScript(toHtmlText(memberGroupNames.elementAt(i))));
      _jspx_out.write("</I></TD>\");\r\n\t\tdocument.write(\"</TR>\");\r\n\r\n\t\t");

	}

      _jspx_out.write("\r\n\tdocument.write(\"</TABLE>\");\r\n\tdocument.write(\"<br>\");\r\n");

} else { 

      _jspx_out.write("\r\ndocument.write('");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("allShopperGroups").toString()));
      _jspx_out.write("');\r\n");
 } 

      // increValue is the gap between one range's end and the next range's start. It is 1 unless
      // range type is 0, in which case it becomes 1/10^minFrac for the currency and language in
      // parent.numericInfo; for example, minFrac 2 gives 0.01.
      _jspx_out.write("\r\n}\r\n\r\n\r\nfunction writeRangeTable() \r\n{\r\n\tvar increValue= 1; \r\n\tvar rangeToArray = new Array();\r\n\tvar rangeFromArray = new Array();\r\n\tvar dValueArray = new Array();\r\n\tvar classId = \"list_row1\";\r\n\r\n\t\r\n\tif (eval(");
      _jspx_out.print(detailsBean.getRangeType());
      _jspx_out.write(") == 0)\r\n\t{\r\n\t\tincreValue = 1 / Math.pow(10,parent.numericInfo[\"");
      _jspx_out.print(detailsBean.getCurrency());
      _jspx_out.write("\"][\"");
      _jspx_out.print(localeString2);
      _jspx_out.write("\"][\"currency\"][\"minFrac\"]);    \r\n\t}\r\n\t\r\n\t");

	// The discount values and range starts are parallel vectors indexed by p. The loop uses the
	// size of the discount values, so the starts vector must be at least that long.
	Vector dValuesV = detailsBean.getDiscountValueVector();
	Vector rangesFromV = detailsBean.getRangeStartVector();
	
	//  Store the TableData in arrays
	for	(int p=0; p<dValuesV.size(); p++) 
	{

      // Each pass emits lines such as rangeFromArray[0] = eval(100); dValueArray[0]= eval(5); so
      // the browser gets the table as array literals.
      _jspx_out.write("\r\n\t\trangeFromArray[");
      _jspx_out.print(p);
      _jspx_out.write("] = eval(");
      _jspx_out.print(rangesFromV.elementAt(p));
      _jspx_out.write(");\r\n\t\tdValueArray[");
      _jspx_out.print(p);
      _jspx_out.write("]= eval(");
      _jspx_out.print(dValuesV.elementAt(p));
      _jspx_out.write(");\r\n\t\t");

	}
	
      // Each range ends just below the next start. With starts 0, 100, 500 and increValue 0.01,
      // the ends are 99.99 and 499.99. The last entry stays undefined, and the row loop shows the
      // andUp text for it. With zero ranges, only the header row is written.
      _jspx_out.write("\r\n\r\n\tvar numRanges = eval(");
      _jspx_out.print(dValuesV.size());
      _jspx_out.write(");\r\n\tif(numRanges>1)\r\n\t{\r\n\t\tfor(var i=0; i<numRanges-1;i++)\r\n\t\t{\r\n\t\t\t\trangeToArray[i]=eval(parseFloat(rangeFromArray[i+1]) - parseFloat(increValue)); \r\n\t\t}\r\n\t}\r\n\r\n\tdocument.write('<TABLE class=\"list\">');\r\n\tdocument.write(\"<TR class=\\\"list_roles\\\">\");\r\n\tdocument.write('<TH id=\"t1\" class=\"list_header\">' + '");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("discountRangeFrom").toString()));
      _jspx_out.write("' + \"  \" + '");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("open_bracket_symbol").toString()));
      // The From and To headers add a bracketed unit: the currency code when range type is 0,
      // otherwise the localized items text.
      _jspx_out.write("'); \r\n\r\n\tif(eval(");
      _jspx_out.print(detailsBean.getRangeType());
      _jspx_out.write(") == 0)\r\n\t{\r\n\t\tdocument.write(\"");
      _jspx_out.print(detailsBean.getCurrency());
      _jspx_out.write("\");\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.write('");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("items").toString()));
      _jspx_out.write("');\r\n\t}\r\n\tdocument.write('");
      _jspx_out.print( UIUtil.toJavaScript(discountNLS.get("close_bracket_symbol").toString()));
      _jspx_out.write("' + \"</TH>\");\r\n\t\r\n\tdocument.write(\"<TH id=\\\"t2\\\" class=\\\"list_header\\\">\" +");
      _jspx_out.write(" '");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("discountRangeTo").toString()));
      _jspx_out.write("' + \"  \" + '");
      _jspx_out.print( UIUtil.toJavaScript(discountNLS.get("open_bracket_symbol").toString()));
      _jspx_out.write("'); \r\n\tif(eval(");
      _jspx_out.print(detailsBean.getRangeType());
      _jspx_out.write(") == 0)\r\n\t{\r\n\t\tdocument.write(\"");
      _jspx_out.print(detailsBean.getCurrency());
      _jspx_out.write("\");\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.write('");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("items").toString()));
      _jspx_out.write("');\r\n\t}\r\n\tdocument.write('");
      _jspx_out.print( UIUtil.toJavaScript(discountNLS.get("close_bracket_symbol").toString()));
      // The value column header depends on both types. Discount type 0 gives the percent-off-total
      // header for sub type 0, or the amount-off-total header with currency. Any other type gives
      // the per-item percent header for sub type 0, the qualifying-products amount for 1, and
      // otherwise the per-item amount, each amount with currency.
      _jspx_out.write("' + \"</TH>\");\r\n\r\n\tif (eval(");
      _jspx_out.print(detailsBean.getDiscType());
      _jspx_out.write(") == 0)\r\n\t{\r\n\t\tif (eval(");
      _jspx_out.print(detailsBean.getDiscSubType());
      _jspx_out.write(") ==0)\r\n\t\t{\r\n\t\t\tdocument.write(\"<TH id=\\\"t3\\\" class=\\\"list_header\\\">\" + '");
      _jspx_out.print( UIUtil.toJavaScript(discountNLS.get("discPercentOffTotal").toString()));
      _jspx_out.write("' + \"</TH>\");\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\tdocument.write(\"<TH id=\\\"t3\\\" class=\\\"list_header\\\">\" + '");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("discAmountOffTotal").toString()));
      _jspx_out.write("' + \"  \" + '");
      _jspx_out.print( UIUtil.toJavaScript(discountNLS.get("open_bracket_symbol").toString()));
      _jspx_out.write("' + \"");
      _jspx_out.print(detailsBean.getCurrency());
      _jspx_out.write("\" + '");
      _jspx_out.print( UIUtil.toJavaScript(discountNLS.get("close_bracket_symbol").toString()));
      _jspx_out.write("' + \"</TH>\");\r\n\t\t}\r\n\t}\r\n\telse\r\n\t{\r\n\t\tif (eval(");
      _jspx_out.print(detailsBean.getDiscSubType());
      _jspx_out.write(") ==0)\r\n\t\t{\r\n\t\t\tdocument.write(\"<TH id=\\\"t3\\\" class=\\\"list_header\\\">\" + '");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("discPercentOffPerItem").toString()));
      _jspx_out.write("' + \"</TH>\");\r\n\t\t}\r\n\t\telse if (eval(");
      _jspx_out.print(detailsBean.getDiscSubType());
      _jspx_out.write(") ==1)\r\n\t\t{\r\n\t\t\tdocument.write(\"<TH id=\\\"t3\\\" class=\\\"list_header\\\">\" + '");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("discAmtOffQualProducts").toString()));
      _jspx_out.write("' + \"  \" + '");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("open_bracket_symbol").toString()));
      _jspx_out.write("' + \"");
      _jspx_out.print(detailsBean.getCurrency());
      _jspx_out.write("\" + '");
      _jspx_out.print( UIUtil.toJavaScript(discountNLS.get("close_bracket_symbol").toString()));
      _jspx_out.write("' + \"</TH>\");\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\tdocument.write(\"<TH id=\\\"t3\\\" class=\\\"list_header\\\">\" + '");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("discAmountOffPerItem").toString()));
      _jspx_out.write("' + \"  \" + '");
      _jspx_out.print( UIUtil.toJavaScript(discountNLS.get("open_bracket_symbol").toString()));
      _jspx_out.write("' + \"");
      _jspx_out.print(detailsBean.getCurrency());
      _jspx_out.write("\" + '");
      _jspx_out.print( UIUtil.toJavaScript(discountNLS.get("close_bracket_symbol").toString()));
      // i=0 reuses the function-scoped var i declared in the range-end loop, which exists even
      // when that loop does not run. Rows alternate list_row1 and list_row2, so three ranges get
      // row1, row2, row1.
      _jspx_out.write("' + \"</TH>\");\r\n\t\t}\r\n\t}\r\n\tdocument.write(\"</TR>\");\r\n\r\n\r\n\r\n\ti=0;\r\n\twhile (i < numRanges) \r\n\t{\r\n\t\t\tdocument.write('<TR CLASS='+classId+'>');\r\n\t\t\t\r\n\t\t\t\r\n\t\t\tif(eval(");
      _jspx_out.print(detailsBean.getRangeType());
      _jspx_out.write(") == 0)\r\n\t\t\t{\r\n\t\t\t\tdocument.write(\"<TD headers=\\\"t1\\\" CLASS=\\\"list_info1\\\"><I>\" + parent.numberToCurrency(rangeFromArray[i],\"");
      _jspx_out.print(detailsBean.getCurrency());
      _jspx_out.write("\",\"");
      _jspx_out.print(localeString2);
      _jspx_out.write("\") + \"</I></TD>\");\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tdocument.write(\"<TD headers=\\\"t1\\\" CLASS=\\\"list_info1\\\"><I>\" + parent.numberToStr(rangeFromArray[i],\"");
      _jspx_out.print(localeString2);
      // An undefined end compares equal to null with !=, so only the last range falls through to
      // the andUp text.
      _jspx_out.write("\",0) + \"</I></TD>\");\r\n\t\t\t}\r\n\r\n\t\t\tif (rangeToArray[i] != null)\r\n\t\t\t{\r\n\t\t\t\tif(eval(");
      _jspx_out.print(detailsBean.getRangeType());
      _jspx_out.write(") == 0)\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.write(\"<TD headers=\\\"t2\\\" CLASS=\\\"list_info1\\\"><I>\" + parent.numberToCurrency(rangeToArray[i],\"");
      _jspx_out.print(detailsBean.getCurrency());
      _jspx_out.write("\",\"");
      _jspx_out.print(localeString2);
      _jspx_out.write("\") + \"</I></TD>\");\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.write(\"<TD headers=\\\"t2\\\" CLASS=\\\"list_info1\\\"><I>\" + parent.numberToStr(rangeToArray[i],\"");
      _jspx_out.print(localeString2);
      _jspx_out.write("\",0) + \"</I></TD>\");\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tdocument.write(\"<TD headers=\\\"t2\\\" CLASS=\\\"list_info1\\\"><I>");
      _jspx_out.print(UIUtil.toJavaScript(discountNLS.get("andUp").toString()));
      _jspx_out.write("</I></TD>\");\r\n\t\t\t\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tif (eval(");
      _jspx_out.print(detailsBean.getDiscSubType());
      // Sub type 0 shows the value as a plain number; any other sub type formats it as an amount
      // in the discount's currency.
      _jspx_out.write(") ==0)\r\n\t\t\t{\r\n\t\t\t\tdocument.write(\"<TD headers=\\\"t3\\\" CLASS=\\\"list_info1\\\"><I>\" + parent.numberToStr(dValueArray[i],\"");
      _jspx_out.print(localeString2);
      _jspx_out.write("\",0) + \"</I></TD>\");\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tdocument.write(\"<TD headers=\\\"t3\\\" CLASS=\\\"list_info1\\\"><I>\" + parent.numberToCurrency(dValueArray[i],\"");
      _jspx_out.print(detailsBean.getCurrency());
      _jspx_out.write("\",\"");
      _jspx_out.print(localeString2);
      _jspx_out.write("\") + \"</I></TD>\");\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tdocument.write(\"</TR>\");\r\n\t\t\ti++;\r\n\t\t\tif (classId == \"list_row1\")\r\n\t\t\t{\r\n\t\t\t\tclassId = \"list_row2\";\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tclassId = \"list_row1\";\r\n\t\t\t}\r\n\r\n\t}\r\n\r\n\r\n\r\n\r\n\tdocument.write(\"</TABLE>\");\r\n\r\n\r\n}\r\n\r\n\r\n</SCRIPT>\r\n  \r\n</HEAD>\r\n\r\n<BODY class=\"content\" onload=\"initializeState()\">\r\n<FORM NAME=\"detailsDialogForm\">\r\n\r\n<H1>");
      _jspx_out.print(discountNLS.get("DiscountDetailsDialog_title"));
      // Each section's inline script calls a function defined in HEAD, so the functions exist
      // before the body runs them; the title is the same text used in TITLE.
      _jspx_out.write("</H1>\r\n\r\n<I><SCRIPT Language=\"JavaScript\">\r\n  writeIsImportedDiscount();\r\n</SCRIPT></I>\r\n\r\n<p>");
      _jspx_out.print( discountNLS.get("discountDetailsNameLabel") );
      _jspx_out.write("\r\n<I>");
      // Code and descriptions go straight into HTML, so they are escaped with toHtmlText rather
      // than written through a script.
      _jspx_out.print(toHtmlText(detailsBean.getCode()));
      _jspx_out.write("</I></p>\r\n\r\n<p>");
      _jspx_out.print( discountNLS.get("discountDetailsDescLabel") );
      _jspx_out.write("\r\n<I>");
      _jspx_out.print(toHtmlText(detailsBean.getAdminDescription()));
      _jspx_out.write("</I></p>\r\n\r\n<p>");
      _jspx_out.print( discountNLS.get("discountDetailsShopperDescLabel") );
      _jspx_out.write("\r\n<I>");
      _jspx_out.print(toHtmlText(detailsBean.getDescription()));
      _jspx_out.write("</I></p>\r\n\r\n<p>");
      _jspx_out.print( discountNLS.get("discountDetailsCurrLabel") );
      _jspx_out.write("  \r\n<I><SCRIPT Language=\"JavaScript\">\r\n  writeCurrency();\r\n</SCRIPT></I>\r\n</p>\r\n\r\n<p>");
      _jspx_out.print( discountNLS.get("discountDetailsScope") );
      _jspx_out.write("\r\n<I><SCRIPT Language=\"JavaScript\">\r\n  writeDiscountType();\r\n</SCRIPT></I>\r\n</p>\r\n\r\n<p>");
      _jspx_out.print( discountNLS.get("discountDetailsDateRange") );
      _jspx_out.write("\r\n<I><SCRIPT Language=\"JavaScript\">\r\nwriteDateTime();\r\n</SCRIPT></I>\r\n</p>\r\n\r\n<p>");
      _jspx_out.print( discountNLS.get("definedShopperGroups") );
      _jspx_out.write("\r\n<I><SCRIPT Language=\"JavaScript\">\r\n  writeShopperGroups();\r\n</SCRIPT></I>\r\n</p>\r\n\r\n<p>");
      _jspx_out.print( discountNLS.get("discountDetailsRangesLabel") );
      _jspx_out.write("\r\n<SCRIPT Language=\"JavaScript\">\r\nwriteRangeTable();\r\n</SCRIPT>\r\n</p>\r\n\r\n</FORM>\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Output that is still buffered is discarded so the error handling does not follow half a
      // page; text already flushed cannot be taken back.
      if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
        _jspx_out.clearBuffer();
      }
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // This runs on every exit, including the early return without a command context, releasing
      // any tag handlers and then the page context.
      while (!tagStack.empty())
      ((Tag)tagStack.pop()).release();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
