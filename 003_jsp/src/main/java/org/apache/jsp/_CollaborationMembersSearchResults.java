/*
 * Renders a page that lists users found by a member search for a collaboration space, with a
 * checkbox on each row so the user can pick members to authorize. The request must carry a
 * CommandContext. Its locale selects both the localized message table and the name-order format.
 * Search criteria, paging values and the sort column come from request parameters and are handed
 * to a search data bean, which DataBeanManager fills. The resulting Vector of Hashtables drives a
 * JavaScript lookup table of logon IDs, the column headings and the table rows. The emitted page
 * calls loadFrames, getChecked, afterLoads and setResultssize on its parent frame, and goBack on
 * top.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.collaboration.workspaces.helper.CollabCommandHelper;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.collaboration.workspaces.beans.CollaborationSpaceMemberSearchDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.jsp.tagext.Tag;

/*  
    It displays a list of user / organization members
*/

public class _CollaborationMembersSearchResults extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase {


  static final String fHeader = 
"";
  /**
   * Static flag shared by every instance of the class; it records that _jspx_init has already run.
   */
  private static boolean _jspx_inited = false;

  /**
   * The body is empty, so the one-time setup in _jspService only sets the flag.
   */
  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }

  /**
   * Builds the whole page for one request in this order: page context setup, an early exit when no
   * CommandContext is present, then the search and HTML output inside an inner try that only logs
   * its exceptions. An outer catch and finally handle everything else and release the page
   * context.
   */
  public void _jspService(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response)
      throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    
    Object page = this;
    javax.servlet.jsp.JspWriter out = null;
    // Holds tag handlers to release in the finally block; nothing in this method pushes onto it,
    // so that loop finds it empty.
    Stack _jspx_parents = new Stack();
    try {
      if (!_jspx_inited) {
        synchronized(this) {
          // Checking the flag again inside the lock stops a thread that waited on the lock from
          // running _jspx_init a second time.
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        } 
      }
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments: no error page URL, no session, an 8192-character buffer and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      javax.servlet.ServletContext application = pageContext.getServletContext();
      javax.servlet.ServletConfig config = pageContext.getServletConfig();
      out = pageContext.getOut();

      // The license comment blocks and blank lines below are static template text written straight
      // into the buffer.
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n\r\n");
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
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n ");
  out.write("\r\n\r\n");
out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
out.write("\r\n");
out.write("\r\n");
// Replaces the ISO-8859-1 content type set earlier; this works because everything written so far
// still sits in the 8192-character buffer, so the response is not yet committed.
response.setContentType("text/html;charset=UTF-8");
out.write("\r\n\r\n");
// Together with the Expires date of 0 and the Cache-Control header below, this keeps browsers and
// proxies from reusing an old result list.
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
 
    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
    // Without the command context there is no locale or user ID, so the page writes a plain
    // message and returns; the finally block still releases the page context.
    if ( commandContext == null )
    {
        out.println("CommandContext is null");
        return;
    }


	Locale locale = commandContext.getLocale();

	Hashtable collabTable = (Hashtable)ResourceDirectory.lookup("collaboration.collaborationRB", locale);
	if ( collabTable == null )
	{
        out.println("Collaboration resources bundle is null");
    }
	
// Emits a JavaScript function that maps an error status key to its localized text and shows it
// with alertDialog; a key not in the chain falls back to the collaborationGenericActionError
// message. Each message goes through UIUtil.toJavaScript before it is placed inside a
// double-quoted script string.
out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nfunction showCollabErrorMessage(submitErrorStatus)\r\n{\r\n    if (submitErrorStatus == \"");
out.print("collaborationErrorNameAlreadyExists");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationErrorNameAlreadyExists")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorNoCollabAuthorization");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationErrorNoCollabAuthorization")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorNoAuthorization");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationErrorNoAuthorization")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorCollabDoesNotExist");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationErrorCollabDoesNotExist")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorTemplateDoesNotExist");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationErrorTemplateDoesNotExist")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorAccountDoesNotExist");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationErrorAccountDoesNotExist")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorQuickPlaceDown");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationErrorQuickPlaceDown")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorLDAPDown");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationErrorLDAPDown")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorMemberHasRole");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationErrorMemberHasRole")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorMemberHasAnotherRole");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationErrorMemberHasAnotherRole")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorInvalidRole");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationErrorInvalidRole")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorInvalidMember");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationErrorInvalidMember")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorMemberHasNoRole");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationErrorMemberHasNoRole")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorGeneralAddMember");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationErrorGeneralAddMember")));
out.write("\");\r\n    } else if (submitErrorStatus == \"");
out.print("collaborationErrorGeneralRemoveMember");
out.write("\") {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationErrorGeneralRemoveMember")));
out.write("\");\r\n    } else {\r\n      alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationGenericActionError")));
out.write("\");\r\n    }\r\n}\r\n</SCRIPT>\r\n");
out.write("\r\n\r\n");
out.write("\r\n\r\n");
out.write("\r\n");

	// Exceptions from here to the end of the result list, such as a missing or non-numeric
	// startindex or listsize turned into an Integer, are printed with printStackTrace. The page
	// still ends with the BODY and HTML end tags.
	try 
	{
		String temp = null;

	    JSPHelper jspHelper	= null;
        String nLSFormatName = null;
        String nLSFormatsFileName = "csr.nlsFormats";
        Hashtable nLSFormats                    =  (Hashtable) ResourceDirectory.lookup(nLSFormatsFileName);
        // Looks up the format under the exact locale key, for example nlsFormats.en_US, and falls
        // back to nlsFormats.default when that entry is absent. The name.order value of the chosen
        // entry decides whether the first-name or last-name column comes first.
        Hashtable localeNLSFormat               =  (Hashtable)XMLUtil.get(nLSFormats,
                                                     (new StringBuffer()).append("nlsFormats.").
                                                         append(locale.toString()).toString());
        if (localeNLSFormat == null)
          localeNLSFormat =  (Hashtable)XMLUtil.get(nLSFormats, "nlsFormats.default");
        nLSFormatName = (String)XMLUtil.get(localeNLSFormat, "name.order");
        com.ibm.commerce.server.JSPHelper helper = new com.ibm.commerce.server.JSPHelper(request);
        
        String actionXmlFile = helper.getParameter("ActionXMLFile");
        Integer startindex = new Integer(helper.getParameter("startindex"));
        Integer listsize = new Integer(helper.getParameter("listsize"));
        // For startindex 20 and listsize 10, endIndex is 30; it is clamped to the member count
        // before the rows are written.
        int endIndex = startindex.intValue() + listsize.intValue();
    
    	int rowStyle = 1;
    	int pages = 0;
    	int totalMembers = 0;

        String logonId = helper.getParameter("logonid");
        String firstName = helper.getParameter("firstName");
        String lastName = helper.getParameter("lastName");
        String accountNumber = helper.getParameter("account");
        String orderBy = helper.getParameter("orderby");
        String collaborationId = helper.getParameter("collabId");
        
        // The bean receives every search criterion and the paging window before
        // DataBeanManager.activate fills it in the context of this request, and the users are read
        // only after activation.
        CollaborationSpaceMemberSearchDataBean searchBean = new CollaborationSpaceMemberSearchDataBean();
        searchBean.setSearchLogonId(logonId);
        searchBean.setSearchFirstName(firstName);
        searchBean.setSearchLastName(lastName);
        searchBean.setSearchCollaborationId(collaborationId);
        searchBean.setSearchAccountId(accountNumber);
        searchBean.setSearchOrderByParam(orderBy);
        searchBean.setSearchStartIndex(startindex);
        searchBean.setSearchListSize(listsize);
        DataBeanManager.activate(searchBean, request);    
        

        Vector users = searchBean.getUsersInformation();
        // A null result becomes an empty Vector, so the counts and loops below see zero members
        // and the empty-list notice is shown.
        if (users == null) 
        	users = new Vector();
        

    // Calculate number of pages
    totalMembers = users.size();
    // Integer division: 25 members with a listsize of 10 gives 2 pages. A listsize of 0 throws
    // ArithmeticException, which the inner catch logs.
    pages = totalMembers / listsize.intValue();
out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n<LINK REL=stylesheet HREF=\"");
out.print( UIUtil.getCSSFile(locale) );
out.write("\" TYPE=\"text/css\"> \r\n<TITLE>");
out.print(collabTable.get("collaborationMembersSearchResultsTableSummary"));
out.write("</TITLE>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT src=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n<Script src=\"/wcs/javascript/tools/csr/user.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n//---------------------------------------------------------------------\r\n//  Initialize the list data (Global)\r\n//---------------------------------------------------------------------\r\nvar users = new Object();\r\nvar aUser;\r\n\r\n");
// Builds the script object users, keyed by userId, with each entry holding its logonId. A row
// lacking logonId or userId is left out, and getLogonId below returns an empty string for any ID
// not in the object.
for(int i=0;i<users.size();i++) { Hashtable user = (Hashtable)users.elementAt(i);
out.write("\r\naUser = new Object();\r\n\t");
if (user != null && user.get("logonId") != null) {
out.write("\r\n\t\taUser[\"logonId\"] = \"");
out.print(UIUtil.toJavaScript(((String)user.get("logonId"))));
out.write("\";\r\n\t\t");
if (user != null && user.get("userId") != null) {
out.write("\r\n\t\t\tusers[\"");
out.print(UIUtil.toJavaScript((String) user.get("userId")));
out.write("\"] = aUser;\r\n\t\t");
}
out.write("\r\n\t");
}
out.write("\r\n");
}
out.write("\r\n\r\nfunction getLogonId(userId) {\r\n\ttmpUser = users[userId];\r\n\tif (tmpUser != null) {\r\n\t\treturn tmpUser[\"logonId\"];\r\n\t} else {\r\n\t\treturn \"\";\r\n\t}\r\n}\r\n\r\n//---------------------------------------------------------------------\r\n//  Required javascript function for dynamic list\r\n//---------------------------------------------------------------------\r\nfunction onLoad() {\r\n\tparent.loadFrames();\r\n}\r\n\r\n//---------------------------------------------------------------------\r\n//  user defined javascript functions \r\n//---------------------------------------------------------------------\r\nfunction debugAlert(msg) {\r\n//\talert(\"DEBUG: \" + msg);\r\n}\r\n\r\nfunction getLocale() {\r\n\treturn ");
out.print(locale.toString());
out.write(";\r\n}\t\r\n\r\nfunction getCollaborationId() {\r\n    return \"");
// A present collabId goes through UIUtil.toJavaScript because it is placed inside a quoted script
// string.
out.print(collaborationId == null ? collaborationId : UIUtil.toJavaScript(collaborationId));
out.write("\";\r\n}\r\n\r\nfunction performAdd() {\r\n\treturn parent.getChecked();\r\n}\r\n\r\nfunction performCancel() {\r\n top.goBack();\r\n}\r\n\r\nfunction showCollabSuccessMessage()\r\n{\r\n   alertDialog(\"");
out.print(UIUtil.toJavaScript((String)collabTable.get("collaborationMembersSuccessConfirmation")));
out.write("\");\r\n}\r\n</SCRIPT>\r\n\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n<BODY class=\"content\">\r\n<SCRIPT>\r\n<!--\r\n//for IE\r\nif (document.all) {\r\n\tonLoad();\r\n}\r\n//-->\r\n</SCRIPT>\r\n\r\n");
// The control panel receives the action XML file name, the page count and the member total
// computed above.
out.print( comm.addControlPanel(actionXmlFile,pages,totalMembers,locale) );
out.write("\r\n");
out.print(collabTable.get("collaborationSelectMembersToAuthorize"));
out.write("\r\n");

    // need to get the email address of the caller
    String callerEmailAddress = CollabCommandHelper.getUserEmailAddress(commandContext.getUserId());
    // The caller's own email address decides whether the SendEmail checkbox starts checked. When
    // the address is not valid, the box starts unchecked and an extra notice appears under it.
    boolean validEmailAddress = CollabCommandHelper.isEmailAddressValid(callerEmailAddress);
    
