// Stand-in for the commerce server's page helper: the request's parameters.
package com.ibm.commerce.server;

import javax.servlet.http.HttpServletRequest;

public class JSPHelper {

    private final HttpServletRequest request;

    public JSPHelper(HttpServletRequest request) {
        this.request = request;
    }

    /** The request parameter of that name; null when it is missing. */
    public String getParameter(String name) {
        return request.getParameter(name);
    }
}
