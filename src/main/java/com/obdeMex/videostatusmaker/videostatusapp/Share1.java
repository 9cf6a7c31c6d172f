/*
 * Plays a saved video on a loop and offers to share it, either with one chosen app by package or
 * through the system chooser. onCreate reads the video path from the launching intent's
 * EXTRA_TEXT, asks the media scanner to index the file, builds a player with initPlayer, turns the
 * path into a content URI in setupVideoSource and prepares a looping source. onStop releases that
 * player and onRestart rebuilds it in the same order. Both share paths send the same text and a
 * FileProvider URI for videoFile, and an optional banner ad loaded when online is paused, resumed
 * and destroyed along with the activity.
 */
package com.obdeMex.videostatusmaker.videostatusapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import app.navigation.TransitionHelper;
import app.ui.screens.RateStatus;

import androidx.appcompat.app.AppCompatActivity;

import renvanix.libs.GetDatas;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;


import java.io.File;

public class Share1 extends AppCompatActivity implements View.OnClickListener {


    /**
     * Static, so every instance shares it; setupVideoSource passes it to both data source
     * factories so they report to the same meter.
     */
    public static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    public DefaultLoadControl loadControl;
    public SimpleExoPlayer exoPlayer;

    public FrameLayout adContainer;
    public AdManagerAdView adView;


    public DataSource.Factory dataSourceFactory;
    public Uri videoUri;

    public PlayerView playerView;
    public MediaSource mediaSource;
    public String userAgent;

    public ImageView backButton;
    public ImageView backAppsButton;

    /**
     * Prefix of shareText; onCreate appends a store link that ends in this app's package name.
     */
    public String shareMessage = "Click app link to download app\n";
    public String shareText;
    public String videoPath;
    public ExoTrackSelection.Factory trackSelectionFactory;
    public DefaultTrackSelector trackSelector;
    public Handler handler;
    /**
     * Set once in onCreate from the intent path; setupVideoSource and both share paths read it, so
     * it must be set before either of them runs.
     */
    public File videoFile;

    public GetDatas getDatas;

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // Slash1 sets openedFromAlbum to false before opening ActTab, so a session started there comes
        // back to ActTab; when openedFromAlbum is true, back leads to Album instead.
        if (getDatas.openedFromAlbum) {
            Intent i = new Intent(this, Album.class);
            // The Album and ActTab branches differ only in their target; CLEAR_TOP followed by
            // finish takes this screen off the back stack either way.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            TransitionHelper.startActivityOrToast(playerView, i);
            finish();

        } else {
            Intent i = new Intent(Share1.this, ActTab.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            TransitionHelper.startActivityOrToast(playerView, i);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_imgFb:
                shareToApp("com.facebook.katana", "Facebook");
                break;
            case R.id.lin_Whatsapp:
                shareToApp("com.whatsapp", "Whatsapp");
                break;
            case R.id.lin_imgInsta:
                shareToApp("com.instagram.android", "Instagram");
                break;


            case R.id.lin_imgShareAll:

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                shareIntent.putExtra(Intent.EXTRA_TEXT, this.shareText);
                // FileProvider.getUriForFile throws IllegalArgumentException unless videoFile lies
                // under a path configured for the authority read from file_provider_authority.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Share1.this, getString(R.string.file_provider_authority), this.videoFile));

                startActivity(Intent.createChooser(shareIntent, "Share via"));

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share1);

        // Any exception in this block abandons the rest of the ad setup and is swallowed, so the
        // screen still builds, with adView left null if loadBannerAd was never reached.
        try {
            getSupportActionBar().hide();
            if (renvanix.libs.GetDatas.isNetworkConnected(getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder()
                                .build();

                MobileAds.setRequestConfiguration(configuration);
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;

                float adWidthPixels = adContainer.getWidth();

                // If the ad hasn't been laid out, default to the full screen width.
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // The adaptive banner takes its width in dp: for example, a 1080-pixel-wide screen
                // at density 2.625 gives 411.43, which the cast truncates to 411.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(

                        this,

                        adWidth);

                loadBannerAd(adSize);
            } else {
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                // Offline, the container's height is set to 0 so no empty ad space remains; adView
                // stays null and the lifecycle methods skip it.
                adContainer.getLayoutParams().height = 0;
            }
        } catch (Exception ignored) {
        }

        // Built once here and reused by every share intent, so it always ends in this app's
        // package name.
        this.shareText = this.shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName();

        CardView videoCardView = (CardView) findViewById(R.id.videoCardViews);
        getDatas = GetDatas.instance;


        // The path arrives as a string extra; if the extra is missing, new File(null) throws
        // NullPointerException, and nothing here catches it.
        String stringExtra = getIntent().getStringExtra("android.intent.extra.TEXT");
        this.videoPath = stringExtra;
        this.videoFile = new File(stringExtra);
        // Starts an asynchronous scan of the file; the client disconnects itself when the scan
        // finishes, so no reference to it is kept.
        new MediaScannerClient(getApplicationContext(), new File(this.videoPath));
        playerView = findViewById(R.id.exoPlayer1);
        // userAgent must be set before setupVideoSource, which hands it to the HTTP data source
        // factory.
        userAgent = Util.getUserAgent(this, "SimpleDashExoPlayer");
        @SuppressLint("WrongConstant") View playerShutter = findViewById(getResources().getIdentifier("exo_shutter", "id", getPackageName()));
        playerShutter.setBackgroundResource(R.drawable.pic_loader_video);
        // initPlayer must run before setupVideoSource, because setupVideoSource calls prepare on
        // exoPlayer.
        initPlayer();
        playerView.setPlayer(exoPlayer);
        setupVideoSource();
        exoPlayer.setPlayWhenReady(true);
        // setupVideoSource has already prepared the plain source; this later prepare call gives
        // the player the looping wrapper of that same source, so playback repeats.
        LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);
        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        exoPlayer.setVideoScalingMode(1);
        exoPlayer.prepare(loopingSource);


