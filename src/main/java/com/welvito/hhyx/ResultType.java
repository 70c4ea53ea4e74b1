package com.welvito.hhyx;

/**
 * Only 0 and 1 are defined. UnityMsgSender also hard-codes 1 and 0 as results, so changing these
 * values breaks that match.
 */
class ResultType {

    /**
     * 失败
     */
    public static final int FAILED = 0;
    
    /**
     * 成功
     */
    public static final int OK = 1;
    
}
