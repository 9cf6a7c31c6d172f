/*
 * Exit screen: Yes calls finishAffinity, which finishes this activity and the ones below it in the
 * task that share its affinity. No is routed through onBackPressed.
 */
package com.obdeMex.videostatusmaker.videostatusapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Exit screen that back on the home screen opens. Yes leaves the app; No, or back, returns home.
 */
public class ActExit extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_exit);
        findViewById(R.id.btnExitYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        findViewById(R.id.btnExitNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No reuses the back path, so both buttons that stay in the app return home the
                // same way.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Home is restarted explicitly before finishing, so leaving this screen never drops to
        // whatever was below it.
        startActivity(new Intent(this, ActTab.class));
        finish();
    }
}
