/*
 * Renders the store-archive selection page of a store publish wizard as HTML with embedded
 * JavaScript that drives a parent frame's dynamic list. The page reads the locale from the
 * request's CommandContext and looks up the publish NLS bundle for all visible text. It gets the
 * archive list from a page-scoped bean, which is created and activated only when absent. It then
 * pages through that list using the startindex and listsize request parameters and writes one
 * checkbox row per archive. Each row's description comes from activating a parameters bean for
 * that archive file.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.devtools.publish.StorePublishConfig;
import com.ibm.commerce.tools.devtools.publish.databeans.StoreArchiveListDataBean;
import com.ibm.commerce.tools.devtools.publish.databeans.StorePublishParametersDataBean;
import com.ibm.commerce.tools.devtools.sar.registry.SampleSar;
import com.ibm.commerce.tools.devtools.sar.registry.SarRegistry;
import com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;

public class _StorePublishWizardArchiveList extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase {


    static final String fHeader = "";
    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {
	JspFactory _jspxFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
	JspWriter out = null;
	Object page = this;

	Stack _jspx_recycleTags = new Stack();


	try {
	    // The flag is static, so the double-checked lock runs _jspx_init at most once per loaded
	    // class rather than once per request.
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
	    // Requests no session, an 8192-byte output buffer and autoflush.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
		      "", false, 8192, true);
	    pageContext.getServletContext();
	    pageContext.getServletConfig();
	    out = pageContext.getOut();


      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      // These three headers stop browsers and proxies from caching the page, so each load shows
      // the archive list as it currently stands.
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\t\r\n");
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
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

// The request must carry a CommandContext attribute; if it is missing, the cast-and-call throws,
// and the outer catch hands the error to the page exception handler.
Locale jLocale = ((CommandContext)request.getAttribute("CommandContext")).getLocale();
ResourceBundleProperties jProperties =(ResourceBundleProperties) ResourceDirectory.lookup("publish.storePublishNLS",jLocale);
// Default rows per page, used when the listsize parameter is absent.
int listSize=10;

      out.write(" \r\n\r\n<html>\r\n<head>\r\n\t<link rel=\"stylesheet\" href=\"");
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\">\r\n\t<script src=\"/wcs/javascript/tools/common/dynamiclist.js\"></script>\r\n\t<script src=\"/wcs/javascript/tools/common/Util.js\"></script>\r\n\t");
      out.write("\r\n\t");
	int _jspx_temp0 = 0;
	StoreArchiveListDataBean SARBean = null;
	// Locking the page context keeps the lookup-then-create of the page-scoped bean atomic;
	// _jspx_temp0 becomes 1 only when the bean is newly created here.
	synchronized (pageContext) {
	    SARBean = (StoreArchiveListDataBean)pageContext.getAttribute("SARBean", PageContext.PAGE_SCOPE);
	    if (SARBean == null){
		_jspx_temp0 = 1;
		try {
		    SARBean = (com.ibm.commerce.tools.devtools.publish.databeans.StoreArchiveListDataBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.publish.databeans.StoreArchiveListDataBean");
		} catch (ClassNotFoundException exc) {
		    throw new InstantiationException(exc.getMessage());
		} catch (Exception exc) {
		    throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.devtools.publish.databeans.StoreArchiveListDataBean", exc);
		}
		pageContext.setAttribute("SARBean", SARBean, PageContext.PAGE_SCOPE);
	    }
	}
	// Only a newly created bean gets its viewName set from the view parameter and is activated; a
	// bean already in page scope is used as is.
	if (_jspx_temp0 == 1) {
      out.write("\r\n\t");
      JspRuntimeLibrary.introspecthelper(pageContext.findAttribute("SARBean"), "viewName", request.getParameter("view"), request, "view", false);
      out.write("\r\n\t");
      DataBeanManager.activate(SARBean, request);
      out.write("\r\n\t");
	}
      out.write("\r\n\r\n\t");

	List storeArchiveList = SARBean.getStoreArchiveList();
	// A null archive list counts as zero archives, so the page renders an empty table.
	int listSizeActual = (storeArchiveList == null) ? 0 : storeArchiveList.size();
	int listsize = listSize;
	if (request.getParameter("listsize") != null)
	{
		// A non-numeric listsize makes parseInt throw NumberFormatException, which ends up in the
		// page exception handler.
		listsize = Integer.parseInt(request.getParameter("listsize"));
	}

      out.write("\r\n\r\n<script> \r\n\tparent.validatePanelData = function()\r\n\t{\r\n\t\tif (parent.getFirstRowChecked() == null){\r\n\t\t\talertDialog(\"");
      out.print(jProperties.getJSProperty("alertNoSarSelected"));
      out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\r\n\t}\r\n\r\n\tfunction onLoad()\r\n\t{\r\n\t\ttop.writeBannerTitle(top.banner_title);\r\n\t\tparent.loadFrames();\r\n\t\tparent.setResultssize(");
      out.print(listSizeActual);
      out.write(");\r\n\t\tparent.set_t_item_page(");
      out.print(listSizeActual);
      out.write(", ");
      out.print(listsize);
      out.write("); \r\n\t\tparent.afterLoads();\r\n\t\tparent.setButtonPos('0px',(document.all.list.offsetTop - 7) + 'px');\r\n\t\tparent.initListSelected();\r\n\t\t//parent.setContentFrameLoaded(true);\r\n\t\t\r\n\t}\r\n\r\n\t");

	// Builds a JavaScript map from each sample archive's absolute path to its locale-specific
	// sample site, with both values escaped by UIUtil.toJavaScript. previewAction looks up the
	// checked checkbox's value in this map, so a preview opens only when that value equals one of
	// these keys.
	StringBuffer jsScript = new StringBuffer();
	jsScript.append("var sample = new Array();");
	jsScript.append("\n");
	SampleSar[] sample = SarRegistry.createRegistry().getSampleSar();
	for (int i=0; i<sample.length; i++)
	{
		String siteValue = UIUtil.toJavaScript(sample[i].getSampleSite(jLocale));
		String fileValue = UIUtil.toJavaScript(sample[i].getFile().getAbsolutePath()); 
		jsScript.append("sample['" + fileValue + "']='" + siteValue + "';\n");			
	}
	out.println(jsScript.toString());

      out.write("\r\n\t\t\r\n\tfunction previewAction()\r\n\t{\r\n\t\tvar storeArchive = new String (parent.getChecked());\r\n\t\tstoreArchive = storeArchive.slice(storeArchive.indexOf(\"_\") + 1);\r\n\t\t//alertDialog(storeArchive);\r\n\t\t//alertDialog(getCheckedValue());\r\n\t\t\r\n\t\tvar url = sample[getCheckedValue()];\r\n\t\t\r\n\t\tif (url != null && url != '')\r\n\t\t{\r\n\t\t\turl = top.getWebPrefix() + \"/tools/devtools/preview/\" + url;\r\n\t\t\twindow.open(url, '', 'location=yes,menubar=yes,resizable=yes,scrollbars=yes,status=yes,titlebar=yes,toolbar=yes,top=50,left=50').focus();\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\talertDialog(\"");
      out.print(jProperties.getJSProperty("alertPreviewUnavailable"));
      out.write("\");\r\n\t\t}\r\n\t}\r\n\r\n\tfunction check(currentRow)\r\n\t{\r\n\t\tfor (var i = 0; i < document.archiveForm.length; i++)\r\n\t\t{\r\n\t\t\tif (document.archiveForm.elements[i] == currentRow)\r\n\t\t\t\tdocument.archiveForm.elements[i].checked = true;\r\n\t\t\telse\r\n\t\t\t\tdocument.archiveForm.elements[i].checked = false;\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction getCheckedValue()\r\n\t{\r\n\t\tfor (var i = 0; i < document.archiveForm.length; i++)\r\n\t\t{\r\n\t\t\tif (document.archiveForm.elements[i].checked == true)\r\n\t\t\t\treturn document.archiveForm.elements[i].value;\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction openMultiOrgHelp()\r\n\t{\r\n\t\tvar helpfile= top.help['AC.storePublish.WizardMultiOrg.Help'];\r\n\t\twindow.open(helpfile, \"Help\", \"resizable=yes,scrollbars=yes,menubar=yes, copyhistory=no\");\r\n\t}\r\n\t\r\n</script>\r\n\r\n<body class=\"content_list\" onLoad=\"onLoad();\">\r\n\r\n");
      out.print(jProperties.getProperty("publishInstr1"));
      out.write("<br>\r\n<br>\r\n");
 
// The extra instruction is shown when the edition string does not contain "pro" in any letter
// case; this includes the empty default returned when the property is unset.
String strProductEdition = StorePublishConfig.getInstance().getProperty("wc.product.edition", "");
if (strProductEdition != null && strProductEdition.toLowerCase().indexOf("pro") == -1)
{ 
      out.write("\r\n");
      out.print(jProperties.getProperty("publishInstr3"));
      out.write("<br>\r\n");
 } 
      out.write("\r\n\r\n");

	// Computes the half-open row range for this page. For example, with startindex=10, listsize=10
	// and 15 archives, end is first 20 and is then clamped to 15, so rows 10 through 14 are
	// written.
	int start = 0;
	if (request.getParameter("startindex") != null)
	{
		start = Integer.parseInt(request.getParameter("startindex"));
	}
	int end = start + listsize;
	if (end > listSizeActual)
	{
		end = listSizeActual;
	}

      out.write("\r\n\r\n<form id=\"list\" name=\"archiveForm\">\r\n\r\n\t");
      out.write("\r\n\t");
      out.print(comm.startDlistTable(jProperties.getProperty("filename")));
      out.write("\r\n\t");
      out.print(comm.startDlistRowHeading());
      out.write("\r\n\t");
      out.print(comm.addDlistColumnHeading("",null,false));
      out.write("\r\n\t");
      out.print(comm.addDlistColumnHeading(jProperties.getProperty("archive.storeArchive"),null,false,"30%"));
      out.write("\r\n\t");
      out.print(comm.addDlistColumnHeading(jProperties.getProperty("archive.Desc"),null,false,"70%"));
      out.write("\r\n\t");
      out.print(comm.endDlistRowHeading());
      out.write("\r\n\t\r\n\r\n\t");

	// Alternates between 1 and 2 for each row written, giving striped table rows.
	int rowselect = 1;
	String storeArchiveListItem = null;

	// A single parameters bean serves every row; the filename and the descriptionOnly flag are
	// reset before each activation, so one row's values do not carry into the next.
	StorePublishParametersDataBean paramBean = new StorePublishParametersDataBean();
	for (int i = start; i < end; i++)
	{
		// Each list element is cast to File, so the bean's list must hold File objects.
		File file = (File)storeArchiveList.get(i);
		String name = file.getPath();
		String filename = file.getName();
		paramBean.setStoreArchiveFilename(name);
		paramBean.setDescriptionOnly(true);
		String description = name;
		try {
			DataBeanManager.activate(paramBean, request);
			// Uses the archive's sar.description property, falling back to the file path when that
			// property is absent.
			description = paramBean.getProperties().getProperty("sar.description",name);
		}
		catch (Exception e) {
			// Any error. Use name (file path) as description.
			description = name;
		}

	
      out.write("\r\n\t\r\n\t     \t        \r\n\t\t\t");
      out.print(comm.startDlistRow(rowselect));
      out.write("\r\n\t\t\t");
      // The checkbox id includes the absolute list index, keeping ids unique across pages. Its
      // value is the archive path, and its click handler runs check(), which unchecks every other
      // box so that at most one stays selected.
      out.print(comm.addDlistCheck("cbox_"+i,"check(this);parent.setChecked();",name));
      out.write("\t\t\t\r\n\r\n\t\t       \t");
      out.print(comm.addDlistColumn(filename,"none"));
      out.write("\r\n\r\n        \t\t");
      out.print(comm.addDlistColumn(description,"none"));
      out.write("\r\n        \t\r\n        \t\r\n\t        ");
      out.print(comm.endDlistRow());
      out.write("\r\n\t        \r\n\t \r\n\t        \r\n\t        \t\r\n\t\t\t");

	// Flips between 1 and 2 so adjacent rows get different styles.
	rowselect = (rowselect == 1) ? 2 : 1;
	}

			
      out.write("\r\n\t\t\t\r\n\t\t\t");
      out.print(comm.endDlistTable());
      out.write("\r\n\r\n\t<BR><BR>\r\n</form>\r\n\r\n</body>\r\n</html>\r\n");
	} catch (Throwable t) {
	    // Discards any buffered partial HTML before the error page is produced, so the error
	    // output is not mixed with half a list.
	    if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	    if (pageContext != null) pageContext.handlePageException(t);
	} finally {
	    while (!_jspx_recycleTags.empty())
		((Tag) _jspx_recycleTags.pop()).release();
	    // Runs on both success and failure, returning the page context to the factory whenever one
	    // was obtained.
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
    }
}
