// Stand-in for the campaign tools' constants: the comparison operators of an initiative's conditions.
package com.ibm.commerce.tools.campaigns;

public class CampaignConstants {

    /** The operators a condition compares with; the bundle key "initiativeWhat" + operator names each. */
    public static final String[] operatorArray = {"Equal", "NotEqual", "GreaterThan", "LessThan", "GreaterThanOrEqual", "LessThanOrEqual"};
}
