/*
 * Stand-in for Volley's toolbox entry point, under the shrunk name the app calls.
 */
package com.a.a.a;

import android.content.Context;

import com.a.a.n;
import com.android.volley.toolbox.Volley;

public class j {

    /** A new started request queue. */
    public static n a(Context context) {
        return new n(Volley.newRequestQueue(context));
    }
}
