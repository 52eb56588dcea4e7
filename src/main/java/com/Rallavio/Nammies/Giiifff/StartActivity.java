/*
 * Opening screen that lists other apps from a remote catalog and leads into the GIF grid. onCreate
 * configures the shared ImageLoader, formats today's date and compares it with the date stored in
 * SharedPreferences. On a match, the grid is built from the stored JSON list. Otherwise, when a
 * network is up, fetchApps downloads the catalog, drops this app's own package, shows the rest and
 * stores them with the date. Tapping a grid item opens that package's store page; tapping the
 * start layout opens MainActivity.
 */
package com.Rallavio.Nammies.Giiifff;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity {

    GridView appGrid;
    TextView notFoundView;
    RelativeLayout startLayout;
    String selectedPackage;
    SharedPreferences prefs;
    /**
     * Formatted in onCreate as two-digit day, abbreviated month name and four-digit year, and
     * compared with savedDate as plain text.
     */
    String todayDate;
    /**
     * Read once in onCreate and not updated when fetchApps stores a new date, so for the life of
     * this activity it tells the click handler which list the grid was built from.
     */
    String savedDate;
    String savedAppsJson;
    /**
     * Assigned only inside a successful fetchApps; it holds the rows the grid shows when the
     * stored list was not used.
     */
    JSONArray appsArray;
    String developerPackage = "com.ussd99";
    String dateKey = "todaydate";
    String appsKey = "applist";
    String wordUrl = "http://api.example/api/milestone/word.php";
    Boolean firstTime = true;
    JSONArray dataArray;
    JSONObject responseJson;

    /**
     * Sends one GET for the catalog through Volley. Volley delivers its callbacks on the main
     * thread, so they can set the grid adapter and change view visibility directly.
     */
    private void fetchApps() {
        StringRequest appsRequest = new StringRequest(
                Request.Method.GET,
                "http://catalog.example/alternate148275android.php",
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d("StartActivity", "responce....." + response);

                        try {
                            responseJson = new JSONObject(response);
                            // status is compared as text. getString turns a number into its text,
                            // so both "1" and 1 in the JSON count as success. A missing key throws
                            // JSONException, which is only logged.
                            String result = responseJson.getString("status");
                            if (result.equals("1")) {
                                dataArray = responseJson.getJSONArray("data");
                                Log.d("ARY DATA:::", "ary is:" + dataArray);
                                appsArray = new JSONArray();
                                // Copies the entries whose package differs from this app's own, so
                                // a list of three entries, one of them this app, gives the grid
                                // two rows.
                                for (int i = 0; i < dataArray.length(); i++) {
                                    String appPackage;
                                    appPackage = dataArray.getJSONObject(i).getString("package");
                                    if (!appPackage.equals(getPackageName())) {
                                        appsArray.put(dataArray.getJSONObject(i));
                                    }
                                }
                                AppListAdapter adapter = new AppListAdapter(StartActivity.this, appsArray);
                                appGrid.setAdapter(adapter);

                                // The filtered list and today's date are stored together, so the
                                // next onCreate on the same day reads this list instead of
                                // fetching again; apply writes in the background.
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString(dateKey, todayDate);
                                editor.putString(appsKey, appsArray.toString());
                                editor.apply();
                            } else {
                                notFoundView.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures also show the not-found view. Nothing is stored, so the
                // next launch tries again.
                notFoundView.setVisibility(View.VISIBLE);
                error.printStackTrace();
            }
        });
        Volley.newRequestQueue(StartActivity.this).add(appsRequest);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no active network, which counts as
        // unavailable; a network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Binds each JSON object in apps to a list_apps row showing its name and icon; the icon is
     * fetched by the ImageLoader that onCreate initialised.
     */
    public class AppListAdapter extends BaseAdapter {
        JSONArray apps;
        Context context;
        ImageLoader imageLoader;
        DisplayImageOptions displayOptions;
        String name;
        String iconLink;

        public AppListAdapter(Context context, JSONArray apps) {
            this.context = context;
            this.apps = apps;
            imageLoader = ImageLoader.getInstance();
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }

        @Override
        public int getCount() {
            return apps.length();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the JSON object; the click handler looks rows up by
            // position instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, replacing the recycled view argument. The
            // cast needs an Activity context, which both places that create this adapter pass.
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.list_apps, viewGroup, false);
            ViewHolder vh = new ViewHolder();
            vh.logo = view.findViewById(R.id.iv_app_logo);
            vh.nameView = view.findViewById(R.id.tv_app_name);

            try {
                JSONObject currApp = apps.getJSONObject(i);
                name = currApp.getString("name");
                iconLink = currApp.getString("icon_link");
                // getString returns the text "null" for a JSON null, so both checks are needed; a
                // row failing either check keeps the layout's default text or image.
                if (!name.equals("") && !name.equals("null")) {
                    vh.nameView.setText(name);
                }
                if (!iconLink.equals("") && !iconLink.equals("null")) {
                    imageLoader.displayImage(iconLink, vh.logo);
                }

            } catch (Exception e) {
                // A row whose object lacks name or icon_link is still returned, with whatever was
                // set before the failure.
                e.printStackTrace();
            }
            return view;
        }

        class ViewHolder {
            ImageView logo;
            TextView nameView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        DisplayImageOptions config = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();
        // 100 * 1024 * 1024 = 104,857,600 bytes is passed to the builder. The loader is configured
        // once here, before any adapter uses ImageLoader.getInstance().
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(config).memoryCache(new WeakMemoryCache())
                .diskCacheSize(100 * 1024 * 1024)
                .build();
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(configuration);
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        // The month abbreviation follows the default locale; the result is only ever compared with
        // a value this same code stored.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        todayDate = df.format(c.getTime());

        Log.d("StartActivity", "date is = " + todayDate);

        appGrid = findViewById(R.id.gr);
        notFoundView = findViewById(R.id.not_found);
        startLayout = findViewById(R.id.rl_start);
        // Opens MainActivity; CLEAR_TOP removes activities above an existing MainActivity in the
        // task instead of stacking another one.
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Preferences file named after the package; dateKey and appsKey are the entries this code
        // writes.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        savedDate = prefs.getString(dateKey, "");
        firstTime = prefs.getBoolean("first", true);


        // The app list is fetched at most once a day and cached in preferences
        if (savedDate.equals(todayDate)) {
            Log.d("StartActivity", "Today matches 2,3,.... times");
            savedAppsJson = prefs.getString(appsKey, "");
            try {
                // If the stored text is not a JSON array, the exception is logged and the grid
                // stays empty for the rest of the day, because no fetch happens on this branch.
                JSONArray ary = new JSONArray(savedAppsJson);
                AppListAdapter adapter = new AppListAdapter(StartActivity.this, ary);
                appGrid.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no network, nothing is requested and no adapter is set.
            if (isNetworkAvailable()) {
                Log.d("StartActivity", "1st time call...");
                fetchApps();
            }
        }

        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Reads from the same source the grid was built from: the stored string when
                // savedDate matched at startup, otherwise appsArray from fetchApps, so position i
                // maps to the row that was tapped.
                if (savedDate.equals(todayDate)) {
                    JSONObject selectedApp;
                    try {
                        JSONArray tempAry = new JSONArray(savedAppsJson);
                        selectedApp = tempAry.getJSONObject(i);

                        selectedPackage = selectedApp.getString("package");
                        // Empty or "null" packages are ignored, so tapping such a row does
                        // nothing.
                        if (!selectedPackage.equals("") && !selectedPackage.equals("null")) {
                            Uri uri = Uri.parse("market://details?id=" + selectedPackage);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // NO_HISTORY keeps the store screen out of the back stack once it is
                            // left, and MULTIPLE_TASK with NEW_DOCUMENT opens it as a task of its
                            // own.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // When no app handles the market scheme, ActivityNotFoundException
                                // leads to the store's web page for the same package.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + selectedPackage)));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    JSONObject selectedApp;
                    try {
                        selectedApp = appsArray.getJSONObject(i);

                        selectedPackage = selectedApp.getString("package");
                        if (!selectedPackage.equals("") && !selectedPackage.equals("null")) {
                            Uri uri = Uri.parse("market://details?id=" + selectedPackage);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + selectedPackage)));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