        findViewById(R.id.lin_imgFb).setOnClickListener(this);
        findViewById(R.id.lin_Whatsapp).setOnClickListener(this);
        findViewById(R.id.lin_imgInsta).setOnClickListener(this);
        findViewById(R.id.lin_imgShareAll).setOnClickListener(this);

        backButton = findViewById(R.id.imgBack);
        // Unlike backAppsButton, which goes through onBackPressed, this button always returns to
        // ActTab, whatever openedFromAlbum holds.
        backButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Share1.this, ActTab.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                TransitionHelper.startActivityOrToast(playerView, i);
                finish();
            }
        });


        backAppsButton = findViewById(R.id.imgBackApps);
        backAppsButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        try {
            // counter is static on GetDatas, so it counts across Share1 instances; the rate dialog
            // shows only while the counter, after this increment, is at most 1.
            GetDatas.counter++;
            if (GetDatas.counter <= 1) {

                RateStatus.showRateDialog(this, "Rate Us", "Tell others what you think about this app", "Continue", "Please take a moment and rate us on Google Play", "click here", "Cancel", "Thanks for the feedback", Color.parseColor("#212121"), 5);

            }

        } catch (Exception ignored) {
        }


    }


    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        try {
            // adView is null when the device was offline or the ad setup threw before
            // loadBannerAd, so each lifecycle hook checks it first.
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    @Override
    public void onRestart() {
        // onStop released the previous player, so this repeats the player setup from onCreate with
        // a fresh instance, reusing the videoFile and shareText kept since onCreate.
        super.onRestart();

        CardView videoCardView = (CardView) findViewById(R.id.videoCardViews);


        playerView = findViewById(R.id.exoPlayer1);
        userAgent = Util.getUserAgent(this, "SimpleDashExoPlayer");
        @SuppressLint("WrongConstant") View playerShutter = findViewById(getResources().getIdentifier("exo_shutter", "id", getPackageName()));
        playerShutter.setBackgroundResource(R.drawable.pic_loader_video);
        initPlayer();
        playerView.setPlayer(exoPlayer);
        setupVideoSource();
        exoPlayer.setPlayWhenReady(true);
        LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);
        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        exoPlayer.setVideoScalingMode(1);
        exoPlayer.prepare(loopingSource);


    }

    @Override
    public void onResume() {
        try {
            getApplicationContext();
            int counter = GetDatas.counter;
            GetDatas.logMemoryUsage();
            super.onResume();
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Every stop releases the player; onRestart builds a new one before the screen is shown
        // again.
        exoPlayer.release();
    }

    public final void loadBannerAd(AdSize adSize) {
        adView = new AdManagerAdView(this);
        adView.setAdUnitId(getResources().getString(R.string.bannerAds));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        // Clearing the container first means it holds only one banner, even if this method is
        // called again.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdSizes(adSize);

        AdManagerAdRequest adRequest =
                new AdManagerAdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    public void setupVideoSource() {

        Context ctx = getApplicationContext();

        File file = videoFile;
        String path = file.getAbsolutePath();
        String where = MediaStore.Video.Media.DATA + "=? ";
        String[] selectionArgs = new String[]{path};
        // Looks up a MediaStore video row whose DATA column equals the file's absolute path.
        Cursor cursor = ctx.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{BaseColumns._ID},
                where,
                selectionArgs, null);

        Uri videoUri = null;
        // There are three outcomes: an existing row gives its content URI (id 42 becomes
        // EXTERNAL_CONTENT_URI with /42 appended); otherwise, if the file exists, a new row is
        // inserted and its returned URI is used; otherwise videoUri stays null.
        if (cursor != null && cursor.moveToFirst()) {
            int videoId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
            videoUri = Uri.withAppendedPath(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + videoId
            );

        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, path);
            videoUri = ctx.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        if (cursor != null) {
            cursor.close();
        }
        // The local videoUri shadows the field, so this assignment is what publishes the result to
        // the rest of the class.
        this.videoUri = videoUri;


        // DefaultDataSourceFactory reads content and file URIs itself and passes network URIs on
        // to the HTTP factory built with userAgent.
        this.dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSourceFactory(this.userAgent, bandwidthMeter));
        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(this.videoUri));
        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        exoPlayer.setVideoScalingMode(1);
        exoPlayer.prepare(mediaSource);

    }

    public void initPlayer() {

        // Each call builds a new player with an adaptive track selector and a default load
        // control; the caller attaches it to playerView, and onStop releases it.
        this.handler = new Handler();
        this.trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        this.trackSelector = new DefaultTrackSelector(this.trackSelectionFactory);
        this.loadControl = new DefaultLoadControl();
        this.exoPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(this.trackSelector).setLoadControl(this.loadControl).build();

    }

    /**
     * Registers itself as the connection's client: connect in the constructor leads to
     * onMediaScannerConnected, which scans filePath with no MIME type, and onScanCompleted then
     * disconnects.
     */
    public final class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public String filePath;
        public MediaScannerConnection scanner;

        @Override
        public void onMediaScannerConnected() {
            this.scanner.scanFile(this.filePath, (String) null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            this.scanner.disconnect();
        }

        public MediaScannerClient(Context context, File file) {
            this.filePath = file.getAbsolutePath();
            MediaScannerConnection mediaScannerConnection = new MediaScannerConnection(context, this);
            this.scanner = mediaScannerConnection;
            mediaScannerConnection.connect();
        }
    }

    @SuppressLint("ShowToast")
    public void shareToApp(String packageName, String appName) {
        boolean installed;
        try {
            PackageManager packageManager = getPackageManager();
            // getPackageInfo throws when the package isn't installed; any exception here is
            // treated as the app not being installed.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (Exception ignored) {
            installed = false;
        }
        if (installed) {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
            shareIntent.putExtra(Intent.EXTRA_TEXT, this.shareText);
            // setPackage limits the chooser to activities of that one package.
            shareIntent.setPackage(packageName);

            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Share1.this, getString(R.string.file_provider_authority), this.videoFile));

            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } else {

            // A missing target app gets a warning dialog naming it, and no share intent is sent.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog);
            builder.setTitle("Warning");
            builder.setMessage(appName + " App not found");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }
}
