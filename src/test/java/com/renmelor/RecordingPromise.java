package com.renmelor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.Promise;

/**
 * A Promise that records how a native method settled it, as the JS caller would see it.
 */
class RecordingPromise implements Promise {
    Object value;
    String code;
    String message;
    /** The thread that settled the promise; null while it is unsettled. */
    volatile Thread thread;

    @Override
    public void resolve(Object value) {
        this.value = value;
        thread = Thread.currentThread();
    }

    @Override
    public void reject(String code, String message) {
        this.code = code;
        this.message = message;
        thread = Thread.currentThread();
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        reject(code, message);
    }

    /** Runs the main looper until the promise is settled, for five seconds at most. */
    RecordingPromise awaitSettled() throws InterruptedException {
        for (int i = 0; i < 500 && thread == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return this;
    }

    @Override
    public String toString() {
        return code == null ? "resolve: " + value : "reject: " + code + " " + message;
    }
}
