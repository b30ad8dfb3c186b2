// Stand-in for the commerce server's data bean of the error a request's command left (the error records).
package com.ibm.commerce.beans;

import java.util.List;

import com.ibm.commerce.ras.ECMessage;

import stubs.HostData;

public class ErrorDataBean extends SmartDataBeanImpl {

    private String messageKey;
    private ECMessage ECMessage;
    private String message;
    private String systemMessage;
    private Object[] messageParam;

    public String getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public ECMessage getECMessage() {
        return ECMessage;
    }

    public void setECMessage(ECMessage message) {
        this.ECMessage = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSystemMessage() {
        return systemMessage;
    }

    public void setSystemMessage(String systemMessage) {
        this.systemMessage = systemMessage;
    }

    public Object[] getMessageParam() {
        return messageParam;
    }

    public void setMessageParam(Object[] messageParam) {
        this.messageParam = messageParam;
    }

    /** The error the request's command left: the first error record; with none, the bean stays empty (no message). */
    public void populate() {
        List<ErrorDataBean> errors = HostData.all(ErrorDataBean.class);
        if (!errors.isEmpty()) {
            HostData.copy(errors.get(0), this);
        }
    }
}
