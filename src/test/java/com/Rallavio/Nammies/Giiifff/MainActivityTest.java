/*
 * Drives MainActivity in Robolectric, checking the GIF grid's layout and content, how a touch
 * becomes an intent for Shareimage, which runtime permissions it requests, and where its native ad
 * goes. Every test builds a fresh activity through launch(). Permissions granted on the shadow
 * application last only for the current test, so the permission test grants them one at a time and
 * relaunches after each grant. Image loads and ad callbacks arrive through the main looper, so
 * they are waited for with MainLooper.idleUntil.
 */
package com.Rallavio.Nammies.Giiifff;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch() {
        // setup() runs create, start, postCreate, resume and visible, so the views are laid out
        // and findViewById works as soon as this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, and metaState is 0. The event goes to the view
        // itself, so the RecyclerView's own touch handling decides between a tap and a scroll.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void gridShowsEveryGifInTwoColumns() throws Exception {
        MainActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recycler);

        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(activity.gifIds.length, grid.getAdapter().getItemCount());
        // This passes only when more than two cells exist and every one has a drawable: at least
        // the first row plus one more cell. An empty grid never passes, because a child count of 0
        // is not greater than 2.
        MainLooper.idleUntil(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.img)).getDrawable() == null) {
                    return false;
                }
            }
            return grid.getChildCount() > 2;
        });
    }

    @Test
    public void tapOpensTappedGifAndDragOpensNothing() {
        // Both permissions are granted up front so that launching does not request them (see
        // asksForPermissionsNotGranted).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, READ_CONTACTS);
        MainActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Child 3 is the second cell of the second row in two columns. The id extra is expected to
        // be 3 as well, so a child index equals its adapter position while the grid is unscrolled.
        View cell = grid.getChildAt(3);
        // getLeft and getTop are relative to the grid, so x and y are the cell's centre in the
        // grid's coordinates, as dispatchTouchEvent on the grid expects.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;

        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        touch(grid, MotionEvent.ACTION_UP, x, y);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Shareimage.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("id", -1));

        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        // A 200-pixel move between down and up makes a drag, so nothing should start; the earlier
        // intent was already taken off the queue, so any new one would show here.
        touch(grid, MotionEvent.ACTION_MOVE, x, y + 200);
        touch(grid, MotionEvent.ACTION_UP, x, y + 200);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void asksForPermissionsNotGranted() {
        // With nothing granted, both permissions are requested in one call with request code 1.
        PermissionsRequest both = shadowOf(launch()).getLastRequestedPermission();
        assertArrayEquals(new String[] {READ_EXTERNAL_STORAGE, READ_CONTACTS}, both.requestedPermissions);
        assertEquals(1, both.requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // Grants add up across the relaunches within this test, so only the missing permission is
        // asked for.
        PermissionsRequest one = shadowOf(launch()).getLastRequestedPermission();
        assertArrayEquals(new String[] {READ_CONTACTS}, one.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS);
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void nativeAdGoesIntoItsContainer() throws Exception {
        MainActivity activity = launch();
        LinearLayout container = activity.findViewById(R.id.ll1);
        // The ad load's callback is posted to the main looper and runs only when the looper is
        // idled, so the container fills a little after setup.
        MainLooper.idleUntil(() -> container.getChildCount() == 1);
    }
}