out.write("\r\n\r\n<FORM NAME='collaborationMemberSearchForm'>\r\n");
 if (validEmailAddress == true) { 
out.write("\r\n   <INPUT NAME=\"SendEmail\" TYPE=\"CHECKBOX\" VALUE=\"CHECKED\" checked>\r\n");
 } 
else {
out.write("\r\n   <INPUT NAME=\"SendEmail\" TYPE=\"CHECKBOX\" VALUE=\"CHECKED\">\r\n");
 } 
out.write("\r\n\r\n   ");
out.print(collabTable.get("collaborationEmailOnCreate"));
out.write("\r\n   <BR>\r\n");

   if (validEmailAddress == false)
   {
out.write("\r\n   ");
out.print(collabTable.get("collaborationMembersNoValidEmailAddress"));
out.write("\r\n   <BR>\r\n");
 } 
out.write("\r\n   <BR>\r\n\t");
out.print(comm.startDlistTable((String)collabTable.get("collaborationMembersSearchResultsTableSummary")));
out.write("\r\n\t");
out.print(comm.startDlistRowHeading());
out.write("\r\n\t\t");
out.print(comm.addDlistCheckHeading());
out.write("\r\n\t\t");
// The third argument marks the column the list is sorted by, so the orderby parameter is needed
// here. A null value throws at orderBy.equals, and the inner catch takes over.
out.print(comm.addDlistColumnHeading((String)collabTable.get("collaborationCustomerLogonHeading"),"LOGONID", 
											(orderBy.equals("LOGONID")) ? true : false));
