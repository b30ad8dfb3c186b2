/*
 * Renders an HTML list page of campaign collateral entries and the client-side script that drives
 * it. The request must carry a CommandContext attribute, which supplies the locale and the current
 * store, and "startindex" and "listsize" parameters, which choose the slice of rows to show. A
 * CampaignCollateralListDataBean is activated from the request to supply the entries. Each row's
 * checkbox value has the form "id|Y" or "id|N". The embedded JavaScript functions split that value
 * to open, preview or delete the chosen entries. The page context and any tag handlers are
 * released in the finally block, whether the page completes, returns early or fails.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.campaigns.CampaignCollateralDataBean;
import com.ibm.commerce.tools.campaigns.CampaignCollateralListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.util.Hashtable;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class _CollateralList extends HttpJspBase
{
  private static boolean _jspx_inited = false;

  public final void _jspx_init()
    throws org.apache.jasper.runtime.JspException
  {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
      JspFactory          _jspxFactory = null;
      javax.servlet.jsp.PageContext pageContext = null;
      HttpSession         session = null;
      ServletContext      application = null;
      ServletConfig       config = null;
      JspWriter           out = null;
      Object              page = this;
      JspWriter           _jspx_out = null;

      Stack<Tag> tagObjs = new Stack<Tag>();

      try
      {
        if(!_jspx_inited)
        {
          synchronized(this)
          {
            if(!_jspx_inited)
            {
              _jspx_init();
              _jspx_inited = true;
            }
          }
        }

        // begin source
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=ISO-8859-1");

        // Builds the page context with a session and an 8192-byte auto-flushing buffer; session,
        // application, config and out are all taken from it.
        pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true); 
        application = pageContext.getServletContext();
        config      = pageContext.getServletConfig();
        session     = pageContext.getSession();
        out         = pageContext.getOut();
        _jspx_out = out;

        out.write("<!-- ========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n=========================================================================== -->\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
out.write("\r\n\r\n");
out.write("<!-- ========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n=========================================================================== -->\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
out.write("\r\n\r\n");
 // Declares UTF-8 in place of the ISO-8859-1 type set earlier, since the page prints text taken
 // from the locale's resource table.
 response.setContentType("text/html;charset=UTF-8");
out.write("\r\n\r\n");
 
CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");

// Without a command context there is no locale or store to work with, so the page stops after the
// header comments; the finally block still releases the page context.
if ( cmdContext == null ) {
	System.out.println("commandContext is null");
	return;
}


// Every visible label and dialog message below is looked up by key in this locale-specific table.
Hashtable rbTable = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", cmdContext.getLocale());

if ( rbTable == null )
{
	System.out.println("Campaigns resouces bundle is null");
}

	
// Head markup that turns off caching and links the stylesheet chosen for the user's locale.
String link= "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(cmdContext.getLocale()) + "'>";
String lang = "campaigns.";

out.write("\r\n");
out.write("\r\n\r\n");


//Get the user's locale.
java.util.Locale jLocale = cmdContext.getLocale();

/*** Determine which column the list is currently sorted by, if any. *****/
String colSortBy = request.getParameter("orderby");


/*** Get the list results ***/
String bnName = null;
// Stays 0 when the bean returns no array, which makes the loop render no rows and shows the
// empty-list message.
int listSize = 0;

//Create and initialize the data bean array.

CampaignCollateralListDataBean campaignCollaterals = new com.ibm.commerce.tools.campaigns.CampaignCollateralListDataBean();  

// Fills the bean from the request before its collateral array is read on the next line.
DataBeanManager.activate(campaignCollaterals, request); 

CampaignCollateralDataBean[] collateralList = campaignCollaterals.getCollateralList();
if (collateralList != null){
	listSize = collateralList.length;

}

