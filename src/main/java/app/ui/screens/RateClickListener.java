/*
 * Handles the rate button of a star-rating dialog, using the shared RateStatus fields. On a click
 * before RateStatus.rated is set, a rating at or above the threshold switches the dialog to a
 * thanks view and marks it rated, and a lower rating dismisses the dialog with a toast. On a later
 * click it writes the ask-time preference and opens the Play Store listing for a high rating.
 * Every click ends by reporting the rating to the optional callback.
 */
package app.ui.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import util.text.StringUtils;

public class RateClickListener implements View.OnClickListener {

    public final int minStars;
    public final String thanksMessage, toastText, feedbackText, laterText;
    public final AlertDialog dialog;
    public final TextView firstPanel;
    public final TextView secondPanel;
    public final TextView thanksText;
    public final View thirdPanel;
    public final Button rateButton;
    public final ImageView thanksImage;
    public final Button feedbackButton, laterButton;
    public final RateStatus.RatingCallback callback;
    public final Activity activity;

    public RateClickListener(int minStars, Activity activity, String toastText, AlertDialog dialog, TextView firstPanel, TextView secondPanel, View thirdPanel, Button rateButton, TextView thanksText, ImageView thanksImage, String thanksMessage, Button feedbackButton, String feedbackText, Button laterButton, String laterText, RateStatus.RatingCallback callback) {
        this.minStars = minStars;
        this.activity = activity;
        this.toastText = toastText;
        this.dialog = dialog;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.rateButton = rateButton;
        this.thanksText = thanksText;
        this.thanksImage = thanksImage;
        this.thanksMessage = thanksMessage;
        this.feedbackButton = feedbackButton;
        this.feedbackText = feedbackText;
        this.laterButton = laterButton;
        this.laterText = laterText;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        // Out-of-range thresholds fall back to 4: minStars 0 or 7 gives 4, and minStars 3 keeps 3.
        int apps_minus_point = minStars >= 1 && minStars <= 5 ? minStars : 4;
        // The branch below sets rated, so this path runs on the click after the thanks view was
        // shown.
        if (RateStatus.rated) {
            SharedPreferences.Editor rateEditor = activity.getSharedPreferences("SP_RATE_LIBRARY", 0).edit();
            // This is the same -1 value that RateLaterClickListener stores under this key.
            rateEditor.putLong("SP_KEY_LAST_ASK_TIME", -1);
            rateEditor.apply();

            if (RateStatus.rating >= apps_minus_point) {
                Activity context = activity;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(StringUtils.newBuilder("market://details?id=").append(context.getPackageName()).toString()));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, " unable to find google play app", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this.activity, toastText, Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();

        } else {
            // A minStars of -1 turns off the thanks view. The threshold becomes 4, but this check
            // fails, so every rating takes the dismiss path.
            if (minStars != -1 && RateStatus.rating >= apps_minus_point) {
                RateStatus.rated = true;
                this.firstPanel.setVisibility(View.GONE);
                this.secondPanel.setVisibility(View.GONE);
                this.thirdPanel.setVisibility(View.GONE);
                this.rateButton.setVisibility(View.GONE);
                this.thanksText.setVisibility(View.VISIBLE);
                this.thanksImage.setVisibility(View.VISIBLE);
                this.thanksText.setText(thanksMessage);
                this.feedbackButton.setText(feedbackText);
                this.laterButton.setText(laterText);
            } else {

                dialog.dismiss();
                Toast.makeText(this.activity, toastText, Toast.LENGTH_SHORT).show();
            }
        }
        // This runs on every path, even after the dialog is dismissed, with the current
        // RateStatus.rating.
        if (callback != null) {
            callback.onRated(RateStatus.rating);
        }
    }
}