out.write("\r\n\t\t");
 // indexOf compares where "first" and "last" occur in name.order. For "first last" the test is 0 <
 // 6, so the first-name column comes first. For "last first", or when neither word occurs (both
 // -1), the last-name column comes first. The same test orders each row's cells so headings and
 // data line up.
 if (nLSFormatName.indexOf("first") < nLSFormatName.indexOf("last")) {
out.write("\r\n\t\t\t");
out.print(comm.addDlistColumnHeading((String)collabTable.get("collaborationFirstNameHeading"),"FIRSTNAME", 
											(orderBy.equals("FIRSTNAME")) ? true : false));
out.write("\r\n\t\t\t");
out.print(comm.addDlistColumnHeading((String)collabTable.get("collaborationLastNameHeading"),"LASTNAME", 
											(orderBy.equals("LASTNAME")) ? true : false));
out.write("\r\n\t\t");
 } else { 
out.write("\t\r\n\t\t\t");
out.print(comm.addDlistColumnHeading((String)collabTable.get("collaborationLastNameHeading"),"LASTNAME", 
											(orderBy.equals("LASTNAME")) ? true : false));
out.write("\r\n\t\t\t");
out.print(comm.addDlistColumnHeading((String)collabTable.get("collaborationFirstNameHeading"), "FIRSTNAME", 
											(orderBy.equals("FIRSTNAME")) ? true : false));
out.write("\r\n\t\t");
 } 
