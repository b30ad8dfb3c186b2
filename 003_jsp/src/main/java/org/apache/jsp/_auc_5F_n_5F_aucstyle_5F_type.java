/*
 * Renders an HTML panel that shows an auction style's name and auction type, and loads that
 * style's stored settings into a model kept by the parent frame. The page reads the store,
 * language and locale from the command context, finds the store's default currency and loads the
 * negotiation message table. It then gets a page-scoped AuctionStyleDataBean filled from request
 * parameters. When a ProfileName parameter is present, it activates the bean and writes a
 * populateModel script whose parent.put calls copy each setting, raw and locale-formatted. The
 * static script calls populateModel on load and fills the hidden form fields.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.negotiation.beans.AuctionStyleDataBean;
import com.ibm.commerce.negotiation.objects.AuctionStyleAccessBean;
import com.ibm.commerce.price.utils.CurrencyManager;
import com.ibm.commerce.price.utils.MonetaryAmount;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.NumberFormat;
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class _auc_5F_n_5F_aucstyle_5F_type
extends HttpJspBase {
    static final String fHeader = "";
    /**
     * Static, so every instance shares it; it makes _jspService call _jspx_init once, using a
     * check, a lock on this, and a second check so that two concurrent first requests do not both
     * initialise.
     */
    private static boolean _jspx_inited = false;

    /**
     * Has an empty body; _jspService calls it once, before it serves the first request.
     */
    public final void _jspx_init() throws JspException {
    }

    // Escapes HTML special characters in request values echoed into the page
    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        // The initial capacity is the input length; the buffer grows when entities lengthen the
        // text, for example "a<b" becomes the six characters "a&lt;b".
        StringBuffer escaped = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '&':
                    escaped.append("&amp;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&#39;");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * Runs once per request: it sets headers, writes the page head and scripts, loads the auction
     * style bean, emits populateModel, then writes the body; any Throwable goes to the page
     * context's error handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Stack<Tag> _jspx_iPage = new Stack<>();
        try {
            // The unlocked test skips synchronisation once initialisation is done; the test inside
            // the lock stops a second thread that waited on the lock from running _jspx_init
            // again.
            if (!_jspx_inited) {
                synchronized (this) {
                    if (!_jspx_inited) {
                        this._jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=ISO-8859-1");
            // The arguments ask for no error page URL, no HTTP session, an 8192-byte output buffer
            // and automatic flushing when that buffer fills.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();
            out.write("<!-- ========================================================================\r\n Licensed Materials - Property of Example Vendor\r\n\r\n 5724-A18\r\n\r\n (c) Copyright Example Vendor 2000, 2002\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor\r\n===========================================================================-->\r\n");
            out.write("\r\n\r\n");
            out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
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
            out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n\r\n");
            // When the request has no CommandContext attribute, the page falls back to store "0",
            // language "-1" and the en_US locale.
            CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
            String storeId = "0";
            String languageId = "-1";
            Locale jLocale = null;
            if (commandContext != null) {
                languageId = commandContext.getLanguageId().toString();
                jLocale = commandContext.getLocale();
                storeId = commandContext.getStoreId().toString();
            }
            if (jLocale == null) {
                jLocale = new Locale("en", "US");
            }
            // The store bean keyed by storeId is handed to CurrencyManager, both to find the
            // default currency here and to format the deposit, reserve and open prices later.
            StoreAccessBean storeBean = new StoreAccessBean();
            storeBean.setInitKey_storeEntityId(storeId);
            storeBean.refreshCopyHelper();
            CurrencyManager cm = CurrencyManager.getInstance();
            // languageId is parsed as an int; a value that is not numeric raises
            // NumberFormatException, which reaches the catch block at the end of the method.
            String defaultCurrency = cm.getDefaultCurrency(storeBean, new Integer(Integer.parseInt(languageId)));
            // nls maps message keys to strings for the locale; the page uses it for the script
            // messages, the heading, the field labels and the auction type names.
            Hashtable nls = (Hashtable)ResourceDirectory.lookup("negotiations.negotiationsNLS", jLocale);
            String aucType = null;
            JSPHelper helper = new JSPHelper(request);
            // ProfileName and OwnerId are used in three places: they set bean properties, they
            // decide whether populateModel gets a body, and they are echoed in the HTML.
            String profileName = helper.getParameter("ProfileName");
            String selectedId = helper.getParameter("OwnerId");
            out.write("\r\n\r\n<link rel=\"stylesheet\" href=\"");
            out.print(UIUtil.getCSSFile(jLocale));
            out.write("\" type=\"text/css\">\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n");
            out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n\r\n<!-- ---------------------------------------------------------------------------\r\n  WARNING: PLEASE INCLUDE FILE \"Util.js\" WHEN USING THIS FILE\r\n--------------------------------------------------------------------------- -->\r\n\r\n<SCRIPT>\r\n");
            out.print(CurrencyFormatGenerator.getJSObjects());
            out.write("\r\n\r\n</script>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/NumberFormat.js\"></SCRIPT>\r\n");
            // These script variables hold localised messages. initializeState joins them with the
            // style-name label when the parent reports the error code profileNameMissing or
            // profileNameInvalidSize.
            out.write("\r\n<SCRIPT>\r\n\r\nvar msgMandatoryField \t= '");
            out.print(UIUtil.toJavaScript((String)nls.get("msgMandatoryField")));
            out.write("';\r\nvar msgFieldInvalidSize = '");
            out.print(UIUtil.toJavaScript((String)nls.get("msgInvalidSize")));
            out.write("';\r\nvar ds_stylename \t\t= '");
            out.print(UIUtil.toJavaScript((String)nls.get("StyleName")));
            // initializeState calls populateModel, populateTimeValues and formatModelData, in that
            // order, only when the parent's firstvisit flag is not "false". populateTimeValues
            // splits autimdur at its first colon, so "02:30" gives auhourdur "02" and aumindur
            // "30", and it turns an audaydur of "-1" into an empty string. retrievePanelData
            // always runs afterwards, and defaults autype to "O".
            out.write("';\r\n\r\nfunction initializeState(){\r\n\tvar code = parent.getErrorParams();\r\n\tif (code == \"profileNameMissing\")\r\n\t\talertDialog(ds_stylename + \":\" + msgMandatoryField);\r\n\telse \tif (code == \"profileNameInvalidSize\")\r\n\t\talertDialog(ds_stylename + \":\" + msgFieldInvalidSize);\r\n\r\n\t// If coming into this notebook for the first time,\r\n\t// populate Model with all the required data from the\r\n\t// bean. Format the data for display according to Locale.\r\n\tif (parent.get(\"firstvisit\",\"true\") != \"false\") {\r\n\t\tpopulateModel();\r\n\t\tpopulateTimeValues();\r\n\t\tformatModelData();\r\n\t}\r\n\tparent.put(\"firstvisit\",\"false\");\r\n\r\n\tretrievePanelData();\r\n\tparent.setContentFrameLoaded(true);\r\n}\r\n\r\n\r\n// This function picks up all the data coming from the database and \r\n// formats them in accordance with the User's Locale. Gets executed the very\r\n// first time ONLY.\r\nfunction formatModelData(){\r\n\r\n\tvar lang = parent.get(\"lang\",\"-1\");\r\n\r\n\ttempvalue = parent.get(\"austtim\",\"\");\r\n\tif (tempvalue != null && !isInputStringEmpty(tempvalue.toString()))\r\n\t\tparent.put(\"austtim_ds\",tempvalue);\r\n\r\n\ttempvalue = parent.get(\"auendtim\",\"\");\r\n\tif (tempvalue != null && !isInputStringEmpty(tempvalue.toString()))\r\n\t\tparent.put(\"auendtim_ds\",tempvalue);\r\n\r\n\ttempvalue = parent.get(\"auhourdur\",\"\");\r\n\tif (tempvalue != null && !isInputStringEmpty(tempvalue.toString()))\r\n\t\tparent.put(\"auhourdur_ds\",formatInteger(tempvalue,lang));\r\n\telse\r\n\t\tparent.put(\"auhourdur_ds\",\"\");\r\n\t\r\n\r\n\ttempvalue = parent.get(\"aumindur\",\"\");\r\n\tif (tempvalue != null && !isInputStringEmpty(tempvalue.toString()))\r\n\t\tparent.put(\"aumindur_ds\",formatInteger(tempvalue,lang));\r\n\telse\r\n\t\tparent.put(\"aumindur_ds\",\"\");\r\n}\r\n\r\nfunction savePanelData(){\r\n\tvar form=document.auctionStyleForm;\r\n\tparent.put(\"autype\",form.autype.value);\r\n\tparent.put(\"ProfileName\",form.ProfileName.value);\r\n\tparent.put(\"ownerid\",form.ownerid.value);\r\n}\r\n\r\n\r\nfunction retrievePanelData(){\r\n\tvar form = document.auctionStyleForm;\r\n\tform.ProfileName.value = parent.get(\"ProfileName\",\"\");\r\n\tform.ownerid.value = parent.get(\"ownerid\",\"\");\r\n\tform.autype.value = parent.get(\"autype\",\"O\");\r\n}\r\n\r\n\r\nfunction populateTimeValues(){\r\n\tvar timdur = parent.get(\"autimdur\",\"\");\r\n\tif (!isInputStringEmpty(timdur)) {\r\n\t\t  var time1 = timdur.toString();\r\n\t\t  var hh = time1.substring(0,time1.indexOf(\":\"));\r\n\t\t  var mm = time1.substring(time1.indexOf(\":\") + 1);\r\n\t\t  parent.put(\"auhourdur\",hh);\r\n\t\t  parent.put(\"aumindur\",mm);\r\n\t}\r\n\telse {\r\n\t\tparent.put(\"auhourdur\",\"\");\r\n\t\tparent.put(\"aumindur\",\"\");\r\n \t}\r\n\t\r\n\tvar daydur = parent.get(\"audaydur\",\"\");\r\n\tif (daydur == \"-1\")\r\n\t\tparent.put(\"audaydur\",\"\");\r\n}\r\n\r\nfunction noenter() {\r\n\treturn !(window.event && window.event.keyCode == 13); \r\n}\r\n</SCRIPT>\r\n\r\n");
            out.write("\r\n\r\n\r\n");
            // Request properties are only applied when the bean is created for this page
            boolean auctionStyleCreated = false;
            AuctionStyleDataBean auctionStyle;
            // Scope 1 is PageContext.PAGE_SCOPE. A new page context starts without the "aStyle"
            // attribute, so the bean is created here and the flag is set.
            synchronized (pageContext) {
                auctionStyle = (AuctionStyleDataBean)pageContext.getAttribute("aStyle", 1);
                if (auctionStyle == null) {
                    auctionStyleCreated = true;
                    try {
                        auctionStyle = (AuctionStyleDataBean)Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.negotiation.beans.AuctionStyleDataBean");
                    }
                    catch (ClassNotFoundException recoverable) {
                        // This exception is thrown from inside a catch clause, so the sibling
                        // catch (Exception) does not see it; it reaches the outer catch of
                        // Throwable instead.
                        throw new InstantiationException(recoverable.getMessage());
                    }
                    catch (Exception ex) {
                        throw new ServletException(" Cannot create bean of class com.ibm.commerce.negotiation.beans.AuctionStyleDataBean", ex);
                    }
                    pageContext.setAttribute("aStyle", auctionStyle, 1);
                }
            }
            if (auctionStyleCreated) {
                out.write("\r\n");
                // introspect copies every request parameter whose name matches a bean property.
                // The next two calls then set the owner id from OwnerId and the style name from
                // ProfileName, which the bean uses when it is activated below.
                JspRuntimeLibrary.introspect(pageContext.findAttribute("aStyle"), request);
                out.write("\r\n");
                JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("aStyle"), "auctStyleOwnerId", selectedId);
                out.write("\r\n");
                JspRuntimeLibrary.handleSetProperty(pageContext.findAttribute("aStyle"), "auctStyleName", profileName);
                out.write("\r\n");
            }
            out.write("\r\n\r\n");
            // The populateModel function is always emitted, with an empty body when no ProfileName
            // was given, so that the call from initializeState always finds a defined function.
            out.println("<SCRIPT LANGUAGE='Javascript'>");
            out.println("function populateModel(){");
            if (profileName != null && !profileName.equals("")) {
                // The bean is activated only for a non-empty ProfileName; otherwise aucType stays
                // null and no auction type label is written in the body.
                DataBeanManager.activate(auctionStyle, request);
                if (auctionStyle != null) {
                    // Each cast relies on the data bean also being an AuctionStyleAccessBean; if
                    // it were not, a ClassCastException would go to the outer catch.
                    aucType = ((AuctionStyleAccessBean)auctionStyle).getAuctionType();
                    String iCurrency = ((AuctionStyleAccessBean)auctionStyle).getCurrency();
                    String tam = "";
                    String bpm = "";
                    String smin = "";
                    String audeposit = "";
                    String minbid = "";
                    String aucurprice = "";
                    String auTemp = ((AuctionStyleAccessBean)auctionStyle).getDeposit();
                    String mbTemp = ((AuctionStyleAccessBean)auctionStyle).getReservePrice();
                    String smbTemp = ((AuctionStyleAccessBean)auctionStyle).getOpenPrice();
                    // Each amount is parsed as a BigDecimal and formatted only when it is strictly
                    // positive, so zero or a negative value leaves the display string empty. The
                    // formatting uses the store's default currency, while the style's own
                    // currency, iCurrency, is only passed on as 'aucur'.
                    if (auTemp != null && auTemp.length() > 0) {
                        BigDecimal bd = new BigDecimal(auTemp);
                        if (bd.doubleValue() > (double)0) {
                            audeposit = cm.getFormattedMonetaryAmount(new MonetaryAmount(bd, defaultCurrency), storeBean, Integer.valueOf(languageId)).getFormattedValue();
                        }
                    }
                    if (mbTemp != null && mbTemp.length() > 0) {
                        BigDecimal bd = new BigDecimal(mbTemp);
                        if (bd.doubleValue() > (double)0) {
                            minbid = cm.getFormattedMonetaryAmount(new MonetaryAmount(bd, defaultCurrency), storeBean, Integer.valueOf(languageId)).getFormattedValue();
                        }
                    }
                    if (smbTemp != null && smbTemp.length() > 0) {
                        BigDecimal bd = new BigDecimal(smbTemp);
                        if (bd.doubleValue() > (double)0) {
                            aucurprice = cm.getFormattedMonetaryAmount(new MonetaryAmount(bd, defaultCurrency), storeBean, Integer.valueOf(languageId)).getFormattedValue();
                        }
                    }
                    String hda = "";
                    String ma = "";
                    String sa = "";
                    String ea = "";
                    String da = "";
                    String sda = "";
                    String eda = "";
                    String quant = "";
                    String addTemp = ((AuctionStyleAccessBean)auctionStyle).getDurationDays();
                    // Day counts and the quantity are parsed as a Double and truncated by
                    // intValue, so "3.7" becomes 3. They are then formatted with the locale's
                    // grouping, so 1234 shows as "1,234" in en_US. A count of zero or below leaves
                    // the display value empty, and text that is not numeric raises
                    // NumberFormatException.
                    if (addTemp != null && addTemp.length() > 0) {
                        Double dda = new Double(addTemp);
                        Integer dint = new Integer(dda.intValue());
                        if (dint.intValue() > 0) {
                            da = NumberFormat.getNumberInstance(jLocale).format(dint);
                        }
                    }
                    String sdaTemp = auctionStyle.getAuctStartDays();
                    if (sdaTemp != null && sdaTemp.length() > 0) {
                        Double dsda = new Double(sdaTemp);
                        Integer dint = new Integer(dsda.intValue());
                        if (dint.intValue() > 0) {
                            sda = NumberFormat.getNumberInstance(jLocale).format(dint);
                        }
                    }
                    String edaTemp = auctionStyle.getAuctEndDays();
                    if (edaTemp != null && edaTemp.length() > 0) {
                        Double deda = new Double(edaTemp);
                        Integer dint = new Integer(deda.intValue());
                        if (dint.intValue() > 0) {
                            eda = NumberFormat.getNumberInstance(jLocale).format(dint);
                        }
                    }
                    String qTemp = ((AuctionStyleAccessBean)auctionStyle).getQuantity();
                    if (qTemp != null && qTemp.length() > 0) {
                        Double dq = new Double(qTemp);
                        Integer dint = new Integer(dq.intValue());
                        if (dint.intValue() > 0) {
                            quant = NumberFormat.getNumberInstance(jLocale).format(dint);
                        }
                    }
                    // Each setting is written twice: as the raw bean value, and as a
                    // locale-formatted display value under the same key with the suffix _ds.
                    // formatModelData later adds the _ds entries for times and for duration hours
                    // and minutes.
                    out.println("parent.put('ProfileName','" + UIUtil.toJavaScript(((AuctionStyleAccessBean)auctionStyle).getName()) + "')");
                    out.println("parent.put('autype','" + UIUtil.toJavaScript(String.valueOf(((AuctionStyleAccessBean)auctionStyle).getAuctionType())) + "')");
                    out.println("parent.put('ownerid','" + UIUtil.toJavaScript(String.valueOf(((AuctionStyleAccessBean)auctionStyle).getOwnerId())) + "')");
                    out.println("parent.put('pricing','" + UIUtil.toJavaScript(String.valueOf(((AuctionStyleAccessBean)auctionStyle).getClosePriceRule())) + "')");
                    out.println("parent.put('quant','" + qTemp + "')");
                    out.println("parent.put('audeposit','" + auTemp + "')");
                    out.println("parent.put('minbid','" + mbTemp + "')");
                    out.println("parent.put('aucurprice','" + smbTemp + "')");
                    out.println("parent.put('austday','" + sdaTemp + "')");
                    out.println("parent.put('auendday','" + edaTemp + "')");
                    out.println("parent.put('audaydur','" + addTemp + "')");
                    out.println("parent.put('quant_ds','" + quant + "')");
                    out.println("parent.put('audeposit_ds','" + audeposit + "')");
                    out.println("parent.put('minbid_ds','" + minbid + "')");
                    out.println("parent.put('aucurprice_ds','" + aucurprice + "')");
                    out.println("parent.put('austday_ds','" + sda + "')");
                    out.println("parent.put('auendday_ds','" + eda + "')");
                    out.println("parent.put('audaydur_ds','" + da + "')");
                    out.println("parent.put('aurulemacro','" + UIUtil.toJavaScript(((AuctionStyleAccessBean)auctionStyle).getRulePage()) + "')");
                    out.println("parent.put('auprdmacro','" + UIUtil.toJavaScript(((AuctionStyleAccessBean)auctionStyle).getItemPage()) + "')");
                    out.println("parent.put('aubdrule','" + UIUtil.toJavaScript(String.valueOf(((AuctionStyleAccessBean)auctionStyle).getBidRuleId())) + "')");
                    out.println("parent.put('auruletype','" + UIUtil.toJavaScript(String.valueOf(((AuctionStyleAccessBean)auctionStyle).getCloseType())) + "')");
                    out.println("parent.put('aucur','" + UIUtil.toJavaScript(String.valueOf(iCurrency)) + "')");
                    // Only close type "4" adds the ANDOR entry, with the value "AND"; for any
                    // other close type that key stays unset in the parent model.
                    if (((AuctionStyleAccessBean)auctionStyle).getCloseType().equals("4"))
                        out.println("parent.put('ANDOR','AND')");
                    String st = "";
                    // Timestamp.valueOf accepts only the yyyy-[m]m-[d]d hh:mm:ss[.f...] form and
                    // throws IllegalArgumentException for anything else; an empty or null string
                    // skips parsing, and the entry is written as empty.
                    String sst = ((AuctionStyleAccessBean)auctionStyle).getStartTime();
                    if (sst != null && !sst.equals(""))
                        st = TimestampHelper.getTimeFromTimestamp(Timestamp.valueOf(sst));
                    out.println("parent.put('austtim','" + st + "')");
                    String et = "";
                    String est = ((AuctionStyleAccessBean)auctionStyle).getEndTime();
                    if (est != null && !est.equals(""))
                        et = TimestampHelper.getTimeFromTimestamp(Timestamp.valueOf(est));
                    out.println("parent.put('auendtim','" + et + "')");
                    String dut = "";
                    // The time taken from the duration timestamp is stored as autimdur, which
                    // populateTimeValues later splits at the colon into hours and minutes.
                    String dur = ((AuctionStyleAccessBean)auctionStyle).getDuration();
                    if (dur != null && !dur.equals(""))
                        dut = TimestampHelper.getTimeFromTimestamp(Timestamp.valueOf(dur));
                    out.println("parent.put('autimdur','" + dut + "')");
                    // The language id is pushed into the model because formatModelData reads
                    // "lang" to format the hour and minute durations.
                    out.println("parent.put('lang','" + languageId + "')");
                    out.println("parent.put('defaultCurrency','" + defaultCurrency + "')");
                }
            }
            // This brace closes populateModel in both cases, whether or not the bean branch wrote
            // any parent.put lines.
            out.println("}");
            out.println("</SCRIPT>");
            // The ONLOAD handler runs initializeState only after the whole body is parsed, because
            // retrievePanelData needs auctionStyleForm and its fields to exist.
            out.write("\r\n\r\n</HEAD>\r\n\r\n\r\n<BODY class=content ONLOAD=\"initializeState();\">\r\n<BR><h1>");
            out.print(nls.get("AStyleType"));
            out.write("</h1>\r\n\r\n\r\n<FORM NAME=\"auctionStyleForm\">\r\n<INPUT TYPE=HIDDEN NAME=\"ownerid\" VALUE=\"");
            // The OwnerId value is escaped because it comes straight from the request and sits in
            // a double-quoted attribute; retrievePanelData replaces it on load with the model's
            // ownerid.
            out.print(escapeHtml(selectedId));
            out.write("\">\r\n<INPUT TYPE=HIDDEN NAME=\"autype\" VALUE=\"\">\r\n <TABLE ALIGN=\"LEFT\">\r\n\t<TR>\r\n\t<TD>\r\n\t\t");
            out.print(nls.get("StyleName"));
            out.write(": <I>");
            // The style name is escaped for element text; the hidden ProfileName field stays empty
            // until retrievePanelData fills it from the model.
            out.print(escapeHtml(profileName));
            out.write("</I><BR><BR>\t\r\n      \t<INPUT type=\"hidden\" name=\"ProfileName\" value=\"\">\r\n\t</TD>\r\n\t</TR>\r\n\t<TR>\r\n\t<TD>\r\n\t\t");
            out.print(nls.get("auctionType"));
            out.write(": \r\n");
            // aucType is set only when the bean was activated. The codes "O", "SB" and "D" map to
            // the opencry, sealedbid and dutch labels; any other code, or null, writes no label.
            if (aucType != null && aucType.equals("O")) {
                out.write("\r\n\t\t\t<I>");
                out.print(nls.get("opencry"));
                out.write("</I>\r\n");
            } else if (aucType != null && aucType.equals("SB")) {
                out.write("\r\n\t\t\t<I>");
                out.print(nls.get("sealedbid"));
                out.write("</I>\r\n");
            } else if (aucType != null && aucType.equals("D")) {
                out.write("\r\n\t\t\t<I>");
                out.print(nls.get("dutch"));
                out.write("</I>\r\n");
            }
            out.write("\r\n\t</TD>\r\n\t</TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n");
        }
        catch (Throwable t) {
            // A buffered writer is cleared first, so the error output from handlePageException
            // does not follow a half-written page.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (pageContext != null) {
                pageContext.handlePageException(t);
            }
        }
        finally {
            // The finally block runs after success and after failure alike: it releases any tag
            // handlers held on the stack, then returns the page context to the factory.
            while (!_jspx_iPage.empty()) {
                Tag t = _jspx_iPage.pop();
                t.release();
            }
            // The factory is null only when the failure came before getDefaultFactory; in that
            // case there is no page context to release.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
