/*
 * Lists the sub-folders of one folder of the configuration tree by name, in sorted order.
 */
package com.ibm.commerce.payments.configurator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A folder of the configuration tree.
 */
public class PropertyNode {

    private final String dir;

    public PropertyNode(String dir) {
        this.dir = dir;
    }

    /** The names of the folders in this one, sorted. */
    public String[] listSubdirs() throws IOException {
        // listFiles gives null when the path is not a readable folder; a null dir is treated the
        // same way, so both raise an IOException rather than giving an empty list.
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            throw new IOException("no folder " + dir);
        }
        List<String> names = new ArrayList<String>();
        for (File f : files) {
            if (f.isDirectory()) {
                names.add(f.getName());
            }
        }
        // listFiles gives no set order, so the names are sorted to make the result repeatable.
        Collections.sort(names);
        return names.toArray(new String[names.size()]);
    }
}