out.write("\t\r\n\t");
out.print(comm.endDlistRow());
out.write("\r\n\r\n\t");

	// Output the list data
	if (endIndex > totalMembers) endIndex = totalMembers;
	// Loop through the member information that is contained in the Vector/Hastable
	for(int i=0;i<totalMembers-0;i++) {
		// Each member Hashtable supplies logonId as the checkbox value, logonIdUID for the logon
		// column, and NameFN and NameLN for the name columns.
		Hashtable member = (Hashtable)users.elementAt(i);
out.write("\r\n\t\t");
out.print(comm.startDlistRow(rowStyle));
out.write("\r\n\t\t\t");
out.print(comm.addDlistCheck(((String)member.get("logonId")),"none"));
out.write("\r\n\t\t\t");
out.print(comm.addDlistColumn(((String)member.get("logonIdUID")),"none"));
out.write("\r\n\t\t\t");
 if (nLSFormatName.indexOf("first") < nLSFormatName.indexOf("last")) { 
out.write("\r\n\t\t\t\t");
out.print(comm.addDlistColumn(((String)member.get("NameFN")),"none"));
out.write("\r\n\t\t\t\t");
out.print(comm.addDlistColumn(((String)member.get("NameLN")),"none"));
out.write("\r\n\t\t\t");
 } else { 
out.write("\r\n\t\t\t\t");
out.print(comm.addDlistColumn(((String)member.get("NameLN")),"none"));
out.write("\r\n\t\t\t\t");
out.print(comm.addDlistColumn(((String)member.get("NameFN")),"none"));
out.write("\t\t\t\t\r\n\t\t\t");
 } 
out.write("\r\n\r\n\t\t");
out.print(comm.endDlistRow());
out.write("\r\n\t\t\r\n\t");

		// Switches between styles 1 and 2 so that consecutive rows are shaded differently.
		rowStyle = (rowStyle == 1) ? 2 : 1;
	}
	
out.write("\t\r\n\t");
out.print(comm.endDlistTable());
out.write("\r\n\t\r\n\t\r\n");
 
	// With no members the table has only its heading row, so a localized notice is written beneath
	// it.
	if (totalMembers-0 == 0) {
out.write("\r\n\r\n<P><P>\r\n<TABLE CELLSPACING=0 CELLPADDING=3 BORDER=0>\r\n<TR>\r\n\t<TD COLSPAN=7>\r\n\t\t");
out.print(collabTable.get("collaborationNoCustomersToList"));
out.write("\r\n\t</TD>\r\n</TR>\r\n</TABLE>\t\r\n");
 } 
// Tells the parent frame that loading has finished and passes it the member total for its result
// count.
out.write("\r\n\r\n</FORM>\r\n\r\n<SCRIPT>\r\n<!--\r\n   parent.afterLoads();\r\n   parent.setResultssize(");
out.print(totalMembers);
out.write(");\r\n//-->\r\n</SCRIPT>\r\n");
}
	catch (Exception e)
	{
		// Only the stack trace is printed; the end tags after this block are still written to the
		// response.
		e.printStackTrace();
	}
	
out.write("\r\n</BODY>\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // Drops whatever is buffered so the error output does not follow half a page; the
      // buffer-size check skips this when the writer has no buffer.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Passes the throwable to the page context so the container's page-error handling deals with
      // it.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!_jspx_parents.empty())
        ((Tag) _jspx_parents.pop()).release();
      // Returns the page context to the factory on every path, including the early return for a
      // missing command context.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
