/*
 * Renders an HTML form panel showing the general details of an organization entity, in one of two
 * modes chosen per request. _jspService reads the CommandContext stored on the request and loads
 * locale-specific label tables. When the request property nestOrgEntityId names an entity that the
 * data bean can find, it loads that entity and its parent so their names appear as read-only text.
 * Otherwise the panel offers an editable short-name input plus a hidden block for typing and
 * finding a parent organization. The page's script handlers call functions on the parent frame, so
 * it expects to be loaded inside a frame that provides them.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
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

public class _OrgEntityGeneral extends HttpJspBase {


    static final String fHeader="";

    /**
     * Static, so it is shared by every request served through this class; it is set to true after
     * the first _jspx_init call.
     */
    static private boolean _jspx_inited = false;

    public final void _jspx_init() throws JspException {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        Stack stack = new Stack();

        try {
  	    // The flag is checked once without the lock and again inside it, so a thread that waited
  	    // behind another thread's initialization does not call _jspx_init a second time.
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
           // No session is required, and output is buffered in 8192 bytes with auto-flush on. Up
           // to 8 KB of markup is held before anything reaches the client, which is what lets the
           // catch block below discard a partial page.
           pageContext = _jspxFactory.getPageContext(this, request, response,
     				"", false, 8192, true);
           pageContext.getServletContext();
           pageContext.getServletConfig();
           out = pageContext.getOut();
           out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");
           out.write("  \r\n\r\n");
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
           out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
           out.write("\r\n");
           out.write("\r\n");
 	// The content type is set again, this time naming UTF-8 for the locale-specific text written
 	// below.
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

	// The page requires the CommandContext request attribute. Its locale picks both the label
	// tables and the stylesheet, and its request properties supply nestOrgEntityId.
	CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
	Locale jLocale	= commandContext.getLocale();
	String webPrefix		= UIUtil.getWebPrefix(request);

	String orderId = "";
		// Every label in the page below is read from nlsOrgEntity; only the Find button text comes
		// from nlsAdminConsole.
		Hashtable nlsOrgEntity = (Hashtable)ResourceDirectory.lookup("adminconsole.OrgEntityNLS", jLocale);
	Hashtable nlsAdminConsole = (Hashtable)ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", jLocale);
	
      	if (nlsOrgEntity == null) {
		System.out.println("!!!! RS is null");
      	}
	
	String orgType = "";
	String orgId = "";
	String parentId = "";
	String busCat = "";
	String shortName = "";
	String description = "";
	String parentOrgName = "";
	String selected="";
	boolean nested = false;    
	


	// This value selects the mode. Null or empty leaves nested false and the form editable; any
	// other value first sets nested true, and the bean lookup below then has the final say.
	String nestOrgEntityId = commandContext.getRequestProperties().getString("nestOrgEntityId");
		
	if (nestOrgEntityId!=null)
	{
		if (!nestOrgEntityId.equals(""))
		{
			nested = true;
		}
	}
	
	OrgEntityDataBean oeDataBean = new OrgEntityDataBean();
		
	if (nestOrgEntityId!=null)
	{
		if (!nestOrgEntityId.equals(""))
		{		
			oeDataBean.setOrgEntityId(nestOrgEntityId); 
		    	DataBeanManager.activate(oeDataBean, request);	    	
			// The lookup result overrides the earlier true. For example, an id of "7001" that the
			// bean cannot find leaves nested false, yet orgId and shortName are still assigned on
			// the next lines, so the editable short-name field is prefilled with whatever name the
			// bean returns.
			nested = oeDataBean.findOrgEntity();
			orgId = nestOrgEntityId;
			shortName = oeDataBean.getOrgEntityName();	    	 
		}
	}
	
	if (nested)
	{	
		// This block is reached only when the entity was found. Its parentMemberId attribute
		// becomes the id of a second bean, activated the same way, whose name fills the read-only
		// parent row.
		String parentOrgId = oeDataBean.getAttribute("parentMemberId");
					 
		 OrgEntityDataBean oeParentDataBean = new OrgEntityDataBean();	
		 oeParentDataBean.setOrgEntityId(parentOrgId); 
		 DataBeanManager.activate(oeParentDataBean, request); 
		 
		 parentOrgName= oeParentDataBean.getOrgEntityName();				
	} 
	// Turns a null, such as a missing entity name from the bean, into an empty string before the
	// values are written into the form.
	if (orgType == null) orgType = "";
	if (orgId == null) orgId = "";
	if (parentId == null) parentId = "";
	if (busCat == null) busCat = "";
	if (shortName == null) shortName = "";
	if (description == null) description = "";
	
          out.write("\r\n\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<html>\r\n<head><title>");
          out.print(UIUtil.toHTML((String)nlsOrgEntity.get("OrgEntityGeneral")));
          out.write("</title>\r\n");
          out.print( fHeader );
          out.write("\r\n<LINK rel=stylesheet href=\"");
          out.print( UIUtil.getCSSFile(commandContext.getLocale()) );
          out.write("\" type=\"text/css\">\r\n<STYLE TYPE='text/css'>\r\n.selectWidth {width: 40%;}\r\n</STYLE>\r\n\r\n<script LANGUAGE=\"JavaScript1.2\" SRC=\"/wcs/javascript/tools/common/SwapList.js\"></script>\r\n<SCRIPT SRC=\"");
          out.print(webPrefix);
          out.write("javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\n////////////////////////////////////////////////\r\n// Load data from state of info for this page\r\n// add them to the GUI\r\n///////////////////////////////////////////////\r\n\r\nfunction initializeState()\r\n{\r\n\r\n   top.setContentFrameLoaded(true);\r\n\r\n}\r\n\r\n\r\n/////////////////////////////////////////////////////////////////////////////\r\n// This function will validate the entry fields for this page before wizard\r\n// goes to the next or previous page. This function will also be used to\r\n// restore the user changes to the state of info\r\n/////////////////////////////////////////////////////////////////////////////\r\nfunction savePanelData()\r\n{\r\n\t\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n\r\n}\r\n\r\n// This function is the toggle for the peekaboo of the Dynamic Tree to select the Parent Organization\r\nfunction newOrgTypeSelected()\r\n{\t\r\n\tif (document.f1.SelectOrgType.value == 'O') document.all[\"orgParent\"].style.display = \"none\";\t\r\n\telse document.all[\"orgParent\"].style.display = \"block\";\t\r\n}\r\n\r\n\r\n\r\n</SCRIPT>\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n</head>\r\n<BODY ONLOAD=\"parent.initializeState();\" CLASS=\"content\">\r\n   <H1>");
          out.print(UIUtil.toHTML((String)nlsOrgEntity.get("OrgEntityGeneral")));
          out.write("</H1>\r\n\r\n<FORM NAME=\"f1\">\r\n<table border=0>\r\n\r\n<TR>\r\n<TD>\r\n");
           // Nested mode shows the found entity's short name as italic text; otherwise a required
           // text input named shortName is shown, prefilled with the shortName value.
           if (nested) 
	   { out.write("\r\n\t");
          out.print(UIUtil.toHTML((String)nlsOrgEntity.get("OrgEntityGeneralShortName")));
          out.write("<BR>\r\n\t<i>");
          out.print( UIUtil.toHTML(shortName) );
          out.write("</i>\r\n");
           } else { out.write("\r\n\t");
          out.print(UIUtil.toHTML((String)nlsOrgEntity.get("OrgEntityGeneralShortNameReq")));
          out.write("<BR>\r\n\t<INPUT size=\"30\" type=\"text\" name=\"shortName\" value=\"");
          out.print( UIUtil.toHTML(shortName) );
          out.write("\">\r\n");
           } out.write("\r\n</TD>\r\n</TR>\r\n<TR>\r\n<TD>\r\n\t");
          out.print(UIUtil.toHTML((String)nlsOrgEntity.get("OrgEntityDeliveryDescription")));
          out.write("<BR>\r\n\t<INPUT size=\"30\" type=\"text\" name=\"description\" value=\"");
          out.print( description );
          out.write("\">\r\n</TD>\r\n</TR>\r\n<TR>\r\n<TD>\r\n\t");
          out.print(UIUtil.toHTML((String)nlsOrgEntity.get("OrgEntityGeneralBusCat")));
          out.write("<BR>\r\n\t<INPUT size=\"30\" type=\"text\" name=\"buscat\" value=\"");
          out.print( busCat );
          out.write("\">\r\n</TD>\r\n</TR>\r\n\r\n<TR>\r\n<TD>\r\n\t");
          out.print(UIUtil.toHTML((String)nlsOrgEntity.get("OrgEntityGeneralOrgType")));
          out.write("<BR>\r\n\r\n\t<SELECT NAME=\"SelectOrgType\" OnChange='parent.newOrgTypeSelected()'>\r\n\r\n\t\t<OPTION  VALUE=\"O\"\r\n\t\t");
           // orgType keeps its initial empty value on this path, so neither option is marked
           // SELECTED and the browser shows the first option, O.
           if ( orgType!=null && orgType.equals("O") ) { out.write(" SELECTED "); } out.write(">\r\n\t\t");
          out.print(UIUtil.toHTML((String)nlsOrgEntity.get("OrgEntityGeneralSelectOrg")));
          out.write("\r\n\r\n\t\t<OPTION  VALUE=\"OU\"\r\n\t\t");
           if ( orgType!=null && orgType.equals("OU") ) { out.write(" SELECTED "); } out.write(">\r\n\t\t");
          out.print(UIUtil.toHTML((String)nlsOrgEntity.get("OrgEntityGeneralSelectOrgUnit")));
          out.write("\r\n\r\n\t</SELECT>\r\n</TD>\r\n</TR>\r\n");
           // Nested mode prints the parent's name read-only. Otherwise a block with id orgArea,
           // hidden by its display:none style, holds an orgname input and a Find button that calls
           // parent.findOrg().
           if (nested) 
	   { out.write("\r\n<TR>\r\n<TD>\r\n\t");
          out.print(UIUtil.toHTML((String)nlsOrgEntity.get("OrgEntityGeneralParentOrg")));
          out.write("<BR>\r\n\t<i>");
          out.print( parentOrgName == null ? null : UIUtil.toHTML(parentOrgName) );
          out.write("</i>\r\n</TD>\r\n</TR>\r\n");
           } else { out.write("\r\n<TR><TD>\r\n<DIV ID=\"orgArea\" STYLE=\"display:none;\">\r\n<TABLE BORDER='0' summary=\"Div Block 1\">\r\n  <TR><TD>  \r\n      <LABEL>\r\n      ");
          out.print(UIUtil.toHTML((String)nlsOrgEntity.get("OrgEntityGeneralParentOrgReq")));
          out.write("<BR>\r\n      <INPUT size=\"32\" type=\"input\" name=\"orgname\">\r\n      </LABEL>\r\n  </TD>\r\n  <TD WIDTH=20 VALIGN=BOTTOM>\r\n\t    <INPUT type=\"button\" id='content' value=\"");
          out.print( UIUtil.toHTML((String)nlsAdminConsole.get("find")) );
          out.write("\" onClick=\"parent.findOrg()\">\r\n  </TD></TR>\r\n</TABLE>  \r\n</DIV>\r\n</TD></TR>\r\n");
           } out.write("\r\n\r\n<TR><TD><BR></TD></TR>\r\n</table>\r\n\r\n\r\n\r\n</FORM>\r\n</body>\r\n</html>\r\n");
        } catch( Throwable t ) {
            // A nonzero buffer size means output may still be held unsent, so it is cleared first
            // and a half-written page is not mixed with the error output.
            if( out != null && out.getBufferSize() != 0 ) {
                out.clearBuffer();
            }
            if( pageContext != null ) {
                // Hands the failure to the page context for standard JSP error handling.
                pageContext.handlePageException( t );
            }
        } finally {
            while(!stack.empty()) {
                Tag tag = (Tag)stack.pop();
                tag.release();
            }

            // The factory is still null if the failure happened before getDefaultFactory, so there
            // is no page context to release; otherwise the page context is returned to the factory
            // on both the success and the error path.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
