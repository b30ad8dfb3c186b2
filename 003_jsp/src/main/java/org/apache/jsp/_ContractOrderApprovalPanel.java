/*
 * Renders the contract order approval panel as an HTML page. It reads the command context from the
 * request, looks up the store and a locale-specific resource table, and uses the contractId
 * request property to decide whether an existing contract is being edited. The page's script keeps
 * one approval model in the parent frame under fixed keys, creating it on the first load and
 * reusing it on reloads. On the first load of an existing contract, the server writes JavaScript
 * assignments that copy the stored approval terms into the new model. loadPanelData then fills the
 * checkbox, amount field and currency list from the model, and savePanelData copies the form back
 * into it.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.common.objects.StoreEntityAccessBean;
import com.ibm.commerce.tools.contract.beans.OrderApprovalTCDataBean;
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

/**
 * Keeps no per-request fields; each request builds its own page context, writer and data beans,
 * and only the static init flag is shared.
 */
public class _ContractOrderApprovalPanel extends HttpJspBase {

/**
 * Empty text printed into the HEAD element just before the stylesheet link.
 */
static final String fHeader = "";
  /**
   * Shared by every instance and set once after _jspx_init has run, so later requests skip the
   * synchronized block.
   */
  private static boolean _jspx_inited = false;


  /**
   * Has an empty body, so the one-time initialisation step only lets the flag be set.
   */
  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    // Any tag handlers left on this stack are released in the finally block.
    Stack _jspxTagObjects = new Stack();


