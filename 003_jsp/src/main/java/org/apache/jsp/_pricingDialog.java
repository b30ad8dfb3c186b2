/*
 * Renders a product pricing dialog as HTML with embedded JavaScript. The server side activates a
 * list of pricing beans from the request and writes each bean's price ranges and per-currency
 * prices as script statements. In the browser, those statements build RangeList objects that draw
 * either an editable price-range table or read-only summaries. The user adds, modifies or deletes
 * range start values and types prices; savePanelData then hands the ranges and prices to the
 * parent frame. Bean index 0 drives the editable table, and every further bean gets its own
 * summary block. Script data and functions are written before the HTML that calls them, so that
 * order must be kept.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.catalog.beans.PricingDataBean;
import com.ibm.commerce.tools.catalog.beans.PricingDataBeanList;
import com.ibm.commerce.tools.catalog.util.RangePricing;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Hashtable;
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
 * Each request goes through _jspService, which writes the whole page in one pass. The only state
 * kept between requests is the static initialisation flag.
 */
public class _pricingDialog extends HttpJspBase {


  /**
   * Static and shared by every instance of the class. _jspService reads it to run _jspx_init once,
   * before the first request is served.
   */
  static private boolean _jspx_inited = false;

  /**
   * Has no work to do. _jspService still calls it exactly once, under the double-checked guard on
   * _jspx_inited.
   */
  public final void _jspx_init() throws JspException {
  }

  /**
   * Turns a request parameter into a JavaScript literal that can be printed straight into a script
   * assignment. Null or non-numeric text gives the literal null. For example, "true" stays true,
   * "12.5" stays 12.5, and "abc" or a missing parameter becomes null. In the browser, null is
   * falsy, so a missing isSummary selects edit mode.
   */
  private static String toJavaScriptValue(String value) {
    if (value == null) return "null";
    // The exact lowercase words pass through unchanged and become JavaScript booleans. "TRUE" or
    // "True" do not match here and end up as null, because they also fail the number check.
    if (value.equals("true") || value.equals("false")) return value;
    try {
      // The BigDecimal is built only to test the syntax and is then discarded. Forms it accepts,
      // such as "-3", "0.50" or "1E3", are also valid JavaScript numeric literals, so the original
      // text is returned unchanged.
      new BigDecimal(value);
      return value;
    } catch (NumberFormatException e) {
      // Any text that BigDecimal rejects is replaced, so the parameter's characters never reach
      // the script.
      return "null";
    }
  }

