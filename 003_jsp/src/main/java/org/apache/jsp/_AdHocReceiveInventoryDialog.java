/*
 * Renders the ad hoc inventory receiving dialog for one item at the current fulfillment center,
 * with its client-side script. _jspService finds or creates a vendor list bean and an item
 * inventory list bean in request scope. It configures them from the CommandContext request
 * attribute and from request parameters, then activates them through DataBeanManager. Their
 * results are written into the page: the available quantity, a vendor id array, the store's
 * supported currencies and a vendor select list. The script then validates what the user enters
 * and hands the values to the parent frame through parent.put. If activating the inventory bean
 * fails, the page still renders, but its load handler alerts and navigates back.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.inventory.beans.ItemInventoryDataBean;
import com.ibm.commerce.inventory.beans.ItemInventoryListDataBean;
import com.ibm.commerce.inventory.beans.VendorDataBean;
import com.ibm.commerce.inventory.beans.VendorListDataBean;
import com.ibm.commerce.price.utils.CurrencyManager;
import com.ibm.commerce.server.WcsApp;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.io.IOException;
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
 * Page servlet whose only real work is _jspService; it keeps no per-request state in fields, so
 * every value lives in locals of that method.
 */
public class _AdHocReceiveInventoryDialog extends HttpJspBase{
    public _AdHocReceiveInventoryDialog( ) {
    }
    /**
     * Static flag that gates the one-time call to _jspx_init; _jspService checks it twice, once
     * outside and once inside a lock on this, so concurrent first requests run the init at most
     * once per flag setting.
     */
    private static boolean _jspx_inited = false;
    /**
     * Init hook with an empty body; it is invoked from _jspService before the first page is built.
     */
    public final void _jspx_init() throws JspException {
    }
    static final String fHeader = "";
    /**
     * Builds the whole response in one pass: page context setup, bean lookup and activation,
     * server-side computation, then HTML and script output in document order; any Throwable is
     * routed to the page context's exception handling and resources are released in finally.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Stack _jspx_tagstack = new Stack();


        try {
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
            // Arguments follow the JspFactory contract: this servlet, no error page URL, no
            // session (false), an 8192-character output buffer and autoflush on; the buffer lets
            // the later setContentType and setHeader calls take effect before anything is
            // committed.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();


		
            out.write("\t\t\t\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n \r\n");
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
            // Looks up "vendorList" in request scope first, so a bean already placed there earlier
            // in the same request is reused. Otherwise one is instantiated and stored back. The
            // lock on the request makes the check-then-create step atomic.
            VendorListDataBean vendorList = null;
            boolean vendorListCreated = false;
            synchronized ( request )
            {
                vendorList = (VendorListDataBean) pageContext.getAttribute("vendorList", PageContext.REQUEST_SCOPE);
                if (vendorList == null) {
                    vendorListCreated = true;
                    try {
                        vendorList = (VendorListDataBean) Beans.instantiate(getClass().getClassLoader(),
                            "com.ibm.commerce.inventory.beans.VendorListDataBean");
                    } catch (ClassNotFoundException e) {
                        // ClassNotFoundException becomes InstantiationException and any other
                        // failure a ServletException; both escape to the outer catch, which passes
                        // them to handlePageException.
                        throw new InstantiationException(e.getMessage());
                    } catch (Exception e) {
                        throw new ServletException(" Cannot create bean of class com.ibm.commerce.inventory.beans.VendorListDataBean", e);
                    }
                    pageContext.setAttribute("vendorList", vendorList, PageContext.REQUEST_SCOPE);
                }
            }
            // The created flag only decides whether an extra line break is written; the bean is
            // configured the same way whether it was reused or new.
            if (vendorListCreated) {
                out.write("\r\n");
            }
            out.write("\r\n\r\n");
            // Same find-or-create pattern as vendorList, under the request-scope name
            // "invAvailable"; this bean supplies the item's available quantity.
            ItemInventoryListDataBean invAvailable = null;
            boolean invAvailableCreated = false;
            synchronized ( request )
            {
                invAvailable = (ItemInventoryListDataBean) pageContext.getAttribute("invAvailable", PageContext.REQUEST_SCOPE);
                if (invAvailable == null) {
                    invAvailableCreated = true;
                    try {
                        invAvailable = (ItemInventoryListDataBean) Beans.instantiate(getClass().getClassLoader(),
                            "com.ibm.commerce.inventory.beans.ItemInventoryListDataBean");
                    } catch (ClassNotFoundException e) {
                        throw new InstantiationException(e.getMessage());
                    } catch (Exception e) {
                        throw new ServletException(" Cannot create bean of class com.ibm.commerce.inventory.beans.ItemInventoryListDataBean", e);
                    }
                    pageContext.setAttribute("invAvailable", invAvailable, PageContext.REQUEST_SCOPE);
                }
            }
            if (invAvailableCreated) {
                out.write("\r\n");
            }
            out.write("\r\n\r\n");
 
String cmdContexLang;
    
response.setContentType("text/html;charset=UTF-8");
// The CommandContext request attribute supplies locale, language id and store id; if the attribute
// is absent, the getLocale call fails and the page falls to the outer exception handler.
CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
Locale localeToUse = cmdContext.getLocale();
// NLS table for the locale; every label and alert text below is fetched from it by key and escaped
// with UIUtil.toHTML or UIUtil.toJavaScript, depending on whether it lands in markup or in a
// script string.
Hashtable commonTraderNLS = (Hashtable)ResourceDirectory.lookup("inventory.VendorPurchaseNLS", localeToUse);

//Set to "yes" when the inventory data bean cannot be activated
String noReceive="no";

//get fulfillment Center Id
String fulfillmentCenterId = UIUtil.getFulfillmentCenterId(request);
cmdContexLang = cmdContext.getLanguageId().toString();
Integer cmdContextStore = cmdContext.getStoreId();

String strStoreId = (cmdContextStore).toString();

// The store access bean is only needed to ask CurrencyManager for the store's supported
// currencies, which feed the client-side currency list.
StoreAccessBean storeAB = WcsApp.storeRegistry.find(cmdContextStore);
String [] supportedCurrencies = CurrencyManager.getInstance().getSupportedCurrencies(storeAB);
String currency = null;
int numVendors = 0;
// uOM is only displayed in the page; itemSpcId both selects the item for the inventory bean and is
// sent back to the parent frame by savePanelData.
String uOM = request.getParameter("uOM");
String rselected_vendor = request.getParameter("vendorId");
String raDetailId = request.getParameter("raDetailId");
String itemSpcId = request.getParameter("itemSpcId");

// Fulfillment center, store and item id must be set before activation, because activation
// populates the bean for exactly these three values.
invAvailable.setFulfillmentCenterId(fulfillmentCenterId);
invAvailable.setStoreId(strStoreId);
invAvailable.setItemSpcId(itemSpcId);

ItemInventoryDataBean[] invDataBeans = null;

int totalQuantity = 0;

// Any exception from activating the inventory bean is swallowed here and only sets noReceive to
// "yes"; rendering continues, and the client script then shows the "noReceive" message and calls
// top.goBack.
try {
DataBeanManager.activate(invAvailable, request); 
} catch (Exception e){

noReceive = "yes";

}
// The inventory list is read only after a successful activation; otherwise invDataBeans stays null
// and the quantity keeps its default.
if (noReceive.equals("no")) {
invDataBeans = invAvailable.getItemInventoryList();
}

// Default "0" is kept when there are no inventory rows; the value is printed unquoted into the
// script as a numeric argument to parent.formatInteger and parent.strToInteger.
String total_inv = "0";

if (invDataBeans != null) {
int j = invDataBeans.length;
for (int i=0; i<j; i++) {
   total_inv =  invDataBeans[i].getQtyAvailable();
   
}
}

// The vendor list is filtered by language and store id; unlike the inventory bean, its activation
// is not guarded, so a failure here ends in the page exception handler instead of the noReceive
// path.
vendorList.setLanguageId(cmdContexLang);
vendorList.setStoreentId(strStoreId);
DataBeanManager.activate(vendorList, request); 
VendorDataBean[] vendorDataBeans = vendorList.getVendorList();

// A null vendor array leaves numVendors at 0, which produces an empty vendor select and an empty
// id array in the script.
if (vendorDataBeans != null) {
 numVendors= vendorDataBeans.length;
}

/* fill the dropdown */

Vector vendorIds_Dum = new Vector();
// These vectors are filled in the same order as vendorDataBeans, so index i means the same vendor
// in each; the select options carry i as their value, not the vendor id.
Vector vendorNames_Dum  = new Vector();
Vector listbox_Dum = new Vector();

for (int i=0; i<numVendors; i++) {
   VendorDataBean vdb_temp = vendorDataBeans[i];
   String ven_id_temp = vdb_temp.getVendorId();
   String ven_name_temp = vdb_temp.getVendorName();
   String listbox_temp = "\"" + vdb_temp.getVendorName()+ "\"";
   if (listbox_temp==null) {
      listbox_temp = ven_id_temp;
   }
   // vendorIds_Dum is later printed with Vector.toString, giving "[id0, id1, ...]"; with numeric
   // ids such as 10001 and 10002, the script sees [10001, 10002], and the option value "1" maps
   // back to 10002.
   vendorIds_Dum.addElement(ven_id_temp);
   vendorNames_Dum.addElement(ven_name_temp);
   listbox_Dum.addElement(listbox_temp);
}

