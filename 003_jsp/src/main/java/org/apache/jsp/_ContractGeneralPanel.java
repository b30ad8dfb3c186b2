/*
 * Renders the General panel of a contract editor as an HTML page whose script keeps form state in
 * models held by the parent frame. The service method reads the request's CommandContext, loads
 * store, currency, catalog, member, account and contract data through data beans, and writes that
 * data as JavaScript assignments inside loadPanelData, so the browser fills the form when the page
 * loads. On the first visit the script builds ContractGeneralModel and ContractCommonDataModel in
 * the parent; on later visits it restores the fields from the saved model, and savePanelData
 * copies them back. Two server-side flags, existingContract and includeContractReference, choose
 * which script fragments, name field and reference-contract control are emitted.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.CatalogDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreDataBean;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.common.objects.StoreAccessBean;
import com.ibm.commerce.contract.helper.ECContractConstants;
import com.ibm.commerce.price.utils.CurrencyManager;
import com.ibm.commerce.server.WcsApp;
import com.ibm.commerce.tools.contract.beans.AccountDataBean;
import com.ibm.commerce.tools.contract.beans.AccountListDataBean;
import com.ibm.commerce.tools.contract.beans.ContractDataBean;
import com.ibm.commerce.tools.contract.beans.ContractListDataBean;
import com.ibm.commerce.tools.contract.beans.MemberDataBean;
import com.ibm.commerce.tools.contract.beans.ProductSetTCDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.utils.TimestampHelper;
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

/**
 * JSP page servlet whose work all happens per request in _jspService; the static init flag is its
 * only mutable field, so requests share no page data through fields.
 */
public class _ContractGeneralPanel extends HttpJspBase {

  /**
   * Printed into the HEAD section just before the stylesheet link.
   */
  static final String fHeader = "";


  /**
   * Static, so it is shared by every instance of the page; it is read without a lock on each
   * request and set under a lock once _jspx_init has run.
   */
  private static boolean _jspx_inited = false;

  /**
   * Has an empty body, so the one-time initialisation step only leads to the flag being set.
   */
  public final void _jspx_init() throws JspException {
  }

