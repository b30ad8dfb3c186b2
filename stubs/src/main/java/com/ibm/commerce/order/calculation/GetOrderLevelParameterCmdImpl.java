// Stand-in for the commerce server's order-level parameter command: the order-level amount of a usage.
package com.ibm.commerce.order.calculation;

import java.math.BigDecimal;
import java.util.Map;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.order.objects.OrderAccessBean;
import com.ibm.commerce.order.objects.OrderItemAccessBean;

public class GetOrderLevelParameterCmdImpl implements GetOrderLevelParameterCmd {

    private OrderAccessBean order;
    private Integer usageId;
    private BigDecimal amount;

    /**
     * The context is ignored here, unlike the server's commands, which keep it.
     */
    public void setCommandContext(CommandContext commandContext) {
    }

    public void setOrder(OrderAccessBean order) {
        this.order = order;
    }

    public void setOrderItems(OrderItemAccessBean[] orderItems) {
    }

    public void setUsageId(Integer usageId) {
        this.usageId = usageId;
    }

    /** The order's order-level adjustments of the usage (negative for a discount); zero where it has none. */
    public void execute() {
        Map<String, String> byUsage = order.getOrderLevelAdjustments();
        amount = OrderAccessBean.amount(byUsage == null ? null : byUsage.get(String.valueOf(usageId)));
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
