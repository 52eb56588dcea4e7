/*
 * Drives StartActivity against CatalogServer, covering the app list it fetches, its daily cache,
 * the not-found state, and what tapping an entry or the start area opens. The cache lives in the
 * preferences file named after the package, under the keys todaydate and applist. When todaydate
 * equals today's string, the activity is expected to show applist without making a request. Tests
 * keep their server in the field, so the @After method stops it even when an assertion fails,
 * which frees port 80 for the next test.
 */
package com.Rallavio.Nammies.Giiifff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import catalog.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The app's package, also used as the name of the preferences file that holds the cache.
     */
    private static final String PACKAGE = "com.Rallavio.Nammies.Giiifff";
    /**
     * One entry in the same shape as the served data array, with an empty icon_link.
     */
    private static final String CACHED = "[{\"package\":\"com.example.cached\",\"name\":\"Cached App\",\"icon_link\":\"\"}]";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static String today() {
        // Day, three-letter month and four-digit year in the default locale, the format todaydate
        // is expected to hold.
        return new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PACKAGE, Context.MODE_PRIVATE);
    }

    private static StartActivity launch() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static GridView grid(StartActivity activity) {
        return activity.findViewById(R.id.gr);
    }

    private static StartActivity launchServed() throws Exception {
        StartActivity activity = launch();
        // The list is ready once the adapter is set and two cells exist, which is how many entries
        // the served catalog is expected to show.
        MainLooper.idleUntil(() -> grid(activity).getAdapter() != null && grid(activity).getChildCount() == 2);
        return activity;
    }

    private static String nameAt(StartActivity activity, int position) {
        return ((TextView) grid(activity).getChildAt(position).findViewById(R.id.tv_app_name)).getText().toString();
    }

    @Test
    public void servedAppsShowWithoutThisAppAndAreCachedForToday() throws Exception {
        server = CatalogServer.start(Path.of("stubs/catalog"));
        StartActivity activity = launchServed();

        // Cells follow the order of the served entries.
        assertEquals("Red Notes", nameAt(activity, 0));
        assertEquals("Green Clock", nameAt(activity, 1));
        MainLooper.idleUntil(() -> {
            for (int i = 0; i < 2; i++) {
                if (((ImageView) grid(activity).getChildAt(i).findViewById(R.id.iv_app_logo)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        // A successful fetch stores today's date and the shown entries, so a relaunch later the
        // same day skips the request; cache index 1 matches cell 1.
        assertEquals(today(), prefs().getString("todaydate", ""));
        JSONArray cached = new JSONArray(prefs().getString("applist", ""));
        assertEquals(2, cached.length());
        assertEquals("com.example.greenclock", cached.getJSONObject(1).getString("package"));
    }

    @Test
    public void otherStatusOrFailedRequestShowsNotFound() throws Exception {
        Path empty = folder.newFolder().toPath();
        // An empty array makes the server answer status 0. The activity is expected to treat that
        // like a failure: it shows not_found and caches nothing.
        Files.writeString(empty.resolve("apps.json"), "[]");
        server = CatalogServer.start(empty);
        StartActivity served = launch();
        MainLooper.idleUntil(() -> served.findViewById(R.id.not_found).getVisibility() == View.VISIBLE);
        assertEquals("", prefs().getString("todaydate", ""));

        // With the server stopped, the connection to port 80 is refused, and the same not_found
        // view is expected.
        server.stop(0);
        server = null;
        StartActivity failed = launch();
        MainLooper.idleUntil(() -> failed.findViewById(R.id.not_found).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cachedDayShowsCachedListWithoutRequest() throws Exception {
        // commit() writes synchronously, so the values are in place before the activity reads them
        // at launch.
        prefs().edit().putString("todaydate", today()).putString("applist", CACHED).commit();
        server = CatalogServer.start(Path.of("stubs/catalog"));
        StartActivity activity = launch();
        // This waits a fixed time, since the point is that no request replaces the cached list,
        // and an absence can only be checked after time passes.
        MainLooper.idleFor(1000);

        assertEquals(1, grid(activity).getChildCount());
        assertEquals("Cached App", nameAt(activity, 0));
        assertEquals(CACHED, prefs().getString("applist", ""));
    }

    @Test
    public void tappingAppOpensStoreOrWebStore() throws Exception {
        server = CatalogServer.start(Path.of("stubs/catalog"));
        StartActivity activity = launchServed();
        GridView grid = grid(activity);
        // The arguments are the clicked view, its position and its row id; position 1 is the
        // second served entry.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.greenclock"), market.getData());
        // The flags are compared exactly, so any extra flag on the store intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT,
                market.getFlags());

        // A cached day, on a phone with no store app: only the web store link has a handler.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.example.cached");
        // With activity checking on, startActivity throws ActivityNotFoundException for an intent
        // nothing resolves, so the market: intent fails and the activity must fall back to the web
        // link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // The browser is registered for exactly this VIEW intent on the web link.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        prefs().edit().putString("todaydate", today()).putString("applist", CACHED).commit();
        StartActivity cached = launch();
        grid(cached).performItemClick(grid(cached).getChildAt(0), 0, 0);
        Intent started = shadowOf(cached).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(web, started.getData());
    }

    @Test
    public void startLayoutOpensGifGrid() {
        StartActivity activity = launch();
        activity.findViewById(R.id.rl_start).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Only the CLEAR_TOP bit is checked, so other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
