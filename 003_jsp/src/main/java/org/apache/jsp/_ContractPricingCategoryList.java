/*
 * Renders the contract tool's category pricing list panel as an HTML page whose embedded
 * JavaScript builds and keeps a contract pricing model in the enclosing frames. The Java side
 * reads the command context from the request and looks up the store's standard price list policy
 * and its product set policies. When a contractId request property is present, it also loads the
 * price terms already in that contract, and each result is written out as JavaScript object
 * constructors inside loadPanelData. A per-request table caches member details, so each member id
 * is activated at most once per request. In the browser, loadPanelData builds or reloads the model
 * before the inline table script draws one row for each price term that is not marked for delete.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.contract.objects.BusinessPolicyAccessBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.contract.beans.CategoryPricingTCDataBean;
import com.ibm.commerce.tools.contract.beans.CustomProductSetDataBean;
import com.ibm.commerce.tools.contract.beans.MemberDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyListDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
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
 * JSP servlet for the pricing list panel. All the work happens in _jspService; _jspx_init and
 * _jspx_inited give a one-time initialization hook that runs before the first request is served.
 */
public class _ContractPricingCategoryList extends HttpJspBase {
    static final String fHeader = "";
    /**
     * Shared by all requests. Once it is set true, later requests skip the initialization block in
     * _jspService.
     */
    private static boolean _jspx_inited = false;

    /**
     * Initialization hook called from _jspService under the lock. It has no body, so the first
     * request does no extra work here.
     */
    public final void _jspx_init() throws JspException {
    }

