/*
 * Renders an HTML list page of shopper accounts for a customer-service tool. It reads search
 * criteria and paging values from the request and runs a user search through a data bean. It then
 * loads each returned user's logon ID and self address into a string table. That table feeds a
 * JavaScript map from user ID to logon ID, used by the page's reset-password action, and the rows
 * of a dynamic list whose first and last name columns follow a locale name-format setting. Locale
 * text tables supply titles, headings and messages.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.ECStringConverter;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.optools.user.beans.UserSearchDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.UserRegistryDataBean;
import com.ibm.commerce.user.objects.AddressAccessBean;
import com.ibm.commerce.user.objects.UserRegistryAccessBean;

import java.io.Writer;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * Servlet that builds the whole page in a single _jspService pass per request; the static init
 * flag is the only state kept between requests.
 */
public class _ShopperListB2C extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase {


  static final String fHeader = ""; //$NON-NLS-1$
  /**
   * Set once the one-time init has run; shared by every request to this servlet class.
   */
  private static boolean _jspx_inited = false;

  /**
   * Runs once, before the first request is served, under the check in _jspService; its body does
   * no work here.
   */
  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }

  /**
   * Writes the page in order: headers and head markup, a script block built from the search
   * results, the list table, then closing tags. Work inside the inner try that fails only prints a
   * stack trace, so the response ends with whatever had been written plus the closing body and
   * html tags.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object page = this;
    JspWriter out = null;
    Object exception = null;

    // Holds tag handlers still to be released; the finally block drains it whatever the outcome.
    Stack _jspx_tagStack = new Stack();

    try {
      // Double-checked test: the unsynchronized read skips locking once init is done, and the
      // second read inside the lock stops two first requests from both running init.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1"); //$NON-NLS-1$
      // No session is joined (false), output is buffered in 8192 bytes, and the buffer flushes
      // automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true); //$NON-NLS-1$

      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      
      ((Writer)out).write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n");
      // Replaces the ISO-8859-1 type set earlier. It still takes effect because the licence text
      // and blank lines written so far are far below the 8192-byte buffer, so the response is not
      // yet committed.
      response.setContentType("text/html;charset=UTF-8");
      ((Writer)out).write("\r\n\r\n");
      // These three headers together stop the browser and proxies from reusing a cached copy, so
      // each visit reruns the search.
      response.setHeader("Pragma","No-cache");
      ((Writer)out).write("\r\n");
      response.setDateHeader("Expires",0);
      ((Writer)out).write("\r\n");
      response.setHeader("Cache-Control","no-cache");
      ((Writer)out).write("\r\n\r\n");
      ((Writer)out).write("\r\n");
      ((Writer)out).write("\r\n\r\n");
      ((Writer)out).write("\r\n\r\n");
      ((Writer)out).write("\r\n");

// Guards all data loading and rendering; any exception here is caught below and the page still
// closes cleanly.
try {
	String actionXmlFile;

	// Placed in the request by the calling command; if it is absent, the next line throws a
	// NullPointerException that the catch below handles.
	CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext"); //$NON-NLS-1$
	cmdContext.getStoreId();
	JSPHelper helper = new JSPHelper(request);
	// Locale-specific text tables: userNls supplies most labels, and returnsNls supplies only the
	// return-list title.
	Hashtable userNls = (Hashtable) ResourceDirectory.lookup("csr.userNLS", cmdContext.getLocale()); //$NON-NLS-1$
	Hashtable returnsNls = (Hashtable) ResourceDirectory.lookup("returns.ReturnsNLS", cmdContext.getLocale()); //$NON-NLS-1$

	Hashtable nlsFormats = (Hashtable) ResourceDirectory.lookup("csr.nlsFormats");
	// Picks the name format for the exact locale key and falls back to the default entry when that
	// locale has none.
	Hashtable nlsFormat = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats." + cmdContext.getLocale().toString());
	if (nlsFormat == null)
	{
		nlsFormat = (Hashtable)XMLUtil.get(nlsFormats, "nlsFormats.default");
	}
	// Only the relative position of "first" and "last" in this string is used, at the two branches
	// below. If it is null, those branches throw and rendering stops.
	String nameOrder = (String)XMLUtil.get(nlsFormat, "name.order");

	actionXmlFile = helper.getParameter("ActionXMLFile");
	if (actionXmlFile != null) {
		// Escaped here because the value is later passed to addControlPanel.
		actionXmlFile = UIUtil.toJavaScript(actionXmlFile);
	}

	// new Integer throws NumberFormatException when startindex or listsize is missing or not
	// numeric, so the list is not rendered at all.
	Integer startIndex = new Integer(helper.getParameter("startindex")); //$NON-NLS-1$;
	Integer listSize = new Integer(helper.getParameter("listsize")); //$NON-NLS-1$;
	// One past the last row index of the requested page, for example startindex 22 with listsize
	// 22 gives 44; it is clamped to the result size further down.
	int endIndex = startIndex.intValue() + listSize.intValue();
	int rowStyle = 1;

	String logonId = helper.getParameter("logonid"); //$NON-NLS-1$;
	String firstName = helper.getParameter("firstName"); //$NON-NLS-1$;
	String lastName = helper.getParameter("lastName"); //$NON-NLS-1$;
	String phone = helper.getParameter("phone"); //$NON-NLS-1$;
	String email = helper.getParameter("email"); //$NON-NLS-1$;
	String city = helper.getParameter("city"); //$NON-NLS-1$;
	String zip = helper.getParameter("zip"); //$NON-NLS-1$;
	String orderBy = helper.getParameter("orderby"); //$NON-NLS-1$
	String passwordReset = helper.getParameter("passwordReset"); //$NON-NLS-1$

	String logonIdSearchType = helper.getParameter("logonidSearchType"); //$NON-NLS-1$
	String firstNameSearchType = helper.getParameter("firstNameSearchType"); //$NON-NLS-1$
	String lastNameSearchType = helper.getParameter("lastNameSearchType"); //$NON-NLS-1$
	String phoneSearchType = helper.getParameter("phoneSearchType"); //$NON-NLS-1$
	String emailSearchType = helper.getParameter("emailSearchType"); //$NON-NLS-1$
	String citySearchType = helper.getParameter("citySearchType"); //$NON-NLS-1$
	String zipSearchType = helper.getParameter("zipSearchType"); //$NON-NLS-1$

	// The bean carries each field value with its own search type plus the ordering and paging
	// values; none of them is used until activate runs the search.
	UserSearchDataBean userSearchBean = new UserSearchDataBean();
	userSearchBean.setLogonId(logonId);
	userSearchBean.setFirstName(firstName);
	userSearchBean.setLastName(lastName);
	userSearchBean.setPhone(phone);
	userSearchBean.setEmail(email);
	userSearchBean.setCity(city);
	userSearchBean.setZip(zip);
	userSearchBean.setOrderBy(orderBy);
	userSearchBean.setStartIndex(startIndex.toString());
	userSearchBean.setListSize(listSize.toString());

	userSearchBean.setLogonIdSearchType(logonIdSearchType);
	userSearchBean.setFirstNameSearchType(firstNameSearchType);
	userSearchBean.setLastNameSearchType(lastNameSearchType);
	userSearchBean.setPhoneSearchType(phoneSearchType);
	userSearchBean.setEmailSearchType(emailSearchType);
	userSearchBean.setCitySearchType(citySearchType);
	userSearchBean.setZipSearchType(zipSearchType);

	DataBeanManager.activate(userSearchBean, request);
	// userIds holds only the current page of matches, while resultSize counts every match across
	// all pages.
	Vector userIds = userSearchBean.getUserIds();
	int resultSize = Integer.parseInt(userSearchBean.getResultSize());

	// Integer division drops any partial page, for example 45 results with a list size of 22 gives
	// 2. A list size of 0 throws ArithmeticException.
	int pageCount = (resultSize / listSize.intValue());


	int userCount = userIds.size();
	// One row per returned user. Column 0 is the logon ID, then first name, last name, phone, city
	// and ZIP code, in that order.
	String row [ ] [ ] = new String [userCount][6];				
	for (int i = 0; i < userCount; i++) {
		// Each user is loaded on its own. If a lookup fails, the fields not yet filled stay null,
		// for example a logon ID with no address data, and the row is still listed.
		try {
		UserRegistryAccessBean userRegistryBean = new UserRegistryDataBean();
		// The registry bean is keyed by user ID and filled from storage by the activate call that
		// follows.
		userRegistryBean.setInitKey_UserId((String) userIds.get(i));
		DataBeanManager.activate(userRegistryBean, request);
		row[i][0] = userRegistryBean.getLogonId();
		AddressAccessBean addrBean = new AddressAccessBean();
		// The address is found by member ID, which is the same user ID string parsed to a long.
		AddressAccessBean addressBean =
			addrBean.findSelfAddressByMember(
				ECStringConverter.StringToLong((String) userIds.get(i)));
		row[i][1] = addressBean.getFirstName();
		row[i][2] = addressBean.getLastName();
		row[i][3] = addressBean.getPhone1();
		row[i][4] = addressBean.getCity();
		row[i][5] = addressBean.getZipCode();
		
	} catch (Exception ex) {
		// skip over and continue with other userids
	}

	}
	
      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n<LINK REL=stylesheet HREF=\"");
      out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
      out.write("\" TYPE=\"text/css\"> \r\n<TITLE>");
      out.print(userNls.get("listTableSummary") );
      out.write("</TITLE>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT src=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n<Script src=\"/wcs/javascript/tools/csr/user.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n//---------------------------------------------------------------------\r\n//  Initialize the list data (Global)\r\n//---------------------------------------------------------------------\r\nvar users = new Object();\r\nvar aUser;\r\n\r\n");
// Builds the users map keyed by user ID so that getLogonId can turn the selected row's ID into the
// logon ID needed by the reset-password request.
for (int i = 0; i < userCount; i++) {
      out.write("\r\naUser = new Object();\r\naUser[\"logonId\"] = \"");
      // A null logon ID skips escaping, and JspWriter.print writes it as the text null.
      out.print( row[i][0] == null ? row[i][0] : UIUtil.toJavaScript(row[i][0]) );
      out.write("\";\r\nusers[\"");
      out.print( (String)userIds.get(i) );
      out.write("\"] = aUser;\r\n");
}
      out.write("\r\n\r\nfunction getLogonId(userId) {\r\n\ttmpUser = users[userId];\r\n\tif (tmpUser != null) {\r\n\t\treturn tmpUser[\"logonId\"];\r\n\t} else {\r\n\t\treturn \"\";\r\n\t}\r\n}\r\n\r\n//---------------------------------------------------------------------\r\n//  Required javascript function for dynamic list\r\n//---------------------------------------------------------------------\r\nfunction onLoad() {\r\n\tparent.loadFrames();\r\n\tvar resetPwdOk = \"");
      // When the request says a reset just happened, onLoad shows the confirmation once and
      // reloads the list with passwordReset=false, so the message does not repeat on the next
      // load.
      out.print(passwordReset == null ? passwordReset : UIUtil.toJavaScript(passwordReset));
      out.write("\";\r\n\tif (resetPwdOk == \"true\") {\r\n\t\talertDialog(\"");
      out.print( UIUtil.toJavaScript((String)userNls.get("passwdReset")) );
      // The reload keeps every search field but resets paging to the first page of 22 rows.
      out.write("\");\r\n\t\tredirectPage = \"/webapp/wcs/tools/servlet/NewDynamicListView?\"\r\n\t\t\t    + \"ActionXMLFile=csr.shopperListB2C&cmd=ShopperListB2C\"\r\n\t\t\t    + \"&listsize=22&startindex=0\"\r\n\t\t\t + \"&logonid=\" + \"");
      out.print(UIUtil.toJavaScript(logonId) );
      out.write("\"\r\n\t\t\t + \"&firstName=\" + \"");
      out.print(UIUtil.toJavaScript(firstName) );
      out.write("\"\r\n\t\t\t + \"&lastName=\" + \"");
      out.print(UIUtil.toJavaScript(lastName) );
      out.write("\"\r\n\t\t\t + \"&phone=\" + \"");
      out.print(UIUtil.toJavaScript(phone) );
      out.write("\"\r\n\t\t\t + \"&email=\" + \"");
      out.print(UIUtil.toJavaScript(email) );
      out.write("\"\r\n\t\t\t + \"&city=\" + \"");
      out.print(UIUtil.toJavaScript(city) );
      out.write("\"\r\n\t\t\t + \"&zip=\" + \"");
      out.print(UIUtil.toJavaScript(zip) );
      out.write("\"\r\n\t\t\t + \"&orderby=\" + \"");
      out.print(orderBy == null ? orderBy : UIUtil.toJavaScript(orderBy));
      out.write("\"\r\n\t\t\t + \"&passwordReset=false\";\r\n\t\ttop.showContent(redirectPage);\r\n\t}\r\n}\r\n\r\nfunction getResultsSize() {\r\n\treturn ");
      // Prints the raw total-match count as a JavaScript number literal.
      out.print(userSearchBean.getResultSize());
      out.write(";\r\n}\r\n\r\n//---------------------------------------------------------------------\r\n//  user defined javascript functions \r\n//---------------------------------------------------------------------\r\nfunction debugAlert(msg) {\r\n//\talert(\"DEBUG: \" + msg);\r\n}\r\n\r\nfunction getLocale() {\r\n\treturn ");
      out.print(cmdContext.getLocale().toString());
      out.write(";\r\n}\t\r\n\r\n//---------------------------------------------------------------------\r\n//  GUI functions - Button labels\r\n//---------------------------------------------------------------------\r\nfunction getNotebookTitle() {\r\n\treturn \"");
      out.print(UIUtil.toJavaScript((String)userNls.get("shopperPropertyNotebookTitle")));
      out.write("\";\r\n}\r\nfunction getWizardTitle() {\r\n\treturn \"");
      out.print(UIUtil.toJavaScript((String)userNls.get("shopperPropertyWizardTitle")));
      out.write("\";\r\n}\r\nfunction getOrdersTitle() {\r\n\treturn \"");
      out.print(UIUtil.toJavaScript((String)userNls.get("orderHistory")));
      out.write("\";\r\n}\r\nfunction getPlaceOrderTitle() {\r\n\treturn \"");
      out.print(UIUtil.toJavaScript((String)userNls.get("custPlaceOrder")));
      out.write("\";\r\n}\r\nfunction getReturnListTitle() {\r\n\treturn \"");
      out.print(UIUtil.toJavaScript((String)returnsNls.get("returnListTitle")));
      out.write("\";\r\n}\r\nfunction getNewReturnTitle() {\r\n\treturn \"");
      out.print(UIUtil.toJavaScript((String)userNls.get("custNewReturn")));
      out.write("\";\t\r\n}\r\nfunction getResetPasswordTitle() {\r\n\treturn \"");
      out.print(UIUtil.toJavaScript((String)userNls.get("resetPassword")));
      out.write("\";\r\n}\r\nfunction getContractsTitle() {\r\n\treturn \"");
      out.print(UIUtil.toJavaScript((String)userNls.get("contracts")));
      // resetPassword prompts for the administrator's password. Cancel ends the action, and an
      // empty entry calls resetPassword again with the failure text. Otherwise it sends the
      // selected user's logon ID and the password to the reset servlet, with a return address that
      // reloads the list with passwordReset=true.
      out.write("\";\r\n}\r\n\r\n//---------------------------------------------------------------------\r\n//  GUI functions - Button actions\r\n//---------------------------------------------------------------------\r\n// Reset Password button action\r\nfunction resetPassword(pMsg) {\r\n\tdebugAlert(parent.getSelected());\r\n\tdebugAlert(getLogonId(parent.getSelected()));\r\n\tif (pMsg == null || pMsg == \"\") {\r\n\t\tpMsg = \"");
      out.print(UIUtil.toJavaScript((String)userNls.get("passwdPrompt")));
      out.write("\";\r\n\t}\r\n\tvar password = parent.promptDialog(pMsg, \"\", 80, true);\r\n   \r\n\t// ResetPassword is cancel\r\n\tif (password == null) {\r\n\t\tdebugAlert(\"password is null\");\r\n\t\treturn;\r\n\t}\r\n\t// administrator's password is not entered\r\n\tif (password == \"\") {\r\n\t\tdebugAlert(\"password is empty\");\r\n\t\tresetPassword(\"");
      out.print(UIUtil.toJavaScript((String)userNls.get("passwdFailure")));
      out.write("\");\r\n\t\treturn;\r\n\t}\r\n\t\r\n\tredirectPage = \"/webapp/wcs/tools/servlet/NewDynamicListView?\"\r\n\t\t\t    + \"ActionXMLFile=csr.shopperListB2C&cmd=ShopperListB2C\"\r\n\t\t\t    + \"&listsize=22&startindex=0\"\r\n\t\t\t\t + \"&logonid=\" + \"");
      out.print(UIUtil.toJavaScript(logonId) );
      out.write("\"\r\n\t\t\t\t + \"&firstName=\" + \"");
      out.print(UIUtil.toJavaScript(firstName) );
      out.write("\"\r\n\t\t\t\t + \"&lastName=\" + \"");
      out.print(UIUtil.toJavaScript(lastName) );
      out.write("\"\r\n\t\t\t\t + \"&phone=\" + \"");
      out.print(UIUtil.toJavaScript(phone) );
      out.write("\"\r\n\t\t\t\t + \"&email=\" + \"");
      out.print(UIUtil.toJavaScript(email) );
      out.write("\"\r\n\t\t\t\t + \"&city=\" + \"");
      out.print(UIUtil.toJavaScript(city) );
      out.write("\"\r\n\t\t\t\t + \"&zip=\" + \"");
      out.print(UIUtil.toJavaScript(zip) );
      out.write("\"\r\n\t\t\t\t + \"&orderby=\" + \"");
      out.print(orderBy == null ? orderBy : UIUtil.toJavaScript(orderBy));
      // changeCustomerInfo skips the call when no ID is given and the change button is disabled;
      // otherwise it opens the shopper notebook for the given or selected user ID.
      out.write("\"\r\n\t\t\t\t + \"&passwordReset=true\";\r\n\t\t\t\t\t\t\r\n\tvar url = \"/webapp/wcs/tools/servlet/AdminResetPassword\";\r\n\tvar urlPara = new Object();\r\n\turlPara.logonId=getLogonId(parent.getSelected());\r\n\turlPara.administratorPassword=password;\r\n\turlPara.URL=redirectPage;\r\n\t\t\t\r\n\ttop.showContent(url, urlPara);\r\n}\r\n\r\nfunction createCustomerInfo() {\r\n\ttop.setContent(getWizardTitle(), '/webapp/wcs/tools/servlet/WizardView?XMLFile=csr.shopperWizard',true);\r\n\treturn;\r\n\t\r\n}\r\n// Change button action\r\nfunction changeCustomerInfo(id) {\r\n\tif (id == null && parent.buttons.buttonForm.changeButton.className=='disabled') {\r\n\t\treturn;\r\n\t}\r\n\tif (id == null) {\r\n\t\t\tid = parent.getSelected();\r\n\t}\r\n\t\r\n\tdebugAlert(id);\r\n\t\r\n\t// The following url will not contains NLS data\r\n\ttop.setContent(getNotebookTitle(), '/webapp/wcs/tools/servlet/NotebookView?XMLFile=csr.shopperNotebook&amp;shrfnbr='+id+'&amp;locale=");
      out.print(cmdContext.getLocale().toString());
      // Browsers exposing document.all run onLoad right away from the body; elsewhere it is left
      // to the parent frame.
      out.write("',true);\r\n\treturn;\r\n}\r\n\r\n//-->\r\n</SCRIPT>\r\n\r\n<BODY class=\"content\">\r\n<SCRIPT>\r\n<!--\r\n//for IE\r\nif (document.all) {\r\n\tonLoad();\r\n}\r\n//-->\r\n</SCRIPT>\r\n\r\n");
      // The control panel receives the escaped action file name, the whole-page count and the
      // total result count for paging.
      out.print (comm.addControlPanel(actionXmlFile, pageCount, resultSize, cmdContext.getLocale()));
      out.write("\r\n\r\n<FORM NAME='ShopperListForm'>\r\n\t");
      out.print(comm.startDlistTable((String)userNls.get("listTableSummary")));
      out.write("\r\n\t");
      out.print(comm.startDlistRowHeading());
      out.write("\r\n\t\t");
      out.print(comm.addDlistCheckHeading());
      out.write("\r\n\t\t");
      // Each heading passes its sort key and marks itself as the active sort when it equals the
      // requested orderby value.
      out.print(comm.addDlistColumnHeading((String)userNls.get("custLogon") , "LOGONID", "LOGONID".equals(orderBy)));
      out.write("\r\n\t\t");
// For example, a format of "last first" puts last at index 0 and first at 5, so the else branch
// shows the last-name heading first. The row loop repeats this test so each cell stays under its
// heading.
if (nameOrder.indexOf("first") < nameOrder.indexOf("last")) {
      out.write("\r\n\t\t\t");
      out.print(comm.addDlistColumnHeading((String)userNls.get("firstNameHeadline") , "FIRSTNAME", "FIRSTNAME".equals(orderBy)));
      out.write("\r\n\t\t\t");
      out.print(comm.addDlistColumnHeading((String)userNls.get("lastNameHeadline") , "LASTNAME", "LASTNAME".equals(orderBy)));
      out.write("\r\n\t\t");
		} else {
		
      out.write("\t\r\n\t\t\t");
      out.print(comm.addDlistColumnHeading((String)userNls.get("lastNameHeadline") , "LASTNAME", "LASTNAME".equals(orderBy)));
      out.write("\r\n\t\t\t");
      out.print(comm.addDlistColumnHeading((String)userNls.get("firstNameHeadline") , "FIRSTNAME", "FIRSTNAME".equals(orderBy)));
      out.write("\r\n\t\t");
}
      out.write("\t\r\n\t\t");
      out.print(comm.addDlistColumnHeading((String)userNls.get("phoneNumberHeadline") , "PHONE1", "PHONE1".equals(orderBy)));
      out.write("\r\n\t\t");
      out.print(comm.addDlistColumnHeading((String)userNls.get("city") , "CITY", "CITY".equals(orderBy)));
      out.write("\r\n\t\t");
      out.print(comm.addDlistColumnHeading((String)userNls.get("zipHeadline") , "ZIPCODE", "ZIPCODE".equals(orderBy)));
      out.write("\r\n\t");
      out.print(comm.endDlistRow());
      out.write("\r\n\r\n\t");
// Limits the page end to the number of matches, for example 44 becomes 30 when only 30 users
// match.
if (endIndex > resultSize) endIndex = resultSize;
			for (int i = 0; i < userCount; i++) {
      out.write("\r\n\t\t\t\r\n\t\t");
      out.print(comm.startDlistRow(rowStyle));
      out.write("\r\n\t\t\t");
      // The checkbox value is the user ID, the same key used by the users map in the script.
      out.print(comm.addDlistCheck((String)userIds.get(i), "none"));
      out.write("\r\n\t\t\t");
      out.print(comm.addDlistColumn(row[i][0], "none"));
      out.write("\r\n\t\t\t");
if (nameOrder.indexOf("first") < nameOrder.indexOf("last")) {
      out.write("\r\n\t\t\t\t");
      out.print(comm.addDlistColumn(row[i][1], "none"));
      out.write("\r\n\t\t\t\t");
      out.print(comm.addDlistColumn(row[i][2], "none"));
      out.write("\r\n\t\t\t");
} else {
      out.write("\r\n\t\t\t\t");
      out.print(comm.addDlistColumn(row[i][2], "none"));
      out.write("\r\n\t\t\t\t");
      out.print(comm.addDlistColumn(row[i][1], "none"));
      out.write("\t\t\t\t\r\n\t\t\t");
}
      out.write("\r\n\t\t\t");
      out.print(comm.addDlistColumn(row[i][3], "none"));
      out.write("\r\n\t\t\t");
      out.print(comm.addDlistColumn(row[i][4], "none"));
      out.write("\r\n\t\t\t");
      out.print(comm.addDlistColumn(row[i][5], "none"));
      out.write("\r\n\t\t\t\r\n\t\t\t\r\n\t\t");
      out.print(comm.endDlistRow());
      out.write("\r\n\t\t\r\n\t");

			// Alternates styles 1 and 2 so adjacent rows are shaded differently.
			if (rowStyle == 1)
				rowStyle = 2;
			else
            	rowStyle = 1;

			}

      out.write("\t\r\n\t");
      out.print(comm.endDlistTable());
      out.write("\r\n\t\r\n\t\r\n");
// Only a search with no matches at all shows this message under the empty table.
if (resultSize == 0) {
      out.write("\r\n\r\n<P><P>\r\n<TABLE CELLSPACING=0 CELLPADDING=3 BORDER=0>\r\n<TR>\r\n\t<TD COLSPAN=7>\r\n\t\t");
      out.print( userNls.get("noCustomersToList"));
      out.write("\r\n\t</TD>\r\n</TR>\r\n</TABLE>\t\r\n");
} 
      // Reports the total match count to the parent frame after loading finishes.
      out.write("\r\n\r\n</FORM>\r\n\r\n<SCRIPT>\r\n<!--\r\n   parent.afterLoads();\r\n   parent.setResultssize(");
      out.print(resultSize);
      out.write(");\r\n//-->\r\n</SCRIPT>\r\n");
} catch (Exception e) {
	// The stack trace goes to standard error only; the browser gets the partial page with no error
	// text.
	e.printStackTrace();
}
      // Written even after the inner catch, so the document always ends with closing tags unless
      // an error escapes the inner try.
      out.write("\r\n</BODY>\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // Throws away buffered output that has not been sent, so the error page is not mixed with
      // partial markup.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!_jspx_tagStack.empty()) ((Tag)_jspx_tagStack.pop()).release();
      // Returns the page context to the factory; the check skips this when the failure came before
      // the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
