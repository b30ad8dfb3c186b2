/*
 * Renders the customer care queue list page. It reads the store, language and locale from the
 * request's CommandContext and loads the store's queues through a CCQueueDataBean. It then writes
 * one table row per queue in the window set by the startindex and listsize request parameters. The
 * emitted JavaScript lets the enclosing frame open the new, change and assign dialogs or delete
 * the first checked queue, and it reports the queue count back to the parent frame. Any Throwable
 * goes to the page context's exception handling after the buffered output is cleared, and the page
 * context is released in every case.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.collaboration.livehelp.beans.CCQueueDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * Serves the queue list page through _jspService, which does all of the work for each request.
 */
public class _CCQueueConfiguration extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase
  {

  static final String fHeader = "";

  /**
   * Static flag shared by all instances, set once _jspx_init has run, so initialisation happens
   * before the first request is served.
   */
  private static boolean initialized = false;

  /**
   * Has an empty body; _jspService calls it at most once, guarded by the initialized flag.
   */
  public final void _jspx_init()
     throws org.apache.jasper.runtime.JspException
  {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException
    {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    Stack _jspx__tagPool_nomultitag = new Stack();

    try {
      // The flag is checked both outside and inside the lock, so concurrent first requests run
      // _jspx_init only once and later requests skip the lock.
      if (!initialized) {
        synchronized(this) {
          if (!initialized) {
            _jspx_init();
            initialized = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // The arguments request no session (false), an 8192-byte output buffer and autoflush (true),
      // so output is buffered until it overflows or the page ends.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("\r\n\r\n");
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
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");

// set content type header with charset
response.setContentType("text/html;charset=UTF-8");

      out.write("\r\n\r\n");

// no cache
response.setHeader ("Pragma", "No-cache");

      out.write("\r\n");

response.setDateHeader ("Expires", 0);

      out.write("\r\n");

response.setHeader ("Cache-Control", "no-cache");

      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

// Get Command Context
CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

// Get storeId, storeIdStr, languageId, languageIdStr, jLocale
Integer storeId = commandContext.getStoreId();
// The ids are turned into strings because the store id is written into the delete URL and the
// language id is passed to refreshDisplayInformation for each row.
String storeIdStr = storeId.toString();
Integer languageId = commandContext.getLanguageId();
String languageIdStr = languageId.toString();
Locale jLocale = commandContext.getLocale();

//load message resources
Hashtable nls = (Hashtable)ResourceDirectory.lookup("livehelp.liveHelpNLS", jLocale);

//Get webPrefix and webappPath
String webPrefix = UIUtil.getWebPrefix(request);
// webPrefix is the base for static script files, while webappPath is the base for the dialog and
// delete command URLs written into the script below.
String webappPath = UIUtil.getWebappPath(request);

        //**************************************************
        // Get Customer Care Queues information
        //**************************************************
        CCQueueDataBean currentItem = new CCQueueDataBean();
	// The bean must be activated from the request before getStoreQueues is called, because
	// activation fills in its data.
	DataBeanManager.activate(currentItem,request);
        Vector storeQueues = currentItem.getStoreQueues();
	// totalCount stays 0 when no queue vector comes back; endindex is later clipped to it, so the
	// row loop then runs no iteration for a non-negative startindex.
	int totalCount = 0;
	if (storeQueues != null) {
		totalCount = storeQueues.size();  
        }
      out.write("\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<HTML>\r\n<HEAD>\r\n");
      out.print(fHeader);
      out.write("\r\n");
      out.write("<SCRIPT src=\"");
      out.print(webPrefix);
      out.write("javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT src=\"");
      out.print(webPrefix);
      out.write("javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n<LINK rel=\"stylesheet\" href=\"");
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\">\r\n<TITLE>");
      out.print((String)nls.get("customerCareConfigTitle"));
      // getResultsSize returns the server-side totalCount; the closing script passes it to
      // parent.setResultssize.
      out.write("</TITLE>\r\n<SCRIPT>\r\n\t/**\r\n\t * load page data\r\n\t */\r\n        function onLoad()\r\n        {\r\n          parent.loadFrames();\r\n        }\r\n\r\n\t/**\r\n\t * returns total number of queues\r\n\t */\r\n        function getResultsSize() {\r\n            return ");
      out.print(totalCount);
      out.write(";\r\n        }\r\n\t/**\r\n\t * launches new Customer Care Queue page\r\n\t */\r\n        function newCCQueue()\r\n        {\r\n          top.setContent(\"");
      out.print(UIUtil.toJavaScript((String)nls.get("newCCQueueDialogTitle")));
      out.write("\",\r\n          \t\t \"");
      out.print(webappPath);
      out.write("DialogView?XMLFile=livehelp.newCCQueueDialog\", true);\r\n        }\r\n\t/**\r\n\t * launches update Customer Care queue page\r\n\t * @param qId Queue Id\r\n\t */\r\n        function changeCCQueueWithId(qId)\r\n        {\r\n\t\t\tif (qId !=null && qId != \"\") {\r\n          \t\ttop.setContent(\"");
      out.print(UIUtil.toJavaScript((String)nls.get("changeCCQueueDialogTitle")));
      out.write("\",\r\n          \t\t \"");
      out.print(webappPath);
      out.write("DialogView?XMLFile=livehelp.changeCCQueueDialog&");
      out.print("queueId");
      out.write("=\" + qId, true);\r\n        \t}\r\n        }\r\n\r\n\t/**\r\n\t * launches update Customer Queue page\r\n\t */\r\n        function changeCCQueue()\r\n        {\r\n\t\t\tvar checked = parent.getChecked();\r\n\t\t\tif (checked.length > 0) {\r\n\t\t\t\tvar qId = checked[0];\r\n\t\t\t\tchangeCCQueueWithId(qId); \r\n        \t}\r\n        }\r\n\t/**\r\n\t * launches assign Customer Care Queue page\r\n\t */\r\n        function assignCCQueue()\r\n        {\r\n\t\t\tvar checked = parent.getChecked();\r\n\t\t\tif (checked.length > 0) {\r\n\t\t\t\tvar qId = checked[0];\r\n          \t\ttop.setContent(\"");
      out.print(UIUtil.toJavaScript((String)nls.get("assignCCQueueDialogTitle")));
      out.write("\",\r\n          \t\t \"");
      out.print(webappPath);
      out.write("DialogView?XMLFile=livehelp.assignCCQueueDialog&");
      out.print("queueId");
      // The delete script asks for confirmation and then replaces the parent location with a
      // CCQueueDelete URL for the first checked queue id. Its redirect parameters lead back to
      // this list view, so the page reloads after the delete.
      out.write("=\" + qId, true);\r\n        \t}\r\n        }\r\n\t/**\r\n\t * deletes selected Customer Care Queue and refresh Queue List\r\n\t */\r\n        function deleteCCQueue()\r\n        {\r\n\t\t\tvar checked = parent.getChecked();\r\n\t\t\tif (checked.length > 0) {\r\n\t\t\t\tif (confirmDialog(\"");
      out.print(UIUtil.toJavaScript((String)nls.get("deleteCCQueueConfirmation")));
      out.write("\")) {\r\n\t\t\t\t\tvar qId = checked[0];\r\n\t\t\t\t\tvar url = \"");
      out.print(webappPath);
      out.write("CCQueueDelete?storeId=");
      out.print(storeIdStr);
      out.write("&");
      out.print("queueId");
      out.write("=\" + qId;\r\n\t\t\t\t\turl+=\"&");
      out.print("redirecturl");
      out.write("=NewDynamicListView&ActionXMLFile=livehelp.customerCareConfig&cmd=CCQueueConfigurationView\";\r\n\t\t\t\t\tparent.location.replace(url);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t     }\r\n\r\n\t</SCRIPT>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n<BODY class=\"content_list\">\r\n<SCRIPT>\r\n        <!--\r\n        // For IE\r\n        if (document.all) {\r\n          onLoad();\r\n        }\r\n        //-->\r\n      </SCRIPT>\r\n\r\n");
// Dynamic List Parameters
// Record index of the first item in the list to be shown
int startindex = Integer.parseInt(request.getParameter("startindex"));     
// Maximum number of items to be shown in the list
int listsize = Integer.parseInt(request.getParameter("listsize"));  

// Both startindex and listsize must be present and numeric; otherwise Integer.parseInt throws
// NumberFormatException, which the catch block hands to handlePageException. endindex is
// exclusive, so startindex 20 and listsize 10 give 30.
int endindex = startindex + listsize; // Record index to end at + 1
int rownumber = 1;	// Keeps track of which row style the loop is on
int CurrentPage = 0;
if (listsize != 0) {
    // Integer division is used here, for example 25 queues with listsize 10 give 2; the listsize
    // check avoids division by zero.
    CurrentPage = totalCount/(listsize);  
}
      out.write("\r\n");
      // The control panel receives the page number and total computed above, together with the
      // list definition name the delete redirect also uses.
      out.print(comm.addControlPanel("livehelp.customerCareConfig", CurrentPage, totalCount, jLocale));
      out.write("\r\n<FORM name=\"customerCareConfigFORM\">\r\n");
out.print(comm.startDlistTable(UIUtil.toHTML((String)nls.get("ccQueueListSummary"))));
      out.write(" \r\n");
out.print(comm.startDlistRowHeading()); 
      out.write(" \r\n");
out.print(comm.addDlistCheckHeading());
      out.write(" \r\n");
out.print(comm.addDlistColumnHeading(UIUtil.toHTML((String)nls.get("customerCareConfigQueueListQueueIdColumn")), null, false)); 
      out.write(" \r\n");
out.print(comm.addDlistColumnHeading(UIUtil.toHTML((String)nls.get("customerCareConfigQueueListQueueNameColumn")), null, false));  
      out.write(" \r\n");
out.print(comm.addDlistColumnHeading(UIUtil.toHTML((String)nls.get("customerCareConfigQueueListQueueDisplayNameColumn")), null, false));  
      out.write(" \r\n");
out.print(comm.addDlistColumnHeading(UIUtil.toHTML((String)nls.get("customerCareConfigQueueListQueueDescriptionColumn")), null, false));  
      out.write(" \r\n");
out.print(comm.addDlistColumnHeading(UIUtil.toHTML((String)nls.get("customerCareConfigQueueListQueueAssignmentColumn")), null, false));  
      out.write(" \r\n");
out.print(comm.endDlistRow());
      out.write(" \r\n");
// Clips the window to the data, for example startindex 20 and listsize 10 with 25 queues give rows
// 20 to 24.
if (endindex > totalCount) {
      endindex = totalCount; // Record index to show up to
}
// start from the startIndexPos to endIndexPos item
for (int ij = startindex;
     ij < endindex; ij++) {
	CCQueueDataBean queue = (CCQueueDataBean)storeQueues.get(ij);
	// Loads the display texts such as name and description for the page's language id before the
	// columns read them.
	queue.refreshDisplayInformation(languageIdStr);
	String assignedCsrs= "";
	// An all-CSRs value of "0" means only specific representatives are assigned, so their logon
	// ids are joined; any other value shows the localized "all" text.
	if (queue.getAllCSRs().equals("0")) {
		Vector assignedCSRInformation = queue.getAssignedCSRInformation();
		if ( (assignedCSRInformation != null) &&
			 (assignedCSRInformation.size() > 0) ) {
			for (int ik=0; ik<assignedCSRInformation.size(); ik++) {
				String logonIdUID = ""; 
				Hashtable singleRowCC = (Hashtable)assignedCSRInformation.get(ik);
				if (singleRowCC!= null) {
					logonIdUID = (String)singleRowCC.get("logonIdUID");
					if (logonIdUID != null) {
						logonIdUID=logonIdUID.trim();
					}
					// Builds a comma-separated list with trimmed ids, for example " a " and "b"
					// become "a, b"; null rows in the vector are skipped.
					if (assignedCsrs.equals("")) {
						assignedCsrs = logonIdUID;
					} else {
						assignedCsrs = assignedCsrs + ", " + logonIdUID;
					} 
				}
			}
		}
	} else {
		assignedCsrs = (String)nls.get("customerCareConfigQueueListQueueAssignmentColumnValueAll");
	}
      out.write(" \r\n          ");
out.print(comm.startDlistRow(rownumber));
      out.write(" \r\n          ");
out.print(comm.addDlistCheck(queue.getQueueId(),"none"));
      out.write(" \r\n          ");
// The queue id cell links to changeCCQueueWithId with the id in single quotes, opening the change
// dialog for that queue. The checkbox before it carries the same id.
out.print(comm.addDlistColumn(UIUtil.toHTML(queue.getQueueId()), ("javascript:changeCCQueueWithId('" + queue.getQueueId() + "');")));
      out.write(" \r\n           ");
out.print(comm.addDlistColumn(UIUtil.toHTML(queue.getQueueName()), "none"));
      out.write(" \r\n           ");
out.print(comm.addDlistColumn(UIUtil.toHTML(queue.getQueueDisplayName()), "none"));
      out.write(" \r\n          ");
out.print(comm.addDlistColumn(UIUtil.toHTML(queue.getQueueDescription()), "none"));
      out.write(" \r\n          ");
out.print(comm.addDlistColumn(UIUtil.toHTML(assignedCsrs), "none"));
      out.write(" \r\n          ");
out.print(comm.endDlistRow());
      out.write(" \r\n         ");

        // Alternates the row style passed to startDlistRow, giving 1, 2, 1, 2 down the table.
        if (rownumber == 1) {                       // Alternate colors for each row
            rownumber = 2;
        } else {
            rownumber = 1;
        }
} // end for-loop
      out.write(" ");
out.print(comm.endDlistTable());
      out.write(" ");
// With no queues an empty-list message is added below the table; the closing paragraph tag that
// follows is written in both cases.
if (totalCount == 0) {
      out.write("\r\n<P></P>\r\n<P>");
      out.print((String)nls.get("customerCareConfigQueueListIsEmpty"));
      out.write(" ");
}
      // After the form, the script tells the parent frame that loading is done and passes it the
      // result count.
      out.write("</P>\r\n</FORM>\r\n\r\n<SCRIPT>\r\n        <!--\r\n          parent.afterLoads();\r\n          parent.setResultssize(getResultsSize());\r\n       //-->\r\n      </SCRIPT>\r\n\r\n</BODY>\r\n\r\n</HTML>\r\n\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Clearing the buffer drops partially written HTML so it is not sent ahead of the error
      // handling output.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases any tag handlers left on the pool stack, then returns the page context to the
      // factory whether or not an exception occurred.
      while (!_jspx__tagPool_nomultitag.empty())
        ((Tag) _jspx__tagPool_nomultitag.pop()).release();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