  /**
   * Writes the whole response in one pass: static HTML and script text are interleaved with values
   * read from data beans, so the order of the writes is the order of the page text and of the
   * emitted JavaScript statements.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      // The second check inside the lock stops a thread that waited on the lock from running
      // _jspx_init again after another thread has already done so.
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
      // Arguments are no error page URL, no session for the page, an 8192-character output buffer
      // and auto-flush on, so the buffer is flushed when full rather than throwing.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      // Kept apart from out so the catch block at the end can still reach the page writer to clear
      // its buffer.
      _jspx_out = out;

      out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Acme Works\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Acme Works 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Acme Works.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n  ===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n\r\n");
      out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Acme Works\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Acme Works 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Acme Works.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
 // Declares the page as UTF-8 text, since the localized resource strings written below may hold
 // characters outside ISO-8859-1.
 response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n\r\n");
 // These three headers together ask the browser and proxies not to cache the panel, so each visit
 // runs the server code again; an Expires date of 0 is already in the past.
 response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
 response.setDateHeader("Expires", 0);
      out.write("\r\n");
 response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!--==========================================================================\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of Acme Works\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright Acme Works 2001, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with Acme Works.\r\n//*\r\n//*-------------------------------------------------------------------\r\n//*\r\n===========================================================================-->\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n\r\n");

    // The command context supplies language, store and locale for everything below; without it the
    // page writes a one-line message and returns before any HTML body is sent.
    CommandContext cc = (CommandContext)request.getAttribute("CommandContext");

    if ( cc == null ) {
    	out.println("CommandContext is null");
    	return;
    }

  	// Kept as a string because it is both printed into the script and parsed back with new Integer
  	// for the contract and account beans.
  	String languageId = cc.getLanguageId().toString();
    Integer storeId = cc.getStoreId();
  	Locale locale = cc.getLocale();
  	cc.getUserId();


  	StoreEntityDataBean tmpSEDB = new StoreEntityDataBean();
  	// The store entity bean is keyed on the store id and, once activated, gives the store's owning
  	// member id and its identifier, both written into the common data model later.
  	tmpSEDB.setDataBeanKeyStoreEntityId(storeId.toString());
  	DataBeanManager.activate(tmpSEDB, request);

  	String storeMemberId = tmpSEDB.getMemberId().toString();
  	String storeIdentity = tmpSEDB.getIdentifier().toString();
  	// Localized panel text keyed by name; when the lookup returns null the page writes a message
  	// and carries on with the same code path.
  	Hashtable contractsStrings = (Hashtable)ResourceDirectory.lookup("contract.contractRB", locale);
    if ( contractsStrings == null ) {
    	out.println("Contracts resources bundle is null");
    }

    boolean existingContract = false;
    String contractId = null;
    boolean existingAccount = false;
    String accountId = null;
    // Any exception while reading the property leaves contractId null; a null or empty value keeps
    // existingContract false, so the page runs in new-contract mode.
    try {
    	contractId = cc.getRequestProperties().getString("contractId");
    	if ( contractId != null && contractId.length() > 0) {
    		existingContract = true;
    	} // end if contract id is not null
    } // end try for contract id
    catch (Exception e) {
    } // end catch for contract id
    // Same rule as for the contract id: a missing, empty or unreadable accountId leaves
    // existingAccount false and accountId as it was.
    try {
    	accountId = cc.getRequestProperties().getString("accountId");
    	if ( accountId != null && accountId.length() > 0) {
    		existingAccount = true;
    	} // end if account id is not null
    } // end try for account id
    catch (Exception e) {
    } // end catch for account id

      out.write("\r\n\r\n\r\n");
      out.write("\r\n\r\n");


  // get the name out of the contract for display
  String contractName   = null;
  String contractReferenceName = null;
  boolean handleValidations = false;
  ContractDataBean contract = null;
  boolean includeContractReference = false;

  // if there is an existing contract, assume that the contract reference number is not to be changed
  if (existingContract == true) {
  	// The contract is loaded in the request language once here and reused further down for the
  	// field values; a null reference contract name switches the panel to offering the reference
  	// pulldown instead of showing a fixed name.
  	contract = new ContractDataBean(new Long(contractId), new Integer(languageId));
    DataBeanManager.activate(contract, request);
    contractReferenceName = contract.getReferenceContractName();
    if (contractReferenceName == null) {
    	includeContractReference = true;
    } // end if a reference not found
  } // end if an existing contract... get the name from the databean
  else {
  	// A new contract never has a reference yet, so the pulldown is always offered.
  	includeContractReference = true;
  } // end new contract


      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n ");
      out.print(fHeader);
      out.write("\r\n <LINK rel=\"stylesheet\" href=\"");
      // The stylesheet path is chosen by UIUtil from the locale.
      out.print(UIUtil.getCSSFile(locale));
      out.write("\" type=\"text/css\">\r\n\r\n <TITLE>");
      out.print(contractsStrings.get("contractGeneralPanelPrompt"));
      // Starts the page script: showStartDateDivisions and showEndDateDivisions hide the date
      // fields when their checkbox is ticked, and otherwise fill blank fields with defaults, for
      // example today at 00:00 for the start and the same day one year later for the end.
      // loadPanelData then checks the parent for ContractGeneralModelLoaded and, on a return
      // visit, restores every field from the saved model, loading the dates only when their
      // checkbox was unticked.
      out.write("</TITLE>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/DateUtil.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/FieldEntryUtil.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Vector.js\"></SCRIPT>\r\n\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/Contract.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/ContractUtil.js\"></SCRIPT>\r\n\r\n <SCRIPT LANGUAGE=\"JavaScript\">\r\n\r\nfunction showContractGeneralFormDivisions()\r\n {\r\n  with (document.generalForm)\r\n   {\r\n      contractGeneralFormDiv.style.display = \"block\";\r\n   }\r\n }\r\n\r\nfunction showEndDateDivisions()\r\n {\r\n  with (document.generalForm)\r\n   {\r\n    var runLong = NeverExpires.checked;\r\n    if (runLong == true)\r\n     {\r\n      endDateDiv.style.display = \"none\";\r\n     }\r\n    else\r\n     {\r\n      if(EndYear.value == '' && EndMonth.value == '' && EndDay.value == ''){\r\n     \tEndYear.value = getCurrentYear() + 1;\r\n\tEndMonth.value = getCurrentMonth();\r\n\tEndDay.value = getCurrentDay();\r\n\tEndTime.value = \"00:00\";\r\n      }     \r\n      endDateDiv.style.display = \"block\";\r\n     }\r\n   }\r\n }\r\n\r\nfunction showStartDateDivisions()\r\n {\r\n  with (document.generalForm)\r\n   {\r\n    var runLong = StartImmediate.checked;\r\n    if (runLong == true)\r\n     {\r\n      startDateDiv.style.display = \"none\";\r\n     }\r\n    else\r\n     {\r\n      if(StartYear.value == '' && StartMonth.value == '' && StartDay.value == ''){\r\n     \tStartYear.value = getCurrentYear();\r\n\tStartMonth.value = getCurrentMonth();\r\n\tStartDay.value = getCurrentDay();\r\n\tStartTime.value = \"00:00\";\r\n      }             \r\n      startDateDiv.style.display = \"block\";\r\n     }\r\n   }\r\n }\r\n \r\nfunction loadPanelData() {\r\n\r\n  with (document.generalForm) {\r\n  \r\n    if (parent.setContentFrameLoaded) {\r\n      parent.setContentFrameLoaded(false);\r\n    }\r\n    \r\n    if (parent.get) {\r\n      var hereBefore = parent.get(\"ContractGeneralModelLoaded\", null);\r\n      if (hereBefore != null) {\r\n\t//alert('General - back to same page - load from model');\r\n\t// have been to this page before - load from the model\r\n        var o = parent.get(\"ContractGeneralModel\", null);\r\n\tif (o != null) {\r\n\t\tloadValue(Name, o.name);\r\n\t        loadValue(Title, o.title);\r\n\t\tloadValue(Description, o.description);\r\n\t\tNeverExpires.checked = o.endNeverExpires;\r\n\t\tStartImmediate.checked = o.StartImmediateChecked;\r\n\r\n\t\tif (o.StartImmediateChecked == false) {\r\n\t\t\tloadValue(StartYear, o.startYear);\r\n\t\t\tloadValue(StartMonth, o.startMonth);\r\n\t\t\tloadValue(StartDay, o.startDay);\r\n\t\t\tloadValue(StartTime, o.startTime);\r\n\r\n\t\t}\r\n\t\tif (o.endNeverExpires == false) {\r\n\t\t\tloadValue(EndYear, o.endYear);\r\n\t\t\tloadValue(EndMonth, o.endMonth);\r\n\t\t\tloadValue(EndDay, o.endDay);\r\n\t\t\tloadValue(EndTime, o.endTime);\r\n\t\t}\r\n\r\n\t\t");
      // Only when the pulldown exists is the script emitted to rebuild it from the saved list;
      // otherwise the restore code never touches ContractReference.
      if ( includeContractReference == true ) {
        out.write("\r\n\t\t\tContractReference.options[0] = new Option(\"");
        // Option 0 is the placeholder with an empty value. The saved list entry i becomes option
        // i+1 with value i, and it is selected when the saved index equals i+1; for example a
        // saved index of 3 selects the option built from list entry 2.
        out.print(UIUtil.toJavaScript((String)contractsStrings.get("contractReferenceListOne")));
        out.write("\", \"\", true, true);\r\n\t\t\tfor (var i = 0; i < o.contractReferenceList.length; i++) {\r\n\t\t\t\tif (o.contractReferenceSelected == (i + 1)) {\r\n\t\t\t\t\tContractReference.options[i+1] = new Option(o.contractReferenceList[i].name, \r\n\t\t\t\t\t\t\t\t\t\ti, true, true);\r\n\t\t\t\t} else {\r\n\t\t\t\t\tContractReference.options[i+1] = new Option(o.contractReferenceList[i].name, \r\n\t\t\t\t\t\t\t\t\t\ti, false, false);\r\n\t\t\t\t}\r\n\t  \t  \t} \r\n\t\t");
       } // end if include a contract reference pulldown menu
      // First-visit branch of the script: the general model is created and stored in the parent
      // together with the ContractGeneralModelLoaded marker, so the next load of the panel takes
      // the restore branch instead.
      out.write("\r\n\r\n\t} // end if model is found\r\n     } // end if here before\r\n     else { \r\n\t// this is the first time on this page\r\n\t//alert('General - first time on page');\r\n\r\n\t// create the model\r\n        var cgm = new ContractGeneralModel();\r\n        parent.put(\"ContractGeneralModel\", cgm);\r\n\tparent.put(\"ContractGeneralModelLoaded\", true);\r\n\r\n\t//alert('Acct ");
      // The account id lands only inside a script comment here, escaped for JavaScript.
      out.print(UIUtil.toJavaScript(accountId));
      // The common data model is stored under its own key in the parent, and the assignments below
      // fill it with store, currency, catalog and owner data.
      out.write("');\r\n\r\n\t/***********************************************************************/\r\n\t// create the common data model\r\n\t/***********************************************************************/\r\n\tvar ccdm = new ContractCommonDataModel();\r\n\tparent.put(\"ContractCommonDataModel\", ccdm);\r\n\r\n\tvar currArray = new Array();\r\n");

