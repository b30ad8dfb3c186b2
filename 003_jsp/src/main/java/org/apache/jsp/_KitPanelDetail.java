/*
 * Renders the general-details panel of a catalog kit editor. It reads an optional catalog entry id
 * and a language from the request, loads that entry and its description, and writes an HTML page
 * whose script carries the values. With an id the panel edits an existing package, bundle or
 * dynamic kit and locks its type; without one it offers a type chooser for a new entry. Server
 * values become script literals that initForm hands to a Property object: display copies them into
 * the form, and load copies the form back so the parent frame can keep them between panels. The
 * parent frame also raises error flags, which the page shows once each.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogEntryConfigurationDataBean;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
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
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import javax.ejb.ObjectNotFoundException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * Page servlet whose whole output comes from _jspService; it keeps no per-request state in fields,
 * so one instance can serve concurrent requests.
 */
public class _KitPanelDetail extends HttpJspBase {


     static final String fHeader = "";

    /**
     * Static, so the flag is shared by every instance of this class and the one-time init below
     * runs at most once per loaded class.
     */
    private static boolean _jspx_inited = false;

    /**
     * Holds no setup steps, so the first-request init only flips the flag.
     */
    public final void _jspx_init() throws JspException {
    }

    /**
     * Builds the full response in one pass: it sets up headers, loads the catalog data, then
     * streams markup and script in document order. Errors in the data part are shown inline by
     * ExceptionHandler; anything else escapes to the outer catch and the page exception handler.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;


        // Released in the finally block; the page's body pushes nothing onto it.
        Stack tagStack = new Stack();

        try {
            // Double-checked guard: the unsynchronized test skips the lock on later requests, and
            // the second test inside the lock stops two first requests from both running init.
            if (_jspx_inited == false) {
                synchronized (this) {
                    if (_jspx_inited == false) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=ISO-8859-1");
            // Arguments are servlet, request, response, no error page URL, no session, an
            // 8192-character buffer, and autoflush on; with session off, this page never creates
            // an HTTP session.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

      // Runs of bare line breaks are literal template text and change only the whitespace of the
      // HTML.
      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<HTML>\r\n<HEAD>\r\n\r\n");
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
      out.write("  \r\n");
      out.write("\r\n");
      out.write(" \r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Sets the content type again, now naming UTF-8, after the ISO-8859-1 type set above.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      // Together with the Expires and Cache-Control headers below, this asks browsers and proxies
      // not to cache the panel, so each visit reloads the entry's current data.
      response.setHeader("Pragma","No-cache");
      out.write("\r\n");
      // A date value of 0 is the start of the epoch, so the page counts as already expired.
      response.setDateHeader("Expires",0);
      out.write("\r\n");
      response.setHeader("Cache-Control","no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

    /** Extract command context parameters and get a locale. */
    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
    // The locale taken from the request's command context drives the resource bundle lookup, the
    // date formatting of the last-update time and the stylesheet choice further down.
    Locale locale = commandContext.getLocale();

    // load resource file
    Hashtable productNLS = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", locale);

      // Each productNLS lookup below expects its key to be present, since most results are cast
      // and passed straight to escaping helpers.
      out.write("\r\n\r\n\r\n");

