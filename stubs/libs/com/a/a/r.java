/*
 * Stand-in for Volley's VolleyError, under the shrunk name the app calls: the Volley error it wraps
 * is its cause.
 */
package com.a.a;

import com.android.volley.VolleyError;

public class r extends VolleyError {

    public r(VolleyError cause) {
        super(cause);
    }
}
