/*
 * Ad service stand-in (not rebuilt): a banner ad, a plain empty view that takes no room,
 * whose load reports success to its listener on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class g extends View implements a_2 {
    private d listener;

    public g(Context context, String placementId, f size) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setAdListener(d listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }
}
