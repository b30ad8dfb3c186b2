/*
 * Renders an HTML page listing a store's auctions in a paged, sortable table, plus inline
 * JavaScript that enables or disables action buttons in a parent frame based on the status of the
 * checked auctions. Each request reads the store id and locale from the request's CommandContext
 * and loads localized strings. It then reads the listsize, startindex, orderby and auctType
 * parameters, builds a page-scoped AuctionInfoListBean, sets its store, type filter and sort, and
 * activates it. One row is written for each auction from startindex up to startindex+listsize.
 * Exceptions inside the page body go to ExceptionHandler; anything else reaches the page context's
 * handler, and the page context is always released at the end.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.negotiation.beans.AuctionInfoDataBean;
import com.ibm.commerce.negotiation.beans.AuctionInfoListBean;
import com.ibm.commerce.negotiation.beans.NegotiationListBean;
import com.ibm.commerce.negotiation.objects.AuctionInfoAccessBean;
import com.ibm.commerce.negotiation.util.AuctionInfoSortingAttribute;
import com.ibm.commerce.negotiation.util.SortingAttribute;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class _auc_5F_auction_5F_list extends HttpJspBase {
    /**
     * Printed into the HEAD element just before the stylesheet link; being empty, it adds nothing
     * to the page.
     */
    static final String fHeader = "";
  /**
   * Counts the whole array the bean returns, not just the displayed page. It is used to clamp the
   * row loop's end and to decide whether to show the empty-list message, so it is only meaningful
   * after the bean has been activated.
   */
  public int getResultsSize (AuctionInfoListBean bean) {
    AuctionInfoDataBean[] aidb = bean.getAuctions();

    return aidb.length;
  }

  /**
   * Static, so it is shared by every instance of this servlet class; once set to true it stays
   * true for the life of the class.
   */
  private static boolean _jspx_inited = false;

  /**
   * Runs once, on the first request, under the lock in _jspService; its body is empty, so that
   * first call only results in the flag being set.
   */
  public final void _jspx_init() throws JspException {
      }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    Stack tagStack = new Stack();
