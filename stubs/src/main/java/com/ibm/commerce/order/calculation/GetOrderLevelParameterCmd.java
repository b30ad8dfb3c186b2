// Stand-in for the commerce server's command that sums an order's order-level amount of a calculation usage.
package com.ibm.commerce.order.calculation;

import java.math.BigDecimal;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.order.objects.OrderAccessBean;
import com.ibm.commerce.order.objects.OrderItemAccessBean;

public interface GetOrderLevelParameterCmd {

    void setCommandContext(CommandContext commandContext);

    void setOrder(OrderAccessBean order);

    void setOrderItems(OrderItemAccessBean[] orderItems);

    void setUsageId(Integer usageId);

    void execute() throws Exception;

    BigDecimal getAmount();
}
