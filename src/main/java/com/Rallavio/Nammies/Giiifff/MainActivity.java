/*
 * Shows the bundled GIFs in a two-column grid and opens the share screen for the tapped one.
 * onCreate wires the adapter and a touch listener. Its tap callback passes the tapped position to
 * Shareimage under the "id" extra, where it indexes that class's own id array. onCreate then
 * starts loading a native ad, which is rendered into a container once it arrives. Last, it asks
 * for whichever of the storage and contacts permissions are not yet granted.
 */
package com.Rallavio.Nammies.Giiifff;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    Context context;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;

    NativeAd nativeAd;
    /**
     * Positions in this array are sent to Shareimage as plain indices into its own gifIds, so both
     * arrays must hold the same entries in the same order; with 82 entries, valid positions run
     * from 0 to 81.
     */
    Integer[] gifIds = {
            R.raw.name1,
            R.raw.name4,
            R.raw.name5,
            R.raw.name6,
            R.raw.name7,
            R.raw.name8,
            R.raw.name9,
            R.raw.name10,
            R.raw.name11,
            R.raw.name12,
            R.raw.name13,
            R.raw.name14,
            R.raw.name16,
            R.raw.name17,
            R.raw.name18,
            R.raw.name19,
            R.raw.name20,
            R.raw.name21,
            R.raw.name23,
            R.raw.name24,
            R.raw.name25,
            R.raw.name26,
            R.raw.name27,
            R.raw.name28,
            R.raw.name29,
            R.raw.name30,
            R.raw.name31,
            R.raw.name32,
            R.raw.name33,
            R.raw.name34,
            R.raw.name35,
            R.raw.name36,
            R.raw.name37,
            R.raw.name38,
            R.raw.name40,
            R.raw.name41,
            R.raw.name42,
            R.raw.name43,
            R.raw.name45,
            R.raw.name47,
            R.raw.name49,
            R.raw.name50,
            R.raw.name51,
            R.raw.name52,
            R.raw.name53,
            R.raw.name54,
            R.raw.name55,
            R.raw.name56,
            R.raw.name57,
            R.raw.name58,
            R.raw.name59,
            R.raw.name60,
            R.raw.name61,
            R.raw.name62,
            R.raw.name63,
            R.raw.name64,
            R.raw.name65,
            R.raw.name66,
            R.raw.name67,
            R.raw.name68,
            R.raw.name69,
            R.raw.name70,
            R.raw.name72,
            R.raw.name73,
            R.raw.name74,
            R.raw.name75,
            R.raw.name76,
            R.raw.name77,
            R.raw.name78,
            R.raw.name79,
            R.raw.name80,
            R.raw.name81,
            R.raw.name82,
            R.raw.name83,
            R.raw.name84,
            R.raw.name85,
            R.raw.name86,
            R.raw.name89,
            R.raw.name91,
            R.raw.name92,
            R.raw.name93,
            R.raw.name54
    };

    /**
     * Builds a list of just the permissions still missing, storage before contacts, and asks for
     * them in one system dialog with request code 1; when both are already granted, no dialog is
     * shown.
     */
    public void requestPermissions() {
        int contactsPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS);
        int storagePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (contactsPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.READ_CONTACTS);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // toArray with a presized array yields a String[] holding exactly the one or two
            // missing permissions.
            ActivityCompat.requestPermissions(this,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recyclerView = findViewById(R.id.recycler);
        // The application context, not the activity, goes to the layout manager and adapter, so
        // Glide requests made in GifAdapter follow the application's lifetime.
        context = getApplicationContext();
        recyclerView.setHasFixedSize(true);
        // Span count 2, so the 82 entries fill 41 rows.
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GifAdapter(context, gifIds);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemListener(this, recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(MainActivity.this, Shareimage.class);
                // The adapter position travels as an int extra; Shareimage uses 0 when it is
                // absent.
                i.putExtra("id", position);
                startActivity(i);
            }
        }));
        nativeAd = new NativeAd(MainActivity.this, "YOUR_MAIN_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The listener is set before loadAd so this callback runs on success. The rendered
                // template is appended to ll1. The error, click and impression callbacks do
                // nothing, so after a failed load the container keeps its layout contents.
                View adView = NativeAdView.render(getApplicationContext(), nativeAd, NativeAdView.Type.HEIGHT_120);
                LinearLayout adContainer = findViewById(R.id.ll1);
                adContainer.addView(adView);
            }

            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // load the ad
        nativeAd.loadAd();
        // Called last in onCreate, after the ad request has been issued.
        requestPermissions();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Turns raw touches on the grid into item clicks. Every intercepted event goes through a
     * GestureDetector, and when it reports a finished tap over a child view, the listener gets
     * that child and its adapter position.
     */
    public class RecyclerItemListener implements RecyclerView.OnItemTouchListener {
        private OnItemClickListener listener;
        private GestureDetector gestureDetector;

        public RecyclerItemListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
            this.listener = listener;

            // onSingleTapUp returns true, so the detector reports true when a tap ends. Scrolls
            // and flings, whose callbacks keep the default false, do not produce clicks.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            // findChildViewUnder returns null when the touch falls between cells, and then no
            // click fires.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(view, recyclerView.getChildAdapterPosition(view));
            }
            // Returning false never claims the gesture, so RecyclerView still scrolls and the
            // cells still receive touches; it also means onTouchEvent below is not called.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
