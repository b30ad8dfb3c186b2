/*
 * Renders the contract documentation panel, an HTML page shown in a parent frame where the user
 * builds a list of documentation names. On the server it first repeats the common setup:
 * CommandContext, store bean, the contract resource table and the contractId and accountId flags.
 * It then writes HTML with embedded JavaScript and takes labels from the resource table by key.
 * When contractId is non-empty, it activates a ContractDataBean and writes its attachment names as
 * JavaScript statements that fill the select list and the model's contractDocumentation array. In
 * the browser, loadPanelData creates or restores a ContractDocumentationModel kept in the parent
 * through put and get. savePanelData copies the list back into that model, and removals are
 * recorded in deletedDocumentation.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.contract.beans.ContractDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.JspException;

public class _ContractDocumentationPanel
        extends HttpJspBase
        {
	/**
	 * Printed at the start of the HEAD element; being empty, it adds nothing to the output.
	 */
	static final String fHeader = "";

  /**
   * Static flag shared by all instances; it records whether _jspx_init has run.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    try {

      // The unlocked check avoids synchronizing on every request; the locked re-check ensures only
      // the first thread runs _jspx_init.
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
      // Unlike the common page, this passes false for the session argument, so the page context is
      // created without requiring a session; it keeps the 8192-byte buffer and autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      // Kept so the catch block clears the writer the page started with.
      _jspx_out = out;

      out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n  ===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Overrides the earlier ISO-8859-1 content type with UTF-8; only whitespace has been
      // buffered so far, well under 8192 bytes, so nothing has been sent yet.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      // Together with the Expires and Cache-Control headers below, this asks HTTP/1.0 and HTTP/1.1
      // browsers and proxies not to cache the panel. An Expires date of 0 is the epoch, so the
      // page is already expired.
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");

//------ Beginning of Common Content Part ------

      out.write("\r\n");
      out.write("\r\n");
      out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n\r\n");

        CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
        // Without a CommandContext, the page prints a message and returns; the finally block still
        // releases the page context.
        if (commandContext == null) {
            out.println("CommandContext is null");
            return;
        }

        // If no language id is set, toString throws and the outer catch hands the error to
        // handlePageException.
        String languageId = commandContext.getLanguageId().toString();
        Integer storeId = commandContext.getStoreId();
        Locale locale = commandContext.getLocale();
        Long userId = commandContext.getUserId();


        // Needed for the StoreEntity
        StoreEntityDataBean seDB = new StoreEntityDataBean();
        seDB.setDataBeanKeyStoreEntityId(storeId.toString());
        // Fills the store bean for the current store id from this request.
        DataBeanManager.activate(seDB,request);

        // Store information we might need later.
        String memberIdStr = seDB.getMemberId().toString();
        String identifierStr = seDB.getIdentifier().toString();

        // Retrieve the resource bundle
        String RESOURCE_BUNDLE = "contract.contractRB";
        // A null table only prints a message here; the later rb.get calls depend on it.
        Hashtable rb = (Hashtable) ResourceDirectory.lookup(RESOURCE_BUNDLE, locale);

        if (rb == null) {
            out.println("Contracts resources bundle is null");
        }

        // Initialize variables from request
        boolean newInUpdate = false;
        // Also serves as the loop counter over the contract attachments.
        int i = 0;
        // Declared outside the try so the contract bean can be built from the contractId value
        // later on.
        String contractId = null;

        try
         {
          // Any exception is swallowed, leaving contractId null and newInUpdate false; newInUpdate
          // becomes true only for a non-empty value.
          contractId = commandContext.getRequestProperties().getString("contractId");
          if (contractId != null && contractId.length() > 0) {
              newInUpdate = true;
          }
         }
        catch (Exception e)
         {
         }

        boolean hasAccountId = false;

        try
         {
          // Same pattern as for contractId: missing or empty gives false, and exceptions are
          // ignored.
          String strAccId = commandContext.getRequestProperties().getString("accountId");
          if (strAccId != null && strAccId.length() > 0) {
              hasAccountId = true;
          }
         }
        catch (Exception e)
         {
         }


        out.write("\r\n\r\n\r\n");
      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n ");
      out.print(fHeader);
      out.write("\r\n <STYLE type='text/css'>\r\n .selectWidth {width: 400px;}\r\n </STYLE>\r\n <LINK rel=\"stylesheet\" href=\"");
      // The stylesheet is chosen from the context's locale.
      out.print(UIUtil.getCSSFile(commandContext.getLocale()));
      out.write("\" type=\"text/css\">\r\n\r\n <TITLE>");
      // rb.get returns an Object, which print writes through its string form.
      out.print(rb.get("contractDocumentationPanelPrompt"));
      // In loadPanelData, the parent.get test lets the page work outside the frameset. If
      // ContractDocumentationModelLoaded is already set in the parent, the select list is restored
      // from the stored model. Otherwise a new model is created and the page marks itself loaded;
      // on an update it also loads the contract's names.
      out.write("</TITLE>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/SwapList.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/FieldEntryUtil.js\"></SCRIPT>\r\n\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/Contract.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/ContractUtil.js\"></SCRIPT>\r\n\r\n <SCRIPT LANGUAGE=\"JavaScript\">\r\n\r\nfunction loadPanelData()\r\n {\r\n  with (document.documentationForm)\r\n   {\r\n    if (parent.setContentFrameLoaded)\r\n     {\r\n      parent.setContentFrameLoaded(true);\r\n     }\r\n\r\n    if (parent.get)\r\n     {\r\n      var hereBefore = parent.get(\"ContractDocumentationModelLoaded\", null);\r\n      if (hereBefore != null) {\r\n\t//alert('Documentation - back to same page - load from model');\r\n\t// have been to this page before - load from the model\r\n        var o = parent.get(\"ContractDocumentationModel\", null);\r\n\tif (o != null) {\r\n\t\tloadSelectValues(SelectedDocumentation, o.selectedDocumentation);\r\n\t}\r\n\r\n     } else {\r\n\t// this is the first time on this page\r\n\t//alert('Documentation - first time on page');\r\n\r\n\t// create the model\r\n        var cbm = new ContractDocumentationModel();\r\n        parent.put(\"ContractDocumentationModel\", cbm);\r\n\tparent.put(\"ContractDocumentationModelLoaded\", true);\r\n\r\n\t// check if this is an update\r\n\tif (");
      // Prints true or false as a JavaScript literal, so the browser-side update test is fixed
      // when the page is rendered.
      out.print(newInUpdate);
      out.write(" == true) {\r\n\t\t//alert('Load from the databean');\r\n\t\t// load the data from the databean\r\n\t\t");

		// Server-side half of the update branch. new Long(contractId) and new Integer(languageId)
		// throw NumberFormatException for non-numeric text, and the outer catch handles that.
		if (newInUpdate) {
			ContractDataBean contractDB = new ContractDataBean(new Long(contractId), new Integer(languageId));
			DataBeanManager.activate(contractDB, request);
			out.println("var docArray = new Array();");
			Vector vDoc = contractDB.getContractAttachments ();
			// Each attachment, for example Terms, is written as two statements:
			// docArray[docArray.length] = "Terms"; and the same assignment into
			// cbm.contractDocumentation. toJavaScript escapes each name for use inside a string
			// literal, and each element is cast to String.
			for (i=0; i < vDoc.size(); i++) {
				out.println("docArray[docArray.length] = \"" + UIUtil.toJavaScript((String)vDoc.elementAt(i)) + "\";");
				out.println("cbm.contractDocumentation[cbm.contractDocumentation.length] = \"" + UIUtil.toJavaScript((String)vDoc.elementAt(i)) + "\";");
			}
			// Emitted once, after the loop, so the select list is filled with every name together;
			// with no attachments it receives an empty array.
			out.println("loadSelectValues(SelectedDocumentation, docArray);");
		}
	
      // After loading, the script focuses DocName and sets the remove button's state.
      // validateAddDocument rejects a name that is empty, that equals an existing option value
      // after trimming, or that fails isValidUTF8length with 254. addDocumentation appends an
      // Option that uses the trimmed name as both text and value, then clears the field.
      // removeDocumentation walks the options from last to first, so deleting one does not shift
      // the indexes it has yet to visit. Enter (key 13) adds and Delete (key 46) removes.
      out.write("\r\n\t}\r\n     }\r\n\r\n      document.documentationForm.DocName.focus();\r\n      setButtonContext(SelectedDocumentation, removeButton);\r\n    }\r\n   }\r\n }\r\n\r\nfunction savePanelData()\r\n {\r\n  //alert ('Documentation savePanelData');\r\n  with (document.documentationForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n        var o = parent.get(\"ContractDocumentationModel\", null);\r\n        if (o != null) {\r\n\t\to.selectedDocumentation = getSelectValues(SelectedDocumentation);\r\n        }\r\n     }\r\n   }\r\n }\r\n\r\n  // validate the sku when add to the list\r\n  function validateAddDocument(s) {\r\n     if (isEmpty(s)) {\r\n         return false;\r\n     }\r\n     // make sure the name will not be duplicate\r\n     var inputName = trim(s);\r\n     for (var i = 0; i < document.documentationForm.SelectedDocumentation.options.length; i++) {\r\n        var name = document.documentationForm.SelectedDocumentation.options[i];\r\n\t\tif (inputName == name.value)\r\n\t\t\treturn false;\r\n     }\r\n     if (!isValidUTF8length(s, 254))\r\n     {\r\n       alertDialog(\"");
      // The localized message is escaped so it can sit inside the JavaScript string passed to
      // alertDialog.
      out.print(UIUtil.toJavaScript((String)rb.get("contractDocumentationTooLong")));
      out.write("\");\r\n       return false;\r\n     }\r\n     return true;\r\n  }\r\n\r\n  function addDocumentation() {\r\n      var inputName = trim(document.documentationForm.DocName.value);\r\n      if (validateAddDocument(inputName)) {\r\n          var nextOptionIndex = document.documentationForm.SelectedDocumentation.options.length;\r\n          document.documentationForm.SelectedDocumentation.options[nextOptionIndex] = new Option(inputName, // name\r\n                                                                                      inputName, // value\r\n                                                                                      false,    // defaultSelected\r\n                                                                                      false);   // selected\r\n      }\r\n      document.documentationForm.DocName.value = \"\";\r\n      document.documentationForm.DocName.focus();\r\n  }\r\n\r\n  function removeDocumentation(selectedMultiselect) {\r\n    // remember the deleted ones\r\n    var o = parent.get(\"ContractDocumentationModel\", null);\r\n    if (o != null) {\r\n       for(var i = selectedMultiselect.options.length - 1; i >= 0; i--) {\r\n          if (selectedMultiselect.options[i].selected && selectedMultiselect.options[i].value != \"\") {\r\n                var deleteIndex = o.deletedDocumentation.length;\r\n\t\to.deletedDocumentation[deleteIndex] = selectedMultiselect.options[i].value;\r\n                selectedMultiselect.options[i] = null;  // remove the selection from the list\r\n          }\r\n       }\r\n   }\r\n   setButtonContext(selectedMultiselect, document.documentationForm.removeButton);\r\n  }\r\n\r\nfunction keydown(name,selectedMultiselect)\r\n{\r\n   // press 'Enter' is equal to click on 'Add' button\r\n   if(event.keyCode==13 && name == \"DocName\")\r\n   {\r\n      addDocumentation();\r\n      event.returnValue=false;\r\n   }\r\n   // press 'Del' is equal to click on 'Remove' button\r\n   else if(event.keyCode==46 && name == \"SelectedDocumentation\")\r\n   {\r\n      removeDocumentation(selectedMultiselect);\r\n      event.returnValue=false;\r\n   }\r\n}\r\n\r\n</SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");
      out.print(rb.get("contractDocumentationPanelPrompt"));
      out.write("</H1>\r\n\r\n<FORM NAME=\"documentationForm\">\r\n\r\n");
      out.print(rb.get("contractDocumentationText"));
      out.write("\r\n<P>\r\n  <TABLE>\r\n  <TR>\r\n    <TD valign=\"top\">\r\n       ");
      out.print(rb.get("contractDocumentationName"));
      // maxlength limits characters to 254, while validation checks UTF-8 length against 254, so
      // names with multibyte characters can be rejected below 254 characters.
      out.write("<BR>\r\n\t<INPUT class='selectWidth' NAME=\"DocName\" TYPE=\"TEXT\" size=30 maxlength=254 onkeydown=\"keydown('DocName');\">\r\n    </TD>    \r\n    <TD valign=\"top\" width=100px>\r\n       <BR>\r\n       <BUTTON type='BUTTON' \r\n               value='AddDocumentation' \r\n               name='addButton' \r\n               CLASS=enabled \r\n               onClick='addDocumentation();'>");
      out.print(rb.get("addnoelipsis"));
      out.write("</BUTTON>\r\n    </TD>\r\n    </TR>\r\n    <TR></TR>\r\n    <TR>\r\n      <TD>\r\n       ");
      out.print(rb.get("contractDocumentationSelected"));
      // onChange re-evaluates the remove button whenever the selection changes.
      out.write("<BR>\r\n       <SELECT name=\"SelectedDocumentation\" \r\n               class='selectWidth' \r\n               multiple \r\n               size=10\r\n               onkeydown=\"keydown('SelectedDocumentation',this.form.SelectedDocumentation);\" \r\n               onChange=\"setButtonContext(this.form.SelectedDocumentation, this.form.removeButton);\">\r\n       </SELECT>\r\n      </TD>\r\n      <TD valign=\"top\" width=100px>\r\n\t<BR>\r\n       <BUTTON type='BUTTON' \r\n               value='RemoveDocumentation' \r\n               name='removeButton' \r\n               CLASS=enabled \r\n               onClick='removeDocumentation(this.form.SelectedDocumentation);'>");
      out.print(rb.get("remove"));
      out.write("</BUTTON>\r\n     </TD>  \r\n  </TR>\r\n  </TABLE>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
      out = _jspx_out;
      // Clears the partly buffered page before the exception is handled; a buffer size of 0 means
      // there is nothing to clear.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases the page context on every path, including the early return.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
