// Stand-in for the payment engine's API constants interface (the servlet names none of its members).
package com.ibm.etill.framework.payapi;

public interface PaymentAPIConstants {
}
