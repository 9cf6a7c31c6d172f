package com.obdeMex.videostatusmaker.videostatusapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicy extends AppCompatActivity {

    public ImageView backButton;
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_policy);
        getSupportActionBar().hide();

        backButton = (ImageView) findViewById(R.id.imgBackApps);
        progressBar = (ProgressBar) findViewById(R.id.prgLoading);
        webView = (WebView) findViewById(R.id.webView1);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyPolicy.this.onBackPressed();
            }
        });
        try {
            webView.setClickable(true);
            webView.setFocusableInTouchMode(true);
            this.webView.getSettings().setJavaScriptEnabled(true);
            loadPage("file:///android_asset/privacydream.html");
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        this.webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webView.onResume();
    }

    public void loadPage(String url) {
        if (!this.progressBar.isShown()) {
            this.progressBar.setVisibility(0);
        }
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                if (PrivacyPolicy.this.progressBar.isShown()) {
                    PrivacyPolicy.this.progressBar.setVisibility(8);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (PrivacyPolicy.this.progressBar.isShown()) {
                    PrivacyPolicy.this.progressBar.setVisibility(8);
                }
                webView.loadUrl(url);
                return true;
            }
        });
        this.webView.loadUrl(url);
    }
}
