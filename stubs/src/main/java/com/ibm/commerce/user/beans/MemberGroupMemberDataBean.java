// Stand-in for the commerce server's member group member data bean: the access bean as a data bean.
package com.ibm.commerce.user.beans;

import com.ibm.commerce.user.objects.MemberGroupMemberAccessBean;

public class MemberGroupMemberDataBean extends MemberGroupMemberAccessBean {
}
