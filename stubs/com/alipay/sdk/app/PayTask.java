// Stand-in for the Alipay SDK's PayTask. Payment is a billing service and is not rebuilt here:
// every payment answers unpaid, as when the user cancels it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("result", "");
        answer.put("memo", "Payment not completed: no payment service in this build");
        return answer;
    }
}
