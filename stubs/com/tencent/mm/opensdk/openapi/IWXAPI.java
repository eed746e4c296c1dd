// Stand-in for WeChat's OpenSDK IWXAPI (a billing service, not rebuilt): the members WeChatPay uses.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
