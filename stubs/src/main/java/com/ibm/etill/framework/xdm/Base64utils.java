// Stand-in for the payment engine's Base64 helper.
package com.ibm.etill.framework.xdm;

import java.util.Base64;

public final class Base64utils {

    private Base64utils() {
    }

    public static byte[] base64decode(byte[] encoded) {
        return Base64.getDecoder().decode(encoded);
    }
}
