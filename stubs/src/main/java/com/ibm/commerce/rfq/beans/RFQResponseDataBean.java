// Stand-in for the commerce server's response data bean.
package com.ibm.commerce.rfq.beans;

import com.ibm.commerce.rfq.objects.RFQResponseAccessBean;

public class RFQResponseDataBean extends RFQResponseAccessBean {
}
