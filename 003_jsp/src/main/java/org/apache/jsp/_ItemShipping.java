/*
 * Renders an item's shipping page. It reads the store and item from the request and asks
 * CalculationCodeSBBean for all, selected and available calculation codes. It then writes HTML and
 * inline JavaScript that show those codes in two multi-select lists, with add and remove buttons
 * between them. The page scripts keep their state in a Shipping object stored in the parent frame
 * under the key "shipping". That object is built from the server counts on the first load and read
 * back from the parent on later loads. Failures inside the page body go to ExceptionHandler, and
 * any other failure goes to the page context.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.catalog.beans.CalculationCodeSBBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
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

public class _ItemShipping extends HttpJspBase {


    static final String fHeader = "";

  /**
   * The flag is static, so initialization runs once per class and not once per request. It is
   * tested again inside the synchronized block so that two concurrent first requests cannot both
   * run it.
   */
  private static boolean _jspx_inited = false;
  public final void _jspx_init() throws JspException {
  }

  private static String jsString(String s) {
    if (s == null) return s;
    StringBuffer sb = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // The escaped set covers the two quote characters, the backslash, the HTML markup characters
      // <, > and &, control characters below 0x20, and U+2028 and U+2029, which JavaScript treats
      // as line terminators.
      if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&'
          || c < 0x20 || c == 0x2028 || c == 0x2029) {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int k = hex.length(); k < 4; k++) sb.append('0');
        sb.append(hex);
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
                throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    Stack stack = new Stack();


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
      // The page context is requested with no error page URL, no session, an 8192-byte buffer and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("<?xml version=\"1.0\"?>\r\n");
      out.write("<html>\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");

  response.setContentType("text/html;charset=UTF-8");

      out.write("\r\n\r\n");
 // These three headers, including an Expires date of 0 (the epoch), tell browsers and proxies not
 // to cache the page. This way the lists always reflect the current codes.
 response.setHeader("Pragma", "No-cache"); 
      out.write("\r\n");
 response.setDateHeader("Expires", 0); 
      out.write("\r\n");
 response.setHeader("Cache-Control", "no-cache"); 
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("    \r\n");


  Locale jLocale = null;
  // The request must carry a CommandContext attribute. Without one, getLocale throws a
  // NullPointerException. That call sits outside the inner try, so the exception reaches the outer
  // Throwable handler rather than ExceptionHandler.
  CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
  jLocale = cmdContext.getLocale();
  // bnRB holds the localized labels for this page, looked up by key below, such as ShippingTitle,
  // noshipping and buttonAdd.
  Hashtable bnRB = (Hashtable)ResourceDirectory.lookup("catalog.ItemNLS", jLocale);
  
      out.write("\r\n \r\n");
     
