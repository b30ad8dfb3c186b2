/*
 * Holds an HTTP response's status, reason phrase and header map, and renders them as text for the
 * messages of the exceptions PaymentServerClient throws.
 */
package com.ibm.etill.framework.clientapi;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The status line and header fields of the last HTTP response a client received.
 */
public class HttpResponseHeader
{
    private int statusCode;
    private String reasonPhrase;
    private Map fields;

    public HttpResponseHeader(int statusCode, String reasonPhrase, Map fields)
    {
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.fields = fields;
    }

    public String toString()
    {
        StringBuffer text = new StringBuffer("HTTP ").append(statusCode).append(' ').append(reasonPhrase);
        for (Iterator i = fields.entrySet().iterator(); i.hasNext();) {
            Map.Entry field = (Map.Entry) i.next();
            // In HttpURLConnection's map the status line sits under a null key and is skipped
            // here; each field shows only its first value, e.g. "HTTP 403 Forbidden\nContent-Type:
            // text/html".
            if (field.getKey() != null)
                text.append("\n").append(field.getKey()).append(": ").append(((List) field.getValue()).get(0));
        }
        return text.toString();
    }
}
