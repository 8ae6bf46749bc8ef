/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: a request sent to
 * WeChat through IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /**
     * The command this request stands for; the response to it carries the same type.
     */
    public abstract int getType();
}
