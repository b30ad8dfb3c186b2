// Stand-in for the commerce server's RFQ attribute description data bean.
package com.ibm.commerce.utf.beans;

public class PAttributeDescDataBean extends com.ibm.commerce.utf.objects.PAttributeDescAccessBean {
}
