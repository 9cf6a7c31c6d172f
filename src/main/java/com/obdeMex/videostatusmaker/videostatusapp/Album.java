package com.obdeMex.videostatusmaker.videostatusapp;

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
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.recyclerview.widget.DefaultItemAnimator;

import renvanix.libs.GetDatas;
import renvanix.libs.view.EmptyRecyclerView;

import app.gallery.VideoAdapter;
import app.model.FileRecord;
import app.storage.StorageUtils;
import app.navigation.TransitionHelper;
import app.ui.screens.GridSpacingDecoration;
import app.ui.screens.InterstitialLoadCallback;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Album extends Activity {
    public VideoAdapter galleryAdapter;
    public AdManagerAdView adView;
    public FrameLayout adContainer;
    public EmptyRecyclerView recyclerView;
    public static AdManagerInterstitialAd interstitialAd;
    public ArrayList<FileRecord> videoList;

    public final void loadBannerAd(AdSize adSize) {
        this.adView = new AdManagerAdView(this);
        this.adView.setAdUnitId(getResources().getString(R.string.bannerAds));
        this.adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.adView);
        this.adView.setAdSizes(new AdSize[]{adSize});
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        this.adView.loadAd(adRequest);
    }

    public static String decryptString(String jString) {
        try {
            DESKeySpec keySpec = new DESKeySpec("".getBytes("UTF8"));
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            byte[] jText = Base64.decode(jString, 0);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, key);
            return new String(cipher.doFinal(jText));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return jString;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return jString;
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            return jString;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return jString;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return jString;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return jString;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return jString;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {

        try {
            sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED",    Uri.fromFile(StorageUtils.appDir)));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onCreate(bundle);
        setContentView(R.layout.album);

        try {
            if (GetDatas.isNetworkConnected(getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
                MobileAds.setRequestConfiguration(requestConfiguration);

                this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // Fall back to the screen width while the container is not laid out yet
                float adWidthPixels = this.adContainer.getWidth();
                if (adWidthPixels == 0.0f) { adWidthPixels = outMetrics.widthPixels; }
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
                loadBannerAd(adSize);
                MobileAds.initialize(this, new OnInitializationCompleteListener() { @Override public void onInitializationComplete(InitializationStatus initializationStatus) { } });
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                AdManagerInterstitialAd.load(this, getResources().getString(R.string.interstialAds), adRequest, new InterstitialLoadCallback(Album.this));
            } else {
                this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                ViewGroup.LayoutParams params = this.adContainer.getLayoutParams();
                params.height = 0;
            }
        } catch (Exception ex) {}
        this.recyclerView = (EmptyRecyclerView) findViewById(R.id.recyleViewGallerys);
        this.videoList = new ArrayList<>();
        String[] colsearchs = {MediaStore.Video.Media.DATA, "bucket_display_name", MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, "datetaken", MediaStore.MediaColumns.DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, colsearchs, new StringBuilder("_data like '%").append(StorageUtils.appDir.getAbsolutePath()).append("%'").toString(), null, "datetaken DESC");
        if (cursor.moveToFirst()) {
            int durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
            int pathColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int titleColumn = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
            int dateColumn = cursor.getColumnIndex("datetaken");
            do {
                FileRecord vRecord = new FileRecord();
                vRecord.duration = cursor.getLong(durationColumn);
                vRecord.filePath = cursor.getString(pathColumn);
                vRecord.title = cursor.getString(titleColumn);
                Long.valueOf(cursor.getLong(dateColumn));
                if (new File(vRecord.filePath).exists()) {
                    this.videoList.add(vRecord);
                }
            }  while (cursor.moveToNext());
        }
        cursor.close();

        this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        this.recyclerView.setEmptyView(findViewById(R.id.linearNoImages));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dimens_6_2)));
        this.galleryAdapter = new VideoAdapter(this, this.videoList);
        this.recyclerView.setAdapter(this.galleryAdapter);
        findViewById(R.id.linearNoImages).setOnClickListener(new PhotosClickListener());
        findViewById(R.id.imgBackApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onDestroy() {
        try {
            if (this.adView != null) { this.adView.destroy(); }
        } catch (Exception ex) {}
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            if (this.adView != null) {
                this.adView.pause();
            }
        } catch (Exception ex) {}
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (this.adView != null) {
                this.adView.resume();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    public class PhotosClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            GetDatas.instance.resetAd(null);
            TransitionHelper.startActivityOrToast(view, new Intent(Album.this, Photos.class));
        }
    }

}
