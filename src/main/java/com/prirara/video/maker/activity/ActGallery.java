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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.u.b.k;

import c.d.b.a.g1.h;
import c.d.b.b.a.g_2;
import c.d.b.b.a.p;
import c.d.b.b.a.t.b_2;
import c.d.b.b.e.a.j1;
import c.d.b.b.e.a.k1;
import c.videomaker.app.core.adapter.AlbumAdapter;
import c.videomaker.app.core.adapter.ImageAdapter;
import c.videomaker.app.core.adapter.OnItemClickListener;
import c.videomaker.app.core.adapter.SelectedImageAdapter;
import c.videomaker.app.core.model.ImageData;

import com.obdeMex.videostatusmaker.videostatusapp.R;
import com.prirara.video.maker.GetDatas;
import com.prirara.video.maker.view.EmptyRecyclerView;
import com.prirara.video.maker.view.ExpandIconView;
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
    public ImageAdapter imageAdapter;
    public SelectedImageAdapter chooseAdapter;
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
        fromPreview = getIntent().hasExtra("extra_from_preview");
        try {
            if (GetDatas.shouldShowAds(getApplicationContext())) {
                h.m(this, new c.d.b.b.a.y.c_2() {
                    @Override
                    public void a(c.d.b.b.a.y.b_2 status) {
                    }
                });

                List<String> testDevices = new ArrayList<>();
                h.t(new p(-1, -1, null, testDevices));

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
                g_2 adSize = g_2.a(ActGallery.this, adWidth);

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
        imageAdapter = new ImageAdapter(this);
        chooseAdapter = new SelectedImageAdapter(this);

        // 文件夹
        folderLeftList.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL, false));
        folderLeftList.setItemAnimator(new k());
        folderLeftList.setAdapter(folderAdapter);

        // 媒体文件
        folderRightList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        folderRightList.setItemAnimator(new k());
        folderRightList.setAdapter(imageAdapter);

        // 已有媒体文件列表
        chooseList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        chooseList.setItemAnimator(new k());
        chooseList.setAdapter(chooseAdapter);
        chooseList.setEmptyView(findViewById(R.id.linearNoImages));

        // 设置总数量
        totalText.setText(String.valueOf(data.selectedImages.size()));

        clearButton.setOnClickListener(new ClearClickListener());

        folderAdapter.clickListener = new FolderSelectCallback();
        imageAdapter.clickListener = new SelectImageCallback();
        chooseAdapter.clickListener = new AdapterRefreshCallback();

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
                dataManager.albums.clear();
                dataManager.albums.clear();
                dataManager.currentAlbum = null;
                dataManager.selectedImages.clear();
                System.gc();
                dataManager.reset();
                super.onBackPressed();
            }
        }
    }

    public final void clearSelection() {
        GetDatas dataManager = data;
        for (int i = dataManager.selectedImages.size() - 1; i >= 0; i--) {
            dataManager.removeSelectedImage(i);
        }
        totalText.setText("0");
        chooseAdapter.notifyDataSetChanged();
        imageAdapter.notifyDataSetChanged();
    }

    // 点击文件夹
    public class FolderSelectCallback implements OnItemClickListener<Object> {

        @Override
        public void onItemClick(View v, Object p) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    // 选择图片
    public class SelectImageCallback implements OnItemClickListener<Object> {

        @Override
        public void onItemClick(View v, Object p) {
            if (data.selectedImages.size() > defaultPosition) {
                if (!fromPreview) {
                    ArrayList<ImageData> list = data.selectedImages;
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

    public class AdapterRefreshCallback implements OnItemClickListener<Object> {
        @Override
        public void onItemClick(View v, Object p) {
            totalText.setText(String.valueOf(data.selectedImages.size()));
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
        chooseAdapter.isExpanded = false;
        chooseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelExpanded(View panel) {
        if (selectBar != null) {
            selectBar.setVisibility(View.GONE);
        }
        chooseAdapter.isExpanded = true;
        chooseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            totalText.setText(String.valueOf(data.selectedImages.size()));
            imageAdapter.notifyDataSetChanged();
            chooseAdapter.notifyDataSetChanged();
        }

        try {
            if (bannerAd != null) {
                bannerAd.c();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onPause() {
        try {
            if (bannerAd != null) {
                bannerAd.b();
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
    public b_2 bannerAd;

    public final void loadBanner(g_2 adSize) {


        // Step 1 - Create an AdView and set the ad size and ad unit ID.
        bannerAd = new b_2(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.smart_banner_ads));
        bannerAd.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        bannerAd.setAdSizes(adSize);

        // Step 3 - Load an ad into the AdView.
        j1 defaultAd = new j1();
        defaultAd.d.add("");
        k1 defaultAdParam = new k1(defaultAd);
        bannerAd.b.d(defaultAdParam);
    }

    @Override
    public void onDestroy() {
        try {
            if (bannerAd != null) {
                bannerAd.a();
            }
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }
}
