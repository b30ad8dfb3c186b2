/*
 * Renders an HTML panel with a drop-down of the account holder's addresses for a contract payment
 * dialog. The request's CommandContext supplies the language, store and locale, plus the
 * contractId and accountId request properties. The account bean yields the customer id, and an
 * address list bean for that member supplies the options. The emitted script preselects the option
 * named by the top frame's changeRow data and calls the parent frame's AddressFormDetailChange.
 * Any error clears buffered output and goes to the page context's exception handling.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.AddressListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.AddressDataBean;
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
 * Servlet class for the page; every request runs through _jspService, and fHeader is an empty
 * constant.
 */
public class _ContractPaymentDialogAddressSelectionPanel extends HttpJspBase {	static final String fHeader = "";
	public _ContractPaymentDialogAddressSelectionPanel( ) {
	}
	/**
	 * Static flag shared by all instances, set once after the first request calls _jspx_init.
	 */
	private static boolean _jspx_inited = false;
	public final void _jspx_init() throws JspException {
	}

	// Escapes text for safe output inside HTML markup.
	private static String escapeHtml(String text) {
		// A null input yields null, and JspWriter.print then writes the text "null".
		if (text == null) return null;
		// The length is only the starting capacity; entities make the output longer, for example
		// "a<b" becomes "a&lt;b".
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': buffer.append("&lt;"); break;
				case '>': buffer.append("&gt;"); break;
				case '&': buffer.append("&amp;"); break;
				case '"': buffer.append("&quot;"); break;
				// The single quote uses a numeric reference because HTML 4 has no &apos; entity.
				case '\'': buffer.append("&#39;"); break;
				default: buffer.append(c);
			}
		}
		return buffer.toString();
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter out = null;
		_ContractPaymentDialogAddressSelectionPanel that = this;
		Stack session_genIds = new Stack();

		try {
			// Double-checked test: the unsynchronized check skips locking once initialised, and
			// the inner check stops two threads that both passed the first test from initialising
			// twice.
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
			pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			out = pageContext.getOut();
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
			out.write("\r\n\r\n");
			out.write("\r\n\r\n");
			out.write("\r\n");
			out.write("\r\n");
			// Replaces the ISO-8859-1 content-type header set earlier with a UTF-8 one.
			response.setContentType("text/html;charset=UTF-8");
			out.write("\r\n\r\n");
			// These three headers, with Expires set to 0, tell browsers and proxies not to reuse a
			// cached copy.
			response.setHeader("Pragma","No-cache");
			out.write("\r\n");
			response.setDateHeader ("Expires", 0);
			out.write("\r\n");
			response.setHeader("Cache-Control", "no-cache");
			out.write("\r\n\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
			out.write("\r\n\r\n");

	// Without a CommandContext the page writes a message and returns; the finally block still
	// releases the page context.
	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	if (cmdContext == null)
	{
		out.println("CommandContext is null");
		return;
	}

	String langId = cmdContext.getLanguageId().toString();
	Integer storeId = cmdContext.getStoreId();
	Locale jLocale = cmdContext.getLocale();
	cmdContext.getUserId();
	StoreEntityDataBean storeBean = new StoreEntityDataBean();
	storeBean.setDataBeanKeyStoreEntityId(storeId.toString());
	DataBeanManager.activate(storeBean, request);
	String sStoreId = storeBean.getMemberId().toString();
	String storeName = storeBean.getIdentifier().toString();
	// Looks up the contract resource table for the request locale; the title, prompt and
	// blank-option text are read from it.
	Hashtable contractResources = (Hashtable)ResourceDirectory.lookup("contract.contractRB", jLocale);
	if ( contractResources == null ) {
		out.println( "Contracts resources bundle is null" );
	}
	boolean isNewContract = false;
	boolean isNewAccount = false;
	String comment = null;
	String contractId = null;
	String accountId = null;

	try{
		// Any exception from the property lookup is swallowed, leaving the id null and the flag
		// false; an empty value such as "accountId=" also leaves the flag false.
		contractId = cmdContext.getRequestProperties().getString("contractId");

		if (contractId != null && contractId.length() > 0)
		{
			isNewContract = true;
		}

	}catch (Exception e) {}

	try{
		accountId = cmdContext.getRequestProperties().getString("accountId");

		if (accountId != null && accountId.length() > 0)
		{
			isNewAccount = true;
		}

	}catch (Exception e) {}
	out.write("\r\n\r\n\r\n");
	out.write("\r\n\r\n");

	AddressListDataBean addressList = new AddressListDataBean();

	AddressDataBean[] addresses = null;

	int count = 0;
	Long accountHolderId = null;
	try
	{
		// new Long throws when accountId is null or not numeric; the empty catch then leaves
		// accountHolderId null and count 0, so the select holds only the blank option and the
		// script receives the text "null".
		AccountDataBean account = new AccountDataBean(new Long(accountId), new Integer(langId));
		DataBeanManager.activate(account,request);
		accountHolderId = new Long(account.getCustomerId());
		addressList.setMemberId(accountHolderId);
		DataBeanManager.activate(addressList, request);
		addresses = addressList.getAddressList();
		if (addresses != null){
			count = addresses.length;
		}
	}catch (Exception e){}

	out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
	{
      out.print("");
	}
	out.write("\r\n<LINK rel=\"stylesheet\" href=\"");
	out.print(UIUtil.getCSSFile(jLocale));
	out.write("\" type=\"text/css\">\r\n<TITLE>");
	out.print(contractResources.get("contractPaymentFormAddressSelectionPanelTitle"));
	out.write("</TITLE>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/NumberFormat.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/FieldEntryUtil.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Vector.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/ConvertToXML.js\"></SCRIPT>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/Contract.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/Payment.js\"></SCRIPT>\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\nvar fAccountHolderMemberId = \"");
	// Embeds the account holder member id as a JavaScript string for the client scripts.
	out.print(accountHolderId);
	out.write("\";\r\nfunction showBlank(flag)\r\n{\r\n  if (flag)\r\n  {\r\n    addressDIV.style.display = \"none\";\r\n    if (defined(parent.addressDetailBody.showBlankLoadingDetail))\r\n\t  {\r\n      parent.addressDetailBody.showBlankLoadingDetail(\"Blank\");\r\n    }\r\n  }\r\n  else\r\n  {\r\n    addressDIV.style.display = \"block\";\r\n    if (defined(parent.addressDetailBody.showBlankLoadingDetail))\r\n    {\r\n      parent.addressDetailBody.showBlankLoadingDetail(\"Detail\");\r\n    }\r\n  }\r\n}\r\n  \r\nfunction onload()\r\n{\r\n  var changeRow=top.getData(\"changeRow\",1);\r\n  if (changeRow!=null)\r\n  {\r\n    var addressName = changeRow.addressName;\r\n    if (addressName != null && addressName!=\"\")\r\n    {\r\n      for (var i=0; i < ");
	// This count still includes addresses filtered out below; the +1 in the emitted loop covers
	// the blank option at index 0.
	out.print(count);
	out.write("+1; i++)\r\n      {\r\n        if (document.addressForm.paymentAddress.options[i].text==addressName)\r\n        {\r\n          document.addressForm.paymentAddress.options[i].selected=true;\r\n          return;\r\n        }\r\n      }\r\n    }\r\n  }\r\n}\r\n  \r\n-->\r\n</script>\r\n\r\n</HEAD>\r\n\r\n<BODY class=\"content\" onLoad=\"onload();\">\r\n\r\n<div id=\"addressDIV\" style=\"display: none\">\r\n<form name=\"addressForm\">\r\n<p>");
	out.print(contractResources.get("contractPaymentAddressPrompt"));
	// Every selection change notifies the parent frame; the blank first option carries an empty
	// value.
	out.write("<br>\r\n<select name=\"paymentAddress\"  onChange=\"parent.AddressFormDetailChange();\">\r\n  <option value=\"\">");
	out.print(contractResources.get("contractPaymentFormAddressSelectionPanelNoAddress"));
	out.write("</option>\r\n\t");

	// addresses with a negative id are left out of the list
	int noAddressFilterCount = 0;
	// Example: ids 10, -1 and 12 give options for 10 and 12, noAddressFilterCount 1 and a final
	// count of 2.
	for (int i = 0; i < count; i++)
	{
		if (new Long(addresses[i].getAddressId()).longValue() >= 0)
		{
			AddressDataBean address = (AddressDataBean)addresses[i];

			out.write("\r\n\t    \t<option value=\"");
			// The address id goes into the value attribute as is, while the nickname is escaped
			// because it is free text.
			out.print(address.getAddressId());
			out.write('"');
			out.write('>');
			out.print(escapeHtml(address.getNickName()));
			out.write("</option>\r\n\t");

		}
		else
		{
			noAddressFilterCount++;
		}
	}

	// After this, count equals the number of address options written, not counting the blank one.
	count = count - noAddressFilterCount;

	// The closing script calls AddressFormDetailChange once the select exists, so the parent frame
	// can read the initial selection.
	out.write("\r\n</select>\r\n\r\n</form>\r\n</div>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nparent.AddressFormDetailChange();\r\n</SCRIPT>\r\n</BODY>\r\n\r\n</HTML>\r\n");
		} catch (Throwable t) {
			// Discards unflushed page output so the error handling does not append to a
			// half-written page.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		} finally {
			// Releases any tag handlers left on the stack, even after an exception.
			while (!session_genIds.empty()) {
				((Tag)session_genIds.pop()).release();
			}
			// Returns the page context to the factory; the null check covers failures before the
			// factory was obtained.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
