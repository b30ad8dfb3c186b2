/*
 * Writes an HTML page with embedded JavaScript where a coupon category discount is entered either
 * as a percentage or as a fixed amount, each option with its own checkbox table of categories. The
 * server side reads the CommandContext request attribute and uses its language and locale to pick
 * a resource table of labels and a stylesheet. It then streams markup with those labels and the
 * language id spliced into script literals. In the browser, the script reads and writes wizard
 * state through parent.get and parent.put. If the request carries no CommandContext, only the
 * leading header markup is sent.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;

/**
 * Page servlet whose only request entry point is _jspService. The static _jspx_inited flag makes
 * sure _jspx_init runs once per class, not once per request.
 */
public class _eCouponCategoryValue extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase
{

	/**
	 * Static content buffer to be included
	 */
	static final String fHeader = "";

	private static boolean _jspx_inited = false;

	/**
	 * Empty here, so the one-time initialisation guarded in _jspService does no work beyond
	 * setting the flag.
	 */
	public final void _jspx_init() throws org.apache.jasper.runtime.JspException
	{
	}


	/**
	 * Streams the whole page in one pass. Every exit passes through the finally block, including
	 * the early return when CommandContext is missing and any thrown error. That block gives the
	 * page context back to the factory.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    
    // Holds tag handlers that must be released when the request ends. The finally block pops and
    // releases them.
    java.util.Stack tagHelperStack = new java.util.Stack();

		try
		{
			// The flag is checked again inside the lock so that two first requests racing here
			// cannot both run _jspx_init.
			if (_jspx_inited == false) {
				synchronized (this) {
					if (_jspx_inited == false) {
						_jspx_init();
						_jspx_inited = true;
					}
				}
			}
			_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

			// Sets an initial content type before the page context and writer exist. The UTF-8
			// call further down is meant to replace it.
			response.setContentType("text/html;charset=ISO-8859-1");

							// The arguments give no error page URL (""), no session (false), an
							// 8192-byte output buffer and auto-flush on. With this buffer, output
							// written before an error can still be discarded by clearBuffer in the
							// catch block.
							pageContext = _jspxFactory.getPageContext(this, request, response,
							"", false, 8192, true);
							application = pageContext.getServletContext();
							config = pageContext.getServletConfig();
							out = pageContext.getOut();
	// Static header comments and the doctype, sent before any request data is read. They are
	// therefore the only output when CommandContext is absent.
	out.write("<!--==========================================================================\r\nLicensed Materials - Property of Acme\r\n\r\n5724-A18\r\n\r\n(c)  Copyright  Acme  2000      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with Acme.\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<?xml version=\"1.0\"?>\r\n");
	out.write("<!--==========================================================================\r\nLicensed Materials - Property of Acme\r\n\r\n5724-A18\r\n\r\n(c)  Copyright  Acme  2000      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with Acme.\r\n===========================================================================-->\r\n");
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
	out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Acme\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Acme 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Acme.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
	out.write("\r\n");
	out.write("\r\n");
	// Switches the declared charset to UTF-8 for the localized labels printed below. This takes
	// effect only if the container still accepts a content-type change at this point.
	response.setContentType("text/html;charset=UTF-8");
	out.write("\r\n\r\n");
	 // These three headers mark the response as not cacheable. An Expires date of 0 is the epoch,
	 // so the page is already expired when it arrives.
	 response.setHeader("Pragma", "No-cache"); 
	out.write("\r\n");
	 response.setDateHeader("Expires", 0); 
	out.write("\r\n");
	 response.setHeader("Cache-Control", "no-cache"); 
	out.write("\r\n\r\n");
	out.write("\r\n");
	out.write("\r\n");
	

// The CommandContext is expected to be placed on the request before this page runs. All language
// and locale data below comes from it.
CommandContext commandContext = 
(CommandContext) request.getAttribute("CommandContext");

// Without a context the method returns inside the try. The client then gets only the header
// markup, and the finally block still releases the page context.
if(commandContext == null)
{
    return;
}
                      
// The language id is turned into a string once. It is then printed into many script string
// literals, so the parent frame's number and currency checks parse input for that language.
String tempLang = commandContext.getLanguageId().toString();
commandContext.getStoreId();
Locale tempLocale = commandContext.getLocale();

// Every label below comes from this locale-specific table. A missing key makes get return null,
// and the later toString calls would then throw. The catch block hands that exception to
// pageContext.handlePageException.
Hashtable eCouponWizardNLS = (Hashtable) ResourceDirectory.lookup("eCoupon.eCouponWizardNLS", tempLocale);                      

// Builds no-cache meta tags plus a stylesheet link whose file depends on the locale. It is printed
// into the HEAD right after the title.
String metaWithCSS = "<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='" + UIUtil.getCSSFile(tempLocale) + "'type='text/css'>";


	out.write("\r\n");
	out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
	out.print(eCouponWizardNLS.get("eCouponWizardCategoryValueLevel_title"));
	out.write("</TITLE>\r\n");
	out.print(metaWithCSS );
	// Starts the client script. fCurr is the currency code the parent frame keeps for this coupon.
	// initializeState runs on body load. When the form was visited before, it re-checks the saved
	// radio (categoryType 0 for percentage, 1 for fixed) and refills the saved amount, formatting
	// a fixed amount as currency. Otherwise it shows the percentage option. Finally it reports the
	// frame as loaded to the parent.
	out.write("\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n\r\n<script language=JavaScript>\r\n\r\nvar fCurr=parent.get(\"eCouponCurr\");\r\nvar fixedCategoryArray=new Array();\r\nvar percentageCategoryArray=new Array();\r\nvar dynlist=0;\r\n\r\nfunction initializeState()\r\n{\r\n\tvar visitedCategoryValueForm=parent.get(\"visitedCategoryValueForm\",false);\r\n\tif(visitedCategoryValueForm) {\r\n\r\n\t\tif (eval(parent.get(\"categoryType\"))==0)\r\n\t\t{\r\n\t\t\tdocument.eCouponCategoryValueForm.categoryType[0].checked = true;\r\n\t\t\tdocument.eCouponCategoryValueForm.categoryType[0].focus();\r\n\r\n\t\t\tif(parent.get(\"categoryPercentageAmt\")) {\r\n\t\t\t\tdocument.eCouponCategoryValueForm.categoryPercentageAmt.value =\r\n\t\t\t\t\tparent.get(\"categoryPercentageAmt\");\r\n\t\t\t}\r\n\t\t\tshowPercentage();\r\n\r\n\t\t}\r\n\t\telse {\r\n\t\t\tdocument.eCouponCategoryValueForm.categoryType[1].checked = true;\r\n\t\t\tdocument.eCouponCategoryValueForm.categoryType[1].focus();\r\n\t\t\tif(parent.get(\"categoryFixedAmt\")) {\r\n\t\t\t\tdocument.eCouponCategoryValueForm.categoryFixedAmt.value =\r\n\t\t\t\t\tparent.numberToCurrency(parent.get(\"categoryFixedAmt\"),fCurr,\"");
	out.print(tempLang);
	// isValidPercentage needs an integer strictly between 0 and 100: 99 passes, while 100 and 0
	// fail. savePanelData stores the checked category indexes and the radio choice. It writes the
	// amount to the parent only when the amount is valid, so an invalid entry leaves any earlier
	// saved amount in place. It returns true in every case.
	out.write("\");\r\n\t\t\t}\r\n\t\t\tshowFixed();\r\n\t\t}\r\n\t}\r\n\telse showPercentage();\r\n\r\n\tparent.setContentFrameLoaded(true);\r\n}\r\n\r\nfunction isValidPercentage(pValue, languageId)\r\n{\r\n\tif ( !parent.isValidInteger(pValue, languageId))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if( ! (eval(pValue) < 100))\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\telse if (! (eval(pValue) > 0) )\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n\r\nfunction savePanelData()\r\n{\r\n\t\t// save the checked ones\r\n\t\tvar checkedCategorys=new Array();\r\n\t\tcheckedCategorys=getCheckedCategory();\r\n\t\tparent.put(\"checkedCategorys\",checkedCategorys);\r\n\r\n\t\tif (document.eCouponCategoryValueForm.categoryType[0].checked){\r\n\t\t\tparent.put(\"categoryType\",0);\r\n\t\tif(isValidPercentage(trim(document.eCouponCategoryValueForm.categoryPercentageAmt.value),\"");
	out.print(tempLang);
	out.write("\"))\r\n\t\t{\r\n\t\t\tparent.put(\"categoryPercentageAmt\",parent.strToNumber(trim(document.eCouponCategoryValueForm.categoryPercentageAmt.value),\"");
	out.print(tempLang);
	out.write("\"));\r\n\t\t}\r\n\r\n\t\t}\r\n\t\telse {\r\n\t\t\tparent.put(\"categoryType\",1);\r\n\t\t\tif(parent.isValidCurrency(trim(document.eCouponCategoryValueForm.categoryFixedAmt.value), fCurr, \"");
	out.print(tempLang);
	out.write("\")) {\r\n\t\t\tparent.put(\"categoryFixedAmt\",parent.currencyToNumber(trim(document.eCouponCategoryValueForm.categoryFixedAmt.value),fCurr,\"");
	out.print(tempLang);
	// validatePanelData first requires at least one checked category in the table of the selected
	// option. An empty selection raises the no-category alert before any amount is looked at.
	out.write("\"));\r\n\t\t}\r\n\t\t}\r\n\t\tparent.put(\"visitedCategoryValueForm\",true);\r\n\t\treturn true;\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n\t// Check if any category is selected from the purchase condition\r\n\tvar checkedCategorys=new Array();\r\n\tcheckedCategorys=getCheckedCategory();\r\n\tif(checkedCategorys.length <= 0 ) {\r\n\t\talertDialog('");
	// The message is escaped with UIUtil.toJavaScript because it is placed inside a single-quoted
	// script literal.
	out.print(UIUtil.toJavaScript(eCouponWizardNLS.get("eCouponNoCategorySelected").toString()));
	out.write("');\r\n\t\treturn false;\r\n\t}\r\n\r\n\tif (document.eCouponCategoryValueForm.categoryType[0].checked){\r\n\t\t\tif ((!isValidPercentage(trim(document.eCouponCategoryValueForm.categoryPercentageAmt.value),\"");
	out.print(tempLang);
	out.write("\")) || (eval(document.eCouponCategoryValueForm.categoryPercentageAmt.value)==0))\r\n\t\t\t{\r\n\t\t\t\treprompt(document.eCouponCategoryValueForm.categoryPercentageAmt,\"");
	out.print(UIUtil.toJavaScript(eCouponWizardNLS.get("percentageInvalid").toString()));
	out.write("\");\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\telse {\r\n\t\t\tif (parent.currencyToNumber(trim(document.eCouponCategoryValueForm.categoryFixedAmt.value), fCurr,\"");
	out.print(tempLang);
	// The converted fixed amount is rejected when its string form has more than 14 characters,
	// which matches the input's MAXLENGTH of 14. This length test runs before the currency-format
	// test, so an over-long value shows the too-long message instead of the invalid-amount one.
	out.write("\").toString().length >14)\r\n\t\t{\r\n\t\t\treprompt(document.eCouponCategoryValueForm.categoryFixedAmt,\"");
	out.print(UIUtil.toJavaScript(eCouponWizardNLS.get("currencyTooLong").toString()));
	out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\telse if ( (!parent.isValidCurrency(trim(document.eCouponCategoryValueForm.categoryFixedAmt.value), fCurr, \"");
	out.print(tempLang);
	out.write("\")) || (eval(document.eCouponCategoryValueForm.categoryFixedAmt.value)==0))\r\n\t\t{\r\n\t\t\treprompt(document.eCouponCategoryValueForm.categoryFixedAmt,\"");
	// The write after this closes validatePanelData and emits the rest of the script.
	// showPercentage and showFixed show one amount block, hide the other and focus its field.
	// getCheckedCategory returns percentageCategoryArray or fixedCategoryArray depending on the
	// checked radio. addDlistCheckState writes a checkbox cell whose click handler defaults to
	// parent.setChecked() when none is given; a state value marks it CHECKED. isChecked looks up a
	// row index in the saved checkedCategorys.
	out.print(UIUtil.toJavaScript(eCouponWizardNLS.get("eCouponFixedAmtInvalid").toString()));
	// removeIndex toggles an index. Starting from [1,3], toggling 3 gives [1] and toggling 2 gives
	// [1,3,2]. addIndex uses it, so a second click on the same checkbox undoes the first. Its loop
	// counter is its own, so the row loops that call it keep theirs.
	out.write("\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction writeCurrency()\r\n{\r\n\t//var storeCurrs = parent.get(\"storeCurrArray\");\r\n\t//document.write(storeCurrs[parent.get(\"eCouponCurrSelectedIndex\")]);\r\n\tdocument.write(parent.get(\"eCouponCurr\"));\r\n}\r\n\r\nfunction showPercentage()\r\n{\r\n\tdocument.all[\"percentage\"].style.display = \"block\";\r\n\tdocument.all[\"fixed\"].style.display = \"none\";\r\n\tdocument.eCouponCategoryValueForm.categoryPercentageAmt.focus();\r\n}\r\n\r\nfunction showFixed()\r\n{\r\n\tdocument.all[\"fixed\"].style.display = \"block\";\r\n\tdocument.all[\"percentage\"].style.display = \"none\";\r\n\tdocument.eCouponCategoryValueForm.categoryFixedAmt.focus();\r\n}\r\n\r\nfunction getCheckedCategory()\r\n{\r\n\tif(document.eCouponCategoryValueForm.categoryType[0].checked) {\r\n\t\treturn percentageCategoryArray;\r\n\t}\r\n\telse {\r\n\t\treturn fixedCategoryArray;\r\n\t}\r\n}\r\n\r\nfunction addIndex(index)\r\n{\r\n\t//alertDialog(\"inside add index\");\r\n\tif(document.eCouponCategoryValueForm.categoryType[0].checked) {\r\n\t\t// if it was there then remove it for clicking twice\r\n\t\tpercentageCategoryArray = removeIndex(index,percentageCategoryArray);\r\n\t\t//percentageCategoryArray[percentageCategoryArray.length]=index;\r\n\t}\r\n\telse {\r\n\t\tfixedCategoryArray = removeIndex(index,fixedCategoryArray);\r\n\t\t//fixedCategoryArray[fixedCategoryArray.length]=index;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction removeIndex(index,pArray) {\r\n\tvar tempArray=new Array();\r\n\tvar added=false;\r\n\tfor(var i=0 ; i < pArray.length ; i++) {\r\n\t\tif( pArray[i] != index ) {\r\n\t\t\ttempArray[tempArray.length]=pArray[i];\r\n\t\t}\r\n\t\telse added=true;\r\n\t}\r\n\tif(added == false) tempArray[tempArray.length]=index;\r\n\treturn tempArray;\r\n}\r\n\r\n// added for modify coupon promotion\r\nfunction addDlistCheckState(name,fnc,state)\r\n{\r\n   var len = arguments.length;\r\n   document.writeln(\"<TD CLASS=\\\"\"+list_check_style+\"\\\"><INPUT TYPE=\\\"checkbox\\\"\");\r\n   if( len>0 && name != null ){\r\n       if( len>1 && fnc != null && !testNone(fnc.toLowerCase()) ){\r\n           document.write(\" NAME=\\\"\"+name+\"\\\" onClick=\\\"\"+fnc+\"\\\"\");\r\n       }else{\r\n           document.write(\" NAME=\\\"\"+name+\"\\\" onClick=\\\"parent.setChecked()\\\"\");\r\n       }\r\n       if( len>2 && state != null && !testNone(state.toLowerCase()) ){\r\n           document.write(\" CHECKED\");\r\n       }\r\n   }\r\n   document.write(\"></TD>\");\r\n}\r\n\r\n// added for modify coupon promotion\r\n// return true if item is checked\r\nfunction isChecked(index)\r\n{\r\n\tvar tempChecked = parent.get(\"checkedCategorys\", null);\r\n\tif (tempChecked != null)\r\n\t{\r\n\t\tfor(j=0 ; j < tempChecked.length; j++)\r\n\t\t{\r\n\t\t\tif (index == tempChecked[j])\r\n\t\t\t{\r\n\t\t\t\treturn true;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\treturn false;\r\n}\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY class=\"content\" onload=\"initializeState();\">\r\n<FORM NAME=\"eCouponCategoryValueForm\">\r\n<H1>");
	out.print(eCouponWizardNLS.get("eCouponCategoryValue"));
	// The first radio button (index 0) is the percentage option and the second (index 1) is the
	// fixed option. These positions are the categoryType values 0 and 1 that the script saves and
	// restores.
	out.write("</H1>\r\n\r\n<INPUT TYPE=\"RADIO\" NAME=\"categoryType\" onClick=\"javascript:showPercentage();\" checked>\r\n<LABEL for=\"categoryPercentageAmt\">");
	out.print(eCouponWizardNLS.get("eCouponPercentageOffCategory"));
	// Both amount blocks start hidden. initializeState shows exactly one of them on load.
	// MAXLENGTH 3 allows up to "999", and isValidPercentage then narrows that to 1 to 99.
	out.write("</LABEL><br>\r\n\r\n<DIV ID=\"percentage\" STYLE=\"display:none;\">\r\n\t<BLOCKQUOTE>\r\n\t\t<input name=\"categoryPercentageAmt\" id=\"categoryPercentageAmt\" type=\"TEXT\" size=14 MAXLENGTH=3> ");
	out.print(eCouponWizardNLS.get("percentage_symbol"));
	out.write("  <p>\r\n");
	out.print(eCouponWizardNLS.get("eCouponCategoryTblList"));
	out.write("<p>\r\n<script>\r\n//alertDialog('starting table');\r\nstartDlistTable('");
	out.print(UIUtil.toJavaScript((String)eCouponWizardNLS.get("eCouponCategoryTblList")));
	out.write("', '80%');\r\n//alertDialog('starting a row');\r\nstartDlistRowHeading();\r\n//addDlistColumnHeading(\"<div align='center'></div>\",false);\r\naddDlistColumnHeading(\"\",false);\r\naddDlistColumnHeading('");
	out.print(UIUtil.toJavaScript((String)eCouponWizardNLS.get("eCouponCategorySKU")));
	out.write("', null, false);\r\naddDlistColumnHeading('");
	out.print(UIUtil.toJavaScript((String)eCouponWizardNLS.get("eCouponCategoryShortMinQty")));
	out.write("', null, false);\r\naddDlistColumnHeading('");
	out.print(UIUtil.toJavaScript((String)eCouponWizardNLS.get("eCouponCategoryShortMaxQty")));
	out.write("', null, false);\r\naddDlistColumnHeading('");
	out.print(UIUtil.toJavaScript((String)eCouponWizardNLS.get("eCouponCategoryShortMinAmt")));
	out.write("', null, false);\r\naddDlistColumnHeading('");
	out.print(UIUtil.toJavaScript((String)eCouponWizardNLS.get("eCouponCategoryShortMaxAmt")));
	// Category rows are drawn only when the parent's purchaseConditionType evaluates to 2 and a
	// category list exists. Each row's checkbox is named by its index i and calls addIndex(i). A
	// row saved as checked under categoryType 0 is pre-checked and seeded into
	// percentageCategoryArray through the toggle. Example: three categories, saved [0,2] and type
	// 0, give rows 0 and 2 checked and an array of [0,2]. Row styles alternate 1, 2, 1.
	out.write("', null, false);\r\n\r\nendDlistRow();\r\n//alertDialog('ending a row');\r\n if(eval(parent.get(\"purchaseConditionType\"))==2)\r\n   {\r\n      var categorys=new Array();\r\n      var rowColor = 1;\r\n\r\n      var classId = \"list_row1\";\r\n\r\n      if(parent.get(\"category\"))\r\n      {\r\n      \tcategorys=parent.get(\"category\");\r\n\r\n\tdynlist = categorys.length;\r\n      \tfor (var i=0; i < categorys.length; i++)\r\n\r\n      \t{\r\n\t\t//alertDialog('adding the next row');\r\n\t\tstartDlistRow(rowColor);\r\n\r\n\t\t// end added for modify coupon promotion\r\n\t\tif (isChecked(i) && (eval(parent.get(\"categoryType\"))== 0))\r\n\t\t{\r\n         \t\taddDlistCheckState(i,'addIndex('+i+')','C');\r\n\t\t\tpercentageCategoryArray = removeIndex(i, percentageCategoryArray);\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\taddDlistCheck(i,'addIndex('+i+')');\r\n\t\t}\r\n         \t// end added for modify coupon promotion\r\n\r\n         \taddDlistColumn(categorys[i].categorySKU);\r\n//Robin : both here & below, need to see if any of these null.\r\n\r\n         \taddDlistColumn(categorys[i].minCatQty);\r\n         \taddDlistColumn(categorys[i].maxCatQty);\r\n         \taddDlistColumn(categorys[i].minCatAmt);\r\n         \taddDlistColumn(categorys[i].maxCatAmt);\r\n\r\n\t\tendDlistRow();\r\n\r\n\t\tif (rowColor == 1)\r\n            \t\trowColor = 2;\r\n         \telse\r\n            \t\trowColor = 1;\r\n      \t}\r\n      }\r\n   }\r\n\tendDlistTable();\r\n\t</script>\r\n\t</BLOCKQUOTE>\r\n</DIV>\r\n\r\n<INPUT TYPE=\"RADIO\"  NAME=\"categoryType\" onClick=\"javascript:showFixed();\" >\r\n<LABEL for=\"categoryFixedAmt\">");
	out.print(eCouponWizardNLS.get("eCouponFixedOffCategory"));
	// writeCurrency prints the parent's eCouponCurr code right after the fixed-amount field.
	out.write("</LABEL><br>\r\n\r\n<DIV ID=\"fixed\" STYLE=\"display:none;\">\r\n\t<BLOCKQUOTE>\r\n\t\t<input name=\"categoryFixedAmt\" ID=\"categoryFixedAmt\" type=\"TEXT\" size=14 MAXLENGTH=14>\r\n\t\t\t<script language=JavaScript>\r\n\t\t\t\twriteCurrency();\r\n\t\t\t</script></p>\r\n\r\n");
	out.print(eCouponWizardNLS.get("eCouponCategoryTblList"));
	out.write("<p>\r\n\t<script>\r\n//alertDialog('starting table');\r\nstartDlistTable('");
	out.print(UIUtil.toJavaScript((String)eCouponWizardNLS.get("eCouponCategoryTblList")));
	out.write("', '80%');\r\nstartDlistRowHeading();\r\n//alertDialog('starting a row');\r\n//addDlistColumnHeading(\"<div align='center'></div>\",false);\r\naddDlistColumnHeading(\"\",false);\r\naddDlistColumnHeading('");
	out.print(UIUtil.toJavaScript((String)eCouponWizardNLS.get("eCouponCategorySKU")));
	out.write("', null, false);\r\naddDlistColumnHeading('");
	out.print(UIUtil.toJavaScript((String)eCouponWizardNLS.get("eCouponCategoryShortMinQty")));
	out.write("', null, false);\r\naddDlistColumnHeading('");
	out.print(UIUtil.toJavaScript((String)eCouponWizardNLS.get("eCouponCategoryShortMaxQty")));
	out.write("', null, false);\r\naddDlistColumnHeading('");
	out.print(UIUtil.toJavaScript((String)eCouponWizardNLS.get("eCouponCategoryShortMinAmt")));
	out.write("', null, false);\r\naddDlistColumnHeading('");
	out.print(UIUtil.toJavaScript((String)eCouponWizardNLS.get("eCouponCategoryShortMaxAmt")));
	// Mirrors the percentage table but seeds fixedCategoryArray only when the saved categoryType
	// is 1. Because the two tables keep separate selections, switching the radio changes which
	// selection getCheckedCategory returns and which one savePanelData stores.
	out.write("', null, false);\r\n\r\nendDlistRow();\r\n//alertDialog('ending a row');\r\n\r\n//Robin - July 11- there are two places where this condition is schecked to be true or otherwise\r\n if(eval(parent.get(\"purchaseConditionType\"))==2)\r\n   {\r\n      var categorys=new Array();\r\n      if(parent.get(\"category\")) {\r\n        categorys=parent.get(\"category\");\r\n      \tvar classId = \"list_row1\";\r\n\tvar rowColor = 1;\r\n\r\n\r\n\tdynlist = categorys.length;\r\n      \tfor (var i=0; i < categorys.length; i++)\r\n      \t{\r\n\t\t//alertDialog('adding the next row');\r\n\t\tstartDlistRow(rowColor);\r\n\r\n\t\t// end added for modify coupon promotion\r\n\t\tif (isChecked(i) && (eval(parent.get(\"categoryType\"))== 1))\r\n\t\t{\r\n         \t\taddDlistCheckState(i,'addIndex('+i+')','C');\r\n\t\t\tfixedCategoryArray = removeIndex(i, fixedCategoryArray);\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\taddDlistCheck(i,'addIndex('+i+')');\r\n\t\t}\r\n\t\t// end added for modify coupon promotion\r\n\r\n         \t//addDlistCheck(i,'addIndex('+i+')');\r\n         \taddDlistColumn(categorys[i].categorySKU);\r\n         \taddDlistColumn(categorys[i].minCatQty);\r\n         \taddDlistColumn(categorys[i].maxCatQty);\r\n         \taddDlistColumn(categorys[i].minCatAmt);\r\n         \taddDlistColumn(categorys[i].maxCatAmt);\r\n\t\tendDlistRow();\r\n\t\tif (rowColor == 1)\r\n            \t\trowColor = 2;\r\n         \telse\r\n            \t\trowColor = 1;\r\n      }\r\n     }\r\n   }\r\nendDlistTable();\r\n\t</script>\r\n\r\n\t</BLOCKQUOTE>\r\n</DIV>\r\n</FORM>\r\n<script>\r\n//parent.loadFrames();\r\n//parent.afterLoads();\r\n//parent.setResultssize(dynlist);\r\n//alertDialog (' done with the page');\r\n</script>\r\n</BODY>\r\n</HTML>\r\n");
		} catch ( Throwable t ) {
			// Discards any page output still in the buffer, so the exception handler does not
			// start from a half-written page.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		} finally {
			while (!tagHelperStack.empty()) ((Tag) tagHelperStack.pop()).release();
			// Runs on every path, including the early return, so each page context taken from the
			// factory is given back to it.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
