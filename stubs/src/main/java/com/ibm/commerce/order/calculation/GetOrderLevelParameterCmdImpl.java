// Stand-in for the commerce server's order-level parameter command: the order-level amount of a usage.
package com.ibm.commerce.order.calculation;

import java.math.BigDecimal;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.order.objects.OrderAccessBean;
import com.ibm.commerce.order.objects.OrderItemAccessBean;

public class GetOrderLevelParameterCmdImpl implements GetOrderLevelParameterCmd {

    private OrderAccessBean order;
    private Integer usageId;
    private BigDecimal amount;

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

    /**
     * For discounts, the order's adjustments made at the order level (negative for a discount); no other usage
     * has an order-level amount here.
     */
    public void execute() {
        amount = CalculationConstants.USAGE_DISCOUNT.equals(usageId)
                ? order.getTotalAdjustmentByDisplayLevel(Integer.valueOf(1)) : BigDecimal.ZERO;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
