/*
 * Renders a buyer-console notebook panel where an administrator moves member groups between an
 * available list and an excluded list for one user, named by the memberId request parameter.
 * _jspService runs once per request. It sets up the page context and two request-scoped beans,
 * reads the command context and locale text, and gathers the groups owned by organizations the
 * current user administers along with the target user's own memberships. It then writes the HTML.
 * The browser script reads and writes its lists through parent.get and parent.put, so it relies on
 * an enclosing frame that holds the group arrays.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.MemberGroupDataBean;
import com.ibm.commerce.user.beans.MemberGroupMemberDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.commerce.user.objects.MemberGroupAccessBean;
import com.ibm.commerce.user.objects.MemberGroupMemberAccessBean;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

public class _BuyUserMbrGrpExc extends HttpJspBase {

   /**
    * Printed into the page head just after the opening head tag; as an empty string it adds
    * nothing to the output.
    */
   static final String fHeader = "";
    /**
     * Static, so one flag covers every instance of this class in the class loader; it makes
     * _jspx_init run at most once per flag lifetime.
     */
    private static boolean _jspx_inited = false;

    /**
     * Has no body, so the one-time initialization step in _jspService only flips the flag.
     */
    public final void _jspx_init() throws JspException {
    }


  /**
   * Handles one request from start to finish; exceptions outside the membership lookup are passed
   * to pageContext.handlePageException, and the finally block always returns the page context to
   * the factory.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    Stack _jspx_push = new Stack();


    try {
	    // Double-checked test: the outer read skips the lock once initialized, and the inner read
	    // stops a second thread that waited on the lock from running init again.
	    if (_jspx_inited == false) {
		    synchronized (this) {
			    if (_jspx_inited == false) {
				    _jspx_init();
				    _jspx_inited = true;
		    	    }
    		    }
	    }
        _jspxFactory = JspFactory.getDefaultFactory();
        (response).setContentType("text/html;charset=ISO-8859-1");
        // Requests no session (false), an 8192-character output buffer and autoflush (true), so
        // output reaches the client in buffer-sized chunks.
        pageContext = _jspxFactory.getPageContext(this, request, response,
                    "", false, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        out = pageContext.getOut();

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//* \r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write(" \r\n");
      out.write(" \r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n\r\n");
      MemberGroupDataBean memberGroupRef = null;
      boolean _jspx_th_jsp_useBean_0_reused = false;
      // Locking on the request keeps two threads serving the same request from each creating a
      // bean and overwriting the other's attribute.
      synchronized (request) {
            memberGroupRef = (MemberGroupDataBean)
                ( pageContext.getAttribute("memberGroupList", PageContext.REQUEST_SCOPE) );
        // A bean left in request scope by earlier processing of this request is reused; only when
        // none exists is a new one created and stored for later code in the same request.
        if (memberGroupRef == null){
          _jspx_th_jsp_useBean_0_reused = false;
          try {
              memberGroupRef = (MemberGroupDataBean)
                           Beans.instantiate(this.getClass().getClassLoader(),
                           "com.ibm.commerce.user.beans.MemberGroupDataBean");
          } catch (ClassNotFoundException exc) {
              // A missing class is reported as InstantiationException; any other creation failure
              // is wrapped in ServletException naming the bean class.
              throw new InstantiationException(exc.getMessage());
          } catch (Exception exc) {
              throw new ServletException(
                 " Cannot create bean of class " + "com.ibm.commerce.user.beans.MemberGroupDataBean", exc);
          }
          pageContext.setAttribute("memberGroupList", memberGroupRef, PageContext.REQUEST_SCOPE);
        }
        else
          _jspx_th_jsp_useBean_0_reused = true;
      }
      // The reused flag only decides whether an extra line break is written.
      if (!_jspx_th_jsp_useBean_0_reused) {
      out.write("\r\n");
      }
      out.write("\r\n\r\n");
      MemberGroupMemberDataBean memberRef = null;
      boolean _jspx_th_jsp_useBean_1_reused = false;
      // Same lookup-or-create pattern as above, for the member-group-member bean under a separate
      // request attribute.
      synchronized (request) {
            memberRef = (MemberGroupMemberDataBean)
                ( pageContext.getAttribute("memberGroupMemberList", PageContext.REQUEST_SCOPE) );
        if (memberRef == null){
          _jspx_th_jsp_useBean_1_reused = false;
          try {
              memberRef = (MemberGroupMemberDataBean)
                           Beans.instantiate(this.getClass().getClassLoader(),
                           "com.ibm.commerce.user.beans.MemberGroupMemberDataBean");
          } catch (ClassNotFoundException exc) {
              throw new InstantiationException(exc.getMessage());
          } catch (Exception exc) {
              throw new ServletException(
                 " Cannot create bean of class " + "com.ibm.commerce.user.beans.MemberGroupMemberDataBean", exc);
          }
          pageContext.setAttribute("memberGroupMemberList", memberRef, PageContext.REQUEST_SCOPE);
        }
        else
          _jspx_th_jsp_useBean_1_reused = true;
      }
      if (!_jspx_th_jsp_useBean_1_reused) {
      out.write("\r\n");
      }
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      (response).setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      (response).setHeader("Pragma", "No-cache");
      out.write("\r\n");
      (response).setDateHeader("Expires", (long) 0);
      out.write("\r\n");
      (response).setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");


    // The command context must be present as a request attribute; without it getLocale throws and
    // the request ends in the outer Throwable handler.
    CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");


    Locale jLocale = commandContext.getLocale();

      out.write("\r\n");
      // When lookup returns null, only a console message is printed; the later get calls on the
      // table then throw and reach the outer handler.
      Hashtable notebookResources = (Hashtable)ResourceDirectory.lookup("buyerconsole.BuyAdminConsoleNLS", jLocale);
        if (notebookResources == null)
        System.out.println("!!!! RS is null");

    String strUserId = request.getParameter("memberId");
    UserRegistrationDataBean userDataBean= null;
    userDataBean     = new UserRegistrationDataBean();
    // Loads the registration data of the user being edited, keyed by the raw memberId parameter.
    userDataBean.setDataBeanKeyMemberId(strUserId);
    userDataBean.setCommandContext(commandContext);
    userDataBean.populate(); 


    // ----------------------------------------------------------------
    // Collect the member groups owned by the organizations that the
    // current user administers, together with the organization names.
    // ----------------------------------------------------------------


    Long lAdmin = commandContext.getUserId();
    UserRegistrationDataBean luserDataBean= null;
    luserDataBean     = new UserRegistrationDataBean();
    // A second bean keyed by the logged-in user's id supplies the organizations that user
    // administers.
    luserDataBean.setDataBeanKeyMemberId(lAdmin.toString());
    luserDataBean.setCommandContext(commandContext);
    luserDataBean.populate();

    // Each element is a Vector whose slot 0 is the organization id and slot 1 is the text shown
    // beside the group name.
    Vector lorgentityAdminList = (java.util.Vector)luserDataBean.getOrgEntityListUserAdmin();
    Vector orgList = new Vector();
    Vector vec  = new Vector();
    for (int i = 0; i < lorgentityAdminList.size(); i++) {
      Vector v = (Vector)lorgentityAdminList.elementAt(i);
      Long orgId = null;
      // The id may arrive as Long or BigDecimal. A BigDecimal goes through its string form, so
      // 7000000000 becomes Long 7000000000, while a value with a fraction such as 5.0 makes new
      // Long throw NumberFormatException.
      if (v.elementAt(0) instanceof Long) {
        orgId = (Long)v.elementAt(0);
      }else if (v.elementAt(0) instanceof BigDecimal) {
       BigDecimal bd = (BigDecimal)v.elementAt(0);
       String orgs = bd.toString();
       orgId = new Long(orgs);
      }
     // For each group the organization owns, the organization text goes into orgList and the group
     // into vec in the same iteration. Index i therefore lines up across both vectors: org A with
     // two groups and org B with one give vec [g1,g2,g3] and orgList [A,A,B].
     Enumeration enum_o = (new MemberGroupAccessBean()).findByMember(orgId);
     while (enum_o.hasMoreElements())
       {
           String memovr = (String)v.elementAt(1);
           orgList.addElement(memovr);
         MemberGroupAccessBean grpbean = (MemberGroupAccessBean)enum_o.nextElement();
             vec.addElement(grpbean);
        }

    }

    int arraySize = 0;
    if (vec != null) arraySize = vec.size();
    // Has one row per collected group. Row 0 holds the group id and row 1 the display label.
    String[][] memberGrpArray = new String[arraySize][2];
    if ( vec != null )
    {
        for (int i=0; i < vec.size(); i++)
        {
            MemberGroupAccessBean memgrp = (MemberGroupAccessBean)vec.elementAt(i);
            String conds = memgrp.getConditions();
            // Only groups with non-empty conditions are filled; other rows stay [null,null]. A
            // filled row for group Gold in organization East gets the label "Gold - East".
            if (conds != null && !conds.equals("")){
                memberGrpArray[i][0] = memgrp.getMbrGrpId();
                memberGrpArray[i][1] = memgrp.getMbrGrpName() + " - "+
                                                 (String) orgList.elementAt(i);
            }

        }
    }

    Vector memexcusers = null;
    Vector memushovr = null;

    Vector excUsers = new Vector();
    // Exceptions from here to the matching catch are dropped, so the page still renders with no
    // membership data. This happens when memberId is missing or not numeric, since new Long then
    // throws NumberFormatException.
    try {
    MemberGroupMemberDataBean bean = new MemberGroupMemberDataBean();
    MemberGroupMemberAccessBean thisMem = (MemberGroupMemberAccessBean)bean;
       // Finds every membership row for the user being edited; they are collected first and
       // classified in a second pass.
       Enumeration enum_e = thisMem.findByMember(new Long(strUserId));
        
   while (enum_e.hasMoreElements()){
      thisMem = (MemberGroupMemberAccessBean)enum_e.nextElement();
      excUsers.addElement(thisMem);
   }

    // split the user's memberships into included and excluded groups
    Vector ex = new Vector();
    Vector in = new Vector();
    for (int i =0; i < excUsers.size(); i++){
        thisMem = (MemberGroupMemberAccessBean)excUsers.elementAt(i);
        // An exclude flag of exactly "0" counts as an included membership; any other value is
        // treated as excluded, and a null flag throws into the silent catch.
        if (thisMem.getExclude().equals("0")) in.addElement(thisMem.getMbrGrpId());
                     else ex.addElement(thisMem.getMbrGrpId());
    }

    // Sized from the vectors so copyInto fills them exactly; copyInto needs an array at least as
    // long as the vector.
    String includes[] = new String[in.size()];
    String excludes[] = new String[ex.size()];
     in.copyInto(includes);
     ex.copyInto(excludes);

    }
    catch (Exception e) 
    {

    }
      out.write("\r\n\r\n   \r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<html>\r\n<head>\r\n");
out.print(fHeader);
      out.write("\r\n<LINK rel=stylesheet href=\"");
      // The stylesheet link depends on the request locale, resolved through UIUtil.
      out.print(UIUtil.getCSSFile(commandContext.getLocale()));
      out.write("\" type=\"text/css\">\r\n<style type='text/css'>\r\n.selectWidth {width: 330px;}\r\n</style>\r\n<TITLE>");
      // Resource text is HTML-escaped through UIUtil.toHTML before output; a missing key yields
      // null passed to toHTML.
      out.print( UIUtil.toHTML((String)notebookResources.get("userGeneralMbrGrp")));
      // initializeState fills storeOwners from the parent's UserExcMGArray and storeList from
      // MGArray, using each entry's name as both text and value. savePanelData later maps these
      // names back to ids, so names must be unique across the arrays.
      out.write("</TITLE>\r\n\r\n<script LANGUAGE=\"JavaScript1.2\" SRC=\"/wcs/javascript/tools/common/SwapList.js\"></script>\r\n\r\n<SCRIPT>\r\n var allgrpList = null; \r\n var originalList = null;\r\n var assignedList = null;\r\n var deletedList = null;\r\n var addedList = null;\r\n\r\n////////////////////////////////////////////////\r\n// Load data from state of info for this page\r\n// add them to the GUI\r\n///////////////////////////////////////////////\r\nfunction initializeState()\r\n{\r\n      \tvar UserMGArray = new Array();  \r\n      \tvar UserExcMGArray = new Array();\r\n      \tvar MGArray = new Array();\r\n      \tUserExcMGArray = parent.get(\"UserExcMGArray\");\r\n      \tMGArray = parent.get(\"MGArray\");\r\n   \r\n   \r\n  \tfor (var m=0; m < UserExcMGArray.length; m++ ) {\r\n      \t\tdocument.f1.storeOwners.options[m] = new Option(UserExcMGArray[m].name,UserExcMGArray[m].name, false, false);\r\n  \t}      \r\n   \r\n  \tfor (var m=0; m < MGArray.length; m++ ) {\r\n      \t\tdocument.f1.storeList.options[m] = new Option(MGArray[m].name,MGArray[m].name, false, false);\r\n\t}      \r\n  \r\n        \r\n\r\n   \tinitializeSloshBuckets(document.f1.storeList, document.f1.addButton, document.f1.storeOwners, document.f1.removeButton);\r\n\r\n\tif (parent.setContentFrameLoaded) {\r\n   \t\tparent.setContentFrameLoaded(true);\r\n\t}\r\n\r\n}\r\n\r\nfunction savePanelData()\r\n{  \r\n    var mgarray = new Array();\r\n    var umgarray = new Array();\r\n    var emgarray = new Array();\r\n    var newExcArray = new Array();\r\n    var newMGArray = new Array();\r\n    mgarray = parent.get(\"MGArray\");\r\n    umgarray = parent.get(\"UserMGArray\");\r\n    emgarray = parent.get(\"UserExcMGArray\");\r\n    \r\n    \r\n    var excId = '';\r\n    \r\n    parent.put(\"");
      out.print("userIds");
      // The value printed after this quote is the memberId parameter. String.valueOf turns a
      // missing parameter into the text null. Backslashes are escaped first so the backslashes
      // added by later replacements are not doubled again, and 12"</script> comes out as
      // 12\"\x3C/script>.
      out.write("\",\"");
      // escape the request parameter for use inside a JavaScript string literal
      out.print(String.valueOf(strUserId).replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'")
              .replace("<", "\\x3C").replace("\r", "\\r").replace("\n", "\\n"));
      // excId joins with commas the ids of every storeOwners option whose name matches an entry in
      // MGArray or UserExcMGArray. Options named Gold (id 10) and Silver (id 12) give "10,12", and
      // a name found in both arrays adds its id twice. incId takes every UserMGArray entry,
      // whatever the lists now show.
      out.write("\");\r\n    \r\n    for (var i=0; i < document.f1.storeOwners.length; i++) {\r\n    \t\r\n    \tfor (var j=0; j < mgarray.length; j++) {\r\n    \t   if (document.f1.storeOwners[i].value == mgarray[j].name) {\r\n    \t   \r\n    \t   \tnewExcArray[i] = new Array();\r\n    \t\tnewExcArray[i].mbrgrpId = mgarray[j].mbrgrpId;\r\n    \t\tnewExcArray[i].name = mgarray[j].name;\r\n    \t\t\r\n    \t   \tif (excId == '' ) excId = mgarray[j].mbrgrpId;\r\n    \t   \telse excId = excId + \",\" + mgarray[j].mbrgrpId;\r\n    \t   }\r\n    \t}\r\n    \t\r\n    \tfor (var k=0; k < emgarray.length; k++) {\r\n    \t   if (document.f1.storeOwners[i].value == emgarray[k].name) {\r\n    \t        \r\n    \t\tnewExcArray[i] = new Array();\r\n    \t\tnewExcArray[i].mbrgrpId = emgarray[k].mbrgrpId;\r\n    \t\tnewExcArray[i].name = emgarray[k].name;\r\n    \t\t\r\n    \t   \tif (excId == '' ) excId = emgarray[k].mbrgrpId;\r\n    \t   \telse excId = excId + \",\" + emgarray[k].mbrgrpId;\r\n    \t   }\r\n    \t}\r\n    \t\r\n    }\r\n    \r\n    for (var i=0; i < document.f1.storeList.length; i++) {\r\n    \r\n    \tfor (var j=0; j < mgarray.length; j++) {\r\n    \t   if (document.f1.storeList[i].value == mgarray[j].name) {\r\n    \t   \r\n    \t   \tnewMGArray[i] = new Array();\r\n    \t\tnewMGArray[i].mbrgrpId = mgarray[j].mbrgrpId;\r\n    \t\tnewMGArray[i].name = mgarray[j].name;\r\n    \t\t\r\n      \t   }\r\n    \t}\r\n    \t\r\n    \tfor (var k=0; k < umgarray.length; k++) {\r\n    \t   if (document.f1.storeList[i].value == umgarray[k].name) {\r\n    \t        \r\n    \t\tnewMGArray[i] = new Array();\r\n    \t\tnewMGArray[i].mbrgrpId = umgarray[k].mbrgrpId;\r\n    \t\tnewMGArray[i].name = umgarray[k].name;\r\n    \t\t\r\n    \t   }\r\n    \t}\r\n    }\r\n    \r\n    \r\n    var incId = \"\";\r\n    for (var i=0; i < umgarray.length; i++) {\r\n    \tif (incId == \"\") incId = umgarray[i].mbrgrpId;\r\n    \telse incId = incId + \",\" + umgarray[i].mbrgrpId;\r\n    }\r\n    parent.put(\"");
      out.print("explicitlyExcluded");
      // The parent frame receives the excluded and included id lists under these keys, plus the
      // rebuilt arrays and a redirect target, and savePanelData returns true.
      out.write("\", excId);\r\n    parent.put(\"");
      out.print("explicitlyIncluded");
      // In the list-moving script, an option with value "0" stands for All. Adding All first moves
      // every selected group back to storeList, and adding a single group moves All back.
      out.write("\", incId);\r\n    parent.put(\"UserExcMGArray\", newExcArray);\r\n    parent.put(\"MGArray\", newMGArray);\r\n    \r\n    parent.put(\"redirecturl\",\"NotebookNavigation\");\r\n    return true;\r\n}  \r\n\r\nfunction saveData()\r\n{\r\n  \r\n}\r\n\r\n\r\nfunction addToStoreOwners() {\r\n\r\n   // If \"All\" is originally in the storeOwners list, then move it to storeList if\r\n   // a separate storeOwner is selected\r\n   if (hasItem(document.f1.storeOwners, \"0\")) {\r\n\tsetAnItemSelected(document.f1.storeOwners, \"0\");\t\r\n\tmove(document.f1.storeOwners, document.f1.storeList);\r\n   }\r\n   \r\n   // If \"All\" is to be moved to the storeOwners list, move all other individual \r\n   // storeOwners to the storeList\r\n   if (isItemSelected(document.f1.storeList, \"0\")) {\r\n\tsetItemsSelected(document.f1.storeOwners);\r\n\tmove(document.f1.storeOwners, document.f1.storeList);\r\n   }\r\n\r\n   move(document.f1.storeList, document.f1.storeOwners);\r\n\r\n   //alertDialog(\"updateSloshBuckets\");  \r\n   updateSloshBuckets(document.f1.storeList, document.f1.addButton, document.f1.storeOwners, document.f1.removeButton);\r\n\r\n}\r\n\r\n///////////////////////////////////////////////////////////////\r\n// This function is used to remove one or more defined member\r\n// groups from defined member group list\r\n///////////////////////////////////////////////////////////////\r\nfunction removeFromStoreOwners() {\r\n   //alertDialog(\"removeFromStoreOwners\");\r\n   move(document.f1.storeOwners, document.f1.storeList);\r\n   //alertDialog(\"updateSloshBuckets\");\r\n   updateSloshBuckets(document.f1.storeList, document.f1.addButton, document.f1.storeOwners, document.f1.removeButton);\r\n}\r\n\r\n\r\n\r\n</SCRIPT>\r\n\r\n</head>\r\n<BODY ONLOAD=\"initializeState();\" class=\"content\">\r\n\r\n<H1>");
      // The heading uses the exclude resource text.
      out.print( UIUtil.toHTML((String)notebookResources.get("exclude")));
      out.write("</H1>\r\n\r\n\r\n\r\n\r\n\r\n   <FORM NAME='f1'>\r\n\r\n  \r\n   \r\n\r\n       <TABLE BORDER='0' summary=\"");
      out.print( UIUtil.toHTML((String)notebookResources.get("userGeneralMbrGrp")));
      out.write("\">\r\n       \r\n       \r\n         <TR>\r\n        <TD><b>\r\n        <LABEL for=\"storeOwnerslb\">\r\n        ");
      out.print( UIUtil.toHTML((String)notebookResources.get("userSelectedMemberGroup")));
      out.write("\r\n        </LABEL>\r\n        </b></TD>\r\n   \t<TD WIDTH='20'>&nbsp;</TD>\r\n   \t<TD><b>\r\n        <LABEL for=\"storeListlb\">\r\n        ");
      out.print( UIUtil.toHTML((String)notebookResources.get("userAvailableMemberGroup")));
      // Both select lists start empty and are filled only by initializeState on load. Each
      // onChange handler passes its own list first so updateSloshBuckets can enable the matching
      // button.
      out.write("\r\n        </LABEL>\r\n        </b></TD>\r\n         </TR>\r\n\r\n          <TR>\r\n           <TD>\r\n   \t     <!-- Selected Stores -->\r\n   \t     <SELECT NAME='storeOwners' ID=\"storeOwnerslb\" MULTIPLE SIZE='10' onChange=\"javascript:updateSloshBuckets(this, document.f1.removeButton, document.f1.storeList, document.f1.addButton);\">\r\n\r\n         \t   </SELECT>\r\n     \t   </TD>\r\n\r\n   \t   <TD WIDTH='20' VALIGN='TOP'><BR><BR>\r\n   \t      <INPUT TYPE='button' NAME='addButton' VALUE=\"");
      out.print( UIUtil.toHTML((String)notebookResources.get("addMemberGroup")));
      out.write("\" onClick=\"addToStoreOwners()\"><BR><BR>\r\n   \t      <INPUT TYPE='button' NAME='removeButton' VALUE=\"");
      out.print( UIUtil.toHTML((String)notebookResources.get("removeMemberGroup")));
      // The add and remove buttons call the script functions that move selected options and then
      // refresh both buttons.
      out.write("\" onClick=\"removeFromStoreOwners()\">\r\n   \t   </TD>\r\n           <TD>\r\n   \t     <!-- all available store list -->\r\n             <SELECT NAME='storeList' ID=\"storeListlb\" MULTIPLE SIZE='10' onChange=\"javascript:updateSloshBuckets(this, document.f1.addButton, document.f1.storeOwners, document.f1.removeButton);\">\r\n\r\n   \t     </SELECT>\r\n   \t   </TD>\r\n          </TR>\r\n      </TABLE>\r\n   \r\n  \r\n  </FORM>\r\n\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // Clears any buffered page output before error handling, so partly written HTML is not sent
      // ahead of the error response. With a zero buffer there is nothing to clear.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // When the failure happened before the page context existed, the throwable is not passed on
      // to any handler.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases any tag handlers left on the stack so they do not keep state into a later
      // request.
      while (!_jspx_push.empty()) {
        ((Tag)_jspx_push.pop()).release();
      }
      // Hands the page context back to the factory after every request, whether it succeeded or
      // failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
