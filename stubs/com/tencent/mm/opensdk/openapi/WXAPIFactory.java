// Stand-in for WeChat's OpenSDK WXAPIFactory (a billing service, not rebuilt): WeChat is not installed
// here, so each request is printed and answered unpaid (not sent).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                System.out.println("WeChat registerApp(" + id + ")");
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                System.out.println("WeChat sendReq " + req + ": unpaid, WeChat is not installed");
                return false;
            }
        };
    }
}
