/*
 * Renders the admin page that edits which roles a member holds in which organizations. The server
 * side reads the member's current role assignments, the organization list and each organization's
 * roles, sorts role names by locale, and then writes HTML plus a script that carries all of this
 * to the browser. The script keeps the working list of assignments in the parent frame through
 * `parent.put`/`parent.get` under keys tempRoleId/tempRoleName/tempOrgId/tempOrgName plus "count".
 * Adding, removing and saving then work on that store, and `savePanelData` turns it into numbered
 * roleId/orgEntityId entries for the enclosing dialog.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.MemberRoleDataBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.OrgEntityManageDataBean;
import com.ibm.commerce.user.beans.RoleDataBean;
import com.ibm.commerce.user.objects.MemberRoleAccessBean;
import com.ibm.commerce.user.objects.RoleAccessBean;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.text.Collator;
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

/**
 * Servlet page class; the container calls `_jspService` once per request, and that method holds
 * all of the page's logic and output.
 */
public class _UserRoles extends HttpJspBase {
    /**
     * Text printed at the start of the head element, before the stylesheet link.
     */
    static final String fHeader="";
    /**
     * Static, so it is shared by every instance of this class; it records whether `_jspx_init` has
     * already run.
     */
    private static boolean _jspx_inited = false;

    /**
     * One-time setup hook; it has no body here, so the init guard in `_jspService` only sets the
     * flag.
     */
    public final void _jspx_init() throws JspException {
    }

