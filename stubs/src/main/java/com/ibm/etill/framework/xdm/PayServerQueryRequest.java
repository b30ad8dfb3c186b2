// Stand-in for the payment engine's payment server query request.
package com.ibm.etill.framework.xdm;

import java.util.Hashtable;
import java.util.Vector;

import com.ibm.etill.framework.archive.FrameworkETillArchive;
import com.ibm.etill.framework.realm.PaymentServletRealm;

public class PayServerQueryRequest extends QueryRequest {

    private final PaymentServletRealm realm;

    public PayServerQueryRequest(String command, Hashtable keys, PaymentServletRealm realm) {
        super(command, keys, "PAYSERVER");
        this.realm = realm;
    }

    /** The one payment server: its settings as modified, and its realm. */
    public Vector getObjects() {
        PSServerPayServer payServer = new PSServerPayServer();
        for (PSServerObject record : FrameworkETillArchive.select("PAYSERVER", new Hashtable())) {
            payServer.getAttributes().putAll(record.getAttributes());
        }
        payServer.set("REALMCLASS", realm.getClass().getName());
        Vector found = new Vector();
        found.add(prepare(payServer));
        return found;
    }
}
