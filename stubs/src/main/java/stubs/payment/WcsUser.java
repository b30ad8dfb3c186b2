// A user of the stand-in commerce server's sign-in service (a host data record).
package stubs.payment;

public class WcsUser {

    private String logonId;
    private String password;
    private String authString;
    private String userName;

    public String getLogonId() {
        return logonId;
    }

    public void setLogonId(String logonId) {
        this.logonId = logonId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthString() {
        return authString;
    }

    public void setAuthString(String authString) {
        this.authString = authString;
    }

    /** The name the service reports: an LDAP-style name ("uid=bob,o=shop") or, when not set, the logon id. */
    public String getUserName() {
        return userName != null ? userName : logonId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
