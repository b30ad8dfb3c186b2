package com.ibm.etill.framework.clientapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A client that issues commands to a server over HTTP: each command is a POST of its name value
 * pairs (UTF-8, URL-encoded) to the command's path on the host and port given to init, directly
 * or through a SOCKS proxy.  It keeps the last request, response header and body.
 */
public class PaymentServerClient
{
    protected String dtdPath;
    protected String host;
    protected int port;
    private Proxy proxy = Proxy.NO_PROXY;

    private String lastRequest;
    private HttpResponseHeader lastResponseHeader;
    private String lastResponseBody;
    private HttpURLConnection connection;

    public void init(String dtdPath, String host, int port)
    {
        this.dtdPath = dtdPath;
        this.host = host;
        this.port = port;
    }

    public void init(String dtdPath, String host, int port, String socksHost, int socksPort)
    {
        init(dtdPath, host, port);
        proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(socksHost, socksPort));
    }

    /** The URL scheme of the connection. */
    protected String getProtocol()
    {
        return "http";
    }

    /**
     * POSTs the name value pairs to the command path.
     *
     * @exception PaymentServerAuthorizationException the server answered 401 or 403
     * @exception PaymentServerCommunicationException the server could not be reached or read
     * @exception PaymentServerClientException the server answered with another error status
     */
    public void issueCommand(String command, Hashtable nvp) throws PaymentServerClientException
    {
        // Cleared first so a failed command leaves no earlier answer readable.
        lastResponseHeader = null;
        lastResponseBody = null;
        String body = encode(nvp);
        try {
            URL url = new URL(getProtocol(), host, port, command);
            lastRequest = "POST " + url + "\n" + body;
            connection = (HttpURLConnection) url.openConnection(proxy);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            // URL-encoding leaves only ASCII, so ISO8859_1 writes the body byte for byte.
            out.write(body.getBytes("ISO8859_1"));
            out.close();

            // Sends the request; an unreachable host surfaces here or at getOutputStream as an
            // IOException, reported as a communication failure.
            int status = connection.getResponseCode();
            lastResponseHeader = new HttpResponseHeader(status, connection.getResponseMessage(), connection.getHeaderFields());
            // From status 400 up getInputStream throws, so the body comes from the error stream,
            // which is null when the server sent none.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            lastResponseBody = in == null ? null : read(in);
            // The body is read before throwing so getLastResponseBody holds the server's
            // explanation of the refusal.
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN)
                throw new PaymentServerAuthorizationException(lastResponseHeader.toString());
            if (status >= 400)
                throw new PaymentServerClientException(lastResponseHeader.toString());
        }
        catch (IOException e) {
            throw new PaymentServerCommunicationException(e.toString());
        }
    }

    public String getLastRequest()
    {
        return lastRequest;
    }

    public HttpResponseHeader getLastResponseHeader()
    {
        return lastResponseHeader;
    }

    public String getLastResponseBody()
    {
        return lastResponseBody;
    }

    /**
     * A second call finds connection null and does nothing.
     */
    public void close() throws IOException
    {
        if (connection != null)
            connection.disconnect();
        connection = null;
    }

    /**
     * Example: {a=1, b=x y} gives a=1&b=x+y, in the Hashtable's unspecified order. Keys and values
     * must be Strings, else ClassCastException.
     */
    private static String encode(Hashtable nvp)
    {
        StringBuffer body = new StringBuffer();
        try {
            for (Enumeration names = nvp.keys(); names.hasMoreElements();) {
                String name = (String) names.nextElement();
                if (body.length() > 0)
                    body.append('&');
                body.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode((String) nvp.get(name), "UTF-8"));
            }
        }
        catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this is not reached.
            throw new IllegalStateException(e);
        }
        return body.toString();
    }

    private static String read(InputStream in) throws IOException
    {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;)
                bytes.write(buffer, 0, n);
            // ISO8859_1 maps each byte to one char, so any body reads without loss; multi-byte
            // UTF-8 text shows as several chars.
            return bytes.toString("ISO8859_1");
        }
        finally {
            // Closes the stream even when a read fails.
            in.close();
        }
    }
}
