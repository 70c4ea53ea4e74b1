package com.welvito.hhyx;

/**
 * Only 0 and 1 are defined. Each message's "result" carries one of them, and Unity's scripts read
 * those values.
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
