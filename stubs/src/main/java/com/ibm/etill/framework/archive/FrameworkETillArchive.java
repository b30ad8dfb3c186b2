// Stand-in for the payment engine's database: its tables of records, kept in memory.
package com.ibm.etill.framework.archive;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import com.ibm.etill.framework.xdm.PSServerObject;

public final class FrameworkETillArchive {

    private static final Map<String, Vector<PSServerObject>> TABLES = new HashMap<String, Vector<PSServerObject>>();
    private static String rootPassword;

    private FrameworkETillArchive() {
    }

    /** The root password the engine keeps. */
    public static synchronized String getRrMod() {
        return rootPassword;
    }

    public static synchronized void setRrMod(String password) {
        rootPassword = password;
    }

    /** The records of a table that match the keys on the given keywords. */
    public static synchronized Vector<PSServerObject> select(String table, Hashtable keys, String... keywords) {
        Vector<PSServerObject> found = new Vector<PSServerObject>();
        for (PSServerObject record : table(table)) {
            if (record.matches(keys, keywords)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The first record of a table whose values of the keywords equal the keys' (all of them given), or null. */
    public static synchronized PSServerObject find(String table, Hashtable keys, String... keywords) {
        for (PSServerObject record : table(table)) {
            boolean same = true;
            for (String keyword : keywords) {
                String[] values = (String[]) keys.get(keyword);
                same &= values != null && values.length > 0 ? values[0].equals(record.get(keyword)) : record.get(keyword) == null;
            }
            if (same) {
                return record;
            }
        }
        return null;
    }

    public static synchronized void add(String table, PSServerObject record) {
        table(table).add(record);
    }

    public static synchronized void remove(String table, PSServerObject record) {
        table(table).remove(record);
    }

    private static Vector<PSServerObject> table(String name) {
        Vector<PSServerObject> table = TABLES.get(name);
        if (table == null) {
            table = new Vector<PSServerObject>();
            TABLES.put(name, table);
        }
        return table;
    }
}
