/*
 * Shows one GIF at full size and offers, from the options menu, to save it, share it, or act on
 * the app's store listing. onCreate reads the grid position from the "id" extra into the static
 * currentIndex and loads gifIds[currentIndex] with Glide. It also starts loading a banner, a
 * native ad and an interstitial. The two menu_edit items go to saveGif and shareGif, which both
 * use the resource chosen by currentIndex. The three added items build store and share intents
 * from shareLink and developerUrl.
 */
package com.Rallavio.Nammies.Giiifff;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Shareimage extends AppCompatActivity {
    ImageView imageView;
    /**
     * Static, so the value set by the latest onCreate is visible across the process; onCreate is
     * the one place that writes it.
     */
    public static String packageName;
    Context context;
    String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
    /**
     * Static index into gifIds for the GIF on screen, set in onCreate from the intent; saveGif and
     * the share case read it instead of taking a parameter.
     */
    public static int currentIndex;
    NativeAd nativeAd;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    /**
     * Store listing address for this package, built in onCreate and used by the Rate App and Share
     * App items.
     */
    String shareLink;

    /**
     * Copies the raw resource to sharingGif.gif at the external storage root, replacing the
     * earlier copy, then opens a chooser for image/gif. When the copy fails, a toast says so and no
     * chooser opens.
     */
    private void shareGif(Integer id) {
        String root = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        File dest = new File(root, "sharingGif.gif");

        // Try-with-resources closes the resource stream and the file stream on both success and
        // IOException, before any chooser starts.
        try (InputStream inputStream = getResources().openRawResource(id);
             FileOutputStream fileOutputStream = new FileOutputStream(dest)) {
            // The buffer is 500 * 1024 = 512,000 bytes. The loop writes exactly the count each
            // read returns and stops at -1, so a 1,200,000-byte GIF needs at least three reads.
            byte[] buffer = new byte[500 * 1024];
            int read;
            read = inputStream.read(buffer);
            while (read != -1) {
                fileOutputStream.write(buffer, 0, read);
                read = inputStream.read(buffer);
            }
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "GIF could not be shared", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/gif");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(dest));
        startActivity(Intent.createChooser(sharingIntent, "Share Using"));
    }

    /**
     * Writes the current GIF into the public Downloads folder. The whole resource is read into
     * memory first and then written in one call. Returns false when any exception stopped it.
     */
    private boolean saveGif() {
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            // The millisecond timestamp in the name gives each save its own file instead of
            // overwriting the previous one.
            File gifFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "shared_gif_shai" + System.currentTimeMillis() + ".gif");
            Log.d("Jordan", "on do in background, url open connection");
            in = getResources().openRawResource(gifIds[currentIndex]);
            Log.d("Jordan", "on do in background, url get input stream");
            // Wrapping in BufferedInputStream lets the byte-at-a-time loop below read from an
            // in-memory buffer instead of calling the resource stream once per byte.
            BufferedInputStream bin = new BufferedInputStream(in);
            Log.d("Jordan", "on do in background, create buffered input stream");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Log.d("Jordan", "on do in background, create buffered array output stream");
            Log.d("Jordan", "on do in background, write byte to baos");
            int i = 0;
            // read() yields 0 to 255 for data and -1 only at the end, so each value passed to
            // write is a real byte.
            while ((i = bin.read()) != -1) {
                baos.write(i);
            }
            Log.d("Jordan", "on do in background, done write");


            Log.d("Jordan", "on do in background, create fos");
            fos = new FileOutputStream(gifFile);
            fos.write(baos.toByteArray());
            Log.d("Jordan", "on do in background, write to fos");
            fos.flush();
            fos.close();
            in.close();
            Log.d("Jordan", "on do in background, done write to fos");
            return true;
        } catch (final Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes both streams on every exit path, including after an exception midway; an
            // IOException from close is dropped so it cannot change the returned value.
            try {
                if (fos != null) fos.close();
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Must list the same ids in the same order as MainActivity.gifIds, because currentIndex is a
     * position in that grid; its 82 entries give indices 0 to 81.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareimage);
        context = getApplicationContext();
        // Read before shareLink is built on the next line, which appends it as the id query
        // parameter.
        packageName = getApplicationContext().getPackageName();
        shareLink = "https://play.google.com/store/apps/details?id=" + packageName;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar. Enabling Up makes the home button arrive as android.R.id.home in
        // onOptionsItemSelected.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(getResources().getString(R.string.shareimage));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        imageView = findViewById(R.id.image001);
        // Without an "id" extra the index is 0, which shows the first GIF.
        currentIndex = getIntent().getIntExtra("id", 0);

        // SOURCE keeps the original, unresized data in Glide's disk cache, and centerCrop fills
        // the ImageView.
        Glide.with(context).load(gifIds[currentIndex]).asGif().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);


        // The banner is built with the application context and attached to banner_container2
        // before it loads, so the container holds the view even if loading fails. All four of its
        // listener callbacks are empty.
        bannerAd = new AdView(getApplicationContext(), "YOUR_SHARE_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container2);
        adContainer.addView(bannerAd);

        bannerAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        bannerAd.loadAd();

        nativeAd = new NativeAd(Shareimage.this, "YOUR_SHARE_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            // Appends the rendered template to ll2 each time this fires; until then, ll2 keeps its
            // layout contents.
            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(getApplicationContext(), nativeAd, NativeAdView.Type.HEIGHT_120);
                LinearLayout adContainer = findViewById(R.id.ll2);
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
        // Requested at the end of onCreate. Failures land in the empty onError, so the screen
        // carries on without it.
        interstitialAd = new InterstitialAd(this, "YOUR_SHARE_INTERSTITIAL_PLACEMENT_ID");

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad as soon as it has loaded.
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });

        interstitialAd.loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit, menu);

        // Ids 1, 2 and 3 are chosen by hand and matched by the switch below. With Menu.NONE as the
        // order, these three appear in the order they are added.
        menu.add(Menu.NONE, 1, Menu.NONE, "Rate App");
        menu.add(Menu.NONE, 2, Menu.NONE, "Share App");
        menu.add(Menu.NONE, 3, Menu.NONE, "More App");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Up in the toolbar behaves like the back button and leaves this screen.
            case android.R.id.home:
                onBackPressed();
                break;
            case 1:
                // Rate App opens shareLink with ACTION_VIEW, and any app that handles that web
                // address can take it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shareLink)));
                break;
            case 2:
                // Share App sends shareLink as plain text through a chooser, not the GIF itself.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
                startActivity(Intent.createChooser(sharingIntent, "Sharing Using"));
                break;
            case 3:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(developerUrl)));
                break;

            // saveGif runs on the main thread and finishes the whole copy before returning; its
            // boolean picks which toast appears.
            case R.id.savegif:
                if (saveGif()) {
                    Toast.makeText(getApplicationContext(), "GIF Saved Successfully!!!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "GIF could not be saved", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.sharegif:
                // Passes the resource id rather than the index, so shareGif works on whatever id
                // it is given.
                shareGif(gifIds[currentIndex]);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }
}
