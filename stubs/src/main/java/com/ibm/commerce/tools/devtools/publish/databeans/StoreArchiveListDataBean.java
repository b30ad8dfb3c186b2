// Stand-in for the store publishing tools' bean listing the store archives a view offers (the archive records).
package com.ibm.commerce.tools.devtools.publish.databeans;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class StoreArchiveListDataBean extends SmartDataBeanImpl {

    private String viewName;
    private String[] storeArchiveFiles;

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    /** The paths of the archives. */
    public String[] getStoreArchiveFiles() {
        return storeArchiveFiles;
    }

    public void setStoreArchiveFiles(String[] storeArchiveFiles) {
        this.storeArchiveFiles = storeArchiveFiles;
    }

    /** The archives as files; null when the view has none. */
    public List getStoreArchiveList() {
        if (storeArchiveFiles == null) {
            return null;
        }
        List<File> files = new ArrayList<File>();
        for (String path : storeArchiveFiles) {
            files.add(new File(path));
        }
        return files;
    }

    /** The record of the named view; a view without one, or none named, lists nothing. */
    public void populate() {
        HostData.fill(this);
    }
}
