/*
 * Entry screen that prepares the app and then hands off to ActTab. onCreate shows an animated
 * loader, starts loading an interstitial ad when online, and either asks for storage permission or
 * loads images through GetDatas; a spinner runs for 5000 ms before the start button appears.
 * Tapping start checks the network and the permission again, clears openedFromAlbum, resets the
 * shared ad, opens ActTab and shows the interstitial if one has loaded. A permission result
 * triggers the image load once access is no longer needed, and a full-screen explanation dialog
 * when the first result isn't granted; back asks for confirmation before finishing.
 */
package com.obdeMex.videostatusmaker.videostatusapp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.navigation.PermissionHelper;
import app.ui.screens.InterstitialLoadCallback;
import app.ui.screens.PermissionAllowListener;
import app.ui.screens.PermissionDenyListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import renvanix.libs.GetDatas;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Wave;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;


public class Slash1 extends Activity implements View.OnClickListener {
    public GetDatas getDatas;
    public AdManagerInterstitialAd interstitialAd;
    public PermissionHelper permissionManager;
    public ImageView loaderImage;

    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    public SpinKitView spinKitView;
    public ImageView startButton;

    static {
        new DefaultBandwidthMeter();
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onBackPressed() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Slash1.this, R.style.Theme_MovieMaker_AlertDialog);
            // The positive button is labelled No and the negative one Yes; both listeners cancel
            // the same notification, and only ExitYesListener finishes the activity.
            alertDialog.setMessage((CharSequence) "Are you sure you want to exit ?").setPositiveButton((CharSequence) "No", new ExitNoListener()).setNegativeButton((CharSequence) "Yes", new ExitYesListener()).create().show();
        } catch (Exception unused) {
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_app_start) {
            try {
                // The checks run in order: no network shows a toast and stops, missing storage
                // permission reopens the permission dialog, and only when both checks pass does
                // navigation happen.
                if (!GetDatas.isNetworkConnected(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "Please check your data(internet) connection !!!", 1).show();
                } else if (this.permissionManager.needsStoragePermission()) {
                    this.permissionManager.showPermissionDialog();
                } else {
                    // Both changes go to the shared GetDatas instance before ActTab is started.
                    this.getDatas.openedFromAlbum = Boolean.valueOf(false);
                    GetDatas.instance.resetAd(null);
                    Intent intent = new Intent(this, ActTab.class);
                    intent.setFlags(32768);
                    intent.addFlags(67108864);
                    startActivity(intent);
                    finish();
                    // interstitialAd stays null until a load completes, so the ad is shown, and
                    // interstitialShowing is set, only when one has loaded.
                    AdManagerInterstitialAd adManagerInterstitialAd = this.interstitialAd;
                    if (adManagerInterstitialAd != null) {
                        // The ad is shown after ActTab has been started and this activity has
                        // called finish.
                        adManagerInterstitialAd.show(this);
                        GetDatas.interstitialShowing = true;
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView((int) R.layout.slash1);
        this.getDatas = GetDatas.instance;


        try {
            loaderImage = (ImageView) findViewById(R.id.imgloaders);
            // Glide loads the animated loader drawable into the image view.
            Glide.with(getApplicationContext()).load(R.drawable.gif_renvanix2).into(loaderImage);

            // The interstitial is requested only when online; the load finishes asynchronously
            // through InterstitialLoadCallback, so a tap on start before it completes finds
            // interstitialAd still null.
            if (GetDatas.isNetworkConnected(getApplicationContext())) {
                MobileAds.initialize(Slash1.this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

                AdManagerInterstitialAd.load(Slash1.this, getResources().getString(R.string.interstialAds), adRequest,
                        new InterstitialLoadCallback(Slash1.this));
            }

        } catch (Exception unused) {
        }


        // Without permission, the dialog is shown and image loading waits for
        // onRequestPermissionsResult; otherwise images load right away.
        this.permissionManager = new PermissionHelper(this);
        if (this.permissionManager.needsStoragePermission()) {
            this.permissionManager.showPermissionDialog();
        } else {
            GetDatas.instance.loadImages();
        }
        this.spinKitView = (SpinKitView) findViewById(R.id.spinKitView13);
        this.startButton = (ImageView) findViewById(R.id.img_app_start);

        this.startButton.setOnClickListener(this);
        Sprite wave = new Wave();
        wave.setColor(-1);
        this.spinKitView.setIndeterminateDrawable(wave);
        this.spinKitView.setVisibility(View.VISIBLE);
        this.startButton.setVisibility(View.GONE);
        // For the first 5000 ms only the spinner is visible and the start button can't be tapped;
        // after that the two swap visibility.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Slash1.this.spinKitView.setVisibility(8);
                    Slash1.this.startButton.setVisibility(View.VISIBLE);
                } catch (Exception unused) {

                }
            }
        }, 5000);

    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }

    @Override
    public void onPause() {
        // Unregister the update receiver from the local broadcast manager.
        // This undoes the registration made in onResume, so the receiver is active only between
        // onResume and onPause.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.updateReceiver);
        super.onPause();
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The image load depends only on the current permission state, not on grantResults, so it
        // runs whenever access is now held.
        if (!this.permissionManager.needsStoragePermission()) {
            GetDatas.instance.loadImages();
        }
        // Only the first result is checked. Any value other than granted (0) shows the full-screen
        // permission dialog, and so does an interrupted request, which has no results.
        if (grantResults.length == 0 || grantResults[0] != 0) {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_permission);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(false);
            Button permissionOkBtn = (Button) dialog.findViewById(R.id.permission6);
            Button permissionCancelBtn = (Button) dialog.findViewById(R.id.permission7);
            // Each button's listener is given this activity and the dialog; what they do is
            // defined in PermissionAllowListener and PermissionDenyListener.
            permissionOkBtn.setOnClickListener(new PermissionAllowListener(Slash1.this, dialog));
            permissionCancelBtn.setOnClickListener(new PermissionDenyListener(Slash1.this, dialog));
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        getApplicationContext();
        int counter = GetDatas.counter;
        GetDatas.logMemoryUsage();
        super.onResume();
        // Register the update receiver with the local broadcast manager.
        // A broadcast must use exactly this action string to reach updateReceiver.
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_DATA");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.updateReceiver, filter);
    }

    /**
     * Cancels the notification and then finishes this activity; the AlertDialog dismisses itself
     * after any button click.
     */
    public class ExitYesListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ((NotificationManager) Slash1.this.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1001);
            Slash1.this.finish();
        }
    }

    /**
     * Only cancels the notification, so the activity stays open once the dialog closes.
     */
    public class ExitNoListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ((NotificationManager) Slash1.this.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1001);
        }
    }


}
