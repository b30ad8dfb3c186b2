/*
 * Renders the customer-organization panel of the account editor as an HTML page with embedded
 * JavaScript. The service method reads the request's command context, activates the store entity
 * bean to find the store's owning organization, and loads the contract resource bundle for labels
 * and messages. The script keeps AccountCustomerModel and AccountRepresentativeModel objects in
 * the top frame's store, creating them on the first visit and reloading them afterwards. On the
 * server, it collects the active and marked-for-delete accounts and lists the store's business
 * organizations. It then emits a select option for each organization that has a name, is not the
 * store's own, and has no account.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.CommandFactory;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.common.objects.StoreEntityAccessBean;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.AccountListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.usermanagement.commands.ListBusinessOrgEntityCmd;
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
 * Servlet whose whole response is produced by _jspService; it holds no per-request state in
 * fields.
 */
public class _AccountCustomerOrganizationPanel extends HttpJspBase {


    public _AccountCustomerOrganizationPanel( ) {
    }

	/**
	 * Printed at the start of the HEAD element before the style block.
	 */
	static final String fHeader = "";

  /**
   * Static flag, so one-time initialisation runs once per class rather than once per instance.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }

  /**
   * Writes the page in document order, mixing static markup with server-side lookups whose results
   * are printed into the script and body.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    Stack _jspx_iStack = new Stack();


    try {
      // Double-checked test: the unsynchronized read skips the lock once initialised, and the
      // second read inside the lock stops two threads that both saw false from both running
      // _jspx_init.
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
      // No error page URL, no session, an 8192-byte buffer and auto-flush on; the buffer lets the
      // catch block discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
  response.setContentType("text/html;charset=UTF-8"); 

      out.write("\r\n\r\n");
 // These three headers stop caching, so the panel is fetched again each time it is shown; Expires
 // at 0 is a date in the past.
 response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
 response.setDateHeader("Expires", 0);
      out.write("\r\n");
 response.setHeader("Cache-Control", "no-cache");
 
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n\r\n");

  // The page cannot build anything without the command context, so it writes a message and returns
  // early; the finally block still releases the page context.
  CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
  if (cmdContext == null) {
    out.println ("CommandContext is null");
    return;
  }
  cmdContext.getLanguageId().toString();
  // The store id keys the store entity bean and is also passed to the organization-listing
  // command.
  Integer store_Id = cmdContext.getStoreId();
  Locale jLocale = cmdContext.getLocale();
  cmdContext.getUserId();
  
  // get the memberId of the storeEntity...
  StoreEntityDataBean db = new StoreEntityDataBean();
  db.setDataBeanKeyStoreEntityId(store_Id.toString());
  // Activation fills the bean from the data store using the key set just above; getters before
  // this would have nothing to return.
  DataBeanManager.activate(db, request);
  //databean wrapper for StorEntityAccessBean
  StoreEntityAccessBean sb = (StoreEntityAccessBean)db;
  
  // get the member id of the store organization
  String thisOrgId = sb.getMemberId().toString();
  sb.getIdentifier().toString();

  // Get contracts resource bundle
  Hashtable contractNLS = (Hashtable)ResourceDirectory.lookup("contract.contractRB", jLocale);
  if (contractNLS == null)
    out.println ("Contracts resources bundle is null");
  
  boolean isManagerOfStore = false;
  boolean isMemberOfStore = false;
  boolean isSelfService = false;
  
  // check whether a contract id was passed in
  try {
      // A non-empty contractId sets isManagerOfStore; any exception while reading leaves the flag
      // false.
      String ldapId = cmdContext.getRequestProperties().getString("contractId");
      if ((ldapId != null) && (ldapId.length() > 0)) {
        isManagerOfStore = true;
      }
  }
  catch (Exception e) {
  }

  // check whether an account id was passed in
    try {
        // A non-empty accountId sets isSelfService in the same way.
        String ldapId = cmdContext.getRequestProperties().getString("accountId");
        if ((ldapId != null) && (ldapId.length() > 0)) {
          isSelfService = true;
        }
    }
    catch (Exception e) {
    }
      

      out.write("\r\n\r\n\r\n");
      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n ");
 out.print(fHeader); 
      out.write("\r\n <STYLE type='text/css'>\r\n .selectWidth {width: 200px;}\r\n </STYLE>\r\n <LINK rel=\"stylesheet\" href=\"");
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\">\r\n\r\n <TITLE>");
      out.print(contractNLS.get("accountCustomerOrganizationDisplay"));
      out.write("</TITLE>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/FieldEntryUtil.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Vector.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/ConvertToXML.js\"></SCRIPT>\r\n\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/Account.js\"></SCRIPT>\r\n \r\n <SCRIPT LANGUAGE=\"JavaScript\">\r\n \r\n  // This function detect if the panel has been load before\r\n  function loadPanelData() {\r\n    \r\n    if (parent.parent.get) {\r\n  \tvar hereBefore = parent.parent.get(\"AccountCustomerModelLoaded\", null);\r\n\tif (hereBefore != null) {\r\n\t  \tloadOrgData();\r\n\t\t\r\n\t\t// have been to this page before - load from the model\r\n          \tvar o = parent.parent.get(\"AccountCustomerModel\", null);\r\n\t  \tif (o != null) {\r\n\t\t  organizationChange(o.org);\r\n\t\t  parent.contactSelectionBody.location.replace(\"AccountCustomerContactSelectionPanelView?OrgId=\" + o.org + \"&ContactId=\" + o.contact);\r\n\r\n\t\t  // handle error messages back from the validate page\r\n    \t\t  if (parent.parent.get(\"accountCustomerOrgRequired\", false)) {\r\n      \t\t\tparent.parent.remove(\"accountCustomerOrgRequired\");\r\n      \t\t\talertDialog(\"");
      // Messages placed inside double-quoted script strings go through UIUtil.toJavaScript first.
      out.print(UIUtil.toJavaScript((String)contractNLS.get("accountCustomerOrgRequired")));
      out.write("\");\r\n     \t\t  }\r\n    \t\t  else if (parent.parent.get(\"accountCustomerContactRequired\", false)) {\r\n      \t\t\tparent.parent.remove(\"accountCustomerContactRequired\");\r\n      \t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractNLS.get("accountCustomerContactRequired")));
      out.write("\");\r\n     \t\t  }\r\n        \t}\r\n        } else {\r\n    \t\t// load AccountCommonDataModel\r\n    \t\tparent.loadCommonDataModel();\r\n    \t\t        \r\n\t\t// this is the first time on this page - create the customer model\r\n    \t\tvar acm = new AccountCustomerModel();\r\n    \t\tparent.parent.put(\"AccountCustomerModel\", acm);\r\n    \t\tparent.parent.put(\"AccountCustomerModelLoaded\", true);\r\n    \t\t\r\n\t\t// this is the first time on this page - create the representative model\r\n\t\tvar arm = new AccountRepresentativeModel();\r\n    \t\tparent.parent.put(\"AccountRepresentativeModel\", arm);\r\n    \t\tarm.org = \"");
      // On the first visit the representative model's org is set to the store organization id.
      out.print(thisOrgId);
      out.write("\";\r\n    \t\t");

    		// Looks up the store organization's distinguished name; if any step throws, the
    		// arm.orgDN assignment is left out and the rest of the script is still written.
    		try {    		
    			OrgEntityDataBean odb = new OrgEntityDataBean();
			odb.setDataBeanKeyMemberId(thisOrgId.toString());
 			DataBeanManager.activate(odb, request);
    			String dn = odb.getDistinguishedName().toString().trim();
 		
      
      out.write("\r\n\t\t\tarm.orgDN = \"");
      out.print(UIUtil.toJavaScript(dn));
      out.write("\";\r\n\t\t");

    		} catch (Exception ex) {
    		}
    		
      
      // After both models exist, checkForUpdate is called, the options are filled, and the contact
      // frame is loaded for the model's initial org and contact.
      out.write("\r\n\r\n\t\tparent.checkForUpdate(acm, arm);\r\n        \tloadOrgData();\t\r\n\t\tparent.contactSelectionBody.location.replace(\"AccountCustomerContactSelectionPanelView?OrgId=\" + acm.initialOrg + \"&ContactId=\" + acm.initialContact);\r\n\r\n\t}      \t\r\n    }\r\n    \r\n    // handle error messages back from the validate page\r\n    if (parent.parent.get(\"accountExists\", false)) {\r\n      parent.parent.remove(\"accountExists\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractNLS.get("accountExists")));
      out.write("\");\r\n    } \r\n    else if (parent.parent.get(\"accountMarkForDelete\", false)) {\r\n      parent.parent.remove(\"accountMarkForDelete\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractNLS.get("accountMarkedForDeleteError")));
      out.write("\");\r\n    }\r\n    else if (parent.parent.get(\"accountHasBeenChanged\", false)) {\r\n      parent.parent.remove(\"accountHasBeenChanged\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractNLS.get("accountChanged")));
      out.write("\");\r\n    }\r\n    else if (parent.parent.get(\"accountGenericError\", false)) {\r\n      parent.parent.remove(\"accountGenericError\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractNLS.get("accountNotSaved")));
      out.write("\");\r\n    }\r\n    \r\n  }\r\n  \r\n  // This function loads up all the organization data\r\n  function loadOrgData() {\r\n    with(self.document.orgForm) {   \r\n    \tvar acm = parent.parent.get(\"AccountCustomerModel\", null);\r\n    \tvar count = 0;\r\n    \tif (acm != null) {\r\n\t  \tOrgName.options[count] = new Option(\"");
      // Option 0 is an empty-valued placeholder, so a customer is only chosen once the user picks
      // a real organization.
      out.print(UIUtil.toJavaScript((String)contractNLS.get("GeneralPleaseSpecify")));
      out.write("\", \"\", false, false); \r\n\t  \t");

				int count1 = 0;
				int count2 = 0;

				AccountListDataBean dbList = new AccountListDataBean();
				AccountDataBean[] list = null;
				AccountDataBean[] list2 = null;
				// The account list bean yields two arrays; an organization with an account in
				// either one counts as already having an account.
				DataBeanManager.activate(dbList, request);
				list = dbList.getAccountList();
				list2 = dbList.getMarkForDeleteAccountList();

				// A null array gives a count of 0, so the search loops below do nothing for it.
				if (list != null) {
					count1 = list.length;
				}

				if (list2 != null) {
					count2 = list2.length;
				}

				// The command is created for this store and given the command context before
				// execute; the ids are read only after it runs.
				ListBusinessOrgEntityCmd orgCmd = (ListBusinessOrgEntityCmd)CommandFactory.createCommand("com.ibm.commerce.usermanagement.commands.ListBusinessOrgEntityCmd", store_Id);
				orgCmd.setCommandContext(cmdContext);
				orgCmd.execute();
				
				Long orgEntIdList[] = orgCmd.getBusinessOrgEntityList();
								
				for (int j = 0; j < orgEntIdList.length; j++) {
					Long entId = orgEntIdList[j];
				
						
			
      out.write("\r\n\t\t\t");

			// list only organizations other than the store's that have no account yet
			if (!thisOrgId.equals(entId.toString())) {
				boolean found = false;
				int k;
				for (k = 0; k < count1; k++) {
					// Customer ids are compared as strings against the Long id's toString form.
					String orgId = list[k].getCustomerId();
					if (entId.toString().equals(orgId)) {
						found = true;
						break;
					}
				}

				for (k = 0; k < count2; k++) {
					String orgId = list2[k].getCustomerId();
					if (entId.toString().equals(orgId)) {
						found = true;
						break;
					}
				}

				if (found == false) {
					OrgEntityDataBean odb = new OrgEntityDataBean();
					odb.setDataBeanKeyMemberId(entId.toString());
					DataBeanManager.activate(odb, request);
					// Organizations with an empty name are skipped even when they have no account.
					if (odb.getOrgEntityName().length() > 0) {
					
      // The script counter is incremented before use, so organizations fill indexes 1, 2 and so on
      // after the placeholder.
      out.write("\r\n\t\t\t\t    \tcount = count + 1;\r\n\t\t\t\t    \tOrgName.options[count] = new Option(\"");
      out.print(UIUtil.toJavaScript(odb.getOrgEntityName()));
      out.write("\", \"");
      out.print(entId);
      out.write("\", false, false);\r\n\t\t\t");

					}
				}
			}
			
		}
	      
      // organizationChange selects the option whose value equals the given id and leaves the
      // selection unchanged if none matches.
      out.write("\r\n\t}\r\n    }\r\n  }\r\n  \r\n  // This function allows the user select an organization\r\n  function organizationChange(orgId) {\r\n    var allOrg;\r\n\r\n    allOrg = self.document.orgForm.OrgName;\r\n    for (var i=0; i<allOrg.length; i++) {\r\n    \tif (allOrg.options[i].value == orgId) {\r\n    \t\tallOrg.selectedIndex = i;\r\n    \t\tbreak;\r\n    \t}\r\n    }\r\n  }\r\n  \r\n </SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData();\" class=\"content\">\r\n\r\n<H1>");
      out.print(contractNLS.get("accountCustomerPanelTitle"));
      out.write("</H1>\r\n\r\n<FORM NAME=\"orgForm\">\r\n\r\n<TABLE border=\"0\">\r\n <TR>\r\n  <TD valign='top'>\r\n    ");
      out.print(contractNLS.get("accountCustomerOrganizationPrompt"));
      // Changing the selection calls the parent frame's contactSelectionChange, which is outside
      // this page.
      out.write("<BR>\r\n    <SELECT NAME=\"OrgName\" TABINDEX=\"1\" SIZE=\"1\" onChange=\"parent.contactSelectionChange();\"></SELECT>\r\n  </TD>\r\n </TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n");
    } catch (Throwable t) {
        // Discards any buffered partial page before the page context's exception handling writes
        // its error output.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!_jspx_iStack.empty()) ((Tag)_jspx_iStack.pop()).release();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
