/*
 * Renders the first page of a buyer-organization wizard or notebook as an HTML frameset with
 * embedded JavaScript, served as a JSP servlet. On each request it reads the CommandContext and
 * locale, loads three localized text tables, and, when an orgEntityId parameter is present,
 * activates an OrgEntityDataBean to prefill the page for editing. It then reads the OrgEntity
 * property file to decide which address fields are mandatory. That list and the existing values
 * are written into client-side functions that restore, validate and save panel data through the
 * parent frame's state store. The page also lets a parent organization be looked up in a lower
 * frame before a new entity is created.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

public class _BuyOrgEntityWizard2 extends HttpJspBase {

    static final String fHeader = "";

    private static boolean _jspx_inited = false;
    /**
     * Called from _jspService through the _jspx_inited guard before the first request is handled.
     */
    public final void _jspx_init() throws JspException {
    }
 
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Declared before the try so the catch and finally blocks can reach the writer, page context
    // and factory even when setup fails partway.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object session = null;
    Object application = null;
    JspWriter out = null;
    _BuyOrgEntityWizard2 page = this;
    Object config = null;
    // Holds tag handlers still open during rendering; the finally block releases whatever remains
    // on it.
    Stack fTags = new Stack();
        
    try {
      // Checks the static flag without locking, then checks it again under the lock, so concurrent
      // first requests do not both run _jspx_init.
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
      // The arguments pass an errorPageURL of "", no session, an 8192-character output buffer and
      // autoflush on, so the page writer flushes itself whenever the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\r\n//*\r\n//*-------------------------------------------------------------------\r\n-->\r\n");
      out.write(" \r\n  \r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("    \r\n");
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
out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Example Vendor\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Example Vendor 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
out.write("\r\n");
out.write("\r\n");
// Sets the content type again, this time naming UTF-8 as the charset.
response.setContentType("text/html;charset=UTF-8");
out.write("\r\n\r\n");
 // This header, the Expires header and the Cache-Control header together keep the browser from
 // reusing a cached copy. An Expires date of 0 is the epoch, so the page is already stale when it
 // arrives.
 response.setHeader("Pragma","No-cache");     
out.write("\r\n");
 response.setDateHeader("Expires", 0); 
out.write("\r\n");
 response.setHeader("Cache-Control","no-cache");
out.write("\r\n\r\n");
out.write("\r\n");
out.write("\r\n\r\n");

// The command framework supplies this attribute; the cast result is dereferenced on the next line,
// so a request without it throws and ends in handlePageException.
CommandContext fCmdContext = (CommandContext)request.getAttribute("CommandContext");

Locale fLocale = fCmdContext.getLocale();

// The prefix is put in front of the script and blank.html paths written below, so those resources
// resolve under the tools web path.
String fWebPrefix = UIUtil.getWebPrefix(request);

// Each lookup returns the localized message table for the request's locale; messages are later
// fetched by key and escaped with UIUtil.toHTML or UIUtil.toJavaScript before they are printed.
Hashtable fBuyOrgNLS = (Hashtable) ResourceDirectory.lookup("buyerconsole.BuyOrgEntityNLS", fLocale);
Hashtable fAdminNLS = (Hashtable) ResourceDirectory.lookup("adminconsole.AdminConsoleNLS", fLocale);
Hashtable fSecurityNLS = (Hashtable) ResourceDirectory.lookup("adminconsole.SecurityNLS", fLocale);

// Only logs to standard output here; processing continues after the message.
if (fBuyOrgNLS == null) System.out.println("!!!! RS is null");

String fExistingOrgEntityId = "";
String fExistingName = "";
String fExistingRuleOwner = null;
String fCheckButtonState = "";
boolean isExisting = false;

OrgEntityDataBean fExistingOrgEntityBean = new OrgEntityDataBean();
// Maps a missing parameter to "", so the rest of the page treats the create and edit cases through
// the single isExisting flag and can pass the id to the escaping helpers.
String fExistingOrgEntityIdStr = request.getParameter("orgEntityId");
if (fExistingOrgEntityIdStr == null) {
	fExistingOrgEntityIdStr = "";
}

if ( fExistingOrgEntityIdStr != null && !fExistingOrgEntityIdStr.equals("") ) {

   // True means the page edits an existing organization. False means it creates a new one, and
   // this decides which JavaScript branches are written below.
   isExisting = true;

   fExistingOrgEntityBean.setOrgEntityId( fExistingOrgEntityIdStr );
   // Activation fills the bean from the data store using the id set above; its getters are read
   // only inside the isExisting block.
   DataBeanManager.activate(fExistingOrgEntityBean, request);
}

Long fLogonId = fCmdContext.getUserId();
// Activates a registration bean keyed by the logged-on user's member id; fLogonId.toString()
// requires the context to hold a user id.
UserRegistrationDataBean fLoginRegistrationBean = new UserRegistrationDataBean();
fLoginRegistrationBean.setDataBeanKeyMemberId( fLogonId.toString() );
DataBeanManager.activate(fLoginRegistrationBean, request);

String fExistingDN = "";
String fExistingOrgType = "";
String fExistingPublicKey = "";
String fExistingSecretKey = "";
String fExistingBuscat = "";
String adminAdminLastName = "";
String adminAdminFirstName = "";
String adminAdminMiddleName = "";
String adminPreferredDelivery = "";
String existingOrgName = "";
String existingOrgDesc = "";

// Copies the stored attributes only in edit mode; in create mode every variable keeps its initial
// "" value.
if(isExisting)
{
	fExistingDN = fExistingOrgEntityBean.getDistinguishedName();
	fExistingOrgType = fExistingOrgEntityBean.getOrgEntityType();
	fExistingPublicKey = fExistingOrgEntityBean.getMemberId();
	fExistingSecretKey = fExistingOrgEntityBean.getLegalId();
	fExistingBuscat = fExistingOrgEntityBean.getBusinessCategory();
	adminAdminLastName = fExistingOrgEntityBean.getAdministratorLastName();
	adminAdminFirstName = fExistingOrgEntityBean.getAdministratorFirstName();
	adminAdminMiddleName = fExistingOrgEntityBean.getAdministratorMiddleName();
	adminPreferredDelivery = fExistingOrgEntityBean.getPreferredDelivery();
	
	existingOrgName = fExistingOrgEntityBean.getOrgEntityName();
	existingOrgDesc = fExistingOrgEntityBean.getDescription();
}

// These checks replace any null the bean getters returned with "", so the values later passed to
// UIUtil.toJavaScript are never null.
if (fExistingDN == null) {
    fExistingDN = "";
}
if (fExistingOrgType == null) {
    fExistingOrgType = "";
}
if (fExistingPublicKey == null) {
    fExistingPublicKey = "";
}
if (fExistingSecretKey == null) {
    fExistingSecretKey = "";
}
if (fExistingBuscat == null) {
    fExistingBuscat = "";
}
if (adminAdminLastName == null) {
    adminAdminLastName = "";
}
if (adminAdminFirstName == null) {
    adminAdminFirstName = "";
}
if (adminAdminMiddleName == null) {
    adminAdminMiddleName = "";
}
if (adminPreferredDelivery == null) {
    adminPreferredDelivery = "";
}
if (existingOrgName == null) {
    existingOrgName = "";
}
if (existingOrgDesc == null) {
    existingOrgDesc = "";
}

// Collects comma-prefixed field tokens. For example, if only city and zipCode are marked Required,
// it ends as ",city,zip".
String mandatoryFields = "";

// get the mandatory fields from the OrgEntity property file for all the address fields under organization
ResourceBundleDataBean  propertyDataBean = new ResourceBundleDataBean();
propertyDataBean.setPropertyFileName("OrgEntity");
DataBeanManager.activate(propertyDataBean, request);
// Each value in the sorted map is a Hashtable describing one attribute, read below through its
// "Name" and "Required" keys.
Map pMap = propertyDataBean.getPropertySortedMap();
Iterator pIter = pMap.entrySet().iterator();
// Takes the first entry before the loop, so the loop body sees only the entries after it. An empty
// map makes next() throw, which the catch block passes to handlePageException.
Map.Entry pairs = (Map.Entry)pIter.next();
// Each of these starts as an empty Hashtable and is replaced only when an entry with the matching
// Name is found.
Hashtable addressMetaData =  new Hashtable();
Hashtable cityMetaData =  new Hashtable();
Hashtable stateMetaData =  new Hashtable();
Hashtable postCodeMetaData =  new Hashtable();
Hashtable countryMetaData =  new Hashtable();

// Name holds key information, we will check the Name value for the needed fields
String addressKey = "address1";
String cityKey = "city";
String stateKey = "state";
String countryField = "country";
String zipcodeField = "zipCode";

// Loop over the attributes
while (pIter.hasNext()) {
	pairs = (Map.Entry)pIter.next();
	Hashtable t = (Hashtable) pairs.getValue();
	// Every entry must carry a "Name" value, since equals is called on it directly.
	String myName = (String) t.get("Name");
	// Compared one after another without else, so an entry whose Name matches several keys would
	// be stored in each of them; with distinct keys at most one matches.
	if (myName.equals(addressKey)) {
		addressMetaData = (Hashtable)pairs.getValue();
	}
	if (myName.equals(cityKey)) {
		cityMetaData = (Hashtable)pairs.getValue();
	}
	if (myName.equals(stateKey)) {
		stateMetaData = (Hashtable)pairs.getValue();
	}
	if (myName.equals(countryField)) {
		countryMetaData = (Hashtable)pairs.getValue();
	}
	if (myName.equals(zipcodeField)) {
		postCodeMetaData = (Hashtable)pairs.getValue();
	}	
}

// The value under "Required" must be a Boolean. If no entry named address1 was found, the empty
// default table returns null, and the cast and unboxing throw. The same holds for the four checks
// below.
if (((Boolean) addressMetaData.get("Required")).booleanValue()) {
// The property name address1 is reported to the client as the token street, and zipCode as zip.
mandatoryFields += ",street"; }

if (((Boolean) cityMetaData.get("Required")).booleanValue()) {
mandatoryFields += ",city"; }

if (((Boolean) stateMetaData.get("Required")).booleanValue()) {
mandatoryFields += ",state"; }

if (((Boolean) postCodeMetaData.get("Required")).booleanValue()) {
mandatoryFields += ",zip"; }

if (((Boolean) countryMetaData.get("Required")).booleanValue()) {
mandatoryFields += ",country"; }


out.write(" \r\n\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n<html> \r\n<head><title>");
out.print( UIUtil.toHTML((String)fBuyOrgNLS.get("OrgEntityGeneral")) );
out.write("</title>\r\n");
out.print( fHeader );
out.write("\r\n<LINK rel=stylesheet href=\"");
out.print(  UIUtil.getCSSFile(fCmdContext.getLocale()) );
out.write("\" type=\"text/css\">\r\n<STYLE TYPE='text/css'>\r\n.selectWidth {width: 40%;}\r\n</STYLE>\r\n\r\n<script LANGUAGE=\"JavaScript1.2\" SRC=\"");
out.print(  fWebPrefix );
out.write("javascript/tools/common/SwapList.js\"></script>\r\n<SCRIPT SRC=\"");
out.print(  fWebPrefix );
// Runs when the frameset loads. If an earlier submit flagged a duplicate short name or
// distinguished name in the parent's state, it clears the flag and shows the localized alert. For
// the duplicate name it also focuses and selects the short-name field.
out.write("javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\n////////////////////////////////////////////////\r\n// Load data from state of info for this page\r\n// add them to the GUI\r\n///////////////////////////////////////////////\r\n \r\nfunction initializeState()\r\n{\r\n \r\n   if (parent.get(\"nameExists\", false))\r\n     {\r\n      parent.remove(\"nameExists\");\r\n      General.document.f1.shortName.focus();\r\n      General.document.f1.shortName.select();\r\n      alertDialog(\"");
out.print( UIUtil.toJavaScript((String)fAdminNLS.get("orgExists")) );
out.write("\");\r\n     }\r\n    \r\n   if (parent.get(\"dnNameExists\", false))\r\n     {\r\n      parent.remove(\"dnNameExists\");\r\n      alertDialog(\"");
out.print( UIUtil.toJavaScript((String)fSecurityNLS.get("nameAlreadyExists")) );
out.write("\");\r\n     }\r\n     \r\n     ");
// In edit mode the description and business category come from wizard state when present,
// otherwise from the stored values. The organization type is fixed to the stored type and its
// selector disabled.
if ( isExisting ) {
out.write("\r\n     \tif (parent.get(\"description\") != null) {\r\n     \t\tGeneral.document.f1.description.value = parent.get(\"description\");\r\n     \t} else {\r\n     \t\tGeneral.document.f1.description.value = \"");
out.print( UIUtil.toJavaScript(existingOrgDesc) );
out.write("\";\r\n     \t}\r\n     \tif (parent.get(\"businessCategory\") != null) {\r\n     \t\tGeneral.document.f1.buscat.value = parent.get(\"businessCategory\");\r\n     \t} else {\r\n     \t\tGeneral.document.f1.buscat.value = \"");
out.print( UIUtil.toJavaScript(fExistingBuscat) );
out.write("\";\r\n     \t}\r\n\tGeneral.document.f1.SelectOrgType.value = \"");
out.print( UIUtil.toJavaScript(fExistingOrgType) );
out.write("\";\r\n\tGeneral.document.f1.SelectOrgType.disabled = true;\r\n\r\n   ");
} else {
// In create mode, values saved in wizard state from an earlier visit are put back into the form.
// The function then marks the content frame loaded and returns early.
out.write("\r\n\tif (parent.get(\"orgEntityName\") != null) { \r\n\t\tGeneral.document.f1.shortName.value = parent.get(\"orgEntityName\");\r\n\t\tGeneral.document.f1.description.value = parent.get(\"description\");\r\n\t\tGeneral.document.f1.SelectOrgType.value = parent.get(\"orgEntityType\");\r\n\t\tvar orgname = parent.get(\"orgname\"); \r\n\t\tGeneral.document.f1.orgname.value = orgname;\r\n\t\tGeneral.document.f1.buscat.value = parent.get(\"businessCategory\");\r\n\t\tparent.setContentFrameLoaded(true);\r\n\t\treturn;\r\n   \t} \r\n   \t\r\n   \t\r\n   ");
}
out.write("\r\n   \r\n   parent.setContentFrameLoaded(true);\r\n\r\n}\r\n\r\n\r\n/////////////////////////////////////////////////////////////////////////////\r\n// This function will validate the entry fields for this page before wizard\r\n// goes to the next or previous page. This function will also be used to\r\n// restore the user changes to the state of info\r\n/////////////////////////////////////////////////////////////////////////////\r\nfunction savePanelData()   \r\n{\r\n\t\r\n\tvar mandatoryFields = \"");
// Printed without escaping; the string only ever holds the fixed comma-prefixed tokens built
// above.
out.print( mandatoryFields);
out.write("\";\r\n   \tparent.put(\"mandatoryFields\", mandatoryFields);\r\n   \t\r\n   \tparent.put(\"description\", General.document.f1.description.value);\r\n\tparent.put(\"businessCategory\", General.document.f1.buscat.value);\r\n\t\r\n\tvar found = ");
// A Java boolean prints as the JavaScript literal true or false, so the client code branches on
// the same create-or-edit decision as the server.
out.print(isExisting);
// For a new organization the name and type are saved. If no parent orgId has been looked up yet,
// it returns before setting parentMemberId or redirecturl. Otherwise it chooses WizardNavigation,
// while an existing organization always gets NotebookNavigation.
out.write(";\r\n\t\r\n\tif (!found) {\r\n\t\tparent.put(\"orgEntityName\", General.document.f1.shortName.value);\r\n\t\tparent.put(\"orgEntityType\", General.document.f1.SelectOrgType.value);\r\n\t\r\n\t\tvar tmp = parent.get(\"orgId\");\r\n\t   \tif (tmp == null) return;\r\n\t   \t\r\n\t   \tparent.put(\"parentMemberId\", tmp);\r\n\t\t\r\n\t\r\n\t\tparent.put(\"redirecturl\", \"WizardNavigation\");\r\n\t\treturn;\r\n\t}\r\n\t\r\n\tparent.put(\"redirecturl\", \"NotebookNavigation\");\r\n\t\r\n}\r\n\r\nfunction validatePanelData()\r\n{\r\n\tvar found = ");
out.print(isExisting);
// Validation for a new organization requires a non-empty short name of at most 128 UTF-8 bytes.
// The first failing check selects its field, shows the alert and returns false.
out.write(";\r\n\t\r\n\tif (!found) {\r\n\t    if (isEmpty(General.document.f1.shortName.value)) {\r\n\t\tGeneral.document.f1.shortName.select();\r\n\t\talertDialog(\"");
out.print( UIUtil.toJavaScript((String)fBuyOrgNLS.get("OrgRequiredFieldEmpty")) );
out.write("\");\r\n\t\treturn false;\r\n\t    }\r\n\t    \r\n\t    if(!isValidUTF8length(General.document.f1.shortName.value, 128))\r\n  \t    {\r\n  \t\tGeneral.document.f1.shortName.select();\r\n\t\talertDialog(\"");
out.print( UIUtil.toJavaScript((String)fBuyOrgNLS.get("inputFieldMax")) );
out.write("\");\r\n      \t\treturn false;\r\n     \t    }\r\n     \t\r\n     \t\r\n\t    var id = \"");
out.print( UIUtil.toJavaScript(fExistingOrgEntityIdStr) );
// When no id was passed, a parent must already have been looked up. The organization name typed
// now must also still equal the one stored by that lookup, or the lookup message is shown.
out.write("\";\r\n\t    if (id == null || id == \"\") {\r\n        \t\tvar orgname = General.document.f1.orgname.value;\r\n               \t\t\t\r\n \t        \tvar oId = parent.get(\"orgId\",null);\r\n        \t       \tif (oId == null)  {\r\n  \t\t\t\talertDialog(\"");
out.print( UIUtil.toJavaScript((String)fBuyOrgNLS.get("lookUp")) );
out.write("\");\r\n\t  \t\t\treturn false;\r\n\t\t   \t}\r\n        \t       \t\t\r\n        \t       \tvar temp = parent.get(\"orgname\");\r\n        \t       \tif (temp != null && temp != orgname) {\r\n  \t\t\t   \talertDialog(\"");
out.print( UIUtil.toJavaScript((String)fBuyOrgNLS.get("lookUp")) );
// Applies in both modes: the description may take up to 32700 UTF-8 bytes and the business
// category up to 128.
out.write("\");\r\n\t  \t\t\treturn false;\r\n\t\t   \t}\r\n\t\t   \t       \t\r\n            }\r\n\t\r\n\t}\r\n\t\r\n\tif(!isValidUTF8length(General.document.f1.description.value, 32700))\r\n  \t{\r\n  \t\tGeneral.document.f1.description.select();\r\n\t\talertDialog(\"");
out.print( UIUtil.toJavaScript((String)fBuyOrgNLS.get("inputFieldMax")) );
out.write("\");\r\n      \t\treturn false;\r\n     \t}\r\n     \t\r\n     \tif(!isValidUTF8length(General.document.f1.buscat.value, 128))\r\n  \t{\r\n  \t\tGeneral.document.f1.buscat.select();\r\n\t\talertDialog(\"");
out.print( UIUtil.toJavaScript((String)fBuyOrgNLS.get("inputFieldMax")) );
// findOrg shrinks the top frame to 65% of the height, showing the lower OrgFrame. It then submits
// the trimmed name to the lookup list view, targeted at that frame.
out.write("\");\r\n      \t\treturn false;\r\n     \t}\r\n\t\r\n\r\n   \treturn true; \r\n}\r\n\r\n\r\nfunction validateNoteBookPanel() \r\n{\r\n    return validatePanelData();\r\n}\r\n\r\nfunction findOrg() \r\n{\r\n\tvar orgname = trim(General.document.f1.orgname.value);\r\n\tdocument.all.OrgTopFrame.rows = \"65%, *\";\r\n\t\r\n      \tvar url = \"NewDynamicListView\";\r\n      \tvar urlPara = new Object();\r\n      \turlPara.ActionXMLFile\t='buyerconsole.BuyOrgEntityLookup';\r\n\turlPara.cmd\t\t='BuyOrgEntityLookupView';\r\n\turlPara.name\t\t= orgname;\r\n\t\r\n      \ttop.mccmain.submitForm(url, urlPara, 'OrgFrame');\r\n      \t//top.setContent(url, url, true, urlPara);\r\n} \r\n\r\nfunction setLookupValue(orgname, orgId)\r\n{\r\n\tif (orgname == null && orgId == null) {\r\n\t\talertDialog(\"");
// setLookupValue is called with both arguments null when the lookup returns too many matches.
// Otherwise it stores the chosen orgId and orgname in wizard state. Either way it restores the
// full-height top frame and blanks OrgFrame.
out.print( UIUtil.toJavaScript((String)fBuyOrgNLS.get("tooManyOrgEntityToList")) );
out.write("\");\r\n\t\tdocument.all.OrgTopFrame.rows = \"100%, *\";\r\n\t\tOrgFrame.location.href = \"");
out.print( fWebPrefix );
out.write("tools/buyerconsole/blank.html\";\r\n\t} else {\r\n\t\tGeneral.document.f1.orgname.value = orgname;\r\n\t\tparent.put(\"orgId\", orgId);\r\n\t\tparent.put(\"orgname\", orgname);\r\n\t\tdocument.all.OrgTopFrame.rows = \"100%, *\";\r\n\t\tOrgFrame.location.href = \"");
out.print( fWebPrefix );
// The General frame loads the form view with the organization id HTML-escaped. The lower OrgFrame
// starts blank at zero height until findOrg resizes it.
out.write("tools/buyerconsole/blank.html\";\r\n\t}\r\n}\r\n\r\n\r\n</SCRIPT>\r\n<!-- ============================================================================\r\nThe sample Templates, HTML and Macros are furnished by Example Vendor as simple\r\nexamples to provide an illustration. These examples have not been\r\nthoroughly tested under all conditions.  Example Vendor, therefore, cannot guarantee reliability, \r\nserviceability or function of these programs. All programs contained herein are provided \r\nto you \"AS IS\".\r\n\r\nThe sample Templates, HTML and Macros may include the names of individuals,\r\ncompanies, brands and products in order to illustrate them as completely as\r\npossible.  All of these are names are ficticious and any similarity to the names\r\nand addresses used by actual persons or business enterprises is entirely coincidental.\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\n5697-D24\r\n\r\n(c)  Copyright  Example Vendor  1997, 1999.      All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplication or \r\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor\r\n\r\n=============================================================================== -->\r\n\r\n</head>\r\n\r\n\r\n  <FRAMESET ROWS=\"100%,*\" ID=\"OrgTopFrame\" BORDER=0 ONLOAD=\"initializeState();\"> \r\n      <FRAME NAME=\"General\" \r\n               SRC=\"BuyOrgEntityGeneralView?nestOrgEntityId=");
out.print( UIUtil.toHTML(fExistingOrgEntityIdStr) );
out.write("\" \r\n               FRAMEBORDER=\"0\"\r\n               BORDER=\"0\"  \r\n               NORESIZE\r\n               SCROLLING=\"no\"\r\n               MARGINWIDTH=15\r\n               MARGINHEIGHT=15>\r\n      <FRAME NAME=\"OrgFrame\"\r\n               SRC=\"");
out.print(  fWebPrefix );
out.write("tools/buyerconsole/blank.html\"\r\n               FRAMEBORDER=\"0\"\r\n               BORDER=\"0\" \r\n               NORESIZE   \r\n               SCROLLING=\"auto\"\r\n               MARGINWIDTH=15\r\n               MARGINHEIGHT=15>\r\n  </FRAMESET>\r\n  \r\n\r\n</html>\r\n");
    } catch(Throwable e) {
      // Discards any buffered, unsent output before the page exception is handled, so the error
      // output does not follow partial page content.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(e);
     } finally {
      while (!fTags.empty()) ((Tag) fTags.pop()).release();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
