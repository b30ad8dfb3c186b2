// Stand-in for the commerce server's item access bean: a catalog entry of type item.
package com.ibm.commerce.catalog.objects;

public class ItemAccessBean extends CatalogEntryAccessBean {
}