    try {
      if (_jspx_inited == false) {
        synchronized (this) {
          // Checked again inside the lock so that two first requests arriving together run
          // _jspx_init only once.
          if (_jspx_inited == false) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Uses no error page URL and no session, with an 8192-character buffer that flushes
      // automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

      // Static markup goes into the page buffer; nothing reaches the client until that buffer
      // fills or is flushed.
      out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n  ===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Replaces the ISO-8859-1 content type set earlier; this can still take effect because the
      // output so far sits in the buffer.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      response.setHeader("Pragma","No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires",0);
      out.write("\r\n");
      response.setHeader("Cache-Control","no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n\r\n");

	CommandContext cmdContext = null;
		
	cmdContext = (CommandContext) request.getAttribute("CommandContext");
	// Without the context there is no language, store or locale, so the method writes a plain
	// message and returns; the finally block still releases the page context.
	if (cmdContext == null) {
		out.println("CommandContext is null");
		return;
	}
		
	// Kept as text because it is parsed back into an Integer for the order approval bean and also
	// printed directly as a JavaScript argument.
	String langId = cmdContext.getLanguageId().toString();
	Integer storeId = cmdContext.getStoreId();
	Locale locale = cmdContext.getLocale();
	cmdContext.getUserId();

	StoreEntityDataBean seBean = new StoreEntityDataBean();
	seBean.setDataBeanKeyStoreEntityId(storeId.toString());
	// The store entity bean is keyed by the context's store id and filled by activate before its
	// member id and identifier are read; the casts throw ClassCastException unless the data bean
	// is also an access bean.
	DataBeanManager.activate(seBean, request);
	String storeDir = ((StoreEntityAccessBean) seBean).getMemberId().toString();
	String storeName = ((StoreEntityAccessBean) seBean).getIdentifier().toString();

	//
	// Set variables to default
	//
        Hashtable resources = (Hashtable) ResourceDirectory.lookup("contract.contractRB", locale);
        // A missing table only prints a message here, and execution goes on to the markup below.
        if (resources == null) {
                out.println("Contracts resources bundle is null");
        }
	// Determine if we are creating a new contract or editing an existing contract
	boolean hasContractId = false;
	// Becomes 1 only when the accountId property is present and non-empty; if reading it throws,
	// it stays 0.
	int isGoodAction = 0;
	String contractId = null;
	Long contractIdLong = null;

	try {
		contractId = cmdContext.getRequestProperties().getString("contractId");
		// An empty contractId is treated like an absent one, so the page takes the new-contract
		// path.
		if (contractId != null && contractId.length() > 0) {
			hasContractId = true;
		}
	} catch (Exception ex) {
		// we leave hasContractId false
	}

	
	try {
		String accountMemberIdStr = cmdContext.getRequestProperties().getString("accountId");
		if (accountMemberIdStr != null && accountMemberIdStr.length() > 0) {
 			 isGoodAction = 1; 			
		}
	} catch (Exception ex) {
		// isGoodAction is already 0
	}


      out.write("\r\n\r\n\r\n");
      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n ");
      // Writes the empty header text into the HEAD element ahead of the stylesheet link.
      out.print(fHeader);
      out.write("\r\n <LINK rel=\"stylesheet\" href=\"");
      // The stylesheet path comes from UIUtil.getCSSFile for the request's locale.
      out.print(UIUtil.getCSSFile(locale));
      out.write("\" type=\"text/css\">\r\n\r\n <TITLE>");
      // Resource values are printed as-is into the title, heading and labels, while the two alert
      // messages further down go through UIUtil.toJavaScript because they sit inside JavaScript
      // string literals.
      out.print(resources.get("contractOrderApprovalHeading"));
      out.write("</TITLE>\r\n");
      out.write(" <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/FieldEntryUtil.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Vector.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/SwapList.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/Contract.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/OrderApproval.js\"></SCRIPT>\r\n ");
      // onLoad returns at once when the parent frame has no get function; otherwise the
      // ContractOrderApprovalModelLoaded flag chooses between reusing the stored model and
      // creating and storing a new one.
      out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n///////////////////////////////////////\r\n// GLOBAL VARIABLES\r\n///////////////////////////////////////\r\n// global contract order approval model... \r\n// there is only one per contract...\r\nvar coam; \r\n\r\n///////////////////////////////////////\r\n// LOAD-SAVE-VALIDATE SCRIPTS\r\n///////////////////////////////////////\r\nfunction onLoad() {\r\n   if (! parent.get) {\r\n       // alert('No model found!');\r\n       return;\r\n   }\r\n   \r\n   if (parent.setContentFrameLoaded) {\r\n       parent.setContentFrameLoaded(true);\r\n   }\r\n\r\n   // check to see if the model has already been loaded...\r\n   var isModelLoaded = parent.get(\"ContractOrderApprovalModelLoaded\", null);\r\n\r\n   if (isModelLoaded) {\r\n       // alert('Contract Order Approval - Reloading Page - Using stored model...');\r\n    \r\n       // get the model\r\n       coam = parent.get(\"ContractOrderApprovalModel\", null);\r\n       \r\n       // populate the fields on this page using the model\r\n       if (coam == null) {\r\n          // alert('Fatal Error: No model found!');\r\n          return;\r\n       }\r\n   } \r\n   else {\r\n       // alert('Contract Order Approval - First visit! - Creating a new model...');\r\n\r\n       // create a contract price list model which will store an array of price TCs\r\n       coam = new ContractOrderApprovalModel();\r\n\r\n       // persist the model\r\n       parent.put(\"ContractOrderApprovalModel\", coam); \r\n       \r\n       // set the loaded flag to true, as processing is different if this page is reloaded...\r\n       parent.put(\"ContractOrderApprovalModelLoaded\", true);\r\n\r\n\t// check if this is an update\r\n\tif (");
      // Prints the Java boolean as true or false, so the browser sees if (true == true) when a
      // contractId was sent and if (false == true) otherwise; the bean statements below are
      // written only in the first case.
      out.print(hasContractId);
      out.write(" == true) {\r\n\t\t//alert('Load from the databean');\r\n\t\t// load the data from the databean\r\n\t\t");

       if (hasContractId) {
               // new Long(contractId) throws NumberFormatException for a non-numeric id, which
               // reaches the catch below and goes to handlePageException; the bean is keyed by
               // contract id and language and filled by activate before its getters are read.
               OrderApprovalTCDataBean orderApprovalBean = new OrderApprovalTCDataBean(new Long(contractId), new Integer(langId));
               DataBeanManager.activate(orderApprovalBean, request);
 	      // When the contract has approval terms, both model flags are set and the stored value
 	      // and currency are each written to the contract and the order approval fields; without
 	      // terms nothing is written and the model keeps what its constructor set.
 	      if (orderApprovalBean.getHasOrderApproval()) {
			out.println("coam.contractHasOrderApproval = true;");
			out.println("coam.orderApprovalRequiredSwitch = true;");
			// String.valueOf turns each getter's result into text, writing null for a null object,
			// and UIUtil.toJavaScript is applied before the text is wrapped in single quotes.
			out.println("coam.referenceNumber = '" + UIUtil.toJavaScript(String.valueOf(orderApprovalBean.getReferenceNumber())) + "';");
			out.println("coam.contractMinimumAmountValue = '" + UIUtil.toJavaScript(String.valueOf(orderApprovalBean.getValue())) + "';");
			out.println("coam.orderApprovalMinimumAmountValue = '" + UIUtil.toJavaScript(String.valueOf(orderApprovalBean.getValue())) + "';");
			out.println("coam.contractMinimumAmountCurrency = '" + UIUtil.toJavaScript(String.valueOf(orderApprovalBean.getCurrency())) + "';");
			out.println("coam.orderApprovalMinimumAmountCurrency = '" + UIUtil.toJavaScript(String.valueOf(orderApprovalBean.getCurrency())) + "';");
		}
	  }


      // After loading, contractOrderApprovalSpecifyCurrency is checked before
      // contractOrderApprovalSpecifyCurrencyValue; only the first flag found is alerted and
      // removed, so if both are set the second waits for the next load.
      out.write("\r\n\t}\r\n\r\n   }\r\n    \r\n   loadPanelData();\r\n\r\n   // show the divisions\r\n   showDivisions();\r\n\r\n    // handle error messages back from the validate page\r\n    if (parent.get(\"contractOrderApprovalSpecifyCurrency\", false))\r\n     {\r\n      parent.remove(\"contractOrderApprovalSpecifyCurrency\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)resources.get("contractOrderApprovalSpecifyCurrency")));
      out.write("\");\r\n     }\r\n    else if (parent.get(\"contractOrderApprovalSpecifyCurrencyValue\", false))\r\n     {\r\n      parent.remove(\"contractOrderApprovalSpecifyCurrencyValue\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)resources.get("contractOrderApprovalSpecifyCurrencyValue")));
      out.write("\");\r\n     } \r\n   \r\n   return; \r\n}\r\n\r\nfunction loadPanelData() {\r\n    // set all the checkbox switches\r\n    document.orderApprovalRequiredSwitchForm.orderApprovalRequiredSwitch.checked = coam.orderApprovalRequiredSwitch;\r\n\r\n    ");
      // numberToStr formats the stored amount using the language id; when the result is NaN, for
      // example for text that is not a number, the raw model value is put in the field unchanged.
      out.write("var minValue = parent.numberToStr(coam.orderApprovalMinimumAmountValue, ");
      out.print(langId);
      // The minimum amount division's display follows the checkbox through getDivisionStatus, and
      // the checkbox's onClick calls showDivisions again, so toggling it shows or hides the amount
      // fields.
      out.write(", 0);\r\n    if (minValue.toString() == \"NaN\") {\r\n\tdocument.orderApprovalMinimumAmountSwitchForm.orderApprovalMinimumAmountValue.value = coam.orderApprovalMinimumAmountValue;\r\n    } else {\r\n\tdocument.orderApprovalMinimumAmountSwitchForm.orderApprovalMinimumAmountValue.value = minValue;\r\n    }\r\n\r\n    // set all the the pulldowns\r\n    loadSelectValue(document.orderApprovalMinimumAmountSwitchForm.orderApprovalMinimumAmountCurrency, \r\n                    coam.orderApprovalMinimumAmountCurrency);\r\n}\r\n\r\nfunction savePanelData() {\r\n    coam.orderApprovalRequiredSwitch = document.orderApprovalRequiredSwitchForm.orderApprovalRequiredSwitch.checked;\r\n\r\n    coam.orderApprovalMinimumAmountValue = document.orderApprovalMinimumAmountSwitchForm.orderApprovalMinimumAmountValue.value;\r\n\r\n    var selectedActionIndex = document.orderApprovalMinimumAmountSwitchForm.orderApprovalMinimumAmountCurrency.selectedIndex;\r\n    coam.orderApprovalMinimumAmountCurrency = document.orderApprovalMinimumAmountSwitchForm.orderApprovalMinimumAmountCurrency.options[selectedActionIndex].value;\r\n\r\n    // alert('Saved OA TC Model\\n'+dumpObject(coam));\r\n}\r\n\r\n///////////////////////////////////////\r\n// BUTTON ACTION SCRIPTS\r\n///////////////////////////////////////\r\nfunction showDivisions() {\r\n   document.all.orderApprovalRequiredSwitchDiv.style.display = \"block\";\r\n\r\n   document.all.orderApprovalMinimumAmountSwitchDiv.style.display =  \r\n              getDivisionStatus(document.orderApprovalRequiredSwitchForm.orderApprovalRequiredSwitch.checked);\r\n\r\n}\r\n\r\n</SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<!--\r\n///////////////////////////////////////\r\n// HTML SECTION\r\n///////////////////////////////////////\r\n-->\r\n\r\n<BODY onLoad=\"onLoad()\" class=\"content\">\r\n\r\n   <H1>\r\n   ");
      out.print(resources.get("contractOrderApprovalHeading"));
      out.write("          \r\n   </H1>\r\n\r\n    <!-- ################################################################################# -->\r\n    <!-- ORDER APPROVAL DIVISION -->\r\n    <!-- ################################################################################# -->    \r\n    <DIV id=\"orderApprovalRequiredSwitchDiv\" style=\"display: block; margin-left: 0\">\r\n    \r\n    <FORM name=\"orderApprovalRequiredSwitchForm\">\r\n      <TABLE border=0 cellpadding=0 cellspacing=0 width=\"80%\">\r\n      <TR valign=\"top\">\r\n       <TD width=\"20\" align=\"left\"><INPUT type=checkbox name=orderApprovalRequiredSwitch onClick='showDivisions();'></TD>\r\n       <TD width=\"500\" align=\"left\">");
      out.print(resources.get("orderApprovalRequiredSwitchLabel"));
      out.write("</TD>\r\n      </TR>\r\n     </TABLE>\r\n    </FORM>\r\n\r\n    <DIV id=\"orderApprovalMinimumAmountSwitchDiv\" style=\"display: block; margin-left: 20\">\r\n    <FORM name=\"orderApprovalMinimumAmountSwitchForm\">\r\n     <TABLE border=0 cellpadding=0 cellspacing=0 width=\"80%\">\r\n      <TR valign=\"top\">\r\n       <TD width=\"20\">&nbsp;&nbsp;</TD>\r\n       <TD width=\"500\" align=\"left\">\r\n\t    <TABLE>\r\n\t\t<TR>\r\n\t\t<TD>");
      out.print(resources.get("orderApprovalAmountLabel"));
      out.write("</TD>\r\n\t\t</TR>\r\n\t\t<TR>\r\n             \t<TD><INPUT type=text name=orderApprovalMinimumAmountValue value=\"\" size=10 maxlength=10>\r\n\t\t&nbsp;&nbsp;\r\n             \t<SELECT size=1 name=orderApprovalMinimumAmountCurrency>\r\n\t\t");
      // The browser writes the currency options from storeCurrArray of the ContractCommonDataModel
      // in the parent frame, using each entry as both value and label; loadSelectValue in onLoad
      // then selects the model's currency among them.
      out.write("<SCRIPT>\r\n\t\tvar ccdm = parent.get(\"ContractCommonDataModel\");\r\n\t\tfor (i = 0; i < ccdm.storeCurrArray.length; i++)\r\n\t\t\tdocument.write('<OPTION value=\"' + ccdm.storeCurrArray[i] + '\">' + ccdm.storeCurrArray[i] + '</OPTION>');\r\n\t\t</SCRIPT>\r\n\t            </SELECT>\r\n\t    \t</TD>\r\n\t\t</TR>\r\n\t   </TABLE>\r\n       </TD>\r\n      </TR>\r\n     </TABLE>\r\n    </FORM>\r\n    </DIV>\r\n\r\n    </DIV><!-- ORDER APPROVAL DIVISION --> \r\n\r\n    \r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Restores the writer captured after the page context was created and drops buffered markup,
      // so the error output is not mixed with a half-written panel.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // When the failure came before the page context existed, the throwable is not passed on
      // here.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!_jspxTagObjects.empty()) {
        ((Tag) _jspxTagObjects.pop()).release();
      }
      // Returns the page context to the factory on every exit, including the early return when
      // CommandContext is missing.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
