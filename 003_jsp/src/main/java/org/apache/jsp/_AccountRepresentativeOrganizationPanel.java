/*
 * Renders an HTML panel whose drop-down lists the store's owning organization and its descendant
 * organizations, for picking an account representative. The request's CommandContext supplies the
 * store id and locale: the store id leads to the owning organization's member id, and the locale
 * picks the contract resource bundle that supplies labels. The Java code writes one JavaScript
 * `Option` statement per organization into `loadOrgData`. When the page loads, the script shares a
 * model object through `parent.parent` with other frames and points the `contactSelectionBody`
 * frame at the chosen organization.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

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

public class _AccountRepresentativeOrganizationPanel extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase
{
   public _AccountRepresentativeOrganizationPanel( ) {
  }
  /**
   * Checked before and again inside the `synchronized` block, so `_jspx_init` runs at most once
   * per instance even when requests arrive at the same time.
   */
  private static boolean _jspx_inited = false;
  public final void _jspx_init() throws JspException {
  }
  /**
   * Printed as-is inside the HEAD element, so its content becomes part of every rendered page.
   */
  final static String fHeader = "";

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException

    {
      JspFactory _jspxFactory = null;
      PageContext pageContext = null;
      JspWriter out = null;
      Object page = this;
      JspWriter _jspx_out = null;
      // Holds tag handlers that the `finally` block pops and releases in every case, including
      // after an exception.
      Stack stack = new Stack();

      try {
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
        // The page context is created without a session, with an 8192-character buffer and
        // auto-flush on; the buffer is what lets the error path below discard partial output.
        pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", false, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        out = pageContext.getOut();
        _jspx_out = out;

 out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n  ===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n\r\n");
	
 out.write("\r\n\r\n");
	
 out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
	
 out.write("\r\n");
	
 out.write("\r\n");
	// Asks for UTF-8 in place of the ISO-8859-1 type set before the page context existed, since
	// localized bundle text is written into the page.
	response.setContentType("text/html;charset=UTF-8");
 out.write("\r\n\r\n");
	response.setHeader("Pragma", "No-cache");
 out.write("\r\n");
	// An `Expires` date of zero is the start of the epoch, so the page counts as already expired;
	// together with the two no-cache headers this makes the browser fetch the panel again each
	// time.
	response.setDateHeader("Expires", 0);
 out.write("\r\n");
	response.setHeader("Cache-Control", "no-cache");
 out.write("\r\n\r\n");
	
 out.write("\r\n");
	
 out.write("\r\n");
	
 out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
	
 out.write("\r\n\r\n");
	CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
	// Without a command context the page prints a plain message and returns; the `finally` block
	// still releases the page context.
	if (commandContext == null) {
		out.println("CommandContext is null");
		return;
	}
	commandContext.getLanguageId().toString();
	// A null store id makes the following `toString` throw, and the outer catch passes that to the
	// page exception handler.
	Integer storeId = commandContext.getStoreId();
	Locale locale = commandContext.getLocale();
	commandContext.getUserId();

	StoreEntityDataBean storeEntityDB = new StoreEntityDataBean();
	storeEntityDB.setDataBeanKeyStoreEntityId(storeId.toString());
	DataBeanManager.activate(storeEntityDB, request);
	// The store's member id is the owning organization's id. It keys the first organization bean
	// and becomes the value of option 0 in the list.
	String memberId = storeEntityDB.getMemberId().toString();
	storeEntityDB.getIdentifier().toString();

	Hashtable rBundle = (Hashtable) ResourceDirectory.lookup("contract.contractRB", locale);
	if (rBundle == null) {
		out.println("Contracts resources bundle is null");
	}

	boolean contractExists = false;
	boolean accountExists = false;
	String contractId = null;
	String accountId = null;
	// Any exception while reading a request property is swallowed, leaving the id null and its
	// flag false.
	try {
		contractId = commandContext.getRequestProperties().getString("contractId");
		if (contractId != null && contractId.length() > 0) {
			contractExists = true;
		}
	} catch (Exception e) {}
	try {
		accountId = commandContext.getRequestProperties().getString("accountId");
		if (accountId != null && accountId.length() > 0) {
			accountExists = true;
		}
	} catch (Exception e) {}
 out.write("\r\n\r\n\r\n");
	
 out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n ");
	
 out.print(fHeader);
 out.write("\r\n <STYLE type='text/css'>\r\n .selectWidth {width: 200px;}\r\n </STYLE>\r\n <LINK rel=\"stylesheet\" href=\"");
	
 out.print(UIUtil.getCSSFile(locale));
 out.write("\" type=\"text/css\">\r\n\r\n <TITLE>");
	
 out.print(rBundle.get("accountRepresentativePanelTitle"));
 // On a later visit the script fills the list, selects the saved `o.org`, and reloads the contact
 // frame with the saved organization and contact. It shows the "organization required" alert once
 // and then removes the flag. On the first visit it creates and stores the model if none exists,
 // marks it loaded, and opens the contact frame for `acm.org` and `acm.initialContact`.
 out.write("</TITLE>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/FieldEntryUtil.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Vector.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/ConvertToXML.js\"></SCRIPT>\r\n\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/Account.js\"></SCRIPT>\r\n \r\n <SCRIPT LANGUAGE=\"JavaScript\">\r\n \r\n  // This function detect if the panel has been load before\r\n  function loadPanelData() {\r\n    \r\n    if (parent.parent.get) {\r\n  \tvar hereBefore = parent.parent.get(\"AccountRepresentativeModelLoaded\", null);\r\n\tif (hereBefore != null) {\r\n\t  \tloadOrgData();\r\n\t\t\r\n\t\t// have been to this page before - load from the model\r\n          \tvar o = parent.parent.get(\"AccountRepresentativeModel\", null);\r\n\t  \tif (o != null) {\r\n\t\t  organizationChange(o.org);\r\n\t\t  parent.contactSelectionBody.location.replace(\"AccountRepresentativeContactSelectionPanelView?OrgId=\" + o.org + \"&ContactId=\" + o.contact);\r\n\t\t  // handle error messages back from the validate page\r\n    \t\t  if (parent.parent.get(\"accountRepresentativeOrgRequired\", false)) {\r\n      \t\t\tparent.parent.remove(\"accountRepresentativeOrgRequired\");\r\n      \t\t\talertDialog(\"");
	
 // `toJavaScript` escapes the bundle text so it can sit inside the double-quoted JavaScript string
 // literal.
 out.print(UIUtil.toJavaScript((String)rBundle.get("accountRepresentativeOrgRequired")));
 out.write("\");\r\n     \t\t  }\r\n        \t}\r\n        \t\r\n        } else {\r\n   \r\n\t\t// this is the first time on this page - load up the model\r\n\t\tvar acm = parent.parent.get(\"AccountRepresentativeModel\", null);\r\n\t\tif (acm == null) {\r\n\t\t\tacm = new AccountRepresentativeModel();\r\n    \t\t\tparent.parent.put(\"AccountRepresentativeModel\", acm);\r\n    \t\t\tparent.parent.put(\"AccountRepresentativeModelLoaded\", true);\r\n    \t\t}\r\n    \t\tparent.parent.put(\"AccountRepresentativeModelLoaded\", true);\r\n        \tloadOrgData();\r\n\t\tparent.contactSelectionBody.location.replace(\"AccountRepresentativeContactSelectionPanelView?OrgId=\" + acm.org + \"&ContactId=\" + acm.initialContact);\r\n\t}      \t\r\n    }\r\n  }\r\n  \r\n  // This function loads up all the organization data\r\n  function loadOrgData() {\r\n    with(self.document.orgForm) {\r\n        var acm = parent.parent.get(\"AccountRepresentativeModel\", null);\r\n    \tif (acm != null) {\r\n    \t  \t");
	// Get the store's organization and its descendant organizations
	int i = 0;
	// Activating the bean with the store's member id loads the owning organization, whose
	// descendant ids drive the loop below.
	OrgEntityDataBean storeOrgDB = new OrgEntityDataBean();
	storeOrgDB.setDataBeanKeyMemberId(memberId);
	DataBeanManager.activate(storeOrgDB, request);
	Long[] orgEntityIds = storeOrgDB.getDescendantOrgEntities();
 // Option 0 is always the store's own organization and is never preselected, so it is the default
 // whenever no descendant matches `acm.initialOrg`.
 out.write("\r\n\t\tOrgName.options[");
	
 out.print(i);
 out.write("] = new Option(\"");
	
 out.print(UIUtil.toJavaScript(storeOrgDB.getOrgEntityName()));
 out.write("\", \"");
	
 out.print(memberId);
 out.write("\", false, false);\r\n\t\t");
	// `i` grows only when an option is written, so option indices stay contiguous. For example,
	// with store org 100 and descendants [100, 205, 310], the options are 0→100, 1→205 and 2→310;
	// the entry equal to the owning org is skipped so it is not listed twice.
	for ( int k = 0; k < orgEntityIds.length; k++ )
	{
		Long orgEntityId = orgEntityIds[k];
		OrgEntityDataBean orgEntityDB = new OrgEntityDataBean();
		orgEntityDB.setDataBeanKeyMemberId(orgEntityId.toString());
		DataBeanManager.activate(orgEntityDB, request);
		// Ids are compared as strings because `memberId` is already a string and the descendants
		// are `Long` values.
		if (!memberId.equals(orgEntityId.toString())) {
			i++;
	
 // The browser makes this choice: only the option whose id equals the model's `initialOrg` is
 // built with both default-selected and selected set, so that one organization starts out chosen.
 out.write("\r\n\t\t\t\tif (acm.initialOrg == \"");
	
 out.print(orgEntityId);
 out.write("\")\r\n\t\t\t\t\tOrgName.options[");
	
 out.print(i);
 out.write("] = new Option(\"");
	
 out.print(UIUtil.toJavaScript(orgEntityDB.getOrgEntityName()));
 out.write("\", \"");
	
 out.print(orgEntityId);
 out.write("\", true, true);\r\n\t\t\t\telse\r\n\t\t\t\t\tOrgName.options[");
	
 out.print(i);
 out.write("] = new Option(\"");
	
 out.print(UIUtil.toJavaScript(orgEntityDB.getOrgEntityName()));
 out.write("\", \"");
	
 out.print(orgEntityId);
 out.write("\", false, false);\r\n\t\t");
	
		}
	}
	
 // `organizationChange` selects the first option whose value equals the given id. If no option
 // matches, the current selection stays as it is.
 out.write("\r\n\t}\r\n    }\r\n  }\r\n  \r\n  // This function allows the user select an organization\r\n  function organizationChange(orgId) {\r\n    var allOrg;\r\n\r\n    allOrg = self.document.orgForm.OrgName;\r\n    for (var i=0; i<allOrg.length; i++) {\r\n    \tif (allOrg.options[i].value == orgId) {\r\n    \t\tallOrg.selectedIndex = i;\r\n    \t\tbreak;\r\n    \t}\r\n    }\r\n  }\r\n  \r\n </SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData();\" class=\"content\">\r\n\r\n<H1>");
	
 out.print(rBundle.get("accountRepresentativePanelTitle"));
 out.write("</H1>\r\n\r\n<FORM NAME=\"orgForm\">\r\n\r\n<TABLE border=\"0\">\r\n <TR>\r\n  <TD valign='top'>\r\n    ");
	
 out.print(rBundle.get("accountRepresentativeOrganizationPrompt"));
 // Changing the selection calls the parent frame's `contactSelectionChange`, which takes charge of
 // refreshing the contact list.
 out.write("<BR>\r\n    <SELECT NAME=\"OrgName\" TABINDEX=\"1\" SIZE=\"1\" onChange=\"parent.contactSelectionChange();\"></SELECT>\r\n  </TD>\r\n </TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n");
      } catch (Throwable t1){ 
      // Falls back to the original writer, then drops any buffered partial HTML so the error page
      // does not follow half a panel; output already flushed cannot be taken back.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t1);
      } finally {
          while (!stack.empty()) ((Tag)stack.pop()).release();
          // Runs whether the page finished, returned early or failed, giving the page context back
          // to the factory that created it.
          if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }
}