    // Everything from here to the form's end sits in this try, so a data failure is reported by
    // ExceptionHandler and the closing BODY and HTML tags below are still written.
    try {
        // Whether productrfnbr is present decides the mode throughout: present means editing that
        // entry, absent means creating a new one, and every productRfNbr null check below follows
        // that split.
        String productRfNbr = request.getParameter("productrfnbr");
        String langId = request.getParameter("langId");

        // Defaults for create mode: an empty type, not a kit, no configurator URL; the script's
        // display function turns the empty type into PackageBean.
        String productType = "";
        boolean isKit = false;
        String configuratorUrl = "";

        CatalogEntryDataBean productDB = new CatalogEntryDataBean();

        if (productRfNbr != null) {
            // load the catalog entry data bean with parameters
            productDB.setCatalogEntryID(productRfNbr);
            // Activation fills the bean from storage for the id set above; its type string, e.g.
            // PackageBean, BundleBean or DynamicKitBean, selects the branches that follow.
            DataBeanManager.activate(productDB, request);

            productType = productDB.getType();
        }

        // True only in edit mode for a non-bundle type. Example: an existing PackageBean gives
        // true, and the script below switches the Fulfillment tab on; an existing BundleBean, or
        // create mode, gives false.
        isKit = (productRfNbr != null && !productType.equals("BundleBean"));

        // Display values start empty so create mode prints blank fields; they are filled only
        // inside the edit-mode block below.
        String modTime = "";
        String name = "";
        String published = "";
        String buyable = "";
        String partNumber = null;
        // Starts as the localized not-available text and is replaced by the formatted last-update
        // time when the entry has one.
        String notAvailable = productNLS.get("notAvailable").toString();
        // Starts as the localized "no"; it becomes "yes" only for an entry on auction, and the
        // script compares it with that same localized word.
        String auction = (String)productNLS.get("no");
        String memberId = null;
        String startYear = "";
        String startMonth = "";
        String startDay = "";
        String endYear = "";
        String endMonth = "";
        String endDay = "";

        new CatalogEntryDescriptionAccessBean();

        String modTimeJs;
        String nameJs = "";
        String memberIdJs = null;

        // Edit-mode loading: the description in the requested language, the last-update time, the
        // auction flag, name, part number, publish and buy flags, and the start and end date
        // parts.
        if (productRfNbr != null) {
            memberId = productDB.getMemberId();
            CatalogEntryDescriptionAccessBean data = null;

            try {
                // Any failure to fetch the description, whether not found or a parse error on
                // langId, leaves data null and leads to the fallback below.
                data = productDB.getDescription(new Integer(langId));
            }
            catch (ObjectNotFoundException objectNotFound) {
                data = null;
            }
            catch (Exception ex) {
                data = null;
            }

            // With no description for this language, one is built for the entry id and language
            // with empty name and descriptions and then committed, so data is non-null past this
            // point. If langId is missing or not numeric, the Integer constructor here throws and
            // the outer handler reports it.
            if (data == null) {
                data = new CatalogEntryDescriptionAccessBean(new Long(productRfNbr), new Integer(langId));
                data.setName("");
                data.setShortDescription("");
                data.setLongDescription("");
                data.commitCopyHelper();
            }

            modTime = productDB.getLastUpdate();
            // The timestamp is escaped for script first, and the escaped text is then parsed back
            // into a timestamp for locale formatting.
            modTimeJs = (modTime != null)? UIUtil.toJavaScript(modTime) : "";
            if  (modTimeJs != null && !modTimeJs.equals("")) {
                notAvailable = TimestampHelper.getDateTimeFromTimestamp(ECStringConverter.StringToTimestamp(modTimeJs), locale);
            }

            // An onAuction value of "1" marks the entry as on auction; any other value keeps the
            // localized "no".
            if (productDB.getOnAuction().equals("1")) {
                auction = (String)productNLS.get("yes");
            }

            name          = data.getName();
            // Name and member id are escaped so they can sit inside double-quoted script string
            // literals; null becomes an empty string.
            nameJs  = (name != null)? UIUtil.toJavaScript(name) : "";
            memberIdJs  = (memberId != null)? UIUtil.toJavaScript(memberId) : "";
            // May be null; every use below checks for null before escaping.
            partNumber    = productDB.getPartNumber();

            published = data.getPublished();
            buyable = productDB.getBuyable();
            startYear = productDB.getStartYear();
            startMonth =productDB.getStartMonth();
            startDay=productDB.getStartDay();
            endYear=productDB.getEndYear();
            endMonth=productDB.getEndMonth();
            endDay=productDB.getEndDay();
        }


        // The configurator URL is looked up only for an existing DynamicKitBean. Any exception is
        // caught here, so configuratorUrl keeps its empty default and the rest of the page still
        // renders.
        try {
            CatalogEntryConfigurationDataBean entryUrlDB = new CatalogEntryConfigurationDataBean();
            if (productRfNbr != null){
                if (productType.equalsIgnoreCase("DynamicKitBean")) {
                     entryUrlDB.setDataBeanKeyCatalogEntryId(productRfNbr);
                     DataBeanManager.activate(entryUrlDB, request);
                     // May come back null; the script literal below prints an empty string for
                     // null.
                     configuratorUrl = entryUrlDB.getUrl();
                }
            }
        }
        catch (Exception ex) {
            // the configurator URL stays empty if it cannot be loaded
            ex.toString();
        }

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Page Designer V3.0.2 for Windows\">\r\n<META http-equiv=\"Content-Style-Type\" content=\"text/css\">\r\n<TITLE>");
      // Localized text written into HTML passes through toHTML; text written into script string
      // literals passes through toJavaScript.
      out.print(UIUtil.toHTML((String)productNLS.get("General")));
      out.write("</TITLE>\r\n<link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(locale));
      out.write("\" type=\"text/css\">\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\nif (");
      // Prints true or false into a script if-test. When the rules-based discount component is
      // enabled, the Discounts tab is hidden and Manufacturer links straight to SalesTax before
      // the tab frame reloads.
      out.print(ToolsConfiguration.isComponentEnabled("RulesBasedDiscount"));
      out.write(")\r\n{\r\n\tparent.setPanelAttribute(\"Discounts\",\"hasTab\",\"NO\");\r\n\tparent.setPanelAttribute(\"Manufacturer\",\"next\",\"SalesTax\");  \r\n\tparent.setPanelAttribute(\"SalesTax\",\"prev\",\"Manufacturer\"); \r\n\tparent.TABS.location.reload();\r\n}\r\n\r\nif (");
      // Prints the isKit boolean. When true, the script turns on the Fulfillment tab and links
      // UnitOfMeasure, Fulfillment and Advanced in that order.
      out.print(isKit);
      // Defines the script's PropertyData record of the panel fields. oldSKU and memberid are
      // fixed from server values rather than taken as arguments, so they keep the stored part
      // number and owner even when the user edits the SKU.
      out.write(")\r\n{\r\n\tparent.setPanelAttribute(\"Fulfillment\",\"hasTab\",\"YES\");\r\n\tparent.setPanelAttribute(\"UnitOfMeasure\",\"next\",\"Fulfillment\");  \r\n\tparent.setPanelAttribute(\"Advanced\",\"prev\",\"Fulfillment\"); \r\n\tparent.TABS.location.reload();\r\n}\r\nfunction inspect(obj) {\r\n\tvar output = \"\";\r\n\r\n\tif (obj == null) {\r\n\t\treturn null;\r\n\t}\r\n\telse {\r\n\t\tfor (var i in obj) {\r\n\t\t\toutput += i + \" : \" + obj[i] + \"\\n\";\r\n\t\t}\r\n\t\treturn output;\r\n\t}\r\n}\r\n\r\n\r\nfunction PropertyData(type, sku, name, configuratorUrl, published, buyable, startYear, startMonth, startDay, endYear, endMonth, endDay)\r\n{\r\n    this.type = type;\r\n    this.sku = sku;\r\n    this.name = name;\r\n    this.configuratorUrl = configuratorUrl;\r\n\r\n    this.published = published;\r\n    this.buyable = buyable;\r\n    this.oldSKU = \"");
      out.print(partNumber != null ? UIUtil.toJavaScript(partNumber) : "");
      out.write("\";\r\n    this.memberid = \"");
      out.print(memberIdJs);
      // Inside display: a type other than the three kit types is forced to PackageBean before the
      // radio buttons are set. Example: create mode passes an empty type, so PackageBean ends up
      // checked.
      out.write("\";\r\n\r\n    this.startYear = startYear;\r\n    this.startMonth = startMonth;\r\n    this.startDay = startDay;\r\n\r\n    this.endYear = endYear;\r\n    this.endMonth = endMonth;\r\n    this.endDay = endDay;\r\n\r\n}\r\n\r\nProperty.ID = \"details\";\r\n\r\nfunction Property(type, sku, name, configuratorUrl, published, buyable, startYear, startMonth, startDay, endYear, endMonth, endDay)\r\n{\r\n    this.data = new PropertyData(type, sku, name, configuratorUrl, published, buyable, startYear, startMonth, startDay, endYear, endMonth, endDay);\r\n    this.id = Property.ID;\r\n    this.formref = null;\r\n}\r\n\r\n\r\nfunction load()\r\n{\r\n\tfor(var i=0; i<this.formref.kit_type.length; i++)\r\n\t\tif(this.formref.kit_type[i].checked)\r\n\t\t\tthis.data.type= this.formref.kit_type[i].value;\r\n\r\n    this.data.configuratorUrl = parent.cutspace(this.formref.configuratorUrl.value);\t\r\n    this.data.sku = parent.cutspace(this.formref.sku.value);\r\n    this.data.name = parent.cutspace(this.formref.name.value);\r\n\r\n    this.data.startYear = parent.cutspace(this.formref.startYear.value);\r\n    this.data.startMonth = parent.cutspace(this.formref.startMonth.value);\r\n    this.data.startDay = parent.cutspace(this.formref.startDay.value);\r\n\r\n    this.data.endYear = parent.cutspace(this.formref.endYear.value);\r\n    this.data.endMonth = parent.cutspace(this.formref.endMonth.value);\r\n    this.data.endDay = parent.cutspace(this.formref.endDay.value);\r\n\r\n    if (this.formref.published.checked == true) {\r\n        this.data.published = \"true\";\r\n    } else {\r\n        this.data.published = \"false\";\r\n    }\r\n\r\n    if (this.formref.buyable.checked == true) {\r\n        this.data.buyable = \"true\";\r\n    } else {\r\n        this.data.buyable = \"false\";\r\n    }\r\n}\r\n\r\n\r\n\r\nfunction display()\r\n{\r\n\r\n\t//type\r\n\tif(!((this.data.type==\"PackageBean\")||(this.data.type==\"BundleBean\")||(this.data.type==\"DynamicKitBean\")))\r\n\t\tthis.data.type=\"PackageBean\";\r\n\t\t\r\n\tfor(var i=0; i<this.formref.kit_type.length; i++)\r\n\t\tif(this.formref.kit_type[i].value==this.data.type)\r\n\t\t\tthis.formref.kit_type[i].checked=true;\r\n\t\telse\r\n\t\t\tthis.formref.kit_type[i].checked=false;\r\n\t\t\t\r\n\t//if update, cannot change type\r\n\t");
// Server-side choice of script emitted into display. Edit mode disables all type radios so the
// type cannot change, and for a dynamic kit it also shows both configurator rows. Create mode
// instead reveals the hidden wizardRow holding the type chooser.
if (productRfNbr!=null){
            if (productType.equalsIgnoreCase("DynamicKitBean")){
      out.write("\r\n\t\t\t\tconfigurator1.style.display = \"block\";\r\n\t\t\t\tconfigurator2.style.display = \"block\";\r\n");
      } 
      out.write("\r\n\t\tfor(var i=0; i<this.formref.kit_type.length; i++)\r\n\t\t\tthis.formref.kit_type[i].disabled=true;\r\n\t");
 }
        else {
      // Create-mode branch: wizardRow starts hidden in the markup and is shown only here.
      out.write(" wizardRow.style.display=\"block\"; ");
}
      // savePanelData copies the form into prop and stores it in the parent under "details", then
      // switches the Fulfillment tab off for a bundle and on otherwise. initForm uses server
      // values only when the parent has nothing stored, and otherwise reuses the stored data, so
      // edits survive a change of panel.
      out.write("\r\n\t\r\n\t// Enable/disable Configurator URL entry field\r\n\tthis.formref.configuratorUrl.value = this.data.configuratorUrl;\r\n\tif (this.data.type==\"DynamicKitBean\")\r\n\t{\r\n\t   this.formref.configuratorUrl.disabled=false;\r\n\t   configurator1.style.display = \"block\";\r\n\t   configurator2.style.display = \"block\";\r\n\t   \r\n\t}\r\n\telse\r\n\t{\r\n\t   this.formref.configuratorUrl.disabled=true;\r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////\r\n    this.formref.sku.value = this.data.sku;\r\n    this.formref.name.value = this.data.name;\r\n\r\n    this.formref.startYear.value = this.data.startYear;\r\n    this.formref.startMonth.value = this.data.startMonth;\r\n    this.formref.startDay.value = this.data.startDay;\r\n\r\n    this.formref.endYear.value = this.data.endYear;\r\n    this.formref.endMonth.value = this.data.endMonth;\r\n    this.formref.endDay.value = this.data.endDay;\r\n\r\n    if (this.data.published == \"true\") {\r\n        this.formref.published.checked = true;\r\n    } else {\r\n              this.formref.published.checked = false;\r\n    }\r\n\r\n    if (this.data.buyable == \"true\") {\r\n        this.formref.buyable.checked = true;\r\n    } else {\r\n        this.formref.buyable.checked = false;\r\n    }\r\n}\r\n\r\n\r\nfunction getData() {\r\n\r\n    return this.data;\r\n\r\n}\r\n\r\n\r\nProperty.prototype.load = load;\r\nProperty.prototype.display = display;\r\nProperty.prototype.getData = getData;\r\n\r\n\r\nvar prop = null;\r\n\r\nfunction savePanelData()\r\n{\r\n   if (prop != null)\r\n   {\r\n       prop.formref = document.details;\r\n       prop.load();\r\n       parent.put(Property.ID, prop.getData());\r\n   }\r\n\r\n   if (prop.getData().type==\"BundleBean\")\r\n   {\r\n      parent.setPanelAttribute(\"Fulfillment\",\"hasTab\",\"NO\");\r\n      parent.setPanelAttribute(\"UnitOfMeasure\",\"next\",\"Advanced\");\r\n      parent.setPanelAttribute(\"Advanced\",\"prev\",\"UnitOfMeasure\");\r\n   }\r\n   else\r\n   {\r\n      parent.setPanelAttribute(\"Fulfillment\",\"hasTab\",\"YES\");\r\n      parent.setPanelAttribute(\"UnitOfMeasure\",\"next\",\"Fulfillment\");\r\n      parent.setPanelAttribute(\"Advanced\",\"prev\",\"Fulfillment\");\r\n   }\r\n\r\n}\r\n\r\nfunction initForm(){\r\n\r\n    var dataObject = parent.get(Property.ID);\r\n\r\n    if (dataObject == null)\r\n    {\r\n\t\r\n        prop = new Property(\"");
      // The server type string is printed as the first Property argument; display later normalizes
      // it to one of the three kit types.
      out.print(productType);
      out.write("\",\r\n        \t\t\t\t\t\"");
      out.print(partNumber != null ? UIUtil.toJavaScript(partNumber) : "");
      out.write("\",\r\n                          \t\"");
      out.print(nameJs);
      out.write("\",\r\n\t\t\t\t\t\t\t\"");
      out.print(configuratorUrl != null ? UIUtil.toJavaScript(configuratorUrl) : "");
      out.write("\",\r\n                            ");
 // An empty published value, as in create mode, or "1" gives "true" and a checked box; any other
 // value, e.g. "0", gives "false".
 if (published.equals("") || published.equals("1")) { 
      out.write("\r\n                            \t\"true\",\r\n                            ");
 } else { 
      out.write("\r\n                            \t\"false\",\r\n                            ");
 } 
      out.write("\r\n                            ");
 // Same rule for buyable: an empty value or "1" checks the box. The value sits between the
 // published argument and the start year.
 if (buyable.equals("") || buyable.equals("1")) { 
      out.write("\r\n                            \"true\"\r\n                            ");
 } else { 
      out.write("\r\n                            \"false\"\r\n                            ");
 } 
      out.write(",\r\n                            \"");
      // The six date parts are printed as string arguments in the order year, month, day for start
      // and then for end, matching the PropertyData parameter order.
      out.print(startYear);
      out.write("\",\r\n                            \"");
      out.print(startMonth);
      out.write("\",\r\n                            \"");
      out.print(startDay);
      out.write("\",\r\n                            \"");
      out.print(endYear);
      out.write("\",\r\n                            \"");
      out.print(endMonth);
      out.write("\",\r\n                            \"");
      out.print(endDay);
      // Each flag set by the parent, such as a required SKU, is removed before its alert appears,
      // so the message shows once; the related field is selected first.
      out.write("\");\r\n\r\n         prop.formref = document.details;\r\n\r\n        prop.display();\r\n    }\r\n    else\r\n    {\r\n        prop = new Property();\r\n        prop.data = dataObject;\r\n        prop.formref = document.details;\r\n        prop.display();\r\n    }\r\n\r\n    if (parent.get(\"productSkuRequiredMessage\", false))\r\n       {\r\n        parent.remove(\"productSkuRequiredMessage\");\r\n\t\tdocument.details.sku.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("kitSkuRequiredMessage")));
      out.write("\");\r\n       }\r\n\r\n    if (parent.get(\"productNameRequiredMessage\", false))\r\n       {\r\n        parent.remove(\"productNameRequiredMessage\");\r\n\t\tdocument.details.name.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("kitNameRequiredMessage")));
      // This flag selects the name field, though the message concerns the configurator URL.
      out.write("\");\r\n       }\r\n       \r\n    if (parent.get(\"configuratorURLNameRequiredMessage\", false))\r\n           {\r\n            parent.remove(\"configuratorURLNameRequiredMessage\");\r\n    \t\tdocument.details.name.select();\r\n            alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("configuratorUrlRequiredMessage")));
      out.write("\");\r\n       }\r\n\r\n    if (parent.get(\"productNameNotValidMessage\", false))\r\n       {\r\n        parent.remove(\"productNameNotValidMessage\");\r\n\t\tdocument.details.name.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("kitNameNotValidMessage")));
      out.write("\");\r\n       }\r\n\r\n    if (parent.get(\"fieldSizeExceeded_sku\", false))\r\n       {\r\n        parent.remove(\"fieldSizeExceeded_sku\");\r\n\t\tdocument.details.sku.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("fieldSizeExceeded")));
      out.write("\");\r\n       }\r\n\r\n    if (parent.get(\"fieldSizeExceeded_name\", false))\r\n       {\r\n        parent.remove(\"fieldSizeExceeded_name\");\r\n\t\tdocument.details.name.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("fieldSizeExceeded")));
      out.write("\");\r\n       }\r\n\r\n    if (parent.get(\"fieldSizeExceeded_configuratorUrl\", false))\r\n       {\r\n        parent.remove(\"fieldSizeExceeded_configuratorUrl\");\r\n\tdocument.details.configuratorUrl.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("fieldSizeExceeded")));
      out.write("\");\r\n\r\n       }\r\n\r\n    if (parent.get(\"configuratorUrlSpace_url\", false))\r\n       {\r\n        parent.remove(\"configuratorUrlSpace_url\");\r\n\tdocument.details.configuratorUrl.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("configuratorUrlSpace")));
      out.write("\");\r\n\r\n       }\r\n       if (parent.get(\"notValidStartDate\", false))\r\n       {\r\n        parent.remove(\"notValidStartDate\");\r\n\t\tdocument.details.startYear.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("notValidStartDate")));
      out.write("\");\r\n       }\r\n\r\n       if (parent.get(\"notValidEndDate\", false))\r\n       {\r\n        parent.remove(\"notValidEndDate\");\r\n\t\tdocument.details.endYear.select();\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("notValidEndDate")));
      out.write("\");\r\n       }\r\n\r\n       if (parent.get(\"notValidStartEndDate\", false))\r\n       {\r\n        parent.remove(\"notValidStartEndDate\");\r\n\t\tdocument.details.startYear.select();\r\n        alertDialog(\"");
      // After all flags are handled, initForm tells the parent that the content frame has loaded.
      out.print(UIUtil.toJavaScript((String)productNLS.get("notValidStartEndDate")));
      // checkAuction runs when the buyable box is clicked. If the box was cleared while the entry
      // is on auction (the printed auction word equals the localized "yes"), it alerts and checks
      // the box again.
      out.write("\");\r\n       }\r\n\r\n    parent.setContentFrameLoaded(true);\r\n}\r\n\r\n\r\n\r\n\r\nfunction checkAuction() {\r\n\r\n    if (!document.details.buyable.checked && (\"");
      out.print(UIUtil.toJavaScript(auction));
      out.write("\" == \"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("yes")));
      out.write("\")) {\r\n        alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("buyableFlagcannotBeChanged")));
      // validatePanelData checks fields in a fixed order and stops at the first failure, selecting
      // that field and returning false: SKU present, name present, name characters, SKU and name
      // at most 64 UTF-8 units, URL present unless disabled, URL at most 254 and free of spaces,
      // then the dates.
      out.write("\");\r\n        document.details.buyable.checked = true;\r\n    }\r\n\r\n}\r\n\r\n\r\nfunction validatePanelData(){\r\n\r\n    var objSku = document.details.sku.value;\r\n    var objName = document.details.name.value;\r\n    var objUrl = document.details.configuratorUrl.value;\r\n    var objStartYear = document.details.startYear.value;\r\n    var objStartMonth = document.details.startMonth.value;\r\n    var objStartDay = document.details.startDay.value;\r\n    var objEndYear = document.details.endYear.value;\r\n    var objEndMonth = document.details.endMonth.value;\r\n    var objEndDay = document.details.endDay.value;\r\n\r\n    if(!document.details.sku.value){\r\n\tdocument.details.sku.select();\r\n\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("kitSkuRequiredMessage")));
      out.write("\");\r\n\treturn false;\r\n    }\r\n\r\n    if(!document.details.name.value){\r\n\tdocument.details.name.select();\r\n\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("kitNameRequiredMessage")));
      out.write("\");\r\n\treturn false;\r\n    }\r\n\r\n    if (! isValidProductName(document.details.name.value)){\r\n\tdocument.details.name.select();\r\n\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("kitNameNotValidMessage")));
      out.write("\");\r\n\treturn false;\r\n    }\r\n\r\n    if ( !isValidUTF8length(objSku, 64)  ){\r\n\tdocument.details.sku.select();\r\n\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("fieldSizeExceeded")));
      out.write("\");     \t\r\n   \treturn false;\r\n    }\r\n\r\n    if ( !isValidUTF8length(objName, 64)  ){\r\n\tdocument.details.name.select();\r\n\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("fieldSizeExceeded")));
      // The URL is required only when its field is enabled, which display and needConfiguratorURL
      // allow only for DynamicKitBean.
      out.write("\");     \t\r\n   \treturn false;\r\n    }\r\n\r\n    //Validate configurator url\r\n    if(!document.details.configuratorUrl.value && !document.details.configuratorUrl.disabled){\r\n\tdocument.details.configuratorUrl.select();\r\n\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("configuratorUrlRequiredMessage")));
      out.write("\");\r\n\treturn false;\r\n    }\r\n\r\n    if ( !isValidUTF8length(objUrl, 254)  ){\r\n\tdocument.details.configuratorUrl.select();\r\n\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("fieldSizeExceeded")));
      out.write("\");     \t\r\n   \treturn false;\r\n    }\r\n\r\n    if (numOfOccur(objUrl, ' ') > 0) {\r\n\tdocument.details.configuratorUrl.select();\r\n\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("configuratorUrlSpace")));
      // A start date is checked only when any of its three parts is filled; all three empty means
      // no start date and passes. The end date follows the same rule.
      out.write("\");     \t\r\n   \treturn false;\r\n    }\r\n    if ( !(objStartYear == \"\") || !(objStartMonth == \"\") || !(objStartDay == \"\") ) {\r\n    \tif ( !validDate(objStartYear,objStartMonth,objStartDay)  ){\r\n\t\tdocument.details.startYear.select();\r\n\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("notValidStartDate")));
      out.write("\");     \t\r\n   \t\treturn false;\r\n    \t}\r\n    }\r\n\r\n\tif ( !(objEndYear == \"\") || !(objEndMonth == \"\") || !(objEndDay == \"\") ) {\r\n    \tif ( !validDate(objEndYear,objEndMonth,objEndDay)  ){\r\n\t\tdocument.details.endYear.select();\r\n\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("notValidEndDate")));
      // The ordering check runs only when all six date parts are filled. It fails on a false
      // result or on -1 from validateStartEndDateTime, without times.
      out.write("\");     \t\r\n   \t\treturn false;\r\n   \t\t }\r\n    }\r\n\r\n    if ( !(objStartYear == \"\") && !(objStartMonth == \"\") && !(objStartDay == \"\") && !(objEndYear == \"\") && !(objEndMonth == \"\") && !(objEndDay == \"\") ) {\r\n    \tif ( !validateStartEndDateTime(objStartYear,objStartMonth,objStartDay,objEndYear,objEndMonth,objEndDay,null,null)  || (validateStartEndDateTime(objStartYear,objStartMonth,objStartDay,objEndYear,objEndMonth,objEndDay,null,null) == -1) ){\r\n\t\tdocument.details.startYear.select();\r\n\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)productNLS.get("notValidStartEndDate")));
      // Defines isValidProductName, which rejects an empty name and any name containing a
      // less-than, a greater-than or a tab. needConfiguratorURL shows or hides the URL rows as the
      // type radios change. setupDate and setupDate2 point the shared calendar at the start or end
      // fields.
      out.write("\");     \t\r\n   \t\treturn false;\r\n    \t}\r\n    }\r\n\r\n    return true;\r\n}\r\n\r\n\r\nfunction isValidProductName(myString) {\r\n    var invalidChars = \"<>\"; // invalid chars\r\n    invalidChars += \"\\t\"; // escape sequences\r\n\r\n    // if the string is empty it is not a valid name\r\n    if (isEmpty(myString)) return false;\r\n\r\n    // look for presence of invalid characters.  if one is\r\n    // found return false.  otherwise return true\r\n    for (var i=0; i<myString.length; i++) {\r\n      if (invalidChars.indexOf(myString.substring(i, i+1)) >= 0) {\r\n        return false;\r\n      }\r\n    }\r\n\r\n    return true;\r\n}\r\n\r\nfunction needConfiguratorURL(isDynamicKit)\r\n{\r\n   if (isDynamicKit==true)\r\n   {\r\n      configurator1.style.display=\"block\";\r\n      configurator2.style.display=\"block\";\r\n      document.details.configuratorUrl.disabled=false;\r\n   }\r\n   else\r\n   {\r\n      configurator1.style.display=\"none\";\r\n      configurator2.style.display=\"none\";\r\n      document.details.configuratorUrl.disabled=true;\r\n   }\r\n}\r\n\r\nfunction setupDate() {\r\n\twindow.yearField = document.details.startYear;\r\n\twindow.monthField = document.details.startMonth;\r\n\twindow.dayField = document.details.startDay;\r\n}\r\n\r\n\r\nfunction setupDate2() {\r\n\twindow.yearField = document.details.endYear;\r\n\twindow.monthField = document.details.endMonth;\r\n\twindow.dayField = document.details.endDay;\r\n}\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n\r\n\r\n\r\n<BODY class=\"content\" onload=\"initForm()\">\r\n<SCRIPT FOR=document EVENT=\"onclick()\">\r\n\tdocument.all.CalFrame.style.display=\"none\";\r\n</SCRIPT>\r\n<IFRAME STYLE=\"display:none;position:absolute;width:198;height:230;z-index=100\"\r\nID=\"CalFrame\" MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE FRAMEBORDER=0 SCROLLING=NO\r\nSRC=\"/webapp/wcs/tools/servlet/Calendar\">\r\n</IFRAME>\r\n\r\n<H1>");
      out.print(UIUtil.toHTML((String)productNLS.get("General")));
      out.write("</H1>\r\n\r\n<FORM name=\"details\">\r\n\r\n<TABLE cols=6>\r\n    <TH colspan=\"6\"></TH>\r\n\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n");
 // Edit mode shows the type label with the localized name of the entry's type; a type outside the
 // three kit types prints no name. Create mode prints only the label, and the radios below do the
 // choosing.
 if(productRfNbr != null) { 
      
        if(productType.equalsIgnoreCase("PackageBean") ) {
      out.write(" ");
      out.print(UIUtil.toHTML((String)productNLS.get("attribute_type")));
      out.write(": <I>");
      out.print(UIUtil.toHTML((String)productNLS.get("attribute_catentryType_package")));
      out.write("</I><BR><BR> ");
 } else if(productType.equalsIgnoreCase("BundleBean")) { 
      out.write(" ");
      out.print(UIUtil.toHTML((String)productNLS.get("attribute_type")));
      out.write(": <I>");
      out.print(UIUtil.toHTML((String)productNLS.get("attribute_catentryType_bundle")));
      out.write("</I><BR><BR> ");
 } else if(productType.equalsIgnoreCase("DynamicKitBean")) { 
      out.write(" ");
      out.print(UIUtil.toHTML((String)productNLS.get("attribute_type")));
      out.write(": <I>");
      out.print(UIUtil.toHTML((String)productNLS.get("attribute_catentryType_dynKit")));
      out.write("</I><BR><BR> ");
 } 
      
        } else { 
      out.write("\r\n\t\t");
      out.print(UIUtil.toHTML((String)productNLS.get("attribute_type")));
      out.write("\r\n");
 } 
      // The radio values must match the type strings the script tests, PackageBean, BundleBean and
      // DynamicKitBean; PackageBean is checked by default.
      out.write("\r\n           </TD>\r\n    </TR>\r\n    <TR ID=\"wizardRow\" STYLE=\"display:none\">\r\n           <TD colspan=\"4\">\r\n\t\t   <input type=\"radio\" name=\"kit_type\" value=\"PackageBean\" checked onClick=\"needConfiguratorURL(false)\"> ");
      out.print(UIUtil.toHTML((String)productNLS.get("attribute_catentryType_package")));
      out.write(" &nbsp;&nbsp;\r\n\t\t   <input type=\"radio\" name=\"kit_type\" value=\"BundleBean\" onClick=\"needConfiguratorURL(false)\"> ");
      out.print(UIUtil.toHTML((String)productNLS.get("attribute_catentryType_bundle")));
      out.write("&nbsp;&nbsp;\r\n\t\t   <input type=\"radio\" name=\"kit_type\" value=\"DynamicKitBean\" onClick=\"needConfiguratorURL(true)\"> ");
      out.print(UIUtil.toHTML((String)productNLS.get("attribute_catentryType_dynKit")));
      out.write(" &nbsp;&nbsp;\r\n\t\t\t<BR><BR>\r\n       </TD>\r\n    </TR>\r\n\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               ");
      out.print(UIUtil.toHTML((String)productNLS.get("part_number")));
      // The maxlength of 64 on the SKU and name inputs matches the 64-unit limit checked in
      // validatePanelData.
      out.write("\r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n           <INPUT size=\"16\" maxlength=\"64\" type=\"text\" name=\"sku\"><BR><BR>\r\n       </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               ");
      out.print(UIUtil.toHTML((String)productNLS.get("product_name")));
      out.write("\r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n           <INPUT size=\"32\" maxlength=\"64\" type=\"text\" name=\"name\"><BR><BR>\r\n       </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <BR>\r\n               ");
      out.print(UIUtil.toHTML((String)productNLS.get("start_date")));
      out.write("\r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <TABLE>\r\n               \t   <TR>\r\n               \t   \t\t<TD>");
      out.print(UIUtil.toHTML((String)productNLS.get("year")));
      out.write("</TD>\r\n               \t   \t\t<TD>");
      out.print(UIUtil.toHTML((String)productNLS.get("month")));
      out.write("</TD>\r\n               \t   \t\t<TD>");
      out.print(UIUtil.toHTML((String)productNLS.get("day")));
      // Clicking a calendar icon first runs setupDate or setupDate2 to aim the shared year, month
      // and day fields, then opens the calendar frame.
      out.write("</TD>\r\n               \t   </TR>\r\n               \t   <TR>\r\n               \t   \t\t<TD><INPUT type=text  value=\"\"  name=startYear size=\"4\" MAXLENGTH=4></TD>\r\n               \t   \t\t<TD><INPUT type=text  value=\"\"  name=startMonth size=\"2\" MAXLENGTH=2></TD>\r\n               \t   \t\t<TD>\r\n               \t   \t\t    <INPUT type=text  value=\"\"  name=startDay size=\"2\" MAXLENGTH=2>\r\n               \t            <A HREF=\"javascript:setupDate();showCalendar(document.details.calImg1)\">\r\n                            <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=0 id=calImg1 alt=\"Annoncement date\"></A>\r\n                        </TD>\r\n               \t   </TR>\r\n               </TABLE>\r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <BR>\r\n               ");
      out.print(UIUtil.toHTML((String)productNLS.get("end_date")));
      out.write("\r\n           </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <TABLE>\r\n               \t   <TR>\r\n               \t   \t\t<TD>");
      out.print(UIUtil.toHTML((String)productNLS.get("year")));
      out.write("</TD>\r\n               \t   \t\t<TD>");
      out.print(UIUtil.toHTML((String)productNLS.get("month")));
      out.write("</TD>\r\n               \t   \t\t<TD>");
      out.print(UIUtil.toHTML((String)productNLS.get("day")));
      // configurator1 and configurator2 start hidden; the script shows them only for dynamic kits,
      // and the URL input starts disabled.
      out.write("</TD>\r\n               \t   </TR>\r\n               \t   <TR>\r\n               \t   \t\t<TD><INPUT type=text  value=\"\"  name=endYear size=\"4\" MAXLENGTH=4></TD>\r\n               \t   \t\t<TD><INPUT type=text  value=\"\"  name=endMonth size=\"2\" MAXLENGTH=2></TD>\r\n               \t   \t\t<TD>\r\n               \t   \t\t    <INPUT type=text  value=\"\"  name=endDay size=\"2\" MAXLENGTH=2>\r\n               \t            <A HREF=\"javascript:setupDate2();showCalendar(document.details.calImg2)\">\r\n                            <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=0 id=calImg2 alt=\"Withdrawal date\"></A>\r\n                        </TD>\r\n               \t   </TR>\r\n               </TABLE>\r\n           </TD>\r\n    </TR>\r\n\r\n    <TR ID=configurator1 style=\"display:none\">\r\n           <TD colspan=\"4\">\r\n               ");
      out.print(UIUtil.toHTML((String)productNLS.get("configurator_url")));
      out.write("\r\n           </TD>\r\n    </TR>\r\n    <TR ID=configurator2 style=\"display:none\">\r\n           <TD colspan=\"4\">\r\n           <INPUT size=\"58\" maxlength=\"254\" type=\"text\" name=\"configuratorUrl\" disabled><BR><BR>\r\n       </TD>\r\n    </TR>\r\n\r\n    ");
 // The last-updated row appears only in edit mode, showing either the formatted timestamp or the
 // not-available text.
 if (productRfNbr != null ) { 
      out.write("\r\n\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <BR>");
      out.print(UIUtil.toHTML((String)productNLS.get("lastUpdated")));
      out.write("&nbsp;<I>");
      out.print(UIUtil.toHTML(notAvailable));
      out.write("</I> <BR><BR>\r\n       </TD>\r\n    </TR>\r\n\r\n    ");
 } 
      // The checkboxes start unchecked in markup; display sets them from the Property data once
      // initForm runs on load.
      out.write("\r\n\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <INPUT type=\"checkbox\" name=\"published\"> &nbsp;");
      out.print(UIUtil.toHTML((String)productNLS.get("published")));
      out.write("<BR>\r\n       </TD>\r\n    </TR>\r\n    <TR>\r\n           <TD colspan=\"4\">\r\n               <INPUT type=\"checkbox\" name=\"buyable\" onclick=checkAuction()> &nbsp;");
      out.print(UIUtil.toHTML((String)productNLS.get("buyable")));
      out.write("<BR>\r\n       </TD>\r\n    </TR>\r\n\r\n    ");
 // The auction row appears only in edit mode and shows the localized yes or no set above.
 if (productRfNbr != null ) { 
      out.write("\r\n\r\n    <TR>\r\n           <TD colspan=\"4\">");
      out.print(UIUtil.toHTML((String)productNLS.get("auction")));
      out.write("&nbsp;<I>");
      out.print(UIUtil.toHTML(auction));
      out.write("</I></TD>\r\n    </TR>\r\n\r\n    ");
 } 
      out.write("\r\n</TABLE>\r\n\r\n</FORM>\r\n\r\n");

    }
    catch (Exception ex) {
        // The error is rendered into the page, and execution goes on to write the closing tags.
        ExceptionHandler.displayJspException(request, response, ex);
    }

      out.write("\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
        } catch (Throwable t) {
            // Clears any buffered partial output before the page exception handler runs, so it
            // does not mix with the error response.
            if (out != null && out.getBufferSize() != 0)
                            out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            while (!tagStack.empty()) {
                ((Tag)tagStack.pop()).release();
            }
            // Returns the page context to the factory on every path; the check covers a failure
            // before the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
