// Stand-in for the commerce tools' catalog entry search of the promotion pages.
package com.ibm.commerce.tools.epromotion.databeans;

import com.ibm.commerce.search.beans.AdvancedCatEntrySearchListDataBean;

public class RLCatEntrySearchListDataBean extends AdvancedCatEntrySearchListDataBean {
}
