/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelbase) BaseReq: what IWXAPI.sendReq takes
 * (SendAuth.Req, PayReq).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
