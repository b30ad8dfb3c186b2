/*
 * Renders an HTML page whose script, on load, shows a dialog with the contract price of the
 * catalog entry named by the catentryID request parameter. _jspService takes the CommandContext
 * request attribute, activates a store entity bean, and loads the catalog entry to get its name
 * and type. It then activates the product, item, package or bundle data bean that matches the type
 * and reads that bean's calculated contract price. The amount and currency are written into a
 * getPrice script, which calls changeSpecialText, numberToCurrency and stopIndicator in enclosing
 * frames. If anything inside the inner try throws, a fallback script shows the failure message
 * instead.
 */
package org.apache.jsp;

import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.BundleDataBean;
import com.ibm.commerce.catalog.beans.ItemDataBean;
import com.ibm.commerce.catalog.beans.PackageDataBean;
import com.ibm.commerce.catalog.beans.ProductDataBean;
import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.common.beans.StoreEntityDataBean;
import com.ibm.commerce.common.objects.StoreEntityAccessBean;
import com.ibm.commerce.price.beans.FormattedMonetaryAmountDataBean;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class _CatalogFilterPriceCalculation extends com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase
{

  static final String fHeader = "";


  public _CatalogFilterPriceCalculation( ) {
  }


  /**
   * Static, so one flag is shared by every instance; it becomes true once _jspx_init has run.
   */
  private static boolean _jspx_inited = false;

  public final void _jspx_init()
    throws org.apache.jasper.runtime.JspException
  {
  }


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException
  {
  JspFactory _jspxFactory = null;
  PageContext pageContext = null;
  ServletContext application = null;
  ServletConfig config = null;
  JspWriter out = null;
  Object page = this;
  
  Stack _tagStack = new Stack();
  
  try {
    // The flag is tested again after taking the lock, so two concurrent first requests do not both
    // run _jspx_init.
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
    // Arguments: no error page URL, no session, an 8192-byte buffer and autoflush on, so output is
    // held in the buffer until it fills.
    pageContext = _jspxFactory.getPageContext(this, request, response, "", false, 8192, true);
    application = pageContext.getServletContext();
    config = pageContext.getServletConfig();
    out = pageContext.getOut();

	out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n\r\n<HTML>\r\n<HEAD>\r\n");
	out.write("\r\n\r\n");
	out.write("\r\n");
	out.write("\r\n");

	// Replaces the ISO-8859-1 content type set earlier with UTF-8.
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
	out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");

	// This page is used to display a price
	// for the selected catalog entry (product/bundle/item) the current user has contract access to.
	// Inputs to this page are:
	// catentryID : The reference number of the catalog entry from which to display the price.
	
    // Description: Returns the price of the selected catalog entry that the
    //				current user has contract access to.
    //--------------------------------------------------------------------
	
	out.write("\r\n\r\n");

	// Initialize command context
	CommandContext cmdContext = (CommandContext) request.getAttribute("CommandContext");
	// Without a CommandContext the page writes only this text and stops; the finally block still
	// releases the page context.
	if (cmdContext == null) {
		out.println("CommandContext is null");
		return;
	}

	// Kept as a string because it is written into the numberToCurrency call in the script.
	String langId = cmdContext.getLanguageId().toString();
	Integer sessionStoreId = cmdContext.getStoreId();
	Locale jLocale = cmdContext.getLocale();
	Long jSessionUserId = cmdContext.getUserId();	// get current user id

	// Get store and org information
	StoreEntityDataBean sEnsDB = new StoreEntityDataBean();
	// The store entity is keyed by the session's store id and is filled from the request by
	// DataBeanManager.activate.
	sEnsDB.setDataBeanKeyStoreEntityId(sessionStoreId.toString());
	DataBeanManager.activate(sEnsDB, request);
	
    String sMbrId = ((StoreEntityAccessBean)sEnsDB).getMemberId().toString();
	
    String ownerId = ((StoreEntityAccessBean)sEnsDB).getIdentifier().toString();
	
	// Resource bundle
	Hashtable contractNLS = (Hashtable) ResourceDirectory.lookup("contract.contractRB", jLocale);
	// check to see that the resource bundle is not null
	if (contractNLS == null) {
		// The page continues without the bundle; the later contractNLS.get calls inside the inner
		// try then throw, so the fallback script is written.
		out.println("Contracts resources bundle is null");
	} 

	// Contract/Account Id(s)
	boolean isContract = false, isAccount = false;
	
	// A missing property, an empty string or any exception while reading it all leave the flag
	// false.
	try { 
		String sContractId = cmdContext.getRequestProperties().getString ("contractId");
		
		if (sContractId != null && sContractId.length() > 0) {
			isContract = true;
		}
	} catch (Exception ex) {
	}
	try { 
		String sAccountId = cmdContext.getRequestProperties().getString ("accountId");
		
		if (sAccountId != null && sAccountId.length() > 0) {
			isAccount = true;
		}
	} catch (Exception ex) {
	}
	
	

	out.write("\r\n\r\n\r\n");
	out.write("\r\n\r\n");

	// Get the input parameters
	String sCatEntryId = null;

	String successMsg = null;
	String failedMsg = null;
	String catEntryName = null;
	
	try {
		// When catentryID is absent, no bean is loaded, calculateContractFmp stays null and the
		// no-price dialog is shown.
		sCatEntryId = request.getParameter("catentryID");
		
		FormattedMonetaryAmountDataBean calculateContractFmp = null;

		if (sCatEntryId != null) {

			CatalogEntryAccessBean catalogEntryBean = new CatalogEntryAccessBean();
			catalogEntryBean.setInitKey_catalogEntryReferenceNumber(sCatEntryId);
			// Loads the entry's fields so the type and description can be read; an exception here
			// skips to the fallback script.
			catalogEntryBean.refreshCopyHelper();

			// get the catalog entry name
			catEntryName = UIUtil.toJavaScript(catalogEntryBean.getDescription(cmdContext.getLanguageId(), sessionStoreId).getName());

			String sCatEntryType = catalogEntryBean.getType();
			// The type is matched case-insensitively against four bean type names; any other type
			// leaves the price null and leads to the no-price dialog.
			if (sCatEntryType.equalsIgnoreCase("ProductBean")) {
				System.out.println("Type: " + sCatEntryType);
				successMsg = (String) contractNLS.get("priceCalculationProductMessage");
				failedMsg = UIUtil.toJavaScript((String) contractNLS.get("priceCalculationFailedMessage"));
				ProductDataBean productBean = new ProductDataBean();
				productBean.setProductID(sCatEntryId);
				DataBeanManager.activate(productBean, request);
				calculateContractFmp = productBean.getCalculatedContractPrice();
			} else if(sCatEntryType.equalsIgnoreCase("ItemBean")) {
				System.out.println("Type: " + sCatEntryType);
				successMsg = (String) contractNLS.get("priceCalculationItemMessage");
				failedMsg = UIUtil.toJavaScript((String) contractNLS.get("priceCalculationFailedMessage"));
				ItemDataBean itemBean = new ItemDataBean();
				itemBean.setItemID(sCatEntryId);
				DataBeanManager.activate(itemBean, request);
				calculateContractFmp = itemBean.getCalculatedContractPrice();
			} else if(sCatEntryType.equalsIgnoreCase("PackageBean")) {
				System.out.println("Type: " + sCatEntryType);
				successMsg = (String) contractNLS.get("priceCalculationPackageMessage");
				failedMsg = UIUtil.toJavaScript((String) contractNLS.get("priceCalculationFailedMessage"));
				PackageDataBean packageBean = new PackageDataBean();
				packageBean.setPackageID(sCatEntryId);
				DataBeanManager.activate(packageBean, request);
				calculateContractFmp = packageBean.getCalculatedContractPrice();
			} else if(sCatEntryType.equalsIgnoreCase("BundleBean")) {
				System.out.println("Type: " + sCatEntryType);
				successMsg = (String) contractNLS.get("priceCalculationBundleMessage");
				// Bundles have their own failure message key; the other three types share
				// priceCalculationFailedMessage.
				failedMsg = UIUtil.toJavaScript((String) contractNLS.get("priceCalculationBundleFailedMessage"));
				BundleDataBean bundleBean = new BundleDataBean();
				bundleBean.setBundleID(sCatEntryId);
				DataBeanManager.activate(bundleBean, request);
				calculateContractFmp = bundleBean.getCalculatedContractPrice();				
			}
		}
		
		
		
	// Set variables
	String priceResult = null;
	String priceValue = null;
	String currency = null;
	
	// Create strings to hold results
	if (calculateContractFmp != null) {
		// For an amount of 12.50 in USD this gives "12.50 USD"; only its emptiness is tested in
		// the script.
		priceResult = calculateContractFmp.getAmount() + " " + calculateContractFmp.getCurrency();
		
		// amount and currency passed to numberToCurrency()
		priceValue = calculateContractFmp.getAmount().toString();
		currency = calculateContractFmp.getCurrency();
	}
	
	out.write("\r\n\r\n\r\n\r\n<META name=\"GENERATOR\" content=\"IBM WebSphere Page Designer V3.0.2 for Windows\">\r\n<META http-equiv=\"Content-Style-Type\" content=\"text/css\">\r\n\r\n<LINK rel=stylesheet href=\"");
  out.print( UIUtil.getCSSFile(jLocale) );
  out.write("\" type=\"text/css\"> \r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT>\r\n\r\nfunction getPrice(){\r\n\r\n\tif(\"");
  // The literal is never null in the script, so only the empty-string test decides the branch:
  // empty when no price was found.
  out.print( priceResult != null ? priceResult : "" );
  out.write("\" != null && \"");
  out.print( priceResult != null ? priceResult : "" );
  out.write("\" != \"\"){\r\n\t\talertDialog(parent.changeSpecialText(\"");
  out.print( UIUtil.toJavaScript((String) contractNLS.get("priceCalculationSuccessMessage")) );
  out.write("\", \"");
  out.print( successMsg );
  out.write("\", \"");
  out.print( catEntryName );
  // numberToCurrency formats the amount for the currency and language, and the currency code is
  // appended after a space.
  out.write("\", \r\n\t\t\tparent.parent.parent.numberToCurrency(");
  out.print( priceValue );
  out.write(", \"");
  out.print( currency );
  out.write("\", \"");
  out.print( langId );
  out.write("\") + \" \" + \"");
  out.print( currency );
  out.write("\"));\r\n\t}else{\r\n\t\talertDialog(parent.changeSpecialText(\"");
  out.print( UIUtil.toJavaScript((String) contractNLS.get("priceCalculationNoPriceMessage")) );
  out.write("\", \"");
  out.print( successMsg );
  out.write("\", \"");
  out.print( catEntryName );
  out.write("\"));\r\n\t}\r\n\t\r\n\tparent.stopIndicator();\r\n}\r\n</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY class=\"content\" onload=\"getPrice();\">\r\n\r\n");

		} catch(Exception ex) { 
	
	// Output written before the exception is not cleared, so this script follows whatever part of
	// the head was already written. Messages not yet assigned print as null.
	out.write("\r\n\t\t<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n\t\t<SCRIPT>\r\n\t\t\talertDialog(parent.changeSpecialText(\"");
  out.print( failedMsg );
  out.write("\", \"");
  out.print( successMsg );
  out.write("\", \"");
  out.print( catEntryName );
  out.write("\"));\r\n\t\t\tparent.stopIndicator();\r\n\t\t</SCRIPT>\r\n");

		}
		
	
	// Written on both the normal path and the fallback path.
	out.write("\r\n\r\n</BODY>\r\n</HTML>\r\n");

	return;
	
	
	
	}catch (Throwable t) {
	  // Unflushed output is discarded so handlePageException can write the error response; a
	  // buffer size of 0 means there is nothing to clear.
	  if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every exit, including the early return, releasing pushed tags and then the page
      // context.
      while (!_tagStack.empty())
        ((javax.servlet.jsp.tagext.Tag) _tagStack.pop()).release();
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
