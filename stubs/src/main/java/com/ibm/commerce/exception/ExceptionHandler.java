// Stand-in for the commerce server's page exception handler: answers the request with the exception as an error page.
package com.ibm.commerce.exception;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ExceptionHandler {

    /** Sends the error page (status 500 with the exception's text) in place of the page's output. */
    public static void displayJspException(HttpServletRequest request, HttpServletResponse response, Throwable exception)
            throws IOException {
        request.setAttribute("javax.servlet.error.exception", exception);
        if (!response.isCommitted()) {
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, String.valueOf(exception));
        }
    }
}
