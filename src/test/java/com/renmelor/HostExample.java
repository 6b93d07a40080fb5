/*
 * Drives every JS-callable method of the package's modules once on Robolectric and prints how each
 * promise settled. run() first sets the device's signing certificate from the signature property.
 * It then builds a React context with a resumed Activity and gets the package's modules. call()
 * finds a module by getName() and each @ReactMethod with the given name. It appends a
 * RecordingPromise as the last argument and runs the main looper until the promise settles, then
 * prints the result.
 */
package com.renmelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.Signature;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * The start: does the device's and React Native's part and calls every job as the app's JS does.
 * Run: mvn test -Dtest=HostExample -Dorder='...' -Dsignature=HEX
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private List<NativeModule> modules;

    @Test
    public void run() throws Exception {
        // The device: the installed app's signing certificate, if one is given.
        Application app = RuntimeEnvironment.getApplication();
        // Hex text; an empty value, the default, installs no certificate, so the signature calls
        // take their NO_SIGNATURE path.
        String signature = System.getProperty("signature", "");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                signature.isEmpty() ? new Signature[0] : new Signature[] {new Signature(signature)};

        // React Native: the context, its current Activity and the package's modules.
        ReactApplicationContext context = new ReactApplicationContext(app);
        // Without a current Activity, pay rejects with NO_ACTIVITY instead of paying.
        context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        modules = new RenmelorPackage().createNativeModules(context);

        call("AppInfoModule", "getPackageName");
        call("AppInfoModule", "getSignatureMD5");
        call("AppInfoModule", "getPublicKey");
        call("AppInfoModule", "getAppRegistrationInfo");
        // An empty order, the default, is rejected as INVALID_ORDER.
        call("AlipayModule", "pay", System.getProperty("order", ""));
    }

    private void call(String moduleName, String methodName, Object... args) throws Exception {
        for (NativeModule module : modules) {
            if (!module.getName().equals(moduleName)) {
                continue;
            }
            // A module or method name that matches nothing invokes and prints nothing, and each
            // overload sharing the name is invoked in turn.
            for (Method method : module.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                    RecordingPromise promise = new RecordingPromise();
                    Object[] all = Arrays.copyOf(args, args.length + 1);
                    all[args.length] = promise;
                    method.invoke(module, all);
                    System.out.println(moduleName + "." + methodName + " " + promise.awaitSettled());
                }
            }
        }
    }
}
