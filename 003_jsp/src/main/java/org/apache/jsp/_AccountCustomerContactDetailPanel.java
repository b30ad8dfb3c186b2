/*
 * Builds an HTML detail panel for one account contact. It reads the request's command context and
 * store entity, then looks up the contract resource bundle for the user's locale. If a ContactId
 * request property is given, it loads that member's address list and user record. It then writes
 * the contact id and distinguished name into a JavaScript model held by the parent frame, and
 * prints the first address in a locale-dependent field order. Failures after the page context is
 * obtained go to the page context. The finally block always releases tag handlers and the page
 * context, even after the early return.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.contract.beans.AddressListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.UserDataBean;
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

public class _AccountCustomerContactDetailPanel extends HttpJspBase {


    /**
     * Printed inside the HEAD element just before the stylesheet link.
     */
    static final String fHeader = "";

    /**
     * Static, so it is shared by every instance of this servlet class. It becomes true once
     * _jspx_init has run and is tested at the start of each request.
     */
    private static boolean _jspx_inited = false;

    /**
     * Escapes the five HTML-special characters so the text can go into element content or quoted
     * attributes; for example "A&B <x>" becomes "A&amp;B &lt;x&gt;". Null input returns null
     * rather than an empty string, so callers must supply their own defaults. The buffer starts at
     * the input length and grows as entities are added.
     */
    private static String toHtmlText(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public final void _jspx_init() throws JspException {
    }

    /**
     * Handles each request by writing the page straight to the page context writer. Scriptlet code
     * and template text are interleaved, so any values they use must be computed before the markup
     * that prints them.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        // Any tag handlers pushed here are popped and released in the finally block, last pushed
        // first.
        Stack _jspx_tagstack = new Stack();


        try {
            // The flag is checked both outside and inside the lock, so threads that were waiting
            // on the lock do not repeat the initialization.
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
            // Arguments are: no error page URL, no session, an 8192-byte output buffer and
            // autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			"", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");


out.write("\r\n\r\n");


out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");


out.write("\r\n");


out.write("\r\n");
// Declares the response as UTF-8 in place of the ISO-8859-1 type set before the page context was
// created.
response.setContentType("text/html;charset=UTF-8");

out.write("\r\n\r\n");

    // Clear Caching
    response.setHeader("Pragma", "No-cache");
out.write("\r\n");
    response.setDateHeader("Expires", 0);
out.write("\r\n");
    response.setHeader("Cache-Control", "no-cache");

out.write("\r\n\r\n");


out.write("\r\n");


out.write("\r\n");




out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");


out.write("\r\n\r\n");


	// Without a command context, the page writes only a plain-text message and returns; the
	// finally block still releases the page context.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	if(cmdContext == null) {
		out.println("CommandContext is null");
		return;
	}
	String jLanguageId_Ctx2 = cmdContext.getLanguageId().toString();
	Integer storeId = cmdContext.getStoreId();
	Locale jLocale_Ctx3 = cmdContext.getLocale();
	Long jUserId_Ctx4 = cmdContext.getUserId();

	// The store entity is activated from the command context's store id; its member id and
	// identifier are read right after activation.
	StoreEntityDataBean storeEntity	= new StoreEntityDataBean();
	storeEntity.setDataBeanKeyStoreEntityId(storeId.toString());
	DataBeanManager.activate(storeEntity, request);

	String storeDir		= storeEntity.getMemberId().toString();
	String storeIdentifier	= storeEntity.getIdentifier().toString();


	// The bundle is looked up for the user's locale and supplies the title, the loading message
	// and the address prompt printed below.
	Hashtable contractsResources =
	  (Hashtable) ResourceDirectory.lookup("contract.contractRB",
	                                       jLocale_Ctx3);

	if(contractsResources == null) {
		out.println("Contracts resources bundle is null");
	}

	int i = 0;
	String contractId = null;
	boolean createNewContract = false;

	int j = 0;
	String accountId = null;
	boolean createNewAccount = false;
	String memberId = null;
	String identifier = null;

	try {
		// A missing or empty contractId sets createNewContract to true. If reading it throws, the
		// flag keeps its initial false.
		contractId = cmdContext.getRequestProperties().getString("contractId");

		if(contractId == null || contractId.length() == 0) {
			createNewContract = true;
		} else {
			createNewContract = false;
		}
	} catch (Exception e) {} // leave created new contract the way it was


	try {
		// Same rule for accountId: null or "" sets createNewAccount to true, and an exception
		// leaves it false.
		accountId = cmdContext.getRequestProperties().getString("accountId");

		if(accountId == null || accountId.length() == 0) {
			createNewAccount = true;
		} else {
			createNewAccount = false;
		}
	} catch (Exception e) {} // leave created new account the way it was



out.write("\r\n\r\n\r\n");


out.write("\r\n\r\n");

	String contactId = "";
	// This reads the RequestProperties request attribute, not the command context's request
	// properties. If the attribute is absent, contactId stays "" and no contact data is loaded.
	TypedProperty requestProperties = (TypedProperty)request.getAttribute("RequestProperties");
    if (requestProperties != null) {
		contactId = requestProperties.getString("ContactId");
	}

	AddressListDataBean addressListDataBean = new AddressListDataBean();

	int addressNum = 0;
	AddressDataBean addressBean = new AddressDataBean();
	Long primaryKey;
	UserDataBean userBean;
	String userDn = "";

	try {
		if (!contactId.equals("")) {
			// A non-numeric id such as "abc" makes new Long throw NumberFormatException. The catch
			// below then prints the escaped message, addressBean stays a fresh bean and userDn
			// stays "".
			primaryKey = new Long(contactId);
			addressListDataBean.setMemberId(primaryKey);
			// The address list bean is keyed by the contact's member id and filled by activation
			// against this request.
			DataBeanManager.activate(addressListDataBean,request);
			AddressDataBean[] addressList = addressListDataBean.getAddressList();

			if(addressList!=null) {
				addressNum = addressList.length;
			}

			// only the first address of the contact is shown
			if(addressNum>=1) {
				addressBean=addressList[0];
			}

			userBean = new UserDataBean();
			userBean.setDataBeanKeyMemberId(contactId);
			userBean.setCommandContext(cmdContext);
			userBean.populate();
			// The trimmed distinguished name is later written into the JavaScript model as
			// acm.contactDN.
			userDn = userBean.getDistinguishedName().toString().trim();
		}
    } catch (Exception e) {
		// The exception text is escaped and written into the response ahead of the opening HTML
		// tag.
		out.println(toHtmlText(String.valueOf(e)));
    }

out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n");
  out.print( fHeader );

out.write("\r\n<LINK rel=\"stylesheet\" href=\"");
out.print(UIUtil.getCSSFile(jLocale_Ctx3));
out.write("\" type=\"text/css\">\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n//test  \r\n  var acm = parent.parent.get(\"AccountCustomerModel\", null);\r\n  if (acm != null) {\r\n  \tacm.contact = \"");
// Both values pass through UIUtil.toJavaScript before they are placed inside the double-quoted
// JavaScript string literals.
out.print( UIUtil.toJavaScript(contactId) );

out.write("\"\r\n      \tacm.contactDN = \"");
out.print(UIUtil.toJavaScript(userDn));

// showLoadingMsg switches which of the three DIVs is visible. The BODY onLoad calls it with
// 'details', which hides the loading and blank DIVs and shows FinishDiv.
out.write("\";\r\n  }\r\n\r\n  // This function performs augment usability\r\n  function showLoadingMsg(message) {\r\n    if (message == \"load\") {\r\n      if (parent.parent.setContentFrameLoaded) {\r\n        parent.parent.setContentFrameLoaded(false);\r\n      }\r\n      top.showProgressIndicator(true);\r\n      FinishDiv.style.display = \"none\";\r\n      BlankMsgDiv.style.display = \"none\";\r\n      LoadingMsgDiv.style.display = \"block\";\r\n    }\r\n    else if (message == \"blank\") {\r\n      top.showProgressIndicator(true);\r\n      FinishDiv.style.display = \"none\";\r\n      LoadingMsgDiv.style.display = \"none\";\r\n      BlankMsgDiv.style.display = \"block\";\r\n    }\r\n    else if(message == \"details\"){\r\n      if (parent.parent.setContentFrameLoaded) {\r\n        parent.parent.setContentFrameLoaded(true);\r\n      }\r\n      top.showProgressIndicator(false);\r\n      LoadingMsgDiv.style.display = \"none\";\r\n      BlankMsgDiv.style.display = \"none\";\r\n      FinishDiv.style.display = \"block\";\r\n    }\r\n  }\r\n\r\n</SCRIPT>\r\n\r\n<TITLE>");
out.print(contractsResources.get("accountCustomerContactDetailPrompt"));

out.write("</TITLE>\r\n</HEAD>\r\n\r\n<BODY class=\"content\" onLoad=\"showLoadingMsg('details');\">\r\n\r\n<DIV id=\"LoadingMsgDiv\" style=\"display: none\">\r\n  &nbsp;");
out.print(contractsResources.get("generalLoadingMessage"));

out.write("\r\n</DIV>\r\n\r\n<DIV id=\"BlankMsgDiv\" style=\"display: none\">\r\n</DIV>\r\n\r\n<DIV id=\"FinishDiv\" style=\"display: none\">\r\n");

	// Uses the same condition as the data loading above, so the address table appears only when a
	// contact id was supplied.
	if (!contactId.equals("")) {

out.write("\r\n\t<TABLE BORDER=0>\r\n\t  <TR>\r\n\t\t<TD VALIGN=TOP ALIGN=LEFT>");
out.print(contractsResources.get("accountAddressDetailPrompt"));
out.write("</TD>\r\n\t</TR>\r\n\t<TR>\r\n\t\t<TD VALIGN=TOP ALIGN=LEFT>\r\n");

		// An address1 of "-" is treated as no address, and the whole address block is skipped.
		if (!addressBean.getAddress1().equals("-")) {
			// Each field is HTML-escaped. Only address2, address3 and state are defaulted to ""
			// when null, so a null city, country or zip code is printed as the text null.
			String address1 = toHtmlText((String)addressBean.getAddress1());
			String address2 = toHtmlText((String)addressBean.getAddress2());
			String address3 = toHtmlText((String)addressBean.getAddress3());
			String city = toHtmlText((String)addressBean.getCity());
			String state = toHtmlText((String)addressBean.getState());
			String country = toHtmlText((String)addressBean.getCountry());
			String zipCode = toHtmlText((String)addressBean.getZipCode());

			if (address2  == null) {
				address2 = "";
			}
			if (address3 == null) {
				address3 = "";
			}
			if (state == null) {
				state = "";
			}

out.write("\r\n\r\n\t\t");
 // For ja_JP, ko_KR, zh_CN and zh_TW, the address is printed from largest unit to smallest:
 // country and zip, then state and city, then the street lines.
 if ( (jLocale_Ctx3.toString().equals("ja_JP") )
				|| (jLocale_Ctx3.toString().equals("ko_KR") )
				|| (jLocale_Ctx3.toString().equals("zh_CN") )
				|| (jLocale_Ctx3.toString().equals("zh_TW")) ) { 

out.write("\r\n\r\n\t\t\t");
out.print(country);
out.write("&nbsp;");
out.print(zipCode);
out.write("<BR>\r\n\t\t\t");
out.print(state);
out.write("&nbsp;");
out.print(city);
out.write("<BR>\r\n\t\t\t");
out.print(address1);
out.write("&nbsp;");
out.print(address2);
out.write("&nbsp;");
out.print(address3);
out.write("<br>\r\n\t\t\t\r\n\t\t");
 } else if  ( (jLocale_Ctx3.toString().equals("fr_FR") )
				|| (jLocale_Ctx3.toString().equals("de_DE") ) ) {	 

out.write("\r\n\t     \r\n\t\t\t");
out.print(address1);
out.write("&nbsp;");
out.print(address2);
out.write("&nbsp;");
out.print(address3);
out.write("<br>\r\n\t\t\t");
out.print(zipCode);
out.write("&nbsp;");
out.print(city);
out.write("<BR>\r\n\t\t\t");
 if ((jLocale_Ctx3.toString().equals("de_DE")) ) {	 

out.write("\r\n\t\t\t\t");
out.print(state);
out.write("<BR>\r\n\t\t\t");
 } 

out.write("\r\n\t\t\t");
out.print(country);
out.write("&nbsp;<br>\r\n\t\t");
 } else { 	 

out.write("\r\n\t\t\t\r\n\t\t\t");
out.print(address1);
out.write("&nbsp;");
out.print(address2);
out.write("&nbsp;");
out.print(address3);
out.write("<br>\r\n\t\t\t");
out.print(city);
out.write("&nbsp;");
out.print(state);
out.write("&nbsp;");
out.print(zipCode);
out.write(" <BR>\r\n\t\t\t");
out.print(country);
out.write("&nbsp;<br>\r\n\t\t");
 }			 

out.write("\r\n\t\t\r\n");

		}

out.write("\r\n\t\t</TD>\r\n\t  </TR>\r\n\t</TABLE>\r\n");

	}

out.write("\r\n</DIV>\r\n\r\n</BODY>\r\n\r\n</HTML>\r\n");

        } catch (Throwable t) {
            // Buffered output is discarded so the error handling starts from an empty page buffer;
            // the throwable is then handed to the page context.
            if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
          // Runs on every exit path, including the early return when the command context is
          // missing.
          while (!_jspx_tagstack.empty()) {
            ((Tag) _jspx_tagstack.pop()).release();
          }
          if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
