/*
 * Plays a remote video in a looping player and offers three actions: share, create and report.
 * Share runs a background task that copies the video into the app folder behind a loading dialog,
 * then has the media scanner index the file and hands it to a share chooser through a
 * FileProvider. Create checks that the theme zip URL answers, records the unpacked folder path in
 * the shared GetDatas instance, and either downloads and unpacks the zip first or goes straight to
 * Photos. Both tasks stop the player before downloading, and after a share or a failed theme
 * download they release it and rebuild it through onRestart, the same path used after onStop
 * releases it. Without a connection the banner and native ad containers are collapsed to zero
 * height instead of being filled.
 */
package com.obdeMex.videostatusmaker.videostatusapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import app.storage.StorageUtils;
import app.ui.screens.CopyrightCheckListener;
import app.ui.screens.OthersCheckListener;
import app.ui.screens.PreviewAdInitListener;
import app.ui.screens.PreviewCancelListener;
import app.ui.screens.PreviewVideoCallback;
import app.ui.screens.SexualCheckListener;

import renvanix.libs.GetDatas;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Previews the video of GetDatas.videoLink in a player. Share downloads that video to a file
 * and opens a share chooser. Create downloads and unpacks the theme zip if it is not already
 * unpacked, then opens Photos. Ads load only when GetDatas.isNetworkConnected is true.
 */
public class Preview extends Activity {
    /**
     * Holds the banner. Its layout height is set to 0 when there is no connection, so the banner
     * area takes no space.
     */
    public FrameLayout adContainer;

    public ImageView exitImage;
    /**
     * Animated loader inside loadingDialog. showLoader loads the animation into it each time the
     * dialog is shown.
     */
    public ImageView loadingImage;
    /**
     * Text in the loading dialog. Each task sets it to its own message before calling showLoader.
     */
    public TextView loadingText;

    public PlayerView playerView;
    public DefaultLoadControl loadControl;
    public DataSource.Factory dataSourceFactory;
    public Handler handler;
    public MediaSource mediaSource;
    public Uri videoUri;
    public ExoTrackSelection.Factory trackSelectionFactory;
    public DefaultTrackSelector trackSelector;
    public String userAgent;
    /**
     * Static, so one meter instance is shared by every Preview and by both data source factories
     * built in preparePlayer.
     */
    public static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /**
     * Starts empty and is replaced in onCreate with GetDatas.videoLink before preparePlayer parses
     * it.
     */
    public String videoUrl = "";

    /**
     * Built by initPlayer and released in onStop, in ShareVideoTask.onPostExecute and in a failed
     * ThemeDownloadTask. Each release is followed by a rebuild through onRestart.
     */
    public SimpleExoPlayer player;

    /**
     * Adds a finished download to the media store. The constructor connects, the connected
     * callback starts the scan, and the completion callback disconnects, so one instance handles
     * exactly one file.
     */
    public final class MediaScanner implements
            MediaScannerConnection.MediaScannerConnectionClient {

        public MediaScannerConnection scanner;
        public String filePath;

        public MediaScanner(
                Context context, File museum) {

            // The path is stored before connect() because onMediaScannerConnected may fire later
            // and reads it.
            filePath = museum.getAbsolutePath();

            scanner =
                    new MediaScannerConnection(
                            context,
                            this);

            scanner.connect();
        }

        public void onMediaScannerConnected() {
            // A null MIME type leaves the scanner to infer the type from the file.
            scanner.scanFile(filePath, null);
        }

        public void onScanCompleted(String path, Uri uri) {

            scanner.disconnect();

        }
    }

