/*
 * Renders the product list-update grid page: it reads request parameters, may run a catalog entry
 * search or a category search, and collects catalog entry IDs from a comma-separated list, from a
 * category's entitled entries, or from the search results. It then writes HTML with embedded
 * JavaScript, where createDataObject emits the row constructor and createData emits one data[n]
 * object per entry. The loaded column list (catalog.CatalogPageList) and the menu list (named by
 * the menuXML parameter) drive loops that write the table headers, cell builders, change detectors
 * and menu buttons. Script functions compare table cells against data[n] to build CatalogEntry XML
 * change strings. The order of output matters: the search setup and ID lists come first, then the
 * DataObject constructor, then the data rows, then the functions that read them, then the body.
 */
package org.apache.jsp;

import com.ibm.commerce.base.objects.ServerJDBCHelperAccessBean;
import com.ibm.commerce.beans.DataBeanManager;
import com.ibm.commerce.catalog.beans.BundleDataBean;
import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.catalog.beans.CategoryDataBean;
import com.ibm.commerce.catalog.beans.CompositeItemDataBean;
import com.ibm.commerce.catalog.beans.CompositePackageDataBean;
import com.ibm.commerce.catalog.beans.CompositeProductDataBean;
import com.ibm.commerce.catalog.beans.ItemDataBean;
import com.ibm.commerce.catalog.beans.PackageDataBean;
import com.ibm.commerce.catalog.beans.ProductDataBean;
import com.ibm.commerce.catalog.objects.CatalogEntryAccessBean;
import com.ibm.commerce.catalog.objects.CatalogEntryDescriptionAccessBean;
import com.ibm.commerce.catalog.objects.CatalogGroupAccessBean;
import com.ibm.commerce.catalog.objects.CompositeCatalogEntryAccessBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.productset.commands.util.ProductSetEntitlementHelper;
import com.ibm.commerce.ras.ECTrace;
import com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean;
import com.ibm.commerce.search.beans.CategorySearchListDataBean;
import com.ibm.commerce.server.JSPHelper;
import com.ibm.commerce.tools.util.ResourceDirectory;
import com.ibm.commerce.tools.util.UIUtil;
import com.ibm.commerce.tools.util.Util;
import com.ibm.ws.webcontainer.jsp.runtime.HttpJspBase;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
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
 * Besides the two static fields, all per-request values are locals of _jspService or parameters of
 * the helpers, so no request state is kept on the instance between calls.
 */
public class _ProductUpdateDetail extends HttpJspBase {

	static final String fHeader = "";
	
	/**
	 * Copies catalog entry search criteria from request parameters onto the search bean. For each
	 * optional text criterion, a nonblank value sets the term, and its companion ...Op parameter
	 * chooses exact matching (operator EQUAL, case-sensitive) or contains matching (LIKE,
	 * case-insensitive). Any exception is traced at level 30 and swallowed, so the bean keeps only
	 * the setters that ran before the failure.
	 */
	public void setCatentryParameters(JSPHelper jspHelper, AdvancedCatEntrySearchListDataBean catEntrySearchListDataBean) 
	{
		// These string values are what the bean setters expect; "yes" marks an exact term as
		// case-sensitive and "no" marks a contains term as case-insensitive.
		String containsOp                 = "LIKE";
		String equalOp                    = "EQUAL";
		String stateFalse                 = "no";
		String stateTrue                  = "yes";

		String catID                      = jspHelper.getParameter("catID");
		String storeId                    = jspHelper.getParameter("storeId");
		String languageId                 = jspHelper.getParameter("languageId");
		String name                       = jspHelper.getParameter("name");
		String nameOp                     = jspHelper.getParameter("nameOp");
		String searchScope                = jspHelper.getParameter("searchScope");
		String displayNum                 = jspHelper.getParameter("displayNum");
		String orderby                    = jspHelper.getParameter("orderby");
		String category                   = jspHelper.getParameter("category");
		String categoryOp                 = jspHelper.getParameter("categoryOp");
		String sku                        = jspHelper.getParameter("sku");
		String skuOp                      = jspHelper.getParameter("skuOp");
		String manuNum                    = jspHelper.getParameter("manuNum");
		String manuNumOp                  = jspHelper.getParameter("manuNumOp");
		String manuName                   = jspHelper.getParameter("manuName");
		String manuNameOp                 = jspHelper.getParameter("manuNameOp");
		String searchProduct              = jspHelper.getParameter("searchProduct");
		String searchItem                 = jspHelper.getParameter("searchItem");
		String searchPackage              = jspHelper.getParameter("searchPackage");
		String searchBundle               = jspHelper.getParameter("searchBundle");
		String searchDynKit               = jspHelper.getParameter("searchDynKit");
		String CEpublished                = jspHelper.getParameter("CEpublished");
		String CEnotPublished             = jspHelper.getParameter("CEnotPublished");
		String startIndex                 = jspHelper.getParameter("startIndex");

		// Trimming before the nonblank checks means a value of only spaces becomes empty and is
		// ignored; for example name "  " sets no search term, while " shirt " searches for
		// "shirt".
		if (name != null)        name        = name.trim();
		if (category != null)    category    = category.trim();
		if (sku != null)         sku         = sku.trim();
		if (manuNum != null)     manuNum     = manuNum.trim();
		if (manuName != null)    manuName    = manuName.trim();
	
		try {
			// A missing or empty storeId leaves the bean's store unset instead of passing an empty
			// string.
			if (storeId != null && !storeId.equals("")) catEntrySearchListDataBean.setStoreId(storeId);
			// The mark-for-delete criterion is always set to "0", whatever the request contains.
			catEntrySearchListDataBean.setMarkForDelete("0");
			catEntrySearchListDataBean.setLangId(languageId);
			// new Boolean(String) is true only for "true" in any letter case; a missing parameter
			// or any other text, such as "yes" or "on", gives false for that entry type.
			catEntrySearchListDataBean.setIsProduct(new Boolean(searchProduct));
			catEntrySearchListDataBean.setIsItem(new Boolean(searchItem));
			catEntrySearchListDataBean.setIsPackage(new Boolean(searchPackage));
			catEntrySearchListDataBean.setIsBundle(new Boolean(searchBundle));
			catEntrySearchListDataBean.setIsDynamicKit(new Boolean(searchDynKit));
			
			// The start index is passed on as the raw string; no parsing or range check happens
			// here.
			if (startIndex != null) catEntrySearchListDataBean.setBeginIndex(startIndex);
			if (catID != null && !catID.equals("")) catEntrySearchListDataBean.setCatalogId(catID);
			// The category term sets scope 2 here; a name term handled below sets the scope again,
			// so when both are given the name's scope is the one kept.
			if (category != null && !category.equals(""))
			{
				catEntrySearchListDataBean.setCategoryTerm(category);
				// Only the exact text "EQUAL" selects the exact branch, which also sets category
				// type EXACT; any other operator value, including "LIKE", takes the contains
				// branch.
				if (categoryOp.equals(equalOp)) 
				{
					catEntrySearchListDataBean.setCategoryTermOperator(equalOp);
					catEntrySearchListDataBean.setCategoryTermCaseSensitive(stateTrue);
					catEntrySearchListDataBean.setCategoryType("EXACT");
				} else {
					catEntrySearchListDataBean.setCategoryTermOperator(containsOp);
					catEntrySearchListDataBean.setCategoryTermCaseSensitive(stateFalse);
				}
				catEntrySearchListDataBean.setSearchTermScope(new Integer(2));
			}
			// Same exact-or-contains choice as the category term, applied to the SKU, but no
			// search type is set for SKU matching.
			if (sku != null && !sku.equals("")) 
			{
				catEntrySearchListDataBean.setSku(sku);
				if (skuOp.equals(equalOp)) 
				{
					catEntrySearchListDataBean.setSkuOperator(equalOp);
					catEntrySearchListDataBean.setSkuCaseSensitive(stateTrue);
				} else {
					catEntrySearchListDataBean.setSkuOperator(containsOp);
					catEntrySearchListDataBean.setSkuCaseSensitive(stateFalse);
				}
			}
			// An exact name search also sets search type EXACT; a contains search leaves the
			// search type as the bean already has it.
			if (name != null && !name.equals("")) 
			{
				catEntrySearchListDataBean.setSearchTerm(name);
				if (nameOp.equals(equalOp)) 
				{
					catEntrySearchListDataBean.setSearchTermOperator(equalOp);
					catEntrySearchListDataBean.setSearchTermCaseSensitive(stateTrue);
					catEntrySearchListDataBean.setSearchType("EXACT");
				} else {
					catEntrySearchListDataBean.setSearchTermOperator(containsOp);
					catEntrySearchListDataBean.setSearchTermCaseSensitive(stateFalse);
				}	
				// searchScope "true" selects scope 1 and anything else, including a missing
				// parameter, selects scope 2.
				if ((new Boolean(searchScope)).booleanValue())
					catEntrySearchListDataBean.setSearchTermScope(new Integer(1));
				else 
					catEntrySearchListDataBean.setSearchTermScope(new Integer(2));
			}
			// Manufacturer name and manufacturer part number below follow the same pattern: an
			// exact operator makes the match case-sensitive, any other operator makes it a
			// case-insensitive contains match.
			if (manuName != null && !manuName.equals("")) 
			{
				catEntrySearchListDataBean.setManufacturer(manuName);
				if (manuNameOp.equals(equalOp)) 
				{
					catEntrySearchListDataBean.setManufacturerOperator(equalOp);
					catEntrySearchListDataBean.setManufacturerCaseSensitive(stateTrue);
				} else {
					catEntrySearchListDataBean.setManufacturerOperator(containsOp);
					catEntrySearchListDataBean.setManufacturerCaseSensitive(stateFalse);
				}
			}
			if (manuNum != null && !manuNum.equals("")) 
			{
				catEntrySearchListDataBean.setManufacturerPartNum(manuNum);
				if (manuNumOp.equals(equalOp)) 
				{
					catEntrySearchListDataBean.setManufacturerPartNumOperator(equalOp);
					catEntrySearchListDataBean.setManufacturerPartNumCaseSensitive(stateTrue);
				} else {
					catEntrySearchListDataBean.setManufacturerPartNumOperator(containsOp);
					catEntrySearchListDataBean.setManufacturerPartNumCaseSensitive(stateFalse);
				}
			}
			// The two published check boxes combine so: only CEpublished true gives "1", only
			// CEnotPublished true gives "0", and both true or both false set no published filter.
			// For example CEpublished=true with CEnotPublished=true enters the outer branch, fails
			// the inner test and sets nothing.
			if ((new Boolean(CEpublished)).booleanValue()) 
			{
				if (!(new Boolean(CEnotPublished)).booleanValue()) 
				{
					catEntrySearchListDataBean.setPublished("1");
				}
			} else if ((new Boolean(CEnotPublished)).booleanValue()) 
			{
				catEntrySearchListDataBean.setPublished("0");
			}
			// The search is always made distinct, so an entry that matches through several joined
			// rows is returned once.
			catEntrySearchListDataBean.setDistinct("yes");
			// Sorting maps "Name" to the description name column; "SKU", any other value, or no
			// value sorts by SKU.
			if (orderby != null && !orderby.equals(""))
			{
				if (orderby.equals("SKU"))
					catEntrySearchListDataBean.setOrderBy1("CatEntrySKU");
				else if (orderby.equals("Name"))
					catEntrySearchListDataBean.setOrderBy1("CatEntDescName");
				else 
					catEntrySearchListDataBean.setOrderBy1("CatEntrySKU");
			} else {
				catEntrySearchListDataBean.setOrderBy1("CatEntrySKU");
			}				
			// The page size is passed as the raw string and only when nonblank, so a missing
			// displayNum keeps the bean's own page size.
			if (displayNum != null && !displayNum.equals("")) catEntrySearchListDataBean.setPageSize(displayNum);
		} catch (Exception e) {
			ECTrace.trace(30L, this.getClass().getName(), "setCatentryParameters", "Exception in data bean creation.");
		}
	}
	
