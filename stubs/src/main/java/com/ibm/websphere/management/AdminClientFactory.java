// Stand-in for the application server's factory of admin clients.
package com.ibm.websphere.management;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Properties;

import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.exception.InvalidAdminClientTypeException;

public class AdminClientFactory {

    /**
     * Properties type (only SOAP), host and port. The deployment manager runs in this process, so
     * the host must name this machine.
     */
    public static AdminClient createAdminClient(Properties props) throws InvalidAdminClientTypeException, ConnectorException {
        // WebSphere's factory also accepts RMI, which this stub refuses as an invalid type.
        if (!"SOAP".equals(props.getProperty("type"))) {
            throw new InvalidAdminClientTypeException("unknown admin connector type " + props.getProperty("type"));
        }
        String host = props.getProperty("host");
        String port = props.getProperty("port");
        try {
            if (host == null || NetworkInterface.getByInetAddress(InetAddress.getByName(host)) == null) {
                throw new IOException("no deployment manager on host " + host);
            }
            return new AdminClient(host, Integer.parseInt(port));
        } catch (IOException | NumberFormatException e) {
            throw new ConnectorException("cannot connect to " + host + ":" + port, e);
        }
    }
}