    /**
     * Created only when online, so onPause, onResume and onDestroy null-check it before use.
     */
    public AdManagerAdView bannerAdView;
    /**
     * Shown together with loadingDialog and hidden again whenever the dialog is dismissed.
     */
    public RelativeLayout dummyLayout;
    /**
     * Full-screen, non-cancelable dialog used by both download tasks. It is built in onCreate, so
     * showLoader must not run before that.
     */
    public Dialog loadingDialog;

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }


    /**
     * Shows the loading dialog and fills its native ad slot when online. Offline, the ad
     * placeholder's height is set to 0. Any exception, such as a missing view, is swallowed, so
     * the dialog may still show without the ad area adjusted.
     */
    public void showLoader() {
        Glide.with(getApplicationContext()).load(R.drawable.animation_loaders).into(loadingImage);

        loadingDialog.show();
        dummyLayout.setVisibility(View.VISIBLE);

        try {
            RelativeLayout relativeLayout = loadingDialog.findViewById(R.id.Rel_nativeads);
            if (GetDatas.isNetworkConnected(getApplicationContext())) {
                // Initializes the ads SDK again before loading the native ad into the dialog's
                // placeholder.
                MobileAds.initialize(this, new PreviewAdInitListener(this));
                loadNativeAd(loadingDialog);
            } else {
                relativeLayout.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.act_preview);
        getWindow().setFormat(0);

        try {
            dummyLayout = (RelativeLayout) findViewById(R.id.relDummy);
            dummyLayout.setVisibility(View.GONE);

            if (GetDatas.isNetworkConnected(getApplicationContext())) {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {
                    }
                });

                // The list is empty, so no device is registered as a test device.
                ArrayList<String> testDeviceIds = new ArrayList<>();
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                // Despite its name, this holds the display density, which is the divisor used to
                // turn pixels into density-independent units.
                float widthPixels = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();

                // Before layout the container width is 0, so fall back to the screen width
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }

                // Converts the pixel width to dp, as the adaptive banner size call expects. For
                // example, 1080 px at density 2.75 gives 392.7, truncated to 392.
                int adWidth = (int) (adWidthPixels / widthPixels);

                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Preview.this, adWidth);
                loadBannerAd(adSize);
            } else {
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                adContainer.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }

        // Built after the ad setup so it exists before any button can trigger showLoader.
        // setCancelable(false) keeps the user from dismissing it mid-download; only the tasks
        // dismiss it.
        loadingDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        loadingDialog.requestWindowFeature(1);
        loadingDialog.setContentView(R.layout.dialog_dwn_theme);
        loadingDialog.setCancelable(false);

        // Both views come from the dialog's layout, not the activity's, so they are looked up on
        // loadingDialog.
        loadingImage = (ImageView) loadingDialog.findViewById(R.id.imgloaders);
        loadingText = (TextView) loadingDialog.findViewById(R.id.txtThemeDwn);

        // GetDatas.videoLink must be set before this activity starts. Everything below reads
        // from it.
        datas = GetDatas.instance;
        videoUrl = datas.videoLink;

        // The back image finishes the screen through onBackPressed.
        playerView = (PlayerView) findViewById(R.id.exoPlayer1);
        exitImage = (ImageView) findViewById(R.id.imgExitBack);
        exitImage.setOnClickListener(new BackClickListener());

        // Passed to the HTTP data source factory in preparePlayer.
        userAgent = Util.getUserAgent(this, "SimpleDashExoPlayer");

        // initPlayer must run before preparePlayer, which calls methods on player.
        initPlayer();
        playerView.setPlayer(player);
        preparePlayer();
        player.setPlayWhenReady(true);
        // Loop the preview video
        LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);

        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        player.setVideoScalingMode(1);
        // This second prepare call uses the looping wrapper around the source that preparePlayer
        // just built, and replaces that earlier source as what the player plays.
        player.prepare(loopingSource);

        findViewById(R.id.txtShareVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is passed as the task's only parameter, read as sUrl[0] in
                // doInBackground.
                new ShareVideoTask().execute(datas.videoLink);
            }
        });

        findViewById(R.id.btnCreateVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The check below reaches the network on this thread, as the lists that open
                    // this screen allow.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    URL url = new URL(datas.filterZip);
                    // If the server cannot be reached, this throws and the catch below swallows
                    // it, so the tap does nothing and neither branch runs.
                    url.openConnection().connect();

                    // The theme folder is the temp zip folder plus folderName plus the zip name
                    // without ".zip". For a path ending in love.zip the folder ends in
                    // "love", the same path ThemeDownloadTask unpacks into.
                    String dataPath = StorageUtils.getTempZipDir(Preview.this) + File.separator + datas.folderName + File.separator + getFileNameFromUrl(url).replace(".zip", "");

                    // folderPath is set before either branch, so Photos gets it whether or
                    // not a download runs.
                    datas.folderPath = dataPath;
                    // Only the path's existence is checked, not its contents.
                    File file = new File(dataPath);
                    // Download the theme only if it is not unpacked yet
                    if (!file.exists()) {
                        // This task shows the loader, unpacks, and then opens Photos and
                        // finishes this activity itself.
                        new ThemeDownloadTask().execute(datas.filterZip);
                    } else {
                        // The theme is already unpacked, so Photos opens at once and this screen
                        // closes.
                        Intent i = new Intent(Preview.this, Photos.class);
                        startActivity(i);
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });

        // The report dialog: checking a reason stores it in reportReason, cancel closes it.
        reportDialog = new Dialog(this);
        // Created once here and reused each time the report text is tapped.
        reportDialog.setContentView(R.layout.dialog_report);
        ((CheckBox) reportDialog.findViewById(R.id.chkCopyright)).setOnCheckedChangeListener(new CopyrightCheckListener(this));
        ((CheckBox) reportDialog.findViewById(R.id.chkSexual)).setOnCheckedChangeListener(new SexualCheckListener(this));
        ((CheckBox) reportDialog.findViewById(R.id.chkOthers)).setOnCheckedChangeListener(new OthersCheckListener(this));
        // PreviewCancelListener receives this activity, as do the three checkbox listeners above.
        reportDialog.findViewById(R.id.btnReportCancel).setOnClickListener(new PreviewCancelListener(this));
        findViewById(R.id.txtReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.show();
            }
        });
    }

    /**
     * Replaces whatever is in adContainer with a new banner of the given adaptive size. The ad
     * unit id comes from a string resource, and the request carries no extra targeting.
     */
    public final void loadBannerAd(AdSize adSize) {
        bannerAdView = new AdManagerAdView(this);
        bannerAdView.setAdUnitId(getResources().getString(R.string.smart_banner_ads));
        bannerAdView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        // Clearing first keeps a single banner in the container if this is ever called more than
        // once.
        adContainer.removeAllViews();
        adContainer.addView(bannerAdView);

        bannerAdView.setAdSizes(adSize);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The view is looked up again and the user agent rebuilt, though both stay the same for
        // this activity.
        playerView = (PlayerView) findViewById(R.id.exoPlayer1);
        userAgent = Util.getUserAgent(this, "SimpleDashExoPlayer");

        initPlayer();
        playerView.setPlayer(player);
        preparePlayer();
        player.setPlayWhenReady(true);
        LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);

        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        player.setVideoScalingMode(1);
        player.prepare(loopingSource);
    }

    /**
     * Downloads GetDatas.videoLink into StorageUtils.appDir under a timestamped name, then shares
     * it. The result travels through the videoFile field, not the task's return value.
     */
    public class ShareVideoTask extends AsyncTask {

        public URL url;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Stops and rewinds the preview so it does not keep streaming while the same file
            // downloads. Errors here are swallowed, so the download still runs.
            try {
                loadingText.setText(getResources().getString(R.string.share_dwn));
                showLoader();

                if (player != null) {
                    player.setPlayWhenReady(false);
                    // stop(false) stops playback; onPostExecute later releases this player and
                    // builds a new one.
                    player.stop(false);
                    player.seekTo(0);
                }
            } catch (Exception e) {
            }
        }

        @Override
        protected Object doInBackground(Object[] sUrl) {
            // Stays null unless the whole video is downloaded.
            videoFile = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                // The URL is opened twice: once via openConnection/connect as a reachability
                // check, and again through openStream for the actual bytes.
                url = new URL(sUrl[0].toString());
                URLConnection connection = url.openConnection();
                connection.connect();

                // 8192 is the buffer size of the wrapping stream; the copy loop below reads in
                // 1024-byte chunks.
                input = new BufferedInputStream(url.openStream(), 8192);

                // Creates the app folder on first use. mkdirs also creates any missing parents.
                if (!StorageUtils.appDir.exists()) {
                    StorageUtils.appDir.mkdirs();
                }

                videoFile = new File(StorageUtils.appDir.getAbsolutePath() + "/" + createVideoFileName(Preview.this));
                // A leftover file with the same name is removed first. This can happen when two
                // shares run within the same second, since the name has one-second resolution.
                if (videoFile.isFile()) {
                    videoFile.delete();
                }

                output = new FileOutputStream(videoFile);

                byte data[] = new byte[1024];
                int count;
                // read returns -1 only at end of stream. Each pass writes exactly the count read,
                // so a short last chunk is not padded.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Log.e is given e.getMessage(), which can be null for some exceptions.
                Log.e("Error: ", e.getMessage());
                // A part-written file is not kept or shared.
                if (videoFile != null) {
                    videoFile.delete();
                    videoFile = null;
                }
            } finally {
                closeQuietly(input, output);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                // The dialog is dismissed only if still showing, which avoids dismissing a dialog
                // that is no longer shown.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    dummyLayout.setVisibility(View.GONE);
                }

                // A failed download shares nothing and tells the user.
                if (videoFile == null) {
                    Toast.makeText(Preview.this, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                } else {
                    // Fire-and-forget; the MediaScanner connects, scans and disconnects through
                    // its callbacks.
                    new MediaScanner(getApplicationContext(), videoFile);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                    String shareBody = "Make amazing video status : \nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    // The file is exposed through a content URI from FileProvider with the
                    // authority from a string resource. That authority must match the provider
                    // declared for the app, or getUriForFile throws and the catch swallows it, so
                    // no chooser appears.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Preview.this, getString(R.string.file_provider_authority), videoFile));
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
                // Called directly to build a fresh player after onPreExecute stopped the old one,
                // which is released first.
                player.release();
                onRestart();
            } catch (Exception e) {
            }
        }
    }

    /** Closes the download's streams, also after a failed download. */
    public static void closeQuietly(InputStream input, OutputStream output) {
        // If input.close throws, the output close below is skipped because both share one try.
        try {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
        }
    }

    // Last path segment of the URL
    public static String getFileNameFromUrl(URL url) {
        // Takes everything after the last slash of the URL path. For a path of /themes/love.zip,
        // lastIndexOf returns 7 and the result is love.zip. A path with no slash gives lastIndexOf
        // -1, so the whole path is returned.
        String path = url.getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Downloads the theme zip into the temp zip folder and, on success, unpacks it into the
     * folderName subfolder and opens Photos. doInBackground returns the exception on failure and
     * null on success, and onPostExecute branches on that.
     */
    public class ThemeDownloadTask extends AsyncTask {
        public URL url;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                // Same preparation as ShareVideoTask, except the loading text reads the theme
                // download message.
                loadingText.setText(getResources().getString(R.string.theme_dwn));
                showLoader();


                if (player != null) {
                    player.setPlayWhenReady(false);
                    player.stop(false);
                    player.seekTo(0);
                }
            } catch (Exception e) {
            }
        }

        @Override
        protected Object doInBackground(Object[] sUrl) {
            InputStream input = null;
            OutputStream output = null;
            try {
                url = new URL(sUrl[0].toString());
                URLConnection connection = url.openConnection();
                connection.connect();

                // As in ShareVideoTask, the first connection only checks that the URL answers;
                // openStream fetches the data.
                input = new BufferedInputStream(url.openStream(), 8192);
                // The zip is saved under its own file name in the temp zip folder, replacing an
                // earlier copy.
                File file = new File(StorageUtils.getTempZipDir(Preview.this) + "/" + getFileNameFromUrl(url));
                if (file.isFile()) {
                    file.delete();
                }

                // This folder sits directly in the temp zip folder, without folderName.
                // File.delete removes a directory only when it is empty.
                File folder = new File(StorageUtils.getTempZipDir(Preview.this) + "/" + getFileNameFromUrl(url).replace(".zip", ""));
                if (folder.isDirectory()) {
                    folder.delete();
                }

                // FileOutputStream creates the file or truncates an existing one.
                output = new FileOutputStream(file);

                byte data[] = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // Returning the exception, not null, is what marks the download as failed for
                // onPostExecute. The finally block still closes the streams.
                return e;
            } finally {
                closeQuietly(input, output);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // A failed download unpacks nothing and stays here with the preview playing again, so
            // the next tap downloads the theme again.
            if (result != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    dummyLayout.setVisibility(View.GONE);
                }
                Toast.makeText(Preview.this, "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                // The player was stopped in onPreExecute, so it is released and rebuilt to resume
                // the looping preview.
                player.release();
                onRestart();
                return;
            }
            // Unpack the downloaded theme, then move on to image selection
            try {
                String fromPath = StorageUtils.getTempZipDir(Preview.this) + "/" + getFileNameFromUrl(url);
                // Built exactly like dataPath in the create-button handler, so it matches the
                // datas.folderPath that Photos receives.
                String toPath = StorageUtils.getTempZipDir(Preview.this) + File.separator + datas.folderName + File.separator + getFileNameFromUrl(url).replace(".zip", "");
                File tempFile = new File(toPath);
                if (!tempFile.exists()) {
                    tempFile.mkdirs();
                }

                // The trailing separator is appended after mkdirs, so the directory is created
                // without it and the unzip destination ends with it.
                toPath += File.separator;
                StorageUtils.unzip(fromPath, toPath);

                File file = new File(fromPath);
                // The zip is removed once unpacked. The result is only logged, so a failed delete
                // leaves the zip behind and the next download's isFile check removes it.
                boolean isDeleted = file.delete();
                Log.d("DELETED ", " " + isDeleted);
            } catch (Error e) {
                Log.e("IOEXCEPTION: ", e.toString());
            } finally {
                // The finally block dismisses the loader and opens Photos whether or not unpacking
                // finished, because finally always runs.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    dummyLayout.setVisibility(View.GONE);
                }

                Intent i = new Intent(Preview.this, Photos.class);
                startActivity(i);
                finish();
            }
        }
    }

    /**
     * Set from GetDatas.instance in onCreate. The click handlers and ThemeDownloadTask read
     * folderName, filterZip and videoLink from it.
     */
    public GetDatas datas;
    /**
     * Written on ShareVideoTask's background thread and read in its onPostExecute. Null there
     * means no usable download.
     */
    public File videoFile;

    /**
     * Builds video_ plus the current local time as year, English month abbreviation, day, hour,
     * minute and second joined by underscores, plus .mp4. Locale.ENGLISH keeps the month text the
     * same on every device language. The context argument is not read.
     */
    public static String createVideoFileName(Preview context) {
        String timeStamp = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date());
        String videoFileName = "video_" + timeStamp + ".mp4";
        return videoFileName;
    }

    /**
     * Builds a progressive (non-adaptive) media source for videoUrl over HTTP with the shared
     * bandwidth meter, and prepares the player with it. player must already exist, so initPlayer
     * has to run first.
     */
    public void preparePlayer() {
        videoUri = Uri.parse(videoUrl);
        // DefaultDataSourceFactory handles local and asset URIs itself and delegates http(s) URIs
        // to the HTTP factory, which sends userAgent.
        dataSourceFactory =  new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(videoUri));
        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        player.setVideoScalingMode(1);
        player.prepare(mediaSource);
    }

    /**
     * Creates a new player with adaptive track selection and default buffering. It is called from
     * onCreate and onRestart, each time after any previous player has been released.
     */
    public void initPlayer() {
        // This handler is stored but not passed to anything in this class.
        handler = new Handler();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        loadControl = new DefaultLoadControl();
        player = new SimpleExoPlayer.Builder(Preview.this).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onBackPressed() {
        // Only defers to the default behavior, which finishes the activity.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {

        try {
            if (bannerAdView != null) {
                bannerAdView.destroy();
            }

            if (nativeAd != null) {
                nativeAd.destroy();
            }

        } catch (Exception e) {
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {

        try {
            if (bannerAdView != null) {
                bannerAdView.pause();
            }
        } catch (Exception e) {
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (bannerAdView != null) {
                bannerAdView.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        player.release();
    }

    /**
     * Most recently shown native ad. It is replaced in loadNativeAd and destroyed in onDestroy.
     */
    public NativeAd nativeAd;
    /**
     * Built in onCreate and shown by tapping the report text.
     */
    public Dialog reportDialog;
    public String reportReason;

    /**
     * Requests one native ad and, when it arrives, inflates an ad layout, fills it with
     * populateNativeAdView and puts it into the given dialog's placeholder. The dialog passed in
     * is loadingDialog, via showLoader.
     */
    public final void loadNativeAd(Dialog dialog) {
        AdLoader.Builder builder = new AdLoader.Builder(
                this,
                getResources().getString(R.string.native_ads));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // The ad can arrive after the screen is gone or is being recreated. In that case
                // the ad is destroyed at once and no view is touched.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    unifiedNativeAd.destroy();
                    return;
                }

                // Only one native ad is held at a time. The previous one gets the same destroy() call as
                // in onDestroy.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }

                nativeAd = unifiedNativeAd;

                FrameLayout frameLayout =
                        dialog.findViewById(R.id.fl_adplaceholder);
                // Inflated with a null parent because it is added to frameLayout by hand below.
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_275, null);

                populateNativeAdView(unifiedNativeAd, adView);
                // Clearing first keeps only the newest ad view in the placeholder.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // Video creatives in the native ad start muted.
        VideoOptions adOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(adOptions).build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                // Builds a single line such as domain, code and message, for example domain: x,
                // code: 3, message: y.
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                adError.getDomain(),
                                adError.getCode(),
                                adError.getMessage());

                Toast.makeText(Preview.this, "Failed to load native ad: "
                        + error, Toast.LENGTH_SHORT).show();

            }
        });

        // Loading is asynchronous; the listeners above run later on the main thread.
        builder.build().loadAd(new AdManagerAdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the NativeAdView, then fills them. Missing text assets become
     * INVISIBLE, keeping their layout space, while a missing icon becomes GONE. setNativeAd is
     * called only after every asset is set.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // The headline and media are filled unconditionally; only the later assets are checked for
        // null.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Registers the ad with its view so the SDK can track impressions and clicks on the views
        // set above.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // Lifecycle callbacks are attached only when the media actually contains video.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new PreviewVideoCallback(this));
        }
    }
}
