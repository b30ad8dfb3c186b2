// Stand-in for the approval framework's sort criteria of its approval status list.
package com.ibm.commerce.approval.util;

import com.ibm.commerce.base.util.SortingAttribute;

public class ApprovalStatusSortingAttribute extends SortingAttribute {
}
