// Stand-in for the commerce server's operator description data bean.
package com.ibm.commerce.catalog.beans;

import com.ibm.commerce.catalog.objects.OperatorDescriptionAccessBean;

public class OperatorDescriptionDataBean extends OperatorDescriptionAccessBean {
}