  /**
   * Writes the full response for one request. Everything between the try and the catch throws into
   * the single catch below, which clears the buffer and delegates to the page context's exception
   * handling. The finally block always releases resources.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    PageContext _jspx_page_context = null;




    // The finally block pops this stack and calls release on each Tag found on it, on success and
    // failure alike.
    Stack _jspx_push = new Stack();


    try {

      // Double-checked guard: the unsynchronised read skips the lock on every request after the
      // first. The second read inside the lock stops two threads that both saw false from each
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
      // This first content type is replaced by the UTF-8 setting written further down, before any
      // page content.
      response.setContentType("text/html;charset=ISO-8859-1");
      // The arguments give no error-page URL, a session, an 8192-byte output buffer and autoflush.
      // The buffer is what lets the catch block discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      // All page text goes through this buffered writer. Nothing reaches the client until the
      // buffer fills or the page ends.
      out = pageContext.getOut();

      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // The list-handling script is included before the inline scripts, so its functions exist
      // when the table-building calls below run during page load.
      out.write("\r\n \r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n");
      // Request-scope bean pattern: reuse an attribute named pricingDataBean if something earlier
      // in the request stored one, or else create it and store it. The lock on the request keeps
      // two code paths sharing this request from both creating the bean.
      PricingDataBean pricingDataBean = null;
      boolean _jspx_createBean_pricingDataBean = false;
      synchronized (request) {
        pricingDataBean = (com.ibm.commerce.tools.catalog.beans.PricingDataBean) _jspx_page_context.getAttribute("pricingDataBean", PageContext.REQUEST_SCOPE);
        if (pricingDataBean == null ){
          _jspx_createBean_pricingDataBean = true;
          try {
            pricingDataBean = (com.ibm.commerce.tools.catalog.beans.PricingDataBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.catalog.beans.PricingDataBean");
          }
          catch (ClassNotFoundException exc) {
            // Both failure paths leave the try block and reach the outer catch, which clears the
            // buffer and passes the exception to handlePageException.
            throw new InstantiationException(exc.getMessage());
          }
          catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.catalog.beans.PricingDataBean", exc);
          }

          _jspx_page_context.setAttribute("pricingDataBean", pricingDataBean, PageContext.REQUEST_SCOPE);
        }
      }
      // The creation flag only decides whether an extra line break is written. The bean is usable
      // either way.
      if (_jspx_createBean_pricingDataBean) {

      out.write("\r\n");
      }
      out.write("\r\n");
      // Same lookup-or-create pattern under the attribute name aPricingDataBean, with its own
      // creation flag.
      PricingDataBean aPricingDataBean = null;
      boolean _jspx_createBean_aPricingDataBean = false;
      synchronized (request) {
        aPricingDataBean = (com.ibm.commerce.tools.catalog.beans.PricingDataBean) _jspx_page_context.getAttribute("aPricingDataBean", PageContext.REQUEST_SCOPE);
        if (aPricingDataBean == null ){
          _jspx_createBean_aPricingDataBean = true;
          try {
            aPricingDataBean = (com.ibm.commerce.tools.catalog.beans.PricingDataBean) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.catalog.beans.PricingDataBean");
          }
          catch (ClassNotFoundException exc) {
            throw new InstantiationException(exc.getMessage());
          }
          catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.catalog.beans.PricingDataBean", exc);
          }

          _jspx_page_context.setAttribute("aPricingDataBean", aPricingDataBean, PageContext.REQUEST_SCOPE);
        }
      }
      if (_jspx_createBean_aPricingDataBean) {

      out.write("\r\n");
      }
      out.write("\r\n");
      // The bean list is the object this page actually reads. It is looked up or created in
      // request scope like the beans above, then filled from the request by
      // DataBeanManager.activate further down.
      PricingDataBeanList pricingDataBeanList = null;
      boolean _jspx_createBean_pricingDataBeanList = false;
      synchronized (request) {
        pricingDataBeanList = (com.ibm.commerce.tools.catalog.beans.PricingDataBeanList) _jspx_page_context.getAttribute("pricingDataBeanList", PageContext.REQUEST_SCOPE);
        if (pricingDataBeanList == null ){
          _jspx_createBean_pricingDataBeanList = true;
          try {
            pricingDataBeanList = (com.ibm.commerce.tools.catalog.beans.PricingDataBeanList) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.catalog.beans.PricingDataBeanList");
          }
          catch (ClassNotFoundException exc) {
            throw new InstantiationException(exc.getMessage());
          }
          catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.catalog.beans.PricingDataBeanList", exc);
          }

          _jspx_page_context.setAttribute("pricingDataBeanList", pricingDataBeanList, PageContext.REQUEST_SCOPE);
        }
      }
      if (_jspx_createBean_pricingDataBeanList) {

      out.write("\r\n");
      }
      out.write("\r\n");
      // Page content is declared as UTF-8 so that translated labels and product names from the
      // resource tables keep their characters.
      response.setContentType("text/html;charset=UTF-8");

// Precondition: the request must carry a CommandContext attribute. Without it, the locale lookups
// on the next line throw NullPointerException, which ends in the outer catch.
CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
// Both tables map message keys to locale-specific text. A key missing from a table yields null
// when its value is printed later.
Hashtable catalogNls = (Hashtable)ResourceDirectory.lookup("catalog.PricingNLS", commandContext.getLocale());
Hashtable productNls = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", commandContext.getLocale());
// Activation fills the list from the request. It must run before getPricingDataBean, because every
// later read of the list relies on it.
DataBeanManager.activate(pricingDataBeanList, request);
// Precondition: the activated list has at least one bean. Index 0 is the product that is edited,
// and its ranges, currencies and preferred currency seed the global script variables.
PricingDataBean currentPricingDataBean = pricingDataBeanList.getPricingDataBean(0);
RangePricing[] currentPriceRanges = currentPricingDataBean.getPriceRanges();
String[] currentStoreCurrencies = currentPricingDataBean.getStoreCurrencies();
String currentPreferredCurrency = currentPricingDataBean.getPreferredCurrency();
currentPricingDataBean.getStoreId();
currentPricingDataBean.getRefNum();

// Printed into the script as storeLanguageId. The page passes it to every parent-frame parsing and
// formatting helper, so numbers and currency amounts follow the store language.
Integer langId 	= commandContext.getLanguageId();

      // Globals shared by the script functions below. validationFailed and errorReported
      // coordinate the focus-based validation on the BODY element. currencyInputSize is the floor
      // width of 15 for price inputs. rangeInputSize of 7 caps the length of a range start.
      // inputMethod records 0 for add and 1 for modify.
      out.write("\r\n\r\n<SCRIPT>\r\n\r\nvar validationFailed=false;\r\nvar stringToEvaluateForValidation=\"\";\r\nvar errorReported=false;\r\nvar rangeBeforeModify=null;\r\nvar currencyInputSize=15;\r\nvar currencyInputMax=15\r\nvar rangeInputSize=7;\r\nvar isSummary=");
      // isSummary switches the whole page between the editable table and a read-only summary. It
      // passes through toJavaScriptValue, so only true, false, a number or null can appear.
      out.print(toJavaScriptValue(request.getParameter("isSummary")));
      out.write(";\r\nvar myRef=");
      out.print(toJavaScriptValue(request.getParameter("refNum")));
      out.write(";\r\nvar inputMethod=0;\r\nvar currencyInputs = null;\r\nvar checkBoxes = null;\r\nvar isHostedModel = ");
      // A Java boolean prints as a bare true or false literal. The summary blocks for extra beans
      // use it to decide whether to show their heading.
      out.print(pricingDataBeanList.isResellerModel());
      out.write(";\r\nvar storeLanguageId = '");
      out.print( langId );
      out.write("';\r\nvar preferredCurrency = '");
      out.print(currentPreferredCurrency);
      out.write("';\r\n\r\nvar storeCurrencies = new Array();\r\n");
      // storeCurrencies keeps the bean's order here. The client-side summary renderer later swaps
      // the preferred currency into slot 0.
      for (int i=0;i<currentStoreCurrencies.length;i++) {
          out.write("\r\n  storeCurrencies[storeCurrencies.length]='");
          out.print(currentStoreCurrencies[i]);
          out.write("';\r\n");
      }
      out.write("\r\n\r\n//////////////////////////////////////////////////////////////////////////////////////////////////\r\n// New section to create an array of data object to hold the information for each pricingDataBean\r\n//////////////////////////////////////////////////////////////////////////////////////////////////\r\n      var data = new Array();\r\n");
      // One data[i] object is written for every bean, including bean 0, with its language,
      // preferred currency, store id and currency list. The loop further down attaches a
      // priceRangeList to each data[i], and the summary blocks read data[i] by index.
      for (int i=0;i<pricingDataBeanList.getLength();i++) {
             PricingDataBean aBeanCurrentPricingDataBean = pricingDataBeanList.getPricingDataBean(i);
      out.write("\r\n\t\tdata[");
      out.print(i);
      out.write("] = new Object();\r\n\t\tdata[");
      out.print(i);
      out.write("].storeLanguageId           = '");
      out.print( langId );
      out.write("';\r\n\t\tdata[");
      out.print(i);
      out.write("].preferredCurrency         = '");
      out.print(aBeanCurrentPricingDataBean.getPreferredCurrency());
      out.write("';\r\n\t\tdata[");
      out.print(i);
      out.write("].storeId                   = '");
      out.print(aBeanCurrentPricingDataBean.getStoreId());
      out.write("';\r\n      data[");
      out.print(i);
      out.write("].storeCurrencies = new Array();\r\n");
      // Appending at storeCurrencies.length keeps the order returned by getStoreCurrencies, and
      // the later key expressions data[i].storeCurrencies[k] depend on that order.
      for (int j=0;j<aBeanCurrentPricingDataBean.getStoreCurrencies().length;j++) {
      out.write("\r\n         data[");
      out.print(i);
      out.write("].storeCurrencies[data[");
      out.print(i);
      out.write("].storeCurrencies.length]='");
      out.print(aBeanCurrentPricingDataBean.getStoreCurrencies()[j]);
      out.write("';\r\n");
       }
      }
      // validateRegisteredInput evaluates the stored expression once, then clears it so the same
      // input is not checked again. RangeList keeps ranges sorted by startValue; new Array with
      // one object argument makes a one-element array, so ranges starts with only the final "and
      // up" Range. data has one entry per real range, so ranges is always one longer. For example,
      // starts 1 and 10 give ranges [1,10,andUp] and data [p1,p10], shown as rows 1–9 and
      // 10–andUp. addRange walks forward until a start is not less than the new value, then
      // splices into both arrays at that index.
      out.write("\r\n\r\n\r\n\r\nfunction registerInputForValidation(stringToExecute) {\r\n  if(stringToExecute != \"\" && stringToExecute != undefined) {\r\n    stringToEvaluateForValidation = stringToExecute;\r\n  }\r\n}\r\n\r\nfunction validateRegisteredInput() {\r\n  var returnValue=true;\r\n  if (stringToEvaluateForValidation != \"\" && stringToEvaluateForValidation != undefined && stringToEvaluateForValidation != null) {\r\n    returnValue=eval(stringToEvaluateForValidation);\r\n    stringToEvaluateForValidation=\"\";\r\n  }\r\n  return returnValue;\r\n}\r\n\r\nfunction RangeList(instanceName, upperBoundRange, increment) {\r\n  this.instanceName = instanceName;\r\n  this.increment = increment;\r\n  this.data = new Array();\r\n  this.ranges = new Array(upperBoundRange);\r\n  this.rangeAtIndex = rangeAtIndex;\r\n  this.numberOfRanges = numberOfRanges;\r\n  this.findIndex = findIndex;\r\n  this.replaceRange = replaceRange;\r\n  this.deleteIndex = deleteIndex;\r\n\r\n  // must be written for each\r\n  this.addRange = addRange;\r\n\r\n}\r\n\r\nfunction numberOfRanges() {\r\n  return this.ranges.length;\r\n}\r\n\r\nfunction Range(startValue) {\r\n  this.startValue = startValue;\r\n}\r\n\r\nfunction findIndex(startValue) {\r\n  for (i=0;i<this.numberOfRanges();i++) {\r\n    if (this.rangeAtIndex(i).startValue==startValue) return i;\r\n  }\r\n  return -1;\r\n}\r\n\r\nfunction rangeAtIndex(index) {\r\n  return this.ranges[index];\r\n}\r\n\r\nfunction replaceRange(index, rangeObject) {\r\n  this.ranges[index]=rangeObject;\r\n}\r\n\r\nfunction addRange(startValue, dataObject) {\r\n  var index=0;\r\n  while (this.ranges[index].startValue<startValue) {\r\n    index++;\r\n  }\r\n  this.ranges.splice(index,0,new Range(startValue));\r\n  this.data.splice(index,0,dataObject);\r\n}\r\n\r\nfunction deleteIndex(index) {\r\n  this.ranges.splice(index,1);\r\n  this.data.splice(index,1);\r\n}\r\n\r\nfunction changeRangeCurrencyPrice(rangeIndex, currencyIndex, value) {\r\n  this.data[rangeIndex][currencyIndex]=value;\r\n}\r\n\r\n\r\nfunction showCurrencyPrice(tableName, rowIndex, currencyIndex) {\r\n  var num2cur = (this.data[rowIndex][currencyIndex] != \"\" ? parent.numberToCurrency(this.data[rowIndex][currencyIndex], currencyIndex, storeLanguageId) : \"\");\r\n  currencyInputs[rowIndex].value=num2cur;\r\n}\r\n\r\nfunction showCurrencyPrices(tableName, currencyIndex) {\r\n  for(var i=0;i<this.data.length;i++) {\r\n    this.showCurrencyPrice(tableName, i, currencyIndex);\r\n  }\r\n}\r\n\r\nfunction resizeCurrencyInputElements() {\r\n  currencyInputSize=priceRangeList.maxFormattedCurrencyLength(storeCurrencies);\r\n  if(currencyInputSize<15) currencyInputSize=15;\r\n  for(var i=0;i<currencyInputs.length;i++) {\r\n    currencyInputs[i].size=currencyInputSize;\r\n  }\r\n}\r\n\r\nfunction initializeDynamicList(tableName) {\r\n\r\n  startDlistTable(tableName,'100%');\r\n  startDlistRowHeading();\r\n  addDlistCheckHeading(true,'setAllCheckBoxesCheckedTo(this.checked);');\r\n  addDlistColumnHeading(\"");
      // The editable table's heading row gets a select-all checkbox column, whose handler checks
      // or unchecks every range checkbox. It is followed by start, end and price columns, with
      // labels escaped for a JavaScript string.
      out.print(UIUtil.toJavaScript(catalogNls.get("startUnitsTitle")));
      out.write("\",true,null,null,null);\r\n  addDlistColumnHeading(\"");
      out.print(UIUtil.toJavaScript(catalogNls.get("endUnitsTitle")));
      out.write("\",true,null,null,null);\r\n  addDlistColumnHeading(\"");
      out.print(UIUtil.toJavaScript(catalogNls.get("priceTitle")));
      // The summary heading row has no checkbox column. Instead it starts with a currency column,
      // because the summary lists every currency's prices one after another.
      out.write("\",true,null,null,null);\r\n  endDlistRowHeading();\r\n  endDlistTable();\r\n\r\n}\r\n\r\nfunction initializeDynamicListForSummary(tableName) {\r\n\r\n  startDlistTable(tableName,'100%');\r\n  startDlistRowHeading();\r\n  addDlistColumnHeading(\"");
      out.print(UIUtil.toJavaScript(catalogNls.get("currencyTitle")));
      out.write("\",true,null,null,null);\r\n  addDlistColumnHeading(\"");
      out.print(UIUtil.toJavaScript(catalogNls.get("startUnitsTitle")));
      out.write("\",true,null,null,null);\r\n  addDlistColumnHeading(\"");
      out.print(UIUtil.toJavaScript(catalogNls.get("endUnitsTitle")));
      out.write("\",true,null,null,null);\r\n  addDlistColumnHeading(\"");
      out.print(UIUtil.toJavaScript(catalogNls.get("priceTitle")));
      // clearDynamicList deletes row 1 repeatedly until only the heading row remains, so a table
      // can be redrawn from scratch. currencyInputOnChange runs as a registered validation
      // expression: it trims the input, accepts an empty value as "no price", and rejects any
      // other text that the parent frame does not accept as currency for the selected currency and
      // language. On rejection it selects the text, shows the message below and returns false.
      // errorReported stays true while the alert is open.
      out.write("\",true,null,null,null);\r\n  endDlistRowHeading();\r\n  endDlistTable();\r\n\r\n}\r\n\r\nfunction clearDynamicList(tableName) {\r\n\r\n  while (eval(tableName).rows.length>1) {\r\n    delRow(tableName,1);\r\n  }\r\n\r\n}\r\n\r\nfunction currencyInputOnChange(rangeObject, rangeObjectDataIndex, inputObjectName) {\r\n\r\n  var inputObject = eval(inputObjectName);\r\n  inputObject.value = parent.trim(inputObject.value);\r\n\r\n  validationFailed=false;\r\n\r\n  var inputIsValidCurrency = isValidCurrencyInput(inputObject.value);\r\n  var inputIsNull = inputObject.value == \"\";\r\n\r\n  if (!inputIsValidCurrency && !inputIsNull) {\r\n\r\n    errorReported=true;\r\n    validationFailed=true;\r\n\r\n    inputObject.select();\r\n    parent.alertDialog(\"");
      out.print(UIUtil.toJavaScript(catalogNls.get("invalidCurrencyMessage")));
      // A valid entry is turned into a plain number by the parent frame. If the number's string
      // form is longer than currencyInputMax (15 characters), the entry is rejected with the
      // price-too-long message below, so that stored prices fit the input's maxlength.
      out.write("\");\r\n    inputObject.focus();\r\n\r\n    errorReported=false;\r\n    return false;\r\n\r\n  }\r\n\r\n  var cur2num = \"\";\r\n  var num2cur = \"\";\r\n\r\n  if (inputIsValidCurrency) {\r\n\r\n    cur2num = parent.currencyToNumber(inputObject.value, currencySelect.value, storeLanguageId);\r\n    num2cur = parent.numberToCurrency(rangeObject.data[rangeObjectDataIndex][currencySelect.value], currencySelect.value, storeLanguageId);\r\n    cur2numstr = new String(cur2num);\r\n\r\n    if (cur2numstr.length > currencyInputMax) {\r\n      errorReported=true;\r\n      validationFailed=true;\r\n\r\n      inputObject.select();\r\n      parent.alertDialog(\"");
      out.print(UIUtil.toJavaScript(catalogNls.get("priceTooLongMessage")));
      // An accepted price is stored under the selected currency, and the input is redrawn and
      // resized. maxFormattedCurrencyLength skips the final "and up" Range.
      // outputRangesToDynamicList writes one row per real range, and each checkbox value is the
      // range index. When the first range cannot be cleared, row 0 has no checkbox and the boxes
      // shift down by one: range 3 is checkBoxes[2]. The end column shows next start minus
      // increment, for example 10−1=9. outputSummaryToDynamicList first swaps the preferred
      // currency into slot 0. The first-range helpers read and blank range 0's prices across all
      // store currencies.
      out.write("\");\r\n      inputObject.focus();\r\n\r\n      errorReported=false;\r\n      return false;\r\n    }\r\n\r\n  }\r\n  else {\r\n    cur2num = \"\";\r\n    num2cur = \"\";\r\n  }\r\n\r\n  rangeObject.changeRangeCurrencyPrice(rangeObjectDataIndex, currencySelect.value, cur2num);\r\n  inputObject.value=num2cur;\r\n\r\n  priceRangeList.showCurrencyPrice('myDynamicListTable', rangeObjectDataIndex, currencySelect.value);\r\n  resizeCurrencyInputElements();\r\n\r\n  return true;\r\n\r\n}\r\n\r\nfunction isValidIntegerInput(integerInputValue) {\r\n  return parent.isValidInteger(integerInputValue, storeLanguageId);\r\n}\r\n\r\nfunction isValidCurrencyInput(currencyInputValue) {\r\n  return parent.isValidCurrency(currencyInputValue, currencySelect.value, storeLanguageId);\r\n}\r\n\r\nfunction maxFormattedCurrencyLength(currencies) {\r\n  var maxFormattedCurrencyLength=0;\r\n  for (i=0;i<this.ranges.length-1;i++) {\r\n    for(var j=0;j<currencies.length;j++) {\r\n      var inputLength = parent.numberToCurrency(this.data[i][currencies[j]], currencies[j], storeLanguageId).length;\r\n      if (inputLength > maxFormattedCurrencyLength) {\r\n        maxFormattedCurrencyLength=inputLength;\r\n      }\r\n    }\r\n  }\r\n  return maxFormattedCurrencyLength;\r\n}\r\n\r\nfunction outputRangesToDynamicList(tableName,currency) {\r\n\r\n  checkBoxes=new Array();\r\n  currencyInputs=new Array();\r\n\r\n  var maxFormattedCurrencyLength = this.maxFormattedCurrencyLength(storeCurrencies);\r\n  currencyInputSize = (maxFormattedCurrencyLength>15 ? maxFormattedCurrencyLength : 15);\r\n\r\n  for (i=0;i<this.ranges.length-1;i++) {\r\n    var dynamicListIndex=i+1;\r\n\r\n    insRow(tableName,dynamicListIndex);\r\n    \r\n    if(firstRangeCanBeCleared())\r\n    {\r\n\t    insCheckBox(tableName,dynamicListIndex,0,checkBoxName(tableName,i),'enableButtonsBasedOnCheckboxes()',i);\r\n\t    checkBoxes[i]=eval(checkBoxName(tableName,i));\r\n\t}\r\n\telse\r\n\t{\r\n\t    if (i==0) {\r\n\t      insCell(tableName,dynamicListIndex,0,'');\r\n\t    }\r\n\t    else {\r\n\t      insCheckBox(tableName,dynamicListIndex,0,checkBoxName(tableName,i),'enableButtonsBasedOnCheckboxes()',i);\r\n\t      checkBoxes[i-1]=eval(checkBoxName(tableName,i));\r\n\t    }\r\n\t}    \r\n    \r\n    insCell(tableName,dynamicListIndex,1,parent.numberToStr(this.ranges[i].startValue, storeLanguageId, 0));\r\n\r\n    if (i < this.ranges.length-2) {\r\n      insCell(tableName,dynamicListIndex,2,parent.numberToStr(this.ranges[i+1].startValue - this.increment, storeLanguageId, 0));\r\n    }\r\n    else {\r\n      // use the \"and up\" string provided to the constructor\r\n      insCell(tableName,dynamicListIndex,2,this.ranges[i+1].startValue);\r\n    }\r\n    var num2cur = (this.data[i][currency] != \"\" ? parent.numberToCurrency(this.data[i][currency], currency, storeLanguageId) : \"\");\r\n\r\n    insCell(tableName,dynamicListIndex,3,'<INPUT NAME=\"' + inputName(tableName, i) + '\" SIZE=\"' + currencyInputSize + '\" MAXLENGTH=\"' + currencyInputMax + '\" VALUE=\"' + num2cur + '\" ONACTIVATE=\"//tellme(\\'itemactive\\');\" ONFOCUS=\"//tellme(\\'itemfocus\\'); ONBLUR=\"//tellme(\\'itemblur\\');\"></INPUT>');\r\n\r\n    eval(inputName(tableName,i)).validation='currencyInputOnChange(' + this.instanceName + ', ' + i + ', ' + inputName(tableName, i) + ');';\r\n\r\n    currencyInputs[i]=eval(inputName(tableName,i));\r\n\r\n  }\r\n\r\n}\r\n\r\nfunction outputSummaryToDynamicList(tableName) {\r\n\r\n  for (var i=0;i<storeCurrencies.length;i++) {\r\n    if (storeCurrencies[i]==preferredCurrency) {\r\n      storeCurrencies[i] = storeCurrencies[0];\r\n      storeCurrencies[0] = preferredCurrency;\r\n      break;\r\n    }\r\n  }\r\n\r\n  for (var currencyIndex=0;currencyIndex<storeCurrencies.length;currencyIndex++) {\r\n\r\n    var currency = storeCurrencies[currencyIndex];\r\n    var dynamicListIndex=0;\r\n\r\n    for (i=0;i<this.ranges.length-1;i++) {\r\n      dynamicListIndex++;\r\n      insRow(tableName,dynamicListIndex);\r\n      insCell(tableName,dynamicListIndex,0,currency);\r\n      insCell(tableName,dynamicListIndex,1,parent.numberToStr(this.ranges[i].startValue, storeLanguageId, 0));\r\n\r\n      if (i < this.ranges.length-2) {\r\n        insCell(tableName,dynamicListIndex,2,parent.numberToStr(this.ranges[i+1].startValue - this.increment, storeLanguageId, 0));\r\n      }\r\n      else {\r\n        // use the \"and up\" string provided to the constructor\r\n        insCell(tableName,dynamicListIndex,2,this.ranges[i+1].startValue);\r\n      }\r\n\r\n      var num2cur = (this.data[i][currency] != \"\" ? parent.numberToCurrency(this.data[i][currency], currency, storeLanguageId) : \"\");\r\n\r\n      insCell(tableName,dynamicListIndex,3, num2cur);\r\n\r\n    }\r\n\r\n  }\r\n\r\n}\r\n\r\nfunction firstRangeSelected()\r\n{\r\n\tif(firstRangeCanBeCleared())\r\n\t\treturn (checkBoxes[0].checked == true);\r\n\t\r\n\treturn false;\t\r\n}\r\n\r\nfunction firstRangeHasPrices()\r\n{\r\n   \tfor(var i=0; i<storeCurrencies.length; i++) \r\n   \t if(priceRangeList.data[0][storeCurrencies[i]] != '')\r\n   \t \treturn true;\r\n   \t\r\n   \treturn false; \t\r\n}\r\n\r\nfunction clearFirstRangePrices()\r\n{\r\n   \tfor(var i=0; i<storeCurrencies.length; i++) \r\n   \t\tpriceRangeList.changeRangeCurrencyPrice(0,storeCurrencies[i],'');\r\n}\r\n\r\nfunction firstRangeCanBeCleared()\r\n{\r\n\t");
      // The body of firstRangeCanBeCleared is fixed on the server. It returns true only for the
      // reseller model with more than one bean; for example, reseller with 3 beans gives true, and
      // any non-reseller list or a single bean gives false.
      if (pricingDataBeanList.isResellerModel() && pricingDataBeanList.getLength() > 1) {
		out.write("\r\n\t\treturn true;\r\n\t");
		}else {
		out.write("\t \r\n\t\treturn false;\r\n\t");
	}
	
      // enableButtonsBasedOnCheckboxes counts checked boxes. It ticks the select-all box only when
      // every box is checked and there is at least one, then picks a button state: none checked
      // allows only Add, one allows Modify and Delete, and several allow Delete but not Modify.
      // Modify is also blocked when the clearable first range is the one selected. getCheckedArray
      // returns the checked range indices in ascending order. The input and checkbox names embed
      // the row index, and the functions below use them to find each element.
      out.write("\t\r\n}\r\n\r\nfunction enableNone() {\r\n\r\n  addButton.className='enabled';\r\n  modifyButton.className='disabled';\r\n  deleteButton.className='disabled';\r\n\r\n}\r\n\r\nfunction enableSingle() {\r\n\r\n  addButton.className='enabled';\r\n  \r\n  if(firstRangeSelected())\r\n  \tmodifyButton.className='disabled';\r\n  else\r\n  \tmodifyButton.className='enabled';\r\n  \t\r\n  deleteButton.className='enabled';\r\n\r\n}\r\n\r\nfunction enableMultiple() {\r\n\r\n  addButton.className='enabled';\r\n  modifyButton.className='disabled';\r\n  deleteButton.className='enabled';\r\n\r\n}\r\n\r\nfunction enableButtonsBasedOnCheckboxes() {\r\n  count=0;\r\n  for(var i=0;i<checkBoxes.length;i++) {\r\n    if (checkBoxes[i].checked) count++;\r\n  }\r\n\r\n  eval(select_deselect).checked=(count==checkBoxes.length && count!=0);\r\n\r\n  if (count==0) {\r\n    enableNone();\r\n  }\r\n  else if (count==1) {\r\n    enableSingle();\r\n  }\r\n  else {\r\n    enableMultiple();\r\n  }\r\n}\r\n\r\nfunction setAllCheckBoxesCheckedTo(checkedValue) {\r\n  for(var i=0;i<checkBoxes.length;i++) {\r\n    checkBoxes[i].checked=checkedValue;\r\n  }\r\n  enableButtonsBasedOnCheckboxes();\r\n}\r\n\r\nfunction setAllCheckBoxesDisabledTo(disabledValue) {\r\n  for(var i=0;i<checkBoxes.length;i++) {\r\n    checkBoxes[i].disabled=disabledValue;\r\n  }\r\n  select_deselect.disabled=disabledValue;\r\n  enableButtonsBasedOnCheckboxes();\r\n}\r\n\r\nfunction setAllCurrencyInputsDisabledTo(disabledValue) {\r\n  for(var i=0;i<currencyInputs.length;i++) {\r\n    currencyInputs[i].disabled=disabledValue;\r\n  }\r\n}\r\n\r\nfunction checkBoxName(tableName,i) {\r\n  return (tableName + \"CheckBox\" + i);\r\n}\r\n\r\nfunction inputName(tableName,i) {\r\n  return (tableName + \"rangePriceInput\" + i);\r\n}\r\n\r\nfunction getCheckedArray() {\r\n  checkedArray=new Array();\r\n  for(var i=0;i<checkBoxes.length;i++) {\r\n    if (checkBoxes[i].checked) checkedArray[checkedArray.length]=Number(checkBoxes[i].value);\r\n  }\r\n  return checkedArray;\r\n}\r\n\r\nfunction deleteRangeButton() {\r\n\r\n  if (parent.confirmDialog('");
      out.print(UIUtil.toJavaScript(catalogNls.get("deletePricesConfirmationMessage")));
      // Deletion walks the checked indices from last to first, so each splice leaves the indices
      // still pending unchanged; for checked [2,5], index 5 goes first, then 2. Index 0 is never
      // spliced out, only blanked, and only when clearing is allowed. The table is redrawn whether
      // or not the user confirmed. addRangeButton and modifyRangeButton lock all checkboxes and
      // price inputs and record inputMethod. Modify prefills the input with the first checked
      // range's start. cancelButton redraws the table and unlocks everything.
      out.write("')) {\r\n    var checkedArray=getCheckedArray();\r\n    for (var i=checkedArray.length-1;i>=0;i--) {\r\n     if(checkedArray[i]>0)\r\n      priceRangeList.deleteIndex(checkedArray[i]);\r\n     else if((checkedArray[i]==0) && firstRangeCanBeCleared())\r\n      clearFirstRangePrices();\r\n    }\r\n  }\r\n\r\n  clearDynamicList('myDynamicListTable');\r\n  priceRangeList.outputRangesToDynamicList('myDynamicListTable', currencySelect.value);\r\n\r\n  enableButtonsBasedOnCheckboxes();\r\n\r\n}\r\n\r\nfunction hideListButtons() {\r\n\r\n  document.all.listActionsDiv.style.display='none';\r\n\r\n}\r\n\r\nfunction hideRangeInputElements() {\r\n\r\n  document.all.inputSpan.style.display='none';\r\n  document.all.addCancelButtonSpan.style.display='none';\r\n  document.all.modifyCancelButtonSpan.style.display='none';\r\n\r\n}\r\n\r\n\r\nfunction showListButtonsAndHideRangeInputElements() {\r\n\r\n  hideRangeInputElements();\r\n  document.all.listActionsDiv.style.display='block';\r\n\r\n}\r\n\r\n\r\nfunction showRangeInputElementsAndHideListButtons(rangeInputMode) {\r\n\r\n  hideListButtons();\r\n  document.all.inputSpan.style.display='inline';\r\n  if(rangeInputMode == 'add') {\r\n    showAddRangeCancelButtonAndHideModifyCancelButton();\r\n  }\r\n  else {\r\n    showModifyRangeCancelButtonAndHideAddCancelButton();\r\n  }\r\n\r\n}\r\n\r\nfunction addRangeButton() {\r\n\r\n  inputMethod=0;\r\n  setAllCheckBoxesCheckedTo(false);\r\n  setAllCheckBoxesDisabledTo(true);\r\n  setAllCurrencyInputsDisabledTo(true);\r\n  rangeInput.value='';\r\n  showAddRangeCancelButtonAndHideModifyCancelButton();\r\n  showRangeInputElementsAndHideListButtons('add');\r\n  rangeInput.focus();\r\n\r\n}\r\n\r\nfunction modifyRangeButton() {\r\n\r\n  inputMethod=1;\r\n  var checkedArray=getCheckedArray();\r\n  setAllCheckBoxesDisabledTo(true);\r\n  setAllCurrencyInputsDisabledTo(true);\r\n  rangeBeforeModify=priceRangeList.rangeAtIndex(checkedArray[0]);\r\n  rangeInput.value=rangeBeforeModify.startValue;\r\n  showModifyRangeCancelButtonAndHideAddCancelButton();\r\n  showRangeInputElementsAndHideListButtons('modify');\r\n  rangeInput.select();\r\n  rangeInput.focus();\r\n}\r\n\r\n\r\nfunction showAddRangeCancelButtonAndHideModifyCancelButton() {\r\n\r\n  document.all.addCancelButtonSpan.style.display='inline';\r\n  document.all.modifyCancelButtonSpan.style.display='none';\r\n}\r\n\r\nfunction showModifyRangeCancelButtonAndHideAddCancelButton() {\r\n\r\n  document.all.modifyCancelButtonSpan.style.display='inline';\r\n  document.all.addCancelButtonSpan.style.display='none';\r\n\r\n}\r\n\r\nfunction cancelButton() {\r\n\r\n  clearDynamicList('myDynamicListTable');\r\n  priceRangeList.outputRangesToDynamicList('myDynamicListTable', currencySelect.value);\r\n  enableButtonsBasedOnCheckboxes();\r\n  showListButtonsAndHideRangeInputElements();\r\n  setAllCheckBoxesDisabledTo(false);\r\n  setAllCurrencyInputsDisabledTo(false);\r\n\r\n}\r\n\r\nfunction generalRangeInputValidationPassed(startValue) {\r\n\r\n  if (!isValidIntegerInput(startValue)) {\r\n    rangeInput.select();\r\n    parent.alertDialog(\"");
      out.print(UIUtil.toJavaScript(productNls.get("ProductUpdateValidation_InvalidInteger")));
      // The first range is the one starting at 1, so any new or moved start must be an integer
      // greater than 1. Values of 1 or less get the message below.
      out.write("\");\r\n    rangeInput.focus();\r\n    return(false);\r\n  }\r\n\r\n  if (startValue <= 1) {\r\n    rangeInput.select();\r\n    parent.alertDialog(\"");
      out.print(UIUtil.toJavaScript(catalogNls.get("startRangeGreaterThanOneMessage")));
      // Start values are also rejected when longer than rangeInputSize (7), when their string form
      // contains an exponent, or when they equal Infinity. modifyInRange keeps the sort order
      // strict: the new start must be at least the previous start plus the increment and, unless
      // this is the last real range, at most the next start minus the increment. With starts 1, 10
      // and 20, moving index 1 accepts 2 through 19. The last real range is at numberOfRanges()−2,
      // because the final entry is the "and up" Range.
      out.write("\");\r\n    rangeInput.focus();\r\n    return(false);\r\n  }\r\n\r\n  if (startValue.length > rangeInputSize || String(startValue).indexOf('e') != -1 || startValue == 'Infinity') {\r\n    rangeInput.select();\r\n    parent.alertDialog(\"");
      out.print(UIUtil.toJavaScript(catalogNls.get("startRangeTooLongMessage")));
      // The Range at the checked index is replaced only after both general and neighbour checks
      // pass. Its prices stay at the same data index, so prices follow the moved start. On success
      // the table is redrawn and the list buttons return.
      out.write("\");\r\n    rangeInput.focus();\r\n    return(false);\r\n  }\r\n\r\n  return(true);\r\n\r\n}\r\n\r\nfunction modifyInRange(indexOfRangeToModify, startValue) {\r\n\r\n  var highestIndex=priceRangeList.numberOfRanges()-2;\r\n\r\n  // Handle case when range we are modifying is the highest (no range after)\r\n  if (indexOfRangeToModify == highestIndex) {\r\n\r\n    if (startValue >= priceRangeList.rangeAtIndex(indexOfRangeToModify-1).startValue + priceRangeList.increment) {\r\n      return(true);\r\n    }\r\n    else {\r\n      return(false);\r\n    }\r\n  }\r\n  else {\r\n    if (startValue >= priceRangeList.rangeAtIndex(indexOfRangeToModify-1).startValue + priceRangeList.increment &&\r\n        startValue <= priceRangeList.rangeAtIndex(indexOfRangeToModify+1).startValue - priceRangeList.increment) {\r\n      return(true);\r\n    }\r\n    else {\r\n      return(false);\r\n    }\r\n  }\r\n\r\n}\r\n\r\nfunction okButtonModify(startValue) {\r\n\r\n  var indexOfRangeToModify=eval(getCheckedArray())[0];\r\n\r\n  if (!generalRangeInputValidationPassed(startValue)) return;\r\n\r\n  if (modifyInRange(indexOfRangeToModify, startValue)) {\r\n    priceRangeList.replaceRange(indexOfRangeToModify, new Range(startValue));\r\n  }\r\n  else {\r\n    rangeInput.select();\r\n    parent.alertDialog(\"");
      out.print(UIUtil.toJavaScript(catalogNls.get("startRangeOutOfRangeMessage")));
      // Adding rejects a start that already exists, using findIndex with loose equality. Otherwise
      // it builds a price map with an empty string for every store currency, so the new row shows
      // blank inputs. addRange then places it in sorted position in both arrays before the table
      // is redrawn.
      out.write("\");\r\n    rangeInput.focus();\r\n    return;\r\n  }\r\n\r\n  setAllCheckBoxesDisabledTo(false);\r\n  clearDynamicList('myDynamicListTable');\r\n  priceRangeList.outputRangesToDynamicList('myDynamicListTable', currencySelect.value);\r\n  enableButtonsBasedOnCheckboxes();\r\n  showListButtonsAndHideRangeInputElements();\r\n\r\n}\r\n\r\nfunction okButtonAdd(startValue) {\r\n\r\n  if (!generalRangeInputValidationPassed(startValue)) return;\r\n\r\n  if (priceRangeList.findIndex(startValue) != -1) {\r\n    rangeInput.select();\r\n    parent.alertDialog(\"");
      out.print(UIUtil.toJavaScript(catalogNls.get("startRangeAlreadyExistsMessage")));
      // okButton parses the typed text with the store language and routes it to add or modify
      // according to inputMethod. savePanelData in edit mode sends every startValue, including the
      // final "and up" Range, plus the parallel price maps to the parent. In summary mode it
      // navigates back instead of saving.
      out.write("\");\r\n    rangeInput.focus();\r\n    return;\r\n  }\r\n\r\n  var rangePrices = new Object();\r\n  for (var i=0;i<storeCurrencies.length;i++) {\r\n    rangePrices[storeCurrencies[i]] = '';\r\n  }\r\n\r\n  priceRangeList.addRange(startValue, rangePrices);\r\n\r\n  setAllCheckBoxesDisabledTo(false);\r\n  clearDynamicList('myDynamicListTable');\r\n  priceRangeList.outputRangesToDynamicList('myDynamicListTable', currencySelect.value);\r\n\r\n  showListButtonsAndHideRangeInputElements();\r\n\r\n  enableButtonsBasedOnCheckboxes();\r\n\r\n}\r\n\r\nfunction okButton() {\r\n\r\n  var startValueInput=parent.strToNumber(rangeInput.value, storeLanguageId);\r\n\r\n  if (inputMethod==0) okButtonAdd(startValueInput);\r\n  else okButtonModify(startValueInput);\r\n\r\n}\r\n\r\nfunction savePanelData() {\r\n\r\n  if(!isSummary) {\r\n    var rangeArray = new Array();\r\n    for(var i=0;i<priceRangeList.numberOfRanges();i++) {\r\n      rangeArray[i]=priceRangeList.rangeAtIndex(i).startValue;\r\n    }\r\n    parent.put(\"refNum\",");
      // The current bean's reference number is printed directly as the JavaScript value stored
      // under refNum.
      out.print(currentPricingDataBean.getRefNum());
      // Before saving, validatePanelData restores the list view and runs any pending input
      // validation. If that fails it disables the currency select and stops. Every range must have
      // a price in the preferred currency, except when only one range exists and it may be
      // cleared. The first gap switches the display to the preferred currency and selects that
      // input.
      out.write(");\r\n    parent.put(\"ranges\",rangeArray);\r\n    parent.put(\"prices\",priceRangeList.data);\r\n  }\r\n  else {\r\n    top.goBack();\r\n  }\r\n}\r\n\r\nfunction validatePanelData() {\r\n\r\n  if(!isSummary) {\r\n    showListButtonsAndHideRangeInputElements();\r\n    setAllCheckBoxesDisabledTo(false);\r\n    setAllCurrencyInputsDisabledTo(false);\r\n\r\n    if (!validateRegisteredInput()) {\r\n      currencySelect.disabled=true;\r\n      return false;\r\n    }\r\n    \r\n    if( (priceRangeList.data.length>1) || (firstRangeCanBeCleared()!=true))\r\n     for(var i=0;i<priceRangeList.data.length;i++) {\r\n      if(priceRangeList.data[i][preferredCurrency]=='') {\r\n        currencySelect.value = preferredCurrency;\r\n        priceRangeList.showCurrencyPrices('myDynamicListTable', preferredCurrency);\r\n        currencyInputs[i].select();\r\n        parent.alertDialog(\"");
      out.print(UIUtil.toJavaScript(catalogNls.get("defaultCurrencyMustBeEnteredMessage")));
      // The edit list starts with only the "and up" Range as its end marker and an increment of 1.
      // That increment is the step used for end-of-range labels and for the neighbour checks in
      // modifyInRange.
      out.write("\");\r\n        currencyInputs[i].focus();\r\n        return false;\r\n      }\r\n    }\r\n  }\r\n\r\n  return true;\r\n\r\n}\r\n\r\n// Create instance of range object\r\nvar priceRangeList = new RangeList(\"priceRangeList\",new Range(\"");
      out.print(UIUtil.toJavaScript(catalogNls.get("andUpValue")));
      // The constructor only adds generic list methods, so the pricing display and editing methods
      // are attached to this instance here. They must be attached before the initialisation script
      // further down calls them.
      out.write("\"),1);\r\n\r\n// Extend range object for pricing\r\npriceRangeList.outputRangesToDynamicList = outputRangesToDynamicList;\r\npriceRangeList.outputSummaryToDynamicList = outputSummaryToDynamicList;\r\npriceRangeList.changeRangeCurrencyPrice = changeRangeCurrencyPrice;\r\npriceRangeList.showCurrencyPrice = showCurrencyPrice;\r\npriceRangeList.showCurrencyPrices = showCurrencyPrices;\r\npriceRangeList.initializeDynamicList = initializeDynamicList;\r\npriceRangeList.initializeDynamicListForSummary = initializeDynamicListForSummary;\r\npriceRangeList.maxFormattedCurrencyLength= maxFormattedCurrencyLength;\r\n\r\n");
      // For each range of bean 0, the server writes a fresh price map and an addRange call.
      // Because addRange sorts on insert, the order of the bean's ranges does not matter.
      // Repeating var rangePrices is allowed in JavaScript, and new Object() gives every range its
      // own map.
      for (int i=0;i<currentPriceRanges.length;i++) {
      out.write("\r\n    var rangePrices = new Object();\r\n");
      for (int j=0;j<currentStoreCurrencies.length;j++) {
        BigDecimal currencyPrice = currentPriceRanges[i].getCurrencyPrice(currentStoreCurrencies[j]);
      // The key is written as storeCurrencies[j] rather than the currency code, so the browser
      // looks up the code by the index j in the array emitted above.
      out.write("\r\n      rangePrices[storeCurrencies[");
      out.print(String.valueOf(j));
      out.write("]]=");
      // A missing price becomes an empty string, which the display and validation code treat as
      // "no price entered".
      out.print(currencyPrice != null ? currencyPrice.toString() : "''" );
      out.write(";\r\n");
      }
      Double startingNumberOfUnits = currentPriceRanges[i].getStartingNumberOfUnits();
      out.write("\r\n    priceRangeList.addRange(");
      // A null start becomes 1, the first range. Double.toString prints a whole value such as 10
      // as "10.0", which the script reads as the number 10.
      out.print(startingNumberOfUnits != null ? startingNumberOfUnits.toString() : "1");
      out.write(", rangePrices);\r\n");
      }
      out.write("\r\n\r\n/////////////////////////////////////////////////////////////////////////////////////////\r\n// Create a priceRangeList for each of our data object\r\n/////////////////////////////////////////////////////////////////////////////////////////\r\n\r\n");
      // Each bean, including bean 0, gets its own RangeList under data[i] with the same sentinel,
      // increment and attached methods. Only the summary blocks for beans 1 onward use these
      // lists.
      for (int i=0;i<pricingDataBeanList.getLength();i++) {
        PricingDataBean aBeanCurrentPricingDataBean = pricingDataBeanList.getPricingDataBean(i);
        RangePricing[] aBeanCurrentPriceRanges = aBeanCurrentPricingDataBean.getPriceRanges();
      out.write("\r\n\t\tdata[");
      out.print(i);
      out.write("].priceRangeList = new RangeList(\"priceRangeList\",new Range(\"");
      out.print(UIUtil.toJavaScript(catalogNls.get("andUpValue")));
      out.write("\"),1);\r\n      data[");
      out.print(i);
      out.write("].priceRangeList.outputRangesToDynamicList = outputRangesToDynamicList;\r\n      data[");
      out.print(i);
      out.write("].priceRangeList.outputSummaryToDynamicList = outputSummaryToDynamicList;\r\n      data[");
      out.print(i);
      out.write("].priceRangeList.changeRangeCurrencyPrice = changeRangeCurrencyPrice;\r\n      data[");
      out.print(i);
      out.write("].priceRangeList.showCurrencyPrice = showCurrencyPrice;\r\n      data[");
      out.print(i);
      out.write("].priceRangeList.showCurrencyPrices = showCurrencyPrices;\r\n      data[");
      out.print(i);
      out.write("].priceRangeList.initializeDynamicList = initializeDynamicList;\r\n      data[");
      out.print(i);
      out.write("].priceRangeList.initializeDynamicListForSummary = initializeDynamicListForSummary;\r\n      data[");
      out.print(i);
      out.write("].priceRangeList.maxFormattedCurrencyLength= maxFormattedCurrencyLength;\r\n");
      // Same per-range emission as for bean 0, but keyed through this bean's own currency list
      // data[i].storeCurrencies, so a bean whose currencies differ from bean 0 still gets matching
      // keys.
      for (int j=0;j<aBeanCurrentPriceRanges.length;j++) {
      out.write("\r\n         var rangePrices = new Object();\r\n");
      for (int k=0;k<aBeanCurrentPricingDataBean.getStoreCurrencies().length;k++)
      {
        BigDecimal currencyPrice = aBeanCurrentPriceRanges[j].getCurrencyPrice(aBeanCurrentPricingDataBean.getStoreCurrencies()[k]);
      out.write("\r\n            rangePrices[data[");
      out.print(i);
      out.write("].storeCurrencies[");
      out.print(String.valueOf(k));
      out.write("]]=");
      out.print(currencyPrice != null ? currencyPrice.toString() : "''");
      out.write(";\r\n");
       }
      Double startingNumberOfUnits = aBeanCurrentPriceRanges[j].getStartingNumberOfUnits();
      out.write("\r\n    data[");
      out.print(i);
      out.write("].priceRangeList.addRange(");
      out.print(startingNumberOfUnits != null ? startingNumberOfUnits.toString() : "1");
      out.write(", rangePrices);\r\n");
      }
      out.write("\r\n");
      }
      // visibleList shows or hides the currency select. After the script block, the document
      // starts, with a stylesheet chosen for the request locale.
      out.write("\r\n\r\nfunction visibleList(s)\r\n{\r\n\tcurrencySelect.style.visibility = s\r\n}\r\n\r\n</SCRIPT>\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n\r\n<HTML>\r\n\r\n<LINK rel=stylesheet href=\"");
      out.print( UIUtil.getCSSFile(commandContext.getLocale()) );
      out.write("\" type=\"text/css\">\r\n\r\n<TITLE>\r\n");
      // The product name is HTML-escaped because it is placed directly inside the TITLE element.
      out.print(UIUtil.toHTML(currentPricingDataBean.getProductName()));
      // The BODY handlers run the field validation. When focus leaves an element, its validation
      // expression is stored. When focus returns to the body, that expression is evaluated, and
      // the currency select stays disabled while it fails. errorReported stops this cycle from
      // starting again while an alert from a failed check is open.
      out.write(";\r\n</TITLE>\r\n\r\n<BODY NAME=\"pricingBody\" ONLOAD=\"parent.setContentFrameLoaded(true);\" CLASS=\"content\"\r\n ONBEFOREDEACTIVATE=\"if (!isSummary && errorReported==false) registerInputForValidation(document.activeElement.validation);\"\r\n ONACTIVATE=\"if (!isSummary && errorReported==false) { validateRegisteredInput(); currencySelect.disabled=validationFailed;}\">\r\n\r\n\r\n\r\n");
      // Beans from index 1 onward each get a read-only summary block. The heading shows only in
      // the hosted model; otherwise the block's DIV is written hidden. Each block draws into the
      // same table id, from that bean's data[i].priceRangeList.
      for (int i=1;i<pricingDataBeanList.getLength();i++){
      out.write("\r\n<SCRIPT>\r\nif(isHostedModel) {\r\n   document.writeln('<DIV ID=\"ManufacturerSummarySectionDiv\" >');\r\n   document.writeln('<H1>');\r\n   document.writeln('");
      out.print(UIUtil.toJavaScript(catalogNls.get("PCDpricingSummaryTitle")));
      out.write("<BR>');\r\n   document.writeln('");
      out.print(UIUtil.toJavaScript(pricingDataBeanList.getPricingDataBean(i).getProductName()));
      out.write("<BR>');\r\n   document.writeln('");
      out.print(UIUtil.toJavaScript(pricingDataBeanList.getPricingDataBean(i).getProductSKU()));
      out.write("<BR>');\r\n   document.writeln('</H1>')\r\n   }\r\nelse document.writeln('<DIV ID=\"ManufacturerSummarySectionDiv\" STYLE=\"display=none\" >');\r\n</SCRIPT>\r\n<TABLE ID=\"layoutTableForPCDSummary\">\r\n\r\n  <TR>\r\n    <TD ALIGN=\"LEFT\" VALIGN=\"TOP\">\r\n      <SCRIPT>\r\n        // initialize and populate dynamic list\r\n          data[");
      out.print(i);
      out.write("].priceRangeList.initializeDynamicListForSummary('IBMDynamicListTable');\r\n          data[");
      out.print(i);
      out.write("].priceRangeList.outputSummaryToDynamicList('IBMDynamicListTable', data[");
      out.print(i);
      out.write("].preferredCurrency);\r\n      </SCRIPT>\r\n    </TD>\r\n    <TD ALIGN=\"LEFT\" VALIGN=\"TOP\">\r\n    </TD>\r\n  </TR>\r\n\r\n</TABLE>\r\n</DIV>\r\n");
      }
      // The heading uses the summary or editing title, followed by the product name and SKU of
      // bean 0. All of them are escaped for single-quoted JavaScript strings.
      out.write("\r\n\r\n\r\n\r\n\r\n<H1>\r\n<SCRIPT>\r\nif(isSummary) document.writeln('");
      out.print(UIUtil.toJavaScript(catalogNls.get("pricingSummaryTitle")));
      out.write("<BR>');\r\nelse document.writeln('");
      out.print(UIUtil.toJavaScript(catalogNls.get("pricingTitle")));
      out.write("<BR>');\r\ndocument.writeln('");
      out.print(UIUtil.toJavaScript(currentPricingDataBean.getProductName()));
      out.write("<BR>');\r\ndocument.writeln('");
      out.print(UIUtil.toJavaScript(currentPricingDataBean.getProductSKU()));
      // In summary mode the currency chooser is written inside a hidden DIV. In edit mode it is
      // labelled.
      out.write("<BR>');\r\n</SCRIPT>\r\n</H1>\r\n<P>\r\n\r\n<SCRIPT>\r\nif(isSummary) document.writeln('<DIV ID=\"currencySelectDiv\" STYLE=\"display=none\">');\r\nelse document.writeln('");
      out.print(UIUtil.toJavaScript(catalogNls.get("currencyTitle")));
      // The preferred currency is always the first option and is labelled as preferred. Because it
      // is first, currencySelect.value starts as the preferred currency, and the initial table
      // render uses that. The loop then adds the other store currencies and skips the preferred
      // one so it is not listed twice.
      out.write("<BR><DIV ID=\"currencySelectDiv\">');\r\n</SCRIPT>\r\n<SELECT NAME=\"currencySelect\" ONCHANGE=\"priceRangeList.showCurrencyPrices('myDynamicListTable',currencySelect.value);resizeCurrencyInputElements();\">\r\n\r\n<SCRIPT>\r\n\r\ndocument.writeln('<OPTION VALUE=\"' + preferredCurrency + '\"> ' + preferredCurrency + ' -- ");
      out.print(UIUtil.toJavaScript((String)catalogNls.get("preferredTitle")));
      out.write("</OPTION>');\r\n\r\nfor(var i=0;i<storeCurrencies.length;i++) {\r\n  if (storeCurrencies[i]!=preferredCurrency) {\r\n    document.writeln('<OPTION VALUE=\"' + storeCurrencies[i] + '\"> ' + storeCurrencies[i] + '</OPTION>');\r\n  }\r\n}\r\n</SCRIPT>\r\n\r\n</SELECT>\r\n<BR>\r\n</DIV>\r\n\r\n<SPAN ID=\"inputSpan\" STYLE=\"display=none\">\r\n      <BR>\r\n      <P>\r\n      ");
      // The range-start entry area stays hidden until addRangeButton or modifyRangeButton shows
      // it.
      out.print(UIUtil.toHTML((String)catalogNls.get("rangeInputTitle")));
      // The input's visible size and its maxlength both come from rangeInputSize, which matches
      // the length limit checked in generalRangeInputValidationPassed.
      out.write("\r\n      <BR>\r\n      <SCRIPT>\r\n      \tdocument.writeln('<INPUT TYPE=\"INPUT\" NAME=rangeInput SIZE=' + rangeInputSize + ' MAXLENGTH=' + rangeInputSize + '></INPUT>');\r\n      </SCRIPT>\r\n      &nbsp;\r\n      <BUTTON type=\"BUTTON\"  value=\"Ok\" name=\"okButton\" ID=\"content\" STYLE=\"border-width:1 1 1 1;text-align:center;\" onClick=\"okButton();\">");
      out.print(UIUtil.toHTML((String)catalogNls.get("ok")));
      // Separate Cancel buttons for add and modify call the same cancelButton handler. Only one of
      // them is shown at a time, according to the input mode.
      out.write("</BUTTON>\r\n</SPAN>\r\n\r\n<SPAN ID=\"addCancelButtonSpan\" STYLE=\"display=none\">\r\n      <BUTTON type=\"BUTTON\"  value=\"Cancel\" name=\"cancelAddButton\" ID=\"content\" STYLE=\"border-width:1 1 1 1;text-align:center;\" onClick=\"cancelButton();\">");
      out.print(UIUtil.toHTML((String)catalogNls.get("cancelAdd")));
      out.write("</BUTTON>\r\n</SPAN>\r\n\r\n<SPAN ID=\"modifyCancelButtonSpan\" STYLE=\"display=none\">\r\n      <BUTTON type=\"BUTTON\"  value=\"Cancel\" name=\"cancelModifyButton\" ID=\"content\" STYLE=\"border-width:1 1 1 1;text-align:center;\" onClick=\"cancelButton();\">");
      out.print(UIUtil.toHTML((String)catalogNls.get("cancelModify")));
      // The layout script draws either the summary table or the editable table from
      // priceRangeList, using the initially selected currency. The action buttons are hidden in
      // summary mode. Each button acts only while its className is 'enabled', and that class is
      // managed by the enable functions.
      out.write("</BUTTON>\r\n</SPAN>\r\n\r\n<BR>\r\n<P>\r\n\r\n<TABLE ID=\"layoutTable\">\r\n\r\n  <TR>\r\n    <TD ALIGN=\"LEFT\" VALIGN=\"TOP\">\r\n      <SCRIPT>\r\n        // initialize and populate dynamic list\r\n        if(isSummary) {\r\n          priceRangeList.initializeDynamicListForSummary('myDynamicListTable');\r\n          priceRangeList.outputSummaryToDynamicList('myDynamicListTable', currencySelect.value);\r\n        }\r\n        else {\r\n          priceRangeList.initializeDynamicList('myDynamicListTable');\r\n          priceRangeList.outputRangesToDynamicList('myDynamicListTable', currencySelect.value);\r\n        }\r\n      </SCRIPT>\r\n    </TD>\r\n    <TD ALIGN=\"LEFT\" VALIGN=\"TOP\">\r\n    <SCRIPT>\r\n     if(isSummary) document.writeln('<DIV ID=\"listActionsDiv\" STYLE=\"display=none\">');\r\n     else document.writeln('<DIV ID=\"listActionsDiv\">');\r\n    </SCRIPT>\r\n\r\n      <TABLE CELLPADDING=0 CELLSPACING=0 BORDER=0>\r\n        <TR>\r\n          <TD BGCOLOR=\"#1B436F\">\r\n            <BUTTON type=\"BUTTON\"  value=\"Add\" name=\"addButton\" CLASS=\"enabled\" onClick=\"if(this.className=='enabled') addRangeButton();\">");
      out.print(UIUtil.toHTML((String)catalogNls.get("addPriceRange")));
      out.write("</BUTTON>\r\n          </TD>\t\t\r\n          <TD height=\"100%\">\r\n            <img src=\"/wcs/images/tools/list/but_curve2.gif\" name = \"addButtonImage\" width=\"9\" height=\"100%\">\r\n          </TD>\r\n        </TR>\r\n\r\n        <TR>\r\n          <TD BGCOLOR=\"#1B436F\">\r\n            <BUTTON type=\"BUTTON\"  value=\"Modify Range\" name=\"modifyButton\" CLASS=\"enabled\" onClick=\"if(this.className=='enabled') modifyRangeButton();\">");
      out.print(UIUtil.toHTML((String)catalogNls.get("modifyPriceRange")));
      out.write("</BUTTON>\r\n          </TD>\t\t\r\n          <TD height=\"100%\">\r\n            <img src=\"/wcs/images/tools/list/but_curve2.gif\" name = \"modifyButtonImage\" width=\"9\" height=\"100%\">\r\n          </TD>\r\n        </TR>\r\n\r\n        <TR>\r\n          <TD BGCOLOR=\"#1B436F\">\r\n            <BUTTON type=\"BUTTON\"  value=\"Delete Range(s)\" name=\"deleteButton\" CLASS=\"enabled\" STYLE=\"width:auto\" onClick=\"if(this.className=='enabled') deleteRangeButton();\">");
      out.print(UIUtil.toHTML((String)catalogNls.get("deletePriceRange")));
      // The closing script sizes all three action buttons to the widest one's rendered width. It
      // calls enableNone first, because no range is checked when the page loads.
      out.write("</BUTTON>\r\n          </TD>\t\t\r\n          <TD height=\"100%\">\r\n            <img src=\"/wcs/images/tools/list/but_curve2.gif\" name = \"deleteButtonImage\" width=\"9\" height=\"100%\">\r\n          </TD>\r\n        </TR>\r\n\r\n      </TABLE>\r\n      </DIV>\r\n    </TD>\r\n  </TR>\r\n\r\n</TABLE>\r\n\r\n<SCRIPT>\r\n  var maxLength=addButton.clientWidth;\r\n  if (modifyButton.clientWidth > maxLength) { maxLength=modifyButton.clientWidth; }\r\n  if (deleteButton.clientWidth > maxLength) { maxLength=deleteButton.clientWidth; }\r\n  enableNone();\r\n  addButton.style.pixelWidth = maxLength;\r\n  modifyButton.style.pixelWidth = maxLength;\r\n  deleteButton.style.pixelWidth = maxLength;\r\n</SCRIPT>\r\n\r\n</BODY>\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // On any failure, output still in the buffer is discarded, so the error handling does not
      // append to a half-written page. Output already flushed by autoflush cannot be taken back.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and failure alike, releasing every Tag left on the stack before the page
      // context is returned.
      while (!_jspx_push.empty()) {
        ((Tag)_jspx_push.pop()).release();
      }
      // The factory is null when the failure happened before getDefaultFactory returned, and
      // nothing needs releasing then.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
