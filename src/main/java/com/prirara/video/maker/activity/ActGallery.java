package com.prirara.video.maker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.AlbumAdapter;
import app.gallery.GalleryAdapter;
import app.gallery.ItemClickListener;
import app.gallery.SelectedPhotoAdapter;
import app.model.ImageData;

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
import renvanix.libs.view.ExpandIconView;
import com.prirara.video.maker.view.VerticalSlidingPanel;

import java.util.ArrayList;
import java.util.List;

public class ActGallery extends Activity implements VerticalSlidingPanel.PanelSlideListener {

    public static final int defaultPosition = 0;
    public VerticalSlidingPanel slidingPanel;
    public RecyclerView folderLeftList;
    public RecyclerView folderRightList;
    public EmptyRecyclerView chooseList;
    public AlbumAdapter folderAdapter;
    public SelectedPhotoAdapter imageAdapter;
    public GalleryAdapter chooseAdapter;
    public TextView totalText;
    public ExpandIconView expandIcon;
    public Button clearButton;
    public ImageView backButton;
    public View selectBar;
    public GetDatas data;
    public boolean fromPreview = false; // 从预览界面返回，返回时直接finish
    public boolean needsRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gallery);
        data = GetDatas.instance;
        data.loadImages();
        fromPreview = getIntent().hasExtra("extra_from_preview");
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
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ActGallery.this, adWidth);

                loadBanner(adSize);
            } else {
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                adContainer.getLayoutParams().height = 0;
            }
        } catch (Exception ignored) {

        }

        totalText = (TextView) findViewById(R.id.txtTotal);
        expandIcon = (ExpandIconView) findViewById(R.id.iconView);
        folderLeftList = (RecyclerView) findViewById(R.id.recycleFolderLeft);
        folderRightList = (RecyclerView) findViewById(R.id.recycleFolderRight);
        chooseList = (EmptyRecyclerView) findViewById(R.id.recycleChoose);
        slidingPanel = (VerticalSlidingPanel) findViewById(R.id.includeOverViews);
        slidingPanel.setEnableDragViewTouchEvents(true);
        slidingPanel.setDragView(findViewById(R.id.relHeader2));
        slidingPanel.setPanelSlideListener(this);
        selectBar = findViewById(R.id.linSelectImage);
        clearButton = (Button) findViewById(R.id.btnClear);
        backButton = (ImageView) findViewById(R.id.imgExitBack);

        folderAdapter = new AlbumAdapter(this);
        imageAdapter = new SelectedPhotoAdapter(this);
        chooseAdapter = new GalleryAdapter(this);

        // 文件夹
        folderLeftList.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL, false));
        folderLeftList.setItemAnimator(new DefaultItemAnimator());
        folderLeftList.setAdapter(folderAdapter);

        // 媒体文件
        folderRightList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        folderRightList.setItemAnimator(new DefaultItemAnimator());
        folderRightList.setAdapter(imageAdapter);

        // 已有媒体文件列表
        chooseList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        chooseList.setItemAnimator(new DefaultItemAnimator());
        chooseList.setAdapter(chooseAdapter);
        chooseList.setEmptyView(findViewById(R.id.linearNoImages));

        // 设置总数量
        totalText.setText(String.valueOf(data.images.size()));

        clearButton.setOnClickListener(new ClearClickListener());

        folderAdapter.listener = new FolderSelectCallback();
        imageAdapter.listener = new SelectImageCallback();
        chooseAdapter.listener = new AdapterRefreshCallback();

        backButton.setOnClickListener(new BackClickListener());
    }

    public class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (slidingPanel.slideState == VerticalSlidingPanel.SlideState.EXPANDED) {
            slidingPanel.slideTo(0);
        } else {
            if (fromPreview) {
                setResult(RESULT_OK);
                finish();
            } else {
                GetDatas dataManager = data;
                dataManager.imageBuckets.clear();
                dataManager.imagesByBucket.clear();
                dataManager.currentBucketId = null;
                dataManager.images.clear();
                System.gc();
                dataManager.resetAd(null);
                super.onBackPressed();
            }
        }
    }

    public final void clearSelection() {
        GetDatas dataManager = data;
        for (int i = dataManager.images.size() - 1; i >= 0; i--) {
            dataManager.removeImage(i);
        }
        totalText.setText("0");
        chooseAdapter.notifyDataSetChanged();
        imageAdapter.notifyDataSetChanged();
    }

    // 点击文件夹
    public class FolderSelectCallback implements ItemClickListener<Object> {

        @Override
        public void onItemClick(View v, Object p) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    // 选择图片
    public class SelectImageCallback implements ItemClickListener<Object> {

        @Override
        public void onItemClick(View v, Object p) {
            if (data.images.size() > defaultPosition) {
                if (!fromPreview) {
                    ArrayList<ImageData> list = data.images;
                    ImageData file = list.size() > defaultPosition ? list.get(defaultPosition) : new ImageData();
                    String filePath = file.imagePath;
                    clearSelection();

                    Intent intent = new Intent();
                    intent.putExtra("imgUrl", filePath);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    public class ClearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            clearSelection();
        }
    }

    public class AdapterRefreshCallback implements ItemClickListener<Object> {
        @Override
        public void onItemClick(View v, Object p) {
            totalText.setText(String.valueOf(data.images.size()));
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPanelShown(View panel) {
    }

    @Override
    public void onPanelAnchored(View panel) {
    }

    @Override
    public void onPanelCollapsed(View panel) {
        if (selectBar != null) {
            selectBar.setVisibility(View.VISIBLE);
        }
        chooseAdapter.showAll = false;
        chooseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelExpanded(View panel) {
        if (selectBar != null) {
            selectBar.setVisibility(View.GONE);
        }
        chooseAdapter.showAll = true;
        chooseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            totalText.setText(String.valueOf(data.images.size()));
            imageAdapter.notifyDataSetChanged();
            chooseAdapter.notifyDataSetChanged();
        }

        try {
            if (bannerAd != null) {
                bannerAd.resume();
            }
        } catch (Exception ignored) {

        }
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
        needsRefresh = true;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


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
    public void onDestroy() {
        try {
            if (bannerAd != null) {
                bannerAd.destroy();
            }
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }
}
