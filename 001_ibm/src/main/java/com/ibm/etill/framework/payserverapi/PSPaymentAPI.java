package com.ibm.etill.framework.payserverapi;

import com.ibm.etill.framework.ETill;
import com.ibm.etill.framework.payapi.ETillAbortOperation;

import java.util.Hashtable;

/**
 * Hands the payment engine commands (types PE_O, PE_P and PE_A) to the engine and returns its
 * return codes.
 */
public class PSPaymentAPI
{
    /**
     * Runs the command.
     *
     * @return (0, 0) on success, else the engine's codes, with the command's PAYMENTTYPE as the
     *         cassette whose messages explain them.
     */
    public ReturnCodes doCommand(String operation, Hashtable htCommandKeys)
    {
        try {
            ETill.doCommand(operation, htCommandKeys);
            return new ReturnCodes((short) 0, (short) 0);
        }
        catch (ETillAbortOperation e) {
            ReturnCodes rc = new ReturnCodes(e.getPrimaryRC(), e.getSecondaryRC());
            // Command keys hold String arrays; the first PAYMENTTYPE names the cassette, which
            // stays null when none is given.
            String[] paymentType = (String[]) htCommandKeys.get("PAYMENTTYPE");
            if (paymentType != null && paymentType.length != 0)
                rc.cassetteName = paymentType[0];
            return rc;
        }
    }
}
