package com.ibm.etill.framework.payserverapi;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletConfig;

/**
 * The payment servlet's settings: its init parameters (RealmClass, SensitiveAccessLevel,
 * PaymentsAdministrator, Version, and RootPassword, the root password of a new engine database),
 * and the realm's properties, read from the file of the web application named by the setting
 * RealmPropertiesFile.  A value may name a system property as ${name} or ${name:default}.
 */
public class PaymentServletProperties extends Properties
{
    /**
     * Example: ${user.home} gives that system property; ${x:def} gives def when x is unset. The
     * name ends at the first : or }.
     */
    private static final Pattern SYSTEM_PROPERTY = Pattern.compile("\\$\\{([^}:]+)(?::([^}]*))?\\}");

    private Properties realmProperties = new Properties();

    /**
     * @param password the root password the engine is started with; no setting is derived from it.
     * @exception EasyAbort (62, 1068) when the realm properties file cannot be read.
     */
    public PaymentServletProperties(ServletConfig config, String password) throws EasyAbort
    {
        for (Enumeration names = config.getInitParameterNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            // Init parameters are expanded as read, so RealmPropertiesFile itself may name a
            // system property.
            setProperty(name, expand(config.getInitParameter(name)));
        }
        String realmFile = getProperty("RealmPropertiesFile");
        if (realmFile != null) {
            Properties file = new Properties();
            try {
                InputStream in = config.getServletContext().getResourceAsStream(realmFile);
                // A missing file gives null, not an exception; both it and a read failure abort
                // with (62, 1068).
                if (in == null)
                    throw new IOException(realmFile + " not found");
                try {
                    file.load(in);
                }
                finally {
                    in.close();
                }
            }
            catch (IOException e) {
                throw new EasyAbort((short) 62, (short) 1068);
            }
            for (Enumeration names = file.propertyNames(); names.hasMoreElements();) {
                String name = (String) names.nextElement();
                realmProperties.setProperty(name, expand(file.getProperty(name)));
            }
        }
    }

    public String getRealmClass()
    {
        return getProperty("RealmClass");
    }

    public Properties getRealmProperties()
    {
        return realmProperties;
    }

    /** The lowest role that sees sensitive data (default: merchant administrator). */
    public int getSensitiveAccessLevel()
    {
        // A non-numeric setting throws NumberFormatException on every call.
        return Integer.parseInt(getProperty("SensitiveAccessLevel", String.valueOf(AccessControl.MERCHANT_ADMINISTRATOR)));
    }

    private static String expand(String value)
    {
        Matcher m = SYSTEM_PROPERTY.matcher(value);
        StringBuffer expanded = new StringBuffer();
        while (m.find()) {
            // An unset property without a default keeps its ${name} text as written.
            String replacement = System.getProperty(m.group(1), m.group(2) != null ? m.group(2) : m.group());
            // quoteReplacement keeps any $ or \ in the value literal.
            m.appendReplacement(expanded, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(expanded);
        return expanded.toString();
    }
}
