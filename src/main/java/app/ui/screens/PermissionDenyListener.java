package app.ui.screens;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.obdeMex.videostatusmaker.videostatusapp.Slash1;

/**
 * Closes the permission dialog. The start screen stays, and its start button asks again.
 */
public class PermissionDenyListener implements View.OnClickListener {
    public final Slash1 slash1;
    public final Dialog dialog;

    public PermissionDenyListener(Slash1 slash1, Dialog dialog) {
        this.slash1 = slash1;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Toast.makeText(this.slash1, "Storage permission is needed to make videos", Toast.LENGTH_SHORT).show();
    }
}
