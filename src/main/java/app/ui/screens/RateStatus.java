package app.ui.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeMex.videostatusmaker.videostatusapp.R;

/**
 * The rate-us dialog: a star picks the rating and enables the rate button; a high enough rating
 * turns the dialog to its thanks state, whose relabelled feedback button opens the store page; a
 * lower one closes it with a toast. Later stores the last-ask marker -1, and a dialog is not
 * shown again once that marker is stored.
 */
public class RateStatus {
    public static int rating;
    public static boolean rated;

    public interface RatingCallback {
        void onRated(int rating);
    }

    public static void showRateDialog(Activity activity, String title, String message, String rateText, String thanksMessage,
                                      String feedbackText, String laterText, String toastText, int titleColor, int minStars) {
        if (activity.getSharedPreferences("SP_RATE_LIBRARY", 0).getLong("SP_KEY_LAST_ASK_TIME", 0) == -1) {
            return;
        }
        rating = 0;
        rated = false;
        View view = activity.getLayoutInflater().inflate(R.layout.rate_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        TextView firstPanel = view.findViewById(R.id.rateTitle);
        TextView secondPanel = view.findViewById(R.id.rateMessage);
        View thirdPanel = view.findViewById(R.id.rateStars);
        Button rateButton = view.findViewById(R.id.rateButton);
        TextView thanksText = view.findViewById(R.id.rateThanksText);
        ImageView thanksImage = view.findViewById(R.id.rateThanksImage);
        Button feedbackButton = view.findViewById(R.id.rateFeedbackButton);
        Button laterButton = view.findViewById(R.id.rateLaterButton);
        firstPanel.setText(title);
        firstPanel.setTextColor(titleColor);
        secondPanel.setText(message);
        rateButton.setText(rateText);
        laterButton.setText(laterText);
        ImageButton[] stars = {view.findViewById(R.id.rateStar1), view.findViewById(R.id.rateStar2),
                view.findViewById(R.id.rateStar3), view.findViewById(R.id.rateStar4),
                view.findViewById(R.id.rateStar5)};
        StarRatingListener starListener = new StarRatingListener(stars, rateButton, rateText);
        for (ImageButton star : stars) {
            star.setOnClickListener(starListener);
        }
        final RateClickListener rateListener = new RateClickListener(minStars, activity, toastText, dialog, firstPanel, secondPanel,
                thirdPanel, rateButton, thanksText, thanksImage, thanksMessage, feedbackButton, feedbackText, laterButton, laterText, null);
        rateButton.setOnClickListener(rateListener);
        final DismissClickListener dismissListener = new DismissClickListener(dialog);
        // The feedback button only closes the dialog until the thanks state relabels it; from then
        // on it takes the rate listener's rated branch, which opens the store page.
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (rated ? rateListener : dismissListener).onClick(v);
            }
        });
        laterButton.setOnClickListener(new RateLaterClickListener(activity, dialog));
        dialog.show();
    }
}
