/*
 * Shows the order the WAS50Admin jobs need: AdminHost.instance sets the path properties first,
 * create comes before query, update, start and stop, and delete comes last.
 */
package com.ibm.commerce.payments.configurator;

import java.util.Properties;

/**
 * Sets up a payment server instance "demo" on the stand-in application server, runs it and
 * removes it, printing what each job gives back.
 */
public class WAS50AdminExample {

    public static void main(String[] args) throws Exception {
        Properties props = AdminHost.instance("was");
        WAS50Admin admin = new WAS50Admin("demo", props);

        admin.create();
        System.out.println("create, then query:  " + admin.query());

        Properties changes = new Properties();
        changes.setProperty("cassette.OfflineCard", "enabled");
        changes.setProperty("DBUserID", "demouser");
        // The changes go into props as well as into update, the same way WAS50AdminTest does it,
        // so the instance's settings and the update agree.
        props.putAll(changes);
        admin.update(changes);
        System.out.println("update, then query:  " + admin.query());

        admin.start();
        System.out.println("start, then isAppServerStarted: " + admin.isAppServerStarted());
        admin.stop();
        System.out.println("stop, then isAppServerStarted:  " + admin.isAppServerStarted());

        admin.delete();
        System.out.println("delete: done");

        // The cell has no node nodeX, so create fails; the message is the key followed by the
        // server's name in brackets.
        props.setProperty("WASAdminNodeName", "nodeX");
        try {
            new WAS50Admin("demo", props).create();
        } catch (WASAdminException e) {
            System.out.println("create on a node the cell lacks: " + e.getMessage());
        }
    }
}