out.write("\r\n\r\n<html>\r\n\r\n<head>\r\n");
out.print( link );
out.write("\r\n<title>");
out.print( rbTable.get("collateralListTitle") );
// newCollateral opens the wizard through top.setContent when the outer frame offers it, and
// otherwise replaces the parent frame's location with the same URL.
out.write("</title>\r\n\r\n<script language=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></script>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n<script language=\"JavaScript\">\r\n<!-- hide script from old browsers\r\nfunction newCollateral () {\r\n\tif (top.setContent) {\r\n\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)rbTable.get("collateralWizardTitle")) );
out.write("\", \"");
out.print( "/webapp/wcs/tools/servlet/CampaignCollateralWizardView?XMLFile=campaigns.CampaignCollateralWizard" );
out.write("\", true);\r\n\t}\r\n\telse {\r\n\t\tparent.location.replace(\"");
out.print( "/webapp/wcs/tools/servlet/CampaignCollateralWizardView?XMLFile=campaigns.CampaignCollateralWizard" );
// collateralProperties takes an id passed in by a row link, or else the first checked row; rows
// flagged "N" only raise the cannot-be-modified alert, and the id stays -1, so nothing opens.
out.write("\");\r\n\t}\r\n}\r\n\r\nfunction collateralProperties () {\r\n\tvar collateralId = -1;\r\n\tif (arguments.length > 0) {\r\n\t\tcollateralId = arguments[0];\r\n\t}\r\n\telse {\r\n\t\tvar checked = parent.getChecked();\r\n\t\tif (checked.length > 0) {\r\n\t\t\tif (getListEditableFlag(checked[0]) == \"Y\") {\r\n\t\t\t\tcollateralId = getListCollateralId(checked[0]);\r\n\t\t\t}\r\n\t\t\telse {\r\n\t\t\t\talertDialog(\"");
out.print( UIUtil.toJavaScript((String)rbTable.get("listEntryCannotBeModified")) );
out.write("\");\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\tif (collateralId != -1) {\r\n\t\tif (top.setContent) {\r\n\t\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)rbTable.get("collateralNotebookTitle")) );
out.write("\", \"");
out.print( "/webapp/wcs/tools/servlet/CampaignCollateralNotebookView?XMLFile=campaigns.CampaignCollateralNotebook&amp;collateralId=" );
out.write("\" + collateralId, true);\r\n\t\t}\r\n\t\telse {\r\n\t\t\tparent.location.replace(\"");
out.print( "/webapp/wcs/tools/servlet/CampaignCollateralNotebookView?XMLFile=campaigns.CampaignCollateralNotebook&amp;collateralId=" );
out.write("\" + collateralId);\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction deleteCollateral () {\r\n\tvar checked = parent.getChecked();\r\n\tvar isDeleting = false;\r\n\tif (checked.length > 0) {\r\n\t\tvar collateralId, editableFlag;\r\n\t\tvar url = \"");
out.print( "/webapp/wcs/tools/servlet/CampaignCollateralDelete?collateralIds=" );
// deleteCollateral appends only the ids flagged "Y", each followed by a comma, and later strips
// the last comma; for checked values "12|Y", "15|N" and "20|Y" the request ends in
// collateralIds=12,20.
out.write("\";\r\n\t\tfor (var i=0; i<checked.length; i++) {\r\n\t\t\tcollateralId = getListCollateralId(checked[i]);\r\n\t\t\teditableFlag = getListEditableFlag(checked[i]);\r\n\t\t\tif (editableFlag == \"Y\") {\r\n\t\t\t\turl += collateralId + \",\";\r\n\t\t\t\tisDeleting = true;\r\n\t\t\t}\r\n\t\t}\r\n\t\tif (isDeleting) {\r\n\t\t\tif (confirmDialog(\"");
out.print( UIUtil.toJavaScript((String)rbTable.get("collateralListDeleteConfirmation")) );
out.write("\")) {\r\n\t\t\t\tparent.location.replace(url.substring(0, url.length-1));\r\n\t\t\t}\r\n\t\t}\r\n\t\telse {\r\n\t\t\talertDialog(\"");
out.print( UIUtil.toJavaScript((String)rbTable.get("listEntryCannotBeDeleted")) );
out.write("\");\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction previewCollateral () {\r\n\tvar checked = parent.getChecked();\r\n\tif (checked.length > 0) {\r\n\t\tvar collateralId = getListCollateralId(checked[0]);\r\n\t\tvar url = \"");
out.print( "/webapp/wcs/tools/servlet/CampaignsCollateralPreviewDialogView?XMLFile=campaigns.CampaignsCollateralPreviewDialog&amp;collateralId=" );
out.write("\" + collateralId;\r\n\t\tif (top.setContent) {\r\n\t\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)rbTable.get("collateralPreviewDialogTitle")) );
out.write("\", url, true);\r\n\t\t}\r\n\t\telse {\r\n\t\t\tparent.location.replace(url);\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction getResultsSize () {\r\n\treturn ");
// The server-side row count is baked into getResultsSize, which the closing script passes to
// parent.setResultssize.
out.print( listSize );
out.write(";\r\n}\r\n\r\nfunction getListCollateralId (checkValue) {\r\n\treturn checkValue.substring(0, checkValue.indexOf(\"|\"));\r\n}\r\n\r\nfunction getListEditableFlag (checkValue) {\r\n\treturn checkValue.substring(checkValue.indexOf(\"|\") + 1, checkValue.length);\r\n}\r\n\r\nfunction onLoad () {\r\n\tparent.loadFrames();\r\n}\r\n// -->\r\n</script>\r\n</head>\r\n\r\n<body onLoad=\"onLoad();\" class=\"content_list\">\r\n\r\n");



/****************************
 ***** Display the list *****
 ****************************/

int startIndex = Integer.parseInt(request.getParameter("startindex")); // View the list starting from this index.

// If either parameter is missing or not a number, parseInt throws and the exception goes to the
// catch block below.
int listIncrement = Integer.parseInt(request.getParameter("listsize")); // Number of lines currently being viewed.
                                                                    
// Exclusive end of the visible slice; with startindex 10 and listsize 10 it is 20.
int endIndex = startIndex + listIncrement;                              // Last index being viewed.

int styleCount = 1;

int totalSize = listSize;

// Integer division, so 25 entries viewed 10 at a time give 2; a listsize of 0 throws
// ArithmeticException here.
int listSizeEstimate = totalSize / listIncrement;

/** Display the control panel (previous, next, view list) **/
out.write("\r\n");
// The control panel receives both the estimate and the exact total for its paging controls.
out.print( comm.addControlPanel("campaigns.CampaignCollateralList",listSizeEstimate,totalSize,jLocale) );
out.write("\r\n<form name=\"collateralForm\">\r\n");
out.print( comm.startDlistTable((String)rbTable.get("collateralListSummary")) );
out.write("\r\n");
out.print( comm.startDlistRowHeading() );
out.write("\r\n");
out.print( comm.addDlistCheckHeading() );
out.write("\r\n");
// The heading is marked as the sorted column only when orderby equals its key; calling equals on
// the literal gives false when orderby is absent.
out.print( comm.addDlistColumnHeading((String)rbTable.get("collateralListNameColumn"), "name", "name".equals(colSortBy)) );
out.write("\r\n");
out.print( comm.addDlistColumnHeading((String)rbTable.get("collateralListTypeColumn"), "type", "type".equals(colSortBy)) );
out.write("\r\n");
out.print( comm.endDlistRow() );
out.write("\r\n");


/** List out the results **/
if (endIndex > listSize) {
	// Clips the slice to the array; with 25 entries and startindex 20, endIndex 30 becomes 25 and
	// rows 20 to 24 are shown.
	endIndex = listSize;
}

// No rows are written when startIndex is at or past the clipped endIndex.
for (int i = startIndex ; i < endIndex ; i++) {
      CampaignCollateralDataBean campaignCollateral = collateralList[i];
  
out.write("\r\n");
out.print( comm.startDlistRow(styleCount) );
out.write("\r\n");
// Only entries owned by the current store get the "Y" flag and a name link to the properties view;
// entries from other stores get "N" and plain name text.
if(campaignCollateral.getStoreId().equals(cmdContext.getStoreId())){
out.write("\r\n");
out.print( comm.addDlistCheck(campaignCollateral.getId().toString()  + "|Y", "none") );
out.write("\r\n");
out.print( comm.addDlistColumn(UIUtil.toHTML(campaignCollateral.getCollateralName()), "javascript:collateralProperties(" + campaignCollateral.getId() + ")") );
out.write("\r\n");
}
else {
out.write("\r\n");
out.print( comm.addDlistCheck(campaignCollateral.getId().toString()  + "|N", "none") );
out.write("\r\n");
out.print( comm.addDlistColumn(UIUtil.toHTML(campaignCollateral.getCollateralName()), "none") );
out.write("\r\n");
}
out.write("\r\n");
// The type label key is built by appending the entry's type to "collateralType"; a type of 3 would
// look up "collateralType3".
out.print( comm.addDlistColumn((String)rbTable.get("collateralType" + campaignCollateral.getCollateralType()), "none") );
out.write("\r\n");
out.print( comm.endDlistRow() );
out.write("\r\n");
// Switches between row styles 1 and 2 so that neighbouring rows alternate.
if (styleCount == 1) 
styleCount = 2;
else 
styleCount = 1;

}
out.write("\r\n");
out.print( comm.endDlistTable() );
out.write("\r\n");
// Shown below the empty table when the bean returned no entries.
if (listSize == 0) {
out.write("\r\n<P><P>\r\n");
out.print( rbTable.get("collateralListEmpty") );
out.write("\r\n");
}
// Tells the parent frame that loading is done and gives it the row count.
out.write("\r\n</form>\r\n\r\n<script>\r\n<!--\r\nparent.afterLoads();\r\nparent.setResultssize(getResultsSize());\r\n//-->\r\n</script>\r\n\r\n</body>\r\n\r\n</html>");
      }
      catch (Throwable t)
      {
        // Throws away buffered, partly written output before the error is handled, so the error
        // response is not mixed with half a page.
        if(out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if(pageContext != null) pageContext.handlePageException(t);
      }
      finally
      {
        // Releases any tag handlers left on the stack, even after an exception.
        while (!tagObjs.empty()) 
          tagObjs.pop().release();

        // Returns the page context to the factory; the null check covers a failure before the
        // factory was obtained.
        if(_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }
}
