/*
 * Renders the description panel of the eCoupon wizard: a form with short and long description text
 * areas and thumbnail and full image path inputs. Its labels and messages come from the locale's
 * eCouponWizardNLS table. The embedded script keeps the panel's values in the parent frame through
 * parent.get and parent.put, so returning to the panel restores what was typed. The same script
 * checks each field's UTF-8 length before the wizard moves on. When the request has no
 * CommandContext, only license comments and blank lines are written.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspException;

public class _eCouponDescription
  extends HttpJspBase
{


  static final String fHeader = "";

  private static boolean _jspx_inited = false;

  public final void _jspx_init()
    throws JspException
  {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
   {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;


    try {
      // Check, lock, then check again, so the empty _jspx_init runs once across concurrent first
      // requests.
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
      // No error page, no session, an 8192-character buffer with auto-flush, so output goes to the
      // client whenever the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      // A license comment, a DOCTYPE and an XML declaration come first, followed by a second
      // license comment, all ahead of the HTML element.
      out.write("<!--==========================================================================\r\nLicensed Materials - Property of IBM\r\n\r\n5724-A18\r\n\r\n(c)  Copyright  IBM Corp.  2000      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<?xml version=\"1.0\"?>\r\n");
      out.write("<!--==========================================================================\r\nLicensed Materials - Property of IBM\r\n\r\n5724-A18\r\n\r\n(c)  Copyright  IBM Corp.  2000      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n===========================================================================-->\r\n");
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
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires", 0L);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
  // All HTML of the panel is inside the block below, so a request without a "CommandContext"
  // attribute gets no form at all.
  String common_strLanguageId = null;

//get the command context
CommandContext emycmdcontext_c = (CommandContext) request.getAttribute("CommandContext");
//check for null context
if (emycmdcontext_c != null)
{
    common_strLanguageId = emycmdcontext_c.getLanguageId().toString();
    emycmdcontext_c.getStoreId();
    Locale locale = emycmdcontext_c.getLocale();
    // Every title, label and message below is read from this table; a key the table lacks prints
    // as the text null, since JspWriter.print(Object) writes null that way.
    Hashtable eCouponWizardNLS = (Hashtable)ResourceDirectory.lookup("eCoupon.eCouponWizardNLS", locale);
    String cssFile = UIUtil.getCSSFile(locale);
    String strCSS="<META HTTP-EQUIV='Cache-Control' CONTENT='no-cache'><META HTTP-EQUIV=expires CONTENT='fri,31 Dec 1990 10:00:00 GMT'><LINK rel='stylesheet' href='"+cssFile+"'type='text/css'>";

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
      out.print(eCouponWizardNLS.get("eCouponDescription_title"));
      out.write("</TITLE>\r\n");
      // Puts the cache-control meta tags and the locale's stylesheet link inside HEAD.
      out.print(strCSS);
      // initializeState runs on body load: if the parent's visitedDescriptionForm flag is true it
      // copies the four saved values back, then focuses shortDesc and reports the frame loaded.
      // savePanelData copies the four values up and sets that flag, which enables the restore on
      // the next visit. validatePanelData stops at the first field whose UTF-8 length exceeds its
      // limit, checking in order short description 64, long description 254, thumbnail path 254
      // and full image path 254, reprompts on it and returns false.
      out.write("\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n\r\n<SCRIPT Language=\"JavaScript\">\r\nfunction initializeState()\r\n{\r\n\tvar visitedDescriptionForm = parent.get(\"visitedDescriptionForm\", false);\r\n\t//alertDialog(\"in initialize\");\r\n\tif (visitedDescriptionForm)  // if we've been here already ...\r\n\t{\r\n\t\t//alertDialog(\" Yeah Description visited already\");\r\n\r\n\t\t// get short and long desc\r\n\t\tdocument.descriptionForm.shortDesc.value = parent.get(\"shortDesc\");\r\n\t\tdocument.descriptionForm.longDesc.value = parent.get(\"longDesc\");\r\n\t\tdocument.descriptionForm.thumbNailPath.value = parent.get(\"thumbNailPath\");\r\n\t\tdocument.descriptionForm.fullImagePath.value = parent.get(\"fullImagePath\");\r\n\t}\r\n\tdocument.descriptionForm.shortDesc.focus();\r\n\tparent.setContentFrameLoaded(true);\r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n\t//alertDialog(\"inside Details save Panel data\");\r\n     \t// put short and long desc in top frame\r\n\tparent.put(\"shortDesc\", document.descriptionForm.shortDesc.value);\r\n\tparent.put(\"longDesc\", document.descriptionForm.longDesc.value);\r\n\tparent.put(\"thumbNailPath\", document.descriptionForm.thumbNailPath.value);\r\n\tparent.put(\"fullImagePath\", document.descriptionForm.fullImagePath.value);\r\n\r\n    \tparent.put(\"visitedDescriptionForm\", true);\r\n\t//alertDialog(\" Exiting save Panel\");\r\n\treturn true;\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n\tif (!isValidUTF8length(document.descriptionForm.shortDesc.value, 64))\r\n\t{\r\n\t    reprompt(document.descriptionForm.shortDesc,\"");
      // All four checks show the same too-long message, passed through UIUtil.toJavaScript because
      // it lands between double quotes inside the script.
      out.print(UIUtil.toJavaScript(eCouponWizardNLS.get("eCouponFieldTooLong").toString()));
      out.write("\");\r\n\t    return false;\r\n\t}\r\n\tif (!isValidUTF8length(document.descriptionForm.longDesc.value, 254))\r\n\t{\r\n\t    reprompt(document.descriptionForm.longDesc,\"");
      out.print(UIUtil.toJavaScript(eCouponWizardNLS.get("eCouponFieldTooLong").toString()));
      out.write("\");\r\n\t    return false;\r\n\t}\r\n\tif (!isValidUTF8length(document.descriptionForm.thumbNailPath.value, 254))\r\n\t{\r\n\t    reprompt(document.descriptionForm.thumbNailPath,\"");
      out.print(UIUtil.toJavaScript(eCouponWizardNLS.get("eCouponFieldTooLong").toString()));
      out.write("\");\r\n\t    return false;\r\n\t}\r\n\t\tif (!isValidUTF8length(document.descriptionForm.fullImagePath.value, 254))\r\n\t{\r\n\t    reprompt(document.descriptionForm.fullImagePath,\"");
      out.print(UIUtil.toJavaScript(eCouponWizardNLS.get("eCouponFieldTooLong").toString()));
      // Closes the script and opens the body, whose onload calls initializeState, then starts the
      // form named descriptionForm that every script function addresses.
      out.write("\");\r\n\t    return false;\r\n\t}\r\n\t//alertDialog(\" over with validate\");\r\n\treturn true;\r\n}\r\n\r\n</SCRIPT>\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</HEAD>\r\n\r\n<BODY class=\"content\" onload=\"initializeState();\">\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by IBM as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  IBM, therefore, cannot guarantee reliability,\r\nserviceability or function of these programs. All programs contained herein are provided\r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  IBM Corp.  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp\r\n\r\n=============================================================================== -->\r\n\r\n<FORM NAME=\"descriptionForm\">\r\n\r\n<H1>");
      out.print(eCouponWizardNLS.get("eCouponDescription"));
      out.write("</H1>\r\n\r\n<p>");
      out.print(eCouponWizardNLS.get("eCouponShortDescLabel"));
      // Calls limitTextArea with 64 on both key down and key up, the same number validatePanelData
      // checks for shortDesc.
      out.write("<br>\r\n<TEXTAREA NAME=\"shortDesc\" ROWS=\"2\" COLS=\"50\" WRAP=physical onKeyDown=\"limitTextArea(this.form.shortDesc, 64);\" onKeyUp=\"limitTextArea(this.form.shortDesc, 64);\"></TEXTAREA></p>\r\n\r\n<p>");
      out.print(eCouponWizardNLS.get("eCouponLongDescLabel"));
      // The 254 given to limitTextArea here matches the limit validatePanelData uses for longDesc.
      out.write("<br>\r\n<TEXTAREA NAME=\"longDesc\" ROWS=\"6\" COLS=\"50\" WRAP=physical onKeyDown=\"limitTextArea(this.form.longDesc, 254);\" onKeyUp=\"limitTextArea(this.form.longDesc, 254);\"></TEXTAREA></p>\r\n\r\n<p>");
      out.print(eCouponWizardNLS.get("eCouponThumbnailPathLabel"));
      // MAXLENGTH=254 caps the characters typed, the same number given to isValidUTF8length for
      // this field.
      out.write("<br>\r\n<INPUT NAME=\"thumbNailPath\" TYPE=\"TEXT\" SIZE=64 MAXLENGTH=254></p>\r\n\r\n<p>");
      out.print(eCouponWizardNLS.get("eCouponFullImagePathLabel"));
      // The inline script calls parent.setContentFrameLoaded(true) as soon as the form is parsed,
      // before onload runs initializeState, which calls it again.
      out.write("<br>\r\n<INPUT NAME=\"fullImagePath\" TYPE=\"TEXT\" SIZE=64 MAXLENGTH=254></p>\r\n\r\n<script>\r\n//parent.put(\"visitedDescriptionForm\", true);\r\nparent.setContentFrameLoaded(true);\r\n</script>\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n");

      // The finally block still runs after this return and releases the page context.
      return;
}

	}
	catch( Throwable t )
	{
		// On any failure, unflushed output is discarded so the error handling of the page context
		// starts from an empty buffer.
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext != null) pageContext.handlePageException(t);
	}
	finally {
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
}
}
