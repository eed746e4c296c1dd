// Stand-in for WeChat's OpenSDK request base (a billing service, not rebuilt).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
