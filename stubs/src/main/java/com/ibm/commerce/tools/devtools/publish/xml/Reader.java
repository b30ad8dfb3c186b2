// Stand-in for the store publishing tools' XML reader: parses a file into a handler.
package com.ibm.commerce.tools.devtools.publish.xml;

import java.io.File;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

public class Reader {

    public void parse(File file, DefaultHandler handler) throws Exception {
        SAXParserFactory.newInstance().newSAXParser().parse(file, handler);
    }
}