try {
      // The outer check lets later requests skip the lock. The inner check, made while holding the
      // lock, stops two simultaneous first requests from both running the init.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // The UTF-8 type set further down replaces this one. That works because the response is
      // buffered (8 KB, see below) and nothing has been flushed before that call.
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments: no error page URL, no session, an 8192-byte output buffer and auto-flush when
      // it fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

out.write("<!-- ========================================================================\r\n//* Modifications\r\n//* Date: 05-23-01\r\n//* Defect:13512\r\n//* \r\n//* Modified  selectDeselectAll(\"auctionForm\")  to mySelectDeselectAll(\"auctionForm\") \r\n//* Modified the javascript Function myRefreshButtons()\r\n//* Added the java method mySelectDeselectAll() \r\n\r\n ===========================================================================-->\r\n");
out.write("\r\n");
out.write("\r\n");

/**
 *
 * AuctionList
 *
 * Lists the auctions of the store from the command context, filtered by the
 * requested auction type and sorted by the requested column, using
 * locale specific strings.
 *
 */

out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
out.write("\r\n\r\n\r\n");
out.write("\r\n");
out.write("\r\n");

  // Overrides the ISO-8859-1 type set above so the localized strings are sent as UTF-8.
  response.setContentType("text/html;charset=UTF-8");

 out.write("\r\n\r\n");
      response.setHeader("Pragma", "No-cache");
 out.write("\r\n");
      response.setDateHeader("Expires", 0);
 out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");


 out.write("\r\n\r\n");
 out.write("\r\n");
 out.write("\r\n\r\n");

// Any Exception from here to the end of the HTML is passed to ExceptionHandler.displayJspException
// rather than the page-level Throwable handler.
try
{
        Object ListBean = null;

	 int params1 = 0;
      // Defaults used when no CommandContext is on the request: store id "0" and a null locale,
      // which is then passed as-is to the resource lookup and CSS helper.
      String storeId = "0";
      Locale jLocale = null;
      CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");

      // Normalized to an empty string so the JavaScript FinishMessage literal is empty and
      // handleErrorOrSuccess shows no alert.
      String errMsg = request.getParameter("SubmitErrorMessage");

    if (errMsg == null)
	errMsg =  "" ;

      if (cmdContext != null) {
         storeId = cmdContext.getStoreId().toString();
         jLocale = cmdContext.getLocale();
      }

      String auctType = request.getParameter("auctType");

      // Localized labels; every heading, status and message below is read from this table by key,
      // and a missing key yields null.
      Hashtable auctionNLS = (Hashtable) ResourceDirectory.lookup("negotiations.negotiationsNLS", jLocale);

      JSPHelper helper = new JSPHelper(request);

      // Both parameters must be numeric. A bad value makes parseInt throw, and the inner catch
      // then hands the exception to ExceptionHandler. A listsize of 0 also ends there, through the
      // division when the page count is computed.
      int listSize = Integer.parseInt(helper.getParameter("listsize"));
      int startIndex = Integer.parseInt(helper.getParameter("startindex"));

    // Reported to the parent frame through parent.setoption at the end of the page; it stays "0"
    // when auctType is absent or not one of O, SB, D.
    String pageType = "0";

out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
out.print(fHeader);
out.write("\r\n<link rel=stylesheet href=\"");
out.print(UIUtil.getCSSFile(jLocale));
out.write("\" type=\"text/css\">\r\n<TITLE>");
out.print(auctionNLS.get("auctionlisttitle"));
out.write("</TITLE>\r\n     ");
// Page scope is created fresh for each request, so the lookup normally misses and a new bean is
// instantiated. Either instantiation failure ends in the inner catch.
AuctionInfoListBean auctionList = null;
boolean _jspx_th_jsp_useBean_0__jsp_strictBean = false;
synchronized (pageContext) {
if ((auctionList = (AuctionInfoListBean)pageContext.getAttribute("auctionList", PageContext.PAGE_SCOPE)) == null){
try {
    auctionList = (AuctionInfoListBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.negotiation.beans.AuctionInfoListBean");
    _jspx_th_jsp_useBean_0__jsp_strictBean = true;
    } catch (ClassNotFoundException exc) {
        throw new InstantiationException(exc.getMessage());
    } catch (Exception exc) {
        throw new ServletException(" Cannot create bean of class com.ibm.commerce.negotiation.beans.AuctionInfoListBean", exc);
    }
        pageContext.setAttribute("auctionList", auctionList, PageContext.PAGE_SCOPE);
}
}
// True only when the bean was just created above, so the store id and type are set only on a new
// bean, never on one found in scope.
if (_jspx_th_jsp_useBean_0__jsp_strictBean) {
out.write("\r\n     ");
JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("auctionList"), "auctStoreId", storeId);
out.write("\r\n");

 // Maps the type code to the bean's auctType property and to pageType: O gives "1", SB gives "2"
 // and D gives "3". For example auctType=SB sets the property to "SB", and the page ends with
 // parent.setoption(2). Any other value leaves the property unset.
 if (auctType != null && auctType.equals("O")) {

out.write("\r\n     ");
JspRuntimeLibrary.introspecthelper(pageContext.findAttribute("auctionList"), "auctType", "O", null, null, false);
out.write("\r\n");

          pageType = "1";//open cry
 }
 else if (auctType != null && auctType.equals("SB")) {

out.write("\r\n     ");
JspRuntimeLibrary.introspecthelper(pageContext.findAttribute("auctionList"), "auctType", "SB", null, null, false);
out.write("\r\n");

          pageType = "2";//sealed bid
 }
 else if (auctType != null && auctType.equals("D")) {

out.write("\r\n     ");
JspRuntimeLibrary.introspecthelper(pageContext.findAttribute("auctionList"), "auctType", "D", null, null, false);
out.write("\r\n");

          pageType = "3";//Dutch
 }
out.write("     \r\n     ");
}
out.write("\r\n\r\n");

      // The literal "null" is rejected as well as null and empty. When orderby is absent,
      // getSortby in the script prints the text null, and the form posts that text back on the
      // next submit.
      SortingAttribute sortAtt = new AuctionInfoSortingAttribute();
      String orderBy = helper.getParameter("orderby");
      if(orderBy != null && !orderBy.equals("null") && !orderBy.equals("")){
           // The sort attribute is set through NegotiationListBean, hence the cast.
           sortAtt.addSorting(orderBy, true);
           ((NegotiationListBean) auctionList).setSortAtt(sortAtt);
      }

     // Called only after store id, type and sort have been set on the bean, so the list it fills
     // reflects them.
     DataBeanManager.activate(auctionList, request);

     AuctionInfoDataBean[] oAuctions = auctionList.getAuctions();
     // Total number of auctions returned, not the number shown on this page. It is written into
     // the script and used for the page count below.
     int iCount = oAuctions.length;

out.write("\r\n");
// userInitialButtons marks six parent-frame buttons disabled, then myRefreshButtons re-enables or
// re-disables them. Each localized message is escaped with toJavaScript before being placed in a
// string literal.
out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\n\r\nfunction isButtonDisabled(b) {\r\n    if (b.className =='disabled' &&\tb.id == 'disabled')\r\n\treturn true;\r\n    return false;\r\n}\r\n\r\nfunction userInitialButtons() {\r\n\tif (defined(parent.buttons.buttonForm.changeAuctionButton)) \r\n\t{\r\n         parent.buttons.buttonForm.changeAuctionButton.id = 'disabled';\r\n         parent.buttons.buttonForm.changeAuctionButton.className = 'disabled';\r\n\t}\r\n      if (defined(parent.buttons.buttonForm.summaryAuctionButton)) \r\n\t{\r\n         parent.buttons.buttonForm.summaryAuctionButton.id = 'disabled';\r\n         parent.buttons.buttonForm.summaryAuctionButton.className = 'disabled';\r\n\t}\r\n      if (defined(parent.buttons.buttonForm.bidsButton)) \r\n\t{\r\n         parent.buttons.buttonForm.bidsButton.id = 'disabled';\r\n         parent.buttons.buttonForm.bidsButton.className = 'disabled';\r\n\t}\r\n      if (defined(parent.buttons.buttonForm.discussionButton)) \r\n\t{\r\n         parent.buttons.buttonForm.discussionButton.id = 'disabled';\r\n         parent.buttons.buttonForm.discussionButton.className = 'disabled';\r\n\t}\r\n      if (defined(parent.buttons.buttonForm.retractButton)){\r\n         parent.buttons.buttonForm.retractButton.id = 'disabled';\r\n         parent.buttons.buttonForm.retractButton.className = 'disabled';\r\n\t}\r\n    \tif (defined(parent.buttons.buttonForm.closeButton)) {\r\n         parent.buttons.buttonForm.closeButton.id = 'disabled';\r\n         parent.buttons.buttonForm.closeButton.className = 'disabled';\r\n\t}\r\n      myRefreshButtons();\r\n}\r\n\r\nfunction performDelete() {\r\n  if(isButtonDisabled(parent.buttons.buttonForm.retractButton))\r\n    return;\r\n  if (confirmDialog(\"");
out.print(UIUtil.toJavaScript((String)auctionNLS.get("retractauction")));
out.write("\")) {\r\n    document.auctionForm.auctid.value = parent.getChecked();\r\n    document.auctionForm.startindex.value = \"0\";\r\n    document.auctionForm.listsize.value = getListSize();\r\n    document.auctionForm.orderby.value = getSortby();\r\n    document.auctionForm.action = \"DeleteAuction\";\r\n    deSelectAll();\r\n    parent.page = 1;\r\n    document.auctionForm.submit();\r\n  }\r\n}\r\n\r\nfunction performDelete2() {\r\n  if(isButtonDisabled(parent.buttons.buttonForm.closeButton))\r\n    return;\r\n  if (confirmDialog(\"");
out.print(UIUtil.toJavaScript((String)auctionNLS.get("closeauction")));
out.write("\")) {\r\n    document.auctionForm.auctid.value = parent.getChecked();\r\n    document.auctionForm.startindex.value = \"0\";\r\n    document.auctionForm.listsize.value = getListSize();\r\n    document.auctionForm.orderby.value = getSortby();\r\n    document.auctionForm.action = \"CloseBidding\";\r\n    deSelectAll();\r\n    parent.page = 1;\r\n    document.auctionForm.submit();\r\n  }\r\n}\r\n\r\nfunction performChange() {\r\n  if(isButtonDisabled(parent.buttons.buttonForm.changeAuctionButton))\r\n    return;\r\n  top.setContent(getChangeAuctionBCT(),'/webapp/wcs/tools/servlet/NotebookView?XMLFile=negotiations.auctionNotebook&amp;auctionId=' + parent.getChecked(),true);\r\n}\r\n\r\nfunction onLoad() {\r\n  parent.loadFrames()\r\n}\r\n\r\nfunction getType() {\r\n  return \"");
// When auctType is null the writer prints the text null, so getType returns the string "null"
// rather than an empty string.
out.print(auctType == null ? null : UIUtil.toJavaScript(auctType));
out.write("\";\r\n}\r\n\r\nfunction getNewAuctionBCT() {\r\n  return \"");
out.print(UIUtil.toJavaScript((String)auctionNLS.get("newAuctionBCT")));
out.write("\";\r\n}\r\n\r\nfunction getChangeAuctionBCT() {\r\n  return \"");
out.print(UIUtil.toJavaScript((String)auctionNLS.get("changeAuctionBCT")));
out.write("\";\r\n}\r\n\r\nfunction getSummaryAuctionBCT() {\r\n  return \"");
out.print(UIUtil.toJavaScript((String)auctionNLS.get("summaryAuctionBCT")));
out.write("\";\r\n}\r\n\r\nfunction getAuctionBidsBCT() {\r\n  return \"");
out.print(UIUtil.toJavaScript((String)auctionNLS.get("auctionBidsBCT")));
out.write("\";\r\n}\r\n\r\nfunction getAuctionDiscussionBCT() {\r\n  return \"");
out.print(UIUtil.toJavaScript((String)auctionNLS.get("auctionDiscussionBCT")));
out.write("\";\r\n}\r\n\r\nfunction getFindAuctionBCT() {\r\n  return \"");
out.print(UIUtil.toJavaScript((String)auctionNLS.get("findAuctionBCT")));
// Checkbox values have the form id,status, as written in the row loop. myRefreshButtons records
// checked ones in parent.checkValueHashtable by checkbox name, so selections made on other pages
// stay known, then looks up every id from parent.getChecked. With one selection, any status but C
// or F disables Change, R, BC or SC disables Retract and Close, and F disables Close. With
// several, any R, BC or SC disables Retract and Close, and any F disables Close. Example: one F
// auction selected leaves Change and Retract enabled and disables Close.
out.write("\";\r\n}\r\n\r\nfunction myRefreshButtons(){\r\n  parent.refreshButtons();\r\n\r\n  if(typeof parent.checkValueHashtable == \"undefined\")\r\n    parent.checkValueHashtable = new Object();\r\n\r\n  var theArray = new Array;\r\n  var temp;\r\n \r\n  for (var i=0; i<document.auctionForm.elements.length; i++) {\r\n      if (document.auctionForm.elements[i].type == 'checkbox')\r\n        if (document.auctionForm.elements[i].checked)\r\n           parent.checkValueHashtable[document.auctionForm.elements[i].name] = document.auctionForm.elements[i].value;\r\n }\r\n\r\n  var temp2;\r\n  var checked = new String(parent.getChecked());\r\n  if(checked == \"\") return;\r\n\r\n  temp2 = checked.split(\",\");\r\n  for (var j = 0; j < temp2.length; j++)\r\n  {\r\n    theArray[j] = parent.checkValueHashtable[temp2[j]];\r\n  }\r\n\r\n\r\n  if (theArray.length == 1 ) {\r\n\r\n    temp = theArray[0].split(\",\");\r\n    temp_id = temp[0];\r\n    temp_status = temp[1];\r\n\r\n    if ( temp_status != \"C\" && temp_status != \"F\" ) \r\n    {  \r\n\tif (defined(parent.buttons.buttonForm.changeAuctionButton)) \r\n\t{\r\n\t  parent.buttons.buttonForm.changeAuctionButton.id = 'disabled';\r\n\t  parent.buttons.buttonForm.changeAuctionButton.className = 'disabled';\r\n\t}\r\n    }\r\n    \r\n    if ( temp_status == \"R\" || temp_status == \"BC\" || temp_status == \"SC\") {\r\n\t   if (defined(parent.buttons.buttonForm.retractButton)){\r\n      \t   parent.buttons.buttonForm.retractButton.id = 'disabled';\r\n      \t   parent.buttons.buttonForm.retractButton.className = 'disabled';\r\n\t   }\r\n    \t   if (defined(parent.buttons.buttonForm.closeButton)) {\r\n      \t   parent.buttons.buttonForm.closeButton.id = 'disabled';\r\n      \t   parent.buttons.buttonForm.closeButton.className = 'disabled';\r\n\t   }\r\n    }\r\n\r\n    if ( temp_status == \"F\") \r\n    {\r\n\t if (defined(parent.buttons.buttonForm.closeButton)) \r\n\t{\r\n           parent.buttons.buttonForm.closeButton.id = 'disabled';\r\n           parent.buttons.buttonForm.closeButton.className = 'disabled';\r\n      }\r\n\r\n    }  \r\n  \r\n}\r\n// added for the defect # 13512\r\n  \r\n  if (theArray.length > 1 ) {\r\n      var flag=0;\r\n      var future = 0;\r\n\r\n      for (var i=0; i<theArray.length; i++) {\r\n        temp = theArray[i].split(\",\");\r\n       \ttemp_id = temp[0];\r\n      \ttemp_status = temp[1];\r\n\r\n      \tif ( temp_status == \"R\" || temp_status == \"BC\" || temp_status == \"SC\") \t{\r\n      \t\tflag=1;\r\n      \t}\r\n\r\n      \telse if ( temp_status == \"F\") \r\n\t{\r\n      \t\tfuture=1; // future auction found\r\n      \t}\r\n\r\n      }\r\n\r\n     if(future == 1){\r\n\tif (defined(parent.buttons.buttonForm.closeButton)) {\r\n         parent.buttons.buttonForm.closeButton.id = 'disabled';\r\n         parent.buttons.buttonForm.closeButton.className = 'disabled';\r\n\t}\r\n\r\n     }\r\n\r\n      if(flag==1){\r\n\tif (defined(parent.buttons.buttonForm.retractButton)){\r\n           parent.buttons.buttonForm.retractButton.id = 'disabled';\r\n           parent.buttons.buttonForm.retractButton.className = 'disabled';\r\n        }\r\n        if (defined(parent.buttons.buttonForm.closeButton)) {\r\n   \t     parent.buttons.buttonForm.closeButton.id = 'disabled';\r\n   \t     parent.buttons.buttonForm.closeButton.className = 'disabled';\r\n   \t}\r\n\r\n     }\r\n  \r\n  }  \r\n  // defect # 13512\r\n\r\n  \r\n  \r\n}\r\n\r\n// This function currently handles only errors.\r\nfunction handleErrorOrSuccess()\r\n{\r\n   var FinishMessage = \"");
out.print(UIUtil.toJavaScript(errMsg));
out.write("\";\r\n   if (FinishMessage != null && FinishMessage !=\"\")\r\n\talertDialog(FinishMessage);\r\n}\r\n\r\nfunction goToSummary(auct_id)\r\n{\r\n   var url = \"DialogView?XMLFile=negotiations.auctionSummaryDialog&auctionId=\" + auct_id; \r\n   top.setContent(getSummaryAuctionBCT(), url, true);\r\n\r\n}\r\n\r\nfunction getResultsSize() { \r\n     return ");
// The total count becomes the script's getResultsSize, which is passed to parent.setResultssize
// when the script runs.
out.print(iCount);
out.write("; \r\n}\r\n\r\nfunction getSortby() {\r\n     return \"");
out.print(orderBy == null ? null : UIUtil.toJavaScript(orderBy));
out.write("\";\r\n}\r\n\r\nfunction getListSize() {\r\n    return \"");
out.print(listSize);
out.write("\"\r\n}\r\n\r\nfunction getUserNLSTitle() {\r\n   return \"");
out.print(UIUtil.toJavaScript((String)auctionNLS.get("auctionlisttitle")));
out.write("\"\r\n}\r\n\r\nparent.setResultssize(getResultsSize());\r\n\r\n// -->\r\n</script>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/negotiations/auc_commonlist.js\"></SCRIPT>\r\n</HEAD>\r\n<BODY class=\"content_list\">\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n\r\n<!--\r\n//For IE\r\nif (document.all) {\r\n    onLoad();\r\n}\r\nhandleErrorOrSuccess();\r\n\r\n//-->\r\n\r\n</SCRIPT>\r\n\r\n");

     // Page count minus one. For example 25 auctions at 10 per page gives 2; 20 gives 2 and then
     // the exact-multiple check lowers it to 1; 0 auctions gives -1. The result is passed to
     // addControlPanel along with the total.
     int result = iCount / listSize;
     if (iCount == result * listSize) result--;
     String rootNode = null;

out.write("\r\n\r\n");
out.print(comm.addControlPanel("negotiations.auctionListSC",result, iCount, jLocale));
// The form posts back to AuctionList. The script fills auctid, startindex, listsize and orderby,
// and sets the action, before submitting.
out.write("\r\n\r\n<FORM NAME=\"auctionForm\" action=\"AuctionList?\" method=\"POST\">\r\n\r\n<INPUT TYPE=\"hidden\" NAME=\"auctStoreid\" VALUE=");
out.print(storeId);
out.write(">\r\n<INPUT TYPE=\"hidden\" NAME=\"auctType\" VALUE=\"");
// HTML-escaped; a null type prints as the text null.
out.print(auctType == null ? null : UIUtil.toHTML(auctType));
out.write("\">\r\n<INPUT TYPE=\"hidden\" NAME=\"auctid\" VALUE=\"\">\r\n<INPUT TYPE=\"HIDDEN\" NAME=\"startindex\" VALUE=\"\">\r\n<INPUT TYPE=\"HIDDEN\" NAME=\"listsize\" VALUE=\"\">\r\n<INPUT TYPE=\"HIDDEN\" NAME=\"orderby\" VALUE=\"\">\r\n \r\n");
out.print(comm.startDlistTable(rootNode));
out.write("\r\n");
out.print(comm.startDlistRowHeading());
out.write("\r\n");
// The select-all checkbox toggles every row through the parent frame and then recomputes button
// states from scratch.
out.print(comm.addDlistCheckHeading(true,"parent.selectDeselectAll();userInitialButtons();myRefreshButtons();"));
out.write("\r\n");
// Each sortable heading carries its column key and is flagged when that key equals the current
// orderby. The SKU heading uses the key "none" and is never flagged.
out.print(comm.addDlistColumnHeading(UIUtil.toHTML((String)auctionNLS.get("auctionId")), "AUCT_ID" , "AUCT_ID".equals(orderBy)));
out.write("\r\n");
out.print(comm.addDlistColumnHeading(UIUtil.toHTML((String)auctionNLS.get("AuctType")), "AUTYPE" , "AUTYPE".equals(orderBy)));
out.write("\r\n");
out.print(comm.addDlistColumnHeading(UIUtil.toHTML((String)auctionNLS.get("SKU")), "none" , false));
out.write("\r\n");
out.print(comm.addDlistColumnHeading(UIUtil.toHTML((String)auctionNLS.get("auctionStatus")), "AUSTATUS" , "AUSTATUS".equals(orderBy)));
out.write("\r\n");
out.print(comm.addDlistColumnHeading(UIUtil.toHTML((String)auctionNLS.get("auctionQuantity")), "AUQUANT", "AUQUANT".equals(orderBy)));
out.write("\r\n");
out.print(comm.endDlistRow());
out.write("\r\n\r\n");

      Double auctionQuant;
      String auctionQuantDis;
      String pnumber;

      // Alternates between 1 and 2 for each row and is passed to startDlistRow.
      int i = 1;
      // End of the displayed window, clamped to the total. Example: startindex 20, listsize 10 and
      // 25 auctions give 30, clamped to 25, so rows 20 to 24 are written. A startindex at or past
      // the total writes no rows.
      int j = startIndex + listSize;
      if (j > getResultsSize(auctionList)) j = getResultsSize (auctionList);

      for(int k = startIndex; k< j; k++) {

          AuctionInfoAccessBean aUServerAuction = oAuctions[k];
          String id = aUServerAuction.getEntryId();
          // One catalog lookup per displayed row, keyed by the auction's entry id, to get the part
          // number. If the lookup throws, the inner catch stops the rest of the page.
          CatalogEntryAccessBean catEntr = new CatalogEntryAccessBean();
          catEntr.setInitKey_catalogEntryReferenceNumber(id);
          catEntr.refreshCopyHelper();         
          pnumber =  catEntr.getPartNumber();

          auctionQuant = aUServerAuction.getQuantityInEJBType();
          // The quantity is truncated to an int for display, so 2.7 is shown as 2.
          auctionQuantDis = new Integer(auctionQuant.intValue()).toString();

out.write("\r\n\r\n");
out.print(comm.startDlistRow(i));
out.write("\r\n");
// Checkbox name is the trimmed auction id and its value is id,status, the pair myRefreshButtons
// splits on the comma.
out.print(comm.addDlistCheck(aUServerAuction.getId().trim(), "parent.setChecked();myRefreshButtons()", aUServerAuction.getId().trim() + "," + aUServerAuction.getStatus().trim()));
out.write("\r\n");
// The id cell links to goToSummary, which opens the summary dialog for this auction.
out.print(comm.addDlistColumn(UIUtil.toHTML(aUServerAuction.getId()),  "javascript:goToSummary(" + aUServerAuction.getId() + ")")); 
out.write("\r\n\r\n");

// Known type codes get a localized label; any other code is shown as its trimmed, HTML-escaped
// text.
if ( aUServerAuction.getAuctionType().trim().equals("O") ) {

out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML((String)auctionNLS.get("opencry")), "none" ));
out.write("\r\n");

    }
    else if ( aUServerAuction.getAuctionType().trim().equals("SB") ) {

out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML((String)auctionNLS.get("sealedbid")), "none" ));
out.write("\r\n");

   }
   else if ( aUServerAuction.getAuctionType().trim().equals("D") ) {

out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML((String)auctionNLS.get("dutch")), "none" ));
out.write("\r\n");

   }
   else {

out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML(aUServerAuction.getAuctionType().trim()), "none" ));
out.write("\r\n");

   }

