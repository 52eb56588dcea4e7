/*
 * Stand-in for Volley's StringRequest, under the shrunk name the app calls.
 */
package com.a.a.a;

import com.a.a.m;
import com.android.volley.toolbox.StringRequest;

public class i extends StringRequest {

    public i(int method, String url, m.b<String> listener, m.a errorListener) {
        super(method, url, listener, errorListener);
    }
}
