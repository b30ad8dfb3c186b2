/*
 * Renders the input panel of a reporting tool page for the eMarketing spot displayed, clicked and
 * abandoned report, and streams HTML and client script through one buffered writer. _jspService
 * reads the locale, language and store from the CommandContext request attribute and looks up
 * localized labels in the bi.biNLS bundle. It then writes a page whose script keeps report
 * settings in the parent frame. When the user saves, that script turns the chosen time period into
 * a report name and a Time parameter. The page context is always released in the finally block,
 * even when rendering fails.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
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
 * Servlet page class whose only per-request work is _jspService; the only state it holds across
 * requests is the static init flag and the constant header.
 */
public class _biEMarketingSpotDisplayedClickedAbandonedReportInputView extends HttpJspBase {


    /**
     * Printed into the HEAD right after the stylesheet link; being empty, it adds nothing to the
     * output.
     */
    static final String fHeader = "";

    /**
     * Static, so it is shared by every instance in the class loader; it records that _jspx_init
     * has run.
     */
    private static boolean _jspx_inited = false;

    /**
     * One-time setup hook called under the lock in _jspService; its body is empty.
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
        // Meant to hold tag handlers for release in the finally block; nothing in this page pushes
        // onto it.
        Stack stack = new Stack();


        try {
            // The unsynchronized check lets requests skip the lock once init is done, and the
            // second check inside the lock stops two racing first requests from both calling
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
            // Arguments mean no error page URL, no session, an 8192-character output buffer and
            // autoflush on, so output is only sent when the buffer fills or the page ends.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();
            // Kept separately so the catch block can still reach the original writer to clear its
            // buffer.
            _jspx_out = out;

            out.write("<!-- ========================================================================\r\n  Licensed Materials - Property of IBM\r\n\r\n  5724-A18\r\n\r\n  (c) Copyright IBM Corp. 2001, 2002\r\n\r\n  US Government Users Restricted Rights - Use, duplication or\r\n  disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n ===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");

            out.write("\r\n\r\n\r\n\r\n");
            out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");

            out.write("\r\n\r\n");
            // Replaces the ISO-8859-1 type set above with UTF-8 before any localized bundle text
            // is printed.
            response.setContentType("text/html;charset=UTF-8");

            out.write("\r\n\r\n");
            // Together with the Expires date of 0 and Cache-Control below, this asks browsers and
            // proxies not to reuse a cached copy, so each visit rebuilds the panel with current
            // values.
            response.setHeader("Pragma","No-cache");

            out.write("\r\n");
            response.setDateHeader("Expires",0);

            out.write("\r\n");
            response.setHeader("Cache-Control","no-cache");

            out.write("\r\n\r\n");
            out.write("\r\n");

            out.write("\r\n\r\n");

// Requires the CommandContext request attribute; if it is absent the cast yields null, getLocale
// throws a NullPointerException, and the catch block hands it to handlePageException.
Locale jLocale 				                 		 = ((CommandContext)request.getAttribute("CommandContext")).getLocale(); 
// The bundle is used as a Hashtable keyed by message name; a missing key gives null, which
// out.print writes as the text "null".
Hashtable bi_nls = (Hashtable)ResourceDirectory.lookup("bi.biNLS", jLocale);  

            out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");

            out.write("<!-- ========================================================================\r\n  Licensed Materials - Property of IBM\r\n   \r\n  5724-A18\r\n   \r\n  (c) Copyright IBM Corp. 2001, 2002\r\n   \r\n  US Government Users Restricted Rights - Use, duplication or\r\n  disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n   -------------------------------------------------------------------\r\n   \r\n ===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n\r\n");

            out.write("\r\n\r\n\r\n\r\n");

// Same attribute as the one read for the locale, cast again so the script below can be seeded with
// the language and store IDs.
com.ibm.commerce.command.CommandContext commandContext = (com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext");

            // The script reuses reportResultPage and reportInputData stored in the parent frame if
            // present. Otherwise it creates them, giving reportInputData the LanguageID and
            // StoreEnt_ID printed next. The setter functions only change these local objects, and
            // saveReportFramework must run to put them back into the parent.
            out.write("\r\n\r\n<SCRIPT>\r\n\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   // retrieves the reportInputData objects and reportResultPage object and initializes them if necessary\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   var reportResultPage = parent.get(\"reportResultPage\",null);\r\n   var reportInputData = parent.get(\"reportInputData\",null);\r\n   if ( reportResultPage == null) reportResultPage = new Object();\r\n   if ( reportInputData  == null) {\r\n      reportInputData  = new Object();\r\n      reportInputData.LanguageID  = \"");
            // The printed value lands between double quotes in the script, so it becomes a
            // JavaScript string literal.
            out.print(commandContext.getLanguageId().toString());
            out.write("\";\r\n      reportInputData.StoreEnt_ID = \"");
            out.print(commandContext.getStoreId().toString());
            out.write("\";\r\n   }\r\n\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   // save the reporting framework reportResultPage and reportInputData\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   function saveReportFramework() \r\n   {\r\n      parent.put(\"reportResultPage\",reportResultPage);\r\n      parent.put(\"reportInputData\",reportInputData);\r\n   }\r\n\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   // set the reporting framework output view\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   function setReportFrameworkOutputView(viewname) \r\n   {\r\n      reportResultPage.view = viewname;\r\n   }\r\n\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   // set the reporting framework language ID\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   function setReportFrameworkLanguageID(languageID) \r\n   {\r\n      reportInputData.LanguageID = languageID;\r\n   }\r\n\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   // set the reporting framework Store entity ID\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   function setReportFrameworkStoreentID(storeentID) \r\n   {\r\n      reportInputData.StoreEnt_ID = storeentID;\r\n   }\r\n\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   // set the reporting framework source XML file\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   function setReportFrameworkReportXML(XML) \r\n   {\r\n      reportInputData.reportXML = XML;\r\n   }\r\n\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   // set the reporting framework report name (looked up in the ReportXML)\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   function setReportFrameworkReportName(name) \r\n   {\r\n      reportInputData.reportName = name;\r\n   }\r\n\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   // add a name,value pair to the report input data\r\n   ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n   function setReportFrameworkParameter(name,value) \r\n   {\r\n      reportInputData[name] = value;\r\n   }\r\n   \r\n</SCRIPT>\r\n\r\n");

            out.write("\r\n<link rel=stylesheet href=\"");
            // Picks the stylesheet that matches the request locale.
            out.print(UIUtil.getCSSFile(jLocale));
            out.write("\" type=\"text/css\">\r\n   ");
            out.print(fHeader);

            out.write("\r\n\r\n   <TITLE>");
            // The same bundle key serves as both the window title and the H1 heading below.
            out.print(bi_nls.get("eMarketingSpotDisplayedClickedAbandoned"));
            // savePanelData builds the report name from the selected option value. For example,
            // choosing the Weekly option gives
            // biEMarketingSpotDisplayedClickedAbandonedReportWeekly. The Time parameter gets the
            // option's displayed, localized text instead. Only after saveReportFramework stores
            // both objects in the parent does top.saveModel persist the parent model.
            // validatePanelData accepts every input, and initializeValues only tells the parent
            // that the frame loaded when the parent defines that function.
            out.write("</TITLE>\r\n\r\n   <SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n   <SCRIPT SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n   <SCRIPT SRC=\"/wcs/javascript/tools/common/SwapList.js\"></SCRIPT>\r\n   <SCRIPT SRC=\"/wcs/javascript/tools/reporting/ReportHelpers.js\"></SCRIPT>\r\n\r\n   <SCRIPT>\r\n\r\n      ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n      // Call the initialize routines for the various elements of the page\r\n      ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n      function initializeValues()\r\n      {\r\n         //onLoadStartDateEndDate(\"enquiryPeriod\");\r\n         if (parent.setContentFrameLoaded) parent.setContentFrameLoaded(true);\r\n      }\r\n\r\n\r\n      ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n      // Call the save routines for the various elements of the page\r\n      ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n      function savePanelData()\r\n      {\r\n         ////////////////////////////////////////////////////////////////////////////////////////////////////\r\n         // Specify the report framework particulars\r\n         ////////////////////////////////////////////////////////////////////////////////////////////////////\r\n         setReportFrameworkOutputView(\"DialogView\");\r\n         setReportFrameworkParameter(\"XMLFile\",\"bi.biEMarketingSpotDisplayedClickedAbandonedReportOutputDialog\");\r\n         setReportFrameworkReportXML(\"bi.biEMarketingSpotDisplayedClickedAbandonedReport\");\r\n         setReportFrameworkReportName(\"biEMarketingSpotDisplayedClickedAbandonedReport\" + document.all.time[document.all.time.selectedIndex].value);\r\n\r\n         ////////////////////////////////////////////////////////////////////////////////////////////////////\r\n         // Specify the report specific parameters and save\r\n         ////////////////////////////////////////////////////////////////////////////////////////////////////\r\n         setReportFrameworkParameter(\"Time\", document.all.time[document.all.time.selectedIndex].text);\r\n         saveReportFramework();\r\n         top.saveModel(parent.model);\r\n         return true;\r\n      }\r\n\r\n      ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n      // Call the validate routines for the various elements of the page\r\n      ///////////////////////////////////////////////////////////////////////////////////////////////////////\r\n      function validatePanelData()\r\n      {\r\n         return true;\r\n      }\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"initializeValues()\" CLASS=content>\r\n\r\n   <H1>");

            out.print(bi_nls.get("eMarketingSpotDisplayedClickedAbandoned"));

            out.write("</H1>\r\n   ");

            // Localized description shown under the heading, before the period selector.
            out.print(bi_nls.get("eMarketingSpotDisplayedClickedAbandonedDescription"));

            // The select has the id time, the element savePanelData reads through
            // document.all.time. Each option value must match a report name suffix, while the
            // label comes from the bundle.
            out.write("\r\n   <p>\r\n\r\n   <DIV ID=pageBody STYLE=\"display: block; margin-left: 20\">\r\n      <form>\r\n      \t<select id=\"time\">\r\n      \t\t<option value=\"Yesterday\">");
            out.print(bi_nls.get("yesterdayTitle"));
            out.write("</option>\r\n      \t\t<option value=\"Weekly\">");

            out.print(bi_nls.get("thisWeekTitle"));

            out.write("</option>\r\n      \t\t<option value=\"Monthly\">");

            out.print(bi_nls.get("thisMonthTitle"));

            out.write("</option>\r\n      \t\t<option value=\"Quarterly\">");

            out.print(bi_nls.get("thisQuarterTitle"));

            out.write("</option>\r\n      \t\t<option value=\"Yearly\">");

            // Yearly is the last option; with no selected attribute on any option, the browser
            // selects Yesterday first.
            out.print(bi_nls.get("thisYearTitle"));

            out.write("</option>\r\n      \t</select>\r\n      </form>\r\n   </DIV>\r\n\r\n</BODY>\r\n</HTML>\r\n");
        }
        catch (Throwable t) {
          // On any failure, unsent buffered HTML is discarded so a half-written page is not sent
          // ahead of the error handling. handlePageException then deals with the throwable through
          // the page context.
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (pageContext != null) pageContext.handlePageException(t);
        }
        finally {
          // Pops and releases any tag handlers left on the stack, whether or not rendering
          // succeeded.
          while (!stack.empty()) {
            ((Tag) stack.pop()).release();
          }
          // The factory is null only if the failure came before getDefaultFactory ran. In every
          // other case the page context goes back to the factory, which frees its writer and
          // buffer.
          if (_jspxFactory != null) {
            _jspxFactory.releasePageContext(pageContext);
          }
        }
      }
}
