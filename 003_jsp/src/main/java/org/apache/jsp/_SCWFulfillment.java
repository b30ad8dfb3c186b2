/*
 * Renders one panel of a store creation wizard, where the user builds a list of fulfillment center
 * names. The service method gets a buffered page context and sets no-cache headers. It reads the
 * command context from a request attribute to get the locale, and looks up three localized string
 * tables with it. It then writes a page whose embedded JavaScript keeps the name list in a
 * browser-side array and swaps it with the parent frame through parent.get and parent.put.
 * Localized strings are escaped for JavaScript or HTML as they are spliced into the page.
 * Exceptions while writing the body produce an error-view script, and other throwables go to the
 * page context's handler.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.CurrencyFormatGenerator;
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
 * Servlet class whose whole response comes from _jspService; the only class-level state is the
 * one-time initialization flag.
 */
public class _SCWFulfillment extends HttpJspBase
{
  static final String fHeader = "";

  //  jspInit
  private static boolean initialized = false;
  /**
   * Has an empty body, so the one-time initialization in _jspService only ends up flipping the
   * flag.
   */
  public final void _jspx_init() throws JspException {
  }

  //  jspService
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
                throws IOException, ServletException
  {
	// These start as null so the catch and finally blocks can tell which resources were obtained
	// before a failure.
	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	JspWriter out = null;
	Object page = this;
	// The finally block pops this stack and releases each Tag it holds.
	Stack bodyTags = new Stack();

	try {
		// The unlocked check avoids taking the lock on every request. The second check inside the
		// lock keeps _jspx_init to one run when two first requests race.
		if (!initialized) {
			// quick check without the synchronized
			synchronized (this) {
				if (!initialized) {
					_jspx_init();
					initialized = true;
				}
			}
		}
		_jspxFactory = JspFactory.getDefaultFactory();
		response.setContentType("text/html;charset=ISO-8859-1");
		// The arguments give an empty error page URL, no session (false), an 8192-byte buffer and
		// autoflush on.
		pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
		pageContext.getServletContext();
		pageContext.getServletConfig();
		// Writes through out go to the 8192-byte buffer, so headers set a little later can still
		// reach the response.
		out = pageContext.getOut();

		// The static head markup and blank lines come before any header is set; this short output
		// stays well inside the buffer.
		out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n \r\n");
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
		
		// The content type is set again, here to UTF-8, once the leading template text has been
		// written.
		response.setContentType("text/html;charset=UTF-8");
		out.write("\r\n\r\n");
		// Together with the Expires and Cache-Control headers below, this makes the browser fetch
		// the panel again each time instead of reusing a copy with a stale list. An Expires date
		// of 0 is the epoch, which has already passed.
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
 // The string returned by getJSObjects is written raw inside the SCRIPT element, ahead of the
 // NumberFormat.js include.
 out.print(CurrencyFormatGenerator.getJSObjects()); 
		out.write("\r\n\r\n</script>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/NumberFormat.js\"></SCRIPT>\r\n");
		out.write("\r\n");
		out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
		out.write("\r\n\r\n");

	// The attribute must be set before the request reaches this page. Without it, only a message
	// is written and the method returns, and the finally block still releases the page context.
	CommandContext async_commandContext 	= (CommandContext)request.getAttribute("CommandContext");
	if (async_commandContext == null) {
	    out.println("CommandContext is null");
	    return;
	}
	
	(async_commandContext.getLanguageId()).toString();
	// This locale drives all three table lookups and the choice of CSS file.
	Locale asyncLocale = async_commandContext.getLocale();

	// Every string spliced into the page below comes from this table. When it is null, only a line
	// is printed. The first resources.get below then throws, and the inner catch turns that into
	// the error-view script.
	Hashtable resources = (Hashtable)ResourceDirectory.lookup("contract.contractRB", asyncLocale);
	if (resources == null) {
	  out.println("Contracts resources bundle is null");
	}

	// As with the table above, a null result only prints a diagnostic line into the page, and
	// processing goes on.
	Hashtable template = (Hashtable)ResourceDirectory.lookup("contract.storeCreationWizardRB", asyncLocale);
	if (template == null) {
	  out.println("The untranslatable store creation wizard resources bundle is null");
	}

	Hashtable wizardVar = (Hashtable)ResourceDirectory.lookup("common.logonNLS", asyncLocale);
	if (wizardVar == null) {
	  out.println("Common Logon resources bundle is null");
	}

    	out.write("\r\n\r\n\r\n");
	out.write("\r\n\r\n");
// Catches any Exception thrown while writing the body. Errors and other non-Exception throwables
// reach the outer catch instead.
try {
    out.write("\r\n\r\n<LINK rel=stylesheet href=\"");
    out.print( UIUtil.getCSSFile(asyncLocale) );
    // initForm runs at body onload. It takes the saved array from the parent's
    // "fulfillmentCenters" object if there is one and redraws the list. If the parent flagged a
    // duplicate name, it shows an alert and clears the flag. Last, it tells the parent that the
    // content frame has loaded.
    out.write("\" type=\"text/css\">\r\n<SCRIPT language=\"JavaScript\" src=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT language=\"JavaScript\" src=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n<SCRIPT language=\"JavaScript\">\r\nvar fulfillmentCenters = new Object();\r\nfulfillmentCenters.fulfillmentCentersArray = new Array();\r\nvar checkBoxes = new Array();\r\n\r\nvar storeDisplayName = null;\r\n//getting the store display name\r\nif(parent.get(\"SWCGeneral\").storeName != ''){\r\n\tstoreDisplayName = parent.get(\"SWCGeneral\").storeName;\t\t\r\n}\t\r\n\r\n\r\nfunction initForm(){\r\n\tif(parent.get(\"fulfillmentCenters\") != null){\r\n\t\tfulfillmentCenters.fulfillmentCentersArray = parent.get(\"fulfillmentCenters\").fulfillmentCentersArray;\r\n\t}\t\r\n\toutputValuesToDynamicList('valueList');\r\n\tenableButtonsBasedOnCheckboxes();\r\n\tdocument.getElementById(\"fulfillmentCenterName\").focus();\r\n\r\n\tif (parent.get(\"FulfillmentCenterNameAlreadyExists\", false)){\r\n        \tparent.remove(\"FulfillmentCenterNameAlreadyExists\");\r\n        \tif(parent.get(\"DuplicateFulfillmentCenterName\", false)){\r\n        \t\tvar duplicate_name = parent.get(\"DuplicateFulfillmentCenterName\");\r\n        \t\tparent.remove(\"DuplicateFulfillmentCenterName\");\r\n        \t\talertDialog(parent.changeSpecialText(\"");
    // toJavaScript escapes the text because it lands inside a double-quoted JavaScript string.
    // changeSpecialText then fills in duplicate_name.
    out.print( UIUtil.toJavaScript((String) resources.get("fullfillmentCenterDuplicateName2")) );
    out.write("\", duplicate_name));\r\n        \t}else{      \t\r\n        \t\talertDialog(\"");
    out.print( UIUtil.toJavaScript((String) resources.get("fullfillmentCenterDuplicateName")) );
    out.write("\");\r\n        \t}\r\n        } \r\n\tparent.setContentFrameLoaded(true);\r\n}\r\n\r\n\r\nfunction initializeDynamicList(tableName) {\r\n  \tstartDlistTable(tableName,'100%');\r\n  \tstartDlistRowHeading();\r\n  \taddDlistCheckHeading(true,'setAllCheckBoxesCheckedTo(this.checked);');\r\n  \taddDlistColumnHeading('");
    out.print( UIUtil.toJavaScript(resources.get("FulfillmentListTitle")) );
    // outputValuesToDynamicList starts at row 1 because row 0 holds the heading. Each checkbox's
    // value is its array index i, which getCheckedArray reads back as a number. addButtonAction
    // checks for a blank name first, then a duplicate, then parent.isValidInputText. Only a name
    // that passes all three is appended, after which the list is redrawn and the input is cleared.
    out.write("',true,null,null,null);\r\n  \tendDlistRowHeading();\r\n  \tendDlistTable();\r\n}\r\n\r\n\r\nfunction setAllCheckBoxesCheckedTo(checkedValue) {\r\n  \tfor(var i=0;i<checkBoxes.length;i++) {\r\n    \t\tcheckBoxes[i].checked=checkedValue;\r\n  \t}\r\n  \tenableButtonsBasedOnCheckboxes();\r\n}\r\n\r\n\r\nfunction outputValuesToDynamicList(tableName) { \r\n  \tcheckBoxes=new Array();\r\n  \tvar dynamicListRowIndex = 1;\r\n \r\n \tfor (var i=0;i<fulfillmentCenters.fulfillmentCentersArray.length;i++){\t\r\n \t  \tinsRow(tableName, dynamicListRowIndex);\r\n          \tinsCheckBox(tableName,dynamicListRowIndex,0,checkBoxName(tableName,i),'enableButtonsBasedOnCheckboxes()',i);\r\n          \tcheckBoxes[i] = eval(checkBoxName(tableName,i)); \r\n\r\n          \tvar fulfillmentCenterText = '<TABLE border=0><TR><TD class=\"list_info1\">' + fulfillmentCenters.fulfillmentCentersArray[i] + '</TD></TR></TABLE>';    \r\n          \tinsCell(tableName, dynamicListRowIndex, 1, fulfillmentCenterText);\r\n          \tdynamicListRowIndex++;\r\n        }\r\n}\r\n\r\n\r\nfunction getCheckedArray() {\r\n  \tvar checkedArray=new Array();\r\n  \tfor(var i=0;i<checkBoxes.length;i++) {\r\n    \t\tif (checkBoxes[i].checked){\r\n    \t \t\tcheckedArray[checkedArray.length]=Number(checkBoxes[i].value);\r\n    \t\t}\r\n  \t}\r\n  \treturn checkedArray;\r\n}\r\n\r\n\r\nfunction checkBoxName(tableName, i) {\r\n  \treturn tableName + 'CheckBox' + i;\r\n}\r\n\r\n\r\nfunction addButtonAction() {\t\r\n\tvar newFulfillmentCenter = document.getElementById(\"fulfillmentCenterName\").value;\t\r\n\tif(newFulfillmentCenter != ''){\r\n\t\tif(!doesNameExist(newFulfillmentCenter)){\r\n\t\t\tif(!parent.isValidInputText(newFulfillmentCenter)){\r\n\t\t\t\talertDialog('");
    out.print( UIUtil.toJavaScript(resources.get("fulfillmentCenterInvalid")) );
    // The invalid-name message is placed in a single-quoted alertDialog argument, as are the
    // duplicate and blank messages below.
    out.write("');\t\t\t\r\n\t\t\t}else{\r\n\t\t\t\tclearDynamicList('valueList');\r\n\t\t\t\tfulfillmentCenters.fulfillmentCentersArray[fulfillmentCenters.fulfillmentCentersArray.length++] = newFulfillmentCenter;\r\n\t\t\t\toutputValuesToDynamicList('valueList');\r\n\t\t\t\tdocument.getElementById(\"fulfillmentCenterName\").value = '';\r\n\t\t\t}\r\n\t\t}else{\t\r\n\t\t\talertDialog('");
    out.print( UIUtil.toJavaScript(resources.get("fullfillmentCenterDuplicateName")) );
    out.write("');\r\n\t\t}\r\n\t}else{\t\r\n\t\talertDialog('");
    out.print( UIUtil.toJavaScript(resources.get("fullfillmentCenterBlankName")) );
    // removeFromFulfillmentCentersArray copies the array, nulls out each checked index and
    // rebuilds the array from what is left. For example, ["A","B","C"] with boxes 0 and 2 checked
    // gives [0,2] and leaves ["B"]. clearDynamicList deletes rows until only the heading row
    // remains. enableButtonsBasedOnCheckboxes ticks select-all only when every box is checked and
    // there is at least one box.
    out.write("');\r\n\t}\t\r\n\tdocument.getElementById(\"fulfillmentCenterName\").focus();\r\n\tchangeAddButtonState();\r\n}\r\n\r\n\r\nfunction removeButtonAction(){\r\n\t// clear the dynamic list\r\n\tclearDynamicList('valueList');\t\r\n\tremoveFromFulfillmentCentersArray();\t\r\n\toutputValuesToDynamicList('valueList');\r\n\tenableButtonsBasedOnCheckboxes();\r\n\tdocument.getElementById(\"fulfillmentCenterName\").focus();\r\n}\r\n\r\n\r\nfunction removeFromFulfillmentCentersArray(){\r\n\r\n\tvar oldfulfillmentCentersArray = new Array();\r\n\r\n\t// make a copy of fulfillmentCentersArray\r\n\tfor(var i=0; i < fulfillmentCenters.fulfillmentCentersArray.length; i++){\t\r\n\t\toldfulfillmentCentersArray[i] = fulfillmentCenters.fulfillmentCentersArray[i];\t\r\n\t}\t\r\n\tfulfillmentCenters.fulfillmentCentersArray = new Array();\r\n\t\r\n\tvar currentlyChecked = getCheckedArray();\t\r\n\tfor(var k=0; k < currentlyChecked.length; k++){\t\r\n\t\toldfulfillmentCentersArray[currentlyChecked[k]] = null;\t\t\r\n\t}\r\n\t\t\r\n\t// building the new fulfillment centers array\t\r\n\tfor(var j=0; j < oldfulfillmentCentersArray.length; j++){\t\t\r\n\t\tif(oldfulfillmentCentersArray[j] != null){\r\n\t\t\tfulfillmentCenters.fulfillmentCentersArray[fulfillmentCenters.fulfillmentCentersArray.length++] = oldfulfillmentCentersArray[j];\r\n\t\t}\t\r\n\t}\t\r\n}\r\n\r\n\r\nfunction doesNameExist(name){\r\n\tfor(var i=0; i < fulfillmentCenters.fulfillmentCentersArray.length; i++){\t\r\n\t\tif(fulfillmentCenters.fulfillmentCentersArray[i] != null && fulfillmentCenters.fulfillmentCentersArray[i] == name){\t\t\r\n\t\t\treturn true;\r\n\t\t}\r\n\t}\t\r\n\treturn false;\r\n}\r\n\r\n\r\nfunction clearDynamicList(tableName) {\r\n  \twhile (eval(tableName).rows.length>1) {\r\n    \t\tdelRow(tableName,1);\r\n  \t}\r\n}\r\n\r\n\r\nfunction enableButtonsBasedOnCheckboxes() {\r\n  \tvar checkedCount =0;\r\n  \tfor(var i=0;i<checkBoxes.length;i++) {  \r\n    \t\tif (checkBoxes[i].checked) checkedCount++;    \r\n  \t} \r\n  \teval(select_deselect).checked=(checkedCount==checkBoxes.length && checkedCount!=0);\r\n  \tif (checkedCount==0) {\r\n    \t\tenableNone();    \r\n  \t}else{\r\n    \t\tenableMultiple();    \r\n  \t}\r\n}\r\n\r\n\r\nfunction enableNone(){ \r\n  \tremoveButton.className='disabled';\r\n}\r\n\r\n\r\nfunction enableMultiple() {    \r\n  \tremoveButton.className='enabled';\r\n}\r\n\r\n\r\nfunction savePanelData() {\r\n  \tparent.put(\"fulfillmentCenters\", fulfillmentCenters);\r\n}\r\n\r\n\r\nfunction validatePanelData() {\r\n\tif(fulfillmentCenters.fulfillmentCentersArray.length == 0){\t\r\n\t\talertDialog(\"");
    // This message is shown when validatePanelData finds the list empty. That check returns false
    // so the wizard can stay on the panel.
    out.print( UIUtil.toHTML((String) resources.get("fulfillmentCenterRequired")) );
    // changeAddButtonState sets the Add button to the disabled class whenever the input is empty.
    // The body's onload handler starts initForm.
    out.write("\");\r\n\t\tdocument.getElementById(\"fulfillmentCenterName\").focus();\r\n\t\treturn false;\t\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n\r\nfunction changeAddButtonState(){\r\n\tif(document.getElementById(\"fulfillmentCenterName\").value == ''){\r\n\t\taddButton.className='disabled';\r\n\t}else{\r\n\t\taddButton.className='enabled';\r\n\t}\r\n}\r\n\r\n</SCRIPT>\r\n</HEAD>\r\n \r\n<BODY CLASS=\"content\" ONLOAD=\"initForm();\" >\r\n\r\n<H1>");
    out.print( UIUtil.toHTML((String) resources.get("fulfillmentTitle")) );
    // changeSpecialText fills the instruction's placeholders with the store display name wrapped
    // in italic tags. The second instruction below gets bold tags instead.
    out.write("</H1>\r\n\r\n<SCRIPT>\r\n\tdocument.write(parent.changeSpecialText(\"");
    out.print( UIUtil.toHTML((String) resources.get("fulfillmentInstructions")) );
    out.write("\", '<I>', storeDisplayName, '</I>'));\r\n</SCRIPT>\r\n<BR><BR>\r\n\r\n<SCRIPT>\r\n\tdocument.write(parent.changeSpecialText(\"");
    out.print( UIUtil.toHTML((String) resources.get("fulfillmentInstructions2")) );
    out.write("\", '<B>', '</B>'));\r\n</SCRIPT>\r\n<BR><BR>\r\n\t\r\n<TABLE ID=\"layoutTable\" border=\"0\">\r\n <TR>\r\n  <TD>\r\n  \t<LABEL for=\"fulfillmentCenterName\">\r\n\t");
    out.print( UIUtil.toHTML((String) resources.get("fulfillmentCenterName")) );
    // The input accepts at most 30 characters, and every key event refreshes the Add button's
    // state. The button's onClick acts only when its class is 'enabled', so the class alone
    // decides whether a click does anything.
    out.write("\r\n\t</LABEL>\r\n  </TD>\t\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <TABLE border=\"0\">\r\n    <TR>\r\n     <TD>\r\n   \t<INPUT id=\"fulfillmentCenterName\" TYPE=\"TEXT\" MAXLENGTH=\"30\" SIZE=30 onkeypress=\"changeAddButtonState();parent.KeyListener(event);\" onkeydown=\"changeAddButtonState();\" onkeyup=\"changeAddButtonState();\"></INPUT>&nbsp;\r\n     </TD>\r\n  \r\n     <TD>  \r\n   \t<BUTTON type=\"BUTTON\" value=\"Add\" name=\"addButton\"  CLASS=\"disabled\" STYLE=\"width:auto\" onClick=\"if(this.className=='enabled') addButtonAction();\">");
    out.print( UIUtil.toHTML((String) resources.get("addButton")) );
    // initializeDynamicList runs inline while the page is parsed, so the table and its heading
    // exist before initForm fills in rows at onload. The Remove button uses the same class check
    // as Add.
    out.write("</BUTTON>\r\n     </TD>\r\n    </TR>\r\n   </TABLE>             \r\n  </TD>\t\t  \r\n </TR>\r\n <TR height=\"20\">\r\n </TR>\r\n\r\n <TR>\r\n   <TD ALIGN=\"LEFT\" VALIGN=\"TOP\">\r\n    <DIV  style=\"overflow:auto;height:350px\">\r\n      <SCRIPT>\r\n        initializeDynamicList('valueList');\r\n      </SCRIPT>\r\n    </DIV>\r\n   </TD>\r\n   <TD ALIGN=\"LEFT\" VALIGN=\"TOP\">\r\n      <DIV ID=\"listActionsDiv\">\r\n       <TABLE CELLPADDING=0 CELLSPACING=0 BORDER=0>\r\n        <TR>\r\n          <TD>\r\n            <BUTTON type=\"BUTTON\"  value=\"Remove\" name=\"removeButton\" CLASS=\"disabled\" STYLE=\"width:auto\" onClick=\"if(this.className=='enabled') removeButtonAction();\">");
    out.print( UIUtil.toHTML((String) resources.get("removeButton")) );
    out.write("</BUTTON>\r\n          </TD>\t\t \r\n        </TR>\r\n      </TABLE>\r\n      </DIV>\r\n    </TD>\r\n  </TR>\r\n</TABLE>\r\n</BODY>\r\n</HTML>\r\n");
} 
catch (Exception e) {
    // This script is appended after whatever part of the page was already written, and it assigns
    // the error view path to document.URL.
    out.write("\r\n\t<SCRIPT language=\"JavaScript\">\r\n\t\tdocument.URL=\"/webapp/wcs/tools/servlet/SCWErrorView\";\r\n\t</SCRIPT>\r\n\t");
} 
// The trailing blank lines are written after both the normal and the error path.
out.write("\r\n\r\n\r\n\r\n");
	} catch (Throwable t) {
		// Clearing the buffer drops partial output, so the page context's exception handling
		// starts from an empty body.
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext != null) pageContext.handlePageException(t);
	} finally {
		// This runs on every exit, including the early return when the command context is missing.
		while (!bodyTags.empty()) {
			Tag t = (Tag)bodyTags.pop();
			t.release();
		}
		if (_jspxFactory != null) {
			_jspxFactory.releasePageContext(pageContext);
		}
	}
  }
}
