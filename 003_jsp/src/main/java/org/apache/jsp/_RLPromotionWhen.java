/*
 * Renders a promotion's "when" panel as one HTML page per request. It reads the CommandContext
 * from the request, looks up a locale-specific string table, and writes an HTML form plus the
 * JavaScript that drives it in the browser. The Java side only writes text. The promotion state
 * lives in the browser, in an object the parent frame returns for the key rlpromotion. On load the
 * script copies that object's day, date and hour settings into the form; savePanelData copies the
 * form back, and validatePanelData returns false with an alert when dates or day choices are
 * invalid.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

/**
 * Serves each request through _jspService; the only state shared across requests is the static
 * init flag, and the body writes straight to the response.
 */
public class _RLPromotionWhen
        extends HttpJspBase
{
        static final String fHeader = "";               
        /**
         * Static, so one flag covers every instance of the class; once _jspService sets it,
         * _jspx_init is not called again.
         */
        private static boolean _jspx_inited = false;


  /**
   * Empty one-time setup hook, called at most once through the guarded block at the start of
   * _jspService.
   */
  public final void _jspx_init()
        throws org.apache.jasper.runtime.JspException
  {
  }

  /**
   * Writes the page in three parts: a fixed prologue of markup, an early return when no
   * CommandContext is present, then the script and form built from the localized string table. Any
   * Throwable is passed to the page context, and the page context is released in the finally block
   * even on the early return.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;


    Stack tagStack = new Stack(); // stack of all instantiated tags


    try {
      // The flag is checked once without the lock so later requests skip synchronization, and
      // again inside the lock so two first requests cannot both run _jspx_init.
      if (_jspx_inited == false) {
        synchronized (this) {
          if (_jspx_inited == false) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      
      // This content type is replaced further down by the UTF-8 call. Both run before anything is
      // flushed, so the later one is what the headers carry.
      response.setContentType("text/html;charset=ISO-8859-1");

      
      
      // Arguments are: no error page URL, no session needed, an 8192-character output buffer, and
      // autoflush on. The buffer keeps the response uncommitted while the headers below are still
      // being set.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      // The markup written from here to the CommandContext lookup is fixed text: doctype lines,
      // comment blocks and blank lines. It goes out even when the method returns early.
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n");
      out.write("<!--\r\n");
      out.write("//********************************************************************\r\n");
      out.write("//*-------------------------------------------------------------------\r\n");
      out.write("//*Licensed Materials - Property of IBM\r\n");
      out.write("//*\r\n");
      out.write("//* 5724-A18\r\n");
      out.write("//*\r\n");
      out.write("//* (c) Copyright International Business Machines Corporation. 2002\r\n");
      out.write("//*     All rights reserved.\r\n");
      out.write("//*\r\n");
      out.write("//* US Government Users Restricted Rights - Use, duplication or\r\n");
      out.write("//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n");
      out.write("//*\r\n");
      out.write("//*--------------------------------------------------------------------\r\n");
      out.write("-->\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("<?xml version=\"1.0\"?>\r\n");
      out.write("");
      out.write("<!--\r\n");
      out.write("//********************************************************************\r\n");
      out.write("//*-------------------------------------------------------------------\r\n");
      out.write("//*Licensed Materials - Property of IBM\r\n");
      out.write("//*\r\n");
      out.write("//* 5724-A18\r\n");
      out.write("//*\r\n");
      out.write("//* (c) Copyright International Business Machines Corporation. 2002\r\n");
      out.write("//*     All rights reserved.\r\n");
      out.write("//*\r\n");
      out.write("//* US Government Users Restricted Rights - Use, duplication or\r\n");
      out.write("//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n");
      out.write("//*\r\n");
      out.write("//*--------------------------------------------------------------------\r\n");
      out.write("-->\r\n");
      out.write("");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write("<!--\r\n");
      out.write("//********************************************************************\r\n");
      out.write("//*-------------------------------------------------------------------\r\n");
      out.write("//* Licensed Materials - Property of IBM\r\n");
      out.write("//*\r\n");
      out.write("//* 5724-A18\r\n");
      out.write("//*\r\n");
      out.write("//* (c) Copyright IBM Corp. 2000, 2002\r\n");
      out.write("//*\r\n");
      out.write("//* US Government Users Restricted Rights - Use, duplication or\r\n");
      out.write("//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n");
      out.write("//*\r\n");
      out.write("//*--------------------------------------------------------------------->\r\n");
      out.write("\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // Sets the final content type while the response is still buffered. Once a flush has
      // committed the response, header changes such as this one no longer take effect.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n");
      out.write("\r\n");
      // Together with Cache-Control below, asks clients and proxies not to cache the panel, so
      // each load reflects the current promotion object rather than a stale copy.
      response.setHeader("Pragma","No-cache");
      out.write('\r');
      out.write('\n');
      // An Expires date of 0 is the epoch, so the page counts as already expired.
      response.setDateHeader("Expires", 0);
      out.write('\r');
      out.write('\n');
      response.setHeader("Cache-Control","no-cache");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("");
      out.write("\r\n");
      out.write("\r\n");
 
	// Reads the CommandContext the request carries as an attribute. Without it there is no locale
	// to look strings up with, so the method returns after the prologue. The finally block still
	// releases the page context.
	CommandContext commandContext = (CommandContext) request.getAttribute("CommandContext");
	if(commandContext == null)
               return;

	Integer langId = commandContext.getLanguageId();
	String reqlangId = langId.toString();
	Integer storeId = commandContext.getStoreId();
	// This locale chooses both the string table and the stylesheet for the rest of the page.
	Locale jLocale = commandContext.getLocale();		

  	// Every visible label and alert text comes from this table. If a key is missing, print writes
  	// the text null, while the toString calls on alert messages throw and fall into the catch
  	// block below.
  	Hashtable rlPromotionNLS = (Hashtable) ResourceDirectory.lookup("RLPromotion.RLPromotionNLS",jLocale);
	String cssFile = UIUtil.getCSSFile(jLocale);

	// Built once and printed into the HEAD: two no-cache META tags and a link to the stylesheet
	// UIUtil picks for the locale.
	String header = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'>"+
			"<META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'>"+
			"<LINK rel='stylesheet' href='"+cssFile+"' type='text/css'>";

      out.write("\r\n");
      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
      out.print(rlPromotionNLS.get("RLPromotionWhen_title"));
      out.write("</TITLE>\r\n");
      out.print(header);
      out.write("\r\n");
      // initializeState runs on body load. It calls loadHours first, so both hour selects have
      // their 24 options before any selectedIndex is assigned from the stored object. It only
      // touches the parent when parent.get exists, so the page does nothing more when opened
      // outside its frame.
      out.write("\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<SCRIPT Language=\"JavaScript\">\r\n\r\nfunction initializeState()\r\n{\r\n\tloadHours();\r\n\tif (parent.get) {\r\n\t\tvar o = parent.get(\"");
      out.print("rlpromotion");
      // The property names printed between the script fragments are fixed literals. The script
      // reads and writes them on the shared object, so initializeState and savePanelData must use
      // identical names.
      out.write("\", null);\r\n\t\tvar hasDateTime = false;\r\n\t\tvar hasTime = false;\r\n\t\tif (o != null) {\r\n\t\t\thasDateTime = o.");
      out.print("rlDateRanged");
      out.write(";\r\n\t\t\tif (hasDateTime) \r\n\t\t\t{\r\n\t\t\t\tdocument.whenForm.rlStartYear.value=o.");
      out.print("rlStartYear");
      out.write(";\r\n\t\t\t\tdocument.whenForm.rlStartMonth.value=o.");
      out.print("rlStartMonth");
      out.write(";\r\n\t\t\t\tdocument.whenForm.rlStartDay.value=o.");
      out.print("rlStartDay");
      out.write(";\r\n\t\t\t\tdocument.whenForm.rlEndYear.value=o.");
      out.print("rlEndYear");
      out.write(";\r\n\t\t\t\tdocument.whenForm.rlEndMonth.value=o.");
      out.print("rlEndMonth");
      out.write(";\r\n\t\t\t\tdocument.whenForm.rlEndDay.value=o.");
      out.print("rlEndDay");
      // If any start date field is still blank after loading, for example when the range is off
      // and no dates were saved, both start and end fields are reset to today's date.
      out.write(";\r\n\t\t\t\tdocument.whenForm.hasDateTime[1].checked = true;\r\n\t\t\t\tshowDateTimeFields();\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tdocument.whenForm.hasDateTime[0].checked = true;\r\n\t\t\t}\r\n\t\t\tif ((trim(document.whenForm.rlStartYear.value).length == 0)||(trim(document.whenForm.rlStartMonth.value).length == 0)||(trim(document.whenForm.rlStartDay.value).length == 0))\r\n\t\t\t{\r\n\t\t\t\tsetDateDefaults();\r\n\t\t\t}\r\n\r\n\t\t\thasTime = o.");
      out.print("rlTimeRanged");
      // Hours are stored as select indexes. loadHours puts hour i at index i, so a stored
      // rlStartHour of 9 selects the ninth-hour option, and the two must stay in step.
      out.write(";\r\n\t\t\tif (hasTime) \r\n\t\t\t{\r\n\t\t\t\tdocument.whenForm.rlStartTimeSelect.selectedIndex = o.");
      out.print("rlStartHour");
      out.write(";\r\n\t\t\t\tdocument.whenForm.rlEndTimeSelect.selectedIndex = o.");
      out.print("rlEndHour");
      out.write(";\r\n\t\t\t\tdocument.whenForm.hasTime[1].checked = true;\r\n\t\t\t\tshowTimeFields();\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tsetTimeDefaults();\t\t\t\r\n\t\t\t\tdocument.whenForm.hasTime[0].checked = true;\r\n\t\t\t}\r\n\t\t\t\r\n\r\n\t\t\tvar isEverydayFlag = true;\r\n\t\t\tdaysInWeek = o.");
      out.print("rlDaysInWeek");
      // A stored day list is treated as "every day" when it is empty or holds 7 or more entries.
      // For example, MONDAY and FRIDAY (length 2) select the second radio and check those two
      // boxes, while an empty array selects the first radio and hides the day area.
      out.write(";\r\n\t\t\tif(daysInWeek.length < 7 && daysInWeek.length != 0)\r\n\t\t\t{\r\n\t\t\t\tisEverydayFlag = false;\r\n\t\t\t}\r\n\r\n\t\t\tif(isEverydayFlag)\r\n\t\t\t{\r\n\t\t\t\tdocument.whenForm.isEveryday[0].checked=true;\r\n\t\t\t\thideDayChoice();\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tdocument.whenForm.isEveryday[1].checked=true;\r\n\t\t\t\tdaysSelected=o.");
      out.print("rlDaysInWeek");
      // With no stored object the form falls back to today's dates and the full 0 to 23 hour span.
      // The parent is then told the content frame has loaded. The four error flags are tested in
      // order: only the first one set is alerted and removed, so a reload does not alert it again.
      out.write(";\r\n\t\t\t\tloadCheckBoxValues(document.whenForm.daysInWeek, daysSelected);\r\n\t\t\t\tshowDayChoice();\r\n\t\t\t}\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\tsetDateDefaults();\r\n\t\t\tsetTimeDefaults();\r\n\t\t}\r\n\t\tparent.setContentFrameLoaded(true);\r\n\t}\r\n\r\n\r\n\tif (parent.get(\"invalidStartDate\", false)) {\r\n\t\tparent.remove(\"invalidStartDate\");\r\n\t\talertDialog('");
      // Each alert message goes through UIUtil.toJavaScript because it is placed inside a
      // single-quoted JavaScript string literal.
      out.print(UIUtil.toJavaScript(rlPromotionNLS.get("invalidStartDateMsg").toString()));
      out.write("');\r\n\t      return;\r\n\t}\r\n\tif (parent.get(\"invalidEndDate\", false)) {\r\n\t\tparent.remove(\"invalidEndDate\");\r\n\t\talertDialog('");
      out.print(UIUtil.toJavaScript(rlPromotionNLS.get("invalidEndDateMsg").toString()));
      out.write("');\r\n\t      return;\r\n\t}\r\n\tif (parent.get(\"notOrderedStartEndDate\", false)) {\r\n\t\tparent.remove(\"notOrderedStartEndDate\");\r\n\t\talertDialog('");
      out.print(UIUtil.toJavaScript(rlPromotionNLS.get("notOrderedMsg").toString()));
      out.write("');\r\n\t      return;\r\n\t}\r\n\tif (parent.get(\"dayNotSelected\", false)) {\r\n\t\tparent.remove(\"dayNotSelected\");\r\n\t\talertDialog('");
      out.print(UIUtil.toJavaScript(rlPromotionNLS.get("needADay").toString()));
      // savePanelData writes the form back onto the shared object. When the date range is off,
      // only the rlDateRanged flag is cleared and the earlier date fields stay on the object; the
      // time range is handled the same way.
      out.write("');\r\n\t      return;\r\n\t}\r\n\r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n\tif (parent.get)\r\n\t{\r\n\t\tvar o = parent.get(\"");
      out.print("rlpromotion");
      out.write("\", null);\r\n\t\tif (o != null)\r\n\t\t{\r\n\t\t   \tif (document.whenForm.hasDateTime[1].checked)\r\n\t\t   \t{\r\n\t\t\t    o.");
      out.print("rlDateRanged");
      out.write("= true;\r\n\t\t\t    o.");
      out.print("rlStartYear");
      out.write("=  document.whenForm.rlStartYear.value;\r\n\t\t\t    o.");
      out.print("rlStartMonth");
      out.write("=  document.whenForm.rlStartMonth.value;\r\n\t\t\t    o.");
      out.print("rlStartDay");
      out.write("=  document.whenForm.rlStartDay.value;\r\n\t\t\t    o.");
      out.print("rlEndYear");
      out.write("=  document.whenForm.rlEndYear.value;\r\n\t\t\t    o.");
      out.print("rlEndMonth");
      out.write("=  document.whenForm.rlEndMonth.value;\r\n\t\t\t    o.");
      out.print("rlEndDay");
      out.write("=  document.whenForm.rlEndDay.value;\r\n\t\t   \t}\r\n\t\t   \telse\r\n\t\t   \t{\r\n\t\t\t    o.");
      out.print("rlDateRanged");
      // When "choose days" is selected, only the checked day values are saved. Otherwise all seven
      // checkbox values are saved and rlIsEveryDay is set true, so "every day" is stored as a full
      // list, not an empty one.
      out.write("= false;\r\n\t\t      }\r\n\r\n\t\t\tif (document.whenForm.isEveryday[1].checked)\r\n\t\t\t{\r\n\t\t\t\to.");
      out.print("rlDaysInWeek");
      out.write("=getCheckBoxValues(document.whenForm.daysInWeek);\r\n\t\t\t\to.");
      out.print("rlIsEveryDay");
      out.write("= false;\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\to.");
      out.print("rlDaysInWeek");
      out.write(" = getAllCheckBoxValues(document.whenForm.daysInWeek);\r\n\t\t\t\to.");
      out.print("rlIsEveryDay");
      out.write("= true;\r\n\t\t\t}\r\n\t\t\t\r\n\t\t   \tif (document.whenForm.hasTime[1].checked)\r\n\t\t   \t{\r\n\t\t\t    o.");
      out.print("rlTimeRanged");
      out.write("= true;\r\n\t\t\t    o.");
      out.print("rlStartHour");
      out.write("=  document.whenForm.rlStartTimeSelect.selectedIndex;\r\n\t\t\t    o.");
      out.print("rlEndHour");
      out.write("=  document.whenForm.rlEndTimeSelect.selectedIndex;\t\r\n\t\t   \t}\r\n\t\t   \telse\r\n\t\t   \t{\r\n\t\t\t    o.");
      out.print("rlTimeRanged");
      // validatePanelData checks dates only when the date range radio is on. The hour strings are
      // the select index followed by the colonZeroZero resource string; for index 9 that is "9"
      // plus that string.
      out.write("= false;\r\n            }\r\n\t\t\t\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n    if (document.whenForm.hasDateTime[1].checked)\r\n    {\r\n    \tvar startTime=document.whenForm.rlStartTimeSelect.selectedIndex+\"");
      out.print(rlPromotionNLS.get("colonZeroZero"));
      out.write("\";\r\n    \tvar endTime=document.whenForm.rlEndTimeSelect.selectedIndex+\"");
      out.print(rlPromotionNLS.get("colonZeroZero"));
      out.write("\";\r\n    \r\n\t\tif ( !validDate(document.whenForm.rlStartYear.value,document.whenForm.rlStartMonth.value,document.whenForm.rlStartDay.value))\r\n\t\t{\r\n\t\t    alertDialog('");
      out.print(UIUtil.toJavaScript(rlPromotionNLS.get("invalidStartDateMsg").toString()));
      out.write("');\r\n\t\t    return false;\r\n\t\t}\r\n\t\telse if ( !validDate(document.whenForm.rlEndYear.value,document.whenForm.rlEndMonth.value,document.whenForm.rlEndDay.value))\r\n\t\t{\r\n\t\t    alertDialog('");
      out.print(UIUtil.toJavaScript(rlPromotionNLS.get("invalidEndDateMsg").toString()));
      // Both dates must pass validDate before ordering is checked. The range is rejected when
      // validateStartEndDateTime returns false or a value that evaluates to -1.
      out.write("');\r\n\t\t    return false;\r\n\t\t}\r\n\r\n\t\trc = validateStartEndDateTime(document.whenForm.rlStartYear.value,document.whenForm.rlStartMonth.value,document.whenForm.rlStartDay.value, document.whenForm.rlEndYear.value,document.whenForm.rlEndMonth.value,document.whenForm.rlEndDay.value, startTime, endTime);\r\n\t\tif ((rc==false)||(eval(rc)==-1))\r\n\t\t{\r\n\t\t    alertDialog('");
      out.print(UIUtil.toJavaScript(rlPromotionNLS.get("notOrderedMsg").toString()));
      // An empty selection under "choose days" fails validation; getCheckBoxValues returns only
      // the checked values, so no checked box gives length 0.
      out.write("');\r\n\t\t    return false;\r\n\t\t}\r\n    }\r\n    if (document.whenForm.isEveryday[1].checked)\r\n\t{\r\n\t\tdaysSelected=getCheckBoxValues(document.whenForm.daysInWeek);\r\n\t\tif (daysSelected.length == 0)\r\n\t\t{\r\n\t\t    alertDialog('");
      out.print(UIUtil.toJavaScript(rlPromotionNLS.get("needADay").toString()));
      // setupStartDate and setupEndDate point the window-level yearField, monthField and dayField
      // at one row of inputs; each calendar link calls one of them right before showCalendar.
      // getAllCheckBoxValues ignores checked state. loadCheckBoxValues checks every box whose
      // value matches a stored entry, skips unknown values, and never unchecks a box.
      out.write("');\r\n\t\t    return false;\r\n\t\t}\r\n\t}\r\n\r\n\r\n    return true;\r\n}\r\n\r\nfunction setupStartDate()\r\n{\r\n\twindow.yearField = document.whenForm.rlStartYear;\r\n\twindow.monthField = document.whenForm.rlStartMonth;\r\n\twindow.dayField = document.whenForm.rlStartDay;\r\n}\r\n\r\nfunction setupEndDate()\r\n{\r\n\twindow.yearField = document.whenForm.rlEndYear;\r\n\twindow.monthField = document.whenForm.rlEndMonth;\r\n\twindow.dayField = document.whenForm.rlEndDay;\r\n}\r\n\r\nfunction hideDateTimeFields()\r\n{\r\n\tdocument.all[\"dateTimeArea\"].style.display = \"none\";\r\n}\r\n\r\n\r\nfunction showDateTimeFields()\r\n{\r\n\tdocument.all[\"dateTimeArea\"].style.display = \"block\";\r\n}\r\n\r\nfunction hideTimeFields()\r\n{\r\n\tdocument.all[\"timeArea\"].style.display = \"none\";\r\n}\r\n\r\nfunction showTimeFields()\r\n{\r\n\tdocument.all[\"timeArea\"].style.display = \"block\";\r\n}\r\n\r\nfunction hideDayChoice()\r\n{\r\n\tdocument.all[\"dayArea\"].style.display = \"none\";\r\n}\r\n\r\nfunction showDayChoice()\r\n{\r\n\tdocument.all[\"dayArea\"].style.display = \"block\";\r\n}\r\n\r\n\r\nfunction getCheckBoxValues(checkBoxes)\r\n{\r\n\tvar values = new Array();\r\n\tvar i = 0;\r\n\tfor (var j = 0; j < checkBoxes.length; j++)\r\n\t{\r\n\t\tif (checkBoxes[j].checked)\r\n\t\t{\r\n\t    \tvalues[i] = checkBoxes[j].value;\r\n\t    \ti++;\r\n\t    }\r\n\t}\r\n\treturn values;\r\n}\r\n\r\nfunction getAllCheckBoxValues(checkBoxes)\r\n{\r\n\tvar values = new Array();\r\n\tvar i = 0;\r\n\tfor (var j = 0; j < checkBoxes.length; j++)\r\n\t{\r\n    \tvalues[i] = checkBoxes[j].value;\r\n    \ti++;\r\n\t}\r\n\treturn values;\r\n}\r\n\r\nfunction loadCheckBoxValues(checkBoxes, values)\r\n {\r\n  for (var i = 0; i < values.length; i++)\r\n   {\r\n    for (var j = 0; j < checkBoxes.length; j++)\r\n     {\r\n      if (checkBoxes[j].value == values[i])\r\n       {\r\n        checkBoxes[j].checked = true;\r\n       }\r\n     }\r\n   }\r\n }\r\n\r\n\r\n\r\nfunction loadHours()\r\n{\r\n\tfor(var i=0; i<24; i++)\r\n\t{\r\n\t\tdocument.whenForm.rlStartTimeSelect.options[i] = new Option(i + \"");
      // Each of the 24 options gets the same text and value: the hour number followed by the
      // colonZeroZero string. Options are assigned by index, so a reload replaces entries 0 to 23
      // instead of appending.
      out.print(rlPromotionNLS.get("colonZeroZero"));
      out.write("\", i + \"");
      out.print(rlPromotionNLS.get("colonZeroZero"));
      out.write("\", false, false);\r\n\t\tdocument.whenForm.rlEndTimeSelect.options[i] = new Option(i + \"");
      out.print(rlPromotionNLS.get("colonZeroZero"));
      out.write("\", i + \"");
      out.print(rlPromotionNLS.get("colonZeroZero"));
      // setTimeDefaults selects indexes 0 and 23, the first and last hours loadHours creates, so
      // the default time span covers the whole day. The BODY onload starts initializeState only
      // after the form below exists.
      out.write("\", false, false);\r\n\t}\r\n}\r\n\r\nfunction setDateDefaults()\r\n{\r\n\tdocument.whenForm.rlStartYear.value=getCurrentYear();\r\n\tdocument.whenForm.rlStartMonth.value=getCurrentMonth();\r\n\tdocument.whenForm.rlStartDay.value=getCurrentDay();\r\n\tdocument.whenForm.rlEndYear.value=getCurrentYear();\r\n\tdocument.whenForm.rlEndMonth.value=getCurrentMonth();\r\n\tdocument.whenForm.rlEndDay.value=getCurrentDay();\r\n}\r\n\r\nfunction setTimeDefaults()\r\n{\r\n\tdocument.whenForm.rlStartTimeSelect.selectedIndex = 0;\r\n\tdocument.whenForm.rlEndTimeSelect.selectedIndex = 23;\r\n}\r\n\r\n\r\n</SCRIPT>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n<BODY class=\"content\" onload=\"initializeState();\">\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n<SCRIPT FOR=document EVENT=\"onclick()\">\r\n\t// document.all.CalFrame.style.display=\"none\";\r\n</SCRIPT>\r\n\r\n<IFRAME\r\nSTYLE=\"display:none;position:absolute;width:198;height:230;z-index=100\"\r\nID=\"CalFrame\"\r\nMARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE FRAMEBORDER=0 SCROLLING=NO\r\nSRC=\"/webapp/wcs/tools/servlet/Calendar\">\r\n</IFRAME>\r\n\r\n\r\n<FORM NAME=\"whenForm\">\r\n\r\n<H1>");
      out.print(rlPromotionNLS.get("RLPromotionWhen_title"));
      out.write("</H1>\r\n\r\n<p>");
      out.print(rlPromotionNLS.get("whenSubtext"));
      // The first isEveryday radio is checked and dayArea starts hidden. initializeState addresses
      // these radios by position, index 0 for every day and 1 for chosen days, so their order must
      // not change.
      out.write("</p>\r\n\r\n<p><input name=\"isEveryday\" type=\"RADIO\" value=\"true\"  onclick=\"javascript:hideDayChoice();\" checked> ");
      out.print(rlPromotionNLS.get("whenEveryday"));
      out.write(" <br>\r\n<input name=\"isEveryday\" type=\"RADIO\" value=\"false\" onclick=\"javascript:showDayChoice();\" > ");
      out.print(rlPromotionNLS.get("whenChoose"));
      out.write("</p>\r\n\r\n<DIV ID=\"dayArea\" STYLE=\"display:none;\">\r\n<BLOCKQUOTE>\r\n\r\n<INPUT NAME=\"daysInWeek\" type=\"CHECKBOX\" value=\"");
      // Checkbox values are fixed uppercase day names, stored as-is in rlDaysInWeek, while the
      // labels beside them are localized; stored lists must use these same values for
      // loadCheckBoxValues to match.
      out.print("MONDAY");
      out.write("\" >\r\n");
      out.print(rlPromotionNLS.get("monday"));
      out.write("\r\n<BR>\r\n\r\n<INPUT NAME=\"daysInWeek\" type=\"CHECKBOX\" value=\"");
      out.print("TUESDAY");
      out.write("\" >\r\n");
      out.print(rlPromotionNLS.get("tuesday"));
      out.write("\r\n<BR>\r\n\r\n<INPUT NAME=\"daysInWeek\" type=\"CHECKBOX\" value=\"");
      out.print("WEDNESDAY");
      out.write("\" >\r\n");
      out.print(rlPromotionNLS.get("wednesday"));
      out.write("\r\n<BR>\r\n\r\n<INPUT NAME=\"daysInWeek\" type=\"CHECKBOX\" value=\"");
      out.print("THURSDAY");
      out.write("\" >\r\n");
      out.print(rlPromotionNLS.get("thursday"));
      out.write("\r\n<BR>\r\n\r\n<INPUT NAME=\"daysInWeek\" type=\"CHECKBOX\" value=\"");
      out.print("FRIDAY");
      out.write("\" >\r\n");
      out.print(rlPromotionNLS.get("friday"));
      out.write("\r\n<BR>\r\n\r\n<INPUT NAME=\"daysInWeek\" type=\"CHECKBOX\" value=\"");
      out.print("SATURDAY");
      out.write("\" >\r\n");
      out.print(rlPromotionNLS.get("saturday"));
      out.write("\r\n<BR>\r\n\r\n<INPUT NAME=\"daysInWeek\" type=\"CHECKBOX\" value=\"");
      out.print("SUNDAY");
      out.write("\" >\r\n");
      out.print(rlPromotionNLS.get("sunday"));
      out.write("\r\n<BR>\r\n</BLOCKQUOTE>\r\n</DIV>\r\n\r\n\r\n<p>");
      out.print(rlPromotionNLS.get("dateSubtext"));
      // Same positional rule for hasDateTime: index 0 ("no") means always in effect, and index 1
      // shows the date fields and turns on date validation.
      out.write("</p>\r\n\r\n\r\n<p><input name=\"hasDateTime\" type=\"RADIO\" value=\"no\"  onclick=\"javascript:hideDateTimeFields();\" checked> ");
      out.print(rlPromotionNLS.get("alwaysInEffect"));
      out.write(" <br>\r\n<input name=\"hasDateTime\" type=\"RADIO\" value=\"yes\" onclick=\"javascript:showDateTimeFields();\" > ");
      out.print(rlPromotionNLS.get("hasDateTime"));
      out.write("</p>\r\n\r\n<DIV ID=\"dateTimeArea\" STYLE=\"display:none;\">\r\n<BLOCKQUOTE>\r\n\r\n        <TABLE BORDER=0 CELLSPACING=3 CELLPADDING=0>\r\n          <TR ALIGN=\"left\" VALIGN=\"middle\">\r\n            <TD>&nbsp;</TD>\r\n            <TD>");
      out.print(rlPromotionNLS.get("year"));
      out.write("</TD>\r\n            <TD>&nbsp;</TD>\r\n            <TD>");
      out.print(rlPromotionNLS.get("month"));
      out.write("</TD>\r\n            <TD>&nbsp;</TD>\r\n            <TD>");
      out.print(rlPromotionNLS.get("day"));
      out.write("</TD>\r\n            <TD>&nbsp;</TD>\r\n            <TD>&nbsp;</TD>\r\n            <TD>&nbsp;</TD>\r\n            <TD>&nbsp;</TD>\r\n          </TR>\r\n          \r\n          <TR>\r\n            <TD>");
      out.print(rlPromotionNLS.get("startDateLabel"));
      // The year input takes up to 4 characters and month and day up to 2; validDate is what
      // decides whether the values form a real date.
      out.write("</TD>\r\n            <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=rlStartYear SIZE=4 maxLength=4></TD>\r\n            <TD>&nbsp;</TD>\r\n            <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=rlStartMonth SIZE=2 maxLength=2></TD>\r\n            <TD>&nbsp;</TD>\r\n            <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=rlStartDay SIZE=2 maxLength=2></TD>\r\n            <TD>&nbsp;</TD>\r\n            <TD><A HREF=\"#\" onClick=\"setupStartDate();showCalendar(document.whenForm.calImgStart);\">\r\n\t\t \t<IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=0 id=calImgStart></A></TD>     \r\n<!--            <TD>  ");
      out.print(rlPromotionNLS.get("startTimeLabel"));
      out.write("</TD>\r\n            <TD><SELECT NAME=\"rlStartTimeSelect\"></SELECT></SELECT></TD>\r\n-->            \r\n          </TR>     \r\n\r\n          <TR>\r\n            <TD>");
      out.print(rlPromotionNLS.get("endDateLabel"));
      out.write("</TD>\r\n            <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=rlEndYear SIZE=4 maxLength=4></TD>\r\n            <TD></TD>\r\n            <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=rlEndMonth SIZE=2 maxLength=2></TD>\r\n            <TD></TD>\r\n            <TD><INPUT TYPE=TEXT VALUE=\"\" NAME=rlEndDay SIZE=2 maxLength=2></TD>\r\n            <TD>&nbsp;</TD>\r\n            <TD><A HREF=\"#\" onClick=\"setupEndDate(); showCalendar(document.whenForm.calImgEnd);\">\r\n\t\t \t<IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=0 id=calImgEnd></A></TD>     \r\n<!--            <TD>  ");
      out.print(rlPromotionNLS.get("endTimeLabel"));
      out.write(" </TD>\r\n            <TD><SELECT NAME=\"rlEndTimeSelect\"></SELECT></SELECT></TD>\r\n-->            \r\n          </TR>   \r\n        </table> \r\n\r\n</BLOCKQUOTE>\r\n</DIV>\r\n\r\n<p>");
      out.print(rlPromotionNLS.get("timeSubtext"));
      // The hasTime radios follow the same order, with index 1 turning on the hour range saved as
      // rlStartHour and rlEndHour.
      out.write("</p>\r\n\r\n<p><input name=\"hasTime\" type=\"RADIO\" value=\"no\"  onclick=\"javascript:hideTimeFields();\" checked> ");
      out.print(rlPromotionNLS.get("rlDiscountAllTime"));
      out.write(" <br>\r\n<input name=\"hasTime\" type=\"RADIO\" value=\"yes\" onclick=\"javascript:showTimeFields();\" > ");
      out.print(rlPromotionNLS.get("rlDiscountSelectedTime"));
      // The selects in this block are the ones loadHours fills and the script reads by name.
      out.write(" </p>\r\n\r\n<DIV ID=\"timeArea\" STYLE=\"display:none;\">\r\n<BLOCKQUOTE>\r\n        <TABLE BORDER=0 CELLSPACING=3 CELLPADDING=0>\r\n          <TR ALIGN=\"left\" VALIGN=\"middle\">\r\n            <TD>  ");
      out.print(rlPromotionNLS.get("startTimeLabel"));
      out.write("</TD>\r\n            <TD><SELECT NAME=\"rlStartTimeSelect\"></SELECT></SELECT></TD>\r\n            <TD>  ");
      out.print(rlPromotionNLS.get("endTimeLabel"));
      out.write(" </TD>\r\n            <TD><SELECT NAME=\"rlEndTimeSelect\"></SELECT></SELECT></TD>\r\n          </TR>   \r\n        </table> \r\n</BLOCKQUOTE>\r\n</DIV>\r\n\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Drops buffered output only when buffering is on, so the error handling starts from an
      // empty buffer rather than a half-written page.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Skipped when the failure came before the page context was created; in that case there is
      // nothing to hand the error to.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases each tag still on the stack before the page context goes back to the factory.
      while (!tagStack.empty()) {
        ((javax.servlet.jsp.tagext.Tag) tagStack.pop()).release();
      }
      // Runs on every exit path, including the early return when the CommandContext is missing, so
      // the page context is always returned to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
