package com.ibm.etill.framework.clientapi;

import java.util.Base64;

/**
 * Base64 decoding for the clients and realms.
 */
public class Base64utils
{
    /**
     * Invalid Base64 throws IllegalArgumentException rather than returning null.
     */
    public static byte[] base64decode(byte[] encoded)
    {
        return Base64.getDecoder().decode(encoded);
    }
}
