/*
 * Boots the app as a launcher would: it asks the package manager for the launch intent of the
 * app's own package, builds whichever activity that intent names, pumps the main looper for three
 * seconds, and then dumps the visible view tree under the content frame. CatalogServer is started
 * before the activity so its requests have somewhere to go. It is stopped in finally because it
 * holds port 80, and any later start in the same JVM would fail to bind while it runs.
 */
package com.Rallavio.Nammies.Giiifff;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;

import catalog.CatalogServer;

/**
 * Starts the app in Robolectric from the manifest's launcher entry, against the catalog stand-in,
 * and prints what its screen shows. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        HttpServer server = CatalogServer.start(Path.of("stubs/catalog"));
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            // The class comes from the manifest's launcher entry, so this follows whatever
            // activity the manifest marks; asSubclass throws ClassCastException if that entry is
            // not an Activity.
            Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
            // This is a fixed wait rather than idleUntil, since nothing here says what the
            // finished screen should hold.
            MainLooper.idleFor(3000);
            System.out.println("Screen of " + launcher.getSimpleName() + ":");
            print(activity.findViewById(android.R.id.content), "  ");
        } finally {
            server.stop(0);
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id have View.NO_ID (-1) and get no #name, so only positive ids are
        // resolved to their resource entry names.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // For example, a TextView reading Hi prints as TextView "Hi", and a GridView with two
        // entries prints with (2 items).
        String shows = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof ImageView ? (((ImageView) view).getDrawable() != null ? " (image)" : " (no image)")
                : view instanceof GridView ? " (" + ((GridView) view).getCount() + " items)" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + shows);
        // Each level of children is indented two more spaces than its parent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
