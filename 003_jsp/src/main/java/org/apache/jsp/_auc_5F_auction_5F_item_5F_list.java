/*
 * Renders the body of an item-picker dialog as a paged list with checkboxes: a catalog search that
 * matches items and packages by SKU, name or short description, showing each result's owner, name,
 * description and auction flag. _jspService copies the paging, sort and selection request
 * parameters into instance fields, then loads an action definition named by ActionXMLFile and the
 * common list strings. The helper methods read those shared fields to build HTML and JavaScript
 * fragments, so they only give meaningful output after _jspService has set them. The page's own
 * script splits the chosen row's packed value and hands its five fields to the top frame.
 */
package org.apache.jsp;

import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.user.objects.MemberAccessBean;
import com.ibm.commerce.user.objects.OrganizationAccessBean;
import com.ibm.commerce.user.objects.UserRegistryAccessBean;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * Per-request state lives in instance fields that the helper methods share; SingleThreadModel has
 * the container run only one request at a time through an instance, so those fields are not
 * overwritten mid-request.
 */
public class _auc_5F_auction_5F_item_5F_list extends HttpJspBase 
                                   implements SingleThreadModel       
{
	/**
	 * Printed as-is into the HEAD section right after the opening tag.
	 */
	static final String fHeader = "";

	/**
	 * Image used by sortGif for columns that are not the current sort column; sortonImage marks
	 * the active one.
	 */
	public static final String sortoffImage = "/wcs/images/tools/list/up_arrow.gif"; 
	public static final String sortonImage = "/wcs/images/tools/list/up_arrow3.gif"; 

	/**
	 * Raw request parameters stored by _jspService; any of them is null when the request lacks it,
	 * and the getters below supply defaults.
	 */
	String selectedParm = null;
	String orderByParm = null;
	String actionXMLFileParm = null;
	String startindexParm = null;
	String listsizeParm = null;
	String refnumParm = null;
	/**
	 * The "action" table from the resource named by ActionXMLFile; keys read here include default,
	 * helpKey, title, buttons, scrollcontrol, strSize, charOnRight and menu.
	 */
	Hashtable action = null;
	/**
	 * Names of menu actions that need exactly one checked row (singleSelection) or at least one
	 * (multipleSelection); addActions fills both, and generateRefreshFunctions reads them.
	 */
	Vector singleSelection = null;
	Vector multipleSelection = null;
	/**
	 * One Hashtable per menu entry, each read for name, action and selection, plus optional
	 * strSize and charOnRight.
	 */
	Vector menus = null;
	/**
	 * Locale-specific strings for the list, such as sort, deleteAll, deleteOne, createItem and
	 * emptyList.
	 */
	Hashtable listNLS = null;
	CommandContext commandContext = null;

	public CommandContext getCommandContext() { 
		return commandContext;
	}

	public Locale getLocale()
	{
		// Requires commandContext to be set already; _jspService sets it before calling this to
		// look up listNLS.
		return getCommandContext().getLocale();
	}

	public int getStartIndex()
	{
		// A missing or empty startindex means the first row (0); otherwise the text is parsed, so
		// "10" gives 10 and non-numeric text throws NumberFormatException.
		int v = 0;
		if (startindexParm != null && !startindexParm.equals("")) {
			v = new Integer(startindexParm).intValue(); 
		}
		return v;
	}

	public int getListSize()
	{
		// Page size falls back to 5 rows when listsize is missing or empty.
		int v = 5;
		if (listsizeParm != null && !listsizeParm.equals("")) {
			v = new Integer(listsizeParm).intValue(); 
		}
		return v;
	}

	public int getRefNum()
	{
		// The refnum defaults to 0; getScrollControlFunctions bakes this value into the page's
		// getRefNum() script function.
		int v = 0; 
		if (refnumParm != null && !refnumParm.equals("")) {
			v = new Integer(refnumParm).intValue(); 
		}
		return v;
	}

	/**
	 * @return string value representing the FORM's hidden fields input 
	 *    html tags.
	 */
	public String addHiddenVars()
	{
		// Parameter values are concatenated without escaping, and a null parameter becomes the
		// text "null" in the attribute.
		StringBuffer buffer = new StringBuffer(1000);

		buffer.append("<INPUT TYPE='hidden' NAME='selected' VALUE='"
					  + selectedParm + "'>\n");
		buffer.append("<INPUT TYPE='hidden' NAME='orderby' VALUE='"
					  + orderByParm + "'>\n");
		// The sort column is sent under both orderby and ob, matching getURL, which renames
		// orderby to ob in the action URL.
		buffer.append("<INPUT TYPE='hidden' NAME='ob' VALUE='"
					  + orderByParm + "'>\n");
		// CTS carries the current time in milliseconds, so each rendering posts a different value.
		buffer.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='"
					  + System.currentTimeMillis() + "'>\n");
		// Left empty here; the gotoindex script from getScrollControlFunctions writes the new
		// start index just before submitting.
		buffer.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
		buffer.append("<INPUT TYPE='hidden' NAME='listsize' VALUE='"
					  + listsizeParm + "'>\n");
		buffer.append("<INPUT TYPE='hidden' NAME='refnum' VALUE='"
					  + refnumParm + "'>\n");
		buffer.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE='"
					  + actionXMLFileParm + "'>\n");

		return buffer.toString();
	}
	
	/**
	 * @return html string for checkbox
	 */
	public String selectAll_deselectAll()
	{
		// The name select_deselect is the one the getChecked and selectDeselectAll scripts skip
		// when they walk the form's checkboxes.
		return "<input name=\"select_deselect\" " +
				"type=\"checkbox\" value=\"Select Deselect All\" "+
				"onClick=\"selectDeselectAll();\">";
	}

	/**
	 * @return html img tags for javascript function
	 */
	public String sortGif(String aColumnName)
	{
		String retVal = "<IMG BORDER=0 SRC='";

		// The column named SETCABC always gets the "on" image, whatever orderByParm holds; any
		// other column gets it only when it equals the requested sort column.
		if (aColumnName.equals("SETCABC")) {
			retVal = retVal + sortonImage;
		}
		else if (aColumnName.equals(orderByParm)) {
			retVal = retVal + sortonImage;
		}
		else {
			retVal = retVal + sortoffImage;
		}

		// The alt text comes from listNLS "sort", so listNLS must be loaded before this is called.
		return retVal + "' alt='" +
			UIUtil.toJavaScript((String)listNLS.get("sort")) + "'>";
	}

	/**
	 * @return html link for javascript function
	 * @param aColumnName java.lang.String - column to orderby
	 */
	public String orderBy(String formName, String aColumnName)
	{
		// The link stores the column in the form's orderby field and calls the page's getURL()
		// script from getURL(String); returning false stops the empty href from navigating.
		String retVal = "<a href=\"\"; onClick=\"document."
						+ formName
						+ ".orderby.value='"
						+ aColumnName + "';getURL();return false;\">";
		return  retVal + sortGif(aColumnName) + "</a>";
	} 

	/**
	 *  @return the url for retrieving result set for the action menu
	 */
	public String getURL(String formName)
		throws ECSystemException
	{
		// A blank default action makes getURL() submit the form. Otherwise three substitutions run
		// in this order. For "X?orderby=A&SELECTED&DISPLAY", orderby becomes ob, SELECTED becomes
		// the checked list plus "&orderby=" and the form's current sort value, and DISPLAY gains a
		// CTS timestamp and ActionXMLFile ahead of it. Renaming orderby first keeps the orderby
		// inserted by the second step from being renamed too.
		String actionURL = (String)action.get("default");
		String url;
		if (actionURL.trim().length() == 0) {
			// default action is blank. default action becomes submit
			url = "document." + formName + ".submit();";
		}
		else {
			// The '+...+' pieces splice live JavaScript expressions into the action text, so the
			// configured default action must sit inside a single-quoted script string.
			String orderByValue = "'+document." + formName
								  + ".orderby.value+'";

			url = Util.replace(actionURL, "orderby",  "ob");
			url = Util.replace(url, "SELECTED",
							   "'+getChecked()+'&orderby="
							   + orderByValue);
			url = Util.replace(url, "DISPLAY",
							   "CTS" +
							   System.currentTimeMillis()
							   + "&ActionXMLFile="
							   + actionXMLFileParm + "&DISPLAY");
		}

        return "function getURL() { \n  " + url +
			   "\n  return;\n}\n";
	} 

	/**
	 * @return html javascript function for disabling the 
	 *    action buttons
	 */
	public String disableButton(Vector aNameList)
	{
		// Joins the block from disableButton(String) for each name; an empty Vector gives an empty
		// string.
		StringBuffer buffer = new StringBuffer(1000);
		Enumeration elements = aNameList.elements();
		while (elements.hasMoreElements()) {
			buffer.append(disableButton((String)elements.nextElement()));
		}
		return buffer.toString();
	} 

	/**
	 * @return html javascript function for disabling the
	 *    action buttons
	 */
	public String disableButton(String aName)
	{
		StringBuffer buffer = new StringBuffer(1000);

		// Check for Button.disabled implementation
		buffer.append("if (parent.buttons.buttonForm."+aName+"Button"
					  + ") {\n");
		buffer.append("  parent.buttons.buttonForm."+aName+
					  "Button.disabled=false;\n");
		buffer.append("  parent.buttons.buttonForm."+aName+
					  "Button.className='disabled';\n");
		buffer.append("  parent.buttons.buttonForm."+aName+
					  "Button.id='disabled';\n");
		buffer.append(aName +"Button=true;\n");
		buffer.append("}\n");

        return buffer.toString();
	} 

	/**
	 * @return html javascript function for enabling the
	 *    disabled action button
	 */
	public String enableButton(Vector aNameList)
	{
		String retStr = "";

		// Mirrors disableButton(Vector) but concatenates the enable blocks.
		Enumeration elements = aNameList.elements();
		while (elements.hasMoreElements()) {
			retStr += enableButton((String)elements.nextElement());
		}
		return retStr;
	} 

	/**
	 * @return html javascript function for enabling the
	 *    disabled action button
	 */
	public String enableButton(String aName)
	{
		StringBuffer buffer = new StringBuffer(1000);

		// Check for Button.disabled implementation
		buffer.append("if (parent.buttons.buttonForm."+aName+"Button"
					  + ") {\n");
		buffer.append("  parent.buttons.buttonForm."+aName+
					  "Button.disabled=false;\n");
		buffer.append("  parent.buttons.buttonForm."+aName+
					  "Button.className='enabled';\n");
		buffer.append("  parent.buttons.buttonForm."+aName+
					  "Button.id='enabled';\n");
		// Sets the global <name>Button flag back to false, alongside class and id 'enabled'.
		buffer.append(aName +"Button=false;\n");
		buffer.append("}\n");

        return buffer.toString();
	} 

	/**
	 *  @return javascript method to check all checked and unchecked
	 *     checkboxes and save in global javascript variable checkeds[]
	 */
	public String getChecked(String formName)
	{
		// A null filter means every checkbox on the form is counted.
		return getChecked(formName, null);
	}

	/**
	 *  @return javascript method to check all checked and unchecked
	 *     checkboxes and save in global javascript variable checkeds[]
	 * @param formName String for FORM
	 * @param fieldFilter String for filtering name of Checkbox fields
	 */
	public String getChecked(String formName, String fieldFilter)
	{
		StringBuffer buffer = new StringBuffer(1000);
		String[] token = null;

		// Rows already chosen arrive as the comma-separated selected parameter. They seed the
		// script's checkeds vector unless the first token is the literal SELECTED, which seeds
		// nothing.
		if (selectedParm != null) {
			token = Util.tokenize(selectedParm, ",");
		}
		buffer.append("function getChecked() {\n");
		buffer.append("  var checkeds = new Vector;\n");
		if (token != null) {
			if (token.length >= 1 && !token[0].equals("SELECTED")) {
				//already selected from dynalist
				for (int i=0; i<token.length; i++) {
					buffer.append("    checkeds.addElement(\""+
								  token[i]+"\");\n");
				}
			}
		}
		// On the first call, while isFrameLoaded() is false, the script only ticks the boxes named
		// in the seed, marks the frame loaded and returns the seed. Example: selected="a,b" ticks
		// boxes a and b and returns [a,b].
		buffer.append("  if (!isFrameLoaded()) {\n");
		buffer.append("    for (var i=0; i<document."+formName+".elements.length; i++) {\n");
		buffer.append("      var e = document."+formName+".elements[i];\n");
		buffer.append("      if (e.type == 'checkbox') {\n");
		buffer.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
		buffer.append("          e.checked = true;\n");
		buffer.append("        }\n");
		buffer.append("      }\n");
		buffer.append("    }\n");
		buffer.append("    setFrameLoaded(true);\n");
		buffer.append("    return checkeds.container;\n");
		buffer.append("  }\n");
		// Later calls sync the vector with the form: ticked boxes are added and unticked ones
		// removed. Names from other pages stay, because only boxes present on this form can remove
		// them. Continuing the example, unticking b and ticking c returns [a,c].
		buffer.append("  for (var i=0; i<document."+formName+".elements.length; i++) {\n");
		buffer.append("    var e = document."+formName+".elements[i];\n");
		if (fieldFilter == null)
		{
			buffer.append("    if (e.type == 'checkbox') {\n");
		}
		else
		{
			// The filter is a substring test on the checkbox name, inserted unescaped into a
			// single-quoted script string.
			buffer.append("    if (e.type == 'checkbox' && e.name.indexOf('"+fieldFilter+"') != -1) {\n");
		}
		buffer.append("      if (e.name != 'select_deselect' && e.checked && !checkeds.contains(e.name)) {\n");
		buffer.append("        checkeds.addElement(e.name);\n");
		buffer.append("      }\n");
		buffer.append("      if (e.name != 'select_deselect' && !e.checked && checkeds.contains(e.name)) {\n");
		buffer.append("        checkeds.removeElement(e.name);\n");
		buffer.append("      }\n");
		buffer.append("    }\n");
		buffer.append("  }\n");
		buffer.append("  return checkeds.container;\n");
		buffer.append("}" + "\n");

        return buffer.toString();
	} 

	/**
	 * @return javascript method to select and deselect
	 *    all checkboxes on current page
	 */
	public String selectDeselectAll(String formName)
	{
		StringBuffer buffer = new StringBuffer(1000);

		// Copies the header checkbox state onto every other form element, not only checkboxes,
		// then calls refreshButtons() so the buttons follow the new selection.
		buffer.append("function selectDeselectAll() {\n");
		buffer.append("  for (var i=0; i<document."+formName+".elements.length; i++) {\n");
		buffer.append("     var e = document."+formName+".elements[i];\n");
		buffer.append("     if (e.name != 'select_deselect') {\n");
		buffer.append("       e.checked = document."+formName+".select_deselect.checked;\n");
		buffer.append("     }\n");
		buffer.append("  }\n");
		buffer.append("  refreshButtons();\n");
		buffer.append("}\n");
        return buffer.toString();
	} 

	/**
	 *  @return javascript method returning the help key of the action
	 */
	public String getHelp()
	{
		StringBuffer buffer = new StringBuffer(1000);

		buffer.append("function getHelp() {\n");
		// The help key is printed inside single quotes; if helpKey is absent the script returns
		// the text null.
		buffer.append("    return '"+action.get("helpKey")+"';\n");
		buffer.append("}\n");
        return buffer.toString();
	} 

	/**
	 *  @return javascript to refresh button image and disabled property
	 *     based on number of selected checkboxes or radio
	 */
	public String refreshButtons()
	{
		// Each overload builds the same script through generateRefreshFunctions.
		return generateRefreshFunctions(null);
	}

	/**
	 *  @return javascript to refresh button image and disabled property
	 *     based on number of selected checkboxes or radio
	 * @param formName String for FORM
	 */
	public String refreshButtons(String formName)
	{
		return generateRefreshFunctions(formName);
	}

	/**
	 *  @return javascript to refresh button image and disabled property
	 *     based on number of selected checkboxes or radio
	 * @param formIndex int for FORM
	 */
	public String refreshButtons(int formIndex)
	{
		return generateRefreshFunctions(String.valueOf(formIndex));
	}

	/**
	 * @param formName String for FORM
	 * @return javascript to refresh button image and disabled property
	 *     based on number of selected checkboxes or radio
	 */
	public String generateRefreshFunctions(String formName)
	{
		// The emitted refreshButtons() enables single-selection buttons only when exactly one row
		// is checked, and multiple-selection buttons when one or more are. With two rows checked,
		// single-selection buttons are disabled and multiple-selection ones enabled. The vectors
		// are read when this runs, so addActions must run first or both lists are empty.
		StringBuffer buffer = new StringBuffer(100);

		buffer.append("function refreshButtons() {\n");
		buffer.append("  var numberOfSelected = getChecked().length;\n");
		buffer.append("  if (numberOfSelected == 1) {\n");
		buffer.append(enableButton(singleSelection));
		buffer.append("  }\n");
		buffer.append("  else {\n");
		buffer.append(disableButton(singleSelection));
		buffer.append("  }\n");
		buffer.append("  if (numberOfSelected >= 1) {\n");
		buffer.append(enableButton(multipleSelection));
		buffer.append("  }\n");
		buffer.append("  else {\n");
		buffer.append(disableButton(multipleSelection));
		buffer.append("  }\n");
		buffer.append("}\n");

        return buffer.toString();
	} 

	public String loadFrames()
		throws ECSystemException
	{
		action.get("title").toString();

		String xmlFile;
		// With ActionXMLFile "a.b" and selected "1,2", xmlFile becomes "a.b&selected=1,2" and
		// replaces THIS in the configured buttons text.
		if (selectedParm != null) {
			// pre select
			xmlFile = actionXMLFileParm +"&selected="+selectedParm;
		}
		else {
			xmlFile = actionXMLFileParm;
		}

		String buttons = null;
		if (action.get("buttons") != null) {
			buttons = Util.replace(action.get("buttons").toString(),
								   "THIS", xmlFile);
		}

		// UNDEFINED is a sentinel. The emitted script compares it as a literal string, so a
		// configured scrollcontrol statement runs as-is; otherwise an existing parent
		// scrollcontrol frame is reset to a blank page.
		String scrollcontrol = (String)action.get("scrollcontrol");
		if (scrollcontrol == null) {
			scrollcontrol="UNDEFINED";
		}
		
		StringBuffer buffer = new StringBuffer(5000);

        //for button group:
		buffer.append("var frameLoaded;\n");
		buffer.append("function setFrameLoaded(state) {\n");
		buffer.append("  frameLoaded = state;\n");
		buffer.append("}\n");
		buffer.append("function isFrameLoaded() {\n");
		buffer.append("  return frameLoaded;\n");
		buffer.append("}\n");
		buffer.append("function loadFrames() {\n");
		buffer.append("    if (defined(parent.scrollcontrol)) { \n");
		buffer.append("        setFrameLoaded(false);\n");
		buffer.append("    } else {\n");
		buffer.append("      setFrameLoaded(true);\n");
		buffer.append("    }\n");
		buffer.append("    "+buttons+";\n");
		buffer.append("    if (\""+scrollcontrol+"\" != \"UNDEFINED\"){\n");
		buffer.append("      "+scrollcontrol+"\n");
		buffer.append("    }\n");
		buffer.append("    else {\n");
		buffer.append("        if (defined(parent.scrollcontrol)) { \n");
		buffer.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");
		buffer.append("        }\n");
		buffer.append("    }\n");
		buffer.append("}\n");

        // End of for button group
        return  buffer.toString();
	} 

	/**
	 *  @return action menu javascript code.
	 */
	public String addActions() throws ECSystemException
	{
		StringBuffer buffer = new StringBuffer(50000);

		// With no menu entries there are no action functions and both selection vectors stay as
		// they were.
		if (menus == null) {
			return buffer.toString();
		}

		Enumeration menuList = menus.elements();

		while (menuList.hasMoreElements()) {
			Hashtable menuItem = (Hashtable)menuList.nextElement();
			String selection = "";
			if (menuItem.get("selection") != null) {
				selection = menuItem.get("selection").toString().trim();
			}
			String name = menuItem.get("name").toString().trim();
			// This local action shadows the action field, so inside the loop it is the menu
			// entry's action string, with a CTS timestamp parameter inserted before DISPLAY.
			String action = menuItem.get("action").toString().trim();
			action = Util.replace(action, "DISPLAY",
								  "CTS="+System.currentTimeMillis()
								  + "&DISPLAY");

			// A multiple-selection entry registers its name once and emits <name>Action(), which
			// does nothing when no row is checked. Otherwise getRefNum() in the action text
			// becomes the checked names joined by commas, so "f(getRefNum())" turns into
			// "f(checked.join(','))".
			if (selection.equals("multiple")) {
				// if its not already in the list and it needs to be
				if (!multipleSelection.contains(name)) {
					multipleSelection.addElement(name);
				}
				// Parse the action and sub 
				// in the array of selected objects
				buffer.append("function "+name+"Action() {\n");
				buffer.append("  var checked = getChecked();\n");
				buffer.append("  if (checked.length == 0) {\n");
				buffer.append("    return;\n");
				buffer.append("  }\n");
				String act = Util.replace(action, "getRefNum()",
										  "checked.join(',')");

				buffer.append("  "+act+"\n");
				buffer.append("}\n");
			}
			else if (selection.equals("single")) {
				// if its not already in the list and it needs to be
				if (!singleSelection.contains(name)) {
					singleSelection.addElement(name);
				}

				// A single-selection action called with an argument uses that code in place of
				// getRefNum(). Without one it runs only when exactly one row is checked, doing
				// nothing for zero or several.
				buffer.append("function "+name+"Action(code) {\n");

				// if called with an argument, use it in place of the selection
				buffer.append("  if (arguments.length != 0) {\n");
				String act = Util.replace(action, "getRefNum()",
										  "code");

				buffer.append("    "+act+";\n");
				buffer.append("    return;\n");
				buffer.append("  }\n");
				buffer.append("  var checked = getChecked();\n");
				buffer.append("  if (checked.length == 0) {\n");
				buffer.append("    return;\n");
				buffer.append("  }\n");
				buffer.append("  if (checked.length > 1) {\n");
				buffer.append("    return;\n");
				buffer.append("  }\n");
				act = Util.replace(action, "getRefNum()",
										 "checked.join(',')");
				buffer.append("  "+act+"\n");
				buffer.append("}\n");
			} 
			else {
				// Any other selection value, including a missing one, gives an action that runs
				// its text unchanged and ignores the checkboxes.
				buffer.append("function "+name+"Action() {\n");
				buffer.append("  "+action+";\n");
				buffer.append("}\n");
			}
		}
		return buffer.toString();
	} 

	/**
	 *  @return javascript method for scrolling
	 */
	String addScrolling(String formName, int resultsSize)
	{
		// Both overloads pass the result count as text to getScrollControlFunctions, which prints
		// it straight into the script.
		return getScrollControlFunctions(formName, String.valueOf(resultsSize));
	}
	/**
	 *  @return javascript method for scrolling
	 */
	String addScrolling(String formName, String resultsSize)
	{
		return getScrollControlFunctions(formName, resultsSize);
	}
	/**
	 * @return javascript methods for scrolling through the result list
	 */
	String getScrollControlFunctions(String formName,
									 String resultsSize)
	{
		StringBuffer buffer = new StringBuffer(400);
		// Start index, page size and result count are baked into the script at render time. With
		// start 10, size 5 and 23 results: next gives 15, prev 5, top 0 and bottom 18. Next from
		// 20 would reach 25 ≥ 23, so it returns without submitting. Prev from 3 clamps to 0, and
		// bottom with 4 results clamps -1 to 1. Before submitting, the current checked list goes
		// into the selected field so choices survive paging.
		buffer.append(
			"//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n" +
			"  function gotoindex(type){ \n"+
			"    var startindex = "+getStartIndex()+";\n"+
			"    var listsize = "+getListSize()+";\n"+
			"    if (type == 'next') {\n" +
			"      startindex = startindex+listsize;\n" +
			"      if (startindex >= "+resultsSize+") return;\n" +
			"    }\n"+

			"    if (type == 'prev') {\n" +
			"      if (startindex == 0) return;\n" +
			"      else {\n" +
			"            startindex -= listsize;\n"+
			"            if (startindex < 1) startindex =0;\n" +
			"      }\n" +
			"    }\n" +

			"    if (type == 'top') {\n" +
			"            if (startindex == 0) return;\n"+
			"            startindex = 0;\n" +
			"    }\n" +

			"    if (type == 'bottom') {\n" +
			"            startindex = "+resultsSize+" - listsize;\n"+
			"            if (startindex < 1) startindex = 1;\n" +
			"    }\n" +

			"    document."+formName+".startindex.value = startindex;\n" +
			"    document."+formName+".selected.value = getChecked().join(\",\");\n" +
			"    document."+formName+".submit();\n"+
			"  }\n\n"+

			"  //returns the total number of elements in the resultset\n" +
			"  function getResultsSize() {\n" +
			"    return "+resultsSize+";\n"+
			"  }\n" +

			"  //returns the maximum number of elements to be displayed on one page\n" +
			"  function getListSize() {\n" +
			"    return "+getListSize()+";\n"+
			"  }\n" +

			"  //returns the starting index of the subset\n" +
			"  function getStartIndex() {\n"+
			"    return "+getStartIndex()+";\n" +
			"  }\n\n"+

		    "  //returns the refnum passed from the URL\n" +
		    "  function getRefNum() {\n"+
			"         return "+getRefNum()+";\n"+
			"  }\n\n" + 

			"  //returns the total number of selected elements\n" +
			"  function getCheckedSize() {\n" +
			"         return getChecked().length;\n"+
			"  }\n\n");

		return buffer.toString();
	}

    /**
     *  @return javascript to resize strings
     */
	String getShrinkString(String tagName)
    {
		StringBuffer buf = new StringBuffer(200);
		Hashtable tagHash;
		
		// Defaults are a 30-character limit, no characters kept on the right, and "..." as the
		// separator.
		buf.append("  function shrinkStr(initialStr)\n"+
				   "  {\n"+
				   "    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");

		// With a tagName, every menu entry of that name appends its own overrides, so the last
		// matching entry wins in the script. Without one, the overrides come from the action
		// table. The values are inserted as raw script.
		if (tagName != null) {
			Enumeration menuList = menus.elements();

			while (menuList.hasMoreElements()) {
				tagHash = (Hashtable)menuList.nextElement();
				String name = (String)tagHash.get("name");
				if (name.equals(tagName)) {
					if (tagHash.get("strSize") != null) {
						String tagvalue = (String)tagHash.get("strSize");
						buf.append("  strSize = "+tagvalue+"\n");
					}
					if (tagHash.get("charOnRight") != null) {
						String tagvalue = (String)tagHash.get("charOnRight");
						buf.append("  charOnRight = "+tagvalue+"\n");
					}
				}
			 }
		} 
		else {
			if (action.get("strSize") != null) {
				String tagvalue = (String)action.get("strSize");
				buf.append("  strSize = "+tagvalue+"\n");
			}
			if (action.get("charOnRight") != null) {
				String tagvalue = (String)action.get("charOnRight");
				buf.append("  charOnRight = "+tagvalue+"\n");
			}
		} 
		// Strings are returned unchanged when null, when strSize is invalid or shorter than the
		// separator plus 2, or when they already fit. An invalid charOnRight resets to 0. Example:
		// strSize 10, charOnRight 2 and "ABCDEFGHIJKLMNO" keep 10-3-2=5 leading characters, giving
		// "ABCDE...NO".
		buf.append(" // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n"+
				   "     if (initialStr == null)\n"+
				   "             return initialStr\n"+
				   "     if (isNaN(strSize) || strSize < 0)\n"+
				   "             return initialStr\n"+
				   "     if (strSize < strSeparator.length+2)\n"+
				   "             return initialStr\n"+
				   "     if (isNaN(charOnRight) || charOnRight >strSize-3 || charOnRight <0)\n"+
				   "             charOnRight = 0\n\n"+
				   "     if (initialStr.length <= strSize)\n"+
				   "             return initialStr\n"+
				   "     var modifiedStr = initialStr.substr(0,strSize-strSeparator.length-charOnRight) + strSeparator\n"+
				   "     modifiedStr += initialStr.substr(initialStr.length-charOnRight,initialStr.length)\n"+
				   "     return modifiedStr\n"+
				   "   }\n");

        return buf.toString();
    }
    
	public String addCommonMessages()
	{
		// Each listNLS message is escaped with UIUtil.toJavaScript before being placed inside a
		// double-quoted script string.
		StringBuffer buffer = new StringBuffer(1000);
		buffer.append("function getDeleteAllMessages() {\n");
		buffer.append("    return \""+
					  UIUtil.toJavaScript((String)listNLS.get("deleteAll"))+"\";\n");
		buffer.append("}\n");
		buffer.append("function getDeleteOneMessage() {\n");
		buffer.append("    return \""+
					  UIUtil.toJavaScript((String)listNLS.get("deleteOne"))+"\";\n");
		buffer.append("}\n");
		buffer.append("function getCreateMessages() {\n");
		buffer.append("    return \""+
					  UIUtil.toJavaScript((String)listNLS.get("createItem"))+"\";\n");
		buffer.append("}\n");

		buffer.append("function getEmptyListMessage() {\n");
		buffer.append("    return \""+
					  UIUtil.toJavaScript((String)listNLS.get("emptyList"))+"\";\n");
		buffer.append("}\n");

		return buffer.toString();

	}
      /**
       * Static, so the check below runs _jspx_init once per class; the second test inside
       * synchronized keeps two first requests from both running it.
       */
      private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException
  {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    Stack _jspx_recyle_stack = new Stack();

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
      // This content type is set before the page context and writer are created; the page later
      // asks for UTF-8 instead.
      response.setContentType("text/html;charset=ISO-8859-1");
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("\r\n<!-- ========================================================================\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n ===========================================================================-->\r\n");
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
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");

		// UTF8 Html page  
	    response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
   		// These three headers ask browsers and proxies not to cache the list; an Expires date of 0
   		// marks the page as already expired.
   		response.setHeader( "Pragma", "No-cache" );
      out.write("\r\n");
	    response.setDateHeader("Expires", 0);
      out.write("\r\n");
		response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Vector.js\"></SCRIPT>\r\n\r\n");
      out.write("\r\n\r\n");

	// Fresh vectors on every request, so action names registered by addActions do not carry over
	// from an earlier request.
	singleSelection = new Vector();
	multipleSelection = new Vector();

	// These fields feed the helper methods; each stays null when its parameter is absent.
	JSPHelper helper = new JSPHelper(request);
    orderByParm = helper.getParameter("orderby");
    selectedParm = helper.getParameter("selected");
    startindexParm = helper.getParameter("startindex");
    listsizeParm = helper.getParameter("listsize");
    actionXMLFileParm = helper.getParameter("ActionXMLFile");
    refnumParm = helper.getParameter("refnum");

	commandContext =
	  (CommandContext)request.getAttribute("CommandContext");
	// The resource named by ActionXMLFile must hold a Hashtable with an "action" entry, whose
	// "menu" entry becomes the menus list.
	action = (Hashtable)((Hashtable)ResourceDirectory.lookup(actionXMLFileParm)).get("action");
	menus = Util.convertToVector(action.get("menu"));
	listNLS = (Hashtable)ResourceDirectory.lookup("common.listNLS", getLocale());

      out.write("\r\n\r\n");
      out.write("\r\n\r\n");
 
	Integer langId = null;
	Integer storeId = null;
	String aListHeadingKey = null;
	int ii = 0;

	Locale ln = null;
   
	// Reads the same CommandContext attribute as commandContext; when it is missing, langId,
	// storeId and ln stay null.
	CommandContext shellCtx  =
		 (CommandContext) request.getAttribute("CommandContext");
	if (shellCtx !=  null) {
		langId = shellCtx.getLanguageId();
   		storeId = shellCtx.getStoreId();
   		ln = shellCtx.getLocale();
	}

	helper = new JSPHelper(request);
    String str_sSKU = helper.getParameter("sku");
    String str_sName = helper.getParameter("name");
    String str_sShortDesc = helper.getParameter("shortdesc");

    String  str_sListSize    = helper.getParameter("listsize");
	// Unlike getListSize and getStartIndex, there is no default here. Both parameters must be
	// numeric text, since parseInt throws NumberFormatException on null or other input, and the
	// catch below passes that to the page exception handler.
	int sDefaultListSize = Integer.parseInt(str_sListSize);
	String str_sStartIndex = helper.getParameter("startindex");
	int sStartIndex = Integer.parseInt(str_sStartIndex);


    // Dialog titles, column headings and yes/no labels come from the negotiations resource bundle
    // in the context locale.
    Hashtable auctionItemListNLS =
      (Hashtable)ResourceDirectory.lookup("negotiations.negotiationsNLS",
					     ln);
    TypedProperty requestProperties = 
      (TypedProperty)request.getAttribute("RequestProperties");


      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
      out.print(fHeader);
      out.write("\r\n<link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(ln));
      out.write("\" type=\"text/css\">\r\n<TITLE>");
      out.print(auctionItemListNLS.get("auctionItemListTitle"));
      out.write("</TITLE>\r\n\r\n");

	 // Retrieve results from the search bean
	 AdvancedCatEntrySearchListDataBean cb = new AdvancedCatEntrySearchListDataBean();

	 // Restricts the search to buyable, published entries of this store and language, takes both
	 // items and packages, and asks only for the requested page.
	 cb.setCommandContext(shellCtx);
	 cb.setStoreId(storeId.toString());
	 cb.setLangId(langId.toString());
	 cb.setBuyable("1");
	 cb.setPublished("1");
	 cb.setBeginIndex(str_sStartIndex);
	 cb.setPageSize(str_sListSize);
   	 cb.setIsPackage(true);
   	 cb.setIsItem(true);

	// Only one text criterion applies, in the order SKU, name, short description. The SKU match is
	// case-sensitive LIKE, and with all three empty no text filter is set.
	if (str_sSKU != null && !str_sSKU.equals(""))
	{
		cb.setSku(str_sSKU);
		cb.setSkuCaseSensitive("yes");
		cb.setSkuOperator("LIKE");
	}
	else if (str_sName != null && !str_sName.equals(""))
	{
		cb.setName(str_sName);
		cb.setNameTermOperator("LIKE");
	}
	else if (str_sShortDesc != null &&  !str_sShortDesc.equals(""))
	{
		cb.setShortDesc(str_sShortDesc);
		cb.setShortDescOperator("LIKE");
	}
	 cb.populate();

	 // Get the search result and its total count
	 CatalogEntryDataBean[] vecFlowObjectList = cb.getResultList();
	 int vecFlowObjectListSize;
	 if  (vecFlowObjectList == null) {
		vecFlowObjectListSize = 0;
	 } else {
		vecFlowObjectListSize = vecFlowObjectList.length;
	 }

	 // Total matches across all pages; it drives the page count and getResultsSize(), while
	 // vecFlowObjectListSize counts only the rows on this page.
	 Integer iResultCount = new Integer(cb.getResultCount());

      // performOK splits the first checked value on "!" in the order built for each row below:
      // SKU, owner, name, short description and catalog entry id. It sends each field to the top
      // frame under its own key, then goes back.
      out.write("\r\n\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n\r\nfunction performCancel() {\r\n\ttop.goBack();\r\n\r\n}\r\n\r\nfunction performOK() {\r\n\r\n  var tempval = parent.getChecked();\r\n  \r\n  var selval = tempval[0].split(\"!\");\r\n  var aSKU       = selval[0];\r\n  var aMemberId  = selval[1];\r\n  var aName      = selval[2];\r\n  var aShortDesc = selval[3];\r\n  var aCatentryId= selval[4];\r\n\r\n  document.itemForm.itemFlag.value = \"2\";\r\n  top.sendBackData(aSKU, \"aSKU\");   \r\n  top.sendBackData(aMemberId, \"aMemberId\");   \r\n  top.sendBackData(aName, \"aName\");   \r\n  top.sendBackData(aShortDesc, \"aShortDesc\" );   \r\n  top.sendBackData(aCatentryId, \"aCatentryId\" );   \r\n  top.goBack();\r\n\r\n}\r\n\r\nfunction getFindTitle()\r\n{\r\n\treturn \"");
      out.print(UIUtil.toJavaScript((String) auctionItemListNLS.get("ItemDialog")));
      out.write("\";\r\n}\r\n\r\nfunction onLoad() {\r\n  parent.loadFrames()\r\n}\r\n\r\nfunction getResultsSize() { \r\n     return ");
      out.print(iResultCount);
      out.write("; \r\n}\r\n\r\nfunction getListSize() {\r\n    return \"");
      out.print(sDefaultListSize);
      out.write("\"\r\n}\r\n\r\nfunction getUserNLSTitle() {\r\n   return \"");
      out.print(UIUtil.toJavaScript((String)auctionItemListNLS.get("itemSearchList")));
      // Reports the total result count to the parent frame while the page is still loading.
      out.write("\"\r\n}\r\n\r\nparent.setResultssize(getResultsSize());\r\n\r\n// -->\r\n</SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n</HEAD>\r\n<BODY class=\"content_list\">\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n//For IE\r\nif (document.all) {\r\n    onLoad();\r\n}\r\n\r\n\r\n//-->\r\n</SCRIPT>\r\n\r\n");

	// index of the last page; an exact multiple of the page size has no extra page
	int lastPage =  iResultCount.intValue()/sDefaultListSize;
	// With 23 results and 5 per page, lastPage is 4; with 20 results the division also gives 4, so
	// it drops to 3.
	if (iResultCount.intValue() == lastPage * sDefaultListSize) lastPage--;  

	String tableName = null;

      out.write("\r\n\r\n");
      // The control panel takes the last page index and the total count for its paging display.
      out.print(comm.addControlPanel("negotiations.auctionItemListSC", lastPage, iResultCount.intValue(), ln));
      out.write("\r\n\r\n<FORM NAME=\"itemForm\" action=\"AuctionItemList?\" method=\"POST\">\r\n\r\n<INPUT TYPE=HIDDEN NAME=\"itemFlag\" VALUE=\"2\">\r\n<INPUT TYPE=HIDDEN NAME=\"sku\" VALUE=\"");
      // Non-null search terms are HTML-escaped before going into the hidden fields, so a
      // resubmitted form repeats the same search.
      out.print(str_sSKU == null ? str_sSKU : UIUtil.toHTML(str_sSKU));
      out.write("\">\r\n<INPUT TYPE=HIDDEN NAME=\"name\" VALUE=\"");
      out.print(str_sName == null ? str_sName : UIUtil.toHTML(str_sName));
      out.write("\">\r\n<INPUT TYPE=HIDDEN NAME=\"shortdesc\" VALUE=\"");
      out.print(str_sShortDesc == null ? str_sShortDesc : UIUtil.toHTML(str_sShortDesc));
      // Both are left empty for the paging script to fill in before submitting.
      out.write("\">\r\n<INPUT TYPE=\"HIDDEN\" NAME=\"startindex\" VALUE=\"\">\r\n<INPUT TYPE=\"HIDDEN\" NAME=\"listsize\" VALUE=\"\">\r\n\r\n");
      out.print(comm.startDlistTable(tableName));
      out.write("\r\n");
      out.print(comm.startDlistRowHeading());
      out.write("\r\n");
      out.print(comm.addDlistCheckHeading());
      out.write("\r\n");
      // Heading order must match the column order written for each row below: checkbox, SKU,
      // owner, name, description, auction flag.
      out.print(comm.addDlistColumnHeading(UIUtil.toHTML((String)auctionItemListNLS.get("SKU")), "none", false));
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading(UIUtil.toHTML((String)auctionItemListNLS.get("ownerId")), "none", false));
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading(UIUtil.toHTML((String)auctionItemListNLS.get("ItemName")), "none", false));
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading(UIUtil.toHTML((String)auctionItemListNLS.get("ItemDesc")), "none", false));
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading(UIUtil.toHTML((String)auctionItemListNLS.get("onAuction")), "none", false));
      out.write("\r\n");
      out.print(comm.endDlistRow());
      out.write("\r\n\r\n");

	CatalogEntryDescriptionAccessBean entryDescB = null;
    String aName = null;
    String aSKU = null;
    String aID = null;
    String aShortDesc = null;  
     
        // cache of owner member id to display name
        HashMap m = new HashMap();
        OrganizationAccessBean organizationAB = null;
        MemberAccessBean memberAB = null;
        UserRegistryAccessBean userRegAB = null;
        
        String memBeanType = null;
        String orgName = null;

    // Row style alternates between 1 and 2 so that neighbouring rows are styled differently.
    int style = 1;  

    int sMaxIndex;
	if ((sStartIndex + sDefaultListSize) >vecFlowObjectListSize) {
      sMaxIndex = vecFlowObjectListSize;
    }
    
    // Walks every row the bean returned; the bean already limited the result to one page.
    for (ii = 0; ii < vecFlowObjectListSize; ii++) {

      CatalogEntryDataBean flowObject = vecFlowObjectList[ii];
      aSKU = flowObject.getPartNumber();
      
	  // The data bean is also treated as a CatalogEntryAccessBean to read the owner member id and,
	  // later, the auction flag.
	  Object temp = ((CatalogEntryAccessBean)flowObject).getMemberId();
	  String aOwnerID = temp.toString();

	  // Resolve the owner's display name, using the cache when possible
      String orgAName = (String) m.get(aOwnerID);
      if (orgAName == null) {
           // Check if this object is from users or organizations table
           memberAB = new MemberAccessBean();
           // The member type decides the lookup: organizations show their display name and users
           // their logon id.
           memberAB.setInitKey_MemberId(aOwnerID);
           memBeanType = memberAB.getType();
           memBeanType = memBeanType.trim();

           if (memBeanType.equals("OrganizationBean")) {
              organizationAB = new OrganizationAccessBean();
              organizationAB.setInitKey_MemberId(aOwnerID);
              
              orgName = organizationAB.getDisplayName();
              m.put(aOwnerID, orgName);
              aOwnerID = orgName;
           }
           else if (memBeanType.equals("UserBean")) {
           		userRegAB = new UserRegistryAccessBean();
           		userRegAB.setInitKey_UserId(aOwnerID);
           		
           		String userRegID = userRegAB.getLogonId();
           		
           		m.put(aOwnerID, userRegID);
           		aOwnerID = userRegID;
           }
           else {
           // For any other member type the raw id is shown. The map stores null for it, so a later
           // row with the same owner queries again.
           m.put(aOwnerID, orgAName);
           }

       }
       else {
        aOwnerID = orgAName;
       }        

      entryDescB = flowObject.getDescription();
      aName = entryDescB.getName();
      aShortDesc = entryDescB.getShortDescription();
      aID = flowObject.getCatalogEntryID();

      // Packs the row into one checkbox value such as "SKU1!Org1!Widget!Small!10001", the format
      // performOK splits on "!".
      String value = aSKU + "!" + aOwnerID + "!" + aName + "!" + aShortDesc + "!" + aID ;


      out.write("\r\n\r\n");
      out.print(comm.startDlistRow(style));
      out.write("\r\n");
      out.print(comm.addDlistCheck(value, "none"));
      out.write("\r\n");
      out.print(comm.addDlistColumn(UIUtil.toHTML(aSKU), "none"));
      out.write("\r\n");
      out.print(comm.addDlistColumn(UIUtil.toHTML(aOwnerID), "none"));
      out.write("\r\n");
      out.print(comm.addDlistColumn(UIUtil.toHTML(aName), "none"));
      out.write("\t\r\n");
      out.print(comm.addDlistColumn(UIUtil.toHTML(aShortDesc), "none"));
      out.write("\r\n");

  		    // An onAuction value of "1" shows the localized yes label; any other value shows no.
  		    if (((CatalogEntryAccessBean)flowObject).getOnAuction().toString().equals("1"))
  		    {
      out.write("\r\n");
      out.print(comm.addDlistColumn(UIUtil.toHTML((String)auctionItemListNLS.get("yes")), "none"));
      out.write("\r\n");

  		    }
  		    else 
  		    {
  		    
      out.write("\r\n");
      out.print(comm.addDlistColumn(UIUtil.toHTML((String)auctionItemListNLS.get("no")), "none"));
      out.write("\r\n");

  		    }

      out.write("\r\n\r\n");
      out.print(comm.endDlistRow());
      out.write("\r\n\r\n");

      if (style == 1) style = 2;
      else style = 1;
    } // end of for loop

      out.write("\r\n\r\n");
      out.print(comm.endDlistTable());
      out.write("\r\n");

	// When the search returned no rows, the not-found message follows the empty table.
	if (vecFlowObjectListSize <= 0)
	{
      out.write("\r\n\t<P>\r\n\t<P>\r\n\t");
      out.print(UIUtil.toHTML((String)auctionItemListNLS.get("msgItemFindError")));
      out.write("\r\n");
	}


      // Tells the parent frame that the list has finished loading.
      out.write("\r\n\r\n\r\n</FORM>\r\n<SCRIPT LANGUAGE=\"Javascript\">\r\n   parent.afterLoads();\r\n</SCRIPT>\r\n</BODY>\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // Discards any partial page still in the buffer before the exception handler writes its
      // response.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      Tag t;
      // Releases any tag handlers pushed on the recycle stack, then returns the page context to
      // the factory whether or not the page failed.
      while (!_jspx_recyle_stack.empty()) {
        t = (Tag) _jspx_recyle_stack.pop();
        t.release();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
