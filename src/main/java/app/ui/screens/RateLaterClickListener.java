/*
 * Later button of the rating dialog: stores -1 under SP_KEY_LAST_ASK_TIME in the SP_RATE_LIBRARY
 * preferences, the same write RateClickListener makes, then dismisses the dialog.
 */
package app.ui.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

public class RateLaterClickListener implements View.OnClickListener {
    public final Activity activity;
    public final AlertDialog dialog;

    public RateLaterClickListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        SharedPreferences.Editor rateEditor = activity.getSharedPreferences("SP_RATE_LIBRARY", 0).edit();
        rateEditor.putLong("SP_KEY_LAST_ASK_TIME", -1L);
        // apply() writes to disk asynchronously, so the dismiss does not wait for it.
        rateEditor.apply();
        dialog.dismiss();
    }
}