      StoreAccessBean storeAccessBean = null;
      // The store access bean found for the store id is the input for the currency lookups and the
      // master catalog lookup below.
      storeAccessBean = WcsApp.storeRegistry.find(storeId);
      String[] currList;
      CurrencyManager currManager = CurrencyManager.getInstance();
      currList = currManager.getSupportedCurrencies(storeAccessBean);
   	  // The default currency depends on the language id as well as the store.
   	  String storeDefaultCurr = currManager.getDefaultCurrency(storeAccessBean, cc.getLanguageId());



    // Each supported currency becomes one array slot in order; for example a list of USD and EUR
    // writes currArray[0] = "USD" and currArray[1] = "EUR".
    for (int i = 0; i < currList.length; i++) {
    
      out.write("\r\n\tcurrArray[");
      out.print(i);
      out.write("] = \"");
      out.print(currList[i]);
      out.write("\";\r\n");
 } 

  	String catalogId = "";
  	String catalogIdentifier = "";
  	String catalogMemberId = "";

	// The master catalog is tried first; if any of these calls throws, the catch falls back to the
	// store's catalog list.
	try {
	  	catalogId = storeAccessBean.getMasterCatalog().getCatalogReferenceNumber();
	  	catalogIdentifier = storeAccessBean.getMasterCatalog().getIdentifier();
	  	catalogMemberId = storeAccessBean.getMasterCatalog().getMemberId();

	} catch (Exception e) {
	
  		// Fallback: takes the first catalog the store bean reports; with an empty list all three
  		// catalog values stay empty strings.
  		StoreDataBean storeDB = new StoreDataBean(storeAccessBean);
  		CatalogDataBean[] catalogs = storeDB.getStoreCatalogs();
  		// use only the first catalog
  		if ( catalogs.length > 0 ) {
    		catalogId = catalogs[0].getCatalogId();
    		catalogIdentifier = catalogs[0].getIdentifier();
	    	catalogMemberId = catalogs[0].getMemberId();
  		}

	}
    
      // Writes the store and catalog values into the common data model; the identifiers pass
      // through toJavaScript, while the ids, currency and locale are printed as they are.
      out.write("\r\n\tccdm.storeCurrArray = currArray;\r\n\tccdm.storeDefaultCurr = \"");
      out.print(storeDefaultCurr);
      out.write("\";\r\n\tccdm.storeId = \"");
      out.print(storeId);
      out.write("\";\r\n\tccdm.flanguageId = \"");
      out.print(languageId);
      out.write("\";\r\n\tccdm.fLocale = \"");
      out.print(locale);
      out.write("\";\r\n\tccdm.catalogId = \"");
      out.print(catalogId);
      out.write("\";\r\n\tccdm.catalogIdentifier = \"");
      out.print(UIUtil.toJavaScript(catalogIdentifier));
      out.write("\";\r\n\tccdm.catalogMemberId = \"");
      out.print(catalogMemberId);
      out.write("\";\r\n\tccdm.storeMemberId = \"");
      out.print(storeMemberId);
      out.write("\";\r\n\tccdm.storeIdentity = \"");
      out.print(UIUtil.toJavaScript(storeIdentity));
      out.write("\";\r\n\t\r\n\t");

	// Any exception while loading or reading the catalog owner member skips the rest of this
	// block, so the page still renders without those owner fields.
	try
       {
	MemberDataBean tmpMDB = new MemberDataBean();
	tmpMDB.setId(catalogMemberId);
        DataBeanManager.activate(tmpMDB, request);
    
      out.write("\r\n\t        ccdm.catalogMemberDN = \"");
      out.print(UIUtil.toJavaScript(tmpMDB.getMemberDN()));
      out.write("\"; // this should be deprecated... just use the XML compliant object below instead...\r\n\t        ccdm.CatalogOwner = new CatalogOwner('");
      out.print(tmpMDB.getMemberType());
      out.write("',\r\n                                                     '");
      out.print(UIUtil.toJavaScript(tmpMDB.getMemberDN()));
      out.write("',\r\n                                                     '");
      out.print(UIUtil.toJavaScript(tmpMDB.getMemberGroupName()));
      out.write("',\r\n                                                     '");
      out.print(tmpMDB.getMemberGroupOwnerMemberType());
      out.write("',\r\n                                                     '");
      out.print(UIUtil.toJavaScript(tmpMDB.getMemberGroupOwnerMemberDN()));
      out.write("');\r\n\t");
        }
       catch(Exception e2)
       {
       }
    
      out.write("              \r\n\r\n\t");
	// Same pattern for the store's owning member: a failure skips the rest of the StoreOwner
	// assignments and the page goes on.
	try
       {
	MemberDataBean tmpSMDB = new MemberDataBean();
	tmpSMDB.setId(storeMemberId.toString());
        DataBeanManager.activate(tmpSMDB, request);
    
      out.write("\r\n\t        ccdm.storeMemberDN = \"");
      out.print(UIUtil.toJavaScript(tmpSMDB.getMemberDN()));
      out.write("\"; // this should be deprecated... just use the XML compliant object below instead...\r\n\t        ccdm.StoreOwner = new StoreOwner('");
      out.print(tmpSMDB.getMemberType());
      out.write("',\r\n                                                 '");
      out.print(UIUtil.toJavaScript(tmpSMDB.getMemberDN()));
      out.write("',\r\n                                                 '");
      out.print(UIUtil.toJavaScript(tmpSMDB.getMemberGroupName()));
      out.write("',\r\n                                                 '");
      out.print(tmpSMDB.getMemberGroupOwnerMemberType());
      out.write("',\r\n                                                 '");
      out.print(UIUtil.toJavaScript(tmpSMDB.getMemberGroupOwnerMemberDN()));
      out.write("');\r\n\t");
        }
       catch(Exception e)
       {
       }
    
