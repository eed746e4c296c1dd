// Stand-in for Alipay's SDK PayTask (a billing service, not rebuilt): Alipay is not installed here,
// so every payment is answered unpaid ("4000", the order was not paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not installed");
        return result;
    }
}
