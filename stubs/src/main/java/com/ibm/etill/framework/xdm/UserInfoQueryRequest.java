// Stand-in for the payment engine's user query request: the realm's users with their status and access rights.
package com.ibm.etill.framework.xdm;

import java.util.Hashtable;
import java.util.Vector;

import com.ibm.etill.framework.archive.FrameworkETillArchive;
import com.ibm.etill.framework.payapi.ETillAbortOperation;
import com.ibm.etill.framework.realm.PaymentServletRealm;
import com.ibm.etill.framework.realm.RealmException;
import com.ibm.etill.framework.realm.UserList;

public class UserInfoQueryRequest extends QueryRequest {

    private final PaymentServletRealm realm;

    public UserInfoQueryRequest(String command, Hashtable keys, PaymentServletRealm realm) {
        super(command, keys, "USER", "USER");
        this.realm = realm;
    }

    /** The realm's users matching FILTER (and USER, if given); a realm failure answers (62, 1069). */
    public Vector getObjects() throws ETillAbortOperation {
        String[] filter = (String[]) getKeys().get("FILTER");
        UserList names;
        try {
            names = realm.getUserNames(filter == null ? "" : filter[0]);
        } catch (RealmException e) {
            throw new ETillAbortOperation((short) 62, (short) 1069);
        }
        Vector found = new Vector();
        for (int i = 0; names != null && i < names.size(); i++) {
            PSServerObject user = new PSServerObject("PSUser");
            user.set("USER", names.elementAt(i));
            if (!user.matches(getKeys(), "USER")) {
                continue;
            }
            Hashtable key = new Hashtable();
            key.put("USER", new String[] {names.elementAt(i)});
            PSServerObject status = FrameworkETillArchive.find("USER", key, "USER");
            user.set("STATUS", status == null ? "1" : status.get("STATUS"));
            for (PSServerObject right : FrameworkETillArchive.select("ACCESSRIGHT", key, "USER")) {
                user.getChildren().add(right.copy());
            }
            found.add(prepare(user));
        }
        return found;
    }
}
