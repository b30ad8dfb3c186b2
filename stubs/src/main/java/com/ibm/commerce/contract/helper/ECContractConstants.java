// Stand-in for the commerce server's contract constants: the usage types of contracts.
package com.ibm.commerce.contract.helper;

public class ECContractConstants {

    public static final Integer EC_CONTRACT_USAGE_TYPE_DEFAULT = Integer.valueOf(0);
    public static final Integer EC_CONTRACT_USAGE_TYPE_ORGANIZATION_BUYER = Integer.valueOf(1);
}
