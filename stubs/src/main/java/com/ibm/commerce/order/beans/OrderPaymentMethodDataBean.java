// Stand-in for the commerce server's order payment method data bean.
package com.ibm.commerce.order.beans;

import com.ibm.commerce.order.objects.OrderPaymentMethodAccessBean;

public class OrderPaymentMethodDataBean extends OrderPaymentMethodAccessBean {
}
