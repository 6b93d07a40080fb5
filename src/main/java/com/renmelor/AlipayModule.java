/*
 * Lets React Native JavaScript start a payment with a prepared order string and get the outcome
 * back as a promise. pay first checks for a current activity and a non-empty order, rejecting with
 * NO_ACTIVITY or INVALID_ORDER. It then runs PayTask.payV2 on a new background thread. Both the
 * success and the exception outcome are posted to the main looper before the promise is settled.
 * On success, PayResult turns the SDK's raw map into three non-null strings that become the
 * resolved map.
 */
package com.renmelor;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;

public class AlipayModule extends ReactContextBaseJavaModule {
    /**
     * Returned by getName, and React Native exposes the module to JavaScript under this name.
     */
    private static final String MODULE_NAME = "AlipayModule";

    public AlipayModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * 支付宝支付方法
     * @param orderInfo 订单信息字符串
     * @param promise 回调
     */
    @ReactMethod
    public void pay(final String orderInfo, final Promise promise) {
        // PayTask is built from this activity, so the check runs before any thread is started.
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject("NO_ACTIVITY", "当前没有活动");
            return;
        }

        // Null and empty orders are rejected, but a whitespace-only string passes through to the
        // SDK.
        if (orderInfo == null || orderInfo.isEmpty()) {
            promise.reject("INVALID_ORDER", "订单信息为空");
            return;
        }

        // 在子线程中执行支付操作
        Thread payThread = new Thread(() -> {
            try {
                PayTask payTask = new PayTask(activity);
                // payV2 returns its result map directly, so it blocks this worker thread until the
                // payment flow finishes.
                Map<String, String> result = payTask.payV2(orderInfo, true);

                // 在主线程中回调结果
                new Handler(Looper.getMainLooper()).post(() -> {
                    PayResult payResult = new PayResult(result);

                    WritableMap map = Arguments.createMap();
                    map.putString("resultStatus", payResult.getResultStatus());
                    map.putString("result", payResult.getResult());
                    map.putString("memo", payResult.getMemo());

                    promise.resolve(map);
                });
            } catch (Exception e) {
                // Only exceptions thrown by the SDK call land here; failures inside the posted
                // success runnable are not caught by this block.
                new Handler(Looper.getMainLooper()).post(() -> {
                    promise.reject("PAY_ERROR", e.getMessage(), e);
                });
            }
        });

        payThread.start();
    }

    /**
     * 支付结果类
     */
    private static class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        /**
         * Keys match case-insensitively, so "ResultStatus" fills resultStatus. Unknown keys are
         * ignored, and a null map leaves all three fields null.
         */
        public PayResult(Map<String, String> rawResult) {
            if (rawResult != null) {
                for (String key : rawResult.keySet()) {
                    if ("resultStatus".equalsIgnoreCase(key)) {
                        resultStatus = rawResult.get(key);
                    } else if ("result".equalsIgnoreCase(key)) {
                        result = rawResult.get(key);
                    } else if ("memo".equalsIgnoreCase(key)) {
                        memo = rawResult.get(key);
                    }
                }
            }
        }

        /**
         * Null becomes "" so the map always gets a string, never a missing value.
         */
        public String getResultStatus() {
            return resultStatus != null ? resultStatus : "";
        }

        public String getResult() {
            return result != null ? result : "";
        }

        public String getMemo() {
            return memo != null ? memo : "";
        }
    }
}
