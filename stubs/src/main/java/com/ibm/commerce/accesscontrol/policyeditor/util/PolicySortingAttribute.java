// Stand-in for the policy editor's sort criteria of its list queries.
package com.ibm.commerce.accesscontrol.policyeditor.util;

import com.ibm.commerce.base.util.SortingAttribute;

public class PolicySortingAttribute extends SortingAttribute {
}
