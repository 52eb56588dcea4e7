/*
 * Ad service stand-in (not rebuilt): renders a native ad as a plain empty view.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class p {

    public static View a(Context context, o ad, a type) {
        return new View(context);
    }

    public enum a {
        HEIGHT_120
    }
}
