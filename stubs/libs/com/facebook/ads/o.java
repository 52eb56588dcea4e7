/*
 * Ad service stand-in (not rebuilt): a native ad whose load reports success to its
 * listener on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class o implements a_2 {
    private d listener;

    public o(Context context, String placementId) {
    }

    public void a(d listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void b() {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }
}