    /**
     * Builds the full page for one request; it expects a CommandContext request attribute, a
     * numeric memberId parameter and, optionally, an orgId parameter.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory   _jspxFactory     = null;
        PageContext  pageContext      = null;
        JspWriter    out              = null;
        Object       page             = this;
        // Tag handlers left on this stack are released in the finally block, whether the page
        // succeeds or fails.
        Stack        _jspx_tags_stack = new Stack();

        try {
            // The flag is re-checked inside the synchronized block so that two first requests
            // racing here run `_jspx_init` only once.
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
            // Arguments: no error page URL, no session needed, an 8192-character output buffer and
            // auto-flush on; all output below goes through this buffer.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        		"", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Corp\r\n//*\r\n//* 5724-A18\r\n//* \r\n//* (c) Copyright Example Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write(" \r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write(" \r\n");
      out.write(" \r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write(" \r\n");
      out.write("\r\n\r\n\r\n");

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Corp\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
 // Sets the response content type to UTF-8 HTML for the page body that follows.
 response.setContentType("text/html;charset=UTF-8"); 
      out.write("\r\n\r\n");

    // These three headers, with Expires set to time zero (a date in the past), make the browser
    // fetch the page again each time instead of showing a cached copy of stale assignments.
    response.setHeader("Pragma", "No-cache");
    
      out.write("\r\n");
 response.setDateHeader("Expires", 0); 
      out.write("\r\n");
 response.setHeader("Cache-Control", "no-cache"); 
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");

	// The CommandContext must be present as a request attribute; its locale drives the message
	// table, the collation order and the stylesheet choice.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	Locale   jLocale   = commandContext.getLocale();

      out.write("\r\n");

// Localized message table; every `rs.get` key used in the HTML and script below is read from it.
Hashtable rs =  (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", jLocale);
if (rs == null) System.out.println("!!!! RS is null");

	// memberId must parse as a long at the `findByMemberId` call below; a missing or non-numeric
	// value throws there and is handled by the catch block.
	String memberId = request.getParameter("memberId");
	int counter =0;
	String orgId = request.getParameter("orgId");
	
	String [] memberRole = null;
	
	// Holds one two-element Vector per existing assignment: element 0 is the role id and element 1
	// is the organization id.
	Vector defaultRoles = new Vector();
	Vector roleName = new Vector();
	

	int rolesAvailable = 1;
	String [][] defaultRoles2 = null;
	

	// Each row of orgList holds the organization id in column 0 and its display name in column 1,
	// as the lookups and option lists below use them.
	OrgEntityManageDataBean orgManageDB = new OrgEntityManageDataBean();
	DataBeanManager.activate(orgManageDB, request);
	String [][] orgList = orgManageDB.getOrgEntityList();




	MemberRoleDataBean memberRoleBean = new MemberRoleDataBean();

	// The data bean is used through its access-bean type so that the finder can be called on it.
	MemberRoleAccessBean memberRoleAccessBean = (MemberRoleAccessBean)memberRoleBean;

	// Each element of the returned enumeration is one role assignment of this member; the loop
	// copies its role id and organization id into defaultRoles.
	Enumeration memberRoles = memberRoleAccessBean.findByMemberId(new Long(memberId));

	while (memberRoles.hasMoreElements()) {
		Vector memberRoleRowValue = new Vector();

		memberRoleAccessBean = (MemberRoleAccessBean)memberRoles.nextElement();
		String MemberRoleId = memberRoleAccessBean.getRoleId();
		String OrgId = (String)memberRoleAccessBean.getOrgEntityId();
		
	 	
		memberRoleRowValue.addElement(MemberRoleId);
		memberRoleRowValue.addElement(OrgId);
		
		defaultRoles.addElement(memberRoleRowValue);
	}

	Integer[] roles = null;
	

	// With no orgId parameter, the first organization in orgList is chosen, so orgList must have
	// at least one row. orgId is set to it so that the script written later preselects that
	// organization in the list.
	if (orgId == null) {
		int index = 0;
		String myOrgId = orgList[index][0];
		orgId = myOrgId;
		OrgEntityDataBean orgDB = new OrgEntityDataBean();
		orgDB.setDataBeanKeyMemberId(myOrgId);
		DataBeanManager.activate(orgDB, request);
		roles = orgDB.getRoles();
		// Column 0 receives the role id and column 1 the role name; each name comes from
		// activating a RoleDataBean keyed by that id.
		defaultRoles2 = new String[roles.length][3];
		for (int i=0;i<roles.length;i++) {
			RoleDataBean roledb1 = new RoleDataBean();
			roledb1.setDataBeanKeyRoleId(roles[i].toString());
			DataBeanManager.activate(roledb1, request);	
			defaultRoles2[i][0] = roles[i].toString();
			defaultRoles2[i][1]  = (String)((RoleAccessBean)roledb1).getName();
	    	}	
	}
	else {
		OrgEntityDataBean orgDB = new OrgEntityDataBean();
		orgDB.setDataBeanKeyMemberId(orgId);
		DataBeanManager.activate(orgDB, request);
		roles = orgDB.getRoles();
	

		defaultRoles2 = new String[roles.length][3];
		for (int i=0;i<roles.length;i++) {
        
			RoleDataBean roledb1 = new RoleDataBean();
			roledb1.setDataBeanKeyRoleId(roles[i].toString());
			DataBeanManager.activate(roledb1, request);	
			defaultRoles2[i][0] = roles[i].toString();
			defaultRoles2[i][1]  = (String)((RoleAccessBean)roledb1).getName();
	    	}
	}
		
	
 	// The locale's collator orders names by the user's language rules rather than by raw character
 	// codes.
 	Collator collator = Collator.getInstance(jLocale);
 	// One-row scratch buffer used while two rows of defaultRoles2 swap places.
 	String defaultRoles3[][] = new String[1][2];
 	
 	// Exchange sort by role name, ascending. Example with names Seller, Buyer, Admin: at i=0,
 	// Seller>Buyer swaps to Buyer, Seller, Admin, then Buyer>Admin gives Admin, Seller, Buyer; at
 	// i=1, Seller>Buyer gives Admin, Buyer, Seller.
 	for (int i=0;i<defaultRoles2.length;i++) {
 		for (int j=i+1;j<defaultRoles2.length;j++){
 			if (collator.compare(defaultRoles2[i][1], defaultRoles2[j][1]) >  0){ //string1 > string2
 				defaultRoles3[0][0] = defaultRoles2[i][0];
 				defaultRoles3[0][1] = defaultRoles2[i][1];

				defaultRoles2[i][0] = defaultRoles2[j][0];
 				defaultRoles2[i][1] = defaultRoles2[j][1];

				defaultRoles2[j][0] = defaultRoles3[0][0];
 				defaultRoles2[j][1] = defaultRoles3[0][1];

 			}
 		}
 	}
	
	int counter2 = 0;

	// One entry per preloaded organization, in orgList order; each entry is a Vector of [roleId,
	// name] Vectors sorted by name.
	Vector orgRoles = new Vector();
	
	// only the first 20 organizations get their roles preloaded; changeOrg() reloads the page for later ones
	int orgIter = 20;
	if (orgList.length > orgIter) orgIter = 20;
	else orgIter = orgList.length;
	
	// Because z follows orgList order, entry z of orgRoles lines up with option z of the SelectOrg
	// list. The client's changeOrg relies on this when it reads OrgRoleArray[index].
	for (int z=0;z<orgIter;z++) {
		String myOrgId = orgList[z][0];
		OrgEntityDataBean orgEntityDB = new OrgEntityDataBean();
		orgEntityDB.setDataBeanKeyMemberId(myOrgId);
		DataBeanManager.activate(orgEntityDB, request);
		Integer[] orgRolesId = orgEntityDB.getRoles();
		Vector defaultRoles4 = new Vector();
	

		for (int i=0; i<orgRolesId.length;i++) {
			RoleDataBean roledb1 = new RoleDataBean();
			roledb1.setDataBeanKeyRoleId(orgRolesId[i].toString());
			DataBeanManager.activate(roledb1, request);
			Vector oneDefaultRole = new Vector();
			oneDefaultRole.addElement(orgRolesId[i].toString());
			oneDefaultRole.addElement((String)((RoleAccessBean)roledb1).getName());
	
			defaultRoles4.addElement(oneDefaultRole);	    
	    	}	
	    	Collator collator2 = Collator.getInstance(jLocale);
	    	    	    	    	    	
 	// Same name sort as above, but it swaps whole row Vectors by reference. row7 and row8 are
 	// fetched again on each pass because position i may already hold a different row.
 	for (int i=0;i<defaultRoles4.size();i++) {
 		for (int j=i+1;j<defaultRoles4.size();j++){
 			Vector row7 = (Vector)defaultRoles4.elementAt(i);
 			Vector row8 = (Vector)defaultRoles4.elementAt(j);
 			
 			if (collator2.compare((String)row7.elementAt(1), (String)row8.elementAt(1)) >  0){ //string1 > string2
 		
 				defaultRoles4.setElementAt(row8,i);
 				defaultRoles4.setElementAt(row7,j);
			}
 		}
 	}
		orgRoles.addElement(defaultRoles4);
	}
	int roleCounter = roles.length;

      // Start of the HTML page; everything from here on is output built from the data gathered
      // above.
      out.write("\r\n\r\n   \r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<html>\r\n<head>\r\n");
      out.print(fHeader);
      out.write("\r\n<LINK rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(commandContext.getLocale()));
      out.write("\" type=\"text/css\">\r\n<style type='text/css'>\r\n.selectWidth {width: 400px;}\r\n</style>\r\n<TITLE>");
      out.print(UIUtil.toHTML((String) rs.get("userGeneralRoles")));
      out.write("</TITLE>\r\n<script LANGUAGE=\"JavaScript1.2\" SRC=\"/wcs/javascript/tools/common/SwapList.js\"></script>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\r\n<SCRIPT>\r\n var allgrpList = null; \r\n var originalList = null;\r\n var assignedList = null;\r\n var deletedList = null;\r\n var addedList = null;\r\n\r\n////////////////////////////////////////////////\r\n// Load data from state of info for this page\r\n// add them to the GUI\r\n///////////////////////////////////////////////\r\nfunction initializeState()\r\n{\r\n        \r\n  var RoleArray = new Array();\r\n  var UserRoleArray = new Array();\r\n  \r\n  for (var j=0; j < document.f1.SelectOrg.length; j++) {\r\n \tif (\"");
      // Escaped for a JavaScript string so the script can compare it with each SelectOrg option
      // value and preselect the matching organization.
      out.print(UIUtil.toJavaScript(orgId));
      // When the parent frame already holds a "count", the script rebuilds the assigned list from
      // the parent store and returns early. Edits made earlier in the dialog therefore win over
      // the server's data written below.
      out.write("\" == document.f1.SelectOrg[j].value) {\r\n \t\tdocument.f1.SelectOrg[j].selected = true;\r\n    \t}\r\n  }\r\n  \r\n  var x = parent.get(\"count\");\r\n  if (x != null) {\r\n  \tfor (var i=0; i <= x ; i++) {\r\n \t\tvar tmpRoleId = parent.get(\"tempRoleId\" + i);\r\n \t\tif (tmpRoleId == null) continue;\r\n \t\tvar tmpRoleName = parent.get(\"tempRoleName\" + i);\r\n \t\tvar tmpOrgId = parent.get(\"tempOrgId\" + i);\r\n \t\tvar tmpOrgName = parent.get(\"tempOrgName\" + i);\r\n \t\t\r\n \t\tvar tmpName = tmpRoleName + ' - ' + tmpOrgName; \r\n\t\tvar currIndex = document.f1.definedRoles.length;        \t        \r\n       \t\tdocument.f1.definedRoles.options[currIndex] = new Option(tmpName, tmpName, false, false);\r\n       \t\tdocument.f1.definedRoles.options[currIndex].selected=false;\r\n       \t\tdocument.f1.definedRoles.options[currIndex].value=tmpRoleId + ',' + tmpOrgId;\r\n  \t}\r\n  \tif (parent.setContentFrameLoaded) {\r\n \t\tparent.setContentFrameLoaded(true);\r\n\t}\r\n\treturn;\r\n  }\r\n  \r\n  ");
      // For each existing assignment, the script stores its values in the parent under index i and
      // adds an option whose value is "roleId,orgId".
      for (int i=0;i < defaultRoles.size();i++) 
{
        Vector row = (Vector)defaultRoles.elementAt(i);
        String roleId = (String)row.elementAt(0);
        String OrgId = (String)row.elementAt(1);
        RoleDataBean roleDB = new RoleDataBean();
        roleDB.setDataBeanKeyRoleId(roleId);
        DataBeanManager.activate(roleDB, request);
        String rName = (String)((RoleAccessBean)roleDB).getName();
        // Stays empty when the assignment's organization is not in orgList; if several rows match,
        // the last one wins.
        String OrgName = "";
        for (int j=0;j<orgList.length;j++) {
        	if (OrgId.equals(orgList[j][0])){
        		OrgName = orgList[j][1];
        	}
   	}
      out.write("      \r\n        \r\n        \r\n        var displayName = '");
      out.print(UIUtil.toJavaScript(rName));
      out.write("' + ' - ' + '");
      out.print(UIUtil.toJavaScript(OrgName));
      out.write("'; \r\n        parent.put(\"tempRoleId\" + ");
      out.print(i);
      out.write(", '");
      out.print(roleId);
      out.write("');\r\n        parent.put(\"tempRoleName\" + ");
      out.print(i);
      out.write(", '");
      out.print(UIUtil.toJavaScript(rName));
      out.write("');\r\n        parent.put(\"tempOrgId\" + ");
      out.print(i);
      out.write(", '");
      out.print(OrgId);
      out.write("');\r\n        parent.put(\"tempOrgName\" + ");
      out.print(i);
      out.write(", '");
      out.print(UIUtil.toJavaScript(OrgName));
      // Each iteration overwrites count with i, so after the loop it holds the last index (size
      // minus one). addRole then adds one to it before storing a new entry.
      out.write("');\r\n        parent.put(\"count\", ");
      out.print(i);
      out.write(");\r\n        document.f1.definedRoles.options[");
      out.print(i);
      out.write("] = new Option(displayName, displayName, false, false);\r\n        document.f1.definedRoles.options[");
      out.print(i);
      out.write("].selected=false;\r\n        document.f1.definedRoles.options[");
      out.print(i);
      out.write("].value='");
      out.print(roleId);
      out.write("' + ',' + '");
      out.print(OrgId);
      out.write("';\r\n        \r\n        \r\n");
      }
      out.write("\r\n\r\n \r\nif (parent.setContentFrameLoaded) {\r\n   parent.setContentFrameLoaded(true);\r\n}\r\n\r\n}\r\n\r\n////////////////////////////////////////////////////////////////\r\n// Add Role\r\n////////////////////////////////////////////////////////////////\r\nfunction addRole() \r\n{\r\n\r\nvar RoleArray = new Array();\r\nvar OrgArray = new Array();\r\n\r\n");
      // Writes the sorted roles of the chosen organization into the script as RoleArray entries,
      // one per row of defaultRoles2.
      for (int i=0;i < defaultRoles2.length;i++) 
{
      out.println("RoleArray[" + i + "] = new Array();");
      out.println("RoleArray[" + i + "].roleId ='" + defaultRoles2[i][0] + "';");
      out.println("RoleArray[" + i + "].name ='" + UIUtil.toJavaScript(defaultRoles2[i][1]) + "';");
      }
      out.write("\r\n\tvar roleSelIndex = document.f1.SelectRole.selectedIndex;\r\n\tvar rId = document.f1.SelectRole[roleSelIndex].value;\r\n\t\r\n\tif (rId == 'noroles') {\r\n\t\talertDialog (\"");
      out.print(UIUtil.toJavaScript((String) rs.get("noRolesAvailableMsg")));
      // The emitted removeRole walks the options from last to first so that nulling option i does
      // not shift options not yet visited. It also nulls the matching tempRoleId in the parent,
      // which initializeState and removeRole skip.
      out.write("\");\t\r\n\t\treturn;\r\n\t}\r\n\t\r\n\tvar roleName = document.f1.SelectRole[roleSelIndex].innerText;;\r\n\t\t\r\n\torgSelIndex = document.f1.SelectOrg.selectedIndex;\r\n\tvar oId = document.f1.SelectOrg[orgSelIndex].value;\r\n\t\r\n\tvar orgName = document.f1.SelectOrg[orgSelIndex].innerText;\r\n\t\t\r\n\tvar displayName = roleName + ' - ' + orgName; \r\n\t\r\n        var count = parent.get(\"count\");\r\n        if (count == null) count = 0;\r\n        else count = count + 1;\r\n        parent.put(\"tempRoleId\"+count,rId);\r\n        parent.put(\"tempRoleName\"+count,roleName);\r\n        parent.put(\"tempOrgId\"+count,oId);\r\n        parent.put(\"tempOrgName\"+count,orgName);\r\n        parent.put(\"count\", count);\r\n\r\n   \t   \t\r\n\tnewIndex = document.f1.definedRoles.length;        \t        \r\n        document.f1.definedRoles.options[newIndex] = new Option(displayName, displayName, false, false);\r\n        document.f1.definedRoles.options[newIndex].selected=false;\r\n        document.f1.definedRoles.options[newIndex].value=rId + ',' + oId;\r\n\r\n}\r\n\r\n////////////////////////////////////////////////////////////////\r\n// Remove Role\r\n////////////////////////////////////////////////////////////////\r\nfunction removeRole() \r\n{\r\n\tvar selectionMade = false;\r\n\t\r\n\tfor(var i = document.f1.definedRoles.length-1; i >= 0; i--) {\r\n      \t\tif(document.f1.definedRoles[i].selected == true) {\r\n      \t\t\t var count = parent.get(\"count\");\r\n      \t\t\t for (var j=0; j <= count; j++) {\r\n      \t\t\t \tvar tmpRoleId = parent.get(\"tempRoleId\" + j);\r\n      \t\t\t \tvar tmpOrgId = parent.get(\"tempOrgId\" + j);\r\n      \t\t\t \tvar x = tmpRoleId + ',' + tmpOrgId;\r\n      \t\t\t \tif (tmpRoleId == null) continue;\r\n \t\t\t\tif (x == document.f1.definedRoles.options[i].value) {\r\n \t\t\t\t\tparent.put(\"tempRoleId\"+ j,null);\r\n \t\t\t\t}\r\n      \t\t\t \t\r\n      \t\t\t }\r\n      \t\t\t if ('");
      // Compared in the browser with the current user's id, so removing a role from one's own
      // account shows the siteAdminUnassign message; the option is still removed.
      out.print(memberId);
      out.write("' == '");
      out.print(commandContext.getUserId().toString());
      out.write("'){\r\n      \t\t\t \talertDialog (\"");
      out.print(UIUtil.toJavaScript((String) rs.get("siteAdminUnassign")));
      out.write("\");\r\n      \t\t\t }\r\n        \t         document.f1.definedRoles.options[i] = null;\r\n        \t         selectionMade = true;\r\n      \t\t}\r\n\t}\r\n\r\n\r\n    ");
      out.write("\r\n    if (!selectionMade) {\r\n      alertDialog (\"");
      out.print(UIUtil.toJavaScript((String) rs.get("noRoleSelected")));
      // `index > 19` matches the 20-organization preload limit. Later organizations submit the
      // page again with their orgId instead of reading OrgRoleArray.
      out.write("\");\r\n      return;\r\n    }\r\n\r\n\r\n}\r\n\r\n\r\n////////////////////////////////////////////////////////////////\r\n// Change Organization\r\n////////////////////////////////////////////////////////////////\r\n\r\nfunction changeOrg()\r\n{\r\n\tindex = document.f1.SelectOrg.selectedIndex;\r\n\torgId = document.f1.SelectOrg[index].value;\r\n\tselectObj = document.all['SelectRole'];\r\n\tif (index > 19) {\r\n\t\turl = top.getWebappPath() + \"UserRolesView\";\r\n \t\tvar param = new Object();\r\n     \t\tparam.XMLFile = \"adminconsole.UserRoles\";\r\n     \t\tparam.memberId = \"");
      out.print(memberId);
      out.write("\";\r\n     \t\tparam.orgId = orgId;\r\n     \t\t\r\n     \t\tdocument.f1.addButton.disabled=true;    \r\n     \t\tparent.setContentFrameLoaded(false);\r\n     \t\ttop.mccmain.submitForm(url,param,\"CONTENTS\");\r\n     \t\treturn;\r\n     \t}\r\n     \t\r\n     \t\r\n\tvar OrgRoleArray = new Array();\r\n\t\r\n");
      // Writes the nested OrgRoleArray[z][j] literals that changeOrg uses to refill SelectRole
      // from the preloaded orgRoles, without a round trip.
      for (int z=0;z<orgRoles.size();z++) {
        Vector row = (Vector)orgRoles.elementAt(z);
        out.println("OrgRoleArray[" + z + "] = new Array();");
        for (int j=0; j< row.size();j++) {
        	Vector row2 = (Vector)row.elementAt(j);
        	String roleId = (String)row2.elementAt(0);
        	String orgRoleName = (String)row2.elementAt(1);
        	out.println("OrgRoleArray[" + z + "][" + j +"] = new Array();");
        	out.println("OrgRoleArray[" + z + "][" + j +"].roleId ='" + roleId + "';");
      		out.println("OrgRoleArray[" + z + "][" + j +"].name ='" + UIUtil.toJavaScript(orgRoleName) + "';");
      	}
      }
      // An organization with no roles gets a single "noroles" option, which addRole checks for so
      // it can refuse with a message.
      out.write("\t\r\n\tdocument.f1.SelectRole.innerHTML = '';\r\n\t\r\n\tfor (var i=0; i < OrgRoleArray[index].length; i++) {\r\n\t\t\r\n\t\t\tvar opt = document.createElement('OPTION');\r\n\t\t\topt.value = OrgRoleArray[index][i].roleId;\r\n\t\t\topt.innerText = OrgRoleArray[index][i].name;\r\n\t\t\tselectObj.appendChild(opt);\r\n\t}\r\n\tif (OrgRoleArray[index].length == 0) {\r\n\t\tvar opt = document.createElement('OPTION');\r\n\t\topt.value = \"noroles\";\r\n\t\topt.innerText = \"");
      out.print(UIUtil.toJavaScript((String) rs.get("noRolesAvailable")));
      // savePanelData splits each option value at its first comma and stores numbered keys
      // starting at 1. For example, two options "5,100" and "7,200" become roleId1=5,
      // orgEntityId1=100, roleId2=7, orgEntityId2=200.
      out.write("\";\r\n\t\tselectObj.appendChild(opt);\r\n\t}\r\n\t     \t\r\n}\r\n\r\n////////////////////////////////////////////////////////////////\r\n// Save Panel Data\r\n////////////////////////////////////////////////////////////////\r\nfunction savePanelData()\r\n{  \r\n    \r\n    for (var i=0; i < document.f1.definedRoles.options.length; i++) {\r\n    \tvar x = document.f1.definedRoles.options[i].value;\r\n    \tvar index = x.indexOf(',');\r\n    \tvar rolId = x.substring(0,index)\r\n    \tvar orgId = x.substring(index + 1, x.length);\r\n    \t\r\n\tvar y = i + 1;    \t\r\n    \tparent.put(\"");
      out.print("roleId");
      out.write("\"+y, rolId);\r\n    \tparent.put(\"");
      out.print("orgEntityId");
      out.write("\"+y,orgId);\r\n    }\r\n        \r\n    \r\n    parent.put(\"redirecturl\",\"DialogNavigation\");\r\n    return true;\r\n  \r\n}  \r\n\r\nfunction saveData()\r\n{\r\n  \r\n}\r\n\r\n\r\n////////////////////////////////////////////////////////////////\r\n// Validate Panel Data\r\n////////////////////////////////////////////////////////////////\r\nfunction validatePanelData() {\r\n//for (var i=0; i < document.f1.definedRoles.options.length; i++) {\r\n//    \tvar x = document.f1.definedRoles.options[i].value;\r\n//    \tvar index = x.indexOf(',');\r\n//    \tvar rolId = x.substring(0,index)\r\n//    \tvar orId = x.substring(index + 1, x.length);\r\n//    \talert (rolId + \" \" + orId);\r\n//    }\r\n    return true;\r\n}\r\n\r\n\r\n\r\n</SCRIPT>\r\n\r\n</head> \r\n<BODY ONLOAD=\"initializeState();\" class=\"content\">\r\n\r\n<H1>");
      out.print(UIUtil.toHTML((String) rs.get("userGeneralRoles")));
      out.write("</H1>\r\n");
      out.print(UIUtil.toHTML((String) rs.get("addRoleText")));
      out.write("<BR><BR>\r\n   <FORM NAME='f1'>\r\n   \r\n\r\n       <TABLE summary=\"");
      out.print(UIUtil.toHTML((String) rs.get("userAdminFindOrg")));
      out.write("\">\r\n       <TR><TD VALIGN=TOP>\r\n       <TABLE>\r\n       <TR><TD>");
      out.print(UIUtil.toHTML((String) rs.get("memberGroupTopOrg")));
      out.write("<BR>\r\n                 <SELECT NAME=\"SelectOrg\" onChange=\"changeOrg()\">\r\n\r\n\t\t");
      // Writes one option per organization in orgList order; the value is the raw id and the text
      // is the HTML-escaped name.
      for (int z=0;z<orgList.length;z++) {
      out.write("\r\n\r\n\t\t<OPTION  VALUE=\"");
      out.print(orgList[z][0]);
      out.write("\">");
      out.print(UIUtil.toHTML(orgList[z][1]));
      out.write("</OPTION>\r\n\t\t");
}
      out.write("\r\n\t\t\r\n\r\n\t      </SELECT>   \r\n\t</TD>\r\n\t\r\n\t</TR>      \r\n\t\r\n\t<TR><TD>");
      out.print(UIUtil.toHTML((String) rs.get("memberGroupRole")));
      out.write("<BR>\r\n   \t    <SELECT NAME=\"SelectRole\" >\r\n\t\t");
      // Initial role choices for the selected organization, in the sorted order produced above.
      for (int z=0;z<defaultRoles2.length;z++) {
      out.write("\r\n\t\t<OPTION  VALUE=\"");
      out.print(defaultRoles2[z][0]);
      out.write("\">");
      out.print(defaultRoles2[z][1]);
      out.write("</OPTION>\r\n\t\t");
}
	// With no roles at all, the "noroles" placeholder is written so that the list is never empty.
	if (defaultRoles2.length == 0) {
      out.write("\r\n\t\t<OPTION  VALUE=\"noroles\">");
      out.print(UIUtil.toHTML((String) rs.get("noRolesAvailable")));
      out.write("</OPTION>\r\n\t\t");
}
      out.write("\r\n\t    </SELECT>\r\n\t</TD></TR>      \r\n\t\r\n\t</TABLE>\r\n      \t</TD>\r\n      \t<TD WIDTH=20 VALIGN=MIDDLE>\r\n\t    <INPUT TYPE='button' id='content' NAME='addButton' VALUE='");
      out.print(UIUtil.toHTML((String) rs.get("addRole")));
      out.write("' onClick=\"addRole()\">\r\n\t</TD>\r\n\t</TR>\r\n\t\r\n\t\r\n\t<TR><TD><BR><BR></TD></TR>\t\r\n\t<TR><TD>");
      out.print(UIUtil.toHTML((String) rs.get("userGeneralAssignedRoles")));
      out.write("<BR>\r\n\t    <SELECT NAME='definedRoles' SIZE='10' MULTIPLE class=\"selectWidth\"></SELECT>\r\n\t</TD>\r\n\t<TD WIDTH=20 VALIGN=MIDDLE>\r\n\t    <INPUT type=\"button\" id='content' value=\"");
      out.print(UIUtil.toHTML((String) rs.get("removeRole")));
      out.write("\" onClick=\"removeRole()\">\r\n        </TD>\r\n\t</TR>\r\n\t\r\n\r\n      </TABLE>\r\n   \r\n  \r\n  </FORM>\r\n\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // Any failure throws away the output still in the buffer, then hands the error to the page
      // context. Output already flushed by auto-flush has been sent by then and cannot be
      // withdrawn.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
      return;
    } finally {
      // Runs on both success and failure, releasing any tag handlers still on the stack.
      while (!_jspx_tags_stack.empty())
        ((Tag) _jspx_tags_stack.pop()).release();
      // Returns the page context to the factory it came from; the null check covers a failure
      // before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
}
