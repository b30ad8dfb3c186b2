/*
 * Renders one page of catalog product search results as HTML with embedded JavaScript, for a list
 * that sits inside a parent frameset. _jspService first copies paging, sorting and selection
 * parameters into instance fields, loads the list's action definition and localized text, and
 * resets the selection vectors. It then asks a catalog list bean for one page of products and
 * writes a table whose rows link to a product editor only for permitted users. The helper methods
 * above _jspService each return script or HTML built from those same instance fields, so they give
 * meaningful output only after _jspService has filled them for the current request. After the
 * table, script maps submit error or finish message keys, taken from the parent form or the
 * request properties, to localized alerts.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.command.ECStringConverter;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.catalog.beans.CatalogListBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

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
 * Requests arrive through _jspService because the class extends the container's JSP base class;
 * SingleThreadModel has the container run one request at a time per instance, which the
 * per-request instance fields below depend on.
 */
public class _ProductFindResults
    extends HttpJspBase
    implements SingleThreadModel
{

    /**
     * Printed inside the HEAD element by _jspService.
     */
    static final String fHeader = "";

    /**
     * Arrow image paths for sortable column headings; sortGif picks sortonImage for the active
     * sort column and sortoffImage for the rest.
     */
    public static final String sortoffImage = "/wcs/images/tools/list/up_arrow.gif";
    public static final String sortonImage = "/wcs/images/tools/list/up_arrow3.gif";

    /**
     * Raw request parameters, stored as strings and left null when absent; _jspService sets them
     * before any helper reads them. selectedParm is a comma-separated list of checked entry names
     * carried from earlier pages.
     */
    String selectedParm=null;
    /**
     * Compared by sortGif to mark the active column, and echoed into the orderby and ob hidden
     * fields.
     */
    String orderByParm=null;
    /**
     * Key for the ResourceDirectory lookup of the action definition, and appended to generated
     * URLs so follow-up requests load the same definition.
     */
    String actionXMLFileParm=null;
    /**
     * Parsed by getStartIndex, getListSize and getRefNum, which supply defaults when these are
     * null or empty.
     */
    String startindexParm=null;
    String listsizeParm=null;
    String refnumParm=null;
    /**
     * The "action" table from the looked-up definition; the helpers read its default, helpKey,
     * title, buttons, scrollcontrol, strSize, charOnRight and menu entries.
     */
    Hashtable action=null;
    /**
     * Names of menu actions that need exactly one checked row (singleSelection) or at least one
     * (multipleSelection); addActions fills them and generateRefreshFunctions turns them into
     * enable and disable script, so addActions must run first.
     */
    Vector singleSelection=null;
    Vector multipleSelection=null;
    /**
     * The action's "menu" value as a Vector of Hashtables, each carrying name, action and
     * optionally selection, strSize and charOnRight.
     */
    Vector menus=null;
    /**
     * Localized list strings looked up for the request locale; keys read are sort, deleteAll,
     * deleteOne, createItem and emptyList.
     */
    Hashtable listNLS = null;

    /**
     * Taken from the "CommandContext" request attribute in _jspService; getLocale depends on it,
     * so it must be set before getLocale is called.
     */
    CommandContext commandContext = null;

    public CommandContext getCommandContext()
    {
        return commandContext;
    }

    public Locale getLocale() {
      return getCommandContext().getLocale();
    }

    /**
     * Parses the startindex parameter, falling back to 0 when it is null or empty; "10" gives 10,
     * while a non-numeric value makes new Integer throw NumberFormatException.
     */
    public int getStartIndex(){
        int startindex=0;
        return ((startindexParm != null) && (!startindexParm.equals(""))) ? new Integer(startindexParm).intValue() : 0;
    }

    /**
     * Same parsing for listsize, but with a default page size of 5 when the parameter is null or
     * empty.
     */
    public int getListSize(){
        int listsize=0;
        return ((listsizeParm != null) && (!listsizeParm.equals(""))) ? new Integer(listsizeParm).intValue() : 5;
    }

    /**
     * Same parsing for refnum, defaulting to 0.
     */
    public int getRefNum(){
        int refnum=0;
        return ((refnumParm != null) && (!refnumParm.equals(""))) ? new Integer(refnumParm).intValue() : refnum;
    }

    /**
     * Builds hidden inputs that carry the list state across a resubmit of the form. Because the
     * values are joined with +, a null parameter is written as the text null.
     */
    public String addHiddenVars() {
        StringBuffer mhtml = new StringBuffer(1000);
        mhtml.append("<INPUT TYPE='hidden' NAME='selected' VALUE='"+selectedParm+"'>\n");
        mhtml.append("<INPUT TYPE='hidden' NAME='orderby' VALUE='"+orderByParm+"'>\n");
        mhtml.append("<INPUT TYPE='hidden' NAME='ob' VALUE='"+orderByParm+"'>\n");
        // CTS holds the current time in milliseconds, so each submitted request differs from the
        // one before.
        mhtml.append("<INPUT TYPE='hidden' NAME='CTS' VALUE='"+System.currentTimeMillis()+"'>\n");
        // Left blank here; the gotoindex script from getScrollControlFunctions writes the target
        // index into this field just before submitting.
        mhtml.append("<INPUT TYPE='hidden' NAME='startindex' VALUE=''>\n");
        mhtml.append("<INPUT TYPE='hidden' NAME='listsize' VALUE='"+listsizeParm+"'>\n");
        mhtml.append("<INPUT TYPE='hidden' NAME='refnum' VALUE='"+refnumParm+"'>\n");
        mhtml.append("<INPUT TYPE='hidden' NAME='ActionXMLFile' VALUE='"+actionXMLFileParm+"'>\n");
        return mhtml.toString();
    }

    /**
     * Master checkbox whose click calls the client-side selectDeselectAll function that
     * selectDeselectAll(formname) produces.
     */
    public String selectAll_deselectAll() {
        return "<input name=\"select_deselect\" type=\"checkbox\" value=\"Select Deselect All\" onClick=\"selectDeselectAll();\">";
    }

    /**
     * Chooses the arrow for a column heading: the column name SETCABC always gets the sort-on
     * arrow, any other column gets it only when it equals orderByParm. For orderByParm
     * "CATENTRY.PARTNUMBER" and that same column, the result is an IMG tag for up_arrow3.gif. The
     * alt text is the localized "sort" string escaped for JavaScript.
     */
    public String sortGif(String column) {
        String image = "<IMG BORDER=0 SRC='";
        if (column.equals("SETCABC")) {
          image += sortonImage;
        } else if (column.equals(orderByParm)) {
          image += sortonImage;
        } else {
          image += sortoffImage;
        }
        image+= "' alt='"+UIUtil.toJavaScript((String)listNLS.get("sort"))+"'>";
        return image;
    }

    /**
     * Heading link whose click stores the column name in the form's orderby field and calls the
     * client getURL function; returning false keeps the browser from following the empty href.
     */
    public String orderBy(String formname,String column){
        String returnString="<a href=\"\"; onClick=\"document." +
          formname + ".orderby.value='" + column + "';getURL();return false;\">";
      return returnString + sortGif(column) + "</a>";
    }

    /**
     * Produces the client getURL function. A blank "default" action just submits the form.
     * Otherwise the template is rewritten: orderby becomes ob, SELECTED becomes the checked names
     * plus the current orderby value, and DISPLAY gets a CTS timestamp and the ActionXMLFile in
     * front of it. The inserted '+...+' pieces assume the template places these words inside a
     * single-quoted JavaScript string. Example: location='List?selected=SELECTED' becomes
     * location='List?selected='+getChecked()+'&orderby='+document.f.orderby.value+''.
     */
    public String getURL(String formname) throws ECSystemException {
        String defaultaction=(String)action.get("default");
        String urlParms;
        if (defaultaction.trim().length()==0 ) {
            urlParms = "document."+formname+".submit();";
        }  else {
            String orderby = "'+document."+formname+".orderby.value+'";
            // The ob rename runs before the SELECTED rewrite, so the &orderby= that the next line
            // adds is not itself renamed.
            urlParms = Util.replace(defaultaction, "orderby", "ob");
            urlParms = Util.replace(urlParms, "SELECTED", "'+getChecked()+'&orderby="+orderby);
            urlParms = Util.replace(urlParms, "DISPLAY", "CTS"+System.currentTimeMillis()+"&ActionXMLFile="+actionXMLFileParm+"&DISPLAY");
        }
        String returnString="function getURL() { \n"+
            "  "+urlParms+"\n"+
            "  return;\n" +
            "}\n";
        return returnString;
    }

    /**
     * Joins the per-button disable snippets in vector order; an empty vector yields an empty
     * string, and the vector itself must not be null.
     */
    public String disableButton(Vector names){
        StringBuffer returnString = new StringBuffer(1000);
        Enumeration permelements = names.elements();
        while (permelements.hasMoreElements()) {
          String buttonName = (String)permelements.nextElement();
          returnString.append(disableButton(buttonName));
        }
        return returnString.toString();
    }

    /**
     * Emits script that is guarded on the button existing in parent.buttons.buttonForm, gives it
     * the 'disabled' class and id, and sets a global flag. For name "delete" it targets
     * deleteButton and sets deleteButton=true.
     */
    public String disableButton(String name){
        StringBuffer returnString = new StringBuffer(1000);
        returnString.append("if (parent.buttons.buttonForm."+ name + "Button) {\n");
        returnString.append("  parent.buttons.buttonForm."+ name + "Button.disabled=false;\n");
        returnString.append("  parent.buttons.buttonForm."+ name + "Button.className='disabled';\n");
        returnString.append("  parent.buttons.buttonForm."+ name + "Button.id='disabled';\n");
        returnString.append(name + "Button=true;\n");
        returnString.append("}\n");
        return returnString.toString();
    }


    /**
     * Counterpart of disableButton(Vector), joining the enable snippets in vector order.
     */
    public String enableButton(Vector names){
        String returnString = "";
        Enumeration permelements = names.elements();
        while (permelements.hasMoreElements())         {
            String buttonName = (String)permelements.nextElement();
            returnString = returnString + enableButton(buttonName);
        }
        return returnString;
    }

    /**
     * Same guarded script as disableButton(String), but with the 'enabled' class and id, and the
     * global flag set to false.
     */
    public String enableButton(String name){
        StringBuffer returnString = new StringBuffer(1000);
        returnString.append("if (parent.buttons.buttonForm."+ name + "Button) {\n");
        returnString.append("  parent.buttons.buttonForm."+ name + "Button.disabled=false;\n");
        returnString.append("  parent.buttons.buttonForm."+ name + "Button.className='enabled';\n");
        returnString.append("  parent.buttons.buttonForm."+ name + "Button.id='enabled';\n");
        returnString.append(name + "Button=false;\n");
        returnString.append("}\n");
        return returnString.toString();
    }

    /**
     * Counts every checkbox in the form, with no name filter.
     */
    public String getChecked(String formname) {
      return getChecked(formname, null);
    }

    /**
     * Produces the client getChecked function, which returns the names of checked checkboxes. Each
     * call starts from the names in selectedParm, so selections made on other pages survive
     * paging. The first call while the frame is not yet loaded ticks the matching boxes on this
     * page and returns the seeds. Later calls add boxes that are checked and drop seeded names
     * whose box is unchecked. Example: selectedParm "12,15" with box 15 shown unchecked gives
     * ["12"].
     */
    public String getChecked(String formname, String objectflag) {
      StringBuffer returnstring = new StringBuffer(1000);
      String selectedArray[] = null;
      if(selectedParm != null)
            selectedArray = Util.tokenize(selectedParm, ",");
        returnstring.append("function getChecked() {\n" );
        returnstring.append("  var checkeds = new Vector;\n" );
        // Nothing is seeded when there is no selection, when the list is empty, or when the first
        // token is the literal SELECTED left by an unexpanded template.
        if(selectedArray == null || (selectedArray.length < 1) || (selectedArray[0].equals("SELECTED"))) {
        } else {
          int iterator=0;
          while(iterator <  selectedArray.length) {
            returnstring.append("    checkeds.addElement(\""+selectedArray[iterator]+"\");\n" );
            iterator++;
          }
        }

        // This first-call path depends on isFrameLoaded and setFrameLoaded, which the script from
        // loadFrames defines; it sets the frame as loaded so that later calls read the actual
        // checkbox states.
        returnstring.append( "  if (!isFrameLoaded()) {\n");
        returnstring.append( "    for (var i=0; i<document."+formname+".elements.length; i++) {\n");
        returnstring.append( "      var e = document."+formname+".elements[i];\n");
        returnstring.append( "      if (e.type == 'checkbox') {\n");
        returnstring.append( "        if (e.name != 'select_deselect' && checkeds.contains(e.name)) {\n");
        returnstring.append( "          e.checked = true;\n");
        returnstring.append( "        }\n");
        returnstring.append( "      }\n" );
        returnstring.append( "    }\n" );
        returnstring.append( "    setFrameLoaded(true);\n");
        returnstring.append( "    return checkeds.container;\n");
        returnstring.append( "  }\n");
        returnstring.append( "  for (var i=0; i<document."+formname+".elements.length; i++) {\n");
        returnstring.append( "    var e = document."+formname+".elements[i];\n");

        // With an objectflag, only checkboxes whose name contains that text count; "cat" matches
        // "cat_5" but not "prod_5".
        if( objectflag == null ) {
          returnstring.append( "    if (e.type == 'checkbox') {\n");
        } else {
          returnstring.append( "    if (e.type == 'checkbox' && e.name.indexOf('" + objectflag +"') != -1) {\n");
        }

        returnstring.append( "      if (e.name != 'select_deselect' && e.checked && !checkeds.contains(e.name)) {\n");
        returnstring.append( "        checkeds.addElement(e.name);\n");
        returnstring.append( "      }\n");
        returnstring.append( "      if (e.name != 'select_deselect' && !e.checked && checkeds.contains(e.name)) {\n");
        returnstring.append( "        checkeds.removeElement(e.name);\n");
        returnstring.append( "      }\n");
        returnstring.append( "    }\n" );
        returnstring.append( "  }\n" );
        returnstring.append( "  return checkeds.container;\n" );
        returnstring.append( "}\n" );

        return returnstring.toString();
    }


    /**
     * Emits selectDeselectAll, which copies the master checkbox's state onto every other form
     * element and then calls refreshButtons so the toolbar matches the new selection.
     */
    public String selectDeselectAll(String formname){
        StringBuffer returnString = new StringBuffer(1000);
        returnString.append( "function selectDeselectAll() {\n");
        returnString.append("  for (var i=0; i<document." + formname + ".elements.length; i++) {\n");
        returnString.append("     var e = document." + formname + ".elements[i];\n");
        returnString.append("     if (e.name != 'select_deselect') {\n");
        returnString.append("       e.checked = document." + formname + ".select_deselect.checked;\n");
        returnString.append("     }\n");
        returnString.append("  }\n");
        returnString.append("  refreshButtons();\n");
        returnString.append("}\n");
        return returnString.toString();
    }


    /**
     * Emits getHelp, returning the action's helpKey inside single quotes; a missing key is written
     * as null.
     */
    public String getHelp(){
        StringBuffer returnString = new StringBuffer(1000);
        returnString.append("function getHelp() {\n");
        returnString.append("    return '" + action.get("helpKey") + "';\n");
        returnString.append("}\n");
        return returnString.toString();
    }

    /**
     * Each refreshButtons overload passes its argument on to generateRefreshFunctions.
     */
    public String refreshButtons(){
        return generateRefreshFunctions(null);
    }
    public String refreshButtons(String formname){
        return generateRefreshFunctions(formname);
    }
    public String refreshButtons(int dummyVar) {
        return generateRefreshFunctions(String.valueOf(dummyVar));
    }
    /**
     * Emits refreshButtons, which counts the checked rows. A count of exactly 1 enables the
     * single-selection buttons and any other count disables them, while 1 or more enables the
     * multiple-selection buttons. With 2 rows checked, single-selection buttons are disabled and
     * multiple-selection buttons are enabled; with 0, both groups are disabled.
     */
    public String generateRefreshFunctions(String formname){
        StringBuffer returnString = new StringBuffer(100);
        returnString.append( "function refreshButtons() {\n");
        returnString.append("  var numberOfSelected = getChecked().length;\n");
        returnString.append("  if (numberOfSelected == 1) {\n");
        returnString.append(enableButton(singleSelection));
        returnString.append("  }\n");
        returnString.append("  else {\n");
        returnString.append(disableButton(singleSelection));
        returnString.append("  }\n");
        returnString.append("  if (numberOfSelected >= 1) {\n");
        returnString.append(enableButton(multipleSelection));
        returnString.append("  }\n");
        returnString.append("  else {\n");
        returnString.append(disableButton(multipleSelection));
        returnString.append("  }\n");
        returnString.append("}\n");

        return returnString.toString();
    }

    /**
     * Emits the frame-state helpers shared with getChecked, plus a client loadFrames that sets up
     * the toolbar buttons and the scroll control frame.
     */
    public String loadFrames() throws ECSystemException {
        String title = action.get("title").toString();
        String actionXMLFile = actionXMLFileParm;
        // Adds the carried selection so that THIS in the buttons template expands to it;
        // "catalog.productList" with selection "3,4" becomes "catalog.productList&selected=3,4".
        if (selectedParm != null) {
            actionXMLFile+="&selected="+selectedParm;
        }
        String buttonString = null;
        // Without a buttons entry, buttonString stays null and the emitted statement is the
        // literal null.
        if (action.get("buttons") != null) {
            buttonString = Util.replace(action.get("buttons").toString(), "THIS", actionXMLFile);
        }
        // The UNDEFINED marker is compared inside the emitted script, so the branch is fixed when
        // the page is rendered: a configured scrollcontrol is inserted as a statement, and
        // otherwise any parent scrollcontrol frame is pointed at a blank page.
        String scrollcontrol = (String) action.get("scrollcontrol");
        if (scrollcontrol == null) {
          scrollcontrol="UNDEFINED";
        }
        StringBuffer returnString = new StringBuffer(5000);

        returnString.append( "var frameLoaded;\n");
        returnString.append( "function setFrameLoaded(state) {\n");
        returnString.append( "  frameLoaded = state;\n");
        returnString.append( "}\n");
        returnString.append( "function isFrameLoaded() {\n");
        returnString.append( "  return frameLoaded;\n");
        returnString.append( "}\n" );
        returnString.append( "function loadFrames() {\n");
        // A page with a parent scrollcontrol frame starts as not loaded, so its first getChecked
        // call restores the seeded checkboxes.
        returnString.append( "    if (defined(parent.scrollcontrol)) { \n");
        returnString.append( "        setFrameLoaded(false);\n");
        returnString.append( "    } else {\n");
        returnString.append( "      setFrameLoaded(true);\n");
        returnString.append( "    }\n");
        returnString.append("    "+buttonString+";\n");
        returnString.append("    if (\""+scrollcontrol+"\" != \"UNDEFINED\"){\n");
        returnString.append("      "+scrollcontrol+"\n");
        returnString.append("    }\n");
        returnString.append("    else {\n");

        returnString.append("        if (defined(parent.scrollcontrol)) { \n");
        returnString.append("            parent.scrollcontrol.location.replace('/wcs/tools/common/blank.html');\n");
        returnString.append("        }\n");

        returnString.append("    }\n");
        returnString.append("}\n");
        return returnString.toString();
    }


    /**
     * Emits one <name>Action function per menu entry and records the names that need a selection
     * in the two vectors that generateRefreshFunctions reads; a name is added only once. Every
     * entry needs name and action keys. Example: name "delete", selection "multiple", action
     * "doDelete(getRefNum())" gives deleteAction(), which returns when nothing is checked and
     * otherwise calls doDelete(checked.join(',')).
     */
    public String addActions() throws ECSystemException {
        StringBuffer actions = new StringBuffer(50000);
        if (menus != null) {
            Enumeration elements = menus.elements();
            while(elements.hasMoreElements()) {
                Hashtable item = (Hashtable) elements.nextElement();
                String selection = "";
                if (item.get("selection") != null)
                    selection = item.get("selection").toString().trim();
                String name = item.get("name").toString().trim();
                String item_action = item.get("action").toString().trim();
                // A timestamp goes in front of DISPLAY so repeated actions produce distinct URLs.
                item_action = Util.replace(item_action, "DISPLAY", "CTS="+System.currentTimeMillis()+"&DISPLAY");
                if (selection.equals("multiple")) {
                    if (!multipleSelection.contains(name))  {
                        multipleSelection.addElement(name);
                    }
                    actions.append("function "+name+"Action() {\n");
                    actions.append("  var checked = getChecked();\n");
                    actions.append("  if (checked.length == 0) {\n");
                    actions.append("    return;\n");
                    actions.append("  }\n");
                    item_action = Util.replace(item_action, "getRefNum()", "checked.join(',')");
                    actions.append("  "+item_action+"\n");
                    actions.append("}\n");
                } else if (selection.equals("single")) {
                    if (!singleSelection.contains(name))  {
                        singleSelection.addElement(name);
                    }
                    actions.append("function "+name+"Action(code) {\n");
                    actions.append("  if (arguments.length != 0) {\n");
                    String codeAction = Util.replace(item_action, "getRefNum()", "code");
                    actions.append("    "+codeAction+";\n");
                    actions.append("    return;\n");
                    actions.append("  }\n");
                    actions.append("  var checked = getChecked();\n");
                    actions.append("  if (checked.length == 0) {\n");
                    actions.append("    return;\n");
                    actions.append("  }\n");
                    actions.append("  if (checked.length > 1) {\n");
                    actions.append("    return;\n");
                    actions.append("  }\n");
                    String checkedAction = Util.replace(item_action, "getRefNum()", "checked.join(',')");
                    actions.append("  "+checkedAction+"\n");
                    actions.append("}\n");
                } else {
                    actions.append("function "+name+"Action() {\n");
                    actions.append("  "+item_action+";\n");
                    actions.append("}\n");
                }
            }
        }
        return actions.toString();
    }


    /**
     * Converts the count to text; both overloads hand off to getScrollControlFunctions.
     */
    String addScrolling(String formname, int resultsSize){
      return getScrollControlFunctions(formname, String.valueOf(resultsSize));
    }
    String addScrolling(String formname, String resultsSize){
      return getScrollControlFunctions(formname, resultsSize);
    }
    /**
     * Emits gotoindex and getters, with startindex, listsize and refnum fixed at render time. Next
     * advances by listsize unless that reaches resultsSize; prev steps back and clamps at 0; top
     * resets to 0; bottom uses resultsSize minus listsize, raised to 1 if lower. Example: start
     * 10, size 5, total 12 gives next 15, which returns without submitting, prev 5 and bottom 7.
     * The form then receives the index and the comma-joined selection and is submitted.
     * resultsSize is inserted as raw script text.
     */
    String getScrollControlFunctions(String formName, String resultsSize) {
        StringBuffer rc = new StringBuffer(400);
        rc.append("//submits the form, and browses to the next, prev, parent or bottom of the list, depending on the value of type\n" )
          .append("  function gotoindex(type){ \n")
          .append("    var startindex = " + getStartIndex() + ";\n")
          .append("    var listsize = " + getListSize() + ";\n")
          .append("    if (type == 'next') {\n")
          .append("      startindex = startindex+listsize;\n")
          .append("      if (startindex >= "+resultsSize+") return;\n")
          .append("    }\n")
          .append("    if (type == 'prev') {\n")
          .append("      if (startindex == 0) return;\n")
          .append("      else {\n")
          .append("            startindex -= listsize;\n" )
          .append("            if (startindex < 1) startindex =0;\n" )
          .append("      }\n" )
          .append("    }\n" )
          .append("    if (type == 'top') {\n" )
          .append("            if (startindex == 0) return;\n" )
          .append("            startindex = 0;\n" )
          .append("    }\n" )
          .append("    if (type == 'bottom') {\n" )
          .append("            startindex = "+resultsSize+" - listsize;\n" )
          .append("            if (startindex < 1) startindex = 1;\n" )
          .append("    }\n" )
          .append("    document."+formName+".startindex.value = startindex;\n" )
          .append("    document."+formName+".selected.value = getChecked().join(\",\");\n" )
          .append("    document."+formName+".submit();\n" )
          .append( "  }\n\n" )
          .append("  //returns the total number of elements in the resultset\n" )
          .append("  function getResultsSize() {\n" )
          .append("    return "+resultsSize+";\n" )
          .append("  }\n" )
          .append("  //returns the maximum number of elements to be displayed on one page\n" )
          .append("  function getListSize() {\n" )
          .append("    return "+getListSize()+";\n" )
          .append("  }\n" )
          .append("  //returns the starting index of the subset\n" )
          .append("  function getStartIndex() {\n" )
          .append("    return "+getStartIndex()+";\n" )
          .append("  }\n\n" )
          .append("  //returns the refnum passed from the URL\n" )
          .append("  function getRefNum() {\n" )
          .append("         return "+getRefNum()+";\n" )
          .append("  }\n\n" )
          .append("  //returns the total number of selected elements\n" )
          .append("  function getCheckedSize() {\n" )
          .append("         return getChecked().length;\n" )
          .append("  }\n\n" )
          ;
        return rc.toString();
    }


    /**
     * Emits shrinkStr, which shortens long text to strSize characters with "..." inside and keeps
     * charOnRight characters from the end. Example: strSize 10, charOnRight 2, "abcdefghijklmnop"
     * gives "abcde" + "..." + "op". The input comes back unchanged when it is null, when strSize
     * is invalid or below 5, or when the text already fits. A charOnRight outside 0 to strSize-3
     * is reset to 0.
     */
    String getShrinkString(String name){
      StringBuffer shrinkstring = new StringBuffer(200);
      shrinkstring.append( "  function shrinkStr(initialStr)\n" )
                  .append( "  {\n" )
                  .append( "    var strSize = 30, charOnRight = 0, strSeparator = \"...\"\n" );

      // A name picks the sizes from the matching menu entry; a null name takes them from the
      // action itself, and 30 and 0 remain the defaults.
      if (name != null)
      {
      	Enumeration e = menus.elements();
      	while (e.hasMoreElements()) {
          // Inside this loop the local action refers to the menu entry and hides the field of the
          // same name.
          Hashtable action = (Hashtable)e.nextElement();
		      String actionName = (String)action.get("name");
		      if (actionName.equals(name)) {
		      	if ( action.get("strSize") != null )
	            shrinkstring.append( "  strSize = " + (String)action.get("strSize") +"\n" );
	          	if ( action.get("charOnRight") != "null" )
	           		shrinkstring.append( "  charOnRight = " + (String)action.get("charOnRight") +"\n" );
		      }
			}
      }
      else
      {
      	if (action.get("strSize") != null)
      		shrinkstring.append( "  strSize = " + (String)action.get("strSize") +"\n" );
      	if (action.get("charOnRight") != "null")
      		shrinkstring.append( "  charOnRight = " + (String)action.get("charOnRight") +"\n" );
      }

      shrinkstring.append( " // alert (\"values 1.\"+initialStr+\"(2.)\"+strSize+\"(3.)\"+charOnRight+\"(4.)\"+strSeparator)\n" );
      shrinkstring.append( "     if (initialStr == null)\n" )
                  .append( "             return initialStr\n" )
                  .append( "     if (isNaN(strSize) || strSize < 0)\n" )
                  .append( "             return initialStr\n" )
                  .append( "     if (strSize < strSeparator.length+2)\n" )
                  .append( "             return initialStr\n" )
                  .append( "     if (isNaN(charOnRight) || charOnRight >strSize-3 || charOnRight <0)\n" )
                  .append( "             charOnRight = 0\n\n" )
      .append( "     if (initialStr.length <= strSize)\n" )
                  .append( "             return initialStr\n" )
      .append( "     var modifiedStr = initialStr.substr(0,strSize-strSeparator.length-charOnRight) + strSeparator\n" )
                  .append( "     modifiedStr += initialStr.substr(initialStr.length-charOnRight,initialStr.length)\n" )
                  .append( "     return modifiedStr\n" )
      .append( "   }\n" );
      return shrinkstring.toString();
    }


    /**
     * Emits four getters that return localized list messages, each escaped for a double-quoted
     * JavaScript string.
     */
    public String addCommonMessages(){
        StringBuffer message = new StringBuffer(1000);
        message.append("function getDeleteAllMessages() {\n");
        message.append("    return \""+UIUtil.toJavaScript((String) listNLS.get("deleteAll"))+"\";\n");
        message.append("}\n");
        message.append("function getDeleteOneMessage() {\n");
        message.append("    return \""+UIUtil.toJavaScript((String) listNLS.get("deleteOne"))+"\";\n");
        message.append("}\n");
        message.append("function getCreateMessages() {\n");
        message.append("    return \""+UIUtil.toJavaScript((String) listNLS.get("createItem"))+"\";\n");
        message.append("}\n");
        message.append("function getEmptyListMessage() {\n");
        message.append("    return \""+UIUtil.toJavaScript((String) listNLS.get("emptyList"))+"\";\n");
        message.append("}\n");
        return message.toString();
    }


  /**
   * Static, so _jspx_init runs once per loaded class rather than once per instance.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init() throws JspException {
  }

  /**
   * Builds the whole page in a fixed order: setup of the instance fields, head and scripts, result
   * rows, message script, then closing markup. The inner try catches failures in the body and the
   * outer catch handles the rest.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Stack stack = new Stack();


    try {
      // The unsynchronized check skips locking on most requests; the second check inside the lock
      // stops two threads from both running the initializer.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments: no error page URL, no session, an 8192-byte buffer and automatic flushing.
      pageContext = factory.getPageContext(this, request, response,
                  "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<HTML>\r\n<!--\r\ncatalog editor test JSP\r\n-->\r\n\r\n");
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
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Declares UTF-8 for the page, in place of the ISO-8859-1 set before the page context was
      // created.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");

			// These three no-cache headers make the browser fetch the list again on each sort,
			// page or action instead of showing a stored copy.
			response.setHeader("Pragma","No-cache");
			out.write("\r\n");
			response.setDateHeader("Expires",0);
			out.write("\r\n");
			response.setHeader("Cache-Control","no-cache");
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
      // Loads the client Vector class; the getChecked script creates Vector objects with
      // addElement, contains, removeElement and container.
      out.write("\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Vector.js\"></SCRIPT>\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");

    // New vectors on each request, because addActions appends to these fields and the instance is
    // reused across requests.
    singleSelection = new Vector();
    multipleSelection = new Vector();

    JSPHelper JSPHelperObj = new JSPHelper(request);

		// The helpers read these parameters from fields; refnum is read here as well even though
		// this page's query uses other parameters.
		orderByParm=JSPHelperObj.getParameter("orderby");
		selectedParm=JSPHelperObj.getParameter("selected");
		startindexParm=JSPHelperObj.getParameter("startindex");
		listsizeParm=JSPHelperObj.getParameter("listsize");
		actionXMLFileParm=JSPHelperObj.getParameter("ActionXMLFile");
                refnumParm=JSPHelperObj.getParameter("refnum");

        commandContext = (CommandContext)request.getAttribute("CommandContext");
				// A missing ActionXMLFile parameter or resource entry fails here, before the inner
				// try, and goes to the outer Throwable handler.
				action = (Hashtable)((Hashtable)ResourceDirectory.lookup(actionXMLFileParm)).get("action");
        menus=Util.convertToVector(action.get("menu"));

        // NLS Strings For all common Lists
        listNLS = (Hashtable)ResourceDirectory.lookup("common.listNLS", getLocale());

      // Opens the HEAD element and prints fHeader into it.
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n  \r\n    <HEAD>\r\n      ");
      out.print(fHeader);
      out.write("\r\n     \r\n      ");

      // Failures inside this block are reported by ExceptionHandler.displayJspException, after
      // which the closing FORM, BODY and HTML markup is still written.
      try {
  CommandContext cmdContext = ((CommandContext)request.getAttribute("CommandContext"));
  Locale jLocale = cmdContext.getLocale();
  // Localized tables for product, pricing, attribute, item and category text; the last three
  // appear only in the submit message alerts.
  Hashtable nProduct = (Hashtable)ResourceDirectory.lookup("catalog.ProductNLS", jLocale);
  Hashtable nPricing = (Hashtable)ResourceDirectory.lookup("catalog.PricingNLS", jLocale);
  Hashtable nAttribute = (Hashtable)ResourceDirectory.lookup("catalog.AttributeNLS",jLocale);
  Hashtable nItem = (Hashtable) ResourceDirectory.lookup("catalog.ItemNLS", jLocale);
  Hashtable nCategory = (Hashtable) ResourceDirectory.lookup("catalog.CategoryNLS", jLocale);


      out.write("\r\n      \r\n      <link rel=stylesheet href=\"");
      // The stylesheet path depends on the locale, so each language can get its own styles.
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\">\r\n      <TITLE>");
      out.print(UIUtil.toHTML((String)nProduct.get("productList_Title")));
      out.write("</TITLE>\r\n\r\n      ");

    // Written into script variables below as plain strings for getStore and getLang.
    String storeId = cmdContext.getStoreId().toString();
    String langId = cmdContext.getLanguageId().toString();
    String localeString = cmdContext.getLocale().toString();

        // The store type picks the report context: "B2C" in any letter case selects the B2C
        // products reports, and every other value, null included, keeps the B2B one.
        StoreAccessBean a_Store = cmdContext.getStore();
        String storeType = a_Store.getStoreType();
        String fBIReportUrl="/webapp/wcs/tools/servlet/ShowContextList?context=B2B_ProductsReports&contextConfigXML=reporting.OperationalReportsContext&ActionXMLFile=bi.prodRptscontextList";

        if((storeType != null) && storeType.equalsIgnoreCase("B2C")){
            fBIReportUrl="/webapp/wcs/tools/servlet/ShowContextList?context=B2C_ProductsReports&contextConfigXML=reporting.OperationalReportsContext&ActionXMLFile=bi.prodRptscontextList";
        }
  // Later escaped for JavaScript; when absent, the text null is written instead.
  String parentCategoryId = request.getParameter("parentCategoryID");

  //connect to business object
  CatalogListBean catListBean = new CatalogListBean();

  // The orderby parameter must be present: the column headings call orderBy.equals, so a missing
  // value throws NullPointerException, which the inner catch handles.
  String orderBy = request.getParameter("orderby");
  String partNumber = request.getParameter("ProductPartNumber");
  String name = request.getParameter("ProductName");
  String shortDescription = request.getParameter("ProductShortDescription");
  String categoryName = request.getParameter("categoryName");

  // if doing a search on name, short description, or category, need to set the language
  if ( (name != null && name.trim().length() > 0)
     || (shortDescription != null && shortDescription.trim().length() > 0)
     || (categoryName != null && categoryName.trim().length() > 0)
     )
    catListBean.setLanguageID(langId);

  // These restrict the query to this store's products and set the order of the results.
  catListBean.setStoreID(storeId);
  catListBean.setCatalogEntryType("Product");
  catListBean.setOrderBy(orderBy);    // this is the result order

  // Each text criterion comes with its case-sensitive and like flags, passed through as raw
  // parameter strings.
  catListBean.setPartNumber(partNumber);
  catListBean.setPartNumberCaseSensitive(request.getParameter("partNumberCaseSensitive"));
  catListBean.setPartNumberLike(request.getParameter("partNumberLike"));

  catListBean.setName(name);
  catListBean.setNameCaseSensitive(request.getParameter("nameCaseSensitive"));
  catListBean.setNameLike(request.getParameter("nameLike"));

  catListBean.setShortDescription(shortDescription);
  catListBean.setShortDescriptionCaseSensitive(request.getParameter("shortDescriptionCaseSensitive"));
  catListBean.setShortDescriptionLike(request.getParameter("shortDescriptionLike"));

  // The parent category ID is also passed to the bean as a filter.
  catListBean.setParentCategoryID(request.getParameter("parentCategoryID"));
  catListBean.setCategoryName(categoryName);
  catListBean.setCategoryNameLike(request.getParameter("categoryNameLike"));
  catListBean.setCategoryNameCaseSensitive(request.getParameter("categoryNameCaseSensitive"));

  // Both parameters must be numeric; anything else throws NumberFormatException into the inner
  // catch. Start 10 with size 5 gives an end value of 15.
  int rListStartIndex = Integer.parseInt(request.getParameter("startindex"));
  int rListListSize = Integer.parseInt(request.getParameter("listsize"));
  int rListEndIndex = rListStartIndex + rListListSize;

  catListBean.setIndexBegin(rListStartIndex + "");
  catListBean.setIndexEnd(rListEndIndex + "");

	// The list data and totals are read from the bean only after this activation.
	DataBeanManager.activate(catListBean, request);

  // Alternates between 1 and 2 for each row, so startDlistRow can style rows in two alternating
  // looks.
  int rowNum = 1;

	// total entries
  int totalEntries = catListBean.getNumberOfCatentries().intValue();

  // total pages, rounded up
  int numTotalPages = (totalEntries+rListListSize-1)/rListListSize;



      // Exposes the store, language, report URL and category to the page's own script functions.
      out.write("\r\n\r\n      <SCRIPT>\r\n\r\n        var storeID = \"");
      out.print(storeId);
      out.write("\";\r\n        var languageID = \"");
      out.print(langId);
      out.write("\";\r\n        var reportURL = \"");
      out.print(fBIReportUrl);
      out.write("\";\r\n        var categoryId = \"");
      out.print(parentCategoryId == null ? "null" : UIUtil.toJavaScript(parentCategoryId));
      // onLoad defers to the parent's loadFrames, and getRefNum and getResultsSize give the
      // frameset the current selection and the total count.
      out.write("\";\r\n\r\n        function onLoad()\r\n        {\r\n          parent.loadFrames();\r\n        }\r\n\r\n        function getRefNum()\r\n        {\r\n          return parent.getChecked();\r\n        }\r\n\r\n        function getResultsSize(){\r\n            return ");
      out.print(totalEntries);
      out.write(";\r\n        }\r\n\r\n        function getFindTitle() {\r\n            return \"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("productUpdateTitle")));
      out.write("\";\r\n        }\r\n\r\n\tfunction getSKUTitle() {\r\n\t  \r\n        \tvar checkedProductRefNum = parent.getChecked();\r\n        \r\n        \t");

		// One if statement per row on this page is written into getSKUTitle, so the title can be
		// found for whichever entry ID the parent reports as checked.
		for( int k = 0; k < catListBean.getListSize(); k++)
		{
		
      out.write("\r\n        \r\n\t\t\tif(checkedProductRefNum == \"");
      out.print( catListBean.getCatalogListData(k).getCatalogEntryID() );
      out.write("\"){\r\n\r\n\t\t\t\treturn (\"");
      out.print( UIUtil.toJavaScript(catListBean.getCatalogListData(k).getName()));
      out.write("\" + \"  -  \" + \"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("skuTitle")));
      out.write("\");\r\n\t\t\t\r\n\t\t\t}\r\n\t\r\n\t\t");

		}
		
      out.write("\t      \t\t  \r\n\r\n        }\r\n\r\n\t  function getNewTitle() {\r\n            return \"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("newProduct")));
      out.write("\";\r\n        }\r\n\r\n        function getPricingTitle() {\r\n            return \"");
      out.print(UIUtil.toJavaScript((String)nPricing.get("pricingTitle")));
      out.write("\";\r\n        }\r\n\r\n        function getPricingSummaryTitle() {\r\n            return \"");
      out.print(UIUtil.toJavaScript((String)nPricing.get("pricingSummaryTitle")));
      out.write("\";\r\n        }\r\n\r\n        function getLang() {\r\n            return languageID;\r\n        }\r\n        \r\n        function getStore() {\r\n            return storeID;\r\n        }\r\n\r\n        function getCategoryId() { \r\n            return categoryId;\r\n        }\r\n\r\n        \r\n        function getAttributeTitle() {\r\n        \r\n        \tvar checkedProductRefNum = parent.getChecked();\r\n        \r\n        \t");

		// The same per-row chain as for getSKUTitle, producing getAttributeTitle with the
		// attribute label.
		for( int k = 0; k < catListBean.getListSize(); k++)
		{
		
      out.write("\r\n        \r\n\t\t\tif(checkedProductRefNum == \"");
      out.print( catListBean.getCatalogListData(k).getCatalogEntryID() );
      out.write("\"){\r\n\r\n\t\t\t\treturn (\"");
      out.print( UIUtil.toJavaScript(catListBean.getCatalogListData(k).getName()));
      out.write("\" + \"  -  \" + \"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("attribute")));
      out.write("\");\r\n\t\t\t\r\n\t\t\t}\r\n\t\r\n\t\t");

		}
		
      // Besides the discount and title helpers, the script includes two confirm-then-navigate
      // actions for item generation and product delete. Both build the URL from the checked IDs
      // and the parent's general form, then replace the parent location.
      out.write("\t      \t\r\n        \r\n        } \r\n\r\n        function button_Discounts()\r\n        {\r\n\t    var aCat=parent.getChecked().toString();        \r\n          top.saveData(aCat,\"categoryId\");\r\n          top.setContent(\"");
      out.print(nProduct.get("ProductFindResults_button_discounts"));
      out.write("\", \r\n          \"/webapp/wcs/tools/servlet/DialogView?XMLFile=discount.choseDiscount\", true);\r\n         }\r\n\r\n\tfunction performItemGeneration() \r\n\t{\r\n\t  if (confirmDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("itemGenerateConfirm")));
      out.write("\")) \r\n\t  {\r\n\t\tvar strURL;\r\n\t\tstrURL  = \"/webapp/wcs/tools/servlet/ItemGenerate?\";\r\n\t\tstrURL += makeURLfromChecked(\"checkedProductRefNum\",parent.getChecked());\r\n\t\tstrURL += makeURLfromGeneralForm();\r\n\t\t\r\n\t\tparent.location.replace(strURL);\r\n  \t   \ttop.showProgressIndicator(true);\r\n  \t   \t//top.showContent(strURL,\"\");\r\n\t  }\r\n\t}  \r\n\r\n\tfunction performProductDelete() \r\n\t{\r\n\t  if (confirmDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("productDeleteConfirm")));
      // makeURLfromChecked repeats the parameter once per checked item: ["3","4"] gives
      // checkedProductRefNum=3&checkedProductRefNum=4. changeProduct opens the product notebook
      // only when it is given an ID, and document.all triggers an immediate onLoad call.
      out.write("\")) \r\n\t  {\r\n\t\tvar strURL;\r\n\t\tstrURL  = \"/webapp/wcs/tools/servlet/ProductDelete?\";\r\n\t\tstrURL += makeURLfromChecked(\"checkedProductRefNum\",parent.getChecked());\r\n\t\tstrURL += makeURLfromGeneralForm();\r\n\t\t\r\n\t\tparent.location.replace(strURL);\r\n  \t   \ttop.showProgressIndicator(true);\r\n  \t   \t//top.showContent(strURL,\"\");\r\n\t  }\r\n\t}\r\n\r\n\t/**\r\n\t* construct the url parameters from parent.generalForm.\r\n\t*/  \r\n\tfunction makeURLfromGeneralForm()\r\n\t{\r\n\t\tvar strURL;\t\r\n\r\n\t\tstrURL = \"&orderby=\"+parent.generalForm.orderby.value;\r\n\r\n\t\tstrURL += \"&ProductPartNumber=\"+parent.generalForm.ProductPartNumber.value;\r\n\t\tstrURL += \"&partNumberCaseSensitive=\"+parent.generalForm.partNumberCaseSensitive.value;\r\n\t\tstrURL += \"&partNumberLike=\"+parent.generalForm.partNumberLike.value;\r\n\t\t\r\n\t\tstrURL += \"&ProductName=\"+parent.generalForm.ProductName.value;\r\n\t\tstrURL += \"&nameCaseSensitive=\"+parent.generalForm.nameCaseSensitive.value;\r\n\t\tstrURL += \"&nameLike=\"+parent.generalForm.nameLike.value;\r\n\t\t\r\n\t\tstrURL += \"&ProductShortDescription=\"+parent.generalForm.ProductShortDescription.value;\r\n\t\tstrURL += \"&shortDescriptionCaseSensitive=\"+parent.generalForm.shortDescriptionCaseSensitive.value;\r\n\t\tstrURL += \"&shortDescriptionLike=\"+parent.generalForm.shortDescriptionLike.value;\r\n\t\t\r\n\t\tstrURL += \"&parentCategoryID=\"+parent.generalForm.parentCategoryID.value;\r\n\r\n        strURL += \"&categoryCode=\"+parent.generalForm.categoryCode.value;\r\n        strURL += \"&categoryCodeCaseSensitive=\"+parent.generalForm.categoryCodeCaseSensitive.value;\r\n        strURL += \"&categoryCodeLike=\"+parent.generalForm.categoryCodeLike.value;\r\n\r\n        strURL += \"&categoryName=\"+parent.generalForm.categoryName.value;\r\n        strURL += \"&categoryNameCaseSensitive=\"+parent.generalForm.categoryNameCaseSensitive.value;\r\n        strURL += \"&categoryNameLike=\"+parent.generalForm.categoryNameLike.value;\r\n\t\t\r\n\t\treturn strURL;\r\n\t}\r\n\r\n\t/**\r\n\t* construct the url parameters for the checked items.\r\n\t*/  \r\n\tfunction makeURLfromChecked(URLparam,checkedItems)\r\n\t{\r\n\t\tvar strURL=\"\";\r\n\t\tif(checkedItems.length > 0)\r\n\t\t{\r\n\t\t\tvar strOneItem = checkedItems[0];\r\n\t\t\tstrURL=URLparam + \"=\" + strOneItem;\r\n\t\t\tfor (var i = 1; i < checkedItems.length; i++) \r\n\t\t\t{\r\n\t\t\t\tstrOneItem = checkedItems[i];\r\n\t\t\t\tstrURL += \"&\" + URLparam + \"=\" + strOneItem;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn strURL;\r\n\t}  \r\n\r\n\r\n\tfunction viewReports(){\r\n        if (top.setContent)\r\n        {\r\n          top.setContent('");
      out.print(UIUtil.toJavaScript((String)nProduct.get("productList_button_inventory")));
      out.write("',\r\n                                 reportURL,\r\n                                 true);\r\n\t  }else{\r\n          parent.location.replace(reportURL);\r\n\t  }\r\n\t}\r\n\r\n        function changeProduct () {\r\n           var productId = null;\r\n           if ( arguments.length > 0 ) {\r\n               productId = arguments[0];\r\n               if (top.setContent) {\r\n                   top.setContent(getFindTitle(), '/webapp/wcs/tools/servlet/NotebookView?XMLFile=catalog.productNotebook&amp;productrfnbr=' + productId + '&amp;langId=' + getLang() + '&amp;storeId=' + getStore(),true)\r\n               } else {\r\n\t            parent.location.replace('/webapp/wcs/tools/servlet/NotebookView?XMLFile=catalog.productNotebook&amp;productrfnbr=' + productId + '&amp;langId=' + getLang() + '&amp;storeId=' + getStore());\r\n               }\r\n           }\r\n        }                \r\n      // -->\r\n      </SCRIPT>\r\n\r\n      <SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n      <SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n      \t\r\n    </HEAD>\r\n\r\n    <BODY class=\"content_list\">\r\n  \r\n      <SCRIPT>\r\n        <!--\r\n        // For IE\r\n        if (document.all) {\r\n          onLoad();\r\n        }\r\n        //-->\r\n      </SCRIPT>\r\n      \r\n");

      // numTotalPages is a ceiling division: 12 entries with size 5 gives (12+4)/5 = 3. A listsize
      // of 0 throws ArithmeticException before this point.
      out.print(comm.addControlPanel("catalog.productListActions", numTotalPages, totalEntries, jLocale));

      // The table sits inside ProductFindResultsFORM; its checkboxes are what the client checkbox
      // scripts read.
      out.write(" \r\n      <FORM NAME=\"ProductFindResultsFORM\">\r\n\r\n\t\r\n        ");
      out.print(comm.startDlistTable((String)nProduct.get("accessProducts")));
      out.write("\r\n        ");
      out.print(comm.startDlistRowHeading());
      out.write("\r\n        ");
      out.print(comm.addDlistCheckHeading());
      out.write("\r\n        ");
      // Each heading is marked active when orderBy equals its sort key; the SKU count heading has
      // no sort key but is marked active for ORDER_BY_NUM_OF_SKU.
      out.print(comm.addDlistColumnHeading((String)nProduct.get("sku"), "CATENTRY.PARTNUMBER", orderBy.equals("CATENTRY.PARTNUMBER")));
      out.write("\r\n        ");
      out.print(comm.addDlistColumnHeading((String)nProduct.get("productFindResults_Heading2"), "CATENTDESC.NAME", orderBy.equals("CATENTDESC.NAME")));
      out.write("\r\n        ");
      out.print(comm.addDlistColumnHeading((String)nProduct.get("productFindResults_Heading3"), "CATENTDESC.SHORTDESCRIPTION", orderBy.equals("CATENTDESC.SHORTDESCRIPTION")));
      out.write("\r\n        ");
      out.print(comm.addDlistColumnHeading((String)nProduct.get("Category"), "CATGRPDESC.NAME", orderBy.equals("CATGRPDESC.NAME")));
      out.write("\r\n        ");
      out.print(comm.addDlistColumnHeading((String)nProduct.get("skuTitle"), null, orderBy.equals("ORDER_BY_NUM_OF_SKU")));
      out.write("\r\n        \r\n        ");
      out.print(comm.endDlistRow());
      out.write("\r\n\r\n   \r\n          ");

			//Get the user's roles
			Hashtable allRoles = Util.getAllRoles();
			// Permission values for four roles, looked up by key; the row loop below compares them
			// with the user's roles.
			String manufacturerRolePerm = (String) allRoles.get("seller");
			String purchaseMgrRolePerm = (String) allRoles.get("podMgr");
			String b2bDirectRolePerm = (String) allRoles.get("buyer");
			String productManagerRolePerm = (String) allRoles.get("catMgr");

			// Roles are taken for the current user relative to the member that owns the store.
			Long tempMemId = ECStringConverter.StringToLong(a_Store.getMemberId());
			Vector userRoles = Util.getRoles (cmdContext.getUser(), tempMemId);
			// One table row for each entry on this page.
			for (int k = 0; k < catListBean.getListSize(); k++) {

				//If is SiteAdmin or Manufacturer or Purchase manager or b2bdirect or product manager role, should be able to drill down the sku; others cannot
				//Otherwise display the plain text for the non authorized user
			
			
			
      out.write("\r\n\t        ");
      // rowNum carries the alternating 1 or 2 row style.
      out.print(comm.startDlistRow( rowNum ));
      out.write("\r\n\t        ");
      // Each checkbox is named by the catalog entry ID, so getChecked returns entry IDs.
      out.print(
						comm.addDlistCheck( catListBean.getCatalogListData(k).getCatalogEntryID().toString(),"none")
					);
      out.write("\r\n\t        \r\n\t  ");

	  				// Users who are neither site administrators nor holders of any of the four
	  				// roles see the part number as plain text; the others get a link.
	  				if(  (!cmdContext.getUser().isSiteAdministrator())   && (!userRoles.contains(manufacturerRolePerm)) && ( !userRoles.contains(purchaseMgrRolePerm)) && ( !userRoles.contains(b2bDirectRolePerm)) && ( !userRoles.contains(productManagerRolePerm))   ) {  
	  
      out.write("\t        \r\n\r\n\t        ");
      out.print(
						comm.addDlistColumn(
							UIUtil.toHTML(catListBean.getCatalogListData(k).getPartNumber()),
							"none",
							(String) nProduct.get("sku")
						)
					);
      out.write("\r\n\r\n\t  ");

			}
		
	  	  	else {

      out.write("\t\r\n\t  \t        \r\n\t        ");
      // The link calls changeProduct with the entry ID, which opens the product notebook.
      out.print(
				comm.addDlistColumn(
					UIUtil.toHTML(catListBean.getCatalogListData(k).getPartNumber()),
					UIUtil.toHTML("javascript:changeProduct(" + catListBean.getCatalogListData(k).getCatalogEntryID().toString() + ")"),
					(String) nProduct.get("sku")
				)
			);
      out.write("\r\n\r\n\t  ");

			}
		
      out.write("\t        \r\n\t        \r\n\t        \r\n\t        ");
      // Name, short description and category are HTML-escaped; the SKU count is written as its
      // plain number text.
      out.print(
						comm.addDlistColumn(
							UIUtil.toHTML(catListBean.getCatalogListData(k).getName()),
							"none",
							(String) nProduct.get("productFindResults_Heading2")
						)
					);
      out.write("\r\n\t        ");
      out.print(
						comm.addDlistColumn(
							UIUtil.toHTML(catListBean.getCatalogListData(k).getShortDescription()),
							"none",
							(String) nProduct.get("productFindResults_Heading3")
						)
					);
      out.write("\r\n\t        ");
      out.print(
						comm.addDlistColumn(
							UIUtil.toHTML(catListBean.getCatalogListData(k).getCategoryName()),
							"none",
							(String) nProduct.get("Category")
						)
					);
      out.write("\r\n\t        ");
      out.print(comm.addDlistColumn(
							catListBean.getCatalogListData(k).getNumOfSKUs().toString(),
							"none",
							(String) nProduct.get("skuTitle")
						)
					);
      out.write("\r\n\t        \r\n\t        ");
      out.print(comm.endDlistRow());
      out.write("\r\n\t          ");

		// Alternates rowNum between 1 and 2 before the next row.
		if (rowNum == 1) 
			rowNum = 2;
		else
			rowNum = 1;
	}// for loop for entries in this page ENDS
	
      out.write("  \r\n          ");
      out.print(comm.endDlistTable());
      out.write("\r\n    \r\n    \r\n    ");

	// The table is closed even when it is empty; only a zero total adds the localized empty-list
	// message under it.
	if( totalEntries == 0 )
	{
	
      out.write("\r\n          <BR>\r\n          ");
      out.print(UIUtil.toHTML((String)nProduct.get("emptyProductList")));
      out.write("\r\n        \r\n    ");

	}
	
      out.write("\r\n    \r\n    ");
      // __displayMsg reads message keys from parent.generalForm and clears them so each shows only
      // once. A known error key produces its alert, a finish key is checked only when there is no
      // error, and unknown keys show nothing. When the parent form lacks those fields, it falls
      // back to _displayMsgInRequestProperties.
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n\r\n<SCRIPT>\r\n<!--\r\n\tfunction __displayMsg()\r\n\t{\r\n\t\r\n\t\r\n\t\tvar submitErrorMessage='';\r\n\t\tvar submitFinishMessage = '';\r\n\r\n\t\t//in case other people change parent code.\r\n\t\tif ( (parent.generalForm == undefined) ||\r\n\t\t     (parent.generalForm.SubmitErrorMessage == undefined) ||\r\n\t\t     (parent.generalForm.SubmitFinishMessage == undefined) \r\n\t\t    ) \r\n\t\t\treturn _displayMsgInRequestProperties();\r\n\t\r\n\t\t//get the response msg\r\n\t\tsubmitErrorMessage = parent.generalForm.SubmitErrorMessage.value;\r\n\t\tsubmitFinishMessage = parent.generalForm.SubmitFinishMessage.value;\r\n\t\t\r\n\t\t//clear the msg\r\n\t\tparent.generalForm.SubmitErrorMessage.value='';\r\n\t\tparent.generalForm.SubmitFinishMessage.value='';\r\n\t\t\r\n\t\tif (submitErrorMessage != null && submitErrorMessage != 'null' && submitErrorMessage != '')\r\n\t\t{\r\n\t\t\tif(submitErrorMessage == \"msgProductDeleteFailed\"){\r\n\t\t\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgProductDeleteFailed")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitErrorMessage == \"msgProductDeleteFailedReasonUsedInOrder\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgProductDeleteFailedReasonUsedInOrder")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitErrorMessage == \"msgItemGenerateFailed\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgItemGenerateFailed")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitErrorMessage == \"msgItemGenerateFailedReason01\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgItemGenerateFailedReason01")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitErrorMessage == \"msgItemGenerateFailedReason02\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgItemGenerateFailedReason02")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitErrorMessage == \"msgItemGenerateFailedReason03\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgItemGenerateFailedReason03")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitErrorMessage == \"msgItemDeleteFailed\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nItem.get("msgItemDeleteFailed")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitErrorMessage == \"msgSKUDeleteFailedReasonUsedInOrder\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nItem.get("msgSKUDeleteFailedReasonUsedInOrder")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitErrorMessage == \"msgCategoryDeleteFailed\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nCategory.get("msgCategoryDeleteFailed")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitErrorMessage == \"msgDeleteCategoryWithProduct\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nCategory.get("msgDeleteCategoryWithProduct")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitErrorMessage == \"msgDeleteCategoryWithSubCategory\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nCategory.get("msgDeleteCategoryWithSubCategory")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitErrorMessage == \"msgCategoryCircle\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nCategory.get("msgCategoryCircle")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitErrorMessage == \"msgAttributeDeleteFailed\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nAttribute.get("msgAttributeDeleteFailed")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitErrorMessage == \"msgAttributeDeleteFailedReasonUsedInOrder\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nAttribute.get("msgAttributeDeleteFailedReasonUsedInOrder")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t\r\n\t\t}\r\n\t\telse if(submitFinishMessage != null && submitFinishMessage != 'null' && submitFinishMessage != '')\r\n\t\t{\r\n\t\t\r\n\t\t\tif(submitFinishMessage == \"msgProductDeleteFinished\"){\r\n\t\t\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgProductDeleteFinished")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitFinishMessage == \"msgItemGenerateFinished\"){\r\n\t\t\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgItemGenerateFinished")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitFinishMessage == \"msgItemDeleteFinished\"){\r\n\t\t\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nItem.get("msgItemDeleteFinished")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitFinishMessage == \"msgCategoryDeleteFinished\"){\r\n\t\t\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nCategory.get("msgCategoryDeleteFinished")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(submitFinishMessage == \"msgAttributeDeleteFinished\"){\r\n\t\t\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nAttribute.get("msgAttributeDeleteFinished")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t\t\r\n\t\t}\r\n\t\t\r\n\t\t\r\n\t}\r\n\t\r\n\tfunction _displayMsgInRequestProperties()\r\n\t{\r\n\t    ");

	// Builds the body of the fallback function from the RequestProperties attribute; any exception
	// here leaves that body empty.
	try{
		TypedProperty properties = 
	          (TypedProperty)request.getAttribute("RequestProperties");

		String submitErrorMessage 	= "";
		String submitErrorStatus  	= "";
		String submitFinishMessage 	= "";
		
		
		Object value=null;
		
		//get SubmitErrorMessage
		
		value = properties.get("SubmitErrorMessage", null);
		if (value == null) {
			submitErrorMessage = UIUtil.toJavaScript("");
		} else if (value instanceof String[]) {
			String[] values = (String[])value;
			submitErrorMessage = UIUtil.toJavaScript(values[0]);
		} else if (value instanceof String)
			submitErrorMessage = UIUtil.toJavaScript((String)value);
	
	
		//get SubmitErrorStatus; a value of another type keeps the previous result
		
		submitErrorStatus = submitErrorMessage;
		value = properties.get("SubmitErrorStatus", null);
		if (value == null) {
			submitErrorStatus = UIUtil.toJavaScript("");
		} else if (value instanceof String[]) {
			String[] values = (String[])value;
			submitErrorStatus = UIUtil.toJavaScript(values[0]);
		} else if (value instanceof String)
			submitErrorStatus = UIUtil.toJavaScript((String)value);
	
	
		//get SubmitFinishMessage; a value of another type keeps the previous result
		
		submitFinishMessage = submitErrorStatus;
		value = properties.get("SubmitFinishMessage", null);
		if (value == null) {
			submitFinishMessage = UIUtil.toJavaScript("");
		} else if (value instanceof String[]) {
			String[] values = (String[])value;
			submitFinishMessage = UIUtil.toJavaScript(values[0]);
		} else if (value instanceof String)
			submitFinishMessage = UIUtil.toJavaScript((String)value);
	
	

      out.write("\r\n\t\r\n\t     ");

	     	// The key is printed into each comparison as a literal, so the emitted chain shows at
	     	// most one alert; a nonempty error key takes precedence over a finish key.
	     	if(  submitErrorMessage != null && submitErrorMessage.length() > 0){
	     	
      out.write("\r\n\t     \r\n\t     \r\n\t     \t\tif(\"");
      out.print(submitErrorMessage);
      out.write("\" == \"msgProductDeleteFailed\"){\r\n\t\t\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgProductDeleteFailed")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitErrorMessage);
      out.write("\" == \"msgProductDeleteFailedReasonUsedInOrder\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgProductDeleteFailedReasonUsedInOrder")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitErrorMessage);
      out.write("\" == \"msgItemGenerateFailed\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgItemGenerateFailed")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitErrorMessage);
      out.write("\" == \"msgItemGenerateFailedReason01\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgItemGenerateFailedReason01")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitErrorMessage);
      out.write("\" == \"msgItemGenerateFailedReason02\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgItemGenerateFailedReason02")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitErrorMessage);
      out.write("\" == \"msgItemGenerateFailedReason03\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgItemGenerateFailedReason03")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitErrorMessage);
      out.write("\" == \"msgItemDeleteFailed\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nItem.get("msgItemDeleteFailed")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitErrorMessage);
      out.write("\" == \"msgSKUDeleteFailedReasonUsedInOrder\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nItem.get("msgSKUDeleteFailedReasonUsedInOrder")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitErrorMessage);
      out.write("\" == \"msgCategoryDeleteFailed\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nCategory.get("msgCategoryDeleteFailed")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitErrorMessage);
      out.write("\" == \"msgDeleteCategoryWithProduct\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nCategory.get("msgDeleteCategoryWithProduct")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitErrorMessage);
      out.write("\" == \"msgDeleteCategoryWithSubCategory\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nCategory.get("msgDeleteCategoryWithSubCategory")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitErrorMessage);
      out.write("\" == \"msgCategoryCircle\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nCategory.get("msgCategoryCircle")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitErrorMessage);
      out.write("\" == \"msgAttributeDeleteFailed\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nAttribute.get("msgAttributeDeleteFailed")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitErrorMessage);
      out.write("\" == \"msgAttributeDeleteFailedReasonUsedInOrder\"){\r\n\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nAttribute.get("msgAttributeDeleteFailedReasonUsedInOrder")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}\r\n\t     \r\n\t     \r\n\t\r\n\t     ");

	     	}else if( submitFinishMessage != null && submitFinishMessage.length() > 0){
	     	
      // Reached only when there is no error key, with the same literal-comparison pattern for the
      // finish keys.
      out.write("\r\n\t     \r\n\t     \r\n\t     \t\tif(\"");
      out.print(submitFinishMessage);
      out.write("\" == \"msgProductDeleteFinished\"){\r\n\t\t\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgProductDeleteFinished")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitFinishMessage);
      out.write("\" == \"msgItemGenerateFinished\"){\r\n\t\t\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nProduct.get("msgItemGenerateFinished")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitFinishMessage);
      out.write("\" == \"msgItemDeleteFinished\"){\r\n\t\t\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nItem.get("msgItemDeleteFinished")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitFinishMessage);
      out.write("\" == \"msgCategoryDeleteFinished\"){\r\n\t\t\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nCategory.get("msgCategoryDeleteFinished")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}else if(\"");
      out.print(submitFinishMessage);
      out.write("\" == \"msgAttributeDeleteFinished\"){\r\n\t\t\t\t\t\r\n\t\t\t\talertDialog(\"");
      out.print(UIUtil.toJavaScript((String)nAttribute.get("msgAttributeDeleteFinished")));
      out.write("\");\r\n\t\t\t\t\r\n\t\t\t}\r\n\t     \r\n\t     \r\n\t     ");

	     	}
     	
      out.write("\t\t\r\n\t\t\r\n\t     ");
	}catch (Exception e){
		// the request properties are optional
	}

	
      // Closes the fallback function and calls __displayMsg while the page is still loading.
      out.write("   \t\r\n\t}\r\n\t\r\n\t__displayMsg();\r\n\r\n-->\t\r\n</SCRIPT>\r\n");
      out.write("\r\n    \r\n    ");

  } catch (Exception e) {
      // Writes the exception report into the page; the closing markup below is still written.
      ExceptionHandler.displayJspException(request, response, e);
  }

      // Closes the form and page, then tells the parent that loading is finished and passes it the
      // result count.
      out.write("\r\n      \r\n      </FORM>\r\n\r\n      <SCRIPT>\r\n        <!--\r\n          parent.afterLoads();\r\n          parent.setResultssize(getResultsSize());\r\n        //-->\r\n      </SCRIPT>\r\n\r\n    </BODY>\r\n\r\n      \r\n\r\n  </HTML>\r\n\r\n\r\n");

    } catch (Throwable t) {
      // Discards buffered output before the page context handles the throwable, so partial markup
      // is not mixed with the error output.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases any tag handlers left on the stack, even after an exception.
      while(!stack.empty()) {
        ((Tag)stack.pop()).release();
      }

      // Returns the page context to the factory when one was created, in every case.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
}
