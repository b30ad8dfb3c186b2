/*
 * Builds the HTML panel that lists a promotion's discount ranges as a table of from/to quantities
 * and discount values. _jspService sets no-cache headers and reads the request's CommandContext,
 * stopping early if it is absent. It then loads the localized text table for the request locale
 * and the action settings named by the ActionXMLFile parameter. Finally it writes a page whose
 * script reads ranges and values from the parent frames' shared store, fixes up the first range,
 * and draws the table. The same script also wires add, modify and delete actions that save the
 * current state to the top frame and open other dialogs.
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

public class _RLProdPromoRanges extends HttpJspBase {
    static final String fHeader = "";

    private static boolean jspInited = false;

    /**
     * Has an empty body, so the one-time initialisation step in _jspService currently does nothing
     * beyond flipping jspInited.
     */
    public final void _jspx_init() throws JspException {
               
    }

    // _jspService 구현
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        PageContext pageContext = null;
        JspFactory factory = null;
        JspWriter out = null;
        Object _page = this;
        Object _page_ = null;
        // Holds tag handlers to release in the finally block; nothing in the shown body pushes
        // onto it, so the release loop finds it empty.
        Stack _jspx_iFactory = new Stack();

        try {
            // 초기화
            if (!jspInited) {
                // The flag is read once without the lock and again inside it, so concurrent first
                // requests still call _jspx_init only once.
                synchronized (this) {
                    if (!jspInited) {
                        _jspx_init();
                        jspInited = true;
                    }
                }
            }

            factory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=ISO-8859-1");
            // Requests a page context with no session (false), an 8192-character buffer and
            // autoflush on. With that buffer, the header changes made further down still take
            // effect, because the preceding static text is far smaller than 8192 characters and
            // has not been flushed yet.
            pageContext = factory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            // Every later write goes through this buffered writer, which the catch block may clear
            // if rendering fails part way.
            out = pageContext.getOut();

      // Emits the license comment block and the HTML 4.0 doctype that open the response.
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<HTML>\r\n\r\n<!-- Generic JSP for all components -->\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n");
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
      // Switches the declared content type to UTF-8 after the earlier ISO-8859-1 setting; this
      // works only while no output has left the buffer.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      // These three headers, with an Expires date of 0, stop browsers and proxies from caching the
      // panel, so every visit rebuilds the table from the current frame state.
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

	// CommandContext
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");

	// Without a CommandContext the page ends right here, and the client gets only the header text
	// already buffered, with no table.
	if (commandContext == null) {
		return;
	}

	//language
	String jLangId = commandContext.getLanguageId().toString();

	// storeId
	commandContext.getStoreId();
	
	// Locale
	Locale jLocale = commandContext.getLocale();

	// Resource Bundle 
	Hashtable rlPromotionNLS = (Hashtable)ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", jLocale);
	
	// META HEADER
	String metaHeader = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='"+UIUtil.getCSSFile(jLocale)+"' type='text/css'>";

      out.write("\r\n");
      out.write("\r\n\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n<!-- Get user bean -->\r\n");

    String actionXmlFile = request.getParameter("ActionXMLFile");
    Hashtable userDataBean = (Hashtable)ResourceDirectory.lookup(actionXmlFile);
    Hashtable actionParams = (Hashtable)userDataBean.get("action");
	
      out.write("\r\n\r\n    <!-- user javascript function include here -->\r\n    <!-- javascript function defined in XML will be included in parent frame -->\r\n\r\n<HEAD>\r\n<TITLE>");
      // The title string passes through UIUtil.toHTML. Strings that are placed inside script
      // literals use UIUtil.toJavaScript instead, so each kind of output is escaped for its own
      // context.
      out.print( UIUtil.toHTML(rlPromotionNLS.get("RLDiscountRangeTitle").toString()) );
      out.write("</TITLE>\r\n");
      out.print( metaHeader );
      // Opens the page script. It declares globals shared by all functions below: fCurr, the
      // currency from the grandparent frame, and newRange, ranges and values. calCodeId and
      // whichDiscountType are taken from the stored "rlpromotion" object when that object exists.
      out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n//global var to get the selected currency\r\nvar fCurr=parent.parent.getCurrency();\r\nvar discountNothingDefinedMsg=\"");
      out.print( UIUtil.toJavaScript((String)rlPromotionNLS.get("discountNothingDefined")) );
      out.write("\";\r\nvar newRange=new Array();\r\nvar ranges=new Array();\r\nvar values=new Array();\r\nvar calCodeId = null;\r\nvar o = parent.parent.get(\"");
      out.print( "rlpromotion" );
      out.write("\", null);\r\nif (o != null) {\r\n\twhichDiscountType = o.");
      out.print( "rlPromotionType" );
      out.write(";\r\n\tcalCodeId = o.");
      out.print( "calcodeId" );
      // initializeState prefers ranges and values saved in the top frame by the add, modify or
      // delete flows, then clears them so they are used only once and copies them onto the
      // promotion object. Otherwise it reads the arrays already stored on that object. The Java
      // prints here only insert fixed key names into the script.
      out.write(";\t\r\n}\r\n\r\nfunction initializeState()\r\n{\r\n   // check if comes from add or modify page or delete cmd\r\n   if(top.getData(\"RLDiscountRanges\") && top.getData(\"RLDiscountValues\"))\r\n   {\r\n    ranges=top.getData(\"RLDiscountRanges\");\r\n    values=top.getData(\"RLDiscountValues\");\r\n    top.saveData(null,\"RLDiscountRanges\");\r\n    top.saveData(null,\"RLDiscountValues\");\r\n    var o = parent.parent.get(\"");
      out.print( "rlpromotion" );
      out.write("\", null);\r\n    if (o != null) {\r\n\t   o.");
      out.print( "rlRanges" );
      out.write(" = ranges;\r\n\t   o.");
      out.print( "rlValues" );
      out.write(" = values;\r\n    }\t\r\n   } else if(parent.parent.get(\"");
      out.print( "rlpromotion" );
      out.write("\"))\r\n   {\r\n\tvar o = parent.parent.get(\"");
      out.print( "rlpromotion" );
      out.write("\", null);\r\n\tif (o != null) {\r\n\t   ranges = o.");
      out.print( "rlRanges" );
      out.write(";\r\n\t   values = o.");
      out.print( "rlValues" );
      // If the first range starts above zero, every entry shifts up one place and a 0 range with a
      // 0 value is put at the front. For example, ranges [5,10] with values [2,4] become [0,5,10]
      // and [0,2,4], and hasMin becomes true. A single remaining range resets hasMin to false.
      out.write(";\r\n\t}\t\r\n   }\r\n   // check range start from 0\r\n   var hasMin = false;\r\n   if(ranges.length >=2 && eval(values[0]) == 0)\r\n   {\r\n\thasMin = true;\r\n   }\r\n\r\n   if (eval(ranges[0])>0)\r\n   {\r\n    //parent.parent.put(\"hasMin\",true);\r\n    hasMin = true;\r\n    for(var i=ranges.length;i>0;i--)\r\n    {\r\n      ranges[i]=ranges[i-1];\r\n      values[i]=values[i-1];\r\n    }\r\n    ranges[0]=0;\r\n    values[0]=0;    \r\n   }\r\n   // check ranges after remove\r\n   if (ranges.length == 1)\r\n   {\r\n    //parent.parent.put(\"hasMin\",false);\r\n    hasMin = false;\r\n   }\r\n   \r\n   // initialize ranges and values, these values are always existing if come from previous entry page.\r\n   newRange=formatRanges(ranges,values);\r\n    \r\n     \r\n//save the current info\r\n  parent.parent.put(\"oldPromType\",o.");
      out.print( "rlPromotionType" );
      // With no calCodeId (a new promotion), this code turns on the Percent or Fixed tab to match
      // the discount type. The previous panel becomes RLProdPromoType once real ranges exist, for
      // example hasMin with 3 entries; otherwise it stays the Percent or Fixed page. When a
      // calCodeId is present, only the tab visibility is updated.
      out.write(");\r\n  \r\n   //update panel tab\r\n\r\nif( calCodeId == null || calCodeId == '')\r\n{\r\n  if(parent.parent.getPanelAttribute(\"RLProdPromoWizardRanges\",\"hasTab\")==\"NO\")\r\n  {\r\n    if (whichDiscountType == \"ItemLevelPercentDiscount\" || whichDiscountType == \"ProductLevelPercentDiscount\") {\r\n      parent.parent.setPanelAccess(\"RLProdPromoPercent\", true);\r\n      parent.parent.setPanelAttribute( \"RLProdPromoPercent\", \"hasTab\", \"YES\" );\r\n      parent.parent.setPanelAccess(\"RLProdPromoFixed\", false);\r\n      parent.parent.setPanelAttribute( \"RLProdPromoFixed\", \"hasTab\", \"NO\" );\r\n    } else if ((whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\")||(whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\")){\r\n      parent.parent.setPanelAccess(\"RLProdPromoPercent\", false);\r\n      parent.parent.setPanelAttribute( \"RLProdPromoPercent\", \"hasTab\", \"NO\" );\r\n      parent.parent.setPanelAccess(\"RLProdPromoFixed\", true);\r\n      parent.parent.setPanelAttribute( \"RLProdPromoFixed\", \"hasTab\", \"YES\" );\r\n    }\r\n    parent.parent.pageArray=top.getData(\"RLRangePageArray\");\r\n    \r\n    parent.parent.setPanelAttribute( \"RLProdPromoWizardRanges\", \"hasTab\", \"YES\" );\r\n    parent.parent.TABS.location.reload();\r\n  }  \r\n  \r\n  // update the previous target\r\n  if ((hasMin && (ranges.length >2)) || (!hasMin && (ranges.length>1))) {\r\n    parent.parent.setPreviousPanel(\"RLProdPromoType\");\r\n  } else if (whichDiscountType == \"ItemLevelPercentDiscount\" || whichDiscountType == \"ProductLevelPercentDiscount\") {\r\n    parent.parent.setPreviousPanel(\"RLProdPromoPercent\");\r\n  } else if ((whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\")) {\r\n    parent.parent.setPreviousPanel(\"RLProdPromoFixed\");\r\n  }\r\n}  //end of if calCodeId\r\nelse\r\n{\r\n if ((hasMin && (ranges.length >2)) || (!hasMin && (ranges.length>1)))\r\n {\r\n   if (whichDiscountType == \"ItemLevelPercentDiscount\" || whichDiscountType == \"ProductLevelPercentDiscount\")\r\n   {\r\n      parent.parent.setPanelAttribute( \"RLProdPromoPercent\", \"hasTab\", \"NO\" );\r\n   }  else if (whichDiscountType == \"ItemLevelValueDiscount\" || whichDiscountType == \"ProductLevelValueDiscount\")\r\n   {\r\n      parent.parent.setPanelAttribute( \"RLProdPromoFixed\", \"hasTab\", \"NO\" );\r\n   }\t\r\n }\r\n else\r\n { \r\n   if (whichDiscountType == \"ItemLevelPercentDiscount\" || whichDiscountType == \"ProductLevelPercentDiscount\")\r\n   {\r\n      parent.parent.setPanelAttribute( \"RLProdPromoPercent\", \"hasTab\", \"YES\" );\r\n   }  else if ((whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n   {\r\n      parent.parent.setPanelAttribute( \"RLProdPromoFixed\", \"hasTab\", \"YES\" );\r\n   }\t\r\n }\r\n parent.parent.setPanelAttribute( \"RLProdPromoWizardRanges\", \"hasTab\", \"YES\" );\r\n parent.parent.TABS.location.reload();\r\n\r\n}\r\n\tif (parent.parent.get(\"discountNotDefined\", false)) {\r\n\t\tparent.parent.remove(\"discountNotDefined\");\r\n\t\tparent.alertDialog(discountNothingDefinedMsg);\r\n\t\treturn;\r\n\t}\r\n\r\n}\r\n\r\n// This is function is to detemine if the user have navigate back to previous\r\n// panel and change the promotion type which may affect the range. -- 5.1\r\n// This function may not be used because if the range changed, the user has to go through the previous\r\n// Fixed or Percent page anyway. -- rule based\r\nfunction rangeChange()\r\n{\r\n\tvar rlPromotionType = null;\r\n\tvar o = parent.parent.get(\"");
      out.print( "rlpromotion" );
      out.write("\", null);\r\n\tif (o != null) {\r\n\trlPromotionType = o.");
      out.print( "rlPromotionType" );
      // An add is allowed while the array holds at most 15 entries. Before it opens the add
      // dialog, all state the dialog needs goes to the top frame, including the page array but
      // only for a new promotion.
      out.write(";\r\n\t}\r\n\r\n\tif(parent.parent.get(\"oldPromType\"))\r\n    \t\tif(eval(parent.parent.get(\"oldPromType\"),\"\")!=eval(rlPromotionType))\r\n    \t\t\treturn true;\r\n\treturn false;\r\n}\r\n\r\nfunction addRangeAction()\r\n{\r\n  if(ranges.length<=15){\r\n\ttop.saveModel(parent.parent.model);\r\n\ttop.saveData(ranges,\"RLDiscountRanges\");\r\n\ttop.saveData(values,\"RLDiscountValues\");\r\n\ttop.saveData(whichDiscountType,\"RLRangeType\");\r\n\ttop.saveData(fCurr,\"RLDiscCurr\");\r\n\tif( calCodeId == null || calCodeId == '')\r\n\t{\r\n\ttop.saveData(parent.parent.pageArray, \"RLRangePageArray\");\r\n\t}\r\n\t\r\n\ttop.showContent(\"/webapp/wcs/tools/servlet/DialogView?XMLFile=RLPromotion.RLProdPromoRangeAdd&calcodeId=\"+calCodeId);\r\n\t//parent.parent.put(\"visitedWizRange\",true);\r\n\t\t\r\n   \tparent.parent.setContentFrameLoaded(true);\r\n    \t\r\n    }\r\n    else\r\n    \tparent.alertDialog('");
      out.print( UIUtil.toJavaScript(rlPromotionNLS.get("rangeTooManyMsg").toString() ));
      // A row whose range starts at 0 cannot be removed. Any other row is cut out by copying the
      // entries before and after it. For example, deleting index 1 from [0,5,10] leaves [0,10].
      // The result is saved to the top frame and this view is reloaded, where initializeState
      // picks it up.
      out.write("');\r\n}\r\n\r\n\r\nfunction performDelete() {\r\n\r\n\tvar index= parent.getChecked();\r\n  \r\n  if(eval(ranges[index])==0){\r\n\t// can not delete first row a time\r\n\t\tparent.alertDialog('");
      out.print( UIUtil.toJavaScript(rlPromotionNLS.get("cannotRemove").toString() ));
      // Modify does anything only inside the container frame that isInsideMC reports. It saves the
      // same state as add, plus the chosen row index, before opening the modify dialog.
      out.write("');\r\n\t \treturn;\r\n\t}\r\n\t \r\n\tvar tempRange=new Array();\r\n\tvar tempValue=new Array();\r\n\t// rebuild ranges\r\n\tfor(var i=0;i<eval(index.toString());i++)\r\n  \ttempRange[i]=ranges[i];\r\n\tfor(var i=eval(index.toString())+1;i<ranges.length;i++)\r\n\t \ttempRange[i-1]=ranges[i];\r\n\t// rebuild values\r\n\tfor(var i=0;i<eval(index.toString());i++)\r\n  \ttempValue[i]=values[i];\r\n\tfor(var i=eval(index.toString())+1;i<values.length;i++)\r\n\t \ttempValue[i-1]=values[i];\r\n\t \t\r\n\t \tparent.removeEntry(index);\r\n\t\r\n\ttop.saveData(tempRange,\"RLDiscountRanges\");\r\n\ttop.saveData(tempValue,\"RLDiscountValues\");\r\n\t//parent.parent.put(\"visitedWizRange\",true);\r\n\t\r\n\tparent.basefrm.location.href=\"/webapp/wcs/tools/servlet/RLProdPromoWizRangesView?ActionXMLFile=RLPromotion.RLProdPromoRange&calcodeId=\"+calCodeId;  \r\n  \r\n}\r\n\r\nfunction modifyRangeAction()\r\n{\r\n  if (parent.parent.isInsideMC()) { \r\n\tvar index=parent.getChecked();\r\n\ttop.saveModel(parent.parent.model);\r\n\t\r\n\ttop.saveData(ranges,\"RLDiscountRanges\");\r\n\ttop.saveData(values,\"RLDiscountValues\");\r\n\ttop.saveData(whichDiscountType,\"RLRangeType\");\r\n\ttop.saveData(fCurr,\"RLDiscCurr\");\r\n\ttop.saveData(eval(index.toString()),\"RLModifyRangeIndex\");\r\n\r\n\tif( calCodeId == null || calCodeId == '')\r\n\t{\r\n\ttop.saveData(parent.parent.pageArray, \"RLRangePageArray\");\r\n\t}\r\n\t\r\n\ttop.showContent(\"/webapp/wcs/tools/servlet/DialogView?XMLFile=RLPromotion.RLProdPromoRangeModify&calcodeId=\"+calCodeId);\r\n\t//parent.parent.put(\"visitedWizRange\",true);\r\n\t\t\r\n   \tparent.parent.setContentFrameLoaded(true);\r\n}\r\n  \r\n}\r\n\r\n//format the ranges in the frame \r\nfunction formatRanges(ranges,values)\r\n{  \r\n  var aRangeDisplay = new Array();\r\n     \r\n  for(var i=0;i<ranges.length;i++) {\r\n    var aRange=new Object;\r\n    aRange.rangeFrom = ranges[i];\r\n    aRange.rangeTo = ");
      // Each row's rangeTo first gets this large sentinel. Every row except the last is then set
      // to the next row's start minus 1. For example, starts [0,5,10] display as 0–4, 5–9 and 10
      // up, and the last row keeps the sentinel.
      out.print( "999999999999999.99999" );
      out.write(";\r\n    aRange.discount= values[i];\r\n    aRangeDisplay[i]=aRange;   \t\r\n  }\r\n  \r\n  //format RangeTo\r\n  var increValue= 1;      \r\n  if(ranges.length>1)      \r\n    for(var i=0; i<ranges.length-1;i++)\r\n       aRangeDisplay[i].rangeTo=eval(parseFloat(aRangeDisplay[i+1].rangeFrom) - parseFloat(increValue)); \r\n  \r\n  return aRangeDisplay;\r\n}\r\n\r\n\r\nfunction onLoad() {\r\n  parent.loadFrames()\r\n}\r\n\r\nfunction pageTop(){\r\n\t// var whichDiscountType = parent.parent.get(\"");
      out.print( "rlPromotionType" );
      // The first instruction sentence appears only for the six known item- and product-level
      // discount types; the closing instruction is always written.
      out.write("\");\r\n  if ((whichDiscountType == \"ItemLevelPercentDiscount\")||(whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelPercentDiscount\")||(whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\")) {\r\n\t  // rate type is quantity\r\n\t  document.write('<P>");
      out.print( UIUtil.toJavaScript((String)rlPromotionNLS.get("discountRangesInstruction1")) );
      out.write("&nbsp;');\r\n\t} \r\n\t\r\n\tdocument.write('");
      out.print( UIUtil.toJavaScript((String)rlPromotionNLS.get("discountRangesInstruction3")) );
      // Returns the "byUnit" suffix for the same six types and undefined for any other, so column
      // headings get that suffix only for those types.
      out.write("</P>');\r\n}\r\n\r\nfunction discountType()\r\n{\r\n  if ((whichDiscountType == \"ItemLevelPercentDiscount\")||(whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelPercentDiscount\")||(whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\")) {\r\n  // var whichDiscountType = parent.parent.get(\"");
      out.print( "rlPromotionType" );
      out.write("\");\r\n  return '");
      out.print( UIUtil.toJavaScript((String)rlPromotionNLS.get("byUnit")) );
      // Range bounds are shown as whole numbers formatted for the request's language id.
      out.write("';\r\n  }\r\n}\r\n\r\nfunction showFormatRange(range){\r\n  \r\n  // this is a product level quantity\r\n  return parent.parent.numberToStr(range.toString(),\"");
      out.print( jLangId );
      // Percent types are formatted as plain numbers, value types as amounts in fCurr, and any
      // other type is returned unchanged.
      out.write("\",0);\r\n  \r\n}\r\n\r\nfunction showFormatDiscount(d){\r\n if (whichDiscountType ==\"ItemLevelPercentDiscount\" || whichDiscountType ==\"ProductLevelPercentDiscount\")\r\n      return parent.parent.numberToStr(d.toString(),\"");
      out.print( jLangId );
      out.write("\",0);\r\n else if ((whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n      return parent.parent.numberToCurrency(d.toString(),fCurr,\"");
      out.print( jLangId );
      // Returns false and shows the "nothing defined" message when the stored promotion has no
      // ranges, and true when it has some. If no promotion object is stored, it returns undefined.
      out.write("\");\r\n else \r\n      return d;\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n    var o = parent.parent.get(\"");
      out.print( "rlpromotion" );
      out.write("\", null);\r\n    if (o != null) {\r\n\t   ranges=o.");
      out.print( "rlRanges" );
      // Closes the script and opens the body. In browsers that expose document.all, onLoad runs at
      // once and calls the parent's loadFrames.
      out.write(";\r\n\t    if(ranges.length==0)\r\n\t    {\r\n\t\t  parent.alertDialog(discountNothingDefinedMsg);\r\n\t        return false;\r\n    \t    }\r\n\t    else\r\n\t    {\r\n\t\treturn true;\r\n\t    }\r\n\t}\r\n}\r\n\r\n\r\n</script>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n<BODY class=\"content\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n//For IE\r\nif (document.all) {\r\n    onLoad();\r\n}\r\n//-->\r\n</SCRIPT>\r\n<H1>");
      out.print(rlPromotionNLS.get("RLDiscountRangeTitle"));
      // initializeState has to run before pageTop and the table script, because both read
      // whichDiscountType and newRange, which it fills in.
      out.write("</H1>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\ninitializeState();\r\npageTop();\r\n</script>\r\n<FORM NAME=\"");
      // The form name comes from the action settings, escaped for HTML.
      out.print(UIUtil.toHTML((String)actionParams.get("formName")));
      // Starts the list table and its headings. The last column depends on the discount type: a
      // percent heading for percent types, or a rate heading carrying fCurr for value types.
      out.write("\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n  startDlistTable('");
      out.print( UIUtil.toJavaScript((String)rlPromotionNLS.get("discountRangeTblMsg")) );
      out.write("');\r\n  startDlistRowHeading();\r\n  addDlistCheckHeading(false);\r\n  addDlistColumnHeading(\"\"+'");
      out.print( UIUtil.toJavaScript((String)rlPromotionNLS.get("prodPromoRangeFrom")) );
      out.write("'+\"&nbsp;\"+discountType(),false,\"35%\");\r\n  addDlistColumnHeading(\"\"+'");
      out.print( UIUtil.toJavaScript((String)rlPromotionNLS.get("prodPromoRangeTo")) );
      out.write("'+\"&nbsp;\"+discountType(),false,\"35%\");\r\n    \r\n  if (whichDiscountType ==\"ItemLevelPercentDiscount\" || whichDiscountType ==\"ProductLevelPercentDiscount\")\r\n  {\r\n      addDlistColumnHeading('");
      out.print( UIUtil.toJavaScript((String)rlPromotionNLS.get("discountInPercent")) );
      out.write("',false,\"30%\");\r\n  }\r\n  else if ((whichDiscountType == \"ItemLevelValueDiscount\")||(whichDiscountType == \"ItemLevelPerItemValueDiscount\") || (whichDiscountType == \"ProductLevelValueDiscount\")||(whichDiscountType == \"ProductLevelPerItemValueDiscount\"))\r\n  {\r\n      addDlistColumnHeading(\"\"+'");
      out.print( UIUtil.toJavaScript((String)rlPromotionNLS.get("discountRate")) );
      // Rows whose rangeTo is not above zero are skipped. For example, starts [0,1] give the first
      // row a rangeTo of 0, so that row is hidden. The sentinel value is printed as the "andUp"
      // text instead of a number, and row colours alternate between 1 and 2.
      out.write("'+\"&nbsp;(\"+fCurr+\")\",false,\"30%\");\r\n  }\r\n  endDlistRow();\r\n  \r\n  if(newRange.length>0)\r\n  {\r\n      var rowColor = 1;\r\n\r\n      for (var i=0; i < newRange.length; i++)\r\n      if(eval(newRange[i].rangeTo)>0)      \r\n      {\r\n         startDlistRow(rowColor);\r\n         addDlistCheck(i);\r\n\r\n         addDlistColumn(showFormatRange(newRange[i].rangeFrom));\r\n         \r\n         if(newRange[i].rangeTo==");
      out.print( "999999999999999.99999" );
      out.write(" )\r\n           addDlistColumn('");
      out.print( UIUtil.toJavaScript((String)rlPromotionNLS.get("andUp")) );
      // When newRange is empty, a "no ranges" paragraph is written in place of table rows.
      out.write("');           \r\n         else\r\n           addDlistColumn(showFormatRange(newRange[i].rangeTo));\r\n         addDlistColumn(showFormatDiscount(newRange[i].discount)); \r\n         \r\n         endDlistRow();\r\n\r\n         if (rowColor == 1)\r\n            rowColor = 2;\r\n         else\r\n            rowColor = 1         \r\n      }\r\n      \r\n   }\r\n   endDlistTable();\r\n</script>\r\n</FORM>\r\n<script>   \r\n   if(newRange.length==0)\r\n   \tdocument.write('<P>");
      out.print( UIUtil.toJavaScript((String)rlPromotionNLS.get("discountNoRanges")));
      // After the table, the script marks the content frame as loaded, calls the parent's
      // afterLoads, and places the buttons. All of these call functions defined in the parent
      // frame.
      out.write("</P>');\r\n      \r\n  //parent.parent.put(\"visitedWizRange\",true);\r\n\t\t\r\n   parent.parent.setContentFrameLoaded(true);\r\n    parent.afterLoads();\r\n    parent.setButtonPos('0px','85px');\r\n</script>\r\n\r\n</BODY>\r\n</HTML>\r\n");
        } catch( Throwable __ex ) {
	    // Any failure, including a missing text key whose toString throws, discards whatever is
	    // still buffered and passes the error to the page context's error handling.
	    if (out != null && out.getBufferSize() != 0) out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(__ex);
        } finally {
            while (!_jspx_iFactory.empty()) {
                ((Tag) _jspx_iFactory.pop()).release();
            }
            if (factory != null) {
                 factory.releasePageContext(pageContext);
            }
        }
    } /* end _jspService */
}
