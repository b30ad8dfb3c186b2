/*
 * Renders an HTML status panel for one store publish job. It reads the command context and locale
 * from the request, creates a page-scoped job bean keyed by the first job id, and takes that job's
 * first publish record, or an empty record when there is none. For a record with status "C" it
 * parses the record's deploy XML, reads the store parameters of the "launch-store" target,
 * resolves the store entity id and looks up the store's index.jsp path. It then builds an error
 * bean from the record's instance reference number, writes both beans into the page as JavaScript
 * objects, and emits script that turns status codes into localized text, refreshes while the job
 * is pending and opens the published store on request.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreDataBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.devtools.DevToolsConfiguration;
import com.ibm.commerce.tools.devtools.databeans.ErrorDocBean;
import com.ibm.commerce.tools.devtools.publish.databeans.PublishRecord;
import com.ibm.commerce.tools.devtools.publish.databeans.StorePublishJobBean;
import com.ibm.commerce.tools.devtools.publish.datadeploy.DataDeployControlModel;
import com.ibm.commerce.tools.devtools.publish.datadeploy.TargetModel;
import com.ibm.commerce.tools.devtools.publish.datadeploy.TaskModel;
import com.ibm.commerce.tools.devtools.publish.tasks.StoreIdBaseDeployTaskCmd;
import com.ibm.commerce.tools.devtools.publish.tasks.StoreIdBaseDeployTaskCmdImpl;
import com.ibm.commerce.tools.devtools.publish.xml.DataDeployHandler;
import com.ibm.commerce.tools.devtools.publish.xml.Reader;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.websphere.command.TargetableCommand;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * Servlet whose request method writes the whole page; the static init flag is its only state
 * shared between requests.
 */
public class _StorePublishStatusDetails extends HttpJspBase {
    static final String fHeader    = "";

    /**
     * Shared by every request and set once, under the instance lock in _jspService, after
     * _jspx_init has run.
     */
    private static boolean _jspx_inited = false;

    /**
     * Init hook run once before the first request is served; it does no work here.
     */
    public final void _jspx_init() throws JspException {
    }

