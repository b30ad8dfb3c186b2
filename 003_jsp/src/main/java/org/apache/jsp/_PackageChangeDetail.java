/*
 * Renders an HTML panel for editing the shipping details of one package on a manifest. The service
 * method reads locale, language and store from the request's CommandContext, then activates a
 * package-detail list bean for the manifestId parameter and a ship-mode list bean. The first
 * package found fills the form fields. The page also writes client script that validates the form,
 * preloads the lists and hands edited values to the parent frame through parent.put. Both beans
 * are request attributes, so a component earlier in the same request can supply them ready-made.
 * toNumberLiteral guards the numeric values that are printed straight into that script.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.fulfillment.beans.ShipModeDataBean;
import com.ibm.commerce.fulfillment.beans.ShipModeListDataBean;
import com.ibm.commerce.inventory.beans.PackageShipDetailDataBean;
import com.ibm.commerce.inventory.beans.PackageShipDetailListDataBean;
import com.ibm.commerce.price.utils.CurrencyManager;
import com.ibm.commerce.price.utils.QuantityManager;
import com.ibm.commerce.server.WcsApp;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspException;

/**
 * Servlet page whose whole output comes from _jspService. The only state kept across requests is
 * the static _jspx_inited flag.
 */
public class _PackageChangeDetail extends HttpJspBase
{

    static final String fHeader = "";
    /**
     * Records whether _jspx_init has run. It is static, so all instances share it. The static
     * block at the end starts it at false, and _jspService sets it to true once.
     */
    private static boolean _jspx_inited;

    public _PackageChangeDetail()
    {
    }

    /**
     * Empty initialisation hook. _jspService calls it at most once, before the first response is
     * written.
     */
    public final void _jspx_init()
        throws JspException
    {
    }

