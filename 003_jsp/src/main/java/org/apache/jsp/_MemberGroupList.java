package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.user.beans.MemberGroupDataBean;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * Dynamic list page that displays the member groups held by a
 * MemberGroupDataBean, one page of results at a time, with check boxes
 * for selection and links to create, change and delete member groups.
 *
 * <ul>
 * <li><b>orderby</b> - The column that the list is ordered by.
 * <li><b>selected</b> - The records that are selected on this page.
 * <li><b>startindex</b> - The starting index of the displayed subset.
 * <li><b>listsize</b> - The number of items to display on one page.
 * <li><b>refnum</b> - The reference number passed to the list.
 * <li><b>ActionXMLFile</b> - The resource that holds the action definition
 *  of the list.
 * </ul>
 */
@SuppressWarnings("all")public class _MemberGroupList extends HttpJspBase implements SingleThreadModel  {

	static final String fHeader = ""; 

	public static final String sortoffImage = "/wcs/images/tools/list/up_arrow.gif";
	public static final String sortonImage = "/wcs/images/tools/list/up_arrow3.gif";

	String selectedParm = null;
	String orderByParm = null;
	String actionXMLFileParm = null;
	String startindexParm = null;
	String listsizeParm = null;
	String refnumParm = null;
	
	// this Hashtable holds the action element
	Hashtable action = null;
	
	// this Vector holds the menuitems with selection = single
	// only one of the menuitems can be selected 
	Vector singleSelection = null;
	
	// this Vector holds the menuitems with selection = multiple
	// any number of the menuitems can be selected
	Vector multipleSelection = null;
	
	// this Vector contains all the menus
	Vector menus = null;
	
	// this Hashtable contains the nl messages
	Hashtable listNLS = null;

	CommandContext commandContext = null;
	
	 public CommandContext getCommandContext() { 
		return commandContext; 
	}

	/**
	 * Returns the user's Locale object associated with this paticular
	 * requests commandContext.
	 *
	 * @return user's Locale object
	 */
	public Locale getLocale() { 
		return getCommandContext().getLocale(); 
	}

	/**
	 * Returns the starting index of this list
	 *
	 * @return the starting index of this list
	 */
	public int getStartIndex() {
		int index = 0, startIndex;
		// A missing or empty startindex means the first page. Any other value must parse as an
		// integer, or NumberFormatException is thrown.
		if (startindexParm != null && !startindexParm.equals("")) {
			startIndex = new Integer(startindexParm).intValue();
		}
		else startIndex = 0;
		return startIndex;
	}

	/** 
	 * Returns the list size
	 *
	 * @return the list size
	 */
	public int getListSize() {
		int index = 0, listSize;

		// A missing or empty listsize falls back to 5 rows per page.
		if (listsizeParm != null && !listsizeParm.equals("")) {
			listSize = new Integer(listsizeParm).intValue();
		}
		else listSize = 5;
		return listSize;
	}

	/**
	 * Returns the refnum of the parent.
	 *
	 * @return the refnum of this list
	 */
	public int getRefNum() {
		int refNum = 0;
		// The refnum is 0 when the parameter is absent. Any other value must parse as an integer.
		if (refnumParm != null && !refnumParm.equals(""))
			refNum = new Integer(refnumParm).intValue();
		return refNum;
	}

	/**
	 * Returns the hidden variables needed to propagate column sort orders,
	 * the current start index and the list size, as well as the refnum.
	 *
	 * @return javascript used to control form elements on this page
	 */
	public String addHiddenVars() { 
		StringBuffer buffer = new StringBuffer(1000);
		buffer.append("<INPUT TYPE='hidden' NAME='selected' VALUE='" + encodeAttribute(selectedParm) + "'>\n");	
		buffer.append("<INPUT TYPE='hidden' NAME='orderby' VALUE='" + encodeAttribute(orderByParm) + "'>\n");
		// the sort column is also submitted as 'ob', which getURL() uses in place of 'orderby'
		buffer.append("<INPUT TYPE='hidden' NAME='ob' VALUE='" + encodeAttribute(orderByParm) + "'>\n");
		// The timestamp makes each submitted form differ from the previous one.
		buffer.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='" + System.currentTimeMillis() + "'>\n");
		// The start index is left empty here. The generated gotoindex() fills it in just before
		// submitting.
		buffer.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
		buffer.append("<INPUT TYPE='hidden' NAME='listsize' VALUE='" + encodeAttribute(listsizeParm) + "'>\n");
		buffer.append("<INPUT TYPE='hidden' NAME='refnum' VALUE='" + encodeAttribute(refnumParm) + "'>\n");
		buffer.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE='" + encodeAttribute(actionXMLFileParm) + "'>\n");
		return buffer.toString();
	}

	/**
	 * Escapes the five characters that could end or break a quoted HTML attribute. A null value
	 * becomes the text "null" through String.valueOf, so the method never throws. For example, a'b
	 * becomes a&#39;b.
	 */
	private static String encodeAttribute(String value) {
		String text = String.valueOf(value);
		StringBuffer result = new StringBuffer(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': result.append("&amp;"); break;
				case '<': result.append("&lt;"); break;
				case '>': result.append("&gt;"); break;
				case '"': result.append("&quot;"); break;
				case '\'': result.append("&#39;"); break;
				default: result.append(c);
			}
		}
		return result.toString();
	}

	/**
	 * Returns a check box to select or deselect, all of the elements in the list
	 *
	 * @return a check box
	 */
	public String selectAll_deselectAll() {
		return "<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect "+
			"All\" onClick=\"selectDeselectAll();\">";
	}

	/**
	 * Returns the gif to use for sorting according to column.  The
	 * sort-on image is used if the column is "SETCABC" or is the same
	 * as the page parameter orderby.  Otherwise, the sort-off
	 * image is used.
	 *
	 * @param column the column to base the gif selection on
	 * @return image tag for the sort gif
	 */
	public String sortGif(String column) {
		String prefix = "<IMG BORDER=0 SRC='";
		String gif;
		// The column "SETCABC" always shows the sort-on image, whatever the current order.
		if (column.equals("SETCABC")) {
			gif = prefix + sortonImage;
		}
		else
		if (column.equals(orderByParm)) {
			gif = prefix +sortonImage;
		}
		else gif = prefix +sortoffImage;
		// listNLS must already be loaded, or the get throws a NullPointerException.
		return gif + "' alt='" + UIUtil.toJavaScript((String)listNLS.get("sort")) + "'>";
	}

	/**
	 * Returns the necessary link text to select the orderby parameter.
	 * Clicking the link sets the orderby value of the form and calls getURL().
	 *
	 * @param formName the name of the form
	 * @param column the column to sort on
	 * @return html used to display the links and text
	 */
	public String orderBy(String formName, String column) {
		// Returning false from onClick keeps the empty href from navigating, so only getURL()
		// runs.
		String link = "<a href=\"\"; onClick=\"document." + formName +
			".orderby.value='"+column + "'" + ";getURL();return false;\">";		
		return link + sortGif(column) + "</a>";
	}

	/**
	 * Returns the javascript necessary to propagate the selected checkboxes,
	 * followed by the queryclause.
	 *
	 * @param formName the name of the form to refer to when getting values
	 * @return javascript function getURL()
	 */
	public String getURL(String formName) throws ECSystemException {
		String defaultAction = (String) action.get("default");
		String url;
		// With no default action configured, the list simply resubmits its own form.
		if (defaultAction.trim().length() == 0) {
			url = "document." +formName+ ".submit();";		
		}
		else {
			
			// This string closes the JavaScript literal, appends the form's live orderby value,
			// and reopens the literal. The default action must therefore be a single-quoted
			// string.
			String orderByValue = "'+document." + formName + ".orderby.value+'";
		    
			// The order of replacement matters. "orderby" is rewritten to "ob" first, so the
			// "&orderby=" that the SELECTED replacement then adds stays as written. The DISPLAY
			// replacement puts a timestamp and ActionXMLFile ahead of the DISPLAY parameter.
			url = 
			        Util.replace(
			            Util.replace(
			    		        Util.replace(defaultAction, "orderby", "ob"), 
			                    "SELECTED", "'+getChecked()+'&orderby=" + orderByValue),
			            "DISPLAY", "CTS" + System.currentTimeMillis() 
			            + "&ActionXMLFile=" + UIUtil.toJavaScript(actionXMLFileParm) + "&DISPLAY");
		}
		String function =  "function getURL() { \n  " + 
			url + "\n" +
			"  return;\n" +
			"}\n";
		return function;
	}

	/**
	 * Returns javascript necessary to disable buttons on the panel.
	 *
	 * @param 	buttons		Vector of buttons to be disabled
	 *
	 * @return		javascript to disable buttons
	 */
	public String disableButton(Vector buttons) {
		StringBuffer buffer = new StringBuffer(1000);
		// Each name in the vector must be a String, or the cast fails.
		for (Enumeration enumeration = buttons.elements(); enumeration.hasMoreElements(); ) {
			buffer.append(disableButton((String)enumeration.nextElement()));
		}
		return buffer.toString();
	}

	/**
	 * Returns javascript that marks the named button as disabled.
	 */
	public String disableButton(String name) {
		StringBuffer buffer = new StringBuffer(1000);
		// Each button step is guarded, so a name without a matching button in the buttons frame is
		// skipped.
		buffer.append("if (parent.buttons.buttonForm." + name + "Button) {\n");
		buffer.append("  parent.buttons.buttonForm." + name + "Button.disabled=false;\n");
		buffer.append("  parent.buttons.buttonForm." + name + "Button.className='disabled';\n");
		buffer.append("  parent.buttons.buttonForm." + name + "Button.id='disabled';\n");
		buffer.append(name + "Button=true;\n");
		buffer.append("}\n");
		return buffer.toString();
	}

	/**
	 * Returns javascript necessary to enable buttons on the panel.
	 *
	 * @param 	buttons		Vector of buttons to be enabled
	 *
	 * @return		javascript to enable buttons
	 */
	public String enableButton(Vector buttons) {
		String script = "";
		for (Enumeration enumeration = buttons.elements(); enumeration.hasMoreElements(); ) {
			script = script + enableButton((String)enumeration.nextElement());
		}
		return script;
	}

	/**
	 * Returns javascript that marks the named button as enabled.
	 */
	public String enableButton(String name) {
		StringBuffer buffer = new StringBuffer(1000);
		buffer.append("if (parent.buttons.buttonForm." + name + "Button) {\n");
		buffer.append("  parent.buttons.buttonForm." + name + "Button.disabled=false;\n");
		buffer.append("  parent.buttons.buttonForm." + name + "Button.className='enabled';\n");
		buffer.append("  parent.buttons.buttonForm." + name + "Button.id='enabled';\n");
		buffer.append(name + "Button=false;\n");
		buffer.append("}\n");
		return buffer.toString();
	}

	/**
	 * Returns the javascript necessary to propagate the selected checkboxes.
	 * Put in a function getChecked() that provides a string containing
	 * the options selected by the user.
	 *
	 * @param formName the name of the form to refer to
	 * @return javascript function getChecked()
	 */
	public String getChecked(String formName) {
		return getChecked(formName, null);
	}

	/**
	 * Returns the javascript necessary to propagate the selected checkboxes.
	 * Put in a function getChecked() that provides a string containing
	 * the options selected by the user.
	 *
	 * @param formName the name of the form to refer to
	 * @param checkboxFilter filters the checkboxes that need to be checked, avoids picking up all on the page
	 * @return javascript function getChecked()
	 */
	public String getChecked(String formName, String checkboxFilter) {
		// The selected parameter is a comma-separated list of checkbox names.
		StringBuffer buffer = new StringBuffer(1000);
		String[] selectedNames = null;

		if (selectedParm != null) {
			selectedNames = Util.tokenize(selectedParm, ",");
		}
		buffer.append("function getChecked() {\n");
		buffer.append("  var checkeds = new Vector;\n");

		// A selected value that starts with the placeholder "SELECTED" carries no real choices, so
		// nothing is preloaded.
		if (selectedNames != null && selectedNames.length >= 1 && !selectedNames[0].equals("SELECTED")) {
			for (int i=0; i < selectedNames.length; i++) {
				buffer.append("    checkeds.addElement(\"" + UIUtil.toJavaScript(selectedNames[i]) + "\");\n");
			}
		}
		// On the first call after a load, the boxes named in the selected parameter are
		// re-checked, and the carried-over list is returned as is. This keeps selections across
		// pages.
		buffer.append("  if (!isFrameLoaded()) {\n");
		buffer.append("    for (var i=0; i<document." + formName + ".elements.length; i++) {\n");
		buffer.append("      var e = document." + formName + ".elements[i];\n");
		buffer.append("      if (e.type == 'checkbox') {\n");
		buffer.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
		buffer.append("          e.checked = true;\n");
		buffer.append("        }\n");
		buffer.append("      }\n");
		buffer.append("    }\n");
		buffer.append("    setFrameLoaded(true);\n");
		buffer.append("    return checkeds.container;\n");
		buffer.append("  }\n");
		// On later calls the list is brought in line with the boxes on the page: checked boxes are
		// added, unchecked ones removed, and choices from other pages are kept.
		buffer.append("  for (var i=0; i<document." + formName + ".elements.length; i++) {\n");
		buffer.append("    var e = document." + formName + ".elements[i];\n");
		if (checkboxFilter == null) {
			buffer.append("    if (e.type == 'checkbox') {\n");
		}
		else {
			// The filter is a substring match on the checkbox name. It is inserted into the script
			// unescaped, so it must not contain a quote.
			buffer.append("    if (e.type == 'checkbox' && e.name.indexOf('" + checkboxFilter + "') != -1) {\n");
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
		buffer.append("}\n");
		return buffer.toString();
	}

	/**
	 * Retruns javascript needed to select or deselect all of elements in the list.
	 *
	 * @param formName the name of the form to refer to
	 * @return javascript that will be refreshed when the list loads
	 */
	public String selectDeselectAll(String formName) {
		StringBuffer buffer = new StringBuffer(1000);
		buffer.append("function selectDeselectAll() {\n");
		buffer.append("  for (var i=0; i<document." + formName + ".elements.length; i++) {\n");
		buffer.append("     var e = document." + formName + ".elements[i];\n");
		// Every element except the master box takes its state, then the buttons are refreshed to
		// match the new count.
		buffer.append("     if (e.name != 'select_deselect') {\n");
		buffer.append("       e.checked = document." + formName + ".select_deselect.checked;\n");
		buffer.append("     }\n");
		buffer.append("  }\n");
		buffer.append("  refreshButtons();\n");
		buffer.append("}\n");
		return buffer.toString();
	}

	/**
	 * Returns javascript function getHelp() that returns the help key of the action.
	 */
	public String getHelp() {
		StringBuffer buffer = new StringBuffer(1000);
		buffer.append("function getHelp() {\n");
		// The help key is inserted unescaped inside single quotes.
		buffer.append("    return '" + action.get("helpKey") + "';\n");
		buffer.append("}\n");
		return buffer.toString();
	}

	/**
	 * Returns javascript that will activate or deactivate
	 * the buttons for this panel.  This function assumes very simple
	 * activating and deactivating logic: if there is one, and only one
	 * item selected, then the buttons for single select items will be activated.
	 * If one and more items selected, then the buttons fro multiple select
	 * items will be activated.
	 *
	 * @return javascript that will be refreshed when the list loads
	 */
	public String refreshButtons() {
		return generateRefreshFunctions(null);
	}

	/**
	 * Returns javascript that will activate or deactivate
	 * the buttons for this panel.  This function assumes very simple
	 * activating and deactivating logic: if there is one, and only one
	 * item selected, then the buttons for single select items will be activated.
	 * If one and more items selected, then the buttons fro multiple select
	 * items will be activated.
	 *
	 * @param name not used in the generated function
	 * @return javascript that will be refreshed when the list loads
	 */
	public String refreshButtons(String name) {
		return generateRefreshFunctions(name);
	}

	/**
	 * Returns javascript that will activate or deactivate
	 * the buttons for this panel.  This function assumes very simple
	 * activating and deactivating logic: if there is one, and only one
	 * item selected, then the buttons for single select items will be activated.
	 * If one and more items selected, then the buttons fro multiple select
	 * items will be activated.
	 *
	 * @param index not used in the generated function
	 * @return javascript that will be refreshed when the list loads
	 */
	public String refreshButtons(int index) {
		return generateRefreshFunctions(String.valueOf(index));
	}

	/**
	 * The name argument is not used. Every overload produces the same function.
	 */
	public String generateRefreshFunctions(String name) {
		StringBuffer buffer = new StringBuffer(100);

		buffer.append("function refreshButtons() {\n");

		// Buttons for single selection are enabled only when exactly one item is checked. Buttons
		// for multiple selection are enabled when at least one is checked.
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
		// The title must be present in the action, or toString() throws.
		String title = action.get("title").toString();
		String jsString = null;
		String argumentsStr = null;
		if (selectedParm != null) {
			argumentsStr = UIUtil.toJavaScript(actionXMLFileParm) + "&selected=" + UIUtil.toJavaScript(selectedParm);
		}
		else {
			argumentsStr = UIUtil.toJavaScript(actionXMLFileParm);
		}
	
		String buttonsScript = null;
		if (action.get("buttons") != null) {
			// "THIS" in the buttons script is replaced by the action file name, plus the current
			// selection when one exists.
			buttonsScript = Util.replace(action.get("buttons").toString(), "THIS", argumentsStr);
		}
	
		String scrollControl = (String) action.get("scrollcontrol");
		if (scrollControl == null) {
			// "UNDEFINED" is a sentinel that the generated script compares against, so that the
			// blank page is loaded when no scroll control is configured.
			scrollControl = "UNDEFINED";
		}
	
		StringBuffer buffer = new StringBuffer(5000);
	
		buffer.append("var frameLoaded;\n");
		buffer.append("function setFrameLoaded(state) {\n");
		buffer.append("  frameLoaded = state;\n");
		buffer.append("}\n");
		buffer.append("function isFrameLoaded() {\n");
		buffer.append("  return frameLoaded;\n");
		buffer.append("}\n");
		buffer.append("function loadFrames() {\n");
		// When a scroll-control frame exists, frameLoaded starts false, so the first getChecked()
		// call restores the earlier selection.
		buffer.append("    if (defined(parent.scrollcontrol)) { \n");
		buffer.append("        setFrameLoaded(false);\n");
		buffer.append("    } else {\n");
		buffer.append("      setFrameLoaded(true);\n");
		buffer.append("    }\n");

		buffer.append("    " + buttonsScript + ";\n");
		
		buffer.append("    if (\"" + scrollControl + "\" != \"UNDEFINED\"){\n");
		buffer.append("      " + scrollControl + "\n");
		buffer.append("    }\n");
		buffer.append("    else {\n");
		buffer.append("        if (defined(parent.scrollcontrol)) { \n");
		buffer.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");
		buffer.append("        }\n");
		buffer.append("    }\n");
		buffer.append("}\n");
		
		return buffer.toString();
	}
	
	public String addActions() 
		throws ECSystemException
	{
		StringBuffer buffer = new StringBuffer(50000);
		
		if (menus != null) {
			for(Enumeration enumeration = menus.elements(); enumeration.hasMoreElements();) {
				Hashtable menu  = (Hashtable) enumeration.nextElement();

				String selection = "";
				if (menu.get("selection") != null)
					selection = menu.get("selection").toString().trim();
				// Each menu must have a name and an action, or toString() throws.
				String name = menu.get("name").toString().trim();
				String actionURL = menu.get("action").toString().trim(); 
				String jsString = null;

				// Each action URL gets a timestamp ahead of DISPLAY so that repeated clicks
				// differ.
				actionURL = Util.replace(actionURL, "DISPLAY", "CTS=" + System.currentTimeMillis() + "&DISPLAY");

				if (selection.equals("multiple")) {
					// Each menu name is recorded once, so refreshButtons() knows which buttons to
					// toggle.
					if (!multipleSelection.contains(name)) {
						multipleSelection.addElement(name);	
					}
					buffer.append("function " + name + "Action() {\n");
					buffer.append("  var checked = getChecked();\n");
					buffer.append("  if (checked.length == 0) {\n");
					buffer.append("    return;\n");
					buffer.append("  }\n");
					// getRefNum() in the configured URL is replaced by the comma-joined checked
					// ids.
					jsString = Util.replace(actionURL, "getRefNum()", "checked.join(',')");
					buffer.append("  " + jsString + "\n");
					buffer.append("}\n");
				}
				else if (selection.equals("single")) {
					if (!singleSelection.contains(name)) {
						singleSelection.addElement(name);	
					}
					buffer.append("function " + name + "Action(code) {\n");
					// Called with an argument, a single-selection action uses that code directly
					// and ignores the check boxes. Called without one, it acts only when exactly
					// one box is checked.
					buffer.append("  if (arguments.length != 0) {\n");
					jsString = Util.replace(actionURL, "getRefNum()",
						"code");
					buffer.append("    " + jsString + ";\n");
					buffer.append("    return;\n");
					buffer.append("  }\n");
					buffer.append("  var checked = getChecked();\n");
					buffer.append("  if (checked.length == 0) {\n");
					buffer.append("    return;\n");
					buffer.append("  }\n");
					buffer.append("  if (checked.length > 1) {\n");
					buffer.append("    return;\n");
					buffer.append("  }\n");
					jsString = Util.replace(actionURL, "getRefNum()",
						"checked.join(',')");
					buffer.append("  " + jsString + "\n");
					buffer.append("}\n");
				}
				else { 
					buffer.append("function " + name + "Action() {\n");
					buffer.append("  " + actionURL + ";\n");
					buffer.append("}\n");
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * The result count is written into the script as is, so it must be numeric.
	 */
	String addScrolling(String formName, int resultsSize) {
		return getScrollControlFunctions(formName, String.valueOf(resultsSize));
	}

	String addScrolling(String formName, String resultsSize) {
		return getScrollControlFunctions(formName, resultsSize);
	}
	
	String getScrollControlFunctions(String formName, String resultsSize) {
	  	
		StringBuffer buffer = new StringBuffer(400);
		buffer.append("//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n");
		buffer.append("  function gotoindex(type){ \n");
		buffer.append("    var startindex = " + getStartIndex() + ";\n");
		buffer.append("    var listsize = " + getListSize() + ";\n");
		buffer.append("    if (type == 'next') {\n");
		// Example: start 10, page size 5, 12 results. "next" gives 15, which is at least 12, so
		// nothing happens.
		buffer.append("      startindex = startindex+listsize;\n");
		buffer.append("      if (startindex >= " + resultsSize + ") return;\n");
		buffer.append("    }\n");
		buffer.append("    if (type == 'prev') {\n");
		buffer.append("      if (startindex == 0) return;\n");
		buffer.append("      else {\n");
		// Going back never goes below 0. From start 3 with size 5, the result is 0.
		buffer.append("            startindex -= listsize;\n");
		buffer.append("            if (startindex < 1) startindex =0;\n");		
		buffer.append("      }\n");		
		buffer.append("    }\n");
		buffer.append("    if (type == 'top') {\n");
		buffer.append("            if (startindex == 0) return;\n");	
		buffer.append("            startindex = 0;\n");		
		buffer.append("    }\n");
		buffer.append("    if (type == 'bottom') {\n");
		// "bottom" starts the last page one page-size before the end. With 12 results and size 5,
		// this gives 7. A small result count is raised to 1.
		buffer.append("            startindex = " + resultsSize + " - listsize;\n");
		buffer.append("            if (startindex < 1) startindex = 1;\n");
		buffer.append("    }\n");
		buffer.append("    document." + formName + ".startindex.value = startindex;\n");
		// The current selection goes with the form, so getChecked() can restore it on the next
		// page.
		buffer.append("    document." + formName + ".selected.value = getChecked().join(\",\");\n");
		buffer.append("    document." + formName + ".submit();\n");
		buffer.append("  }\n\n");

		buffer.append("  //returns the total number of elements in the resultset\n");		
		buffer.append("  function getResultsSize() {\n");
		buffer.append("    return " + resultsSize + ";\n");
		buffer.append("  }\n");
		buffer.append("  //returns the maximum number of elements to be displayed on one page\n");			
		buffer.append("  function getListSize() {\n");
		buffer.append("    return " + getListSize() + ";\n");		
		buffer.append("  }\n");		
		buffer.append("  //returns the starting index of the subset\n"		);
		buffer.append("  function getStartIndex() {\n");	
		buffer.append("    return " + getStartIndex() + ";\n");
		buffer.append("  }\n\n");	
		buffer.append("  //returns the refnum passed from the URL\n");
		buffer.append("  function getRefNum() {\n");
		buffer.append("         return " + getRefNum() + ";\n");
		buffer.append("  }\n\n");	
		buffer.append("  //returns the total number of selected elements\n");
		buffer.append("  function getCheckedSize() {\n");
		buffer.append("         return getChecked().length;\n");
		buffer.append("  }\n\n");		
    	return buffer.toString();
	}
	
	String getShrinkString(String name) {
		StringBuffer buffer = new StringBuffer(200);
		buffer.append("  function shrinkStr(initialStr)\n");
		buffer.append("  {\n");
		// With the defaults, a 40-character string becomes its first 27 characters plus "...".
		buffer.append("    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");
		
		// A given name takes its size settings from the matching menu, and no name takes them from
		// the action. Each value is written into the script unquoted, so it must be a number.
		if (name != null) {
			for(Enumeration enumeration = menus.elements(); enumeration.hasMoreElements();) {
				Hashtable menu  = (Hashtable) enumeration.nextElement();
				if ( ((String) menu.get("name")).equals(name) ) {
				    
				    if (menu.get("strSize") != null)
						buffer.append("  strSize = " + (String) menu.get("strSize") + "\n");
					if (menu.get("charOnRight") != "null")
						buffer.append("  charOnRight = " + (String) menu.get("charOnRight") + "\n");
				}
			}
		}
		else {
		    if (action.get("strSize") != null)
				buffer.append("  strSize = " + (String) action.get("strSize") + "\n");
			if (action.get("charOnRight") != "null")
				buffer.append("  charOnRight = " + (String) action.get("charOnRight") + "\n");
		}				

		buffer.append(" // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n");
			
		buffer.append("     if (initialStr == null)\n");
		buffer.append("             return initialStr\n");
		  
		buffer.append("     if (isNaN(strSize) || strSize < 0)\n");
		buffer.append("             return initialStr\n");
		  
		// Sizes too small to hold the separator plus two characters leave the string untouched.
		buffer.append("     if (strSize < strSeparator.length+2)\n");
		buffer.append("             return initialStr\n");

		// charOnRight is reset to 0 when it is not a number or does not fit in strSize minus 3.
		// For example, with strSize 30 and charOnRight 5, a 40-character string keeps 22 leading
		// characters, "...", and the last 5.
		buffer.append("     if (isNaN(charOnRight) || charOnRight >strSize-3 || charOnRight <0)\n");
		buffer.append("             charOnRight = 0\n\n");
		
		buffer.append("     if (initialStr.length <= strSize)\n");
		buffer.append("             return initialStr\n");
		
		buffer.append("     var modifiedStr = initialStr.substr(0,strSize-strSeparator.length-charOnRight) + strSeparator\n");
		buffer.append("     modifiedStr += initialStr.substr(initialStr.length-charOnRight,initialStr.length)\n");

		buffer.append("     return modifiedStr\n");
		buffer.append("   }\n");
		return buffer.toString();
	}

	/**
	 * Each message is escaped for a double-quoted JavaScript string.
	 */
	public String addCommonMessages() {	
		StringBuffer buffer = new StringBuffer(1000);

		buffer.append("function getDeleteAllMessages() {\n");
		buffer.append("    return \"" + UIUtil.toJavaScript((String) listNLS.get("deleteAll")) + "\";\n");
		buffer.append("}\n");

		buffer.append("function getDeleteOneMessage() {\n");
		buffer.append("    return \"" + UIUtil.toJavaScript((String) listNLS.get("deleteOne")) + "\";\n");
		buffer.append("}\n");

		buffer.append("function getCreateMessages() {\n");
		buffer.append("    return \"" + UIUtil.toJavaScript((String) listNLS.get("createItem")) + "\";\n");
		buffer.append("}\n");

		buffer.append("function getEmptyListMessage() {\n");
		buffer.append("    return \"" + UIUtil.toJavaScript((String) listNLS.get("emptyList")) + "\";\n");
		buffer.append("}\n");
		return buffer.toString();
	}

	private static boolean _jspx_inited = false;


    public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
    }


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;

    Stack _jspx_resourceInjectionStack = new Stack();

    try {
      // The check is repeated inside the lock so that _jspx_init() runs only once even if two
      // threads pass the outer check together.
      if (!_jspx_inited) {
        synchronized(this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");

      out.write("\r\n\r\n");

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
 // This replaces the ISO-8859-1 content type set earlier in this method, so the page is declared
 // as UTF-8.
 response.setContentType("text/html;charset=UTF-8"); 
      out.write("\r\n\r\n");
 // These three headers ask the browser not to cache the list, so it is rebuilt after a create or
 // delete instead of being served stale.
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
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

      out.write("<SCRIPT SRC=\"/wcs/javascript/tools/common/Vector.js\"></SCRIPT>\r\n\r\n");
      out.write("\r\n\r\n");

/********************** gather parameters from request *******************/

 singleSelection = new Vector();
	multipleSelection = new Vector();

	// gather all the parameters from the jsp request
	JSPHelper jsphelper = new JSPHelper(request);	
	orderByParm = jsphelper.getParameter("orderby");
	selectedParm = jsphelper.getParameter("selected");
	startindexParm = jsphelper.getParameter("startindex");
	listsizeParm = jsphelper.getParameter("listsize");		
	actionXMLFileParm   = jsphelper.getParameter("ActionXMLFile");
	refnumParm = jsphelper.getParameter("refnum");
	// gather information from the jsp request	
	commandContext = (CommandContext)request.getAttribute("CommandContext");
	// The ActionXMLFile parameter names the registry entry. Its "action" table supplies the menus,
	// buttons, help key and default URL that the helper methods read, so these fields must be set
	// before any of those methods run.
	Hashtable regEntry = (Hashtable) ResourceDirectory.lookup(actionXMLFileParm);
	action = (Hashtable) regEntry.get("action");
	menus = Util.convertToVector(action.get("menu"));
	// The list messages are looked up for the user's locale. sortGif() and addCommonMessages()
	// read from this table.
	listNLS = (Hashtable) ResourceDirectory.lookup("common.listNLS",getLocale());

      out.write("\r\n\r\n");

/****************** gather data from the datasource **********************/

      out.write("\r\n\r\n");
      MemberGroupDataBean memberGroupList = null;
      int _jspx_eval_memberGroupDataBean1 = 0;
      // Scope 2 is request scope. The lock makes the check-then-create run once, so only one bean
      // is stored under "memberGroupList" for this request.
      synchronized (request) {
        memberGroupList = (MemberGroupDataBean) pageContext.getAttribute("memberGroupList", 2);
        if (memberGroupList == null){
          _jspx_eval_memberGroupDataBean1 = 1;
          try {
            memberGroupList = (MemberGroupDataBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.user.beans.MemberGroupDataBean");
          } catch (ClassNotFoundException exc) {
            throw new InstantiationException(exc.getMessage());
          } catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.user.beans.MemberGroupDataBean", exc);
          }
	    pageContext.setAttribute("memberGroupList", memberGroupList, 2);
        }
      }
      if (_jspx_eval_memberGroupDataBean1 != 0) {
      out.write("\r\n");
      }
      out.write("\r\n\r\n");

String webPrefix = UIUtil.getWebPrefix(request);
int size = 0;
	CommandContext commandContext = getCommandContext();
	Hashtable adminNLS = (Hashtable) ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", getLocale());

	// The bean is filled here. getSize() and the getters used in the row loop depend on this
	// activation having run first.
	DataBeanManager.activate(memberGroupList, request);
	if (memberGroupList != null) {
		size = memberGroupList.getSize();	
	}

      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<HTML>\r\n<HEAD>\r\n");
 out.print(""); 
      out.write("\r\n<LINK rel=stylesheet href=\"");
 // The style sheet is chosen from the request's locale, so pages for different locales can link
 // different CSS files.
 out.print(UIUtil.getCSSFile(commandContext.getLocale())); 
      out.write("\" type=\"text/css\">\r\n\r\n<TITLE>");
 out.print(UIUtil.toHTML((String)adminNLS.get("groups"))); 
      out.write("</TITLE>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\n\r\nfunction getResultsSize() { \r\n     return ");
 out.print(size); 
      out.write("; \r\n}\r\n\r\n\r\n    function newMemberGroup()\r\n    {\r\n\t\r\n      var url = top.getWebappPath() + \"WizardView?XMLFile=adminconsole.MemberGroupWizard\";\r\n      if (top.setContent)\r\n      {\r\n        top.setContent(\"");
 out.print(UIUtil.toJavaScript((String)adminNLS.get("newAccGroupBCT"))); 
      out.write("\",\r\n                       url,\r\n                       true);\r\n      }\r\n      else\r\n      {\r\n        parent.location.replace(url);\r\n      }\r\n    }\r\n\r\n    function changeMemberGroup()\r\n    {\r\n      var changed = 0;\r\n      var memberGroupId = 0;\r\n\r\n      if (arguments.length > 0)\r\n      {\r\n        memberGroupId = arguments[0];\r\n        changed = 1;\r\n      }\r\n      else\r\n      {\r\n        var checked = parent.getChecked();\r\n        if (checked.length > 0)\r\n        {\r\n          memberGroupId = checked[0];\r\n          changed = 1;\r\n        }\r\n      }\r\n      if (changed != 0)\r\n      {\r\n        var url = top.getWebappPath() + \"NotebookView?XMLFile=adminconsole.MemberGroupNotebook\";\r\n        url += \"&segmentId=\" + memberGroupId;\r\n        if (top.setContent)\r\n        {\r\n          top.setContent(\"");
 out.print(UIUtil.toJavaScript((String)adminNLS.get("chgAccGroupBCT"))); 
      out.write("\",\r\n                         url,\r\n                         true);\r\n        }\r\n        else\r\n        {\r\n          parent.location.replace(url);\r\n        }\r\n      } \r\n    }\r\n\r\n    function deleteMemberGroup() \r\n    {\r\n      var checked = parent.getChecked();\r\n      var candelete = new Array();\r\n      var x =0;\r\n      if (checked.length > 0)\r\n      {\r\n        // check for default member groups and set up the delete list\r\n        var memberGroupList = \"\";\r\n        var errorFound = 0;\r\n        for (var i = 0; (i<checked.length && errorFound==0); i++)\r\n        {\r\n            if (x ==0) memberGroupList = \"&\" + \"");
 out.print("segmentIds"); 
      out.write("\" + \"=\" + checked[i]\r\n            else memberGroupList = memberGroupList + \",\" + checked[i]; \r\n            x++;\r\n\r\n        }\r\n        if ( (errorFound == 0) &&\r\n             confirmDialog(\"");
 out.print(UIUtil.toJavaScript((String)adminNLS.get("memberGroupListDeleteConfirmation"))); 
      out.write("\") ) \r\n        {\r\n          // delete the member groups\r\n          var redirectURL = \"NewDynamicListView\";\r\n\r\n          var url = top.getWebappPath() + \"SegmentDelete?\"\r\n                    + memberGroupList\r\n                    + \"&size=\" + checked.length\r\n\t            + \"&URL=\" + redirectURL\r\n\t            + \"&amp;ActionXMLFile=adminconsole.MemberGroupList&amp;cmd=AdminConMemberGroupView\";\r\n          if (top.setContent)\r\n          {\r\n            top.showContent(url); \r\n            top.refreshBCT(); \r\n          }\r\n          else\r\n          {\r\n            parent.location.replace(url);\r\n          }\r\n        }\r\n      }\r\n    } \r\n\r\n    function onLoad() \r\n    {\r\n      parent.loadFrames();\r\n    }\r\n\r\n    function getRefNum() \r\n    {\r\n      return ");
 out.print(getRefNum()); 
      out.write(";\r\n    }\r\nfunction getShowResourcesBCT(){\r\n  return \"");
 out.print(UIUtil.toJavaScript((String)adminNLS.get("ResourcesBCT"))); 
      out.write("\";\r\n}\r\n\r\nfunction getShowActionsBCT() {\r\n  return \"");
 out.print(UIUtil.toJavaScript((String)adminNLS.get("ActionsBCT"))); 
      out.write("\";\r\n}\r\n\r\nfunction getShowPoliciesBCT() {\r\n  return \"");
 out.print(UIUtil.toJavaScript((String)adminNLS.get("PoliciesBCT"))); 
      out.write("\";\r\n}\r\n\r\n\r\nfunction doShowActions() {\r\n  checked = parent.getChecked();\r\n//  deSelectAll();\r\n\r\ntop.setContent(getShowActionsBCT(),\r\n       top.getWebappPath() + 'NewDynamicListView?ActionXMLFile=policyeditor.ActionsForMemberGroupView&amp;cmd=ActionsForMemberGroupView&amp;memberGroupId=' + checked, true)\r\n}\r\nfunction doShowResources() {\r\n  checked = parent.getChecked();\r\n//  deSelectAll();\r\n\r\ntop.setContent(getShowResourcesBCT(),\r\n       top.getWebappPath() + 'NewDynamicListView?ActionXMLFile=policyeditor.ResourcesForMemberGroupView&amp;cmd=ResourcesForMemberGroupView&amp;memberGroupId=' + checked, true)\r\n}\r\n\r\nfunction doShowPolicies() {\r\n  checked = parent.getChecked();\r\n//  deSelectAll();\r\n\r\ntop.setContent(getShowPoliciesBCT(),\r\n       top.getWebappPath() + 'NewDynamicListView?ActionXMLFile=policyeditor.PoliciesForMemberGroupView&amp;cmd=PoliciesForMemberGroupView&amp;memberGroupId=' + checked, true)\r\n}\r\n\r\n\r\n\r\n// -->\r\n</script>\r\n\r\n<SCRIPT SRC=\"");
 out.print(webPrefix); 
      out.write("javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"");
 out.print(webPrefix); 
      out.write("javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n</HEAD>\r\n<BODY ONLOAD=\"onLoad()\" class=\"content\">\r\n");
 
	// These read the raw request parameters rather than the helpers, so a missing or non-numeric
	// startindex or listsize throws NumberFormatException here, and the catch block below hands it
	// to handlePageException.
	int startIndex = Integer.parseInt(request.getParameter("startindex"));
	int listSize = Integer.parseInt(request.getParameter("listsize"));
	// The end of the page is capped at the number of results. For example, start 10 with page size
	// 5 gives 15, and with 12 results it becomes 12, so the last page shows rows 10 and 11.
	int endIndex = getStartIndex() + getListSize();
	if (endIndex > size) {endIndex = size;}
	
	int total = size;
	// Integer division rounds down: 12 results with a page size of 5 give 2, not 3. A listsize of
	// 0 throws ArithmeticException here.
	int pageCount = total / listSize;
      out.write("\r\n");
      out.print(comm.addControlPanel("adminconsole.MemberGroupList", pageCount, total, commandContext.getLocale())); 
      out.write("\r\n\r\n<FORM NAME=\"memberGroupForm\" ACTION=\"AdminConMemberGroupView\" METHOD=\"POST\">\r\n");
 out.print(addHiddenVars()); 
      out.write("\r\n\r\n");
 out.print(comm.startDlistTable((String)adminNLS.get("AdminConsoleTableSumMemberGroupList"))); 
      out.write("\r\n");
 out.print(comm.startDlistRowHeading()); 
      out.write("\r\n");
 out.print(comm.addDlistCheckHeading()); 
      out.write("\r\n");
 out.print(comm.addDlistColumnHeading((String)adminNLS.get("AdminConsoleTableSumMemberGroupListNameColumn"), null, false)); 
      out.write("\r\n");
 out.print(comm.addDlistColumnHeading((String)adminNLS.get("AdminConsoleTableSumMemberGroupListDescriptionColumn"), null, false)); 
      out.write("\r\n");
 out.print(comm.endDlistRow()); 
      out.write("\r\n\r\n\r\n\r\n<!-- Need to have a for loop to lookfor all the member groups -->\r\n");

   String description;
   String memberGroupId;
    // The row style passed to startDlistRow stays 1 for every row.
    int rowselect =1;  // start with primary
	
	// The loop starts from the parsed request value but stops at endIndex, which comes from
	// getStartIndex(). Both read the same startindex parameter, so they agree while that parameter
	// is numeric.
	for(int i=startIndex; i<endIndex; i++) { 
		description = memberGroupList.getDescription(i);
		memberGroupId = memberGroupList.getMemberGroupId(i);

		// A missing description is shown as an empty cell rather than the text "null".
		if (description == null) 
			description = ""; // make sure not null
      out.write("\r\n<A href=\"javascript:changeMemberGroup('");
 out.print(memberGroupList.getMemberGroupId(i)); 
      out.write("')\">\r\n\r\n");
 out.print(comm.startDlistRow(rowselect)); 
      out.write("\r\n");
 out.print(comm.addDlistCheck(memberGroupId, "none")); 
      out.write("\r\n");
 out.print(comm.addDlistColumn(UIUtil.toHTML(memberGroupList.getName(i)), "javascript:changeMemberGroup('" + memberGroupId + "');")); 
      out.write(" \r\n");
 out.print(comm.addDlistColumn(UIUtil.toHTML( description ), "none")); 
      out.write(" \r\n");
 out.print(comm.endDlistRow()); 
      out.write("\r\n\r\n");
 	} 
      out.write("\r\n");
 out.print(comm.endDlistTable()); 
      out.write("\r\n\r\n</FORM>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n          parent.afterLoads();\r\n          parent.setResultssize(getResultsSize());\r\n\r\n// -->\r\n</SCRIPT>\r\n<SCRIPT>\r\n<!--\r\n  \r\n");
// When a delete leaves some groups in place, their identifiers arrive in segmentsNotDeleted. They
// are substituted for %1 in the in-use message and shown in an alert.
String delList = request.getParameter("segmentsNotDeleted");
	if(delList != null && ! delList.equals("")){ 
      out.write("\r\n        alertDialog('");
 out.print(UIUtil.toHTML((String)adminNLS.get("memberGroupListInUse"))); 
      out.write("'.replace(/%1/, '");
 out.print(UIUtil.toJavaScript(delList)); 
      out.write("'));\r\n        \r\n");
 } 
      out.write("\r\n//-->\r\n</SCRIPT>\r\n</BODY>\r\n</HTML>\r\n\r\n");
    } catch (Throwable t) {
      // Buffered output is discarded before the error page is produced, so a half-written list
      // does not appear ahead of it.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Any tag handlers pushed during the request are released even when the page failed.
      while (!_jspx_resourceInjectionStack.empty()) {
        ((Tag)_jspx_resourceInjectionStack.pop()).release();
      }
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
