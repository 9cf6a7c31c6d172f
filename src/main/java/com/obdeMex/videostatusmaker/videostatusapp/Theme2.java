/*
 * Shows a two-column grid of themes read as JSON from GetDatas.selectedUrl, with a banner and an
 * interstitial ad when online. onCreate prepares the window, ads and folders, then starts
 * JsonLoadTask, which downloads, parses and shuffles the list off the UI thread, builds up to ten
 * FilterItem objects and calls loadGrid on the UI thread. loadGrid wires the RecyclerView,
 * ThemeAdapter and a load-more listener that appends a placeholder row, then swaps it for the next
 * ten entries after a delay. Each later page starts at items.size() plus skippedEntries. Tapping a
 * thumbnail copies its fields into GetDatas and opens Preview.
 */
package com.obdeMex.videostatusmaker.videostatusapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import renvanix.libs.GetDatas;

import app.config.AppConfig;
import app.storage.StorageUtils;
import app.ui.screens.CategoryFragment;
import app.ui.screens.FilterItem;
import app.ui.screens.GridSpacingDecoration;
import app.ui.screens.InterstitialLoadCallback2;
import app.ui.screens.OnLoadMoreListener;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;


import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public fields are shared with the inner task and adapter, and the static fields are
 * overwritten by each new instance's onCreate.
 */
public class Theme2 extends AppCompatActivity {
    /**
     * Static, so it always refers to the view of the most recently created instance.
     */
    public static ImageView backButton = null;

    /**
     * Stays null until loadGrid runs after the JSON task finishes.
     */
    public ThemeAdapter adapter;

    public RecyclerView recyclerView;

    /**
     * A null element stands for the loading row, which getItemViewType maps to view type 1. The
     * background task fills this list before loadGrid attaches the adapter, so the two threads do
     * not use it at the same time.
     */
    public List<FilterItem> items = new ArrayList<>();
    public AdManagerAdView adView;
    public AdManagerInterstitialAd interstitialAd;
    public FrameLayout adContainer;
    public TextView categoryText;
    public int screenWidth;
    public GetDatas getDatas;
    /**
     * Temp zip directory path, set in onCreate and created there if missing.
     */
    public static String folderPath;
    /**
     * Static like backButton. loadGrid hides it once the data arrives.
     */
    public static ImageView gifView;
    /**
     * Set false when a page reaches the end of applications. While it is true, the delayed page
     * task lets loading start again.
     */
    public Boolean hasMore = Boolean.TRUE;

    /**
     * Shuffled Applications array from the response. It stays null if the download, parsing or key
     * lookup fails, and then no later page is built.
     */
    public JSONArray applications = null;
    /**
     * Number of positions read for the first page: 10, or the array length when that is shorter.
     * Example: 7 entries gives 7, and 23 entries gives 10.
     */
    public int firstPageCount = 6;
    /**
     * Entries left out of items because a key is missing or PhotoNumber is not a number. The next
     * page starts that many entries past items.size().
     */
    public int skippedEntries = 0;

