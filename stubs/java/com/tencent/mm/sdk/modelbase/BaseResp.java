/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: the answer to a
 * request, handed to IWXAPIEventHandler.onResp.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /** 0: done; -1: failed. */
    public int errCode;
    public String errStr;

    /**
     * The command of the request this answers (5: pay).
     */
    public abstract int getType();
}
