/*
 * Stand-in for the support library's permission request, under the shrunk name the app calls. It
 * hands on to the framework's Activity.requestPermissions.
 */
package android.support.v4.b;

import android.app.Activity;

public class a {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
