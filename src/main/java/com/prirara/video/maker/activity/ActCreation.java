package com.prirara.video.maker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.VideoAdapter;
import app.model.FileRecord;
import app.navigation.TransitionHelper;
import app.storage.StorageUtils;
import app.ui.screens.GridSpacingDecoration;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.obdeMex.videostatusmaker.videostatusapp.R;
import renvanix.libs.GetDatas;
import renvanix.libs.view.EmptyRecyclerView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class ActCreation extends Activity {
    public EmptyRecyclerView recyclerView;
    public ArrayList<FileRecord> videos;
    public VideoAdapter adapter;

    public FrameLayout adContainer;
    public AdManagerAdView bannerAd;

    public final void loadBanner(AdSize adSize) {

        // Step 1 - Create an AdView and set the ad size and ad unit ID.
        bannerAd = new AdManagerAdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.smart_banner_ads));
        bannerAd.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        bannerAd.setAdSizes(adSize);

        // Step 3 - Load an ad into the AdView.
        bannerAd.loadAd(new AdManagerAdRequest.Builder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED",
                    Uri.fromFile(StorageUtils.appDir)));
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_creation);


        try {
            if (GetDatas.isNetworkConnected(getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {
                    }
                });

                List<String> testDevices = new ArrayList<>();
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build());

                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                // Step 2 - Determine the screen width (less decorations) to use for the ad width.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;

                float adWidthPixels = adContainer.getWidth();

                // If the ad hasn't been laid out, default to the full screen width
                if (adWidthPixels == 0) {
                    adWidthPixels = (float) outMetrics.widthPixels;
                }

                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ActCreation.this, adWidth);
                loadBanner(adSize);
            } else {
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                adContainer.getLayoutParams().height = 0;
            }
        } catch (Exception ignored) {
        }

        recyclerView = (EmptyRecyclerView) findViewById(R.id.recyleViewGallerys);
        videos = new ArrayList<>();
        String[] proj = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DISPLAY_NAME
        };
        String param = "_data like ?";
        String[] paramArgs = new String[]{"%" + StorageUtils.appDir.getAbsolutePath() + "%"};
        Cursor cursor = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, param, paramArgs, "datetaken DESC");
        if (cursor.moveToFirst()) {
            int cDuration = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
            int cPath = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int cName = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
            int cDate = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
            do {
                FileRecord obj = new FileRecord();
                obj.duration = cursor.getLong(cDuration);
                obj.filePath = cursor.getString(cPath);
                obj.title = cursor.getString(cName);
                cursor.getLong(cDate);
                if (new File(obj.filePath).exists()) {
                    videos.add(obj);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        recyclerView.setEmptyView(findViewById(R.id.linearNoImages));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dimens_6_2)));

        adapter = new VideoAdapter(this, videos);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.linearNoImages).setOnClickListener(new OpenGalleryClickListener());

        findViewById(R.id.moreAppsDevelopers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    public class OpenGalleryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            GetDatas.instance.resetAd(null);
            TransitionHelper.startActivityOrToast(v, new Intent(ActCreation.this, ActGallery.class));
        }
    }

    public static String decryptString(String value) {
        final String UNICODE_FORMAT = "UTF8";
        final String ENCRYPTION_SCHEME = "DES";
        final String secretKeyString = "";

        KeySpec keySpec;
        SecretKeyFactory keyFactory;
        SecretKey key;
        byte[] input = null;
        Cipher cipher;

        try {
            keySpec = new DESKeySpec(secretKeyString.getBytes(UNICODE_FORMAT));
            keyFactory = SecretKeyFactory.getInstance(ENCRYPTION_SCHEME);
            key = keyFactory.generateSecret(keySpec);
            input = Base64.decode(value, Base64.DEFAULT);
            cipher = Cipher.getInstance(ENCRYPTION_SCHEME);
            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] plainText = cipher.doFinal(input);
            return new String(plainText);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        return value;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        try {
            if (bannerAd != null) {
                bannerAd.destroy();
            }
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            if (bannerAd != null) {
                bannerAd.pause();
            }
        } catch (Exception ignored) {

        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (bannerAd != null) {
                bannerAd.resume();
            }
        } catch (Exception ignored) {

        }
    }
}
