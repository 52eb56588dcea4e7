/*
 * Stand-in for Volley's Response listeners, under the shrunk names the app calls. Each hands on to
 * the Volley listener it extends.
 */
package com.a.a;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class m {

    /** Error listener. */
    public interface a extends Response.ErrorListener {
        void a(r error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a(new r(error));
        }
    }

    /** Response listener. */
    public interface b<T> extends Response.Listener<T> {
        void a(T response);

        @Override
        default void onResponse(T response) {
            a(response);
        }
    }
}
