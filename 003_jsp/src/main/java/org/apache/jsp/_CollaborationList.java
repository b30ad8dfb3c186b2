/*
 * Renders the HTML list page of collaboration spaces for the current user. The whole response is
 * built in _jspService. It reads the CommandContext from a request attribute and loads the
 * locale's resource bundle. It then fetches the spaces through CollaborationSpaceListDataBean,
 * sorted by the "orderby" parameter, and writes one table row per space in the window given by the
 * "startindex" and "listsize" parameters. Embedded JavaScript decodes each row's "id|name|flag"
 * checkbox value to enable buttons and open, change or delete spaces. A closing script reports the
 * result count to the parent frame and shows any "SubmitErrorStatus" message. The page context
 * comes from the default JspFactory and is released in the finally block on every path.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.collaboration.beans.CollabWorkspaceInfo;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.collaboration.workspaces.beans.CollaborationSpaceListDataBean;
import com.ibm.commerce.tools.common.ui.taglibs.comm;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;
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
 * Servlet page class; it holds no per-request state in fields, so all request data lives in locals
 * of _jspService.
 */
public class _CollaborationList extends HttpJspBase {

	/**
	 * Printed verbatim inside the HEAD element; since it is empty, nothing extra is emitted there.
	 */
	static final String fHeader = "";

	/**
	 * Static flag shared by every instance; it becomes true after the first request has run
	 * _jspx_init.
	 */
	private static boolean _jspx_inited = false;

	public _CollaborationList( ) {
	}

	/**
	 * Has an empty body; it is invoked at most once, through the guarded block at the start of
	 * _jspService.
	 */
	public final void _jspx_init() throws JspException {
	}

