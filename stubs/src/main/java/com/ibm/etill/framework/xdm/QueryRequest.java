// Stand-in for the payment engine's query request: selects the records of a table by the command's keys.
package com.ibm.etill.framework.xdm;

import java.util.Hashtable;
import java.util.Vector;

import com.ibm.etill.framework.archive.FrameworkETillArchive;
import com.ibm.etill.framework.payapi.ETillAbortOperation;

public class QueryRequest {

    private final String command;
    private final Hashtable keys;
    private final String table;
    private final String[] keywords;
    private int approximateXDMSize;
    private Vector objects;

    /** A query of a table, filtered by the command keys named by the keywords. */
    protected QueryRequest(String command, Hashtable keys, String table, String... keywords) {
        this.command = command;
        this.keys = keys;
        this.table = table;
        this.keywords = keywords;
    }

    public String getCommand() {
        return command;
    }

    public Hashtable getKeys() {
        return keys;
    }

    /** Copies of the matching records, without protocol data unless SHOWSENSITIVEDATA is 1. */
    public Vector getObjects() throws ETillAbortOperation {
        Vector found = new Vector();
        for (PSServerObject record : FrameworkETillArchive.select(table, keys, keywords)) {
            found.add(prepare(record.copy()));
        }
        objects = found;
        return found;
    }

    /** Readies a copy for the answer: drops what the caller may not see and counts its size. */
    protected PSServerObject prepare(PSServerObject object) {
        if (!flag("SHOWSENSITIVEDATA")) {
            object.removeSensitiveData();
        }
        if (getKeysOnly()) {
            object.keepKeysOnly();
        }
        approximateXDMSize += object.getApproximateSize();
        return object;
    }

    public int getApproximateXDMSize() {
        return approximateXDMSize;
    }

    public boolean getKeysOnly() {
        return flag("KEYSONLY");
    }

    /** No cassette of this engine adds data of its own to the records. */
    public void queryCassettes(Vector objects) {
    }

    protected boolean flag(String keyword) {
        String[] values = (String[]) keys.get(keyword);
        return values != null && values.length > 0 && values[0].equals("1");
    }

    /**
     * The keys of the objects another request found (its keys, when it has not run), restricted to
     * the given keywords, and its sensitive data setting.
     */
    protected static Hashtable join(QueryRequest from, String... keywords) {
        Hashtable joined = new Hashtable();
        for (String keyword : keywords) {
            if (from.objects != null) {
                java.util.Set<String> values = new java.util.LinkedHashSet<String>();
                for (Object object : from.objects) {
                    String value = ((PSServerObject) object).get(keyword);
                    if (value != null) {
                        values.add(value);
                    }
                }
                joined.put(keyword, values.toArray(new String[values.size()]));
            } else if (from.keys.get(keyword) != null) {
                joined.put(keyword, from.keys.get(keyword));
            }
        }
        if (from.keys.get("SHOWSENSITIVEDATA") != null) {
            joined.put("SHOWSENSITIVEDATA", from.keys.get("SHOWSENSITIVEDATA"));
        }
        return joined;
    }
}
