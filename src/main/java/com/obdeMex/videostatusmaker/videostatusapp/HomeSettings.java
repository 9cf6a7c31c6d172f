/*
 * Settings screen with two taps: the back arrow goes through the normal back path, and the privacy
 * policy text opens PrivacyPolicy on top.
 */
package com.obdeMex.videostatusmaker.videostatusapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Settings screen opened from the home screen's settings button. It leads to the privacy policy.
 */
public class HomeSettings extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.home_settings);
        findViewById(R.id.imgBackApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through onBackPressed so any back handling of this activity applies to
                // the arrow as well.
                onBackPressed();
            }
        });
        findViewById(R.id.txtPrivacyPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started on top without finishing, so back from the policy returns here.
                startActivity(new Intent(HomeSettings.this, PrivacyPolicy.class));
            }
        });
    }
}
