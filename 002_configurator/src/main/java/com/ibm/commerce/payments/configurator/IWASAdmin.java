/*
 * Declares the jobs the configurator runs for one payment server instance on an application
 * server: creating, updating, querying and deleting its objects, starting and stopping it, and
 * deploying its cassettes and web server settings; failures come as WASAdminException, except
 * copyCassettes, which throws I/O and interruption errors.
 */
package com.ibm.commerce.payments.configurator;

import java.io.IOException;
import java.util.Properties;

/**
 * Sets up and runs a payment server instance on an application server.
 */
public interface IWASAdmin {

    void create() throws WASAdminException;

    void delete() throws WASAdminException;

    void update(Properties properties) throws WASAdminException;

    Properties query() throws WASAdminException;

    void start() throws WASAdminException;

    void stop() throws WASAdminException;

    void copyCassettes() throws IOException, InterruptedException;

    void redeploy() throws WASAdminException;

    boolean isAppServerStarted();

    boolean isAdminStarted();

    void genPluginConfig() throws WASAdminException;

    void federateVirtualHost() throws WASAdminException;
}
