/*
 * Builds the cancel-order dialog panel. It loads the order named by the selectedOrders parameter
 * and finds an email address to prefill, first from the shopper's registered address and then from
 * the order's own address. It then writes an HTML page whose script checks the comment and email
 * and copies the form values into the parent frame. _jspService does all of this in one pass: the
 * init guard, page context setup, no-cache headers, locale label lookup, bean activation and
 * output. Exceptions thrown in the main body go to the page context's exception handling, and the
 * finally block returns the page context to the factory.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.order.beans.OrderDataBean;
import com.ibm.commerce.tools.optools.user.beans.OptoolsRegisterDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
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
 * JSP file to handle cancelling a single order.
 * Allows the user to enter a comment and cancel the order.
 */

public class _CancelOrder extends HttpJspBase {


   static final String fHeader  = "";


  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    java.util.Stack _jspx_beanTags = new Stack();

    try {
      // The flag is tested before the lock and again inside it, so after initialization the common
      // path does not synchronize.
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
      // The arguments give no error page URL, no session, an 8192-character buffer and auto-flush,
      // so this page never creates an HTTP session.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("\r\n\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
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
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Overrides the ISO-8859-1 type set before the page context existed, so the page is declared
      // as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");

	response.setHeader("Pragma","No-cache");

      out.write("\r\n");

	response.setDateHeader("Expires", 0);

      out.write("\r\n");

	response.setHeader("Cache-Control","no-cache");

      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n\r\n");
  
   // Set up NLS
   Locale jLocale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
   // The locale comes from the CommandContext request attribute. m_labels supplies most page text
   // and m_NLS supplies the email prompts and messages, both in that locale.
   Hashtable m_labels = (Hashtable) ResourceDirectory.lookup("order.orderLabels", jLocale);
   final Hashtable m_NLS = (Hashtable) ResourceDirectory.lookup("order.orderMgmtNLS", jLocale);

	// When the parameter is null or empty, activation is skipped but orderDB stays a non-null,
	// unactivated bean, so the address lookup below still runs against it.
	String selectedOrder = request.getParameter("selectedOrders");
   	OrderDataBean orderDB = new OrderDataBean();
   	AddressDataBean addrDB = null;

   	if ((selectedOrder != null) && !selectedOrder.equals("")) {
      	orderDB.setSecurityCheck(false);
      	try {
         	orderDB.setOrderId(selectedOrder);
         	DataBeanManager.activate(orderDB,request);

      	}
      	catch (Exception ex) {
         	ex.printStackTrace();
         	// A failed activation nulls orderDB, which skips the whole address search and leaves
         	// email2set empty.
         	orderDB = null;
	}
   	}

   	if (null != orderDB) {
	  	String userId = orderDB.getMemberId();
	 	String addrId = orderDB.getAddressId();
      	UserRegistrationDataBean userDB = new OptoolsRegisterDataBean();
      	String abId = null;

      	// Prefer the shopper's own address, fall back to the order's address
      	if (userId != null && userId.length() != 0) {
         	// Any exception while activating the user or the user's address clears addrDB, so the
         	// order's own address is tried next.
         	try {
            	userDB.setUserId(userId);
            	DataBeanManager.activate(userDB,request);
            	abId = userDB.getAddressId();
            	if (abId != null && abId.length() != 0) {
               		addrDB = new AddressDataBean();
               		addrDB.setAddressId(abId);
               		DataBeanManager.activate(addrDB, request);
            	}
         	}
         	catch (Exception ex) {
            	addrDB = null;
         	}
      	}

	  	// This fallback runs when the shopper has no member id, no registered address id, or a
	  	// failed activation.
	  	if (null == addrDB) {
		    if (addrId != null && addrId.length() != 0)  {
               	addrDB = new AddressDataBean();
               	addrDB.setAddressId(addrId);
                try {
                	DataBeanManager.activate(addrDB, request);
                }
                catch (Exception ex) {
               		addrDB = null;
                }
            }
      	}
   	}

   	// email1 is preferred, and email2 is used only when email1 is null or empty. For example,
   	// email1 "" and email2 null give "", which leaves the email field blank.
   	String email2set = "";
   	if (addrDB != null) {
      	email2set = addrDB.getEmail1();
      	if ((email2set == null) || email2set.equals("")) {
         	email2set = addrDB.getEmail2();
         	if (email2set == null)
            	email2set = "";
      	}
	}

      out.write("\r\n\r\n");
      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n\r\n<LINK rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\">\r\n\r\n<TITLE>");
      out.print(UIUtil.toJavaScript(m_labels.get("changeStatusCancelTitle")));
      // savePanelData copies the form values and the localized error texts into the parent frame's
      // store. Labels are escaped with toJavaScript because they are placed inside JavaScript
      // string literals.
      out.write("</TITLE>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n\r\nfunction savePanelData() {\r\n\r\n\tparent.put(\"selectedOrders\", document.CancelOrders.selectedOrders.value);\r\n\tparent.put(\"newComment\", document.CancelOrders.commentField.value);\r\n\tparent.put(\"changeStatusDatabaseErrorMsg\", \"");
      out.print(UIUtil.toJavaScript((String)m_labels.get("changeStatusDatabaseError")));
      out.write("\");\r\n    \tparent.put(\"noResourceBundleMsg\", \"");
      out.print(UIUtil.toJavaScript((String)m_labels.get("noResourceBundleMsg")));
      // isValidComment reads newComment back from the parent, so savePanelData must run before
      // validatePanelData to check the current text. The checks run in order: the comment is
      // non-empty, it fits 1024 UTF-8 bytes, an address is present when the shopper box is
      // checked, and the address contains '@'.
      out.write("\");\r\n    \tparent.put(\"URL\", \"DialogNavigation\");\r\n    \tparent.put(\"email\", document.CancelOrders.emailAddress.value);\r\n    \tparent.put(\"sendEmail\", document.CancelOrders.sendEmail.value);\r\n\tparent.put(\"notifyShopper\", document.CancelOrders.notifyShopper.value);\r\n\tparent.put(\"notifyMerchant\", document.CancelOrders.notifyMerchant.value);\r\n}\r\n\r\nfunction validatePanelData() {\r\n\t\r\n\tif ( !isValidComment() ) \r\n       \t\treturn false;\r\n    \t\r\n    \treturn true;\t\r\n}\r\n\r\n\r\n\r\n/******************************\r\n* validate the comment field to ensure that a comment is entered\r\n*******************************/\r\nfunction isValidComment() {\r\n\tvar comment = parent.get(\"newComment\");\r\n\t\r\n\tif (comment.length == 0) {\r\n\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)m_labels.get("changeStatusPleaseEnterComment")));
      out.write("\");\r\n      \t\treturn false;\r\n\t} else {\r\n\t\tif (!isValidUTF8length(document.CancelOrders.commentField.value, 1024)) {\r\n      \t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)m_labels.get("inputFieldMax")));
      // The email address is required only when notifyShopperBox is checked. When it is unchecked,
      // an empty address passes this check.
      out.write("\");\r\n      \t\t\tdocument.CancelOrders.commentField.select();\r\n      \t\t\treturn false;\r\n      \t\t}\r\n      \t\t\r\n      \t\tvar tmpEmailAddr = document.CancelOrders.emailAddress.value;\r\n\t\t\t  \r\n\t\t\t    \r\n\t\tif (!checkIfMissingMandatoryEMailAddr(tmpEmailAddr)) {\r\n\t\t    \treturn false;\r\n\t\t}\t\r\n\t\t\t\r\n\t\t\t    \r\n\t\tif (!(checkEmailAddress(tmpEmailAddr)))\r\n\t\t\treturn false;\r\n    \t}    \r\n    \r\n    \treturn true;\r\n}\r\n\r\n function checkIfMissingMandatoryEMailAddr(tmpEmailAddr)\r\n  {\r\n\r\n\t// If the user wants to send an email to customer but no email specified\r\n\t// return error\r\n\t\r\n\tif (document.CancelOrders.notifyShopperBox.checked) {\r\n\t   \tif (!(defined(tmpEmailAddr)) || (tmpEmailAddr == \"\"))\r\n\t    \t{\r\n\t    \t\r\n\t    \t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)m_NLS.get("sendCommentsMissingEMailAddr")));
      out.write("\");\r\n\t    \t\treturn false;\r\n\t    \t}\r\n\t    \t\r\n\t    \t\r\n    \t}\r\n  \r\n  \treturn true;\t  \r\n  \r\n  }\r\n\r\n\r\n/******************************\r\n* preset the comment field\r\n*******************************/\r\nfunction setComment() {\r\n\tdocument.CancelOrders.commentField.value = \"");
      out.print(UIUtil.toJavaScript((String)m_labels.get("changeStatusCancelMsg")));
      // Each time toggleCheckBox runs with the box checked, it sets sendEmail to "true", shows the
      // address block and writes email2set into the field. Because the field's onfocus also calls
      // toggleCheckBox, focusing the field rewrites it with email2set.
      out.write("\";\r\n}\r\n\r\nfunction initializeState() {\r\n\tparent.setContentFrameLoaded(true);\r\n}\r\n\r\n// used to determine and save the state of the checkbox\r\nfunction toggleCheckBox() {\r\n  \r\n       \twith (document.CancelOrders) {\r\n        \t\tvar emailChecked = document.CancelOrders.notifyShopperBox.checked;\r\n        \t\tvar division = document.all.emailAddrDiv;\r\n        \t  \r\n        \t\tif (emailChecked) {\r\n        \t\t\tdocument.CancelOrders.sendEmail.value = \"true\";\r\n  \t\t    \tdivision.style.display = \"block\";\r\n  \t\t    \tdocument.CancelOrders.emailAddress.value = \"");
      out.print(UIUtil.toJavaScript(email2set));
      // The address check only looks for an '@' through find's string result "false". An empty
      // address passes here because the required-address check is handled separately.
      out.write("\";\r\n  \t\t    \tdocument.CancelOrders.emailAddress.select();\r\n  \t\t} else {\r\n  \t\t\tdocument.CancelOrders.sendEmail.value = \"false\";\r\n  \t\t    \tdivision.style.display = \"none\";\r\n  \t\t}\r\n  \t\r\n\t}\r\n  \r\n}\r\n\r\nfunction checkEmailAddress(tmpEmail) {\r\n  \tif ( (tmpEmail != \"\") && (find(tmpEmail, \"@\") == \"false\") ) {\r\n  \t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)m_NLS.get("invalidEmailMsg")));
      out.write("\");\r\n        \tdocument.CancelOrders.emailAddress.focus();\r\n        \treturn false;\r\n        }\r\n  \r\n  \treturn true;\r\n}\r\n\r\nfunction isValidLength(fieldName, maxLen) {\r\n     if (fieldName.value != \"\") {\r\n        if (!isValidUTF8length(fieldName.value, maxLen)) {\r\n           alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)m_NLS.get("inputFieldMax")));
      // On load the comment is preset with changeStatusCancelMsg before the parent is told the
      // content frame is ready. As a result, validation sees an empty comment only if the user
      // clears the text.
      out.write("\");\r\n           fieldName.select();\r\n           return false;\r\n        }\r\n     }\r\n     return true;\r\n}\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n\r\n<BODY CLASS=content ONLOAD=\"setComment(); initializeState();\">\r\n<H1>");
      out.print(m_labels.get("changeStatusCancelTitle"));
      out.write("</H1>\r\n\r\n<FORM NAME='CancelOrders'>\r\n\t<INPUT TYPE='hidden' NAME='newState' VALUE='X'>\r\n   \t");
      out.print(m_labels.get("orderCancelInstructions"));
      out.write("<BR><BR>\r\n\t");
      out.print(m_labels.get("changeStatusCommentFieldTitle"));
      out.write("<BR><BR>\r\n\t<TEXTAREA NAME='commentField' VALUE='' rows=7 cols=60 WRAP=on></TEXTAREA>\r\n\t<INPUT TYPE='hidden' NAME=\"selectedOrders\" VALUE=\"");
      // The parameter is read again and HTML-escaped for the hidden field. When it is absent,
      // JspWriter prints the text null.
      String orderParam = request.getParameter("selectedOrders");
      out.print(orderParam == null ? null : UIUtil.toHTML(orderParam));
      out.write("\">\r\n\t<INPUT TYPE='hidden' NAME='sendEmail' VALUE='false'><BR><BR>\r\n\t<INPUT TYPE=checkbox NAME='notifyShopperBox' VALUE='yes'\r\n               onClick='toggleCheckBox();'>");
      out.print(m_NLS.get("addCommentsSendToShopper"));
      out.write("<BR>\r\n        <DIV id=\"emailAddrDiv\" style=\"display: none\">\r\n\t    <P>\r\n\t    ");
      out.print(UIUtil.toHTML((String)m_NLS.get("email")));
      // The field's maxlength and the isValidLength limit are both 256. notifyMerchant and
      // notifyShopper are always posted as 1, and sendEmail is toggled by the checkbox script.
      out.write("<BR>\r\n\t    <input type=\"text\" name=\"emailAddress\"  size=58 maxlength=256 onfocus='toggleCheckBox();' onChange=\"isValidLength(document.CancelOrders.emailAddress, 256); checkEmailAddress(document.CancelOrders.emailAddress.value);\">\r\n    \t</DIV>      \r\n        <INPUT TYPE='hidden' NAME='notifyMerchant' VALUE='1'>\r\n        <INPUT TYPE='hidden' NAME='notifyShopper' VALUE='1'>\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Buffered output is cleared so the exception handler's output is not appended to a
      // half-written page. With a nonzero buffer nothing is flushed before this point unless more
      // than 8192 characters were already written.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while(!_jspx_beanTags.empty()) ((Tag)_jspx_beanTags.pop()).release();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
