/*
 * Closes the permission explanation dialog and then, through slash1's permissionManager, shows the
 * system's storage permission request again.
 */
package app.ui.screens;

import android.app.Dialog;
import android.view.View;

import com.obdeMex.videostatusmaker.videostatusapp.Slash1;

/**
 * Closes the permission dialog and asks for storage permission again.
 */
public class PermissionAllowListener implements View.OnClickListener {
    public final Slash1 slash1;
    public final Dialog dialog;

    public PermissionAllowListener(Slash1 slash1, Dialog dialog) {
        this.slash1 = slash1;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the system request is not left under this dialog.
        this.dialog.dismiss();
        this.slash1.permissionManager.showPermissionDialog();
    }
}
