// Stand-in for the commerce server's RFQ attribute description data bean.
package com.ibm.commerce.utf.beans;

import com.ibm.commerce.utf.objects.PAttributeDescAccessBean;

public class PAttributeDescDataBean extends PAttributeDescAccessBean {
}
