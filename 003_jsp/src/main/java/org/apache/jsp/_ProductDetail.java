/*
 * Renders the general-details panel of a catalog product editor. The page is HTML whose script
 * fills, validates and saves a form holding part number, name, start and end dates, and the
 * published and buyable flags. _jspService reads the request's command context and the localized
 * catalog strings. When a productrfnbr parameter is present, it loads that catalog entry and its
 * description in the requested language, creating an empty description if none exists, and prints
 * the values into the page as escaped JavaScript literals. Without the parameter the form starts
 * from empty defaults and the last-updated and auction rows are omitted. In the browser, the
 * panel's data passes to and from the parent frame under the key "details", and flags the parent
 * has set are shown once as alerts.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.ECStringConverter;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.common.ToolsConfiguration;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import javax.ejb.ObjectNotFoundException;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

public class _ProductDetail extends HttpJspBase {


    static final String fHeader = "";

  /**
   * Static, so one initialization covers every instance of this class; it is read and set with the
   * double-checked lock at the start of _jspService.
   */
  private static boolean _jspx_inited = false;

  /**
   * Called at most once, before the first request is served, through the guard in _jspService. Its
   * body is empty, so the guard only ends up setting the flag.
   */
  public final void _jspx_init() throws JspException {
  }

  /**
   * Writes the whole page in one pass. Any Exception thrown while reading catalog data or writing
   * the body goes to ExceptionHandler, and the closing body and html tags are still written
   * afterwards. Anything thrown outside that inner block goes to the outer Throwable handler,
   * which drops buffered output and calls the page context's exception handling. The finally block
   * always returns the page context to the factory.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    // Tag handlers pushed here are released in the finally block, whether the request ends
    // normally or with an error.
    Stack _jspxTagObjects = new Stack();


    try {
      // The flag is checked once without the lock and again inside it. After the first request,
      // the lock is never taken; during a first-request race, only one thread runs _jspx_init.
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
      // The arguments are no error page URL, no session, an 8192-byte buffer and autoflush on.
      // With autoflush, output beyond the buffer is sent as soon as the buffer fills, so the later
      // clearBuffer can only drop the part that has not been sent yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
     		 "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<HTML>\r\n<HEAD>\r\n\r\n");
      out.write("\r\n");
      out.write(" \r\n");
      out.write("\r\n");
      out.write(" \r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");

  String   content = "text/html;charset=UTF-8";

    // Set again after some head markup has been buffered. The UTF-8 charset matches the localized
    // strings and escaped catalog values printed later.
    response.setContentType(content);
      out.write("\r\n\r\n");
	response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
	response.setDateHeader("Expires", 0);
      out.write("\r\n");
	response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

	// The request must carry a CommandContext attribute. Without it, getLocale on the next line
	// throws outside the inner try, and the outer handler takes over.
	CommandContext	jCommandContext	= (CommandContext)request.getAttribute("CommandContext");
	Locale		jLocale		= jCommandContext.getLocale();

	// Table of localized catalog texts for the request's locale. Every label, yes/no word and
	// alert message below is looked up here by key.
	Hashtable p_catNS = (Hashtable) ResourceDirectory.lookup("catalog.ProductNLS", jLocale);
 
	
      out.write("\r\n\r\n\r\n");

CatalogEntryDataBean member;

// Everything from here to the form's end runs under this try. A failure after part of the form has
// been printed leaves that part in the output, followed by the rendered exception.
try{
    // productrfnbr decides the mode. When it is present, an existing entry is edited: its values
    // are loaded, the type radios are disabled, and the last-updated and auction rows are shown.
    // When it is absent, the form creates a new product from empty values.
    String productRfNbr = request.getParameter("productrfnbr");
    String langId = request.getParameter("langId");
    String product_type = "";
    
    
    
    member = new CatalogEntryDataBean();
    if (productRfNbr != null) {
        // The id must be set before activate, which fills the bean from the entry with that id.
        // The cast on the next line reads the entry's type through the access-bean view of the
        // same object.
        member.setCatalogEntryID(productRfNbr);
        
        DataBeanManager.activate(member, request);
        
         // The type is printed into initForm. The browser's display() replaces any value other
         // than ProductBean or ProductItemBean with ProductBean before checking the matching
         // radio.
         product_type =  ((com.ibm.commerce.catalog.objects.CatalogEntryAccessBean)member).getType();
    }
    
    
    
    
    String memberIdJs = null; 
    com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean description = new com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean();
    String name = "";
    // Create-mode defaults. updateDate keeps the localized "notAvailable" text and autioned keeps
    // the localized "no" unless the edit branch replaces them. The empty strings give empty form
    // fields and make the published and buyable tests below print "true".
    String updateDate = p_catNS.get("notAvailable").toString();
    String autioned = (String)p_catNS.get("no");
    String partnumber = null;
    String published = "";
    String buyable = "";
  String startYear = "";
  String startMonth = "";
  String startDay = "";
  String endYear = "";
  String endMonth = "";
  String endDay = "";
  
   if (productRfNbr != null) {
  
    memberIdJs = ((com.ibm.commerce.catalog.objects.CatalogEntryAccessBean)member).getMemberId();

    
    try{
        // langId comes straight from the request. If it is null or not a number, new Integer
        // throws, that catch sets description to null, and the create step below then throws the
        // same error into the outer catch.
        description = ((com.ibm.commerce.catalog.objects.CatalogEntryAccessBean)member).getDescription(new Integer(langId));
    } catch (javax.ejb.ObjectNotFoundException onfe) {
        description = null;
	} catch (Exception e) {
        description = null;
    }
    // no description in this language yet: create an empty one
    if (description == null) {
            // Keyed by the entry id parsed as a Long and the language id. commitCopyHelper commits
            // the three empty texts, so getName and getPublished below read from a description
            // that exists.
            description = new com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean(new Long(productRfNbr), new Integer(langId));
            description.setName("");
            description.setShortDescription("");
            description.setLongDescription("");
            description.commitCopyHelper();
    }
    
 
    String updateDateJs = ((com.ibm.commerce.catalog.objects.CatalogEntryAccessBean)member).getLastUpdate();
    // A null last-update value becomes "", which skips the formatting below, so the localized
    // "notAvailable" text is shown instead of a date.
    updateDateJs = (updateDateJs != null) ? UIUtil.toJavaScript(updateDateJs) : "";
    
    if (updateDateJs!= null && !updateDateJs.equals("")) {
        // The stored timestamp string is parsed and formatted for the request's locale. The result
        // is shown in the last-updated row, escaped for HTML there.
        updateDate = TimestampHelper.getDateTimeFromTimestamp(ECStringConverter.StringToTimestamp(updateDateJs), jLocale);
    }
    
    // An onAuction value of "1" marks the entry as on auction; any other value leaves the "no"
    // default. The resulting yes/no text drives both the auction row and checkAuction in the
    // browser.
    if (((com.ibm.commerce.catalog.objects.CatalogEntryAccessBean)member).getOnAuction().equals("1")) {
        autioned =  (String)p_catNS.get("yes");
    }
    
    name = description.getName();
    
    // name and memberIdJs are escaped here because they are later printed bare inside
    // double-quoted script literals. partnumber is escaped at each print instead.
    name = (name != null) ? UIUtil.toJavaScript(name) : "";
    memberIdJs = (memberIdJs != null) ? UIUtil.toJavaScript(memberIdJs) : "";

    partnumber = member.getPartNumber();    
    // published comes from the language-specific description, while buyable comes from the catalog
    // entry itself. Both are flag strings that are tested against "1" when printed.
    published = description.getPublished();
    buyable = ((com.ibm.commerce.catalog.objects.CatalogEntryAccessBean)member).getBuyable();
    // The date parts are kept as separate strings. Each goes into its own year, month or day field
    // and is checked client-side by validDate.
    startYear = member.getStartYear();
    startMonth = member.getStartMonth();
    startDay = member.getStartDay();
    endYear = member.getEndYear();
    endMonth = member.getEndMonth();
    endDay = member.getEndDay();
    
   }
    
    
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Page Designer V3.0.2 for Windows\">\r\n<META http-equiv=\"Content-Style-Type\" content=\"text/css\">\r\n<TITLE>");
      out.print(UIUtil.toHTML((String)p_catNS.get("General")));
      out.write("</TITLE>\r\n<link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\">\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n<SCRIPT>\r\nif (");
      // Prints true or false into the script's if. When the component is enabled, the Discounts
      // tab is hidden, Manufacturer and SalesTax are linked to each other in its place, and the
      // parent's tab frame reloads.
      out.print(ToolsConfiguration.isComponentEnabled("RulesBasedDiscount"));
      // PropertyData always takes oldSKU and memberid from the values printed at render time,
      // whatever is passed to it. The part number first loaded therefore travels with the panel
      // data even after the user edits the sku field.
      out.write(")\r\n{\r\n\tparent.setPanelAttribute(\"Discounts\",\"hasTab\",\"NO\");\r\n\tparent.setPanelAttribute(\"Manufacturer\",\"next\",\"SalesTax\");  \r\n\tparent.setPanelAttribute(\"SalesTax\",\"prev\",\"Manufacturer\"); \r\n\tparent.TABS.location.reload();\r\n}\r\n\r\n\r\nfunction PropertyData(type, sku, name, published, buyable, startYear, startMonth, startDay, endYear, endMonth, endDay) \r\n{\r\n    this.type = type;\r\n    this.sku = sku;\r\n    this.name = name;\r\n\r\n    this.published = published;\r\n    this.buyable = buyable;\r\n    this.oldSKU = \"");
      out.print(partnumber != null ? UIUtil.toJavaScript(partnumber) : "");
      out.write("\";\r\n    this.memberid = \"");
      out.print(memberIdJs);
      // load() copies form fields into this.data, trimming text through parent.cutspace and
      // storing each checkbox as the string "true" or "false". display() does the reverse and
      // relies on the same string values.
      out.write("\";\r\n    \r\n    this.startYear = startYear;\r\n    this.startMonth = startMonth;\r\n    this.startDay = startDay;\r\n    \r\n    this.endYear = endYear;\r\n    this.endMonth = endMonth;\r\n    this.endDay = endDay;\r\n\r\n}  \r\n\r\nProperty.ID = \"details\";\r\n\r\n\r\nfunction Property(type, sku, name, published, buyable, startYear, startMonth, startDay, endYear, endMonth, endDay) \r\n{\r\n    this.data = new PropertyData(type, sku, name, published, buyable, startYear, startMonth, startDay, endYear, endMonth, endDay);\r\n    this.id = Property.ID;\r\n    this.formref = null;\r\n\r\n}    \r\n\r\n\r\nfunction load() {\r\n\tfor(var i=0; i<this.formref.kit_type.length; i++)\r\n\t\tif(this.formref.kit_type[i].checked)\r\n\t\t\tthis.data.type= this.formref.kit_type[i].value;\r\n  \r\n    this.data.sku = parent.cutspace(this.formref.sku.value);\r\n    this.data.name = parent.cutspace(this.formref.name.value);\r\n    \r\n    this.data.startYear = parent.cutspace(this.formref.startYear.value);\r\n    this.data.startMonth = parent.cutspace(this.formref.startMonth.value);\r\n    this.data.startDay = parent.cutspace(this.formref.startDay.value);\r\n    \r\n    this.data.endYear = parent.cutspace(this.formref.endYear.value);\r\n    this.data.endMonth = parent.cutspace(this.formref.endMonth.value);\r\n    this.data.endDay = parent.cutspace(this.formref.endDay.value);\r\n   \r\n    if (this.formref.published.checked == true) {\r\n        this.data.published = \"true\";\r\n    } else {\r\n        this.data.published = \"false\";\r\n    }\r\n \r\n    if (this.formref.buyable.checked == true) {\r\n        this.data.buyable = \"true\";\r\n    } else {\r\n        this.data.buyable = \"false\";\r\n    }\r\n    \r\n}\r\n \r\n\r\n\r\nfunction display() \r\n{\r\n\t//type\r\n\tif(!((this.data.type==\"ProductBean\")||(this.data.type==\"ProductItemBean\")))\r\n\t\tthis.data.type=\"ProductBean\";\r\n\t\t\r\n\tfor(var i=0; i<this.formref.kit_type.length; i++)\r\n\t\tif(this.formref.kit_type[i].value==this.data.type)\r\n\t\t\tthis.formref.kit_type[i].checked=true;\r\n\t\telse\r\n\t\t\tthis.formref.kit_type[i].checked=false;\r\n\t\t\t\r\n\t//if update, cannot change type\r\n\t");
// Printed only in edit mode, so an existing entry's product type cannot be switched from this
// panel.
if(productRfNbr!=null){
      out.write("\r\n\t\tfor(var i=0; i<this.formref.kit_type.length; i++)\r\n\t\t\tthis.formref.kit_type[i].disabled=true;\r\n\t");
}
      // savePanelData stores prop's loaded data in the parent under "details". initForm reuses
      // that stored object when one exists, so edits survive moving between panels. Only on the
      // first visit is a Property built from the server values printed below.
      out.write("\r\n    this.formref.sku.value = this.data.sku;\r\n    this.formref.name.value = this.data.name;\r\n    \r\n    this.formref.startYear.value = this.data.startYear;\r\n    this.formref.startMonth.value = this.data.startMonth;\r\n    this.formref.startDay.value = this.data.startDay;\r\n    \r\n    this.formref.endYear.value = this.data.endYear;\r\n    this.formref.endMonth.value = this.data.endMonth;\r\n    this.formref.endDay.value = this.data.endDay;\r\n   \r\n    if (this.data.published == \"true\") {\r\n        this.formref.published.checked = true;\r\n    } else {\r\n              this.formref.published.checked = false;\r\n    }\r\n\r\n    if (this.data.buyable == \"true\") {\r\n        this.formref.buyable.checked = true;\r\n    } else {\r\n        this.formref.buyable.checked = false;\r\n    }\r\n}\r\n\r\n\r\nfunction getData() {\r\n\r\n    return this.data;\r\n    \r\n}\r\n\r\n\r\nProperty.prototype.load = load;\r\nProperty.prototype.display = display;\r\nProperty.prototype.getData = getData;\r\n\r\n\r\nvar prop = null;\r\n\r\n\r\n\r\nfunction savePanelData()\r\n{\r\n\r\n   if (prop != null)\r\n   {\r\n       prop.formref = document.details;\r\n       prop.load();\r\n       parent.put(Property.ID, prop.getData());\r\n   } \r\n  \r\n}\r\n\r\n\r\n\r\n\r\n\r\nfunction initForm(){\r\n\r\n    if (top.get(\"CatalogExtendedFunction\", false) == true) \r\n    {\r\n       divOP.style.display = \"block\";\r\n\t }\r\n\r\n    var dataObject = parent.get(Property.ID);\r\n    \r\n    if (dataObject == null) \r\n    {\r\n        \r\n        prop = new Property(\"");
      out.print(UIUtil.toJavaScript(String.valueOf(product_type)));
      out.write("\",\r\n        \t\t\t\t\t\"");
      out.print(partnumber != null ? UIUtil.toJavaScript(partnumber) : "");
      out.write("\", \r\n                          \t\"");
      out.print(name);
      out.write("\", \r\n                            ");
 // An empty flag (create mode) or "1" prints "true", so a new product starts published; any other
 // stored value prints "false". For example, a published flag of "0" leaves the checkbox clear.
 if ( published.equals("")  ||  published.equals("1") ) { 
      out.write("\r\n                            \t\"true\",\r\n                            ");
 } else { 
      out.write("\r\n                            \t\"false\",\r\n                            ");
 }
      out.write("\r\n                            ");
 // Same rule for buyable. The comma after this argument is written just below, outside both
 // branches.
 if ( buyable.equals("")  ||  buyable.equals("1") ) { 
      out.write("\r\n                            \"true\"\r\n                            ");
 } else { 
      out.write("\r\n                            \"false\"\r\n                            ");
 }
      out.write(",\r\n                            \"");
      // String.valueOf turns each date part into text before escaping. In create mode, the empty
      // defaults give empty fields.
      out.print(UIUtil.toJavaScript(String.valueOf(startYear)));
      out.write("\",\r\n                            \"");
      out.print(UIUtil.toJavaScript(String.valueOf(startMonth)));
      out.write("\",\r\n                            \"");
      out.print(UIUtil.toJavaScript(String.valueOf(startDay)));
      out.write("\",\r\n                            \"");
      out.print(UIUtil.toJavaScript(String.valueOf(endYear)));
      out.write("\",\r\n                            \"");
      out.print(UIUtil.toJavaScript(String.valueOf(endMonth)));
      out.write("\",\r\n                            \"");
      out.print(UIUtil.toJavaScript(String.valueOf(endDay)));
      // Each flag here is set in the parent before this panel is shown again. It is removed before
      // alerting, so each message appears once, and the offending field is selected first.
      out.write("\");\r\n \r\n         prop.formref = document.details;\r\n            \r\n        prop.display();\r\n    } \r\n    \r\n    \r\n    else \r\n    {       \r\n        prop = new Property();\r\n        prop.data = dataObject;\r\n        prop.formref = document.details;\r\n        prop.display();\r\n         \r\n    }\r\n\r\n    if (parent.get(\"productSkuRequiredMessage\", false))\r\n       {\r\n        parent.remove(\"productSkuRequiredMessage\");\r\n\tdocument.details.sku.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("productSkuRequiredMessage")));
      out.write("\");\r\n        \r\n       }\r\n\r\n    if (parent.get(\"productNameRequiredMessage\", false))\r\n       {\r\n        parent.remove(\"productNameRequiredMessage\");\r\n\tdocument.details.name.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("productNameRequiredMessage")));
      out.write("\");\r\n               \r\n       }\r\n       \r\n    if (parent.get(\"productNameNotValidMessage\", false))\r\n       {\r\n        parent.remove(\"productNameNotValidMessage\");\r\n\tdocument.details.name.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("productNameNotValidMessage")));
      out.write("\");\r\n               \r\n       }       \r\n\r\n    if (parent.get(\"fieldSizeExceeded_sku\", false))\r\n       {\r\n        parent.remove(\"fieldSizeExceeded_sku\");\r\n\tdocument.details.sku.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("fieldSizeExceeded")));
      out.write("\");\r\n               \r\n       }\r\n\r\n    if (parent.get(\"fieldSizeExceeded_name\", false))\r\n       {\r\n        parent.remove(\"fieldSizeExceeded_name\");\r\n\tdocument.details.name.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("fieldSizeExceeded")));
      out.write("\");\r\n               \r\n       }\r\n       \r\n      if (parent.get(\"notValidStartDate\", false))\r\n       {\r\n        parent.remove(\"notValidStartDate\");\r\n\t\tdocument.details.startYear.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("notValidStartDate")));
      out.write("\");\r\n       }  \r\n       \r\n       if (parent.get(\"notValidEndDate\", false))\r\n       {\r\n        parent.remove(\"notValidEndDate\");\r\n\t\tdocument.details.endYear.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("notValidEndDate")));
      out.write("\");\r\n       } \r\n       \r\n       if (parent.get(\"notValidStartEndDate\", false))\r\n       {\r\n        parent.remove(\"notValidStartEndDate\");\r\n\t\tdocument.details.startYear.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("notValidStartEndDate")));
      // After all messages, initForm tells the parent that the content frame has finished loading.
      out.write("\");\r\n       } \r\n    \r\n    parent.setContentFrameLoaded(true);\r\n}    \r\n\r\n\r\n\r\n\r\nfunction checkAuction() {\r\n\r\n    if (!document.details.buyable.checked && (\"");
      // autioned was set server-side from the same table's "yes" or "no" text, so the two printed
      // literals are equal only for an entry on auction. In that case, unchecking buyable is
      // undone with an alert, while checking it is always allowed.
      out.print(UIUtil.toJavaScript(autioned));
      out.write("\" == \"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("yes")));
      out.write("\")) {\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("buyableFlagcannotBeChanged")));
      // Checks run in a fixed order and stop at the first failure, selecting that field and
      // returning false: sku present, name present, name characters, then sku and name each at
      // most 64 UTF-8 bytes.
      out.write("\");\r\n        document.details.buyable.checked = true;\r\n    }\r\n\r\n}\r\n\r\n\r\nfunction validatePanelData(){\r\n\r\n    var objSku = document.details.sku.value;\r\n    var objName = document.details.name.value;\r\n    var objStartYear = document.details.startYear.value;\r\n    var objStartMonth = document.details.startMonth.value;\r\n    var objStartDay = document.details.startDay.value;\r\n    var objEndYear = document.details.endYear.value;\r\n    var objEndMonth = document.details.endMonth.value;\r\n    var objEndDay = document.details.endDay.value;\r\n\r\n    if(!document.details.sku.value){\r\n\tdocument.details.sku.select();\r\n\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("productSkuRequiredMessage")));
      out.write("\");\r\n\treturn false;\r\n    }\r\n\r\n    if(!document.details.name.value){\r\n\tdocument.details.name.select();\r\n\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("productNameRequiredMessage")));
      out.write("\");\r\n\treturn false;\r\n    }\r\n\r\n    if (! isValidProductName(document.details.name.value)){\r\n\tdocument.details.name.select();\r\n\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("productNameNotValidMessage")));
      out.write("\");\r\n\treturn false;\r\n    }\r\n\r\n    if ( !isValidUTF8length(objSku, 64)  ){\r\n\tdocument.details.sku.select();\r\n\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("fieldSizeExceeded")));
      out.write("\");     \t \r\n   \treturn false;\r\n    }\r\n\r\n    if ( !isValidUTF8length(objName, 64)  ){\r\n\tdocument.details.name.select();\r\n\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("fieldSizeExceeded")));
      // A start or end date is validated only if at least one of its three parts is filled. The
      // start-before-end comparison runs only when all six parts are filled.
      out.write("\");     \t \r\n   \treturn false;\r\n    }\r\n    \r\n        \r\n    if ( !(objStartYear == \"\") || !(objStartMonth == \"\") || !(objStartDay == \"\") ) {\r\n    \tif ( !validDate(objStartYear,objStartMonth,objStartDay)  ){\r\n\t\tdocument.details.startYear.select();\r\n\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("notValidStartDate")));
      out.write("\");     \t \r\n   \t\treturn false;\r\n    \t}\r\n    }\r\n\r\n\tif ( !(objEndYear == \"\") || !(objEndMonth == \"\") || !(objEndDay == \"\") ) {\r\n    \tif ( !validDate(objEndYear,objEndMonth,objEndDay)  ){\r\n\t\tdocument.details.endYear.select();\r\n\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("notValidEndDate")));
      // Fails when validateStartEndDateTime returns a falsy value or -1. The call is made twice
      // with the same arguments, once for each test.
      out.write("\");     \t \r\n   \t\treturn false;\r\n   \t\t }\r\n    }\r\n    \r\n    if ( !(objStartYear == \"\") && !(objStartMonth == \"\") && !(objStartDay == \"\") && !(objEndYear == \"\") && !(objEndMonth == \"\") && !(objEndDay == \"\") ) {\r\n    \tif ( !validateStartEndDateTime(objStartYear,objStartMonth,objStartDay,objEndYear,objEndMonth,objEndDay,null,null)  || (validateStartEndDateTime(objStartYear,objStartMonth,objStartDay,objEndYear,objEndMonth,objEndDay,null,null) == -1) ){\r\n\t\tdocument.details.startYear.select();\r\n\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)p_catNS.get("notValidStartEndDate")));
      // isValidProductName rejects empty names and any name containing '<', '>' or a tab.
      // setupDate and setupDate2 point the window's year, month and day fields at the start or end
      // trio before showCalendar, so the one calendar frame fills the chosen date. A click
      // anywhere in the document hides that frame.
      out.write("\");     \t \r\n   \t\treturn false;\r\n    \t}\r\n    }\r\n\r\n    return true;\r\n}\r\n\r\n\r\nfunction isValidProductName(myString) {\r\n    var invalidChars = \"<>\"; // invalid chars\r\n    invalidChars += \"\\t\"; // escape sequences\r\n    \r\n    // if the string is empty it is not a valid name\r\n    if (isEmpty(myString)) return false;\r\n \r\n    // look for presence of invalid characters.  if one is\r\n    // found return false.  otherwise return true\r\n    for (var i=0; i<myString.length; i++) {\r\n      if (invalidChars.indexOf(myString.substring(i, i+1)) >= 0) {\r\n        return false;\r\n      }\r\n    }    \r\n        \r\n    return true;\r\n}\r\n\r\n\r\nfunction setupDate() {\r\n\twindow.yearField = document.details.startYear;\r\n\twindow.monthField = document.details.startMonth;\r\n\twindow.dayField = document.details.startDay;\r\n}\r\n\r\n\r\nfunction setupDate2() {\r\n\twindow.yearField = document.details.endYear;\r\n\twindow.monthField = document.details.endMonth;\r\n\twindow.dayField = document.details.endDay;\r\n}\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n\r\n\r\n    \r\n<BODY class=\"content\" onload=\"initForm()\">\r\n<SCRIPT FOR=document EVENT=\"onclick()\">\r\n\tdocument.all.CalFrame.style.display=\"none\";\r\n</SCRIPT>\r\n<IFRAME STYLE=\"display:none;position:absolute;width:198;height:230;z-index=100\" \r\nID=\"CalFrame\" MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE FRAMEBORDER=0 SCROLLING=NO\r\nSRC=\"/webapp/wcs/tools/servlet/Calendar\">\r\n</IFRAME>\r\n\r\n<H1>");
      out.print(UIUtil.toHTML((String)p_catNS.get("General")));
      // The type radios sit in divOP, which starts hidden. initForm shows it only when the top
      // frame reports CatalogExtendedFunction as true, yet display() sets and possibly disables
      // the radios either way.
      out.write("</H1> \r\n\r\n<FORM name=\"details\">\r\n\r\n<DIV ID=divOP STYLE=\"display:none;\">\r\n<TABLE>   \r\n\t<TR>\r\n\t\t<TD>\r\n\t\t\tType (required) \r\n\t\t</TD>\r\n\t</TR>\r\n\t<TR>\r\n\t\t<TD>\r\n\t\t\t<input type=\"radio\" name=\"kit_type\" value=\"ProductBean\" checked > Product &nbsp;&nbsp;\r\n\t\t\t<input type=\"radio\" name=\"kit_type\" value=\"ProductItemBean\" > Orderable Product &nbsp;&nbsp;\r\n\t\t</TD>\r\n\t</TR>\r\n</TABLE>\r\n<BR>\r\n</DIV>\r\n<TABLE cols=6>   \r\n    <TH colspan=\"6\"></TH>   \r\n    \r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               ");
      out.print(UIUtil.toHTML((String)p_catNS.get("part_number")));
      // The text inputs are created empty. Their values come from display() when initForm runs on
      // load.
      out.write(" \r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n           <INPUT size=\"16\" maxlength=\"64\" type=\"text\" name=\"sku\"><BR><BR>\r\n       </TD>\r\n    </TR>\r\n\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               ");
      out.print(UIUtil.toHTML((String)p_catNS.get("product_name")));
      out.write(" \r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n           <INPUT size=\"32\" maxlength=\"64\" type=\"text\" name=\"name\"><BR><BR>\r\n       </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               ");
      out.print(UIUtil.toHTML((String)p_catNS.get("start_date")));
      out.write("\r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <Table>\r\n               \t   <TR>\r\n               \t   \t\t<TD>");
      out.print(UIUtil.toHTML((String)p_catNS.get("year")));
      out.write("</TD>\r\n               \t   \t\t<TD>");
      out.print(UIUtil.toHTML((String)p_catNS.get("month")));
      out.write("</TD>\r\n               \t   \t\t<TD>");
      out.print(UIUtil.toHTML((String)p_catNS.get("day")));
      // MAXLENGTH limits each part's length: four characters for the year, two for month and day.
      // Whether the values are valid dates is checked only by validatePanelData.
      out.write("</TD>\r\n               \t   </TR>\r\n               \t   <TR>\r\n               \t   \t\t<TD><INPUT type=text  value=\"\"  name=startYear size=\"4\" MAXLENGTH=4></TD>\r\n               \t   \t\t<TD><INPUT type=text  value=\"\"  name=startMonth size=\"2\" MAXLENGTH=2></TD>\r\n               \t   \t\t<TD>\r\n               \t   \t\t    <INPUT type=text  value=\"\"  name=startDay size=\"2\" MAXLENGTH=2>\r\n               \t            <A HREF=\"javascript:setupDate();showCalendar(document.details.calImg1)\">\r\n                            <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=0 id=calImg1 alt=\"");
      out.print(UIUtil.toHTML((String)p_catNS.get("start_date")));
      out.write("\"></A>\r\n                        </TD>\r\n               \t   </TR>\r\n               </table>\r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <BR>\r\n               ");
      out.print(UIUtil.toHTML((String)p_catNS.get("end_date")));
      out.write("\r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <Table>\r\n               \t   <TR>\r\n               \t   \t\t<TD>");
      out.print(UIUtil.toHTML((String)p_catNS.get("year")));
      out.write("</TD>\r\n               \t   \t\t<TD>");
      out.print(UIUtil.toHTML((String)p_catNS.get("month")));
      out.write("</TD>\r\n               \t   \t\t<TD>");
      out.print(UIUtil.toHTML((String)p_catNS.get("day")));
      out.write("</TD>\r\n               \t   </TR>\r\n               \t   <TR>\r\n               \t   \t\t<TD><INPUT type=text  value=\"\"  name=endYear size=\"4\" MAXLENGTH=4></TD>\r\n               \t   \t\t<TD><INPUT type=text  value=\"\"  name=endMonth size=\"2\" MAXLENGTH=2></TD>\r\n               \t   \t\t<TD>\r\n               \t   \t\t    <INPUT type=text  value=\"\"  name=endDay size=\"2\" MAXLENGTH=2>\r\n               \t            <A HREF=\"javascript:setupDate2();showCalendar(document.details.calImg2)\">\r\n                            <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=0 id=calImg2 alt=\"");
      out.print(UIUtil.toHTML((String)p_catNS.get("end_date")));
      out.write("\"></A>\r\n                        </TD>\r\n               \t   </TR>\r\n               </table>\r\n           </TD>\r\n    </TR>\r\n    ");
 // Edit mode only. updateDate is either the locale-formatted last update or the localized
 // "notAvailable" text.
 if (productRfNbr != null) { 
      out.write("\r\n    \r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <BR>");
      out.print(UIUtil.toHTML((String)p_catNS.get("lastUpdated")));
      out.write("&nbsp;<I>");
      out.print(UIUtil.toHTML(updateDate));
      out.write("</I> <BR><BR>\r\n       </TD>\r\n    </TR>\r\n    \r\n    ");
       } 
      out.write("\r\n    \r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <INPUT type=\"checkbox\" name=\"published\"> &nbsp;");
      out.print(UIUtil.toHTML((String)p_catNS.get("published")));
      // The onclick handler runs after the click has already changed the checkbox state. This is
      // what lets checkAuction see the unchecked state and set it back.
      out.write("<BR>\r\n       </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <INPUT type=\"checkbox\" name=\"buyable\" onclick=checkAuction()> &nbsp;");
      out.print(UIUtil.toHTML((String)p_catNS.get("buyable")));
      out.write("<BR>\r\n       </TD>\r\n    </TR>\r\n    \r\n    ");
 // Edit mode only. It shows the localized yes/no text set from the entry's onAuction flag.
 if (productRfNbr != null) { 
      out.write("\r\n    \r\n    <TR>\r\n           <TD colspan=\"4\">");
      out.print(UIUtil.toHTML((String)p_catNS.get("auction")));
      out.write("&nbsp;<I>");
      out.print(UIUtil.toHTML(autioned));
      out.write("</I></TD>\r\n    </TR>\r\n    \r\n    ");
 } 
      out.write("\r\n</TABLE>\r\n\r\n</FORM>\r\n \r\n");

} catch (Exception e1) {
    // Renders the exception into the response. Execution then continues to write the closing body
    // and html tags.
    ExceptionHandler.displayJspException(request, response, e1);
}

      out.write("\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
        // Clears only output that autoflush has not sent yet, so the error page is not appended to
        // a half-written panel. The method then returns, leaving further handling to the page
        // context.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
        return;
    }
    finally {
      // Releases any tag handler still on the stack. The page context is then returned to the
      // factory so that it can be reused, even after an exception.
      while (!_jspxTagObjects.empty()) {
        ((Tag) _jspxTagObjects.pop()).release();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