    /**
     * Called for every request; any Throwable raised while writing is passed to the page context's
     * exception handler instead of propagating.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.ServletContext application     = null;
        javax.servlet.ServletConfig  config          = null;
        JspWriter            out             = null;
        javax.servlet.jsp.PageContext _jspx_page_context      = null;
        // Anything left on this stack is released in the finally block, whether or not the page
        // failed.
        Stack _jspxTagObjects = new Stack();


        try {
            // The flag is checked once outside and once inside the lock, so concurrent first
            // requests run _jspx_init only once.
            if (!_jspx_inited) {
                synchronized (this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=ISO-8859-1");
            // Page context with no session, an 8192-byte output buffer and auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            out = pageContext.getOut();
            _jspx_page_context = pageContext;


      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
response.setDateHeader("Expires", 0);
      out.write("\r\n");
response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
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
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

	// The CommandContext request attribute must be present; if it is null, getLocale throws and
	// the page ends in handlePageException.
	CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
	Locale locale=cmdContext.getLocale();
	// storeNLS supplies the status texts and labels, and userNLS supplies the alerts and prompt
	// used by launchStore.
	ResourceBundleProperties storeNLS = (ResourceBundleProperties)ResourceDirectory.lookup("publish.storePublishNLS", locale);
	ResourceBundleProperties userNLS = (ResourceBundleProperties)ResourceDirectory.lookup("publish.userNLS2", locale);
	// Stays empty unless a completed publish resolves the store's index.jsp; launchStore then
	// alerts that the store address is unavailable instead of opening a window.
	String storeHomeUrl = "";	

      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n\t<LINK REL=stylesheet HREF=\"");
      out.print(UIUtil.getCSSFile(locale));
      out.write("\" TYPE=\"text/css\">\r\n\t<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\t<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/devtools/common/util.js\"></SCRIPT>\r\n\r\n");
StorePublishJobBean statusBean = null;
boolean statusBeanCreated = false;
// Page scope belongs to this request's page context, so the lookup starts empty and the creation
// branch below normally runs, which is what triggers activation.
synchronized (request) {
  statusBean = (StorePublishJobBean) _jspx_page_context.getAttribute("statusBean", PageContext.PAGE_SCOPE);
  if (statusBean == null){
    statusBeanCreated = true;
    try {
      statusBean = (StorePublishJobBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.publish.databeans.StorePublishJobBean");
    }
    catch (ClassNotFoundException exc) {
      throw new InstantiationException(exc.getMessage());
    }
    catch (Exception exc) {
      throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.devtools.publish.databeans.StorePublishJobBean", exc);
    }
    _jspx_page_context.setAttribute("statusBean", statusBean, PageContext.PAGE_SCOPE);
  }
}
// Only a freshly created bean gets the job reference and is activated; activation fills it from
// the request before its publish records are read.
if (statusBeanCreated) {
      out.write("\r\n");

	// The job id arrives as a String array attribute; only its first element is used, and a null
	// array or null first entry leaves the reference unset.
	String[] jobIds = (String[])request.getAttribute("jobId");
	if (jobIds != null && jobIds[0] != null)
		statusBean.setJobReferenceNumber(jobIds[0]);

      DataBeanManager.activate(statusBean, request);
}
      out.write("\r\n");
 
	// With no record vector, an empty PublishRecord stands in so the status check and the
	// JavaScript output below still have an object; otherwise only the first record is shown.
	Vector vRecords = statusBean.getPublishRecords();
	PublishRecord prRecord = null;  
	if (vRecords == null)  
		prRecord = new PublishRecord();
	else
		prRecord = (PublishRecord)vRecords.elementAt(0);    

	// For a completed publish, resolve the store's index.jsp path from the deploy XML
	if (prRecord.getStatus().equals("C"))
	{
		// The deploy XML path comes from the record; if no file exists there, nothing is resolved
		// and storeHomeUrl stays empty.
		String deployXMLFile = prRecord.getDeployXMLFilename();
		try
		{
			DataDeployHandler handler = new DataDeployHandler();
			DataDeployControlModel model = new DataDeployControlModel();
			File xmlFile = new File(deployXMLFile);
			if (xmlFile.exists())
			{
				// The model gets the XML file's directory as its base before parsing, and the
				// handler fills the model as the reader parses.
				model.setBaseDir(xmlFile.getParent());
				handler.setModel(model);
				new Reader().parse(xmlFile, handler);

				// Takes the parameters of the first task in the "launch-store" target; a missing
				// target, an empty task list or a missing parameter throws and is caught below.
				TypedProperty taskParms = ((TaskModel) ((TargetModel) model.getTargets().get("launch-store")).getTaskList().get(0)).getParameters();

				// The command resolves the store entity id from the store identifier and
				// organization DN; performExecute is called directly on it, not through a command
				// invoker.
				StoreIdBaseDeployTaskCmd storeIdCmd = new StoreIdBaseDeployTaskCmdImpl();
				storeIdCmd.setStoreIdentifier(taskParms.getString("storeIdentifier"));
				storeIdCmd.setMemberIdentifier(taskParms.getString("organizationDN"));
				((TargetableCommand) storeIdCmd).performExecute();
				String storeId = storeIdCmd.getStoreEntityId();

				// The store bean needs the store id and the command context before populate, and
				// only then can getJspPath return the index.jsp path.
				StoreDataBean storeBean = new StoreDataBean();
				storeBean.setStoreId(storeId);
				storeBean.setCommandContext(cmdContext);
				storeBean.populate();
				storeHomeUrl = storeBean.getJspPath("index.jsp");
				System.out.println("Index JSP Path: " + storeHomeUrl);
			}
		}
		catch (Exception ex)
		{
			// A failure is only logged; the page still renders, and launchStore reports the
			// address as unavailable because storeHomeUrl is still empty.
			System.err.println("Failed to determine the URL to launch the store");
			System.err.println(ex);
			ex.printStackTrace();
		}
	}

      out.write("\r\n");
// Created the same way as the job bean; when new, it is keyed by the publish record's instance
// reference number before activation, so it describes errors of the record shown.
ErrorDocBean errBean = null;
boolean errBeanCreated = false;
synchronized (request) {
  errBean = (ErrorDocBean) _jspx_page_context.getAttribute("errBean", PageContext.PAGE_SCOPE);
  if (errBean == null){
    errBeanCreated = true;
    try {
      errBean = (ErrorDocBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.databeans.ErrorDocBean");
    }
    catch (ClassNotFoundException exc) {
      throw new InstantiationException(exc.getMessage());
    }
    catch (Exception exc) {
      throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.tools.devtools.databeans.ErrorDocBean", exc);
    }
    _jspx_page_context.setAttribute("errBean", errBean, PageContext.PAGE_SCOPE);
  }
}
if (errBeanCreated) {
      out.write("\r\n");
      errBean.setInstanceRefNum(prRecord.getInstanceRefNum());
      DataBeanManager.activate(errBean, request);
}
      out.write("\r\n\t\r\n\t\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n<SCRIPT>\r\n/******************************************************************************\r\n*\r\n*\tInitialization\r\n*\r\n******************************************************************************/\r\n//document.writeln(\"<XMP>\" + parent.modelToXML() + \"</XMP>\");\r\n");
      // The JavaScript object named statusBean holds the publish record, not the job bean, so
      // statusBean.status in the script is the record's status code.
      out.print(UIUtil.toJS("statusBean", prRecord));
      out.write("\r\n");
      out.print(UIUtil.toJS("errBean", errBean));
      // In the emitted initializeState, an empty code shows "unknown"; "I" and "R" show idle or
      // running and call the parent's refresh after 20000 ms; "C" shows complete; "IF", "RF" and
      // "CF" show failed; any other code is displayed raw.
      out.write("\r\n\r\nfunction refresh()\r\n{\r\n       parent.refreshButtonAction();\r\n}\r\n\r\nfunction initializeState()\r\n{\r\n\r\n\tvar status = statusBean.status;\r\n\r\n\tif (status == null || status == \"\")\r\n\t\tstatus = \"");
      out.print(storeNLS.getJSProperty("statusUnknown"));
      out.write("\";\r\n\telse if (status == \"I\") {\r\n\t\tstatus = \"");
      out.print(storeNLS.getJSProperty("statusIdle") );
      out.write("\";\r\n        setTimeout(\"refresh()\",20000);\r\n\t\t}\r\n\telse if (status == \"R\") {\r\n\t\tstatus = \"");
      out.print(storeNLS.getJSProperty("statusRun") );
      out.write("\";\r\n        setTimeout(\"refresh()\",20000);\t\t\r\n\t\t}\r\n\telse if (status == \"C\")\r\n\t\tstatus = \"");
      out.print(storeNLS.getJSProperty("statusComplete") );
      out.write("\";\r\n\telse if (status == \"IF\" || status == \"RF\" || status == \"CF\")\r\n\t\tstatus = \"");
      out.print(storeNLS.getJSProperty("statusFail") );
      // validWebApp trims the field and rejects values longer than 255 characters, empty values,
      // and values where validateDirectory reports a character position, returning true only when
      // all three checks pass.
      out.write("\";\r\n\r\n\tdocument.all.statusDescription.innerText = status;\r\n\t\r\n\tparent.setContentFrameLoaded(true);\r\n\t\r\n}\r\n\r\n\r\nfunction savePanelData()\r\n{\r\n}\r\n\r\nfunction validWebApp()\r\n{\r\n\tstr = document.Data.webapp.value;\r\n\r\n\tdocument.Data.webapp.value = trim(str);\r\n\r\n\tif (document.Data.webapp.value.length > 255)\r\n\t\talertDialog(\"");
      out.print(storeNLS.getJSProperty("alertWebAppDirectoryLength"));
      out.write("\");\r\n\telse if (document.Data.webapp.value == \"\")\r\n\t\talertDialog(\"");
      out.print(storeNLS.getJSProperty("alertWebAppDirectoryEmpty"));
      out.write("\");\r\n\telse if ((pos = validateDirectory(str)) > -1)\r\n\t\talertDialog(\"");
      out.print(storeNLS.getJSProperty("alertWebAppDirectoryInvalidChar"));
      // launchStore refuses unless the status is "C" and the resolved path is non-empty, then
      // prompts for the web application path.
      out.write("\");\r\n\telse\r\n\t\treturn true;\r\n\r\n\treturn false;\r\n}\r\n\r\n/******************************************************************************\r\n*\r\n*\tLaunch Store\r\n*\r\n******************************************************************************/\r\n\r\nfunction launchStore()\r\n{\r\n\t\r\n\r\n\tvar indexJsp = \"");
      out.print(storeHomeUrl);
      out.write("\";\r\n\r\n\t\r\n\tif (statusBean.status != \"C\")\r\n\t{\r\n\t\talertDialog(\"");
      out.print(userNLS.getJSProperty("alertStoreNotPublished") );
      out.write("\");\r\n\t\t//alertDialog(\"The store has not been published\");\r\n\t\treturn;\r\n\t}\r\n\t\r\n\tif (indexJsp == null || indexJsp == \"\")\r\n\t{\r\n\t\talertDialog(\"");
      out.print(userNLS.getJSProperty("alertStoreURIUnavailable") );
      out.write("\");\r\n\t\t//alertDialog(\"The store index.jsp could not be found\");\r\n\t\treturn;\r\n\t}\r\n\t\r\n\tmodalDialogArgs = new Array();\r\n\tmodalDialogArgs.inputTextTitle = \"");
      out.print(userNLS.getJSProperty("DeploySummaryWebAppPrompt") );
      out.write("\";\r\n\t//modalDialogArgs.inputTextTitle = \"Stores Web Application context\";\r\n\tmodalDialogArgs.inputTextValue = \"");
      // The prompt's default is the configured WebAppPath, escaped so it can sit inside a
      // JavaScript string literal.
      out.print(UIUtil.toJavaScript(DevToolsConfiguration.getConfigURLVariable("WebAppPath")));
      out.write("\";\r\n\t\r\n\tvar webapp = promptDialog(modalDialogArgs.inputTextTitle, modalDialogArgs.inputTextValue);\r\n\r\n\tif (webapp == null)\r\n\t\treturn;\r\n\t\r\n\tloc = \"http://\";\r\n\tloc += top.location.hostname;\r\n\r\n\tif (webapp.charAt(0) != \"/\")\r\n\t\tloc += \"/\";\r\n\t\r\n\tloc += webapp;\r\n\t\r\n\tvar endsWith = webapp.slice(-1);\r\n\t\r\n\tif (endsWith != \"/\")\r\n\t\tloc += \"/\";\r\n\r\n\tloc += \"servlet\";\r\n\tloc += encodeURI(indexJsp);\r\n\t\r\n\twindow.open(loc,'');\r\n\t\r\n}\r\n\r\n\r\n</SCRIPT>\r\n\r\n<STYLE>\r\n\t.launchButton { position:relative; top:25px; left:0px} //width:100px; \r\n</STYLE>\r\n\r\n<BODY ONLOAD=\"initializeState();\" class=content>\r\n\r\n\r\n<BR>\r\n<H1>");
      out.print(storeNLS.getProperty("StorePublishStatusDetailsTitle"));
      out.write("</H1>\r\n\r\n");
      out.print(storeNLS.getProperty("archive.storeArchive"));
      out.write(":&nbsp;<I><SCRIPT> document.writeln(statusBean.SARFilename);</SCRIPT></I><BR><BR>\r\n");
      out.print(storeNLS.getProperty("details.jobNum"));
      out.write(":&nbsp;<I><SCRIPT> document.writeln(statusBean.job);</SCRIPT></I><BR><BR>\r\n");
      out.print(storeNLS.getProperty("details.start"));
      out.write(":&nbsp;<I><SCRIPT> document.writeln(statusBean.startTime);</SCRIPT></I><BR><BR>\r\n");
      out.print(storeNLS.getProperty("details.end"));
      out.write(":&nbsp;<I><SCRIPT> document.writeln(statusBean.endTime);</SCRIPT></I><BR><BR>\r\n");
      out.print(storeNLS.getProperty("details.status"));
      // The launch button and next-step text are written only for status "C"; the error message
      // and the read-only details box appear only when the error bean's fields are non-empty.
      out.write(":&nbsp;<I id=\"statusDescription\"></I>&nbsp;&nbsp;&nbsp;&nbsp;<BR><BR>\r\n\r\n<SCRIPT>\r\n\tvar status = statusBean.status;\r\n\t\r\n\tif (status == \"C\") {\r\n\t\tdocument.writeln('<FORM name=\"Data\" action=\"\" method=\"POST\">');\r\n\t\tdocument.writeln('<INPUT');\r\n\t\tdocument.writeln('TYPE=\"BUTTON\"');\r\n\t\tdocument.writeln('VALUE=\"");
      out.print(storeNLS.getJSProperty("DeploySummaryLaunch") );
      out.write("\"');\r\n\t\tdocument.writeln('ONCLICK=\"launchStore();\"');\r\n\t\tdocument.writeln('ID=\"dialog\"');\r\n\t\tdocument.writeln('CLASS=\"launchButton\"');\r\n\t\tdocument.writeln('>');\r\n\t\tdocument.writeln('</FORM>');\r\n\t\tdocument.writeln('<br>');\r\n\t\tdocument.writeln('");
      out.print(storeNLS.getJSProperty("details.nextstep") );
      out.write("');\r\n\t\tdocument.writeln('<br>');\r\n\t}\r\n\r\n  \tif (errBean.errorMsg != \"\") {\r\n\t\t\t//document.writeln('");
      out.print(storeNLS.getProperty("DeploySummaryReason") );
      out.write("');\r\n\t\t\tdocument.writeln('<p>');\r\n\t\t\tdocument.writeln('<B>' + errBean.errorMsg + '</B>');\r\n\t\t\t//document.writeln('<BR><BR>');\r\n\t}\r\n\r\n\tif (errBean.errorDetails != \"\" ) {\r\n\t\t\t//document.writeln('");
      out.print(storeNLS.getProperty("DeploySummaryDetails") );
      out.write("');\r\n\t\t\tdocument.writeln('<BR><BR>');\r\n\t\t\tdocument.writeln('<TEXTAREA READONLY=\"true\" WRAP=\"soft\" ROWS=12 COLS=120>');\r\n\t\t\tdocument.writeln(errBean.errorDetails);\r\n\t\t\tdocument.writeln('</TEXTAREA>');\r\n\t}\r\n\r\n</SCRIPT>\t\r\n\r\n&nbsp;\r\n");
      out.write("</BODY>\r\n</HTML>\r\n");
    } catch (Throwable t) {
        // Buffered output is discarded first so the exception handler's output is not mixed with
        // half-written HTML.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } finally {
        // Runs on success and failure alike, releasing any pending tags and returning the page
        // context to the factory.
        while (!_jspxTagObjects.empty())
          ((Tag) _jspxTagObjects.pop()).release();
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
    }
  
}
