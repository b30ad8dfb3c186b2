/*
 * Renders a paged list of member groups in a buyer console frame and emits the JavaScript the
 * surrounding list frames call. Each request runs _jspService, which stores the paging, sort,
 * selection and ActionXMLFile parameters in instance fields. It then looks up the action table and
 * locale text, activates a MemberGroupDataBean and writes one table row per group in the current
 * page window. The helper methods build HTML and script text from those same fields, so they give
 * the right output only after _jspService has filled them for the current request.
 * SingleThreadModel keeps the container from running two requests through one instance at once,
 * which is what lets per-request values live in fields. addActions fills singleSelection and
 * multipleSelection as a side effect, so it has to run before generateRefreshFunctions for the
 * refresh script to cover those buttons.
 */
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

public class _BuyMemberGroupList extends HttpJspBase implements SingleThreadModel {

    /**
     * Printed into the HEAD element right after it opens.
     */
    static final String fHeader = "";
    /**
     * sortGif picks this image for the active sort column and sortoffImage for every other column.
     */
    public static final String sortoffImage = "/wcs/images/tools/list/up_arrow.gif";
    public static final String sortonImage  = "/wcs/images/tools/list/up_arrow3.gif";

    /**
     * Raw request parameters, reassigned at the start of every _jspService call; each is null when
     * the request lacks it.
     */
    String selectedParm = null;
    String orderByParm = null;
    String actionXMLFileParm = null;
    String startindexParm = null;
    String listsizeParm = null;
    String refnumParm = null;
    /**
     * Keys read from it in this class: default, title, buttons, scrollcontrol, helpKey, menu,
     * strSize and charOnRight.
     */
    Hashtable action = null;         // action directory from XML file
    /**
     * Names of menu actions whose buttons need exactly one checked row; emptied per request and
     * filled by addActions.
     */
    Vector singleSelection = null;
    /**
     * Names of menu actions whose buttons need one or more checked rows; emptied per request and
     * filled by addActions.
     */
    Vector multipleSelection = null;
    /**
     * Menu entries from the action table's "menu" value; each is a Hashtable read for name,
     * action, selection, strSize and charOnRight.
     */
    Vector menus = null;
    /**
     * Locale-specific list text; the keys used here are sort, deleteAll, deleteOne, createItem and
     * emptyList.
     */
    Hashtable listNLS = null;
    /**
     * Taken from the request attribute "CommandContext"; getLocale and the locale lookups depend
     * on it being set.
     */
    CommandContext commandContext = null;

    public CommandContext getCommandContext()
    {
        return this.commandContext;
    }

    public Locale getLocale()
    {
        // Throws NullPointerException if the request carried no CommandContext attribute, because
        // getCommandContext then returns null.
        return getCommandContext().getLocale();
    }

     /**
      * Returns 0 when startindex is missing or empty, otherwise its parsed value (for example "10"
      * gives 10); non-numeric text throws NumberFormatException.
      */
     public int getStartIndex() {
       int startIndex = 0;

       if ((startindexParm != null) && (!(startindexParm.equals("")))) {
          startIndex = new Integer(startindexParm).intValue();
       }
       return startIndex;
     }

     /**
      * Page size defaults to 5 rows when listsize is missing or empty; otherwise it is parsed the
      * same way as getStartIndex.
      */
     public int getListSize() {
       int listSize = 5;
       if ((listsizeParm != null) && (!(listsizeParm.equals("")))) {
          listSize = new Integer(listsizeParm).intValue();
       }
       return listSize;
     }

     /**
      * Defaults to 0; the value is printed as a number literal into the page's getRefNum() script
      * function.
      */
     public int getRefNum() {
        int refnum = 0;
        if ((refnumParm != null) && (!(refnumParm.equals("")))) {
          refnum = new Integer(refnumParm).intValue();
        }
        return refnum;
     }

     /**
      * Echoes the current request state into hidden inputs so the next form submit carries it
      * forward. startindex is left blank because the gotoindex script fills it just before
      * submitting. CTS holds the current time, so every submitted query differs from the last.
      */
     public String addHiddenVars() {
        StringBuffer buf = new StringBuffer(1000);
        buf.append("<INPUT TYPE='hidden' NAME='selected' VALUE='" + toAttribute(selectedParm) + "'>\n");
        buf.append("<INPUT TYPE='hidden' NAME='orderby' VALUE='" + toAttribute(orderByParm) + "'>\n");
        // The sort key goes out under both orderby and ob; getURL rewrites orderby to ob inside
        // the default URL, so either name can reach the server.
        buf.append("<INPUT TYPE='hidden' NAME='ob' VALUE='" + toAttribute(orderByParm) + "'>\n");
        buf.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='" + System.currentTimeMillis() + "'>\n");
        buf.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
        buf.append("<INPUT TYPE='hidden' NAME='listsize' VALUE='" + toAttribute(listsizeParm) + "'>\n");
        buf.append("<INPUT TYPE='hidden' NAME='refnum' VALUE='" + toAttribute(refnumParm) + "'>\n");
        buf.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE='" + toAttribute(actionXMLFileParm) + "'>\n");
        return buf.toString();
     }

     /**
      * String.valueOf turns an absent parameter into the text "null", which then passes through
      * UIUtil.toHTML before being placed inside a single-quoted VALUE attribute.
      */
     private String toAttribute(String value) {
        return UIUtil.toHTML(String.valueOf(value));
     }

