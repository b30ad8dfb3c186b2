/*
 * Renders a customer-service page with an HTML form for entering a new user's profile: logon ID,
 * password and confirmation, name fields and title, account status, preferred locale and currency,
 * and a challenge question and answer. _jspService reads locale-specific labels and format rules.
 * It scans the registration property map to learn which name and address fields are required and
 * which title options exist, and loads language and currency lists through activated data beans.
 * It then writes JavaScript that lays out the name rows in the locale's name order and exchanges
 * form values and change flags with the parent frame through parent.get and parent.put, followed
 * by the static form markup. Exceptions raised while building the page body are printed and the
 * closing tags are still written; any other throwable goes to the page context's exception
 * handling.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.ResourceBundleDataBean;
import com.ibm.commerce.tools.optools.user.beans.OptoolsRegisterDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.xml.XMLUtil;
import com.ibm.commerce.user.beans.AddressDataBean;
import com.ibm.commerce.user.beans.CurrencyListDataBean;
import com.ibm.commerce.user.beans.LanguageListDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * Keeps no per-request state in fields; every value used to build the page lives in locals of
 * _jspService, so concurrent requests do not share data beyond the static once-only flag.
 */
public class _CSRNewPropertyProfile extends HttpJspBase {

   static final String fHeader = "";
   /**
    * Separator between the "nlsFormats" prefix and the locale string when the per-locale format
    * key is built.
    */
   private static final String DOT = ".";

  public _CSRNewPropertyProfile( ) { 
  } 

   /**
    * Static, so it is shared by every instance of this class; it is set after the first request
    * has run _jspx_init.
    */
   private static boolean _jspx_inited = false; 

   /**
    * Has an empty body, so the once-only guard in _jspService only ends up setting the flag.
    */
   public final void _jspx_init() throws JspException {
   }

