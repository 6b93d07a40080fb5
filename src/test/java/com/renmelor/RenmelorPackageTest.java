/*
 * Checks each native method's answers on Robolectric through RecordingPromise, building a fresh
 * context, resumed Activity and modules from RenmelorPackage before every test. setSignatures
 * rewrites the installed package's certificates, which the AppInfoModule calls read when they are
 * invoked. Payment tests either use PayTask as built or swap in ShadowPayTask, whose static
 * payment supplier each shadowed test sets before paying.
 */
package com.renmelor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class RenmelorPackageTest {
    private Application app;
    private ReactApplicationContext context;
    private AppInfoModule appInfo;
    private AlipayModule alipay;

    /** Test-only payment answers: the Alipay stand-in itself always answers unpaid. */
    @Implements(PayTask.class)
    public static class ShadowPayTask {
        /**
         * Static and shared across tests, so each shadowed test assigns it before paying.
         */
        static Supplier<Map<String, String>> payment;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            // Whatever the supplier returns or throws is what pay gets from payV2; a thrown
            // exception becomes a PAY_ERROR rejection carrying its message.
            return payment.get();
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        setSignatures(new Signature("616263")); // the bytes "abc"
        context = new ReactApplicationContext(app);
        context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        List<NativeModule> modules = new RenmelorPackage().createNativeModules(context);
        // The casts depend on createNativeModules adding AlipayModule first and AppInfoModule
        // second.
        alipay = (AlipayModule) modules.get(0);
        appInfo = (AppInfoModule) modules.get(1);
    }

    private void setSignatures(Signature... signatures) {
        // The hard-coded package name matches the one getPackageName resolves; the array replaces
        // all certificates, and an empty array means there are none.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.renmelor").signatures = signatures;
    }

    /** Pays and returns the answer, checking that the promise was settled on the main thread. */
    private WritableMap pay(String orderInfo) throws InterruptedException {
        RecordingPromise promise = new RecordingPromise();
        alipay.pay(orderInfo, promise);
        promise.awaitSettled();
        // Pins that AlipayModule settles the promise on the main looper's thread, whichever thread
        // called pay.
        assertEquals(Looper.getMainLooper().getThread(), promise.thread);
        return (WritableMap) promise.value;
    }

    @Test
    public void getPackageNameResolvesTheAppsPackage() {
        RecordingPromise promise = new RecordingPromise();
        // The assertion comes right after the call with no awaitSettled, so the AppInfoModule
        // methods must settle before they return.
        appInfo.getPackageName(promise);
        assertEquals("resolve: com.renmelor", promise.toString());
    }

    @Test
    public void getSignatureMD5ResolvesUpperCaseHexOfTheFirstCertificate() {
        // There are two certificates, but the expected hash is of 616263 alone, so only the first
        // one counts.
        setSignatures(new Signature("616263"), new Signature("646566"));
        RecordingPromise promise = new RecordingPromise();
        appInfo.getSignatureMD5(promise);
        assertEquals("resolve: 900150983CD24FB0D6963F7D28E17F72", promise.toString());
    }

    @Test
    public void getPublicKeyResolvesBase64OfTheCertificate() {
        RecordingPromise promise = new RecordingPromise();
        appInfo.getPublicKey(promise);
        // YWJj is the Base64 of the three bytes 61 62 63.
        assertEquals("resolve: YWJj", promise.toString());
    }

    @Test
    public void getAppRegistrationInfoResolvesAllThreeFields() {
        RecordingPromise promise = new RecordingPromise();
        appInfo.getAppRegistrationInfo(promise);
        // The field order in this text follows the order in which the module puts the fields.
        assertEquals("resolve: {packageName=com.renmelor, signatureMD5=900150983CD24FB0D6963F7D28E17F72, "
                + "publicKey=YWJj}", promise.toString());
    }

    @Test
    public void withoutSignatureTheSignatureCallsGiveTheirNoSignatureAnswers() {
        // Calling it with no arguments gives an empty certificate array.
        setSignatures();
        RecordingPromise md5 = new RecordingPromise();
        appInfo.getSignatureMD5(md5);
        RecordingPromise publicKey = new RecordingPromise();
        appInfo.getPublicKey(publicKey);
        RecordingPromise info = new RecordingPromise();
        appInfo.getAppRegistrationInfo(info);

        assertEquals("NO_SIGNATURE", md5.code);
        assertEquals("NO_SIGNATURE", publicKey.code);
        // Unlike the two single calls, the combined call still resolves, putting the same fallback
        // text in both signature fields.
        assertEquals("resolve: {packageName=com.renmelor, signatureMD5=未找到签名, publicKey=未找到签名}",
                info.toString());
    }

    @Test
    public void payResolvesTheUnpaidAnswerOfThePayment() throws InterruptedException {
        // There is no ShadowPayTask here, so PayTask's own payV2 answers with status 6001 and an
        // empty result.
        WritableMap answer = pay("app_id=1&biz_content=order");
        assertEquals("6001", answer.getString("resultStatus"));
        assertEquals("", answer.getString("result"));
        assertEquals("Payment not completed: no payment service in this build", answer.getString("memo"));
    }

    @Test
    public void payRejectsWithoutActivityOrOrder() throws InterruptedException {
        RecordingPromise emptyOrder = new RecordingPromise();
        alipay.pay("", emptyOrder);
        // An Activity is present here, so the empty order is what causes the rejection.
        assertEquals("reject: INVALID_ORDER 订单信息为空", emptyOrder.toString());

        // Clears the current Activity; the same empty order now rejects with NO_ACTIVITY, so the
        // Activity check runs before the order check.
        context.onHostResume(null);
        RecordingPromise noActivity = new RecordingPromise();
        alipay.pay("", noActivity);
        assertEquals("reject: NO_ACTIVITY 当前没有活动", noActivity.toString());
    }

    @Test
    @Config(shadows = ShadowPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void payMapsKeysIgnoringCaseAndMissingKeysToEmptyStrings() throws InterruptedException {
        Map<String, String> paid = new HashMap<>();
        // These keys differ from resultStatus and result only in case, and memo is absent, so the
        // module must match keys ignoring case and default a missing key to an empty string.
        paid.put("ResultStatus", "9000");
        paid.put("RESULT", "{\"trade_no\":\"1\"}");
        ShadowPayTask.payment = () -> paid;

        WritableMap answer = pay("app_id=1&biz_content=order");
        assertEquals("9000", answer.getString("resultStatus"));
        assertEquals("{\"trade_no\":\"1\"}", answer.getString("result"));
        assertEquals("", answer.getString("memo"));
    }

    @Test
    @Config(shadows = ShadowPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void payRejectsPayErrorWhenThePaymentFails() throws InterruptedException {
        ShadowPayTask.payment = () -> {
            throw new IllegalStateException("network down");
        };
        RecordingPromise promise = new RecordingPromise();
        alipay.pay("app_id=1&biz_content=order", promise);
        // Uses awaitSettled, as pay() does, since the rejection may arrive later on the main
        // looper.
        assertEquals("reject: PAY_ERROR network down", promise.awaitSettled().toString());
    }
}
