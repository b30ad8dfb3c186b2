// Stand-in for the commerce server's member role data bean: the access bean as a data bean.
package com.ibm.commerce.user.beans;

import com.ibm.commerce.user.objects.MemberRoleAccessBean;

public class MemberRoleDataBean extends MemberRoleAccessBean {
}