try{
//couple of common parameter
	String langId = request.getParameter("langId");
	String storeId = request.getParameter("storeId");
	String _item_ = request.getParameter("itemrfnbr");

	String orderId = null;

	// The bean is loaded for the store and the item given by the itemrfnbr request parameter.
	CalculationCodeSBBean calcCode = new CalculationCodeSBBean(storeId, _item_, "-2");

	// Each group comes as a count plus parallel id and name arrays. The loops below index these
	// arrays from 0 up to the count, so each array must hold at least that many entries.
	int countAllCodes = calcCode.getAllSize();
	String all_code_id[] = calcCode.getAllCode_id();
	String all_code_name[] = calcCode.getAllCode_name();
	
	int countSelectedCodes = calcCode.getSelectedSize();
	String code_id[] = calcCode.getSelectedCode_id();
	String code_name[] = calcCode.getSelectedCode_name();

	int countAvailableCodes = calcCode.getAvailableSize();
	String code_id2[] = calcCode.getAvailableCode_id();
	String code_name2[] = calcCode.getAvailableCode_name();

	// Both lists get the same visible height: at least 10 rows, or the total number of codes if
	// that is larger. With 14 codes the size is 14, and with 3 codes it stays 10.
	int select_size = 10;

	if (select_size < countAllCodes) {
		select_size = countAllCodes;
	}

      out.write("\r\n \r\n<head>\r\n\r\n");
      out.write("<META name=\"GENERATOR\" content=\"IBM WebSphere Page Designer V3.0.2 for Windows\">\r\n<TITLE>");
      out.print( UIUtil.toHTML( (String) bnRB.get("ShippingTitle")) );
      out.write("</TITLE>\r\n");
      out.write("<link rel=stylesheet href=\"");
      out.print( UIUtil.getCSSFile(jLocale) );
      out.write("\" type=\"text/css\">\r\n \r\n    \r\n<style type='text/css'>\r\n.selectWidth {width: 250px;}\r\n</style>\r\n\r\n<script LANGUAGE=\"JavaScript1.2\" SRC=\"/wcs/javascript/tools/common/SwapList.js\"></script>\r\n<SCRIPT LANGUAGE=\"JavaScript1.2\" SRC=\"/wcs/javascript/tools/common/ExitValidate.js\"></SCRIPT>\r\n\r\n<SCRIPT>\r\nfunction ShippingData() {\r\n    \r\n    this.availableSize = null;\r\n    this.selectedSize = null;\r\n    this.defaultSize = null;\r\n    this.default_shipping = new Object();\r\n    this.available_shipping = new Object();\r\n    this.selected_shipping = new Object();\r\n     \r\n}  \r\n\r\nShipping.ID = \"shipping\";\r\n\r\nfunction Shipping() {\r\n\r\n    this.data = new ShippingData();\r\n    this.id = Shipping.ID;\r\n    this.formref = null;\r\n\r\n}    \r\n \r\nfunction ShippingInfo(id, name) {\r\n\r\n    this.id = id;\r\n    this.name = name;\r\n\r\n}\r\n \r\n \r\nfunction load() {\r\n    \r\n    ");

      // The body of the emitted load() exists only when there are codes, because it reads the two
      // select elements. Those elements are rendered only in that case.
      if (countAllCodes != 0) {
      // load() rebuilds the shipping data from the options currently in the two lists. It maps
      // each option's name back to an id with getShippingId, and it carries the default set over
      // from the existing data unchanged.
      out.write("\r\n    \tvar len1 = this.formref.availableshipping.length;\r\n    \tvar len2 = this.formref.selectedshipping.length;\r\n    \r\n        var m = this.formref.availableshipping;\r\n        var n = this.formref.selectedshipping;\r\n       \r\n        newSTData = new ShippingData(); \r\n        \r\n        newSTInfo1 = new Array();\r\n        newSTInfo2 = new Array();\r\n       \r\n        for(i = 0; i < len1; i++) { \r\n\t    \r\n\t    newSTInfo1[i] = new ShippingInfo(getShippingId(m.options[i].value), m.options[i].value);\r\n\t    newSTData.available_shipping[\"st\" + i] = newSTInfo1[i];\r\n\t     \r\n\t}\r\n\t\r\n        for(j = 0; j < len2; j++) { \r\n\t\r\n\t    newSTInfo2[j] = new ShippingInfo(getShippingId(n.options[j].value), n.options[j].value);\r\n\t    newSTData.selected_shipping[\"st\" + j] = newSTInfo2[j];\r\n\t}\r\n\t\r\n\tnewSTData.availableSize = len1;\r\n\tnewSTData.selectedSize = len2;\r\n\tnewSTData.defaultSize = this.data.defaultSize;\r\n        newSTData.default_shipping = this.data.default_shipping;\r\n        this.data = newSTData;\r\n         \r\n    ");
      } 
      out.write("\r\n}\r\n\r\nfunction getShippingId(name) {\r\n\r\n   ");
      // getShippingId is emitted as one name comparison per code. A name that matches none of them
      // falls through and returns undefined. Names are escaped with jsString, while ids are
      // printed as they are.
      for(int i=0;i<countAllCodes;i++){
      out.write("\r\n       if (name == \"");
      out.print( jsString(all_code_name[i]));
      out.write("\")\r\n           return ");
      out.print( all_code_id[i]);
      out.write(";\r\n   ");
  }
      // In the emitted display(), allsize is the sum of the two sizes, so the first branch is
      // taken whenever availablesize is 0. In that branch the selected list is filled with every
      // code from the server, not from the stored data.
      out.write("\r\n\r\n}\r\n\r\nfunction display() {  \r\n    \r\n    var availablesize = this.data.availableSize;\r\n    var selectedsize = this.data.selectedSize;\r\n    var allsize = availablesize + selectedsize;\r\n     \r\n    if ( availablesize == 0 && selectedsize == allsize) {\r\n        ");
      for(int i=0;i<countAllCodes;i++){
      out.write("\r\n            this.formref.selectedshipping.options[");
      out.print( i);
      out.write("] = new Option(\"");
      out.print( jsString(all_code_name[i]));
      out.write("\",\r\n            \t\t\t\t\t\t\t \"");
      out.print( jsString(all_code_name[i]));
      out.write("\",\r\n            \t\t\t\t\t\t\t false,\r\n            \t\t\t\t\t\t\t false);\r\n            this.formref.selectedshipping.options[");
      out.print( i);
      out.write("].selected = false;\r\n        ");
  }
      // savePanelData lets the parent frame collect the panel's current state: it reloads from the
      // form and stores the result with parent.put. It does nothing until initForm has set st.
      out.write("\r\n         \r\n    } else {\r\n            \r\n    \tfor (i = 0; i < availablesize; i++) {\r\n            this.formref.availableshipping.options[i] = new Option(this.data.available_shipping[\"st\" + i].name,\r\n        \t  \t\t  \t\t\t         this.data.available_shipping[\"st\" + i].name,\r\n        \t\t\t\t\t\t\t false,\r\n                                \t                         false);\r\n            this.formref.availableshipping.options[i].selected = false;\r\n    \t}\r\n    \t \r\n    \tfor (i = 0; i < selectedsize; i++) { \r\n            this.formref.selectedshipping.options[i] = new Option(this.data.selected_shipping[\"st\" + i].name,\r\n        \t\t\t\t\t\t       this.data.selected_shipping[\"st\" + i].name,\r\n        \t\t\t\t\t\t       false,\r\n        \t\t\t\t\t\t       false);\r\n            this.formref.selectedshipping.options[i].selected = false;\r\n        }\r\n    }\r\n   \r\n}\r\n\r\nfunction getData() {\r\n\r\n    return this.data;\r\n    \r\n}\r\n\r\n\r\nShipping.prototype.load = load;\r\nShipping.prototype.display = display;\r\nShipping.prototype.getData = getData;\r\n\r\nvar st = null;\r\n\r\nfunction savePanelData() {\r\n\r\n   if (st != null) {\r\n   \r\n       st.formref = document.shipping;\r\n       st.load();\r\n       parent.put(Shipping.ID, st.getData());\r\n   \r\n   }\r\n}\r\n\r\n\r\nfunction initForm() {\r\n\r\n    st = parent.get(Shipping.ID);\r\n    \r\n    if (st == null) {\r\n \r\n        st = new Shipping();\r\n         \r\n        stData = new ShippingData(); \r\n       \r\n        stData.availableSize = ");
      // On a first visit, initForm seeds the script data from the server counts. defaultSize is
      // set to the selected count, so the defaults start as the initially selected codes.
      out.print( countAvailableCodes);
      out.write(";\r\n        stData.selectedSize = ");
      out.print( countSelectedCodes);
      out.write(";\r\n        stData.defaultSize = ");
      out.print( countSelectedCodes);
      out.write("; \r\n         \r\n        stInfo1 = new Array();\r\n        stInfo2 = new Array();\r\n                 \r\n\t");
     // Each available code becomes a ShippingInfo, keyed "st0", "st1" and so on in
     // available_shipping. For example, the third code is stored under "st2".
     for (int i = 0; i < countAvailableCodes; i++) { 
      out.write("\r\n\t\r\n\t    stInfo1[");
      out.print( i );
      out.write("] = new ShippingInfo(\"");
      out.print( jsString(code_id2[i]) );
      out.write("\", \"");
      out.print( jsString(code_name2[i]) );
      out.write("\");\r\n\t    stData.available_shipping[\"st");
      out.print( i );
      out.write("\"] = stInfo1[");
      out.print( i );
      out.write("];\r\n\t    \r\n\t");
     } 
      out.write("\r\n\t\r\n        ");
     // Each selected code is stored under the same "st" + index key in both selected_shipping and
     // default_shipping. This keeps the original selection alongside any later edits.
     for (int i = 0; i < countSelectedCodes; i++) { 
      out.write("\r\n\t\r\n\t    stInfo2[");
      out.print( i );
      out.write("] = new ShippingInfo(\"");
      out.print( jsString(code_id[i]) );
      out.write("\", \"");
      out.print( jsString(code_name[i]) );
      out.write("\");\r\n\t    stData.selected_shipping[\"st");
      out.print( i );
      out.write("\"] = stInfo2[");
      out.print( i );
      out.write("];\r\n\t    stData.default_shipping[\"st");
      out.print( i );
      out.write("\"] = stInfo2[");
      out.print( i );
      out.write("];\r\n\t");
     } 
      // When the parent already holds data, that data is wrapped in a new Shipping object instead
      // of being rebuilt. Edits therefore survive a reload of this frame.
      out.write("\r\n\t \t \r\n        st.data = stData;\r\n        \r\n    } else {\r\n     \r\n        st = new Shipping();\r\n        st.data = parent.get(Shipping.ID);\r\n        \r\n    }\r\n    st.formref = document.shipping;\r\n    st.display();\r\n    \r\n    ");
 // initializeSloshBuckets is called only when codes exist, matching the condition under which the
 // lists and buttons are rendered.
 if (countAllCodes != 0) { 
      out.write("\r\n        initializeSloshBuckets(document.shipping.availableshipping, document.shipping.addButton, document.shipping.selectedshipping, document.shipping.removeButton);\r\n    ");
 } 
      // parent.setContentFrameLoaded(true) is the last step of initForm, so the parent sees the
      // panel as loaded only after the lists are filled.
      out.write("\r\n    \r\n    parent.setContentFrameLoaded(true);\r\n}    \r\n \r\nfunction addToSelectedShipping(allst) {\r\n\r\n    move(document.shipping.availableshipping, document.shipping.selectedshipping);\r\n    updateSloshBuckets(document.shipping.availableshipping, document.shipping.addButton, document.shipping.selectedshipping, document.shipping.removeButton);        \r\n}\r\n\r\nfunction removeFromSelectedShipping() {      \r\n   move(document.shipping.selectedshipping, document.shipping.availableshipping);\r\n   updateSloshBuckets(document.shipping.selectedshipping, document.shipping.removeButton, document.shipping.availableshipping, document.shipping.addButton);\r\n}\r\n\r\n\r\n\r\n\r\n\r\n</SCRIPT>\r\n \r\n</HEAD>\r\n\r\n");
      out.write("<BODY onload=\"initForm()\" class=\"content\">\r\n  \r\n  ");
      out.write("<H1>");
      out.print( UIUtil.toHTML( (String) bnRB.get("ShippingTitle")) );
      out.write("</H1>\r\n  ");
      out.write("<FORM NAME='shipping'>\r\n  ");
 // With no codes, the localized noshipping message replaces the whole table. The page then has no
 // lists or buttons for the scripts to touch.
 if (countAllCodes == 0) { 
      out.write("\r\n    ");
      out.print( bnRB.get("noshipping") );
      out.write("\r\n  ");
 } else { 
      out.write("\r\n    <TABLE BORDER='0'>     \r\n    <TH colspan=\"3\"></TH>   \r\n      <TR>\r\n        <TD>");
      out.print( UIUtil.toHTML( (String) bnRB.get("selectedShipping")) );
      out.write("</TD>\r\n\t<TD WIDTH='20'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</TD>\r\n\t<TD>");
      out.print( UIUtil.toHTML( (String) bnRB.get("availableShipping")) );
      // The onchange handlers keep the add and remove buttons in step with what is selected in
      // each list.
      out.write("</TD>\r\n      </TR>\r\n\r\n\t  <!-- all shipping -->\r\n       <TR>\r\n        <TD>\r\n           <SELECT NAME='selectedshipping' CLASS='selectWidth' MULTIPLE SIZE='");
      out.print( select_size);
      out.write("' onchange=\"updateSloshBuckets(this, document.shipping.removeButton, document.shipping.availableshipping, document.shipping.addButton)\">\r\n      \t   </SELECT>\r\n\t</TD>\r\n\t<TD WIDTH='20' VALIGN='TOP'><BR>\r\n\t     <INPUT TYPE='button' NAME='addButton' VALUE='");
      out.print( UIUtil.toHTML( (String) bnRB.get("buttonAdd")) );
      out.write("' onClick=\"addToSelectedShipping('");
      out.print( UIUtil.toHTML( (String) bnRB.get("allshipping")) );
      out.write("')\"><BR>     \r\n\t    <INPUT TYPE='button' NAME='removeButton' VALUE='");
      out.print( UIUtil.toHTML( (String) bnRB.get("buttonRemove")) );
      out.write("' onClick=\"removeFromSelectedShipping()\">\r\n\t</TD>\r\n\t<TD>\r\n      \t   <SELECT NAME='availableshipping' CLASS='selectWidth' MULTIPLE SIZE='");
      out.print( select_size);
      out.write("' onchange=\"updateSloshBuckets(this, document.shipping.addButton, document.shipping.selectedshipping, document.shipping.removeButton)\">\r\n\t\t\t     <!-- all available shipping groups for merchant -->\r\n\t   </SELECT>\r\n\t</TD>\r\n       </TR>\r\n\r\n   </TABLE> \r\n   ");
 } 
      out.write("\r\n ");
      out.write("</FORM>  \r\n \r\n");
 } catch (Exception e){ ExceptionHandler.displayJspException(request, response, e); } 
      // The closing BODY and HTML tags are written even when the inner catch has handled a failure
      // in the page body.
      out.write("\r\n");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Any buffered, unflushed partial output is discarded before the page context handles the
      // error.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!stack.empty()) {
        ((Tag) stack.pop()).release();
      }
      // The page context is handed back to the factory whether or not the request succeeded.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
