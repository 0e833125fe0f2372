/*
 * Not part of Facebook Audience Network: the stand-in's own ad server (there is no ad network
 * here). It answers each load later on the main thread, as the real SDK does: with a plain
 * placeholder ad, or, after failLoads(true), with an AdError. A run or test sets that switch;
 * it stays until set again.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.BooleanSupplier;

public final class StubAdServer {
    private static volatile boolean failLoads;

    private StubAdServer() {
    }

    /** true: every later load fails with an AdError; false: every later load gets an ad. */
    public static void failLoads(boolean fail) {
        failLoads = fail;
    }

    /**
     * Answers one load on the main thread: onLoaded runs before listener.onAdLoaded. An ad
     * destroyed before then gets no answer.
     */
    static void answer(Ad ad, AdListener listener, Runnable onLoaded, BooleanSupplier destroyed) {
        boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed.getAsBoolean()) {
                return;
            }
            if (fail) {
                listener.onError(ad, new AdError("No fill: the stand-in ad server refuses loads"));
            } else {
                onLoaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }
}
