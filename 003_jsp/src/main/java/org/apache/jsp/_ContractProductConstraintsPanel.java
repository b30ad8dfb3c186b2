/*
 * Renders a contract product-constraints panel: an HTML page whose embedded script keeps exclusion
 * and inclusion product-set terms in a browser-side model held by the parent frame. On each
 * request the service method reads the command context and loads the store's product-set policies.
 * When a non-empty contractId request property is present, it also loads that contract's custom
 * and standard product-set terms. It prints all of this as script literals, which build the model
 * only on the page's first visit; a later visit reuses the model already held by the parent frame.
 * A per-request Hashtable caches member details by member id, so each distinct owner is looked up
 * once however many policies, catalog entries or catalog groups share it.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.common.objects.StoreEntityAccessBean;
import com.ibm.commerce.tools.contract.beans.CustomProductSetDataBean;
import com.ibm.commerce.tools.contract.beans.MemberDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyDataBean;
import com.ibm.commerce.tools.contract.beans.PolicyListDataBean;
import com.ibm.commerce.tools.contract.beans.ProductSetHelper;
import com.ibm.commerce.tools.contract.beans.ProductSetTCDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspException;

/**
 * The container calls _jspService once per request. The only state shared between requests is the
 * static initialization flag; everything else lives in local variables of that method, so
 * concurrent requests do not see each other's caches or beans.
 */
public class _ContractProductConstraintsPanel extends HttpJspBase {

  /**
   * Printed verbatim, without escaping, into the HEAD element just before the stylesheet link, so
   * any markup placed here lands in every rendered page.
   */
  static final String fHeader = "";

  /**
   * Static, so it is shared by every instance of this class in the JVM; the service method checks
   * it once without a lock and again under the instance lock before running _jspx_init.
   */
  private static boolean _jspx_inited = false;

  /**
   * Runs only while the static flag is false, inside the instance lock; its body is empty, so the
   * first request does nothing here except let the caller set the flag.
   */
  public final void _jspx_init() throws JspException {
  }

