package com.ibm.etill.framework.payserverapi;

/**
 * The primary and secondary return codes of a command, and the cassette (payment type) whose
 * messages explain them.
 */
public class ReturnCodes
{
    /**
     * (0, 0) means success; cassetteName stays null unless a payment type was given.
     */
    public short rc1;
    public short rc2;
    public String cassetteName;

    public ReturnCodes(short rc1, short rc2)
    {
        this.rc1 = rc1;
        this.rc2 = rc2;
    }
}
