// Stand-in for the commerce server's user registry data bean.
package com.ibm.commerce.user.beans;

import com.ibm.commerce.user.objects.UserRegistryAccessBean;

public class UserRegistryDataBean extends UserRegistryAccessBean {
}
