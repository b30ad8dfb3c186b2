// Stand-in for the payment engine's realm base class: reads the user's credentials from the request.
package com.ibm.etill.framework.realm;

import java.io.UnsupportedEncodingException;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import com.ibm.etill.framework.log.Trace;

public abstract class PaymentServletRealm {

    private static final String PM_AUTH_OBJECT = "PMAUTHOBJECT";

    public abstract void init(Properties realmProperties) throws RealmException;

    public abstract String getAuthenticatedUser(HttpServletRequest request) throws RealmException;

    public abstract UserList getUserNames(String filter) throws RealmException;

    public abstract boolean isUserInRealm(String userName, String userFilter) throws RealmException;

    public boolean isCaseSensitiveRealm() {
        return true;
    }

    /** The PMAuthObject parameter of the request (its name in any case), or null. */
    protected String getPMAuthenticationString(HttpServletRequest request) {
        for (Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            if (name.equalsIgnoreCase(PM_AUTH_OBJECT)) {
                return request.getParameter(name);
            }
        }
        return null;
    }

    /**
     * A part of the BASIC Authorization header "user:password": 1 the user id, 0 the password;
     * null when there is no such header.
     */
    protected String getFromHTTPAuthorizationString(HttpServletRequest request, int part) {
        String header = request.getHeader("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String combo;
        try {
            combo = new String(Base64.getDecoder().decode(header.substring(6).trim()), "ISO8859_1");
        } catch (IllegalArgumentException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        int colon = combo.indexOf(':');
        if (colon == -1) {
            return null;
        }
        return part == 1 ? combo.substring(0, colon) : combo.substring(colon + 1);
    }

    protected boolean isTracing() {
        return Trace.isAnyoneTracing();
    }

    protected void trace(String message) {
        Trace.traceRealm(getClass().getName(), message);
    }
}