    @Override
    public void onBackPressed() {
        // The interstitial is shown only when interstitialAd holds one. The load callback created
        // in onCreate receives this activity. Back navigation then goes on through the dispatcher
        // either way.
        AdManagerInterstitialAd adManagerInterstitialAd = this.interstitialAd;
        if (adManagerInterstitialAd != null) {
            adManagerInterstitialAd.show(this);
            GetDatas.interstitialShowing = true;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.theme2);
        try {
            // Window and action bar changes. Any exception, such as from a null action bar, is
            // ignored so the screen still opens.
            getWindow().getDecorView().setSystemUiVisibility(1280);
            getWindow().addFlags(Integer.MIN_VALUE);
            getWindow().setStatusBarColor(0);
            getSupportActionBar().hide();
        } catch (Exception unused) {
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen width in pixels, which the adapter uses to size each grid cell.
        this.screenWidth = displayMetrics.widthPixels;
        try {
            this.getDatas = GetDatas.instance;
            this.items = new ArrayList();
            // With no network, no ad SDK call is made and the banner container collapses to zero
            // height.
            if (GetDatas.isNetworkConnected(getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.ad_view_container);
                this.adContainer = frameLayout;
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(outMetrics);
                float density = outMetrics.density;
                // The container may not be laid out yet in onCreate, so a width of 0 falls back to
                // the screen width. Example: 1080 px at density 2.75 gives an ad width of 392 dp.
                float width = frameLayout.getWidth();
                if (width == 0.0f) {
                    width = outMetrics.widthPixels;
                }
                int adWidth = (int) (width / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                loadBannerAd(adSize);
            } else {
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.ad_view_container);
                this.adContainer = frameLayout;
                frameLayout.getLayoutParams().height = 0;
            }
        } catch (Exception unused) {
        }
        backButton = (ImageView) findViewById(R.id.imgBack123);
        gifView = (ImageView) findViewById(R.id.gifViews);
        this.categoryText = (TextView) findViewById(R.id.txtCatName);
        // Underscores become spaces, so Love_Status shows as Love Status. categoryName must be
        // non-null, because this call is outside any try block.
        this.categoryText.setText("" + CategoryFragment.categoryName.replace("_", " "));
        // Animated placeholder that stays visible until loadGrid hides it.
        Glide.with(getApplicationContext()).load(Integer.valueOf((int) R.drawable.gif_renvanix)).into(gifView);
        // Both the app folder and the temp zip folder are created if missing.
        File appFolder = new File(StorageUtils.getExternalAppDir(this).getAbsolutePath().toString());
        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }
        folderPath = StorageUtils.getTempZipDir(this).getAbsolutePath().toString();
        File themesFolder = new File(folderPath);
        if (!themesFolder.exists()) {
            themesFolder.mkdirs();
        }
        // Read once here. The task fetches this URL.
        String url = GetDatas.selectedUrl;
        try {
            if (GetDatas.isNetworkConnected(getApplicationContext())) {
                // Lifts StrictMode checks on this thread before the task starts.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                new JsonLoadTask(url).execute(new String[0]);
            } else {
                // Offline, no task runs, so loadGrid is never called and the animated placeholder
                // stays on screen.
                Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception unused) {
        }
        // Routes the back icon through onBackPressed, so it also shows the interstitial.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Theme2.this.onBackPressed();
            }
        });
        try {
            if (GetDatas.isNetworkConnected(getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                // An interstitial is requested only when online.
                AdManagerInterstitialAd.load(this, getResources().getString(R.string.Adex_interstitial), adRequest, new InterstitialLoadCallback2(this));
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onDestroy() {
        // adView exists only when the banner was built online. Otherwise these lifecycle hooks do
        // nothing beyond the superclass call.
        try {
            AdManagerAdView adManagerAdView = this.adView;
            if (adManagerAdView != null) {
                adManagerAdView.destroy();
            }
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity, and in onResume it is resumed after it.
        try {
            AdManagerAdView adManagerAdView = this.adView;
            if (adManagerAdView != null) {
                adManagerAdView.pause();
            }
        } catch (Exception unused) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AdManagerAdView adManagerAdView = this.adView;
            if (adManagerAdView != null) {
                adManagerAdView.resume();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Downloads the theme list off the UI thread, fills items and applications, then hands over to
     * loadGrid. Its String result is always null, and the outcome is read from the activity's
     * fields.
     */
    public class JsonLoadTask extends AsyncTask<String, Void, String> {
        public String url;

        public JsonLoadTask(String url) {
            this.url = url;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            try {
                StringBuilder sb = new StringBuilder();
                HttpURLConnection httpURLConnection = null;
                try {
                    // Appending an empty string turns a null url into the text null, which makes
                    // URL throw and leaves the body empty.
                    httpURLConnection = (HttpURLConnection) new URL(this.url + "").openConnection();
                    // Lines are joined with no separator, which JSON parsing does not need.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new BufferedInputStream(httpURLConnection.getInputStream())));
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        sb.append(line);
                    }
                } catch (Exception e) {
                    // A failed connection or read is only logged, and whatever was read so far is
                    // still parsed below.
                    e.printStackTrace();
                } finally {
                    if (httpURLConnection != null) httpURLConnection.disconnect();
                }
                // The raw body and the parsed body go to static AppConfig fields, which other code
                // can also read.
                AppConfig.configText = sb.toString();
                try {
                    // If parsing fails, configJson is cleared, so no earlier list is shown.
                    AppConfig.configJson = new JSONObject(AppConfig.configText);
                } catch (JSONException unused) {
                    AppConfig.configJson = null;
                }
                JSONObject config = AppConfig.configJson;
                if (config != null) {
                    // A missing Applications key throws JSONException, which is caught at the end
                    // of the method, and applications then stays null.
                    Theme2.this.applications = config.getJSONArray("Applications");
                    // shuffle the entries in place
                    JSONArray entries = Theme2.this.applications;
                    Random random = new Random();
                    // Swaps each position, from the last down to the first, with a random position
                    // at or below it. Example with 3 entries: index 2 swaps with one of 0 to 2,
                    // index 1 with 0 or 1, and index 0 with itself.
                    for (int length = entries.length() - 1; length >= 0; length--) {
                        int pick = random.nextInt(length + 1);
                        Object entry = entries.get(pick);
                        entries.put(pick, entries.get(length));
                        entries.put(length, entry);
                    }
                    Theme2.this.applications = entries;
                    if (Theme2.this.applications.length() >= 10) {
                        Theme2.this.firstPageCount = 10;
                    } else {
                        Theme2 theme2 = Theme2.this;
                        theme2.firstPageCount = theme2.applications.length();
                    }
                    // Every listed key must be present. An entry missing one, or with a PhotoNumber
                    // that is not a number, is left out and the next entry is read.
                    for (int i = 0; i < Theme2.this.firstPageCount; i++) {
                        try {
                            // The loop counts positions, not items, so skipped entries leave the
                            // first page short. With 10 positions and 2 bad entries, 8 items are
                            // shown and skippedEntries is 2.
                            JSONObject entry = Theme2.this.applications.getJSONObject(i);
                            FilterItem filterItem = new FilterItem();
                            filterItem.showImage = entry.getString("Show_Image");
                            // The value is discarded. The call only makes an entry without
                            // Filter_Name throw and be skipped.
                            entry.getString("Filter_Name");
                            filterItem.filterZip = entry.getString("Filter_Zip");
                            filterItem.videoLink = entry.getString("VideoLink");
                            // getInt throws for a PhotoNumber that is not a number, so a stored
                            // photoNumber is always the decimal text of an int.
                            filterItem.photoNumber = String.valueOf(entry.getInt("PhotoNumber"));
                            filterItem.size = entry.getString("Size");
                            filterItem.song = entry.getString("Song");
                            filterItem.artist = entry.getString("Artist");
                            filterItem.album = entry.getString("Album");
                            filterItem.creditBy = entry.getString("Creditby");
                            filterItem.uploadBy = entry.getString("Uploadby");
                            filterItem.description = entry.getString("Description");
                            // Items are added from the background thread. The adapter does not
                            // exist yet, so no notify call is needed.
                            Theme2.this.items.add(filterItem);
                        } catch (JSONException e) {
                            Theme2.this.skippedEntries++;
                        }
                    }
                    return null;
                }
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // Runs on the UI thread after doInBackground, whether or not the download worked,
                // so loadGrid also runs for an empty list and hides the placeholder.
                Theme2.this.loadGrid();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Grid adapter over the activity's items. Its constructor also installs the scroll listener
     * that asks for more pages, so it must be created after the RecyclerView has its layout
     * manager.
     */
    public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public String categoryFolder;
        public OnLoadMoreListener loadMoreListener;
        /**
         * True while a page is pending. The delayed page task resets it.
         */
        public boolean loading;
        public int lastVisible = 0;
        public int totalItemCount = 0;
        /**
         * A page is requested when the last visible position is within this many rows of the end.
         */
        public int threshold = 5;

        public ThemeAdapter() {
            // Captured once. loadGrid sets a GridLayoutManager, a subclass of LinearLayoutManager,
            // before calling this constructor, so the cast holds.
            LinearLayoutManager layoutManager = (LinearLayoutManager) Theme2.this.recyclerView.getLayoutManager();
            Theme2.this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    ThemeAdapter themeAdapter = ThemeAdapter.this;
                    themeAdapter.totalItemCount = layoutManager.getItemCount();
                    ThemeAdapter themeAdapter2 = ThemeAdapter.this;
                    themeAdapter2.lastVisible = layoutManager.findLastVisibleItemPosition();
                    if (!themeAdapter2.loading) {
                        ThemeAdapter themeAdapter3 = ThemeAdapter.this;
                        // Example: with 10 items and position 5 last visible, 10 <= 5 + 5 requests
                        // a page. With 20 items and the same position, nothing is requested.
                        if (themeAdapter3.totalItemCount <= themeAdapter3.lastVisible + themeAdapter3.threshold) {
                            OnLoadMoreListener onLoadMoreListener = themeAdapter3.loadMoreListener;
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set right after the request, so later scroll events do not ask for
                            // the same page again.
                            ThemeAdapter.this.loading = true;
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return Theme2.this.items == null ? 0 : Theme2.this.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null element is the loading row (type 1), and any FilterItem is type 0.
            return Theme2.this.items.get(position) == null ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View view = LayoutInflater.from(Theme2.this).inflate(R.layout.grid_list_items, parent, false);
                return new ItemViewHolder(view);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(Theme2.this).inflate(R.layout.layout_loading_item, parent, false);
                return new LoadingViewHolder(view);
            } else {
                return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final FilterItem filterItem = Theme2.this.items.get(position);
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // The directory path captured here is what a click later stores in
                // GetDatas.categoryFolder.
                this.categoryFolder = StorageUtils.tempDir.getAbsolutePath().toString();
                File folder = new File(this.categoryFolder);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // Cell width is the screen width divided by 2.3, and the height keeps the ratio of
                // the two dimension resources. Example: 1080 px gives a width of 469. If the
                // resources resolve to 290 and 526 px, the height is 526 * 469 / 290 = 850, with
                // the multiplication done before the integer division.
                int baseWidth = (int) Theme2.this.getResources().getDimension(R.dimen._145sdp);
                int baseHeight = (int) Theme2.this.getResources().getDimension(R.dimen._263sdp);
                int cellWidth = (int) (Theme2.this.screenWidth / 2.3d);
                int cellHeight = (baseHeight * cellWidth) / baseWidth;
                itemViewHolder.rlItem.getLayoutParams().width = cellWidth;
                itemViewHolder.rlItem.getLayoutParams().height = cellHeight;
                RequestOptions options = new RequestOptions();
                Theme2 theme = Theme2.this;
                Objects.requireNonNull(theme, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                RequestManager requestManager = Glide.with(theme);
                synchronized (requestManager) {
                    requestManager.setDefaultRequestOptions(options);
                }
                // hide the item's progress bar once the thumbnail is loaded, show it again on failure
                requestManager.load(filterItem.showImage).listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        itemViewHolder.progressBar.setVisibility(8);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
                        itemViewHolder.progressBar.setVisibility(0);
                        return false;
                    }
                }).into(itemViewHolder.image);
                // The listener captures this bind's filterItem, so a recycled view gets a new
                // listener for its new item.
                itemViewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GetDatas.categoryFolder = ThemeAdapter.this.categoryFolder;
                        Theme2.this.getDatas.category = StorageUtils.selectedCategory;
                        Theme2.this.getDatas.videoLink = filterItem.videoLink;
                        Theme2.this.getDatas.filterZip = filterItem.filterZip;
                        // photoNumber holds a decimal integer: entries without one are not listed.
                        Theme2.this.getDatas.photoNumber = Integer.valueOf(filterItem.photoNumber);
                        Theme2.this.getDatas.size = filterItem.size;
                        Theme2.this.getDatas.folderName = filterItem.song;
                        Theme2.this.getDatas.folderPath = filterItem.artist;
                        Theme2.this.getDatas.album = filterItem.album;
                        Theme2.this.getDatas.creditBy = filterItem.creditBy;
                        Theme2.this.getDatas.uploadBy = filterItem.uploadBy;
                        Theme2.this.getDatas.description = filterItem.description;
                        // The intent carries no extras. The item's data is passed only through the
                        // GetDatas fields set above.
                        Theme2.this.startActivity(new Intent(Theme2.this, Preview.class));
                    }
                });
            } else if (holder instanceof LoadingViewHolder) {
                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
            }
        }
    }

    /**
     * This holder is for a grid cell with a thumbnail, its progress bar and the container that
     * gets sized in onBindViewHolder().
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ProgressBar progressBar;
        public RelativeLayout rlItem;

        public ItemViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.img_view);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBarGridList);
            this.rlItem = (RelativeLayout) view.findViewById(R.id.rel_item);
        }
    }

    /**
     * Holder for the full-width loading row shown while the next page is pending.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Builds the grid once the data is ready. The layout manager is set before the adapter is
     * created, and the adapter is stored in its field before the span lookup is asked. Any
     * exception is caught, which leaves the grid unset.
     */
    public void loadGrid() {
        try {
            this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView_data);
            // Two columns, vertical, not reversed.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, 1, false);
            // the loading row spans both columns
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = Theme2.this.adapter.getItemViewType(position);
                    // Any type other than 0 or 2 spans the full width.
                    return (viewType == 0 || viewType == 2) ? 1 : 2;
                }
            });
            int spacing = (int) getResources().getDimension(R.dimen._10sdp);
            this.recyclerView.addItemDecoration(new GridSpacingDecoration(2, spacing, true));
            this.recyclerView.setLayoutManager(gridLayoutManager);
            this.adapter = new ThemeAdapter();
            this.recyclerView.setAdapter(this.adapter);
            // Hides the animated placeholder shown since onCreate.
            gifView.setVisibility(8);
            this.adapter.loadMoreListener = new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The null entry makes getItemViewType() report view type 1, which shows the loading row at
                    // the end of the list. It must be the last element, because the delayed task
                    // removes the element at size - 1 before appending real items.
                    Theme2.this.items.add(null);
                    Theme2 theme = Theme2.this;
                    RecyclerView.Adapter baseAdapter = theme.adapter;
                    // Reports the placeholder at its new last index, for example 10 when ten items
                    // were shown.
                    baseAdapter.notifyItemInserted(theme.items.size() - 1);
                    // The next page is built after a one-second delay on a Handler created here on
                    // the UI thread, so items is changed only on that thread from here on.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Removes the placeholder. After removal, size() equals the
                            // placeholder's old index, so notifyItemRemoved gets that index.
                            // Example: 11 elements with the placeholder at 10 leave 10, and
                            // position 10 is reported.
                            Theme2.this.items.remove(Theme2.this.items.size() - 1);
                            Theme2.this.adapter.notifyItemRemoved(Theme2.this.items.size());
                            // No list was loaded, so there is no next page.
                            if (Theme2.this.applications == null) {
                                // loading stays true here, so no further page is ever requested.
                                return;
                            }
                            // Skipped entries are not in items, so they are added back to find the
                            // next unread index. Example: 8 items and 2 skipped gives a start of
                            // 10.
                            int start = Theme2.this.items.size() + Theme2.this.skippedEntries;
                            // Each page adds at most 10 more entries. With 10 items shown and 23
                            // entries, end becomes 20 and hasMore stays true. On the next page end
                            // would be 30, so it is capped to 23 and hasMore turns false.
                            int end = start + 10;
                            if (Theme2.this.applications.length() < end) {
                                Theme2 theme = Theme2.this;
                                theme.hasMore = Boolean.FALSE;
                                end = theme.applications.length();
                            } else if (end == Theme2.this.applications.length()) {
                                Theme2.this.hasMore = Boolean.FALSE;
                            }
                            for (int index = start; index < end; index++) {
                                JSONObject entry = null;
                                try {
                                    entry = Theme2.this.applications.getJSONObject(index);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                FilterItem filterItem = new FilterItem();
                                try {
                                    filterItem.showImage = entry.getString("Show_Image");
                                    entry.getString("Filter_Name");
                                    filterItem.filterZip = entry.getString("Filter_Zip");
                                    filterItem.videoLink = entry.getString("VideoLink");
                                    filterItem.photoNumber = String.valueOf(entry.getInt("PhotoNumber"));
                                    filterItem.size = entry.getString("Size");
                                    filterItem.song = entry.getString("Song");
                                    filterItem.artist = entry.getString("Artist");
                                    filterItem.album = entry.getString("Album");
                                    filterItem.creditBy = entry.getString("Creditby");
                                    filterItem.uploadBy = entry.getString("Uploadby");
                                    filterItem.description = entry.getString("Description");
                                } catch (JSONException e) {
                                    // An entry missing a key is left out, as on the first page.
                                    e.printStackTrace();
                                    Theme2.this.skippedEntries++;
                                    continue;
                                }
                                Theme2.this.items.add(filterItem);
                            }
                            Theme2 theme = Theme2.this;
                            RecyclerView.Adapter baseAdapter = theme.adapter;
                            // Refreshes the whole grid instead of only the added range.
                            baseAdapter.notifyDataSetChanged();
                            // Loading opens again only while entries remain. After the last page
                            // it stays true, and scrolling requests nothing more.
                            if (Theme2.this.hasMore.booleanValue()) {
                                theme.adapter.loading = false;
                            }
                        }
                    }, 1000L);
                }
            };
        } catch (Exception unused) {
        }
    }

    /**
     * Replaces whatever is in the banner container with a new ad view. The ad size is set before
     * loadAd, as the ads library requires.
     */
    public final void loadBannerAd(AdSize adSize) {
        AdManagerAdView adManagerAdView = new AdManagerAdView(this);
        this.adView = adManagerAdView;
        adManagerAdView.setAdUnitId(getResources().getString(R.string.bannerAds));
        this.adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.adView);
        this.adView.setAdSizes(adSize);
        this.adView.loadAd(new AdManagerAdRequest.Builder().build());
    }
}
