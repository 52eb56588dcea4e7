/*
 * Stand-in for the support library's permission check, under the shrunk name the app calls. It
 * hands on to the framework's Context.checkSelfPermission.
 */
package android.support.v4.c;

import android.content.Context;

public class a_2 {

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
