/*
 * Servlet generated from a JSP that renders the store type panel of a store creation wizard. On
 * each request, _jspService reads the command context and resource bundles from the request. It
 * builds a list of store type codes from cookies and asks StoreCreationWizardDataBean for matching
 * profile stores. It then writes either a selection form with client-side script that saves and
 * validates the choice through the parent frame, or an error page that blocks the wizard's Next
 * button. Any exception inside the main block is answered with a script that points the browser at
 * the wizard error view.
 */
package org.apache.jsp;

import com.ibm.commerce.tools.contract.beans.StoreCreationWizardDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * Servlet class run by the container, which calls _jspService once per request; the only state
 * kept across requests is the static init flag.
 */
public class _SCWStoreType
  extends HttpJspBase
{
  static final String fHeader = "";

  /**
   * Static, so it is shared by every instance of this servlet class; it is only read and set
   * inside _jspService.
   */
  private static boolean _jspx_inited = false;

  /**
   * Empty hook, run from _jspService before the first request is served.
   */
  public final void _jspx_init() throws JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {

    Stack _jspx_bodyTags = new Stack();

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      // Checks the flag outside and again inside the lock, so a thread that waited on the lock
      // does not run _jspx_init a second time.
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
      // Uses no error page, no session, an 8192-character buffer and auto-flush, so output above
      // 8192 characters is flushed rather than raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;


        out.write("\r\n\r\n");
        out.write(" \r\n");
        out.write(" \r\n");
        out.write("                          \r\n");
        out.write("\r\n");
        out.write(" \r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
        out.write("\r\n");
        out.write("\r\n");
      response.setContentType ("text/html;charset=UTF-8");
        out.write("\r\n\r\n");
      // These three headers together tell browsers and proxies not to cache the panel, so each
      // visit rebuilds the store type list.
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

	// Without a command context the page writes a short message and returns before any HTML, so no
	// locale or bundles are looked up.
	com.ibm.commerce.command.CommandContext jspCmdContext = (com.ibm.commerce.command.CommandContext)request.getAttribute("CommandContext");
	if (jspCmdContext == null) {
		out.println("CommandContext is null");
		return;
	}

	jspCmdContext.getLanguageId().toString();
	java.util.Locale jspLocale = jspCmdContext.getLocale();

	java.util.Hashtable contractResources = null;
	java.util.Hashtable contractResources_common = null;
 	// Each bundle is looked up for the request locale; a missing bundle only prints a notice, and
 	// rendering continues.
 	contractResources = (java.util.Hashtable) ResourceDirectory.lookup("contract.contractRB", jspLocale); 
   	if (contractResources == null) { out.println("Contracts resources bundle is null");}
   	java.util.Hashtable contractResources_nontransWizard = (java.util.Hashtable) ResourceDirectory.lookup("contract.storeCreationWizardRB", jspLocale);
   	if (contractResources_nontransWizard == null) { out.println("The untranslatable store creation wizard resources bundle is null");}
	contractResources_common = (java.util.Hashtable) ResourceDirectory.lookup("common.logonNLS", jspLocale); 
   	if (contractResources_common == null) { out.println("Common Logon resources bundle is null");}

        out.write("\r\n\r\n\r\n");
        out.write("\r\n");
	
	try
	{
		StoreCreationWizardDataBean myStoreCreationBean = new StoreCreationWizardDataBean();
		// The bean has to be activated against the request before getProfileStores is called on
		// it.
		com.ibm.commerce.beans.DataBeanManager.activate(myStoreCreationBean,request);
		// Default query list, used only when no store type is found in the cookies.
		String[] languageIds = new String[]{"RPS"};	
		int isEmptyStoreTypeDefaultLanguage = 0;
	
		Cookie[] cookies = request.getCookies();
		Vector languages = new Vector();
	
		/* The store types are read from the "storetypeSize" and
		   "storetype0".."storetypeN" cookies */
	
		String storetypeSizeString = null;
		// Finds the first cookie whose name matches storetypeSize in any letter case; later
		// duplicates are ignored.
		for (int j = 0; j < cookies.length; j++) 
		{
			   if (cookies[j].getName().equalsIgnoreCase("storetypeSize"))
			   {
				storetypeSizeString = cookies[j].getValue();
				break;
			   }
		}
		if (storetypeSizeString != null)
		{
			 // A non-numeric size value throws here, which the catch at the end of this try turns
			 // into the error-view redirect script.
			 Integer storetypeSize = new Integer(storetypeSizeString);
			 // Reads storetype0 up to storetype(size-1), and never more entries than there are
			 // cookies. For example, with storetypeSize=2, storetype0=a and storetype1=b among
			 // five cookies, languages becomes [a, b]. An index with no matching cookie is
			 // skipped, so the list can be shorter than the size.
			 for (int j = 0; j < storetypeSize && j < cookies.length; j++) 
			 {
				   for (int k = 0; k < cookies.length; k++) 
				   {
					   if (cookies[k].getName().equalsIgnoreCase("storetype"+j))
					   {
					  	languages.addElement(cookies[k].getValue());
					  	break;
					   }
				   }
			 }
		}
		if ((languages != null) && (languages.size() > 0))
		{
			// Replaces the default only when at least one cookie value was found.
			languageIds = new String[languages.size()];
			languages.copyInto(languageIds);
		}
			
		Vector childlanguages = new Vector();
		// Each element is a String array: index 0 is the store id, used as option value and
		// description key; index 1 is the display name; index 2 is the description.
		Vector languageInformation = myStoreCreationBean.getProfileStores(languageIds);
		
		// a single all-"0" entry means no store type exists for the default language
		if (languageInformation.size() == 1) 
		{
			String languageInfo[] = (String[])languageInformation.elementAt(0);
			if (languageInfo != null) 
			{
				if (languageInfo[0].equals("0") && languageInfo[1].equals("0") && languageInfo[2].equals("0")) 
				{  
					// Setting this flag and clearing the list sends rendering to the error branch
					// with the default-language message instead of the general one.
					isEmptyStoreTypeDefaultLanguage = 1;
					languageInformation.removeAllElements();
				}  
			}
		}
	
	
        out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n<LINK rel=stylesheet href=\"");
          out.print( UIUtil.getCSSFile(jspLocale));
        out.write("\" type=\"text/css\">\r\n");
		// A non-empty list gives the selection form; an empty list gives the error page that
		// disables the wizard's Next button.
		if (!languageInformation.isEmpty())
		{
        // The generated init restores a choice saved earlier in the parent frame under
        // SWCStoreTypeData, or else starts with an empty StoreType object, before showing the
        // description.
        out.write("\r\n\t<SCRIPT language=\"JavaScript\" src=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\t<SCRIPT language=\"JavaScript\" src=\"/wcs/javascript/tools/common/URLParser.js\"></SCRIPT>\r\n\t<SCRIPT language=\"JavaScript\">\r\n\r\n\tvar storeTypeData = null;\r\n\tvar descriptionArray = new Array();\r\n\r\n\tfunction init() {\r\n\t\tif(parent.get(\"SWCStoreTypeData\") != null){\t\r\n\t\t\tstoreTypeData = parent.get(\"SWCStoreTypeData\");\t\r\n\t\t}else{\t\r\n\t\t\tstoreTypeData = new StoreType();\r\n\t\t}\r\n\t\tdisplay();\r\n\t\tinitDescriptionArray();\t\r\n\t\tdisplayDescription();\r\n\t    \tparent.setContentFrameLoaded(true);\r\n\t}\r\n\r\n\tfunction initDescriptionArray(){\r\n\t\t");
			if (!languageInformation.isEmpty())
			{
				// Emits one descriptionArray entry per store, keyed by store id, so
				// displayDescription can look up the text for the selected option.
				for (int i=0; i<languageInformation.size(); i++)
				{
					String[] languageData = (String[])languageInformation.elementAt(i);
        out.write("\r\n\t\t\t\t\t\tdescriptionArray[\"");
          out.print( UIUtil.toJavaScript(languageData[0]) );
        out.write("\"] = \"");
          out.print( UIUtil.toJavaScript(languageData[2]) );
        out.write("\";\r\n\t\t\t\t\t");
    
				}
			}
        // savePanelData stores the selected id and option text back into the parent frame.
        // validatePanelData blocks moving on while the placeholder option is still selected.
        out.write("\r\n\t}\r\n\r\n\tfunction StoreType(){\r\n\t\tvar newObject = new Object();\r\n\t\tnewObject.storeTypeStoreentId = '';\t\r\n\t\tnewObject.storeType = '';\r\n\t\treturn newObject;\r\n\t}\r\n\r\n\tfunction display(){\r\n\t\tif(storeTypeData.storeTypeStoreentId != ''){\r\n\t\t\tdocument.SWCStoreTypeForm.storeTypeChoice.value = storeTypeData.storeTypeStoreentId;\r\n\t\t}\r\n\t}\r\n\r\n\tfunction displayDescription(){\r\n\t\tvar descriptionText =  null;\r\n\t\tif(descriptionArray.length > 0){\r\n\t\t\tdescriptionText = descriptionArray[document.getElementById(\"storeTypeChoice\").value];\r\n\t\t}\r\n\t\tif(descriptionText != null && descriptionText != 'null' && document.getElementById(\"storeTypeChoice\").value != 'specifyStoreType'){\r\n\t\t\tdocument.getElementById(\"storeTypeDesc\").innerHTML = '&nbsp;&nbsp;&nbsp;&nbsp;' + '<I>' + descriptionText + '</I>';\r\n\t\t}else{\r\n\t\t\tdocument.getElementById(\"storeTypeDesc\").innerHTML = '';\r\n\t\t}\r\n\t}\r\n\r\n\tfunction savePanelData() {\r\n\t\tloadData();\r\n\t     \tparent.put(\"SWCStoreTypeData\", storeTypeData);\r\n\t}\r\n\r\n\tfunction loadData(){\r\n\t\tstoreTypeData.storeTypeStoreentId = document.SWCStoreTypeForm.storeTypeChoice.value;\r\n\t\tstoreTypeData.storeType = document.SWCStoreTypeForm.storeTypeChoice.options[document.SWCStoreTypeForm.storeTypeChoice.selectedIndex].innerText;\r\n\t}\r\n\r\n\tfunction validatePanelData(){\r\n\t     if(document.SWCStoreTypeForm.storeTypeChoice.value == 'specifyStoreType'){     \r\n\t     \t\talertDialog(\"");
          out.print( UIUtil.toJavaScript((String)contractResources.get("storeTypeRequired")) );
        out.write("\");\r\n\t     \t\tdocument.SWCStoreTypeForm.storeTypeChoice.focus();\r\n\t     \t\treturn false;\r\n\t     } \r\n\t     return true;\r\n\t}\r\n\t</SCRIPT>\r\n\t</HEAD>\r\n\t<BODY onload=\"init()\" class=\"content\">\r\n\t\t<H1>");
          out.print( UIUtil.toHTML((String)contractResources.get("storeTypeTitle")) );
        out.write("</H1>\r\n\t\t<FORM name=\"SWCStoreTypeForm\">\r\n\r\n\t\t<LABEL for=\"storeTypeChoice\">\r\n\t\t");
          out.print( UIUtil.toHTML((String)contractResources.get("storeTypeInstruction")) );
        out.write("<BR><BR>\r\n\t\t");
          out.print( UIUtil.toHTML((String)contractResources.get("storeTypeChoice")) );
        // The placeholder option is selected by default and has the value that validatePanelData
        // rejects.
        out.write("<BR>\r\n\t\t</LABEL>\r\n\t\t<SELECT id=\"storeTypeChoice\" size=1 width=100% onchange=\"displayDescription();\">\t\t\t\t\t\t\t\t\t\t\t\t\t\t\r\n\t\t<OPTION value=\"specifyStoreType\" selected>");
          out.print( contractResources.get("GeneralPleaseSpecify") );
        out.write("</OPTION>\r\n\t\t");
 				if (!languageInformation.isEmpty())
				{
					// Builds one option per store in the same order as descriptionArray; the value
					// is escaped for script and the label for HTML.
					for (int i=0; i<languageInformation.size(); i++)
					{
						String[] languageData = (String[])languageInformation.elementAt(i);
        out.write("\r\n\t\t\t\t\t\t<OPTION value=\"");
          out.print( UIUtil.toJavaScript(languageData[0]));
        out.write("\">");
          out.print( UIUtil.toHTML(languageData[1]));
        out.write("</OPTION>\r\n\t\t\t\t\t");
    
					}
				}
			
        out.write("\r\n\t\t</SELECT>\r\n\r\n\t\t<BR><BR><BR>\r\n\t\t");
          out.print( UIUtil.toHTML((String)contractResources.get("storeTypeDescription")) );
        // displayDescription fills the empty DIV written here, so the element id in the markup
        // must match the id used in the script.
        out.write("<BR><BR>   \r\n \r\n \t\t<!-- The empty DIV below is used to insert dynamically the store type description -->\r\n\t\t<DIV id=\"storeTypeDesc\">\r\n\t\t</DIV> \r\n\t\t</FORM>\r\n\t</BODY>\r\n");
 	
		} 
		else 
		{
        // The generated errorInit retries disabling the parent's Next button after a one-second
        // timer, since the navigation frame may not be loaded yet. validatePanelData always
        // returns false, so this panel can never be passed.
        out.write("\r\n\t<SCRIPT language=\"JavaScript\">\r\n\tfunction disableNextButton () {\r\n\t\tif (parent.NAVIGATION) {\r\n\t\t\tvar nextButton = parent.NAVIGATION.document.getElementsByName(\"NextButton\")[0];\r\n\t\t\tif (nextButton) {\r\n\t\t\t\tnextButton.disabled = \"true\";\r\n\t\t\t\tclearTimeout (buttonCheckTimeout);\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\r\n\tfunction errorInit () {\r\n\t\tbuttonCheckTimeout = setTimeout (\"disableNextButton()\", 1000);\r\n\t\tif (parent.setContentFrameLoaded) {\r\n\t\t\tparent.setContentFrameLoaded(true);\r\n\t\t}\t\r\n\t}\r\n\t\r\n\tfunction validatePanelData () {\r\n\t\tdisableNextButton();\r\n\t\treturn false;\r\n\t}\r\n\t\r\n\t</SCRIPT>\r\n\t</HEAD>\r\n\t<BODY onload=\"errorInit()\" class=\"content\">\r\n\t      <CENTER>\r\n\t      <BR><BR>\t      \r\n\t      <H1>\r\n\t      ");
 	      		// A non-zero flag means the only profile store entry was the all-zero marker; any
 	      		// other empty result gets the general missing-configuration message.
 	      		if (isEmptyStoreTypeDefaultLanguage != 0 ) 
	      		{
        out.write("\r\n\t      \t");
          out.print( UIUtil.toHTML((String)contractResources.get("noStoreTypeForDefaultLanguageError")) );
        out.write("\r\n\t      ");
 			} 
			else 
			{
        out.write("\r\n\t      \t");
          out.print( UIUtil.toHTML((String)contractResources.get("configurationMissingStoreTypeErrorMessage")) );
        out.write("\r\n\t      ");
 			} 
        out.write("\r\n\t      </H1>      \r\n\t      </CENTER>\r\n\t      <BR>\r\n\t</BODY>\r\n");
 		}
        out.write("\r\n\r\n</HTML>\r\n");
    
	}
	catch (Exception e) 
	{
	
        // Output written before the failure stays in the page; this script only sends the browser
        // to the error view.
        out.write("\r\n\t<SCRIPT language=\"JavaScript\">\r\n\t\tdocument.URL=\"/webapp/wcs/tools/servlet/SCWErrorView\";\r\n\t</SCRIPT>\r\n    ");

	}

        out.write("\r\n");
      } catch (Throwable t) {
        // Clears any buffered partial output before handing the throwable to the page context for
        // its error handling.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } finally {
        // Releases any tag handlers still on the stack and then returns the page context to the
        // factory, whether or not the request failed.
        while (!_jspx_bodyTags.empty()) {
           Tag t = (Tag) _jspx_bodyTags.pop();
           t.release();
        }
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }
}