out.write("\r\n\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML(pnumber) , "none"  ));
out.write("\r\n\r\n");

  // Status codes C, F, R, BC and SC get localized labels; any other code is shown raw, escaped.
  // These are the same codes the script checks when setting button states.
  if ( aUServerAuction.getStatus().trim().equals("C") ) {

out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML((String)auctionNLS.get("currentStatus")), "none" ));
out.write("\r\n");

  }
  else if ( aUServerAuction.getStatus().trim().equals("F") ) {

out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML((String)auctionNLS.get("futureStatus")), "none" ));
out.write("\r\n");

  }
  else if ( aUServerAuction.getStatus().trim().equals("R") ) {

out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML((String)auctionNLS.get("retractedStatus")), "none" ));
out.write("\r\n");

  }
  else if ( aUServerAuction.getStatus().trim().equals("BC") ) {

out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML((String)auctionNLS.get("biddingClosedStatus")), "none" ));
out.write("\r\n");

  }
  else if ( aUServerAuction.getStatus().trim().equals("SC") ) {

out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML((String)auctionNLS.get("settlementClosedStatus")), "none" ));
out.write("\r\n");

  }
  else {

out.write("   \r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML(aUServerAuction.getStatus().trim()), "none" ));
out.write("\r\n");

  }

out.write("\r\n\r\n");
out.print(comm.addDlistColumn(auctionQuantDis, "none" ));
out.write("\r\n");
out.print(comm.endDlistRow());
out.write("\r\n\r\n");

       // Flips the row value so consecutive rows get 1, 2, 1, 2 and so on.
       if (i == 1) i = 2; else i = 1;
        }
     