  /**
   * Handles every request the same way, whatever its method or parameters. It reads the
   * CommandContext request attribute for the locale; if that attribute is absent, the call on it
   * fails inside the inner try, and only the banner, the cache headers and the closing tags reach
   * the browser.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
  throws IOException, ServletException
  {

    // Declared before the try so the catch and finally blocks can see them; they stay null until
    // assigned, which is why those blocks test pageContext and out for null.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this; //NOSONAR
    JspWriter _jspx_out = null;
    Stack _jspx_TagStack = new Stack();

    try {

      // The flag is tested once without the lock and again inside it, so two concurrent first
      // requests cannot both run _jspx_init, while later requests skip the synchronized block
      // entirely.
      if (!_jspx_inited) {
        synchronized (this) { 
          if (!_jspx_inited) {
          	_jspx_init();
          	_jspx_inited  = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=ISO-8859-1");
      // Standard arguments: no error page URL, no session required, an 8192-character output
      // buffer, and automatic flushing when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                        			"", false, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");


      out.write("\r\n");
      out.write("\r\n");
      // Declares UTF-8 in place of the ISO-8859-1 value set before the page context was created;
      // at this point only the short banner sits in the 8192-character buffer, so nothing has been
      // flushed yet.
      response.setContentType("text/html;charset=UTF-8");

      out.write("\r\n\r\n");

	// Together with the Expires date of zero and the Cache-Control header below, this tells
	// browsers and proxies not to reuse a stored copy, so each visit gets a freshly rendered form.
	response.setHeader("Pragma","No-cache"); 

      out.write("\r\n");
	response.setDateHeader ("Expires", 0 ); 

      out.write("\r\n");
  	response.setHeader("Cache-Control","no-cache"); 

      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

// Covers all page content. An exception anywhere in here, such as a field with no Required flag or
// a missing language list, is printed to standard error, and rendering then jumps to the closing
// BODY and HTML tags, so the browser gets a truncated page rather than an error page.
try { // open Try

	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");

	// For example, a locale of English in the United States gives "en_US".
	String myLocale = cmdContext.getLocale().toString();
	
	Hashtable myNLSFormats = (Hashtable) ResourceDirectory.lookup("csr.nlsFormats");
	StringBuffer fileRuleName = new StringBuffer();
	// Builds the key "nlsFormats.<locale>", for example "nlsFormats.en_US"; when no entry exists
	// for that key, the "nlsFormats.default" entry is used instead, and name.order, title.order
	// and password.maxiLength are all read from whichever table was found.
	fileRuleName.append("nlsFormats").append(DOT).append(myLocale);
	Hashtable nlsFormats = (Hashtable)XMLUtil.get(myNLSFormats,fileRuleName.toString());
	if (nlsFormats == null) {
		nlsFormats  = (Hashtable)XMLUtil.get(myNLSFormats,"nlsFormats.default");
	}
	
	// Locale-specific label table; every caption, option text and alert message on the page is
	// fetched from it by key.
	Hashtable userNLS       = (Hashtable) ResourceDirectory.lookup("csr.userNLS", cmdContext.getLocale());

	
	// This bean is not activated here; it supplies the field-name strings matched against the
	// property map below, plus the initial logon ID, challenge values and preferences written into
	// the script.
	UserRegistrationDataBean	registrationDataBean	= new OptoolsRegisterDataBean();
	ResourceBundleDataBean		resourceBundleDataBean	= new ResourceBundleDataBean();
	StringBuffer	propertyFileName = new StringBuffer();
	propertyFileName.append("UserRegistration");
	resourceBundleDataBean.setPropertyFileName(propertyFileName.toString());
	// After activation, each value in the sorted map is read as a Hashtable describing one field,
	// with keys Name, Required and, for the title, Options.
	DataBeanManager.activate(resourceBundleDataBean, request);
	Iterator entries = resourceBundleDataBean.getPropertySortedMap().entrySet().iterator();
	
	Map.Entry entry;
	Hashtable rowSelect;

	// These hold the field names reported by the registration bean; a property row is assigned to
	// a field when its Name equals one of them.
	String logonIdURL		= null;
	String logonPasswordURL		= null;
	String logonPasswordVerifyURL	= null;

	String firstNameURL		= null;
	String middleNameURL		= null;
	String lastNameURL		= null;
	String address1URL		= null;
	String cityURL			= null;
	String stateURL			= null;
	String countryURL		= null;
	String zipCodeURL		= null;
	String personTitleURL		= null;

	// Each starts as an empty table, so a field with no matching row still has one. Its Required
	// lookup then returns null, and the unboxing in the checks below throws, which ends the page
	// body.
	Hashtable logonId = new Hashtable(); 
	Hashtable challengeQuestion = new Hashtable(); 
	Hashtable challengeAnswer = new Hashtable(); 
		
	Hashtable firstName= new Hashtable();
	Hashtable middleName= new Hashtable();
	Hashtable lastName= new Hashtable();
	Hashtable address1= new Hashtable();
	Hashtable city= new Hashtable();
	Hashtable state= new Hashtable();
	Hashtable country= new Hashtable();
	Hashtable zipCode= new Hashtable();
	Hashtable title= new Hashtable();
	
	// Both stay null unless rows named preferredLanguage and preferredCurrency are present. The
	// script-writing loops read their length, so the page body needs both rows.
	String [][] currencyList = null;
	String [][] languageList = null;

	String columnName = null;
	
	logonIdURL = registrationDataBean.getLogonIdURL();
	logonPasswordURL = registrationDataBean.getLogonPasswordURL();
	logonPasswordVerifyURL = registrationDataBean.getLogonPasswordVerifyURL();

	firstNameURL = registrationDataBean.getFirstNameURL();
	middleNameURL = registrationDataBean.getMiddleNameURL();
	lastNameURL = registrationDataBean.getLastNameURL();
	address1URL = registrationDataBean.getAddress1URL();
	cityURL = registrationDataBean.getCityURL();
	stateURL = registrationDataBean.getStateURL();
	countryURL = registrationDataBean.getCountryURL();
	zipCodeURL = registrationDataBean.getZipCodeURL();
	personTitleURL  = registrationDataBean.getPersonTitleURL();
	
	
	// Walks the rows in the map's sorted order; if two rows carry the same Name, the later one
	// replaces the earlier in its field variable. Rows with no Name entry are skipped.
	while (entries.hasNext()) {
		entry = (Map.Entry)entries.next();
		rowSelect = (Hashtable)entry.getValue();
		columnName = (String)rowSelect.get("Name");
			
		if (columnName != null) {
			// The language and currency lists are loaded only when the map lists those fields,
			// each through its own activated bean. Each list entry is a two-element row: the
			// option value at index 0 and the display text at index 1.
			if (columnName.equals("preferredLanguage")) {
				LanguageListDataBean languageListDataBean = new LanguageListDataBean();
				DataBeanManager.activate(languageListDataBean, request);
				languageList = languageListDataBean.getLanguageList();
			} else if (columnName.equals("preferredCurrency")) {
				CurrencyListDataBean currencyListDataBean = new CurrencyListDataBean();
				DataBeanManager.activate(currencyListDataBean, request);
				currencyList = currencyListDataBean.getCurrencyList();
			}
				
			if (columnName.equals(logonIdURL))
				logonId = (Hashtable)entry.getValue();
			if (columnName.equals(logonPasswordURL))
				logonId = (Hashtable)entry.getValue();
			if (columnName.equals(logonPasswordVerifyURL))
				logonId = (Hashtable)entry.getValue();
			// The checks are independent ifs rather than else-if, so a row whose Name equals
			// several reported field names is assigned to each of them.
			if (columnName.equals(firstNameURL)) {
				firstName = (Hashtable)entry.getValue();
			}
			if (columnName.equals(middleNameURL))
				middleName = (Hashtable)entry.getValue();
			if (columnName.equals(lastNameURL))
				lastName = (Hashtable)entry.getValue();
			if (columnName.equals(address1URL))
				address1 = (Hashtable)entry.getValue();
			if (columnName.equals(cityURL))
				city= (Hashtable)entry.getValue();
			if (columnName.equals(stateURL))
				state = (Hashtable)entry.getValue();
			if (columnName.equals(countryURL))
				country = (Hashtable)entry.getValue();
			if (columnName.equals(zipCodeURL))
				zipCode = (Hashtable)entry.getValue();
			if (columnName.equals(personTitleURL))
				title = (Hashtable)entry.getValue();
		}
	}

	// A two-column array of option value and label. It is null when no title row matched or that
	// row has no Options, and then only the "not provided" option is written.
	String[][] title_options = (String[][])title.get("Options");			

	// not activated; its getters supply the initial address values
	AddressDataBean addressbean = new AddressDataBean();

	UserRegistrationDataBean 	userReg = new UserRegistrationDataBean();
	DataBeanManager.activate(userReg, request);

	// create a string that contains the list of required fields
	StringBuffer temp = new StringBuffer();
	
	// Builds a comma list of the required fields. For example, if only last name and city are
	// required, the result is ",last,city": the leading comma is harmless because the script only
	// tests membership with indexOf.
	if (((Boolean)firstName.get("Required")).booleanValue()) 
   		temp.append("first");
	if (((Boolean)middleName.get("Required")).booleanValue()) 
   		temp.append(",middle");
	if (((Boolean)lastName.get("Required")).booleanValue())
   		temp.append(",last");
	if (((Boolean)address1.get("Required")).booleanValue())
   		temp.append(",street");
	if (((Boolean)city.get("Required")).booleanValue()) 
   		temp.append(",city");
	if (((Boolean)state.get("Required")).booleanValue())
   		temp.append(",state");
   		
	if (((Boolean)zipCode.get("Required")).booleanValue()) 
   		temp.append(",zip");
	if (((Boolean)country.get("Required")).booleanValue())
   		temp.append(",country");
	
	// Written into the script twice: once as a page variable that the name-row builder checks, and
	// once inside savePanelData, which stores it and its split list in the parent frame.
	String mandatoryFields = temp.toString();
	
	
 
   

      out.write("\r\n \r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("<HTML>\r\n\r\n<HEAD>\r\n\r\n");
      out.write("<LINK rel=stylesheet href=\"");
      // The style sheet is chosen by the request locale.
      out.print(UIUtil.getCSSFile(cmdContext.getLocale()));
      out.write("\" type=\"text/css\">\r\n");
      out.write("<SCRIPT SRC=\"/wcs/javascript/tools/csr/user.js\"></SCRIPT> \r\n");
      out.write("<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT> \r\n\r\n<script>\r\n");
      out.write("\r\nvar mandatoryFields = \"");
      out.print( mandatoryFields );
      out.write("\";\r\nvar nameOrder = \"");
      // out.print writes "null" for a null String, so a missing name.order gives the single item
      // "null". In displayNameItem that item matches no field, leaving otherInfoNum at 3, so the
      // status, locale and currency cells each get their own trailing row.
      out.print( (String)XMLUtil.get(nlsFormats,"name.order") );
      out.write("\";\r\nvar titleOrder = \"");
      out.print( (String)XMLUtil.get(nlsFormats,"title.order") );
      out.write("\";\r\n\r\n\r\nvar nameOrderList = nameOrder.split(\",\");\r\nvar listNum = nameOrderList.length;\r\nvar titleList = titleOrder.split(\",\");\r\nvar title = new Object();\r\n\r\ntitle.Dr = \"");
      // toJavaScript escapes each label so it can sit inside a double-quoted script string without
      // breaking it.
      out.print(  UIUtil.toJavaScript((String)userNLS.get("Dr")) );
      out.write("\";\r\ntitle.Mr = \"");
      out.print(  UIUtil.toJavaScript((String)userNLS.get("Mr")) );
      out.write("\";\r\ntitle.Mrs = \"");
      out.print(  UIUtil.toJavaScript((String)userNLS.get("Mrs")) );
      out.write("\";\r\ntitle.Ms = \"");
      out.print(  UIUtil.toJavaScript((String)userNLS.get("Ms")) );
      // In the written displayNameItem, each recognized name item ("last", "first", "middle" or
      // "title") adds a cell, increments j and decrements otherInfoNum from 3. The 1st, 2nd and
      // 3rd recognized items share their row with the status, locale and currency cells. For
      // example, "first,last" gives first plus status, then last plus locale, and leaves
      // otherInfoNum at 1, so one extra row carries currency. An item is marked mandatory when
      // mandatoryFields contains its name.
      out.write("\";\r\n\r\nfunction displayNameItem() {\r\n    var otherInfoNum = 3;\r\n    var j = 0;\r\n    var other = false;\r\n    \r\n    for (var i = 0; i < listNum; i++) {\r\n\t    println(\"<TR>\");\r\n\t\r\n\tvar mandatory = (mandatoryFields.indexOf(nameOrderList[i]) == -1) ? false : true ;\r\n\t\tif (nameOrderList[i] == \"last\") {\r\n\t\t    j++;\r\n\t\t    otherInfoNum--;\r\n\t\t    println(\"<TD valign=bottom>\");\r\n\t\t    if (mandatory == true)\r\n\t\t         println(\"");
      out.print(  UIUtil.toJavaScript((String)userNLS.get("lastNameMandatory")) );
      out.write("<BR>\");\r\n\t\t    else\r\n\t\t\t println(\"");
      out.print(  UIUtil.toJavaScript((String)userNLS.get("lastName")) );
      out.write("<BR>\");\r\n\t\t    println(\"<INPUT size='30' type='text' name='lastName' maxlength='64'>\");\r\n\t\t    println(\"</TD>\");\r\n\t\t    other = false;\r\n\t\t} else if (nameOrderList[i] == \"first\") {\r\n\t\t    j++;\r\n\t\t    otherInfoNum--;\r\n\t\t    println(\"<TD valign=bottom>\");\r\n\t\t    if (mandatory == true)\r\n\t\t         println(\"");
      out.print(  UIUtil.toJavaScript((String)userNLS.get("firstNameMandatory")) );
      out.write("<BR>\");\r\n\t\t    else\r\n\t\t         println(\"");
      out.print(  UIUtil.toJavaScript((String)userNLS.get("firstName")) );
      out.write("<BR>\");\r\n\t\t    println(\"<INPUT size='30' type='text' name='firstName' maxlength='64'>\");\r\n\t\t    println(\"</TD>\");\r\n\t\t    other = false;\r\n\t\t} else if (nameOrderList[i] == \"middle\") {\r\n\t\t    j++;\r\n\t\t    otherInfoNum--;\r\n\t\t    println(\"<TD valign=bottom>\");\r\n\t\t    if (mandatory == true)\r\n\t\t         println(\"");
      out.print(  UIUtil.toJavaScript((String)userNLS.get("middleNameMandatory")) );
      out.write("<BR>\");\r\n\t\t    else\r\n\t\t         println(\"");
      out.print(  UIUtil.toJavaScript((String)userNLS.get("middleName")) );
      out.write("<BR>\");\r\n\t\t    println(\"<INPUT size='30' type='text' name='middleName' maxlength='64'>\");\r\n\t\t    println(\"</TD>\");\r\n\t\t    other = false;\r\n\t\t} else if (nameOrderList[i] == \"title\") {\r\n\t\t    j++;\r\n\t\t    otherInfoNum--;\r\n\t\t    println(\"<TD valign=bottom>\");\r\n\t\t    if (mandatory == true)\r\n\t\t         println(\"");
      out.print(  UIUtil.toJavaScript((String)userNLS.get("titleMandatory")) );
      out.write("<BR>\");\r\n\t\t    else\r\n\t\t         println(\"");
      out.print(  UIUtil.toJavaScript((String)userNLS.get("title")) );
      out.write("<BR>\");\r\n\t\t    println(\"<SELECT name='title' >\");\r\n\t\t      \t");

		// This loop runs on the server, so the script receives one literal println line per title
		// option, with both value and label escaped.
		if (title_options != null) { 
    
      out.write("\r\n\t\t\t");

       for (int x=0; x < title_options.length; x++) {
    
      out.write("\r\n\t\t\tprintln(\"<OPTION  VALUE='");
      out.print( UIUtil.toJavaScript(title_options[x][0]) );
      out.write("'>");
      out.print( UIUtil.toJavaScript(title_options[x][1]) );
      out.write("</OPTION>\");\r\n\t\t\t");

       }
    
      out.write("   \r\n\t\t\t");

     } 
    
      // The "not provided" option has value N and is preselected; initializeState may then select
      // the stored or initial title instead.
      out.write("   \r\n\t\t\tprintln(\" <OPTION value='N' selected>");
      out.print( UIUtil.toJavaScript((String)userNLS.get("notProvided")) );
      out.write("</OPTION>\");         \r\n\t\t    println(\" </SELECT>\");\r\n\t\t    println(\"</TD>\");\r\n\t\t    other = false;\r\n\t\t} else {\r\n\t\t    other = true;\r\n\t\t}\r\n\t\r\n\tif (otherInfoNum >= 0) {\r\n\t\r\n\t    if (j == 1 && !other) {\r\n\t    \tdisplayAccStatus();\r\n   \t    }\r\n   \t    if (j == 2 && !other) {\r\n   \t\tdisplayPreferLoca();\r\n \t    }\r\n \t    if (j == 3 && !other) {\r\n \t\tdisplayPreferCurr();\r\n \t    }\r\n \t}\r\n \r\n\tprintln(\"</TR>\");\r\n    }\r\n    \r\n    if (otherInfoNum == 1) {\r\n    \tprintln(\"<TR>\");\r\n    \tprintln(\"<TD valign=bottom>\");\r\n    \tprintln(\"</TD>\");\r\n    \tdisplayPreferCurr();\r\n    \tprintln(\"</TR>\");\r\n     } else if (otherInfoNum == 2) {\r\n     \tprintln(\"<TR>\");\r\n\tprintln(\"<TD valign=bottom>\");\r\n\tprintln(\"</TD>\");\r\n\tdisplayPreferLoca();\r\n    \tprintln(\"</TR>\");\r\n     \tprintln(\"<TR>\");\r\n\tprintln(\"<TD valign=bottom>\");\r\n\tprintln(\"</TD>\");\r\n\tdisplayPreferCurr();\r\n    \tprintln(\"</TR>\");\r\n     } else if (otherInfoNum == 3){\r\n     \tprintln(\"<TR>\");\r\n\tprintln(\"<TD valign=bottom>\");\r\n\tprintln(\"</TD>\");\r\n\tdisplayAccStatus();\r\n\tprintln(\"</TR>\");     \r\n     \tprintln(\"<TR>\");\r\n\tprintln(\"<TD valign=bottom>\");\r\n\tprintln(\"</TD>\");\r\n\tdisplayPreferLoca();\r\n\tprintln(\"</TR>\");\r\n\tprintln(\"<TR>\");\r\n\tprintln(\"<TD valign=bottom>\");\r\n\tprintln(\"</TD>\");\r\n\tdisplayPreferCurr();\r\n    \tprintln(\"</TR>\");\r\n     }\r\n    \r\n    \r\n}\r\n\r\nfunction displayAccStatus() {\r\n\r\n\tprintln(\"<TD valign=bottom>\");\r\n   \tprintln(\"");
      out.print( userNLS.get("status") );
      // Account status is a pair of radio buttons with values 1 and 0; on a first visit
      // initializeState checks the first one, value 1.
      out.write("<BR>\");\r\n   \tprintln(\"<INPUT TYPE=radio name='acStatus' value='1'>");
      out.print( userNLS.get("enabled") );
      out.write("\");\r\n      \tprintln(\"<INPUT TYPE=radio name='acStatus' value='0'>");
      out.print( userNLS.get("disabled") );
      out.write("\");\r\n      \tprintln(\"</TD>\");\r\n}\r\n\r\nfunction displayPreferLoca() {\r\n\tprintln(\"<TD valign=bottom>\");\r\n\tprintln(\"");
      out.print( userNLS.get("preferredLocale") );
      out.write("<BR>\");\r\n\tprintln(\"<SELECT name='preferredLocale'>\");\r\n\tprintln(\"<OPTION value=''>");
      out.print( userNLS.get("notProvided") );
      out.write("</OPTION>\");\r\n\t\t");
      // Runs on the server and writes one println per language; languageList must be non-null
      // here, which holds only when the property map had a preferredLanguage row.
      for(int i = 0; i < languageList.length; i++) { 
													    
      out.write("\r\n\t\t\tprintln(\"<OPTION  VALUE='");
      out.print( languageList[i][0] );
      out.write("'>\");\r\n\t\t\tprintln(\"");
      out.print( languageList[i][1] );
      out.write("</OPTION>\");\r\n\t\t");
      } 
				 
      out.write("\r\n\t println(\"</SELECT>\");\r\n\t println(\"</TD>\");\r\n\r\n}\r\n\r\n\r\nfunction displayPreferCurr() {\r\n\tprintln(\"<TD valign='bottom'>");
      out.print( userNLS.get("preferredCurrency") );
      out.write("<BR>\");\r\n\tprintln(\"<SELECT name='preferredCurrency'>\");\r\n\t\tprintln(\"<OPTION value=''>");
      out.print( userNLS.get("notProvided") );
      out.write("</OPTION>\");\r\n\t\t");
      // Same pattern for currencies; currencyList must have been loaded from a preferredCurrency
      // row.
      for(int i = 0; i < currencyList.length; i++) { 
													    
      out.write("\r\n\t\t\tprintln(\"<OPTION  VALUE='");
      out.print( currencyList[i][0] );
      out.write("'>\");\r\n\t\t\tprintln(\"");
      out.print( currencyList[i][1] );
      out.write("</OPTION>\");\r\n\t\t");
      } 
				 
      out.write("\r\n\t \tprintln(\"</SELECT>\");\r\n\tprintln(\"</TD>\");\r\n}");
      // The written compare() inspects only fields whose group flag in the parent frame is still
      // "false", sets that flag to "true" on the first differing value, and returns true if any of
      // four update flags is "true".
      out.write("\r\n\r\n\r\nfunction compare()\r\n{\r\n   for (var i=0; i<document.profile.elements.length; i++)\r\n   {\r\n      var e = document.profile.elements[i];\r\n\r\n      \r\n      if (parent.get(\"userRegUpdated\")==\"false\" && e.type==\"radio\" &&\r\n      \te.name == \"acStatus\")\r\n      {\r\n     ");
      out.write("\r\n      }\r\n      \t\t      \r\n      if (parent.get(\"userRegUpdated\")==\"false\" && e.type == \"text\" &&\r\n          (e.name == \"challengeQuestion\" || e.name == \"challengeAnswer\"))\r\n      {\r\n        \tif (e.name == \"challengeQuestion\" && e.value != \"");
      // The challenge question and answer are compared against the registration bean's values,
      // escaped the same way as when they are first placed in the fields.
      out.print( UIUtil.toJavaScript(registrationDataBean.getChallengeQuestion()) );
      out.write("\")\r\n           parent.put(\"userRegUpdated\", \"true\");\r\n        \tif (e.name == \"challengeAnswer\" && e.value != \"");
      out.print( UIUtil.toJavaScript(registrationDataBean.getChallengeAnswer()) );
      out.write("\")\r\n           parent.put(\"userRegUpdated\", \"true\");\r\n \t\r\n      }\r\n\r\n      if (parent.get(\"userUpdated\")==\"false\" && e.type == \"select-one\" && \r\n      \t(e.name == \"preferredLocale\" || e.name == \"preferredCurrency\"))\r\n      {\r\n        if (e.name == \"preferredLocale\" && \r\n           e.options[e.selectedIndex].value != \"");
      // Printed three times because a bean with no preferred language makes out.print write
      // "null". Selecting the empty option then does not count as a change, whether the bean value
      // prints as "" or as "null".
      out.print( registrationDataBean.getPreferredLanguage() );
      out.write("\"  &&\r\n           !(e.options[e.selectedIndex].value == \"\" && (\"");
      out.print( registrationDataBean.getPreferredLanguage() );
      out.write("\" == \"\" || \"");
      out.print( registrationDataBean.getPreferredLanguage() );
      out.write("\" == \"null\")))\r\n        \t  parent.put(\"userUpdated\", \"true\")\r\n        \t  \r\n        if (e.name == \"preferredCurrency\" && \r\n           e.options[e.selectedIndex].value != \"");
      out.print( registrationDataBean.getPreferredCurrency() );
      out.write("\" &&\r\n           !(e.options[e.selectedIndex].value == \"\" && (\"");
      out.print( registrationDataBean.getPreferredCurrency() );
      out.write("\" == \"null\" || \"");
      out.print( registrationDataBean.getPreferredCurrency() );
      out.write("\" == \"\")))\r\n        \t  parent.put(\"userUpdated\", \"true\")        \r\n      }\r\n\r\n      if (parent.get(\"addressUpdated\")==\"false\" && e.type == \"text\" &&\r\n          (e.name == \"lastName\" || e.name == \"firstName\" || e.name == \"middleName\"))\r\n      { \r\n        if (e.name == \"lastName\" && e.value != \"");
      // The name fields are compared against the unactivated address bean's getters, which are
      // also the values initializeState writes on a first visit, so an untouched field never sets
      // addressUpdated.
      out.print( UIUtil.toJavaScript(addressbean.getLastName()) );
      out.write("\")\r\n           parent.put(\"addressUpdated\", \"true\");\r\n        if (e.name == \"firstName\" && e.value != \"");
      out.print( UIUtil.toJavaScript(addressbean.getFirstName()) );
      out.write("\")\r\n           parent.put(\"addressUpdated\", \"true\");\r\n        if (e.name == \"middleName\" && e.value != \"");
      out.print( UIUtil.toJavaScript(addressbean.getMiddleName()) );
      out.write("\")\r\n           parent.put(\"addressUpdated\", \"true\");\r\n      }\r\n\r\n      if (parent.get(\"addressUpdated\")==\"false\" && e.type == \"select-one\" && e.name == \"title\")\r\n      {\r\n        if (e.options[e.selectedIndex].value != \"");
      out.print( addressbean.getPersonTitle() );
      // In the written displayValidationError, an error code such as
      // "missingMandatoryField_lastName" is split on "_", and the second part picks the field to
      // focus; input-too-long codes select the field's text instead.
      out.write("\")\r\n           parent.put(\"addressUpdated\", \"true\");\r\n      }\r\n   }\r\n\r\n  if (parent.get(\"userUpdated\") == \"true\" || parent.get(\"addressUpdated\") == \"true\"\r\n  \t\t|| parent.get(\"userRegUpdated\")== \"true\" || parent.get(\"certStatusUpdated\") == \"true\")\r\n     return true;\r\n  else\r\n     return false;\r\n}\r\n\r\nfunction setStateChanged()\r\n{\r\n   if (compare() == true)\r\n   {\r\n     if (parent.get(\"changesMade\") == \"false\")\r\n        parent.put(\"changesMade\",      \"true\");\r\n   }\r\n}\r\n\r\nfunction isStateChanged()\r\n{\r\n\treturn parent.get(\"changesMade\");\r\n}\r\n\r\n\r\nfunction displayValidationError()\r\n{\r\n\t// check for errors from validation\r\n\tvar mM = \"missingMandatoryField\";\r\n\r\n\tvar iFM = \"inputFieldMax\";\t\r\n\r\n\tvar code = parent.getErrorParams();\r\n\tif (code != null)\r\n\t{\r\n\t\tif (code.indexOf(mM) != -1)\r\n\t\t{\r\n\t\t\talertDialog(\"");
      out.print( UIUtil.toJavaScript((String)userNLS.get("missingMandatoryData")) );
      out.write("\");\r\n\t\t\tcode = code.split(\"_\");\r\n\t\t\t\r\n\t\t\tif (code[1]==\"lastName\")\r\n\t\t\t\tdocument.profile.lastName.focus();\r\n\t\t\telse if (code[1]==\"firstName\")\r\n\t\t\t\tdocument.profile.firstName.focus();\r\n\t\t\telse if (code[1]==\"middleName\")\r\n\t\t\t\tdocument.profile.middleName.focus();\r\n\t\t\telse if (code[1]==\"title\")\r\n\t\t\t\tdocument.profile.title.focus();\r\n\t\t}\r\n\t\telse if (code.indexOf(iFM) != -1)\r\n\t\t{\r\n\t\t\talertDialog(\"");
      out.print( UIUtil.toJavaScript((String)userNLS.get("inputFieldMax")) );
      out.write("\");\r\n\t\t\tcode = code.split(\"_\");\r\n\t\t\t\r\n\t\t\tif (code[1]==\"lastName\")\r\n\t\t\t\tdocument.profile.lastName.select();\r\n\t\t\telse if (code[1]==\"firstName\")\r\n\t\t\t\tdocument.profile.firstName.select(); \r\n\t\t\telse if (code[1]==\"middleName\")\r\n\t\t\t\tdocument.profile.middleName.select();\r\n\t\t\telse if (code[1]==\"challengeQuestion\")\r\n\t\t\t\tdocument.profile.challengeQuestion.select();\r\n\t\t\telse if (code[1]==\"challengeAnswer\")\r\n\t\t\t\tdocument.profile.challengeAnswer.select();\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction initializeState()\r\n{\r\n\t ");
      // The written initializeState restores every field from the parent frame's profileInfo
      // object when one was saved by savePanelData; otherwise it fills the fields from the beans'
      // initial values.
      out.write("\r\n   var profileInfo = parent.get(\"profileInfo\");\r\n     if (profileInfo != null)\r\n      {\r\n   ");
      out.write("\r\n   \tdocument.profile.newLogonId.value = profileInfo.logonId;\r\n    \tdocument.profile.pwd.value = profileInfo.password;\r\n    \tdocument.profile.pwd2.value = profileInfo.passwordConfirmation;\r\n    ");
      out.write("\r\n   \tdocument.profile.challengeQuestion.value  = profileInfo.challengeQuestion;\r\n   \tdocument.profile.challengeAnswer.value    = profileInfo.challengeAnswer;\r\n   \t\r\n");
      out.write("           if (defined(document.profile.lastName))\r\n         \tdocument.profile.lastName.value    = profileInfo.lastName;\r\n         if (defined(document.profile.firstName))\t\r\n         \tdocument.profile.firstName.value   = profileInfo.firstName;\r\n         if (defined(document.profile.middleName))\t\r\n         \tdocument.profile.middleName.value  = profileInfo.middleName;\r\n         \r\n         for (var i=0; i<document.profile.acStatus.length; i++)\r\n         {\r\n         \tif (document.profile.acStatus[i].value == profileInfo.acStatus)\r\n         \t{\r\n         \t\tdocument.profile.acStatus[i].checked = true;\r\n         \t\tbreak;\r\n         \t}\r\n      }\r\n      \r\n      ");
      out.write("\r\n      if (defined(document.profile.title))\r\n      {\r\n      \tfor (var i=0; i< document.profile.title.length; i++)\r\n      \t{\r\n   \t\t\tif (document.profile.title.options[i].value == profileInfo.title)\r\n      \t\t{\r\n      \t \t  \tdocument.profile.title.options[i].selected = true;\r\n         \t\tbreak;\r\n        \t}\r\n      \t}\r\n      }\r\n      \r\n      \r\n      ");
      out.write("\r\n      for (var i=0; i< document.profile.preferredLocale.length; i++)\r\n      {\r\n         if (document.profile.preferredLocale.options[i].value == profileInfo.preferredLocale)\r\n         {\r\n            document.profile.preferredLocale.options[i].selected = true;\r\n            break;\r\n         }\r\n      }\r\n      \r\n      for (var i=0; i< document.profile.preferredCurrency.length; i++)\r\n      {\r\n         if (document.profile.preferredCurrency.options[i].value == profileInfo.preferredCurrency)\r\n         {\r\n            document.profile.preferredCurrency.options[i].selected = true;\r\n            break;\r\n         }\r\n      }            \r\n   }\r\n   else\r\n   {\r\n   \t// First time visit the page\r\n   \tdocument.profile.newLogonId.value = \"");
      // First-visit branch: the logon ID, name fields and challenge values are escaped with
      // toJavaScript because they go into double-quoted script strings.
      out.print( UIUtil.toJavaScript(registrationDataBean.getLogonId()));
      out.write("\";\r\n   \t");

      out.write("\r\n   \tdocument.profile.address_rn.value = \"");
      // The address identifier goes into the hidden address_rn field, and savePanelData later
      // copies it into profileInfo.sarfnbr.
      out.print( addressbean.getAddressId());
      out.write("\";\r\n   \t");

      out.write("\r\n   \tif (defined(document.profile.lastName))\r\n      \t\tdocument.profile.lastName.value    = \"");
      out.print( UIUtil.toJavaScript(addressbean.getLastName())); 
      out.write("\";\r\n      \t\t");
      out.write("\r\n      \tif (defined(document.profile.firstName))\t\r\n      \t\tdocument.profile.firstName.value   = \"");
      out.print( UIUtil.toJavaScript(addressbean.getFirstName()));
      out.write("\";\r\n      \t\t");
      out.write("\r\n      \tif (defined(document.profile.middleName))\t\r\n      \t\tdocument.profile.middleName.value  = \"");
      out.print( UIUtil.toJavaScript(addressbean.getMiddleName()));
      out.write("\";\r\n\r\n      ");
      out.write("\r\n      if (defined(document.profile.title))\r\n      {\r\n      \tfor (var i=0; i< document.profile.title.length; i++)\r\n      \t{\r\n      \t   if (document.profile.title.options[i].value == \"");
      out.print( addressbean.getPersonTitle());
      out.write("\")\r\n      \t   {\r\n      \t      document.profile.title.options[i].selected = true;\r\n      \t      break;\r\n      \t   }\r\n      \t}\r\n      }\r\n      ");
      // On a first visit the first radio button, value 1, is checked.
      out.write("\r\n      if (defined(document.profile.acStatus)) {\r\n       \tdocument.profile.acStatus[0].checked = true;\r\n      }\r\n      \r\n      ");
      out.write("\r\n      document.profile.challengeQuestion.value  = \"");
      out.print( UIUtil.toJavaScript(registrationDataBean.getChallengeQuestion()) );
      out.write("\";\r\n      document.profile.challengeAnswer.value    = \"");
      out.print( UIUtil.toJavaScript(registrationDataBean.getChallengeAnswer()) );
      out.write("\";\r\n      ");
      out.write("\r\n         \r\n      for (var i=0; i< document.profile.preferredLocale.length; i++)\r\n      {\r\n         if (document.profile.preferredLocale.options[i].value == \"");
      out.print( registrationDataBean.getPreferredLanguage() );
      out.write("\")\r\n         {\r\n            document.profile.preferredLocale.options[i].selected = true;\r\n            break;\r\n         }\r\n      }\r\n      \r\n      for (var i=0; i< document.profile.preferredCurrency.length; i++)\r\n      {\r\n         if (document.profile.preferredCurrency.options[i].value == \"");
      out.print( registrationDataBean.getPreferredCurrency() );
      // Each flag defaults to "false" only when unset, so flags raised on earlier visits within
      // the same parent frame survive a reload. The frame is then marked loaded, and any
      // validation error is shown.
      out.write("\")\r\n         {\r\n            document.profile.preferredCurrency.options[i].selected = true;\r\n            break;\r\n         }\r\n      }      \r\n\r\n   }\r\n\r\n   if (parent.get(\"userUpdated\") == null)\r\n      parent.put(\"userUpdated\",           \"false\");\r\n ");
      // The written savePanelData stores the mandatory list and the two message texts in the
      // parent frame only once, then snapshots every form value into a new profileInfo object and
      // calls setStateChanged.
      out.write("\r\n   if (parent.get(\"userRegUpdated\") == null)\r\n      parent.put(\"userRegUpdated\",           \"false\");\r\n   if (parent.get(\"userProfileUpdated\") == null)\r\n      parent.put(\"userProfileUpdated\",           \"false\");      \r\n   if (parent.get(\"certStatusUpdated\") == null)\r\n      parent.put(\"certStatusUpdated\",           \"false\");      \r\n   if (parent.get(\"addressUpdated\") == null)\r\n      parent.put(\"addressUpdated\",           \"false\");\r\n   if (parent.get(\"demographicsUpdated\") == null)\r\n      parent.put(\"demographicsUpdated\",      \"false\");\r\n   \r\n   if (parent.get(\"changesMade\") == null)\r\n      parent.put(\"changesMade\",      \"false\");\r\n   \r\n   parent.setContentFrameLoaded(true);  \r\n   displayValidationError(); \r\n}\r\n\r\nfunction savePanelData()\r\n{\r\n\tvar undefinedFormVarValue=\"\";\r\n\tif (parent.get(\"mandatoryFieldList\") == null) {\r\n\t   var mandatoryFields = \"");
      out.print( mandatoryFields );
      out.write("\";\r\n\t   \r\n\t   parent.put(\"mandatoryFields\", mandatoryFields);\r\n\t   var mandatoryFieldList = mandatoryFields.split(\",\");\r\n\t   parent.put(\"mandatoryFieldList\", mandatoryFieldList);\r\n\t}\r\n\tif (parent.get(\"missingMandatoryData\") == null)\r\n\t\tparent.put(\"missingMandatoryData\", \"");
      out.print( UIUtil.toJavaScript((String)userNLS.get("missingMandatoryData")) );
      out.write("\");\r\n\r\n\tif (parent.get(\"inputFieldMax\") == null)\r\n\t\tparent.put(\"inputFieldMax\", \"");
      out.print( UIUtil.toJavaScript((String)userNLS.get("inputFieldMax")) );
      out.write("\");\r\n\r\n\t");
      out.write("\r\n   \tvar profileInfo = new Object();\r\n\tprofileInfo.pwdLength = ");
      // Printed unquoted, so the script sees a number; when password.maxiLength is absent,
      // out.print writes "null" and pwdLength becomes null.
      out.print( (String)XMLUtil.get(nlsFormats,"password.maxiLength") );
      out.write(";\r\n\tprofileInfo.logonId = document.profile.newLogonId.value;\r\n\r\n\tprofileInfo.sarfnbr = document.profile.address_rn.value;\r\n\tprofileInfo.password = document.profile.pwd.value;\r\n\tprofileInfo.passwordConfirmation = document.profile.pwd2.value;\r\n\t\t");
      out.write("\r\n\tfor (var i=0; i<document.profile.acStatus.length; i++)\r\n\t{\r\n\t\tif (document.profile.acStatus[i].checked == true)\r\n\t\t{\r\n\t\t\tprofileInfo.acStatus = document.profile.acStatus[i].value;\r\n\t\t\tbreak;\r\n\t\t}\r\n\t}\r\n \r\n   \tprofileInfo.preferredLocale = document.profile.preferredLocale.options[document.profile.preferredLocale.selectedIndex].value;\r\n   \tprofileInfo.preferredCurrency = document.profile.preferredCurrency.options[document.profile.preferredCurrency.selectedIndex].value;   \r\n   \tprofileInfo.challengeQuestion = document.profile.challengeQuestion.value;\r\n   \tprofileInfo.challengeAnswer = document.profile.challengeAnswer.value;\r\n\r\n   \tif (defined(document.profile.lastName))\r\n   \t\tprofileInfo.lastName =   document.profile.lastName.value;\r\n      \t");
      out.write("\r\n   \tif (defined(document.profile.firstName))\t\r\n   \t\tprofileInfo.firstName =  document.profile.firstName.value;\r\n   ");
      out.write("\r\n   \tif (defined(document.profile.middleName))\t\r\n   \t\tprofileInfo.middleName = document.profile.middleName.value;\r\n      \t");
      out.write("\r\n   \tif (defined(document.profile.title.options))\t\r\n   \t\tprofileInfo.title = document.profile.title.options[document.profile.title.selectedIndex].value;   \r\n      \t");
      // onLoad runs initializeState after the whole form exists, so every element it addresses is
      // already in the document.
      out.write("\r\n      \t     \t\r\n\tparent.put(\"profileInfo\", profileInfo); \r\n\t\r\n\tsetStateChanged();\r\n\r\n   return true;\r\n}\r\n\r\nfunction onSubmit()\r\n{\r\n\tdocument.profile.submit();\r\n}\r\n\r\n\r\n\r\n</script>\r\n\r\n</HEAD>\r\n<BODY CLASS=content onLoad = \"initializeState();\">\r\n<p>\r\n</p>\r\n<FORM NAME=\"profile\" Method=\"POST\">\r\n\t\r\n\t<input type=hidden name=\"logonId\" value=\"\">\r\n\t<input type=hidden name=\"address_rn\" value=\"\">\r\n\r\n<h1>");
      out.print( userNLS.get("Profile") );
      out.write("</h1>\r\n<TABLE border=\"0\" CELLPADDING=0 CELLSPACING=0 width=\"100%\">\r\n  <TR><TH></TH></TR>\r\n  <TBODY>\r\n    \r\n  \t\t   <TR>\r\n\t\t\t<TD valign=\"bottom\" >");
      out.print( userNLS.get("logonIdReq") );
      out.write("<BR>\r\n\t\t  \t     <INPUT size=\"30\" type=\"text\" name=\"newLogonId\" maxlength=\"64\">\r\n\t\t\t</TD>\r\n\t\t   </TR>\r\n\t\t   <TR>\r\n\t\t\t   <TD valign=\"bottom\">");
      out.print( userNLS.get("passwordReq") );
      out.write("<BR>\r\n\t\t\t      <INPUT size=\"30\" type=\"password\" name=\"pwd\" maxlength=\"68\">\r\n      \t\t\t   </TD>\r\n      \t\t   </TR>\r\n      \t\t   <TR>\r\n      \t\t\t   <TD valign=\"bottom\">");
      out.print( userNLS.get("passwordVerifyReq") );
      out.write("<BR>\r\n\t\t   \t      <INPUT size=\"30\" type=\"password\" name=\"pwd2\" maxlength=\"68\">\r\n      \t\t\t   </TD>\r\n\t\t   </TR>\t   \r\n\t<TR><TD><br></TD><TD><br></TD></TR>\r\n\t");
      // Placed inside the table body so the name, status, locale and currency rows are written at
      // this point while the page loads.
      out.write("\r\n   <script>displayNameItem()</script>\r\n   <TR><TD><BR></TD></TR>\r\n   ");
      out.write("\r\n \t");
      out.write("\r\n   <TR>\r\n  \t   <TD colspan=\"2\" valign=\"bottom\">");
      out.print( userNLS.get("challengeQuestion") );
      out.write("<BR>\r\n      <INPUT size=\"74\" type=\"text\" name=\"challengeQuestion\" maxlength=\"254\">\r\n      </TD>\r\n   </TR>\r\n\t<TR>\r\n      <TD colspan=\"2\" valign=\"bottom\">");
      out.print( userNLS.get("challengeAnswer") );
      out.write("<BR>\r\n      <INPUT size=\"74\" type=\"text\" name=\"challengeAnswer\" maxlength=\"254\"></TD>\r\n   </TR>\r\n ");
      out.write("\r\n  </TBODY>\r\n</TABLE>\r\n</FORM>\r\n\r\n");
 
}
catch (Exception e)
{
	// Only reports the exception; the page body stops here and the closing tags below are still
	// written.
	e.printStackTrace();
}

      // Always reached after the inner try, whether or not it failed, so the closing BODY and HTML
      // tags always follow whatever was written.
      out.write("\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n\r\n");
    } catch( Throwable t ) {
      // Buffered but unsent output is discarded before the page context handles the throwable;
      // with a buffer size of zero there would be nothing to clear.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      while (!_jspx_TagStack.empty()) {
        ((Tag)_jspx_TagStack.pop()).release();
      }
      // Runs in every outcome and returns the page context to the factory that created it; the
      // null check covers a failure before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