     /**
      * The name select_deselect is the one that the getChecked and selectDeselectAll scripts skip,
      * so this box is never counted as a selected row.
      */
     public String selectAll_deselectAll() {
        return "<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect All\" onClick=\"selectDeselectAll();\">";
     }

     /**
      * "SETCABC" always gets the highlighted arrow. Any other column gets it only when it matches
      * orderByParm: with orderby=name, sortGif("name") uses sortonImage and sortGif("desc") uses
      * sortoffImage. listNLS must already be loaded for the alt text.
      */
     public String sortGif(String name) {
        String returned = "<IMG BORDER=0 SRC='";

        if (name.equals("SETCABC")) {
           returned += sortonImage;
        }
        else {
          if (name.equals(orderByParm))
             returned += sortonImage;
          else
             returned += sortoffImage;
        }

        returned += ("' alt='" + UIUtil.toJavaScript((String)listNLS.get("sort")) + "'>");

        return (returned);
     }

     /**
      * The link stores the column name in the form's orderby field and calls the page's getURL().
      * Returning false stops the browser from following the empty href.
      */
     public String orderBy(String formName, String name) {
        String url = "<a href=\"\"; onClick=\"document." + formName + ".orderby.value='" + name + "';getURL();return false;\">" ;
        url += sortGif(name) + "</a>";
        return (url);
     }

    // Returns generated getURL function
    public String getURL(String formName) throws ECSystemException{
      String s = "";

      // The action table must have a "default" entry; a missing one makes trim() throw
      // NullPointerException.
      String url = (String)action.get("default");
      
      if (url.trim().length() == 0) {
         s += "document." + formName + ".submit();";
         
      } else {
         String ob = "'+document." + formName + ".orderby.value+'";

         // orderby is renamed before SELECTED is expanded, because the expansion adds its own
         // "&orderby=" parameter, which a later rename would also turn into ob.
         url = Util.replace(url, "orderby", "ob");
         // For form listForm, SELECTED becomes
         // '+getChecked()+'&orderby='+document.listForm.orderby.value+', so the checked row names
         // and current sort key are read when the script runs, not when the page is built.
         url = Util.replace(url, "SELECTED", "'+getChecked()+'&orderby=" + ob);
         url = Util.replace(url, "DISPLAY", "CTS" + System.currentTimeMillis()
                       + "&ActionXMLFile=" + UIUtil.toJavaScript(actionXMLFileParm) + "&DISPLAY");

         s += url;
      }

      StringBuffer buf = new StringBuffer(1000);
      buf.append("function getURL() { \n");
      buf.append("  " + s + "\n");
      buf.append("  return;\n");
      buf.append("}\n");
      return buf.toString();
    }

    /**
     * Concatenates the per-name script for every entry; an empty vector yields an empty string.
     */
    public String disableButton(Vector buttons) {
        StringBuffer buf = new StringBuffer(1000);
        Enumeration e = buttons.elements();
        while (e.hasMoreElements()) {
            buf.append(disableButton((String)e.nextElement()));
        }
        return buf.toString();
    }

    /**
     * The emitted block is guarded by an existence test on
     * parent.buttons.buttonForm.<action>Button, so names with no matching button do nothing at run
     * time. It sets the class and id to 'disabled' and sets a global <action>Button flag to true.
     */
    public String disableButton(String action) {
        StringBuffer buf = new StringBuffer(1000);
        buf.append("if (parent.buttons.buttonForm." + action + "Button) {\n");
        buf.append("  parent.buttons.buttonForm." + action + "Button.disabled=false;\n");
        buf.append("  parent.buttons.buttonForm." + action + "Button.className='disabled';\n");
        buf.append("  parent.buttons.buttonForm." + action + "Button.id='disabled';\n");
        buf.append(action + "Button=true;\n");
        buf.append("}\n");
        return buf.toString();
    }

    /**
     * Same loop as disableButton(Vector), built by string concatenation; an empty vector yields
     * "".
     */
    public String enableButton(Vector buttons) {
        String s = "";
        Enumeration e = buttons.elements();
        while (e.hasMoreElements()) {
            s += enableButton((String)e.nextElement());
        }
        return s;
    }

    /**
     * Same existence guard as disableButton(String), but it sets class and id to 'enabled' and
     * sets the <action>Button flag to false.
     */
    public String enableButton(String action) {
        StringBuffer buf = new StringBuffer(1000);
        buf.append("if (parent.buttons.buttonForm." + action + "Button) {\n");
        buf.append("  parent.buttons.buttonForm." + action + "Button.disabled=false;\n");
        buf.append("  parent.buttons.buttonForm." + action + "Button.className='enabled';\n");
        buf.append("  parent.buttons.buttonForm." + action + "Button.id='enabled';\n");
        buf.append(action + "Button=false;\n");
        buf.append("}\n");
        return buf.toString();
    }

    // getChecked function
    public String getChecked(String formName) {
       // No name filter, so every checkbox except select_deselect counts.
       return getChecked(formName, null);
    }

