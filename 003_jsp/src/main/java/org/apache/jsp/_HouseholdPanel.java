/*
 * Renders an HTML panel where a household-size condition for a segment is edited. Radio buttons
 * pick an operator, and drop-downs of the integers 1 to 20 give either one value or a range's two
 * bounds. _jspService looks up localized strings for the locale in the request's CommandContext,
 * writes the page, and builds each drop-down with generateIntegerSelect. The embedded script reads
 * and writes a "segmentDetails" object that the parent frame returns from parent.get. Any
 * Throwable clears buffered output and goes to the page context's exception handling, and the
 * finally block always releases tags and the page context.
 */
package org.apache.jsp;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.util.Hashtable;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class _HouseholdPanel
    extends HttpJspBase
{

/**
 * Concatenates one OPTION per integer from start to end inclusive, with value and label equal. For
 * example, ("householdValue", 1, 3) yields options 1, 2 and 3. If start exceeds end the loop never
 * runs and an empty SELECT is returned.
 */
private String generateIntegerSelect(String name, int start, int end)
  {
   String html = "<SELECT NAME=\"" + name + "\">\n";
   for (int i = start; i <= end; i++)
    {
     html += "<OPTION VALUE=\"" + i + "\">" + i + "</OPTION>\n";
    }
   html += "</SELECT>";
   return html;
  }

  public _HouseholdPanel( ) {
  }

  /**
   * Static, so it is shared by every instance of the page. It is set to true only after _jspx_init
   * has returned.
   */
  private static boolean _jspx_inited = false;

  /**
   * Has an empty body, so the one-time initialization guarded in _jspService does nothing beyond
   * setting the flag.
   */
  public final void _jspx_init()
    throws org.apache.jasper.runtime.JspException
  {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Holds tag handlers to release in the finally block. Nothing in this method pushes onto it,
    // so the release loop finds it empty.
    Stack _jspx_page_stack = new Stack();


    try {
      // The outer test skips the lock once initialization is done, and the inner test repeats it
      // under the lock so that two first requests arriving together initialize only once.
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
      // Requests a page context with no error page URL, a session, an 8192-character output buffer
      // and autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      
  // Switches the content type from the ISO-8859-1 value set above to UTF-8 for the localized text
  // that follows the header comments.
  response.setContentType("text/html;charset=UTF-8");
  // The request must carry a CommandContext attribute. Without it, getLocale throws a
  // NullPointerException, which is caught below and passed to handlePageException.
  CommandContext commandContext = (CommandContext)request.getAttribute("CommandContext");
  java.util.Locale locale = commandContext.getLocale();
  // Holds the localized labels. A key missing from it makes dl.get return null, and out.print then
  // writes the text "null".
  Hashtable dl = (Hashtable)ResourceDirectory.lookup("segmentation.resources", locale);

      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n<link rel=stylesheet href=\"");
      out.print(UIUtil.getCSSFile(locale));
      out.write("\" type=\"text/css\">\r\n<TITLE>");
      out.print(dl.get("householdPanelTitle"));
      // In showDivisions, the single-value DIV is shown for doNotUse and the three comparison
      // operators, and the range DIV only for "range". With doNotUse selected, the single-value
      // select stays visible but is passed to disableItem.
      out.write("</TITLE>\r\n\r\n<SCRIPT SRC=\"/wcs/javascript/tools/segmentation/SegmentNotebook.js\"></SCRIPT>\r\n<SCRIPT>\r\nfunction showDivisions()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    var radioValue = getRadioValue(");
      out.print("householdOp");
      out.write(");\r\n    showDivision(document.all.householdValueDiv, (radioValue == \"");
      out.print("doNotUse");
      out.write("\" ||\r\n                                                  radioValue == \"");
      out.print("equalTo");
      out.write("\" ||\r\n                                                  radioValue == \"");
      out.print("greaterThanOrEqualTo");
      out.write("\" ||\r\n                                                  radioValue == \"");
      out.print("lessThanOrEqualTo");
      out.write("\"));\r\n    showDivision(document.all.householdRangeDiv,  radioValue == \"");
      out.print("range");
      out.write("\");\r\n    disableItem(");
      out.print("householdValue");
      out.write(", radioValue == \"");
      out.print("doNotUse");
      // loadPanelData reads segmentDetails only if the parent frame defines get and returns a
      // non-null object. It then always calls showDivisions, so the visible DIV matches whichever
      // radio button ended up selected. Finally it focuses the first radio button and, if present,
      // calls parent.setContentFrameLoaded(true).
      out.write("\");\r\n   }\r\n }\r\n\r\nfunction loadPanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
      out.print("segmentDetails");
      out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        loadRadioValue(");
      out.print("householdOp");
      out.write(", o.");
      out.print("householdOp");
      out.write(");\r\n        loadSelectValue(");
      out.print("householdValue");
      out.write(", o.");
      out.print("householdValue");
      out.write(");\r\n        loadSelectValue(");
      out.print("householdValue1");
      out.write(", o.");
      out.print("householdValue1");
      out.write(");\r\n        loadSelectValue(");
      out.print("householdValue2");
      out.write(", o.");
      out.print("householdValue2");
      out.write(");\r\n       }\r\n     }\r\n    showDivisions();\r\n    ");
      out.print("householdOp");
      // savePanelData copies the radio value and all three select values back into the same
      // segmentDetails object, whichever operator is chosen. Nothing on this page calls it.
      out.write("[0].focus();\r\n   }\r\n  if (parent.setContentFrameLoaded)\r\n   {\r\n    parent.setContentFrameLoaded(true);\r\n   }\r\n }\r\n\r\nfunction savePanelData()\r\n {\r\n  with (document.segmentForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n      var o = parent.get(\"");
      out.print("segmentDetails");
      out.write("\", null);\r\n      if (o != null)\r\n       {\r\n        o.");
      out.print("householdOp");
      out.write(" = getRadioValue(");
      out.print("householdOp");
      out.write(");\r\n        o.");
      out.print("householdValue");
      out.write(" = getSelectValue(");
      out.print("householdValue");
      out.write(");\r\n        o.");
      out.print("householdValue1");
      out.write(" = getSelectValue(");
      out.print("householdValue1");
      out.write(");\r\n        o.");
      out.print("householdValue2");
      out.write(" = getSelectValue(");
      out.print("householdValue2");
      // Runs loadPanelData once the body has loaded, so the form and both DIVs exist when the
      // script looks them up.
      out.write(");\r\n       }\r\n     }\r\n   }\r\n }\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<H1>");
      out.print(dl.get("householdPanelTitle"));
      out.write("</H1>\r\n\r\n<P>");
      out.print(dl.get("householdPanelPrompt"));
      out.write("\r\n\r\n<FORM NAME=\"segmentForm\" ACTION=\"javascript:\">\r\n\r\n<P><TABLE CELLPADDING=0 CELLSPACING=0>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print("householdOp");
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print("doNotUse");
      // doNotUse is checked by default, so without saved details the panel opens with no household
      // condition and the value select is passed to disableItem.
      out.write("\" ONCLICK=\"showDivisions()\" CHECKED></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print(dl.get("doNotUseHousehold"));
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print("householdOp");
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print("equalTo");
      out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print(dl.get("householdEqualTo"));
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print("householdOp");
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print("greaterThanOrEqualTo");
      out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print(dl.get("householdGreaterThanOrEqualTo"));
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print("householdOp");
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print("lessThanOrEqualTo");
      out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print(dl.get("householdLessThanOrEqualTo"));
      out.write("\r\n  </TD>\r\n </TR>\r\n <TR>\r\n  <TD>\r\n   <INPUT NAME=\"");
      out.print("householdOp");
      out.write("\" TYPE=\"RADIO\" VALUE=\"");
      out.print("range");
      out.write("\" ONCLICK=\"showDivisions()\"></INPUT>\r\n  </TD>\r\n  <TD>\r\n   ");
      out.print(dl.get("householdRange"));
      // Both DIVs start hidden with display none. Only showDivisions, run on load and on each
      // radio click, makes one of them visible.
      out.write("\r\n  </TD>\r\n </TR>\r\n</TABLE><BR>\r\n\r\n<DIV id=\"householdValueDiv\" style=\"display: none\">\r\n<P>");
      out.print(dl.get("householdValuePrompt"));
      out.write("<BR>\r\n");
      // Produces a single select whose twenty options run from 1 to 20, used by the three
      // comparison operators.
      out.print(generateIntegerSelect("householdValue", 1, 20));
      out.write("\r\n</DIV>\r\n\r\n<DIV id=\"householdRangeDiv\" style=\"display: none\">\r\n<P>");
      out.print(dl.get("householdValue1Prompt"));
      out.write("<BR>\r\n");
      // The range's two bounds come from separate selects over the same 1 to 20 span, and each is
      // chosen independently.
      out.print(generateIntegerSelect("householdValue1", 1, 20));
      out.write("\r\n<BR>\r\n");
      out.print(dl.get("householdValue2Prompt"));
      out.write("<BR>\r\n");
      out.print(generateIntegerSelect("householdValue2", 1, 20));
      out.write("\r\n</DIV>\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // Discards any buffered part of the page before error handling, so partial markup is not
      // sent ahead of the error output. The step is skipped when the writer has no buffer.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // When the page context was never created, for example because the factory call failed, the
      // caught Throwable goes no further.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases every tag handler left on the stack, even when an exception was thrown.
      while (!_jspx_page_stack.empty()) {
        ((Tag) _jspx_page_stack.pop()).release();
      }
      // Returns the page context to the factory. The null check covers a failure that occurs
      // before the default factory was obtained.
      if (_jspxFactory != null) {
        _jspxFactory.releasePageContext(pageContext);
      }
    }
  }
}
