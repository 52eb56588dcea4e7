/*
 * Ad service stand-in (not rebuilt): an interstitial ad whose load reports success to
 * its listener on the main thread and whose show does nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i implements a_2 {
    private k listener;

    public i(Context context, String placementId) {
    }

    public void a(k listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }

    /** Shows the ad: nothing to show. */
    public void b() {
    }
}
