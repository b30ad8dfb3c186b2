// Stand-in for the payment engine's event listener query request.
package com.ibm.etill.framework.xdm;

import java.util.Hashtable;

public class EventListenerQueryRequest extends QueryRequest {

    public EventListenerQueryRequest(String command, Hashtable keys) {
        super(command, keys, "EVENTLISTENER", "MERCHANTNUMBER", "URL");
    }
}