      out.write("              \r\n\t        \r\n\t");
	// A null or non-numeric accountId makes new Long throw NumberFormatException, which this catch
	// absorbs, so in that case the account name and AccountOwner fields are simply left out.
	try
        {
        // load the account owner information and get the account name
        AccountDataBean accountDB = new AccountDataBean(new Long(accountId),
        				new Integer(languageId));
    		DataBeanManager.activate(accountDB, request);

        MemberDataBean tmpMDB = new MemberDataBean();
	// The account's owner reference number is the member id used to load the owner's DN, type and
	// group details.
	tmpMDB.setId(accountDB.getOwnerReferenceNumber().toString());
        DataBeanManager.activate(tmpMDB, request);
    
      // The account name goes into the general model, while the owner object goes into the common
      // data model shared with other panels.
      out.write("\r\n\t\tcgm.accountName = \"");
      out.print(UIUtil.toJavaScript(accountDB.getAccountName()));
      out.write("\";\r\n\t\tcgm.accountOwnerReferenceNumber = \"");
      out.print(accountDB.getOwnerReferenceNumber());
      out.write("\";\r\n\t\tcgm.accountOwnerReferenceDN = '");
      out.print(UIUtil.toJavaScript(tmpMDB.getMemberDN()));
      out.write("'; // this should be deprecated... just use the XML compliant object below instead...\t\t\r\n\t        ccdm.AccountOwner = new AccountOwner('");
      out.print(tmpMDB.getMemberType());
      out.write("',\r\n                                                     '");
      out.print(UIUtil.toJavaScript(tmpMDB.getMemberDN()));
      out.write("',\r\n                                                     '");
      out.print(UIUtil.toJavaScript(tmpMDB.getMemberGroupName()));
      out.write("',\r\n                                                     '");
      out.print(tmpMDB.getMemberGroupOwnerMemberType());
      out.write("',\r\n                                                     '");
      out.print(UIUtil.toJavaScript(tmpMDB.getMemberGroupOwnerMemberDN()));
      out.write("');\r\n\t");
        } // end try
        catch ( Exception e ) {
        } // end catch
    
      // existingContract is printed as the literal true or false, so the emitted script tests a
      // constant; for a new contract it reads "false == true" and only the else branch with
      // default dates runs in the browser.
      out.write("\r\n\r\n\t// check if this is an update\r\n\tif (");
      out.print(existingContract);
      out.write(" == true) {\r\n\t\t//alert('Load from the databean');\r\n\t\t// load the data from the databean\r\n\t\tcgm.referenceNumber = \"");
      out.print(contractId);
      out.write("\";\r\n\r\n\t\t");

	// Mirrors the script test on the server, so the contract field assignments are written only
	// when a contract was loaded above.
	if ( existingContract)
        {
          // Each println emits one script statement; text fields are escaped with toJavaScript,
          // while the update date, version numbers, origin and usage are printed unescaped inside
          // quotes.
          out.println("cgm.lastUpdateTime = \"" + contract.getUpdateDate() + "\";");
    	  out.println("Name.value = \"" + UIUtil.toJavaScript(contract.getContractName()) + "\";");
    	  contractName = contract.getContractName();
    	  out.println("Title.value = \"" + UIUtil.toJavaScript(contract.getContractTitle()) + "\";");
    	  // The description is escaped and wrapped in single quotes, then passed through the page
    	  // script's decodeNewLines before it is put into the text area.
    	  out.println("Description.value = decodeNewLines('" + UIUtil.toJavaScript(contract.getContractDescription()) + "');");
          // A null start date means the contract starts immediately; otherwise TimestampHelper
          // splits the timestamp into the year, month, day and time fields.
          if (contract.getStartDate() == null)
    		  out.println("StartImmediate.checked = true;");
    	  else
          {
    	    out.println("StartImmediate.checked = false;");
            out.println("StartYear.value = \"" + TimestampHelper.getYearFromTimestamp(contract.getStartDate()) + "\";");
            out.println("StartMonth.value = \"" + TimestampHelper.getMonthFromTimestamp(contract.getStartDate()) + "\";");
            out.println("StartDay.value = \"" + TimestampHelper.getDayFromTimestamp(contract.getStartDate()) + "\";");
            out.println("StartTime.value = \"" + TimestampHelper.getTimeFromTimestamp(contract.getStartDate()) + "\";");
          }
          // A null end date means the contract never expires; otherwise the end timestamp is split
          // the same way as the start.
          if (contract.getEndDate() == null)
    	  	out.println("NeverExpires.checked = true;");
    	  else
          {
    		out.println("NeverExpires.checked = false;");
            out.println("EndYear.value = \"" + TimestampHelper.getYearFromTimestamp(contract.getEndDate()) + "\";");
            out.println("EndMonth.value = \"" + TimestampHelper.getMonthFromTimestamp(contract.getEndDate()) + "\";");
            out.println("EndDay.value = \"" + TimestampHelper.getDayFromTimestamp(contract.getEndDate()) + "\";");
            out.println("EndTime.value = \"" + TimestampHelper.getTimeFromTimestamp(contract.getEndDate()) + "\";");
          }
    	  out.println("cgm.majorVersionNumber = \"" + contract.getMajorVersionNumber() + "\";");
    	  out.println("cgm.minorVersionNumber = \"" + contract.getMinorVersionNumber() + "\";");
    	  out.println("cgm.origin = \"" + contract.getContractOrigin() + "\";");
    	  out.println("cgm.usage = \"" + contract.getContractUsage() + "\";");
    	  // Printed without quotes, so the value lands in the script as a literal rather than a
    	  // string.
    	  out.println("cgm.creditLineAllowed = " + contract.getCreditLineAllowed() + ";");
    	  out.println("cgm.remarks = \"" + UIUtil.toJavaScript(contract.getContractComment()) + "\";");
          // flag whether any product sets are attached to the contract
		  ProductSetTCDataBean productSetDB = new ProductSetTCDataBean(new Long(contractId), new Integer(languageId));
		  DataBeanManager.activate(productSetDB, request);
		  // The flag is true when any of the four product set lists has an entry; for example, one
		  // custom exclusion set and nothing else still gives true.
		  if ( productSetDB.getCustomInclusionPS().size()>0
			  	|| productSetDB.getCustomExclusionPS().size()>0
			  	|| productSetDB.getStandardInclusionPS().size()>0
				|| productSetDB.getStandardExclusionPS().size()>0 ) {
    		out.println("ccdm.contractHasInclusionExclusionTCs = true;");
		  }else { // contract has no inclusion/exclusion product sets
    		out.println("ccdm.contractHasInclusionExclusionTCs = false;");
		   }

	} // end if existing contract
     
