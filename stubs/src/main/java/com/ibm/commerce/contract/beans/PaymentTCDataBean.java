// Stand-in for the commerce server's payment terms and conditions data bean.
package com.ibm.commerce.contract.beans;

import com.ibm.commerce.contract.objects.PaymentTCAccessBean;

public class PaymentTCDataBean extends PaymentTCAccessBean {
}
