// Stand-in for the commerce server's data bean activation.
package com.ibm.commerce.beans;

import javax.servlet.ServletRequest;

import com.ibm.commerce.catalog.beans.CatalogEntryDataBean;
import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;

import stubs.HostData;

public class DataBeanManager {

    /** Activates a bean for a request: its command context and request properties, then populate. */
    public static void activate(Object bean, ServletRequest request) throws Exception {
        activate(bean, (CommandContext) request.getAttribute("CommandContext"));
    }

    public static void activate(Object bean, CommandContext context) throws Exception {
        if (bean instanceof CatalogEntryDataBean) {
            ((CatalogEntryDataBean) bean).setCommandContext(context);
        }
        if (bean instanceof SmartDataBeanImpl) {
            SmartDataBeanImpl smart = (SmartDataBeanImpl) bean;
            smart.setCommandContext(context);
            if (context != null) {
                smart.setRequestProperties(context.getRequestProperties());
            }
            // Beans here are populated from host records, never from the commerce database that
            // real beans read.
            smart.populate();
        } else if (!HostData.fill(bean)) {
            throw new ECSystemException(bean.getClass().getSimpleName() + " not found: " + HostData.keys(bean));
        }
    }
}