    /**
     * Emits a script getChecked() that keeps a Vector of checked checkbox names. It is seeded from
     * the comma-separated selected parameter, so selections survive paging and sorting.
     */
    public String getChecked(String formName, String valueName) {
        StringBuffer buf = new StringBuffer(1000);

          String[] selectedParms = null;

          // No selected parameter means no seed names; the script starts with an empty list.
          if (selectedParm != null) {
             selectedParms = Util.tokenize(selectedParm, ",");
          }

          buf.append("function getChecked() {\n");
          buf.append("  var checkeds = new Vector;\n");

          // A first token of literally "SELECTED" is an unexpanded placeholder, so no seeds are
          // written. For selected=12,15 the seeds are "12" and "15".
          if (selectedParms!=null && (selectedParms.length >= 1) && ( !selectedParms[0].equals("SELECTED"))) {
              for (int i=0; i<selectedParms.length; i++) {
                  buf.append("    checkeds.addElement(\"" + UIUtil.toJavaScript(selectedParms[i]) + "\");\n");
              }
          }
          // On the first call, before the frame counts as loaded, the script ticks the boxes whose
          // names are in the seed list, marks the frame loaded and returns the seeds without
          // reading the rest of the form.
          buf.append("  if (!isFrameLoaded()) {\n");
          buf.append("    for (var i=0; i<document." + formName + ".elements.length; i++) {\n");
          buf.append("      var e = document." + formName + ".elements[i];\n");
          buf.append("      if (e.type == 'checkbox') {\n");
          buf.append("        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
          buf.append("          e.checked = true;\n");
          buf.append("        }\n");
          buf.append("      }\n");
          buf.append("    }\n");
          buf.append("    setFrameLoaded(true);\n");
          buf.append("    return checkeds.container;\n");
          buf.append("  }\n");
          // Later calls sync the list with the form. With seeds 12 and 15, after the user unticks
          // 15 and ticks 20, the call returns 12 and 20.
          buf.append("  for (var i=0; i<document." + formName + ".elements.length; i++) {\n");
          buf.append("    var e = document." + formName + ".elements[i];\n");
          // A non-null valueName limits the scan to checkboxes whose name contains that text.
          if (valueName == null) {
             buf.append("    if (e.type == 'checkbox') {\n");
          } else {
             buf.append("    if (e.type == 'checkbox' && e.name.indexOf('" + valueName + "') != -1) {\n");
          }
          buf.append("      if (e.name != 'select_deselect' && e.checked && !checkeds.contains(e.name)) {\n");
          buf.append("        checkeds.addElement(e.name);\n");
          buf.append("      }\n");
          buf.append("      if (e.name != 'select_deselect' && !e.checked && checkeds.contains(e.name)) {\n");
          buf.append("        checkeds.removeElement(e.name);\n");
          buf.append("      }\n");
          buf.append("    }\n");
          buf.append("  }\n");
          buf.append("  return checkeds.container;\n");
          buf.append("}\n");
        return buf.toString();
    }

    /**
     * Copies the select_deselect state onto every other form element, not just checkboxes, then
     * calls refreshButtons() so the button states follow the new count.
     */
    public String selectDeselectAll(String formName) {
        StringBuffer buf = new StringBuffer(1000);
        buf.append("function selectDeselectAll() {\n");
        buf.append("  for (var i=0; i<document." + formName + ".elements.length; i++) {\n");
        buf.append("     var e = document." + formName + ".elements[i];\n");
        buf.append("     if (e.name != 'select_deselect') {\n");
        buf.append("       e.checked = document." + formName + ".select_deselect.checked;\n");
        buf.append("     }\n");
        buf.append("  }\n");
        buf.append("  refreshButtons();\n");
        buf.append("}\n");
        return buf.toString();
     }

     /**
      * The action's helpKey is written between single quotes as the function's return value.
      */
     public String getHelp() {
        StringBuffer buf = new StringBuffer(1000);
        buf.append("function getHelp() {\n");
        buf.append("    return '" + action.get("helpKey") + "';\n");
        buf.append("}\n");
        return buf.toString();
    }

    public String refreshButtons() {
       return generateRefreshFunctions(null);
    }

    public String refreshButtons(String formName) {
       return generateRefreshFunctions(formName);
    }

    public String refreshButtons(int formName) {
       return generateRefreshFunctions(String.valueOf(formName));
    }

    /**
     * The emitted refreshButtons() counts checked rows with getChecked(). Single-selection buttons
     * are enabled only at exactly one, multiple-selection buttons at one or more. With 2 checked,
     * singles are disabled and multiples enabled; with 0, both sets are disabled. The vectors are
     * read when this Java method runs, so addActions must have run first.
     */
    public String generateRefreshFunctions(String param) {
        StringBuffer buf = new StringBuffer(100);

        buf.append("function refreshButtons() {\n");
        buf.append("  var numberOfSelected = getChecked().length;\n");

        // enable all the singles
        buf.append("  if (numberOfSelected == 1) {\n");
        buf.append(enableButton(singleSelection));
        buf.append("  }\n");
        buf.append("  else {\n");
        buf.append(disableButton(singleSelection));
        buf.append("  }\n");

        // enable all the multiples
        buf.append("  if (numberOfSelected >= 1) {\n");
        buf.append(enableButton(multipleSelection));
        buf.append("  }\n");
        buf.append("  else {\n");
        buf.append(disableButton(multipleSelection));
        buf.append("  }\n");

        buf.append("}\n");

        return buf.toString();
    }

    // loadFrames function
    public String loadFrames() throws ECSystemException
    {
       // The action table must contain "title", since toString() is called on it directly.
       String title = action.get("title").toString();
       String url = "";

       // The text that replaces THIS in the buttons entry is the ActionXMLFile name, plus
       // &selected=... when a selection was passed, so the buttons frame is loaded for the same
       // list and selection.
       if (selectedParm != null) {
         url = UIUtil.toJavaScript(actionXMLFileParm) + "&selected=" + UIUtil.toJavaScript(selectedParm);
       } else {
         url = UIUtil.toJavaScript(actionXMLFileParm);
       }

       String buttons = null;
       if (action.get("buttons") != null) {
          buttons = Util.replace(action.get("buttons").toString(), "THIS", url);
       }
       String scrollControl = (String)action.get("scrollcontrol");
       // "UNDEFINED" is a sentinel that the emitted script compares as a string literal: when
       // scrollcontrol is absent, the scroll frame is reset to a blank page; otherwise the
       // configured text runs as a statement.
       if (scrollControl == null) { scrollControl = "UNDEFINED"; }

       StringBuffer buf = new StringBuffer(5000);
       buf.append("var frameLoaded;\n");
       buf.append("function setFrameLoaded(state) {\n");
       buf.append("  frameLoaded = state;\n");
       buf.append("}\n");
       buf.append("function isFrameLoaded() {\n");
       buf.append("  return frameLoaded;\n");
       buf.append("}\n");
       buf.append("function loadFrames() {\n");
       // With a scrollcontrol frame present, frameLoaded starts false, so the next getChecked()
       // call restores the seeded selections; without one it starts true and restoration is
       // skipped.
       buf.append("    if (defined(parent.scrollcontrol)) { \n");
       buf.append("        setFrameLoaded(false);\n");
       buf.append("    } else {\n");
       buf.append("      setFrameLoaded(true);\n");
       buf.append("    }\n");
       buf.append("    " + buttons + ";\n");
       buf.append("    if (\"" + scrollControl + "\" != \"UNDEFINED\"){\n");
       buf.append("      " + scrollControl + "\n");
       buf.append("    }\n");
       buf.append("    else {\n");
       buf.append("        if (defined(parent.scrollcontrol)) { \n");
       buf.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");
       buf.append("        }\n");
       buf.append("    }\n");
       buf.append("}\n");
       return buf.toString();
    }

    // add actions
    public String addActions() throws ECSystemException {
        StringBuffer buf = new StringBuffer(50000);
        Hashtable hash = null;

        if (menus != null) {
            Enumeration e = menus.elements();
            while (e.hasMoreElements()) {
                hash = (Hashtable)e.nextElement();

                String selection = "";
                if (hash.get("selection") != null) {
                   selection = hash.get("selection").toString().trim();
                }
                String name = hash.get("name").toString().trim();
                String urlAction = Util.replace(hash.get("action").toString().trim(), "DISPLAY", "CTS=" + System.currentTimeMillis() + "&DISPLAY");

                // A multiple-selection action returns when nothing is checked; otherwise its
                // getRefNum() placeholder becomes every checked name joined by commas, so rows 3
                // and 7 give "3,7".
                if (selection.equals("multiple")) {
                    // The contains check keeps a name from being registered twice if addActions
                    // runs more than once in a request.
                    if (!multipleSelection.contains(name)) {
                       multipleSelection.addElement(name);
                    }
                    buf.append("function " + name + "Action() {\n");
                    buf.append("  var checked = getChecked();\n");
                    buf.append("  if (checked.length == 0) {\n");
                    buf.append("    return;\n");
                    buf.append("  }\n");
                    String mAction = Util.replace(urlAction, "getRefNum()", "checked.join(',')");
                    buf.append("  " + mAction + "\n");
                    buf.append("}\n");
                } else if (selection.equals("single")) {
                    if (!singleSelection.contains(name)) {
                       singleSelection.addElement(name);
                    }
                    buf.append("function " + name + "Action(code) {\n");
                    buf.append("  if (arguments.length != 0) {\n");
                    String sAction = Util.replace(urlAction, "getRefNum()","code");
                    buf.append("    " + sAction+ ";\n");
                    buf.append("    return;\n");
                    buf.append("  }\n");
                    buf.append("  var checked = getChecked();\n");
                    buf.append("  if (checked.length == 0) {\n");
                    buf.append("    return;\n");
                    buf.append("  }\n");
                    buf.append("  if (checked.length > 1) {\n");
                    buf.append("    return;\n");
                    buf.append("  }\n");
                    String actionS = Util.replace(urlAction, "getRefNum()", "checked.join(',')");
                    buf.append("  " + actionS + "\n");
                    buf.append("}\n");
                } else {
                    buf.append("function " + name + "Action() {\n");
                    buf.append("  " + urlAction + ";\n");
                    buf.append("}\n");
                }
            }
        }
        return buf.toString();
     }

     String addScrolling(String formname, int listSize) {
       return (getScrollControlFunctions(formname, String.valueOf(listSize)));
     }
     /**
      * The int overload above converts the total to text and ends up here too.
      */
     String addScrolling(String formname, String listSize) {
       return (getScrollControlFunctions(formname, listSize));
     }

     /**
      * listSize here is the total number of results, which the emitted getResultsSize() returns;
      * the page size comes from getListSize(). The form must have startindex and selected fields,
      * which addHiddenVars supplies.
      */
     String getScrollControlFunctions (String formname, String listSize ) {
       StringBuffer buf = new StringBuffer(400);

       buf.append("//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n");
       // With 23 results, page size 5 and start 10: next gives 15, bottom gives 18, top gives 0.
       // From start 3, prev computes -2 and clamps to 0. Next from 20 computes 25, which is at
       // least 23, so it does nothing.
       buf.append("  function gotoindex(type){ \n");
       buf.append("    var startindex = " + getStartIndex() + ";\n");
       buf.append("    var listsize = " + getListSize() + ";\n");
       buf.append("    if (type == 'next') {\n");
       buf.append("      startindex = startindex+listsize;\n");
       buf.append("      if (startindex >= " + listSize + ") return;\n");
       buf.append("    }\n");
       buf.append("    if (type == 'prev') {\n");
       buf.append("      if (startindex == 0) return;\n");
       buf.append("      else {\n");
       buf.append("            startindex -= listsize;\n");
       buf.append("            if (startindex < 1) startindex =0;\n");
       buf.append("      }\n");
       buf.append("    }\n");
       buf.append("    if (type == 'top') {\n");
       buf.append("            if (startindex == 0) return;\n");
       buf.append("            startindex = 0;\n");
       buf.append("    }\n");
       buf.append("    if (type == 'bottom') {\n");
       buf.append("            startindex = " + listSize + " - listsize;\n");
       buf.append("            if (startindex < 1) startindex = 1;\n");
       buf.append("    }\n");
       buf.append("    document." + formname + ".startindex.value = startindex;\n");
       // Saves the checked names into the selected field before submitting, which is what the
       // getChecked seed list reads back on the next page.
       buf.append("    document." + formname + ".selected.value = getChecked().join(\",\");\n");
       buf.append("    document." + formname + ".submit();\n");
       buf.append("  }\n\n");

       buf.append("  //returns the total number of elements in the resultset\n");
       buf.append("  function getResultsSize() {\n");
       buf.append("    return " + listSize + ";\n");
       buf.append("  }\n");
       buf.append("  //returns the maximum number of elements to be displayed on one page\n");
       buf.append("  function getListSize() {\n");
       buf.append("    return " + getListSize() + ";\n");
       buf.append("  }\n");
       buf.append("  //returns the starting index of the subset\n");
       buf.append("  function getStartIndex() {\n");
       buf.append("    return " + getStartIndex() + ";\n");
       buf.append("  }\n\n");

       buf.append("  //returns the refnum passed from the URL\n");
       buf.append("  function getRefNum() {\n");
       buf.append("         return " + getRefNum() + ";\n");
       buf.append("  }\n\n");

       buf.append("  //returns the total number of selected elements\n");
       buf.append("  function getCheckedSize() {\n");
       buf.append("         return getChecked().length;\n");
       buf.append("  }\n\n");

       return buf.toString();
     }

     /**
      * Emits shrinkStr, which cuts a string to strSize characters (default 30) and puts "..." in
      * the middle, keeping charOnRight characters from the end. For strSize 10 and charOnRight 2,
      * "abcdefghijklmn" becomes "abcde...mn": 10-3-2 gives 5 leading characters.
      */
     String getShrinkString (String action) {
         StringBuffer buf = new StringBuffer(200);

         buf.append("  function shrinkStr(initialStr)\n");
         buf.append("  {\n");
         buf.append("    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n");
         // When an action name is given, the overrides come from the matching menu entry, so menus
         // must be loaded. Otherwise they come from the page's action table.
         if (action != null) {
             Enumeration e = menus.elements();
             Hashtable hash = null;
             while (e.hasMoreElements()) {
                 hash = (Hashtable)e.nextElement();
                 if (((String)hash.get("name")).equals(action)) {
                     if (hash.get("strSize") != null) {
                         buf.append("  strSize = " + (String)hash.get("strSize") + "\n");
                     }
                     if (hash.get("charOnRight") != "null") {
                         buf.append("  charOnRight = " + (String)hash.get("charOnRight") + "\n");
                     }
                 }
             }
         } else {
             if (this.action.get("strSize") != null) {
                 buf.append("  strSize = " + (String)this.action.get("strSize") + "\n");
             }
             if (this.action.get("charOnRight") != "null") {
                 buf.append("  charOnRight = " + (String)this.action.get("charOnRight") + "\n");
             }
         }
         buf.append(" // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n");
         // The input comes back unchanged when it is null, when strSize is non-numeric or
         // negative, or when strSize is below 5 (separator length plus 2). An out-of-range
         // charOnRight is reset to 0.
         buf.append("     if (initialStr == null)\n");
         buf.append("             return initialStr\n");
         buf.append("     if (isNaN(strSize) || strSize < 0)\n");
         buf.append("             return initialStr\n");
         buf.append("     if (strSize < strSeparator.length+2)\n");
         buf.append("             return initialStr\n");
         buf.append("     if (isNaN(charOnRight) || charOnRight >strSize-3 || charOnRight <0)\n");
         buf.append("             charOnRight = 0\n\n");
         buf.append("     if (initialStr.length <= strSize)\n");
         buf.append("             return initialStr\n");
         buf.append("     var modifiedStr = initialStr.substr(0,strSize-strSeparator.length-charOnRight) + strSeparator\n");
         buf.append("     modifiedStr += initialStr.substr(initialStr.length-charOnRight,initialStr.length)\n");
         buf.append("     return modifiedStr\n");
         buf.append("   }\n");
         return buf.toString();
     }

     /**
      * Each message is passed through UIUtil.toJavaScript because it is placed inside a
      * double-quoted script literal.
      */
     public String addCommonMessages() {
        StringBuffer buf = new StringBuffer(1000);
        buf.append("function getDeleteAllMessages() {\n");
        buf.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("deleteAll")) + "\";\n");
        buf.append("}\n");
        buf.append("function getDeleteOneMessage() {\n");
        buf.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("deleteOne")) + "\";\n");
        buf.append("}\n");
        buf.append("function getCreateMessages() {\n");
        buf.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("createItem")) + "\";\n");
        buf.append("}\n");
        buf.append("function getEmptyListMessage() {\n");
        buf.append("    return \"" + UIUtil.toJavaScript((String)listNLS.get("emptyList")) + "\";\n");
        buf.append("}\n");
        return buf.toString();
    }


    // JSP initialization

    private static boolean _jspx_inited = false;


    /**
     * Runs at most once per class, guarded by the static flag and the synchronized double check in
     * _jspService.
     */
    public final void _jspx_init() throws JspException {
    }

    // JSP service method

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        JspFactory        _jspxFactory = null;
        PageContext       pageContext = null;
        JspWriter         out = null;
        // Any tag handlers on this stack are released in the finally block.
        Stack             _jspx_tagStack = new Stack();


        try {
            // initialize implicit objects

            if (!_jspx_inited) {
                // The second check inside the lock stops two threads that both saw false from
                // running _jspx_init twice.
                synchronized(this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=ISO-8859-1");
            // The page context is created without a session, with an 8192-byte buffer and
            // autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();


            out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");


            out.write("\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n\r\n");


            out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n");

   // Replaces the ISO-8859-1 content type set when the page context was created.
   response.setContentType("text/html;charset=UTF-8");

            out.write("\r\n\r\n");

// cache hint

   response.setHeader("Pragma", "No-cache");
            out.write("\r\n");
   response.setDateHeader("Expires", 0);
            out.write("\r\n");
   response.setHeader("Cache-Control", "no-cache");

            out.write("\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Vector.js\"></SCRIPT>\r\n\r\n");
            out.write("\r\n\r\n");


      // Fresh vectors per request, because the servlet instance and its fields are reused between
      // requests.
      singleSelection = new Vector ();
      multipleSelection = new Vector ();
      JSPHelper jspHelper = new JSPHelper(request);
      orderByParm = jspHelper.getParameter("orderby");
      selectedParm = jspHelper.getParameter("selected");
      startindexParm = jspHelper.getParameter("startindex");
      listsizeParm = jspHelper.getParameter("listsize");
      actionXMLFileParm = jspHelper.getParameter("ActionXMLFile");
      refnumParm = jspHelper.getParameter("refnum");

      this.commandContext = (CommandContext) request.getAttribute("CommandContext");
      // The page depends on ActionXMLFile naming a resource whose table has an "action" entry. Any
      // failure here is caught by the outer catch and handled as a page exception.
      action = (Hashtable)((Hashtable) ResourceDirectory.lookup(actionXMLFileParm)).get("action");
      menus = Util.convertToVector(action.get("menu"));
      listNLS = (Hashtable)ResourceDirectory.lookup("common.listNLS", getLocale());

      out.write("\r\n\r\n");
      out.write("\r\n\r\n");

    boolean beanCreated = false;
    MemberGroupDataBean memberGroupList = null;

    // Locking the request lets concurrent code in the same request see one bean. An existing
    // request-scope bean is reused; otherwise one is created and stored. Both creation failures
    // are rethrown and end in the outer catch block.
    synchronized (request) {
        memberGroupList = (MemberGroupDataBean) pageContext.getAttribute("memberGroupList", PageContext.REQUEST_SCOPE);
        if (memberGroupList == null){
            beanCreated = true;
            try{
                memberGroupList = (MemberGroupDataBean) Beans.instantiate(getClass().getClassLoader(), "com.ibm.commerce.user.beans.MemberGroupDataBean");
            } catch (ClassNotFoundException exc) {
                throw new InstantiationException(exc.getMessage());
            } catch (Exception exc) {
                throw new ServletException(" Cannot create bean of class com.ibm.commerce.user.beans.MemberGroupDataBean", exc);
            }
            pageContext.setAttribute("memberGroupList", memberGroupList, PageContext.REQUEST_SCOPE);
        }
    }
    if (beanCreated) {
            out.write("\r\n");
    }

            out.write("\r\n\r\n");

   CommandContext commandContext = getCommandContext(); 

   // Page text for titles, breadcrumbs, column headings and messages comes from this
   // locale-specific table.
   Hashtable nls = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", this.getLocale());
  // The bean is activated against the request before its size is read, so dbSize reflects the
  // fetched member groups.
  DataBeanManager.activate(memberGroupList, request);
  int dbSize = 0;

  if(memberGroupList != null){
    dbSize = memberGroupList.getSize();
  }


            out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<HTML>\r\n<HEAD>\r\n");
            out.print( fHeader );
            out.write("\r\n<LINK rel=stylesheet href=\"");
            out.print(UIUtil.getCSSFile(commandContext.getLocale()));
            out.write("\" type=\"text/css\">\r\n\r\n<TITLE>");
            out.print(UIUtil.toHTML((String)nls.get("groups")));
            // The page's own getResultsSize() returns the bean's row count, printed as a number.
            out.write("</TITLE>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!---- hide script from old browsers\r\n\r\nfunction getResultsSize() { \r\n     return ");
            out.print(dbSize);
            // changeMemberGroup takes the group id from its argument when called from a row link,
            // and otherwise from the first checked row of the parent frame.
            out.write("; \r\n}\r\n\r\n\r\n    function newMemberGroup()\r\n    {\r\n\t\r\n      var url = top.getWebappPath() + \"WizardView?XMLFile=buyerconsole.BuyMemberGroupWizard\";\r\n      if (top.setContent)\r\n      {\r\n        top.setContent(\"");
            out.print(UIUtil.toJavaScript((String)nls.get("newAccGroupBCT")));
            out.write("\",\r\n                       url,\r\n                       true);\r\n      }\r\n      else\r\n      {\r\n        parent.location.replace(url);\r\n      }\r\n    }\r\n\r\n    function changeMemberGroup()\r\n    {\r\n      var changed = 0;\r\n      var memberGroupId = 0;\r\n\r\n      if (arguments.length > 0)\r\n      {\r\n        memberGroupId = arguments[0];\r\n        changed = 1;\r\n      }\r\n      else\r\n      {\r\n        var checked = parent.getChecked();\r\n        if (checked.length > 0)\r\n        {\r\n          memberGroupId = checked[0];\r\n          changed = 1;\r\n        }\r\n      }\r\n      if (changed != 0)\r\n      {\r\n        var url = top.getWebappPath() + \"NotebookView?XMLFile=buyerconsole.BuyMemberGroupNotebook\";\r\n        url += \"&segmentId=\" + memberGroupId;\r\n        if (top.setContent)\r\n        {\r\n          top.setContent(\"");
            out.print(UIUtil.toJavaScript((String)nls.get("chgAccGroupBCT")));
            // deleteMemberGroup builds a segmentIds parameter from all checked rows; rows 3 and 7
            // give "&segmentIds=3,7" with size=2, sent only after the user confirms.
            out.write("\",\r\n                         url,\r\n                         true);\r\n        }\r\n        else\r\n        {\r\n          parent.location.replace(url);\r\n        }\r\n      } \r\n    }\r\n\r\n    function deleteMemberGroup() \r\n    {\r\n      var checked = parent.getChecked();\r\n      var candelete = new Array();\r\n      var x =0;\r\n      if (checked.length > 0)\r\n      {\r\n        // check for default member groups and set up the delete list\r\n        var memberGroupList = \"\";\r\n        var errorFound = 0;\r\n        for (var i = 0; (i<checked.length && errorFound==0); i++)\r\n        {\r\n            if (x ==0) memberGroupList = \"&\" + \"");
            out.print("segmentIds");
            out.write("\" + \"=\" + checked[i]\r\n            else memberGroupList = memberGroupList + \",\" + checked[i]; \r\n            x++;\r\n\r\n        }\r\n        if ( (errorFound == 0) &&\r\n             confirmDialog(\"");
            out.print(UIUtil.toJavaScript((String)nls.get("memberGroupListDeleteConfirmation")));
            out.write("\") ) \r\n        {\r\n          // delete the member groups\r\n          var redirectURL = \"NewDynamicListView\";\r\n\r\n          var url = top.getWebappPath() + \"SegmentDelete?\"\r\n                    + memberGroupList\r\n                    + \"&size=\" + checked.length\r\n\t            + \"&URL=\" + redirectURL\r\n\t            + \"&amp;ActionXMLFile=buyerconsole.BuyMemberGroupList&amp;cmd=BuyMemberGroupListView\";\r\n          if (top.setContent)\r\n          {\r\n            top.showContent(url); \r\n            top.refreshBCT(); \r\n          }\r\n          else\r\n          {\r\n            parent.location.replace(url);\r\n          }\r\n        }\r\n      }\r\n    } \r\n\r\n    function onLoad() \r\n    {\r\n      parent.loadFrames();\r\n    }\r\n\r\n    function getRefNum() \r\n    {\r\n      return ");
            // Same number that getRefNum() returns: 0 when refnum is missing or empty.
            out.print( getRefNum() );
            out.write(";\r\n    }\r\nfunction getShowResourcesBCT(){\r\n  return \"");
            out.print(UIUtil.toJavaScript((String)nls.get("ResourcesBCT")));
            out.write("\";\r\n}\r\n\r\nfunction getShowActionsBCT() {\r\n  return \"");
            out.print(UIUtil.toJavaScript((String)nls.get("ActionsBCT")));
            out.write("\";\r\n}\r\n\r\nfunction getShowPoliciesBCT() {\r\n  return \"");
            out.print(UIUtil.toJavaScript((String)nls.get("PoliciesBCT")));
            // The doShow functions put the checked array straight into the URL, where JavaScript
            // array-to-string joins its elements with commas.
            out.write("\";\r\n}\r\n\r\n\r\nfunction doShowActions() {\r\n  checked = parent.getChecked();\r\n//  deSelectAll();\r\n\r\ntop.setContent(getShowActionsBCT(),\r\n       top.getWebappPath() + 'NewDynamicListView?ActionXMLFile=policyeditor.ActionsForMemberGroupView&amp;cmd=ActionsForMemberGroupView&amp;memberGroupId=' + checked, true)\r\n}\r\nfunction doShowResources() {\r\n  checked = parent.getChecked();\r\n//  deSelectAll();\r\n\r\ntop.setContent(getShowResourcesBCT(),\r\n       top.getWebappPath() + 'NewDynamicListView?ActionXMLFile=policyeditor.ResourcesForMemberGroupView&amp;cmd=ResourcesForMemberGroupView&amp;memberGroupId=' + checked, true)\r\n}\r\n\r\nfunction doShowPolicies() {\r\n  checked = parent.getChecked();\r\n//  deSelectAll();\r\n\r\ntop.setContent(getShowPoliciesBCT(),\r\n       top.getWebappPath() + 'NewDynamicListView?ActionXMLFile=policyeditor.PoliciesForMemberGroupView&amp;cmd=PoliciesForMemberGroupView&amp;memberGroupId=' + checked, true)\r\n}\r\n\r\n\r\n\r\n// -->\r\n</script>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n\r\n</HEAD>\r\n<BODY ONLOAD=\"onLoad()\" class=\"content\">\r\n");

  // These read the raw parameters with no default, unlike getStartIndex and getListSize; a missing
  // or non-numeric value throws, and control passes to the catch block.
  int startIndex = Integer.parseInt(request.getParameter("startindex"));
  int listSize = Integer.parseInt(request.getParameter("listsize"));
  int resultsSize = dbSize; 
  // The end of the window is clamped to the row count. With start 10, page size 5 and 12 groups,
  // endIndex is 12 and rows 10 and 11 are shown.
  int endIndex= getStartIndex() + getListSize();

  if ( endIndex > dbSize )
      endIndex=dbSize;

  resultsSize=dbSize;   

  String namePrefix="adminconsole.MemberGroupList";


            out.write("\r\n");
            // The page count passed in uses integer division, so 23 results at 5 per page give 4;
            // a listsize of 0 throws ArithmeticException.
            out.print(comm.addControlPanel(namePrefix,(resultsSize/listSize),resultsSize,commandContext.getLocale()));
            out.write("\r\n\r\n<FORM NAME=\"memberGroupForm\" ACTION=\"AdminConMemberGroupView\" METHOD=\"POST\">\r\n");
            // Hidden fields carry selection, sort, paging and ActionXMLFile forward when this form
            // is submitted.
            out.print( addHiddenVars() );
            out.write("\r\n\r\n");
            out.print(comm.startDlistTable((String)nls.get("AdminConsoleTableSumMemberGroupList")));
            out.write("\r\n");
            out.print(comm.startDlistRowHeading());
            out.write("\r\n");
            out.print(comm.addDlistCheckHeading());
            out.write("\r\n");
            out.print(comm.addDlistColumnHeading((String)nls.get("AdminConsoleTableSumMemberGroupListNameColumn"),null,false));
            out.write("\r\n");
            out.print(comm.addDlistColumnHeading((String)nls.get("AdminConsoleTableSumMemberGroupListDescriptionColumn"),null,false));
            out.write("\r\n");
            out.print(comm.endDlistRow());
            out.write("\r\n\r\n\r\n\r\n<!-- Need to have a for loop to lookfor all the member groups -->\r\n");


String description, memberGroupId = null;
int i = 1;
// Rows are read by index from the bean, from startIndex up to but not including endIndex.
for (int j = startIndex; j < endIndex; j++) { 

description = memberGroupList.getDescription(j);
memberGroupId = memberGroupList.getMemberGroupId(j);
// A group with no description shows an empty column instead of the text "null".
if (description == null)
 description = "";

            out.write("\r\n<A href=\"javascript:changeMemberGroup('");
            out.print(memberGroupList.getMemberGroupId(j) );
            out.write("')\">\r\n\r\n");
            out.print(comm.startDlistRow(i));
            out.write("\r\n");
            // The scripts above treat each checked box's name as a member group id, for editing
            // and deleting.
            out.print(comm.addDlistCheck(memberGroupId,"none"));
            out.write("\r\n");
            // The group name is HTML-escaped and links to changeMemberGroup with this row's id.
            out.print(comm.addDlistColumn(UIUtil.toHTML(memberGroupList.getName(j)),"javascript:changeMemberGroup('"+ memberGroupId +"');"));
            out.write(" \r\n");
            out.print(comm.addDlistColumn(UIUtil.toHTML(description),"none"));
            out.write(" \r\n");
            out.print(comm.endDlistRow());
            out.write("\r\n\r\n");
}

            out.write("\r\n");
            out.print(comm.endDlistTable());
            // After the table, the script reports the total row count to the parent frame so its
            // paging controls can update.
            out.write("\r\n\r\n</FORM>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n<!--\r\n          parent.afterLoads();\r\n          parent.setResultssize(getResultsSize());\r\n\r\n// -->\r\n</SCRIPT>\r\n<SCRIPT>\r\n<!--\r\n  \r\n");

      String segmentsNotDeleted = request.getParameter("segmentsNotDeleted");

 // A non-empty segmentsNotDeleted parameter triggers an alert that puts the parameter's value in
 // place of %1 in the memberGroupListInUse text.
 if ((segmentsNotDeleted != null) && (!segmentsNotDeleted.equals("")) ) { 

            out.write("\r\n        alertDialog('");
            out.print(UIUtil.toHTML((String)nls.get("memberGroupListInUse")));
            out.write("'.replace(/%1/, '");
            // request value is escaped before it goes into the script literal
            out.print(UIUtil.toJavaScript(segmentsNotDeleted));
            out.write("'));\r\n");
            out.write("        \r\n");
 } 

            out.write("\r\n//-->\r\n</SCRIPT>\r\n</BODY>\r\n</HTML>\r\n\r\n");

        }
        catch(Throwable t) {
            // Buffered output is discarded before the error is handled, so a partial page is not
            // sent together with the error output.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        }
        finally {
            // Runs whether or not the page failed: tag handlers are released and the page context
            // goes back to the factory.
            while (!_jspx_tagStack.empty()) {
                 ((Tag)_jspx_tagStack.pop()).release();
            }
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
