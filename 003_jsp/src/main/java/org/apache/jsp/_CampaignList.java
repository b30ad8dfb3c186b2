/*
 * Renders the campaign list page as HTML for one request. It reads the CommandContext from a
 * request attribute, looks up the campaigns and BI resource bundles for its locale, and activates
 * a CampaignListDataBean to get every campaign. It first writes a head whose JavaScript functions
 * act on the rows checked in the parent frame. It then writes one table row per campaign in the
 * window given by the startindex and listsize parameters. Each checkbox value carries the campaign
 * id and a Y or N editable flag, which those script functions split apart to decide what may be
 * edited or deleted.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.server.ConfigProperties;
import com.ibm.commerce.server.ServerConfiguration;
import com.ibm.commerce.tools.campaigns.CampaignDataBean;
import com.ibm.commerce.tools.campaigns.CampaignListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.text.DateFormat;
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
 * Each call to _jspService serves one request, and the static _jspx_inited flag is the only state
 * kept between requests.
 */
public class _CampaignList extends HttpJspBase {

  private static boolean _jspx_inited = false;

  /**
   * The body is empty, so the one-time initialisation step in _jspService only sets the flag.
   */
  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    Stack _jspx_fixRelativeActionUrlStack = new Stack();

	try {

		// The flag is checked twice, once outside and once inside the lock on this servlet
		// instance, so concurrent first requests run _jspx_init once and later requests skip the
		// lock.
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

		// The page context is obtained with session support, an 8192-byte buffer and auto-flush,
		// and every write below goes through its buffered writer out.
		pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
		pageContext.getServletContext();
		pageContext.getServletConfig();
		pageContext.getSession();
		out		= pageContext.getOut();

    out.write("<!-- ========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n=========================================================================== -->\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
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
out.write("\r\n\r\n");
out.write("<!-- ========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n=========================================================================== -->\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
out.write("\r\n\r\n");

Hashtable resProperties;


// This call replaces the ISO-8859-1 content type set earlier, provided the response has not been
// committed yet.
response.setContentType("text/html;charset=UTF-8");

out.write("\r\n\r\n");


    CommandContext lCommandContext = null;

    lCommandContext = (CommandContext)request.getAttribute("CommandContext");
	// Without a command context the page stops after the license header comments, and the finally
	// block still releases the page context.
	if (lCommandContext == null) {
			System.out.println("commandContext is null");
			return;
	}
	// Every label and dialog text below is read by key from this Hashtable, the campaigns bundle
	// for the context's locale, and a null result is only logged to standard output.
	resProperties = (Hashtable)ResourceDirectory.lookup("campaigns.campaignsRB", lCommandContext.getLocale());
	if ( resProperties == null ) {
		System.out.println("Campaigns resouces bundle is null");
	}
	// The head markup turns off caching and links the stylesheet that UIUtil.getCSSFile picks for
	// the locale.
	String fHeader = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(lCommandContext.getLocale()) + "'>";
	String resPrefix = "campaigns.";

out.write("\r\n");
out.write("\r\n");
out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
out.write("\r\n\r\n");

    // The same request attribute is read again under a second name, with the same log-and-return
    // when it is null.
    CommandContext lBICommandContext = (CommandContext)request.getAttribute("CommandContext");
	if (lBICommandContext == null) {
			System.out.println("commandContext is null");
			return;
	}
	// The BI bundle supplies the contextList title used by reportCampaigns, and when it is null a
	// notice is written into the page output rather than to the log.
	Hashtable lBIResourceBundle = (Hashtable)ResourceDirectory.lookup("bi.biNLS", lBICommandContext.getLocale());
	if ( lBIResourceBundle == null ) {
		out.println("!!!! BI resouces bundle is null");
	}

out.write("\r\n\r\n\r\n");
out.write("\r\n\r\n");

	String     action        = "campaigns.CampaignList";

	Locale lActivityEntryLocale = lCommandContext.getLocale();
	// The orderby value is only compared with name and description, to mark which column heading
	// shows as sorted.
	String	    lOrderBy = request.getParameter("orderby");
	int objArrayLength = 0;
	// Activation fills the bean from the request before getCampaignList is read, and a null array
	// leaves objArrayLength at 0.
	CampaignListDataBean listDataBean = new CampaignListDataBean();
	DataBeanManager.activate(listDataBean, request);
	CampaignDataBean[] objArray = listDataBean.getCampaignList();
	if (objArray != null) objArrayLength = objArray.length;

		ConfigProperties systemProperties = ConfigProperties.singleton();
		String lHostName = systemProperties.getValue ("WebServer/HostName");

		// Statistics source configured for Business Intelligence
		ServerConfiguration property = ServerConfiguration.singleton();
		Hashtable bi = (Hashtable) XMLUtil.processNode(property.getConfigCache ("CommerceAccelerator"));
		Hashtable biProperty = (Hashtable)bi.get("BusinessIntelligence");
		String lBIHostName = (String)biProperty.get("StatisticsSource");

		DateFormat lDateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, lActivityEntryLocale);


// The script functions written here are called by the list frame's buttons and read the checked
// rows through parent.getChecked, taking the first checked row for single-item actions.
out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n");
 out.print( fHeader );
out.write("\r\n<TITLE>");
out.print( resProperties.get("campaignListTitle") );
out.write("</TITLE>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\nfunction newCampaign () {\r\n\tif (top.setContent) {\r\n\t\ttop.setContent(\"");
// Resource strings placed inside JavaScript string literals go through UIUtil.toJavaScript first.
out.print(UIUtil.toJavaScript((String) resProperties.get("createCampaign")));
out.write("\", \"");
out.print( "/webapp/wcs/tools/servlet/CampaignWizardView?XMLFile=campaigns.CampaignWizard" );
out.write("\", true);\r\n\t}\r\n\telse {\r\n\t\tparent.location.replace(\"");
out.print( "/webapp/wcs/tools/servlet/CampaignWizardView?XMLFile=campaigns.CampaignWizard" );
// copyCampaign opens the notebook for the first checked campaign with newCampaign=true added to
// the URL.
out.write("\");\r\n\t}\r\n}\r\n\r\nfunction copyCampaign () {\r\n\tvar checked = parent.getChecked();\r\n\tif (checked.length > 0) {\r\n\t\tvar campaignId = getListCampaignId(checked[0]);\r\n\t\tvar url = \"");
out.print( "/webapp/wcs/tools/servlet/CampaignNotebookView?XMLFile=campaigns.CampaignNotebook&campaignId=" );
out.write("\" + campaignId + \"&");
out.print( "newCampaign" );
out.write("=true\";\r\n\t\tif (top.setContent) {\r\n\t\t\ttop.setContent(\"");
out.print(UIUtil.toJavaScript((String) resProperties.get("createCampaign")));
// campaignProperties uses the id passed by a name link when there is one, and otherwise takes the
// first checked row only when its flag is Y, else it shows listEntryCannotBeModified.
out.write("\", url, true);\r\n\t\t}\r\n\t\telse {\r\n\t\t\tparent.location.replace(url);\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction campaignProperties () {\r\n\tvar campaignId = -1;\r\n\tif (arguments.length > 0) {\r\n\t\tcampaignId = arguments[0];\r\n\t}\r\n\telse {\r\n\t\tvar checked = parent.getChecked();\r\n\t\tif (checked.length > 0) {\r\n\t\t\tif (getListEditableFlag(checked[0]) == \"Y\") {\r\n\t\t\t\tcampaignId = getListCampaignId(checked[0]);\r\n\t\t\t}\r\n\t\t\telse {\r\n\t\t\t\talertDialog(\"");
out.print(UIUtil.toJavaScript((String) resProperties.get("listEntryCannotBeModified")));
out.write("\");\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\tif (campaignId != -1) {\r\n\t\tif (top.setContent) {\r\n\t\t\ttop.setContent(\"");
out.print(UIUtil.toJavaScript((String) resProperties.get("updateCampaign")));
out.write("\", \"");
out.print( "/webapp/wcs/tools/servlet/CampaignNotebookView?XMLFile=campaigns.CampaignNotebook&campaignId=" );
out.write("\" + campaignId, true);\r\n\t\t}\r\n\t\telse {\r\n\t\t\tparent.location.replace(\"");
out.print( "/webapp/wcs/tools/servlet/CampaignNotebookView?XMLFile=campaigns.CampaignNotebook&campaignId=" );
out.write("\" + campaignId);\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction summaryCampaign () {\r\n\tvar checked = parent.getChecked();\r\n\tif (checked.length > 0) {\r\n\t\tvar campaignId = getListCampaignId(checked[0]);\r\n\t\tvar url = \"/webapp/wcs/tools/servlet/DialogView?XMLFile=campaigns.CampaignSummaryDialog&campaignId=\" + campaignId;\r\n\t\tif (top.setContent) {\r\n\t\t\ttop.setContent(\"");
out.print(UIUtil.toJavaScript((String) resProperties.get("campaignSummaryDialogTitle")));
out.write("\", url, true);\r\n\t\t}\r\n\t\telse {\r\n\t\t\tparent.location.replace(url);\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction deleteCampaign () {\r\n\tvar checked = parent.getChecked();\r\n\tvar isDeleting = false;\r\n\tif (checked.length > 0) {\r\n\t\tvar campaignId, editableFlag;\r\n\t\tvar url = \"");
out.print( "/webapp/wcs/tools/servlet/CampaignDelete?campaignIds=" );
// deleteCampaign adds only rows flagged Y, each followed by a comma, and drops the last comma
// before navigating, so rows 12|Y, 15|N and 20|Y give campaignIds=12,20.
out.write("\";\r\n\t\tfor (var i=0; i<checked.length; i++) {\r\n\t\t\tcampaignId = getListCampaignId(checked[i]);\r\n\t\t\teditableFlag = getListEditableFlag(checked[i]);\r\n\t\t\tif (editableFlag == \"Y\") {\r\n\t\t\t\turl += campaignId + \",\";\r\n\t\t\t\tisDeleting = true;\r\n\t\t\t}\r\n\t\t}\r\n\t\tif (isDeleting) {\r\n\t\t\tif (confirmDialog(\"");
out.print(UIUtil.toJavaScript((String) resProperties.get("campaignListDeleteConfirmation")));
out.write("\")) {\r\n\t\t\t\tparent.location.replace(url.substring(0, url.length-1));\r\n\t\t\t}\r\n\t\t}\r\n\t\telse {\r\n\t\t\talertDialog(\"");
out.print(UIUtil.toJavaScript((String) resProperties.get("listEntryCannotBeDeleted")));
out.write("\");\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction reportCampaigns () {\r\n\tif (top.setContent) {\r\n\t\ttop.setContent(\"");
out.print(lBIResourceBundle.get("contextList"));
out.write("\", \"/webapp/wcs/tools/servlet/ShowContextList?context=campaign&contextConfigXML=bi.biContext&ActionXMLFile=bi.biRptCampaignContextList\", true);\r\n\t}\r\n\telse {\r\n\t\tparent.location.replace(\"/webapp/wcs/tools/servlet/ShowContextList?context=campaign&contextConfigXML=bi.biContext&ActionXMLFile=bi.biRptCampaignContextList\");\r\n\t}\r\n}\r\n\r\nfunction initiativeList () {\r\n\ttop.setContent(\"");
out.print(UIUtil.toJavaScript((String) resProperties.get("initiativeListTitle")));
out.write("\", \"");
out.print( "/webapp/wcs/tools/servlet/CampaignInitiativesView?ActionXMLFile=campaigns.InitiativeList&cmd=CampaignInitiativeListView&state=AllList&orderby=name" );
out.write("\", false);\r\n}\r\n\r\nfunction getResultsSize () {\r\n\treturn ");
// getResultsSize returns the full campaign count rather than the page size, and the closing script
// passes it to parent.setResultssize.
out.print( objArrayLength );
// getListCampaignId and getListEditableFlag split a checkbox value at its first bar, so 42|Y gives
// 42 and Y.
out.write(";\r\n}\r\n\r\nfunction getListCampaignId (checkValue) {\r\n\treturn checkValue.substring(0, checkValue.indexOf(\"|\"));\r\n}\r\n\r\nfunction getListEditableFlag (checkValue) {\r\n\treturn checkValue.substring(checkValue.indexOf(\"|\") + 1, checkValue.length);\r\n}\r\n\r\nfunction onLoad () {\r\n\tparent.loadFrames();\r\n}\r\n//-->\r\n</script>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"onLoad()\" class=\"content_list\">\r\n\r\n");

	String  lSubStartIndex = "startindex";
	String  lSubListSize   = "listsize";
	// A missing or non-numeric startindex or listsize makes parseInt throw, and the catch block
	// passes that to handlePageException, while a listsize of 0 makes the division below throw.
	int lStartIndex = Integer.parseInt(request.getParameter(lSubStartIndex));
	int lListSize   = Integer.parseInt(request.getParameter(lSubListSize));
	int lEndIndex   = lStartIndex + lListSize;
	int column = 1;
	int lResultsSize = objArrayLength;
	// This is integer division, so 25 campaigns with a listsize of 10 give 2.
	int lTotalResults  = lResultsSize / lListSize;

	out.write("\r\n");
out.print(comm.addControlPanel( action, lTotalResults, lResultsSize, lActivityEntryLocale));
out.write("\r\n<form name=\"campaignForm\">\r\n");
out.print(comm.startDlistTable((String) resProperties.get("campaignListSummary")));
out.write("\r\n");
out.print(comm.startDlistRowHeading());
out.write("\r\n");
out.print(comm.addDlistCheckHeading());
out.write("\r\n");
// Each heading gets its sort key and a flag that is true only when orderby equals that key.
out.print(comm.addDlistColumnHeading((String)resProperties.get("campaignListNameColumn"), "name", "name".equals(lOrderBy)));
out.write("\r\n");
out.print(comm.addDlistColumnHeading((String)resProperties.get("campaignListDescriptionColumn"), "description", "description".equals(lOrderBy)));
out.write("\r\n");
out.print(comm.endDlistRow());
out.write("\r\n");

	// The window end is clamped to the list length, so startindex 20, listsize 10 and 25 campaigns
	// give an end of 30, cut to 25, and rows 20 to 24 are drawn.
	if (lEndIndex>lResultsSize) lEndIndex = lResultsSize;

	for (int i=lStartIndex;i<lEndIndex;i++) {
		CampaignDataBean lCampaignDataBean = objArray[i];



out.write("\r\n");
out.print(comm.startDlistRow(column));
out.write("\r\n");
// Campaigns from the command context's store get the Y flag and a name link to campaignProperties,
// while those from other stores get N and plain text, which the script functions use to refuse
// edit and delete.
if (lCampaignDataBean.getStoreId().equals(lCommandContext.getStoreId())) {
out.write("\r\n");
out.print(comm.addDlistCheck(lCampaignDataBean.getId().toString()+"|Y", "none"));
out.write("\r\n");
out.print(comm.addDlistColumn(UIUtil.toHTML(lCampaignDataBean.getCampaignName()), "javascript:campaignProperties(" + lCampaignDataBean.getId() + ")"));
out.write("\r\n");
} else {
out.write("\r\n");
 out.print(comm.addDlistCheck(lCampaignDataBean.getId().toString()+"|N", "none"));
out.write("\r\n");
 out.print(comm.addDlistColumn(UIUtil.toHTML(lCampaignDataBean.getCampaignName()), "none"));
out.write("\r\n");
}
out.write("\r\n");
// Names and descriptions are escaped with UIUtil.toHTML before they are written into cells.
out.print(comm.addDlistColumn(UIUtil.toHTML(lCampaignDataBean.getDescription()), "none"));
out.write("\r\n");
out.print(comm.endDlistRow());
out.write("\r\n");

		// The row style argument alternates between 1 and 2 for consecutive rows.
		if (column==1) column = 2;
		else           column = 1;
	}

out.write("\r\n");
out.print(comm.endDlistTable());
out.write("\r\n");
 // The empty message depends on the total campaign count, not on the rows drawn, so a startindex
 // past the end shows an empty table without the message.
 if (objArrayLength == 0) { 
out.write("\r\n<P><P>\r\n");
out.print( resProperties.get("campaignListEmpty") );
out.write("\r\n");
 } 
// The closing script runs after the form exists, telling the parent frame that loading is done and
// handing over the result count.
out.write("\r\n</form>\r\n\r\n<script>\r\n<!--\r\nparent.afterLoads();\r\nparent.setResultssize(getResultsSize());\r\n//-->\r\n</script>\r\n\r\n</BODY>\r\n\r\n</HTML>");

  } catch (Throwable t) {
    // On any error, buffered output is discarded when a buffer exists, and the page context
    // handles the exception.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
  } finally {
    // This block also runs after the early returns, releasing any tags left on the stack and then
    // returning the page context to the factory when one was obtained.
    while (!_jspx_fixRelativeActionUrlStack.empty()) {
      ((Tag) _jspx_fixRelativeActionUrlStack.pop()).release();
    }
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
}
