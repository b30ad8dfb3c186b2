/*
 * Renders an HTML page holding a form of option controls, plus the browser script that decides
 * which of those controls are enabled. Each request runs a one-time init check, obtains a page
 * context and buffered writer, and sets no-cache headers. It then looks up a locale-specific
 * resource bundle through the request's command context and writes the head markup, filling the
 * script's warning texts from that bundle. Next it reuses or creates a request-scoped PanelBean,
 * hands it the request and lets it write the form body. Any throwable clears the buffer and goes
 * to the page context's error handling; the finally block releases tags and the page context.
 */
package org.apache.jsp;

import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.beans.Beans;
import java.io.IOException;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

public class _panel extends HttpJspBase {


	 static final String fHeader = "";
  /**
   * Static, so one flag is shared by every instance of the class; it turns true only after
   * _jspx_init returns normally.
   */
  static private boolean _jspx_inited = false;

  /**
   * Has nothing to set up; it runs at most once through the guarded check at the start of
   * _jspService.
   */
  public final void _jspx_init() throws JspException {
  }

  /**
   * Writes the whole page in a fixed order: headers and head script first, then the bean-rendered
   * form. Output is buffered, so the headers set midway still reach the client.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    // Exists so the finally block can release any tag handlers left on it, even when rendering
    // throws part-way.
    Stack _jspx_tagStack = new Stack();
    

    try {
      // The unlocked test keeps normal requests from taking the lock; the second test inside the
      // lock stops two threads that both saw false from running init twice.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            // Set only after init returns, so an init that throws leaves the flag false and is
            // retried on the next request.
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // No error page, no session, an 8192-byte buffer and autoflush. Because of the buffer,
      // headers set further down still apply as long as less than 8192 bytes were written before
      // them.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Replaces the ISO-8859-1 type set earlier, while the response is still uncommitted, so the
      // page is declared UTF-8 for the localized texts.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
      response.setHeader("Pragma","No-cache");
      out.write("\r\n");
      response.setDateHeader("Expires",0);
      out.write("\r\n");
      response.setHeader("Cache-Control","no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      // Locale from the command context, then the store flow resource bundle for it
com.ibm.commerce.command.CommandContext commandcontext = (com.ibm.commerce.command.CommandContext) request.getAttribute("CommandContext");
// Needs a CommandContext request attribute; if it is absent, this call throws
// NullPointerException, which the outer catch passes to handlePageException.
java.util.Locale locale = commandcontext.getLocale();
// The cast target is assigned to a Hashtable, so it is a Hashtable subtype. The keys read from it
// further down are configureCacheWarning and Flow.warning.
java.util.Hashtable RBundle = (com.ibm.commerce.tools.resourcebundle.ResourceBundleProperties) com.ibm.commerce.tools.util.ResourceDirectory.lookup("devtools.StoreFlowRB", locale);
      out.write("\r\n\r\n<head>\r\n\t<link rel=\"stylesheet\" href=\"");
      out.print(UIUtil.getCSSFile(locale));
      out.write("\" type=\"text/css\"/>\r\n\t<script language=\"JavaScript1.2\" src=\"/wcs/javascript/tools/common/Vector.js\" type=\"text/javascript\"></script>\r\n\t<script src=\"/wcs/javascript/tools/common/Util.js\"></script>\r\n\r\n\t<!jsp:include page=\"flexflow.jsp\" flush=\"true\" />\r\n\t");
      // The script rebuilds enablement from scratch on load and on every change. Top option groups
      // start as pending and every top panel is enabled. Enabling a panel enables its pending
      // groups. Enabling a group enables panels and groups listed by the selected option's enables
      // lists and by every other option's disables lists. A group whose containing panels are all
      // disabled stays pending until one is enabled, and the contains checks stop cycles. Example:
      // G with a selected, a.enablesPanels [P2], b.disablesPanels [P3] enables both P2 and P3.
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n<script>\r\n\r\n/******************************************************************************\r\n*\r\n*\tContent initializer.\r\n*\r\n******************************************************************************/\r\n\r\n\t// from databean\r\n\tvar flexflowInfo = null;\r\n\tvar selections = new Object();\t// selections[optionGroupId] = optionId that is selected for the optionGroupId\r\n\tvar panels = new Object();\r\n\tvar topPanels = new Array();\r\n\tvar topOptionGroups = new Array();\r\n\r\n\tfunction initializeContent()\r\n\t{\r\n\t\tflexflowInfo = parent.get(\"flexflowInfo\");\r\n\t\tselections = flexflowInfo[\"selections\"];\r\n\t\tpanels = flexflowInfo[\"panels\"];\r\n\t\ttopPanels = flexflowInfo[\"topPanels\"];\r\n\t\ttopOptionGroups = flexflowInfo[\"topOptionGroups\"];\r\n\t\t\r\n\t\t//debugConsole();\r\n\t\t//debug(parent.convertToXML(parent.get(\"flexflowInfo\")));\r\n\t\t//debug(parent.convertToXML(selections));\r\n\t\t//debug(parent.convertToXML(panels));\r\n\t\t//debug(parent.convertToXML(topPanels));\r\n\t\t\r\n\t\tupdateAllOptionStatus();\r\n\t\t\r\n\t\t//debug(parent.convertToXML(enabledPanels));\r\n\t\t//debug(parent.convertToXML(enabledOptionGroups));\r\n\t\t\r\n\t\tparent.setContentFrameLoaded(true);\t\t\r\n\t}\r\n\r\n\tfunction savePanelData()\r\n\t{\r\n\t\tflexflowInfo[\"enabledOptionGroups\"] = enabledOptionGroups;\r\n\t}\r\n\r\n/******************************************************************************\r\n*\r\n*\tEnablement controller.\r\n*\r\n******************************************************************************/\r\n\r\n\t// enablement controller globals\r\n\tvar condEnabledOptionGroups;\r\n\tvar enabledPanels;\r\n\tvar enabledOptionGroups;\r\n\r\n\tfunction enablementController_Execute()\r\n\t{\r\n\t\tcondEnabledOptionGroups = new Vector(\"condEnabledOptionGroups\");\r\n\t\tenabledPanels = new Vector(\"enabledPanels\");\r\n\t\tenabledOptionGroups = new Vector(\"enabledOptionGroups\");\r\n\t\t\r\n\t\tcondEnabledOptionGroups.addElements(topOptionGroups);\r\n\t\t\r\n\t\tfor (var i = 0; i < topPanels.length; i++)\r\n\t\t\tenablePanel(topPanels[i]);\r\n\t}\r\n\r\n\tfunction getPanelIdsToEnable(optionGroup)\r\n\t{\r\n\t\tvar ids = new Vector();\r\n\t\tfor (var optionId in optionGroup.options)\r\n\t\t{\r\n\t\t\toption = optionGroup.options[optionId];\r\n\t\t\tif (selections[optionGroup.id] == optionId)\r\n\t\t\t\t// option is selected\r\n\t\t\t\tids.addElements(option.enablesPanels);\r\n\t\t\telse\r\n\t\t\t\tids.addElements(option.disablesPanels);\r\n\t\t}\r\n\t\treturn ids;\r\n\t}\r\n\r\n\tfunction getOptionGroupIdsToEnable(optionGroup)\r\n\t{\r\n\t\tvar ids = new Vector();\r\n\t\tfor (var optionId in optionGroup.options)\r\n\t\t{\r\n\t\t\toption = optionGroup.options[optionId];\r\n\t\t\tif (selections[optionGroup.id] == optionId)\r\n\t\t\t\t// option is selected\r\n\t\t\t\tids.addElements(option.enablesOptionGroups);\r\n\t\t\telse\r\n\t\t\t\tids.addElements(option.disablesOptionGroups);\r\n\t\t}\r\n\t\treturn ids;\r\n\t}\r\n\r\n\tfunction findOptionGroup(optionGroupId)\r\n\t{\r\n\t\tfor (var panelId in panels)\r\n\t\t{\r\n\t\t\tvar optionGroup = panels[panelId].optionGroups[optionGroupId];\r\n\t\t\tif (optionGroup != null)\r\n\t\t\t\treturn optionGroup;\r\n\t\t}\r\n\t\treturn null;\r\n\t}\r\n\t\t\t\r\n\tfunction isOptionGroupOnDisabledPanel(optionGroupId)\r\n\t{\r\n\t\tfor (var panelId in panels)\r\n\t\t{\r\n\t\t\tvar optionGroup = panels[panelId].optionGroups[optionGroupId];\r\n\t\t\tif (optionGroup != null)\r\n\t\t\t{\r\n\t\t\t\tif (enabledPanels.contains(panelId))\r\n\t\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\r\n\tfunction enableOptionGroup(optionGroupId)\r\n\t{\r\n\t\tif (enabledOptionGroups.contains(optionGroupId))\r\n\t\t\t// the option group is already enabled\r\n\t\t\treturn;\r\n\r\n\t\tenabledOptionGroups.addElement(optionGroupId);\r\n\t\tcondEnabledOptionGroups.removeElement(optionGroupId);\t\r\n\t\r\n\t\tvar optionGroup = findOptionGroup(optionGroupId);\r\n\r\n\t\tif (optionGroup == null)\r\n\t\t{\r\n\t\t\t//alert(\"Internal error.  Option group does not exist:  \" + optionGroupId);\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t\r\n\t\t// enable child panels\r\n\t\tvar enablePanels = getPanelIdsToEnable(optionGroup);\r\n\t\tfor (var i = 0; i < enablePanels.size(); i++)\r\n\t\t\tenablePanel(enablePanels.elementAt(i));\r\n\t\t\r\n\t\t// enable child option groups\r\n\t\tvar enableOptionGroups = getOptionGroupIdsToEnable(optionGroup);\r\n\t\t\r\n\t\tfor (var i = 0; i < enableOptionGroups.size(); i++)\r\n\t\t{\r\n\t\t\tcurOptionGroupId = enableOptionGroups.elementAt(i);\r\n\t\t\tif (isOptionGroupOnDisabledPanel(curOptionGroupId))\r\n\t\t\t{\r\n\t\t\t\tif (!condEnabledOptionGroups.contains(curOptionGroupId))\r\n\t\t\t\t\tcondEnabledOptionGroups.addElement(curOptionGroupId);\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t\tenableOptionGroup(curOptionGroupId);\r\n\t\t}\r\n\t}\r\n\r\n\tfunction enablePanel(panelId)\r\n\t{\r\n\t\tif (enabledPanels.contains(panelId))\r\n\t\t\treturn;\r\n\t\t\t\r\n\t\tenabledPanels.addElement(panelId);\r\n\t\r\n\t\tif (panels[panelId] == null)\r\n\t\t{\r\n\t\t\t//alert(\"Internal error.  Panel does not exist:  \" + panelId);\r\n\t\t\treturn;\r\n\t\t}\r\n\r\n\t\t// enable \"conditionally enabled controls\"\r\n\t\tfor (var optionGroupId in panels[panelId].optionGroups)\r\n\t\t\tif(condEnabledOptionGroups.contains(optionGroupId))\r\n\t\t\t\tenableOptionGroup(optionGroupId);\r\n\t}\r\n\r\n/******************************************************************************\r\n*\r\n*\tSelection controller.\r\n*\r\n******************************************************************************/\r\n\r\n\tfunction showOptionSelections()\r\n\t{\r\n\t\tvar elements = document.optionsForm.elements;\r\n\t\tfor (var i = 0; i < elements.length; i++)\r\n\t\t{\r\n\t\t\tvar element = elements[i];\r\n\r\n\t\t\tvar selectedValue;\r\n\t\t\t\r\n\t\t\tif (!enabledOptionGroups.contains(element.name))\r\n\t\t\t\tselectedValue = null;\r\n\t\t\telse\r\n\t\t\t\tselectedValue = selections[element.name];\r\n\r\n\t\t\tif (element.type == 'checkbox' || element.type == 'radio')\r\n\t\t\t{\r\n\t\t\t\tif (element.value == selectedValue)\r\n\t\t\t\t\telement.checked = true;\r\n\t\t\t\telse\r\n\t\t\t\t\telement.checked = false;\r\n\t\t\t}\r\n\t\t\telse if (element.type == 'select-one')\r\n\t\t\t{\r\n\t\t\t\tfor (var j = 0; j < element.options.length; j++)\r\n\t\t\t\t{\r\n\t\t\t\t\tif (element.options[j].value == selectedValue)\r\n\t\t\t\t\t\telement.options[j].selected = true;\r\n\t\t\t\t}\r\n\t\t\t}\t\t\r\n\t\t}\r\n\t}\r\n\r\n\t// update the selections list\t\r\n\tfunction optionListener(element)\r\n\t{\r\n\t\tif (element.type == 'radio')\r\n\t\t\tselections[element.name] = element.value;\r\n\t\telse if (element.type == 'checkbox')\r\n\t\t{\r\n\t\t\tif (element.checked == true)\r\n\t\t\t\tselections[element.name] = element.value;\r\n\t\t\telse\r\n\t\t\t\tdelete selections[element.name];\r\n\t\t}\r\n\t\telse if (element.type == 'select-one')\r\n\t\t\tselections[element.name] = element.value;\r\n\r\n\t\tupdateAllOptionStatus();\r\n\t}\r\n\t\r\n/******************************************************************************\r\n*\r\n*\tOption status\r\n*\r\n******************************************************************************/\r\n\r\nfunction updateAllOptionStatus()\r\n{\r\n\tenablementController_Execute();\r\n\tfor (var i = 0; i < document.optionsForm.elements.length; i++)\r\n\t{\r\n\t\tvar element = document.optionsForm.elements[i];\r\n\t\tif (!enabledOptionGroups.contains(element.name))\r\n\t\t\tdisable(element.name);\r\n\t\telse\r\n\t\t\tenable(element.name);\r\n\t}\r\n\tshowOptionSelections();\r\n}\r\n\r\nfunction disable(optionGroupId)\r\n{\r\n\tsetOptionStatus(optionGroupId, true);\r\n}\r\n\r\nfunction enable(optionGroupId)\r\n{\r\n\tsetOptionStatus(optionGroupId, false);\r\n}\r\n\r\nfunction setOptionStatus(name, status)\r\n{\r\n\t// status for checkbox and list\r\n\tdocument.optionsForm[name].disabled = status;\r\n\r\n\t// status for radio\r\n\tfor (var i = 0; i < document.optionsForm[name].length; i++)\r\n\t\tdocument.optionsForm[name][i].disabled = status;\r\n}\r\n\r\n</script>\r\n");
      out.write("\r\n\t\r\n\t");
      // The body's onload handler calls initializeState, which calls initializeContent from the
      // script above. The button handlers store a cmd value in the parent frame and then call
      // parent.finish.
      out.write("\r\n\r\n\t<script>\r\n\t\r\n\t\t/******************************************************************************\r\n\t\t*\r\n\t\t*\tState initializer.\r\n\t\t*\r\n\t\t******************************************************************************/\r\n\t\r\n\t\tfunction initializeState()\r\n\t\t{\r\n\t\t\tinitializeContent();\r\n\t\t}\r\n\t\t\r\n\t\t/******************************************************************************\r\n\t\t*\r\n\t\t*\tButton controller & handlers.\r\n\t\t*\r\n\t\t******************************************************************************/\r\n\t\r\n\t\tfunction showCacheWarning()\r\n\t\t{\r\n\t\t\tvar requestProperties = parent.NAVIGATION.getRequestProperties();\r\n\t\t\tvar cacheEnabled = requestProperties[\"cacheEnabled\"];\t\t\r\n\t\t\tif (cacheEnabled == \"true\")\r\n\t\t\t\talertDialog('");
      // The bundle text passes through UIUtil.toJavaScript before it is placed inside a
      // single-quoted script string.
      out.print(UIUtil.toJavaScript((String)RBundle.get("configureCacheWarning")));
      // After the cache warning, the handler sets cmd to finishCmd, then reads cmd from the
      // navigation frame's request properties. It stays on the page when that value is applyCmd
      // and calls top.goBack for any other value.
      out.write("');\r\n\t\t}\r\n\t\t\r\n\t\tfunction submitFinishHandler(finishMessage)\r\n\t\t{\r\n\t\t\tshowCacheWarning();\r\n\t\t\tparent.put(\"cmd\", \"finishCmd\");\r\n\t\t\t\r\n\t\t\tvar requestProperties = parent.NAVIGATION.getRequestProperties();\r\n\t\t\tvar cmd = requestProperties[\"cmd\"];\r\n\t\t\t\r\n\t\t\tif (cmd == \"applyCmd\")\r\n\t\t\t\treturn;\r\n\t\t\telse\r\n\t\t\t\ttop.goBack();\r\n\t\t}\r\n\t\r\n\t\tfunction applyButton()\r\n\t\t{\r\n\t\t\tparent.put(\"cmd\", \"applyCmd\");\r\n\t\t\tparent.finish();\r\n\t\t}\r\n\t\t\r\n\t\tfunction applyPermanentlyButton()\r\n\t\t{\r\n\t\t\tvar confirmMessage = '");
      // This text is shown in a confirm dialog; applyPermanentlyCmd is stored and the flow
      // finished only if the user confirms.
      out.print(UIUtil.toJavaScript((String)RBundle.get("Flow.warning")));
      out.write("';\r\n\t\t\tif (confirmDialog(confirmMessage) == true)\r\n\t\t\t{\r\n\t\t\t\tparent.put(\"cmd\", \"applyPermanentlyCmd\");\r\n\t\t\t\tparent.finish();\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\tfunction submitErrorHandler(errorMessage)\r\n\t\t{\t\r\n\t\t\tparent.put(\"cmd\", \"finishCmd\");\r\n\t\t\talertDialog(errorMessage);\r\n\t\t}\r\n\r\n\t</script>\r\n\r\n</head>\r\n\r\n");
      com.ibm.commerce.tools.devtools.flexflow.ui.databeans.PanelBean panelBean = null;
      // Locking the request keeps two threads that share this request from each creating a bean.
      // Looking in request scope first means a bean placed earlier in the same request is reused
      // rather than replaced.
      synchronized (request) {
        panelBean = (com.ibm.commerce.tools.devtools.flexflow.ui.databeans.PanelBean)pageContext.getAttribute("panelBean", PageContext.REQUEST_SCOPE);
        if (panelBean == null){
          try {
            // Loads the class through this page class's own class loader; Beans.instantiate
            // creates a new instance of it.
            panelBean = (com.ibm.commerce.tools.devtools.flexflow.ui.databeans.PanelBean) Beans.instantiate(this.getClass().getClassLoader(), "com.ibm.commerce.tools.devtools.flexflow.ui.databeans.PanelBean");
          
          }
          catch (ClassNotFoundException exc) {
            // A missing class becomes an InstantiationException and any other failure becomes a
            // ServletException. Neither is caught by the sibling catch, so both reach the outer
            // catch and handlePageException.
            throw new InstantiationException(exc.getMessage());
          }
          catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class com.ibm.commerce.tools.devtools.flexflow.ui.databeans.PanelBean", exc);
          }
          // Stored under the same name and scope it was looked up in, so later code handling this
          // request finds this instance.
          pageContext.setAttribute("panelBean", panelBean, PageContext.REQUEST_SCOPE);
        }
      }
      // The form name optionsForm is the name the script reaches through document.optionsForm, and
      // the onload handler starts enablement only after the form below exists.
      out.write("\r\n \r\n<body class=\"content\" onload=\"initializeState();\">\r\n<form name=\"optionsForm\">\r\n\r\n");
      // The request is set before writeBody so the bean has it while writing. The script disables
      // each form element whose name is not an enabled option group id.
      panelBean.setRequest(request);
      panelBean.writeBody(out);
      out.write("\r\n\r\n</form>\r\n</body>\r\n");
    } catch (Throwable t) {
      // Discards the partly written page so error output is not mixed into it. With autoflush,
      // anything already flushed past the 8192-byte buffer has been sent and cannot be taken back.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases, in last-pushed-first order, each tag handler still on the stack, whether
      // rendering finished or failed.
      while (!_jspx_tagStack.empty()) {
        ((Tag)_jspx_tagStack.pop()).release();
      }
      // Returns the page context to the factory from which it was obtained. The null check covers
      // failures that happen before the factory was fetched.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