    /**
     * Writes the whole panel in one pass: cache headers, the resource-driven head and scripts, the
     * model-building JavaScript with server data spliced in, and then the list table. Any
     * Throwable clears the buffer and goes to the page context's exception handling. The page
     * context is released in finally whenever the factory was obtained.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Stack _jspx_styleStack = new Stack();
        try {
            // The flag is tested without the lock first so ordinary requests avoid synchronizing.
            // It is tested again inside the lock so that a thread which waited behind the first
            // one does not run _jspx_init a second time.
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
            // The arguments are: no error page URL, no session required, an 8192-character output
            // buffer and autoflush on. The buffer is what lets the catch block discard partial
            // output before error handling runs, as long as that output has not yet been flushed.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();
            out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<HTML>\r\n\r\n");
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
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // Replaces the ISO-8859-1 content type set before the page context was created, so the
            // response is declared as UTF-8.
            response.setContentType("text/html;charset=UTF-8");
            out.write("\r\n\r\n");
            response.setHeader("Pragma", "No-cache");
            out.write("\r\n");
            response.setDateHeader("Expires", 0L);
            out.write("\r\n");
            response.setHeader("Cache-Control", "no-cache");
            out.write("\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
            out.write("\r\n\r\n");
            // The command context placed in the request carries the store, locale, user and
            // request properties. Without it the page prints a single message and none of the HTML
            // below is written.
            CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
            if (commandContext == null) {
                out.println("CommandContext is null");
            } else {
                // storeId receives the command context's language id as a string. This same string
                // is later turned into an Integer for CategoryPricingTCDataBean and for the
                // catalog entry and catalog group description lookups.
                String storeId = commandContext.getLanguageId().toString();
                Integer intStoreId = commandContext.getStoreId();
                Locale locale = commandContext.getLocale();
                Long userId = commandContext.getUserId();
                // Activates a store entity data bean keyed by the numeric store id, so the store's
                // owning member id and identifier can be read from it.
                StoreEntityDataBean store = new StoreEntityDataBean();
                store.setDataBeanKeyStoreEntityId(intStoreId.toString());
                DataBeanManager.activate(store, request);
                String memberId = store.getMemberId().toString();
                String storeName = store.getIdentifier().toString();
                // Localized strings for the contract tools, keyed by message key. The page reads
                // every title, label, heading and message from this table.
                Hashtable resources = (Hashtable) ResourceDirectory.lookup("contract.contractRB", locale);
                if (resources == null) {
                    out.println("Contracts resources bundle is null");
                }
                // b_isUpdate decides whether the existing contract's price terms are written into
                // the model. It becomes true only when a non-empty contractId request property is
                // found.
                boolean b_isUpdate = false;
                int returnBufferSize = 0;
                String contractId = null;
                String contractDisplayName = null;
                try {
                    // A missing contractId leaves b_isUpdate false. Any exception from reading the
                    // request properties is swallowed with the same result, so the page then
                    // behaves as it does for a new contract.
                    contractId = commandContext.getRequestProperties().getString("contractId");
                    if (contractId != null && contractId.length() > 0) {
                        b_isUpdate = true;
                    }
                } catch (Exception catContractForSearch) {
                }
                try {
                    String brandId = commandContext.getRequestProperties().getString("accountId");
                    if (brandId != null && brandId.length() > 0) {
                        int i = 1;
                    }
                } catch (Exception catContractForSearch2) {
                }
                out.write("\r\n\r\n\r\n");
                out.write("\r\n");
                // member details cached by member id, so each member is activated only once
                Hashtable memberList = new Hashtable();
                // memberInfo is the cached Vector for one member and always holds five strings in
                // this order: member type, distinguished name, member group name, group owner
                // member type and group owner distinguished name. The five locals below are
                // refilled from it at each lookup and describe the member most recently looked up.
                Vector memberInfo = null;
                String memberType = null;
                String memberDN = null;
                String memberGroupName = null;
                String memberGroupOwnerType = null;
                String memberGroupOwnerDN = null;
                out.write("\r\n<HEAD>\r\n");
                out.print("");
                out.write("\r\n<LINK rel=\"stylesheet\" href=\"");
                // Stylesheet chosen for the user's locale.
                out.print(UIUtil.getCSSFile(locale));
                out.write("\" type=\"text/css\">\r\n\r\n<TITLE>");
                // The title text is escaped for HTML because it sits between TITLE tags. The
                // strings spliced into the script further down are escaped for JavaScript string
                // literals instead.
                out.print(UIUtil.toHTML((String) resources.get("contractPriceListTitle")));
                // Starts the head script: it includes the shared tool libraries, declares the
                // global model cpm and opens loadPanelData. On a reload, loadPanelData takes the
                // stored model from parent.parent and merges any term returned by the add dialog.
                // A standard product set term is expanded into one cloned term per selected
                // category, so a term with three selected categories adds three rows. The
                // first-visit branch is completed by the server data written further down.
                out.write("</TITLE>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/FieldEntryUtil.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Vector.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/Contract.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/Pricing.js\"></SCRIPT>\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/ContractUtil.js\"></SCRIPT>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n///////////////////////////////////////\r\n// GLOBAL VARIABLES\r\n///////////////////////////////////////\r\n// global contract pricing model...\r\n// contains all of the price TCs currently defined!\r\nvar cpm;\r\nvar debug=false;\r\n\r\n///////////////////////////////////////\r\n// LOAD-SAVE-VALIDATE SCRIPTS\r\n///////////////////////////////////////\r\nfunction loadPanelData() {\r\n\r\n   if (! parent.parent.get) {\r\n       alertDebug('No model found!');\r\n       return;\r\n   }\r\n\r\n   parent.parent.put(\"ContractPricingPageVisited\", \"PRICING\");\r\n\r\n   // check to see if the model has already been loaded...\r\n   var isModelLoaded = parent.parent.get(\"ContractCategoryPricingModelLoaded\", null);\r\n\r\n   //if (false) {\r\n   if (isModelLoaded) {\r\n       alertDebug('Contract Pricing - Reloading Page - Using stored pricing model...');\r\n\r\n       // get the model\r\n       cpm = parent.parent.get(\"ContractCategoryPricingModel\", null);\r\n\r\n       // populate the fields on this page using the model\r\n       if (cpm != null) {\r\n          // loadValues!!\r\n       }\r\n       else {\r\n          alertDebug('Fatal Error: No pricing model found!');\r\n          return;\r\n       }\r\n\r\n       // check to see if we are returning from an \"add\" price TC operation.\r\n       // if we are, add the new TC to the model\r\n       var newPriceTC = top.getData(\"ContractPricingNewPriceTC\",null);\r\n\r\n       if (newPriceTC != null) {\r\n           alertDebug('New TC Found=\\n'+dumpObject(newPriceTC));\r\n           // add the new TC onto the end of the model\r\n           \r\n           // we need to check if this is a standard product set price TC.  if it is then\r\n           // loop through the selections and create a price TC for each one that was added.\r\n           if (newPriceTC.percentagePricingRadio == \"standardPriceTC\") {\r\n               alertDebug('Found Standard Price TCs Length='+newPriceTC.adjustmentOnStandardProductSetSelectedCategories.length);\r\n               for (var i=0; i<newPriceTC.adjustmentOnStandardProductSetSelectedCategories.length; i++) {                   \r\n                   var tempPriceTC = new ContractPriceTC();\r\n                   clonePriceTC(newPriceTC,tempPriceTC);\r\n                   tempPriceTC.adjustmentOnStandardProductSetPolicyId = newPriceTC.adjustmentOnStandardProductSetSelectedCategories[i].value;\r\n                   tempPriceTC.adjustmentOnStandardProductSetDisplayText = newPriceTC.adjustmentOnStandardProductSetSelectedCategories[i].text;\r\n                   cpm.priceTC[cpm.priceTC.length] = tempPriceTC;\r\n                   alertDebug('Adding Standard Price TC');\r\n               }\r\n           }\r\n           else {                                  \r\n               cpm.priceTC[cpm.priceTC.length] = newPriceTC;\r\n           }\r\n           \r\n           // clear out the saved TC\r\n           top.saveData(null, \"ContractPricingNewPriceTC\");\r\n           \r\n           // if this is the first TC then popup the warning message...\r\n           if (getDisplayRowsCount() == 1) {\r\n           //  alertDialog('");
                // Escaped with toJavaScript because the message text is spliced between single
                // quotes in the script.
                out.print(UIUtil.toJavaScript((String) resources.get("contractPriceListNotEmpty")));
                // Closes the add-term handling and writes the update-term handling. That code
                // overwrites the model entry at the index the change dialog saved, then clears
                // both saved values in the top frame so a later reload does not apply them again.
                out.write("');\r\n           }\r\n       }\r\n\r\n       // check to see if we are returning from an \"update\" price TC operation.\r\n       // if we are, add the replace the old TC with the updated one in the model\r\n       var updatePriceTC = top.getData(\"ContractPricingUpdatePriceTC\",null);\r\n       var updatePriceTCindex = top.getData(\"ContractPricingUpdatePriceTCindex\",null);\r\n\r\n       if (updatePriceTC != null && updatePriceTCindex >= 0) {\r\n           alertDebug('Updated TC Found for TC #'+updatePriceTCindex+'=\\n'+dumpObject(updatePriceTC));\r\n           // replace the old TC with the new one...\r\n           cpm.priceTC[updatePriceTCindex] = updatePriceTC;\r\n           // clear out the saved TC\r\n           top.saveData(null, \"ContractPricingUpdatePriceTC\");\r\n           top.saveData(null, \"ContractPricingUpdatePriceTCindex\");\r\n           if (getDisplayRowsCount() == 1) {\r\n           //  alertDialog('");
                out.print(UIUtil.toJavaScript((String) resources.get("contractPriceListNotEmpty")));
                // Opens the first-visit branch of loadPanelData, which creates an empty
                // ContractCategoryPricingModel. The Java code that follows writes JavaScript into
                // this branch, so the server runs its lookups on every request even though the
                // browser executes the result only when no model has been loaded yet.
                out.write("');\r\n           }\r\n       }\r\n   }\r\n   else {\r\n       alertDebug('Contract Pricing - First visit! - Creating a new pricing model...');\r\n\r\n       // create a contract price list model which will store an array of price TCs\r\n       cpm = new ContractCategoryPricingModel();\r\n\r\n       // there is only *one* master catalog policy per store... use the finder to get it and create a PolicyObject()\r\n       // put the master catalog price list policy in the pricing model     \t\t\r\n       ");
                try {
                    // The standard price list policy is looked up first by store entity id. When
                    // that finder returns nothing, it is looked up by store. Only the first policy
                    // returned is used as the master catalog price list.
                    Enumeration businessPolicyEnum = new BusinessPolicyAccessBean().findStandardPriceListPolicyByStoreEntityId(intStoreId);
                    if (!businessPolicyEnum.hasMoreElements()) {
                        businessPolicyEnum = new BusinessPolicyAccessBean().findStandardPriceListPolicyByStore(intStoreId);
                    }
                    if (businessPolicyEnum.hasMoreElements()) {
                        BusinessPolicyAccessBean priceListPolicyAccessBean = (BusinessPolicyAccessBean) businessPolicyEnum.nextElement();
                        PolicyDataBean priceListPolicyDataBean = new PolicyDataBean();
                        // The policy data bean is keyed by the id from the access bean. It is
                        // activated against the request before its description, name, store
                        // identity and store member id are read.
                        priceListPolicyDataBean.setId(priceListPolicyAccessBean.getPolicyIdInEJBType());
                        DataBeanManager.activate(priceListPolicyDataBean, request);
                        // Member cache lookup keyed by the policy's store member id. On a hit, the
                        // five cached strings are copied out. On a miss, a member data bean is
                        // activated, its five values are stored in a new Vector in the fixed order
                        // and copied out, and the Vector is cached so the next policy owned by the
                        // same member needs no activation.
                        memberInfo = (Vector) memberList.get(priceListPolicyDataBean.getStoreMemberId());
                        if (memberInfo != null) {
                            memberType = (String) memberInfo.elementAt(0);
                            memberDN = (String) memberInfo.elementAt(1);
                            memberGroupName = (String) memberInfo.elementAt(2);
                            memberGroupOwnerType = (String) memberInfo.elementAt(3);
                            memberGroupOwnerDN = (String) memberInfo.elementAt(4);
                        } else {
                            memberInfo = new Vector();
                            MemberDataBean memberDataBean = new MemberDataBean();
                            memberDataBean.setId(priceListPolicyDataBean.getStoreMemberId());
                            DataBeanManager.activate(memberDataBean, request);
                            memberInfo.addElement(memberDataBean.getMemberType());
                            memberInfo.addElement(memberDataBean.getMemberDN());
                            memberInfo.addElement(memberDataBean.getMemberGroupName());
                            memberInfo.addElement(memberDataBean.getMemberGroupOwnerMemberType());
                            memberInfo.addElement(memberDataBean.getMemberGroupOwnerMemberDN());
                            memberType = (String) memberInfo.elementAt(0);
                            memberDN = (String) memberInfo.elementAt(1);
                            memberGroupName = (String) memberInfo.elementAt(2);
                            memberGroupOwnerType = (String) memberInfo.elementAt(3);
                            memberGroupOwnerDN = (String) memberInfo.elementAt(4);
                            memberList.put(priceListPolicyDataBean.getStoreMemberId(), memberInfo);
                        }
                        // Writes the master price list policy into the model as a PolicyObject,
                        // with a Member built from the cached values. Text fields pass through
                        // toJavaScript because they land inside single-quoted literals. The policy
                        // id and the two member types are printed as they are.
                        out.write("\r\n                   cpm.masterCatalogPriceListPolicy =\r\n                          new PolicyObject('");
                        out.print(UIUtil.toJavaScript(priceListPolicyDataBean.getShortDescription()));
                        out.write("',\r\n                                           '");
                        out.print(UIUtil.toJavaScript(priceListPolicyDataBean.getPolicyName()));
                        out.write("',\r\n                                           '");
                        out.print(priceListPolicyDataBean.getId());
                        out.write("',\r\n                                           '");
                        out.print(UIUtil.toJavaScript(priceListPolicyDataBean.getStoreIdentity()));
                        out.write("',\r\n                                           new Member('");
                        out.print(memberType);
                        out.write("',\r\n                                                      '");
                        out.print(UIUtil.toJavaScript(memberDN));
                        out.write("',\r\n                                                      '");
                        out.print(UIUtil.toJavaScript(memberGroupName));
                        out.write("',\r\n                                                      '");
                        out.print(memberGroupOwnerType);
                        out.write("',\r\n                                                      '");
                        out.print(UIUtil.toJavaScript(memberGroupOwnerDN));
                        out.write("')\r\n                                          );  \r\n       ");
                    }
                } catch (Exception e) {
                    // Any failure in this lookup is printed to standard output and the page
                    // continues. The emitted script then has no masterCatalogPriceListPolicy
                    // assignment.
                    System.out.println(e);
                }
                // Starts the browser array that collects every product set policy written below.
                out.write("\r\n\r\n       // put together the master list of all the product set policies for the store/storegroup\r\n       var productSetPolicyList = new Array();\r\n       ");
                try {
                    PolicyListDataBean policyListDataBean = new PolicyListDataBean();
                    String policyType = "ProductSet";
                    String orderBy = null;
                    // The list bean is asked only for policies of type ProductSet and is activated
                    // against the request before getPolicyList is read.
                    policyListDataBean.setPolicyType(policyType);
                    DataBeanManager.activate(policyListDataBean, request);
                    PolicyDataBean[] policyDataBeanArray = policyListDataBean.getPolicyList();
                    for (int i2 = 0; i2 < policyDataBeanArray.length; i2++) {
                        PolicyDataBean policyDataBean = policyDataBeanArray[i2];
                        // A policy is written only when its properties are non-null and it is not
                        // the one named Custom with store identity -1. Because the test is a
                        // negated pair joined by or, a policy is dropped only when both match, so
                        // one named Custom with store identity 10001 is kept. A null name, or a
                        // null store identity on a policy named Custom, makes equals throw. That
                        // ends the loop at the catch below, so later policies are not written.
                        if ((!policyDataBean.getPolicyName().equals("Custom") || !policyDataBean.getStoreIdentity().equals("-1")) && policyDataBean.getProperties() != null) {
                            // Same member cache as above, keyed by each policy's store member id,
                            // so policies sharing an owner activate that member only once per
                            // request.
                            memberInfo = (Vector) memberList.get(policyDataBean.getStoreMemberId());
                            if (memberInfo != null) {
                                memberType = (String) memberInfo.elementAt(0);
                                memberDN = (String) memberInfo.elementAt(1);
                                memberGroupName = (String) memberInfo.elementAt(2);
                                memberGroupOwnerType = (String) memberInfo.elementAt(3);
                                memberGroupOwnerDN = (String) memberInfo.elementAt(4);
                            } else {
                                memberInfo = new Vector();
                                MemberDataBean memberDataBean2 = new MemberDataBean();
                                memberDataBean2.setId(policyDataBean.getStoreMemberId());
                                DataBeanManager.activate(memberDataBean2, request);
                                memberInfo.addElement(memberDataBean2.getMemberType());
                                memberInfo.addElement(memberDataBean2.getMemberDN());
                                memberInfo.addElement(memberDataBean2.getMemberGroupName());
                                memberInfo.addElement(memberDataBean2.getMemberGroupOwnerMemberType());
                                memberInfo.addElement(memberDataBean2.getMemberGroupOwnerMemberDN());
                                memberType = (String) memberInfo.elementAt(0);
                                memberDN = (String) memberInfo.elementAt(1);
                                memberGroupName = (String) memberInfo.elementAt(2);
                                memberGroupOwnerType = (String) memberInfo.elementAt(3);
                                memberGroupOwnerDN = (String) memberInfo.elementAt(4);
                                memberList.put(policyDataBean.getStoreMemberId(), memberInfo);
                            }
                            // Appends one PolicyObject per kept policy, in the order the list bean
                            // returned them, with the same field layout and escaping as the master
                            // price list policy.
                            out.write("\r\n                   productSetPolicyList[productSetPolicyList.length] =\r\n                          new PolicyObject('");
                            out.print(UIUtil.toJavaScript(policyDataBean.getShortDescription()));
                            out.write("',\r\n                                           '");
                            out.print(UIUtil.toJavaScript(policyDataBean.getPolicyName()));
                            out.write("',\r\n                                           '");
                            out.print(policyDataBean.getId());
                            out.write("',\r\n                                           '");
                            out.print(UIUtil.toJavaScript(policyDataBean.getStoreIdentity()));
                            out.write("',\r\n                                           new Member('");
                            out.print(memberType);
                            out.write("',\r\n                                                      '");
                            out.print(UIUtil.toJavaScript(memberDN));
                            out.write("',\r\n                                                      '");
                            out.print(UIUtil.toJavaScript(memberGroupName));
                            out.write("',\r\n                                                      '");
                            out.print(memberGroupOwnerType);
                            out.write("',\r\n                                                      '");
                            out.print(UIUtil.toJavaScript(memberGroupOwnerDN));
                            out.write("')\r\n                                          );\r\n      \r\n   \r\n       ");
                        }
                    }
                } catch (Exception e2) {
                    // A failure here is printed to standard output. Policies already written stay
                    // in productSetPolicyList and the rest are skipped.
                    System.out.println(e2);
                }
                // Stores the policy list on the model, persists the model in parent.parent and
                // sets the loaded flag there. That flag is what sends the next load of this page
                // into the reload branch instead of rebuilding the model.
                out.write("\r\n\r\n       // store the policy list in the pricing model\r\n       cpm.productSetPolicyList = productSetPolicyList;\r\n       \r\n       // persist the model\r\n       parent.parent.put(\"ContractCategoryPricingModel\", cpm);\r\n\r\n       alertDebug('Pricing Model Created:\\n'+dumpObject(cpm));\r\n\r\n       // set the loaded flag to true, as processing is different if this page is reloaded...\r\n       parent.parent.put(\"ContractCategoryPricingModelLoaded\", true);\r\n\r\n       // check if this is an update\r\n       if (");
                // The boolean is printed as the literal true or false, so the browser test matches
                // the server-side b_isUpdate that decides whether the contract's terms are written
                // below.
                out.print(b_isUpdate);
                out.write(" == true) {\r\n         // load the data from the databean\r\n         ");
                if (b_isUpdate) {
                    // Loads the contract's price terms, using the contractId property as a Long
                    // and the language id string as an Integer. Either conversion throws
                    // NumberFormatException on non-numeric text, which is not caught here and
                    // reaches the outer catch.
                    CategoryPricingTCDataBean tcData = new CategoryPricingTCDataBean(new Long(contractId), new Integer(storeId));
                    DataBeanManager.activate(tcData, request);
                    // Each master catalog adjustment is a Vector whose element 1 is the reference
                    // number and element 2 the adjustment value. Each one becomes a masterPriceTC
                    // term flagged as already in the contract and is appended to cpm.priceTC.
                    for (int i3 = 0; i3 < tcData.getMasterCatalogAdjustments().size(); i3++) {
                        Vector v = tcData.getMasterCatalogAdjustment(i3);
                        out.write("\r\n                var newPriceTC = new ContractPriceTC();\r\n                newPriceTC.tcInContract = true;\r\n                newPriceTC.referenceNumber = '");
                        out.print(v.elementAt(1));
                        out.write("';\r\n                newPriceTC.percentagePricingRadio = \"masterPriceTC\";\r\n                newPriceTC.adjustmentOnMasterCatalogValue = '");
                        out.print(v.elementAt(2));
                        out.write("';\r\n                cpm.priceTC[cpm.priceTC.length] = newPriceTC;\r\n         ");
                    }
                    // Each selective adjustment is a Vector: element 0 names the term type,
                    // element 1 is the reference number and element 2 the adjustment value.
                    // Standard terms carry their product set policy at element 5; custom terms
                    // carry their set name at element 3 and the product set bean at element 4.
                    // Nothing is written for any other type.
                    for (int i4 = 0; i4 < tcData.getSelectiveAdjustments().size(); i4++) {
                        Vector v2 = tcData.getSelectiveAdjustment(i4);
                        String priceTCType = (String) v2.elementAt(0);
                        if (priceTCType.equals("standardPriceTC")) {
                            // For a standard term, the policy's id and short description become
                            // the term's product set policy id and display text. These are the
                            // same fields a standard term gets when it is expanded in the reload
                            // branch.
                            PolicyDataBean standardPrices = (PolicyDataBean) v2.elementAt(5);
                            out.write("\r\n                    var newPriceTC = new ContractPriceTC();\r\n                    newPriceTC.tcInContract = true;\r\n                    newPriceTC.referenceNumber = '");
                            out.print(v2.elementAt(1));
                            out.write("';\r\n                    newPriceTC.percentagePricingRadio = \"standardPriceTC\";\r\n                    newPriceTC.adjustmentOnStandardProductSetValue = '");
                            out.print(v2.elementAt(2));
                            out.write("';\r\n                    newPriceTC.adjustmentOnStandardProductSetPolicyId = '");
                            out.print(standardPrices.getId());
                            out.write("';\r\n                    newPriceTC.adjustmentOnStandardProductSetDisplayText = '");
                            out.print(UIUtil.toJavaScript(standardPrices.getShortDescription()));
                            out.write("';\r\n                    cpm.priceTC[cpm.priceTC.length] = newPriceTC;\r\n       ");
                        } else if (priceTCType.equals("customPriceTC")) {
                            // A custom term is opened here and filled with one selection per
                            // catalog entry and one per catalog group. It is appended to the model
                            // only after both loops.
                            CustomProductSetDataBean customPrices = (CustomProductSetDataBean) v2.elementAt(4);
                            out.write("\r\n                    var newPriceTC = new ContractPriceTC();\r\n                    newPriceTC.tcInContract = true;\r\n                    newPriceTC.referenceNumber = '");
                            out.print(v2.elementAt(1));
                            out.write("';\r\n                    newPriceTC.percentagePricingRadio = \"customPriceTC\";\r\n                    newPriceTC.adjustmentOnCustomProductSetName = '");
                            out.print(UIUtil.toJavaScript(v2.elementAt(3)));
                            out.write("';\r\n                    newPriceTC.adjustmentOnCustomProductSetValue = '");
                            out.print(v2.elementAt(2));
                            out.write("';\r\n                    ");
                            // Each catalog entry gets its own try, so an entry that fails to load
                            // is printed to standard output and skipped while the others are still
                            // written.
                            for (int i5 = 0; i5 < customPrices.getCatalogEntries().size(); i5++) {
                                try {
                                    CatalogEntryAccessBean catEntry = customPrices.getCatalogEntry(i5);
                                    String refNumber = catEntry.getCatalogEntryReferenceNumber();
                                    String catEntryMemberId = catEntry.getMemberId();
                                    String partnumber = catEntry.getPartNumber();
                                    // The display text defaults to the bare part number. When the
                                    // description for the language id can be read, it becomes the
                                    // short description followed by the part number in
                                    // parentheses, so a description Bolt with part number B-100
                                    // shows as Bolt (B-100).
                                    String catEntryShortDescription = partnumber;
                                    try {
                                        catEntryShortDescription = new StringBuffer().append(catEntry.getDescription(new Integer(storeId)).getShortDescription()).append(" (").append(partnumber).append(")").toString();
                                    } catch (Exception e3) {
                                        System.out.println(e3);
                                    }
                                    // Member cache again, here keyed by the catalog entry's member
                                    // id.
                                    memberInfo = (Vector) memberList.get(catEntryMemberId);
                                    if (memberInfo != null) {
                                        memberType = (String) memberInfo.elementAt(0);
                                        memberDN = (String) memberInfo.elementAt(1);
                                        memberGroupName = (String) memberInfo.elementAt(2);
                                        memberGroupOwnerType = (String) memberInfo.elementAt(3);
                                        memberGroupOwnerDN = (String) memberInfo.elementAt(4);
                                    } else {
                                        memberInfo = new Vector();
                                        MemberDataBean memberDataBean3 = new MemberDataBean();
                                        memberDataBean3.setId(catEntryMemberId);
                                        DataBeanManager.activate(memberDataBean3, request);
                                        memberInfo.addElement(memberDataBean3.getMemberType());
                                        memberInfo.addElement(memberDataBean3.getMemberDN());
                                        memberInfo.addElement(memberDataBean3.getMemberGroupName());
                                        memberInfo.addElement(memberDataBean3.getMemberGroupOwnerMemberType());
                                        memberInfo.addElement(memberDataBean3.getMemberGroupOwnerMemberDN());
                                        memberType = (String) memberInfo.elementAt(0);
                                        memberDN = (String) memberInfo.elementAt(1);
                                        memberGroupName = (String) memberInfo.elementAt(2);
                                        memberGroupOwnerType = (String) memberInfo.elementAt(3);
                                        memberGroupOwnerDN = (String) memberInfo.elementAt(4);
                                        memberList.put(catEntryMemberId, memberInfo);
                                    }
                                    // Appends a CatEntry selection with display text, reference
                                    // number, part number, owning Member and the kind marker CE
                                    // for a catalog entry.
                                    out.write("\r\n                            newPriceTC.adjustmentOnCustomProductSetSelection[newPriceTC.adjustmentOnCustomProductSetSelection.length] =\r\n                                                                    new CatEntry('");
                                    out.print(UIUtil.toJavaScript(catEntryShortDescription));
                                    out.write("',\r\n                                                                                 '");
                                    out.print(refNumber);
                                    out.write("',\r\n                                                                                 '");
                                    out.print(UIUtil.toJavaScript(partnumber));
                                    out.write("',\r\n                                                                                 new Member('");
                                    out.print(memberType);
                                    out.write("',\r\n                                                                                            '");
                                    out.print(UIUtil.toJavaScript(memberDN));
                                    out.write("',\r\n                                                                                            '");
                                    out.print(UIUtil.toJavaScript(memberGroupName));
                                    out.write("',\r\n                                                                                            '");
                                    out.print(memberGroupOwnerType);
                                    out.write("',\r\n                                                                                            '");
                                    out.print(UIUtil.toJavaScript(memberGroupOwnerDN));
                                    out.write("'),\r\n                                                                                            'CE');\r\n                    ");
                                } catch (Exception e4) {
                                    System.out.println(e4);
                                }
                            }
                            out.write("\r\n                    ");
                            // Catalog groups are handled like entries, each in its own try, so one
                            // failing group is printed and skipped without stopping the rest.
                            for (int i6 = 0; i6 < customPrices.getCatalogGroups().size(); i6++) {
                                try {
                                    CatalogGroupAccessBean catGroup = customPrices.getCatalogGroup(i6);
                                    String refNumber2 = catGroup.getCatalogGroupReferenceNumber();
                                    String catGroupMemberId = catGroup.getMemberId();
                                    String identifier = catGroup.getIdentifier();
                                    // The display name falls back to the group identifier when the
                                    // description name for the language id cannot be read.
                                    String catGroupDisplayName = identifier;
                                    try {
                                        catGroupDisplayName = catGroup.getDescription(new Integer(storeId)).getName();
                                    } catch (Exception e5) {
                                        System.out.println(e5);
                                    }
                                    // Member cache again, here keyed by the catalog group's member
                                    // id.
                                    memberInfo = (Vector) memberList.get(catGroupMemberId);
                                    if (memberInfo != null) {
                                        memberType = (String) memberInfo.elementAt(0);
                                        memberDN = (String) memberInfo.elementAt(1);
                                        memberGroupName = (String) memberInfo.elementAt(2);
                                        memberGroupOwnerType = (String) memberInfo.elementAt(3);
                                        memberGroupOwnerDN = (String) memberInfo.elementAt(4);
                                    } else {
                                        memberInfo = new Vector();
                                        MemberDataBean memberDataBean4 = new MemberDataBean();
                                        memberDataBean4.setId(catGroupMemberId);
                                        DataBeanManager.activate(memberDataBean4, request);
                                        memberInfo.addElement(memberDataBean4.getMemberType());
                                        memberInfo.addElement(memberDataBean4.getMemberDN());
                                        memberInfo.addElement(memberDataBean4.getMemberGroupName());
                                        memberInfo.addElement(memberDataBean4.getMemberGroupOwnerMemberType());
                                        memberInfo.addElement(memberDataBean4.getMemberGroupOwnerMemberDN());
                                        memberType = (String) memberInfo.elementAt(0);
                                        memberDN = (String) memberInfo.elementAt(1);
                                        memberGroupName = (String) memberInfo.elementAt(2);
                                        memberGroupOwnerType = (String) memberInfo.elementAt(3);
                                        memberGroupOwnerDN = (String) memberInfo.elementAt(4);
                                        memberList.put(catGroupMemberId, memberInfo);
                                    }
                                    // Appends the group as a selection with its display name,
                                    // reference number, identifier, owning Member and the kind
                                    // marker CG.
                                    out.write("\r\n                            newPriceTC.adjustmentOnCustomProductSetSelection[newPriceTC.adjustmentOnCustomProductSetSelection.length] =\r\n                                                                    new CatEntry('");
                                    out.print(UIUtil.toJavaScript(catGroupDisplayName));
                                    out.write("',\r\n                                                                                 '");
                                    out.print(refNumber2);
                                    out.write("',\r\n                                                                                 '");
                                    out.print(UIUtil.toJavaScript(identifier));
                                    out.write("',\r\n                                                                                 new Member('");
                                    out.print(memberType);
                                    out.write("',\r\n                                                                                            '");
                                    out.print(UIUtil.toJavaScript(memberDN));
                                    out.write("',\r\n                                                                                            '");
                                    out.print(UIUtil.toJavaScript(memberGroupName));
                                    out.write("',\r\n                                                                                            '");
                                    out.print(memberGroupOwnerType);
                                    out.write("',\r\n                                                                                            '");
                                    out.print(UIUtil.toJavaScript(memberGroupOwnerDN));
                                    out.write("'),\r\n                                                                                            'CG');\r\n                    ");
                                } catch (Exception e6) {
                                    System.out.println(e6);
                                }
                            }
                            // Appends the custom term only after all its selections are added, so
                            // the entry in cpm.priceTC already holds the complete set.
                            out.write("\r\n                    cpm.priceTC[cpm.priceTC.length] = newPriceTC;\r\n       ");
                        }
                    }
                }
                // Closes loadPanelData and writes onLoadPage and addPricing. addPricing saves a
                // blank scratch term, the current model and the common data model in the top
                // frame, records this panel as the one to return to, and opens the add dialog. The
                // dialog's result is picked up by the reload branch of loadPanelData the next time
                // this page loads.
                out.write("\r\n    } // end if\r\n   } // end else\r\n\r\n   // do any error handling...\r\n   return;\r\n}\r\n\r\nfunction onLoadPage() {\r\n   // load the button frame\r\n   parent.loadFrames();\r\n\r\n   if (parent.parent.setContentFrameLoaded) {\r\n       parent.parent.setContentFrameLoaded(true);\r\n   }\r\n}\r\n\r\n///////////////////////////////////////\r\n// BUTTON ACTION SCRIPTS\r\n///////////////////////////////////////\r\nfunction addPricing(){\r\n   // create a blank price TC for use in the dialog.\r\n   // if the user clicks ok in the dialog, the saved updates will be appended to current CPM\r\n   // if he clicks cancel, then the original CPM is left untouched and the DL is reloaded\r\n   // save the scratch price list model in the top frame\r\n    var ccdm = parent.parent.get(\"ContractCommonDataModel\",null);\r\n    if (ccdm != null) {\r\n        top.saveData(ccdm, \"ccdm\");\r\n    }\r\n\r\n   var scratchPriceTC = new ContractPriceTC();\r\n\r\n   var ccdm = parent.parent.get(\"ContractCommonDataModel\",null);\r\n\r\n   top.saveData(scratchPriceTC, \"scratchPriceTC\");\r\n   alertDebug('scratchPriceTC=\\n'+dumpObject(scratchPriceTC));\r\n\r\n   top.saveData(cpm, \"ContractCPM\");\r\n   alertDebug('cpm=\\n'+dumpObject(cpm));\r\n   \r\n   var url=\"/webapp/wcs/tools/servlet/DialogView?XMLFile=contract.ContractAddPricingDialog\";\r\n\r\n   // save the model before launching the dialog\r\n   top.saveModel(parent.parent.model);\r\n   top.setReturningPanel(\"notebookPricingCatalog\");\r\n\r\n   top.setContent('");
                out.print(UIUtil.toJavaScript((String) resources.get("contractAddPricingPanelTitle")));
                // Writes changePricing, which takes the clicked index, or else the first checked
                // checkbox value, as the term index. It clones that term into the scratch slot so
                // cancelling leaves the model untouched, and passes the index as priceTCid in the
                // dialog URL. The update branch later uses that index to replace the term.
                out.write("', url, true);\r\n}\r\n\r\nfunction changePricing(clickedId){\r\n   var priceTCid;\r\n\r\n   var ccdm = parent.parent.get(\"ContractCommonDataModel\",null);\r\n   if (ccdm != null) {\r\n       top.saveData(ccdm, \"ccdm\");\r\n   }\r\n\r\n   // if there is no input argument, check the checkboxes\r\n   if (clickedId == null) {\r\n       // get the checked price list id\r\n       var checked = parent.getChecked().toString();\r\n       var checkedArray = checked.split(',');\r\n       priceTCid = checkedArray[0];\r\n   }\r\n   else {\r\n       priceTCid = clickedId;\r\n   }\r\n\r\n   if (priceTCid < 0 || priceTCid == null) {\r\n       alertDebug('Fatal Error: priceTCid not found!');\r\n       return;\r\n   }\r\n\r\n   // create a copy of the price TC for use in the dialog.\r\n   // if the user clicks ok in the dialog, the saved updates will replace the current price TC\r\n   // if he clicks cancel, then the original model is intact\r\n   // save the scratch price list model in the top frame\r\n   var scratchPriceTC = new ContractPriceTC();\r\n   clonePriceTC(cpm.priceTC[priceTCid],scratchPriceTC);\r\n\r\n   alertDebug('scratchPriceTC=\\n'+dumpObject(scratchPriceTC));\r\n\r\n   top.saveData(scratchPriceTC, \"scratchPriceTC\");\r\n\r\n   // save the pricing model\r\n   top.saveData(cpm, \"ContractCPM\");\r\n   alertDebug('cpm=\\n'+dumpObject(cpm));\r\n\r\n   var url=\"/webapp/wcs/tools/servlet/DialogView?XMLFile=contract.ContractChangePricingDialog&priceTCid=\" + priceTCid;\r\n\r\n   alertDebug('url='+url);\r\n\r\n   // save the model before launching the dialog\r\n   top.saveModel(parent.parent.model);\r\n   top.setReturningPanel(\"notebookPricingCatalog\");\r\n\r\n   // let's go!\r\n   top.setContent('");
                out.print(UIUtil.toJavaScript((String) resources.get("contractChangePricingPanelTitle")));
                // Writes removePricing, which after confirmation sets markedForDelete on each term
                // whose index appears among the checked values. It then stores the model in
                // parent.parent and reloads the frame. Terms are flagged rather than removed, so
                // the remaining terms keep their indices.
                out.write("', url, true);\r\n}\r\n\r\n\r\nfunction removePricing() {\r\n    var checked = parent.getChecked().toString();\r\n    var checkedArray = checked.split(',');\r\n\r\n    if (checkedArray.length > 0) {\r\n        if (confirmDialog(\"");
                out.print(UIUtil.toJavaScript((String) resources.get("contractPriceListDeleteConfirmation")));
                // Writes the row-count helpers and formatAdjustmentValue, then the body.
                // getDisplayRowsCount counts the terms not marked for delete, while getRowsCount
                // counts all of them, flagged ones included. formatAdjustmentValue adds a plus
                // sign only to positive values: 5 becomes +5, while -3 and 0 are returned
                // unchanged.
                out.write("\")) {\r\n\r\n           // loop through all the pricing definitions...\r\n           for (i=0; i < cpm.priceTC.length; i++) {\r\n              for (j=0; j < checkedArray.length; j++) {\r\n                 if (checkedArray[j] == i) {\r\n                    // the pricing checkbox id matches that found in the checked array, set delete flag\r\n                   cpm.priceTC[i].markedForDelete = true;\r\n                 }\r\n              }\r\n           }\r\n        }\r\n    }\r\n    alertDebug('After Delete... New CPM=\\n'+dumpObject(cpm));\r\n\r\n    parent.parent.put(\"ContractCategoryPricingModel\", cpm);\r\n\r\n    // reload page now that the pricing definitions have been deleted\r\n    parent.location.reload();\r\n}\r\n\r\n///////////////////////////////////////\r\n// MISCELLANEOUS SCRIPTS\r\n///////////////////////////////////////\r\nfunction getDisplayRowsCount() {\r\n    var numRows = 0;\r\n    var deletedRows = 0;\r\n    if (cpm != null && cpm.priceTC.length>0){\r\n       for (index = 0; index < cpm.priceTC.length; index++) {\r\n           if (!cpm.priceTC[index].markedForDelete) {\r\n               numRows++;\r\n           }\r\n           else {\r\n               deletedRows++;\r\n           }\r\n       }\r\n    }\r\n    alertDebug(\"You have \"+numRows+\" display rows\");\r\n    alertDebug(\"You have \"+deletedRows+\" deleted rows\");\r\n\r\n    return numRows;\r\n}\r\n\r\nfunction getRowsCount() {\r\n    var numRows = 0;\r\n    if (cpm != null && cpm.priceTC.length>0){\r\n        numRows = cpm.priceTC.length;\r\n    }\r\n    alertDebug('The following number is important (in the next mesg box)');\r\n    alertDebug(numRows);\r\n    return numRows;\r\n}\r\n\r\nfunction formatAdjustmentValue(adj) {\r\n    if (adj > 0) {\r\n        return \"+\"+adj;\r\n    }\r\n    else {\r\n        return adj;\r\n    }\r\n}\r\n\r\n</SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<!--BODY onload=\"loadPanelData()\"-->\r\n<BODY onload=\"onLoadPage()\" class=\"content_list\">\r\n\r\n<H1>");
                out.print(resources.get("contractPriceListTitle"));
                // loadPanelData is called inline here rather than from the body onload, so cpm
                // exists before the table script further down reads it while the page is parsed.
                out.write("</H1>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nloadPanelData();\r\n</SCRIPT>\r\n\r\n");
                // iCount sums the startindex and listsize request parameters. parseInt throws if
                // either is missing or is not a whole number, and that exception reaches the outer
                // catch instead of the list being drawn.
                int iCount = Integer.parseInt(request.getParameter("startindex")) + Integer.parseInt(request.getParameter("listsize"));
                out.write("\r\n\r\n<FORM NAME=\"ContractPriceListForm\">\r\n  ");
                // The list table is built with the comm tag helpers: a table summary, then a
                // heading row with a checkbox column and two column headings, for the product set
                // and the adjustment percentage.
                out.print(comm.startDlistTable((String) resources.get("contractPriceListSummary")));
                out.write("\r\n  ");
                out.print(comm.startDlistRowHeading());
                out.write("\r\n  ");
                out.print(comm.addDlistCheckHeading());
                out.write("\r\n\r\n  ");
                out.print(comm.addDlistColumnHeading((String) resources.get("contractPriceListCustomProductSetsHeading"), null, false));
                out.write("\r\n  ");
                out.print(comm.addDlistColumnHeading((String) resources.get("contractPricingAdjustmentPercentageLabel"), null, false));
                out.write("\r\n\r\n  ");
                out.print(comm.endDlistRow());
                // Writes the row script. It walks every index of cpm.priceTC but draws only terms
                // not marked for delete, alternating list_row1 and list_row2 by a counter of drawn
                // rows. The checkbox id and change link use the model index, so with terms 0, 1
                // and 2 where 1 is flagged, the rows carry ids 0 and 2 and are styled list_row1
                // then list_row2.
                out.write("\r\n\r\n  <SCRIPT LANGUAGE=\"JavaScript\">\r\n  var j = 0;\r\n\r\n  for (var i = 0; i < getRowsCount() ; i++){\r\n   if (cpm.priceTC[i].markedForDelete == false) {\r\n    if (j == 0){\r\n      document.writeln('<TR CLASS=\"list_row1\">');\r\n      j = 1;\r\n    }else{\r\n      document.writeln('<TR CLASS=\"list_row2\">');\r\n      j = 0;\r\n    }\r\n\r\n    var changeURL = 'javascript:changePricing(' + i + ')';\r\n\r\n    addDlistCheck(i, \"none\");\r\n\r\n    if (cpm.priceTC[i].percentagePricingRadio == \"masterPriceTC\") {\r\n        addDlistColumn('");
                out.print(UIUtil.toJavaScript((String) resources.get("contractPricingAllCategoriesLabel")));
                // Writes the remaining row branches. Standard terms show their display text.
                // Custom terms join the display text of each selection not marked DELETED,
                // separated by BR tags. A term of any other type still gets a checkbox but no
                // columns.
                out.write("', changeURL);\r\n        addDlistColumn(formatAdjustmentValue(cpm.priceTC[i].adjustmentOnMasterCatalogValue), \"none\" );\r\n    }\r\n    else if (cpm.priceTC[i].percentagePricingRadio == \"standardPriceTC\") {\r\n        addDlistColumn(cpm.priceTC[i].adjustmentOnStandardProductSetDisplayText, changeURL);\r\n        addDlistColumn(formatAdjustmentValue(cpm.priceTC[i].adjustmentOnStandardProductSetValue), \"none\");\r\n    }\r\n    else if (cpm.priceTC[i].percentagePricingRadio == \"customPriceTC\") {\r\n        var customText = \"\";\r\n        if (cpm.priceTC[i].adjustmentOnCustomProductSetSelection != null) {\r\n            for (var custIndex=0; custIndex < cpm.priceTC[i].adjustmentOnCustomProductSetSelection.length; custIndex++) {\r\n                if (cpm.priceTC[i].adjustmentOnCustomProductSetSelection[custIndex].displayText != \"DELETED\") {\r\n                    customText += cpm.priceTC[i].adjustmentOnCustomProductSetSelection[custIndex].displayText + \"<BR>\";\r\n                }\r\n            }\r\n        }\r\n\r\n        addDlistColumn(customText, changeURL);\r\n        addDlistColumn(formatAdjustmentValue(cpm.priceTC[i].adjustmentOnCustomProductSetValue), \"none\" );\r\n    }\r\n\r\n    document.writeln('</TR>');\r\n   } // end if marked for delete\r\n  } // end for\r\n  </SCRIPT>\r\n\r\n  ");
                // Closes the list table before the empty-list message is considered.
                out.print(comm.endDlistTable());
                // When no term remains to display, a line break and the localized empty-list
                // message are written below the table.
                out.write("\r\n\r\n  <SCRIPT>\r\n  if (getDisplayRowsCount() == 0){\r\n    document.writeln('<br>');\r\n    document.writeln('");
                out.print(UIUtil.toJavaScript((String) resources.get("contractPriceListEmpty")));
                // Closes the form and body. The closing script calls the parent frame's afterLoads
                // and sets the button frame position.
                out.write("');\r\n  }\r\n  </SCRIPT>\r\n\r\n</FORM>\r\n\r\n<SCRIPT>\r\n <!--\r\n  parent.afterLoads();\r\n  // adjust button frame position to line it up with base frame\r\n  parent.setButtonPos('0px','42px');\r\n //-->\r\n</SCRIPT>\r\n\r\n</BODY>\r\n</HTML>\r\n");
            }
        } catch (Throwable t) {
            // Partial output is discarded only when the writer is buffered, so the error handling
            // does not follow half a page. pageContext can still be null when the failure happened
            // before it was created.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (pageContext != null) {
                pageContext.handlePageException(t);
            }
        } finally {
            // Releases any tag handlers left on the style stack, then returns the page context to
            // the factory. The factory check covers a failure that happened before
            // getDefaultFactory returned.
            while (!_jspx_styleStack.empty()) {
                ((Tag) _jspx_styleStack.pop()).release();
            }
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