	/**
	 * Copies category search criteria from request parameters onto the category search bean, with
	 * the same trimming, nonblank checks and swallowed exceptions as setCatentryParameters. Here
	 * the exact operator compared against is "=", not "EQUAL", so a request sending "EQUAL" for
	 * identifierOp or nameOp gets the contains branch.
	 */
	public void setCategoryParameters(JSPHelper jspHelper, CategorySearchListDataBean categorySearchListDataBean) 
	{
		String containsOp            = "LIKE";
		String equalOp               = "=";
		String stateFalse            = "no";
		String stateTrue             = "yes";
		String exactType             = "EXACT";
		String allType               = "ALL";
		
		String catID                 = jspHelper.getParameter("catID");
		String name                  = jspHelper.getParameter("name");
		String nameOp                = jspHelper.getParameter("nameOp");
		String searchScope           = jspHelper.getParameter("searchScope");
		String displayNum            = jspHelper.getParameter("displayNum");
		String identifier            = jspHelper.getParameter("identifier");
		String identifierOp          = jspHelper.getParameter("identifierOp");
		String CGpublished           = jspHelper.getParameter("CGpublished");
		String CGnotPublished        = jspHelper.getParameter("CGnotPublished");

		if (name != null)         name         = name.trim();
		if (identifier != null)   identifier   = identifier.trim();
		
		try {
			// An exact identifier match sets type EXACT and case-sensitive; any other operator
			// sets type ALL and case-insensitive.
			if (identifier != null && !identifier.equals("")) {
				categorySearchListDataBean.setIdentifier(identifier);
				if (identifierOp.equals(equalOp)) {
					categorySearchListDataBean.setIdentifierType(exactType);
					categorySearchListDataBean.setIdentifierCaseSensitive(stateTrue);
				} else {
					categorySearchListDataBean.setIdentifierType(allType);
					categorySearchListDataBean.setIdentifierCaseSensitive(stateFalse);
				}						
			}
			// The name term uses "=" as its exact operator and LIKE otherwise, with case
			// sensitivity following the same rule as the identifier.
			if (name != null && !name.equals("")) {
				categorySearchListDataBean.setName(name);
				if (nameOp.equals(equalOp)) {
					categorySearchListDataBean.setNameTermOperator(equalOp);
					categorySearchListDataBean.setNameCaseSensitive(stateTrue);
				} else {
					categorySearchListDataBean.setNameTermOperator(containsOp);
					categorySearchListDataBean.setNameCaseSensitive(stateFalse);
				}
			}
			// Same published-filter rule as for catalog entries: exactly one of the two check
			// boxes must be true for a filter to be set.
			if ((new Boolean(CGpublished)).booleanValue()) {
				if (!(new Boolean(CGnotPublished)).booleanValue()) {
					categorySearchListDataBean.setPublished("1");
				}
			} else if ((new Boolean(CGnotPublished)).booleanValue()) {
				categorySearchListDataBean.setPublished("0");
			}
			if (displayNum != null && !displayNum.equals("")) categorySearchListDataBean.setPageSize(displayNum);
		} catch (Exception e) {
			ECTrace.trace(30L, this.getClass().getName(), "setCategoryParameters", "Exception in data bean creation.");
		}
	}

/**
 * Returns the short description from the entry's description bean, or the empty string if
 * getDescription or the getter throws; a null returned by the bean itself is passed through
 * unchanged.
 */
public String getShortDescription(CatalogEntryDataBean catalogEntryDataBean) {
	String shortDesc = "";
	try {
		shortDesc = catalogEntryDataBean.getDescription().getShortDescription();
	} catch(Exception ex) {
		ECTrace.trace(30L, this.getClass().getName(), "getShortDescription", "Exception in getShortDescription().");
	}
	return shortDesc;
}

/**
 * Same wrapper pattern for the long description: the empty default survives only when a call
 * throws.
 */
public String getLongDescription(CatalogEntryDataBean catalogEntryDataBean) {
	String longDesc = "";
	try {
		longDesc = catalogEntryDataBean.getDescription().getLongDescription();
	} catch(Exception ex) {
		ECTrace.trace(30L, this.getClass().getName(), "getLongDescription", "Exception in getLongDescription().");
	}
	return longDesc;
}

/**
 * Same wrapper pattern for the entry's display name in the description bean's language.
 */
public String getName(CatalogEntryDataBean catalogEntryDataBean) {
	String name = "";
	try {
		name = catalogEntryDataBean.getDescription().getName();
	} catch(Exception ex) {
		ECTrace.trace(30L, this.getClass().getName(), "getName", "Exception in getName().");
	}
	return name;
}

/**
 * Same wrapper pattern for the first auxiliary description.
 */
public String getAuxDescription1(CatalogEntryDataBean catalogEntryDataBean) {
	String auxDesc1 = "";
	try {
		auxDesc1 = catalogEntryDataBean.getDescription().getAuxDescription1();
	} catch(Exception ex) {
		ECTrace.trace(30L, this.getClass().getName(), "getAuxDescription1", "Exception in getAuxDescription1().");
	}
	return auxDesc1;
}

/**
 * Same wrapper pattern for the second auxiliary description.
 */
public String getAuxDescription2(CatalogEntryDataBean catalogEntryDataBean) {
	String auxDesc2 = "";
	try {
		auxDesc2 = catalogEntryDataBean.getDescription().getAuxDescription2();
	} catch(Exception ex) {
		ECTrace.trace(30L, this.getClass().getName(), "getAuxDescription2", "Exception in getAuxDescription2().");
	}
	return auxDesc2;
}

/**
 * Same wrapper pattern for the thumbnail image path.
 */
public String getThumbNail(CatalogEntryDataBean catalogEntryDataBean) {
	String thumbNail = "";
	try {
		thumbNail = catalogEntryDataBean.getDescription().getThumbNail();
	} catch(Exception ex) {
		ECTrace.trace(30L, this.getClass().getName(), "getThumbNail", "Exception in getThumbNail().");
	}
	return thumbNail;
}

/**
 * Same wrapper pattern for the full image path.
 */
public String getFullImage(CatalogEntryDataBean catalogEntryDataBean) {
	String fullImage = "";
	try {
		fullImage = catalogEntryDataBean.getDescription().getFullImage();
	} catch(Exception ex) {
		ECTrace.trace(30L, this.getClass().getName(), "getFullImage", "Exception in getFullImage()");
	}
	return fullImage;
}

/**
 * Returns the product beans contained in a package or bundle, each switched to admin mode; any
 * other entry type returns null. The array is assigned before the loop, so an exception part-way
 * through returns an array whose remaining slots are null.
 */
public ProductDataBean[] getChildrenProducts(CatalogEntryDataBean catalogEntryDataBean) {
	ProductDataBean productDataBeans[] = null;
	PackageDataBean  packageDataBean   = null;
	BundleDataBean   bundleDataBean    = null;
	try {
		// The choice between package and bundle handling rests only on the type string; a
		// PackageBean reads packaged products and a BundleBean reads bundled products.
		if (catalogEntryDataBean.getType().equals("PackageBean")) {
			packageDataBean = new PackageDataBean(catalogEntryDataBean);
			CompositeProductDataBean compositeProductDataBeans[] = packageDataBean.getPackagedProducts();
			// The result is sized to the composite count, so a package with no products returns an
			// empty array rather than null.
			productDataBeans = new ProductDataBean[compositeProductDataBeans.length];
			for (int i=0; i<compositeProductDataBeans.length; i++) {
				productDataBeans[i] = compositeProductDataBeans[i].getProduct();
				productDataBeans[i].setAdminMode(true);
			}
		} else if (catalogEntryDataBean.getType().equals("BundleBean")) {
			bundleDataBean = new BundleDataBean(catalogEntryDataBean);
			CompositeProductDataBean compositeProductDataBeans[] = bundleDataBean.getBundledProducts();
			productDataBeans = new ProductDataBean[compositeProductDataBeans.length];
			for (int i=0; i<compositeProductDataBeans.length; i++) {
				productDataBeans[i] = compositeProductDataBeans[i].getProduct();
				productDataBeans[i].setAdminMode(true);
			}
		}
	} catch(Exception ex) {
		ECTrace.trace(30L, this.getClass().getName(), "getChildrenProducts", "Exception in getChildrenProducts().");
	}
	return productDataBeans;
}

/**
 * Only bundles can hold packages here; a PackageBean or any other type returns null, and the
 * admin-mode and partial-array behavior match getChildrenProducts.
 */
public PackageDataBean[] getChildrenPackages(CatalogEntryDataBean catalogEntryDataBean) {
	PackageDataBean[] packageDataBeans = null;
	BundleDataBean    bundleDataBean = null;
	try {
		if (catalogEntryDataBean.getType().equals("BundleBean")) {
			bundleDataBean = new BundleDataBean(catalogEntryDataBean);
			CompositePackageDataBean compositePackageDataBeans[] = bundleDataBean.getBundledPackages();
			packageDataBeans = new PackageDataBean[compositePackageDataBeans.length];
			for (int i=0; i<compositePackageDataBeans.length; i++) {
				packageDataBeans[i] = compositePackageDataBeans[i].getPackage();
				packageDataBeans[i].setAdminMode(true);
			}
		}
	} catch(Exception ex) {
		ECTrace.trace(30L, this.getClass().getName(), "getChildrenPackages", "Exception in getChildrenPackages().");
	}
	return packageDataBeans;
}

/**
 * Returns the item beans of a package or bundle in admin mode, null for other types, with the same
 * partial-array behavior on failure.
 */
public ItemDataBean[] getChildrenItems(CatalogEntryDataBean catalogEntryDataBean) {
	ItemDataBean[] itemDataBeans = null;
	PackageDataBean    packageDataBean= null;
	BundleDataBean     bundleDataBean = null;
	try {
		if (catalogEntryDataBean.getType().equals("PackageBean")) {
			packageDataBean = new PackageDataBean(catalogEntryDataBean);
			CompositeItemDataBean compositeItemDataBeans[] = packageDataBean.getPackagedItems();
			itemDataBeans = new ItemDataBean[compositeItemDataBeans.length];
			for (int i=0; i<compositeItemDataBeans.length; i++) {
				itemDataBeans[i] = compositeItemDataBeans[i].getItem();
				itemDataBeans[i].setAdminMode(true);
			}
		} else if (catalogEntryDataBean.getType().equals("BundleBean")) {
			bundleDataBean = new BundleDataBean(catalogEntryDataBean);
			CompositeItemDataBean compositeItemDataBeans[] = bundleDataBean.getBundledItems();
			itemDataBeans = new ItemDataBean[compositeItemDataBeans.length];
			for (int i=0; i<compositeItemDataBeans.length; i++) {
				itemDataBeans[i] = compositeItemDataBeans[i].getItem();
				itemDataBeans[i].setAdminMode(true);
			}
		}
	} catch(Exception ex) {
		ECTrace.trace(30L, this.getClass().getName(), "getChildrenItems", "Exception in getChildrenItems().");
	}
	return itemDataBeans;
}

/**
 * Returns the catalog entries contained in a package or bundle as one array, items first, then
 * products, then (for bundles) packages. For example a bundle with 1 item, 2 products and 1
 * package gives length 4: the item at 0, the products at 1 and 2, the package at 3. Other types
 * and any exception return null or the partly filled array.
 */
public CatalogEntryAccessBean[] getChildren(CatalogEntryDataBean catalogEntryDataBean) {
	CatalogEntryAccessBean[] children = null;
	CompositeCatalogEntryAccessBean[] compositeItemsAB  = null;
	CompositeCatalogEntryAccessBean[] compositeProdsAB  = null;
	CompositeCatalogEntryAccessBean[] compositepkgsAB  = null;
	PackageDataBean                   packageDataBean   = null;
	BundleDataBean                    bundleDataBean = null;
	
	try {
		if (catalogEntryDataBean.getType().equals("PackageBean")) {
			packageDataBean = new PackageDataBean(catalogEntryDataBean);
			compositeItemsAB = (CompositeCatalogEntryAccessBean[])packageDataBean.getPackagedItems();
			compositeProdsAB = (CompositeCatalogEntryAccessBean[])packageDataBean.getPackagedProducts();
			// For a package the offset of the products is the item count; with 2 items and 3
			// products the products land at indexes 2 to 4.
			children = new CatalogEntryAccessBean[compositeItemsAB.length+compositeProdsAB.length];
			for (int i=0; i<compositeItemsAB.length; i++) children[i] = compositeItemsAB[i].getCompositeCatalogEntry();
			for (int i=0; i<compositeProdsAB.length; i++) children[i+compositeItemsAB.length] = compositeProdsAB[i].getCompositeCatalogEntry();
		} else if (catalogEntryDataBean.getType().equals("BundleBean")) {
			bundleDataBean = new BundleDataBean(catalogEntryDataBean);
			compositeItemsAB = (CompositeCatalogEntryAccessBean[])bundleDataBean.getBundledItems();
		   compositeProdsAB = (CompositeCatalogEntryAccessBean[])bundleDataBean.getBundledProducts();
		   compositepkgsAB  = (CompositeCatalogEntryAccessBean[])bundleDataBean.getBundledPackages();
			// The bundle array holds all three groups, so the package offset is the item count
			// plus the product count.
			children = new CatalogEntryAccessBean[
			 compositeItemsAB.length+
			 compositeProdsAB.length+
			 compositepkgsAB.length];
		   for (int i=0; i<compositeItemsAB.length; i++) children[i] = compositeItemsAB[i].getCompositeCatalogEntry();
			for (int i=0; i<compositeProdsAB.length; i++) 
		   	children[i+compositeItemsAB.length] = compositeProdsAB[i].getCompositeCatalogEntry();
			for (int i=0; i<compositepkgsAB.length; i++) 
		   	children[i+compositeItemsAB.length+compositeProdsAB.length] = compositepkgsAB[i].getCompositeCatalogEntry();
		}
	} catch(Exception ex) {
		ECTrace.trace(30L, this.getClass().getName(), "getChildren", "Exception in getChildren().");
	}
	return children;
}

/**
 * Category counterpart of the entry wrappers: the short description, or the empty string when a
 * call throws.
 */
public String getShortDescription(CategoryDataBean categoryDataBean) {
	String shortDesc = "";
	try {
		shortDesc = categoryDataBean.getDescription().getShortDescription();
	} catch(Exception ex) {
		ECTrace.trace(30L, this.getClass().getName(), "getShortDescription", "Exception in getShortDescription().");
	}
	return shortDesc;
}

/**
 * Category long description with the same empty-string-on-exception default.
 */
public String getLongDescription(CategoryDataBean categoryDataBean) {
	String longDesc = "";
	try {
		longDesc = categoryDataBean.getDescription().getLongDescription();
	} catch(Exception ex) {
		ECTrace.trace(30L, this.getClass().getName(), "getLongDescription", "Exception in getLongDescription().");
	}
	return longDesc;
}

/**
 * Category display name with the same default.
 */
public String getName(CategoryDataBean categoryDataBean) {
	String name = "";
	try {
		name = categoryDataBean.getDescription().getName();
	} catch(Exception ex) {
		ECTrace.trace(30L, this.getClass().getName(), "getName", "Exception in getName().");
	}
	return name;
}

/**
 * Category keyword, read through getKeyWord, with the same default.
 */
public String getKeyword(CategoryDataBean categoryDataBean) {
	String keyword = "";
	try {
		keyword = categoryDataBean.getDescription().getKeyWord();
	} catch(Exception ex) {
		ECTrace.trace(30L, this.getClass().getName(), "getKeyword", "Exception in getKeyword().");
	}
	return keyword;
}

/**
 * Makes a value fit inside a single-quoted JavaScript literal: UIUtil.toJavaScript escapes it,
 * then each "/" becomes "\/". For example "a/b" is written as a\/b, and a value containing
 * "</SCRIPT>" appears as "<\/SCRIPT>" inside the literal.
 */
public String toEscapeSlash(String st){
		st = Util.replace(UIUtil.toJavaScript(st), "/", "\\/");
		return st;
}

/**
 * Builds the JavaScript assignments that fill data[index] for one catalog entry: base attributes,
 * then the description in the context language, then (when storeCategoryFlag is set) the category
 * in the master catalog. A null bean, a nonzero mark-for-delete, or an exception while reading
 * base attributes returns only "data[index].deleted=true;". Failures in the description or
 * category steps are swallowed, so those fields keep the DataObject defaults.
 */
public String createData(CommandContext cmdContext, CatalogEntryAccessBean catalogEntryAccessBean, boolean storeCategoryFlag, Hashtable nlsStrings, int index) {
	String stxt = "";
	String catentryType;
	
	// A null bean produces the same single deleted line as a deleted entry, so the client treats
	// it the same way.
	if (catalogEntryAccessBean == null) return "data["+index+"].deleted=true;\n";
	try {
		catentryType = catalogEntryAccessBean.getType();
		// Check to see if it is an orderable product. We display this as a different type
		if(catentryType.equals("ProductBean") && catalogEntryAccessBean.getItemspc_idInEJBType() != (Long)null)	catentryType = "ProductItemBean";
		// DOIOWN is set only when the entry's owning member is the store's member; because the
		// deleted check returns a fresh string, a deleted entry never carries DOIOWN.
		if (catalogEntryAccessBean.getMemberId().equals(cmdContext.getStore().getMemberId())) 
			stxt += "data["+index+"].DOIOWN = true;\n";
		// Any nonzero mark-for-delete value discards what was built so far and returns just the
		// deleted marker.
		if (catalogEntryAccessBean.getMarkForDeleteInEJBType()!=0) return "data["+index+"].deleted=true;\n";
		// Each base attribute goes through toEscapeSlash before being placed in quotes, so quotes
		// and slashes in stored values stay inside the literal.
		stxt += "data["+index+"].ID           = '"+ toEscapeSlash(catalogEntryAccessBean.getCatalogEntryReferenceNumber()) + "';\n";
		// The type is written unescaped; it is either the bean's type string or "ProductItemBean"
		// for a product that has an item specification.
		stxt += "data["+index+"].type         = '"+ catentryType + "';\n";
		stxt += "data["+index+"].partNumber   = '"+ toEscapeSlash(catalogEntryAccessBean.getPartNumber()) + "';\n";
		stxt += "data["+index+"].mfPartNumber = '"+ toEscapeSlash(catalogEntryAccessBean.getManufacturerPartNumber()) + "';\n";
		stxt += "data["+index+"].mfName       = '"+ toEscapeSlash(catalogEntryAccessBean.getManufacturerName()) + "';\n";
		stxt += "data["+index+"].url          = '"+ toEscapeSlash(catalogEntryAccessBean.getUrl()) + "';\n";
		stxt += "data["+index+"].customField1 = '"+ toEscapeSlash(catalogEntryAccessBean.getField1()) + "';\n";
		stxt += "data["+index+"].customField2 = '"+ toEscapeSlash(catalogEntryAccessBean.getField2()) + "';\n";
		stxt += "data["+index+"].customField3 = '"+ toEscapeSlash(catalogEntryAccessBean.getField3()) + "';\n";
		stxt += "data["+index+"].customField4 = '"+ toEscapeSlash(catalogEntryAccessBean.getField4()) + "';\n";
		stxt += "data["+index+"].customField5 = '"+ toEscapeSlash(catalogEntryAccessBean.getField5()) + "';\n";
		stxt += "data["+index+"].onSpecial    = '"+ toEscapeSlash(catalogEntryAccessBean.getOnSpecial()) + "';\n";
		stxt += "data["+index+"].onAuction    = '"+ toEscapeSlash(catalogEntryAccessBean.getOnAuction()) + "';\n";
		stxt += "data["+index+"].buyable      = '"+ toEscapeSlash(catalogEntryAccessBean.getBuyable()) + "';\n";
	} catch (Exception ex) {
		return "data["+index+"].deleted=true;\n";
	}
	try {
		// The description row is keyed by this entry and the request's language, so names and
		// descriptions shown are in the user's language. If the lookup throws, none of the
		// description fields are written and each stays '' from the DataObject constructor.
		CatalogEntryDescriptionAccessBean catalogEntityDescription = new CatalogEntryDescriptionAccessBean();
		catalogEntityDescription.setInitKey_catalogEntryReferenceNumber(catalogEntryAccessBean.getCatalogEntryReferenceNumber());
		catalogEntityDescription.setInitKey_language_id(cmdContext.getLanguageId().toString());
		catalogEntityDescription.refreshCopyHelper();
		stxt += "data["+index+"].name             = '"+ toEscapeSlash(catalogEntityDescription.getName()) + "';\n";
		stxt += "data["+index+"].shortDescription = '"+ toEscapeSlash(catalogEntityDescription.getShortDescription()) + "';\n";
		stxt += "data["+index+"].longDescription  = '"+ toEscapeSlash(catalogEntityDescription.getLongDescription()) + "';\n";
		stxt += "data["+index+"].auxDescription1  = '"+ toEscapeSlash(catalogEntityDescription.getAuxDescription1()) + "';\n";
		stxt += "data["+index+"].auxDescription2  = '"+ toEscapeSlash(catalogEntityDescription.getAuxDescription2()) + "';\n";
		stxt += "data["+index+"].thumbnailImage   = '"+ toEscapeSlash(catalogEntityDescription.getThumbNail()) + "';\n";
		stxt += "data["+index+"].fullImage        = '"+ toEscapeSlash(catalogEntityDescription.getFullImage()) + "';\n";
		stxt += "data["+index+"].keyword          = '"+ toEscapeSlash(catalogEntityDescription.getKeyWord()) + "';\n";
		stxt += "data["+index+"].published        = '"+ toEscapeSlash(catalogEntityDescription.getPublished()) + "';\n";
	} catch (Exception ex) {
	}
	if (storeCategoryFlag == true) {
		try {
			// Defaults used when no category row matches: the localized "not available" text and
			// ID -1, which equals the DataObject constructor's categoryID default.
			String shippingCategoryName = UIUtil.toJavaScript((String)nlsStrings.get("shippingCategoryNameNotAvailable"));
			String shippingCategoryId = "-1";
			ServerJDBCHelperAccessBean helper = new ServerJDBCHelperAccessBean(); 
			// The query joins category descriptions with catalog-group-to-entry relations, limited
			// to the store's master catalog and this entry, and yields rows of language ID,
			// category ID and category name.
			String querybase = "SELECT catgrpdesc.language_id, catgrpdesc.catgroup_id, catgrpdesc.name"; 
			querybase = querybase + " FROM catgrpdesc, catgpenrel";     
			querybase = querybase + " WHERE catgpenrel.catgroup_id=catgrpdesc.catgroup_id"; 
			querybase = querybase + " and catgpenrel.catalog_id=" + cmdContext.getStore().getMasterCatalog().getCatalogReferenceNumber();
			querybase = querybase + " and catgpenrel.catentry_id=" + catalogEntryAccessBean.getCatalogEntryReferenceNumber();
			Vector results = helper.executeQuery(querybase);
			// The choice of category goes like this: the first row in the store's default language
			// sets a fallback only while the ID is still -1, and any row in the request's language
			// overwrites the result. For example, with store language 1, request language 2 and
			// rows (1, cat 10), (2, cat 20), the first row gives 10 and the second replaces it
			// with 20; with no language-2 row, 10 stays.
			for (int i = 0; i< results.size(); i++) {
				Vector cat = (Vector)results.elementAt(i);
				Integer lang = new java.lang.Integer(cat.elementAt(0).toString());
				Long catrefnum   = new java.lang.Long(cat.elementAt(1).toString());
				String catalogName = (String)cat.elementAt(2);
				if (lang.intValue()==cmdContext.getStore().getLanguageIdInEJBType().intValue()) {                               
					if (shippingCategoryId.equals("-1")) {
						shippingCategoryName = UIUtil.toJavaScript(catalogName);
						shippingCategoryId = catrefnum.toString();
					}
				}
				if (lang.intValue()==cmdContext.getLanguageId().intValue()) {
					shippingCategoryName = UIUtil.toJavaScript(catalogName); 
					shippingCategoryId = catrefnum.toString();
				}
			}
			// The category name was already escaped with toJavaScript, and the ID is a number or
			// -1, so both can be quoted directly.
			stxt += "data["+index+"].category   = '"+shippingCategoryName+"';\n";
			stxt += "data["+index+"].categoryID = '"+shippingCategoryId+"';\n";
		} catch (Exception ex) {
		}
	}
	return stxt;
}

/**
 * Emits the JavaScript constructor DataObject with the default value of every field that
 * createData may set. Fields createData skips keep these defaults, e.g. buyable '1', onSpecial '0'
 * and categoryID '-1'. The locale Integer is printed into languageId, and a null prints as the
 * text null.
 */
public String createDataObject (Integer locale) {
	String stxt = "";
	stxt  = "function DataObject()\n";
	stxt += "{\n";
	stxt += "   this.ID               = '-1';\n";
	stxt += "   this.type             = 'ProductBean';\n";
	stxt += "   this.isNew            = false;\n";
	stxt += "   this.DOIOWN           = false;\n";
	stxt += "   this.partNumber       = '';\n";
	stxt += "   this.mfPartNumber     = '';\n";
	stxt += "   this.mfName           = '';\n";
	stxt += "   this.url              = '';\n";
	stxt += "   this.customField1     = '';\n";
	stxt += "   this.customField2     = '';\n";
	stxt += "   this.customField3     = '';\n";
	stxt += "   this.customField4     = '';\n";
	stxt += "   this.customField5     = '';\n";
	stxt += "   this.onSpecial        = '0';\n";
	stxt += "   this.onAuction        = '0';\n";
	stxt += "   this.buyable          = '1';\n";
	stxt += "   this.name             = '';\n";
	stxt += "   this.shortDescription = '';\n";
	stxt += "   this.longDescription  = '';\n";
	stxt += "   this.auxDescription1  = '';\n";
	stxt += "   this.auxDescription2  = '';\n";
	stxt += "   this.thumbnailImage   = '';\n";
	stxt += "   this.fullImage        = '';\n";
	stxt += "   this.keyword          = '';\n";
	stxt += "   this.published        = '';\n";
	stxt += "   this.languageId       = '"+locale+"';\n";
	stxt += "   this.deleted          = false;\n";
	stxt += "   this.category         = '';\n";
	stxt += "   this.categoryID       = '-1';\n";
	stxt += "}\n";
	return stxt;
}

