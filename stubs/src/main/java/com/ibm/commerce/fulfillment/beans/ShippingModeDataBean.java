// Stand-in for the commerce server's shipping mode data bean.
package com.ibm.commerce.fulfillment.beans;

import com.ibm.commerce.fulfillment.objects.ShippingModeAccessBean;

public class ShippingModeDataBean extends ShippingModeAccessBean {
}