      // Script for a new contract's first load: start today at 00:00, end the same day one year
      // later. Both show functions run before the end fields are set, so the end fields are first
      // filled with the same one-year default by showEndDateDivisions and then assigned again
      // here.
      out.write("\r\n\t} // end if update contract mode 1st time load\r\n\telse { // new contract 1st time load\r\n\t\tStartImmediate.checked = false;\r\n\t\tStartYear.value = getCurrentYear();\r\n\t\tStartMonth.value = getCurrentMonth();\r\n\t\tStartDay.value = getCurrentDay();\r\n\t\tStartTime.value = \"00:00\";\r\n\t\tNeverExpires.checked = false;\r\n\t\tshowEndDateDivisions();\r\n\t\tshowStartDateDivisions();\r\n\t\tEndYear.value = getCurrentYear() + 1;\r\n\t\tEndMonth.value = getCurrentMonth();\r\n\t\tEndDay.value = getCurrentDay();\r\n\t\tEndTime.value = \"00:00\";\r\n\t}\r\n\r\n\t");

	// roll up the existing customer administered account contracts for the reference contract dropdown
        if (includeContractReference == true) { // build the list of reference contracts to choose from
    
      // The reference list is built only when the pulldown is offered; contractRefList holds the
      // details of each contract and the options hold the names shown to the user.
      out.write("\r\n\t\tvar contractRefList = new Array();\r\n        ");

        // Lists the contracts of the request's account with the fixed arguments "name" and
        // "ActivatedList", restricted to the store and to the organization-buyer usage type.
        ContractListDataBean contracts = new ContractListDataBean(new Long(accountId), languageId, "name", "ActivatedList", storeId.toString(), ECContractConstants.EC_CONTRACT_USAGE_TYPE_ORGANIZATION_BUYER.intValue());
        DataBeanManager.activate(contracts, request);
	    ContractDataBean[] availableContracts = contracts.getContractList();
 // Option numbering: 0 is the placeholder, the account's own contracts take 1 to n, and the
 // BaseContracts loop continues from n with a pre-increment.
 int contractIndex = 0;
		int contractCount = 0;
    
      // The placeholder option starts out selected, so no reference is chosen unless the user
      // picks one.
      out.write("\r\n\t\tContractReference.options[0] = new Option(\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("contractReferenceListOne")));
      out.write("\", \"\", true, true);\r\n\t\t");

	    	// roll up the available contracts and add them to the javascript array of contract reference objects
		for (contractCount = 0; contractCount < availableContracts.length; contractCount++) {
			// Offset by one from the array index because option 0 is taken by the placeholder.
			contractIndex = contractCount + 1;
			ContractDataBean currentContract = availableContracts[contractCount];

	    	// The owner member of each contract is loaded so its type, DN and group details can go
	    	// into the reference element.
	    	MemberDataBean tmpMDB = new MemberDataBean();
			tmpMDB.setId(currentContract.getMemberId().toString());
    		DataBeanManager.activate(tmpMDB, request);
		
        
      // contractRefList and the options stay parallel: list entry k matches option k+1, which is
      // the mapping the restore script relies on when it rebuilds the pulldown.
      out.write("\r\n\t\t\tcontractRefList[contractRefList.length] = new ContractReferenceElement('");
      out.print(UIUtil.toJavaScript(currentContract.getContractName()));
      out.write("',\r\n\t\t\t\t\t\t\t\t  '");
      out.print(currentContract.getContractOrigin());
      out.write("',\r\n\t\t\t\t\t\t\t\t  '");
      out.print(currentContract.getMajorVersionNumber());
      out.write("',\r\n\t\t\t\t\t\t\t\t  '");
      out.print(currentContract.getMinorVersionNumber());
      out.write("',\r\n\t\t\t\t\t\t\t\t  '");
      out.print(tmpMDB.getMemberType());
      out.write("',\r\n                                        \t\t          '");
      out.print(UIUtil.toJavaScript(tmpMDB.getMemberDN()));
      out.write("',\r\n                          \t\t                          '");
      out.print(UIUtil.toJavaScript(tmpMDB.getMemberGroupName()));
      out.write("',\r\n             \t\t                                          '");
      out.print(tmpMDB.getMemberGroupOwnerMemberType());
      out.write("',\r\n\t                                                          '");
      out.print(UIUtil.toJavaScript(tmpMDB.getMemberGroupOwnerMemberDN()));
      out.write("');\r\n\t\t\tContractReference.options[");
      out.print(contractIndex);
      out.write("] = new Option(\"");
      out.print(UIUtil.toJavaScript(currentContract.getContractName()));
      out.write("\", \r\n\t\t\t\t\t\t\t\t\t\"\", false, false);\r\n\t");

	    }// end roll up the contracts available to the account

	    // get a list of all of the customer admin contract references in the "BaseContracts" accounts
		AccountListDataBean aldb = new AccountListDataBean();
		// Also offers the contracts found in accounts matched by the name "BaseContracts", after
		// the account's own contracts, using the same list arguments as above.
		aldb.setAccountNameLike("BaseContracts");
		DataBeanManager.activate(aldb, request);
        AccountDataBean[] accountsAvail = aldb.getAccountList();
		// A null account list or a null contract list is skipped; an empty one adds no options.
		if ( accountsAvail != null ) {
		    int accountCount = 0;
	    	for (accountCount = 0; accountCount < accountsAvail.length; accountCount++) {
	    		// roll up the available contracts from this account
		        ContractListDataBean contractsInAccount = new ContractListDataBean(new Long(accountsAvail[accountCount].getAccountId()), languageId, "name", "ActivatedList", storeId.toString(), ECContractConstants.EC_CONTRACT_USAGE_TYPE_ORGANIZATION_BUYER.intValue());
        		// Each matched account's contracts are loaded and appended with the same element
        		// and option pattern as the loop above.
        		DataBeanManager.activate(contractsInAccount, request);
	    		ContractDataBean[] availableAccountContracts = contractsInAccount.getContractList();
				if ( availableAccountContracts != null ) {
		    		int accountContractCount = 0;
	    			for (accountContractCount = 0; accountContractCount < availableAccountContracts.length; accountContractCount++) {
		    			// roll up the available contracts in this account
						ContractDataBean currentContract = availableAccountContracts[accountContractCount];
		  	    		MemberDataBean tmpMDB = new MemberDataBean();
						tmpMDB.setId(currentContract.getMemberId().toString());
    					DataBeanManager.activate(tmpMDB, request);
        				
      out.write("\r\n\t\t\t\tcontractRefList[contractRefList.length] = new ContractReferenceElement('");
      out.print(UIUtil.toJavaScript(currentContract.getContractName()));
      out.write("',\r\n\t\t\t\t\t\t\t\t  '");
      out.print(currentContract.getContractOrigin());
      out.write("',\r\n\t\t\t\t\t\t\t\t  '");
      out.print(currentContract.getMajorVersionNumber());
      out.write("',\r\n\t\t\t\t\t\t\t\t  '");
      out.print(currentContract.getMinorVersionNumber());
      out.write("',\r\n\t\t\t\t\t\t\t\t  '");
      out.print(tmpMDB.getMemberType());
      out.write("',\r\n                                        \t\t          '");
      out.print(UIUtil.toJavaScript(tmpMDB.getMemberDN()));
      out.write("',\r\n                          \t\t                          '");
      out.print(UIUtil.toJavaScript(tmpMDB.getMemberGroupName()));
      out.write("',\r\n             \t\t                                          '");
      out.print(tmpMDB.getMemberGroupOwnerMemberType());
      out.write("',\r\n\t                                                          '");
      out.print(UIUtil.toJavaScript(tmpMDB.getMemberGroupOwnerMemberDN()));
      out.write("');\r\n\t\t\t\tContractReference.options[");
      // Pre-increment continues the numbering; for example 2 account contracts use options 1 and
      // 2, and 3 base contracts then become options 3, 4 and 5.
      out.print(++contractIndex);
      out.write("] = new Option(\"");
      out.print(UIUtil.toJavaScript(currentContract.getContractName()));
      out.write("\", \r\n\t\t\t\t\t\t\t\t\t\t\"\", false, false);\r\n\t");

	    			} // end roll up the contracts available in the account
	    		}
	    	} // end roll up the accounts available
	    }
    
      // The finished list is stored in the general model so a return visit can rebuild the
      // pulldown without asking the server.
      out.write("\r\n\t        cgm.contractReferenceList = contractRefList;\r\n\t");
        } // end if we need to build the list of reference contracts
    
      // After either branch the script sets the date sections, shows the form and tells the parent
      // the content frame has loaded. It then checks the validation flags in a fixed order: only
      // the first flag found is shown and removed, and the remaining flags stay in the parent for
      // later loads.
      out.write("\r\n\r\n     } // end else first time to this page\r\n\r\n    showEndDateDivisions();\r\n    showStartDateDivisions();\r\n    showContractGeneralFormDivisions();\r\n\r\n    if (parent.setContentFrameLoaded) {\r\n      parent.setContentFrameLoaded(true);\r\n    }\r\n    \r\n    // handle error messages back from the validate page\r\n    if (parent.get(\"contractNameRequired\", false))\r\n     {\r\n      parent.remove(\"contractNameRequired\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("contractNameRequired")));
      out.write("\");\r\n      Name.focus();\r\n     }\r\n    else if (parent.get(\"contractNameTooLong\", false))\r\n     {\r\n      parent.remove(\"contractNameTooLong\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("contractNameTooLong")));
      out.write("\");\r\n      Name.focus();\r\n     }\r\n    else if (parent.get(\"contractTitleRequired\", false))\r\n     {\r\n      parent.remove(\"contractTitleRequired\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("contractTitleRequired")));
      out.write("\");\r\n      Title.focus();\r\n     }\r\n    else if (parent.get(\"contractTitleTooLong\", false))\r\n     {\r\n      parent.remove(\"contractTitleTooLong\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("contractTitleTooLong")));
      out.write("\");\r\n      Title.focus();\r\n     }\r\n    else if (parent.get(\"contractDescriptionTooLong\", false))\r\n     {\r\n      parent.remove(\"contractDescriptionTooLong\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("contractDescriptionTooLong")));
      out.write("\");\r\n      Description.focus();\r\n     }\r\n    else if (parent.get(\"invalidStartDate\", false))\r\n     {\r\n      parent.remove(\"invalidStartDate\");\r\n      alertDialog(\"");
      // Start and end date errors share the same invalidDate text; only the field given focus
      // differs.
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("invalidDate")));
      out.write("\");\r\n      StartYear.select();\r\n      StartYear.focus();\r\n     }\r\n    else if (parent.get(\"invalidStartTime\", false))\r\n     {\r\n      parent.remove(\"invalidStartTime\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("invalidTime")));
      out.write("\");\r\n      StartTime.select();\r\n      StartTime.focus();\r\n     }\r\n    else if (parent.get(\"invalidEndDate\", false))\r\n     {\r\n      parent.remove(\"invalidEndDate\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("invalidDate")));
      // End-date errors reopen endDateDiv before selecting the field, since showEndDateDivisions
      // has just hidden it when NeverExpires is checked.
      out.write("\");\r\n      endDateDiv.style.display = \"block\";\r\n      EndYear.select();\r\n      EndYear.focus();\r\n    }\r\n    else if (parent.get(\"invalidEndTime\", false))\r\n     {\r\n      parent.remove(\"invalidEndTime\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("invalidTime")));
      out.write("\");\r\n      endDateDiv.style.display = \"block\";\r\n      EndTime.select();\r\n      EndTime.focus();\r\n     }\r\n    else if (parent.get(\"invalidEndAfterStartDate\", false))\r\n     {\r\n      parent.remove(\"invalidEndAfterStartDate\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("pleaseEnterEndAfterStartDateTime")));
      out.write("\");\r\n      endDateDiv.style.display = \"block\";\r\n      EndYear.select();\r\n      EndYear.focus();\r\n     }\r\n    else if (parent.get(\"contractExists\", false))\r\n     {\r\n      parent.remove(\"contractExists\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("contractExists")));
      out.write("\");\r\n      Name.focus();\r\n     }\r\n    else if (parent.get(\"contractMarkForDelete\", false))\r\n     {\r\n      parent.remove(\"contractMarkForDelete\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("contractMarkedForDeleteError")));
      out.write("\");\r\n      Name.focus();\r\n     }\r\n    else if (parent.get(\"contractHasBeenChanged\", false))\r\n     {\r\n      parent.remove(\"contractHasBeenChanged\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("contractChanged")));
      out.write("\");\r\n     }\r\n    else if (parent.get(\"contractGenericError\", false))\r\n     {\r\n      parent.remove(\"contractGenericError\");\r\n      alertDialog(\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("contractNotSaved")));
      // With no error pending, focus goes to Title for an existing contract, whose name is shown
      // as fixed text, and to Name for a new one.
      out.write("\");\r\n      Title.focus();\r\n     }\r\n    else\r\n     {\r\n\tif (");
      out.print(existingContract);
      // savePanelData copies every form field back into the general model; together with
      // loadPanelData this round trip keeps the panel's values when the user moves between panels.
      out.write(" == true)\r\n\t\tTitle.focus();\r\n\telse\r\n      \t\tName.focus();\r\n     }\r\n\r\n    } // end if parent.get\r\n   } // end with\r\n } // end function\r\n\r\nfunction savePanelData()\r\n {\r\n  //alert ('General savePanelData');\r\n  with (document.generalForm)\r\n   {\r\n    if (parent.get)\r\n     {\r\n        var o = parent.get(\"ContractGeneralModel\", null);\r\n        if (o != null) {\r\n  \t\to.name = Name.value;\r\n                o.title = Title.value;\r\n  \t\to.description = Description.value;\r\n  \t\to.StartImmediateChecked = StartImmediate.checked;\r\n  \t\to.startYear = StartYear.value;\r\n  \t\to.startMonth = StartMonth.value;\r\n  \t\to.startDay = StartDay.value;\r\n \t\to.startTime = StartTime.value;\r\n\t\to.endNeverExpires = NeverExpires.checked;\r\n  \t\to.endYear = EndYear.value;\r\n  \t\to.endMonth = EndMonth.value;\r\n  \t\to.endDay = EndDay.value;\r\n \t\to.endTime = EndTime.value;\r\n\t\tif (");
      // The pulldown index is saved only when the pulldown was emitted, since otherwise the form
      // has no ContractReference element.
      out.print(includeContractReference);
      // setupStartDate and setupEndDate point window.yearField, monthField and dayField at one set
      // of date fields, and each calendar link calls one of them before showCalendar. Any click on
      // the document hides the calendar frame again, and BODY onload runs loadPanelData.
      out.write(" == true) { \r\n\t\t\to.contractReferenceSelected = ContractReference.selectedIndex;\r\n\t\t}\r\n        }\r\n     }\r\n   }\r\n }\r\n\r\nfunction setupStartDate() {\r\n      window.yearField = document.generalForm.StartYear;\r\n      window.monthField = document.generalForm.StartMonth;\r\n      window.dayField = document.generalForm.StartDay;\r\n}\r\n\r\nfunction setupEndDate() {\r\n      window.yearField = document.generalForm.EndYear;\r\n      window.monthField = document.generalForm.EndMonth;\r\n      window.dayField = document.generalForm.EndDay;\r\n}\r\n\r\n</SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<BODY ONLOAD=\"loadPanelData()\" class=\"content\">\r\n\r\n<SCRIPT FOR=document EVENT=\"onclick()\">\r\n      document.all.CalFrame.style.display=\"none\";\r\n</SCRIPT>\r\n\r\n<IFRAME STYLE=\"display:none;position:absolute;width:198;height:230;z-index=100\"\r\n      ID=\"CalFrame\" MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE FRAMEBORDER=0 SCROLLING=NO\r\n      SRC=\"/webapp/wcs/tools/servlet/Calendar\">\r\n</IFRAME>\r\n\r\n<H1>");
      out.print(contractsStrings.get("contractGeneralPanelPrompt"));
      out.write("</H1>\r\n\r\n<FORM NAME=\"generalForm\">\r\n\r\n<DIV id=\"contractGeneralFormDiv\" style=\"display: none; margin-left: 0\">\r\n\r\n");
 // An existing contract shows its name as fixed text and keeps Name as an empty hidden input,
 // which the first-load script fills so savePanelData still has a value to copy.
 if (existingContract) { 
      out.write("\r\n\t<P>");
      out.print(contractsStrings.get("contractNameDisplay"));
      out.write(" <I>");
      out.print(UIUtil.toHTML(contractName));
      out.write("</I>\r\n\t<INPUT NAME=\"Name\" TYPE=\"HIDDEN\" VALUE=\"\">\r\n");
 }
	else {
    
      // A new contract gets an editable Name field limited to 200 characters.
      out.write("\r\n\t<P>");
      out.print(contractsStrings.get("contractNamePrompt"));
      out.write("<BR>\r\n\t<INPUT NAME=\"Name\" TYPE=\"TEXT\" size=30 maxlength=200>\r\n");
 }
    
      out.write("\r\n\r\n<P>");
      out.print(contractsStrings.get("contractTitlePrompt"));
      // The title is limited to 254 characters by the input.
      out.write("<BR>\r\n<INPUT NAME=\"Title\" TYPE=\"TEXT\" size=30 maxlength=254>\r\n\r\n<P>");
      out.print(contractsStrings.get("contractDescriptionPrompt"));
      // The description length is limited through limitTextArea on both key down and key up, with
      // 32700 as the limit.
      out.write("<BR>\r\n<TEXTAREA NAME=\"Description\" ROWS=\"4\" COLS=\"50\" WRAP=physical onKeyDown=\"limitTextArea(this.form.Description,32700);\" onKeyUp=\"limitTextArea(this.form.Description,32700);\">\r\n</TEXTAREA>\r\n\r\n<BR><BR><BR>\r\n\r\n<INPUT NAME=\"StartImmediate\" TYPE=\"CHECKBOX\" VALUE=\"CHECKED\" ONCLICK=\"showStartDateDivisions()\">\r\n    ");
      out.print(contractsStrings.get("contractStartsImmediately"));
      // The date sections start hidden and are shown or hidden by the show functions that
      // loadPanelData calls.
      out.write("\r\n\r\n<DIV id=\"startDateDiv\" style=\"display: none; margin-left: 25\">\r\n <TABLE border=0 cellspacing=0 cellpadding=0>\r\n  <TR>\r\n      <TD>&nbsp;</TD>\r\n      <TD>&nbsp;</TD>\r\n      <TD>");
      out.print(contractsStrings.get("yearPrompt"));
      out.write("</TD>\r\n      <TD>&nbsp;</TD>\r\n      <TD>");
      out.print(contractsStrings.get("monthPrompt"));
      out.write("</TD>\r\n      <TD>&nbsp;</TD>\r\n      <TD>");
      out.print(contractsStrings.get("dayPrompt"));
      out.write("</TD>\r\n  </TR>\r\n  <TR>\r\n         <TD>");
      out.print(contractsStrings.get("contractStartPrompt"));
      out.write("</TD>\r\n         <TD>&nbsp;</TD>\r\n  \t <TD><INPUT TYPE=TEXT NAME=\"StartYear\" SIZE=4 MAXLENGTH=4></TD>\r\n\t <TD></TD><TD><INPUT TYPE=TEXT NAME=\"StartMonth\" SIZE=2 MAXLENGTH=2></TD>\r\n\t <TD></TD><TD><INPUT TYPE=TEXT NAME=\"StartDay\" SIZE=2 MAXLENGTH=2></TD>\r\n\t <TD>&nbsp;</TD>\r\n\t <TD><A HREF=\"javascript:setupStartDate();showCalendar(document.generalForm.calImg1)\">\r\n\t <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=0 id=calImg1 ALT=\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("calendarTool")));
      out.write("\"></TD>\r\n\r\n         <TD>&nbsp;</TD>\r\n         <TD>");
      out.print(contractsStrings.get("timePrompt"));
      out.write("</TD>\r\n         <TD>&nbsp;</TD>\r\n         <TD><INPUT NAME=\"StartTime\" TYPE=\"TEXT\" SIZE=\"5\" MAXLENGTH=\"5\"></TD>\r\n  </TR>\r\n </TABLE>\r\n</DIV>\r\n\r\n<BR>\r\n<INPUT NAME=\"NeverExpires\" TYPE=\"CHECKBOX\" VALUE=\"CHECKED\" ONCLICK=\"showEndDateDivisions()\">\r\n    ");
      out.print(contractsStrings.get("contractDoesNotExpire"));
      out.write("\r\n\r\n<DIV id=\"endDateDiv\" style=\"display: none; margin-left: 25\">\r\n <TABLE border=0 cellspacing=0 cellpadding=0>\r\n  <TR>\r\n      <TD>&nbsp;</TD>\r\n      <TD>&nbsp;</TD>\r\n      <TD>");
      out.print(contractsStrings.get("yearPrompt"));
      out.write("</TD>\r\n      <TD>&nbsp;</TD>\r\n      <TD>");
      out.print(contractsStrings.get("monthPrompt"));
      out.write("</TD>\r\n      <TD>&nbsp;</TD>\r\n      <TD>");
      out.print(contractsStrings.get("dayPrompt"));
      out.write("</TD>\r\n  </TR>\r\n  <TR>\r\n         <TD>");
      out.print(contractsStrings.get("contractEndPrompt"));
      out.write("</TD>\r\n         <TD>&nbsp;</TD>\r\n  \t <TD><INPUT TYPE=TEXT NAME=\"EndYear\" SIZE=4 MAXLENGTH=4></TD>\r\n\t <TD></TD><TD><INPUT TYPE=TEXT NAME=\"EndMonth\" SIZE=2 MAXLENGTH=2></TD>\r\n\t <TD></TD><TD><INPUT TYPE=TEXT NAME=\"EndDay\" SIZE=2 MAXLENGTH=2></TD>\r\n\t <TD>&nbsp;</TD>\r\n\t <TD><A HREF=\"javascript:setupEndDate();showCalendar(document.generalForm.calImg2)\">\r\n\t <IMG SRC=\"/wcs/images/tools/calendar/calendar.gif\" BORDER=0 id=calImg2 ALT=\"");
      out.print(UIUtil.toJavaScript((String)contractsStrings.get("calendarTool")));
      out.write("\"></TD>\r\n\r\n         <TD>&nbsp;</TD>\r\n         <TD>");
      out.print(contractsStrings.get("timePrompt"));
      out.write("</TD>\r\n         <TD>&nbsp;</TD>\r\n         <TD><INPUT NAME=\"EndTime\" TYPE=\"TEXT\" SIZE=\"5\" MAXLENGTH=\"5\"></TD>\r\n  </TR>\r\n </TABLE>\r\n</DIV>\r\n\r\n<BR><BR>\r\n\r\n");
 // With a reference name already known, it is shown as fixed text and no pulldown is emitted,
 // which matches the includeContractReference tests in the script above.
 if (includeContractReference == false) { 
      out.write("\r\n    ");
      out.print(contractsStrings.get("contractReferenceTitle"));
      out.write(" <I>");
      out.print(UIUtil.toHTML(contractReferenceName));
      out.write("</I>\r\n");
 }
	else { 
    
      // The empty SELECT is filled entirely by loadPanelData, either from the server-written list
      // on the first visit or from the saved model later.
      out.write("\r\n    ");
      out.print(contractsStrings.get("contractReferenceTitle"));
      out.write("<BR>\r\n    <SELECT NAME=\"ContractReference\" TABINDEX=\"1\" SIZE=\"1\">\r\n    </SELECT>\r\n");
 } 
      out.write("\r\n\r\n</DIV><!-- ContractGeneralFormDiv -->\r\n\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
        // Any failure falls back to the saved writer, clears whatever buffered output has not yet
        // been sent, and hands the error to the page context.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context is null when the failure happened before it was created, and then
        // nothing is passed on.
        if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released whether or not the page completed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
