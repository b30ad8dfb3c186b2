/*
 * Renders an HTML dialog panel for editing one attribute's description, type and encryption flag.
 * The single service method gets locale and language from the request's CommandContext. It reads
 * the store's member id, the attribute row and its description in that language through access and
 * data beans. It then writes a page whose script fills the form on load, checks the description,
 * and on save hands the values to the parent frame through parent.put. The type drop-down is built
 * by enumerating the attribute types that findAll returns.
 */
package org.apache.jsp;

import com.ibm.commerce.catalog.objects.AttributeTypeAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utf.beans.PAttributeDataBean;
import com.ibm.commerce.utf.beans.PAttributeDescDataBean;
import com.ibm.commerce.utf.helper.UTFOtherConstants;
import com.ibm.commerce.utf.objects.PAttributeAccessBean;
import com.ibm.commerce.utf.objects.PAttributeDescAccessBean;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

public class _utf_5F_pAttribute_5F_change_5F_dialog extends HttpJspBase {


   static final java.lang.String  fHeader = "";

     /**
      * Set once _jspx_init has run, so later requests skip the synchronized block in _jspService.
      */
     private static boolean _jspx_inited;

    public final void _jspx_init() throws JspException {
    }

    /**
     * Writes the whole page in one pass; any Throwable is handed to the page context's error
     * handling after the buffered output is cleared.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	JspWriter out = null;
	Object page = this;
	


	// Tag handlers left on this stack are popped and released in the finally block.
	Stack _jspx_iState = new Stack();

	try {
	    // Double-checked test: the flag is re-read inside the lock, so only one thread runs
	    // _jspx_init while the flag is still false.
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
	    // Page context with no session, an 8192-byte buffer and autoflush on; the buffer lets the
	    // later header calls still take effect.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
	    pageContext.getServletContext();
	    pageContext.getServletConfig();
	    out = pageContext.getOut();

   // general declarations
   Locale jLocale = null;
   Hashtable utfNLS  = null;
   // Stays "-1" when no CommandContext is present, and that value is then used for the description
   // lookup and sent back as lang_id.
   String jLanguageId = "-1";
   CommandContext ctx = null;

    out.write("\r\n<!-- ========================================================================\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//* MS \r\n//*-------------------------------------------------------------------\r\n ===========================================================================-->\r\n");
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
    out.write("\r\n");
    out.write("\r\n");
    out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
    out.write("\r\n");
    out.write("\r\n");
    // Replaces the ISO-8859-1 content type set earlier, so the page is served as UTF-8 while the
    // response is still uncommitted.
    response.setContentType("text/html;charset=UTF-8");
    out.write("\r\n\r\n");
    // These three headers stop the browser from caching the dialog, so each load shows the
    // attribute's current stored values.
    response.setHeader("Pragma", "No-cache");
    out.write("\r\n");
    // An Expires value of 0 is the epoch, so the page counts as already expired.
    response.setDateHeader("Expires", 0);
    out.write("\r\n");
    response.setHeader("Cache-Control", "no-cache");
    out.write("\r\n\r\n");
    out.write("\r\n");
    out.write("\r\n\r\n\r\n");


//values needed to populate JSP data, several are obtained from the request object
	String jAttributeId = "";
        String jStoreId = "";
        String jMemberId = "";
	String jAttributeName = "";
        String jAttributeDesc = "";
        String jAttributeType = "";
        String jAttributeEncryp = "";

 // general initialization
   ctx = (CommandContext)request.getAttribute("CommandContext");
   // Without a CommandContext the locale stays null and the language id keeps its "-1" default.
   if(ctx != null) {
     jLocale = ctx.getLocale();
     jLanguageId = ctx.getLanguageId().toString();
   }
   // Resource bundle of display strings; every label and message below is read from it by key.
   utfNLS = (Hashtable)ResourceDirectory.lookup("utf.utfNLS", jLocale);

    out.write("\r\n\r\n");

    // The attribute id is taken as given from the request and used as the key for both data beans.
    jAttributeId = request.getParameter("attr_id");  
    jStoreId = request.getParameter("StoreId");
    // A missing StoreId falls back to "0" before the store lookup.
    if(jStoreId == null){
    	jStoreId = "0";
    }
     
    //retrieve member id of the store for ownerId parameter.
    StoreAccessBean oStore = new StoreAccessBean();
    oStore.setInitKey_storeEntityId( jStoreId );
    oStore.refreshCopyHelper();
    // The store's member id is written into the page and returned as owner_id by savePanelData.
    jMemberId  = oStore.getMemberId();
    
    PAttributeDataBean oPAttributeDataBean = new PAttributeDataBean();
    oPAttributeDataBean.setPAttributeId(jAttributeId);
    // refreshCopyHelper loads the attribute row for the id set just above.
    oPAttributeDataBean.refreshCopyHelper();

    PAttributeDescDataBean oPAttributeDescDataBean = new PAttributeDescDataBean();

    oPAttributeDescDataBean.setPAttributeId(jAttributeId);
    // The description is keyed by attribute and language, so the text shown is the one for the
    // caller's language.
    oPAttributeDescDataBean.setLanguageId(jLanguageId);
    oPAttributeDescDataBean.refreshCopyHelper();


   jAttributeType = oPAttributeDataBean.getAttrTypeId();
   // Name and description are HTML-escaped here, then JavaScript-escaped when embedded; the client
   // script undoes the HTML escaping with parent.UTFConvertFromHTMLToText.
   jAttributeName = UIUtil.toHTML(oPAttributeDataBean.getName());
   jAttributeEncryp = oPAttributeDataBean.getEncryptFlag();
   jAttributeDesc = UIUtil.toHTML(oPAttributeDescDataBean.getShortDesc());


    out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n\r\n\r\n<LINK rel=\"stylesheet\" href=\"");
    out.print( UIUtil.getCSSFile(jLocale) );
    out.write("\" type=\"text/css\">\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nvar msgMandatoryField  = \"");
    out.print( UIUtil.toJavaScript((String)utfNLS.get("msgMandatoryField") ) );
    out.write("\";\r\nvar msgInvalidSize  = \"");
    out.print( UIUtil.toJavaScript((String)utfNLS.get("msgInvalidSize") ) );
    out.write("\";\r\n\r\n\r\nfunction initializeState()\r\n{\r\n  \r\nvar form = document.entryForm;\r\n\r\n  form.attrEntry.value = parent.UTFConvertFromHTMLToText(\"");
    out.print( UIUtil.toJavaScript(jAttributeName) );
    out.write("\");\r\n  form.newEntrydesc.value = parent.UTFConvertFromHTMLToText(\"");
    out.print( UIUtil.toJavaScript(jAttributeDesc) );
    out.write("\");\r\n  form.entype.value = \"");
    // Type id and encryption flag go into the script unescaped.
    out.print(jAttributeType);
    out.write("\";\r\n\r\n  form.encrypt.value = \"");
    out.print(jAttributeEncryp);
    out.write("\";\r\n        if ( form.encrypt.value != ");
    // The constants are printed as bare script literals: the first radio button is checked when
    // the stored flag differs from the no-encryption value, otherwise the second.
    out.print( UTFOtherConstants.EC_NO_ENCRYPTION );
    out.write(" )\r\n           form.encrypt[0].checked = true;\r\n        else    \r\n           form.encrypt[1].checked = true;\r\n\r\n  \r\n  parent.setContentFrameLoaded(true);\r\n}\r\n\r\n\r\nfunction savePanelData() {\r\n\r\n  var form = document.entryForm;\r\n  var ecrypt=\"\";\r\n\r\n  parent.put(\"attrName\", form.attrEntry.value);\r\n  parent.put(\"attrDesc\", form.newEntrydesc.value);  \r\n  \r\n  form.entype.value = form.entype.options[form.entype.selectedIndex].value;\r\n  \r\n  parent.put(\"attrType\", form.entype.value );\r\n  parent.put(\"sequence\", 1 );   \r\n  \r\n  parent.put(\"lang_id\", \"");
    out.print(jLanguageId);
    out.write("\");  \r\n  parent.put(\"owner_id\", \"");
    out.print( jMemberId );
    out.write("\" );\r\n\r\n  if(form.encrypt[0].checked == ");
    out.print(UTFOtherConstants.EC_ENCRYPTION);
    out.write(" )\r\n\tecrypt=");
    out.print(UTFOtherConstants.EC_ENCRYPTION);
    out.write(";\r\n  else    \r\n      ecrypt=");
    out.print(UTFOtherConstants.EC_NO_ENCRYPTION);
    // Validation rejects an empty description and one longer than 254 in UTF-8 length, reprompting
    // with the matching message.
    out.write(";\r\n\r\n  parent.put(\"encryptFlag\", ecrypt);   \r\n  \r\n  // return true;\r\n}\r\n  \r\nfunction validatePanelData() {\r\n\r\n    var form=document.entryForm;\r\n\r\n    if (isInputStringEmpty(form.newEntrydesc.value.toString())){\r\n        reprompt(document.entryForm.newEntrydesc, msgMandatoryField );\r\n        return false;\r\n    }\r\n\t\r\n    if (!isValidUTF8length(form.newEntrydesc.value,254)) {\r\n\t\treprompt(document.entryForm.newEntrydesc, msgInvalidSize );\r\n\t\treturn false;\r\n\t}\r\n    return true;\r\n}\r\n\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY class=content ONLOAD=\"initializeState();\">\r\n<BR><h1>");
    out.print(utfNLS.get("utf_changeAttribue"));
    out.write("</h1>\r\n\r\n\r\n   <FORM Name=\"entryForm\" >   \r\n   <INPUT type=\"hidden\" name=\"selectedIndex\" >\r\n   <INPUT TYPE=\"hidden\" NAME=\"attrEntry\">\r\n\t<TABLE>\r\n\r\n        <TR>\r\n\t      <TD>\r\n\t         <LABEL>");
    out.print(utfNLS.get("name"));
    out.write(" :<I> ");
    // The name is shown read-only in the label; only its hidden field copy is sent back on save.
    out.print( jAttributeName );
    out.write("</I><BR><BR></LABEL>\r\n\t      </TD>\r\n        </TR>\r\n\t<TR>\r\n\t<TD>\r\n\t\t<LABEL>");
    out.print(utfNLS.get("desc"));
    out.write(" ");
    out.print(utfNLS.get("required"));
    out.write("<BR></LABEL>\r\n\t \t<LABEL><TEXTAREA NAME=\"newEntrydesc\" COLS=50 ROWS=4 WRAP=VIRTUAL></TEXTAREA></LABEL>\r\n\t</TD>\r\n\t</TR>\r\n\t\r\n        <TR>\r\n\t      <TD>\r\n   \t\t<LABEL>");
    out.print(utfNLS.get("utf_entryType"));
    out.write("<BR></LABEL>\r\n    \t\t<LABEL><SELECT NAME=\"entype\"></LABEL>\r\n        \t\r\n");

     AttributeTypeAccessBean attTypeBean = null;
     int tableCount = 0;
     try {
        // Each attribute type becomes one option whose value and visible text are both the type
        // id.
        Enumeration pAttributeTypeE = (new AttributeTypeAccessBean()).findAll();
        while (pAttributeTypeE.hasMoreElements())   {
 	   tableCount++;
           attTypeBean = (AttributeTypeAccessBean)pAttributeTypeE.nextElement();

	   

    out.write("\r\n\t\t<LABEL><OPTION VALUE=\"");
    out.print(attTypeBean.getAttributeType_id());
    out.write("\" > ");
    out.print(attTypeBean.getAttributeType_id());
    out.write("</LABEL>\r\n");

	}
     }
	catch (Exception e) {
	 System.out.println("EXCEPTION OCCURRED while getting attribute type " + e.toString());        
	}

    out.write("\r\n\r\n\r\n    \t\t</SELECT>\r\n    \t\t    \r\n\t     </TD>\r\n\t</TR>\r\n\r\n\t<TR>\r\n\t\t<TD>\r\n\t\t\t<BR>\r\n\t\t\t<P><LABEL>");
    out.print(utfNLS.get("utf_isEncrypted"));
    out.write("</LABEL>\r\n\t\t\t<LABEL for=\"R1\">\r\n\t\t\t<BR><INPUT TYPE=\"RADIO\" NAME=\"encrypt\" VALUE=");
    out.print(UTFOtherConstants.EC_ENCRYPTION);
    out.write("id=\"R1\">");
    out.print(utfNLS.get("yes"));
    out.write("\r\n\t\t\t</LABEL>\r\n\t\t\t<LABEL for=\"R2\">\r\n\t\t\t<BR><INPUT TYPE=\"RADIO\" NAME=\"encrypt\" VALUE=");
    out.print(UTFOtherConstants.EC_NO_ENCRYPTION);
    out.write("id=\"R2\">");
    out.print(utfNLS.get("no"));
    out.write("\r\n\t\t\t</LABEL>\r\n\t\t<TD>\r\n\t</TR>\r\n\r\n</TABLE>\r\n</FORM>\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
  } catch( Throwable t )  {
	// Buffered partial output is discarded first, so the error page is not mixed with half a
	// dialog.
	if (out != null && out.getBufferSize() != 0) out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
    } finally {
	while (!_jspx_iState.empty()) {
  	   ((Tag)_jspx_iState.pop()).release();
	}

        // Returns the page context to the factory on every path, including after an error.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

}
}
