package com.ibm.commerce.payments.configurator;

import java.io.File;

/**
 * The names an instance's application server objects get, and the paths of the installation. A
 * path is the system property of its key: WAS_IDIR (the application server's install folder),
 * WAS_UDIR (the folder of its instances), INST_PATH (the folder of the payment instances),
 * CSS_PATH (the cassettes' folder) and wc.mpf.ear (the payment EAR, expanded). The folders in the
 * EAR and in each cassette are placed as DIRECTORIES and CASSETTE_DIRECTORIES say.
 */
public class NameBuilder {

    /**
     * The platform's separator, used in every path built here.
     */
    static final String FS = File.separator;

    /** Key, the path it lies in, and its place there. */
    private static final String[][] DIRECTORIES = {
        { "EAR_LIB", "wc.mpf.ear", "lib" },
        { "EAR_PSPL", "wc.mpf.ear", "pspl" },
        { "PAYMENTS_WAR", "wc.mpf.ear", "Payments.war" },
        { "SCO_PROPS", "wc.mpf.ear", "SampleCheckout.war" + FS + "WEB-INF" + FS + "classes" },
        { "SCO_PROFILE", "wc.mpf.ear", "SampleCheckout.war" + FS + "WEB-INF" + FS + "profiles" },
    };

    /** Key and its place in a cassette's folder. */
    private static final String[][] CASSETTE_DIRECTORIES = {
        { "CSS_LIB", "lib" },
        { "CSS_PSPL", "pspl" },
        { "CSS_SCO_PROPS", "classes" },
        { "CSS_SCO_PROFILE", "profiles" },
        { "CSS_DOC", "webapp" },
    };

    /**
     * Every object name comes from the instance name alone. For "demo" this gives
     * demo_Commerce_Payments_Server, so creating and deleting must use the same name.
     */
    public static String getServerName(String instName) {
        return instName + "_Commerce_Payments_Server";
    }

    public static String getApplicationName(String instName) {
        return instName + "_Commerce_Payments_App";
    }

    public static String getVirtualHostName(String instName) {
        return instName + "_Commerce_Payments_VHost";
    }

    public static String getJDBCName(String instName, String dbType) {
        return instName + "_" + dbType + "_JDBC_Provider";
    }

    public static String getDataSourceName(String instName) {
        return instName + "_Commerce_Payments_DataSource";
    }

    /**
     * For "c1" this gives jdbc/c1.
     */
    public static String getJNDIName(String instName) {
        return "jdbc/" + instName;
    }

    /** The path setting of the key, or null when it is not set. */
    public static String getPath(String key) {
        return System.getProperty(key);
    }

    /**
     * Keys in DIRECTORIES are joined to the path of their row. Any other key is read as a path
     * setting of its own.
     */
    public static String getDirectory(String key) {
        for (int i = 0; i < DIRECTORIES.length; i++) {
            if (DIRECTORIES[i][0].equals(key)) {
                return getPath(DIRECTORIES[i][1]) + FS + DIRECTORIES[i][2];
            }
        }
        return getPath(key);
    }

    /**
     * For CSS_LIB and the cassette OfflineCard this gives CSS_PATH/OfflineCard/lib. Unknown keys
     * throw, unlike getDirectory.
     */
    public static String getCassetteDirectory(String key, String cassette) {
        for (int i = 0; i < CASSETTE_DIRECTORIES.length; i++) {
            if (CASSETTE_DIRECTORIES[i][0].equals(key)) {
                return getPath("CSS_PATH") + FS + cassette + FS + CASSETTE_DIRECTORIES[i][1];
            }
        }
        throw new IllegalArgumentException("no cassette folder " + key);
    }

    /** The instance's folder under the path of the key, ending with a separator. */
    public static String getInstanceDirectory(String key, String instName) {
        // The trailing separator lets callers append file names directly.
        return getPath(key) + FS + instName + FS;
    }

    /**
     * The folder of the application server instance under the path of the key, ending with a
     * separator, or null when the path is not set.
     */
    public static String getWASDirectory(String key, String wasInstName, String instName) {
        String base = getPath(key);
        if (base == null) {
            return null;
        }
        // With no wasInstName the base folder itself is returned. With base /w and "s1" the result
        // is /w/s1/.
        return wasInstName == null ? base + FS : base + FS + wasInstName + FS;
    }
}
