// Stand-in for the commerce server's RFQ attribute data bean.
package com.ibm.commerce.utf.beans;

public class PAttributeDataBean extends com.ibm.commerce.utf.objects.PAttributeAccessBean {
}
