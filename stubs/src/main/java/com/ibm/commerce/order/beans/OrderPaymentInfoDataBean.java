// Stand-in for the commerce server's order payment information data bean.
package com.ibm.commerce.order.beans;

import com.ibm.commerce.order.objects.OrderPaymentInfoAccessBean;

public class OrderPaymentInfoDataBean extends OrderPaymentInfoAccessBean {
}
