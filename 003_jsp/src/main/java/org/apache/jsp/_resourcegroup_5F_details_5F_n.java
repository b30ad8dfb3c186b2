/*
 * Renders an HTML dialog for editing which resources belong to one resource group. It reads the
 * CommandContext and request parameters, then loads localized labels from tcNLS. A page-scoped
 * ResourceLightListBean, sorted and scoped to the group id, supplies two arrays: resources inside
 * the group and resources outside it. Each array fills a multi-select list, and client-side script
 * moves entries between the two lists. Request values are echoed into hidden inputs of a form that
 * posts to resourcegroupListView. Failures inside the page body go to ExceptionHandler, and
 * anything else goes to the page context's error handling.
 */
package org.apache.jsp;

import com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceLightDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceLightListBean;
import com.ibm.commerce.accesscontrol.policyeditor.objimpl.ResourceLight;
import com.ibm.commerce.accesscontrol.policyeditor.util.PolicySortingAttribute;
import com.ibm.commerce.base.util.SortingAttribute;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.beans.SortedListBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class _resourcegroup_5F_details_5F_n extends HttpJspBase {

    static final String fHeader = "";
    /**
     * Static, so one flag is shared by every instance of this servlet class; it records that
     * _jspx_init has already run.
     */
    private static boolean _jspx_inited = false;
    public final void _jspx_init() throws JspException {}
    
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        Object page = null;
        Object config = null;
        JspWriter out = null;
        _resourcegroup_5F_details_5F_n _jspxJsp = this;
        Object _jspxAuthBody = null;
        Stack _jspxBodies = new Stack();
        try {
            // Double-checked initialization. The unsynchronized test skips locking once the flag
            // is set, and the second test inside the lock stops two first requests from both
            // running _jspx_init.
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
            // The arguments are the servlet, the request, the response, an empty error-page URL,
            // no session required, an 8192-byte output buffer and autoflush on. With autoflush,
            // output beyond 8192 bytes may reach the client before an error occurs.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();
            out.write("<!-- ========================================================================\r\n ===========================================================================-->\r\n\r\n");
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
            out.write("<!--\r\n//*--------------------------------------------------------------------->\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // These headers are set while the earlier short output still sits in the 8192-byte
            // buffer, so the response has not been committed and the header calls can still take
            // effect.
            response.setContentType("text/html;charset=UTF-8");
            out.write("\r\n\r\n");
            response.setHeader("Pragma", "No-cache");
            out.write("\r\n");
            response.setDateHeader("Expires", 0L);
            out.write("\r\n");
            response.setHeader("Cache-Control", "no-cache");
            out.write("\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n\r\n");
            // Any Exception from here to the end of the form is caught below and passed to
            // ExceptionHandler. By then some HTML may already have been written to the buffer.
            try {
                out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
                out.print( fHeader );
                out.write("\r\n\r\n<style type='text/css'>\r\n.selectWidth {width: 650px;}\r\n</style>\r\n\r\n");
          Locale jLocale    = null;
          String jLanguageId     = null;
          String deleteMsg       = null;
          String listNew         = null;
          String listDelete      = null;
          String selectedList    = null;
          String availableList   = null;
          String confirmMessage  = null;
          String cmdAdd          = null;
          String cmdRemove       = null;
          String cmdCancel       = null;
          String cmdAll          = null;

          // The CommandContext comes from a request attribute. When that attribute is absent,
          // jLocale and jLanguageId stay null and are passed on as null to the NLS lookup, the CSS
          // lookup and the bean.
          CommandContext jCommandContext = (CommandContext)request.getAttribute("CommandContext");
          if (jCommandContext != null){
            jLocale = jCommandContext.getLocale();
            jLanguageId = jCommandContext.getLanguageId().toString();
            jCommandContext.getUserId().toString();
          }
          // getParameter returns null for each parameter missing from the request. Apart from
          // resGrpId, these values are only echoed back into hidden inputs.
          String resGrpId              = request.getParameter("resGrpId");
          String resGrpName            = request.getParameter("resGrpName");
          String resGrpDisplayName     = request.getParameter("resGrpDisplayName");
          String resGrpDesc            = request.getParameter("resGrpDesc");
          String resGrpType            = request.getParameter("ResourceGroupType");
          String viewname              = request.getParameter("viewname");
          String actionXMLFile    = request.getParameter("ActionXMLFile");
          String cmd                   = request.getParameter("cmd");

          // tcNLS is looked up per locale and supplies every visible label, title and script
          // message on the page, each fetched by key with get.
          Hashtable tcNLS = (Hashtable)ResourceDirectory.lookup("policyeditor.policyeditorNLS", jLocale);
          out.write("\r\n\r\n<link rel=stylesheet href=\"");
          out.print(UIUtil.getCSSFile(jLocale));
          out.write("\" type=\"text/css\">\r\n<TITLE>");
          out.print(UIUtil.toHTML((String)tcNLS.get("newResourceGroup")));
          out.write("</TITLE>\r\n\r\n");
          // This sort attribute is handed to the list bean before activation, so both resource
          // arrays are ordered by the RESCLASSNAME column of the table aliased T1.
          SortingAttribute sort = new PolicySortingAttribute();
          sort.setTableAlias("T1");
          sort.addSorting("RESCLASSNAME", true);
          out.write("\r\n\r\n");
          // jsp:useBean
          boolean beanCreated = false;
          ResourceLightListBean resourceListBean = null;
          // This is useBean semantics: reuse a bean already stored in page scope, or create and
          // store a new one. Page scope belongs to this single page invocation.
          synchronized (pageContext) {
            resourceListBean = (ResourceLightListBean)pageContext.getAttribute("resourceListBean", PageContext.PAGE_SCOPE);
            if (resourceListBean == null){
              beanCreated = true;
              try {
                // A missing class is rethrown as InstantiationException. Any other creation
                // failure is wrapped in a ServletException. Both land in the inner catch.
                resourceListBean = (ResourceLightListBean)Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceLightListBean");
              } catch (ClassNotFoundException exc) {
                throw new InstantiationException(exc.getMessage());
              } catch (Exception exc) {
                throw new javax.servlet.ServletException(" Cannot create bean of class " + "com.ibm.commerce.accesscontrol.policyeditor.beans.ResourceLightListBean", exc);
              }
              pageContext.setAttribute("resourceListBean", resourceListBean, PageContext.PAGE_SCOPE);
            }
          }
          // properties are only initialised on a newly created bean
          if (beanCreated) {
              out.write("\r\n");
              // jsp:setProperty
              JspRuntimeLibrary.introspect(pageContext.findAttribute("resourceListBean"), request);
              out.write("\r\n");
              // jsp:setProperty
              JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("resourceListBean"), "languageId", jLanguageId);
              out.write("\r\n");
          }
          out.write("\r\n");
          ((SortedListBean) resourceListBean).setSortAtt(sort);
          // resGrpId must be integer text. For example, "12" scopes the bean to group 12, while a
          // missing value or "abc" makes Integer.valueOf throw NumberFormatException, which the
          // inner catch reports.
          resourceListBean.setResourceGroupId(Integer.valueOf(resGrpId));
          // Sort and group id are set before activate, and the two arrays are read only after it.
          DataBeanManager.activate(resourceListBean, request);
          ResourceLightDataBean[] beansUsed = resourceListBean.getResourceBeansForResGrp();
          ResourceLightDataBean[] beansNotUsed = resourceListBean.getResourceBeansNotInResGrp();
          out.write("\r\n\r\n\r\n<script LANGUAGE=\"JavaScript1.2\" SRC=\"/wcs/javascript/tools/common/SwapList.js\"></script>\r\n<SCRIPT LANGUAGE=\"JavaScript1.2\" SRC=\"/wcs/javascript/tools/common/ExitValidate.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/policyeditor/resourcegroup_create_dialog.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT Language=\"JavaScript\">\r\n\r\nfunction getresourcegroupListBCT() {\r\n  return \"");
          out.print(UIUtil.toJavaScript((String)tcNLS.get("resourcegrouplistBCT")));
          out.write("\";\r\n}\r\n\r\nfunction initializeState()\r\n{\r\n initializeSloshBuckets(document.createForm.resourceAvailable, document.createForm.addToSloshBucketButton, document.createForm.resourceSelected, document.createForm.removeFromSloshBucketButton);\r\n parent.setContentFrameLoaded(true);\r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n}\r\n\r\nfunction doPrompt (field,msg)\r\n{\r\n    alertDialog(msg);\r\n    field.focus();\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n resourcesMissing = \"");
          out.print(UIUtil.toJavaScript((String)tcNLS.get("resourcesMissing")));
          out.write("\";\r\n // Resource(s) is(are) required\r\n if (document.createForm.resourceSelected.options.length==0)\r\n {\r\n   doPrompt(document.createForm.resourceSelected, resourcesMissing);\r\n   return false;\r\n }\r\n else\r\n {  \r\n  return true;\r\n }\r\n}\r\n\r\nfunction addToSelectedResources(allst) {\r\n    move(document.createForm.resourceAvailable, document.createForm.resourceSelected);\r\n    updateSloshBuckets(document.createForm.resourceAvailable, document.createForm.addToSloshBucketButton, document.createForm.resourceSelected, document.createForm.removeFromSloshBucketButton);\r\n}\r\n\r\nfunction removeFromSelectedResources() {      \r\n   move(document.createForm.resourceSelected, document.createForm.resourceAvailable);\r\n   updateSloshBuckets(document.createForm.resourceSelected, document.createForm.removeFromSloshBucketButton, document.createForm.resourceAvailable, document.createForm.addToSloshBucketButton);\r\n}\r\n</SCRIPT>\r\n \r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"initializeState();\" class=\"content\">\r\n<H1>");
          out.print(UIUtil.toHTML((String)tcNLS.get("ResourceGroupDetails")));
          out.write("</H1>\r\n \r\n<form name=\"createForm\" METHOD=\"POST\" Action=\"resourcegroupListView\">\r\n<TABLE>\r\n  <TR>\r\n   <TD ALIGN=\"LEFT\"><STRONG>");
          out.print(UIUtil.toHTML((String)tcNLS.get("resourceSelectedHeader")));
          out.write("</STRONG></TD><TD>&nbsp;</TD>\r\n  </TR>\r\n\r\n  <TR>\r\n    <TD VALIGN=\"BOTTOM\" CLASS=\"selectWidth\">\r\n\r\n      <SELECT NAME=\"resourceSelected\" CLASS='selectWidth' SIZE='5' MULTIPLE onChange=\"updateSloshBuckets(this, document.createForm.removeFromSloshBucketButton, document.createForm.resourceAvailable, document.createForm.addToSloshBucketButton)\">\r\n");
          // Each in-group resource becomes an option whose value is its getResCgryId text and
          // whose label is its HTML-escaped class name. An empty array leaves the list empty, and
          // validatePanelData in the script then refuses to submit.
          for ( int i = 0; i < beansUsed.length; i++ ) { 
          out.write("\r\n     <OPTION value=\"");
          out.print(((ResourceLight)beansUsed[i]).getResCgryId().toString());
          out.write("\">");
          out.print(UIUtil.toHTML(((ResourceLight)beansUsed[i]).getClassName()));
          out.write("</OPTION>\r\n");
          } 
          out.write("\r\n</SELECT></TD></TR><TR>\r\n    <TD WIDTH=150px ALIGN=CENTER VALIGN=TOP>\r\n      <br>\r\n      <INPUT TYPE=\"button\" NAME=\"addToSloshBucketButton\" VALUE=");
          out.print(UIUtil.toHTML((String)tcNLS.get("addButton")));
          out.write(" style=\"width: 120px\" ONCLICK=\"addToSelectedResources(document.createForm.resourceAvailable.value)\"><br><BR>\r\n      <INPUT TYPE=\"button\" NAME=\"removeFromSloshBucketButton\" VALUE=");
          out.print(UIUtil.toHTML((String)tcNLS.get("removeButton")));
          out.write(" style=\"width: 120px\" ONCLICK=\"removeFromSelectedResources()\" ><br><br>\r\n     </TD>\r\n   </TR><TR>\r\n   <TD ALIGN=\"LEFT\"><STRONG>");
          out.print(UIUtil.toHTML((String)tcNLS.get("resourceAvailableHeader")));
          out.write("</STRONG></TD></TR><TR>\r\n\r\n    <TD VALIGN=\"BOTTOM\" CLASS=\"selectWidth\">\r\n      <SELECT NAME=\"resourceAvailable\" CLASS='selectWidth' SIZE='5' MULTIPLE onChange=\"updateSloshBuckets(this, document.createForm.addToSloshBucketButton, document.createForm.resourceSelected, document.createForm.removeFromSloshBucketButton);\">\r\n");
          // Fills the available list the same way from the resources outside the group. Script
          // functions move options between this list and the selected list.
          for ( int i = 0; i < beansNotUsed .length; i++ ) { 
          out.write("\r\n     <OPTION value=\"");
          out.print(((ResourceLight)beansNotUsed[i]).getResCgryId().toString());
          out.write("\">");
          out.print(UIUtil.toHTML(((ResourceLight)beansNotUsed[i]).getClassName()));
          out.write("</OPTION>\r\n");
          } 
          // Some request values are posted back under different names: resGrpName as
          // resourcegroupName, resGrpDesc as resourcegroupDescription and viewname as
          // viewtaskname. The receiving view reads these new names.
          out.write("\r\n</SELECT></TD>\r\n</TR>\r\n  \r\n</TABLE>\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"resGrpId\" VALUE=\"");
          // resGrpId is printed as received. It already went through Integer.valueOf above, so
          // only integer text reaches this point.
          out.print(resGrpId);
          out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"resourcegroupName\" VALUE=\"");
          out.print(UIUtil.toHTML(resGrpName));
          out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"resGrpDisplayName\" VALUE=\"");
          out.print(UIUtil.toHTML(resGrpDisplayName));
          out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"resourcegroupDescription\" VALUE=\"");
          out.print(UIUtil.toHTML(resGrpDesc));
          out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"viewtaskname\" VALUE=\"");
          out.print(UIUtil.toHTML(viewname));
          out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"ActionXMLFile\" VALUE=\"");
          out.print(UIUtil.toHTML(actionXMLFile));
          out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"cmd\" VALUE=\"");
          out.print(UIUtil.toHTML(cmd));
          out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"explicit\" VALUE=\"yes\">\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n");
            } catch (Exception e) {
          // Renders the exception through the commerce handler instead of the page context, so the
          // outer handler only sees failures outside this block or thrown by the handler itself.
          ExceptionHandler.displayJspException(request, response, e);
        }
            out.write("\r\n\r\n\r\n");
        } catch (Throwable t) {
            // Buffered output that has not been flushed yet is discarded, so the error handling
            // does not follow a half-written page.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Pops and releases each Tag left on the stack, then returns the page context to the
            // factory. This runs whether the page succeeded or failed.
            while(!_jspxBodies.empty()){
                ((Tag)_jspxBodies.pop()).release();
            }
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
