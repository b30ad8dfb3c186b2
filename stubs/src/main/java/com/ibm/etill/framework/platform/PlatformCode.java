// Stand-in for the payment engine's platform layer; this platform has no sysplex.
package com.ibm.etill.framework.platform;

import java.util.Hashtable;

import com.ibm.etill.framework.payapi.ETillAbortOperation;

public class PlatformCode {

    private static final PlatformCode MY_PLATFORM = new PlatformCode();

    public static PlatformCode getMyPlatform() {
        return MY_PLATFORM;
    }

    /** A sysplex query is not supported on this platform: the command is invalid (7, 530). */
    public Object myGetSysplexQueryResponse(Hashtable commandKeys, String command) throws ETillAbortOperation {
        throw new ETillAbortOperation((short) 7, (short) 530);
    }
}
