// Stand-in for the commerce server's RFQ attribute data bean.
package com.ibm.commerce.utf.beans;

import com.ibm.commerce.utf.objects.PAttributeAccessBean;

public class PAttributeDataBean extends PAttributeAccessBean {
}
