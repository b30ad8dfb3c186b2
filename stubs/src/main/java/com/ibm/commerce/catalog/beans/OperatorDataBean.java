// Stand-in for the commerce server's operator data bean.
package com.ibm.commerce.catalog.beans;

import com.ibm.commerce.catalog.objects.OperatorAccessBean;

public class OperatorDataBean extends OperatorAccessBean {
}
