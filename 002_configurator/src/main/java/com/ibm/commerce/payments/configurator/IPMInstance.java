package com.ibm.commerce.payments.configurator;

import java.util.Properties;

/**
 * A payment server instance: its name and its properties.
 */
public interface IPMInstance {

    String getName();

    /**
     * One property of the instance, by name.
     */
    String getProperty(String name);

    Properties getProperties();
}
