// Stand-in for the commerce server's servlet helper: the request's parameters as a property table.
package com.ibm.commerce.server;

import javax.servlet.http.HttpServletRequest;

import com.ibm.commerce.datatype.TypedProperty;

public class ServletHelper {

    public static TypedProperty extractRequestParameters(HttpServletRequest request) {
        return new TypedProperty(request.getParameterMap());
    }
}
