// Stand-in for the commerce server's product access bean: a catalog entry of type product.
package com.ibm.commerce.catalog.objects;

public class ProductAccessBean extends CatalogEntryAccessBean {
}
