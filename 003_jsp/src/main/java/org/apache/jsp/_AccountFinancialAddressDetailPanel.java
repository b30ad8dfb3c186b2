/*
 * Renders an HTML panel that shows the details of one address, with text taken from the contract
 * resource bundle. _jspService reads the command context from the request and activates a store
 * bean with it. It then loads an address bean from the AddressId request property and prints the
 * HTML-escaped fields in an order that depends on the locale. Both panel divs start hidden, and
 * the onLoad script reveals the detail div. Any Throwable is passed to the page context's error
 * handling, and the finally block releases the page context on every path.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.datatype.TypedProperty;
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
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

public class _AccountFinancialAddressDetailPanel extends HttpJspBase {

  /**
   * Printed into the HEAD at the compressedHeader point; being empty, it adds nothing to the
   * output.
   */
  static final String fHeader = "";

  /**
   * Static flag that _jspService checks twice, before and inside a lock on this instance, so that
   * _jspx_init runs before the flag is set.
   */
  private static boolean _jspx_inited = false;
  /**
   * Empty body, so the first request only sets the flag.
   */
  public final void _jspx_init() throws JspException {
  }

  /**
   * Escapes the five HTML-special characters so bean values can be written into markup. For
   * example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Null input returns null, and the buffer
   * grows past the initial length as entities are added.
   */
  private static String encodeHtml(String s) {
    if (s == null) return null;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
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

public void _jspService(HttpServletRequest request,HttpServletResponse response)
        throws IOException, ServletException {
PageContext pageContext = null;
JspFactory _jspxFactory = null;
Object page = null;
JspWriter out = null;
_AccountFinancialAddressDetailPanel _jspx_page = this;
JspWriter _jspx_out = null;
HttpSession session = null;
// The finally block pops and releases whatever tags remain on this stack, whether the page ends
// normally or by exception.
Stack _jspx_tagstack = new Stack();

    try {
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
        // Per the JspFactory contract: no error page URL, no session (so session stays null), an
        // 8192-byte buffer and autoflush on.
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
      // Replaces the ISO-8859-1 content type set earlier; the earlier writes are still only in the
      // 8192-byte buffer, so the response is not yet committed and UTF-8 takes effect.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");

// Together with the Expires and Cache-Control headers below, this asks browsers and proxies not to
// cache the panel; Expires 0 is the epoch, so the page counts as already expired.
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
      // With no CommandContext attribute, only a plain message is written and the method returns;
      // the finally block still releases the page context.
      CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
      
      if (commandContext == null) {
        out.println("CommandContext is null");
        return;
      } 
      String userSelLang =  commandContext.getLanguageId().toString();
      Integer storeId = commandContext.getStoreId();
      Locale jLocale = commandContext.getLocale();
      commandContext.getUserId();
      StoreEntityDataBean storeAB = new StoreEntityDataBean();
      
      // The bean is keyed by the store id string and must be activated against the request before
      // its member id and identifier can be read.
      storeAB.setDataBeanKeyStoreEntityId(storeId.toString());
      DataBeanManager.activate(storeAB,request);
      String memberId = storeAB.getMemberId().toString();
    
    
      String storeIdentifier = storeAB.getIdentifier().toString();
   
       // Resource bundle
      Hashtable resourceBundle = (Hashtable)ResourceDirectory.lookup("contract.contractRB", jLocale);
      // When the lookup returns null, only a notice is printed and rendering carries on.
      if ( resourceBundle == null ) 
        out.println("Contracts resources bundle is null");
      String contractId;
      int resultSetSize = 0;
      int spendAmountAttainmentCounter = 0;
      String billingAtt = null;
      String shipAtt = null;
      boolean isTransParty = false;
    
      // isTransParty becomes true when either contractId or accountId is non-empty; any exception
      // from reading a property is ignored, so a missing property leaves the default of false.
      try {
        contractId = commandContext.getRequestProperties().getString("contractId");
        if ( contractId != null && contractId.length() > 0 )
          isTransParty = true;
      } catch (Exception ex) {
      }
    
      String accountId;
      try {
        accountId = commandContext.getRequestProperties().getString("accountId");
        if ( accountId != null && accountId.length() > 0 )
          isTransParty = true;
      } catch (Exception ex) {
      }
    
      
      out.write("\r\n\r\n\r\n");

      out.write("\r\n\r\n");
      
      
// setup the screen
String addressId = "";
// AddressId comes from the RequestProperties attribute, not from the command context; if that
// attribute is absent or the read throws, addressId stays empty and no address table is rendered.
try {
  TypedProperty tp = (TypedProperty)request.getAttribute("RequestProperties");
  if ( tp != null ) {
    addressId = (String)tp.getString("AddressId");
  }
} catch (Exception ex) { }

AddressDataBean address1 = new AddressDataBean();
// Failures while populating are swallowed, so the bean keeps whatever values it had before
// populate was called.
if (!"".equals(addressId)) {
        try {
          address1.setAddressId(addressId);
          address1.setCommandContext(commandContext);
          address1.populate();
         } catch (Exception ex) {}
}
      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n");
      //  fw:compressedHeader
      out.print(fHeader);
      out.write("\r\n<LINK rel=\"stylesheet\" href=\"");
      out.print( UIUtil.getCSSFile(jLocale) );
      // On load, showLoadingMsg(false) hides the loading div, shows the detail div, turns off the
      // top window's progress indicator and, if the grandparent frame defines
      // setContentFrameLoaded, marks the content frame as loaded.
      out.write("\" type=\"text/css\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n\r\nfunction showLoadingMsg(flag)\r\n{\r\n  if (flag == true)\r\n  {\r\n    if (parent.parent.setContentFrameLoaded)\r\n    {\r\n      parent.parent.setContentFrameLoaded(false);\r\n    }\r\n  \ttop.showProgressIndicator(true);\r\n  \tAddressDetailDiv.style.display = \"none\";\r\n  \tLoadingMsgDiv.style.display = \"block\";\r\n  }\r\n  else\r\n  {\r\n    if (parent.parent.setContentFrameLoaded)\r\n    {\r\n      parent.parent.setContentFrameLoaded(true);\r\n    }\r\n    top.showProgressIndicator(false);\r\n  \tLoadingMsgDiv.style.display = \"none\";\r\n  \tAddressDetailDiv.style.display = \"block\";\r\n  }\r\n}\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY class=\"content\" onLoad=\"showLoadingMsg(false);\">\r\n\r\n<DIV id=\"LoadingMsgDiv\" style=\"display: none\">\r\n  ");
      out.print(resourceBundle.get("generalLoadingMessage"));
      out.write("\r\n</DIV>\r\n\r\n<DIV id=\"AddressDetailDiv\" style=\"display: none; margin-left: 25\">\r\n");

  // The table is written only for a non-empty addressId; otherwise the detail div is left empty.
  if (!"".equals(addressId)) {

      out.write("\r\n<TABLE BORDER=0>\r\n<TR>\r\n<TD VALIGN=TOP ALIGN=LEFT>\r\n");
      out.print(resourceBundle.get("accountAddressDetailPrompt"));
      out.write("\r\n</TD>\r\n</TR>\r\n<TR>\r\n<TD VALIGN=TOP ALIGN=LEFT>\r\n");
   // A first address line of "-" skips all address lines, though the prompt row and the table are
   // still written.
   if (!address1.getAddress1().equals("-")) {
      // Every field is escaped before printing, and escaping keeps null as null.
      String addr1 = encodeHtml(address1.getAddress1());
      String addr2 = encodeHtml(address1.getAddress2());
      String addr3 = encodeHtml(address1.getAddress3());
      String address_city = encodeHtml(address1.getCity());
      String address_state = encodeHtml(address1.getState());
      String address_country = encodeHtml(address1.getCountry());
      String address_zip = encodeHtml(address1.getZipCode());

        String temp1 = addr2;
        if (temp1 == null) { temp1 = ""; }
        addr2 = temp1;

        String temp2 = addr3;
        if (temp2 == null) { temp2 = ""; }
        addr3 = temp2;

        String temp3 = address_state;
        if (temp3 == null) { temp3 = ""; }
        address_state = temp3;


  
      out.write("\r\n\r\n\t\t");

        // The match is on the exact locale string, so "ja_JP" takes this branch but a bare "ja"
        // falls to the default layout; this layout runs from the largest unit to the smallest:
        // country and zip, then state and city, then the street lines.
        if(jLocale.toString().equals("ja_JP") || jLocale.toString().equals("ko_KR") || jLocale.toString().equals("zh_CN") || jLocale.toString().equals("zh_TW") ) {
      
      out.write("\r\n\r\n\t\t\t");
      out.print(address_country);
      out.write("&nbsp;");
      out.print(address_zip);
      out.write("<BR>\r\n\t\t\t");
      out.print(address_state);
      out.write("&nbsp;");
      out.print(address_city);
      out.write("<BR>\r\n\t\t\t");
      out.print(addr1);
      out.write("&nbsp;");
      out.print(addr2);
      out.write("&nbsp;");
      out.print(addr3);
      out.write("<br>\r\n\t\t\t\r\n\t\t");

        } else if(jLocale.toString().equals("fr_FR") || jLocale.toString().equals("de_DE") ) {
      
      // French and German layout: street lines, then zip and city, then the state (German only),
      // then the country.
      out.write("\r\n\t     \r\n\t\t\t");
      out.print(addr1);
      out.write("&nbsp;");
      out.print(addr2);
      out.write("&nbsp;");
      out.print(addr3);
      out.write("<br>\r\n\t\t\t");
      out.print(address_zip);
      out.write("&nbsp;");
      out.print(address_city);
      out.write("<BR>\r\n\t\t\t");

                   	// The state line appears only for de_DE; fr_FR goes straight from city to
                   	// country.
                   	if (jLocale.toString().equals("de_DE")) {
                   
      out.write("\r\n\t\t\t\t");
      out.print(address_state);
      out.write("<BR>\r\n\t\t\t");
   } 
      out.write("\r\n\t\t\t");
      out.print(address_country);
      out.write("&nbsp;<br>\r\n\t\t");

                } else {
      
      // Default layout for any other locale, for example en_US: street lines, then city, state and
      // zip on one line, then the country.
      out.write("\r\n\t\t\t\r\n\t\t\t");
      out.print(addr1);
      out.write("&nbsp;");
      out.print(addr2);
      out.write("&nbsp;");
      out.print(addr3);
      out.write("<br>\r\n\t\t\t");
      out.print(address_city);
      out.write("&nbsp;");
      out.print(address_state);
      out.write("&nbsp;");
      out.print(address_zip);
      out.write(" <BR>\r\n\t\t\t");
      out.print(address_country);
      out.write("&nbsp;<br>\r\n\t\t");

                }
      
      out.write("\r\n\t\t\r\n");
      } 
      // Closes the prompt table; it sits inside the addressId check, so the table is opened and
      // closed together.
      out.write("\r\n\r\n</TD>\r\n</TR>\r\n</TABLE>\r\n");
  }
      out.write("\r\n</DIV>\r\n</BODY>\r\n\r\n</HTML>\r\n");

    } catch ( Throwable t ) {
      // Buffered page output is thrown away before the error is handled so that a half-written
      // page does not reach the client; the check skips writers with no buffer.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // pageContext is null only if the failure came before it was obtained, and in that case the
      // Throwable is not reported.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!_jspx_tagstack.empty())
        ((Tag)_jspx_tagstack.pop()).release();
      // Returns the page context to the factory; the guard covers failures that happen before the
      // factory was fetched.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
