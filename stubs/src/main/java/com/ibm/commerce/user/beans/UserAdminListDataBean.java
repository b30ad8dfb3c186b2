// Stand-in for the commerce server's user administration list bean (the page creates it and reads nothing from it).
package com.ibm.commerce.user.beans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

public class UserAdminListDataBean extends SmartDataBeanImpl {
}
