/*
 * Renders the general page of a member-group wizard, with fields for name, description and parent
 * organization. When the request property nestMbrGrpId matches a member group's id, that group's
 * name and its owner organization's name are shown as fixed text. Otherwise the page shows input
 * fields and a find button that calls the parent frame. Labels come from two localized resource
 * tables. The group is found by scanning a MemberGroupDataBean, and the owner name is read from an
 * OrgEntityDataBean keyed by the group's owner id. The response carries no-cache headers. The
 * page's scripts only tell the parent frame it has loaded and accept any input.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.MemberGroupDataBean;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;


public class _MemberGroupGeneral extends HttpJspBase {


public _MemberGroupGeneral( ) {
}

/**
 * Static flag checked in _jspService so that _jspx_init runs before the first request.
 */
private static boolean _jspx_inited = false;

public final void _jspx_init() throws JspException {
}

  /**
   * Printed into the page head right after the title.
   */
  static final String fHeader="";

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;
    JspWriter out = null;

    Stack _jspx_iFrameStack = new Stack();

    try {
      if (_jspx_inited == false) {
        synchronized (this) {
          if (_jspx_inited == false) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Unlike a page using a session, this one passes false for the session argument, with an
      // 8192-byte buffer and auto-flush.
      _jspx_page_context = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      _jspx_page_context.getServletContext();
      _jspx_page_context.getServletConfig();
      out = _jspx_page_context.getOut();

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");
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
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      // Requires a CommandContext request attribute. Without one, getLocale throws and the error
      // goes to the catch block.
      CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
      Locale jLocale = cmdContext.getLocale();
      // Prefix placed before the script URLs below.
      String webPrefix = UIUtil.getWebPrefix(request);
      out.write("\r\n\r\n");

    Hashtable rs, rsOrgEntity;
    // rs holds the wizard's own labels, while rsOrgEntity supplies the parent-organization label
    // used in nested mode.
    rs = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", jLocale);
    rsOrgEntity = (Hashtable)ResourceDirectory.lookup("adminconsole.OrgEntityNLS", jLocale);
    if(rs == null)
        System.out.println("!!!! RS is null");
    String es1 = UIUtil.toJavaScript((String)rs.get("memberGroupGeneralNameEmpty"));
    String tooLong =  UIUtil.toJavaScript((String)rs.get("AdminConsoleExceedMaxLength"));

    // prefill these fields if nest_memberGroup
    String ownerId = "";
    String ownerName = "";
    String nestMemberGroupId = "";
    String memberGroupName = "";
    TypedProperty requestProperties = cmdContext.getRequestProperties();
    // Selects nested mode. The later tests treat both null and "" as no nesting.
    nestMemberGroupId = requestProperties.getString("nestMbrGrpId");

    // Nest Member Group?
    while(true) {
       MemberGroupDataBean memberGroupDB = new MemberGroupDataBean();
       // Activated with the command context, the bean exposes member groups by index from 0 to
       // getSize()-1.
       DataBeanManager.activate(memberGroupDB, cmdContext);
       String memberGroupId;
       int count = 0;
       // Linear scan in which the first matching id wins. For example, with ids "10","20" and
       // nestMbrGrpId "20", index 0 is skipped and index 1 is read. With no match, memberGroupName
       // and ownerName stay "".
       while ( count < memberGroupDB.getSize() ) {
          memberGroupId = memberGroupDB.getMemberGroupId(count);
          if ( ! memberGroupId.equals(nestMemberGroupId) ) {
             count++;
             continue;
          }
          memberGroupName = memberGroupDB.getName(count);

          // get owner id bean and name
          OrgEntityDataBean orgDataBean = new OrgEntityDataBean();
          ownerId = memberGroupDB.getOwnerId(count);
          // The group's owner id keys the organization bean whose name fills the
          // parent-organization row.
          orgDataBean.setDataBeanKeyMemberId(ownerId);
          DataBeanManager.activate(orgDataBean, cmdContext);
          ownerName = orgDataBean.getOrgEntityName();
          break;
       }
       break;
    }

    out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<html>\r\n<head><TITLE>");
    out.print(UIUtil.toHTML((String)rs.get("memberGroupGeneralIndex")));
    out.write("</TITLE>\r\n");
    out.print(fHeader);
    out.write("\r\n<LINK rel=stylesheet href=\"");
    out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
    out.write("\" type=\"text/css\">\r\n\r\n<script LANGUAGE=\"JavaScript1.2\" SRC=\"");
    out.print(webPrefix);
    out.write("javascript/tools/common/SwapList.js\"></script>\r\n<SCRIPT SRC=\"");
    out.print(webPrefix);
    // initializeState only reports the frame as loaded. savePanelData does nothing, and
    // validatePanelData always returns true, so this page checks no input. The body's onload calls
    // the parent frame's initializeState.
    out.write("javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\n////////////////////////////////////////////////\r\n// Load data from state of info for this page\r\n// add them to the GUI\r\n///////////////////////////////////////////////\r\n\r\nfunction initializeState()\r\n{\r\n   \r\n   parent.setContentFrameLoaded(true);\r\n\r\n}\r\n\r\n\r\n/////////////////////////////////////////////////////////////////////////////\r\n// This function will validate the entry fields for this page before wizard\r\n// goes to the next or previous page. This function will also be used to\r\n// restore the user changes to the state of info\r\n/////////////////////////////////////////////////////////////////////////////\r\nfunction savePanelData()\r\n{\r\n   \r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n    \r\n   return true;\r\n}\r\n\r\n\r\n</SCRIPT>\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n</head>\r\n<BODY ONLOAD=\"parent.initializeState();\" class=\"content\">\r\n   <H1>");
    out.print(UIUtil.toHTML((String)rs.get("memberGroupGeneralIndex")));
    out.write("</H1>\r\n   <LINE3>");
    out.print(UIUtil.toHTML((String)rs.get("memberGroupGeneralMsg")));
    out.write("</LINE3>\r\n\r\n<FORM NAME=\"wizard1\">\r\n<table border=0>\r\n");
 
   // In nested mode the group name is shown in italics and cannot be edited. Otherwise a "name"
   // text field is offered.
   if (nestMemberGroupId != null && ! nestMemberGroupId.equals("")) {

    out.write("\r\n<TR>\r\n<TD>\r\n\t");
    out.print(UIUtil.toHTML((String)rs.get("memberGroupGeneralName")));
    out.write("<BR>\r\n\t<i>");
    out.print(memberGroupName == null ? null : UIUtil.toHTML(memberGroupName));
    out.write("</i>\r\n</TD>\r\n</TR>\r\n\r\n");
 } else {

    out.write("\r\n<TR<TD>\r\n<LABEL>\r\n");
    out.print(UIUtil.toHTML((String)rs.get("memberGroupGeneralNameReq")));
    out.write("<BR>\r\n<INPUT size=\"35\" type=\"input\" name=\"name\"><BR><BR>\r\n</LABEL>\r\n</TD><TR>\r\n");
 } 

    out.write("\r\n<TR><TD>\r\n<LABEL>\r\n");
    out.print(UIUtil.toHTML((String)rs.get("memberGroupGeneralDesc")));
    out.write("<BR>\r\n<INPUT size=\"35\" type=\"input\" name=\"desc\"><BR>\r\n</LABEL>\r\n</TD><TR>\r\n\r\n");
 // Uses the same condition as the name row, so both rows are either fixed text or input together.
 if (nestMemberGroupId != null && ! nestMemberGroupId.equals("")) {

    out.write("\r\n<TR>\r\n<TD>\r\n\t");
    out.print(UIUtil.toHTML((String)rsOrgEntity.get("OrgEntityGeneralParentOrg")));
    out.write("<BR>\r\n\t<i>");
    out.print(ownerName == null ? null : UIUtil.toHTML(ownerName));
    out.write("</i>\r\n</TD>\r\n</TR>\r\n");
 } else {

    out.write("\r\n<TR>\r\n<TD>\r\n      <LABEL>\r\n      ");
    out.print(UIUtil.toHTML((String)rs.get("userAdminParentOrgReq")));
    // In non-nested mode the user types an organization name or uses the button, which calls
    // parent.findOrg.
    out.write("<BR>\r\n      <INPUT size=\"32\" type=\"input\" name=\"orgname\">\r\n      </LABEL>\r\n</TD>\r\n<TD WIDTH=20 VALIGN=BOTTOM>\r\n\t    <INPUT type=\"button\" id='content' value=\"");
    out.print(UIUtil.toHTML((String)rs.get("find")));
    out.write("\" onClick=\"parent.findOrg()\">\r\n</TD>\r\n</TR>\r\n");
 } 

    out.write("\r\n\r\n\r\n</FORM>\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // Clears buffered output before the exception is handled so that a partial page is not sent.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    } finally {
      // Releases any pushed tags. This page pushes none.
      while (!_jspx_iFrameStack.empty())
      ((Tag) _jspx_iFrameStack.pop()).release();
      // Returns the page context to the factory whenever a factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
