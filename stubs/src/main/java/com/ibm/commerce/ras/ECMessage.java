// Stand-in for the commerce server's message descriptor: its type, key and the bundle holding its text.
package com.ibm.commerce.ras;

public class ECMessage {

    private int type;
    private String key;
    private String bundle;

    public ECMessage() {
    }

    public ECMessage(int type, String key, String bundle) {
        this.type = type;
        this.key = key;
        this.bundle = bundle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }
}
