// Stand-in for WeChat's OpenSDK PayReq (a billing service, not rebuilt): the fields WeChatPay sets.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public String toString() {
        return "PayReq{appId=" + appId + ", partnerId=" + partnerId + ", prepayId=" + prepayId + ", package=" + packageValue
                + ", nonceStr=" + nonceStr + ", timeStamp=" + timeStamp + ", sign=" + sign + "}";
    }
}
