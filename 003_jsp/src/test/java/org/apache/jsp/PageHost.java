/*
 * Runs the webapp in an embedded Jetty server and gives the tests three entry points, all of which
 * build their request through request(). port() starts the server on the first call, and the port
 * field also serves as the "started" flag. get() and status() issue plain GETs. include() first
 * fills the static ATTRIBUTES map and then GETs the /include servlet, which copies that map onto
 * its own request before it dispatches an include of the named page. ATTRIBUTES is shared by every
 * include() call, so each call replaces what the previous one set.
 */
package org.apache.jsp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;

/** Starts src/main/webapp with its real web.xml in embedded Jetty, once per run, and requests pages. */
public final class PageHost {

    /**
     * Zero until the server has started, then the port the connector actually bound; port() reads
     * and writes it only while holding the class lock.
     */
    private static int port;
    /**
     * include() writes this map on the test thread and a server thread reads it, hence a
     * concurrent map; being a ConcurrentHashMap, it throws NullPointerException for a null key or
     * value.
     */
    private static final Map<String, Object> ATTRIBUTES = new ConcurrentHashMap<String, Object>();

    private PageHost() {
    }

    /**
     * Synchronized so that callers arriving together start a single server; every caller after the
     * first skips the block and returns the cached port.
     */
    private static synchronized int port() throws Exception {
        if (port == 0) {
            // Port 0 lets the operating system pick a free port, so runs don't collide on a fixed
            // one.
            Server server = new Server(0);
            WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
            // Parent-first loading makes classes on the test class path the same loaded classes
            // the webapp sees, so static state a test sets there is the state the pages read.
            webapp.setParentLoaderPriority(true);
            // An including page: sets the attributes given to include() and includes the page named by "page".
            webapp.addServlet(new ServletHolder(new HttpServlet() {
                protected void service(HttpServletRequest request, HttpServletResponse response)
                        throws ServletException, IOException {
                    for (Map.Entry<String, Object> attribute : ATTRIBUTES.entrySet()) {
                        request.setAttribute(attribute.getKey(), attribute.getValue());
                    }
                    // The leading "/" makes the page path context-relative; a request without a
                    // "page" parameter dispatches to "/null".
                    request.getRequestDispatcher("/" + request.getParameter("page")).include(request, response);
                }
            }), "/include");
            server.setHandler(webapp);
            server.start();
            // Read after start(), because only then has the connector bound the port that
            // Server(0) left open.
            port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        }
        return port;
    }

    /** GETs a path with name, value parameters and returns the body; fails on any status but 200. */
    public static String get(String path, String... namesAndValues) throws Exception {
        HttpURLConnection connection = request(path, namesAndValues);
        // The path is the failure message, so a failing assertion names the page that returned the
        // wrong status.
        assertEquals(200, connection.getResponseCode(), path);
        return read(connection.getInputStream());
    }

    /** Includes a page from another servlet that sets the given request attributes, as an including page would. */
    public static String include(String page, Map<String, Object> attributes) throws Exception {
        // Cleared first so attributes from an earlier include() don't reach this page.
        ATTRIBUTES.clear();
        ATTRIBUTES.putAll(attributes);
        // "include" is the mapping of the servlet registered in port(), and "page" is the
        // parameter it dispatches on.
        return get("include", "page", page);
    }

    /** GETs a path and returns the status. */
    public static int status(String path, String... namesAndValues) throws Exception {
        // Unlike get(), this never opens the body stream, which throws for error statuses, so a
        // test can check for 500.
        return request(path, namesAndValues).getResponseCode();
    }

    private static HttpURLConnection request(String path, String... namesAndValues) throws Exception {
        StringBuilder query = new StringBuilder();
        // Pairs are read as name then value; a trailing name without a value is dropped, so ("a",
        // "1", "b") gives "?a=1".
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            // The first pair opens the query with '?' and later pairs join with '&'; URLEncoder
            // turns a space into '+' and a quote into "%22".
            query.append(query.length() == 0 ? '?' : '&')
                    .append(URLEncoder.encode(namesAndValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        // The path is appended unencoded, and calling port() here starts the server if no request
        // has done so yet.
        URL url = new URL("http://localhost:" + port() + "/" + path + query);
        return (HttpURLConnection) url.openConnection();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read() returns -1 at end of stream, which ends the loop; with a non-empty buffer it
        // doesn't return 0.
        for (int n; (n = in.read(buffer)) > 0;) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        // The body is always decoded as UTF-8, whatever charset the response declares.
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
