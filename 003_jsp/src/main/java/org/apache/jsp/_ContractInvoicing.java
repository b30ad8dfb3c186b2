/*
 * Renders an HTML panel with three invoicing checkboxes (e-mail, in-the-box, regular mail), with
 * labels taken from a resource table chosen by locale. _jspService reads the CommandContext from
 * the request, activates a store data bean, and checks the request properties for an accountId.
 * When an accountId is present, it activates an InvoicingTCDataBean and writes JavaScript lines
 * that pre-check the boxes and store reference numbers. In the browser, loadPanelData keeps a
 * model object in the parent frame through parent.get and parent.put, so returning to the panel
 * restores the boxes from that model rather than from server data. savePanelData copies the box
 * states back into the same model.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.common.objects.StoreEntityAccessBean;
import com.ibm.commerce.tools.contract.beans.InvoicingTCDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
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

public class _ContractInvoicing extends HttpJspBase {

    static final String fHeader = "";
/**
 * Shared by all requests, so _jspx_init runs once per class load rather than once per request.
 */
static private boolean _jspx_inited = false;

public final void _jspx_init() throws JspException {
}
public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Stack _jsp_tagstack = new Stack();


    try {
        // The outer test skips the lock once init is done, and the inner test stops a thread that
        // was waiting on the lock from running init a second time.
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
        // No error page and no session, with an 8192-byte buffer and autoflush on; the finally
        // block hands this context back to the factory.
        pageContext = _jspxFactory.getPageContext(this, request, response,
                      "", false, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        out = pageContext.getOut();

        out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
        out.write("\r\n\r\n");
        out.write("\r\n\r\n");
        out.write("\r\n");
        out.write("\r\n");
        // Replaces the ISO-8859-1 type set earlier; only a few bytes have been written to the
        // 8192-byte buffer at this point, so the response is not yet committed and the change
        // still applies.
        response.setContentType("text/html;charset=UTF-8");
        out.write("\r\n\r\n");
        // These three headers work together to stop caching, and Expires 0 sets a date at the
        // epoch, which is already past.
        response.setHeader("Pragma", "No-cache");
        out.write("\r\n");
        response.setDateHeader("Expires", 0);
        out.write("\r\n");
        response.setHeader("Cache-Control", "no-cache");
        out.write("\r\n\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");

Hashtable resources;
boolean isUpdate = false;

out.write("\r\n\r\n");
 
com.ibm.commerce.command.CommandContext cmdContext=(com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext");

// Without a CommandContext, only this message is written and none of the HTML page below is
// produced.
if(cmdContext ==null){
      out.println("CommandContext is null");
}
            else {
       String lang=cmdContext.getLanguageId().toString();
       Integer storeId1=(Integer)cmdContext.getStoreId();

       Locale loc=cmdContext.getLocale();
       Long userId1=(Long)cmdContext.getUserId();
       StoreEntityDataBean storeBean1 = new StoreEntityDataBean();
       storeBean1.setDataBeanKeyStoreEntityId(storeId1.toString());
       // Activation fills the bean for storeId1, and the two lines below then read its member id
       // and identifier through the StoreEntityAccessBean cast.
       DataBeanManager.activate(storeBean1, request);

       String memberId1=((StoreEntityAccessBean)storeBean1).getMemberId().toString();
       String identifier=((StoreEntityAccessBean)storeBean1).getIdentifier().toString();


// Every title, heading and label written below is looked up in this table by key.
resources = (Hashtable)ResourceDirectory.lookup("contract.contractRB",loc);
if (resources == null)
  {
    out.println("Contracts resources bundle is null");
  }

String accountId = null;
String contractId = null;

// set when an existing contract id is passed in; it does not turn on the update mode
int contractState = 0;

  try 
   {
    // Any exception from the property lookup is swallowed below, which leaves contractId null and
    // contractState 0.
    contractId = (String)cmdContext.getRequestProperties().getString("contractId");
    if (contractId != null && contractId.length() > 0)
     {
      contractState = 1;
     }
   }
  catch (Exception e)
   {
   }
    try 
     {
      // An empty or missing accountId leaves isUpdate false, so no data bean is loaded and the
      // script clears all three boxes.
      accountId = (String)cmdContext.getRequestProperties().getString("accountId");
      if (accountId != null && accountId.length() > 0)
       {
        // doing account update
        isUpdate = true;
       }
     }
    catch (Exception e)
     {
     }

out.write("\r\n\r\n\r\n");
out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n ");
 out.print(fHeader); 
out.write("\r\n <LINK rel=\"stylesheet\" href=\"");
out.print( UIUtil.getCSSFile(loc));
out.write("\" type=\"text/css\">\r\n\r\n <TITLE>");
out.print( resources.get("contractInvoicingPanelPrompt"));
out.write("</TITLE>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/Invoicing.js\"></SCRIPT>\r\n\r\n <SCRIPT LANGUAGE=\"JavaScript\">\r\n\r\nfunction loadPanelData()\r\n {\r\n  with (document.invoicingForm)\r\n   {\r\n    if (parent.setContentFrameLoaded)\r\n     {\r\n      parent.setContentFrameLoaded(true);\r\n     }\r\n\r\n    if (parent.get)\r\n     {\r\n      var hereBefore = parent.get(\"ContractInvoicingModelLoaded\", null);\r\n      if (hereBefore != null) {\r\n\t//alert('Invoicing - back to same page - load from model');\r\n\t// have been to this page before - load from the model\r\n        var o = parent.get(\"ContractInvoicingModel\", null);\r\n\tif (o != null) {\r\n\t\tEmail.checked = o.eMail;\r\n\t\tInTheBox.checked = o.inTheBox;\r\n\t\tRegularMail.checked = o.regularMail;\r\n\t}\r\n\r\n     } else {\r\n\t// this is the first time on this page\r\n\t//alert('Invoicing - first time on page');\r\n\r\n\t// create the model\r\n        var cim = new Object();\r\n\tcim.eMail = \"\";\r\n\tcim.inTheBox = \"\";\r\n\tcim.regularMail = \"\";\r\n\tcim.contractHaseMail = false;\r\n\tcim.contractHasinTheBox = false;\r\n\tcim.contractHasregularMail = false;\r\n\tcim.contractHaseMailReferenceNumber = \"\";\r\n\tcim.contractHasinTheBoxReferenceNumber = \"\";\r\n\tcim.contractHasregularMailReferenceNumber = \"\";\r\n\r\n        parent.put(\"ContractInvoicingModel\", cim);\r\n\tparent.put(\"ContractInvoicingModelLoaded\", true);\r\n\r\n\t// check if this is an update\r\n\tif (");
// Prints the literal true or false, so the browser-side test agrees with the server-side branch
// that follows.
out.print(isUpdate);
out.write(" == true) {\r\n\t\t//alert('Load from the databean');\r\n\t\t// load the data from the databean\r\n\t\t");
 // The statements printed in this branch land inside the script's if block, within
 // with(document.invoicingForm), so Email, InTheBox and RegularMail resolve to the form's
 // checkboxes and cim is the model object just created.
 if (isUpdate) 
			   {
			

// accountId is parsed as a Long and lang as an Integer; text that is not numeric throws
// NumberFormatException, which reaches the outer catch and is passed to handlePageException.
InvoicingTCDataBean invoicingBean = new InvoicingTCDataBean(new Long(accountId),new Integer(lang));
DataBeanManager.activate(invoicingBean, request);

if (invoicingBean.getHasEMail()) {
  out.println("Email.checked = true;");
  out.println("cim.contractHaseMail = true;");
  // The reference number is written between single quotes, so it becomes a JavaScript string
  // literal on the model.
  out.println("cim.contractHaseMailReferenceNumber = '" + invoicingBean.getHasEMailReferenceNumber() + "';");
}
if (invoicingBean.getHasInTheBox()) {
  out.println("InTheBox.checked = true;");
  out.println("cim.contractHasinTheBox = true;");
  out.println("cim.contractHasinTheBoxReferenceNumber = '" + invoicingBean.getHasInTheBoxReferenceNumber() + "';");
}
if (invoicingBean.getHasRegularMail()) {
  out.println("RegularMail.checked = true;");
  out.println("cim.contractHasregularMail = true;");
  out.println("cim.contractHasregularMailReferenceNumber = '" + invoicingBean.getHasRegularMailReferenceNumber() + "';");
}


			   }
			           // Closes the update branch of the script, clears the boxes for a new
			           // account, and defines savePanelData, which writes the current checkbox
			           // states back into the ContractInvoicingModel object.
			           out.write("\r\n\t} else {\r\n\t\tEmail.checked = false;\r\n\t\tInTheBox.checked = false;\r\n\t\tRegularMail.checked = false;\r\n\t}\r\n\r\n     }\r\n\r\n    // handle error messages back from the validate page\r\n\r\n\r\n    }\r\n   }\r\n }\r\n\r\nfunction savePanelData()\r\n {\r\n  //alert ('Invoicing savePanelData');\r\n  with (document.invoicingForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n        var o = parent.get(\"ContractInvoicingModel\", null);\r\n        if (o != null) {\r\n\t\to.eMail = Email.checked;\r\n\t        o.inTheBox = InTheBox.checked;\r\n\t        o.regularMail = RegularMail.checked;\r\n        }\r\n     }\r\n   }\r\n }\r\n\r\n</SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");
out.print(resources.get("contractInvoicingPanelPrompt"));
out.write("</H1>\r\n\r\n<FORM NAME=\"invoicingForm\">\r\n\r\n");
out.print(resources.get("contractInvoicingText"));
out.write("\r\n<BR>\r\n<BR>\r\n\r\n<INPUT NAME=\"Email\" TYPE=\"CHECKBOX\" VALUE=\"CHECKED\">\r\n    ");
out.print(resources.get("contractInvoicingEmail"));
out.write("\r\n<BR>\r\n<INPUT NAME=\"InTheBox\" TYPE=\"CHECKBOX\" VALUE=\"CHECKED\">\r\n    ");
out.print(resources.get("contractInvoicingInTheBox"));
out.write("\r\n<BR>\r\n<INPUT NAME=\"RegularMail\" TYPE=\"CHECKBOX\" VALUE=\"CHECKED\">\r\n    ");
out.print(resources.get("contractInvoicingRegularMail"));
out.write("\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
 } 
    } catch (Throwable t) {
        // Drops any buffered page text before the exception is handed over, so a half-written
        // panel is not sent ahead of the error output.
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext != null)
            pageContext.handlePageException(t);
    } finally {
        // This method never pushes onto the local tag stack, so in practice the loop finds it
        // empty.
        while (!_jsp_tagstack.empty()) {
            ((Tag)_jsp_tagstack.pop()).release();
        }
        // The factory is null only if the failure happened before getDefaultFactory returned, and
        // in that case there is no page context to release.
        if (_jspxFactory != null) {
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
}
