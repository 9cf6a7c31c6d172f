/*
 * Shows the video themes of one category at a time in a paging list, and lets the user switch
 * between thirteen categories by tapping their icons. A tap highlights that icon and stores the
 * category in the static selectedCategory. It then calls loadCategory with that category's JSON
 * address. The CategoryLoader task fetches the list on a background thread and refills the five
 * static lists of CategoryThemes. Its onPostExecute calls setupPager on the UI thread, which
 * builds the pager on the first call and only swaps the adapter after that. When a network
 * connection is found, onCreate also loads an adaptive banner, and the lifecycle methods pause,
 * resume and destroy it.
 */
package com.prirara.video.maker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.video.maker.adapter.CategoryPagerAdapter;
import com.prirara.video.maker.model.CategoryThemes;
import com.prirara.video.maker.util.JsonFetcher;

import com.obdeMex.videostatusmaker.videostatusapp.R;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obdeMex.videostatusmaker.videostatusapp.Preview;

import renvanix.libs.GetDatas;

import app.storage.StorageUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ImageView fields and adContainer are assigned only in onCreate, so the click handlers,
 * setupPager and loadBannerAd all rely on onCreate having set the views first.
 */
public class ActCategory extends Activity {

    /**
     * Assigned in both branches of the ad setup in onCreate: online it holds the banner, offline
     * its height is set to zero.
     */
    public FrameLayout adContainer;
    /**
     * The banner most recently made by loadBannerAd; it stays null when onCreate found no network,
     * which is why onPause, onResume and onDestroy check it before use.
     */
    public AdManagerAdView adView;
    /**
     * One icon per category; from onCreate on, exactly one of them shows its _sel drawable,
     * because onCreate and each click handler set one _sel image and the plain image on all twelve
     * others.
     */
    public ImageView newImage,magic1Image,loveImage,dreamyImage,birthdayImage,creativeImage,lyricsImage,greetingImage,
            friendshipImage,funnyImage,bollywoodImage,beforeAfterImage,festivalImage;
    /**
     * Static, so it refers to the view from the most recently created instance of this activity;
     * onCreate has Glide load the loader animation into it.
     */
    public static ImageView loadingGif;
    /**
     * Thirteen list addresses, each made by appending a folder and file name to the same prefix
     * returned by ActCreation.decryptString; they are computed once, when the class is
     * initialized. The Dreamy icon uses magicEffect2Url.
     */
    public static String
            newCategoryUrl=ActCreation.decryptString("rSHnXXe5xN3yguMhCVCGaG3B0AD013sD97DqHXbgoM8sKo9lXDXb/5ih/AFflIZ8")+"New/new1.json",
            magicEffect1Url=ActCreation.decryptString("rSHnXXe5xN3yguMhCVCGaG3B0AD013sD97DqHXbgoM8sKo9lXDXb/5ih/AFflIZ8")+"Magic_Effect1/magiceffect.json",
            magicEffect2Url=ActCreation.decryptString("rSHnXXe5xN3yguMhCVCGaG3B0AD013sD97DqHXbgoM8sKo9lXDXb/5ih/AFflIZ8")+"Magic_Effect2/magiceffect2.json",
           lyricsUrl=ActCreation.decryptString("rSHnXXe5xN3yguMhCVCGaG3B0AD013sD97DqHXbgoM8sKo9lXDXb/5ih/AFflIZ8")+"Lyrics/lyrics.json",
            loveUrl=ActCreation.decryptString("rSHnXXe5xN3yguMhCVCGaG3B0AD013sD97DqHXbgoM8sKo9lXDXb/5ih/AFflIZ8")+"Love/lovetest.json",
            birthdayUrl=ActCreation.decryptString("rSHnXXe5xN3yguMhCVCGaG3B0AD013sD97DqHXbgoM8sKo9lXDXb/5ih/AFflIZ8")+"Happy_Birthday/birthday.json",
            greetingUrl=ActCreation.decryptString("rSHnXXe5xN3yguMhCVCGaG3B0AD013sD97DqHXbgoM8sKo9lXDXb/5ih/AFflIZ8")+"Greetings/greeting.json",
            funnyUrl=ActCreation.decryptString("rSHnXXe5xN3yguMhCVCGaG3B0AD013sD97DqHXbgoM8sKo9lXDXb/5ih/AFflIZ8")+"Funny/funny.json",
            friendshipUrl=ActCreation.decryptString("rSHnXXe5xN3yguMhCVCGaG3B0AD013sD97DqHXbgoM8sKo9lXDXb/5ih/AFflIZ8")+"Friendship/friendship.json",
            festivalUrl=ActCreation.decryptString("rSHnXXe5xN3yguMhCVCGaG3B0AD013sD97DqHXbgoM8sKo9lXDXb/5ih/AFflIZ8")+"Festival/festival.json",
            creativeMindUrl=ActCreation.decryptString("rSHnXXe5xN3yguMhCVCGaG3B0AD013sD97DqHXbgoM8sKo9lXDXb/5ih/AFflIZ8")+"Creative_Mind/creative_mind.json",
            bollywoodUrl=ActCreation.decryptString("rSHnXXe5xN3yguMhCVCGaG3B0AD013sD97DqHXbgoM8sKo9lXDXb/5ih/AFflIZ8")+"Bollywood/bollywood.json",
            beforeAfterUrl=ActCreation.decryptString("rSHnXXe5xN3yguMhCVCGaG3B0AD013sD97DqHXbgoM8sKo9lXDXb/5ih/AFflIZ8")+"Before_After/before_after.json"
                    ;
    /**
     * Null until the first setupPager call; setupPager uses that null to tell the first load,
     * which needs full setup, from later loads.
     */
    public RecyclerViewPager pager;
    /**
     * Absolute path of StorageUtils.getTempZipDir(this); onCreate creates the folder if it is
     * missing.
     */
    public String cachePath;
    /** The chosen category's folder name; the first category shown is New. */
    public static String selectedCategory = StorageUtils.categoryNew;

