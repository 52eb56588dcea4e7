/*
 * Drives Shareimage in Robolectric. It is launched with an id extra that indexes gifIds, and the
 * tests compare the shown GIF byte-for-byte with that raw resource. Other tests check the save and
 * share menu actions against files on Robolectric's external storage, the three plain-numbered
 * menu items, and the Up button. Menu actions go through select(), which inflates the real options
 * menu, and chosen() unwraps shared intents from their chooser. Each failure path is tested first
 * by putting a file or nothing where a folder belongs, then the folder is restored and the same
 * action repeated to see it succeed.
 */
package com.Rallavio.Nammies.Giiifff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareimageTest {
    /**
     * The store listing of the app's own package, which menu item 1 is expected to open and item 2
     * to share as text.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.Rallavio.Nammies.Giiifff";

    private static Shareimage launch(Intent intent) {
        return Robolectric.buildActivity(Shareimage.class, intent).setup().get();
    }

    private static Shareimage launch(int id) {
        return launch(new Intent().putExtra("id", id));
    }

    private static byte[] gif(Shareimage activity, int index) throws Exception {
        // Reads the raw resource that gifIds[index] names: the bytes the screen is expected to
        // display, save and share.
        try (InputStream in = activity.getResources().openRawResource(activity.gifIds[index])) {
            return in.readAllBytes();
        }
    }

    /** Selects an item of the options menu as the activity builds it. */
    private static void select(Shareimage activity, int itemId) {
        // The menu is rebuilt on every call, so each selection sees exactly the items that
        // onCreateOptionsMenu adds.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(itemId));
    }

    private static Intent chosen(Shareimage activity) {
        // Shares go through a chooser intent that carries the ACTION_SEND intent in EXTRA_INTENT;
        // this unwraps it and fails if either action differs.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static void assertShows(Shareimage activity, int index) throws Exception {
        ImageView image = activity.findViewById(R.id.image001);
        // Glide decodes off the main thread, so the looper is pumped until a GifDrawable appears;
        // getData() gives the bytes it was decoded from.
        MainLooper.idleUntil(() -> image.getDrawable() instanceof GifDrawable);
        assertArrayEquals(gif(activity, index), ((GifDrawable) image.getDrawable()).getData());
    }

    @Test
    public void showsChosenGifUnderToolbarActionBar() throws Exception {
        Shareimage activity = launch(5);
        assertShows(activity, 5);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.shareimage), toolbar.getTitle().toString());
        // The home-as-up bit must be set in the action bar's display options mask, whatever other
        // bits are set.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // With no id extra at all, the screen is expected to fall back to index 0.
        assertShows(launch(new Intent()), 0);
    }

    @Test
    public void saveWritesGifIntoDownloads() throws Exception {
        // This is Robolectric's public Downloads folder, and the saved GIF is expected directly
        // inside it.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Shareimage activity = launch(7);
        // A plain file where the Downloads folder belongs: nothing can be written into it.
        assertTrue(downloads.delete() && downloads.createNewFile());
        select(activity, R.id.savegif);
        assertEquals("GIF could not be saved", ShadowToast.getTextOfLatestToast());

        // Replacing the file with a new, empty folder makes the same action succeed, so the only
        // file listed afterwards is the saved one.
        assertTrue(downloads.delete() && downloads.mkdirs());
        select(activity, R.id.savegif);

        File[] saved = downloads.listFiles();
        assertEquals(1, saved.length);
        // The name is expected to be shared_gif_shai, then one or more digits, then .gif.
        assertTrue(saved[0].getName().matches("shared_gif_shai\\d+\\.gif"));
        assertArrayEquals(gif(activity, 7), Files.readAllBytes(saved[0].toPath()));
        assertEquals("GIF Saved Successfully!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareCopiesGifAndOffersIt() throws Exception {
        Shareimage activity = launch(9);
        File root = Environment.getExternalStorageDirectory();
        // delete() succeeds only on an empty folder, which the assert checks; with no root folder,
        // the copy fails and no chooser may start.
        assertTrue(root.delete());
        select(activity, R.id.sharegif);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("GIF could not be shared", ShadowToast.getTextOfLatestToast());

        // The result of mkdirs is not checked; the copy below fails the test if the root is still
        // missing.
        root.mkdirs();
        select(activity, R.id.sharegif);
        // The copy always gets this fixed name at the storage root.
        File copy = new File(Environment.getExternalStorageDirectory(), "sharingGif.gif");
        assertArrayEquals(gif(activity, 9), Files.readAllBytes(copy.toPath()));
        Intent send = chosen(activity);
        assertEquals("image/gif", send.getType());
        // The stream is expected as a file: Uri of that copy, built with Uri.fromFile.
        assertEquals(Uri.fromFile(copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void storeItemsOpenStoreLinks() {
        Shareimage activity = launch(0);
        // Items 1, 2 and 3 are plain numeric ids, not R.id constants: 1 opens STORE_LINK, 3 opens
        // developerUrl, and 2 shares STORE_LINK as text.
        select(activity, 1);
        assertEquals(Uri.parse(STORE_LINK), shadowOf(activity).getNextStartedActivity().getData());
        select(activity, 3);
        assertEquals(Uri.parse(activity.developerUrl), shadowOf(activity).getNextStartedActivity().getData());
        select(activity, 2);
        Intent send = chosen(activity);
        assertEquals("text/plain", send.getType());
        assertEquals(STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void upFinishesAndAdsRun() throws Exception {
        Shareimage activity = launch(0);
        LinearLayout nativeAd = activity.findViewById(R.id.ll2);
        // The native ad's callback arrives through the looper, but the banner container is
        // expected to hold its view as soon as setup returns.
        MainLooper.idleUntil(() -> nativeAd.getChildCount() == 1);
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.banner_container2)).getChildCount());

        // The Up arrow arrives as android.R.id.home and is expected to finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