    /**
     * Shared across all instances of the class; it lets _jspx_init run once, guarded by the
     * synchronized check in _jspService.
     */
    private static boolean _jspx_inited = false;

    /**
     * Called once before the first request is served; it does nothing here.
     */
    public final void _jspx_init() throws JspException {
    }

    /**
     * Serves one request: sets up the page context, runs any requested search, gathers catalog
     * entry IDs, writes the data rows through createData, then writes the script functions and
     * page body whose generated code depends on the column and menu resources. Any Throwable
     * clears the buffered output and goes to the page context's exception handling, and the
     * finally block always releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        Stack _jspx_resourceInjectionStack = new Stack();


        try {
            // The flag is checked again inside the lock so two first requests arriving together
            // run _jspx_init only once.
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
            // The page context is created without a session, with an 8192-byte output buffer that
            // flushes itself when full.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"", false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            out = pageContext.getOut();
            _jspx_out = out;



out.write("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 TRANSITIONAL//EN\">\r\n");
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
out.write("<!--\r\n//********************************************************************\r\n//*-------------------------------------------------------------------\r\n//* Licensed Materials - Property of IBM\r\n//*\r\n//* 5724-A18\r\n//*\r\n//* (c) Copyright IBM Corp. 2000, 2002\r\n//*\r\n//* US Government Users Restricted Rights - Use, duplication or\r\n//* disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\r\n//*\r\n//*--------------------------------------------------------------------->\r\n\r\n");
out.write("\r\n");
out.write("\r\n");
 response.setContentType("text/html;charset=UTF-8");
out.write("\r\n\r\n");

    response.setHeader("Pragma", "No-cache");
out.write("\r\n");

    response.setDateHeader("Expires", 0);
out.write("\r\n");

    response.setHeader("Cache-Control", "no-cache");
out.write("\r\n\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n\r\n\r\n");
out.write("\r\n\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0//EN\">\r\n");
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
out.write("\r\n\r\n");
out.write("\r\n\r\n");
out.write("\r\n\r\n");

	// A separate helper reads the search parameters; the page parameters are read again further
	// down through a second helper on the same request.
	JSPHelper validateJspHelper = new JSPHelper(request);
	String searchType           = validateJspHelper.getParameter("searchType");
	String actionEP             = validateJspHelper.getParameter("actionEP");
	if (actionEP == null) {actionEP = "";}	
	AdvancedCatEntrySearchListDataBean searchListDataBean = null;
	// No search runs only when searchType is blank and actionEP is not GO_BACK. With actionEP
	// GO_BACK and no searchType the else branch runs, the catalog-entry test fails on the null
	// check, and the category search runs.
	if ((searchType==null || searchType.trim().equals("")) && !actionEP.equals("GO_BACK")) {
		// Do nothing - just display the page
	} else {
		// These five searchType values select a catalog entry search; any other nonblank value
		// selects a category search.
		if(searchType != null && (searchType.equals("catentry") || searchType.equals("product") || searchType.equals("item") || searchType.equals("notItem") || searchType.equals("package")))	{
			// Get selected attributes to search for Catalog Entries
			try { 
				searchListDataBean = new AdvancedCatEntrySearchListDataBean();
				setCatentryParameters(validateJspHelper,searchListDataBean);
				// activate fills the bean from the request; on success searchListDataBean keeps
				// the bean so the ID collection below can read its result set.
				DataBeanManager.activate(searchListDataBean, request);
			} catch (Exception ex) {
					ECTrace.trace(30L, this.getClass().getName(),"main", "Exception in AdvancedCatEntrySearchListDataBean()." );
			}
		} else { 		
			try { 
				CategorySearchListDataBean categorySearchListDataBean = new CategorySearchListDataBean();
				setCategoryParameters(validateJspHelper,categorySearchListDataBean);
				DataBeanManager.activate(categorySearchListDataBean, request);
			} catch (Exception ex) {
				ECTrace.trace(30L, this.getClass().getName(),"main", "Exception in CategorySearchListDataBean()." );
			}
		}
	}	
	
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n\r\n");
out.write("\r\n\r\n");
out.write("\r\n\r\n");
 	// The command context is read from the request attribute; it supplies the locale for the NLS
 	// string table and the store, language and user used throughout.
 	CommandContext cmdContext = (CommandContext)request.getAttribute("CommandContext");
	Hashtable nlsStrings = (Hashtable) ResourceDirectory.lookup("catalog.ProductNLS", cmdContext.getLocale());
	JSPHelper jspHelper            = new JSPHelper(request);
	String catgroupID              = jspHelper.getParameter("catgroupID");
	String catentryID              = jspHelper.getParameter("catentryId");
	String myActionEP              = jspHelper.getParameter("actionEP");
	String pageSize                = jspHelper.getParameter("pageSize");
	String startIndex              = jspHelper.getParameter("startIndex");
	String catalogEntryArray       = jspHelper.getParameter("catentryArray");
	String catalogEntryNewArray    = jspHelper.getParameter("catentryNewArray");
	// offset ends up as the last position shown, passed to titleFrame.setText together with
	// startCount and the page size.
	int    offset                  = 0;
	int    startCount              = 0;
	int    pageSizeValue           = 0;
	String tempCatentryID          = "";
	String displayCatalogEntryID   = "";
	String newCatalogEntryID       = "";
	String catalogReferenceNumber   = "";

	Vector catalogEntryArrayList    = new Vector();
	Vector catalogEntryNewArrayList = new Vector();

	// Determine the page
	 try {
		// A missing or non-numeric startIndex makes parseInt throw, and the page starts at 0.
		startCount = Integer.parseInt(startIndex);
	} catch (Exception ex) {
		startCount = 0;
	}

	// Get page size
	 try {
		pageSizeValue = Integer.parseInt(pageSize);
	} catch (Exception ex) {
		// A missing or non-numeric pageSize falls back to 25 rows per page.
		pageSizeValue = 25;
	}

	// Get the catalog page view
	Hashtable CatalogPageListHashtable = (Hashtable) ResourceDirectory.lookup("catalog.CatalogPageList");
	// The data table of the page list resource holds the tab and column definitions; every column
	// loop below walks this columns vector in the same order, which keeps cell positions
	// consistent.
	Hashtable data     = (Hashtable)CatalogPageListHashtable.get("data");
	Vector    tabs     = (Vector)data.get("tab");
	Vector columns     = (Vector)data.get("column");

	// Load XML page
	Hashtable menuListHashtable = (Hashtable)ResourceDirectory.lookup(request.getParameter("menuXML"));
	// The menu resource's menuList holds the menu entries and, under "context", the right-click
	// functions used further down.
	Hashtable mlHashtable       = (Hashtable)menuListHashtable.get("menuList");
	Vector    menus             = (Vector)mlHashtable.get("menu");
	Vector    functionsList     = new Vector();
	// Each menu's "function" entry is normalized to a Vector: none gives an empty Vector, a Vector
	// is used as is, and a single Hashtable is wrapped in a new one-element Vector. functionsList
	// then holds one Vector per menu, at the same index as the menu.
	for (int menuIndex=0; menuIndex<menus.size(); menuIndex++) {
		Hashtable   menu      = (Hashtable)menus.elementAt(menuIndex);
		Vector      functions = null;
		Object      object    = null;
		object = menu.get("function");
		if (object == null) functions = new Vector();
		else if ((object.getClass()).getName().equalsIgnoreCase("java.util.Vector")) functions = (Vector)object;
		else {
			functions = new Vector();
			functions.addElement((Hashtable)object);
		}
		functionsList.addElement(functions);
	}
	
out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n\r\n<LINK rel=stylesheet href=\"");
// The stylesheet is chosen by the request's locale.
out.print( UIUtil.getCSSFile(cmdContext.getLocale()) );
out.write("\" type=\"text/css\">\r\n\r\n<TITLE>");
out.print( UIUtil.toHTML((String)nlsStrings.get("ProductUpdateDialog_FrameTitle_2")) );
// ccStoreID and currentLanguage give the script functions the store and language for the wizard
// and notebook parameters they build.
out.write("</TITLE>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/Util.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/common/ConvertToXML.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/wcs/javascript/tools/catalog/CatalogCommonFunctions.js\"></SCRIPT>\r\n\r\n<SCRIPT LANGUAGE=\"JavaScript\">\r\n\r\n\t// Command context values used in script functions\r\n\tvar catentryArray = new Array();\r\n\tvar ccStoreID       = \"");
out.print( cmdContext.getStoreId().toString() );
out.write("\";\r\n\tvar currentLanguage = ");
out.print( cmdContext.getLanguageId() );
out.write(";\r\n\tvar myActionEP      = \"");
// A missing actionEP is written as the text "null", which toolbarFindProducts compares against to
// decide between going back and opening the search dialog.
out.print( myActionEP == null ? "null" : UIUtil.toJavaScript(myActionEP) );
out.write("\";\r\n\r\n");

	// The master catalog reference number filters the entitlement lookup and the category query,
	// and is written as masterCatalogId for category change XML.
	catalogReferenceNumber = cmdContext.getStore().getMasterCatalog().getCatalogReferenceNumber();
	// The report link uses the B2B report context unless the store type is B2C in any letter case.
	String reportURL = "/webapp/wcs/tools/servlet/ShowContextList?context=B2B_ProductsReports&contextConfigXML=reporting.OperationalReportsContext&ActionXMLFile=bi.prodRptscontextList";
	if(cmdContext.getStore().getStoreType() != null && cmdContext.getStore().getStoreType().equalsIgnoreCase("B2C")){
		reportURL = "/webapp/wcs/tools/servlet/ShowContextList?context=B2C_ProductsReports&contextConfigXML=reporting.OperationalReportsContext&ActionXMLFile=bi.prodRptscontextList";
	}
        	
		// These counters are shared scratch variables: the split loops use them first, then i is
		// reused as the data row number and as the column counter of every later loop.
		int xymin = 0;
		int xymax = 0;
		int i = 0;
		int m = 0;

	// Load the CatalogEntryArray.
	if (catalogEntryArray != null) 
	{
	
// With a list already given, the client-side array of all IDs is restored from the top frame's
// store instead of being rebuilt.
out.write("\r\n\t\tcatentryArray = top.get(\"ProductLineUpdateCatentryArray\", null);\r\n");
	
		// Set the index and the offset for finding the values in the array 
		i = 0;
		xymin = 0;
		xymax = 0;
		// offset starts at startCount and goes up once per parsed ID; for startCount 25 and
		// "101,102,103" it ends at 28.
		offset = startCount;

		// Split the comma-separated list of catalog entry IDs
		while (i < catalogEntryArray.length()) 
		{
			// Each pass takes the text up to the next comma. For "101,102": the first pass finds
			// the comma at 3, stores "101" and moves i to 4; the second finds none, uses the
			// length 7, stores "102" and sets i to 8, ending the loop. A trailing comma adds no
			// empty entry, but ",," yields empty strings.
			xymin = i;
			xymax = catalogEntryArray.indexOf(",", xymin);
			if (xymax == -1) xymax = catalogEntryArray.length();
			tempCatentryID = catalogEntryArray.substring(xymin, xymax);
			catalogEntryArrayList.addElement(tempCatentryID);
			i = xymax+1;
			offset++;
		}

		// Split the comma-separated list of newly added catalog entry IDs
		if (catalogEntryNewArray == null || catalogEntryNewArray.trim().equals("")) 
		{
		} else {
			// The new-entry list is split the same way but does not change offset, so newly added
			// entries are not counted in the page position.
			m=0;
			while (m < catalogEntryNewArray.length()) 
			{
				xymin = m;
				xymax = catalogEntryNewArray.indexOf(",", xymin);
				if (xymax == -1) xymax = catalogEntryNewArray.length();
				tempCatentryID = catalogEntryNewArray.substring(xymin, xymax);
				catalogEntryNewArrayList.addElement(tempCatentryID);
				m = xymax+1;
			}
		}
		
		// Handles the case when a catentryid is passed in.
		if (catentryID != null && !catentryID.equals("null")) 
		{
			// A passed-in catentryId (other than the text "null") is appended to the new entries
			// only if it is not already in either list, so it is never shown twice.
			boolean found = false;
			for (int n=0; n<catalogEntryArrayList.size(); n++) if (catentryID.equals((String)catalogEntryArrayList.elementAt(n))) found = true;
			for (int n=0; n<catalogEntryNewArrayList.size(); n++) if (catentryID.equals((String)catalogEntryNewArrayList.elementAt(n))) found = true;
			if (found == false) catalogEntryNewArrayList.addElement(catentryID);
		}
	} else {	
		// Without a passed list, IDs come from the category named by catgroupID, or otherwise from
		// the search run above.
		Vector findCatalogsVector = new Vector();
		// No catalog entry list was passed in: use the category contents or the search results
		if (catgroupID != null && !catgroupID.equals("null"))
		{
			try {
				// The category group is loaded first; if that or any later step throws, the empty
				// catch keeps whatever IDs were gathered before the failure.
				CatalogGroupAccessBean catalogGroupAccessBean = new CatalogGroupAccessBean();
				catalogGroupAccessBean.setInitKey_catalogGroupReferenceNumber(catgroupID);
				catalogGroupAccessBean.refreshCopyHelper();
				// The entitlement helper turns the user's current trading agreements into included
				// and excluded product set IDs, which limit the finder to entries this user is
				// entitled to.
				ProductSetEntitlementHelper helper = new ProductSetEntitlementHelper(cmdContext.getCurrentTradingAgreements(), cmdContext.getUserId(), true);
				Long includeProductSets[] = helper.getIncludeProductSets();
				Long excludeProductSets[] = helper.getExcludeProductSets();
				Enumeration enumeration = new CatalogEntryAccessBean().findEntitledCatalogEntryByCatalogAndGroupAndStore(new Long(catalogReferenceNumber), new Long(catgroupID), includeProductSets, excludeProductSets, cmdContext.getStoreId());
				while (enumeration.hasMoreElements())
				{
					CatalogEntryAccessBean catalogEntryAccessBean = (CatalogEntryAccessBean)enumeration.nextElement();
					// Items are skipped, so a category view lists products, packages, bundles and
					// other non-item entries only.
					if (catalogEntryAccessBean.getType().equals("ItemBean")) continue;
					// Each ID is wrapped in a one-element Vector so the category results have the
					// same row shape as a search result set, read through elementAt(0) below.
					Vector findCatalogVector = new Vector();
					findCatalogVector.addElement(catalogEntryAccessBean.getCatalogEntryReferenceNumber());
					findCatalogsVector.addElement(findCatalogVector);
				}
			} catch (Exception ex) {}
		} else {
			try {
				// When no catalog entry search ran, searchListDataBean is null, the call throws,
				// and the list becomes empty.
				findCatalogsVector = searchListDataBean.getResultSet();
			} catch(Exception ex) {
				findCatalogsVector = new Vector();
			}
		}

		// Only the first page of results is displayed; all IDs go into the client-side array
		int findCatalogsVectorSize = pageSizeValue;
		// Only the first min(pageSize, result count) IDs become rows, and offset is set to that
		// count. For example 60 results with page size 25 load 25 rows and set offset 25, while
		// all 60 IDs go into catentryArray.
		if (pageSizeValue > findCatalogsVector.size()) findCatalogsVectorSize = findCatalogsVector.size();
		offset = findCatalogsVectorSize;
		for (int findIndex=0; findIndex<findCatalogsVector.size(); findIndex++)
		{
			// Every ID, including those past the page, is written to the client array so paging
			// can work from it without a new search.
			catentryID = ((Vector)findCatalogsVector.elementAt(findIndex)).elementAt(0).toString();
			if (findIndex < findCatalogsVectorSize)
				catalogEntryArrayList.addElement(catentryID);
			
out.write("\r\n\t\t\tcatentryArray[");
out.print( findIndex );
out.write("] = \"");
out.print( catentryID );
out.write("\";\r\n");

		}

// The complete array is stored in the top frame under the key read back when a later request
// passes catentryArray.
out.write("\r\n\t\ttop.put(\"ProductLineUpdateCatentryArray\",catentryArray);\r\n");

	}
	
// Localized messages are escaped with toJavaScript because they are placed inside double-quoted
// script literals.
out.write("\r\n\r\n\r\n\r\n\t// Strings used in common javascript functions\r\n\tsearchTableForValue_notfound  = \"");
out.print( UIUtil.toJavaScript((String) nlsStrings.get("ProductUpdateDetail_searchTableForValue_notfound")) );
out.write("\";\r\n\tproductUpdateDetailNoProducts = \"<BR>");
out.print( UIUtil.toJavaScript((String) nlsStrings.get("ProductUpdateDetailNoProducts")) );
out.write("\";\r\n\tmsgNoChangesToSave = \"");
out.print( UIUtil.toJavaScript((String) nlsStrings.get("descriptiveAttributeNoChangesToSave")) );
out.write("\";\r\n\tmsgConfirmDelete = \"");
out.print( UIUtil.toJavaScript((String) nlsStrings.get("productUpdateDeleteMsg")) );
out.write("\";\r\n\tmasterCatalogId = \"");
out.print( catalogReferenceNumber );
out.write("\";\r\n\r\n\r\n\t");
// The constructor has to be written before the rows, because each row line calls new DataObject().
out.print( createDataObject(cmdContext.getLanguageId()) );
out.write("\r\n\r\n\t// data[0] is reserved.\r\n\tdata[0] = new Object();\r\n");

	// Create the string to hold the existing catalog entries on a page load.
	i = 1;
	// Rows start at data[1] to match table row numbers, since row 0 is the heading. An entry that
	// fails to load is skipped without using an index and is left out of displayCatalogEntryID.
	for (int cIndex = 0; cIndex < catalogEntryArrayList.size(); cIndex++)
	{
		try {	
			CatalogEntryAccessBean catalogEntryAccessBean = new CatalogEntryAccessBean();
			catalogEntryAccessBean.setInitKey_catalogEntryReferenceNumber((String)catalogEntryArrayList.elementAt(cIndex));
			catalogEntryAccessBean.refreshCopyHelper();
			// The comma-joined IDs that were really shown are written into the trail parameters by
			// onLoad, so returning to this page reloads the same entries.
			if (displayCatalogEntryID.length() > 0) displayCatalogEntryID += ",";
			displayCatalogEntryID += (String)catalogEntryArrayList.elementAt(cIndex);
			
out.write("\r\n\t\t\tdata[");
out.print( i );
out.write("] = new DataObject();\r\n\t\t\t");
// After createData, a read-only parent frame forces DOIOWN false on the client, so such rows are
// treated as not owned.
out.print( createData(cmdContext,catalogEntryAccessBean, true, nlsStrings, i) );
out.write("\r\n\t\t\tif (parent.readonlyAccess == true) data[");
out.print( i );
out.write("].DOIOWN = false;\r\n");
 i++;
		} catch (Exception ex) {
		}
	}
	

	// load new catalog entries added
	for (int cIndex = 0; cIndex < catalogEntryNewArrayList.size(); cIndex++)
	{
		// New entries continue the same row numbering after the existing ones and are flagged
		// isNew before createData fills them.
		try {	
			CatalogEntryAccessBean catalogEntryAccessBean = new CatalogEntryAccessBean();
			catalogEntryAccessBean.setInitKey_catalogEntryReferenceNumber((String)catalogEntryNewArrayList.elementAt(cIndex));
			catalogEntryAccessBean.refreshCopyHelper();
			if (newCatalogEntryID.length() > 0) newCatalogEntryID += ",";
			newCatalogEntryID += (String)catalogEntryNewArrayList.elementAt(cIndex);
			
out.write("\r\n\t\t\tdata[");
out.print( i );
out.write("] = new DataObject();\r\n\t\t\tdata[");
out.print( i );
out.write("].isNew = true;\r\n\t\t\t");
out.print( createData(cmdContext,catalogEntryAccessBean, true, nlsStrings, i) );
out.write("\r\n");
 i++;
		} catch (Exception ex) {
		}
	}

out.write("\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// ContextMenu()\r\n\t//\r\n\t// - displays the context menu if a right-click event occured\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction ContextMenu()\r\n\t{\r\n\t\tif (checkDisplayExtras()) return;\r\n\r\n\t\tvar popupBody = \"\";\r\n\t\tvar element = event.srcElement;\r\n\r\n\t\tif (element.tagName == \"TABLE\") return;\r\n\t\twhile (element.tagName != \"TD\") element = element.parentElement;\r\n\t\tvar index = element.parentNode.rowIndex;\r\n\t\tif (index == 0) return;\r\n\t\tif (element.firstChild) setAsCurrent(element.firstChild);\r\n\r\n\t\tif (element.className == \"CORNER\")  return;\r\n\t\tif (element.className == \"COLHEAD\") return;\r\n\t\tif (element.className == \"ROWHEAD\") return;\r\n\r\n\t\tpopupBody += \"<DIV ID='divPopup' STYLE='background:#296DAD; color:white; border-top-color : #5A99D5; border-top-style : solid; border-top-width : 1px;'>\";\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// Create the context menu\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n");

	// Each context function becomes one line of the popup: id "HR" writes a separator, and any
	// other id writes a call to parent.titleFrame.showMenu_<id>() choosing its div<id>_ON or
	// div<id>_OFF markup.
	Hashtable contextMenuHashtable = (Hashtable)mlHashtable.get("context");
	Vector functionsVector = (Vector)contextMenuHashtable.get("function");
	for (i = 0; i<functionsVector.size(); i++) 
	{
		Hashtable menuHashtable = (Hashtable)functionsVector.elementAt(i);
		String menuID = (String)menuHashtable.get("id");
		if (menuID.equals("HR"))
		{
			
out.write("\r\n\t\t\t\tpopupBody += \"<HR STYLE='height:1px; color=#5A99D5' WIDTH=94%>\";\r\n");

		} else {
			
out.write("\r\n\t\t\t\t(parent.titleFrame.showMenu_");
out.print( menuID );
out.write("() == true) ? popupBody += parent.titleFrame.div");
out.print( menuID );
out.write("_ON.outerHTML : popupBody += parent.titleFrame.div");
out.print( menuID );
out.write("_OFF.outerHTML;\r\n");

		}
	}

// The validation functions below take their alert texts from the NLS table at render time, so the
// messages follow the request's locale.
out.write("\r\n\t\tpopupBody += \"</DIV>\";\r\n\r\n\t\tparent.titleFrame.oPopup.document.body.innerHTML = popupBody; \r\n\t\tif (currentFrameName == \"firstIFRAMENAME\") parent.titleFrame.oPopup.show(event.clientX+2, event.clientY+2, 180, 224, document.body);\r\n\t\telse                                       parent.titleFrame.oPopup.show(event.clientX+2, event.clientY+2, 180, 182, document.body);\r\n\t\t\r\n\t\tvar nWidth=parent.titleFrame.oPopup.document.getElementById('divPopup').scrollWidth;\r\n\t\tvar nHeight=parent.titleFrame.oPopup.document.getElementById('divPopup').scrollHeight;\r\n\t\tparent.titleFrame.oPopup.show(event.clientX+2, event.clientY+2, \r\n\t\t\t\t\tparent.titleFrame.oPopup.document.getElementById('divPopup').scrollWidth,\r\n\t\t\t\t\tparent.titleFrame.oPopup.document.getElementById('divPopup').scrollHeight,\r\n\t\t\t\t\tdocument.body);\r\n\t}\r\n\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// isValidNumericValue(value, language, minValue, maxValue)\r\n\t//\r\n\t// - determine if the value is valid\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction isValidNumericValue(value, language, minValue, maxValue)\r\n\t{\r\n\t\tif (top.isValidNumber(value, language, false) == false) { alertDialog(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("ProductUpdateValidation_InvalidNumber")) );
out.write("\"); return false; }\r\n\t\tif ((minValue && value < minValue) || (maxValue && value > maxValue)) { alertDialog(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("ProductUpdateValidation_OutsideRange")) );
out.write("\"); return false; }\r\n\t\treturn true;\r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// isValidIntegerValue(value, language, minValue, maxValue)\r\n\t//\r\n\t// - determine if the value is valid\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction isValidIntegerValue(value, language, minValue, maxValue)\r\n\t{\r\n\t\tif (top.isValidInteger(value, language) == false) { alertDialog(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("ProductUpdateValidation_InvalidInteger")) );
out.write("\"); return false; }\r\n\t\tif ((minValue && value < minValue) || (maxValue && value > maxValue)) { alertDialog(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("ProductUpdateValidation_OutsideRange")) );
out.write("\"); return false; }\r\n\t\treturn true;\r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// isValidStringValue(value, length, nullableTF, specialTF)\r\n\t//\r\n\t// - determine if the value is valid\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction isValidStringValue(value, length, nullableTF, nameTF)\r\n\t{\r\n\t\tif (isValidUTF8length(value, length) == false) { alertDialog(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("fieldSizeExceeded")) );
out.write("\"); return false; }\r\n\t\tif (nullableTF == false && (value == null || isInputStringEmpty(value) == true)) { alertDialog(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("ProductUpdateValidation_EmptyRequiredField")) );
out.write("\"); return false; }\r\n\t\tif (nameTF == true && isValidName(value) == false) { alertDialog(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productNameNotValidMessage")) );
out.write("\"); return false; }\r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// toolbarShowContents(elementID)\r\n\t//\r\n\t// - open the Kit contents tool\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction toolbarShowContents(elementID)\r\n\t{\r\n\t\tif (elementID == null) return;\r\n\t\tif (leavingPageFunction() == false) return;\r\n\t\tsaveReturnData();\r\n\t\tvar url = top.getWebPath() + \"DialogView\";\r\n\t\tvar urlPara  = new Object();\r\n\t\turlPara['XMLFile']    = \"catalog.KitContentsDialog\";\r\n\t\turlPara['catentryID'] = elementID;\r\n\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productUpdateDetail_KitContents")) );
out.write("\", url, true, urlPara);     \r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// toolbarShowContaining(elementID)\r\n\t//\r\n\t// - open the Kit contents tool\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction toolbarShowContaining(elementID)\r\n\t{\r\n\t\tif (elementID == null) return;\r\n\t\tif (leavingPageFunction() == false) return;\r\n\t\tsaveReturnData();\r\n\t\tvar url = top.getWebPath() + \"DialogView\";\r\n\t\tvar urlPara  = new Object();\r\n\t\turlPara['XMLFile']    = \"catalog.KitContentsDialog\";\r\n\t\turlPara['catentryID'] = elementID;\r\n\t\turlPara['strFindByChild'] = \"true\";\r\n\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productUpdateDetail_KitContents")) );
out.write("\", url, true, urlPara);     \r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// toolbarShowAssociationsFrom(elementID)\r\n\t//\r\n\t// - open the Massoc tool\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction toolbarShowAssociationsFrom(elementID)\r\n\t{\r\n\t\tif (elementID == null) return;\r\n\t\tif (leavingPageFunction() == false) return;\r\n\t\tsaveReturnData();\r\n\t\tvar url = top.getWebPath() + \"DialogView\";\r\n\t\tvar urlPara  = new Object();\r\n\t\turlPara['XMLFile']    = \"catalog.MAssociationDialog\";\r\n\t\turlPara['catentryID'] = elementID;\r\n\t\turlPara['strFindByChild'] = \"true\";\r\n\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productUpdateDetail_MerchandisingAssociations")) );
out.write("\", url, true, urlPara);     \r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// toolbarShowAssociations()\r\n\t//\r\n\t// - open the Merchandising Association tool\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction toolbarShowAssociations(elementID)\r\n\t{\r\n\t\tif (elementID == null) return;\r\n\t\tif (leavingPageFunction() == false) return;\r\n\t\tsaveReturnData();\r\n\t\tvar url = top.getWebPath() + \"DialogView\";\r\n\t\tvar urlPara  = new Object();\r\n\t\turlPara['XMLFile']    = \"catalog.MAssociationDialog\";\r\n\t\turlPara['catentryID'] = elementID;\r\n\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productUpdateDetail_MerchandisingAssociations")) );
out.write("\", url, true, urlPara);     \r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// toolbarDescriptive()\r\n\t//\r\n\t// - Open the find menu\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction toolbarDescriptive(elementID)\r\n\t{\r\n\t\tif (elementID == null) return;\r\n\t\tif (leavingPageFunction() == false) return;\r\n\t\tsaveReturnData();\r\n\t\ttop.saveData(elementID, \"ProductUpdateElementID\");\r\n\t\ttop.put(\"descriptiveTitleText\", \"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("descriptiveAttributeDialog_Title")) );
out.write("\");\r\n\t\ttop.put(\"descriptiveContentText\", \"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("descriptiveAttributeDialog_Content")) );
out.write("\");\r\n\t\ttop.put(\"descriptiveButtonText\", \"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("ProductAttributeEditor_FrameTitle_2")) );
out.write("\");\r\n\t\tvar url              = \"/webapp/wcs/tools/servlet/DialogView\"\r\n\t\tvar urlPara          = new Object();\r\n\t\turlPara.catentryID   = elementID;\r\n\t\turlPara.XMLFile      = \"catalog.descriptiveAttributeDialog\";\r\n\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productUpdateDetail_DescriptiveAttributes")) );
out.write("\", url, true, urlPara);     \r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// toolbarAttributeEditor()\r\n\t// \r\n\t// - Display the attribute editor for SKU resolving attributes \r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction toolbarAttributeEditor()\r\n\t{\r\n\t\tif (toolbarCurrentElement == null) return;\r\n\t\tif (leavingPageFunction() == false) return;\r\n\t\tsaveReturnData();\r\n\t\tvar index = toolbarCurrentElement.parentNode.parentNode.rowIndex;\r\n\t\tvar url = \"/webapp/wcs/tools/servlet/DialogView\";\r\n\t\tvar urlPara = new Object();\r\n\t\turlPara.catentryID = data[index].ID;\r\n\t\turlPara.catentryType = data[index].type;\r\n\t\turlPara.readonlyAccess = parent.readonlyAccess;\r\n\t\turlPara.XMLFile = \"catalog.productAttributeDialog\";\r\n\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productUpdateDetail_AttributeEditor")) );
out.write("\", url, true, urlPara);     \r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// toolbarReports()\r\n\t// \r\n\t// - Display the reports\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction toolbarReports()\r\n\t{\r\n\t\tif (leavingPageFunction() == false) return;\r\n\t\tsaveReturnData();\r\n\r\n\t\tvar url = \"");
out.print( reportURL );
out.write("\";\r\n\t\tvar urlPara = new Object();\r\n\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productList_button_inventory")) );
out.write("\", url, true, urlPara);     \r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// fcnIntegerOnChange(element)\r\n\t//\r\n\t// - check if it is a valid integer\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction fcnIntegerOnChange(element)\r\n\t{\r\n\t\tif (top.isValidInteger(element.value, currentLanguage) == false)\r\n\t\t{\r\n\t\t\telement.title = \"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("ProductUpdateDetail_InvalidIntegerTooltip")) );
out.write("\";\r\n\t\t\telement.style.color = \"#FF0000\";\r\n\t\t} else {\r\n\t\t\telement.title = \"\";\r\n\t\t\telement.style.color = \"#000000\";\r\n\t\t}\r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// fcnNumberOnChange(element)\r\n\t//\r\n\t// - check if it is a valid number\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction fcnNumberOnChange(element)\r\n\t{\r\n\t\tif (top.isValidNumber(element.value, currentLanguage, false) == false)\r\n\t\t{\r\n\t\t\telement.title = \"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("ProductUpdateDetail_InvalidNumberTooltip")) );
out.write("\";\r\n\t\t\telement.style.color = \"#FF0000\";\r\n\t\t} else {\r\n\t\t\telement.title = \"\";\r\n\t\t\telement.style.color = \"#000000\";\r\n\t\t}\r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// toolbarCreate(type)\r\n\t//\r\n\t// - open the create wizard\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction toolbarCreate(type)\r\n\t{\r\n\t\tif (leavingPageFunction() == false) return;\r\n\t\tsaveReturnData();\r\n\r\n\t\tswitch (type) \r\n\t\t{\r\n\t\t\tcase \"KitBean\":\r\n\t\t\t\tvar url = \"/webapp/wcs/tools/servlet/WizardView\";\r\n\t\t\t\tvar urlPara        = new Object();\r\n\t\t\t\turlPara.XMLFile    = \"catalog.KitWizard\";\r\n\t\t\t\turlPara.langId     = currentLanguage;\r\n\t\t\t   urlPara.storeId    = ccStoreID;\r\n");
 // When the page was opened for a category, the kit and product create wizards get that category
 // preset through urlPara.categoryId.
 if (catgroupID != null && !catgroupID.equals("null")) { 
out.write("\r\n\t\t\t\t\turlPara.categoryId = \"");
out.print( UIUtil.toJavaScript(catgroupID) );
out.write("\";\r\n");
 } 
out.write("\r\n\t\t\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productUpdateDetailBCT_CreateKit")) );
out.write("\", url, true, urlPara);     \r\n\t\t\t\tbreak;\r\n\t\t\tcase \"ProductBean\":\r\n\t\t\t\tvar url = \"/webapp/wcs/tools/servlet/WizardView\";\r\n\t\t\t\tvar urlPara        = new Object();\r\n\t\t\t\turlPara.XMLFile    = \"catalog.productWizardCreate\";\r\n\t\t\t\turlPara.langId     = currentLanguage;\r\n\t\t\t   urlPara.storeId    = ccStoreID;\r\n");
 if (catgroupID != null && !catgroupID.equals("null")) { 
out.write("\r\n\t\t\t\t\turlPara.categoryId = \"");
out.print( UIUtil.toJavaScript(catgroupID) );
out.write("\";\r\n");
 } 
out.write("\r\n\t\t\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productUpdateDetailBCT_CreateProduct")) );
out.write("\", url, true, urlPara);     \r\n\t\t\t\tbreak;\r\n\t\t}\r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// toolbarChange()\r\n\t//\r\n\t// - open the update notebook\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction toolbarChange()\r\n\t{\r\n\t\tif (toolbarCurrentElement == null) return;\r\n\t\tif (leavingPageFunction() == false) return;\r\n\t\tsaveReturnData();\r\n\r\n\t\tvar index = toolbarCurrentElement.parentNode.parentNode.rowIndex;\r\n\t\tswitch (data[index].type) \r\n\t\t{\r\n\t\t\tcase \"PackageBean\":\r\n\t\t\tcase \"BundleBean\":\r\n\t\t\tcase \"DynamicKitBean\":\r\n\t\t\t\tvar url = \"/webapp/wcs/tools/servlet/NotebookView\";\r\n\t\t\t\tvar urlPara          = new Object();\r\n\t\t\t\turlPara.XMLFile      = \"catalog.KitNotebook\";\r\n\t\t\t\turlPara.productrfnbr = data[index].ID;\r\n\t\t\t\turlPara.langId       = currentLanguage;\r\n\t\t\t   urlPara.storeId      = ccStoreID;\r\n\t\t\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productUpdateDetailBCT_UpdateKit")) );
out.write("\", url, true, urlPara);     \r\n\t\t\t\tbreak;\r\n\t\t\tcase \"ProductBean\":\r\n\t\t\t\tvar url = \"/webapp/wcs/tools/servlet/NotebookView\";\r\n\t\t\t\tvar urlPara          = new Object();\r\n\t\t\t\turlPara.XMLFile      = \"catalog.productNotebook\";\r\n\t\t\t\turlPara.productrfnbr = data[index].ID;\r\n\t\t\t\turlPara.langId       = currentLanguage;\r\n\t\t\t   urlPara.storeId      = ccStoreID;\r\n\t\t\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productUpdateDetailBCT_UpdateProduct")) );
out.write("\", url, true, urlPara);     \r\n\t\t\t\tbreak;\r\n\t\t}\r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// toolbarSetPrices(elementID)\r\n\t//\r\n\t// - Display the existing 5.4 pricing menu\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction toolbarSetPrices(elementID)\r\n\t{\r\n\t\tif (elementID == null) return;\r\n\t\tif (leavingPageFunction() == false) return;\r\n\t\tsaveReturnData();\r\n\t\tvar url            = \"/webapp/wcs/tools/servlet/PricingDialogView\";\r\n\t\tvar urlPara        = new Object();\r\n\t\turlPara.XMLFile    = \"catalog.pricingDialog\";\r\n\t\turlPara.refNum     = elementID;\r\n\t\turlPara.isSummary  = false;\r\n\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productUpdateDetailBCT_SetPrices")) );
out.write("\", url, true, urlPara);     \r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// toolbarPriceSummary(elementID, iframeIndex)\r\n\t//\r\n\t// - Display the existing 5.4 pricing summary menu\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction toolbarPriceSummary(elementID, iframeIndex)\r\n\t{\r\n\t\tif (elementID == null) return;\r\n\t\tif (leavingPageFunction() == false) return;\r\n\t\tsaveReturnData();\r\n\t\tvar url            = \"/webapp/wcs/tools/servlet/PricingDialogView\";\r\n\t\tvar urlPara        = new Object();\r\n\t\turlPara.XMLFile    = \"catalog.pricingSummaryDialog\";\r\n\t\turlPara.refNum     = elementID;\r\n\t\turlPara.isSummary  = true;\r\n\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productUpdateDetailBCT_PricingSummary")) );
out.write("\", url, true, urlPara);     \r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// toolbarDiscounts(elementID)\r\n\t//\r\n\t// - Display the existing 5.4 discount screen\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction toolbarDiscounts(elementID)\r\n\t{\r\n\t\tif (elementID == null) return;\r\n\t\tif (leavingPageFunction() == false) return;\r\n\t\tsaveReturnData();\r\n\r\n\t\tvar url            = \"/webapp/wcs/tools/servlet/DialogView\";\r\n\t\tvar urlPara        = new Object();\r\n\t\turlPara.XMLFile    = \"discount.choseDiscount\";\r\n\t\ttop.saveData(elementID, \"categoryId\");\r\n\r\n\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("ProductFindResults_button_discounts")) );
out.write("\", url, true, urlPara);     \r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// toolbarShowItems()\r\n\t//\r\n\t// - Show the items for the selected product\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction toolbarShowItems()\r\n\t{\r\n\t\tif (toolbarCurrentElement == null) return;\r\n\t\tif (leavingPageFunction() == false) return;\r\n\t\tsaveReturnData();\r\n\t\tvar index = toolbarCurrentElement.parentNode.parentNode.rowIndex;\r\n\t\tvar url            = \"/webapp/wcs/tools/servlet/ItemUpdateDialog\";\r\n\t\tvar urlPara        = new Object();\r\n\t\turlPara.catentryId = data[index].ID;\r\n\t\turlPara.readonlyAccess = parent.readonlyAccess;\r\n\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productUpdateDetailBCT_ShowItems")) );
out.write("\", url, true, urlPara);     \r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// toolbarGenerateSkus(elementID)\r\n\t//\r\n\t// - Generate skus for the existing product\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction toolbarGenerateSkus(elementID)\r\n\t{\r\n\t\tif (elementID == null) return;\r\n\t\tif (confirmDialog(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("itemGenerateConfirm")) );
out.write("\")) \r\n\t\t{\r\n\t\t\tif (leavingPageFunction() == false) return;\r\n\t\t\tsaveReturnData();\r\n\t\t\tvar index = toolbarCurrentElement.parentNode.parentNode.rowIndex;\r\n\t\t\tvar url                      = \"/webapp/wcs/tools/servlet/ItemGenerate\";\r\n\t\t\tvar urlPara                  = new Object();\r\n\t\t\turlPara.checkedProductRefNum = elementID;\r\n\t\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productList_button_generate")) );
out.write("\", url, true, urlPara);     \r\n\t\t}\r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// toolbarFindProducts(elementID)\r\n\t//\r\n\t// - Load Search dialog\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction toolbarFindProducts()\r\n\t{\r\n\r\n\t\tif (leavingPageFunction() == false) return;\r\n\t\t\r\n\t\t//\r\n\t\t// If we come from the search page then simply return\r\n\t\tif (myActionEP != \"null\") \r\n\t\t{\r\n\t\t\ttop.goBack();\r\n\t\t\treturn;\r\n\t\t}\r\n\r\n\t\tvar url             = \"/webapp/wcs/tools/servlet/DialogView\";\r\n\t\tvar urlPara         = new Object();\r\n\t\turlPara.XMLFile     = \"catalog.catEntrySearchDialog\";\r\n\t\turlPara.actionEP    = \"PLU\";\r\n\t\turlPara.redirectXML = \"catalog.KitContentsDialog\";\r\n\t\ttop.setContent(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productFindCriteria_Title")) );
out.write("\", url, false, urlPara);     \r\n\t}\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// leavingPageFunction()\r\n\t//\r\n\t// - determine if a message needs to be displayed\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction leavingPageFunction()\r\n\t{\r\n\t\tif (dataChanged == false) return true;\r\n\t\treturn confirmDialog(\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productUpdateDetailCancelConfirmation")) );
// onLoad fills the table, restores saved state when the trail entry has parameters, then records
// the shown IDs and clears searchType so a return does not run the search again.
out.write("\");\r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// onLoad()\r\n\t//\r\n\t// - called when page is first loaded.  \r\n\t// - This creates the (empty) base rows for the items where data will be populated\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction onLoad()\r\n\t{\r\n\r\n\t\t// set the iframe displays to none for all tabs\r\n\t\ttop.put(\"categoryDetailText\", \"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("CatalogGroupTree_FrameTitle_1")) );
out.write("\");\r\n\t\ttop.put(\"categoryButtonText\", \"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("CatalogGroupTree_FrameTitle_2")) );
out.write("\");\r\n\r\n\t\tvar urlParam=top.mccbanner.trail[top.mccbanner.counter].parameters;\r\n\t\tfor (var i=0; i<10; i++) toolbarCurrentElementArray[i] = null;\r\n\t\tdisplayView();\r\n\t\tfillinView();\r\n\t\tgeneralDiv.style.display = \"block\";\r\n\t\tparent.detailPageLoaded();\r\n\t\tif (defined(urlParam)) { retreiveSavedState(); }\r\n\t\tcolorRows();\r\n\r\n\t\tif (!urlParam)\r\n\t\t{\r\n\t\t\ttop.mccbanner.trail[top.mccbanner.counter].parameters = new Object();\r\n\t\t\turlParam=top.mccbanner.trail[top.mccbanner.counter].parameters;\r\n\t\t}\r\n\t\turlParam['searchType'] = \"\";\r\n\t\turlParam['catentryArray'] = \"");
out.print( UIUtil.toJavaScript(displayCatalogEntryID) );
out.write("\";\r\n\t\turlParam['catentryNewArray'] = \"");
out.print( UIUtil.toJavaScript(newCatalogEntryID) );
out.write("\";\r\n\r\n\t\tparent.titleFrame.setText(");
// The title frame gets the start position, the end position (offset), the page size and the total
// length of catentryArray.
out.print( startCount );
out.write(", ");
out.print( offset );
out.write(", ");
out.print( pageSizeValue );
out.write(", catentryArray.length);\r\n\t\t\r\n\t\tadjustColumnWidth();\r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// elementType(type)\r\n\t//\r\n\t// - return the displayed value for this type\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction elementType(type)\r\n\t{\r\n\t\tswitch (type)\r\n\t\t{\r\n\t\t\tcase \"ProductBean\":\r\n\t\t\t\treturn 'SRC=\"/wcs/images/tools/catalog/product_grey.gif\" ALT=\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("attribute_catentryType_product")) );
out.write("\"';\r\n\t\t\tcase \"ProductItemBean\":\r\n\t\t\t\treturn 'SRC=\"/wcs/images/tools/catalog/productitem_grey.gif\" ALT=\"Orderable Product\"';\r\n\t\t\tcase \"ItemBean\":\r\n\t\t\t\treturn 'SRC=\"/wcs/images/tools/catalog/skuitem_grey.gif\" ALT=\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("attribute_catentryType_item")) );
out.write("\"';\r\n\t\t\tcase \"PackageBean\":\r\n\t\t\t\treturn 'SRC=\"/wcs/images/tools/catalog/bundle_grey.gif\" ALT=\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("attribute_catentryType_package")) );
out.write("\"';\r\n\t\t\tcase \"BundleBean\":\r\n\t\t\t\treturn 'SRC=\"/wcs/images/tools/catalog/package_grey.gif\" ALT=\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("attribute_catentryType_bundle")) );
out.write("\"';\r\n\t\t\tcase \"DynamicKitBean\":\r\n\t\t\t\treturn 'SRC=\"/wcs/images/tools/catalog/dynamkit_grey.gif\" ALT=\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("attribute_catentryType_dynKit")) );
// Four fixed leading cells (checkbox, part number, type icon and a zero-width cell) come before
// the configured columns, which is why configured columns are addressed as cell i+4 below.
out.write("\"';\r\n\t\t}\r\n\t\treturn \"X\";\r\n\t}\r\n\r\n\tvar cellWidths = new Array();\r\n\tcellWidths[cellWidths.length] = \"30px\";\r\n\tcellWidths[cellWidths.length] = \"150px\";\r\n\tcellWidths[cellWidths.length] = \"22px\";\r\n\tcellWidths[cellWidths.length] = \"0px\";\r\n");

	// One width per configured column, appended after the four fixed widths in the same column
	// order.
	for (i = 0; i < columns.size(); i++)
	{
		Hashtable column = (Hashtable) columns.elementAt(i);
		
out.write("\r\n\tcellWidths[cellWidths.length] = \"");
out.print( column.get("width") );
out.write("\";\r\n");

	}

out.write("\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// fillinView()\r\n\t//\r\n\t// - fills in the PMT table contents\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction fillinView()\r\n\t{\r\n\t\tfor (var i=1; i<data.length; i++) \r\n\t\t{\r\n");

	// Only TEXTAREA columns are copied from data into their cells here; column 0 maps to cell 4,
	// column 1 to cell 5.
	for (i = 0; i < columns.size(); i++)
	{
		Hashtable column = (Hashtable) columns.elementAt(i);
		String type = column.get("type").toString();
		if (type.equalsIgnoreCase("TEXTAREA") ) 
		{
		
out.write("\r\n\t\t\tdTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.value = data[i].");
out.print( column.get("id") );
out.write(";\r\n");

		}	
	}

// index starts at startCount; the generated loop increments it for each row.
out.write("\r\n\t\t}\r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// generateDiv()\r\n\t//\r\n\t// - generate the general table\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction generateDiv()\r\n\t{\r\n\t\tvar index = ");
out.print( startCount );
out.write(";\r\n\t\tfor (var i=1; i<data.length; i++) \r\n\t\t{\r\n\t\t\tindex++;\r\n\t\t\tdocument.writeln(\"<TR CLASS=dtablehigh DOIOWN=\"+data[i].DOIOWN+\"><TD CLASS=ROWHEAD><INPUT TYPE=CHECKBOX ONCLICK=rowClick(this)></TD>\");\r\n\t\t\tdocument.writeln(createCellString(i, \"ANCHOR\",    \"dtable\",        data[i].partNumber, 'toolbarChangeAnchor(this)'));\r\n\t\t\tdocument.writeln(createCellString(i, \"IMAGE\",     \"dtablecenter\",  \"\", elementType(data[i].type)));\r\n\t\t\tdocument.writeln(createCellString(i, \"STRING\",    \"dtable\",        \"\"));\r\n\r\n");

		// Inside the written text, i is the JavaScript row variable; this Java loop's i only picks
		// the column and is printed as i+4.
		for (i = 0; i < columns.size(); i++)
		{
			Hashtable column = (Hashtable) columns.elementAt(i);
			
out.write("\r\n\tdocument.writeln(createCellString(i, \"");
out.print( column.get("type") );
out.write("\", \"");
out.print( column.get("CLASS") );
out.write("\", data[i].");
out.print( column.get("id") );
out.write(" , \"");
out.print( column.get("other") );
out.write("\"));\r\n");

		}

out.write("\r\n\t\t\tdocument.writeln(\"</TR>\");\r\n\t\t}\r\n\t}\r\n\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// createCatalogEntryBaseXML(i)\r\n\t//\r\n\t// - creates and returns a string which represents the detail changes\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction createCatalogEntryBaseXML(i)\r\n\t{\r\n\t\tvar chgString = \"\";\r\n\r\n");

	// Builds the change detector per column type: ANCHOR handles the category reassignment,
	// CHECKBOX handles flips between 0 and 1, and TEXTAREA handles STRING, INTEGER or DECIMAL
	// input. Columns of other types, or other input kinds, emit no check.
	for (i=0; i<columns.size(); i++)
	{
		Hashtable column = (Hashtable) columns.elementAt(i);
		String  type = (String) column.get("type");
		// The id test is written into the script as a comparison of two literals, so only an
		// ANCHOR column whose id is "category" ever adds catalog and category attributes.
		if (type.equals("ANCHOR") )
		{
			
out.write("\r\n\t\tif (\"");
out.print( column.get("id") );
out.write("\" == \"category\") {\r\n\t\t\tif (dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.uniqueIDENT && data[i].categoryID != dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.uniqueIDENT) \r\n\t\t\t{\r\n\t\t\t\tchgString += ' oldCatalog_id=\"'+masterCatalogId+'\" catalog_id=\"'+masterCatalogId+'\"' + ' oldCatgroup_id=\"' + data[i].categoryID + '\" catgroup_id=\"' + dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.uniqueIDENT + '\"';\r\n\t\t\t}\r\n\t\t}\r\n");

		} else if (type.equals("CHECKBOX"))
		{
			
// A check box adds an attribute only when its state differs from the loaded value: checked with 0
// gives "1", unchecked with 1 gives "0".
out.write("\r\n\t\tif ( dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.checked && data[i].");
out.print( column.get("id") );
out.write(" == 0) chgString += ' ");
out.print( column.get("id") );
out.write("=\"1\"';\r\n\t\tif (!dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.checked && data[i].");
out.print( column.get("id") );
out.write(" == 1) chgString += ' ");
out.print( column.get("id") );
out.write("=\"0\"';\r\n");

		} else if (type.equals("TEXTAREA"))
		{
			String inputType = (String) column.get("input");
			// For string columns only the name column is required; the column's maxsize is written
			// as a number literal for the length check, and the value passes through
			// replaceSpecialChars before going into the attribute.
			if (inputType.equals("STRING"))
			{
				
out.write("\r\n\t\tif (data[i].");
out.print( column.get("id") );
out.write(" != dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.value) \r\n\t\t{\r\n\t\t\tvar nullableFlag = true;\r\n\t\t\tif (\"");
out.print( column.get("id") );
out.write("\" == \"name\") nullableFlag = false;\r\n\t\t\tif (isValidStringValue(dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.value, ");
out.print( column.get("maxsize") );
out.write(", nullableFlag, false) == false) return failTableEntry(i, ");
out.print( i+4 );
out.write(");\r\n\t\t\tchgString += ' ");
out.print( column.get("id") );
out.write("=\"' + replaceSpecialChars(dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.value) + '\"';\r\n\t\t}\r\n");

			} else if (inputType.equals("INTEGER"))
			{
				
// Integer columns are validated with isValidIntegerValue before the raw cell text is added.
out.write("\r\n\t\tif (data[i].");
out.print( column.get("id") );
out.write(" != dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.value) \r\n\t\t{\r\n\t\t\tif (isValidIntegerValue(dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.value, currentLanguage) == false) return failTableEntry(i, ");
out.print( i+4 );
out.write(");\r\n\t\t\tchgString += ' ");
out.print( column.get("id") );
out.write("=\"' + dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.value + '\"';\r\n\t\t}\r\n");

			} else if (inputType.equals("DECIMAL"))
			{
				
// Decimal columns are validated with isValidNumericValue; as for integers, the cell text is added
// unchanged.
out.write("\r\n\t\tif (data[i].");
out.print( column.get("id") );
out.write(" != dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.value) \r\n\t\t{\r\n\t\t\tif (isValidNumericValue(dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.value, currentLanguage) == false) return failTableEntry(i, ");
out.print( i+4 );
out.write(");\r\n\t\t\tchgString += ' ");
out.print( column.get("id") );
out.write("=\"' + dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.value + '\"';\r\n\t\t}\r\n");

			}
		}
	}

// A row with ID -1 and a nonempty part number becomes a create action, with the part number
// limited to 64 and required; xmlString is set only when at least one attribute changed.
out.write("\r\n\r\n\t\tvar action = \"update\";\r\n\t\tif (data[i].ID == -1 && dTable.rows(i).cells(1).firstChild.value != \"\")\r\n\t\t{\r\n\t\t\taction = \"create\";\r\n\t\t\tif (isValidStringValue(dTable.rows(i).cells(1).firstChild.value, 64, false, false) == false) return failTableEntry(i, 1);\r\n\t\t\tchgString += ' partNumber=\"' + dTable.rows(i).cells(1).firstChild.value + '\"';\r\n\t\t}\r\n\r\n\t\tif (chgString != \"\") xmlString = '<CatalogEntry action=\"'+action+'\" type=\"'+data[i].type+'\" catalogEntryId=\"'+data[i].ID+'\" languageId=\"' + data[i].languageId + '\"' + chgString + ' />';\r\n\t}\r\n\r\n\tfunction escapeQuotes(obj)\r\n\t{\r\n\t   var string = new String(obj);\r\n\t   var result = \"\";\r\n\t\r\n\t   for (var i=0; i < string.length; i++ ) {\r\n\t      if (string.charAt(i) == \"\\\"\") result += \"&quot;\";\r\n\t      else result += string.charAt(i);\r\n\t   }\r\n\t   return result;\r\n\t}\r\n\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\t// savedCatalogEntryBase(i)\r\n\t//\r\n\t// - reset the data array\r\n\t//////////////////////////////////////////////////////////////////////////////////////\r\n\tfunction savedCatalogEntryBase(i)\r\n\t{\r\n\t\tif (data[i].DOIOWN == false) return;\r\n");

	// savedCatalogEntryBase copies the cell values back into data[i] after a save, so later
	// comparisons start from the saved values; rows with DOIOWN false are left alone.
	for (i = 0; i < columns.size(); i++)
	{
		Hashtable column = (Hashtable) columns.elementAt(i);
		String type = (String) column.get("type");
		String columnID = (String) column.get("id");
		// The category column is matched by id before its type is checked, so it stores the
		// displayed name and, when present, the selected uniqueIDENT.
		if (columnID.equals("category"))
		{
			
out.write("\r\n\t\t\t\tdata[i].category     = dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.firstChild.nodeValue;\r\n\t\t\t\tif (dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.uniqueIDENT) data[i].categoryID = dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.uniqueIDENT;\r\n");

		} else if (type.equals("CHECKBOX"))
		{
			
out.write("\r\n\t\t\t\tif (dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.checked) data[i].");
out.print( columnID );
out.write(" = 1;\r\n\t\t\t\telse data[i].");
out.print( columnID );
out.write(" = 0;\r\n");

		} else if (type.equals("TEXTAREA"))
		{
			
out.write("\r\n\t\t\t\tdata[i].");
out.print( columnID );
out.write(" = dTable.rows(i).cells(");
out.print( i+4 );
out.write(").firstChild.value;\r\n");

		}
	}

out.write("\r\n\t}\r\n\r\n</SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<BODY CLASS=content ONLOAD=\"onLoad();\" ONCONTEXTMENU=\"return false;\">\r\n\r\n<DIV ID=generalDiv STYLE=\"display: none;\">\r\n\t<SCRIPT>\r\n\t\tvar tableString = '';\r\n\t\ttableString += '<TABLE CLASS=dtable ID=dTable CELLSPACING=0 CELLPADDING=0 DRAGCOLOR=yellow ONCONTEXTMENU=\"ContextMenu(); return false;\" STYLE=\"border: 1pt solid gray;\">';\r\n\t\ttableString += '<THEAD><TR CLASS=dtableHeading ALIGN=middle>';\r\n\t\ttableString += '<TD CLASS=CORNER  TABID=ALL STYLE=\"cursor:default; word-wrap:normal;\">&nbsp;</TD>';\r\n\t\ttableString += '<TD CLASS=COLHEAD TABID=ALL STYLE=\"cursor:default; word-wrap:normal;\">");
out.print( UIUtil.toJavaScript((String)nlsStrings.get("productUpdateDetail_PartNumber")) );
out.write("</TD>';\r\n\t\ttableString += '<TD CLASS=COLHEAD TABID=ALL STYLE=\"cursor:default; word-wrap:normal;\">&nbsp;</TD>';\r\n\t\ttableString += '<TD CLASS=COLHEAD TABID=ALL STYLE=\"cursor:default; word-wrap:normal;\">&nbsp;</TD>';\r\n");

	// One heading cell per configured column, tagged with its tabid and titled by the NLS key in
	// the column's "title" entry.
	for (i = 0; i < columns.size(); i++)
	{
		Hashtable column = (Hashtable) columns.elementAt(i);
		
out.write("\r\n\t\ttableString += '<TD CLASS=COLHEAD TABID=");
out.print( column.get("tabid") );
out.write(" STYLE=\"cursor:default; word-wrap:normal;\">");
out.print( UIUtil.toJavaScript((String)nlsStrings.get((String)column.get("title"))) );
out.write("</TD>';\r\n");

	}

// The no-products text is shown when data has only the reserved entry, that is when no row loaded.
out.write("\r\n\t\ttableString += '</TR></THEAD>';\r\n\t\tdocument.writeln(tableString);\r\n\t\tgenerateDiv();\r\n\t\tdocument.writeln(\"</TABLE>\");\r\n\t\tdocument.writeln(\"<SPAN ID=noProductsSpan>\");\r\n\t\tif (data.length <= 1) document.writeln(productUpdateDetailNoProducts);\r\n\t\tdocument.writeln(\"</SPAN>\");\r\n\t</SCRIPT>\r\n</DIV>\r\n\r\n<DIV ID=labelDiv STYLE=\"display: none;\">\r\n");

	// Each menu gets an access-key label and a zero-width button whose click calls
	// parent.titleFrame.<id>Menu(), so keyboard shortcuts reach the title frame menus.
	for (i=0; i<menus.size(); i++)
	{
		Hashtable menu = (Hashtable)menus.elementAt(i);
		String identifier = (String)menu.get("id");
		
out.write("\r\n\t\t<LABEL FOR=\"fp");
out.print( (String)menu.get("id") );
out.write("\" ACCESSKEY=\"");
out.print( UIUtil.toJavaScript((String)nlsStrings.get((String)menu.get("accessKey"))) );
out.write("\"></LABEL>\r\n\t   <INPUT CLASS=menuButton iD=\"fp");
out.print( identifier );
out.write("\" TABINDEX=\"1\" TYPE=BUTTON VALUE=\"");
out.print( identifier );
out.write("\" STYLE=\"width: 0px;\" ONCLICK=\"parent.titleFrame.");
out.print( identifier );
out.write("Menu();\">\r\n");

	}

// The hidden iframes host the find, replace, text area, category and image pop-ups that the script
// shows over the table.
out.write("\r\n</DIV>\r\n\r\n<iframe name=\"findIframe\"  \r\n   MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE SCROLLING=NO \r\n   src=\"/webapp/wcs/tools/servlet/ProductUpdateFind\" \r\n   style=\"display:none;position:absolute;top:150;left:100;width:400;height:16;z-index=100; border-width: 3px\">\r\n</iframe>\r\n\r\n<iframe name=\"replaceIframe\"\r\n   MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE SCROLLING=NO \r\n   src=\"/webapp/wcs/tools/servlet/ProductUpdateReplace\" \r\n   style=\"display:none;position:absolute;top:150;left:100;width:400;height:16;z-index=100\">\r\n</iframe>\r\n\r\n<iframe name=\"textareaIframe\"\r\n   MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE SCROLLING=NO \r\n   src=\"/wcs/tools/common/blank.html\" \r\n   style=\"display:none;position:absolute;top:100;left:100;width:700;height:275;z-index=100\">\r\n</iframe>\r\n\r\n<iframe name=\"categoryIframe\" \r\n   MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE SCROLLING=YES \r\n   src=\"/wcs/tools/common/blank.html\"\r\n   style=\"border-style:inset;display:none;position:absolute;top:50;left:65%;width:33%;height:520\">\r\n</iframe>\r\n\r\n<iframe name=\"imageIframe\" \r\n   MARGINHEIGHT=0 MARGINWIDTH=0 NORESIZE SCROLLING=YES \r\n   src=\"/wcs/tools/common/blank.html\"\r\n   style=\"border-style:outset;display:none;position:absolute;top:10;left:10;width:97%;height:97%\">\r\n</iframe>\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");
        } catch (Throwable t) {
            // Clearing the buffer drops any partly written page before the page context handles
            // the error; with an unbuffered writer there is nothing to clear.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Any tags left on the stack are released, even when the page ended with an exception.
            while (!_jspx_resourceInjectionStack.empty()) {
                ((Tag) _jspx_resourceInjectionStack.pop()).release();
            }
            // The page context is always handed back to the factory, also after an exception.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
