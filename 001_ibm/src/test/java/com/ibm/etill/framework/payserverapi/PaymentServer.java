/*
 * Starts the module's web application once per JVM in an embedded Jetty server and posts commands
 * to its PaymentServlet. deploy prepares a realm file and stub sign-in users, then starts Jetty on
 * a free port and publishes that port. start sends START once. post and postIn return the XML
 * text, which rc and xpath read. deploy must come before any post, since post reads the port that
 * deploy sets.
 */
package com.ibm.etill.framework.payserverapi;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.w3c.dom.Document;

import stubs.HostData;
import stubs.payment.WcsUser;

/** Runs the module's web application in embedded Jetty, once per test run, and posts commands to it. */
public final class PaymentServer {

    public static final String ROOT_PASSWORD = "changeit";
    private static Server server;
    private static boolean started;

    private PaymentServer() {
    }

    /**
     * The server, deployed with the sign-in users admin (the payments administrator) and clerk, and
     * fileuser in the local realm file.
     */
    public static synchronized void deploy() throws Exception {
        // Repeated calls return here, so the server, realm file and stub users are set up only
        // once. synchronized keeps two test threads from both passing this check.
        if (server != null) {
            return;
        }
        File realmFile = File.createTempFile("realm", ".txt");
        realmFile.deleteOnExit();
        // The realm file holds one line, the Base64 of "fileuser:filepw". Its path goes into the
        // system property payment.realmFile, which a setting can name as ${payment.realmFile} for
        // PaymentServletProperties to expand.
        String line = Base64.getEncoder().encodeToString("fileuser:filepw".getBytes(StandardCharsets.ISO_8859_1));
        Files.write(realmFile.toPath(), Collections.singletonList(line));
        System.setProperty("payment.realmFile", realmFile.getPath());
        HostData.clear();
        HostData.add(user("admin", "adminpw", null, null), user("clerk", "clerkpw", null, null));
        // Port 0 lets the system choose a free port. The port actually bound is read from the
        // first connector after start and stored in jetty.http.port for postIn.
        server = new Server(new InetSocketAddress("localhost", 0));
        WebAppContext app = new WebAppContext("src/main/webapp", "/");
        // Parent-first class loading makes the web application use the test classpath's classes,
        // so it sees the same HostData users added above.
        app.setParentLoaderPriority(true);
        server.setHandler(app);
        server.start();
        System.setProperty("jetty.http.port", String.valueOf(((ServerConnector) server.getConnectors()[0]).getLocalPort()));
    }

    /** The server, deployed and started with the root password. */
    public static synchronized void start() throws Exception {
        deploy();
        if (!started) {
            // started becomes true only on a "0/0" answer, so a refused START is tried again on
            // the next call. START is posted without credentials.
            started = "0/0".equals(rc(post(null, null, "OPERATION", "START", "PASSWORD", ROOT_PASSWORD)));
        }
    }

    public static WcsUser user(String logonId, String password, String authString, String userName) {
        WcsUser user = new WcsUser();
        user.setLogonId(logonId);
        user.setPassword(password);
        user.setAuthString(authString);
        user.setUserName(userName);
        return user;
    }

    /** POSTs the name value pairs (ETAPIVERSION 3 added) as the user (none when null); returns the XML answer. */
    public static String post(String user, String password, String... namesAndValues) throws Exception {
        return postIn(null, user, password, namesAndValues);
    }

    /** The same, asking for answers in the language (header PM-Accept-Language). */
    public static String postIn(String language, String user, String password, String... namesAndValues) throws Exception {
        StringBuilder body = new StringBuilder("ETAPIVERSION=3");
        // Names go in as given and values are URL-encoded. A trailing name without a value is
        // dropped, so ("OPERATION","START") gives "ETAPIVERSION=3&OPERATION=START".
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            body.append('&').append(namesAndValues[i]).append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:" + System.getProperty("jetty.http.port") + "/PaymentServlet").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        if (user != null) {
            String basic = Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.ISO_8859_1));
            http.setRequestProperty("Authorization", "Basic " + basic);
        }
        if (language != null) {
            http.setRequestProperty("PM-Accept-Language", language);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.ISO_8859_1));
        }
        // getInputStream throws an IOException for error statuses, so only successful answers are
        // returned. The \A delimiter reads the whole body as one token, and an empty body gives
        // "".
        try (InputStream in = http.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return all.hasNext() ? all.next() : "";
        }
    }

    /** "primary/secondary" of an answer. */
    public static String rc(String xml) throws Exception {
        // A missing attribute evaluates to the empty string, so an answer without PSApiResult
        // gives "/".
        return xpath(xml, "/PSApiResult/@primaryRC") + "/" + xpath(xml, "/PSApiResult/@secondaryRC");
    }

    public static String xpath(String xml, String expression) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        return XPathFactory.newInstance().newXPath().evaluate(expression, document);
    }
}