out.write("\r\n\r\n");
out.print(comm.endDlistTable());
out.write("\r\n\r\n");
 // With no auctions the table still has its headings and this message appears below it.
 if (getResultsSize(auctionList) <= 0)  { 
out.write("\r\n\t<P>\r\n\t<P>\r\n\t");
out.print(UIUtil.toHTML((String)auctionNLS.get("emptyAuctionList")));
out.write("\r\n");
}
// Tells the parent frame loading has finished and which type filter is active, using pageType.
out.write("\r\n</FORM>\r\n<SCRIPT LANGUAGE=\"Javascript\">\r\n   parent.afterLoads();\r\n   parent.setoption(");
out.print(pageType);
out.write(");\r\n</SCRIPT>\r\n</BODY>\r\n</HTML>\r\n\r\n");
}catch (Exception e) {
    // Exceptions from the page body are shown through ExceptionHandler rather than propagating to
    // the outer handler.
    ExceptionHandler.displayJspException(request, response, e);
}

out.write("\r\n\r\n");
} catch (Throwable t) {
  // The buffer is cleared first so the error output is not mixed with the partly written page.
  if (out != null && out.getBufferSize() != 0)
    out.clearBuffer();
  if (pageContext != null) pageContext.handlePageException(t);
} finally {
  // Pops and releases any tag handlers still on the stack before the page context is released.
  while (!tagStack.empty()) {
    Tag t = (Tag) tagStack.pop();
    t.release();
  }
  // Runs on success and on failure alike, returning the page context to the factory that issued
  // it.
  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
