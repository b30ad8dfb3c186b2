// Stand-in for the store publishing tools' settings: the attributes of <StorePublish> in serverconfig.xml.
package com.ibm.commerce.tools.devtools.publish;

import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import com.ibm.commerce.server.ServerConfiguration;

public class StorePublishConfig extends Properties {

    public static StorePublishConfig getInstance() {
        StorePublishConfig config = new StorePublishConfig();
        Element section = (Element) ServerConfiguration.singleton().getConfigCache("StorePublish");
        if (section != null) {
            NamedNodeMap attributes = section.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                config.setProperty(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
            }
        }
        return config;
    }
}
