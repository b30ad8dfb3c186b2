/*
 * Renders the HTML dialog in which a seller answers one product attribute of a request for quote,
 * showing the buyer's requested operator, value and unit beside inputs for the response. The
 * server side reads locale and language from the request's command context, loads localized
 * labels, and fills the operator and unit drop-downs from commerce catalog beans. Everything else
 * is inline JavaScript, which reads the current attribute and product from the parent frame with
 * top.getData, validates the entry, and hands the edited objects back with top.sendBackData.
 * Output goes through a buffered JspWriter, and any exception in the body is routed to the
 * commerce exception display.
 */
package org.apache.jsp;

import com.ibm.commerce.catalog.beans.OperatorDataBean;
import com.ibm.commerce.catalog.beans.OperatorDescriptionDataBean;
import com.ibm.commerce.catalog.objects.OperatorAccessBean;
import com.ibm.commerce.catalog.objects.OperatorDescriptionAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.objects.QuantityUnitDescriptionAccessBean;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspException;

public class _rfq_5F_response_5F_product_5F_respond_5F_dialog extends HttpJspBase {


    static final String fHeader = "";

    /**
     * One-time initialisation hook, called once by the guarded block at the top of _jspService
     * before the first request is served; its body is empty, so that call does no work.
     */
    public final void _jspx_init() throws JspException {
    }

    /**
     * Static, so it is shared by every instance of this class; it stays false until _jspx_init has
     * run once, and the check, lock and re-check in _jspService keep concurrent first requests
     * from running init twice.
     */
    private static boolean _jspx_inited = false;
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;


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
            // Asks for no error page, no session, an 8192-character buffer and autoflush;
            // buffering lets the catch at the end clear partial output before the page exception
            // is handled.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

            out.write("<!-- ========================================================================\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n ===========================================================================-->\r\n");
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
            out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // Requests UTF-8 output in place of the ISO-8859-1 type set at the start, so localized
            // labels from the resource bundle can be written.
            response.setContentType("text/html;charset=UTF-8");
            out.write("\r\n\r\n");
            response.setHeader("Pragma", "No-cache");
            out.write("\r\n");
            response.setDateHeader("Expires", 0);
            out.write("\r\n");
            response.setHeader("Cache-Control", "no-cache");
            out.write("\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n\r\n<!-- ---------------------------------------------------------------------------\r\n  WARNING: PLEASE INCLUDE FILE \"Util.js\" WHEN USING THIS FILE\r\n--------------------------------------------------------------------------- -->\r\n\r\n<SCRIPT>\r\n");
            // Writes JavaScript objects from the currency format helper into an inline script that
            // precedes NumberFormat.js, so that script finds them already defined.
            out.print(CurrencyFormatGenerator.getJSObjects());
            out.write("\r\n\r\n</script>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/NumberFormat.js\"></SCRIPT>\r\n");
            out.write("\r\n\r\n\r\n\r\n<HTML>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n");