	/**
	 * Produces the full page for one request: headers, an error-message script, the list table and
	 * a closing script, in that order, all written to the page context's JspWriter.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

		// Starts as null so that the catch and finally blocks can tell how far setup got before a
		// failure.
		JspFactory _jspxFactory = null;
		PageContext _jspx_page_context = null;
		JspWriter out = null;
		// The finally block pops and releases any Tag still held here; nothing in this method
		// pushes onto it.
		Stack _jspx_bodyTagStack = new Stack();

		try {

			// The flag is checked once without the lock and again inside it, so concurrent first
			// requests run _jspx_init only once.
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
			// Arguments are: no error page URL, no session required, an 8192-character output
			// buffer and autoflush on.
			_jspx_page_context = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
			// Both return values are discarded.
			_jspx_page_context.getServletContext();
			_jspx_page_context.getServletConfig();
			out = _jspx_page_context.getOut();

			out.write("<!-- ========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n ===========================================================================-->\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<HTML>\r\n\r\n");
			out.write("\r\n\r\n");
			out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
			out.write("\r\n");
			out.write("\r\n");
			// Declares UTF-8 in place of the earlier ISO-8859-1. Only the short license comments
			// have been written so far, well under the 8192 buffer, so the response is not yet
			// committed when this and the following headers are set.
			response.setContentType("text/html;charset=UTF-8");
			out.write("\r\n\r\n");
			response.setHeader("Pragma", "No-cache");
			out.write("\r\n");
			response.setDateHeader("Expires", 0);
			out.write("\r\n");
			response.setHeader("Cache-Control", "no-cache");
			out.write("\r\n\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
			out.write("\r\n\r\n");

	CommandContext gCommandContext = null;
	Hashtable gResourceBundle = null;
	Locale gLocale = null;

	// Without a CommandContext, only a short message is printed. Everything else, up to the
	// closing brace marked "else", is skipped.
	gCommandContext = (CommandContext)request.getAttribute("CommandContext");
	if (gCommandContext == null) {
		out.println("CommandContext is null");
	}
	else {
		gLocale = gCommandContext.getLocale();
		// Always true here, because the bundle was just set to null, so the lookup runs on every
		// request using the context's locale.
		if (gResourceBundle == null) {
			gResourceBundle = (Hashtable)ResourceDirectory.lookup("collaboration.collaborationRB", gLocale);
		}
		// A missing bundle only prints a message; rendering continues with the code below.
		if (gResourceBundle == null) {
			out.println("Collaboration resources bundle is null");
		}

	// Emits a client-side function that compares the status string against a fixed set of keys.
	// Each key doubles as the bundle key for its alert text. For example, status
	// "collaborationErrorLDAPDown" alerts the localized text stored under that same key.
	out.write("\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\nfunction showCollabErrorMessage(submitErrorStatus)\r\n{\r\n    if (submitErrorStatus == \"");
	out.print("collaborationErrorNameAlreadyExists");
	out.write("\") {\r\n      alertDialog(\"");
	// toJavaScript escapes the localized text so it can sit inside the double-quoted JavaScript
	// string.
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationErrorNameAlreadyExists")));
	out.write("\");\r\n    } else if (submitErrorStatus == \"");
	out.print("collaborationErrorNoCollabAuthorization");
	out.write("\") {\r\n      alertDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationErrorNoCollabAuthorization")));
	out.write("\");\r\n    } else if (submitErrorStatus == \"");
	out.print("collaborationErrorNoAuthorization");
	out.write("\") {\r\n      alertDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationErrorNoAuthorization")));
	out.write("\");\r\n    } else if (submitErrorStatus == \"");
	out.print("collaborationErrorCollabDoesNotExist");
	out.write("\") {\r\n      alertDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationErrorCollabDoesNotExist")));
	out.write("\");\r\n    } else if (submitErrorStatus == \"");
	out.print("collaborationErrorTemplateDoesNotExist");
	out.write("\") {\r\n      alertDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationErrorTemplateDoesNotExist")));
	out.write("\");\r\n    } else if (submitErrorStatus == \"");
	out.print("collaborationErrorAccountDoesNotExist");
	out.write("\") {\r\n      alertDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationErrorAccountDoesNotExist")));
	out.write("\");\r\n    } else if (submitErrorStatus == \"");
	out.print("collaborationErrorQuickPlaceDown");
	out.write("\") {\r\n      alertDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationErrorQuickPlaceDown")));
	out.write("\");\r\n    } else if (submitErrorStatus == \"");
	out.print("collaborationErrorLDAPDown");
	out.write("\") {\r\n      alertDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationErrorLDAPDown")));
	out.write("\");\r\n    } else if (submitErrorStatus == \"");
	out.print("collaborationErrorMemberHasRole");
	out.write("\") {\r\n      alertDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationErrorMemberHasRole")));
	out.write("\");\r\n    } else if (submitErrorStatus == \"");
	out.print("collaborationErrorMemberHasAnotherRole");
	out.write("\") {\r\n      alertDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationErrorMemberHasAnotherRole")));
	out.write("\");\r\n    } else if (submitErrorStatus == \"");
	out.print("collaborationErrorInvalidRole");
	out.write("\") {\r\n      alertDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationErrorInvalidRole")));
	out.write("\");\r\n    } else if (submitErrorStatus == \"");
	out.print("collaborationErrorInvalidMember");
	out.write("\") {\r\n      alertDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationErrorInvalidMember")));
	out.write("\");\r\n    } else if (submitErrorStatus == \"");
	out.print("collaborationErrorMemberHasNoRole");
	out.write("\") {\r\n      alertDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationErrorMemberHasNoRole")));
	out.write("\");\r\n    } else if (submitErrorStatus == \"");
	out.print("collaborationErrorGeneralAddMember");
	out.write("\") {\r\n      alertDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationErrorGeneralAddMember")));
	out.write("\");\r\n    } else if (submitErrorStatus == \"");
	out.print("collaborationErrorGeneralRemoveMember");
	out.write("\") {\r\n      alertDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationErrorGeneralRemoveMember")));
	// Any status that matches none of the keys above falls through to the generic action error
	// text.
	out.write("\");\r\n    } else {\r\n      alertDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationGenericActionError")));
	out.write("\");\r\n    }\r\n}\r\n</SCRIPT>\r\n");
	out.write("\r\n\r\n\r\n");

			// This same value selects the sort order in the bean and decides below which column
			// heading is drawn as the active sort.
			String orderBy = request.getParameter("orderby");
			// The user's distinguished name is passed to isManager for each row to build the row's
			// permission flag.
			String userID = gCommandContext.getUser().getDistinguishedName();
			String submitErrorStatus = request.getParameter("SubmitErrorStatus");
			CollabWorkspaceInfo[] collaborationSpaceList = null;

			int size = 0;

			// The bean is built with the sort order, then populated by DataBeanManager.activate
			// from the request, and only after that read for the list.
			CollaborationSpaceListDataBean cb = new CollaborationSpaceListDataBean(orderBy);
			DataBeanManager.activate(cb, request);
			collaborationSpaceList = cb.getCollaborationSpaceList();

			// A null list leaves size at 0, which later produces the empty-list message and a
			// result count of 0.
			if (collaborationSpaceList != null) {
				size = collaborationSpaceList.length;
			}

	// Writes the script includes and the HEAD section. Client functions split each checked value
	// on '|' into id, name and manager flag, matching the value built for every row in the loop
	// below.
	out.write("\r\n\r\n      <SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n      <SCRIPT SRC=\"/wcs/javascript/tools/common/dynamiclist.js\"></SCRIPT>\r\n      <SCRIPT SRC=\"/wcs/javascript/tools/collaboration/CollaborationDialogAdd.js\"></SCRIPT>\r\n\r\n    <HEAD>\r\n      ");
	out.print(fHeader);
	out.write("\r\n      <LINK rel=\"stylesheet\" href=\"");
	out.print(UIUtil.getCSSFile(gLocale));
	out.write("\" type=\"text/css\">\r\n\r\n      <TITLE>");
	out.print(UIUtil.toHTML((String)gResourceBundle.get("collaborationListTitle")));
	out.write("</TITLE>\r\n\r\n      <SCRIPT>\r\n\tfunction userInitialButtons() {\r\n\t    checkButtons();\r\n\t}\r\n\r\n        function onLoad()\r\n        {\r\n          parent.loadFrames();\r\n\t  //alert('order ");
	// Printed inside a JavaScript line comment, so it has no effect on the script.
	out.print(UIUtil.toJavaScript(orderBy));
	out.write(" ' );\r\n        }\r\n\r\n        function getResultsSize() {\r\n            return ");
	// Becomes the literal return value of getResultsSize, which the closing script passes to
	// parent.setResultssize.
	out.print(size);
	out.write(";\r\n        }\r\n\r\n        function getListTitle() {\r\n            return \"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationListTitle")));
	out.write("\";\r\n        }\r\n\r\n        function newCollaborationSpace()\r\n        {\r\n          top.setContent(\"");
	out.print(gResourceBundle.get("collaborationDialogNewBCT"));
	out.write("\",\r\n          \t\t \"/webapp/wcs/tools/servlet/DialogView?XMLFile=collaboration.CollaborationDialogAdd\", true);\r\n        }\r\n\r\n        function changeCollaborationSpace()\r\n        {\r\n\t\tvar checked = parent.getChecked().toString();\r\n\t\tif (checked.length > 0 && isButtonDisabled(parent.buttons.buttonForm.collaborationListChangeButtonButton) == false) {\r\n\t\t\tvar parms = checked.split('|');\r\n\t\t\tvar collabId = parms[0];\r\n\t\t\tvar collabName = parms[1];\r\n\t\t        top.setContent(collabName + \" - \" + \"");
	out.print(gResourceBundle.get("collaborationDialogTitle"));
	out.write(" > ");
	out.print(gResourceBundle.get("collaborationDialogChangeBCT"));
	out.write("\",\r\n          \t\t\t\t\"/webapp/wcs/tools/servlet/DialogView?XMLFile=collaboration.CollaborationDialogChange&collabId=\" + collabId,\r\n\t\t\t\t\ttrue);\r\n\t\t}\r\n        }\r\n\r\n        function collaborationSpaceMembers()\r\n        {\r\n\t\tvar checked = parent.getChecked().toString();\r\n\t\tif (checked.length > 0) {\r\n\t\t\tvar parms = checked.split('|');\r\n\t\t\tvar collabId = parms[0];\r\n\t\t\tvar collabName = parms[1];\r\n\t\t\tvar isManager = parms[2];\r\n\t\t        top.setContent(collabName + \" - \" + \"");
	out.print(gResourceBundle.get("collaborationDialogTitle"));
	out.write(" > ");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationMembersBCT")));
	// Delete adds one collabSpaceId parameter per checked row and a redirect back to this list
	// view. checkButtons disables Change and Delete when one row with flag "false" is checked.
	// With several rows, it disables only Delete, if any flag is "false". For example,
	// "7|Spec|true" plus "9|Plan|false" disables Delete but leaves Change enabled. disableButton
	// marks a button through its className and id, which isButtonDisabled tests before Change or
	// Delete acts.
	out.write("\",\r\n          \t\t\t\t\"/webapp/wcs/tools/servlet/NewDynamicListView?&ActionXMLFile=collaboration.CollaborationMembersList&cmd=CollaborationMembersListView&collabId=\" + collabId,\r\n\t\t\t\t\ttrue);\r\n\t\t}\r\n        }\r\n\r\n\tfunction accessSpace(collabId) {\r\n\t\tvar url = \"/webapp/wcs/tools/servlet/CollabAccessSpace?collabSpaceId=\" + collabId;\r\n\t\t//url+=\"&redirecturl=NewDynamicListView&ActionXMLFile=collaboration.CollaborationList&cmd=CollaborationListView\";\r\n\t\t//alert(url);\r\n\t\t//parent.location.replace(url);\r\n\t\topenSpace(url);\r\n\t}\r\n\r\n        function openCollaborationSpace(checked)\r\n        {\r\n\t\tvar checked = parent.getChecked().toString();\r\n\t\tif (checked.length > 0) {\r\n\t\t\tvar parms = checked.split('|');\r\n\t\t\tvar collabId = parms[0];\r\n\t\t\taccessSpace(collabId);\r\n\t\t}\r\n        }\r\n\r\n        function openCollaborationSpaceById(checked)\r\n        {\r\n\t\tif (checked.length > 0) {\r\n\t\t\tvar parms = checked.split('|');\r\n\t\t\tvar collabId = parms[0];\r\n\t\t\taccessSpace(collabId);\r\n\t\t}\r\n        }\r\n\r\n        function deleteCollaborationSpace()\r\n        {\r\n\t\tvar checked = parent.getChecked();\r\n\t\tif (checked.length > 0 && isButtonDisabled(parent.buttons.buttonForm.collaborationListDeleteButtonButton) == false) {\r\n\t\t\tif (confirmDialog(\"");
	out.print(UIUtil.toJavaScript((String)gResourceBundle.get("collaborationListDeleteConfirmation")));
	out.write("\")) {\r\n\t\t\t\tvar parms = checked[0].split('|');\r\n\t\t\t\tvar collabId = parms[0];\r\n\t\t\t\tvar url = \"/webapp/wcs/tools/servlet/CollabDeleteSpace?collabSpaceId=\" + collabId;\r\n\t\t\t\tfor (var i = 1; i < checked.length; i++) {\r\n\t\t\t\t\tparms = checked[i].split('|');\r\n\t\t\t\t\tcollabId = parms[0];\r\n\t\t\t\t\turl += \"&collabSpaceId=\" + collabId;\r\n\t\t\t\t}\r\n\t\t\t\turl+=\"&redirecturl=NewDynamicListView&ActionXMLFile=collaboration.CollaborationList&cmd=CollaborationListView\";\r\n\t\t\t\t//alert(url);\r\n\t\t\t\tparent.location.replace(url);\r\n\t\t\t}\r\n\t\t}\r\n        }\r\n\r\n\tfunction disableButton(b) {\r\n\t\tif (defined(b)) {\r\n\t\t\tb.disabled=false;\r\n\t\t\tb.className='disabled';\r\n\t\t\tb.id='disabled';\r\n\t\t}\r\n\t}\r\n\r\n\tfunction isButtonDisabled(b) {\r\n\t\tif (b.className =='disabled' &&\tb.id == 'disabled')\r\n\t\t\treturn true;\r\n\t\treturn false;\r\n\t}\r\n\r\n\t// This function will enable or disable buttons based on the status of the selected contract\r\n\tfunction checkButtons() {\r\n\t    var checked = parent.getChecked();\r\n\t    if (checked.length == 1) {\r\n\t       var parms = checked[0].split('|');\r\n\t       var isManager = parms[2];\r\n\r\n\t       if (isManager == \"false\") {\r\n\t                 // they are not the manager of the collab space\r\n\t                 disableButton(parent.buttons.buttonForm.collaborationListChangeButtonButton);\r\n\t\t\t disableButton(parent.buttons.buttonForm.collaborationListDeleteButtonButton);\r\n\t       } \r\n\t    } else {\r\n\t\t// multiple are selected\r\n\t\tvar wrongState = false;\r\n\t\t// only manager can delete\r\n\t\tfor (index = 0; index < checked.length; index++) {\r\n\t\t        var parms = checked[index].split('|');\r\n\t\t        var isManager = parms[2];\r\n\t\t\tif (isManager == \"false\") {\r\n\t\t\t\twrongState = true;\r\n\t\t\t\tbreak;\r\n\t\t\t}\r\n\t\t}\r\n\t\tif (wrongState == true)\r\n\t                 disableButton(parent.buttons.buttonForm.collaborationListDeleteButtonButton);\r\n\t    }\r\n\t}\r\n\r\n      </SCRIPT>\r\n\r\n    <META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n    <BODY class=\"content_list\">\r\n\r\n      <SCRIPT>\r\n        <!--\r\n        // For IE\r\n        if (document.all) {\r\n          onLoad();\r\n        }\r\n        //-->\r\n      </SCRIPT>\r\n");

			// Paging window taken from the request
			int startindex = (Integer.valueOf(request.getParameter("startindex"))).intValue();
			// Page size taken from the request. The table window runs from startindex up to, but
			// not including, startindex plus this value.
			int maxsize = (Integer.valueOf(request.getParameter("listsize"))).intValue();
			// For example, startindex 10 and listsize 10 give endindex 20, which is cut to
			// resultSize further down.
			int endindex = startindex + maxsize;
			int rowselect = 1;
			CollabWorkspaceInfo collabSpaceInfo = null;
			int resultSize = size;
			int pagenum = 0;

			// Integer division: 25 results with listsize 10 give pagenum 2. This value is passed
			// with resultSize to the control panel.
			pagenum = resultSize / maxsize;

	out.write("\r\n      ");
	// The control panel is keyed by the same "collaboration.CollaborationList" name that the
	// delete redirect uses.
	out.print(comm.addControlPanel("collaboration.CollaborationList", pagenum, resultSize, gLocale));
	out.write("\r\n\r\n      <FORM NAME=\"CollaborationListFORM\">\r\n        ");
	out.print(comm.startDlistTable((String)gResourceBundle.get("collaborationListSummary")));
	out.write("\r\n        ");
	out.print(comm.startDlistRowHeading());
	out.write("\r\n        ");
	// The select-all checkbox also calls checkButtons, so button states follow a bulk selection.
	out.print(comm.addDlistCheckHeading(true, "parent.selectDeselectAll();checkButtons();"));
	out.write("\r\n        ");
	// Arguments are the heading label, the sort key sent back as orderby, and whether this column
	// is the current sort.
	out.print(comm.addDlistColumnHeading((String)gResourceBundle.get("collaborationListNameColumn"), "name", orderBy.equals("name")));
	out.write("\r\n        ");
	out.print(comm.addDlistColumnHeading((String)gResourceBundle.get("collaborationListDescriptionColumn"), "description", orderBy.equals("description")));
	out.write("\r\n\t");
	// The creator column has an empty sort key and is never marked as the active sort.
	out.print(comm.addDlistColumnHeading((String)gResourceBundle.get("collaborationListCreatorColumn"), "", false));
	out.write("\r\n        ");
	out.print(comm.addDlistColumnHeading((String)gResourceBundle.get("collaborationListCreatedColumn"), "createdate", orderBy.equals("createdate")));
	out.write("\r\n        ");
	out.print(comm.endDlistRow());
	out.write("\r\n\r\n          ");

      			// Clamps the window to the list length. For example, with 15 results, startindex
      			// 10 and listsize 10, only rows 10 to 14 are written.
      			if (endindex > resultSize) {
				endindex = resultSize;
			}

      			// Writes one table row per space inside the clamped window, in the order the bean
      			// returned them.
      			for (int i = startindex; i < endindex; i++) {

				collabSpaceInfo = (CollabWorkspaceInfo)collaborationSpaceList[i];
				
				// Yields the string "true" or "false". A non-manager gets whatever isSiteAdmin
				// returns for the user's roles instead. This string becomes the third field that
				// checkButtons compares with "false".
				String creator = cb.isManager(userID, collabSpaceInfo.getId());
				if (creator.equals("false")) {
					creator = cb.isSiteAdmin(gCommandContext.getUser().getRoles());
				}

	out.write("\r\n        ");
	// rowselect alternates between 1 and 2 from row to row and is passed to startDlistRow for each
	// row.
	out.print(comm.startDlistRow(rowselect));
	out.write("\r\n        ");
	// The checkbox value joins id, name and flag with '|' and is HTML-escaped. A click records the
	// selection in the parent frame and then re-evaluates the buttons.
	out.print(comm.addDlistCheck(UIUtil.toHTML(collabSpaceInfo.getId() + '|' + collabSpaceInfo.getName() + '|' + creator), "parent.setChecked();checkButtons();"));
	out.write("\r\n       \t");
	// The name cell links to openCollaborationSpaceById with the space id, which opens the space
	// through the CollabAccessSpace URL.
	out.print(comm.addDlistColumn(UIUtil.toHTML(collabSpaceInfo.getName()), "javascript: openCollaborationSpaceById('" + collabSpaceInfo.getId() +"')"));
	out.write("\r\n        ");
	out.print(comm.addDlistColumn(UIUtil.toHTML(collabSpaceInfo.getDescription()),"none"));
	out.write("\r\n\t");
	// Shows the value getUid returns for the creator's distinguished name.
	out.print(comm.addDlistColumn(cb.getUid(collabSpaceInfo.getCreatorDN()),"none"));
	out.write("\r\n        ");
	// Formats the creation timestamp for the request's locale.
	out.print(comm.addDlistColumn(TimestampHelper.getDateTimeFromTimestamp(collabSpaceInfo.getCreationTimestamp(), gLocale), "none"));
	out.write("\r\n        ");
	out.print(comm.endDlistRow());
	out.write("\r\n          ");

  				// Flips rowselect after each row: 1 becomes 2 and 2 becomes 1.
  				if (rowselect == 1) {
	  				rowselect = 2;
				} else {
	  				rowselect = 1;
				}
			}
	out.write("\r\n        ");
	out.print(comm.endDlistTable());
	out.write("\r\n\r\n");


                // The empty-list text is written after the closed table, still inside the form.
                if(size == 0){
	
	out.write("\r\n<P><P>\r\n");
	out.print(gResourceBundle.get("collaborationListEmpty"));
	out.write("\r\n");

                }
	
	// The closing script runs after the table. It notifies the parent frame that loading is done
	// and passes it the result count.
	out.write("\r\n\r\n      </FORM>\r\n\r\n      <SCRIPT>\r\n        <!--\r\n          parent.afterLoads();\r\n          parent.setResultssize(getResultsSize());\r\n\r\n\t  ");
 // A call to showCollabErrorMessage is emitted only when the status parameter is non-empty; the
 // value is escaped for a single-quoted JavaScript string.
 if (submitErrorStatus.length() != 0) {
	
	out.write("\r\n\t\tshowCollabErrorMessage('");
	out.print(UIUtil.toJavaScript(submitErrorStatus));
	out.write("');\r\n\t  ");

	}
	
	out.write("\r\n        //-->\r\n      </SCRIPT>\r\n\r\n    </BODY>\r\n\r\n  </HTML>\r\n\r\n\r\n");


}  //else


		} catch (Throwable t) {
			// Discards any buffered, unsent output before the page context handles the failure.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// The page context is null only if the failure came before getPageContext returned; in
			// that case nothing handles the throwable here.
			if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
		} finally {
			// Tags are released first, then the page context is returned to the factory. This runs
			// on success and on failure alike.
			while (!_jspx_bodyTagStack.empty()) {
				((Tag) _jspx_bodyTagStack.pop()).release();
			}
			if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
		}
	}
}