            out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n");
            out.print("");
            out.write("\r\n<LINK rel=\"stylesheet\" href=\"");
            out.print(UIUtil.getCSSFile(localeToUse));
            // formatedQuantity is computed once at load by the parent frame's formatter, using the
            // available quantity and language id, and is later written into the page body by an
            // inline script.
            out.write("\" type=\"text/css\">\r\n\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/NumberFormat.js\"></SCRIPT>\r\n\r\n\r\n<SCRIPT>\r\nvar formatedQuantity;\r\nformatedQuantity = parent.formatInteger(");
            out.print(total_inv);
            out.write(", \"");
            out.print(cmdContexLang);
            // totalCost runs when UNITCOST loses focus. It rejects a quantity above 2147483647,
            // the largest 32-bit signed int, and rejects a quantity plus available quantity above
            // that limit: with 2147483000 available, receiving 1000 gives 2147484000 and triggers
            // the QuantityLimitation alert. It then checks for a positive integer quantity, a cost
            // from 0 to 99999999999 and a cost valid for the chosen currency.
            out.write("\");\r\n\r\nvar checkCalc = \"no\";\r\n\r\nfunction trimQuantity(){\r\ndocument.receiveForm.QTYRECEIVING.value=trim(document.receiveForm.QTYRECEIVING.value);\r\n\r\n}\r\n\r\nfunction totalCost()\r\n{\r\n\r\nvar quantity = trim(document.receiveForm.QTYRECEIVING.value);\r\nvar newQuantity = quantity;\r\nvar cost=trim(document.receiveForm.UNITCOST.value);\r\n\r\nif (quantity > 2147483647){ // Validate the largest value ");
            out.print(total_inv);
            out.write("\r\n  alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("QuantityLimit")));
            out.write("');\r\n  document.receiveForm.QTYRECEIVING.select();\r\n  document.receiveForm.QTYRECEIVING.focus();\r\n  return false;\r\n}\r\n\r\n\r\nvar available = parent.strToInteger(");
            out.print(total_inv);
            out.write(",  \"");
            out.print(cmdContexLang);
            out.write("\");\r\n\r\nquantity = parent.strToInteger(quantity,  \"");
            out.print(cmdContexLang);
            out.write("\");\r\nvar maximum = 0;\r\nmaximum = quantity + available;\r\n\r\nif (maximum > 2147483647){ // Validate the largest value ");
            out.print(total_inv);
            out.write("\r\n  alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("QuantityLimitation")));
            out.write("');\r\n  document.receiveForm.QTYRECEIVING.select();\r\n  document.receiveForm.QTYRECEIVING.focus();\r\n  return false;\r\n}\r\n\r\n\r\nif ( !isValidPositiveInteger(newQuantity)|newQuantity==0){ // Validate positive quantity\r\n   \r\n  alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("invalidQuantity")));
            out.write("');\r\n  document.receiveForm.QTYRECEIVING.select();\r\n  document.receiveForm.QTYRECEIVING.focus();\r\n  return false;\r\n}\r\n\r\n\r\n\r\nif (cost < 0|cost>99999999999){ // Validate Unit Cost\r\n \r\n  alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("invalidUnitCost")));
            out.write("');\r\n  document.receiveForm.UNITCOST.select();\r\n  document.receiveForm.UNITCOST.focus();\r\n  return false;\r\n}\r\n\r\n\r\n\r\nif ( !parent.isValidCurrency(cost, document.receiveForm.Currency.value, \"");
            out.print(cmdContexLang);
            out.write("\")){ //Validate applicable Currency\r\n   \r\n  alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("invalidUnitCost")));
            out.write("');\r\n  document.receiveForm.UNITCOST.select();\r\n  document.receiveForm.UNITCOST.focus();\r\n  return false;\r\n}\r\n\r\n\r\n\r\nvar convertedCost = parent.currencyToNumber(cost, document.receiveForm.Currency.value, \"");
            out.print(cmdContexLang);
            // The total is quantity times the currency-parsed unit cost, rounded to 2 places and
            // reformatted: quantity 3 and cost 2.50 give 7.5, shown in the currency's format; a
            // "NaN" result clears both inputs and alerts.
            out.write("\");\r\n\r\n\r\nvar total;\r\n\r\ntotal = newQuantity * convertedCost;\r\n\r\ntotal = round(total,2);\r\ntotal = parent.numberToCurrency(total, document.receiveForm.Currency.value, \"");
            out.print(cmdContexLang);
            out.write("\");\r\ndocument.all.RECEIVINGCOST.innerHTML=total;\r\n\r\n\r\nif (document.all.RECEIVINGCOST.innerHTML == \"NaN\"){\r\n\r\ndocument.all.RECEIVINGCOST.innerHTML=\"\";\r\n\r\n\r\n      alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("invalidTotalCost")));
            // savePanelData turns the selected option index back into a vendor id through the
            // printed id array. It builds receiptDate as year-month-day followed by "
            // 00:00:00.000" from the three date fields, then stores every value on the parent
            // under fixed keys such as qtyReceived, cost and itemspcId.
            out.write("');\r\n      document.receiveForm.QTYRECEIVING.value = \"\";\r\n      document.receiveForm.UNITCOST.value = \"\";\r\n      document.receiveForm.QTYRECEIVING.focus();\r\n     \r\n }\r\ncheckCalc = \"yes\";\r\n \r\n\r\n}\r\n\r\n\r\n\r\nfunction savePanelData()\r\n{\r\n\r\nvar vendorIndex = document.receiveForm.vendorId.value;\r\nvar currency = document.receiveForm.Currency.value;\r\nvar vecVendorId = new Array();\r\nvecVendorId = ");
            out.print(vendorIds_Dum);
            out.write(";\r\nvendorId = vecVendorId[vendorIndex];\r\n\r\nvar qtyReceived = document.receiveForm.QTYRECEIVING.value;\r\nvar receivingCost = document.all.RECEIVINGCOST.innerText;\r\nvar unitCost = parent.currencyToNumber(document.receiveForm.UNITCOST.value, document.receiveForm.Currency.value, \"");
            out.print(cmdContexLang);
            out.write("\");\r\nvar rctComments = document.receiveForm.RCTCOMMENTS.value;\r\nvar qtyComments = document.receiveForm.QTYCOMMENTS.value;\r\nvar storeId = '");
            out.print(strStoreId);
            out.write("';\r\nvar languageId = '");
            out.print(cmdContexLang);
            out.write("';\r\nvar ffmcenterId = '");
            out.print(fulfillmentCenterId);
            out.write("';\r\nvar itemSpcId = '");
            // itemSpcId is escaped for a single-quoted script string; when the parameter is
            // missing, JspWriter prints "null", so the script value becomes the text 'null'.
            out.print(itemSpcId == null ? null : UIUtil.toJavaScript(itemSpcId));
            out.write("';\r\nvar receiptDate = document.receiveForm.YEAR1.value + '-' + document.receiveForm.MONTH1.value + '-' + document.receiveForm.DAY1.value + ' 00:00:00.000'; \r\n\r\n\r\nparent.put(\"qtyReceived\",qtyReceived);\r\nparent.put(\"cost\",unitCost);\r\n\r\nparent.put(\"comment2\",qtyComments);\r\nparent.put(\"vendorId\",vendorId);\r\nparent.put(\"storeId\",storeId);\r\nparent.put(\"languageId\",languageId);\r\nparent.put(\"ffmcenterId\",ffmcenterId);\r\nparent.put(\"comment1\",rctComments);\r\nparent.put(\"receiptDate\",receiptDate);\r\nparent.put(\"itemspcId\",itemSpcId);\r\nparent.put(\"currency\",currency);\r\n}\r\n\r\nfunction currArray()\r\n{\r\n\r\n\tvar currArray = new Array();\r\n\t");

	// Writes one script assignment per supported currency, in the array's order; with two
	// currencies the script gets currArray[0] and currArray[1], and the array is then stored on
	// the parent as storeCurrArray.
	for (int j=0; j<supportedCurrencies.length; j++) {

            out.write("\r\n\t\tcurrArray[");
            out.print(j);
            out.write("] = \"");
            out.print(supportedCurrencies[j]);
            out.write("\";\r\n\t\t");

	}

            // loadDiscCurr reads storeCurrArray back from the parent to fill the Currency select,
            // so currArray must run first. validatePanelData trims both inputs in place and
            // repeats the quantity and currency checks, requiring only a cost of at least 0 with
            // no upper bound. It adds a date check, a positive-integer year and a 254 UTF-8 byte
            // limit on each comment, and returns true only when every check passes.
            out.write("\r\n\r\n\r\n\tparent.put(\"storeCurrArray\", currArray);\r\n\t\r\n}\r\n\r\nfunction loadDiscCurr()\r\n{\r\n\tvar storeCurrs = parent.get(\"storeCurrArray\");\r\n\r\n\tfor(var a=0; a<storeCurrs.length; a++)\r\n\t{\r\n\t\tdocument.receiveForm.Currency.options[a] = new Option(storeCurrs[a], storeCurrs[a], false, false);\r\n\t}\r\n}\r\n\r\nfunction setupDate()\r\n{\r\n  window.yearField = document.receiveForm.YEAR1;\r\n  window.monthField = document.receiveForm.MONTH1;\r\n  window.dayField = document.receiveForm.DAY1;\r\n}\r\n\r\n\r\nfunction validatePanelData(){\r\n\r\ndocument.receiveForm.QTYRECEIVING.value = trim(document.receiveForm.QTYRECEIVING.value);\r\ndocument.receiveForm.UNITCOST.value=trim(document.receiveForm.UNITCOST.value);\r\n\r\nvar quantity = trim(document.receiveForm.QTYRECEIVING.value);\r\nvar newQuantity = quantity;\r\nvar cost=trim(document.receiveForm.UNITCOST.value);\r\n\r\n\r\n\r\nif (quantity > 2147483647){ // Validate the largest value ");
            out.print(total_inv);
            out.write("\r\n  alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("QuantityLimit")));
            out.write("');\r\n  document.receiveForm.QTYRECEIVING.select();\r\n  document.receiveForm.QTYRECEIVING.focus();\r\n  return false;\r\n}\r\n\r\n\r\nvar available = parent.strToInteger(");
            out.print(total_inv);
            out.write(",  \"");
            out.print(cmdContexLang);
            out.write("\");\r\n\r\nquantity = parent.strToInteger(quantity,  \"");
            out.print(cmdContexLang);
            out.write("\");\r\nvar maximum = 0;\r\nmaximum = quantity + available;\r\n\r\nif (maximum > 2147483647){ // Validate the largest value ");
            out.print(total_inv);
            out.write("\r\n  alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("QuantityLimitation")));
            out.write("');\r\n  document.receiveForm.QTYRECEIVING.select();\r\n  document.receiveForm.QTYRECEIVING.focus();\r\n  return false;\r\n}\r\n\r\n\r\n\r\n  if ( !isValidPositiveInteger(newQuantity)|newQuantity==0){ // Validate positive quantity\r\n   \r\n    alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("invalidQuantity")));
            out.write("');\r\n    document.receiveForm.QTYRECEIVING.value = \"\";\r\n    document.receiveForm.QTYRECEIVING.select();\r\n    document.receiveForm.QTYRECEIVING.focus();\r\n    return false;\r\n}\r\n\r\nif ( !parent.isValidCurrency(cost, document.receiveForm.Currency.value, \"");
            out.print(cmdContexLang);
            out.write("\")){ //Validate applicable Currency\r\n   \r\n  alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("invalidUnitCost")));
            out.write("');\r\n  document.receiveForm.UNITCOST.select();\r\n  document.receiveForm.UNITCOST.focus();\r\n  return false;\r\n}\r\n\r\n\r\nif (cost < 0){ // Validate Unit Cost\r\n   \r\n  alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("invalidUnitCost")));
            out.write("');\r\n  document.receiveForm.UNITCOST.select();\r\n  document.receiveForm.UNITCOST.focus();\r\n  return false;\r\n}\r\n\r\nif (quantity > 2147483647){ // Validate the largest value\r\n  alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("quantityOrderedExceed")));
            out.write("');\r\n  document.receiveForm.QTYRECEIVING.select();\r\n  document.receiveForm.QTYRECEIVING.focus();\r\n  return false;\r\n}  \r\n\r\n\r\n\r\n \r\n//OTHER VALIDATIONS\r\n\r\n  if (!validDate(document.receiveForm.YEAR1.value , document.receiveForm.MONTH1.value, document.receiveForm.DAY1.value))\r\n    {\r\n      \r\n      alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("invalidDate")));
            out.write("');\r\n      document.receiveForm.YEAR1.select();\r\n      document.receiveForm.YEAR1.focus();\r\n      return false;\r\n    }\r\n  \r\n  if ( !isValidPositiveInteger(document.receiveForm.YEAR1.value)) {\r\n      alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("invalidDate")));
            out.write("');\r\n      document.receiveForm.YEAR1.select();\r\n      document.receiveForm.YEAR1.focus();\r\n      return false;\r\n  }\r\n  \r\n\r\n     var rctcomments = document.receiveForm.RCTCOMMENTS.value;\r\n     if ( !isValidUTF8length( rctcomments, 254 )) \r\n     { \r\n       alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("commentExceedMaxLength")));
            out.write("');\r\n       document.receiveForm.RCTCOMMENTS.select();\r\n       document.receiveForm.RCTCOMMENTS.focus();\r\n       return false;\r\n     }\r\n     \r\n     var qtycomments = document.receiveForm.QTYCOMMENTS.value;\r\n     if ( !isValidUTF8length( qtycomments, 254 )) \r\n     { \r\n       alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("commentExceedMaxLength")));
            // cancel asks the parent frame to confirm and navigates back only when the user
            // agrees; nothing is saved on that path.
            out.write("');\r\n       document.receiveForm.QTYCOMMENTS.select();\r\n       document.receiveForm.QTYCOMMENTS.focus();\r\n       return false;\r\n  }\r\n    return true;  \r\n}\r\n\r\nfunction cancel () {\r\n  var answer = parent.confirmDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("standardCancelConfirmation")));
            // loadPanelData runs on body load: it aborts with an alert and goBack when noReceive
            // is "yes", then builds and loads the currency options, signals the parent that the
            // content frame is loaded, and restores a vendor selection saved under "vendorIndex".
            out.write("');\r\n \r\n  if (answer) top.goBack();\r\n  \r\n}\r\n\r\nfunction loadPanelData()\r\n{\r\nvar tooBig;\r\ntooBig = \"");
            out.print(noReceive);
            out.write("\";\r\nif (tooBig == \"yes\"){\r\n alertDialog('");
            out.print(UIUtil.toJavaScript((String)commonTraderNLS.get("noReceive")));
            // A click anywhere on the document hides the calendar iframe, so the pop-up closes
            // when the user clicks outside it.
            out.write("');\r\n top.goBack();\r\n}\r\n\r\n  currArray();\r\n  loadDiscCurr();\r\n  \r\n  if (parent.setContentFrameLoaded)\r\n   {\r\n    parent.setContentFrameLoaded(true);\r\n   }\r\n   \r\n   {\r\n       var vendorIndex2= top.getData(\"vendorIndex\");\r\n       if (vendorIndex2 != null) {\r\n       document.receiveForm.vendorId.value = vendorIndex2;\r\n       parent.setContentFrameLoaded(true);\r\n   } \r\n}\r\n   \r\n}\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData();\" class=\"content\">\r\n<SCRIPT FOR=document EVENT=\"onclick()\">\r\ndocument.all.CalFrame.style.display=\"none\";\r\n</SCRIPT>\r\n<IFRAME STYLE=\"display:none;position:absolute;width:198;height:230;z-index=100\" ID=\"CalFrame\" MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE FRAMEBORDER=0 SCROLLING=NO SRC=\"/webapp/wcs/tools/servlet/tools/common/Calendar.jsp\"></IFRAME>\r\n\r\n<H1>");
            out.print(UIUtil.toHTML((String)commonTraderNLS.get("adhocInventory")));
            // Field names in this form (YEAR1, MONTH1, DAY1, vendorId, Currency, QTYRECEIVING,
            // UNITCOST, RCTCOMMENTS, QTYCOMMENTS) are read by name in the script above; renaming
            // one here breaks those functions.
            out.write("</H1>\r\n\r\n\r\n<FORM NAME=\"receiveForm\" >\r\n");
            out.print(UIUtil.toHTML((String)commonTraderNLS.get("dateRequired")));
            out.write("\r\n<TABLE>\r\n         <TR>\r\n           <TD>");
            out.print(UIUtil.toHTML((String)commonTraderNLS.get("year")));
            out.write("</TD>\r\n           <TD>&nbsp;</TD>\r\n           <TD>");
            out.print(UIUtil.toHTML((String)commonTraderNLS.get("month")));
            out.write("</TD>\r\n           <TD>&nbsp;</TD>\r\n           <TD>");
            out.print(UIUtil.toHTML((String)commonTraderNLS.get("day")));
            // setupDate registers the three date inputs on window before showCalendar opens, so a
            // date picked in the calendar frame lands in these fields.
            out.write("</TD>\r\n         </TR>\r\n         <TR>\r\n           <TD ><INPUT TYPE=TEXT VALUE=\"\" NAME=YEAR1 SIZE=4 maxlength=4></TD>\r\n           <TD></TD><TD ><INPUT TYPE=TEXT VALUE=\"\" NAME=MONTH1 SIZE=2 maxlength=2></TD>\r\n           <TD></TD><TD><INPUT TYPE=TEXT VALUE=\"\" NAME=DAY1 SIZE=2 maxlength=2></TD>\r\n           <TD>&nbsp;</TD>\r\n           <TD><A HREF=\"javascript:setupDate();showCalendar(document.receiveForm.calImg)\">\r\n             <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" ALT=\"");
            out.print( commonTraderNLS.get("chooseDate") );
            out.write("\" BORDER=0 id=calImg></A></TD> \r\n         </TR>\r\n</TABLE>\r\n\r\n<TABLE>\r\n    <TR>\r\n      <TD>");
            out.print(UIUtil.toHTML((String)commonTraderNLS.get("purchaseOrderVendor")));
            out.write("</TD>\r\n    </TR>\r\n\r\n    <TR>\r\n      <TD>\r\n        <SELECT NAME=vendorId ID=\"vendorlb\" width=\"100%\">\r\n");

          // selectVar is true only on the first pass, so exactly one option, the first vendor, is
          // marked SELECTED; with no vendors the loop writes no options.
          boolean selectVar = true;
          for (int i=0; i<numVendors; i++) {
             // Vendor names are HTML-escaped here, while the option value stays the plain loop
             // index that savePanelData maps back to an id.
             String ven_name_temp = UIUtil.toHTML((String) vendorNames_Dum.elementAt(i));

            out.write("\r\n      <OPTION value=\"");
            out.print(i);
            out.write("\"\r\n");
      if (selectVar) {
            out.write("\r\n        SELECTED\r\n");
      } 
            out.write("\r\n      >\r\n      ");
            out.print(ven_name_temp);
            out.write("\r\n      </OPTION>\r\n");
          selectVar=false;
          }
            out.write("\r\n        </SELECT>\r\n      </TD>\r\n    </TR>\r\n</TABLE>\r\n\r\n");
            out.print(UIUtil.toHTML((String)commonTraderNLS.get("currency")));
            // Left empty on purpose; loadDiscCurr fills it with the store's currencies when the
            // page loads.
            out.write("  \r\n<BR>\r\n<SELECT NAME=\"Currency\"></SELECT>\r\n<P>\r\n\r\n");
            out.print(UIUtil.toHTML((String)commonTraderNLS.get("unitOfMeasure")));
            out.write("  <i>");
            // A missing uOM parameter is printed as the text "null"; a present one is
            // HTML-escaped.
            out.print(uOM == null ? null : UIUtil.toHTML(uOM));
            out.write("</i> \r\n<P>\r\n\r\n");
            out.print(UIUtil.toHTML((String)commonTraderNLS.get("quantityAvailable")));
            // The available quantity is written by the browser from formatedQuantity, so it shows
            // in the parent frame's number format for the language.
            out.write(" <i>\r\n\r\n<script>\r\ndocument.write(formatedQuantity);\r\n</script>\r\n</i>\r\n<P>\r\n\r\n");
            out.print(UIUtil.toHTML((String)commonTraderNLS.get("receivingQty")));
            out.write("\r\n<BR>\r\n<INPUT TYPE = TEXT VALUE = \"\" NAME=QTYRECEIVING SIZE=10  maxlength=10 onBlur=\"trimQuantity()\"/>\r\n<P>\r\n\r\n");
            out.print(UIUtil.toHTML((String)commonTraderNLS.get("unitCost")));
            // Leaving this field runs totalCost, which validates both inputs and refreshes the
            // RECEIVINGCOST span.
            out.write("\r\n<BR>\r\n<INPUT TYPE = TEXT VALUE = \"\" NAME=UNITCOST SIZE=15 maxlength=13 onBlur=\"totalCost()\"/>\r\n<P>\r\n\r\n");
            out.print(UIUtil.toHTML((String)commonTraderNLS.get("receivingQtyCost")));
            out.write(" <i><SPAN id=RECEIVINGCOST></SPAN></i>\r\n<P>\r\n\r\n");
            out.print(UIUtil.toHTML((String)commonTraderNLS.get("Comment1")));
            out.write("\r\n<BR>\r\n<TEXTAREA NAME= RCTCOMMENTS ROWS=\"2\" COLS=\"50\">\r\n</TEXTAREA>\r\n</BR>\r\n\r\n");
            out.print(UIUtil.toHTML((String)commonTraderNLS.get("Comment2")));
            out.write("\r\n</BR>\r\n<TEXTAREA NAME= QTYCOMMENTS ROWS=\"2\" COLS=\"50\">\r\n</TEXTAREA>\r\n</BR>\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n\r\n</HTML>\r\n");
        } catch( Throwable t ) {
            // Buffered but unflushed output is discarded before the error is handled, so a partly
            // built dialog is not sent together with the error output.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on success and on failure: releases any tag handlers still on the stack and
            // returns the page context to the factory.
            while( !_jspx_tagstack.empty() )
                ((Tag)(_jspx_tagstack.pop())).release();
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
