// Stand-in for the payment engine's password utility; it decrypts nothing (no working decoder).
package com.ibm.etill.framework.admin;

public class PSNewUtil {

    public PSNewUtil(String key) {
    }

    /** Always null: a stored start password is not decrypted here, the server starts by the START command. */
    public String decrypt(String encrypted) {
        return null;
    }
}
