/*
 * Gives React Native JavaScript the app's package name and data derived from its signing
 * certificate, each through a promise. The signature methods read PackageInfo with GET_SIGNATURES
 * and use only the first signature's encoded bytes. Those bytes are either hashed with MD5 into an
 * uppercase hex string or Base64-encoded on one line. getAppRegistrationInfo combines the package
 * name and both forms in one map. Unlike the single-value methods, it reports signature failures
 * as text in the fields rather than rejecting. Every method reaches the package manager through
 * the context stored at construction.
 */
package com.renmelor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppInfoModule extends ReactContextBaseJavaModule {
    private static final String MODULE_NAME = "AppInfoModule";
    /**
     * Kept so each method can reach the package name and package manager on demand.
     */
    private ReactApplicationContext reactContext;

    public AppInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * 获取应用包名
     */
    @ReactMethod
    public void getPackageName(Promise promise) {
        try {
            promise.resolve(reactContext.getPackageName());
        } catch (Exception e) {
            promise.reject("GET_PACKAGE_NAME_ERROR", e.getMessage(), e);
        }
    }

    /**
     * 获取应用签名MD5
     */
    @ReactMethod
    public void getSignatureMD5(Promise promise) {
        try {
            Context context = reactContext.getApplicationContext();
            PackageManager pm = context.getPackageManager();
            // Throws NameNotFoundException if the package lookup fails, which maps to
            // PACKAGE_NOT_FOUND below.
            PackageInfo packageInfo = pm.getPackageInfo(
                    context.getPackageName(), 
                    PackageManager.GET_SIGNATURES
            );

            // A null or empty array rejects with NO_SIGNATURE and skips hashing entirely.
            if (packageInfo.signatures == null || packageInfo.signatures.length == 0) {
                promise.reject("NO_SIGNATURE", "未找到签名信息");
                return;
            }

            // 获取第一个签名（通常只有一个）
            Signature signature = packageInfo.signatures[0];
            // Any signatures after index 0 are ignored.
            byte[] signatureBytes = signature.toByteArray();

            // 计算MD5
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(signatureBytes);
            // An MD5 digest is always 16 bytes, so the hex string below is always 32 characters.
            byte[] digest = md.digest();

            // 转换为十六进制字符串
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking widens each byte to 0..255 before formatting as two zero-padded
                // uppercase digits. For example, 0x0A gives "0A" and byte -1 gives 255, which
                // gives "FF".
                sb.append(String.format("%02X", b & 0xff));
            }

            promise.resolve(sb.toString());
        } catch (PackageManager.NameNotFoundException e) {
            promise.reject("PACKAGE_NOT_FOUND", "未找到应用包", e);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is looked up by name among the installed security providers, and this branch
            // handles the case where none supplies it.
            promise.reject("ALGORITHM_ERROR", "MD5算法不可用", e);
        } catch (Exception e) {
            // Catches anything the two specific handlers above did not, reporting the exception's
            // own message.
            promise.reject("GET_SIGNATURE_ERROR", e.getMessage(), e);
        }
    }

    /**
     * 获取应用签名公钥（Base64编码）
     */
    @ReactMethod
    public void getPublicKey(Promise promise) {
        try {
            Context context = reactContext.getApplicationContext();
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(
                    context.getPackageName(), 
                    PackageManager.GET_SIGNATURES
            );

            if (packageInfo.signatures == null || packageInfo.signatures.length == 0) {
                promise.reject("NO_SIGNATURE", "未找到签名信息");
                return;
            }

            // 获取第一个签名（通常只有一个）
            Signature signature = packageInfo.signatures[0];
            byte[] signatureBytes = signature.toByteArray();

            // 将签名转换为Base64
            String publicKey = Base64.encodeToString(signatureBytes, Base64.NO_WRAP);

            promise.resolve(publicKey);
        } catch (PackageManager.NameNotFoundException e) {
            promise.reject("PACKAGE_NOT_FOUND", "未找到应用包", e);
        } catch (Exception e) {
            // As with the other methods, NameNotFoundException is matched before this general
            // handler.
            promise.reject("GET_PUBLIC_KEY_ERROR", e.getMessage(), e);
        }
    }

    /**
     * 获取应用注册信息（包名和签名）
     */
    @ReactMethod
    public void getAppRegistrationInfo(Promise promise) {
        try {
            Context context = reactContext.getApplicationContext();
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();

            WritableMap result = Arguments.createMap();
            // Set before the inner try, so the package name is present even when signature lookup
            // fails.
            result.putString("packageName", packageName);

            // Failures inside this block are stored as text in the two fields, and the promise
            // still resolves.
            try {
                PackageInfo packageInfo = pm.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNATURES
                );

                // Uses the same first-signature, MD5-hex and Base64 steps as the single-value
                // methods.
                if (packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                    Signature signature = packageInfo.signatures[0];
                    byte[] signatureBytes = signature.toByteArray();

                    // 计算MD5
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.update(signatureBytes);
                    byte[] digest = md.digest();

                    StringBuilder sb = new StringBuilder();
                    for (byte b : digest) {
                        sb.append(String.format("%02X", b & 0xff));
                    }

                    result.putString("signatureMD5", sb.toString());
                    result.putString("publicKey", Base64.encodeToString(signatureBytes, Base64.NO_WRAP));
                } else {
                    // With no signature found, both fields get the same placeholder text instead
                    // of a hash or an encoding.
                    result.putString("signatureMD5", "未找到签名");
                    result.putString("publicKey", "未找到签名");
                }
            } catch (Exception e) {
                // If the exception has no message, string concatenation appends "null" after the
                // prefix.
                result.putString("signatureMD5", "获取失败: " + e.getMessage());
                result.putString("publicKey", "获取失败: " + e.getMessage());
            }

            // Every path through the inner block sets packageName, signatureMD5 and publicKey.
            promise.resolve(result);
        } catch (Exception e) {
            // Reached only if something outside the inner try fails, such as getting the context
            // or package name.
            promise.reject("GET_APP_INFO_ERROR", e.getMessage(), e);
        }
    }
}
