/*
 * Ad service stand-in (not rebuilt): renders a native ad as a plain empty view that
 * takes no room.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAdView {

    /**
     * The ad and the type are ignored; the SDK fills a template with the ad's content.
     */
    public static View render(Context context, NativeAd ad, Type type) {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    public enum Type {
        HEIGHT_120
    }
}
