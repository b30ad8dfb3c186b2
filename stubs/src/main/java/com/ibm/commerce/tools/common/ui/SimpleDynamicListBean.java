// Stand-in for the commerce tools' dynamic list bean: the rows, columns and headings of a list page.
package com.ibm.commerce.tools.common.ui;

import java.util.Hashtable;

public interface SimpleDynamicListBean {

    /** A list parameter (storeID, languageID, orderby, ...) given before activation. */
    void setParm(String name, String value);

    int getListSize();

    /** Pairs of heading bundle key and the column the list sorts by under that heading. */
    String[][] getHeadings();

    String[] getColumns(int row);

    String getCheckBoxName(int row);

    String getDefaultAction(int row);

    /** The list's own JavaScript functions, with texts from the bundle. */
    String getUserJSfnc(Hashtable resources);
}
