/*
 * Shared click handler for a row of star buttons. It finds the clicked star's index by view id,
 * lights that star and every star before it, dims the rest, and stores the 1-based count in
 * RateStatus.rating while enabling the rate button.
 */
package app.ui.screens;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.obdeMex.videostatusmaker.videostatusapp.R;

public class StarRatingListener implements View.OnClickListener {
    public final ImageButton[] stars;
    public final Button ratingButton;
    public final String ratingSuffix;

    public StarRatingListener(ImageButton[] views, Button button, String suffix) {
        this.stars = views;
        this.ratingButton = button;
        this.ratingSuffix = suffix;
    }

    @Override
    public void onClick(View v) {
        int i = -1;
        int j;
        for(j = 0 ; j < this.stars.length; ++j) {
            if (this.stars[j].getId() == v.getId()) {
                i = j;
                break;
            }
        }
        // If no star has the clicked id, i stays -1. The stars are left as they are, but the
        // button below is still enabled and the rating becomes 0.
        if (i != -1) {
            for (j = 0 ; j <= i; ++j) {
                this.stars[j].setImageResource(R.drawable.ic_star_active);
            }
            for (j = i + 1 ; j < this.stars.length; ++j) {
                this.stars[j].setImageResource(R.drawable.ic_star_deactive);
            }
        }
        this.ratingButton.setEnabled(true);
        // For the third star (index 2), the label is "3/5", then the suffix on a new line.
        this.ratingButton.setText((i + 1) + "/5\n" + this.ratingSuffix);
        RateStatus.rating = i + 1;
    }
}
