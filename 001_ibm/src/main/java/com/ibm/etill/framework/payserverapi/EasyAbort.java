package com.ibm.etill.framework.payserverapi;

/**
 * Aborts the processing of a command; the servlet answers with its return codes.
 */
public class EasyAbort extends Exception
{
    public short rc1;
    public short rc2;

    public EasyAbort(short rc1, short rc2)
    {
        // The message carries both codes, so traces show them without reading the fields.
        super("primary RC " + rc1 + ", secondary RC " + rc2);
        this.rc1 = rc1;
        this.rc2 = rc2;
    }
}
