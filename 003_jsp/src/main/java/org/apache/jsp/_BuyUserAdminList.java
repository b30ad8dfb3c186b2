/*
 * Renders a buyer-console page that lists user administrators as a checkbox table with paging,
 * plus the script that drives the surrounding frames. _jspService first copies request parameters,
 * the action definition named by ActionXMLFile and the localized text tables into instance fields.
 * Most helper methods read those fields to build HTML or JavaScript strings, so they give correct
 * output only after that setup has run for the current request. The service method then searches
 * user ids per organization, works out the name column order from the action definition, and
 * writes one row per business user on the current page. Fields hold per-request state, which works
 * because the class implements SingleThreadModel, so the container runs one request per instance
 * at a time.
 */
package org.apache.jsp;

import com.ibm.commerce.collaboration.livehelp.beans.LiveHelpConfiguration;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.optools.user.beans.UserSearchDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.RoleDataBean;
import com.ibm.commerce.user.beans.UserAdminListDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.io.IOException;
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * SingleThreadModel makes the container run at most one request at a time on an instance, which
 * keeps the per-request instance fields below from being overwritten by another request
 * mid-render.
 */
public class _BuyUserAdminList
	extends HttpJspBase
	implements SingleThreadModel	
{

    /**
     * Printed into the HEAD section just before the stylesheet link.
     */
    final static String fHeader = "";

    /**
     * Static, so _jspx_init runs at most once per loaded class; _jspService checks it twice around
     * a lock so later requests skip the lock.
     */
    private static boolean _jspx_inited = false;
	
    /**
     * Empty one-time initialization hook, called from _jspService the first time the page is
     * served.
     */
    public final void _jspx_init() throws JspException {
    }

    /**
     * Image for columns that are not the current sort key; sortGif picks between this one and the
     * next.
     */
    public static final String sortoffImage = "/wcs/images/tools/list/up_arrow.gif";
    public static final String sortonImage = "/wcs/images/tools/list/up_arrow3.gif";


    /**
     * Raw request parameters, reassigned at the start of every request; each stays null when its
     * parameter is absent from the request.
     */
    String selectedParm = null;
    String orderByParm = null;
    String actionXMLFileParm = null;
    String startindexParm = null;
    String listsizeParm = null;
    String refnumParm = null;

    /**
     * action holds the parsed action definition, menus its menu entries, and the two selection
     * vectors collect the menu names that addActions marks as single- or multiple-selection for
     * generateRefreshFunctions to use.
     */
    Hashtable action          = null;
    Vector    singleSelection = null;
    Vector    multipleSelection = null;
    Vector    menus           = null;
    /**
     * Localized list texts from common.listNLS, read by sortGif and addCommonMessages.
     */
    Hashtable listNLS			= null;
    /**
     * Taken from the CommandContext request attribute on each request; getLocale and the data
     * beans depend on it.
     */
    CommandContext commandContext = null;	

	public CommandContext getCommandContext() { return commandContext; }

	public Locale getLocale()
	{
		// Throws NullPointerException when the CommandContext attribute was missing from the
		// request.
		return getCommandContext().getLocale();
	}


    /**
     * Returns the starting index of the subset in hand
     */
    public int getStartIndex() {
      // Defaults to 0 when startindex is missing or empty; "10" gives 10, and a non-numeric value
      // throws NumberFormatException from the Integer constructor.
      int startIndex = 0;
      if (startindexParm != null && !startindexParm.equals(""))
        startIndex = new Integer(startindexParm).intValue();
      return startIndex;
    }

    /**
     * Returns the maximum number of elements to be displayed 
     * on one page, 5 when none is passed in the URL
     */
    public int getListSize() {
      // Five rows per page unless listsize is given, so "20" yields 20 and an empty value keeps 5.
      int listSize=5;
      if (listsizeParm != null && !listsizeParm.equals(""))
         listSize = new Integer(listsizeParm).intValue();
      return listSize;
    }

     /**
     * Returns the refnum passed from the URL
     */
    public int getRefNum() {
      // Zero when refnum is absent or empty; the result is written as a literal into the emitted
      // getRefNum script functions.
      int refnum=0;
      if (refnumParm != null && !refnumParm.equals(""))
        refnum = new Integer(refnumParm).intValue();
      return refnum;
    } 

	/**
	 * Generate the hidden variables that are required for the dynamic list
	 * taghandlers.  
	 *
	 * PRODUCES:
	 *    <INPUT TYPE='hidden' NAME='selected' VALUE=''>
	 *    <INPUT TYPE='hidden' NAME='orderby' VALUE=''>
	 *    <INPUT TYPE='hidden' NAME='ob' VALUE=''>
	 *    <INPUT TYPE='hidden' NAME='CTS' VALUE=''>
	 *    <INPUT TYPE='hidden' NAME='startindex' VALUE=''>
	 *    <INPUT TYPE='hidden' NAME='listsize' VALUE=''>
	 *    <INPUT TYPE='hidden' NAME='refnum' VALUE=''>
	 *    <INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE=''>
	 */
    public String addHiddenVars() {
	// Each value is HTML-escaped with UIUtil.toHTML; when a parameter is null, string
	// concatenation writes the text null into VALUE. startindex is always written empty because
	// gotoindex fills it in just before submitting, and CTS carries the current time in
	// milliseconds.
	StringBuffer buffer = new StringBuffer(1000);
	buffer.append("<INPUT TYPE='hidden' NAME='selected' VALUE='" + (selectedParm == null ? null : UIUtil.toHTML(selectedParm)) + "'>\n");
	buffer.append("<INPUT TYPE='hidden' NAME='orderby' VALUE='" + (orderByParm == null ? null : UIUtil.toHTML(orderByParm)) + "'>\n");
	buffer.append("<INPUT TYPE='hidden' NAME='ob' VALUE='" + (orderByParm == null ? null : UIUtil.toHTML(orderByParm)) + "'>\n");
	buffer.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='" + System.currentTimeMillis() + "'>\n");
	buffer.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
	buffer.append("<INPUT TYPE='hidden' NAME='listsize' VALUE='" + (listsizeParm == null ? null : UIUtil.toHTML(listsizeParm)) + "'>\n");
	buffer.append("<INPUT TYPE='hidden' NAME='refnum' VALUE='" + (refnumParm == null ? null : UIUtil.toHTML(refnumParm)) + "'>\n");
	buffer.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE='" + (actionXMLFileParm == null ? null : UIUtil.toHTML(actionXMLFileParm)) 
				  + "'>\n");
	return buffer.toString();
    }

    /**
     * Generate the select all checkbox for this list panel.
     * 
     * Clicking it calls selectDeselectAll(), which checks or unchecks every
     * checkbox on the current page and then calls refreshButtons() to enable
     * or disable the button bar buttons.
     */
    public String selectAll_deselectAll()
    {
    	String myCheckAllBox = "";
    	// The name select_deselect matters: the scripts from getChecked and selectDeselectAll skip
    	// this box so it never counts as a selected row.
    	myCheckAllBox = "<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect All\" onClick=\"selectDeselectAll();\">";
    	return myCheckAllBox;
    }

    /**
     * Sort gif helper method
     */
    public String sortGif(String key){
      String imagehtml = "<IMG BORDER=0 SRC='";
      // The key SETCABC always shows the sorted-on arrow; any other key shows it only when it
      // equals the current orderby parameter, so orderby "lastName" lights the lastName column and
      // leaves the others off.
      if(key.equals("SETCABC"))  {
          imagehtml +=  sortonImage;
      }else if(key.equals(orderByParm)) {
        imagehtml +=  sortonImage;
      }else {
        imagehtml +=  sortoffImage;
      }
      // Needs listNLS to be loaded, since the alt text comes from its "sort" entry, escaped for
      // JavaScript.
      imagehtml = imagehtml + "' alt='" + UIUtil.toJavaScript((String)listNLS.get("sort")) + "'>";
      return imagehtml;
    }
    
    /**
     * This method controls the sorting functions in the list. 
     * It sets the value of sorting order one of the columns thru the
     * hidden input orderby, reloads the list (Submits the form) 
     * @param formname parameterize the form name
     * @param sortKey the column key to sort the list by
     */
    public String orderBy (String formname, String sortKey) {
        // The link stores sortKey in the form's hidden orderby field and calls the script function
        // getURL, which getURL(String) emits; returning false keeps the empty href from
        // navigating.
        String strval = "<a href=\"\"; onClick=\"document." + formname + ".orderby.value='" + sortKey + "';getURL();return false;\">";
     return strval + sortGif(sortKey) + "</a>";
    }


    /**
     * get the action URL
     */
    public String getURL(String formname) throws ECSystemException {

      // Requires a "default" entry in the action definition; without it url is null and trim
      // throws NullPointerException.
      String url = (String)action.get("default");

     // A blank default action just resubmits the form, which carries the hidden sort, paging and
     // selection fields.
     if (url.trim().length() == 0) {
        url = "document."+formname+".submit();";
     } else {
	String orderby = "'+document."+formname+".orderby.value+'";

	// Order matters: orderby is rewritten to ob first, so the "&orderby=" text inserted by the
	// SELECTED replacement on the next line stays intact instead of also becoming ob.
	url = Util.replace(url, "orderby", "ob");
        // SELECTED turns into a script expression that concatenates the checked ids from
        // getChecked() and the form's current orderby value into the URL at click time.
        url = Util.replace(url, "SELECTED", "'+getChecked()+'&orderby=" + orderby);
	// Puts the current time and the ActionXMLFile parameter ahead of DISPLAY in the action URL.
	url = Util.replace(url, "DISPLAY", "CTS" + System.currentTimeMillis() + "&ActionXMLFile=" + actionXMLFileParm + "&DISPLAY");
     }

      // Wraps whatever statement was built in a function named getURL, the name that the links
      // from orderBy call.
      url = "function getURL() { \n  " + url + "\n  return;\n}\n";
      return url;
    }


    /**
     * Disable the given buttons
     * @param v a vector of button names
     */
    public String disableButton(Vector v) {
	// Concatenates the disable snippet for each name in order; an empty vector yields an empty
	// string.
	StringBuffer buffer = new StringBuffer(1000);
	for (Enumeration e = v.elements() ; e.hasMoreElements() ;) {
	    buffer.append(disableButton((String) e.nextElement()));
	}
	return buffer.toString();
    }

    public String disableButton(String buttonname) {
	StringBuffer buffer = new StringBuffer(1000);

	// Each statement is guarded so a button missing from the buttons frame is skipped. The button
	// is marked disabled through its class and id, and a global script variable named after the
	// button records the state as true.
	buffer.append("if (parent.buttons.buttonForm." + buttonname + "Button) {\n");
	buffer.append("  parent.buttons.buttonForm." + buttonname + "Button.disabled=false;\n");
	buffer.append("  parent.buttons.buttonForm." + buttonname + "Button.className='disabled';\n");
  	buffer.append("  parent.buttons.buttonForm." + buttonname + "Button.id='disabled';\n");
	buffer.append(buttonname + "Button=true;\n");
	buffer.append("}\n");

	return buffer.toString();
    }

    /**
     * Enable the given buttons
     * @param v a vector of button names
     */
    public String enableButton(Vector v) {
	// Same pattern as disableButton(Vector), joining the per-name enable snippets.
	String buffer = "";

	for (Enumeration e = v.elements() ; e.hasMoreElements() ;) {
	    buffer += enableButton((String) e.nextElement());
	}
	return buffer;
    }

    public String enableButton(String buttonname) {
	StringBuffer buffer = new StringBuffer(1000);

	// Mirror of disableButton: class and id become enabled and the per-button global flag becomes
	// false.
	buffer.append("if (parent.buttons.buttonForm." + buttonname + "Button) {\n");
	buffer.append("  parent.buttons.buttonForm." + buttonname + "Button.disabled=false;\n");
	buffer.append("  parent.buttons.buttonForm." + buttonname + "Button.className='enabled';\n");
  	buffer.append("  parent.buttons.buttonForm." + buttonname + "Button.id='enabled';\n");
	buffer.append(buttonname + "Button=false;\n");
	buffer.append("}\n");

	return buffer.toString();
    }


    /**
     * generates the function that will return a string list
     * of checked values.
     */
    public String getChecked(String formname) {
       // No name filter, so every checkbox in the form is considered.
       return getChecked(formname, null);
    }
  
    /**
     * generates the function that will return a string list
     * of checked values, only counting checkboxes whose name
     * contains cur
     */
	public String getChecked(String formname, String cur) {
	  // Builds a script function that keeps selections across pages. With selected "12,15" and a
	  // page showing boxes 15 and 20, the first call checks 15 and returns [12,15]; if the user
	  // then checks 20 and unchecks 15, the next call returns [12,20]. Relies on the Vector script
	  // type with addElement, contains, removeElement and container, and on isFrameLoaded and
	  // setFrameLoaded from the loadFrames script.
	  StringBuffer buffer = new StringBuffer(1000);
	  String[] s = null;

	  // A null selected parameter leaves s null, so the emitted function starts with an empty
	  // list.
	  if (selectedParm != null)
	      s = Util.tokenize(selectedParm, ",");


	  buffer.append("function getChecked() {\n");
	  buffer.append("  var checkeds = new Vector;\n");

	  // add the selections passed in, unless the placeholder SELECTED was received
	  if (s != null && s.length >= 1 && !s[0].equals("SELECTED")) {
	        // Ids are written into the script as quoted string literals in the order they came in
	        // the parameter.
	        for (int i=0; i<s.length; i++) 
		buffer.append("    checkeds.addElement(\"" + s[i] + "\");\n");
	  }
	  // on the first call, check the boxes of the selections passed in
	  buffer.append("  if (!isFrameLoaded()) {\n");
      buffer.append("    for (var i=0; i<document." + formname + ".elements.length; i++) {\n");
      buffer.append("      var e = document." + formname + ".elements[i];\n");
      buffer.append("      if (e.type == 'checkbox') {\n");
      buffer.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
	  buffer.append("          e.checked = true;\n");
	  buffer.append("        }\n");
	  buffer.append("      }\n");
	  buffer.append("    }\n");
	  buffer.append("    setFrameLoaded(true);\n");
      buffer.append("    return checkeds.container;\n");
      buffer.append("  }\n");
	

	  // get the checked state for this page
	  buffer.append("  for (var i=0; i<document." + formname + ".elements.length; i++) {\n");
	  buffer.append("    var e = document." + formname + ".elements[i];\n");
	  // With cur set, only checkboxes whose name contains cur as a substring take part; others on
	  // the page are ignored.
	  if (cur == null)
	    buffer.append("    if (e.type == 'checkbox') {\n");
	  else
	    buffer.append("    if (e.type == 'checkbox' && e.name.indexOf('" + cur + "') != -1) {\n");
      //If we check the select all checkbox, don't check for its boxes
      buffer.append("      if (e.name != 'select_deselect' && e.checked && !checkeds.contains(e.name)) {\n");
      buffer.append("        checkeds.addElement(e.name);\n");
      buffer.append("      }\n");
      //If the box is unchecked, and it's still in checkeds, take it out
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
	 * generate a function that selects or deselects all elements on the page
	 * @see #selectAll_deselectAll
	 */
	public String selectDeselectAll(String formname) {
	// Copies the state of the select_deselect box to every other form element's checked property,
	// then calls refreshButtons, so the script from generateRefreshFunctions must be on the page
	// too.
	StringBuffer buffer = new StringBuffer(1000);
	buffer.append("function selectDeselectAll() {\n"); 
	buffer.append("  for (var i=0; i<document." + formname + ".elements.length; i++) {\n");
	buffer.append("     var e = document." + formname + ".elements[i];\n");
	buffer.append("     if (e.name != 'select_deselect') {\n");
	buffer.append("       e.checked = document." + formname + ".select_deselect.checked;\n");
	buffer.append("     }\n");
	buffer.append("  }\n");
	buffer.append("  refreshButtons();\n");
	buffer.append("}\n");
	return buffer.toString();
	} 
	  

    /**
     * helper method that returns a function to get the help key to display
     */
    public String getHelp() {
	// Reads helpKey from the action definition; when it is absent, concatenation writes the text
	// null into the returned script string.
	StringBuffer buffer = new StringBuffer(1000);
	buffer.append("function getHelp() {\n");
	buffer.append("    return '" + action.get("helpKey") + "';\n");
	buffer.append("}\n");
	return buffer.toString();
    } 


    /**
     * All three overloads delegate to generateRefreshFunctions, converting an int suffix to its
     * decimal string.
     */
    public String refreshButtons() {
      return generateRefreshFunctions(null);
    }

    public String refreshButtons(String suffix) {
       return generateRefreshFunctions(suffix);
    }

    public String refreshButtons(int suffix) {
       return generateRefreshFunctions(String.valueOf(suffix));
    }

    public String generateRefreshFunctions(String suffix) {
	// The emitted refreshButtons enables single-selection buttons only when exactly one row is
	// checked and multiple-selection buttons when one or more are; two checked rows disable the
	// first group and enable the second. The vectors are filled by addActions, so that must run
	// first in the request or the function only counts the selection.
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


    /**
     * Generates the frame loaded state helpers and the function loadFrames(),
     * which loads the buttons frame and shows the scroll control if one is
     * defined, otherwise blanks the scroll control frame.
     */

      public String loadFrames() throws ECSystemException {

      // Requires a title entry; if it is missing, toString on null throws NullPointerException.
      action.get("title").toString();
      String selectedpp = null;
      // The selected ids follow the action file name so that replacing THIS in the buttons URL
      // passes the current selection to the buttons frame.
      if (selectedParm != null)
       selectedpp = actionXMLFileParm + "&selected=" + selectedParm;
      else
       selectedpp = actionXMLFileParm;
      String buttonsURL = null;
      // Without a buttons entry buttonsURL stays null, and concatenation writes the text null as a
      // statement in loadFrames.
      if (action.get("buttons") != null)
	buttonsURL = Util.replace(action.get("buttons").toString(), "THIS", selectedpp);


      // UNDEFINED is the marker for a missing scroll control; the emitted script compares it with
      // the same literal, so the branch taken is fixed when the page is built.
      String scrollcontrolfile = (String) action.get("scrollcontrol");
      if (scrollcontrolfile == null)
	  scrollcontrolfile = "UNDEFINED";

      StringBuffer buffer = new StringBuffer(5000);


	// frameLoaded is the state read by the getChecked script: loadFrames sets it false when a
	// scrollcontrol frame exists so the next getChecked call restores the passed-in check marks
	// first.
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
	buffer.append("    " + buttonsURL + ";\n");

      // if a scroll control has been defined, then display it
      // else remove it
      buffer.append("    if (\"" + scrollcontrolfile + "\" != \"UNDEFINED\"){\n");
      // The scrollcontrol entry is written unchanged as a script statement, so it must itself be
      // valid JavaScript.
      buffer.append("      " + scrollcontrolfile + "\n");
      buffer.append("    }\n");
      buffer.append("    else {\n");//remove the scrollcontrol
	buffer.append("        if (defined(parent.scrollcontrol)) { \n");
	// Without a defined scroll control, an existing scrollcontrol frame is pointed at a blank
	// page.
	buffer.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");	
	buffer.append("        }\n");
      buffer.append("    }\n");

      buffer.append("}\n");

      return buffer.toString();
  }


    /**
     * Generates one JavaScript function <name>Action() for each menu entry
     * of the action XML. Entries with selection "multiple" or "single"
     * check the selected items first and pass them in place of getRefNum().
     */
    public String addActions() throws ECSystemException {

      // Every menu entry must have name and action values, since toString is called on both
      // without a null check. A missing selection value counts as an empty string and falls
      // through to the unconditional case.
      StringBuffer buffer = new StringBuffer(50000);

      if (menus != null) { 
	  for (Enumeration e = menus.elements() ; e.hasMoreElements() ;) {
	      Hashtable menu = (Hashtable) e.nextElement();

	      String selectionrequired = "";
	      if ((menu.get("selection")) != null) 
		  selectionrequired = menu.get("selection").toString().trim();

	      String menuname = menu.get("name").toString().trim();

	      // format the option action
	      String menuaction = Util.replace(menu.get("action").toString().trim(),
					       "DISPLAY",
					       "CTS=" + System.currentTimeMillis() + "&DISPLAY");
	      // For multiple selection the name is added to multipleSelection only once, and the
	      // action runs only when at least one row is checked; checked ids [3,7] replace
	      // getRefNum() as "3,7".
	      if (selectionrequired.equals("multiple")) {
		  if (!multipleSelection.contains(menuname))
		      multipleSelection.addElement(menuname);
		  buffer.append("function " + menuname + "Action() {\n");	      
		  buffer.append("  var checked = getChecked();\n");
		  buffer.append("  if (checked.length == 0) {\n");
		  buffer.append("    return;\n");
		  buffer.append("  }\n");
		  // now submit
		  menuaction = Util.replace(menuaction, "getRefNum()", "checked.join(',')");
		  buffer.append("  " + menuaction + "\n");
		  buffer.append("}\n");
	      } else if (selectionrequired.equals("single")) { 
		  // For single selection an explicit argument, such as an id passed by a row link,
		  // replaces getRefNum() and runs at once. Otherwise the function does nothing unless
		  // exactly one row is checked.
		  if (!singleSelection.contains(menuname))
		      singleSelection.addElement(menuname);

		  buffer.append("function " + menuname + "Action(code) {\n");
		  buffer.append("  if (arguments.length != 0) {\n");
		  String codeaction = Util.replace(menuaction, "getRefNum()", "code");
		  buffer.append("    " + codeaction + ";\n");
		  buffer.append("    return;\n");
		  buffer.append("  }\n");

		  buffer.append("  var checked = getChecked();\n");
		  buffer.append("  if (checked.length == 0) {\n");
		  buffer.append("    return;\n");
		  buffer.append("  }\n");
		  buffer.append("  if (checked.length > 1) {\n");
		  buffer.append("    return;\n");
		  buffer.append("  }\n");
		  // now submit
		  menuaction = Util.replace(menuaction, "getRefNum()", "checked.join(',')");
		  buffer.append("  " + menuaction + "\n");
		  buffer.append("}\n");
	      } else { 
		  // no operation required
		  buffer.append("function " + menuname + "Action() {\n");	      
		  buffer.append("  " + menuaction + ";\n");
		  buffer.append("}\n");
	      }
	  }
      }
 
      return buffer.toString();
  }


    /** 
     * This method constructs the majority of the functions that are
     * required by the scroll controls.
     * <p> 
     * The form submission for next, previous, top and bottom will
     * use the hidden variable startindex and listsize to determine the
     * segment of the list that will be submitted. 
     */
    String addScrolling(String form, int results_size)
    {
     // Both overloads pass the result count through as text, since it is only written into script
     // literals.
     return getScrollControlFunctions(form, String.valueOf(results_size));
    }

    String addScrolling(String form, String results_size)
    {
     return getScrollControlFunctions(form, results_size);
    }


    String getScrollControlFunctions(String form, String results_size)
    {
	// Start index, list size and refnum are written as literals when the page is built. With start
	// 10, size 5 and 12 results, next gives 15 and stops because 15 >= 12, prev gives 5, top gives
	// 0, and bottom gives 12 - 5 = 7. Prev from 3 gives -2, clamped to 0; bottom with 3 results
	// gives -2, set to 1.
	StringBuffer buffer = new StringBuffer(400);
	buffer.append("//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n");
	buffer.append("  function gotoindex(type){ \n");
	buffer.append("    var startindex = " + getStartIndex() + ";\n");
	buffer.append("    var listsize = " + getListSize() + ";\n");
	buffer.append("    if (type == 'next') {\n");
	buffer.append("      startindex = startindex+listsize;\n");
	buffer.append("      if (startindex >= " + results_size +  ") return;\n");
	buffer.append("    }\n");
	buffer.append("    if (type == 'prev') {\n");
	buffer.append("      if (startindex == 0) return;\n");
	buffer.append("      else {\n");
	buffer.append("            startindex -= listsize;\n");
	buffer.append("            if (startindex < 1) startindex =0;\n");
	buffer.append("      }\n");
	buffer.append("    }\n");
	buffer.append("    if (type == 'top') {\n");
	buffer.append("            if (startindex == 0) return;\n");
	buffer.append("            startindex = 0;\n");
	buffer.append("    }\n");
	buffer.append("    if (type == 'bottom') {\n");
	buffer.append("            startindex = " + results_size + " - listsize;\n");
	buffer.append("            if (startindex < 1) startindex = 1;\n");
	buffer.append("    }\n");
	buffer.append("    document." + form + ".startindex.value = startindex;\n");
	// The checked ids are copied into the hidden selected field before submitting, so getChecked
	// on the next page can restore them.
	buffer.append("    document." + form + ".selected.value = getChecked().join(\",\");\n");
	buffer.append("    document." + form + ".submit();\n");
	buffer.append("  }\n\n");
	buffer.append("  //returns the total number of elements in the resultset\n");
	buffer.append("  function getResultsSize() {\n");
	buffer.append("    return " + results_size + ";\n");
	buffer.append("  }\n");

	buffer.append("  //returns the maximum number of elements to be displayed on one page\n");
	buffer.append("  function getListSize() {\n");
	buffer.append("    return " + getListSize() + ";\n");
	buffer.append("  }\n");

	buffer.append("  //returns the starting index of the subset\n");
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
    
    String getShrinkString(String menuname){
    	
		// Builds shrinkStr, which shortens text to strSize characters with "..." in the middle of
		// the kept text. Defaults are 30 and 0; the named menu entry, or the action itself when
		// menuname is null, can override them, and the values are written into the script as raw
		// text.
		StringBuffer buffer = new StringBuffer(200);
		
		buffer.append("  function shrinkStr(initialStr)\n");
		buffer.append("  {\n");
		buffer.append("    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");
		
		// This block of code looks for strSize and charOnRight keywords in xml to
		// replace the default values provided above.
		if( menuname!=null) 
		{
			// Every menu entry with the given name applies its overrides; entries are compared by
			// their name string, so each one must have a name.
			for (Enumeration e = menus.elements() ; e.hasMoreElements();) 
			{
			      Hashtable menumember = (Hashtable) e.nextElement();
			      if( ((String)menumember.get("name")).equals(menuname))
			      {
			      		if (menumember.get("strSize") != null )
			      			buffer.append("  strSize = "+
							(String)menumember.get("strSize")+"\n");
						if (menumember.get("charOnRight") != "null" )
						buffer.append("  charOnRight = "+
							(String)menumember.get("charOnRight")+"\n");
					}	
			}
		}
		else
		{	
			if (action.get("strSize") != null )
				buffer.append("  strSize = "+
				(String)action.get("strSize")+"\n");
				
				if (action.get("charOnRight") != "null" )
				buffer.append("  charOnRight = "+
				(String)action.get("charOnRight")+"\n");
			
		}
		buffer.append(" // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n");		
		// If the input initialStr is null, return it unchanged
			buffer.append("     if (initialStr == null)\n");
			buffer.append("             return initialStr\n");
			
		// Checking if the strSize is NAN or negative
			buffer.append("     if (isNaN(strSize) || strSize < 0)\n");
			buffer.append("             return initialStr\n");
		
		// The strSize must be at least the separator length plus two
			buffer.append("     if (strSize < strSeparator.length+2)\n");
			buffer.append("             return initialStr\n");
		
		// The char on right can't be NAN i.e. not a number, this dismisses cases like
		// 'n5'
			buffer.append("     if (isNaN(charOnRight) || charOnRight >strSize-3 || charOnRight <0)\n");
			buffer.append("             charOnRight = 0\n\n");
		
		// If the initial string is smaller than the desired string size, returning the
		// whole string. Caution this is inclusive comparison
			buffer.append("     if (initialStr.length <= strSize)\n");
			buffer.append("             return initialStr\n");
		
		// We need to add "..." to the string.
		// The checks above handle null, short strings and out of bounds values
			buffer.append("     var modifiedStr = initialStr.substr(0,strSize-strSeparator.length-charOnRight) + strSeparator\n");
			buffer.append("     modifiedStr += initialStr.substr(initialStr.length-charOnRight,initialStr.length)\n");
			buffer.append("     return modifiedStr\n");
			buffer.append("   }\n");
	
	return buffer.toString();	
	}
    // This method returns the common messages such as deleteAll, deleteOne,
    // createMessages.
    public String addCommonMessages()
    {
	// Each message comes from listNLS and is escaped for a double-quoted script string; a missing
	// key reaches toJavaScript as null.
	StringBuffer buffer = new StringBuffer(1000);

	buffer.append("function getDeleteAllMessages() {\n");
	buffer.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("deleteAll")) + "\";\n");
	buffer.append("}\n");
	buffer.append("function getDeleteOneMessage() {\n");
	buffer.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("deleteOne")) + "\";\n");
	buffer.append("}\n");
	buffer.append("function getCreateMessages() {\n");
	buffer.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("createItem")) + "\";\n");
	buffer.append("}\n");
	buffer.append("function getEmptyListMessage() {\n");
	buffer.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("emptyList")) + "\";\n");
	buffer.append("}\n");
	return buffer.toString();
	}



  /**
   * Handles one request: sets up the page context, loads parameters and definitions, runs the user
   * search, then writes the head script, the control panel and the table. Any Throwable is passed
   * to the page context's exception handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    Stack _jspx_tags = new Stack();
    try {
      // The second check inside the lock stops two first requests from both running the one-time
      // initialization.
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
      // No error page URL, no session, an 8192-byte buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Acme Software\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Acme Software 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Acme Software.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");
      out.write("\r\n\r\n");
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
      out.write("\r\n\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Acme Software\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Acme Software 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Acme Software.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Replaces the earlier content type with a UTF-8 one; only the short notice comments have
      // been written so far, well under the 8192-byte buffer.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      // Together with Expires 0 and Cache-Control no-cache, this tells browsers and proxies not to
      // reuse a stored copy, so the list and its selection state are rebuilt on each request.
      response.setHeader("Pragma","No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires",0);
      out.write("\r\n");
      response.setHeader("Cache-Control","no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Acme Software\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Acme Software 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Acme Software.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Vector.js\"></SCRIPT>\r\n\r\n");
      out.write("\r\n\r\n");


    //get the parameters 
     singleSelection = new Vector();
     multipleSelection = new Vector();
     JSPHelper xmlFile = new JSPHelper(request);
     // orderby, selected, startindex, listsize, ActionXMLFile and refnum land in the shared fields
     // that the helper methods read.
     orderByParm = xmlFile.getParameter("orderby");
	   selectedParm = xmlFile.getParameter("selected");
     startindexParm = xmlFile.getParameter("startindex");
     listsizeParm = xmlFile.getParameter("listsize");
     actionXMLFileParm = xmlFile.getParameter("ActionXMLFile");
     refnumParm = xmlFile.getParameter("refnum");
     commandContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");

     // get the action definition
     Hashtable ht = (Hashtable) ResourceDirectory.lookup(actionXMLFileParm);
     action = (Hashtable) ht.get("action");
     // menus feeds addActions and getShrinkString.
     menus = Util.convertToVector(action.get("menu"));
	
	// Loaded for the request locale; a missing CommandContext fails here through getLocale.
	listNLS =  (Hashtable)ResourceDirectory.lookup("common.listNLS", getLocale());

    
      out.write("\r\n\r\n");
      out.write("\r\n\r\n");
      

UserAdminListDataBean userAdminBean = null;
boolean userAdminBeanCreated = false;
// Locking on the request serializes the lookup and creation for one request. An existing
// userAdminList bean in request scope is reused; otherwise one is instantiated and stored under
// that name.
synchronized(request){
  userAdminBean = (UserAdminListDataBean)pageContext.getAttribute("userAdminList", PageContext.REQUEST_SCOPE);

   if (userAdminBean == null) {
      userAdminBeanCreated = true;
      try {
         Object bean = Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.user.beans.UserAdminListDataBean");
         userAdminBean = (UserAdminListDataBean) bean;
      } catch (ClassNotFoundException exc) {
            // A missing bean class becomes java.lang.InstantiationException, and any other
            // creation failure a ServletException; both reach the outer catch.
            throw new InstantiationException(exc.getMessage());
     } catch (Exception exc) {
         throw new ServletException(" Cannot create bean of class " + "com.ibm.commerce.user.beans.UserAdminListDataBean", exc);
      }
      pageContext.setAttribute("userAdminList", userAdminBean, PageContext.REQUEST_SCOPE);
   }
}
      if (userAdminBeanCreated) {
      out.write("\r\n");
      }
      out.write("\r\n\r\n");
      String webPrefix = UIUtil.getWebPrefix(request);

	int total = 0;
	// Two localized text tables: bcNLS for buyer-console labels, acNLS for admin-console labels
	// and button titles.
	Hashtable bcNLS = (Hashtable)ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", getLocale());
	Hashtable acNLS = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", getLocale());
	

	String userAdminTypeS = UIUtil.toHTML((String)bcNLS.get("userAdminTypeS"));
	String userAdminTypeA = UIUtil.toHTML((String)bcNLS.get("userAdminTypeA"));

	CommandContext commandContext = getCommandContext();
	Long buyerUserId = commandContext.getUserId();	
	String commandLanguage = commandContext.getLocale().toString();

	JSPHelper parms = new JSPHelper(request);
   // Get the request parameters from the refreshed list
   String paramLastName = parms.getParameter("name");
   String paramRoleId = parms.getParameter("roleId");
   String paramOrgId = parms.getParameter("orgId");
   String paramStart = request.getParameter("startindex");
   String listSize = "500";

	Vector vLoginOrgs = new Vector();
	Vector Ids = new Vector();
	boolean toomanyIds = false;
	// An explicit orgId limits the search to that one organization; otherwise the organizations
	// come from getOrgEntityUserAdmin on the logged-in user's registration bean.
	if (paramOrgId != null && !paramOrgId.equals("")) {
		vLoginOrgs.addElement(paramOrgId);
	} else {
		UserRegistrationDataBean user = new UserRegistrationDataBean();
		user.setDataBeanKeyMemberId(buyerUserId.toString());
		user.setCommandContext(commandContext);
		user.populate();
		vLoginOrgs = user.getOrgEntityUserAdmin();
	}

	try {
		// Each organization is searched separately with the same role and last-name filters, from
		// index 0 and capped at 500. An organization returning 499 ids has them all appended; one
		// reaching 500 sets toomanyIds and adds none. Ids from different organizations are
		// appended without removing duplicates.
		for (int i=0; i<vLoginOrgs.size(); i++) {
			String loginOrgId = (String) vLoginOrgs.elementAt(i);

			// Setup search criteria
			UserSearchDataBean sdb = new UserSearchDataBean();
			sdb.setOrgId(loginOrgId);
			sdb.setRoleId(paramRoleId);
			sdb.setLastName(paramLastName);
			sdb.setOrderBy("");
			sdb.setStartIndex("0");
			sdb.setListSize(listSize);
			sdb.setBusinessSearch();
			sdb.setCommandContext(commandContext);
			sdb.populate();

			if (sdb.getUserIds().size() < new Integer(listSize).intValue()) {
				Ids.addAll(sdb.getUserIds());
			} else {
				// Once set, this flag keeps the table empty and makes the page print the too-many
				// message after the table.
				toomanyIds = true;
			}
		}
	} catch ( NullPointerException e) {
		// ignored; the ids found so far are listed
	}

   // total counts ids before the business-profile filter below, so a page can show fewer rows than
   // the count suggests.
   total = Ids.size();

	// Determine Name Format
	boolean lastNameFirst = false;

	// The name format comes from nlsNameFormats under the locale string, such as en_US, and falls
	// back to the default entry when no entry exists for that locale.
	Hashtable act = (Hashtable)ResourceDirectory.lookup(parms.getParameter("ActionXMLFile"));
	Hashtable nameFormat = (Hashtable)XMLUtil.get(act, "action.nlsNameFormats."+commandLanguage);

	if (nameFormat == null){
		nameFormat = (Hashtable)XMLUtil.get(act, "action.nlsNameFormats.default");
	}

	int lastNamePos = 0;
	int firstNamePos = 0;

	// Positions come from the comma-separated fields list: "lastName,firstName" gives 0 < 1 and
	// last name first, while "firstName,lastName" keeps it false. A list without firstName leaves
	// its position at 0, which also keeps it false.
	String fields = (String)XMLUtil.get(nameFormat, "name.fields");

	if (fields != null){
		String[] fieldsTokens = Util.tokenize(fields, ",");
		for (int i = 0; i< fieldsTokens.length;i++) {
			if (fieldsTokens[i].equals("lastName")){
				lastNamePos = i;	
			} else if (fieldsTokens[i].equals("firstName")){
				firstNamePos = i;	
			}
		}
		if (lastNamePos < firstNamePos){
			lastNameFirst = true;
		}
	}


      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<HTML>\r\n<HEAD>\r\n");
      out.print(fHeader);
      out.write("\r\n<LINK rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(commandContext.getLocale()));
      out.write("\" type=\"text/css\">\r\n<TITLE>");
      out.print(UIUtil.toHTML((String)bcNLS.get("administrators")));
      // The script's result count is the id total computed above, written as a literal.
      out.write("</TITLE>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\n    function getResultsSize() { \r\n     return ");
      out.print(total);
      // Each script function below opens its view through top.setContent when the top frame has
      // one, otherwise by replacing the parent location; the view titles are localized and escaped
      // for JavaScript.
      out.write("; \r\n    }\r\n\r\n    function findUserAdmin()\r\n    {\r\n      var url = top.getWebappPath() + \"DialogView?XMLFile=buyerconsole.BuyUserFind\";\r\n\r\n      if (top.setContent)\r\n      {\r\n        top.setContent(\"");
      out.print(UIUtil.toJavaScript((String)bcNLS.get("find")));
      out.write("\",\r\n                       url,\r\n                       true);\r\n      }\r\n      else\r\n      {\r\n        parent.location.replace(url);\r\n      }\r\n    }\r\n\r\n    function newUserAdmin()\r\n    {\r\n      var url = top.getWebappPath() + \"WizardView?XMLFile=buyerconsole.BuyUserWizard\";\r\n\r\n      if (top.setContent)\r\n      {\r\n        top.setContent(\"");
      out.print(UIUtil.toJavaScript((String)acNLS.get("newUser")));
      // changeUserAdmin uses an explicit id argument, as passed by the logon-id links, or else the
      // first checked id; with neither it does nothing.
      out.write("\",\r\n                       url,\r\n                       true);\r\n      }\r\n      else\r\n      {\r\n        parent.location.replace(url);\r\n      }\r\n    }\r\n\r\n    function changeUserAdmin()\r\n    {\r\n      var changed = 0;\r\n      var userAdminId = 0;\r\n\r\n      if (arguments.length > 0)\r\n      {\r\n        userAdminId = arguments[0];\r\n        changed = 1;\r\n      }\r\n      else\r\n      {\r\n        var checked = parent.getChecked();\r\n        if (checked.length > 0)\r\n        {\r\n          userAdminId = checked[0];\r\n          changed = 1;\r\n        }\r\n      }\r\n      if (changed != 0)\r\n      {\r\n        var url = top.getWebappPath() + \"NotebookView?XMLFile=buyerconsole.BuyUserNotebook\";\r\n        url += \"&memberId=\" + userAdminId;\r\n        if (top.setContent)\r\n        {\r\n          top.setContent(\"");
      out.print(UIUtil.toJavaScript((String)acNLS.get("changeUser")));
      out.write("\",\r\n                         url,\r\n                         true);\r\n        }\r\n        else\r\n        {\r\n          parent.location.replace(url);\r\n        }\r\n      } \r\n    }\r\n\r\n       \r\n    function rolesUserAdmin()\r\n    {\r\n      var changed = 0;\r\n      var userAdminId = 0;\r\n\r\n      if (arguments.length > 0)\r\n      {\r\n        userAdminId = arguments[0];\r\n        changed = 1;\r\n      }\r\n      else\r\n      {\r\n        var checked = parent.getChecked();\r\n        if (checked.length > 0)\r\n        {\r\n          userAdminId = checked[0];\r\n          changed = 1;\r\n        }\r\n      }\r\n      if (changed != 0)\r\n      {\r\n        var url = top.getWebappPath() + \"DialogView?XMLFile=buyerconsole.BuyUserRoles\";\r\n        url += \"&memberId=\" + userAdminId;\r\n        \r\n        if (top.setContent)\r\n        {\r\n          top.setContent(\"");
      out.print(UIUtil.toJavaScript((String)bcNLS.get("roles")));
      // Unlike the other actions, the roles dialog still opens with no member selected, without a
      // memberId parameter.
      out.write("\",\r\n                         url,\r\n                         true);\r\n        }\r\n        else\r\n        {\r\n          parent.location.replace(url);\r\n        }\r\n      } else {\r\n      \tvar url = top.getWebappPath() + \"DialogView?XMLFile=buyerconsole.BuyUserRoles\";\r\n        top.setContent(\"");
      out.print(UIUtil.toJavaScript((String)bcNLS.get("roles")));
      out.write("\",\r\n                         url,\r\n                         true);\r\n      }\r\n    }\r\n    \r\n    function mbrgrpUserAdmin()\r\n    {\r\n      var changed = 0;\r\n      var userAdminId = 0;\r\n\r\n      if (arguments.length > 0)\r\n      {\r\n        userAdminId = arguments[0];\r\n        changed = 1;\r\n      }\r\n      else\r\n      {\r\n        var checked = parent.getChecked();\r\n        if (checked.length > 0)\r\n        {\r\n          userAdminId = checked[0];\r\n          changed = 1;\r\n        }\r\n      }\r\n      if (changed != 0)\r\n      {\r\n        var url = top.getWebappPath() + \"NotebookView?XMLFile=buyerconsole.BuyUserMbrGrpNotebook\";\r\n        url += \"&memberId=\" + userAdminId;\r\n        if (top.setContent)\r\n        {\r\n          top.setContent(\"");
      out.print(UIUtil.toJavaScript((String)bcNLS.get("userGeneralMbrGrp")));
      out.write("\",\r\n                         url,\r\n                         true);\r\n        }\r\n        else\r\n        {\r\n          parent.location.replace(url);\r\n        }\r\n      } \r\n    }\r\n    \r\n    function listDist() { \r\n      \tvar changed = 0;\r\n      \tvar userAdminId = 0;\r\n\r\n      \tif (arguments.length > 0) {\r\n        \tuserAdminId = arguments[0];\r\n        \tchanged = 1;\r\n      \t} else {\r\n        \tvar checked = parent.getChecked();\r\n        \tif (checked.length > 0) {\r\n          \t\tuserAdminId = checked[0];\r\n          \t\tchanged = 1;\r\n        \t}\r\n        }\r\n        if (changed != 0) {\r\n      \t\tvar url = top.getWebappPath() + \"NewDynamicListView?ActionXMLFile=buyerconsole.BuyUserDistList&cmd=BuyUserDistListView\";\r\n        \turl += \"&memberId=\" + userAdminId;\r\n        \tif (top.setContent) {\r\n          \t\ttop.setContent(\"");
      out.print(UIUtil.toJavaScript((String)bcNLS.get("userAdminListDistButton")));
      // regCustCare returns at once while its button carries the disabled class that
      // refreshButtons or myRefreshButtons set.
      out.write("\",\r\n                         \t\turl,\r\n                         \t\ttrue);\r\n        \t} else {\r\n          \t\tparent.location.replace(url);\r\n        \t}\r\n      \t} \r\n    }    \r\n    \r\n    // -- \\/ \\/ \\/ --- LiveHelp\r\n    function regCustCare(){\r\n      \r\n      if (parent.buttons.buttonForm.regCustCareButton.className =='disabled')\r\n        return;   //df33144\r\n        \r\n      var changed = 0;\r\n      var userAdminId = 0;\r\n\r\n      if (arguments.length > 0)\r\n      {\r\n        userAdminId = arguments[0];\r\n        changed = 1;\r\n      }\r\n      else\r\n      {\r\n        var checked = parent.getChecked();\r\n        if (checked.length > 0)\r\n        {\r\n          userAdminId = checked[0];\r\n          changed = 1;\r\n        }\r\n      }\r\n      if (changed != 0)\r\n      {\r\n        var url = top.getWebappPath() + \"DialogView?XMLFile=livehelp.liveHelpRegistration\";\r\n        url += \"&memberId=\" + userAdminId;\r\n        if (top.setContent)\r\n        {\r\n          top.setContent(\"");
      out.print(UIUtil.toJavaScript((String)acNLS.get("regCustCare")));
      // myRefreshButtons runs the parent's refreshButtons, records the value of each checked box
      // by name, and when exactly one id is selected reads its recorded value as role text. The
      // register button is then marked disabled unless LiveHelp is on, the LDAP type is not "1"
      // and the text contains one of the bracketed role ids listed in the script.
      out.write("\",\r\n                         url,\r\n                         true);\r\n        }\r\n        else\r\n        {\r\n          parent.location.replace(url);\r\n        }\r\n      }\r\n    }\r\n    // -- /\\ /\\ /\\ --- LiveHelp\r\n    // -- \\/ \\/ \\/ --- LiveHelp\r\n    function myRefreshButtons()\r\n    {\r\n\r\n      parent.refreshButtons();\r\n\r\n      if(typeof parent.checkValueHashtable == \"undefined\")\r\n        parent.checkValueHashtable = new Object();\r\n\r\n      var theArray = new Array;\r\n      var temp;\r\n\r\n      for (var i=0; i<document.userAdminForm.elements.length; i++)\r\n      {\r\n          if (document.userAdminForm.elements[i].type == 'checkbox')\r\n            if (document.userAdminForm.elements[i].checked)\r\n               parent.checkValueHashtable[document.userAdminForm.elements[i].name] = document.userAdminForm.elements[i].value;\r\n      }\r\n\r\n      var temp2;\r\n      var checked = new String(parent.getChecked());\r\n      if(checked == \"\") return;\r\n\r\n      temp2 = checked.split(\",\");\r\n      for (var j = 0; j < temp2.length; j++)\r\n      {\r\n        theArray[j] = parent.checkValueHashtable[temp2[j]];\r\n      }\r\n\r\n\r\n      if (theArray.length == 1 )\r\n      {\r\n        temp_role = theArray[0];\r\n        ");
      // Evaluated on the server, so the emitted script carries a fixed true or false for
      // bCCDisabled.
      if (LiveHelpConfiguration.isEnabled()) {
      out.write("\r\n\t\tbCCDisabled=false;\r\n        ");
      } else {
      out.write("\r\n\t\tbCCDisabled=true;\r\n        ");
      }
      out.write("\r\n        \r\n          // --------------------------------------------------------\r\n          // Only the following roles allow to Register Customer Care\r\n          //  -1 = Site Admin\r\n          //  -3 = Customer Service Representative\r\n          //  -4 = Seller\r\n          // -12 = Operations Manager\r\n          // -14 = Customer Service Supervisor\r\n          // -18 = Sales Manager\r\n          // --------------------------------------------------------\r\n          if (bCCDisabled || \"");
      // The LDAP type is written into a quoted string literal, so the comparison with "1" is
      // between fixed strings.
      out.print(LiveHelpConfiguration.getLdapType());
      out.write("\"==\"1\" || !((temp_role.indexOf(\"[-1]\") != -1) ||(temp_role.indexOf(\"[-3]\") != -1) || (temp_role.indexOf(\"[-4]\") != -1) ||\r\n              (temp_role.indexOf(\"[-12]\") != -1) || (temp_role.indexOf(\"[-14]\") != -1) || (temp_role.indexOf(\"[-18]\") != -1)))\r\n          {\r\n            if (defined(parent.buttons.buttonForm.regCustCareButton))\r\n            {\r\n              parent.buttons.buttonForm.regCustCareButton.disabled=false;\r\n              parent.buttons.buttonForm.regCustCareButton.className='disabled';\r\n              parent.buttons.buttonForm.regCustCareButton.id='disabled';\r\n            }\r\n          }\r\n      }\r\n    }\r\n    // -- /\\ /\\ /\\ --- LiveHelp\r\n\r\n\r\n\r\n    function onLoad() \r\n    {\r\n      parent.loadFrames();\r\n    }\r\n\r\n    function getRefNum() \r\n    {\r\n      return ");
      // The refnum literal comes from the refnum parameter, parsed by getRefNum.
      out.print(getRefNum());
      out.write(";\r\n    }\r\n// -->\r\n</script>\r\n\r\n<SCRIPT SRC=\"");
      out.print(webPrefix);
      out.write("javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"");
      out.print(webPrefix);
      out.write("javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n</HEAD>\r\n<BODY ONLOAD=\"onLoad()\" class=\"content\">\r\n\r\n");

  // determine the index of the last element displayed on this page
  int startindex = Integer.parseInt(request.getParameter("startindex"));
  int listsize = Integer.parseInt(request.getParameter("listsize"));
  // The page covers indices from the start index up to start plus page size, capped at total:
  // start 10, size 5 and total 12 give a limit of 12, so rows 10 and 11 are shown.
  int displayLimit = getStartIndex() + getListSize();
  if (displayLimit > total) displayLimit = total;
  int arraysize = total;
  int listSizeInt = Integer.parseInt(listsize+"");
  // Integer division, so 12 ids with listsize 5 give 2 pages, a partial last page is not counted,
  // and a listsize of 0 throws ArithmeticException.
  int pageCount = arraysize / listSizeInt;

      out.write("\r\n");
      out.print(comm.addControlPanel("buyerconsole.BuyUserAdminList", pageCount, arraysize, commandContext.getLocale()));
      out.write("\r\n\r\n<FORM NAME=\"userAdminForm\" ACTION=\"BuyAdminConUserAdminView\" METHOD=\"POST\">\r\n");
      // The hidden fields sit inside userAdminForm so gotoindex and the sort links can set them
      // before submitting.
      out.print(addHiddenVars());
      out.write("\r\n\r\n");
      out.print(comm.startDlistTable((String)bcNLS.get("AdminConsoleTableSumUserAdminList")));
      out.write("\r\n");
      out.print(comm.startDlistRowHeading());
      out.write("\r\n");
      out.print(comm.addDlistCheckHeading());
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading((String)bcNLS.get("userAdminListLogonIdColumn"),null, false));
      out.write("\r\n\r\n");

	// With last name first there are separate last and first name columns; otherwise only a last
	// name column appears. The row cells below follow the same choice so headings and cells line
	// up.
	if (lastNameFirst){
	
      out.write("\r\n\t");
      out.print(comm.addDlistColumnHeading((String)bcNLS.get("userAdminListLastNameColumn"), null, false));
      out.write("\r\n\t");
      out.print(comm.addDlistColumnHeading((String)bcNLS.get("userAdminListFirstNameColumn"), null, false));
      out.write("\r\n");

	} 
	if (!lastNameFirst){
	
      out.write("\r\n\t ");
      out.print(comm.addDlistColumnHeading((String)bcNLS.get("userAdminListLastNameColumn"), null, false));
      out.write("\r\n");

	}
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading((String)bcNLS.get("userAdminFindOrg"), null, false));
      out.write("\r\n");
      out.print(comm.addDlistColumnHeading((String)bcNLS.get("memberGroupRole"),null, false));
      out.write("\r\n");
      out.print(comm.endDlistRow());
      out.write("\r\n\r\n\r\n");
      out.write("\r\n<!-- Need to have a for loop to lookfor all the member groups -->\r\n");
int Iterator_value_counter = 1; 
 

	// With too many ids no rows are rendered at all.
	if (toomanyIds) {
		;
	} else {
		// Indices run from the start index parameter up to the capped limit, so Ids.elementAt
		// stays within range.
		for (int i=getStartIndex(); i<displayLimit; i++) {
			String userLastName = "";
			String userFirstName = "";
			String orgEntityName = "";
			String memId = "";
			String roleName = "";
			String roleIdText = "";
			
			// A failure while loading a user is printed and the row is still written with whatever
			// values were set, starting from empty strings; a null profile type also ends up here
			// as a NullPointerException.
			UserRegistrationDataBean urdb = new UserRegistrationDataBean();
			try {
				memId = Ids.elementAt(i).toString();

				urdb.setDataBeanKeyMemberId(memId);
				urdb.setCommandContext(commandContext);
				urdb.populate();
				
				// skip users that are not business users
				if (!urdb.getProfileType().equals("B")) continue;

				userLastName = urdb.getLastName();
				if (userLastName == null) userLastName = "";
				userFirstName = urdb.getFirstName();
				if (userFirstName == null) userFirstName = "";
				Integer[] rIds = urdb.getRoles();
				// Role names and role ids are joined with ", "; roles 5 and 7 give role id text
				// "[5], [7]", the bracketed form that myRefreshButtons searches for.
				for (int j=0; j<rIds.length; j++) {
					RoleDataBean rdb = new RoleDataBean();
					rdb.setDataBeanKeyRoleId(rIds[j].toString());
					rdb.setCommandContext(commandContext);
					rdb.populate();

					roleName += rdb.getDisplayName();
					roleIdText += "[" + rIds[j].toString() + "]";
		
					if (j != rIds.length-1) {
						roleName += ", ";
						roleIdText += ", ";
					}
				}

				// The organization column shows the name of the user's parent member.
				String parentMemId = urdb.getParentMemberId();
				OrgEntityDataBean oedb = new OrgEntityDataBean();
				oedb.setDataBeanKeyMemberId(parentMemId);
				oedb.setCommandContext(commandContext);
				oedb.populate();
				orgEntityName = oedb.getOrgEntityName();

			} catch (Exception e) {
				e.printStackTrace();
			}
			
      out.write("\r\n\r\n");
      // Alternating row styles: even indices use style 1 and odd ones style 2.
      out.print(comm.startDlistRow(Math.abs(i%2)+1));
      out.write("\r\n");
      // The checkbox uses the member id as its name, which getChecked collects. Clicking it
      // updates the parent's selection and reruns myRefreshButtons, and the role id text goes to
      // addDlistCheck as its third argument.
      out.print(comm.addDlistCheck(memId,"parent.setChecked();myRefreshButtons()", roleIdText.trim()));
      out.write("\r\n");
      // The logon id links to changeUserAdmin with this member id, so a row can be opened without
      // checking its box.
      out.print(comm.addDlistColumn(UIUtil.toHTML(urdb.getLogonId()), "javascript:changeUserAdmin('" + memId + "');"));
      out.write(" \r\n");

	if (lastNameFirst){
	
      out.write("\r\n\t");
      out.print(comm.addDlistColumn(UIUtil.toHTML(userLastName), null));
      out.write(" \r\n\t");
      out.print(comm.addDlistColumn(UIUtil.toHTML(userFirstName), null));
      out.write(" \r\n");

	} 
	if (!lastNameFirst){
	
      out.write("\r\n\t");
      out.print(comm.addDlistColumn(UIUtil.toHTML(userLastName), null));
      out.write(" \r\n");

	}
      out.write("\r\n");
      out.print(comm.addDlistColumn(UIUtil.toHTML(orgEntityName), null));
      out.write(" \r\n");
      out.print(comm.addDlistColumn(UIUtil.toHTML(roleName), null));
      out.write(" \r\n");
      out.print(comm.endDlistRow());
      out.write("\r\n\r\n");

		}
	}
      out.write("\r\n");
      out.print(comm.endDlistTable());
      out.write("\r\n");

	if (toomanyIds) {
		// Printed after the table, HTML-escaped, only when some organization hit the 500-id cap.
		out.println(UIUtil.toHTML((String)bcNLS.get("userAdminListTooMany")));
	} 
 
      // After the form, the script notifies the parent frame that loading finished and passes it
      // the total from getResultsSize.
      out.write("\r\n\r\n</FORM>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n          parent.afterLoads();\r\n          parent.setResultssize(getResultsSize());\r\n\r\n// -->\r\n</SCRIPT>\r\n</BODY>\r\n</HTML>");
    } catch( Throwable t ) {
      // Output still in the buffer is discarded so the error handling does not follow a
      // half-written page.
      if( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      if( pageContext != null ) pageContext.handlePageException( t );
    } finally {
      while( !_jspx_tags.empty() )
        ((Tag)_jspx_tags.pop()).release();
      // The page context is released even when an exception occurred, as long as the factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
