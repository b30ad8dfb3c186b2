// Stand-in for the XML parser's MIME to Java encoding name table.
package com.ibm.etill.xml.parser;

import java.nio.charset.Charset;

public final class MIME2Java {

    private MIME2Java() {
    }

    /** The Java name of a MIME charset name ("UTF-8" gives "UTF-8", its canonical name). */
    public static String convert(String mimeName) {
        return Charset.forName(mimeName).name();
    }
}