  /**
   * Produces the whole panel in one pass: headers, the HEAD with its scripts (into which server
   * data is printed as literals), then the two forms. Every server lookup happens before or inside
   * the script text that needs it, so output order and lookup order are the same. Any Throwable,
   * including a failed bean activation or a bad contractId, ends in the catch at the bottom, which
   * clears the still-buffered output and hands the error to the page context. The finally block
   * always returns the page context to the factory.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Stack _jspx_memstack = new Stack();
    try {

      // The check runs twice, without and then with the instance lock, so the common path takes no
      // lock once the flag is true. The flag is set only after _jspx_init returns, so a throwing
      // init leaves it false and the next request tries again.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // A first content type is set before the page context is created. The UTF-8 setting further
      // down replaces it, because only a few hundred bytes of blank lines have been buffered by
      // then and the response is not yet committed.
      response.setContentType("text/html;charset=ISO-8859-1");
      // The arguments are: no error page URL, no session (false), an 8192-byte buffer and
      // auto-flush on. Once the page grows past 8192 bytes, earlier output has already been sent
      // and the catch block can no longer withdraw it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();

      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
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
      out.write("\r\n");
      out.write("\r\n");
      // This replaces the earlier ISO-8859-1 type, so the localized resource strings and catalog
      // names printed below are encoded as UTF-8. It only works because nothing has been flushed
      // yet; moving it below the first 8192 bytes of output would leave the old charset in force.
      response.setContentType("text/html;charset=UTF-8");
      out.write("\r\n");
      out.write("\r\n");
      response.setHeader("Pragma", "No-cache");
      out.write("\r\n");
      // setDateHeader with 0 sends the epoch as the expiry date, so the response counts as expired
      // the moment it arrives.
      response.setDateHeader("Expires", 0);
      out.write("\r\n");
      response.setHeader("Cache-Control", "no-cache");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
      out.write("\r\n\r\n");

        // The command context is taken from a request attribute and supplies the language, store,
        // locale and user for everything below. When it is absent, the response body is only the
        // short text message plus the blank lines and doctype already buffered; no HEAD, script or
        // forms are written.
        CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
        if (cmdContext == null)
        {
            out.println("CommandContext is null");
        }
        else
        {
            // Converted to a String here and parsed back with new Integer(languageId) wherever a
            // bean or description lookup needs the language. A null language id would throw at
            // this point and reach the page exception handler.
            String languageId = cmdContext.getLanguageId().toString();
            Integer storeId = cmdContext.getStoreId();
            Locale jLocale = cmdContext.getLocale();
            Long userId = cmdContext.getUserId();

            // get store database id and identifier
            StoreEntityDataBean storeData = new StoreEntityDataBean();
            // The key must be set before DataBeanManager.activate, which fills the bean from that
            // store id. A failed activation, or a null member id or identifier on the next lines,
            // throws and ends the request in the outer catch.
            storeData.setDataBeanKeyStoreEntityId(storeId.toString());
            DataBeanManager.activate(storeData, request);
            String storeDBId = storeData.getMemberId().toString();
            String storeIdentifier = storeData.getIdentifier().toString();

    // The lookup returns a Hashtable of localized strings for the request locale. Every title,
    // label and message printed later comes from it with get, so the keys used below must exist in
    // that bundle or the text prints as null.
    Hashtable NLS_bundle = (Hashtable) ResourceDirectory.lookup("contract.contractRB", jLocale);
    if (NLS_bundle == null) out.println("Contracts resources bundle is null");

    // see if we are loading the page for a contract or for an account
    boolean foundContractId = false;
    // An int flag rather than a boolean: it becomes 1 only when a non-empty accountId request
    // property is read, and stays 0 otherwise.
    int foundAccountId = 0;
    String contractId = null;
    String accountId = null;

    try {
        // Any exception while reading the property is swallowed, leaving contractId null and
        // foundContractId false. An empty string also counts as not found, so the page then
        // renders as a new contract with no stored terms.
        contractId = cmdContext.getRequestProperties().getString("contractId");
        if (contractId != null && contractId.length() > 0) { foundContractId = true; }
            
    } catch (Exception e) {
    }

    try {
        // Same pattern as contractId: read errors are ignored, and only a non-empty value sets the
        // flag.
        accountId = cmdContext.getRequestProperties().getString("accountId");
        if (accountId != null && accountId.length() > 0) { foundAccountId = 1; }
            
    } catch (Exception e) {
    }


      out.write("\r\n\r\n\r\n");

    // Maps a member id to a Vector of five Strings in a fixed order: member type, member DN,
    // member group name, group owner member type and group owner DN. The policy loop and all four
    // custom product-set loops read and fill the same table, so an owner met in any of them is
    // activated only once per request. Hashtable accepts no null key, so a null member id throws
    // inside get or put and is handled by whichever catch surrounds that loop.
    Hashtable policyValueCache = new Hashtable();

    
      out.write("\r\n\r\n");

    
      out.write("\r\n");


    // get the list of all product set policies for this store/storegroup
    PolicyListDataBean policyList = new PolicyListDataBean();
    
    String policyType = "ProductSet";
    
    // The policy type must be set before activation; it limits the list to product-set policies.
    policyList.setPolicyType(policyType);

    DataBeanManager.activate(policyList, request);
    // This array is walked twice: once to build the script's master policy list, and again, with
    // the same skip rules, inside buildAvailableSloshBuckets. The two loops must filter
    // identically or the available boxes will not match the model's policy list.
    PolicyDataBean[] allStoreProductSetPolicies = policyList.getPolicyList();

    
      out.write("\r\n\r\n<HTML>\r\n\r\n<HEAD>\r\n ");
      out.print(fHeader);
      out.write("\r\n <LINK rel=\"stylesheet\" href=\"");
      // The stylesheet path depends on the request locale taken from the command context.
      out.print(UIUtil.getCSSFile(jLocale));
      out.write("\" type=\"text/css\">\r\n\r\n <STYLE type='text/css'>\r\n  .selectWidth {width: 400px;}\r\n  .sloshBucketWidth {width: 200px;}\r\n </STYLE>\r\n\r\n <TITLE>");
      out.print(NLS_bundle.get("contractPricingConstraintsPanelTitle"));
      // Starts the page script. onLoad records the visit on the parent, then branches on the
      // parent's ContractProductConstraintsModelLoaded flag. If the flag is set, it refills the
      // four standard product-set boxes from the stored model and ignores every literal printed
      // below. Otherwise it creates a fresh model and runs the statements that the server-side
      // loops print next. The server loops run on every request either way; only the browser
      // decides whether their output is used.
      out.write("</TITLE>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/FieldEntryUtil.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Vector.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/SwapList.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/ProductConstraints.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/Contract.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/Pricing.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/ContractPricingDialog.js\"></SCRIPT>\r\n <SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/contract/ContractUtil.js\"></SCRIPT>\r\n\r\n <SCRIPT LANGUAGE=\"JavaScript\">\r\n///////////////////////////////////////\r\n// GLOBAL VARIABLES\r\n///////////////////////////////////////\r\nvar cpcm;\r\nvar debug=false;\r\n\r\n///////////////////////////////////////\r\n// LOAD-SAVE-VALIDATE SCRIPTS\r\n///////////////////////////////////////\r\nfunction onLoad() {\r\n   if (! parent.get) {\r\n       alertDebug('No model found!');\r\n       return;\r\n   }\r\n\r\n   parent.put(\"ContractPricingPageVisited\", \"CONSTRAINTS\");\r\n\r\n   // check to see if the model has already been loaded...\r\n   var isModelLoaded = parent.get(\"ContractProductConstraintsModelLoaded\", null);\r\n  \r\n   //if (false) {\r\n   if (isModelLoaded) {\r\n       alertDebug('Contract Pricing Constraints - Reloading Page - Using stored pricing model...');\r\n       \r\n       // get the model\r\n       cpcm = parent.get(\"ContractProductConstraintsModel\", null);\r\n\r\n       // populate the fields on this page using the model\r\n       if (cpcm != null) {\r\n           // if the javascript model already exists, then load the option boxes from the save data\r\n           loadTextValueSelectValues(document.inclusionProductSetForm.selected_ps_si, cpcm.selected_ps_si);\r\n           loadTextValueSelectValues(document.inclusionProductSetForm.available_ps_si, cpcm.available_ps_si);\r\n           \r\n           loadTextValueSelectValues(document.exclusionProductSetForm.selected_ps_se, cpcm.selected_ps_se);\r\n           loadTextValueSelectValues(document.exclusionProductSetForm.available_ps_se, cpcm.available_ps_se);\r\n       }\r\n       else {\r\n          alertDebug('Fatal Error: No pricing constraints model found!');\r\n          return;\r\n       }\r\n   }\r\n   else {\r\n       alertDebug('Contract Pricing Constraints - First visit! - Creating a new pricing constraints model...');\r\n\r\n       // create a contract product constraints model which will store product set TCs\r\n       cpcm = new ContractProductConstraintsModel();\r\n\r\n       // put together the master list of all the product set policies for the store/storegroup\r\n       var productSetPolicyList = new Array();\r\n       ");

            // A single try wraps the whole policy loop, so an exception on one policy stops the
            // loop there. Policies already printed stay in productSetPolicyList and the rest are
            // dropped, with the error only logged to standard output.
            try {
                PolicyDataBean policy = null;
                for (int i=0;i<allStoreProductSetPolicies.length;i++) {
                    policy = allStoreProductSetPolicies[i];

                    // skip the Custom policies, as they are handled separately in this page!
                    if (policy.getPolicyName().equals("Custom") && policy.getStoreIdentity().equals("-1")) {
                        // A policy named Custom whose store identity is "-1" is left out of the
                        // standard list, because custom product sets are shown through their own
                        // multi-select boxes on this page.
                        continue;
                    }
              
                    // skip policy if it has no properties
                    if (policy.getProperties() == null) {
                        // A policy with no properties is skipped here and again in the
                        // available-box loop, so it never appears as a standard choice.
                        continue;
                    }
              
                    String member_type; 
                    String member_name; 
                    String member_group_name; 
                    String member_group_owner_member_type; 
                    String member_group_owner_member_dn;
                    
                    // Cache hit: the five member fields are read back by position, in the same
                    // order in which the miss branch stores them.
                    Vector memberInfo = (Vector) policyValueCache.get(policy.getStoreMemberId());
                    if (memberInfo != null) {
                        member_type = (String) memberInfo.elementAt(0);
                        member_name = (String) memberInfo.elementAt(1);
                        member_group_name = (String) memberInfo.elementAt(2);
                        member_group_owner_member_type = (String) memberInfo.elementAt(3);
                        member_group_owner_member_dn = (String) memberInfo.elementAt(4);
                    }
                    else {
                        // Cache miss: one member bean is activated for this store member id, and
                        // its five fields are stored in the agreed order. Index 1 holds the member
                        // DN, which is what member_name carries into the script.
                        Vector tempMemberInfo = new Vector();
                        MemberDataBean member = new MemberDataBean();
                        member.setId(policy.getStoreMemberId());
                        DataBeanManager.activate(member, request);
                        tempMemberInfo.addElement(member.getMemberType());
                        tempMemberInfo.addElement(member.getMemberDN());
                        tempMemberInfo.addElement(member.getMemberGroupName());
                        tempMemberInfo.addElement(member.getMemberGroupOwnerMemberType());
                        tempMemberInfo.addElement(member.getMemberGroupOwnerMemberDN());
          
                        member_type = (String) tempMemberInfo.elementAt(0);
                        member_name = (String) tempMemberInfo.elementAt(1);
                        member_group_name = (String) tempMemberInfo.elementAt(2);
                        member_group_owner_member_type = (String) tempMemberInfo.elementAt(3);
                        member_group_owner_member_dn = (String) tempMemberInfo.elementAt(4);
            
                        // Storing the Vector makes later policies, catalog entries or groups owned
                        // by the same member reuse it without another activation.
                        policyValueCache.put(policy.getStoreMemberId(),tempMemberInfo);
                    } 


      
            
      // Each kept policy becomes one PolicyObject literal appended to productSetPolicyList: short
      // description, name, id, store identity and a nested Member built from the five cached
      // fields. Text values pass through UIUtil.toJavaScript because they sit inside single-quoted
      // script strings.
      out.write("\r\n                   productSetPolicyList[productSetPolicyList.length] =\r\n                          new PolicyObject('");
      out.print( UIUtil.toJavaScript(policy.getShortDescription()) );
      out.write("',\r\n                                           '");
      out.print( UIUtil.toJavaScript(policy.getPolicyName()) );
      out.write("',\r\n                                           '");
      out.print( policy.getId() );
      out.write("',\r\n                                           '");
      out.print( UIUtil.toJavaScript(policy.getStoreIdentity()));
      out.write("',\r\n                                           new Member('");
      out.print( member_type );
      out.write("',\r\n                                                      '");
      out.print( UIUtil.toJavaScript(member_name) );
      out.write("',\r\n                                                      '");
      out.print( UIUtil.toJavaScript(member_group_name) );
      out.write("',\r\n                                                      '");
      out.print( member_group_owner_member_type );
      out.write("',\r\n                                                      '");
      out.print( UIUtil.toJavaScript(member_group_owner_member_dn));
      out.write("')\r\n                                          );\r\n      \r\n   \r\n       ");

                }
            }
            catch (Exception e) {
                // Reached when any policy in the loop fails; the error is only printed to standard
                // output, and the page continues with the policies written so far.
                System.out.println(e);
            }
        
      // The printed script stores the master policy list in the model, saves the model on the
      // parent and sets the loaded flag. A later visit to this panel therefore takes the reload
      // branch instead of rebuilding from these literals.
      out.write("\r\n\r\n       // store the policy list in the constraints model\r\n       cpcm.productSetPolicyList = productSetPolicyList;\r\n\r\n       // persist the model\r\n       parent.put(\"ContractProductConstraintsModel\", cpcm);\r\n\r\n       // set the loaded flag to true, as processing is different if this page is reloaded...\r\n       parent.put(\"ContractProductConstraintsModelLoaded\", true);\r\n\r\n       // check if this is an update\r\n       if (");
      // Prints the Java boolean as a script literal, giving "true == true" or "false == true". The
      // Java if just below applies the same test, so when no contract id was found, this script
      // block is empty as well.
      out.print(foundContractId );
      out.write(" == true) {\r\n         // load the data from the databean\r\n         \r\n         ");

                                                                                    
            // This block has no surrounding try. A contractId that new Long cannot parse, or a
            // failing bean activation, propagates to the outer catch and replaces the page with
            // the error handling.
            if (foundContractId) {
                // The terms bean is keyed by the numeric contract id and the language, parsed from
                // the strings read earlier. For example, a contractId property of "10001" becomes
                // Long 10001.
                ProductSetTCDataBean pstc_databean = new ProductSetTCDataBean(new Long(contractId), new Integer(languageId));
                DataBeanManager.activate(pstc_databean, request);

                // load the Custom Inclusion Product Set PSTC
                for (int it=0;it<pstc_databean.getCustomInclusionPS().size();it++) {
                    // Each custom inclusion term is a Vector whose element 0 is printed as the
                    // reference number, element 1 as the custom product-set name and element 2 is
                    // the CustomProductSetDataBean holding its catalog entries and groups. A wrong
                    // element type throws ClassCastException to the outer catch.
                    Vector customInclusionPSTC = (Vector) pstc_databean.getCustomInclusionPS(it);
                    CustomProductSetDataBean customProductSetDataBean = (CustomProductSetDataBean) customInclusionPSTC.elementAt(2);
                    // store the Custom Inclusion PSTC (containing the refnum and the human-readable name) 
                    
            
      out.write("\r\n                cpcm.pstc_ci.tcInContract = true;\r\n                cpcm.pstc_ci.referenceNumber = '");
      // These are plain assignments on the single cpcm.pstc_ci object. If the bean holds several
      // custom inclusion terms, the last one's reference number and name remain, while the entries
      // and groups of all of them append to the same selection array.
      out.print( customInclusionPSTC.elementAt(0) );
      out.write("';\r\n                cpcm.pstc_ci.inclusionCustomProductSetName = '");
      out.print( UIUtil.toJavaScript(customInclusionPSTC.elementAt(1)) );
      out.write("';\r\n          ");

                    // Each catalog entry has its own try, so a failing entry is logged and skipped
                    // while the remaining entries and groups are still printed.
                    for (int ce=0;ce<customProductSetDataBean.getCatalogEntries().size();ce++) {
                        try {
                            CatalogEntryAccessBean CEntry = (CatalogEntryAccessBean)customProductSetDataBean.getCatalogEntry(ce);
                              
                            // The reference number, owning member id and part number all come from
                            // the catalog entry bean; the member id is the cache key used below.
                            String pRefnum = CEntry.getCatalogEntryReferenceNumber();
                            String pMemberId = CEntry.getMemberId();
                            String partNumber = CEntry.getPartNumber();
                            
                            // next, get the human-readable name
                            String descriptiveName = partNumber;
                            // The display name falls back to the part number. It becomes "short
                            // description (part number)" only if the description lookup succeeds;
                            // for example, a short description of "Desk Lamp" with part number
                            // "DL-1" gives "Desk Lamp (DL-1)". Any failure, including a language
                            // id that will not parse, keeps the bare part number.
                            try {
                                CatalogEntryDescriptionAccessBean PDescription = CEntry.getDescription(new Integer(languageId));
                                descriptiveName = PDescription.getShortDescription() + " ("+partNumber+")"; 
                            } catch (Exception e1) {
                                System.out.println(e1);
                            }

                            // see if the member info has been cached...
                            String member_type; 
                            String member_name; 
                            String member_group_name; 
                            String member_group_owner_member_type; 
                            String member_group_owner_member_dn;
              
                            // Same cache protocol as in the policy loop, keyed by the catalog
                            // entry's owning member id: a hit reads the five positions, a miss
                            // activates one member bean and stores its fields.
                            Vector memberInfo = (Vector) policyValueCache.get(pMemberId);
                            if (memberInfo != null) {
                                member_type = (String) memberInfo.elementAt(0);
                                member_name = (String) memberInfo.elementAt(1);
                                member_group_name = (String) memberInfo.elementAt(2);
                                member_group_owner_member_type = (String) memberInfo.elementAt(3);
                                member_group_owner_member_dn = (String) memberInfo.elementAt(4);
                            }
                            else {
                                Vector tempMemberInfo = new Vector();
                                MemberDataBean member = new MemberDataBean();
                                member.setId(pMemberId);
                                DataBeanManager.activate(member, request);
                                tempMemberInfo.addElement(member.getMemberType());
                                tempMemberInfo.addElement(member.getMemberDN());
                                tempMemberInfo.addElement(member.getMemberGroupName());
                                tempMemberInfo.addElement(member.getMemberGroupOwnerMemberType());
                                tempMemberInfo.addElement(member.getMemberGroupOwnerMemberDN());
              
                                member_type = (String) tempMemberInfo.elementAt(0);
                                member_name = (String) tempMemberInfo.elementAt(1);
                                member_group_name = (String) tempMemberInfo.elementAt(2);
                                member_group_owner_member_type = (String) tempMemberInfo.elementAt(3);
                                member_group_owner_member_dn = (String) tempMemberInfo.elementAt(4);
                
                                policyValueCache.put(pMemberId,tempMemberInfo);
                            } 
                               
                            
                            
            
      // Appends one CatEntry literal to the custom inclusion selection: display name, reference
      // number, part number, owner Member, and the type tag CE that marks it as a catalog entry
      // rather than a group.
      out.write("\r\n                     cpcm.pstc_ci.inclusionCustomProductSetSelection[cpcm.pstc_ci.inclusionCustomProductSetSelection.length] =\r\n                                                                    new CatEntry('");
      out.print( UIUtil.toJavaScript(descriptiveName) );
      out.write("',\r\n                                                                                 '");
      out.print( pRefnum );
      out.write("',\r\n                                                                                 '");
      out.print( UIUtil.toJavaScript(partNumber) );
      out.write("',\r\n                                                                                 new Member('");
      out.print( member_type );
      out.write("',\r\n                                                                                            '");
      out.print( UIUtil.toJavaScript(member_name) );
      out.write("',\r\n                                                                                            '");
      out.print( UIUtil.toJavaScript(member_group_name) );
      out.write("',\r\n                                                                                            '");
      out.print( member_group_owner_member_type );
      out.write("',\r\n                                                                                            '");
      out.print( UIUtil.toJavaScript(member_group_owner_member_dn));
      out.write("'),\r\n                                                                                 'CE');\r\n          ");

                        }
                        catch (Exception e3) {
                        // Only this entry is lost; the error goes to standard output and the loop
                        // moves on to the next index.
                        System.out.println(e3);
                        }
                    }
          
                    // Catalog groups of the same custom product set are printed after its entries,
                    // so in the selection array all of a set's entries come before its groups.
                    for (int cg=0;cg<customProductSetDataBean.getCatalogGroups().size();cg++) {
                        try {
                            CatalogGroupAccessBean CGroup = (CatalogGroupAccessBean)customProductSetDataBean.getCatalogGroup(cg);
                            
                            String pRefnum = CGroup.getCatalogGroupReferenceNumber();
                            String pMemberId = CGroup.getMemberId();
                            // The group identifier is both the fallback display name and the third
                            // CatEntry field, taking the place the part number has for catalog
                            // entries.
                            String identifier = CGroup.getIdentifier();
                            String descriptiveName = identifier;
                            
                            // next, get the human-readable name
                            try {
                                // On success the display name is the group description's name
                                // alone, with no identifier appended, unlike entries, which add
                                // the part number in parentheses.
                                descriptiveName = CGroup.getDescription(new Integer(languageId)).getName();
                            } catch (Exception e4) {
                                System.out.println(e4);
                            }
              
                            // see if the member info has been cached...
                            String member_type; 
                            String member_name; 
                            String member_group_name; 
                            String member_group_owner_member_type; 
                            String member_group_owner_member_dn;
              
                            // Same cache lookup, keyed by the catalog group's owning member id;
                            // entries and groups from one owner share a single cache slot.
                            Vector memberInfo = (Vector) policyValueCache.get(pMemberId);
                            if (memberInfo != null) {
                                member_type = (String) memberInfo.elementAt(0);
                                member_name = (String) memberInfo.elementAt(1);
                                member_group_name = (String) memberInfo.elementAt(2);
                                member_group_owner_member_type = (String) memberInfo.elementAt(3);
                                member_group_owner_member_dn = (String) memberInfo.elementAt(4);
                            }
                            else {
                                Vector tempMemberInfo = new Vector();
                                MemberDataBean member = new MemberDataBean();
                                member.setId(pMemberId);
                                DataBeanManager.activate(member, request);
                                tempMemberInfo.addElement(member.getMemberType());
                                tempMemberInfo.addElement(member.getMemberDN());
                                tempMemberInfo.addElement(member.getMemberGroupName());
                                tempMemberInfo.addElement(member.getMemberGroupOwnerMemberType());
                                tempMemberInfo.addElement(member.getMemberGroupOwnerMemberDN());
              
                                member_type = (String) tempMemberInfo.elementAt(0);
                                member_name = (String) tempMemberInfo.elementAt(1);
                                member_group_name = (String) tempMemberInfo.elementAt(2);
                                member_group_owner_member_type = (String) tempMemberInfo.elementAt(3);
                                member_group_owner_member_dn = (String) tempMemberInfo.elementAt(4);
                
                                policyValueCache.put(pMemberId,tempMemberInfo);
                            }
                              
                            
                            
            
      // Appends the group to the same inclusion selection array as the entries, tagged CG so the
      // script can tell groups from catalog entries.
      out.write("\r\n                     cpcm.pstc_ci.inclusionCustomProductSetSelection[cpcm.pstc_ci.inclusionCustomProductSetSelection.length] =\r\n                                                                    new CatEntry('");
      out.print( UIUtil.toJavaScript(descriptiveName) );
      out.write("',\r\n                                                                                 '");
      out.print( pRefnum );
      out.write("',\r\n                                                                                 '");
      out.print( UIUtil.toJavaScript(identifier) );
      out.write("',\r\n                                                                                 new Member('");
      out.print( member_type );
      out.write("',\r\n                                                                                            '");
      out.print( UIUtil.toJavaScript(member_name) );
      out.write("',\r\n                                                                                            '");
      out.print( UIUtil.toJavaScript(member_group_name) );
      out.write("',\r\n                                                                                            '");
      out.print( member_group_owner_member_type );
      out.write("',\r\n                                                                                            '");
      out.print( UIUtil.toJavaScript(member_group_owner_member_dn));
      out.write("'),\r\n                                                                                 'CG');\r\n          ");

                        }
                        catch (Exception e5) {
                            // A failing group is logged and skipped without affecting the other
                            // groups or entries.
                            System.out.println(e5);
                        }
                    }
                }
        
                // load the Custom Exclusion Product Set PSTC
                for (int it=0;it<pstc_databean.getCustomExclusionPS().size();it++) {
                    // Exclusion terms use the same Vector layout as inclusion terms, with
                    // reference number, name and CustomProductSetDataBean at positions 0, 1 and 2,
                    // and are printed into cpcm.pstc_ce instead of cpcm.pstc_ci.
                    Vector customExclusionPSTC = (Vector) pstc_databean.getCustomExclusionPS(it);
                    CustomProductSetDataBean customProductSetDataBean = (CustomProductSetDataBean) customExclusionPSTC.elementAt(2);
           
                    // store the Custom Exclusion PSTC (containing the refnum and the human-readable name) 
                    
            
      out.write("\r\n                cpcm.pstc_ce.tcInContract = true;\r\n                cpcm.pstc_ce.referenceNumber = '");
      // As with inclusion, several custom exclusion terms would leave the last reference number
      // and name on cpcm.pstc_ce, while all their selections accumulate.
      out.print( customExclusionPSTC.elementAt(0) );
      out.write("';\r\n                cpcm.pstc_ce.exclusionCustomProductSetName = '");
      out.print( UIUtil.toJavaScript(customExclusionPSTC.elementAt(1)) );
      out.write("';\r\n          ");

                    // Per-entry try, so one failing exclusion entry does not stop the rest.
                    for (int ce=0;ce<customProductSetDataBean.getCatalogEntries().size();ce++) {
                        try {
                            CatalogEntryAccessBean CEntry = (CatalogEntryAccessBean)customProductSetDataBean.getCatalogEntry(ce);
              
                             String pRefnum = CEntry.getCatalogEntryReferenceNumber();
                             String pMemberId = CEntry.getMemberId();
                             String partNumber = CEntry.getPartNumber();
                             // The part number is the fallback display name, replaced by "short
                             // description (part number)" when the description lookup works.
                             String descriptiveName = partNumber;
              
                             // next, get the human-readable name             
                             try {
                                  CatalogEntryDescriptionAccessBean PDescription = CEntry.getDescription(new Integer(languageId));
                                  descriptiveName = PDescription.getShortDescription()+" ("+partNumber+")"; 
                             } catch (Exception e6) {
                                  System.out.println(e6);
                             }
              
                             // see if the member info has been cached...
                             String member_type; 
                             String member_name; 
                             String member_group_name; 
                             String member_group_owner_member_type; 
                             String member_group_owner_member_dn;
              
                             // Shares the same cache as the inclusion and policy loops, so an
                             // owner already met on the inclusion side costs no new activation
                             // here.
                             Vector memberInfo = (Vector) policyValueCache.get(pMemberId);
                             if (memberInfo != null) {
                                  member_type = (String) memberInfo.elementAt(0);
                                  member_name = (String) memberInfo.elementAt(1);
                                  member_group_name = (String) memberInfo.elementAt(2);
                                  member_group_owner_member_type = (String) memberInfo.elementAt(3);
                                  member_group_owner_member_dn = (String) memberInfo.elementAt(4);
                             }
                             else {
                                  Vector tempMemberInfo = new Vector();
                                  MemberDataBean member = new MemberDataBean();
                                  member.setId(pMemberId);
                                  DataBeanManager.activate(member, request);
                                  tempMemberInfo.addElement(member.getMemberType());
                                  tempMemberInfo.addElement(member.getMemberDN());
                                  tempMemberInfo.addElement(member.getMemberGroupName());
                                  tempMemberInfo.addElement(member.getMemberGroupOwnerMemberType());
                                  tempMemberInfo.addElement(member.getMemberGroupOwnerMemberDN());
              
                                  member_type = (String) tempMemberInfo.elementAt(0);
                                  member_name = (String) tempMemberInfo.elementAt(1);
                                  member_group_name = (String) tempMemberInfo.elementAt(2);
                                  member_group_owner_member_type = (String) tempMemberInfo.elementAt(3);
                                  member_group_owner_member_dn = (String) tempMemberInfo.elementAt(4);
                
                                  policyValueCache.put(pMemberId,tempMemberInfo);
                             }
            
            
      // Same CatEntry shape as on the inclusion side, with the CE tag, appended to the exclusion
      // selection array.
      out.write("\r\n                     cpcm.pstc_ce.exclusionCustomProductSetSelection[cpcm.pstc_ce.exclusionCustomProductSetSelection.length] =\r\n                                                                    new CatEntry('");
      out.print( UIUtil.toJavaScript(descriptiveName) );
      out.write("',\r\n                                                                                 '");
      out.print( pRefnum );
      out.write("',\r\n                                                                                 '");
      out.print( UIUtil.toJavaScript(partNumber) );
      out.write("',\r\n                                                                                 new Member('");
      out.print( member_type );
      out.write("',\r\n                                                                                            '");
      out.print( UIUtil.toJavaScript(member_name) );
      out.write("',\r\n                                                                                            '");
      out.print( UIUtil.toJavaScript(member_group_name) );
      out.write("',\r\n                                                                                            '");
      out.print( member_group_owner_member_type );
      out.write("',\r\n                                                                                            '");
      out.print( UIUtil.toJavaScript(member_group_owner_member_dn));
      out.write("'),\r\n                                                                                 'CE');\r\n          ");

                         } catch (Exception e7) {
                             System.out.println(e7);
                         }
                    }
          
                    // Catalog groups of the exclusion set follow its entries, each in its own try.
                    for (int cg=0;cg<customProductSetDataBean.getCatalogGroups().size();cg++) {
                        try {
                             CatalogGroupAccessBean CGroup = (CatalogGroupAccessBean)customProductSetDataBean.getCatalogGroup(cg);
                             String pRefnum = CGroup.getCatalogGroupReferenceNumber();
                             String pMemberId = CGroup.getMemberId();
                             String identifier = CGroup.getIdentifier();
                             String descriptiveName = identifier;
              
                             // next, get the human-readable name (ie: the name of the category)              
                             try {
                                  // Only the description's name is used; if the lookup throws, the
                                  // group identifier stays as the display name.
                                  descriptiveName = CGroup.getDescription(new Integer(languageId)).getName();
                             } catch (Exception e8) {
                                  System.out.println(e8);
                             }
              
                             // see if the member info has been cached...
                             String member_type; 
                             String member_name; 
                             String member_group_name; 
                             String member_group_owner_member_type; 
                             String member_group_owner_member_dn;
              
                             Vector memberInfo = (Vector) policyValueCache.get(pMemberId);
                             if (memberInfo != null) {
                                 member_type = (String) memberInfo.elementAt(0);
                                 member_name = (String) memberInfo.elementAt(1);
                                 member_group_name = (String) memberInfo.elementAt(2);
                                 member_group_owner_member_type = (String) memberInfo.elementAt(3);
                                 member_group_owner_member_dn = (String) memberInfo.elementAt(4);
                             }
                             else {
                                 Vector tempMemberInfo = new Vector();
                                 MemberDataBean member = new MemberDataBean();
                                 member.setId(pMemberId);
                                 DataBeanManager.activate(member, request);
             
                                 tempMemberInfo.addElement(member.getMemberType());
                                 tempMemberInfo.addElement(member.getMemberDN());
                                 tempMemberInfo.addElement(member.getMemberGroupName());
                                 tempMemberInfo.addElement(member.getMemberGroupOwnerMemberType());
                                 tempMemberInfo.addElement(member.getMemberGroupOwnerMemberDN());
            
                                 member_type = (String) tempMemberInfo.elementAt(0);
                                 member_name = (String) tempMemberInfo.elementAt(1);
                                 member_group_name = (String) tempMemberInfo.elementAt(2);
                                 member_group_owner_member_type = (String) tempMemberInfo.elementAt(3);
                                 member_group_owner_member_dn = (String) tempMemberInfo.elementAt(4);
              
                                 policyValueCache.put(pMemberId,tempMemberInfo);
                             }
             
            
      // Appends the exclusion group with the CG tag and the identifier in the part-number
      // position.
      out.write("\r\n                     cpcm.pstc_ce.exclusionCustomProductSetSelection[cpcm.pstc_ce.exclusionCustomProductSetSelection.length] =\r\n                                                                    new CatEntry('");
      out.print( UIUtil.toJavaScript(descriptiveName) );
      out.write("',\r\n                                                                                 '");
      out.print( pRefnum );
      out.write("',\r\n                                                                                 '");
      out.print( UIUtil.toJavaScript(identifier) );
      out.write("',\r\n                                                                                 new Member('");
      out.print( member_type );
      out.write("',\r\n                                                                                            '");
      out.print( UIUtil.toJavaScript(member_name) );
      out.write("',\r\n                                                                                            '");
      out.print( UIUtil.toJavaScript(member_group_name) );
      out.write("',\r\n                                                                                            '");
      out.print( member_group_owner_member_type );
      out.write("',\r\n                                                                                            '");
      out.print( UIUtil.toJavaScript(member_group_owner_member_dn));
      out.write("'),\r\n                                                                                 'CG');\r\n          ");

                        } catch (Exception e9) {
                            System.out.println(e9);
                        }
                    }
                }

                // load the Standard Inclusion Product Set PSTCs
                for (int it=0;it<pstc_databean.getStandardInclusionPS().size();it++) {
                    // A standard inclusion term is a Vector printed by position: reference number,
                    // policy name, policy id and policy description.
                    Vector standardInclusionPSTC = (Vector) pstc_databean.getStandardInclusionPS(it);
              
                    
            
      // Each standard term becomes a new ContractStandardProductSetTC pushed onto cpcm.pstc_si,
      // and it is also added at once as an option in the selected inclusion box. The option's text
      // is the description and its value is the policy id, which is what the available-box filter
      // compares against.
      out.write("\r\n                var newStandardPSTC = new ContractStandardProductSetTC();\r\n                newStandardPSTC.tcInContract = true;\r\n                newStandardPSTC.referenceNumber = '");
      out.print( standardInclusionPSTC.elementAt(0) );
      out.write("';\r\n                newStandardPSTC.productSetPolicyName = '");
      out.print( UIUtil.toJavaScript(standardInclusionPSTC.elementAt(1)) );
      out.write("';\r\n                newStandardPSTC.productSetPolicyId = '");
      // The policy id is printed unescaped between quotes; it must match the id printed by the
      // available-box loop for that policy to be kept out of the available list.
      out.print( standardInclusionPSTC.elementAt(2) );
      out.write("';\r\n                newStandardPSTC.productSetPolicyDescription = '");
      out.print( UIUtil.toJavaScript(standardInclusionPSTC.elementAt(3)) );
      // The selected box must be filled here, before buildAvailableSloshBuckets runs, because that
      // function leaves out any policy id already present in the selected box.
      out.write("';\r\n                cpcm.pstc_si[cpcm.pstc_si.length] = newStandardPSTC;\r\n                \r\n                // add the option to the \"selected\" sloshbucket!\r\n                with (document.inclusionProductSetForm) {    \r\n                    selected_ps_si.options[selected_ps_si.options.length] = new Option(newStandardPSTC.productSetPolicyDescription,\r\n                                                                                       newStandardPSTC.productSetPolicyId,\r\n                                                                                       false,false);\r\n                } // end with            \r\n          ");

                }

                // load the Standard Exclusion Product Set PSTCs
                for (int it=0;it<pstc_databean.getStandardExclusionPS().size();it++) {
                    // Standard exclusion terms use the same four-position layout and go to
                    // cpcm.pstc_se and the selected exclusion box.
                    Vector standardExclusionPSTC = (Vector) pstc_databean.getStandardExclusionPS(it);
              
                    
            
      out.write("\r\n                var newStandardPSTC = new ContractStandardProductSetTC();\r\n                newStandardPSTC.tcInContract = true;\r\n                newStandardPSTC.referenceNumber = '");
      out.print( standardExclusionPSTC.elementAt(0) );
      out.write("';\r\n                newStandardPSTC.productSetPolicyName = '");
      out.print( UIUtil.toJavaScript(standardExclusionPSTC.elementAt(1)) );
      out.write("';\r\n                newStandardPSTC.productSetPolicyId = '");
      out.print( standardExclusionPSTC.elementAt(2) );
      out.write("';\r\n                newStandardPSTC.productSetPolicyDescription = '");
      out.print( UIUtil.toJavaScript(standardExclusionPSTC.elementAt(3)) );
      out.write("';\r\n                cpcm.pstc_se[cpcm.pstc_se.length] = newStandardPSTC;\r\n                \r\n                // add the option to the \"selected\" sloshbucket!\r\n                with (document.exclusionProductSetForm) {    \r\n                    selected_ps_se.options[selected_ps_se.options.length] = new Option(newStandardPSTC.productSetPolicyDescription,\r\n                                                                                       newStandardPSTC.productSetPolicyId,\r\n                                                                                       false,false);\r\n                } // end with \r\n          ");

                }
            }
          
            
      // After the contract block, both available boxes are filled from the store's policies minus
      // whatever is already selected. All four boxes are then copied into the model, so a refresh,
      // which takes the reload branch, restores the same lists. loadPanelData runs on both first
      // and later visits. The contractVerifyProductConstraints flag set on the parent is removed
      // before the alert, so the message shows only once.
      out.write("\r\n\r\n       } // end if (foundContractId)  \r\n       \r\n       // build the availble slosh bucket since this is the first time the model has been loaded\r\n       buildAvailableSloshBuckets(document.inclusionProductSetForm, \r\n                                  document.inclusionProductSetForm.available_ps_si, \r\n                                  document.inclusionProductSetForm.selected_ps_si);\r\n                                  \r\n       buildAvailableSloshBuckets(document.exclusionProductSetForm, \r\n                                  document.exclusionProductSetForm.available_ps_se, \r\n                                  document.exclusionProductSetForm.selected_ps_se);\r\n    \r\n     \r\n       // save the standard product into the model immediately in case the user refresh the page\r\n       cpcm.selected_ps_si = getTextValueSelectValues(document.inclusionProductSetForm.selected_ps_si)\r\n       cpcm.available_ps_si = getTextValueSelectValues(document.inclusionProductSetForm.available_ps_si);\r\n       cpcm.selected_ps_se = getTextValueSelectValues(document.exclusionProductSetForm.selected_ps_se)\r\n       cpcm.available_ps_se = getTextValueSelectValues(document.exclusionProductSetForm.available_ps_se);\r\n\r\n    } // end else (model is not loaded)\r\n\r\n    // load the dialog values to those defined in the javascript model!\r\n    loadPanelData();\r\n\r\n    // handle error messages back from the validate page   \r\n    if (parent.get(\"contractVerifyProductConstraints\", false)) {\r\n        parent.remove(\"contractVerifyProductConstraints\");\r\n        alertDialog(\"");
      out.print( UIUtil.toJavaScript((String) NLS_bundle.get("contractVerifyProductConstraints")) );
      // Ends onLoad and defines loadPanelData and most of savePanelData. loadPanelData forces a
      // switch on if it is already on, if custom selections exist or if standard terms exist in
      // the model. For example, a false inclusion switch with one entry in pstc_si becomes true,
      // and the checkbox is shown checked. savePanelData marks both custom sets as modified,
      // derives their delete flags, and copies the checkboxes and all four boxes back into the
      // model.
      out.write("\");\r\n    }\r\n     \r\n    if (parent.setContentFrameLoaded) {\r\n        parent.setContentFrameLoaded(true);\r\n    }\r\n}\r\n\r\nfunction loadPanelData() {\r\n    // set the model checkboxes values...\r\n    if (cpcm.inclusionProductSetSwitch == true ||\r\n        cpcm.pstc_ci.inclusionCustomProductSetSelection.length > 0 ||\r\n        cpcm.pstc_si.length > 0) {\r\n        // set the flag to true.\r\n        cpcm.inclusionProductSetSwitch = true;\r\n    }\r\n    // set the model checkboxes values...\r\n    if (cpcm.exclusionProductSetSwitch == true ||\r\n        cpcm.pstc_ce.exclusionCustomProductSetSelection.length > 0 ||\r\n        cpcm.pstc_se.length > 0) {\r\n        // set the flag to true.\r\n        cpcm.exclusionProductSetSwitch = true;\r\n    }\r\n    \r\n    // set all the checkbox switches\r\n    loadCheckboxValue(document.inclusionProductSetForm.inclusionProductSetSwitch, cpcm.inclusionProductSetSwitch);\r\n    loadCheckboxValue(document.exclusionProductSetForm.exclusionProductSetSwitch, cpcm.exclusionProductSetSwitch);\r\n\r\n    // load the custom INCLUSION product set multiselect box\r\n    loadMultiSelect(document.inclusionProductSetForm.inclusionCustomProductSetSelection,\r\n                    cpcm.pstc_ci.inclusionCustomProductSetSelection);\r\n     \r\n    initializeSloshBuckets(document.inclusionProductSetForm.selected_ps_si,\r\n                           document.inclusionProductSetForm.removeFromSloshBucketButton,\r\n                           document.inclusionProductSetForm.available_ps_si,\r\n                           document.inclusionProductSetForm.addToSloshBucketButton);\t\r\n\r\n    // update the remove button context for the multiselect box\r\n    setButtonContext(document.inclusionProductSetForm.inclusionCustomProductSetSelection,\r\n                     document.inclusionProductSetForm.inclusionProductSetRemoveButton);\r\n\r\n    // load the custom EXCLUSION product set multiselect box\r\n    loadMultiSelect(document.exclusionProductSetForm.exclusionCustomProductSetSelection,\r\n                    cpcm.pstc_ce.exclusionCustomProductSetSelection);\r\n     \r\n    initializeSloshBuckets(document.exclusionProductSetForm.selected_ps_se,\r\n                           document.exclusionProductSetForm.removeFromSloshBucketButton,\r\n                           document.exclusionProductSetForm.available_ps_se,\r\n                           document.exclusionProductSetForm.addToSloshBucketButton);\t\r\n\r\n    // update the remove button context for the multiselect box\r\n    setButtonContext(document.exclusionProductSetForm.exclusionCustomProductSetSelection,\r\n                     document.exclusionProductSetForm.exclusionProductSetRemoveButton);\r\n\r\n    // show the appropriate divisions               \r\n    showConstraintDivisions();\r\n\r\n    alertDebug('Got Product Constraint TC Model!\\n'+dumpObject(cpcm));\r\n}\r\n\r\nfunction savePanelData() {\r\n    // assume that the custom product sets have been modified\r\n    cpcm.pstc_ci.modifiedInSession = true;    \r\n    cpcm.pstc_ce.modifiedInSession = true;    \r\n\r\n    // set the \"markedForDelete\" flag appropriately on the custom product sets.\r\n    checkForDeletedCustomProductSet(cpcm.pstc_ci, cpcm.pstc_ci.inclusionCustomProductSetSelection);\r\n    checkForDeletedCustomProductSet(cpcm.pstc_ce, cpcm.pstc_ce.exclusionCustomProductSetSelection);\r\n    \r\n    // save all the form fields into the price TC attributes\r\n    cpcm.inclusionProductSetSwitch = getCheckboxValue(document.inclusionProductSetForm.inclusionProductSetSwitch);\r\n    cpcm.exclusionProductSetSwitch = getCheckboxValue(document.exclusionProductSetForm.exclusionProductSetSwitch);\r\n\r\n    // save the standard product set available and selected sloshbuckets\r\n    cpcm.selected_ps_si = getTextValueSelectValues(document.inclusionProductSetForm.selected_ps_si)\r\n    cpcm.available_ps_si = getTextValueSelectValues(document.inclusionProductSetForm.available_ps_si);\r\n    cpcm.selected_ps_se = getTextValueSelectValues(document.exclusionProductSetForm.selected_ps_se)\r\n    cpcm.available_ps_se = getTextValueSelectValues(document.exclusionProductSetForm.available_ps_se);\r\n\r\n    // custom inclusion product set\r\n    // the product set name is generated using this timestamp helper class.\r\n    // a product set name will always be generated on this page for the custom product sets,\r\n    // regardless or whether the TC is a new one or an update.\r\n    cpcm.pstc_ci.inclusionCustomProductSetName = '");
      // The name is generated once, when the page is rendered, and printed as a fixed literal.
      // Every call to savePanelData during this page view assigns the same name, whether the term
      // is new or an update.
      out.print( ProductSetHelper.generatePSname() );
      out.write("';\r\n    ");

    // Waits at least 10 ms between the two name generations, so the inclusion and exclusion names
    // come from calls separated in time; the emitted script comment describes the helper as
    // timestamp-based. An InterruptedException here goes to the outer catch like any other
    // Throwable.
    Thread.sleep(10);
    
      out.write("\r\n    cpcm.pstc_ce.exclusionCustomProductSetName = '");
      out.print( ProductSetHelper.generatePSname() );
      // validatePanelData always returns true. gotoSearchDialog saves the given selection array
      // under finderSelectionArray, then calls savePanelData before top.saveModel, so the stored
      // model includes the current form state. It takes the catalog id from the parent's
      // ContractCommonDataModel, or uses an empty string when that model is absent. It then opens
      // the product find view with those parameters and names notebookProductConstraints as the
      // returning panel.
      out.write("';\r\n\r\n    alertDebug('Saved Product Set TC Model\\n'+dumpObject(cpcm));\r\n}\r\n\r\nfunction validatePanelData() {\r\n    return true;\r\n}\r\n\r\n///////////////////////////////////////\r\n// BUTTON ACTION SCRIPTS\r\n///////////////////////////////////////\r\nfunction gotoSearchDialog(selectionArray) {\r\n    // save the appropriate array in the model.  it will be used to store\r\n    // user selected categories and items on the finder result set dialog.\r\n    // the array will be reloaded by this panel upon return from the finder.\r\n    // the selected categories/items will be added to the price tc model,\r\n    // and displayed in the option box.\r\n    top.saveData(selectionArray, \"finderSelectionArray\");\r\n\r\n    // save all of the the panel data\r\n    savePanelData();\r\n\r\n    // save the model before launching the dialog\r\n    top.saveModel(parent.model);\r\n\r\n    // get the master catalog id for store\r\n    var catalogId = \"\";\r\n\r\n    var ccdm = parent.get(\"ContractCommonDataModel\",null);\r\n    if (ccdm != null) {\r\n        catalogId = ccdm.catalogId;\r\n    }\r\n\r\n    // let's go to finder...\r\n    // build object to pass to BCT\r\n    var url = \"/webapp/wcs/tools/servlet/PriceListProductFindDialogView\";\r\n    var urlparm = new Object();\r\n    urlparm.XMLFile = \"contract.PriceListProductFindDialog\";\r\n    urlparm.catalogId = catalogId;\r\n    urlparm.categoryId = \"\";  // HACK! this is all categories\r\n    urlparm.categoryDisplayText = cpcm.pricelistDisplayText;\r\n    urlparm.searchActionType = \"CGCE\";\r\n    urlparm.searchSelectionType = \"CG\";\r\n    urlparm.targetView = \"PriceListProductSearchResultsView\";\r\n    urlparm.targetXML = \"contract.PriceListProductSearchResultsDialog\";\r\n    \r\n    top.setReturningPanel(\"notebookProductConstraints\");\r\n\r\n    top.setContent(\"");
      // The panel title is passed through toJavaScript because it is printed inside a
      // double-quoted script string.
      out.print( UIUtil.toJavaScript((String) NLS_bundle.get("contractProductFindPanelTitle")) );
      // gotoBrowseDialog follows the same save-then-navigate order, but stores the selection under
      // browserSelectionArray, saves the common data model under ccdm when present and saves null
      // under priceListCategory. addToSelectedPS and removeFromSelectedPS move the chosen options
      // between a form's two boxes, then update both boxes and their buttons.
      out.write("\", url, true, urlparm);\r\n}\r\n\r\nfunction gotoBrowseDialog(selectionArray) {\r\n    // save the appropriate array in the model.  it will be used to store\r\n    // user selected categories and items on the finder result set dialog.\r\n    // the array will be reloaded by this panel upon return from the finder.\r\n    // the selected categories/items will be added to the price tc model,\r\n    // and displayed in the option box.\r\n    top.saveData(selectionArray, \"browserSelectionArray\");\r\n\r\n    // save all of the the panel data\r\n    savePanelData();\r\n\r\n   // save the contract common data model for use by the browser tree\r\n    var ccdm = parent.get(\"ContractCommonDataModel\",null);\r\n    if (ccdm != null) {\r\n        top.saveData(ccdm, \"ccdm\");\r\n    }\r\n\r\n    // save the price list category selection.  it will be used by the finder\r\n    // to narrow the search results\r\n    top.saveData(null, \"priceListCategory\");   \r\n    \r\n    // save the model before launching the dialog\r\n    top.saveModel(parent.model);\r\n\r\n    // let's go to finder...\r\n    var url=\"/webapp/wcs/tools/servlet/PriceListProductBrowseDialogView?XMLFile=contract.PriceListProductBrowseDialog\";\r\n\r\n    top.setReturningPanel(\"notebookProductConstraints\");\r\n\r\n    // let's go!\r\n    top.setContent('");
      out.print( UIUtil.toJavaScript((String) NLS_bundle.get("contractProductBrowsePanelTitle")) );
      // The returned message text is fixed when the page is rendered, from the resource bundle for
      // the request locale.
      out.write("', url, true);\r\n}\r\n \r\nfunction addToSelectedPS(aForm, anAvailableBox, aSelectedBox) {\r\n  with (aForm) {\r\n    move(anAvailableBox, aSelectedBox);\r\n    updateSloshBuckets(anAvailableBox,\r\n                       addToSloshBucketButton,\r\n                       aSelectedBox,\r\n                       removeFromSloshBucketButton);\r\n  }\r\n}\r\n\r\nfunction removeFromSelectedPS(aForm, anAvailableBox, aSelectedBox) { \r\n  with (aForm) {\r\n    move(aSelectedBox, anAvailableBox);\r\n    updateSloshBuckets(aSelectedBox,\r\n                       removeFromSloshBucketButton,\r\n                       anAvailableBox,\r\n                       addToSloshBucketButton);\r\n  }\r\n}\r\n\r\n///////////////////////////////////////\r\n// MISCELLANEOUS SCRIPTS\r\n///////////////////////////////////////\r\nfunction getNoSelectionErrorMsg() {\r\n    // this is only here because the function that uses it is in an external .js file and this NLS text\r\n    return \"");
      out.print( UIUtil.toJavaScript((String) NLS_bundle.get("contractPricingSelectEntryToRemove")) );
      // Opens buildAvailableSloshBuckets; its body is printed by the loop below as one guarded
      // statement per kept policy, all evaluated inside "with (aForm)".
      out.write("\";\r\n}\r\n\r\nfunction buildAvailableSloshBuckets(aForm, anAvailableBox, aSelectedBox) {\r\n    // load the available standard product sets\r\n    // only create the available option if it does not already exist in the selected box...\r\n    with (aForm) {    \r\n\r\n    ");

            // Same skip rules as the first policy loop. A single try around the whole loop means
            // one failing policy ends the printed body there, and the policies after it never get
            // an available option.
            try {
                PolicyDataBean policy = null;
                for (int i=0;i<allStoreProductSetPolicies.length;i++) {

                    policy = allStoreProductSetPolicies[i];

                    // skip the Custom policies, as they are handled separately in this page!
                    if (policy.getPolicyName().equals("Custom") && policy.getStoreIdentity().equals("-1")) {
                           // Custom policies with store identity "-1" are kept out of the
                           // available boxes, just as they are kept out of the master policy list.
                           continue;
                    }
              
                    // skip policy if it has no properties
                    if (policy.getProperties() == null) {
                           // Policies without properties are skipped here too, keeping the
                           // available boxes consistent with the master list.
                           continue;
                    }
              
              
            
      // Each printed statement adds the policy as an option only if its id is not already a value
      // in the selected box. For example, with policies 1, 2 and 3 and policy 2 already selected,
      // the available box receives 1 and 3.
      out.write("\r\n         if (! isInTextValueList(aSelectedBox,\"");
      out.print( policy.getId() );
      out.write("\")) {\r\n            anAvailableBox.options[anAvailableBox.options.length] = new Option(\"");
      out.print( UIUtil.toJavaScript(policy.getShortDescription()) );
      out.write("\",\r\n                                                                               \"");
      out.print( policy.getId() );
      out.write("\",\r\n                                                                               false,\r\n                                                                               false);\r\n         }\r\n   ");

                }
            }
            catch (Exception e) {
                // A failure only prints to standard output; the closing brace of the script
                // function is still written after the catch, so the script stays well formed.
                System.out.println(e);
            }
            
      // checkForDeletedCustomProductSet starts with markedForDelete true and clears it at the
      // first selection whose refnum is not DELETED. With refnums DELETED and 12 the flag ends
      // false; an empty selection list leaves it true. handleInclusionCheckbox acts only when the
      // box was just unchecked while it still has standard or custom entries.
      out.write("\r\n\r\n    } // end with\r\n}\r\n\r\nfunction checkForDeletedCustomProductSet(pstc, selections) {\r\n    // assume that the custom product sets have been deleted\r\n    pstc.markedForDelete = true;    \r\n    \r\n    for (i=0;i<selections.length;i++) {\r\n        if (selections[i].refnum != \"DELETED\") {\r\n            // one of the items/catgroups is not set to delete, so flip the flag\r\n            pstc.markedForDelete = false;  \r\n            break;\r\n        }\r\n   }\r\n\r\n   return;\r\n} \r\n\r\nfunction handleInclusionCheckbox() {\r\n    var wasUnchecked = ! getCheckboxValue(document.inclusionProductSetForm.inclusionProductSetSwitch);\r\n    \r\n    if (wasUnchecked &&\r\n        (document.inclusionProductSetForm.selected_ps_si.length>0 ||\r\n        document.inclusionProductSetForm.inclusionCustomProductSetSelection.length>0)) {\r\n        \r\n        if (confirmDialog(\"");
      out.print( UIUtil.toJavaScript((String) NLS_bundle.get("contractPricingConstraintsConfirmUncheckCheckbox")) );
      // If the user confirms, every selected standard set is moved back to the available box and
      // every custom selection is removed. If the user cancels, the checkbox is re-checked and the
      // function returns before showConstraintDivisions, so the sections keep their current
      // visibility.
      out.write("\")) {\r\n            // remove all the standard product set definitions\r\n            if (document.inclusionProductSetForm.selected_ps_si.length>0) {\r\n                setItemsSelected(document.inclusionProductSetForm.selected_ps_si);\r\n                removeFromSelectedPS(document.inclusionProductSetForm, \r\n                                     document.inclusionProductSetForm.available_ps_si, \r\n                                     document.inclusionProductSetForm.selected_ps_si);\r\n            }\r\n            \r\n            // remove all the custom product set definitions\r\n            if (document.inclusionProductSetForm.inclusionCustomProductSetSelection.length>0) {\r\n                setItemsSelected(document.inclusionProductSetForm.inclusionCustomProductSetSelection);\r\n                removeFromMultiSelect(document.inclusionProductSetForm.inclusionCustomProductSetSelection, \r\n                                      document.inclusionProductSetForm.inclusionProductSetRemoveButton, \r\n                                      cpcm.pstc_ci.inclusionCustomProductSetSelection); \r\n            }      \r\n        }\r\n        else {\r\n            // reactivate the checkbox and quit\r\n            document.inclusionProductSetForm.inclusionProductSetSwitch.checked = true;\r\n            return;\r\n        }\r\n    }\r\n    \r\n    showConstraintDivisions();\r\n}\r\n\r\nfunction handleExclusionCheckbox() {\r\n    var wasUnchecked = ! getCheckboxValue(document.exclusionProductSetForm.exclusionProductSetSwitch);\r\n    \r\n    if (wasUnchecked &&\r\n        (document.exclusionProductSetForm.selected_ps_se.length>0 ||\r\n        document.exclusionProductSetForm.exclusionCustomProductSetSelection.length>0)) {\r\n        \r\n        if (confirmDialog(\"");
      out.print( UIUtil.toJavaScript((String) NLS_bundle.get("contractPricingConstraintsConfirmUncheckCheckbox")) );
      // The exclusion handler mirrors the inclusion one. showConstraintDivisions shows or hides
      // each section from its checkbox, and hides a standard product-set area whenever both of its
      // boxes are empty, for example when every store policy was skipped. The body's onLoad
      // attribute calls onLoad, which fills these forms.
      out.write("\")) {\r\n            // remove all the standard product set definitions\r\n            if (document.exclusionProductSetForm.selected_ps_se.length>0) {\r\n                setItemsSelected(document.exclusionProductSetForm.selected_ps_se);\r\n                removeFromSelectedPS(document.exclusionProductSetForm, \r\n                                     document.exclusionProductSetForm.available_ps_se, \r\n                                     document.exclusionProductSetForm.selected_ps_se);\r\n            }\r\n            \r\n            // remove all the custom product set definitions\r\n            if (document.exclusionProductSetForm.exclusionCustomProductSetSelection.length>0) {\r\n                setItemsSelected(document.exclusionProductSetForm.exclusionCustomProductSetSelection);\r\n                removeFromMultiSelect(document.exclusionProductSetForm.exclusionCustomProductSetSelection, \r\n                                      document.exclusionProductSetForm.exclusionProductSetRemoveButton, \r\n                                      cpcm.pstc_ce.exclusionCustomProductSetSelection); \r\n            }      \r\n        }\r\n        else {\r\n            // reactivate the checkbox and quit\r\n            document.exclusionProductSetForm.exclusionProductSetSwitch.checked = true;\r\n            return;\r\n        }\r\n    }\r\n    \r\n    showConstraintDivisions();\r\n}\r\n\r\nfunction showConstraintDivisions() { \r\n    document.all.exclusionProductSetSwitchDiv.style.display = \"block\";\r\n    document.all.inclusionProductSetSwitchDiv.style.display = \"block\";\r\n \r\n    document.all.inclusionProductSetDiv.style.display =  \r\n         getDivisionStatus(getCheckboxValue(document.inclusionProductSetForm.inclusionProductSetSwitch));\r\n    document.all.exclusionProductSetDiv.style.display =  \r\n         getDivisionStatus(getCheckboxValue(document.exclusionProductSetForm.exclusionProductSetSwitch));\r\n       \r\n    // if both slosh buckets are empty then don't even show the standard product set option!    \r\n    if (isListBoxEmpty(document.exclusionProductSetForm.available_ps_se) &&\r\n        isListBoxEmpty(document.exclusionProductSetForm.selected_ps_se)) {\r\n       document.all.exclusionStandardProductSetDiv.style.display = \"none\";\r\n    }\r\n    else {\r\n       document.all.exclusionStandardProductSetDiv.style.display = \"block\";\r\n    }  \r\n  \r\n    // if both slosh buckets are empty then don't even show the standard product set option!    \r\n    if (isListBoxEmpty(document.inclusionProductSetForm.available_ps_si) &&\r\n        isListBoxEmpty(document.inclusionProductSetForm.selected_ps_si)) {\r\n       document.all.inclusionStandardProductSetDiv.style.display = \"none\";\r\n    }\r\n    else {\r\n       document.all.inclusionStandardProductSetDiv.style.display = \"block\";\r\n    }\r\n}\r\n                \r\n</SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<!--\r\n///////////////////////////////////////\r\n// HTML SECTION\r\n///////////////////////////////////////\r\n-->\r\n\r\n<BODY onLoad=\"onLoad()\" class=\"content\">\r\n\r\n   <H1>\r\n      ");
      out.print( NLS_bundle.get("contractPricingConstraintsPanelTitle") );
      // The exclusion form is written first. Its field names (selected_ps_se, available_ps_se,
      // exclusionCustomProductSetSelection and the button names) are the exact names the script
      // reads through document.exclusionProductSetForm, so renaming one here means changing the
      // script as well.
      out.write("\r\n   </H1>\r\n\r\n    <!-- ################################################################################# -->\r\n    <!-- EXCLUSION DIVISION -->\r\n    <!-- ################################################################################# -->\r\n\r\n    <FORM name=\"exclusionProductSetForm\">\r\n\r\n    <DIV id=\"exclusionProductSetSwitchDiv\" style=\"display: block; margin-left: 0\">\r\n     <TABLE border=0 cellpadding=0 cellspacing=0 width=\"100%\">\r\n      <TR valign=\"top\">\r\n       <TD width=\"0\"></TD>\r\n       <TD width=\"20\" align=\"left\"><INPUT type=checkbox name=exclusionProductSetSwitch VALUE=1 onClick='handleExclusionCheckbox();'></TD>\r\n       <TD width=\"600\" align=\"left\">");
      out.print( NLS_bundle.get("contractPricingConstraintsExclusionProductSetLabel") );
      out.write("</TD>\r\n      </TR>\r\n     </TABLE>\r\n    </DIV>\r\n    \r\n     <DIV id=\"exclusionProductSetDiv\" style=\"display: block; margin-left: 0\">\r\n     <P>\r\n\r\n    <DIV id=\"exclusionStandardProductSetDiv\" style=\"display: block; margin-left: 0\"> \r\n    <!-- ################################################################################# -->\r\n    <!-- STANDARD EXCLUSION -->\r\n    <!-- ################################################################################# -->\r\n    <TABLE border=0 cellpadding=0 cellspacing=0 width=\"80%\">\r\n     <TR valign=\"top\">\r\n     <TD width=\"10\"></TD>\r\n     <TD width=\"20\">&nbsp;&nbsp;</TD>\r\n     <TD width=\"600\" align=\"left\">\r\n      <TABLE border=0 cellpadding=0 cellspacing=0>\r\n      <TR valign=\"top\">\r\n        <TD width=210></TD>\r\n        <TD width=150></TD>\r\n        <TD width=10></TD>\r\n        <TD width=210></TD>\r\n      </TR>\r\n      <TR>\r\n        <TD VALIGN=\"BOTTOM\" ALIGN=\"LEFT\" CLASS=\"sloshBucketWidth\">\r\n          ");
      out.print( NLS_bundle.get("contractPricingConstraintsExclusionSelectedProductSets") );
      // The selected box starts empty; options are added only by the script in onLoad, from the
      // contract literals or from the stored model.
      out.write("<BR>\r\n          <SELECT NAME=\"selected_ps_se\"\r\n            TABINDEX=\"1\"\r\n            CLASS=\"sloshBucketWidth\"\r\n            SIZE=\"5\"\r\n            MULTIPLE onChange=\"javascript:updateSloshBuckets(this, document.exclusionProductSetForm.removeFromSloshBucketButton, document.exclusionProductSetForm.available_ps_se, document.exclusionProductSetForm.addToSloshBucketButton);\">\r\n          </SELECT>\r\n        </TD>      \r\n        <TD WIDTH=150px ALIGN=CENTER>\r\n          <BR>\r\n          <INPUT TYPE=\"button\"\r\n           TABINDEX=\"4\"\r\n           STYLE=\"width:120px\"\r\n           NAME=\"addToSloshBucketButton\"\r\n           CLASS=enabled\r\n           VALUE=\"  ");
      out.print( UIUtil.toJavaScript(NLS_bundle.get("GeneralSloshBucketAdd")) );
      // Button labels are placed in double-quoted HTML attributes but escaped with toJavaScript,
      // so quotes in the translated text are escaped script-style rather than as HTML entities.
      out.write("  \"\r\n           ONCLICK=\"addToSelectedPS(this.form, available_ps_se, selected_ps_se)\">\r\n         <BR>\r\n         <INPUT TYPE=\"button\"\r\n           TABINDEX=\"2\"\r\n           STYLE=\"width:120px\"\r\n           CLASS=enabled\r\n           NAME=\"removeFromSloshBucketButton\"\r\n           VALUE=\"  ");
      out.print( UIUtil.toJavaScript(NLS_bundle.get("GeneralSloshBucketRemove")) );
      out.write("  \"\r\n           ONCLICK=\"removeFromSelectedPS(this.form, available_ps_se, selected_ps_se)\">\r\n        </TD>\r\n        <TD width=10></TD>\r\n        <TD VALIGN=\"BOTTOM\" ALIGN=\"LEFT\" CLASS=\"sloshBucketWidth\">\r\n          ");
      out.print( NLS_bundle.get("contractPricingConstraintsExclusionAvailableProductSets") );
      // The available box also starts empty and is filled on first load by
      // buildAvailableSloshBuckets, or on reload from the model.
      out.write("<BR>\r\n          <SELECT NAME=\"available_ps_se\"\r\n            TABINDEX=\"3\"\r\n            CLASS=\"sloshBucketWidth\"\r\n            SIZE=\"5\"\r\n            MULTIPLE onChange=\"javascript:updateSloshBuckets(this, document.exclusionProductSetForm.addToSloshBucketButton, document.exclusionProductSetForm.selected_ps_se, document.exclusionProductSetForm.removeFromSloshBucketButton);\">\r\n          </SELECT>\r\n        </TD>\r\n      </TR>\r\n      </TABLE>\r\n     </TD>\r\n     </TR>\r\n     </TABLE>\r\n     <P>\r\n     </DIV>\r\n     \r\n     <TABLE border=0 cellpadding=0 cellspacing=0 width=\"80%\">\r\n      <TR valign=\"top\">\r\n       <TD width=\"10\"></TD>\r\n       <TD width=\"20\">&nbsp;&nbsp;</TD>\r\n       <TD width=\"600\" align=\"left\">\r\n          <TABLE border=0 cellpadding=0 cellspacing=0>\r\n            <TR><TD></TD><TD></TD><TD></TD></TR>\r\n            <TR>\r\n              <TD valign=\"top\" colspan=2>\r\n                ");
      out.print( NLS_bundle.get("contractPricingConstraintsExcludedCategoriesAndItems") );
      // The Find and Browse buttons pass cpcm.pstc_ce's selection array to the dialog launchers,
      // so results from those dialogs come back into the exclusion set. The Remove button removes
      // the chosen options from both the box and that same array.
      out.write("<BR>\r\n              </TD>\r\n              <TD></TD>\r\n            </TR>\r\n            <TR valign=\"top\">\r\n              <TD valign=\"top\">\r\n                <SELECT name=\"exclusionCustomProductSetSelection\"\r\n                        class='selectWidth'\r\n                        multiple\r\n                        size=5\r\n                        onChange=\"javascript:setButtonContext(this, document.exclusionProductSetForm.exclusionProductSetRemoveButton);\">\r\n                </SELECT>\r\n              </TD>\r\n              <TD width=10px>&nbsp;</TD>\r\n              <TD width=110px valign=\"top\">\r\n                <BUTTON type='BUTTON'\r\n                        value='exclusionProductSetFindButton'\r\n                        name='exclusionProductSetFindButton'\r\n                        style=\"width:110px\"\r\n                        CLASS=enabled\r\n                        onClick='gotoSearchDialog(cpcm.pstc_ce.exclusionCustomProductSetSelection);'>");
      out.print( NLS_bundle.get("findElipsis") );
      out.write("</BUTTON>\r\n                <BUTTON type='BUTTON'\r\n                        value='exclusionProductSetBrowseButton'\r\n                        name='exclusionProductSetBrowseButton'\r\n                        style=\"width:110px\"\r\n                        CLASS=enabled\r\n                        onClick='gotoBrowseDialog(cpcm.pstc_ce.exclusionCustomProductSetSelection);'>");
      out.print( NLS_bundle.get("browseElipsis") );
      out.write("</BUTTON>\r\n                <BUTTON type='BUTTON'\r\n                        value='exclusionProductSetRemoveButton'\r\n                        name='exclusionProductSetRemoveButton'\r\n                        style=\"width:110px\"\r\n                        CLASS=enabled\r\n                        onClick='removeFromMultiSelect(this.form.exclusionCustomProductSetSelection, this, cpcm.pstc_ce.exclusionCustomProductSetSelection);'>");
      out.print( NLS_bundle.get("remove") );
      // The inclusion form repeats the exclusion layout with the _si and inclusion names. The two
      // forms share button names such as addToSloshBucketButton, which resolve correctly because
      // each handler reaches them through its own form.
      out.write("</BUTTON>\r\n              </TD>\r\n            </TR>\r\n          </TABLE>\r\n        </TD>\r\n      </TR>\r\n     </TABLE>\r\n    </DIV>\r\n\r\n    </FORM>\r\n    </DIV>\r\n\r\n    <!-- ################################################################################# -->\r\n    <!-- INCLUSION DIVISION -->\r\n    <!-- ################################################################################# -->\r\n\r\n    <FORM name=\"inclusionProductSetForm\">\r\n    \r\n    <DIV id=\"inclusionProductSetSwitchDiv\" style=\"display: block; margin-left: 0\">\r\n     <TABLE border=0 cellpadding=0 cellspacing=0 width=\"100%\">\r\n      <TR valign=\"top\">\r\n       <TD width=\"0\"></TD>\r\n       <TD width=\"20\" align=\"left\"><INPUT type=checkbox name=inclusionProductSetSwitch VALUE=1 onClick='handleInclusionCheckbox();'></TD>\r\n       <TD width=\"600\" align=\"left\">");
      out.print( NLS_bundle.get("contractPricingConstraintsInclusionProductSetLabel") );
      out.write("</TD>\r\n      </TR>\r\n     </TABLE>\r\n    </DIV>\r\n    \r\n     <DIV id=\"inclusionProductSetDiv\" style=\"display: block; margin-left: 0\">\r\n     <P>\r\n     \r\n    <DIV id=\"inclusionStandardProductSetDiv\" style=\"display: block; margin-left: 0\"> \r\n    <!-- ################################################################################# -->\r\n    <!-- STANDARD INCLUSION -->\r\n    <!-- ################################################################################# -->\r\n    <TABLE border=0 cellpadding=0 cellspacing=0 width=\"80%\">\r\n     <TR valign=\"top\">\r\n     <TD width=\"10\"></TD>\r\n     <TD width=\"20\">&nbsp;&nbsp;</TD>\r\n     <TD width=\"600\" align=\"left\">\r\n      <TABLE border=0 cellpadding=0 cellspacing=0>\r\n      <TR valign=\"top\">\r\n        <TD width=210></TD>\r\n        <TD width=150></TD>\r\n        <TD width=10></TD>\r\n        <TD width=210></TD>\r\n      </TR>\r\n      <TR>\r\n        <TD VALIGN=\"BOTTOM\" ALIGN=\"LEFT\" CLASS=\"sloshBucketWidth\">\r\n          ");
      out.print( NLS_bundle.get("contractPricingConstraintsInclusionSelectedProductSets") );
      out.write("<BR>\r\n          <SELECT NAME=\"selected_ps_si\"\r\n            TABINDEX=\"1\"\r\n            CLASS=\"sloshBucketWidth\"\r\n            SIZE=\"5\"\r\n            MULTIPLE onChange=\"javascript:updateSloshBuckets(this, document.inclusionProductSetForm.removeFromSloshBucketButton, document.inclusionProductSetForm.available_ps_si, document.inclusionProductSetForm.addToSloshBucketButton);\">\r\n          </SELECT>\r\n        </TD>      \r\n        <TD WIDTH=150px ALIGN=CENTER>\r\n          <BR>\r\n          <INPUT TYPE=\"button\"\r\n           TABINDEX=\"4\"\r\n           STYLE=\"width:120px\"\r\n           NAME=\"addToSloshBucketButton\"\r\n           CLASS=enabled\r\n           VALUE=\"  ");
      out.print( UIUtil.toJavaScript(NLS_bundle.get("GeneralSloshBucketAdd")) );
      out.write("  \"\r\n           ONCLICK=\"addToSelectedPS(this.form, available_ps_si, selected_ps_si)\">\r\n         <BR>\r\n         <INPUT TYPE=\"button\"\r\n           TABINDEX=\"2\"\r\n           STYLE=\"width:120px\"\r\n           CLASS=enabled\r\n           NAME=\"removeFromSloshBucketButton\"\r\n           VALUE=\"  ");
      out.print( UIUtil.toJavaScript(NLS_bundle.get("GeneralSloshBucketRemove")) );
      out.write("  \"\r\n           ONCLICK=\"removeFromSelectedPS(this.form, available_ps_si, selected_ps_si)\">\r\n        </TD>\r\n        <TD width=10></TD>\r\n        <TD VALIGN=\"BOTTOM\" ALIGN=\"LEFT\" CLASS=\"sloshBucketWidth\">\r\n          ");
      out.print( NLS_bundle.get("contractPricingConstraintsInclusionAvailableProductSets") );
      out.write("<BR>\r\n          <SELECT NAME=\"available_ps_si\"\r\n            TABINDEX=\"3\"\r\n            CLASS=\"sloshBucketWidth\"\r\n            SIZE=\"5\"\r\n            MULTIPLE onChange=\"javascript:updateSloshBuckets(this, document.inclusionProductSetForm.addToSloshBucketButton, document.inclusionProductSetForm.selected_ps_si, document.inclusionProductSetForm.removeFromSloshBucketButton);\">\r\n          </SELECT>\r\n        </TD>\r\n      </TR>\r\n      </TABLE>\r\n     </TD>\r\n     </TR>\r\n     </TABLE> \r\n     <P>\r\n    </DIV>\r\n     \r\n     <TABLE border=0 cellpadding=0 cellspacing=0 width=\"80%\">\r\n      <TR valign=\"top\">\r\n       <TD width=\"10\"></TD>\r\n       <TD width=\"20\">&nbsp;&nbsp;</TD>\r\n       <TD width=\"600\" align=\"left\">\r\n          <TABLE border=0 cellpadding=0 cellspacing=0>\r\n            <TR><TD></TD><TD></TD><TD></TD></TR>\r\n            <TR>\r\n              <TD valign=\"top\" colspan=2>\r\n                ");
      out.print( NLS_bundle.get("contractPricingConstraintsIncludedCategoriesAndItems") );
      // The inclusion Find and Browse buttons pass cpcm.pstc_ci's selection array, so their
      // results land in the inclusion custom set.
      out.write("<BR>\r\n              </TD>\r\n              </TD></TD>\r\n            </TR>\r\n            <TR valign=\"top\">\r\n              <TD valign=\"top\">\r\n                <SELECT name=\"inclusionCustomProductSetSelection\"\r\n                        class='selectWidth'\r\n                        multiple\r\n                        size=5\r\n                        onChange=\"javascript:setButtonContext(this, document.inclusionProductSetForm.inclusionProductSetRemoveButton);\">\r\n                </SELECT>\r\n              </TD>\r\n              <TD width=10px>&nbsp;</TD>\r\n              <TD width=110px valign=\"top\" align=\"center\">\r\n                <BUTTON type='BUTTON'\r\n                        value='inclusionProductSetFindButton'\r\n                        name='inclusionProductSetFindButton'\r\n                        style=\"width:110px\"\r\n                        CLASS=enabled\r\n                        onClick='gotoSearchDialog(cpcm.pstc_ci.inclusionCustomProductSetSelection);'>");
      out.print( NLS_bundle.get("findElipsis") );
      out.write("</BUTTON>\r\n                <BUTTON type='BUTTON'\r\n                        value='inclusionProductSetBrowseButton'\r\n                        name='inclusionProductSetBrowseButton'\r\n                        style=\"width:110px\"\r\n                        CLASS=enabled\r\n                        onClick='gotoBrowseDialog(cpcm.pstc_ci.inclusionCustomProductSetSelection);'>");
      out.print( NLS_bundle.get("browseElipsis") );
      out.write("</BUTTON>\r\n                <BUTTON type='BUTTON'\r\n                        value='inclusionProductSetRemoveButton'\r\n                        name='inclusionProductSetRemoveButton'\r\n                        style=\"width:110px\"\r\n                        CLASS=enabled\r\n                        onClick='removeFromMultiSelect(this.form.inclusionCustomProductSetSelection, this, cpcm.pstc_ci.inclusionCustomProductSetSelection);'>");
      out.print( NLS_bundle.get("remove") );
      out.write("</BUTTON>\r\n              </TD>\r\n            </TR>\r\n          </TABLE>\r\n        </TD>\r\n      </TR>\r\n     </TABLE>\r\n    </DIV>\r\n\r\n    </FORM>\r\n    </DIV>\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");


        }

    } catch (Throwable t) {
      // Buffered output is discarded so the error handling does not follow half a page. Content
      // already flushed past the 8192-byte buffer has been sent and stays.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // pageContext is null when the failure happened before it was obtained; in that case the
      // throwable is not passed on from here.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases any tag handlers left on the stack, whether the request succeeded or failed.
      while (!_jspx_memstack.empty()) {
        Tag t = (Tag)_jspx_memstack.pop();
        t.release();
      }
      // Returns the page context to the factory on every path, provided the factory had been
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
