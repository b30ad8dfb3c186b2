/*
 * Renders the purchase-order dialog panel of a contract notebook as an HTML page with embedded
 * JavaScript. The request's CommandContext supplies the language, store and locale, and the
 * contract resource bundle supplies every visible label. The store's supported currencies are
 * written into a script array so the browser can fill the currency list. Browser scripts then load
 * an existing row for editing, validate the PO number and spending limit, and hand a new or
 * updated purchase-order object back to the calling page through top.sendBackData.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.price.utils.CurrencyManager;
import com.ibm.commerce.server.WcsApp;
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
 * Servlet for one dialog page; all output is produced by _jspService on each request, and the only
 * class-level state is the one-time init flag.
 */
public class _ContractPurchaseOrderDialogPanel extends HttpJspBase {
    static final String fHeader = "";

    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws JspException {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        Stack _jspx_tags = new Stack();


        try {
            // The flag is tested once without the lock and again inside it, so two requests that
            // both saw false on this instance do not both run _jspx_init.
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
            // Asks the default factory for a page context with no error page, no session, an
            // 8192-character buffer and autoflush on; out below writes into that buffer.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			"", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();
                out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
            out.write("\r\n\r\n");
                out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
            out.write("\r\n");
                out.write("\r\n");
                response.setContentType("text/html;charset=UTF-8");
                out.write("\r\n\r\n");
 
  response.setHeader("Pragma","No-cache");
            out.write("\r\n");
  response.setDateHeader ("Expires", 0);
            out.write("\r\n");
  response.setHeader("Cache-Control", "no-cache");

            out.write("\r\n\r\n");
                out.write("\r\n");
                out.write("\r\n");
                out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
            out.write("\r\n\r\n");
  // The command context is read from a request attribute; without it the page prints a plain
  // message and no HTML dialog is produced.
  CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
  if (commandContext == null)
  {
    out.println("CommandContext is null");
  }
  else
  {
    // languageId is later printed into the currency script calls so amounts are parsed and
    // formatted for the user's language.
    String languageId = commandContext.getLanguageId().toString();
    Integer storeId = commandContext.getStoreId();
    Locale jLocale = commandContext.getLocale();
    commandContext.getUserId();

    StoreEntityDataBean seDB = new StoreEntityDataBean();
    // The store entity bean is keyed by the store id and then activated against the request, which
    // fills its fields before its getters are called.
    seDB.setDataBeanKeyStoreEntityId(storeId.toString());
    DataBeanManager.activate(seDB, request);
    seDB.getMemberId().toString();
    seDB.getIdentifier().toString();

        Hashtable rDir = null;
        // The bundle is looked up for the user's locale and is used as a Hashtable of label
        // strings keyed by the names passed to rDir.get below.
        rDir = (Hashtable)ResourceDirectory.lookup("contract.contractRB", jLocale);
        if(rDir == null)
          out.println("Contracts resources bundle is null");
    // The two flags start at 0 and become 1 only when the matching request parameter is present
    // and non-empty.
    int ContractOp = 0;
    int AccountNewPage = 0;
    String contractId = null;
      String	AccountId	= null;

      //Fetching the query parameters
      try	{
        // For example, contractId "10001" sets ContractOp to 1, while a null or empty value leaves
        // it 0; any exception from the lookup is swallowed, leaving contractId null and ContractOp
        // 0.
        contractId	=	commandContext.getRequestProperties().getString("contractId");	            
        if(contractId != null && contractId.length() > 0 )
		        {
            	ContractOp = 1;

		        }
      }
      catch(Exception e){}

		try	{
            // Same pattern as contractId: a non-empty accountId sets AccountNewPage to 1, and a
            // failed lookup leaves both values at their defaults.
            AccountId	=	commandContext.getRequestProperties().getString("accountId");

            if(AccountId != null && AccountId.length() > 0 )
            {
            	AccountNewPage = 1;

            }

      }
	  catch(Exception e){}

            out.write("\r\n\r\n\r\n");
                out.write("\r\n");
            out.write("\r\n\r\n");
                out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n");
                out.print(fHeader);
                out.write("\r\n<LINK rel=\"stylesheet\" href=\"");
                // The stylesheet link is chosen from the context locale.
                out.print( UIUtil.getCSSFile(commandContext.getLocale()));
                out.write("\" type=\"text/css\">\r\n<TITLE>");
                out.print(rDir.get("contractPurchaseOrderTitle"));
                out.write("</TITLE>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/NumberFormat.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/FieldEntryUtil.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Vector.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/ConvertToXML.js\"></SCRIPT>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/Contract.js\"></SCRIPT>\r\n<!--SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/Payment.js\"></SCRIPT-->\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\n\tvar storeCurrs = new Array();\r\n");
  // The store access bean is found from the registry by store id, and its supported currency codes
  // fill the script array that loadDiscCurr later copies into the Currency list.
  StoreAccessBean sdb = WcsApp.storeRegistry.find(storeId);
  CurrencyManager cm = CurrencyManager.getInstance();
  String list[] =  cm.getSupportedCurrencies(sdb);
  cm.getDefaultCurrency(sdb, commandContext.getLanguageId());

    // Writes one array entry per supported currency; for a list {"USD","EUR"} the page gets
    // storeCurrs[0] = "USD"; and storeCurrs[1] = "EUR";.
    for (int i=0; i < list.length; i++)
    {
            out.write("\r\n\tstoreCurrs[");
                out.print(i);
                out.write("] = \"");
                out.print(list[i]);
                out.write("\";\r\n");

    }

            // loadPanelData marks the content frame loaded, fills the currency list when
            // parent.get exists, and, when top holds a changeRow, copies its PO number and limit
            // into the form. A limit of "-1" marks a blanket PO with the checkbox cleared. Any
            // other value marks a limited PO and selects the row's currency. A row with a
            // referenceNumber disables switching between the two types.
            out.write("\r\n\r\nfunction loadPanelData ()\r\n{\r\n\twith (document.pOForm)\r\n\t{\r\n\t\tif (parent.setContentFrameLoaded)\r\n\t\t{\r\n\t\t\tparent.setContentFrameLoaded(true);\r\n\t\t}\r\n\r\n\t\tif (parent.get)\r\n    {\r\n\t\t\tloadDiscCurr();\r\n    }\r\n\r\n    var changeRow=top.getData(\"changeRow\",1);\r\n    if (changeRow!=null)\r\n    {\r\n      //reset values to form\r\n      PONumber.value = changeRow.po;\r\n\r\n      var limit=changeRow.limit;\r\n      if (limit != \"-1\")\r\n      {\r\n        //limited PO\r\n        hasSpendLimit.checked = true;\r\n        //Amount.value=parent.numberToCurrency(limit,changeRow.currency,\"");
                out.print(languageId);
                // showDivisions shows AmountDiv only while hasSpendLimit is checked.
                // validatePanelData rejects an empty PO number first, then one that fails
                // isValidUTF8length against 254, and then a duplicate, focusing PONumber each
                // time.
                out.write("\");\r\n        Amount.value=limit;\r\n        for (var i=0; i < Currency.options.length; i++)\r\n        {\r\n          if (Currency.options[i].value==changeRow.currency)\r\n          {\r\n            Currency.options[i].selected=true;\r\n            break;\r\n          }\r\n        }\r\n\r\n        //if change a limited PO, disable currency selection\r\n        //if change a PO, user cannot switch over from one PO TC type to another one\r\n        if (defined(changeRow.referenceNumber))\r\n        {\r\n          Currency.disabled=true;\r\n          hasSpendLimit.disabled=true;\r\n        }\r\n      }\r\n      else\r\n      {\r\n        //blanket PO\r\n        hasSpendLimit.checked = false;\r\n        if (defined(changeRow.referenceNumber))\r\n        {\r\n          hasSpendLimit.disabled=true;\r\n        }\r\n\r\n      }\r\n      showDivisions();\r\n    }\r\n\t}\r\n}\r\n\r\nfunction showDivisions()\r\n{\r\n  with (document.pOForm)\r\n  {\r\n    var ifhasSpendLimit = hasSpendLimit.checked;\r\n    if (ifhasSpendLimit == true)\r\n    {\r\n    \tAmountDiv.style.display = \"block\";\r\n    }\r\n    else\r\n    {\r\n    \tAmountDiv.style.display = \"none\";\r\n    }\r\n  }\r\n}\r\n\r\n\r\nfunction loadDiscCurr()\r\n{\r\n  if (storeCurrs !=null)\r\n  {\r\n    for(var i=0; i<storeCurrs.length; i++)\r\n    {\r\n\t    document.pOForm.Currency.options[i] = new Option(storeCurrs[i], storeCurrs[i], false, false);\r\n    }\r\n  }\r\n}\r\n\r\n\r\nfunction savePanelData () {\r\n\twith (document.pOForm) {\r\n\t\tif (parent.get) {\r\n\t\t\tvar o = parent.get(\"ContractPurchaseOrderModel\", null);\r\n\t\t\tif (o != null)\r\n\t\t\t{\r\n\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n}\r\n\r\n\r\nfunction validatePanelData()\r\n{\r\n  var displayName = document.pOForm.PONumber.value;\r\n\r\n  //validate PONumber\r\n\r\n  if (displayName==\"\" || displayName == null)\r\n  {\r\n    alertDialog(\"");
                // Labels that land inside quoted script strings pass through UIUtil.toJavaScript,
                // while labels placed directly in HTML are printed as they are.
                out.print(UIUtil.toJavaScript((String)rDir.get("contractPurchaseOrderDialogFormInvalidPONumber")));
                out.write("\");\r\n    document.pOForm.PONumber.focus();\r\n    return false;\r\n  }\r\n\r\n  if (!isValidUTF8length(displayName, 254))\r\n  {\r\n    alertDialog(\"");
                out.print(UIUtil.toJavaScript((String)rDir.get("contractPurchaseOrderDialogFormDisplayNameTooLong")));
                out.write("\");\r\n    document.pOForm.PONumber.focus();\r\n    return false;\r\n  }\r\n\r\n\r\n  if (checkUniqueness(displayName))\r\n  {\r\n    alertDialog(\"");
                out.print(UIUtil.toJavaScript((String)rDir.get("contractPurchaseOrderDialogFormDuplicatePONumber")));
                // When a limit is checked, the amount must pass parent.isValidCurrency for the
                // selected currency and language; a second check below also rejects an amount that
                // converts to 0.
                out.write("\");\r\n    document.pOForm.PONumber.focus();\r\n    return false;\r\n  }\r\n\r\n  //Validate Currency\r\n  var amount = document.pOForm.Amount.value;\r\n  var hasLimit = document.pOForm.hasSpendLimit.checked;\r\n  //if ((hasLimit) && (amount != \"\"))\r\n  if (hasLimit)\r\n  {\r\n    if ( !parent.isValidCurrency(document.pOForm.Amount.value, document.pOForm.Currency.options[document.pOForm.Currency.selectedIndex].value, \"");
                out.print(languageId);
                out.write("\"))\r\n    {\r\n      alertDialog(\"");
                out.print(UIUtil.toJavaScript((String)rDir.get("contractOrderApprovalSpecifyCurrencyValue")));
                out.write("\");\r\n      document.pOForm.Amount.focus();\r\n      return false;\r\n    }\r\n    var realAmount=parent.currencyToNumber(amount, document.pOForm.Currency.options[document.pOForm.Currency.selectedIndex].value, \"");
                out.print(languageId);
                out.write("\");\r\n    if (realAmount==0)\r\n    {\r\n      alertDialog(\"");
                out.print(UIUtil.toJavaScript((String)rDir.get("contractOrderApprovalSpecifyCurrencyValue")));
                // checkUniqueness returns true when another row already uses the name. An edit
                // that keeps its own PO number returns false at once. Otherwise a match counts
                // only if the model row's action is not "delete", so a deleted PO's number can be
                // reused. savePurchaseOrderForm builds the result object with action "new", or
                // "update" when the edited row's action was "noaction" or "update", and keeps its
                // referenceNumber.
                out.write("\");\r\n      document.pOForm.Amount.focus();\r\n      return false;\r\n    }\r\n  }\r\n\r\n\r\n  return true;\r\n}\r\n\r\n\r\nfunction checkUniqueness(name)\r\n{\r\n  var changeRow=top.getData(\"changeRow\",1);\r\n\r\n  //it a update\r\n  if (changeRow!=null)\r\n  {\r\n    // display name has not been changed.\r\n    if (name == changeRow.po)\r\n    {\r\n      return false;\r\n    }\r\n  }\r\n\r\n  // otherwise it is a new entry or display name has changed, so check uniqueness\r\n\r\n  var cpm=top.getModel(1);\r\n\r\n  //alertDialog(convertToXML(cpm.ContractPurchaseOrderModel));\r\n  if (cpm==null)\r\n  {\r\n    alertDialog (\"model is null\");\r\n  }\r\n\r\n  var purchaseOrderList = cpm.ContractPurchaseOrderModel.purchaseOrder;\r\n\r\n\r\n  for (var i=0; i<purchaseOrderList.length; i++)\r\n  {\r\n    if (name==purchaseOrderList[i].po && purchaseOrderList[i].action!=\"delete\")\r\n    {\r\n      return true;\r\n    }\r\n  }\r\n\r\n  return false;\r\n}\r\n\r\n\r\nfunction savePurchaseOrderForm () {\r\n\t// save data to notebook javascript model\r\n\r\n\t// go back to contract payment panel\r\n\t//sendBackData\r\n\tif (validatePanelData())\r\n\t{\r\n\t  newPurchaseOrderTC = new Object();\r\n    newPurchaseOrderTC.po = document.pOForm.PONumber.value\r\n\r\n    newPurchaseOrderTC.action=\"new\";\r\n\r\n    var changeRow=top.getData(\"changeRow\",1);\r\n\r\n    //it is an update\r\n    if ((changeRow!=null) && ((changeRow.action==\"noaction\") || (changeRow.action==\"update\")))\r\n    {\r\n      newPurchaseOrderTC.action=\"update\";\r\n      if (changeRow.referenceNumber!=null && changeRow.referenceNumber!=\"\")\r\n      {\r\n        newPurchaseOrderTC.referenceNumber=changeRow.referenceNumber;\r\n      }\r\n    }\r\n\r\n    var amount = document.pOForm.Amount.value;\r\n    var hasLimit = document.pOForm.hasSpendLimit.checked;\r\n    if ((hasLimit) && (amount != \"\"))\r\n    {\r\n      // POTCLimited\r\n      var newAmount=parent.currencyToNumber(amount, document.pOForm.Currency.options[document.pOForm.Currency.selectedIndex].value, \"");
                out.print(languageId);
                out.write("\");\r\n      ");
                // These three writes join into one script statement, amount =
                // parent.numberToCurrency(...), which turns the parsed number back into the
                // currency's display format before it is stored as the limit.
                out.write("amount = p");
                out.write("arent.numberToCurrency(newAmount, document.pOForm.Currency.options[document.pOForm.Currency.selectedIndex].value, \"");
                out.print(languageId);
                // A checked limit with a non-empty amount yields a limited PO with limit and
                // currency. Any other case yields a blanket PO with limit "-1", the same marker
                // loadPanelData tests when the row is reopened.
                out.write("\");\r\n      newPurchaseOrderTC.limit=amount;\r\n      newPurchaseOrderTC.currency=document.pOForm.Currency.options[document.pOForm.Currency.selectedIndex].value;\r\n    }\r\n    else\r\n    {\r\n      //POTCBlanket\r\n      newPurchaseOrderTC.limit=\"-1\";\r\n    }\r\n");
                // The finished object is handed to top under the name "newPurchaseOrderTC" before
                // going back, while cancel only goes back. The heading script chooses the change
                // title when top holds a changeRow and the add title otherwise.
                out.write("    //alertDialog(convertToXML(newPurchaseOrderTC));\r\n\t  top.sendBackData(newPurchaseOrderTC, \"newPurchaseOrderTC\");\r\n\t  top.goBack();\r\n\t}\r\n}\r\n\r\nfunction cancelPurchaseOrderForm () {\r\n\t// go back to contract payment panel\r\n\r\n\ttop.goBack();\r\n}\r\n//-->\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n<h1>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nvar cR=top.getData(\"changeRow\",1);\r\nif (cR!=null)\r\n  document.write('");
                out.print(UIUtil.toJavaScript((String)rDir.get("contractPurchaseOrderDialogChangeTitle")));
                out.write("');\r\nelse\r\n  document.write('");
                out.print(UIUtil.toJavaScript((String)rDir.get("contractPurchaseOrderDialogAddTitle")));
                out.write("');\r\n</SCRIPT>\r\n</h1>\r\n\r\n<FORM NAME=\"pOForm\">\r\n\r\n<TABLE BORDER=0>\r\n\r\n\t<TR>\r\n\t\t<TD>");
                out.print(rDir.get("contractPurchaseOrderNumberPrompt"));
                // The browser caps the field at 254 characters; the script also checks the value
                // against 254 through isValidUTF8length before saving.
                out.write("</TD>\r\n\t</TR>\r\n\t<TR>\r\n\t\t<TD>\r\n\t\t\t<INPUT NAME=\"PONumber\" TYPE=\"TEXT\" SIZE=20 maxlength=254>\r\n\t\t</TD>\r\n\t</TR>\r\n</TABLE>\r\n<TABLE>\r\n\t<TR>\r\n\t\t<TD>\r\n\t\t\t<TABLE BORDER=0>\r\n\t\t\t\t<TR>\r\n\t\t\t\t\t<TD WIDTH=20><INPUT NAME=\"hasSpendLimit\" TYPE=\"CHECKBOX\" value=\"true\" ONCLICK=\"showDivisions()\"></TD>\r\n\t\t\t\t\t<TD>");
                out.print(rDir.get("contractPurchaseOrderHasSpendLimitPrompt"));
                out.write("</TD>\r\n\t\t\t\t</TR>\r\n\t\t\t\t<TR>\r\n\t\t\t\t\t<TD WIDTH=20>&nbsp;</TD>\r\n\t\t\t\t\t<TD>\r\n\t\t\t\t\t\t<DIV id=\"AmountDiv\" style=\"display: none\">\r\n\t\t\t\t\t\t  ");
                out.print(rDir.get("contractPurchaseOrderDialogFormAmountTitle"));
                // The Currency list is rendered empty and filled by loadDiscCurr when the page
                // loads. The closing script focuses the PO number field.
                out.write("<br>\r\n\t\t\t\t\t\t\t<INPUT NAME=\"Amount\" TYPE=\"TEXT\" size=15 maxlength=30>&nbsp;&nbsp;<SELECT NAME=\"Currency\"></SELECT>\r\n\t\t\t\t\t\t</DIV>\r\n\t\t\t\t\t</TD>\r\n\t\t\t\t</TR>\r\n\t\t\t</TABLE>\r\n\t\t</TD>\r\n\t</TR>\r\n\r\n</TABLE>\r\n\r\n</FORM>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n  document.pOForm.PONumber.focus();\r\n</SCRIPT>\r\n\r\n</BODY>\r\n</HTML>\r\n");
  }

            } catch (Throwable t) {
                // Partial output still in the buffer is dropped so the error page is not mixed
                // with a half-written dialog; the page context then handles the exception.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            } finally {
                // The finally block releases any tags left on the stack and returns the page
                // context to the factory, whether rendering succeeded or failed.
                while (!_jspx_tags.empty())
                    ((Tag) _jspx_tags.pop()).release();
                if (_jspxFactory != null)
                    _jspxFactory.releasePageContext(pageContext);
            }
    }

}
