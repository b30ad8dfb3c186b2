// Stand-in for the commerce server's sign-in service that the payment realm asks (WPM... commands).
package stubs.payment;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import stubs.HostData;

/**
 * Answers from the host data's WcsUser records, URL-encoded (UTF-8): "1,name" for a valid logon id
 * and password (WPMValidatePassword), auth string (WPMValidateAuthString) or known logon id
 * (WPMVerifyUser), else "0"; WPMListUser gives the count of users whose logon id holds the filter,
 * then at most limit names, "count,name,..." or, when a name is LDAP-style (holds a comma),
 * "MATCHING_DNS:count;dn;...". Listing needs the credentials of a valid user (authname and password,
 * or authstring), else 401.
 */
public class WcsSignInServlet extends HttpServlet {

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        doPost(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String command = request.getPathInfo() == null ? "" : request.getPathInfo().substring(1);
        String reply;
        if (command.equals("WPMValidatePassword")) {
            reply = found(HostData.select(WcsUser.class, "logonId", request.getParameter("name"),
                                          "password", request.getParameter("password")));
        } else if (command.equals("WPMValidateAuthString")) {
            reply = found(HostData.select(WcsUser.class, "authString", request.getParameter("authstring")));
        } else if (command.equals("WPMVerifyUser")) {
            reply = found(HostData.select(WcsUser.class, "logonId", request.getParameter("name")));
        } else if (command.equals("WPMListUser")) {
            if (!isSignedIn(request)) {
                response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                return;
            }
            reply = list(request.getParameter("filter"), request.getParameter("limit"));
        } else {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        response.setContentType("text/plain");
        response.getWriter().write(URLEncoder.encode(reply, "UTF-8"));
    }

    private static String found(List<WcsUser> users) {
        return users.isEmpty() ? "0" : "1," + users.get(0).getUserName();
    }

    private static boolean isSignedIn(HttpServletRequest request) {
        String authString = request.getParameter("authstring");
        if (authString != null) {
            return !HostData.select(WcsUser.class, "authString", authString).isEmpty();
        }
        for (WcsUser user : HostData.select(WcsUser.class, "password", request.getParameter("password"))) {
            if (user.getUserName().equals(request.getParameter("authname"))) {
                return true;
            }
        }
        return false;
    }

    private static String list(String filter, String limit) {
        List<String> names = new ArrayList<String>();
        boolean ldap = false;
        for (WcsUser user : HostData.all(WcsUser.class)) {
            if (filter == null || user.getLogonId().contains(filter)) {
                names.add(user.getUserName());
                ldap |= user.getUserName().contains(",");
            }
        }
        String separator = ldap ? ";" : ",";
        StringBuilder reply = new StringBuilder(ldap ? "MATCHING_DNS:" : "").append(names.size());
        int max = limit == null ? names.size() : Math.min(names.size(), Integer.parseInt(limit));
        for (String name : names.subList(0, max)) {
            reply.append(separator).append(name);
        }
        return reply.toString();
    }
}
