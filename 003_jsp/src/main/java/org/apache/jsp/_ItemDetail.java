/*
 * Renders the catalog tool's "General" details panel for one catalog entry. The entry is a SKU
 * item when the itemrfnbr parameter is present, otherwise a product. The service method loads the
 * entry's data bean and its description for the requested language, creating an empty description
 * row if none exists. It copies the entry's fields into Java strings and prints them, escaped,
 * into an HTML page. The page's script builds a Property object from those values and exchanges it
 * with the parent frame, validates the form, and shows messages the parent flagged on an earlier
 * pass.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean;
import com.ibm.commerce.catalog.objects.ItemAccessBean;
import com.ibm.commerce.catalog.objects.ProductAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.ECStringConverter;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.catalog.beans.ItemDataBean;
import com.ibm.commerce.tools.catalog.beans.ProductDataBean;
import com.ibm.commerce.tools.common.ToolsConfiguration;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;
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
 * Page servlet whose only request work is _jspService; it keeps no per-request state in fields.
 */
public class _ItemDetail extends HttpJspBase {


	public _ItemDetail( ) {
	}
	/**
	 * Static flag shared by every instance so the one-time init hook in _jspService runs once per
	 * loaded class.
	 */
	private static boolean _jspx_inited = false;
	public final void _jspx_init() throws JspException {
	}
  static final String fHeader="";

/**
 * Writes the whole response. The inner try covers data loading and all markup up to the closing
 * FORM, so a failure there is reported through ExceptionHandler and the closing BODY and HTML tags
 * are still written. The outer try sends anything thrown outside it, such as a missing command
 * context, to the page context's error handling.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse  response)
	throws IOException, ServletException {
  // Set to null first so the catch and finally blocks can tell whether the factory, page context
  // and writer were ever obtained.
  JspFactory _jspxFactory = null;
  PageContext pageContext = null;
  JspWriter out = null;
  Stack _jspx_TagStack = new Stack();
try {
        // Double-checked test: the unsynchronized read skips locking once init has run, and the
        // second read inside the lock stops two concurrent first requests from both calling
        // _jspx_init.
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
        // Arguments are an empty error-page URL, no session, an 8192-character buffer and
        // auto-flush on, so the page holds up to 8192 characters before sending any.
        pageContext = _jspxFactory.getPageContext(this, request, response,
                                                  "", false, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        out = pageContext.getOut();
        out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<HTML>\r\n<HEAD>\r\n\r\n");
        out.write("\r\n");
        out.write("  \r\n");
        out.write("\r\n");
        out.write(" \r\n\r\n");
        out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
        out.write("\r\n");
        out.write("\r\n");
        
  // Sets the content type again, this time with UTF-8, after the header markup above has gone into
  // the buffer.
  response.setContentType("text/html;charset=UTF-8");

        out.write("\r\n\r\n");

  response.setHeader("Pragma","No-cache");

        out.write("\r\n");

  response.setDateHeader("Expires",0);

        out.write("\r\n");

  response.setHeader("Cache-Control","no-cache");

        out.write("\r\n\r\n");
        out.write("\r\n");

  //get the command context
  CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
  // Runs outside the inner try, so a request without a CommandContext attribute fails here and
  // goes to the outer Throwable handler, not to ExceptionHandler.
  Locale locale = cmdContext.getLocale();
  // Localized text table for this locale; every label, yes/no word and alert message below is read
  // from it by key.
  Hashtable nlsExceptions = (Hashtable) ResourceDirectory.lookup("catalog.ItemNLS", locale);

        out.write("\r\n\r\n\r\n");

    try
    {
        // langId is later passed to new Integer when a description must be created, so a missing
        // or non-numeric value throws and is reported by the catch at the end of this try.
        String langId = request.getParameter("langId");
        String itemReferenceNumber = request.getParameter("itemrfnbr");
        String productReferenceNumber = request.getParameter("productrfnbr");

        ItemDataBean 	item = null;
        ProductDataBean	product = null;

        // The presence of itemrfnbr alone picks the entry type: with it an ItemDataBean is
        // activated, without it a ProductDataBean is activated with whatever productrfnbr holds,
        // even null.
        if(itemReferenceNumber != null)
        {
			item = new ItemDataBean();
			item.setItemRefNum(itemReferenceNumber);
			// DataBeanManager.activate fills the bean for this request; every getter used below
			// reads from the activated bean.
			DataBeanManager.activate(item, request);
		}
		else
		{
			product = new ProductDataBean();
			product.setProductRefNum(productReferenceNumber);
			DataBeanManager.activate(product, request);
		}

        Object pageNumber = null;

        CatalogEntryDescriptionAccessBean description = new CatalogEntryDescriptionAccessBean();
        String attachFileName = null;

        String itemMemberId = null;
        // Defaults shown when no timestamp is found: lastUpdated keeps the localized
        // "notAvailable" text and the auction status stays "no".
        String lastUpdated = nlsExceptions.get("notAvailable").toString();
        String strItemOnAuction = (String) nlsExceptions.get("no");

        Object onAuction = null;

        String strItemSKU = null;
        Object itemRefNum = null;

        String strItemName = "";
        Object refnum = null;

        String strItemPublished = "";
        Object itemPublished = null;

        String strItemBuyable = "";
        Object itemBuyable = null;

        String strItemStartYear = "";
        Object itemStartYear = null;

        String strItemStartMonth = "";
        Object itemStartMonth = null;

        String strItemStartDay = "";
        Object itemStartDay = null;

        String strItemEndYear = "";
        Object itemEndYear = null;

        String strItemEndMonth = "";
        String strItemEndDay = "";

		String strTemp = null;
        // The two branches below fill the same display variables, one from the item bean and one
        // from the product bean. When neither reference number is given, neither branch runs and
        // the defaults above reach the page.
        if(itemReferenceNumber != null)
        {
			description = item.getDescription(langId);
			// Casting the data bean to ItemAccessBean is what exposes the member id, last update,
			// auction, part number and buyable values; the cast relies on the data bean being of
			// that type.
			itemMemberId = ((ItemAccessBean)item).getMemberId();

			// When no description exists in the requested language, a row keyed by the item number
			// and language id is created with empty name and descriptions. commitCopyHelper then
			// stores it, so the panel always has a description to read.
			if(description == null )
			{
				description = new CatalogEntryDescriptionAccessBean(new Long(itemReferenceNumber), new Integer(langId));
				description.setName("");
				description.setShortDescription("");
				description.setLongDescription("");
				description.commitCopyHelper();
			}

			strTemp = ((ItemAccessBean)item).getLastUpdate();
			// The raw timestamp is escaped before parsing; a null value becomes "", which fails
			// the test below and leaves lastUpdated at its "notAvailable" default.
			strTemp = (strTemp != null) ? UIUtil.toJavaScript(strTemp) : "";
			if((strTemp != null) && (!strTemp.equals("")))
			{
				// Converts the timestamp string to a Timestamp and formats it as a locale-specific
				// date and time for display in the last-updated row.
				lastUpdated = TimestampHelper.getDateTimeFromTimestamp(ECStringConverter.StringToTimestamp(strTemp), locale);
			}

			// An on-auction value of "1" switches the status to the localized "yes". That status
			// later drives the page's checkAuction script and the auction row.
			if(((ItemAccessBean)item).getOnAuction().equals("1"))
			{
				strItemOnAuction = (String) nlsExceptions.get("yes");
			}

			strTemp = description.getName();
			// The name is escaped for JavaScript because it is printed inside a quoted script
			// string in initForm; null becomes "".
			strTemp = (strTemp != null) ? UIUtil.toJavaScript(strTemp) : "";
			strItemName = strTemp;

			strTemp = itemMemberId;
			itemMemberId = (strTemp != null) ? UIUtil.toJavaScript(strTemp) : "";

			// The part number is the SKU and is only read for items; for products strItemSKU stays
			// null and the page prints "" in its place.
			strItemSKU=((ItemAccessBean)item).getPartNumber();

			strItemPublished = description.getPublished();

			strItemBuyable = ((ItemAccessBean)item).getBuyable();

			strItemStartYear = item.getStartYear();
			strItemStartMonth = item.getStartMonth();
			strItemStartDay = item.getStartDay();

			strItemEndYear = item.getEndYear();
			strItemEndMonth = item.getEndMonth();
			strItemEndDay = item.getEndDay();

		}
		else if(productReferenceNumber != null)
		{
			// Mirrors the item branch but reads through ProductAccessBean. The description it
			// creates when none exists gets no empty name or description values before
			// commitCopyHelper.
			description = product.getDescription(langId);
			itemMemberId = ((ProductAccessBean)product).getMemberId();

			if(description == null )
			{
				description = new CatalogEntryDescriptionAccessBean(new Long(productReferenceNumber), new Integer(langId));
				description.commitCopyHelper();
			}

			strTemp = ((ProductAccessBean)product).getLastUpdate();
			strTemp = (strTemp != null) ? UIUtil.toJavaScript(strTemp) : "";
			if((strTemp != null) && (!strTemp.equals("")))
			{
				lastUpdated = TimestampHelper.getDateTimeFromTimestamp(ECStringConverter.StringToTimestamp(strTemp), locale);
			}

			if(((ProductAccessBean)product).getOnAuction().equals("1"))
			{
				strItemOnAuction = (String) nlsExceptions.get("yes");
			}

			strTemp = description.getName();
			strTemp = (strTemp != null) ? UIUtil.toJavaScript(strTemp) : "";
			strItemName = strTemp;

			strTemp = itemMemberId;
			itemMemberId = (strTemp != null) ? UIUtil.toJavaScript(strTemp) : "";

			strItemPublished = description.getPublished();

			strItemBuyable = ((ProductAccessBean)product).getBuyable();

			strItemStartYear = product.getStartYear();
			strItemStartMonth = product.getStartMonth();
			strItemStartDay = product.getStartDay();

			strItemEndYear = product.getEndYear();
			strItemEndMonth = product.getEndMonth();
			strItemEndDay = product.getEndDay();

		}

        out.write("\r\n\r\n\r\n\r\n\r\n\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Page Designer V3.0.2 for Windows\">\r\n<META http-equiv=\"Content-Style-Type\" content=\"text/css\">\r\n<TITLE>");
        // toHTML escapes text placed in HTML content, while toJavaScript is used for values placed
        // inside script string literals.
        out.print( UIUtil.toHTML((String)nlsExceptions.get("General")) );
        out.write("</TITLE>\r\n<link rel=stylesheet href=\"");
        out.print(UIUtil.getCSSFile(locale));
        out.write("\" type=\"text/css\">\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\nif (");
        // Prints the Java boolean as a literal true or false into the script's if test. When the
        // RulesBasedDiscount component is enabled, the script hides the Discounts tab, links
        // Manufacturer and SalesTax as neighbouring panels and reloads the tab frame.
        out.print(ToolsConfiguration.isComponentEnabled("RulesBasedDiscount"));
        // PropertyData holds the form values; oldSKU and memberid are fixed from the server, so
        // they keep the loaded values even after the user edits the SKU.
        out.write(")\r\n{\r\n\tparent.setPanelAttribute(\"Discounts\",\"hasTab\",\"NO\");\r\n\tparent.setPanelAttribute(\"Manufacturer\",\"next\",\"SalesTax\");  \r\n\tparent.setPanelAttribute(\"SalesTax\",\"prev\",\"Manufacturer\"); \r\n\tparent.TABS.location.reload();\r\n}\r\n\r\n\r\nfunction PropertyData(sku, name, published, buyable, startYear, startMonth, startDay, endYear, endMonth, endDay) {\r\n    \r\n    this.sku = sku;\r\n    this.name = name;\r\n\r\n    this.published = published;\r\n    this.buyable = buyable;\r\n    this.oldSKU = \"");
        out.print( ((strItemSKU != null) ? UIUtil.toJavaScript(strItemSKU) : "") );
        out.write("\";\r\n    this.memberid = \"");
        out.print( itemMemberId );
        // The script's load copies form fields into data with spaces trimmed by the parent, and
        // display copies them back. savePanelData stores the data in the parent under the
        // "details" id, and initForm prefers that stored copy over the server values, so edits
        // survive switching panels.
        out.write("\";\r\n    \r\n    this.startYear = startYear;\r\n    this.startMonth = startMonth;\r\n    this.startDay = startDay;\r\n    \r\n    this.endYear = endYear;\r\n    this.endMonth = endMonth;\r\n    this.endDay = endDay;\r\n\r\n}  \r\n\r\n\r\n\r\n\r\nProperty.ID = \"details\";\r\n\r\n\r\nfunction Property(sku, name, published, buyable, startYear, startMonth, startDay, endYear, endMonth, endDay) {\r\n    this.data = new PropertyData(sku, name, published, buyable, startYear, startMonth, startDay, endYear, endMonth, endDay);\r\n    this.id = Property.ID;\r\n    this.formref = null;\r\n}    \r\n\r\n\r\n\r\nfunction load() {\r\n  \r\n    this.data.sku = parent.cutspace(this.formref.sku.value);\r\n    this.data.name = parent.cutspace(this.formref.name.value);\r\n    \r\n    this.data.startYear = parent.cutspace(this.formref.startYear.value);\r\n    this.data.startMonth = parent.cutspace(this.formref.startMonth.value);\r\n    this.data.startDay = parent.cutspace(this.formref.startDay.value);\r\n    \r\n    this.data.endYear = parent.cutspace(this.formref.endYear.value);\r\n    this.data.endMonth = parent.cutspace(this.formref.endMonth.value);\r\n    this.data.endDay = parent.cutspace(this.formref.endDay.value);\r\n   \r\n    if (this.formref.published.checked == true) {\r\n        this.data.published = \"true\";\r\n    } else {\r\n        this.data.published = \"false\";\r\n    }\r\n \r\n    if (this.formref.buyable.checked == true) {\r\n        this.data.buyable = \"true\";\r\n    } else {\r\n        this.data.buyable = \"false\";\r\n    }\r\n}\r\n \r\n\r\n\r\nfunction display() \r\n{\r\n    this.formref.sku.value = this.data.sku;\r\n    this.formref.name.value = this.data.name;\r\n    \r\n    this.formref.startYear.value = this.data.startYear;\r\n    this.formref.startMonth.value = this.data.startMonth;\r\n    this.formref.startDay.value = this.data.startDay;\r\n    \r\n    this.formref.endYear.value = this.data.endYear;\r\n    this.formref.endMonth.value = this.data.endMonth;\r\n    this.formref.endDay.value = this.data.endDay;\r\n   \r\n    if (this.data.published == \"true\") {\r\n        this.formref.published.checked = true;\r\n    } else {\r\n              this.formref.published.checked = false;\r\n    }\r\n\r\n\r\n    if (this.data.buyable == \"true\") {\r\n        this.formref.buyable.checked = true;\r\n    } else {\r\n        this.formref.buyable.checked = false;\r\n    }\r\n}\r\n\r\n\r\nfunction getData() {\r\n\r\n    return this.data;\r\n    \r\n}\r\n\r\n\r\n\r\nProperty.prototype.load = load;\r\nProperty.prototype.display = display;\r\nProperty.prototype.getData = getData;\r\n\r\nvar prop = null;\r\n\r\n\r\n\r\n\r\n\r\nfunction savePanelData()\r\n{\r\n\r\n   if (prop != null)\r\n   {\r\n       prop.formref = document.details;\r\n       prop.load();\r\n       parent.put(Property.ID, prop.getData());\r\n   }\r\n  \r\n}\r\n\r\n\r\n\r\n\r\n\r\nfunction initForm(){\r\n\r\n\r\n\r\n    var dataObject = parent.get(Property.ID);\r\n    \r\n    if (dataObject == null) {\r\n        \r\n        prop = new Property(\"");
        // The arguments printed from here to the closing parenthesis must follow PropertyData's
        // order: sku, name, published, buyable, then start year, month and day and end year, month
        // and day.
        out.print( ((strItemSKU != null) ? UIUtil.toJavaScript(strItemSKU) : "") );
        out.write("\", \r\n                          \"");
        out.print( strItemName );
        out.write("\",   \r\n                            ");
 // A published value of "1" becomes the script string "true"; any other value becomes "false".
 // This matches the strings the display script compares against for the checkbox.
 if(strItemPublished.equals("1")) { 
        out.write("\r\n                            \"true\",\r\n                            ");
 }
     else	{ 
        out.write("\r\n                            \"false\",\r\n                            ");
		}
        out.write("\r\n                            ");
 // Buyable counts as true when it is "1" or empty. With no entry loaded, for example,
 // strItemBuyable is "", so the checkbox starts checked.
 if((strItemBuyable.equals(""))||(strItemBuyable.equals("1"))){ 
        out.write("\r\n                            \"true\"\r\n                            ");
 } else{ 
        out.write("\r\n                            \"false\"\r\n                            ");
 }
        out.write(",\r\n                            \"");
        out.print( strItemStartYear );
        out.write("\",\r\n                            \"");
        out.print( strItemStartMonth );
        out.write("\",\r\n                            \"");
        out.print( strItemStartDay );
        out.write("\",\r\n                            \"");
        out.print( strItemEndYear );
        out.write("\",\r\n                            \"");
        out.print( strItemEndMonth );
        out.write("\",\r\n                            \"");
        out.print( strItemEndDay );
        // Each message block tests a flag the parent frame set after a failed validation, removes
        // it so the alert shows once, selects the field at fault and alerts.
        // setContentFrameLoaded(true) comes last, after the form is filled.
        out.write("\");\r\n \r\n         prop.formref = document.details;\r\n            \r\n        prop.display();\r\n    } \r\n    else \r\n    {\r\n        \r\n        prop = new Property();\r\n        prop.data = dataObject;\r\n        prop.formref = document.details;\r\n        prop.display();\r\n         \r\n    }\r\n\r\n\r\n    if (parent.get(\"itemSkuRequiredMessage\", false))\r\n       {\r\n        parent.remove(\"itemSkuRequiredMessage\");\r\n        document.details.sku.select();\r\n        alertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("itemSkuRequiredMessage")) );
        out.write("\");\r\n        \r\n       }\r\n\r\n    if (parent.get(\"itemNameRequiredMessage\", false))\r\n       {\r\n        parent.remove(\"itemNameRequiredMessage\");\r\n        document.details.name.select();\r\n        alertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("itemNameRequiredMessage")) );
        out.write("\");\r\n               \r\n       }\r\n       \r\n    if (parent.get(\"itemNameNotValidMessage\", false))\r\n       {\r\n        parent.remove(\"itemNameNotValidMessage\");\r\n\tdocument.details.name.select();\r\n        alertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("itemNameNotValidMessage")) );
        out.write("\");\r\n               \r\n       }              \r\n\r\n    if (parent.get(\"fieldSizeExceeded_sku\", false))\r\n       {\r\n        parent.remove(\"fieldSizeExceeded_sku\");\r\n\tdocument.details.sku.select();\r\n        alertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("fieldSizeExceeded")) );
        out.write("\");\r\n               \r\n       }\r\n\r\n    if (parent.get(\"fieldSizeExceeded_name\", false))\r\n       {\r\n        parent.remove(\"fieldSizeExceeded_name\");\r\n\tdocument.details.name.select();\r\n        alertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("fieldSizeExceeded")) );
        out.write("\");\r\n               \r\n       }\r\n       \r\n      if (parent.get(\"notValidStartDate\", false))\r\n       {\r\n        parent.remove(\"notValidStartDate\");\r\n\t\tdocument.details.startYear.select();\r\n        alertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("notValidStartDate")) );
        out.write("\");\r\n       }  \r\n       \r\n       if (parent.get(\"notValidEndDate\", false))\r\n       {\r\n        parent.remove(\"notValidEndDate\");\r\n\t\tdocument.details.endYear.select();\r\n        alertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("notValidEndDate")) );
        out.write("\");\r\n       } \r\n       \r\n       if (parent.get(\"notValidStartEndDate\", false))\r\n       {\r\n        parent.remove(\"notValidStartEndDate\");\r\n\t\tdocument.details.startYear.select();\r\n        alertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("notValidStartEndDate")) );
        // checkAuction compares two constants fixed on the server: the entry's auction status and
        // the localized "yes". If the entry is on auction and the user clears buyable, it alerts
        // and checks the box again.
        out.write("\");\r\n       } \r\n       \r\n      parent.setContentFrameLoaded(true);\r\n}    \r\n\r\n\r\n\r\nfunction checkAuction() {\r\n\r\n    if (!document.details.buyable.checked && (\"");
        out.print( UIUtil.toJavaScript(strItemOnAuction) );
        out.write("\" == \"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("yes")) );
        out.write("\")) {\r\n        alertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("buyableFlagcannotBeChanged")) );
        // validatePanelData tests in order: required SKU, required name, allowed name characters,
        // SKU and name within 64 by isValidUTF8length, then the dates. It stops at the first
        // failure, selects that field and returns false.
        out.write("\");\r\n        document.details.buyable.checked = true;\r\n    }\r\n\r\n}\r\n\r\n\r\nfunction validatePanelData(){\r\n\r\n    var objSku = document.details.sku.value;\r\n    var objName = document.details.name.value;\r\n    var objStartYear = document.details.startYear.value;\r\n    var objStartMonth = document.details.startMonth.value;\r\n    var objStartDay = document.details.startDay.value;\r\n    var objEndYear = document.details.endYear.value;\r\n    var objEndMonth = document.details.endMonth.value;\r\n    var objEndDay = document.details.endDay.value;\r\n\r\n\r\n    if(!document.details.sku.value){\r\n\tdocument.details.sku.select();\r\n\talertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("itemSkuRequiredMessage")) );
        out.write("\");\r\n\treturn false;\r\n    }\r\n    \r\n    if(!document.details.name.value){\r\n\tdocument.details.name.select();\r\n\talertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("itemNameRequiredMessage")) );
        out.write("\");\r\n\treturn false;\r\n    }\r\n\r\n\r\n    if (! isValidItemName(document.details.name.value)){\r\n    \tdocument.details.name.select();\r\n\talertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("itemNameNotValidMessage")) );
        out.write("\");\r\n\treturn false;\r\n    }\r\n    \r\n    if ( !isValidUTF8length(objSku, 64)  ){\r\n\tdocument.details.sku.select();\r\n\talertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("fieldSizeExceeded")) );
        out.write("\");     \t \r\n   \treturn false;\r\n    }\r\n\r\n    if ( !isValidUTF8length(objName, 64)  ){\r\n\tdocument.details.name.select();\r\n\talertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("fieldSizeExceeded")) );
        // A date is checked only when at least one of its three parts is filled. For example, year
        // 2024 with empty month and day still goes to validDate, while three empty fields skip the
        // check.
        out.write("\");     \t \r\n   \treturn false;\r\n    }\r\n    \r\n    if ( !(objStartYear == \"\") || !(objStartMonth == \"\") || !(objStartDay == \"\") ) {\r\n    \tif ( !validDate(objStartYear,objStartMonth,objStartDay)  ){\r\n\t\tdocument.details.startYear.select();\r\n\t\talertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("notValidStartDate")) );
        out.write("\");     \t \r\n   \t\treturn false;\r\n    \t}\r\n    }\r\n\r\n\tif ( !(objEndYear == \"\") || !(objEndMonth == \"\") || !(objEndDay == \"\") ) {\r\n    \tif ( !validDate(objEndYear,objEndMonth,objEndDay)  ){\r\n\t\tdocument.details.endYear.select();\r\n\t\talertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("notValidEndDate")) );
        // The start-before-end comparison runs only when all six date parts are filled. It rejects
        // a falsy result or -1 from validateStartEndDateTime.
        out.write("\");     \t \r\n   \t\treturn false;\r\n   \t\t }\r\n    }\r\n    \r\n    if ( !(objStartYear == \"\") && !(objStartMonth == \"\") && !(objStartDay == \"\") && !(objEndYear == \"\") && !(objEndMonth == \"\") && !(objEndDay == \"\") ) {\r\n    \tif ( !validateStartEndDateTime(objStartYear,objStartMonth,objStartDay,objEndYear,objEndMonth,objEndDay,null,null)  || (validateStartEndDateTime(objStartYear,objStartMonth,objStartDay,objEndYear,objEndMonth,objEndDay,null,null) == -1) ){\r\n\t\tdocument.details.startYear.select();\r\n\t\talertDialog(\"");
        out.print( UIUtil.toJavaScript((String)nlsExceptions.get("notValidStartEndDate")) );
        // isValidItemName rejects an empty name and any name containing <, > or a tab. setupDate
        // and setupDate2 point the window's year, month and day fields at the start or end inputs
        // before showCalendar opens, so the chosen date lands in the right row. Any click on the
        // document hides the calendar frame.
        out.write("\");     \t \r\n   \t\treturn false;\r\n    \t}\r\n    }\r\n\r\n    return true;\r\n}\r\n\r\n\r\nfunction isValidItemName(myString) {\r\n    var invalidChars = \"<>\"; // invalid chars\r\n    invalidChars += \"\\t\"; // escape sequences\r\n    \r\n    // if the string is empty it is not a valid name\r\n    if (isEmpty(myString)) return false;\r\n \r\n    // look for presence of invalid characters.  if one is\r\n    // found return false.  otherwise return true\r\n    for (var i=0; i<myString.length; i++) {\r\n      if (invalidChars.indexOf(myString.substring(i, i+1)) >= 0) {\r\n        return false;\r\n      }\r\n    }    \r\n        \r\n    return true;\r\n}\r\n\r\n\r\nfunction setupDate() {\r\n\twindow.yearField = document.details.startYear;\r\n\twindow.monthField = document.details.startMonth;\r\n\twindow.dayField = document.details.startDay;\r\n}\r\n\r\n\r\nfunction setupDate2() {\r\n\twindow.yearField = document.details.endYear;\r\n\twindow.monthField = document.details.endMonth;\r\n\twindow.dayField = document.details.endDay;\r\n}\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n\r\n\r\n    \r\n<BODY onload=\"initForm()\" class=\"content\">\r\n<SCRIPT FOR=document EVENT=\"onclick()\">\r\n\tdocument.all.CalFrame.style.display=\"none\";\r\n</SCRIPT>\r\n<IFRAME STYLE=\"display:none;position:absolute;width:198;height:230;z-index=100\" \r\nID=\"CalFrame\" MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE FRAMEBORDER=0 SCROLLING=NO\r\nSRC=\"/webapp/wcs/tools/servlet/Calendar\">\r\n</IFRAME>\r\n<H1>");
        out.print( UIUtil.toHTML((String)nlsExceptions.get("General")) );
        // The form is named details because every script function reaches its fields through
        // document.details.
        out.write("</H1> \r\n\r\n<FORM name=\"details\">\r\n\r\n<TABLE cols=6>   \r\n    <TH colspan=\"6\"></TH>   \r\n   \r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               ");
        out.print( UIUtil.toHTML((String)nlsExceptions.get("item_sku")) );
        // maxlength limits characters to 64; the script's isValidUTF8length check on the same
        // value adds a limit measured by UTF-8 length.
        out.write(" \r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n           <INPUT size=\"32\" maxlength=\"64\" type=\"text\" name=\"sku\"><BR><BR>\r\n       </TD>\r\n    </TR>\r\n\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               ");
        out.print( UIUtil.toHTML((String)nlsExceptions.get("item_name")) );
        out.write(" \r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n           <INPUT size=\"32\" maxlength=\"64\" type=\"text\" name=\"name\"><BR><BR>\r\n       </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               ");
        out.print( UIUtil.toHTML((String)nlsExceptions.get("start_date")) );
        out.write("\r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <Table>\r\n               \t   <TR>\r\n               \t   \t\t<TD>");
        out.print( UIUtil.toHTML((String)nlsExceptions.get("year")) );
        out.write("</TD>\r\n               \t   \t\t<TD>");
        out.print( UIUtil.toHTML((String)nlsExceptions.get("month")) );
        out.write("</TD>\r\n               \t   \t\t<TD>");
        out.print( UIUtil.toHTML((String)nlsExceptions.get("day")) );
        out.write("</TD>\r\n               \t   </TR>\r\n               \t   <TR>\r\n               \t   \t\t<TD><INPUT type=text  value=\"\"  name=startYear size=\"4\" MAXLENGTH=4></TD>\r\n               \t   \t\t<TD><INPUT type=text  value=\"\"  name=startMonth size=\"2\" MAXLENGTH=2></TD>\r\n               \t   \t\t<TD>\r\n               \t   \t\t    <INPUT type=text  value=\"\"  name=startDay size=\"2\" MAXLENGTH=2>\r\n               \t            <A HREF=\"javascript:setupDate();showCalendar(document.details.calImg1)\">\r\n                            <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=0 id=calImg1 alt=\"Annoncement date\"></A>\r\n                        </TD>\r\n               \t   </TR>\r\n               </table>\r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <BR>\r\n               ");
        out.print( UIUtil.toHTML((String)nlsExceptions.get("end_date")) );
        out.write("\r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <Table>\r\n               \t   <TR>\r\n               \t   \t\t<TD>");
        out.print( UIUtil.toHTML((String)nlsExceptions.get("year")) );
        out.write("</TD>\r\n               \t   \t\t<TD>");
        out.print( UIUtil.toHTML((String)nlsExceptions.get("month")) );
        out.write("</TD>\r\n               \t   \t\t<TD>");
        out.print( UIUtil.toHTML((String)nlsExceptions.get("day")) );
        out.write("</TD>\r\n               \t   </TR>\r\n               \t   <TR>\r\n               \t   \t\t<TD><INPUT type=text  value=\"\"  name=endYear size=\"4\" MAXLENGTH=4></TD>\r\n               \t   \t\t<TD><INPUT type=text  value=\"\"  name=endMonth size=\"2\" MAXLENGTH=2></TD>\r\n               \t   \t\t<TD>\r\n               \t   \t\t    <INPUT type=text  value=\"\"  name=endDay size=\"2\" MAXLENGTH=2>\r\n               \t            <A HREF=\"javascript:setupDate2();showCalendar(document.details.calImg2)\">\r\n                            <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=0 id=calImg2 alt=\"Withdrawal date\"></A>\r\n                        </TD>\r\n               \t   </TR>\r\n               </table>\r\n           </TD>\r\n    </TR>    \r\n    ");
        // The last-updated row is written only for items; for products the formatted timestamp is
        // computed but not shown.
        if(itemReferenceNumber != null)
        {
        out.write("\r\n    \r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <BR>");
        out.print( UIUtil.toHTML((String)nlsExceptions.get("lastUpdated")) );
        out.write("&nbsp;<I>");
        out.print( UIUtil.toHTML(lastUpdated) );
        out.write("</I> <BR><BR>\r\n       </TD>\r\n    </TR>\r\n    \r\n    ");
        }
        out.write("\r\n    \r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <INPUT type=\"checkbox\" name=\"published\"> &nbsp;");
        out.print( UIUtil.toHTML((String)nlsExceptions.get("published")) );
        out.write("<BR>\r\n       </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <INPUT type=\"checkbox\" name=\"buyable\" onclick=checkAuction()> &nbsp;");
        out.print( UIUtil.toHTML((String)nlsExceptions.get("buyable")) );
        out.write("<BR>\r\n       </TD>\r\n    </TR>\r\n    \r\n    ");
        // The auction status row is likewise written only for items.
        if(itemReferenceNumber != null)
        {
        out.write("    \r\n    \r\n    <TR>\r\n           <TD colspan=\"4\">");
        out.print( UIUtil.toHTML((String)nlsExceptions.get("auction")) );
        out.write("&nbsp;<I>");
        out.print( UIUtil.toHTML(strItemOnAuction) );
        out.write("</I></TD>\r\n    </TR>\r\n    \r\n    ");
        }
        out.write("\r\n</TABLE>\r\n\r\n</FORM>\r\n \r\n");

    }
    catch (Exception e)
    {
        // Reports any failure in loading or rendering through ExceptionHandler. Output already
        // written stays in the response, and the closing tags below are still written.
        ExceptionHandler.displayJspException(request, response, e);
    }

        out.write("\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
      } catch( Throwable e) {
        // Discards buffered, partly written markup before the error handling writes its own
        // output; a buffer size of 0 means nothing is held to clear.
        if (out != null && out.getBufferSize() != 0) {
          out.clearBuffer();
        }
        if (pageContext != null) pageContext.handlePageException(e);
      } finally {
        // Clean up the tag handler stack
        while (!_jspx_TagStack.empty()) {
          ((Tag)_jspx_TagStack.pop()).release();
        }
        // Returns the page context to the factory on every path; the null test covers a failure
        // before the factory was obtained.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
}
}
