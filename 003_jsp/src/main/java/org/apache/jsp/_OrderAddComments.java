/*
 * Renders the order-tools panel where a comment is added to an order and the shopper can
 * optionally be e-mailed about it. The server side reads the order id and a billing address id
 * from the request, loads the order, its owning user and that user's address, and picks an e-mail
 * address to offer. That address, the localized texts and the billing id are written into a client
 * script. The script keeps the comment in the parent frame's "order" model, restores the form from
 * it, and validates it.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.order.objects.OrderAccessBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.optools.user.beans.OptoolsRegisterDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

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

/**
 * Order panel for adding comments to an order and optionally notifying the shopper by e-mail.
 */
public class _OrderAddComments extends HttpJspBase {

	static final String fHeader = "";

  /**
   * Shared by every instance of the class; once set to true, _jspx_init is not called again.
   */
  private static boolean _jspx_inited = false;

  /**
   * Called once, before the first request is served; its body is empty, so the first-call setup
   * does nothing here.
   */
  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }

  /**
   * Writes the whole page through the page context's writer. Any Throwable is handed to the page
   * context for error handling, and the finally block always releases the context, even after a
   * failure.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    // Holds tag handlers that the finally block pops and releases; the code shown pushes none.
    Stack _jspx_iHandlerStack = new Stack();

    try {
      // The flag is checked outside the lock and again inside it, so a second thread that waited
      // on the lock does not repeat the initialisation.
      if (_jspx_inited == false) {
        synchronized (this) {
          if (_jspx_inited == false) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments: no error page URL, no HTTP session, an 8192-byte buffer, and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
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
      out.write(" \r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Replaces the ISO-8859-1 type set earlier. This takes effect because the output written so
      // far is still in the 8 KB buffer, so the response is not yet committed.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      // Tell the response to not cache this
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0) ;
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

	//---------------------------------------
	// Determines the user locale and retrieves
	// the NLS resource bundles.
	//---------------------------------------
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	// The request must carry a "CommandContext" attribute. Without it this line throws, and the
	// catch block passes the exception to handlePageException before any page body is sent.
	Locale   jLocale = commandContext.getLocale();
	// The locale-specific message table supplies every label and alert text printed below by key.
	Hashtable nlsHT = (Hashtable)ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);

	//---------------------------------------
	// Gets the passed request parameters.
	//---------------------------------------
JSPHelper jspHelper = new JSPHelper(request);

// If this parameter is missing or empty, no bean is loaded, orderAddrDB stays null, and the page
// is offered an empty e-mail address.
String order = jspHelper.getParameter("firstOrderId");
String billingAddressId = jspHelper.getParameter("billingAddressId");
String expiredCookie = "";

OrderDataBean orderDB = new OrderDataBean();
AddressDataBean orderAddrDB = null;

if (order != null && !order.equals("")) {

 	orderDB.setSecurityCheck(false);
 	// The order id has to be set before DataBeanManager.activate, which fills the bean for that
 	// key.
 	orderDB.setOrderId(order);
	DataBeanManager.activate(orderDB, request);

	// The order's member id is used as the user id, so the address looked up belongs to the
	// order's owner.
	String customerId = ((OrderAccessBean) orderDB).getMemberId();
	UserRegistrationDataBean userDB = new OptoolsRegisterDataBean();

	userDB.setUserId(customerId);
	DataBeanManager.activate(userDB, request);

	// prefer the customer's registered address, fall back to the passed billing address
	String custBillingAddrId = userDB.getAddressId();
	// The registered address wins whenever its id is non-empty. For example, an address id of ""
	// skips this block and leaves the passed billingAddressId as the only source.
	if (custBillingAddrId != null && custBillingAddrId.length() != 0) {
		orderAddrDB = new AddressDataBean();
		orderAddrDB.setAddressId(custBillingAddrId);
		DataBeanManager.activate(orderAddrDB, request);
	}

	// The null check makes this a fallback only: it runs just when the registered address was not
	// used.
	if (null == orderAddrDB && billingAddressId != null && !billingAddressId.equals("")) {
		orderAddrDB = new AddressDataBean();
		orderAddrDB.setAddressId(billingAddressId);
		DataBeanManager.activate(orderAddrDB, request);
	}
}
String email = "";
// Takes e-mail 1, falling back to e-mail 2 only when e-mail 1 is null or empty. A null result
// becomes "", so the value printed into the script is never null. For example, email1 "" and
// email2 null gives "".
if (orderAddrDB != null) {
	 email = orderAddrDB.getEmail1();
	if (email == null || email.equals("")){
		 email = orderAddrDB.getEmail2();
		if (email == null)
			 email = "";
	}
}

      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n  <link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\"> \r\n  \r\n<TITLE>");
      out.print(UIUtil.toJavaScript(nlsHT.get("addCommentsTitle")));
      // On load, the script reads the shared order model from the parent frame and removes any
      // pending preCommand and preCmdChain entries. If the order has no comment yet, it creates
      // one with an empty value and sendEmail "false". In every case it then overwrites the
      // comment's e-mail address with the server-chosen one.
      out.write("</TITLE>\r\n  <script src=\"/wcs/javascript/tools/common/Util.js\"></script>\r\n  <script src=\"/wcs/javascript/tools/common/Vector.js\"></script>\r\n  <script src=\"/wcs/javascript/tools/common/FieldEntryUtil.js\"></script>\r\n<SCRIPT>\r\n  var order = parent.get(\"order\");\r\n  var comment = order[\"comment\"];\r\n   \r\n  // remove preCommand in XML when this page loaded\r\n  var preCommand = parent.get(\"preCommand\");\r\n  if (defined(preCommand) && preCommand != \"\") {\r\n\tparent.remove(\"preCommand\");\r\n  }\r\n  \r\n  parent.remove(\"preCmdChain\");\r\n  \r\n  if (!defined(comment)) {\r\n     comment = new Object();\r\n     comment.value = \"\";\r\n     comment.sendEmail = \"false\";\r\n     addEntry(order, \"comment\", comment);\r\n  }\r\n  comment.emailAddress = \"");
      // toJavaScript escapes the address so it can sit inside the double-quoted string literal.
      out.print(UIUtil.toJavaScript(email));
      // The passed billing id is copied into the model only when the model has no billingAddressId
      // of its own, so an id already set in the model is kept.
      out.write("\";\r\n\r\n  if ((order.billingAddressId == null) || (order.billingAddressId == \"\")) {\r\n  \tupdateEntry(order, \"billingAddressId\", \"");
      out.print(billingAddressId != null ? UIUtil.toJavaScript(billingAddressId) : billingAddressId);
      out.write("\");\r\n  }\r\n\r\n  function isValidLength(fieldName, maxLen) {\r\n     if (fieldName.value != \"\") {\r\n        if (!isValidUTF8length(fieldName.value, maxLen)) {\r\n           alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nlsHT.get("inputFieldMax")));
      // initializeState copies the model into the form and shows the e-mail field only when
      // sendEmail is "true". checkForErrors then turns an error code set by the parent frame into
      // the matching localized alert.
      out.write("\");\r\n           fieldName.select();\r\n           return false;\r\n        }\r\n     }\r\n     return true;\r\n  }\r\n\r\n  \r\n  function initializeState() {\r\n    \r\n    document.addComments.commentField.value = comment.value;\r\n    var division = document.all.emailAddrDiv;\r\n    \r\n    if (comment.sendEmail == \"true\") {\r\n       document.addComments.notifyShopper.checked = true;\r\n       document.addComments.emailAddress.value = comment.emailAddress;\r\n       division.style.display = \"block\";\r\n       document.addComments.sendEmail.value = \"true\";\r\n    } else {\r\n       document.addComments.notifyShopper.checked = false;\r\n       document.addComments.emailAddress.value = \"\";\r\n       division.style.display = \"none\";\r\n       document.addComments.sendEmail.value = \"false\";\r\n    }\r\n    \r\n    \r\n    checkForErrors();\r\n    parent.setContentFrameLoaded(true);\r\n  }\r\n\r\n  //check for errors comming back from validation\r\n  function checkForErrors() {\r\n    if ( defined(parent.getErrorParams()) ) {\r\n       errorCode = parent.getErrorParams();\r\n       if (errorCode == \"addCommentsMax\") {\r\n       \t  alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nlsHT.get("addCommentsMax")));
      out.write("\");\r\n\t  document.addComments.commentField.select();\r\n       } else if (errorCode == \"sendCommentsMissingEMailAddr\") {\r\n\t  alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nlsHT.get("sendCommentsMissingEMailAddr")));
      out.write("\");\r\n       } else if (errorCode == \"invalidBillingEmailMsg\") {\r\n\t  alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nlsHT.get("invalidBillingEmailMsg")));
      // validatePanelData checks comment.value from the parent model rather than the text area, so
      // savePanelData must run first for current edits to be checked. The comment is limited to
      // 1024 UTF-8 bytes, then the e-mail rules are applied.
      out.write("\");\r\n\t  document.addComments.emailAddress.focus();\r\n       }\t\r\n    }\r\n  }\r\n  \r\n  function toggleCheckBox() {\r\n      \twith (document.addComments) {\r\n      \t\tvar emailChecked = document.addComments.notifyShopper.checked;\r\n      \t\tvar division = document.all.emailAddrDiv;\r\n      \t  \r\n      \t\tif (emailChecked) {\r\n      \t\t\tdocument.addComments.sendEmail.value = \"true\";\r\n\t\t    \tdivision.style.display = \"block\";\r\n\t\t    \tdocument.addComments.emailAddress.value = comment.emailAddress;\r\n\t\t    \tdocument.addComments.emailAddress.select();\r\n\t\t} else {\r\n\t\t\tdocument.addComments.sendEmail.value = \"false\";\r\n\t\t    \tdivision.style.display = \"none\";\r\n\t\t}\r\n\t\r\n\t}\r\n   }\r\n    \r\n  // used to save the data in the panel to the model in both Notebook and Wizard\r\n  function savePanelData()\r\n  {\r\n    comment.value = document.addComments.commentField.value;\r\n    comment.emailAddress = document.addComments.emailAddress.value;\r\n    comment.sendEmail = document.addComments.sendEmail.value;\r\n    updateEntry(order, \"comment\", comment);\r\n        \r\n  }\r\n\r\n  \r\n  function validateNoteBookPanel() {\r\n  \treturn validatePanelData();\r\n  \r\n  }\r\n  \r\n  // used to validate panel in the Wizard\r\n  function validatePanelData() {\r\n  \r\n    var inLocale = parent.get(\"locale\");\r\n    var order = parent.get(\"order\");\r\n    var comment = order[\"comment\"];\r\n    \r\n    \r\n    if (defined(comment)) {\r\n       if (!isValidUTF8length(comment.value, 1024)) {\r\n\t  alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nlsHT.get("inputFieldMax")));
      out.write("\");\r\n\t  document.addComments.commentField.select();\r\n\t  return false;\r\n        }\r\n        \r\n        var tmpEmailAddr = comment.emailAddress;\r\n\t  \r\n\t    \r\n\tif (!checkIfMissingMandatroyEMailAddr(tmpEmailAddr)) {\r\n\t    \treturn false;\r\n\t}\t\r\n\t\r\n\t    \r\n\tif (!(checkEmailAddress(tmpEmailAddr)))\r\n\t\treturn false;\r\n\t        \r\n    \r\n    }\r\n    \r\n   \r\n    \r\n    return true;  \r\n  }\r\n  \r\n  function checkIfMissingMandatroyEMailAddr(tmpEmailAddr)\r\n  {\r\n\r\n\t// If the user wants to send an email to customer but no email specified\r\n\t// return error\r\n\t\r\n\tif (document.addComments.notifyShopper.checked) {\r\n\t   \tif (!(defined(tmpEmailAddr)) || (tmpEmailAddr == \"\"))\r\n\t    \t{\r\n\t    \t\r\n\t    \t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nlsHT.get("sendCommentsMissingEMailAddr")));
      // Only the presence of "@" is checked, and an empty address passes here. find reports its
      // result as the string "false", not a boolean.
      out.write("\");\r\n\t    \t\treturn false;\r\n\t    \t}\r\n\t    \t\r\n\t    \t\r\n    \t}\r\n  \r\n  \treturn true;\t  \r\n  \r\n  }\r\n  \r\n  function checkEmailAddress(tmpEmail)\r\n  {\r\n  \tif ( (tmpEmail != \"\") && (find(tmpEmail, \"@\") == \"false\") ) {\r\n  \t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nlsHT.get("invalidEmailMsg")));
      // The page is restored from the model before the text area receives focus.
      out.write("\");\r\n        \tdocument.addComments.emailAddress.focus();\r\n        \treturn false;\r\n        }\r\n  \r\n  \treturn true;\r\n  }\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY onLoad=\"initializeState(); document.addComments.commentField.focus();\" class=\"content\">\r\n\r\n<TITLE>");
      out.print(UIUtil.toHTML((String)nlsHT.get("addCommentsTitle")));
      out.write("</TITLE>\r\n\r\n<FORM NAME='addComments' METHOD='POST'>\r\n  <h1>");
      out.print(UIUtil.toHTML((String)nlsHT.get("addCommentsTab")));
      // Edit instructions appear when editOrderInfo is "true" or the backup order has a non-empty
      // id. The "new" text appears only when there is no backup order at all. A backup order with
      // an empty id writes neither text.
      out.write("</h1>\r\n<SCRIPT>\r\n var editOrderInfo = parent.get(\"editOrderInfo\");\r\n var backupOrder = order.backupOrder;\r\n if (defined(editOrderInfo) && editOrderInfo == \"true\")\r\n\tdocument.writeln('");
      out.print(UIUtil.toJavaScript((String)nlsHT.get("addCommentsInstructionsForEdit")));
      out.write("');\r\n else if (defined(backupOrder)) {\r\n\tvar backupOrderId = backupOrder.id;\r\n\tif (defined(backupOrderId) && backupOrderId != \"\")\r\n\t\tdocument.writeln('");
      out.print(UIUtil.toJavaScript((String)nlsHT.get("addCommentsInstructionsForEdit")));
      out.write("');\r\n } else \r\n\tdocument.writeln('");
      out.print(UIUtil.toJavaScript((String)nlsHT.get("addCommentsInstructionsForNew")));
      out.write("');\r\n</SCRIPT>\r\n  <TABLE BORDER='0'>\r\n    <TR>\r\n      <TD COLSPAN=4>\r\n        <P><BR>");
      out.print(UIUtil.toHTML((String)nlsHT.get("addCommentsPleaseEnterComment")));
      // The hidden sendEmail field mirrors the checkbox as the strings "true" or "false", and
      // savePanelData copies it into the model. Focusing the e-mail input also calls
      // toggleCheckBox.
      out.write("<BR>\r\n      </TD>\r\n    </TR>\r\n    \r\n    <TR>\r\n      <TD COLSPAN=4>\r\n        <TEXTAREA NAME='commentField' VALUE='' rows=5 cols=60 WRAP=on></TEXTAREA>\r\n      </TD>\r\n    </TR>\r\n    <TR>\r\n      <TD COLSPAN=4>\r\n        <BR>\r\n        <INPUT TYPE=checkbox\r\n               NAME='notifyShopper'\r\n               VALUE='yes'\r\n               onClick='toggleCheckBox();'>");
      out.print(UIUtil.toHTML((String)nlsHT.get("addCommentsSendToShopper")));
      out.write("<BR>\r\n      </TD>\r\n    </TR>\r\n    </TABLE>\r\n    <DIV id=\"emailAddrDiv\" style=\"display: none\">\r\n\t    <P>\r\n\t    ");
      out.print(UIUtil.toHTML((String)nlsHT.get("email")));
      out.write("<BR>\r\n\t    <input type=\"text\" name=\"emailAddress\"  size=58 maxlength=256 onfocus='toggleCheckBox();' onChange=\"isValidLength(document.addComments.emailAddress, 256); checkEmailAddress(document.addComments.emailAddress.value);\">\r\n    </DIV>\r\n\t\r\n \r\n  <INPUT TYPE='hidden' NAME='sendEmail' VALUE='false'>\r\n</FORM>\r\n</BODY>\r\n\r\n</HTML>\r\n\r\n\r\n\r\n");
    } catch (Throwable t) {
        // Partial page output is discarded when there is a buffer, so the error handling does not
        // follow half-written HTML.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!_jspx_iHandlerStack.empty()) {
        ((Tag) _jspx_iHandlerStack.pop()).release();
      }
      // Always run, so the page context goes back to the factory on success and on failure alike.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