    // Any exception from here to the end of the body, including a failed bundle lookup or a bad
    // delimiter message, is caught at the matching catch and shown through ExceptionHandler
    // instead of breaking the page.
    try {

    // Local variables
    
    CommandContext cmdContext;
    Locale jLocale = null;
    Hashtable rfqNLS = null;
    Integer languageId = null;
    String storeId = null;    

    // Read the command context from the request
    cmdContext = (CommandContext) request.getAttribute("CommandContext");
    
    /*******************************************************************
     * Retrieve the properties
     *******************************************************************/    
    if ( cmdContext != null ) {
        // These three values come only from the command context; with no context attribute, the
        // defaults below apply and storeId stays null.
        jLocale = cmdContext.getLocale();
        languageId = cmdContext.getLanguageId();
        // Throws NullPointerException if the context holds no store id; the enclosing catch then
        // hands it to ExceptionHandler.
        storeId = cmdContext.getStoreId().toString();
    }

    // Falls back to en_US so label lookup, the stylesheet choice and date formatting always have a
    // locale.
    if(jLocale == null) jLocale = new Locale("en","US");
    // A language id of -1 is used when none is known; it still flows into the operator description
    // key, the unit lookup and the client-side isValidNumber calls.
    if(languageId == null) languageId = new Integer("-1");
    

    // Every later label and message comes from this locale-specific table; if the lookup returns
    // null, the first get throws and the outer catch takes over.
    rfqNLS = (Hashtable) ResourceDirectory.lookup("rfq.rfqNLS",jLocale);

     
     
            out.write("\r\n<HEAD>\r\n<LINK rel=\"stylesheet\" href=\"");
            out.print(UIUtil.getCSSFile(jLocale));
            // Starts the client script; view opens an attachment in a child window through
            // top.openChildWindow, passing the attachment id and attribute value id as request
            // parameters.
            out.write("\" type=\"text/css\">\r\n<SCRIPT SRC=\"/wcs/javascript/tools/rfq/rfqUtile.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<SCRIPT>\r\nfunction view(attachment_id, pattrvalue_id) {\r\n\tvar url = \"RFQAttachmentView?");
            out.print("attachment_id");
            out.write("=\" + attachment_id + \"&");
            out.print("pAttrValueId");
            out.write("=\" + pattrvalue_id;\r\n\tvar windowTitle = \"");
            out.print(UIUtil.toJavaScript(rfqNLS.get("rfq_bct_Attachment")));
            // ChangeParms is run on load and shows or hides the response columns by attribute
            // type: type D hides the unit column, ATTACHMENT hides operator, value and unit, and
            // any other type shows the operator and unit controls.
            out.write("\";\r\n\tvar attributes = 'left=0,top=0,width=1014,height=710,scrollbars=no,toolbar=no,directories=no,status=no,menubar=no,copyhistory=no,resizable=yes';\r\n\tvar attachmentWindow = top.openChildWindow(url, windowTitle, attributes);\r\n}\r\nfunction ChangeParms(){\r\nif (anAttribute.");
            out.print("type");
            out.write(" == \"D\"){\r\n  document.all.unitDropDown.style.visibility='hidden';\r\n  document.all.unitDropDown.style.display='none';\r\n  document.all.unithead.style.visibility='hidden';\r\n  document.all.unithead.style.display='none';\r\n\r\n}else if (anAttribute.");
            out.print("type");
            out.write(" == \"");
            out.print("ATTACHMENT");
            out.write("\")\r\n{\r\n  document.all.operatorhead.style.visibility='hidden';\r\n  document.all.operatorhead.style.display='none';\r\n  document.all.valuehead.style.visibility='hidden';\r\n  document.all.valuehead.style.display='none';\r\n  document.all.unitDropDown.style.visibility='hidden';\r\n  document.all.unitDropDown.style.display='none';\r\n  document.all.operatorDropDown.style.visibility='hidden';\r\n  document.all.operatorDropDown.style.display='none';\r\n  document.all.unithead.style.visibility='hidden';\r\n  document.all.unithead.style.display='none';\r\n}else {\r\n  document.all.operatorhead.style.visibility='visible';\r\n  document.all.operatorhead.style.display='';\r\n  document.all.unitDropDown.style.visibility='visible';\r\n  document.all.unitDropDown.style.display='';\r\n  document.all.operatorDropDown.style.visibility='visible';\r\n  document.all.operatorDropDown.style.display='';\r\n  document.all.unithead.style.visibility='visible';\r\n  document.all.unithead.style.display='';\r\n}\r\n\r\n}\r\n\r\n\r\nfunction init() { \r\n  if(anAttribute.");
            out.print("type");
            // init prefills the date fields with today's date for type D only; retrievePanelData,
            // run later on load, overwrites them when the attribute already has a value.
            out.write(" == \"D\"){\r\n    document.rfqListForm.year.value = getCurrentYear(); \r\n    document.rfqListForm.month.value = getCurrentMonth(); \r\n    document.rfqListForm.day.value = getCurrentDay(); \r\n  }\r\n}\r\n\r\n\r\nvar msgMandatoryField = '");
            out.print(UIUtil.toJavaScript((String)rfqNLS.get("msgEmptyResponseValue")));
            out.write("';\r\nvar msgInvalidSize = '");
            out.print(UIUtil.toJavaScript((String)rfqNLS.get("msgInvalidSize254")));
            // anAttribute and anProduct are fetched from the top frame when the script loads,
            // before any function runs, so every function below works on these two shared objects.
            out.write("';\r\nfunction initializeState()\r\n{\r\n        parent.setContentFrameLoaded(true);\r\n}\r\nvar anAttribute = new Object();\r\nvar anProduct = new Object();\r\nanAttribute = top.getData(\"anAttribute\",1);\r\nanProduct = top.getData(\"anProduct\",1);\r\n\r\nfunction retrievePanelData()\r\n{\r\nif (anAttribute.");
            out.print("value");
            out.write(" == \"\" ||anAttribute.");
            out.print("value");
            out.write(" == undefined) return;\r\n\r\nif (anAttribute.");
            out.print("type");
            out.write(" == \"D\")\r\n{\r\nvar tmpArray = new Array();\r\nvar values = new Array();\r\ntmpArray=anAttribute.");
            out.print("value");
            // A stored date has the form year-month-day followed by a space and a time, e.g.
            // "Y-M-D 00:00:00.0": splitting on the space keeps "Y-M-D", and splitting that on '-'
            // fills year, month and day in that order.
            out.write(".split(' ');\r\nvar date = tmpArray[0];\r\nvalues=date.split('-');\r\ndocument.rfqListForm.year.value = values[0];\r\ndocument.rfqListForm.month.value = values[1];\r\ndocument.rfqListForm.day.value = values[2];\r\n}\r\nelse\r\ndocument.rfqListForm.attrvalue.value = anAttribute.");
            out.print("value");
            // validatePanelData only returns the result cached by the last Okaction call;
            // validatePanelData0 does the actual checks and is the function Okaction runs.
            out.write(";\r\n}\r\n\r\nfunction onLoad() { loadFrames(); }\r\n\r\nvar VPDResult;\r\nfunction validatePanelData()\r\n{\r\nreturn VPDResult;\r\n}\r\n\r\nfunction validatePanelData0(){\r\n\tvar form=document.rfqListForm;\r\n\tif (anAttribute.");
            out.print("type");
            out.write(" == \"D\")\r\n\t{\r\n\t\tif(!validDate(form.year.value,form.month.value,form.day.value))\r\n\t \t{\r\n\t  \talertDialog(\"");
            out.print(UIUtil.toJavaScript(rfqNLS.get("msgInvalidDate")));
            out.write("\");\r\n\t \treturn false;\r\n\t\t}\r\n\t}\r\n\telse\r\n\t{\r\n\t\tif (anAttribute.");
            out.print("mandatory");
            // The operator option value holds "id,description", so op[0] is the operator id; ids
            // 6, 7 and 8 take a ';'-separated list, each item of which must be a number unless the
            // attribute type is STRING.
            out.write(" ==1 && isInputStringEmpty(form.attrvalue.value)) {\r\n\t\t\treprompt(form.attrvalue, msgMandatoryField);\r\n\t\t\treturn false;\r\n\t\t\t}\r\n\t\tvar op = form.operator[form.operator.selectedIndex].value.split(\",\");\r\n\t\tvar op1 = op[0];\r\n\t\tvar allValues = new Array();\r\n\r\n\t\tif  (op1 == 6||op1 == 7||op1 == 8) {\r\n\t\t\tif (anAttribute.");
            out.print("type");
            out.write(" != \"");
            out.print("STRING");
            out.write("\"){\r\n\t\t\t\tallValues = form.attrvalue.value.split(\";\");\r\n\t\t\t\tfor (var i = 0; i < allValues.length ;i++){\r\n\t\t\t\t\tif (!isValidNumber(allValues[i],");
            out.print(languageId);
            out.write(",true)){\r\n\t     \t\t\t\t\talertDialog(\"");
            out.print(UIUtil.toJavaScript(rfqNLS.get("msgInvalidNumber")));
            out.write("\");\r\n\t\t\t\t\t\tform.attrvalue.focus();\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t}\t\r\n\t\t\t}\r\n\t\t}\r\n\t\telse { \r\n\t        \tif (anAttribute.");
            out.print("type");
            out.write(" != \"");
            out.print("STRING");
            out.write("\"){\r\n\t     \t\t\tif (!isValidNumber(form.attrvalue.value,");
            out.print(languageId);
            out.write(",true)){\r\n\t     \t\t\t\talertDialog(\"");
            out.print(UIUtil.toJavaScript(rfqNLS.get("msgInvalidNumber")));
            // The 254-byte UTF-8 limit matches the maxlength of 254 on the value input and the
            // message text in msgInvalidSize254.
            out.write("\");\r\n\t\t\t\t\tform.attrvalue.focus();\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t     \t\t}\r\n\t     \t}\r\n\t\t\r\n\t\tif (!isValidUTF8length(form.attrvalue.value,254)) {\r\n\t\t\treprompt(form.attrvalue, msgInvalidSize);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\nreturn true;\r\n}\r\nvar isAttachment;\r\nvar isReady;\r\nif (anAttribute.");
            out.print("type");
            out.write(" == \"");
            out.print("ATTACHMENT");
            out.write("\")\r\n{\r\n   isAttachmet = true;\r\n}\r\nelse \r\n{\r\n    isAttachmet = false;\r\n}\r\nfunction Okaction()\r\n{\r\n  if (anAttribute.");
            out.print("type");
            out.write(" == \"");
            out.print("ATTACHMENT");
            // Okaction has two paths: an attachment only needs a non-empty filename within 254
            // bytes before both objects are sent back and isReady set, while any other type must
            // pass validatePanelData0, is saved and then top.goBack leaves the dialog.
            out.write("\")\r\n  {\r\n  \tvar form=document.rfqListForm;\r\n  \r\n  \tif (isInputStringEmpty(form.filename.value)) \r\n  \t{\r\n  \t    reprompt(form.filename, msgMandatoryField);\r\n  \t    isReady=false;\r\n  \t    return false;\r\n  \t}\r\n  \r\n  \tif (!isValidUTF8length(form.filename.value,254)) \r\n  \t{\r\n  \t    reprompt(form.filename, msgInvalidSize);\r\n  \t    isReady=false;\r\n  \t    return false;\r\n\t}\r\n  \r\n      top.sendBackData(anProduct,\"anProduct\");\r\n      top.sendBackData(anAttribute,\"anAttribute\");\r\n       isReady = true;\r\n  }else\r\n  {\r\n  \r\n  \tVPDResult = validatePanelData0();\r\n  \tif(!VPDResult)\r\n  \t{\r\n\t\treturn false;\r\n\t}else\r\n\t{\r\n          savePanelData();\r\n          top.goBack();\r\n        }\r\n  }\r\n}\r\nfunction savePanelData()\r\n{\r\n     \r\n\r\n\tvar form = document.rfqListForm;\r\n\tvar opInfo = form.operator[form.operator.selectedIndex].value.split(\",\");\r\n\tvar operator = opInfo[0];\r\n\tvar operatorName = opInfo[1];\r\n\tvar unitInfo = form.unit[form.unit.selectedIndex].value.split(\",\");\r\n\tif (anAttribute.");
            out.print("type");
            out.write(" == \"D\")\r\n\t\tanAttribute.");
            out.print("value");
            // Writes dates back in the same "Y-M-D 00:00:00.0" shape that retrievePanelData
            // parses, so reopening the dialog restores the fields.
            out.write(" = form.year.value+\"-\"+form.month.value+\"-\"+form.day.value+\" 00:00:00.0\";\r\n\telse\r\n\t\tanAttribute.");
            out.print("value");
            // Choosing the blank unit option, whose value is ",", splits into two empty strings,
            // so unit and UnitDsc are both set to "".
            out.write(" = form.attrvalue.value;\r\n\t\r\n\tif (unitInfo[0] != undefined && unitInfo[0]!=null)\r\n\t\tanAttribute.");
            out.print("unit");
            out.write(" =  unitInfo[0];\r\n\tif (unitInfo[1] != undefined && unitInfo[1]!=null)\r\n\t\tanAttribute.UnitDsc = unitInfo[1];\r\n\t\r\n\tanAttribute.");
            out.print("operator");
            // Copies value, unit, operator and operator name into the product's attribute list
            // entry whose pAttrValueId matches; the loop breaks at the first match, and the whole
            // product is then sent back to the top frame.
            out.write(" = operator;\r\n\tanAttribute.operatorName = operatorName;\r\n        for(var i = 0;i < anProduct.");
            out.print("prodattrList");
            out.write(".length;i++)\r\n          {\r\n            if (anProduct.");
            out.print("prodattrList");
            out.write("[i].");
            out.print("pAttrValueId");
            out.write(" == anAttribute.");
            out.print("pAttrValueId");
            out.write(")\r\n              {\r\n                 anProduct.");
            out.print("prodattrList");
            out.write("[i].");
            out.print("value");
            out.write(" = anAttribute.");
            out.print("value");
            out.write("; \r\n                 anProduct.");
            out.print("prodattrList");
            out.write("[i].");
            out.print("unit");
            out.write(" = anAttribute.");
            out.print("unit");
            out.write("; \r\n                 anProduct.");
            out.print("prodattrList");
            out.write("[i].");
            out.print("operator");
            out.write(" = anAttribute.");
            out.print("operator");
            out.write("; \r\n                 anProduct.");
            out.print("prodattrList");
            // The body runs init, ChangeParms and retrievePanelData on load in that order; the
            // calendar iframe hides on any document click, and the form posts as multipart data to
            // the NAVIGATION frame.
            out.write("[i].operatorName = anAttribute.operatorName; \r\n                 break; \r\n              }\r\n          }\r\n        top.sendBackData(anProduct,\"anProduct\");\r\n    \r\n}\r\n\r\nfunction setupDate() { \r\n    window.yearField = document.rfqListForm.year;\r\n    window.monthField = document.rfqListForm.month;\r\n    window.dayField =document.rfqListForm.day;\r\n}\r\n</SCRIPT>\r\n</HEAD>\r\n<BODY class=\"content\" ONLOAD=\"init();ChangeParms();retrievePanelData()\">\r\n<SCRIPT FOR=document EVENT=\"onclick()\"> \r\n\tdocument.all.CalFrame.style.display=\"none\";\r\n</SCRIPT>\r\n\r\n<IFRAME STYLE=\"display:none;position:absolute;width:198;height:230;z-index=100\" \r\n        ID=\"CalFrame\" MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE FRAMEBORDER=0 SCROLLING=NO \r\n        SRC=\"/webapp/wcs/tools/servlet/Calendar\">\r\n</IFRAME>\r\n\r\n<BR>\r\n<FORM name=\"rfqListForm\" action=\"RFQResponsePattributeAttachmentAdd\" ENCTYPE=\"multipart/form-data\" method=\"post\" target=\"NAVIGATION\">\r\n<input type=\"hidden\" name=\"XMLFile\" value=\"rfq.rfqresponseproductrespond\">\r\n\r\n<TABLE border=\"0\" width=\"100%\">\r\n\r\n  <TBODY>\r\n    <TR>\r\n      <TD ><B>");
            out.print(rfqNLS.get("rfq_bct_ProductAtt"));
            out.write("</B></TD>\r\n    </TR>\r\n    <TR>\r\n      <TD>\r\n      <TABLE border=\"0\" width=\"100%\">\r\n        <TBODY>\r\n          <TR>\r\n            <TD width=\"25%\">\r\n                  ");
            out.print(rfqNLS.get("rfqattribname"));
            out.write("\r\n</TD>\r\n\t\t<TD>\r\n       \t\t  <script>\r\n\t\t    document.write('<i>'+ ToHTML(anAttribute.");
            out.print("pattribute_desc");
            out.write(")+'</i>');\r\n\t\t  </script>\r\n\r\n\t\t</TD>\r\n          </TR>\r\n        </TBODY>\r\n      </TABLE>\r\n      </TD>\r\n    </TR>\r\n \r\n    <TR>\r\n      <TD>\r\n      <TABLE border=\"0\" width=\"100%\">\r\n        <TBODY>\r\n          <TR>\r\n\t\t<TD width=\"25%\"><label for=\"operator\">");
            out.print(rfqNLS.get("rfqoperator"));
            out.write("</label></TD>\r\n\t\t<TD>\r\n\t\t <script>\r\n\t\t    document.write('<i>'+ anAttribute.req_operator+'</i>');  \t\r\n\t\t </script>\r\n\t\t</TD>\r\n          </TR>\r\n          <TR>\r\n\t\t<TD width=\"25%\"><label for=\"value\">");
            out.print(rfqNLS.get("value"));
            out.write("</label></TD>\r\n\t\t<TD>\r\n       \t\t  <script>\r\n       \t\t  {\r\n       \t\t  var value = anAttribute.req_value;\r\n       \t\t  if (anAttribute.");
            out.print("type");
            out.write(" == \"");
            out.print("ATTACHMENT");
            out.write("\")\r\n       \t\t  {\r\n       \t\t     \r\n       \t\t      value =\"<a href='javascript:view(\"+anAttribute.");
            out.print("req_value");
            out.write("+\",\"+anAttribute.");
            out.print("pAttrValueId");
            out.write("+ \");'> \" + anAttribute.req_filename +\"</a>\"\r\n\t\t      document.write(value);\r\n       \t\t  } else if (anAttribute.");
            out.print("type");
            out.write(" == \"D\")\r\n       \t\t  {\r\n\t\t\tvar timeArray = new Array();\r\n\t\t\tvar timeValues = new Array();\r\n\t\t\ttimeArray=value.split(' ');\r\n\t\t\tvar dateString = timeArray[0];\r\n\t\t\ttimeValues=dateString.split('-');\r\n\t\t\tvar formattedDate = getFormattedDate(timeValues[0], timeValues[1], timeValues[2], \"");
            out.print(jLocale.toString());
            out.write("\");\r\n\t\t\tdocument.write('<i>'+ToHTML(formattedDate)+'</i>');\r\n       \t\t  }else\r\n       \t\t  {       \t\t     \r\n    \t\t\r\n\t\t    document.write('<i>'+ToHTML(value)+'</i>');\r\n\t\t   }\r\n\t\t  }\r\n\t\t  </script>\r\n\t\t</TD>\r\n          </TR>\r\n          <TR>   \r\n\t\t<TD width=\"25%\"><label for=\"units\">");
            out.print(rfqNLS.get("rfqunits"));
            out.write("</label></TD>\r\n\t\t<TD>\r\n       \t\t  <script>\r\n\t\t    document.write('<i>'+ anAttribute.req_unit+'</i>');\r\n\t\t  </script>\r\n\t\t\t\r\n            </TD>\r\n          </TR>\r\n        </TBODY>\r\n      </TABLE>\r\n      </TD>\r\n    </TR>\r\n    <TR>\r\n      <TD ><B>");
            out.print(rfqNLS.get("resresponse"));
            out.write("</B></TD>\r\n    </TR>\r\n    <TR>\r\n      <TD>\r\n      <TABLE border=\"0\" width=\"100%\">\r\n \t<tr>\r\n\t\t<td width=\"25%\">");
            out.print(rfqNLS.get("rfqattribname"));
            out.write("</td>\r\n\t\t<td width=\"25%\"><DIV ID=\"operatorhead\" style=\"visibility:hidden\"><label>");
            out.print(rfqNLS.get("rfqoperator"));
            out.write("</label></DIV></td>\r\n\t\t<td width=\"25%\"><DIV ID=\"valuehead\" style=\"visibility:hidden\"><label>");
            out.print(rfqNLS.get("value"));
            out.write("&nbsp;");
            out.print(rfqNLS.get("required"));
            out.write("</label></DIV></td>\r\n\t\t<td width=\"25%\">\r\n\t\t     <DIV ID=\"unithead\" style=\"visibility:hidden\"><label>");
            out.print(rfqNLS.get("rfqunits"));
            out.write("</label>\r\n\t\t     </DIV>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<TD><i><script>\r\n\t\t    document.write(anAttribute.");
            out.print("pattribute_desc");
            // Opens the operator select; its options are written by the server-side loop that
            // follows.
            out.write(");\r\n\t\t  </script></i></TD>\r\n\t\t<td>\r\n\t\t<DIV ID=\"operatorDropDown\" style=\"visibility:hidden\">\r\n\t\t\t<SELECT NAME=\"operator\" id=\"operator\">\r\n");

// keyCount counts operators so the first can be preselected, and anErrSeen turns to "Y" once any
// operator is read; the other strings start empty.
String tabstring = "";
String outputString = "";
String stringOut = "";
String messageText = "";
String msg = "";
String anErrSeen = "N";
int keyCount = 0;

// An exception while reading operators ends the loop; options already written stay in the page and
// the select is still closed by the output after the catch.
try {
           
OperatorAccessBean aOperatorAccessBean = null;
// A data bean is used through the access bean type; findAll returns every operator, and the loop
// below tolerates a null enumeration.
aOperatorAccessBean = new OperatorDataBean();
Enumeration operatorListEn = aOperatorAccessBean.findAll();
	
	while( operatorListEn != null && operatorListEn.hasMoreElements() ) 
	{
		anErrSeen = "Y";
		keyCount++;
		aOperatorAccessBean = (OperatorDataBean)operatorListEn.nextElement();
		
		String theOpId = aOperatorAccessBean.getOperatorId();
		String theOp = aOperatorAccessBean.getOperator();
		
		OperatorDescriptionAccessBean theOpDescAB = null;
		                         
		theOpDescAB = new OperatorDescriptionDataBean();
		// Both init keys must be set before refreshCopyHelper loads the description row for this
		// operator in the current language; if no row exists, the exception ends the loop as
		// described above.
		theOpDescAB.setInitKey_operatorId(String.valueOf(theOpId));
		theOpDescAB.setInitKey_languageId(languageId.toString());
		theOpDescAB.refreshCopyHelper();
		String theOpDesc = theOpDescAB.getDescription();
                

		// For operator id 3 with description "equal" this yields "3,equal", which the client
		// script splits on the comma into id and name.
		String fieldValue = theOpId + "," + theOpDesc ;
		// The first operator is preselected
		if (keyCount == 1)
		{
		out.write("\r\n\t\t\t\t\t\t\t<OPTION VALUE=\"");
            out.print(fieldValue);
            out.write("\" SELECTED>");
            out.print(theOpDesc);
            out.write("</OPTION>\r\n");
}
                else
		{
		out.write(" \r\n\t\t\t\t\t\t\t<OPTION VALUE=\"");
            out.print(fieldValue);
            out.write("\" >");
            out.print(theOpDesc);
            out.write("</OPTION>\r\n");
}
	}
	
	// Stays "N" only when the enumeration was null or empty, in which case msg records the
	// no-operator case.
	if (anErrSeen.equals("N"))
        { 
		msg = "nooperatordata"; 
        }
	
} catch (Exception ex) {
	if (msg.equals("N"))
	{
		messageText = "Operator - " + UIUtil.toJavaScript(ex.toString());
	}
}
            // The value input depends on type: D gets year, month and day fields with a calendar
            // link, ATTACHMENT a hidden attrvalue of "1", and every other type a text field
            // limited to 254 characters.
            out.write("\r\n\t\t\t</SELECT></DIV>\r\n\t</td>\r\n\t<td>\r\n\t<script>\r\n\t\t\tif (anAttribute.");
            out.print("type");
            out.write(" == \"D\")\r\n\t\t\t{\r\n\t\t\tdocument.write(\"<LABEL>");
            out.print(UIUtil.toJavaScript(rfqNLS.get("year")));
            out.write("   </LABEL>\");\r\n\t\t\tdocument.write(\"<INPUT\tsize='4' type='text' name='year' maxlength='4' value=''>\");\r\n\t\t\tdocument.write(\"<LABEL>");
            out.print(UIUtil.toJavaScript(rfqNLS.get("month")));
            out.write("  </LABEL>\");\r\n\t\t\tdocument.write(\"<INPUT\tsize='2' type='text' name='month' maxlength='2' value=''>\");\r\n\t\t\tdocument.write(\"<LABEL>");
            out.print(UIUtil.toJavaScript(rfqNLS.get("day")));
            out.write("    </LABEL>\");\r\n\t\t\tdocument.write(\"<INPUT\tsize='2' type='text' name='day' maxlength='2' value=''>\");\r\n\t\t\tdocument.write('<A HREF=\"javascript:setupDate();showCalendar(document.rfqListForm.calImg1)\"> <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=0 id=calImg1 alt=\"");
            out.print(UIUtil.toJavaScript(rfqNLS.get("calendarTool")));
            out.write("\"></A>');\r\n\r\n\t\t\t}\r\n\t\t\telse if (anAttribute.");
            out.print("type");
            out.write(" != \"");
            out.print("ATTACHMENT");
            out.write("\")\r\n\t\t\t{\r\n\t\t\t   document.write('<INPUT\tsize=\"20\" type=\"text\" name=\"attrvalue\" id=\"value\" maxlength=\"254\" value=\"\t\">');\r\n\t\t\t}else\r\n\t\t\t{\r\n\t\t\t   document.write('<INPUT\ttype=\"hidden\" name=\"attrvalue\" maxlength=\"254\" value=\"1\">'); \r\n\t\t\t}  \r\n\t\t</script>\r\n\t\r\n\t</td>\r\n\t <td>\r\n<DIV ID=\"unitDropDown\" style=\"visibility:hidden\">\r\n\r\n\t<select name=\"unit\" id=\"units\">\r\n\t\t<option value=\",\" selected></option>\r\n");

try {
	QuantityUnitDescriptionAccessBean aQuantityUnitDescriptionAccessBean = new QuantityUnitDescriptionAccessBean();
	// Only quantity units that have a description in the current language id are listed.
	Enumeration qDesc = aQuantityUnitDescriptionAccessBean.findByLanguage(languageId);

	while (qDesc != null && qDesc.hasMoreElements()){
		QuantityUnitDescriptionAccessBean aAccessBean = (QuantityUnitDescriptionAccessBean)qDesc.nextElement();

		String unit = aAccessBean.getQuantityUnitId();
		String description = aAccessBean.getDescription();
		
                 	

	// Whether a unit is preselected is decided in the browser: each unit emits a small script
	// comparing its id with anAttribute.unit and writing the option with or without selected.
	out.write("\r\n<script>\r\nif(anAttribute.");
            out.print("unit");
            out.write(" == \"");
            out.print(unit);
            out.write("\"){\r\n\t\tdocument.write('<option value=\"");
            out.print(UIUtil.toJavaScript(unit));
            out.write(",");
            out.print(UIUtil.toJavaScript(description));
            out.write("\" selected>");
            out.print(UIUtil.toJavaScript(description));
            out.write("</option>');\r\n}else{\r\n\t\tdocument.write('<option value=\"");
            out.print(UIUtil.toJavaScript(unit));
            out.write(",");
            out.print(UIUtil.toJavaScript(description));
            out.write("\">");
            out.print(UIUtil.toJavaScript(description));
            out.write("</option>');\r\n}\r\n</script>\r\n");

	}
} catch (Exception e) {
	// An error here is printed as text inside the select, and the page continues with the units
	// already written.
	out.println("Error - " + e.toString());
}

            // For attachments an extra row adds a file input named filename, which Okaction
            // checks, plus hidden refcmd and URL fields posted with the multipart form.
            out.write("\r\n</select>\r\n</DIV>\r\n\t</td>\r\n\t</tr>\r\n     <script>\r\n\t  if (anAttribute.");
            out.print("type");
            out.write(" == \"");
            out.print("ATTACHMENT");
            out.write("\")\r\n\t  {\r\n\t        document.write('<TR><TD>");
            out.print(UIUtil.toJavaScript(rfqNLS.get("filename")));
            out.write("<INPUT type=\"hidden\" name=\"refcmd\" value=\"RFQResponsePattributeAttachmentAdd\"> <input type=\"hidden\" name=\"URL\" value=\"RFQResponsePattributeAttachmentAddReturn\"></TD>');\r\n\t  \tdocument.write('<TD><input type=\"file\" name=\"filename\"></TD></TR>');\r\n\t  }\r\n     </script>\r\n</table>\r\n<table width=\"100%\">\r\n<tr><td>&nbsp;</td></tr>\r\n\r\n</table>\r\n");

	// Replace the {0} placeholder with the delimiter character
	String rawStr = rfqNLS.get("msgDelimiterInformation").toString();
	// Splits the message around its "{0}" placeholder and puts ';' in its place, e.g. "Separate
	// with {0}." becomes "Separate with ;."; a message without "{0}" makes indexOf return -1,
	// substring throws, and the outer catch handles it.
	String token1 = rawStr.substring(0, rawStr.indexOf("{0}"));
	// The semicolon is the same delimiter that validatePanelData0 splits on for operators 6, 7 and
	// 8.
	String token2 = ";";
	String token3 = rawStr.substring(rawStr.indexOf("{0}")+3);

	String rawString = token1 + token2 + token3;

	out.write("\r\n<p>");
            out.print(rawString);
            out.write("\r\n<br>\r\n");
            out.print(rfqNLS.get("instruction_Specresponse"));

            // These inline calls run as soon as the form is parsed: retrievePanelData fills fields
            // early, and initializeState tells the parent frame the content is loaded;
            // retrievePanelData runs again on BODY load.
            out.write("\r\n\r\n</FORM>\r\n\r\n<script>\r\n  retrievePanelData();\r\n  initializeState();\r\n</script>\r\n\r\n</BODY>\r\n");

    } catch (Exception e) {
        // Handles any exception from the page body; the closing HTML tag below is still written
        // afterwards.
        ExceptionHandler.displayJspException(request, response, e);
    }

            out.write("\r\n</HTML>\r\n");
        } catch (Throwable t) {
            // Clears any buffered partial page before the page context handles the throwable, so
            // the error output does not follow half-written HTML.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Releases the page context on every path, error or not, once the factory was
            // obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