    /**
     * Builds the panel in one pass. It sets up the page context, fetches or creates the two
     * request-scoped beans, and reads the first package's fields into local strings, escaping and
     * trimming them. It then gathers currencies, weight units and ship modes, and writes the
     * script, form and select lists. Any Throwable is routed to the page context's exception
     * handling, and the page context is always released in the finally block.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        Object page = null;
        Object config = null;
        JspWriter out = null;
        _PackageChangeDetail thisPage = this;
        Object initSession = null;
        Stack jspxTagStack = new Stack();
        try
        {
            // Double-checked test: the unsynchronised read keeps later requests from locking. The
            // second check inside the lock stops two concurrent first requests from both running
            // _jspx_init.
            if (!_jspx_inited)
            {
                synchronized (this)
                {
                    if (!_jspx_inited)
                    {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=ISO-8859-1");
            // No session is joined (false), output is buffered in 8192 bytes, and the buffer
            // autoflushes when full.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            javax.servlet.ServletContext application = pageContext.getServletContext();
            javax.servlet.ServletConfig config1 = pageContext.getServletConfig();
            out = pageContext.getOut();

            out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n\t\t\t\r\n<!--  ES 10/15/01\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");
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
            out.write("\r\n");
            out.write("\r\n\r\n");
            out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n");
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
            // request-scoped bean, created on first use
            ShipModeListDataBean shipmodeList = null;
            boolean _jspx_th_jsp_useBean_5_created = false;
            // Looks up "shipmodeList" in request scope (scope 2). If it is absent, the bean is
            // created with Beans.instantiate and stored back. Locking on the request keeps
            // check-then-create atomic for this request.
            synchronized (request)
            {
                shipmodeList = (com.ibm.commerce.fulfillment.beans.ShipModeListDataBean)pageContext.getAttribute("shipmodeList", 2);
                if (shipmodeList == null)
                {
                    _jspx_th_jsp_useBean_5_created = true;
                    try
                    {
                        shipmodeList = (com.ibm.commerce.fulfillment.beans.ShipModeListDataBean)Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.fulfillment.beans.ShipModeListDataBean");
                    }
                    catch (ClassNotFoundException exc)
                    {
                        // A missing bean class becomes an InstantiationException. Like any other
                        // creation failure, it leaves the try block and reaches the Throwable
                        // handler at the bottom.
                        throw new InstantiationException(exc.getMessage());
                    }
                    catch (Exception exc)
                    {
                        throw new ServletException((new StringBuilder()).append(" Cannot create bean of class ").append("com.ibm.commerce.fulfillment.beans.ShipModeListDataBean").toString(), exc);
                    }
                    pageContext.setAttribute("shipmodeList", shipmodeList, 2);
                }
            }
            // The created flag only decides whether one extra newline is written. A bean supplied
            // earlier in the request is used as is.
            if (_jspx_th_jsp_useBean_5_created)
                out.write("\r\n");
            out.write("\r\n\r\n");
            PackageShipDetailListDataBean detailList = null;
            boolean _jspx_th_jsp_useBean_6_created = false;
            synchronized (request)
            {
                // The package list is stored under the attribute name "detailChange", not under
                // its variable name. Any component that pre-populates it must use that key.
                detailList = (com.ibm.commerce.inventory.beans.PackageShipDetailListDataBean)pageContext.getAttribute("detailChange", 2);
                if (detailList == null)
                {
                    _jspx_th_jsp_useBean_6_created = true;
                    try
                    {
                        detailList = (com.ibm.commerce.inventory.beans.PackageShipDetailListDataBean)Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.inventory.beans.PackageShipDetailListDataBean");
                    }
                    catch (ClassNotFoundException exc)
                    {
                        throw new InstantiationException(exc.getMessage());
                    }
                    catch (Exception exc)
                    {
                        throw new ServletException((new StringBuilder()).append(" Cannot create bean of class ").append("com.ibm.commerce.inventory.beans.PackageShipDetailListDataBean").toString(), exc);
                    }
                    pageContext.setAttribute("detailChange", detailList, 2);
                }
            }
            if (_jspx_th_jsp_useBean_6_created)
                out.write("\r\n");
            out.write("\r\n\r\n");
            response.setContentType("text/html;charset=UTF-8");
            // The CommandContext request attribute is required. If it is absent, the getLocale
            // call throws, and the outer handler passes the error to handlePageException.
            CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
            Locale jLocale = cmdContext.getLocale();
            // Localised label and message table. Every rbTable.get key below must exist in it, or
            // that spot prints null.
            Hashtable rbTable = (Hashtable)ResourceDirectory.lookup("inventory.FulfillmentNLS", jLocale);
            Integer jLanguageId = cmdContext.getLanguageId();
            String jLanguageIdStr = jLanguageId.toString();
            Integer jStoreId = cmdContext.getStoreId();
            String jStoreIdStr = jStoreId.toString();
            String jFulfillmentCenterId = UIUtil.getFulfillmentCenterId(request);
            // These three request parameters may be null. They are only echoed into the client
            // script, where a null prints as the text null.
            String jManifestId = request.getParameter("manifestId");
            String jOrderNum = request.getParameter("orderNumber");
            String jReleaseNum = request.getParameter("releaseNumber");
            String jManifestStatus = null;
            int jPacMan = 0;
            {
                // The bean's criteria (fulfillment center, store, manifest) must be set before
                // DataBeanManager.activate, which fills the bean from them.
                detailList.setFfmCenterId(jFulfillmentCenterId);
                detailList.setStoreentId(jStoreIdStr);
                detailList.setManifestId(jManifestId);
                DataBeanManager.activate(detailList, request);
                // The list may be null or empty. In both cases i stays 0, and the form is built
                // from a blank PackageShipDetailDataBean.
                PackageShipDetailDataBean shipdetail[] = detailList.getPackageShipDetailList();
                int i = 0;
                if (shipdetail != null)
                    i = shipdetail.length;
                // the form is filled from the first package of the manifest, and left empty when
                // it has none
                PackageShipDetailDataBean curDetail = i > 0 ? shipdetail[0] : new PackageShipDetailDataBean();
                String jDateShip = curDetail.getDateShipped();
                String jDateTime = null;
                String Year1 = null;
                String Day1 = null;
                String Month1 = null;
                // With no ship date, Year1, Month1 and Day1 stay null, and the date inputs are
                // printed empty.
                if (jDateShip == null)
                {
                    jDateShip = "";
                } else
                {
                    // Timestamp.valueOf needs the JDBC form yyyy-[m]m-[d]d hh:mm:ss[.f...] after
                    // trimming. Any other text throws IllegalArgumentException, which ends the
                    // page through the outer handler.
                    Timestamp ts = java.sql.Timestamp.valueOf(jDateShip.trim());
                    Year1 = TimestampHelper.getYearFromTimestamp(ts);
                    Day1 = TimestampHelper.getDayFromTimestamp(ts);
                    Month1 = TimestampHelper.getMonthFromTimestamp(ts);
                }
                // The ID is HTML-escaped before it goes inside a VALUE="..." attribute below, then
                // null is mapped to empty. Tracking and pickup IDs follow the same pattern.
                String jPackageId = UIUtil.toHTML(curDetail.getPackageId());
                if (jPackageId == null)
                    jPackageId = "";
                else
                    jPackageId = jPackageId.trim();
                // The stored ship mode ID becomes jShipmodeId, which the setFFC script uses to
                // preselect the matching option on load.
                String jProviderId = curDetail.getShipModeId();
                if (jProviderId == null)
                    jProviderId = "";
                else
                    jProviderId = jProviderId.trim();
                String jCurrency = curDetail.getSetCcurr();
                if (jCurrency == null)
                    jCurrency = "";
                else
                    jCurrency = jCurrency.trim();
                // The cost is printed as a bare script number (var nCost = ...), so only text that
                // BigDecimal accepts passes. For example "12.50" is kept, while "12,50" or an
                // empty string becomes "0".
                String jCost = curDetail.getShippingCosts();
                if (jCost == null)
                    jCost = "0";
                else
                    jCost = toNumberLiteral(jCost.trim(), "0");
                String jTrackingId = UIUtil.toHTML(curDetail.getTrackingId());
                if (jTrackingId == null)
                    jTrackingId = "";
                else
                    jTrackingId = jTrackingId.trim();
                String jPickupRecId = UIUtil.toHTML(curDetail.getPickUpRecordId());
                if (jPickupRecId == null)
                    jPickupRecId = "";
                else
                    jPickupRecId = jPickupRecId.trim();
                // Weight gets the same literal check as cost. A resulting 0 makes setNumbers leave
                // the weight input blank.
                String jWeight = curDetail.getWeight();
                if (jWeight == null)
                    jWeight = "0";
                else
                    jWeight = toNumberLiteral(jWeight.trim(), "0");
                String jUnit = curDetail.getWeightMeasure();
                if (jUnit == null)
                    jUnit = "";
                else
                    jUnit = jUnit.trim();
                // The store bean looked up by ID drives both the supported currency list and the
                // store-specific unit descriptions below.
                StoreAccessBean sABean = WcsApp.storeRegistry.find(jStoreId);
                CurrencyManager cMngr = CurrencyManager.getInstance();
                String storeCurrArray[] = cMngr.getSupportedCurrencies(sABean);
                QuantityManager qUnit = QuantityManager.getInstance();
                String baseUnit = "LBR";
                // weight units that can be converted from pounds
                List storeUnitList = qUnit.getConvertableUnits(baseUnit);
                // A null unit list leaves listSize at 0, so the Units select is written with no
                // options.
                int listSize = 0;
                if (storeUnitList != null)
                    listSize = storeUnitList.size();
                // Parallel vectors: index j holds a unit qualifier in unitValues and its
                // description in unitDesc. The option loop further down reads them pairwise.
                Vector unitValues = new Vector();
                Vector unitDesc = new Vector();
                String storeUnitDescArray[] = null;
                String unitDisplayable = null;
                for (int j = 0; j < listSize; j++)
                {
                    String unitQualifier = (String)storeUnitList.get(j);
                    String unitDescritpion = qUnit.getDescription(sABean, unitQualifier, jLanguageId);
                    unitValues.addElement(unitQualifier);
                    unitDesc.addElement(unitDescritpion);
                }

                int shipModeCount = 0;
                // Language and store must be set before activate, which loads the ship modes for
                // that store, with text in that language.
                shipmodeList.setLanguageId(jLanguageIdStr);
                shipmodeList.setStoreentId(jStoreIdStr);
                DataBeanManager.activate(shipmodeList, request);
                ShipModeDataBean shipmode[] = shipmodeList.getShipModeList();
                if (shipmode != null)
                    shipModeCount = shipmode.length;
                // Parallel vectors of ship mode IDs and carrier names, indexed alike. They feed
                // both the setFFC array and the shipmodeId options.
                Vector shipModeVect = new Vector();
                Vector descVect = new Vector();
                ShipModeDataBean curShipModeBean = null;
                String curShipModeId = null;
                String curShipModeDesc = null;
                for (int j = 0; j < shipModeCount; j++)
                {
                    curShipModeBean = shipmode[j];
                    curShipModeId = curShipModeBean.getShipModeId();
                    curShipModeDesc = curShipModeBean.getCarrier();
                    shipModeVect.addElement(curShipModeId);
                    descVect.addElement(curShipModeDesc);
                }

                // Preselection on the client compares against the stored ship mode ID, trimmed, or
                // empty if there was none.
                String jShipmodeId = jProviderId;
                out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n<LINK rel=\"stylesheet\" href=\"");
                out.print(UIUtil.getCSSFile(jLocale));
                // savePanelData trims every field. It converts weight and cost from the user's
                // locale format, using the language ID, and builds the ship date as year-month-day
                // plus a midnight time. All values go into the parent model, together with a fixed
                // status and an update flag of "0". weight is only assigned when the weight field
                // is non-empty.
                out.write("\" type=\"text/css\">\r\n\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/NumberFormat.js\"></SCRIPT>\r\n\r\n\r\n<SCRIPT>\r\n\r\nfunction savePanelData()\r\n{\r\n\r\n\tvar packageId = trim(document.PackageDetail.PDPACKAGEID.value);\r\n\tvar trackingId = trim(document.PackageDetail.PDTRACKINGID.value);\r\n\tvar pickupId = trim(document.PackageDetail.PDPICKUPID.value);\r\n\tvar provider = trim(document.PackageDetail.shipmodeId.value);\r\n\tvar weightM = trim(document.PackageDetail.PDPACKAGEWEIGHT.value);\r\n\tif (weightM != '') {\r\n\t\tvar weight = parent.strToNumber(weightM, \"");
                out.print(jLanguageIdStr);
                out.write("\");\r\n\t}\r\n\r\n\tvar weightUnit = trim(document.PackageDetail.Units.value);\r\n\tvar costM = trim(document.PackageDetail.PDSHIPPINGCOSTS.value);\r\n\tvar currency = trim(document.PackageDetail.Currency.value);\r\n\r\n\tvar cost = parent.currencyToNumber(costM, currency, \"");
                out.print(jLanguageIdStr);
                out.write("\")\r\n\r\n\tvar manifestId = '");
                // Request values are placed inside single-quoted script literals, so they pass
                // through UIUtil.toJavaScript first.
                out.print(jManifestId == null ? null : UIUtil.toJavaScript(jManifestId));
                out.write("';\r\n\tvar shipDate = trim(document.PackageDetail.YEAR1.value) + '-' + trim(document.PackageDetail.MONTH1.value) + '-' + trim(document.PackageDetail.DAY1.value) + ' 00:00:00.000'; \r\n\tvar orderNum = '");
                out.print(jOrderNum == null ? null : UIUtil.toJavaScript(jOrderNum));
                out.write("';\r\n\tvar releaseNum = '");
                out.print(jReleaseNum == null ? null : UIUtil.toJavaScript(jReleaseNum));
                out.write("';\r\n\tvar status = \"S\";\r\n\r\n\tparent.put(\"manifestId\",manifestId);\r\n\tparent.put(\"manifestStatus\",status);\r\n\tparent.put(\"packageId\",packageId);\r\n\tparent.put(\"trackingId\",trackingId);\r\n\tparent.put(\"pickupRecordId\",pickupId);\r\n\tparent.put(\"shipModeId\",provider);\r\n\tparent.put(\"weight\",weight);\r\n\tparent.put(\"weightMeasure\",weightUnit);\r\n\tparent.put(\"shippingCosts\",cost);\r\n\tparent.put(\"setCCurr\",currency);\r\n\tparent.put(\"dateShipped\",shipDate);\r\n\tparent.put(\"ordersId\",orderNum);\r\n\tparent.put(\"ordReleaseNum\",releaseNum);\r\n\tparent.put(\"updateManifestStatus\",\"0\");\r\n}\r\n\r\n\r\nfunction setupDate()\r\n{\r\n  window.yearField = document.PackageDetail.YEAR1;\r\n  window.monthField = document.PackageDetail.MONTH1;\r\n  window.dayField = document.PackageDetail.DAY1;\r\n}\r\n\r\n\r\nfunction currArray()\r\n{\r\n\tvar currArray = new Array();\r\n\t");
                // Writes one currArray[a] = "..." assignment per supported store currency. The
                // script function then hands the array to the parent under "storeCurrArray".
                for (int a = 0; a < storeCurrArray.length; a++)
                {
                    out.write("\r\n\t\tcurrArray[");
                    out.print(a);
                    out.write("] = \"");
                    out.print(storeCurrArray[a] == null ? null : UIUtil.toJavaScript(storeCurrArray[a]));
                    out.write("\";\r\n\t\t");
                }

                out.write("\r\n\r\n\r\n\tparent.put(\"storeCurrArray\", currArray);\r\n}\r\n\r\n\r\nfunction loadDiscCurr()\r\n{\r\n\tvar storeCurrs = parent.get(\"storeCurrArray\");\r\n\tvar curr = \"\";\r\n\tvar currChange = \"");
                // loadDiscCurr rebuilds the Currency options from the parent's "storeCurrArray".
                // It selects the one equal to the package's stored currency, so it relies on
                // currArray() having run first.
                out.print(UIUtil.toJavaScript(jCurrency));
                out.write("\";\r\n\tfor(var a=0; a<storeCurrs.length; a++)\r\n\t{\r\n\t  document.PackageDetail.Currency.options[a] = new Option(storeCurrs[a], storeCurrs[a], false, false);\r\n\t  curr = trim(storeCurrs[a]);\r\n\t  if (curr == currChange) {\r\n\t\tdocument.PackageDetail.Currency.value = curr ;\r\n\t  }\r\n\t}\r\n}\r\n\r\n\r\nfunction setUnit()\r\n{\r\n\tvar unitChange = '");
                out.print(UIUtil.toJavaScript(jUnit));
                out.write("';\r\n    \tdocument.PackageDetail.Units.value = unitChange ;\r\n}\r\n\r\n\r\nfunction setFFC(){\r\n\r\n    var shipmodeId = '");
                out.print(UIUtil.toJavaScript(jShipmodeId));
                out.write("';\r\n    var vecShipId = new Array();\r\n    vecShipId = ");
                // Vector.toString gives a bracketed, comma-separated list, for example ids 1 and 2
                // print as [1, 2]. The script reads this as an array literal.
                out.print(shipModeVect);
                // The script loop stops at index count - 1, so i never passes the last entry. The
                // following test sets the select only when that entry really matches.
                out.write(";\r\n    for (i=0; (i < ");
                out.print(shipModeCount);
                out.write(" - 1) && (vecShipId[i] != shipmodeId); i++){}\r\n    if (vecShipId[i] == shipmodeId) {\r\n    \tdocument.PackageDetail.shipmodeId.value = shipmodeId ;\r\n\t}\r\n}\r\n\r\n\r\nfunction setNumbers() {\r\n\tvar nWeight = ");
                // jWeight goes in unquoted, which is why it was reduced to a BigDecimal-valid
                // literal or "0" earlier.
                out.print(jWeight);
                out.write(";\r\n\r\n\tvar lang = \"");
                out.print(jLanguageIdStr);
                // The cost is always rounded to two places and formatted for the currency and
                // language, even when it is 0. Weight is only formatted when non-zero.
                out.write("\";\r\n\tif ( nWeight != 0) {\t\t\r\n\t\tnWeight = parent.numberToStr(nWeight,lang , 2); \r\n\t\tdocument.PackageDetail.PDPACKAGEWEIGHT.value = nWeight ;\r\n\t}\r\n\r\n\tvar nCost = ");
                out.print(jCost);
                out.write(";\r\n\tvar currn = \"");
                out.print(UIUtil.toJavaScript(jCurrency));
                // validatePanelData limits package, tracking and pickup IDs to 20 UTF-8 bytes, in
                // line with maxlength=20 on their inputs. It checks weight only when it is
                // non-empty, but always checks cost against the selected currency and the date
                // fields.
                out.write("\";\t\t\r\n\t\tnCost = round(nCost,2); \r\n\t\tnCost = parent.numberToCurrency(nCost, currn, lang);\r\n\t\tdocument.PackageDetail.PDSHIPPINGCOSTS.value = nCost ;\r\n\r\n}\r\n\r\n\r\nfunction validatePanelData()\r\n{\r\n\r\n\tvar packageId = trim(document.PackageDetail.PDPACKAGEID.value);\t\r\n\tvar trackingId = trim(document.PackageDetail.PDTRACKINGID.value);\r\n\tvar pickupId = trim(document.PackageDetail.PDPICKUPID.value);\r\n\r\n   if (!parent.isValidUTF8length(packageId, 20)) {\r\n    \talertDialog('");
                out.print(UIUtil.toJavaScript((String)rbTable.get("exceedMaxLength")));
                out.write("');\r\n    \tdocument.PackageDetail.PDPACKAGEID.select();\r\n    \tdocument.PackageDetail.PDPACKAGEID.focus();\t\t\r\n    \treturn false;\r\n   }\r\n\r\n   if (!parent.isValidUTF8length(trackingId, 20)) {\r\n    \talertDialog('");
                out.print(UIUtil.toJavaScript((String)rbTable.get("exceedMaxLength")));
                out.write("');\r\n    \tdocument.PackageDetail.PDTRACKINGID.select();\r\n    \tdocument.PackageDetail.PDTRACKINGID.focus();\t\t\r\n    \treturn false;\r\n   }\r\n\r\n   if (!parent.isValidUTF8length(pickupId, 20)) {\r\n    \talertDialog('");
                out.print(UIUtil.toJavaScript((String)rbTable.get("exceedMaxLength")));
                out.write("');\r\n    \tdocument.PackageDetail.PDPICKUPID.select();\r\n    \tdocument.PackageDetail.PDPICKUPID.focus();\t\t\r\n    \treturn false;\r\n   }\r\n  var weight = trim(document.PackageDetail.PDPACKAGEWEIGHT.value);\r\n  var len = weight.length;\r\n\r\n  var cost = trim(document.PackageDetail.PDSHIPPINGCOSTS.value);\r\n  var curr = trim(document.PackageDetail.Currency.value);\r\n\r\n  if (len!=0) {\r\n    if ( !parent.isValidNumber(weight, \"");
                out.print(jLanguageIdStr);
                out.write("\") )\r\n   {\r\n    alertDialog('");
                out.print(UIUtil.toJavaScript((String)rbTable.get("invalidQuantity")));
                out.write("');\r\n    document.PackageDetail.PDPACKAGEWEIGHT.select();\r\n    document.PackageDetail.PDPACKAGEWEIGHT.focus();\r\n    return false;\r\n   }\r\n  }\r\n\r\n    if ( !parent.isValidCurrency(cost, curr, \"");
                out.print(jLanguageIdStr);
                out.write("\") )\r\n\r\n  {\r\n    alertDialog('");
                out.print(UIUtil.toJavaScript((String)rbTable.get("invalidCost")));
                out.write("');\r\n    document.PackageDetail.PDSHIPPINGCOSTS.select();\r\n    document.PackageDetail.PDSHIPPINGCOSTS.focus();\r\n    return false;\r\n  }\r\n    \r\n  {\r\n    \r\n      if (!validDate(document.PackageDetail.YEAR1.value , document.PackageDetail.MONTH1.value, document.PackageDetail.DAY1.value)){\r\n        alertDialog('");
                out.print(UIUtil.toJavaScript((String)rbTable.get("invalidDate")));
                // loadPanelData runs on body load: numbers first, then the currency array before
                // loadDiscCurr, which reads it back, then unit and ship mode preselection. Finally
                // it tells the parent the content frame is loaded, if the parent offers that hook.
                out.write("');\r\n        document.PackageDetail.YEAR1.select();\r\n        document.PackageDetail.YEAR1.focus();\r\n        return false;\r\n      }\r\n    \r\n      return true;\r\n   }\r\n}\r\n\r\n\r\nfunction loadPanelData()\r\n  \r\n {\r\n  setNumbers();\r\n\r\n  currArray();\r\n  loadDiscCurr();\r\n\r\n  setUnit();\r\n\r\n  setFFC();\r\n\r\n  if (parent.setContentFrameLoaded)\r\n   {\r\n    parent.setContentFrameLoaded(true);\r\n   }\r\n }\r\n\r\nfunction cancel () {\r\n  var answer = parent.confirmDialog('");
                out.print(UIUtil.toJavaScript((String)rbTable.get("cancelAction")));
                // The hidden IFRAME hosts the calendar that the date link opens. setupDate points
                // it at the YEAR1, MONTH1 and DAY1 inputs.
                out.write("');\r\n  if (answer) top.goBack();\r\n }\r\n\r\n</SCRIPT>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" CLASS=\"content\">\r\n\r\n<IFRAME STYLE=\"display:none;position:absolute;width:198;height:230;z-index=100\" ID=\"CalFrame\" MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE FRAMEBORDER=0 SCROLLING=NO SRC=\"/webapp/wcs/tools/servlet/tools/common/Calendar.jsp\"></IFRAME>\r\n\r\n<H1>");
                out.print(UIUtil.toHTML((String)rbTable.get("PackageDetailChangePanel")));
                out.write("</H1>   \r\n\r\n\r\n<FORM NAME=\"PackageDetail\" >\r\n\r\n<TABLE>\r\n  <TR>\r\n    <TD width=\"66\"></TD>\r\n    <TD>\r\n    <TABLE>\r\n       <TBODY>\r\n\r\n\t\t<TR>\r\n\t\t\t");
                out.print(UIUtil.toHTML((String)rbTable.get("PDPackageID")));
                out.write("\r\n\t\t\t<INPUT TYPE = TEXT VALUE =\"");
                // Already HTML-escaped and trimmed when read from the bean, so it can be printed
                // as is.
                out.print(jPackageId);
                out.write("\" NAME=PDPACKAGEID SIZE=20 maxlength=20/>\r\n\t\t</TR>\r\n\r\n\t\t<TR>\r\n\t\t\t");
                out.print(UIUtil.toHTML((String)rbTable.get("PDTrackingID")));
                out.write("\r\n\t\t\t<INPUT TYPE = TEXT VALUE =\"");
                out.print(jTrackingId);
                out.write("\" NAME=PDTRACKINGID SIZE=20 maxlength=20/>\r\n\t\t</TR>\r\n\r\n\t\t<TR>\r\n\t\t\t");
                out.print(UIUtil.toHTML((String)rbTable.get("PDPickupID")));
                out.write("    \r\n\t\t\t<INPUT TYPE = TEXT VALUE =\"");
                out.print(jPickupRecId);
                out.write("\" NAME=PDPICKUPID SIZE=20 maxlength=20/>\r\n\t\t</TR>\r\n\r\n\t\t<TABLE>\r\n    \t\t\t<TR>\r\n      \t\t\t\t<TD>");
                out.print(UIUtil.toHTML((String)rbTable.get("PDShippingProvider")));
                out.write("</TD>\r\n    \t\t\t</TR>\r\n\r\n    \t\t\t<TR>\r\n\t\t\t\t<TD>\r\n        \t\t\t\t<SELECT NAME=shipmodeId ID=\"shipmodeId\" width=\"100%\">\r\n\t\t\t\t\t");
                // only the first option is marked as selected
                boolean isSelected = true;
                // One OPTION per ship mode, with value and text HTML-escaped. The server marks the
                // first one; setFFC may change the selection once the page loads.
                for (int a = 0; a < shipModeCount; a++)
                {
                    String desc5 = (String)descVect.elementAt(a);
                    String val5 = (String)shipModeVect.elementAt(a);
                    out.write("\r\n      \t\t\t\t\t<OPTION value=\"");
                    out.print(val5 == null ? null : UIUtil.toHTML(val5));
                    out.write("\" ");
                    if (isSelected == true)
                        out.write(" SELECTED ");
                    out.write(" >\r\n      \t\t\t\t\t");
                    out.print(desc5 == null ? null : UIUtil.toHTML(desc5));
                    out.write("</OPTION>");
                    isSelected = false;
                }

                out.write("</SELECT>\r\n      \t\t\t\t</TD>\r\n   \t\t    \t</TR>\r\n\t\t</TABLE>\r\n\r\n\r\n\t\t<TABLE>\r\n         \t\t<TR>\r\n           \t\t\t<TD>");
                out.print(UIUtil.toHTML((String)rbTable.get("PDPackageWeight")));
                out.write("</TD>\r\n           \t\t\t<TD>&nbsp;</TD>\r\n           \t\t\t<TD>");
                out.print(UIUtil.toHTML((String)rbTable.get("PDUnit")));
                // Weight and cost inputs start empty in the markup. setNumbers fills them on load
                // with locale-formatted values.
                out.write("</TD>\r\n           \t\t\t<TD>&nbsp;</TD>\r\n         \t\t</TR>\r\n         \t\t<TR>\r\n           \t\t\t<TD ><INPUT TYPE=TEXT VALUE=\"\" NAME=PDPACKAGEWEIGHT SIZE=10></TD>\r\n\t\t\t\t<TD></TD><TD>\r\n \r\n        \t\t\t\t<SELECT NAME=Units ID=\"Units\" width=\"100%\">\r\n\t\t\t\t\t");
                // The flag is reset so the first unit option is marked. setUnit then sets the
                // select to the package's stored unit on load.
                isSelected = true;
                for (int a = 0; a < listSize; a++)
                {
                    String desc1 = (String)unitDesc.elementAt(a);
                    String val1 = (String)unitValues.elementAt(a);
                    out.write("\r\n      \t\t\t\t\t<OPTION value=\"");
                    out.print(val1 == null ? null : UIUtil.toHTML(val1));
                    out.write("\"  ");
                    if (isSelected == true)
                        out.write(" SELECTED ");
                    out.write(" >\r\n      \t\t\t\t\t");
                    out.print(desc1 == null ? null : UIUtil.toHTML(desc1));
                    out.write("</OPTION>");
                    isSelected = false;
                }

                out.write("</SELECT>\r\n\t\t\t\t</TD>\r\n           \t\t\t<TD>&nbsp;</TD>\r\n\r\n\r\n         \t\t</TR>\r\n\r\n         \t\t<TR>\r\n           \t\t\t<TD>");
                out.print(UIUtil.toHTML((String)rbTable.get("PDShippingCosts")));
                out.write("</TD>\r\n           \t\t\t<TD>&nbsp;</TD>\r\n           \t\t\t<TD>");
                out.print(UIUtil.toHTML((String)rbTable.get("PDCurrency")));
                // The Currency select is written empty. Its options come entirely from
                // loadDiscCurr at load time.
                out.write("</TD>\r\n           \t\t\t<TD>&nbsp;</TD>\r\n         \t\t</TR>\r\n         \t\t<TR>\r\n           \t\t\t<TD ><INPUT TYPE=TEXT VALUE=\"\" NAME=PDSHIPPINGCOSTS SIZE=10></TD>\r\n           \t\t\t<TD></TD><TD ><SELECT NAME=Currency ID=\"Currency\" width=\"100%\"></SELECT></TD>\r\n           \t\t\t<TD>&nbsp;</TD>\r\n          \t\t</TR>\r\n\t\t</TABLE>\r\n\r\n\t\t<TABLE>\r\n\t\t\t<TR>\r\n\t\t\t\t<TD>");
                out.print(UIUtil.toHTML((String)rbTable.get("PDShippingDate")));
                out.write("</TD>\r\n\t\t\t</TR>\r\n\r\n\t\t\t<TABLE>\r\n         \t\t   <TR>\r\n           \t\t\t<TD>");
                out.print(UIUtil.toHTML((String)rbTable.get("year")));
                out.write("</TD>\r\n           \t\t\t<TD>&nbsp;</TD>\r\n           \t\t\t<TD>");
                out.print(UIUtil.toHTML((String)rbTable.get("month")));
                out.write("</TD>\r\n           \t\t\t<TD>&nbsp;</TD>\r\n           \t\t\t<TD>");
                out.print(UIUtil.toHTML((String)rbTable.get("day")));
                out.write("</TD>\r\n         \t\t   </TR>\r\n         \t\t   <TR>\r\n           \t\t\t<TD ><INPUT TYPE=TEXT VALUE=\"");
                // Date parts come from the parsed ship timestamp. Each prints as empty when no
                // date was stored.
                out.print(Year1 == null ? "" : Year1);
                out.write("\" NAME=YEAR1 SIZE=4 maxlength=4></TD>\r\n           \t\t\t<TD></TD><TD ><INPUT TYPE=TEXT VALUE=\"");
                out.print(Month1 == null ? "" : Month1);
                out.write("\" NAME=MONTH1 SIZE=2 maxlength=2></TD>\r\n           \t\t\t<TD></TD><TD><INPUT TYPE=TEXT VALUE=\"");
                out.print(Day1 == null ? "" : Day1);
                out.write("\" NAME=DAY1 SIZE=2 maxlength=2></TD>\r\n           \t\t\t<TD>&nbsp;</TD>\r\n           \t\t\t<TD><A HREF=\"javascript:setupDate();showCalendar(document.PackageDetail.calImg)\">\r\n             \t\t\t<IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" ALT=\"");
                out.print(rbTable.get("chooseDate"));
                out.write("\" BORDER=0 id=calImg></A></TD>   \r\n         \t\t   </TR>\r\n\t\t\t</TABLE>\r\n\t\t</TABLE>\r\n    \t</TABLE>\r\n  </TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            }
        }
        catch (Throwable t)
        {
            // On any failure, buffered output is discarded, so a half-built page is not sent. The
            // Throwable then goes to handlePageException.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null)
                pageContext.handlePageException(t);
        }
        finally
        {
            // Releases any tags left on the stack, then returns the page context to the factory.
            // Both run on success and on failure.
            for (; !jspxTagStack.empty(); ((javax.servlet.jsp.tagext.Tag)jspxTagStack.pop()).release());
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Returns value unchanged when java.math.BigDecimal can parse it, otherwise defaultValue. For
     * example "3.75" and "1E3" come back as is, while "", "3,75" or "n/a" give defaultValue. The
     * callers pass a trimmed value, since BigDecimal rejects surrounding spaces.
     */
    private static String toNumberLiteral(String value, String defaultValue)
    {
        try
        {
            new java.math.BigDecimal(value);
            return value;
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }

    /**
     * Starts the shared init flag at false when the class loads, so the first request runs
     * _jspx_init.
     */
    static 
    {
        _jspx_inited = false;
    }
}