    /**
     * Sets the pager up when a category finishes loading. The new adapter reads
     * CategoryThemes.showImages, which CategoryLoader has just refilled.
     */
    public void setupPager() {
        // Later loads only hand the pager a new adapter: its listeners are already in place.
        if (pager != null) {
            // The adapter receives the list object that CategoryThemes.showImages points to right
            // now. Each load assigns fresh lists, so an older adapter keeps showing the previous
            // category until this call replaces it.
            pager.setAdapter(new CategoryPagerAdapter(this, pager, CategoryThemes.showImages, this));
            return;
        }
        // First call only: the view must already be inflated, so setupPager may run only after
        // setContentView in onCreate.
        pager = findViewById(R.id.viewpager);
        pager.setSinglePageFling(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
        pager.setLayoutManager(layoutManager);
        // The activity is passed twice: once as the context and once as a second argument to the adapter.
        pager.setAdapter(new CategoryPagerAdapter(this,
                pager, CategoryThemes.showImages,this));
        pager.setHasFixedSize(true);
        pager.setLongClickable(true);
        // Scales pages while scrolling: the centred page is drawn at full size and side pages
        // shrink to 0.9.
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // pager and recyclerView are the same view here, because the listener is attached
                // to pager.
                int childCount = pager.getChildCount();
                // An empty category has no page to scale.
                if (childCount == 0) {
                    return;
                }
                // Pages are taken to be equal in width, so the first child's width stands for all
                // of them. paddingStart is the gap that centres one page: a pager 1000 wide with
                // pages 800 wide gives (1000 - 800) / 2 = 100.
                int width = pager.getChildAt(0).getWidth();
                int paddingStart = (pager.getWidth() - width) / 2;
                for (int j = 0; j < childCount; j++) {
                    View v = recyclerView.getChildAt(j);
                    // A page at or left of the centred position shrinks as it slides left: rate is
                    // its distance past that position in page widths, capped at 1. With
                    // paddingStart 100 and width 800, left 100 gives rate 0 and scale 1, left -300
                    // gives rate 0.5 and scale 0.95, and left -700 or less gives scale 0.9.
                    if (v.getLeft() <= paddingStart) {
                        float rate;
                        if (v.getLeft() >= paddingStart - v.getWidth()) {
                            rate = (paddingStart - v.getLeft()) * 1.0f / v.getWidth();
                        } else {
                            rate = 1;
                        }
                        v.setScaleY(1 - rate * 0.1f);
                        v.setScaleX(1 - rate * 0.1f);
                    } else {
                        // A page right of centre grows toward full size as its left edge moves in
                        // from the right-hand resting position, recyclerView width minus
                        // paddingStart. With the numbers above, left 900 gives rate 0 and scale
                        // 0.9, and left 500 gives rate 0.5 and scale 0.95. Any left beyond 900
                        // keeps rate 0, and so scale 0.9.
                        float rate = 0;
                        if (v.getLeft() <= recyclerView.getWidth() - paddingStart) {
                            rate = (recyclerView.getWidth() - paddingStart - v.getLeft()) * 1.0f / v.getWidth();
                        }
                        v.setScaleY(1 - 0.1f + 0.1f * rate);
                        v.setScaleX(1 - 0.1f + 0.1f * rate);
                    }
                }
            }
        });
        // Only logs the old and new positions under the tag "test"; page changes drive nothing
        // else.
        RecyclerViewPager.OnPageChangedListener pageChangedListener = new RecyclerViewPager.OnPageChangedListener() {

            @Override
            public void OnPageChanged(int oldPos, int newPos) {
                Log.d("test", "oldPosition:" + oldPos + " newPosition:" + newPos);
            }
        };
        // The listener list is a field the pager exposes directly. It is created here if still
        // null, so that the add below does not throw.
        if (pager.mOnPageChangedListeners == null) {
            pager.mOnPageChangedListeners = new ArrayList<>();
        }
        pager.mOnPageChangedListeners.add(pageChangedListener);
        // Runs after every layout and sets side pages to 0.9, so the pages look right even before
        // onScrolled has run. With fewer than three children, the side page is child 1 when at
        // position 0 and child 0 otherwise. With three or more, children 0 and 2 are scaled and
        // the middle child is left alone.
        pager.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int childCount = pager.getChildCount();
            if (childCount < 3) {
                if (pager.getChildAt(1) != null) {
                    if (pager.getCurrentPosition() == 0) {
                        View v1 = pager.getChildAt(1);
                        v1.setScaleY(1 - 0.1f);
                        v1.setScaleX(1 - 0.1f);
                    } else {
                        View v1 = pager.getChildAt(0);
                        v1.setScaleY(1 - 0.1f);
                        v1.setScaleX(1 - 0.1f);
                    }
                }
            } else {
                if (pager.getChildAt(0) != null) {
                    View v1 = pager.getChildAt(0);
                    v1.setScaleY(1 - 0.1f);
                    v1.setScaleX(1 - 0.1f);
                }
                if (pager.getChildAt(2) != null) {
                    View v1 = pager.getChildAt(2);
                    v1.setScaleY(1 - 0.1f);
                    v1.setScaleX(1 - 0.1f);
                }
            }
        });
    }

    /**
     * Each call makes a new banner, replaces whatever adContainer held, and keeps the new one in
     * adView for the lifecycle methods. adContainer must already be assigned; onCreate assigns it
     * just before calling here.
     */
    public final void loadBannerAd(AdSize adSize) {
        adView = new AdManagerAdView(this);
        adView.setAdUnitId(getResources().getString(R.string.smart_banner_ads));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));

        adContainer.removeAllViews();
        adContainer.addView(adView);

        // The size is set after the view joins the container and before loadAd. The request is
        // built with no extra targeting.
        adView.setAdSizes(adSize);

        adView.loadAd(new AdManagerAdRequest.Builder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        // Must come before every findViewById below, or they would return null.
        setContentView(R.layout.act_category);

        loadingGif=findViewById(R.id.gifViews);
        // Glide is given the application context, so this load follows the app's lifetime rather
        // than this activity's.
        com.bumptech.glide.Glide.with(getApplicationContext()).load(R.drawable.animation_loaders).into(loadingGif);
        newImage=findViewById(R.id.imgNew);
        magic1Image=findViewById(R.id.imgMagic1);
        loveImage=findViewById(R.id.imgLove);
        dreamyImage=findViewById(R.id.imgDreamy);
        birthdayImage=findViewById(R.id.imgBirthday);
        creativeImage=findViewById(R.id.imgCreative);
        lyricsImage=findViewById(R.id.imgLyrics);
        greetingImage=findViewById(R.id.imgGreeting);
        friendshipImage=findViewById(R.id.imgFriendship);
        funnyImage=findViewById(R.id.imgFunny);
        bollywoodImage=findViewById(R.id.imgBollywood);
        beforeAfterImage=findViewById(R.id.imgBeAfter);
        festivalImage=findViewById(R.id.imgFestival);

        File appFolder = StorageUtils.appDir;
        if (!appFolder.exists())
            appFolder.mkdirs();

        // Cached so the path is worked out once per creation; the folder is then made if it does
        // not exist.
        cachePath = StorageUtils.getTempZipDir(this).getAbsolutePath();

        File cacheFolder = new File(cachePath);
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }
        // Starts the first load before any icon listener is set. It runs asynchronously, so the
        // pager appears only when CategoryLoader's onPostExecute calls setupPager.
        loadCategory(newCategoryUrl);

        // The initial highlight marks New, matching the initial value of selectedCategory.
        beforeAfterImage.setImageResource(R.drawable.main_menu13);
        birthdayImage.setImageResource(R.drawable.main_menu6);
        bollywoodImage.setImageResource(R.drawable.main_menu12);
        creativeImage.setImageResource(R.drawable.main_menu11);
        dreamyImage.setImageResource(R.drawable.main_menu3);
        festivalImage.setImageResource(R.drawable.main_menu10);
        friendshipImage.setImageResource(R.drawable.main_menu9);
        funnyImage.setImageResource(R.drawable.main_menu8);
        greetingImage.setImageResource(R.drawable.main_menu7);
        loveImage.setImageResource(R.drawable.main_menu5);
        lyricsImage.setImageResource(R.drawable.main_menu4);
        magic1Image.setImageResource(R.drawable.main_menu2);
        newImage.setImageResource(R.drawable.main_menu1_sel);


        // Each icon click follows the same pattern. It sets its own icon to the _sel drawable and
        // every other icon to the plain one. It stores its category value in selectedCategory
        // before loading. Then it loads its JSON list.
        beforeAfterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beforeAfterImage.setImageResource(R.drawable.main_menu13_sel);
                birthdayImage.setImageResource(R.drawable.main_menu6);
                bollywoodImage.setImageResource(R.drawable.main_menu12);
                creativeImage.setImageResource(R.drawable.main_menu11);
                dreamyImage.setImageResource(R.drawable.main_menu3);
                festivalImage.setImageResource(R.drawable.main_menu10);
                friendshipImage.setImageResource(R.drawable.main_menu9);
                funnyImage.setImageResource(R.drawable.main_menu8);
                greetingImage.setImageResource(R.drawable.main_menu7);
                loveImage.setImageResource(R.drawable.main_menu5);
                lyricsImage.setImageResource(R.drawable.main_menu4);
                magic1Image.setImageResource(R.drawable.main_menu2);
                newImage.setImageResource(R.drawable.main_menu1);
                // selectedCategory is set before loadCategory starts the download.
                selectedCategory = StorageUtils.categoryBeforeAfter;
                File useFolder = new File(StorageUtils.getTempZipDir(ActCategory.this), selectedCategory);
                File baseFolder = StorageUtils.appDir;
                // Tapping the icon that is already selected loads its list again; nothing compares
                // against the current category.
                loadCategory(beforeAfterUrl);
            }
        });
        birthdayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthdayImage.setImageResource(R.drawable.main_menu6_sel);
                beforeAfterImage.setImageResource(R.drawable.main_menu13);
                bollywoodImage.setImageResource(R.drawable.main_menu12);
                creativeImage.setImageResource(R.drawable.main_menu11);
                dreamyImage.setImageResource(R.drawable.main_menu3);
                festivalImage.setImageResource(R.drawable.main_menu10);
                friendshipImage.setImageResource(R.drawable.main_menu9);
                funnyImage.setImageResource(R.drawable.main_menu8);
                greetingImage.setImageResource(R.drawable.main_menu7);
                loveImage.setImageResource(R.drawable.main_menu5);
                lyricsImage.setImageResource(R.drawable.main_menu4);
                magic1Image.setImageResource(R.drawable.main_menu2);
                newImage.setImageResource(R.drawable.main_menu1);
                selectedCategory = StorageUtils.categoryBirthday;
                File useFolder = new File(StorageUtils.getTempZipDir(ActCategory.this), selectedCategory);
                File baseFolder = StorageUtils.appDir;
                loadCategory(birthdayUrl);
            }
        });
        bollywoodImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bollywoodImage.setImageResource(R.drawable.main_menu12_sel);
                beforeAfterImage.setImageResource(R.drawable.main_menu13);
                birthdayImage.setImageResource(R.drawable.main_menu6);
                creativeImage.setImageResource(R.drawable.main_menu11);
                dreamyImage.setImageResource(R.drawable.main_menu3);
                festivalImage.setImageResource(R.drawable.main_menu10);
                friendshipImage.setImageResource(R.drawable.main_menu9);
                funnyImage.setImageResource(R.drawable.main_menu8);
                greetingImage.setImageResource(R.drawable.main_menu7);
                loveImage.setImageResource(R.drawable.main_menu5);
                lyricsImage.setImageResource(R.drawable.main_menu4);
                magic1Image.setImageResource(R.drawable.main_menu2);
                newImage.setImageResource(R.drawable.main_menu1);

                selectedCategory = StorageUtils.categoryBollywood;
                File useFolder = new File(StorageUtils.getTempZipDir(ActCategory.this), selectedCategory);
                File baseFolder = StorageUtils.appDir;


                // AsyncTask.execute runs tasks one after another, so after quick taps the tasks
                // finish in tap order and the last tapped category's list is the one left showing.
                loadCategory(bollywoodUrl);
            }
        });
        creativeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                creativeImage.setImageResource(R.drawable.main_menu11_sel);
                beforeAfterImage.setImageResource(R.drawable.main_menu13);
                birthdayImage.setImageResource(R.drawable.main_menu6);
                bollywoodImage.setImageResource(R.drawable.main_menu12);
                dreamyImage.setImageResource(R.drawable.main_menu3);
                festivalImage.setImageResource(R.drawable.main_menu10);
                friendshipImage.setImageResource(R.drawable.main_menu9);
                funnyImage.setImageResource(R.drawable.main_menu8);
                greetingImage.setImageResource(R.drawable.main_menu7);
                loveImage.setImageResource(R.drawable.main_menu5);
                lyricsImage.setImageResource(R.drawable.main_menu4);
                magic1Image.setImageResource(R.drawable.main_menu2);
                newImage.setImageResource(R.drawable.main_menu1);

                selectedCategory = StorageUtils.categoryCreativeMind;
                File useFolder = new File(StorageUtils.getTempZipDir(ActCategory.this), selectedCategory);
                File baseFolder = StorageUtils.appDir;

                loadCategory(creativeMindUrl);
            }
        });
        dreamyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dreamyImage.setImageResource(R.drawable.main_menu3_sel);
                beforeAfterImage.setImageResource(R.drawable.main_menu13);
                birthdayImage.setImageResource(R.drawable.main_menu6);
                bollywoodImage.setImageResource(R.drawable.main_menu12);
                creativeImage.setImageResource(R.drawable.main_menu11);
                festivalImage.setImageResource(R.drawable.main_menu10);
                friendshipImage.setImageResource(R.drawable.main_menu9);
                funnyImage.setImageResource(R.drawable.main_menu8);
                greetingImage.setImageResource(R.drawable.main_menu7);
                loveImage.setImageResource(R.drawable.main_menu5);
                lyricsImage.setImageResource(R.drawable.main_menu4);
                magic1Image.setImageResource(R.drawable.main_menu2);
                newImage.setImageResource(R.drawable.main_menu1);
                // Dreamy stores StorageUtils.categoryMagicEffect2 as its category value.
                selectedCategory = StorageUtils.categoryMagicEffect2;
                File useFolder = new File(StorageUtils.getTempZipDir(ActCategory.this), selectedCategory);
                File baseFolder = StorageUtils.appDir;

                // Like every handler, this passes the address that belongs to the category value
                // just stored.
                loadCategory(magicEffect2Url);
            }
        });
        festivalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                festivalImage.setImageResource(R.drawable.main_menu10_sel);
                beforeAfterImage.setImageResource(R.drawable.main_menu13);
                birthdayImage.setImageResource(R.drawable.main_menu6);
                bollywoodImage.setImageResource(R.drawable.main_menu12);
                creativeImage.setImageResource(R.drawable.main_menu11);
                dreamyImage.setImageResource(R.drawable.main_menu3);
                friendshipImage.setImageResource(R.drawable.main_menu9);
                funnyImage.setImageResource(R.drawable.main_menu8);
                greetingImage.setImageResource(R.drawable.main_menu7);
                loveImage.setImageResource(R.drawable.main_menu5);
                lyricsImage.setImageResource(R.drawable.main_menu4);
                magic1Image.setImageResource(R.drawable.main_menu2);
                newImage.setImageResource(R.drawable.main_menu1);
                selectedCategory = StorageUtils.categoryFestival;
                File useFolder = new File(StorageUtils.getTempZipDir(ActCategory.this), selectedCategory);
                File baseFolder = StorageUtils.appDir;

                loadCategory(festivalUrl);
            }
        });
        friendshipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                friendshipImage.setImageResource(R.drawable.main_menu9_sel);
                beforeAfterImage.setImageResource(R.drawable.main_menu13);
                birthdayImage.setImageResource(R.drawable.main_menu6);
                bollywoodImage.setImageResource(R.drawable.main_menu12);
                creativeImage.setImageResource(R.drawable.main_menu11);
                dreamyImage.setImageResource(R.drawable.main_menu3);
                festivalImage.setImageResource(R.drawable.main_menu10);
                funnyImage.setImageResource(R.drawable.main_menu8);
                greetingImage.setImageResource(R.drawable.main_menu7);
                loveImage.setImageResource(R.drawable.main_menu5);
                lyricsImage.setImageResource(R.drawable.main_menu4);
                magic1Image.setImageResource(R.drawable.main_menu2);
                newImage.setImageResource(R.drawable.main_menu1);
                selectedCategory = StorageUtils.categoryFriendship;
                File useFolder = new File(StorageUtils.getTempZipDir(ActCategory.this), selectedCategory);
                File baseFolder = StorageUtils.appDir;

                loadCategory(friendshipUrl);
            }
        });
        funnyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                funnyImage.setImageResource(R.drawable.main_menu8_sel);
                beforeAfterImage.setImageResource(R.drawable.main_menu13);
                birthdayImage.setImageResource(R.drawable.main_menu6);
                bollywoodImage.setImageResource(R.drawable.main_menu12);
                creativeImage.setImageResource(R.drawable.main_menu11);
                dreamyImage.setImageResource(R.drawable.main_menu3);
                festivalImage.setImageResource(R.drawable.main_menu10);
                friendshipImage.setImageResource(R.drawable.main_menu9);
                greetingImage.setImageResource(R.drawable.main_menu7);
                loveImage.setImageResource(R.drawable.main_menu5);
                lyricsImage.setImageResource(R.drawable.main_menu4);
                magic1Image.setImageResource(R.drawable.main_menu2);
                newImage.setImageResource(R.drawable.main_menu1);
                selectedCategory = StorageUtils.categoryFunny;
                File useFolder = new File(StorageUtils.getTempZipDir(ActCategory.this), selectedCategory);
                File baseFolder = StorageUtils.appDir;

                loadCategory(funnyUrl);
            }
        });
        greetingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                greetingImage.setImageResource(R.drawable.main_menu7_sel);
                beforeAfterImage.setImageResource(R.drawable.main_menu13);
                birthdayImage.setImageResource(R.drawable.main_menu6);
                bollywoodImage.setImageResource(R.drawable.main_menu12);
                creativeImage.setImageResource(R.drawable.main_menu11);
                dreamyImage.setImageResource(R.drawable.main_menu3);
                festivalImage.setImageResource(R.drawable.main_menu10);
                friendshipImage.setImageResource(R.drawable.main_menu9);
                funnyImage.setImageResource(R.drawable.main_menu8);
                loveImage.setImageResource(R.drawable.main_menu5);
                lyricsImage.setImageResource(R.drawable.main_menu4);
                magic1Image.setImageResource(R.drawable.main_menu2);
                newImage.setImageResource(R.drawable.main_menu1);
                selectedCategory = StorageUtils.categoryGreetings;
                File useFolder = new File(StorageUtils.getTempZipDir(ActCategory.this), selectedCategory);
                File baseFolder = StorageUtils.appDir;

                loadCategory(greetingUrl);
            }
        });
        loveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loveImage.setImageResource(R.drawable.main_menu5_sel);
                beforeAfterImage.setImageResource(R.drawable.main_menu13);
                birthdayImage.setImageResource(R.drawable.main_menu6);
                bollywoodImage.setImageResource(R.drawable.main_menu12);
                creativeImage.setImageResource(R.drawable.main_menu11);
                dreamyImage.setImageResource(R.drawable.main_menu3);
                festivalImage.setImageResource(R.drawable.main_menu10);
                friendshipImage.setImageResource(R.drawable.main_menu9);
                funnyImage.setImageResource(R.drawable.main_menu8);
                greetingImage.setImageResource(R.drawable.main_menu7);
                lyricsImage.setImageResource(R.drawable.main_menu4);
                magic1Image.setImageResource(R.drawable.main_menu2);
                newImage.setImageResource(R.drawable.main_menu1);
                selectedCategory = StorageUtils.categoryLove;
                File useFolder = new File(StorageUtils.getTempZipDir(ActCategory.this), selectedCategory);
                File baseFolder = StorageUtils.appDir;

                loadCategory(loveUrl);
            }
        });
        lyricsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyricsImage.setImageResource(R.drawable.main_menu4_sel);
                beforeAfterImage.setImageResource(R.drawable.main_menu13);
                birthdayImage.setImageResource(R.drawable.main_menu6);
                bollywoodImage.setImageResource(R.drawable.main_menu12);
                creativeImage.setImageResource(R.drawable.main_menu11);
                dreamyImage.setImageResource(R.drawable.main_menu3);
                festivalImage.setImageResource(R.drawable.main_menu10);
                friendshipImage.setImageResource(R.drawable.main_menu9);
                funnyImage.setImageResource(R.drawable.main_menu8);
                greetingImage.setImageResource(R.drawable.main_menu7);
                loveImage.setImageResource(R.drawable.main_menu5);
                magic1Image.setImageResource(R.drawable.main_menu2);
                newImage.setImageResource(R.drawable.main_menu1);
                selectedCategory = StorageUtils.categoryLyrics;
                File useFolder = new File(StorageUtils.getTempZipDir(ActCategory.this), selectedCategory);
                File baseFolder = StorageUtils.appDir;

                loadCategory(lyricsUrl);
            }
        });
        magic1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                magic1Image.setImageResource(R.drawable.main_menu2_sel);
                beforeAfterImage.setImageResource(R.drawable.main_menu13);
                birthdayImage.setImageResource(R.drawable.main_menu6);
                bollywoodImage.setImageResource(R.drawable.main_menu12);
                creativeImage.setImageResource(R.drawable.main_menu11);
                dreamyImage.setImageResource(R.drawable.main_menu3);
                festivalImage.setImageResource(R.drawable.main_menu10);
                friendshipImage.setImageResource(R.drawable.main_menu9);
                funnyImage.setImageResource(R.drawable.main_menu8);
                greetingImage.setImageResource(R.drawable.main_menu7);
                loveImage.setImageResource(R.drawable.main_menu5);
                lyricsImage.setImageResource(R.drawable.main_menu4);
                newImage.setImageResource(R.drawable.main_menu1);
                selectedCategory = StorageUtils.categoryMagicEffect1;
                File useFolder = new File(StorageUtils.getTempZipDir(ActCategory.this), selectedCategory);
                File baseFolder = StorageUtils.appDir;

                loadCategory(magicEffect1Url);
            }
        });
        newImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newImage.setImageResource(R.drawable.main_menu1_sel);
                beforeAfterImage.setImageResource(R.drawable.main_menu13);
                birthdayImage.setImageResource(R.drawable.main_menu6);
                bollywoodImage.setImageResource(R.drawable.main_menu12);
                creativeImage.setImageResource(R.drawable.main_menu11);
                dreamyImage.setImageResource(R.drawable.main_menu3);
                festivalImage.setImageResource(R.drawable.main_menu10);
                friendshipImage.setImageResource(R.drawable.main_menu9);
                funnyImage.setImageResource(R.drawable.main_menu8);
                greetingImage.setImageResource(R.drawable.main_menu7);
                loveImage.setImageResource(R.drawable.main_menu5);
                lyricsImage.setImageResource(R.drawable.main_menu4);
                magic1Image.setImageResource(R.drawable.main_menu2);
                selectedCategory = StorageUtils.categoryNew;
                File useFolder = new File(StorageUtils.getTempZipDir(ActCategory.this), selectedCategory);
                File baseFolder = StorageUtils.appDir;

                loadCategory(newCategoryUrl);
            }
        });
        // Ads are set up only when GetDatas.isNetworkConnected reports a connection. Otherwise
        // adView stays null and the container collapses.
        try {
            if (GetDatas.isNetworkConnected(getApplicationContext())) {
                // The completion callback is empty. The banner request further down is made at
                // once and does not wait for it.
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });

                // The configuration is applied before the first ad request, so it covers the
                // banner loaded below.
                ArrayList testDeviceIds = new ArrayList<>();
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

                adContainer = findViewById(R.id.ad_view_container);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                //noinspection deprecation
                display.getMetrics(outMetrics);

                float density = outMetrics.density;
                // Before the first layout pass the container's width is usually 0, so the screen
                // width in pixels is used instead.
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // Converts pixels to dp with truncation: 1080 px at density 2.75 gives 392.7,
                // which is stored as 392.
                int adWidth = (int) (adWidthPixels / density);
                // The SDK chooses the banner height for that width in the current orientation.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                loadBannerAd(adSize);
            } else {
                adContainer = findViewById(R.id.ad_view_container);
                // Offline, the container gets zero height so that no space is held for a banner.
                adContainer.getLayoutParams().height = 0;

            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts Preview with a plain intent; no extras are added.
     */
    public void openPreview() {
        startActivity(new Intent(this, Preview.class));
    }

    /**
     * Offline, only a toast is shown, and the CategoryThemes lists and the pager keep their
     * previous contents.
     */
    public void loadCategory(String jsonUrl) {
        try {
            if (GetDatas.isNetworkConnected(getApplicationContext())) {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                // An AsyncTask instance can run only once, so each call builds a new loader for
                // its address.
                new CategoryLoader(jsonUrl).execute(new String[0]);
            } else {
                Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", 0).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Downloads one category list into the five static lists of CategoryThemes, then rebuilds the pager on
     * the UI thread.
     */
    public class CategoryLoader extends AsyncTask {
        /**
         * The address of the JSON list this task fetches.
         */
        public String jsonUrl;
        /**
         * Holds the "Applications" array once a non-null document is read; it stays null
         * otherwise.
         */
        public JSONArray applications = null;

        public CategoryLoader(String jsonUrl) {
            this.jsonUrl = jsonUrl;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                // Runs off the UI thread. The lists are replaced right after the fetch whether or
                // not a document came back, so a null result leaves all five lists empty and the
                // pager blank.
                JSONObject json = new JsonFetcher().fetch(jsonUrl);
                CategoryThemes.showImages = new ArrayList<String>();
                CategoryThemes.filterNames = new ArrayList<String>();
                CategoryThemes.filterZips = new ArrayList<String>();
                CategoryThemes.videoLinks = new ArrayList<String>();
                CategoryThemes.photoNumbers = new ArrayList<String>();

                CategoryThemes.showImages.clear();
                CategoryThemes.filterNames.clear();
                CategoryThemes.filterZips.clear();
                CategoryThemes.videoLinks.clear();
                CategoryThemes.photoNumbers.clear();

                if (json != null) {
                    // A document without "Applications" throws here; the outer catch then leaves
                    // the lists empty. getJSONObject(i) sits outside the inner try, so an element
                    // that is not an object ends the loop and keeps only the entries added before
                    // it.
                    applications = json.getJSONArray("Applications");
                    for (int i = 0; i < applications.length(); i++) {
                        JSONObject obj = applications.getJSONObject(i);
                        // An entry missing a key, or whose PhotoNumber is not a number, is left out
                        // whole, so the five lists stay parallel.
                        try {
                            // All five reads are tried before anything is added, so one bad key
                            // cannot leave the lists of different lengths. Index i in each list
                            // then describes the same theme.
                            obj.getString("Show_Image");
                            obj.getString("Filter_Name");
                            obj.getString("Filter_Zip");
                            obj.getString("VideoLink");
                            // getInt also accepts a numeric string and a whole double, so "4" and
                            // 4.0 both pass here and are stored as "4".
                            obj.getInt("PhotoNumber");
                        } catch (JSONException e) {
                            continue;
                        }
                        CategoryThemes.showImages.add(obj.getString("Show_Image"));
                        CategoryThemes.filterNames.add(obj.getString("Filter_Name"));
                        CategoryThemes.filterZips.add(obj.getString("Filter_Zip"));
                        CategoryThemes.videoLinks.add(obj.getString("VideoLink"));
                        // PhotoNumber is kept as a string of its whole number.
                        CategoryThemes.photoNumbers.add(String.valueOf(obj.getInt("PhotoNumber")));
                    }
                }

            } catch (JSONException e) {
                // After a parse failure the task still returns null, and onPostExecute runs as
                // usual.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            try {
                // Runs on the UI thread after doInBackground and builds the pager from whatever
                // the lists hold, even when the fetch or the parse failed.
                setupPager();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // Destroy an AdView before leaving the activity.
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
        }
        // The banner is destroyed before super.onDestroy, while the activity is still fully alive.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause an AdView before leaving the activity.
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
        }
        // The banner is paused first and super.onPause is called last.
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume runs before the banner resumes, the reverse of the order used in onPause.
        super.onResume();
        // Resume the AdView when returning to the activity.
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }
    }
}
