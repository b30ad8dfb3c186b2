/*
 * Renders a discount-ranges panel as an HTML page in which most of the work is done by embedded
 * JavaScript in the browser. The single service method reads the command context and a localized
 * text table on the server, sets no-cache headers, then writes markup with resource strings, the
 * language id and fixed property names spliced into script literals. In the browser,
 * initializeState loads range starts and discount values from frame data, formatRanges derives
 * each row's upper bound, and the list script renders one row per range. The add, modify and
 * delete handlers save the arrays into the top frame before switching views, so the next load of
 * this page picks them up again.
 */
package org.apache.jsp;

import java.io.IOException;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * Servlet for the page; each request runs through _jspService, and the class keeps only the
 * one-time initialization flag between requests.
 */
public class _RLDiscountRanges extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase
{

	static final String fHeader = "";



    /**
     * Shared by every instance and request; set once _jspx_init has run, so the double-checked
     * block in _jspService skips initialization afterwards.
     */
    private static boolean _jspx_inited = false;

    /**
     * Has an empty body, so the one-time initialization step amounts to setting _jspx_inited.
     */
    public final void _jspx_init()
      throws org.apache.jasper.runtime.JspException
    {
    }

  /**
   * Writes the whole page in one pass: prolog markup, cache headers, a server-side lookup of
   * context and resources, then the script, heading and form that the browser executes. Any
   * Throwable is routed to the page context's error handling, and the finally block always
   * releases the page context obtained here.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException
  {

    // These start as null so the catch and finally blocks can tell how far setup got before a
    // failure.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter _jspx_out = null;
            _RLDiscountRanges _jspxj_thisTag = this;
            // Holds tag handlers so the finally block can release any still pushed when the method
            // exits.
            Stack _jspxj_tagstack=new Stack();


    try {
      // Double-checked test: the outer read avoids locking on every request, the inner one stops
      // two threads that both saw false from both running _jspx_init.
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
      // Arguments are: no error page URL, no session, an 8192-character buffer and auto-flush, so
      // output past that size is sent as it is produced.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      _jspx_out = pageContext.getOut();


      // Writes a license comment block, the HTML 4.0 doctype and the opening HTML tag; the
      // following writes emit only line breaks left between directives.
      _jspx_out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n\r\n<HTML>\r\n\r\n<!-- Generic JSP for all components -->\r\n\r\n");
      _jspx_out.write("\r\n\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n\r\n");
      _jspx_out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//*Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright International Business Machines Corporation. 2002\r\n//*     All rights reserved.\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------\r\n-->\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n\r\n");
      _jspx_out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n");
      // Switches the declared charset to UTF-8 before any page body text that holds localized
      // strings is written.
      response.setContentType("text/html;charset=UTF-8");
      _jspx_out.write("\r\n\r\n");
      // These three headers make browsers refetch the panel on each visit, since its rows reflect
      // wizard data held in the client frames and can change between loads.
      response.setHeader("Pragma", "No-cache");
      _jspx_out.write("\r\n");
      response.setDateHeader("Expires", 0);
      _jspx_out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      _jspx_out.write("\r\n\r\n");
      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n\r\n");

// The command context is placed on the request by the calling servlet; without it the method stops
// here, leaving only the markup already written, while the finally block still releases the page
// context.
com.ibm.commerce.command.CommandContext cmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");

if ( cmdContext == null )
	return;

String currentLanguageId = cmdContext.getLanguageId().toString();

cmdContext.getStoreId();

java.util.Locale localeCU = cmdContext.getLocale();
// Looks up the localized message table for the request locale; every text shown on the page
// (title, headings, alerts, instructions) is read from it by key.
java.util.Hashtable storeCurrencyPattern = (java.util.Hashtable) com.ibm.commerce.tools.util.ResourceDirectory.lookup("RLPromotion.RLPromotionNLS", localeCU);

// Builds the cache-control meta tags and the locale's stylesheet link; printed inside HEAD once
// the title has been written.
String mSrchResultsHeading = "<META HTTP-EQUIV='Cache-Control'"
			+ " CONTENT='no-cache'><META HTTP-EQUIV=expires"
			+ " CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet'"
			+ " href='"
			+ com.ibm.commerce.tools.util.UIUtil.getCSSFile(localeCU) + "'"
			+ " type='text/css'>";

      _jspx_out.write("\r\n");
      _jspx_out.write("\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n<!-- Get user bean -->\r\n");

	// The ActionXMLFile request parameter names a resource whose "action" entry must be a table
	// holding "formName"; if either lookup yields null, the dereference throws and the catch block
	// hands the error to the page context.
	java.util.Hashtable actionDict = (java.util.Hashtable)com.ibm.commerce.tools.util.ResourceDirectory.lookup( request.getParameter( "ActionXMLFile" ) );
	java.util.Hashtable actionMap = (java.util.Hashtable)actionDict.get("action");

      _jspx_out.write("\r\n\r\n    <!-- user javascript function include here -->\r\n    <!-- javascript function defined in XML will be included in parent frame -->\r\n\r\n<HEAD>\r\n<TITLE>");
      // toHTML escapes the title text for safe placement inside the TITLE element.
      _jspx_out.print( com.ibm.commerce.tools.util.UIUtil.toHTML(storeCurrencyPattern.get("RLDiscountRangeTitle").toString()) );
      _jspx_out.write("</TITLE>\r\n");
      _jspx_out.print( mSrchResultsHeading );
      // Starts the page script: fCurr takes the currency chosen in the wizard frame, and these
      // globals are shared by every function below.
      _jspx_out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n//global var to get the selected currency\r\nvar fCurr=parent.parent.getCurrency();\r\nvar discountNothingDefinedMsg=\"");
      // toJavaScript escapes the message so it can sit inside the double-quoted script literal.
      _jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)storeCurrencyPattern.get("discountNothingDefined")));
      // whichDiscountType and calCodeId come from the "rlpromotion" object kept by the grandparent
      // frame; both stay null when that object is absent.
      _jspx_out.write("\";\r\nvar newRange=new Array();\r\nvar ranges=new Array();\r\nvar values=new Array();\r\nvar whichDiscountType = null;\r\nvar calCodeId = null;\r\nvar o = parent.parent.get(\"");
      _jspx_out.print("rlpromotion");
      _jspx_out.write("\", null);\r\nif (o != null) {\r\n\twhichDiscountType = o.");
      _jspx_out.print("rlPromotionType");
      _jspx_out.write(";\r\n\tcalCodeId = o.");
      _jspx_out.print("calcodeId");
      // initializeState gives precedence to arrays left in the top frame by the add, modify or
      // delete flow, clears them so they are used once, and copies them into the promotion object;
      // otherwise it reads the arrays stored on that object.
      _jspx_out.write(";\r\n}\r\n\r\nfunction initializeState()\r\n{\r\n   // check if comes from add or modify page or delete cmd\r\n   if(top.getData(\"RLDiscountRanges\") && top.getData(\"RLDiscountValues\"))\r\n   {\r\n    ranges=top.getData(\"RLDiscountRanges\");\r\n    values=top.getData(\"RLDiscountValues\");\r\n    top.saveData(null,\"RLDiscountRanges\");\r\n    top.saveData(null,\"RLDiscountValues\");\r\n    var o = parent.parent.get(\"");
      _jspx_out.print("rlpromotion");
      _jspx_out.write("\", null);\r\n    if (o != null) {\r\n\t   o.");
      _jspx_out.print("rlRanges");
      _jspx_out.write(" = ranges;\r\n\t   o.");
      _jspx_out.print("rlValues");
      _jspx_out.write(" = values;\r\n    }\t\r\n   }else if(parent.parent.get(\"");
      _jspx_out.print("rlpromotion");
      _jspx_out.write("\"))\r\n   {\r\n\tvar o = parent.parent.get(\"");
      _jspx_out.print("rlpromotion");
      _jspx_out.write("\", null);\r\n\tif (o != null) {\r\n\t   ranges = o.");
      _jspx_out.print("rlRanges");
      _jspx_out.write(";\r\n\t   values = o.");
      _jspx_out.print("rlValues");
      // If the first start is above zero, every entry is shifted up one slot and a zero start with
      // a zero value is inserted, e.g. ranges [50,200] and values [5,10] become [0,50,200] and
      // [0,5,10] with hasMin true. hasMin marks that the first row is this zero placeholder, and a
      // single remaining range resets it to false.
      _jspx_out.write(";\r\n\t}\t\r\n   }\r\n   \r\n    // check range start from 0\r\n\tvar hasMin = false;\r\n\t//if(ranges.length >=2)\r\n\tif(ranges.length >=2 && eval(values[0]) == 0)\r\n\t{\r\n\t\thasMin = true;\r\n\t}\r\n\r\n   if (eval(ranges[0])>0)\r\n   {\r\n    hasMin = true;\r\n    for(var i=ranges.length;i>0;i--)\r\n    {\r\n      ranges[i]=ranges[i-1];\r\n      values[i]=values[i-1];\r\n    }\r\n    ranges[0]=0;\r\n    values[0]=0;    \r\n   }\r\n   // check ranges after remove\r\n   if (ranges.length == 1)\r\n   {\r\n    hasMin = false;\r\n   }\r\n   \r\n   // initialize ranges and values, these values are always existing if come from previous entry page.\r\n   newRange=formatRanges(ranges,values);\r\n     \r\n  //save the current info\r\n  parent.parent.put(\"oldPromType\",o.");
      _jspx_out.print("rlPromotionType");
      // An empty calCodeId makes the script enable the percent or fixed panel tab matching the
      // type and restore the saved page array; more than one real range (over two entries with
      // hasMin, over one without) sends Back to the type panel. A pending "discountNotDefined"
      // flag shows its alert once and is then removed.
      _jspx_out.write(");\r\n  \r\n   //update panel tab\r\nif( calCodeId == null || calCodeId == '')\r\n{\r\n  if(parent.parent.getPanelAttribute(\"RLDiscountWizardRanges\",\"hasTab\")==\"NO\")\r\n  {\r\n    if (whichDiscountType == \"OrderLevelPercentDiscount\") {\r\n      parent.parent.setPanelAccess(\"RLDiscountPercent\", true);\r\n      parent.parent.setPanelAttribute( \"RLDiscountPercent\", \"hasTab\", \"YES\" );\r\n      parent.parent.setPanelAccess(\"RLDiscountFixed\", false);\r\n      parent.parent.setPanelAttribute( \"RLDiscountFixed\", \"hasTab\", \"NO\" );\r\n    } else if (whichDiscountType == \"OrderLevelValueDiscount\"){\r\n      parent.parent.setPanelAccess(\"RLDiscountPercent\", false);\r\n      parent.parent.setPanelAttribute( \"RLDiscountPercent\", \"hasTab\", \"NO\" );\r\n      parent.parent.setPanelAccess(\"RLDiscountFixed\", true);\r\n      parent.parent.setPanelAttribute( \"RLDiscountFixed\", \"hasTab\", \"YES\" );\r\n    }\r\n    parent.parent.pageArray=top.getData(\"RLRangePageArray\");\r\n    \r\n    parent.parent.setPanelAttribute( \"RLDiscountWizardRanges\", \"hasTab\", \"YES\" );\r\n    parent.parent.TABS.location.reload();\r\n  }  \r\n\r\n  // update the previous target\r\n\r\n  if ((hasMin && (ranges.length >2)) || (!hasMin && (ranges.length>1)) ) {\r\n    parent.parent.setPreviousPanel(\"RLDiscountType\");\r\n  } else if (whichDiscountType == \"OrderLevelPercentDiscount\") {\r\n    parent.parent.setPreviousPanel(\"RLDiscountPercent\");\r\n  } else if (whichDiscountType == \"OrderLevelValueDiscount\") {\r\n    parent.parent.setPreviousPanel(\"RLDiscountFixed\");\r\n  }\r\n\r\n}  //end of if calCodeId\r\nelse\r\n{\r\n if ((hasMin && (ranges.length >2)) || (!hasMin && (ranges.length>1)))\r\n {\r\n   if (whichDiscountType == \"OrderLevelPercentDiscount\")\r\n   {\r\n      parent.parent.setPanelAttribute( \"RLDiscountPercent\", \"hasTab\", \"YES\" );\r\n   }  else if (whichDiscountType == \"OrderLevelValueDiscount\")\r\n   {\r\n      parent.parent.setPanelAttribute( \"RLDiscountFixed\", \"hasTab\", \"YES\" );\r\n   }\t\r\n }\r\n else\r\n { \r\n   if (whichDiscountType == \"OrderLevelPercentDiscount\")\r\n   {\r\n      parent.parent.setPanelAttribute( \"RLDiscountPercent\", \"hasTab\", \"YES\" );\r\n   }  else if (whichDiscountType == \"OrderLevelValueDiscount\")\r\n   {\r\n      parent.parent.setPanelAttribute( \"RLDiscountFixed\", \"hasTab\", \"YES\" );\r\n   }\t\r\n }\r\n parent.parent.setPanelAttribute( \"RLDiscountWizardRanges\", \"hasTab\", \"YES\" );\r\n parent.parent.TABS.location.reload();\r\n\r\n}\r\n\r\n\tif (parent.parent.get(\"discountNotDefined\", false)) {\r\n\t\tparent.parent.remove(\"discountNotDefined\");\r\n\t\tparent.alertDialog(discountNothingDefinedMsg);\r\n\t\treturn;\r\n\t}\r\n}\r\n\r\n// This is function is to detemine if the user have navigate back to previous\r\n// panel and change the promotion type which may affect the range. -- 5.1\r\n// This function may not be used because if the range changed, the user has to go through the previous\r\n// Fixed or Percent page anyway. -- rule based\r\nfunction rangeChange()\r\n{\r\n\tvar rlPromotionType = null;\r\n\tvar o = parent.parent.get(\"");
      _jspx_out.print("rlpromotion");
      _jspx_out.write("\", null);\r\n\tif (o != null) {\r\n\trlPromotionType = o.");
      _jspx_out.print("rlPromotionType");
      // Adding is allowed while 15 or fewer ranges are held; the model, arrays, type and currency
      // are saved to the top frame first, and the page array only when calCodeId is empty, so the
      // add dialog and the reload afterwards can rebuild state.
      _jspx_out.write(";\r\n\t}\r\n\r\n   if(parent.parent.get(\"oldPromType\"))\r\n    \tif(eval(parent.parent.get(\"oldPromType\"),\"\")!=eval(rlPromotionType))\r\n    \t\treturn true;\r\n   return false;\r\n}\r\n\r\nfunction addRangeAction()\r\n{\r\n  if(ranges.length<=15){\r\n\ttop.saveModel(parent.parent.model);\r\n\ttop.saveData(ranges,\"RLDiscountRanges\");\r\n\ttop.saveData(values,\"RLDiscountValues\");\r\n\ttop.saveData(whichDiscountType,\"RLRangeType\");\r\n\ttop.saveData(fCurr,\"RLDiscCurr\");\r\n\tif( calCodeId == null || calCodeId == '')\r\n\t{\r\n\ttop.saveData(parent.parent.pageArray, \"RLRangePageArray\");\r\n\t}\r\n\ttop.showContent(\"/webapp/wcs/tools/servlet/DialogView?XMLFile=RLPromotion.RLRangeAdd&calcodeId=\"+calCodeId);\r\n\t\t\r\n   \tparent.parent.setContentFrameLoaded(true);\r\n    \t\r\n    }\r\n    else\r\n    \tparent.alertDialog('");
      _jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript(storeCurrencyPattern.get("rangeTooManyMsg").toString()));
      // performDelete refuses the row whose start is zero, so the base range always remains.
      _jspx_out.write("');\r\n}\r\n\r\n\r\nfunction performDelete() {\r\n\r\n\tvar index= parent.getChecked();\r\n  \r\n  if(eval(ranges[index])==0){\r\n\t// can not delete first row a time\r\n\t\tparent.alertDialog('");
      _jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript(storeCurrencyPattern.get("cannotRemove").toString()));
      // Delete copies both arrays without the checked index, e.g. index 1 on [0,50,200] gives
      // [0,200], saves them to the top frame and reloads this view so initializeState reads them.
      // Modify runs only inside the enclosing tool frame and also saves the checked index for the
      // modify dialog.
      _jspx_out.write("');\r\n\t \treturn;\r\n\t}\r\n\t \r\n\tvar tempRange=new Array();\r\n\tvar tempValue=new Array();\r\n\t// rebuild ranges\r\n\tfor(var i=0;i<eval(index.toString());i++)\r\n  \ttempRange[i]=ranges[i];\r\n\tfor(var i=eval(index.toString())+1;i<ranges.length;i++)\r\n\t \ttempRange[i-1]=ranges[i];\r\n\t// rebuild values\r\n\tfor(var i=0;i<eval(index.toString());i++)\r\n  \ttempValue[i]=values[i];\r\n\tfor(var i=eval(index.toString())+1;i<values.length;i++)\r\n\t \ttempValue[i-1]=values[i];\r\n\t \t\r\n\t \tparent.removeEntry(index);\r\n\t\r\n\ttop.saveData(tempRange,\"RLDiscountRanges\");\r\n\ttop.saveData(tempValue,\"RLDiscountValues\");\r\n    parent.basefrm.location.href=\"/webapp/wcs/tools/servlet/RLDiscountWizRangesView?ActionXMLFile=RLPromotion.RLDiscountRange&calcodeId=\"+calCodeId;  \r\n  \r\n}\r\n\r\nfunction modifyRangeAction()\r\n{\r\n  if (parent.parent.isInsideMC()) { \r\n\tvar index=parent.getChecked();\r\n\ttop.saveModel(parent.parent.model);\r\n\t\r\n\ttop.saveData(ranges,\"RLDiscountRanges\");\r\n\ttop.saveData(values,\"RLDiscountValues\");\r\n\ttop.saveData(whichDiscountType,\"RLRangeType\");\r\n\ttop.saveData(fCurr,\"RLDiscCurr\");\r\n\ttop.saveData(eval(index.toString()),\"RLModifyRangeIndex\");\r\n\tif( calCodeId == null || calCodeId == '')\r\n\t{\r\n\ttop.saveData(parent.parent.pageArray, \"RLRangePageArray\");\r\n\t}\r\n\ttop.showContent(\"/webapp/wcs/tools/servlet/DialogView?XMLFile=RLPromotion.RLRangeModify&calcodeId=\"+calCodeId);\r\n\t\t\r\n   \tparent.parent.setContentFrameLoaded(true);\r\n}\r\n  \r\n}\r\n\r\n//format the ranges in the frame \r\nfunction formatRanges(ranges,values)\r\n{  \r\n  var aRangeDisplay = new Array();\r\n     \r\n  for(var i=0;i<ranges.length;i++) {\r\n    var aRange=new Object;\r\n    aRange.rangeFrom = ranges[i];\r\n    aRange.rangeTo = ");
      // This literal is the upper bound given to the last range; the table later compares against
      // it to show the "and up" label instead of a number.
      _jspx_out.print("999999999999999.99999");
      // For order-level types the gap between ranges is one unit of the currency's smallest
      // fraction: with minFrac 2 the step is 1/10^2 = 0.01; other types use a step of 1.
      _jspx_out.write(";\r\n    aRange.discount= values[i];\r\n    aRangeDisplay[i]=aRange;   \t\r\n  }\r\n  \r\n  //format RangeTo\r\n  var increValue= 1;      \r\n  if ((whichDiscountType == \"OrderLevelPercentDiscount\")||(whichDiscountType == \"OrderLevelValueDiscount\")) \r\n    increValue = 1 / Math.pow(10,parent.parent.numericInfo[fCurr][\"");
      _jspx_out.print(currentLanguageId);
      // Each upper bound is the next start minus the step, e.g. starts [0,50,200] with step 0.01
      // give bounds 49.99 and 199.99, while the last row keeps the open-ended value. The language
      // id is written into the numericInfo lookup so the fraction count matches the user's locale.
      _jspx_out.write("\"][\"currency\"][\"minFrac\"]);    \r\n  if(ranges.length>1)      \r\n    for(var i=0; i<ranges.length-1;i++)\r\n       aRangeDisplay[i].rangeTo=eval(parseFloat(aRangeDisplay[i+1].rangeFrom) - parseFloat(increValue)); \r\n  \r\n  return aRangeDisplay;\r\n}\r\n\r\n\r\nfunction onLoad() {\r\n  parent.loadFrames()\r\n}\r\n\r\nfunction pageTop(){\r\n  if ((whichDiscountType == \"OrderLevelPercentDiscount\")||(whichDiscountType == \"OrderLevelValueDiscount\")) {\r\n\t  // rate type is quantity\r\n\t  document.write('<P>");
      _jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)storeCurrencyPattern.get("discountRangesInstruction2")));
      _jspx_out.write("&nbsp;');\r\n\t} else\r\n\t{\r\n\t  // rate type is dolloar\r\n\t  document.write('<P>");
      _jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)storeCurrencyPattern.get("discountRangesInstruction1")));
      _jspx_out.write("&nbsp;');\r\n\t} \r\n\t\r\n\tdocument.write('");
      _jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)storeCurrencyPattern.get("discountRangesInstruction3")));
      _jspx_out.write("</P>');\r\n}\r\n\r\nfunction discountType()\r\n{\r\n  // var whichDiscountType = parent.parent.get(\"");
      _jspx_out.print("rlPromotionType");
      // discountType returns the currency in parentheses for order-level types and the localized
      // unit text otherwise; it is appended to both range column headings.
      _jspx_out.write("\");\r\n  if((whichDiscountType == \"OrderLevelPercentDiscount\")||(whichDiscountType == \"OrderLevelValueDiscount\"))\r\n    return \"(\"+fCurr+\")\";\r\n  else\r\n    return '");
      _jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)storeCurrencyPattern.get("byUnit")));
      // Range bounds are shown as currency for order-level types and as whole numbers otherwise;
      // discounts are shown as whole numbers for percent, as currency for fixed value, and
      // unchanged for any other type.
      _jspx_out.write("';\r\n}\r\n\r\nfunction showFormatRange(range){\r\n  if ((whichDiscountType == \"OrderLevelPercentDiscount\")||(whichDiscountType == \"OrderLevelValueDiscount\")) {\r\n\t   // This is the order level pricing\r\n\t   return parent.parent.numberToCurrency(range.toString(),fCurr,\"");
      _jspx_out.print(currentLanguageId);
      _jspx_out.write("\");\r\n\t}\r\n  else {\r\n  // this is a product level quantity\r\n  return parent.parent.numberToStr(range.toString(),\"");
      _jspx_out.print(currentLanguageId);
      _jspx_out.write("\",0);\t   \r\n  }\r\n}\r\n\r\nfunction showFormatDiscount(d){\r\n\tvar o = parent.parent.get(\"");
      _jspx_out.print("rlpromotion");
      _jspx_out.write("\", null);\r\n\tif (o != null) {\r\n\t\tif (o.");
      _jspx_out.print("rlPromotionType");
      _jspx_out.write("==\"OrderLevelPercentDiscount\")\r\n\t\t      return parent.parent.numberToStr(d.toString(),\"");
      _jspx_out.print(currentLanguageId);
      _jspx_out.write("\",0);\r\n\t\telse if (o.");
      _jspx_out.print("rlPromotionType");
      _jspx_out.write("==\"OrderLevelValueDiscount\")\r\n\t\t      return parent.parent.numberToCurrency(d.toString(),fCurr,\"");
      _jspx_out.print(currentLanguageId);
      // validatePanelData blocks leaving the panel with an alert when the promotion object holds
      // an empty ranges array.
      _jspx_out.write("\");\r\n\t\telse \r\n\t\t      return d;\r\n\t}\r\n}\r\n\r\n//added by alex.\r\nfunction validatePanelData()\r\n{\r\n    var o = parent.parent.get(\"");
      _jspx_out.print("rlpromotion");
      _jspx_out.write("\", null);\r\n    if (o != null) {\r\n\t   ranges=o.");
      _jspx_out.print("rlRanges");
      // Older browsers exposing document.all get onLoad called inline. initializeState runs before
      // pageTop and before the table script, since both depend on the globals and newRange it
      // prepares.
      _jspx_out.write(";\r\n\t    if(ranges.length==0)\r\n\t    {\r\n\t\t  parent.alertDialog(discountNothingDefinedMsg);\r\n\t        return false;\r\n    \t    }\r\n\t    else\r\n\t    {\r\n\t\treturn true;\r\n\t    }\r\n\t}\r\n}\r\n\r\n</script>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n<BODY class=\"content\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n//For IE\r\nif (document.all) {\r\n    onLoad();\r\n}\r\n//-->\r\n</SCRIPT>\r\n<H1>");
      _jspx_out.print(storeCurrencyPattern.get("RLDiscountRangeTitle"));
      _jspx_out.write("</H1>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\ninitializeState();\r\npageTop();\r\n</script>\r\n<FORM NAME=\"");
      // The form name comes from the action resource named by the ActionXMLFile parameter.
      _jspx_out.print((String)actionMap.get("formName"));
      _jspx_out.write("\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n  startDlistTable('");
      _jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)storeCurrencyPattern.get("discountRangeTblMsg")));
      _jspx_out.write("');\r\n  startDlistRowHeading();\r\n  addDlistCheckHeading(false);\r\n  addDlistColumnHeading(\"\"+'");
      _jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)storeCurrencyPattern.get("discountRangeFrom")));
      _jspx_out.write("'+\"&nbsp;\"+discountType(),false,\"35%\");\r\n  addDlistColumnHeading(\"\"+'");
      _jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)storeCurrencyPattern.get("discountRangeTo")));
      _jspx_out.write("'+\"&nbsp;\"+discountType(),false,\"35%\");\r\n    \r\n  var o = parent.parent.get(\"");
      _jspx_out.print("rlpromotion");
      // The third column heading depends on the promotion type: percent text for percent
      // discounts, rate plus currency for fixed-value discounts, and no heading for other types.
      _jspx_out.write("\", null);\r\n  if (o != null) {\r\n\t  if (o.");
      _jspx_out.print("rlPromotionType");
      _jspx_out.write("==\"OrderLevelPercentDiscount\")\r\n\t  {\r\n      \taddDlistColumnHeading('");
      _jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)storeCurrencyPattern.get("discountInPercent")));
      _jspx_out.write("',false,\"30%\");\r\n\t  }\r\n\t  else if (o.");
      _jspx_out.print("rlPromotionType");
      _jspx_out.write("==\"OrderLevelValueDiscount\")\r\n\t  {\r\n      \taddDlistColumnHeading(\"\"+'");
      _jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)storeCurrencyPattern.get("discountRate")));
      // Rows alternate between colour classes 1 and 2, and a row whose upper bound is not above
      // zero is skipped, e.g. starts [0,0] with step 0.01 give a first bound of -0.01, so that row
      // is hidden.
      _jspx_out.write("'+\"&nbsp;(\"+fCurr+\")\",false,\"30%\");\r\n\t  }\r\n  }\t\r\n\t  endDlistRow();\r\n  \r\n  if(newRange.length>0)\r\n  {\r\n      var rowColor = 1;\r\n\r\n      for (var i=0; i < newRange.length; i++)\r\n      if(eval(newRange[i].rangeTo)>0)      \r\n      {\r\n         startDlistRow(rowColor);\r\n         addDlistCheck(i);\r\n         addDlistColumn(showFormatRange(newRange[i].rangeFrom));\r\n         \r\n         if(newRange[i].rangeTo==");
      _jspx_out.print("999999999999999.99999");
      _jspx_out.write(" )\r\n           addDlistColumn('");
      _jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)storeCurrencyPattern.get("andUp")));
      _jspx_out.write("');           \r\n         else\r\n           addDlistColumn(showFormatRange(newRange[i].rangeTo));\r\n         addDlistColumn(showFormatDiscount(newRange[i].discount)); \r\n         \r\n         endDlistRow();\r\n\r\n         if (rowColor == 1)\r\n            rowColor = 2;\r\n         else\r\n            rowColor = 1         \r\n      }\r\n      \r\n   }\r\n   endDlistTable();\r\n</script>\r\n</FORM>\r\n<script>   \r\n   if(newRange.length==0)\r\n   \tdocument.write('<P>");
      _jspx_out.print(com.ibm.commerce.tools.util.UIUtil.toJavaScript((String)storeCurrencyPattern.get("discountNoRanges")));
      // After the table, an empty range list shows the no-ranges text, then the parent frames are
      // told the content has loaded and the button bar is positioned.
      _jspx_out.write("</P>');\r\n      \r\n  //parent.parent.put(\"visitedWizRange\",true);\r\n\t\t\r\n   parent.parent.setContentFrameLoaded(true);\r\n    parent.afterLoads();\r\n    parent.setButtonPos('0px','85px');\r\n</script>\r\n\r\n</BODY>\r\n</HTML>\r\n");

    } catch (Throwable t) {
      // Discards buffered page output so the error page does not follow partial markup.
      if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
        _jspx_out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
	  while (! _jspxj_tagstack.empty()) ((Tag) _jspxj_tagstack.pop()).release();
      // Returns the page context to the factory on every exit path, including the early return
      // when no command context is present.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
