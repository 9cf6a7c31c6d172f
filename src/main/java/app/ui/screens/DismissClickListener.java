/*
 * Click listener that closes the AlertDialog it was built with; every view it is attached to
 * dismisses that dialog.
 */
package app.ui.screens;

import android.app.AlertDialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
