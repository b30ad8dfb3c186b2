// Stand-in for the commerce server's live help (customer chat) settings: a host record turns it on.
package com.ibm.commerce.collaboration.livehelp.beans;

import java.util.List;

import stubs.HostData;

public class LiveHelpConfiguration {

    private boolean enabled;
    private String directoryType;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The type of directory the users are kept in. */
    public String getDirectoryType() {
        return directoryType;
    }

    public void setDirectoryType(String directoryType) {
        this.directoryType = directoryType;
    }

    /** Live help is on when the host data holds a configuration that enables it. */
    public static boolean isEnabled() {
        List<LiveHelpConfiguration> found = HostData.all(LiveHelpConfiguration.class);
        return !found.isEmpty() && found.get(0).getEnabled();
    }

    /** The directory type of the configuration; null without one. */
    public static String getLdapType() {
        List<LiveHelpConfiguration> found = HostData.all(LiveHelpConfiguration.class);
        return found.isEmpty() ? null : found.get(0).getDirectoryType();
    }
}
