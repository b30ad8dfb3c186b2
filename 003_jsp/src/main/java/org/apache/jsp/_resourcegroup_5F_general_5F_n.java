/*
 * Renders the general-information panel of a resource-group wizard as HTML. It reads the group's
 * name, display name, description and implicit flag from two data beans activated against the
 * request, then embeds them as escaped JavaScript strings. Browser script in the page restores
 * values the user already entered from the parent frame, or else falls back to the server values.
 * The same script validates the fields and saves them back to the parent frame. It also picks the
 * next wizard branch from the implicit flag. Localized labels come from a resource table looked up
 * by the request's locale.
 */
package org.apache.jsp;

import com.ibm.commerce.accesscontrol.policyeditor.beans.ResGrpDataBean;
import com.ibm.commerce.accesscontrol.policyeditor.beans.ResGrpDescDataBean;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ExceptionHandler;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;

public class _resourcegroup_5F_general_5F_n
    extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase
{

/**
 * Printed inside the HEAD element, just before the style block.
 */
static final String fHeader =
                       "";
        

  public final void _jspx_init()
    throws org.apache.jasper.runtime.JspException
  {
 }

  /**
   * Guard for the one-time _jspx_init call in _jspService.
   */
  static private boolean _jspx_inited = false;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory		_jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.jsp.tagext.Tag	_jspx_00t_00 = null;
    javax.servlet.jsp.tagext.Tag	_jspx_00t_01 = null;
    
    javax.servlet.jsp.JspWriter	out = null;
    _resourcegroup_5F_general_5F_n	_jspx_ee =	this;
    java.lang.Object page= _jspx_ee;
    java.util.Stack _jspx_00t_stack = new java.util.Stack();
    try 
    {
      if (!_jspx_inited) 
      {
      	// The second check inside the lock stops a thread that waited on the lock from running
      	// _jspx_init again.
      	synchronized(this) 
  	{
          if (!_jspx_inited) 
          {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments follow JspFactory.getPageContext: no error page URL, no HTTP session, an
      // 8192-character buffer, and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();

      pageContext.getServletConfig();

      out = pageContext.getOut();
      out.write("<!-- ========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Corp\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n ===========================================================================-->\r\n\r\n");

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

	out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Corp\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");

	out.write("\r\n");

	out.write("\r\n");

	// Replaces the ISO-8859-1 content type set when the page context was created.
	response.setContentType ("text/html;charset=UTF-8");

	out.write("\r\n\r\n");

	// These three headers stop HTTP 1.0 and 1.1 clients from caching the panel, so each visit
	// rebuilds it from current data. An Expires date of 0 is the epoch, which is already past.
	response.setHeader ("Pragma", "No-cache");  // For HTTP 1.0

	out.write("\r\n");

	response.setDateHeader ("Expires", 0);      // For HTTP 1.0

	out.write("\r\n");

	response.setHeader ("Cache-Control", "no-cache");  // For HTTP 1.1

	out.write("\r\n\r\n");

	out.write("\r\n");

	// Declares the page-wide JavaScript variables that later scripts fill and copy into the form.
	// isUpdated comes from the parent frame and is set to 1 by savePanelData once the user has
	// saved this panel.
	out.write("\r\n<Script language=\"javascript\">\r\nvar description = \"\";\r\nvar displayName = \"\";\r\nvar resGrpName = \"\";\r\nvar isUpdated=0;\r\nisUpdated=parent.get(\"isUpdated\");\r\n</Script>\r\n");

try{
	out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
out.print(fHeader);
	out.write("\r\n\r\n<style type='text/css'>\r\n.selectWidth {width: 235px;}\r\n</style>\r\n\r\n");


  String resIdentifyId = null;
  String resGrpId = null;
  String cmd = null;
  Locale jLocale = null;
  String temp = null;
  String temp1 = null;
  String temp2 = null;
  String description = null;
  String displayName = null;
  String resGrpName = null;
  CommandContext commandContext;
  // The context may be absent. In that case jLocale stays null, and the bean setup and label
  // lookup below receive null.
  commandContext = (CommandContext)request.getAttribute("CommandContext");
  if (commandContext != null) {
     jLocale = commandContext.getLocale();
     String jLanguageId = commandContext.getLanguageId().toString();  
     String jUserId = commandContext.getUserId().toString();  
  }
  
  resGrpId = request.getParameter("resGrpId");
  String viewtaskname = request.getParameter("viewtaskname");
  String actionXMLFile = request.getParameter("ActionXMLFile");
  cmd = request.getParameter("cmd");

  
  // Each bean gets the command context before activation, and both are activated before any getter
  // is read.
  ResGrpDescDataBean  descDb = new ResGrpDescDataBean ();
  descDb.setCommandContext(commandContext);
  DataBeanManager.activate(descDb, request);
  
  ResGrpDataBean  db = new ResGrpDataBean ();
  db.setCommandContext(commandContext);
  DataBeanManager.activate(db, request);


  // Each value is trimmed unless it is null. For example, " Orders " becomes "Orders".
  String tmpStr1 = descDb.getDescription();
  if (tmpStr1 != null)
    tmpStr1 = tmpStr1.trim();
  String tmpStr2 = descDb.getDisplayName();
  if (tmpStr2 != null)
    tmpStr2 = tmpStr2.trim();
  String tmpStr3 = db.getResGrpName();
  if (tmpStr3 != null)
    tmpStr3 = tmpStr3.trim();

  // Writes a populateValues function whose single-quoted literals carry the trimmed bean values,
  // escaped by UIUtil.toJavaScript. The browser calls it only when the parent frame holds no saved
  // edits.
  out.println("<SCRIPT LANGUAGE=\"Javascript\">");
  out.println("function populateValues(){");
  out.println("    description = '"+UIUtil.toJavaScript(tmpStr1)+"'");
  out.println("    displayName = '"+UIUtil.toJavaScript(tmpStr2)+"'");
  out.println("    resGrpName = '"+UIUtil.toJavaScript(tmpStr3)+"'");
  out.println("}");
  out.println("</SCRIPT>");
  String strImplicit;
  // The "1" or "0" goes into the hidden resourcegroupType field. savePanelData reads it back to
  // choose between the ResourceGroupDetails branch ("0") and the ResourceGroupImplDetails branch.
  if (db.isImplicit()){
  strImplicit = "1";
  }
  else{
  strImplicit = "0";
}
	
	// The table supplies every label, title and message key used below, in the request's locale.
	Hashtable resLabels = (Hashtable) ResourceDirectory.lookup("policyeditor.policyeditorNLS", jLocale);
	

	out.write("\r\n\r\n<link rel=stylesheet href=\"");
	out.print(UIUtil.getCSSFile(jLocale));
	out.write("\" type=\"text/css\">\r\n<TITLE>");
	out.print(UIUtil.toHTML((String)resLabels.get("ResourceGroupGeneral")));
	// When isUpdated is 1, the values the user saved earlier from this panel are taken from the
	// parent frame. Otherwise populateValues supplies the server values.
	out.write("</TITLE>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT Language=\"JavaScript\">\r\n\r\nif(isUpdated==1)\r\n{\r\n resGrpName=parent.get(\"resGrpName\");\r\n displayName=parent.get(\"resGrpDisplayName\");\r\n description=parent.get(\"resGrpDesc\");\r\n}\r\nelse\r\n{\r\n populateValues(); \r\n}\r\n\r\nfunction getresourcegroupListBCT() {\r\n  return \"");
	out.print(UIUtil.toJavaScript((String)resLabels.get("resourcegrouplistBCT")));
	// The breadcrumb text is escaped for a JavaScript string. The script's trim only strips space
	// characters, not tabs. savePanelData stores all five fields in the parent frame and sets
	// isUpdated to 1.
	out.write("\";\r\n}\r\n \r\n  function trim(str) \r\n   {\r\n\t//removes leading and trailing spaces\r\n\tif (str.length==0) \r\n\t\treturn \"\";  //exit on empty string\r\n\twhile (str.charAt(0) == \" \")\r\n\t\tstr = str.substring(1,str.length);  //remove leading spaces\r\n\twhile (str.charAt(str.length-1)==\" \")\r\n\t\tstr = str.substring(0,str.length-1); //remove trailing spaces\r\n\treturn str;\r\n   }\r\n\r\nfunction savePanelData()\r\n{\r\n   \r\n    parent.put(\"resGrpName\", trim(document.createForm.resourcegroupName.value));\r\n    parent.put(\"resGrpDisplayName\", trim(document.createForm.resGrpDisplayName.value));\r\n    parent.put(\"resGrpDesc\", trim(document.createForm.resourcegroupDescription.value));\r\n    parent.put(\"resGrpId\", document.createForm.resGrpId.value);\r\n    parent.put(\"isImplicit\", document.createForm.resourcegroupType.value);\r\n    parent.put(\"isUpdated\",1);\r\n\r\n  if(document.createForm.resourcegroupType.value==\"0\")\r\n  {\r\n    parent.setNextBranch(\"ResourceGroupDetails\");    \r\n  }\r\n  else\r\n  {\r\n    parent.setNextBranch(\"ResourceGroupImplDetails\");\r\n  }\r\n}\r\n\r\nfunction doPrompt (field,msg)\r\n{\r\n    alertDialog(msg);\r\n    field.focus();\r\n}\r\n\r\n\r\n// Make sure all the required data is supplied\r\n\r\nfunction validatePanelData()\r\n{\r\n   resourcegroupNameMissing = \"");
	out.print(UIUtil.toJavaScript((String)resLabels.get("resourcegroupNameMissing")));
	out.write("\";\r\n   displayNameMissing = \"");
	out.print(UIUtil.toJavaScript((String)resLabels.get("displayNameMissing")));
	out.write("\";\r\n   InputFieldMax = \"");
	out.print(UIUtil.toJavaScript((String)resLabels.get("InputFieldMax")));
	// Validation checks that the name and display name are not whitespace-only. It then checks the
	// byte lengths of the name (128), the display name (128) and the description (254), which
	// match the maxlength attributes. Empty fields skip the length check. isValidUTF8length comes
	// from the included Util.js.
	out.write("\";\r\n\r\n   var i;\r\n   var pattern = /^\\s*$/;             // pattern for a string which only contains whitespace\r\n  // Resource Group name is required\r\n   if (pattern.test(document.createForm.resourcegroupName.value))\r\n   {\r\n     doPrompt(document.createForm.resourcegroupName, resourcegroupNameMissing);\r\n     return false;\r\n   }\r\n   if (pattern.test(document.createForm.resGrpDisplayName.value))\r\n   {\r\n     doPrompt(document.createForm.resGrpDisplayName, displayNameMissing);\r\n     return false;\r\n   }\r\n\r\n   if (!validateInputLength())\r\n   {\r\n      return false;\r\n   }\r\n   return true;\r\n}\r\n\r\n function validateInputLength() \r\n {\r\n   if (!isValidLength(document.createForm.resourcegroupName, 128))\r\n     return false;\r\n   if (!isValidLength(document.createForm.resGrpDisplayName, 128))\r\n     return false;\r\n   if (!isValidLength(document.createForm.resourcegroupDescription, 254))\r\n     return false;\r\n   return true;\r\n}\r\n\r\nfunction isValidLength(fieldName, maxLen) \r\n{\r\n if (fieldName.value != \"\") \r\n {\r\n   if (!isValidUTF8length(fieldName.value, maxLen)) \r\n   {\r\n     doPrompt(fieldName, InputFieldMax);\r\n     return false;\r\n   }\r\n  }\r\n return true;\r\n}\r\n\r\nfunction initializeState()\r\n{\r\n    parent.setContentFrameLoaded(true);\r\n}\r\n</SCRIPT>\r\n \r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"initializeState()\" class=\"content\">\r\n<H1>");
	out.print(resLabels.get("ResourceGroupGeneral"));
	// The form's inputs start empty. The closing script fills them from the JavaScript variables.
	out.write("</H1>\r\n \r\n<form name=\"createForm\" METHOD=\"POST\" Action=\"ResourceGroupTypePanelView\">\r\n<TABLE>\r\n  \r\n<TR>\r\n    <TD ALIGN=\"LEFT\"><STRONG>");
	out.print(UIUtil.toHTML((String)resLabels.get("resourcegroupNameHeader")));
	out.write("</STRONG></TD></TR>\r\n  <TR>\r\n    <TD><INPUT size=\"54\" maxlength=\"128\" name=\"resourcegroupName\" value=\"\"></TD></TR>\r\n<TR>\r\n    <TD ALIGN=\"LEFT\"><STRONG>");
	out.print(UIUtil.toHTML((String)resLabels.get("displayNameHeader")));
	out.write("</STRONG></TD></TR>\r\n  <TR>\r\n    <TD><INPUT size=\"54\" maxlength=\"128\" name=\"resGrpDisplayName\" value=\"\"></TD></TR>\r\n  <TR>\r\n    <TD ALIGN=\"LEFT\"><STRONG>");
	out.print(UIUtil.toHTML((String)resLabels.get("resourcegroupDescriptionHeader")));
	out.write("</STRONG></TD></TR>\r\n  <TR>\r\n    <TD><INPUT size=54 maxlength=\"254\" name=\"resourcegroupDescription\" value=\"\"></TD></TR>\r\n    \r\n</TABLE>\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"resGrpId\" VALUE=\"");
	// request parameters are escaped before being echoed into the page
	out.print(resGrpId != null ? UIUtil.toHTML(resGrpId) : null);
	out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"resourcegroupType\" VALUE=\"");
	out.print(strImplicit);
	out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"viewtaskname\" VALUE=\"");
	out.print(viewtaskname != null ? UIUtil.toHTML(viewtaskname) : null);
	out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"ActionXMLFile\" VALUE=\"");
	out.print(actionXMLFile != null ? UIUtil.toHTML(actionXMLFile) : null);
	out.write("\">\r\n    <INPUT TYPE=\"HIDDEN\" NAME=\"cmd\" VALUE=\"");
	out.print(cmd != null ? UIUtil.toHTML(cmd) : null);
	// Copies the resolved values into the inputs. When the name ends up empty, which is typical
	// for a new group, the cursor goes to the name field.
	out.write("\">\r\n\r\n</FORM>\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\ndocument.createForm.resourcegroupName.value = resGrpName;\r\ndocument.createForm.resGrpDisplayName.value = displayName;\r\ndocument.createForm.resourcegroupDescription.value  = description;\r\nif(document.createForm.resourcegroupName.value == \"\")\r\n{\r\n  document.createForm.resourcegroupName.focus();\r\n}\r\n</SCRIPT>\r\n</BODY>\r\n</HTML>\r\n\r\n");
}catch(Exception ex){
	// Exceptions raised while building the page body are shown by ExceptionHandler. Execution then
	// continues and writes the trailing newlines.
	ExceptionHandler.displayJspException(request, response, ex);
}
	out.write("\r\n\r\n\r\n");
   }catch(Throwable t1) {
      // Discards any unflushed output before handing the throwable to the page context. Output
      // already flushed by auto-flush cannot be taken back.
      if (out != null && out.getBufferSize() != 0)
         out.clearBuffer();
       if (pageContext != null) pageContext.handlePageException(t1);
      return;
    } finally {
      while (!_jspx_00t_stack.empty()) ((javax.servlet.jsp.tagext.Tag) _jspx_00t_stack.pop()).release();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
