// Stand-in for the commerce server's scheduler application types.
package com.ibm.commerce.scheduler.beans;

import java.util.List;
import com.ibm.commerce.beans.SmartDataBeanImpl;
import com.ibm.commerce.scheduler.objects.ApplicationTypeAccessBean;
import stubs.HostData;

public class ApplicationTypeDataBean extends SmartDataBeanImpl {
    private List<ApplicationTypeAccessBean> types;

    public void populate() {
        types = HostData.all(ApplicationTypeAccessBean.class);
    }

    public int size() {
        return types.size();
    }

    public String getApplicationType(int i) {
        return types.get(i).getApplicationType();
    }
}
