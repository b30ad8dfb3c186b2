/*
 * Renders a paged list of the order-comment terms and conditions tied to the request named by the
 * requestId parameter, and lets the user respond to the selected entries or clear them.
 * _jspService reads the command context and request parameters, then queries the term-condition
 * beans. It writes each one into a client-side array, rfqCommentsArrary, which is saved in the top
 * frame under "allTC" on the first visit and read back from there on later visits. The startindex
 * and listsize parameters bound the rows the browser draws. The emitted script relies on parent
 * and top frame functions for paging, button states, saved data and navigation.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.contract.objects.OrderTCOrderCommentAccessBean;
import com.ibm.commerce.contract.objects.TermConditionAccessBean;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Enumeration;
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
 * All output is produced in _jspService; the only state kept between requests is the static init
 * flag.
 */
public class _rfq_5F_w_5F_response_5F_attirbute_5F_list  extends HttpJspBase {

	static final String fHeader = "";

	/**
	 * Static, so one flag is shared by every instance of the page; it becomes true after the first
	 * _jspx_init call in _jspService.
	 */
	private static boolean _jspx_inited = false;

	/**
	 * Empty body; _jspService calls it before serving a request while the flag is still false.
	 */
	public final void _jspx_init() throws JspException {
	}

	/**
	 * Writes the whole page to the page context's writer, releases the page context in the finally
	 * block, and sends any Throwable that escapes to the page context's exception handling.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
                throws IOException, ServletException {

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter out = null;
		Object page = this;
		Stack _jspx_resourceInjector = new Stack();

		try {
			// The flag is tested again inside the lock, so two threads that both saw false cannot
			// both run the init.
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
			// Takes no error page URL and no session, with an 8192-byte output buffer that flushes
			// automatically when full.
			pageContext = _jspxFactory.getPageContext(this, request, response,
						"", false, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			out = pageContext.getOut();

// The header block is written inside an HTML comment, so the browser receives it but does not
// display it.
out.write("<!-- ========================================================================\r\n" +
"//*-------------------------------------------------------------------\r\n" +
"//* Licensed Materials - Property of IBM\r\n" +
"//*\r\n" +
"//* 5724-A18\r\n" +
"//*\r\n" +
"//* (c) Copyright IBM Corp. 2001, 2002\r\n" +
"//*\r\n" +
"//* US Government Users Restricted Rights - Use, duplication or\r\n" +
"//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n" +
"//*\r\n" +
"//*-------------------------------------------------------------------\r\n" +
" ===========================================================================-->\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("<!--\r\n" +
"//********************************************************************\r\n" +
"//*-------------------------------------------------------------------\r\n" +
"//* Licensed Materials - Property of IBM\r\n" +
"//*\r\n" +
"//* 5724-A18\r\n" +
"//*\r\n" +
"//* (c) Copyright IBM Corp. 2000, 2002\r\n" +
"//*\r\n" +
"//* US Government Users Restricted Rights - Use, duplication or\r\n" +
"//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n" +
"//*\r\n" +
"//*--------------------------------------------------------------------->\r\n" +
"\r\n");
out.write("\r\n");
out.write("\r\n");
// Replaces the ISO-8859-1 type set earlier. The output so far is far below the 8192-byte buffer,
// so the response is not yet committed and the new header still applies.
response.setContentType("text/html;charset=UTF-8");
out.write("\r\n\r\n");
response.setHeader("Pragma", "No-cache");
out.write("\r\n");
response.setDateHeader("Expires", 0);
out.write("\r\n");
response.setHeader("Cache-Control", "no-cache");
out.write("\r\n\r\n");
out.write("\r\n");
out.write("\r\n\r\n<!--***** ADD BEAN STUFF *****-->\r\n<HTML><HEAD>\r\n");

		// Any exception in the page body is handled by the catch at its end, which shows an error
		// through ExceptionHandler; the closing HTML tag is still written afterwards.
		try {

			//////////////////////////////////////
			// declare all local variables ///////
			//////////////////////////////////////
				
			String submitMessage = null;
			CommandContext cmdContext = null;
			String storeId = "0";
			Locale jLocale = null;
			Integer langId = null;
			// Passed as the last argument to every column heading below; only the language check
			// that follows sets it to false.
			boolean noindicenabled = true;
			String requestId = "";
			Hashtable rfqNLS = null;
			
				
			//////////////////////////////////////
			// end of local variables ////////////
			//////////////////////////////////////
                    
			cmdContext = null;
			JSPHelper URLParam = new JSPHelper(request);
			cmdContext = (CommandContext) request.getAttribute("CommandContext");
			submitMessage = URLParam.getParameter("SubmitErrorMessage");
			// A missing SubmitErrorMessage parameter becomes an empty string rather than staying
			// null.
			if (submitMessage == null) {
				submitMessage = "";                  
			}
			// Without a CommandContext request attribute, jLocale and langId stay null.
			if(cmdContext!=null) {
				storeId = cmdContext.getStoreId().toString();
				jLocale = cmdContext.getLocale();
				langId = cmdContext.getLanguageId();
			}            
			requestId = URLParam.getParameter("requestId");

			// Ids from -10 to -7 inclusive clear the flag. For example, -8 sets it to false and -1
			// leaves it true. If langId is null, the call throws and control goes to the inner
			// catch.
			if (langId.intValue() <= -7 && langId.intValue() >= -10){
				noindicenabled = false;
			}
                        
       

out.write("\r\n");
out.write("\r\n");
out.write("\r\n<LINK rel=\"stylesheet\" href=\"");
out.print(UIUtil.getCSSFile(jLocale));
out.write("\" type=\"text/css\">\r\n");
// The localized strings come back as a Hashtable keyed by message name; the values are printed or
// cast to String below.
rfqNLS = (Hashtable)ResourceDirectory.lookup("rfq.rfqNLS", jLocale);
out.write("\r\n     \r\n<TITLE>");
out.print(rfqNLS.get("resprdatrrespnd"));
// The script treats any stored flag other than "0" as a first visit: it marks this load with "1"
// and stores "0", so setPD later reads the cached "allTC" array instead of the server data.
out.write("</TITLE>\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n\r\nfunction onLoad() \r\n{\r\n" +
"\tparent.loadFrames();\r\n" +
"\tparent.loadPanelData();\r\n" +
"}\r\n\r\n" +
"var isFirstTimeLogonPanel2;\r\n" +
"isFirstTimeLogonPanel2=top.getData(\"isFirstTimeLogonPanel2\");\r\n" +
"if (isFirstTimeLogonPanel2 != \"0\")\r\n" +
"    {\r\n" +
"    isFirstTimeLogonPanel2=\"1\";//\"1\" means first time logon Panel2.\r\n" +
"    top.saveData(\"0\",\"isFirstTimeLogonPanel2\");\r\n" +
"    }    \r\n\r\n" +
"var rfqCommentsArrary  = new Array();\r\n\r\n" +
"function setPD() \r\n" +
"{\r\n" +
"  if (isFirstTimeLogonPanel2 == \"0\")  //NOT first time log on panel2\r\n" +
"    {   \r\n" +
"      rfqCommentsArrary = top.getData(\"allTC\");\r\n" +
"    }\r\n" +
"  else  //first time log on panel2\r\n" +
"    {\r\n");
// The lookup runs on every request, but its results are written only inside setPD's first-visit
// branch. A missing or non-numeric requestId throws here and goes to the inner catch.
Enumeration emTC = new TermConditionAccessBean().findByTradingAndTCSubType(new Long(URLParam.getParameter("requestId")), "OrderTCOrderComment");
			int i = 0;
			TermConditionAccessBean tcBean = null;
			
			// A null enumeration or one with no elements emits no entries, which leaves the client
			// array empty.
			while ((emTC != null) && (emTC.hasMoreElements())){
				tcBean = (TermConditionAccessBean) emTC.nextElement();
        // The comment bean is keyed by the term's reference number, so getComments below reads the
        // comment text for that same term.
        OrderTCOrderCommentAccessBean oTCOCAB = new OrderTCOrderCommentAccessBean();
        oTCOCAB.setInitKey_referenceNumber(tcBean.getReferenceNumber());   

out.write(" \r\n" +
"          rfqCommentsArrary[");
// i numbers the entries 0, 1, 2 and so on in enumeration order, so the client array has no gaps.
out.print(i);
out.write("] = new Object();\r\n" +
"\t  rfqCommentsArrary[");
out.print(i);
out.write("].");
out.print("req_tc_id");
out.write("=");
// The reference number is printed without quotes and becomes a JavaScript number, which later
// matches checkbox ids with loose equality.
out.print(tcBean.getReferenceNumber());
out.write(";\r\n" +
"          rfqCommentsArrary[");
out.print(i);
out.write("].");
out.print("rfq_tc_comments");
out.write("=\"");
// rfq_tc_comments is escaped only for a JavaScript string. display_rfq is also HTML-escaped
// because it is drawn into a table cell.
out.print(UIUtil.toJavaScript(oTCOCAB.getComments()));
out.write("\";\r\n" +
"          rfqCommentsArrary[");
out.print(i);
out.write("].display_rfq=\"");
out.print(UIUtil.toHTML(UIUtil.toJavaScript(oTCOCAB.getComments())));
out.write("\";\r\n" +
"          rfqCommentsArrary[");
out.print(i);
out.write("].");
out.print("mandatory");
out.write("= \"");
// The flags are emitted as quoted strings, and the script's "== 1" tests compare them loosely, so
// "1" counts as set.
out.print(tcBean.getMandatoryFlag());
out.write("\";\r\n" +
"          rfqCommentsArrary[");
out.print(i);
out.write("].");
out.print("changeable");
out.write("= \"");
out.print(tcBean.getChangeableFlag());
// Mandatory entries start with the response equal to the request comment; all others start with an
// empty response and display.
out.write("\";\r\n" +
"\t  if(rfqCommentsArrary[");
out.print(i);
out.write("].");
out.print("mandatory");
out.write(" == 1){\r\n" +
"            rfqCommentsArrary[");
out.print(i);
out.write("].");
out.print("res_comments");
out.write("=rfqCommentsArrary[");
out.print(i);
out.write("].");
out.print("rfq_tc_comments");
out.write(";\r\n" +
"            rfqCommentsArrary[");
out.print(i);
out.write("].display=rfqCommentsArrary[");
out.print(i);
out.write("].display_rfq;}\r\n" +
"          else{\r\n" +
"            rfqCommentsArrary[");
out.print(i);
out.write("].");
out.print("res_comments");
out.write("=\"\";\r\n" +
"            rfqCommentsArrary[");
out.print(i);
out.write("].display=\"\";}\r\n");
i++;
   		}//end of while loop

// Closes the first-visit branch, which stores the freshly built array under "allTC". setPD is then
// called at once while the page is still parsing.
out.write("\r\n" +
"  top.saveData(rfqCommentsArrary,\"allTC\");\r\n" +
"   }\r\n" +
"}\r\n\r\n" +
"setPD();\r\n\r\n");
int startIndex = 0, endIndex = 0; 
			String startIndexS, listSizeS;
			int listSize = 0;
			listSizeS = URLParam.getParameter("listsize");
			startIndexS = URLParam.getParameter("startindex");
			// Missing or non-numeric startindex or listsize parameters throw
			// NumberFormatException, which the inner catch handles.
			startIndex = Integer.parseInt(startIndexS);
			listSize   = Integer.parseInt(listSizeS);
			// endIndex is exclusive. For example, startindex 10 and listsize 10 give 20.
			endIndex = startIndex + listSize;

out.write("\r\n\r\n" +
"listSize = ");
out.print(listSize);
out.write(";\r\n" +
"startIndex = ");
out.print(startIndex);
out.write(";\r\n" +
"endIndex   = ");
out.print(endIndex);
// With 15 entries, an endIndex of 20 is cut to 15, and the page count is Math.ceil(15 / 10) = 2.
// An empty array reports zero items on one page. myRefreshButtons splits each checked value as
// "id,changeable,mandatory". If any checked entry is not changeable, it disables both the respond
// and clear buttons. If any is mandatory, it disables only the clear button. A disabled button is
// marked with className 'disabled', which isButtonDisabled tests.
out.write(";\r\n" +
"if ((rfqCommentsArrary!=null)&&( rfqCommentsArrary.length > 0) ){\r\n" +
"\tif (endIndex > rfqCommentsArrary.length){\r\n" +
"\t\tendIndex = rfqCommentsArrary.length;\r\n" +
"\t}\r\n" +
"}\t\t\r\n" +
"if (startIndex < 0) startIndex=0;\r\n" +
"if (rfqCommentsArrary==null || rfqCommentsArrary.length < 1 ){\r\n" +
"\tendIndex = 0;\r\n" +
"\tparent.set_t_item(0);\r\n" +
"\tparent.set_t_page(1);\r\n" +
"}\r\n" +
"else {\r\n" +
"\tnumpage  = Math.ceil(rfqCommentsArrary.length / listSize);\r\n" +
"\tparent.set_t_item(rfqCommentsArrary.length);\r\n" +
"\tparent.set_t_page(numpage);\r\n" +
"}\r\n\r\n" +
"function myRefreshButtons()\r\n" +
"{\r\n" +
"    parent.setChecked();\r\n" +
"    var aList=new Array();\r\n" +
"    aList = parent.getChecked();\r\n" +
"    if (aList.length == 0)\r\n" +
"       return;\r\n" +
"       \r\n" +
"    var tmp;\r\n" +
"    var tmpArray=new Array();\r\n" +
"    \r\n" +
"    var changeable = true;\r\n" +
"    for (var i = 0;i<aList.length;i++)\r\n" +
"    {\r\n" +
"\ttmp = aList[i];\r\n" +
"\ttmpArray=aList[i].split(',');\t\r\n" +
"\tif(tmpArray[1] == 0) \r\n" +
"\t{\r\n" +
"\t  changeable = false;\r\n" +
"\t  break;\r\n" +
"\t}\r\n" +
"    }    \r\n" +
"    \r\n" +
"    var mandatory = false;\r\n" +
"    for (var i=0;i<aList.length;i++)\r\n" +
"    {\r\n" +
"\ttmp = aList[i];\r\n" +
"\ttmpArray=aList[i].split(',');\t    \r\n" +
"\tif(tmpArray[2] == 1) \r\n" +
"\t{\r\n" +
"\t  mandatory = true;\r\n" +
"\t  break;\r\n" +
"\t}\r\n" +
"    }\r\n\r\n" +
"    var respondBtn = true;\r\n" +
"    var clearBtn =true;\r\n" +
"    if(!changeable) respondBtn=clearBtn=false;\r\n" +
"    if(mandatory) clearBtn= false; \r\n\r\n" +
"    if (parent.buttons.buttonForm.rfqresponseButton && !respondBtn) {\r\n" +
"\tparent.buttons.buttonForm.rfqresponseButton.className='disabled';\r\n" +
"\tparent.buttons.buttonForm.rfqresponseButton.id='disabled';\r\n" +
"    }\r\n\r\n" +
"    if (parent.buttons.buttonForm.rfqclearButton && !clearBtn) {\r\n" +
"  \tparent.buttons.buttonForm.rfqclearButton.className='disabled';\r\n" +
"  \tparent.buttons.buttonForm.rfqclearButton.id='disabled';\r\n" +
"    }    \r\n" +
"return;\r\n" +
"} //end function \r\n\r\n" +
"function selectDeselectAll() {\r\n" +
"\tfor (var i=0; i<document.rspAttrListForm.elements.length; i++) {\r\n" +
"\t\tvar e = document.rspAttrListForm.elements[i];\r\n" +
"\t\tif (e.name != 'select_deselect') {\r\n" +
"\t\t\te.checked = document.rspAttrListForm.select_deselect.checked;\r\n" +
"\t\t}\r\n" +
"\t}\r\n" +
"\tmyRefreshButtons();\r\n" +
"}\r\n\r\n" +
"function setSelectDeselectFalse()\r\n" +
"{\r\n" +
"    document.rspAttrListForm.select_deselect.checked = false;\r\n" +
"}\r\n\r\n" +
"function getTCbyID(tcID)\r\n" +
"{\r\n" +
"  var anTC = new Object();\r\n" +
"  for (var i=0;i < rfqCommentsArrary.length ;i++)\r\n" +
"  {\r\n" +
"    if(rfqCommentsArrary[i].");
// getTCbyID returns an empty object when no id matches. getCheckedTcId takes the first
// comma-separated field of the joined checked list, so only the first selected id is used.
// newEntry stops if the respond button is disabled. Otherwise it saves the chosen entry as "anTC"
// along with the whole array and model, then opens the respond dialog through top.setContent, or
// replaces the location if that function is absent.
out.print("req_tc_id");
out.write(" == tcID) \r\n" +
"    {\r\n" +
"      anTC = rfqCommentsArrary[i];\r\n" +
"      break;\r\n" +
"    }\r\n" +
"  }\r\n" +
"  return anTC;\r\n" +
"}\r\n\r\n" +
"function getCheckedTcId()\r\n" +
"{\r\n" +
"    var checkedEntries = parent.getChecked().toString();\r\n" +
"    var parms = checkedEntries.split(',');\r\n" +
"    var Ids = parms[0];\r\n" +
"  return Ids;\r\n" +
"}\r\n\r\n\r\n" +
"function getAnTC()\r\n" +
"{ \r\n" +
"  var anTC = new Object();\r\n" +
"  var tcID=getCheckedTcId();\r\n" +
"  anTC = getTCbyID(tcID);  \r\n" +
"  return anTC;\r\n" +
"}\r\n\r\n" +
"function newEntry()\r\n" +
"{\r\n" +
"\tif(isButtonDisabled(parent.buttons.buttonForm.rfqresponseButton))\r\n" +
"       \t   return;\r\n" +
"      \t   \r\n" +
"        var anTC = new Object();\r\n" +
"        anTC = getAnTC();\r\n" +
"        top.saveData(anTC,\"anTC\");\r\n" +
"        top.saveData(rfqCommentsArrary,\"allTC\");\r\n" +
"        top.saveModel(parent.parent.model);\r\n" +
"\tvar url = \"/webapp/wcs/tools/servlet/DialogView?XMLFile=rfq.rfqresponseattributerespond\";\r\n" +
"\tif (top.setReturningPanel) \r\n" +
"\t \ttop.setReturningPanel(\"rfqterms_panel\");\r\n" +
"\tif (top.setContent)\r\n" +
"\t  {\r\n" +
"\t\ttop.setContent(getNewBCT(),url,true);\r\n" +
"\t  }\r\n" +
"\telse\r\n" +
"\t  {\r\n" +
"\t\tparent.parent.location.replace(url);\r\n" +
"\t  } \r\n" +
"}\r\n\r\n" +
"function getNewBCT() {\r\n" +
"\treturn \"");
// The breadcrumb label for the respond dialog is escaped so that it stays a valid JavaScript
// string literal.
out.print(UIUtil.toJavaScript(rfqNLS.get("resTCs")));
// retrievePanelData restores the saved model only once an "anTC" entry exists, which happens after
// newEntry has run. savePanelData hands the array to the parent model under "rfq_tc_comments", and
// validatePanelData always succeeds.
out.write("\";\r\n" +
"}\r\n\r\n" +
"function retrievePanelData()\r\n" +
"{\r\n" +
"    if (top.getData(\"anTC\") != undefined && top.getData(\"anTC\") != null)\r\n" +
"    {\r\n" +
"\tparent.parent.model=top.getModel();\r\n" +
"    }\r\n" +
"}\r\n\r\n\r\n" +
"function savePanelData(){ \r\n" +
"        parent.parent.put(\"rfq_tc_comments\",rfqCommentsArrary );\r\n" +
"\treturn true;\r\n" +
"}\r\n\r\n" +
"function validatePanelData(){\r\n" +
"\treturn true;\r\n" +
"}\r\n\r\n" +
"function isButtonDisabled(b) {\r\n" +
"      if (b.className =='disabled' )\r\n" +
"         return true;\r\n" +
"      return false;\r\n" +
"}       \r\n\r\n" +
"function deleteEntry()\r\n" +
"{ \r\n" +
"     if(isButtonDisabled(parent.buttons.buttonForm.rfqclearButton))\r\n" +
"          return;\r\n" +
"     var aList = parent.getChecked();\r\n" +
"     for(var i = 0;i < rfqCommentsArrary.length;i++)\r\n" +
"        {\r\n" +
"          for(var j = 0;j < aList.length;j++)\r\n" +
"          if (rfqCommentsArrary[i].");
// deleteEntry matches entries by the id in the first field of each checked value. It empties the
// response and display of those entries, saves the array and model, and then submits the parent's
// first form to reload the list.
out.print("req_tc_id");
out.write(" == aList[j].split(',')[0])\r\n" +
"          {\r\n" +
"            rfqCommentsArrary[i].");
out.print("res_comments");
out.write(" = \"\"; \r\n" +
"            rfqCommentsArrary[i].display = \"\"; \r\n\r\n" +
"          }\r\n" +
"        }\r\n\r\n" +
"     top.saveData(rfqCommentsArrary,\"allTC\");\r\n" +
"     top.saveModel(parent.parent.model);\r\n" +
"     parent.document.forms[0].submit();\r\n" +
"}\t\t\r\n" +
"</script>\r\n\r\n\r\n" +
"<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n" +
"<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n" +
"</HEAD>\r\n" +
"<BODY class=\"content_list\">\r\n\r\n" +
"<SCRIPT LANGUAGE=\"JavaScript\">\r\n" +
"<!--\r\n" +
"//For IE\r\n" +
"if (document.all) {\r\n" +
"    onLoad();\r\n" +
"}\r\n" +
"//-->\r\n" +
"</SCRIPT>\r\n" +
"<FORM NAME=\"rspAttrListForm\">\r\n");
// Builds the table header on the server. The select-all checkbox calls selectDeselectAll, which
// copies its state to every other checkbox in rspAttrListForm.
out.print(comm.startDlistTable((String) rfqNLS.get("rfqterms")));
out.write("\r\n");
out.print(comm.startDlistRowHeading());
out.write("\r\n");
out.print(comm.addDlistCheckHeading(true,"selectDeselectAll()"));
out.write("\r\n");
// The four column widths, 10%, 10%, 40% and 40%, add up to the full table width.
out.print(comm.addDlistColumnHeading((String) rfqNLS.get("mandatory"),"null",false,"10%",noindicenabled));
out.write("\r\n");
out.print(comm.addDlistColumnHeading((String) rfqNLS.get("rfqchangeable"),"null",false,"10%",noindicenabled));
out.write("\r\n");
out.print(comm.addDlistColumnHeading((String) rfqNLS.get("requesttc"),"null",false,"40%",noindicenabled));
out.write("\r\n");
out.print(comm.addDlistColumnHeading((String) rfqNLS.get("responsetc"),"null",false,"40%",noindicenabled));
out.write("\r\n");
out.print(comm.endDlistRow());
// Rows are drawn in the browser only for indexes from startIndex up to endIndex. Each checkbox
// value joins the id, changeable flag and mandatory flag, for example "12,1,0". rowselect
// alternates between 1 and 2 to stripe the rows.
out.write("\r\n\r\n\r\n" +
"<script>\r\n" +
"  var checkvalue;\r\n" +
"  var s,changeable,mandatory;\r\n" +
"\tvar rowselect = 1;\r\n" +
"  s =\"\";\r\n" +
"  changeable=\"\";\r\n" +
"  mandatory =\"\";\r\n\r\n" +
"  \tfor (var i =startIndex ;i <endIndex;i++)\r\n" +
"  \t{ \r\n" +
"    \tcheckvalue = rfqCommentsArrary[i].");
out.print("req_tc_id");
out.write(" + \",\" +rfqCommentsArrary[i].");
out.print("changeable");
out.write(" + \",\" + rfqCommentsArrary[i].");
out.print("mandatory");
out.write(";\r\n\r\n" +
"\tif(rfqCommentsArrary[i].");
out.print("mandatory");
out.write(" == 1)\r\n" +
"\t{\r\n" +
"\t\tmandatoy = \"");
// The Yes and No labels are localized and escaped for use as JavaScript string literals.
out.print(UIUtil.toJavaScript(rfqNLS.get("yes")));
out.write("\";\r\n" +
"\t}\r\n" +
"\telse\r\n" +
"\t{\r\n" +
"\t\tmandatoy = \"");
out.print(UIUtil.toJavaScript(rfqNLS.get("no")));
out.write("\";\r\n" +
"\t}\r\n" +
"    \tif(rfqCommentsArrary[i].");
out.print("changeable");
out.write(" == 1)\r\n" +
"\t{\r\n" +
"\t\tchangeable = \"");
out.print(UIUtil.toJavaScript(rfqNLS.get("yes")));
out.write("\";\r\n" +
"\t}\r\n" +
"\telse\r\n" +
"\t{\r\n" +
"\t\tchangeable = \"");
out.print(UIUtil.toJavaScript(rfqNLS.get("no")));
out.write("\";\r\n" +
"\t}\r\n" +
"\t\r\n" +
"\t  startDlistRow(rowselect);\r\n" +
"\t  addDlistCheck(checkvalue, \"setSelectDeselectFalse();myRefreshButtons()\", null);\r\n" +
"\t  addDlistColumn(mandatoy);\r\n" +
"\t  addDlistColumn(changeable);\r\n" +
"\t  addDlistColumn(rfqCommentsArrary[i].display_rfq);\r\n" +
"//\t  addDlistColumn(rfqCommentsArrary[i].");
out.print("rfq_tc_comments");
out.write(");\r\n" +
"//\t  addDlistColumn(rfqCommentsArrary[i].");
out.print("res_comments");
out.write(");\r\n" +
"\t  addDlistColumn(rfqCommentsArrary[i].display);\r\n" +
"\t    endDlistRow();\r\n" +
"              if ( rowselect == 1 )\r\n" +
"                     rowselect = 2;\r\n" +
"              else\r\n" +
"                     rowselect = 1;\r\n" +
"        }\r\n\r\n" +
"</script>\r\n");
// Closes the table that the header helpers opened above.
out.print(comm.endDlistTable());
out.write("\r\n</FORM>\r\n<br>\r\n");
// The instruction text is printed without escaping, so HTML in the resource value is rendered as
// markup.
out.print(rfqNLS.get("instruction_TC"));
// After the table, this script restores any saved model, tells the parent frame loading is done
// and reports the full array length as the result count, or 0 when there is no array.
out.write("\r\n\r\n" +
"<script>\r\n" +
"retrievePanelData();\r\n" +
"</script>\r\n" +
"<SCRIPT><!--\r\n" +
"parent.afterLoads();\r\n" +
"if (rfqCommentsArrary != null)\r\n" +
"  parent.setResultssize(rfqCommentsArrary.length);\r\n" +
"else\r\n" +
"  parent.setResultssize(0);\r\n" +
"//-->\r\n" +
"</SCRIPT>\r\n" +
"</BODY>\r\n");

		} catch (Exception ex) {
			// Shows the error through the handler while rendering continues, so the closing HTML
			// tag below is still written.
			ExceptionHandler.displayJspException(request, response, ex);
		}

out.write("\r\n\r\n</HTML>\r\n");
} catch (Throwable t) {
// Buffered output is discarded before the exception handling so that a partial page is not sent
// ahead of the error output.
if (out != null && out.getBufferSize() != 0)
out.clearBuffer();
if (pageContext != null) pageContext.handlePageException(t);
} finally {
// Releases any tag handlers left on the stack, then always returns the page context to the
// factory, even after an error.
while (!_jspx_resourceInjector.empty())
((Tag) _jspx_resourceInjector.pop()).release();
if(_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
