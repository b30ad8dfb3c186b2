// Stand-in for the store publishing tools' bean of the error a publish instance left (the error records).
package com.ibm.commerce.tools.devtools.databeans;

import com.ibm.commerce.beans.SmartDataBeanImpl;

import stubs.HostData;

public class ErrorDocBean extends SmartDataBeanImpl {

    private String instanceRefNum;
    private String errorMsg = "";
    private String errorDetails = "";

    public String getInstanceRefNum() {
        return instanceRefNum;
    }

    public void setInstanceRefNum(String instanceRefNum) {
        this.instanceRefNum = instanceRefNum;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorDetails() {
        return errorDetails;
    }

    public void setErrorDetails(String errorDetails) {
        this.errorDetails = errorDetails;
    }

    /** The error record of the instance; an instance without one has no error (empty texts). */
    public void populate() {
        for (ErrorDocBean error : HostData.select(ErrorDocBean.class, "instanceRefNum", instanceRefNum)) {
            HostData.copy(error, this);
            return;
        }
    }
}
