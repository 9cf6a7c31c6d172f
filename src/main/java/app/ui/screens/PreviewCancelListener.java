/*
 * Click handler that cancels the preview's report dialog; reportDialog must be set before any
 * click.
 */
package app.ui.screens;

import android.view.View;

import com.obdeMex.videostatusmaker.videostatusapp.Preview;

public class PreviewCancelListener implements View.OnClickListener {
	public final Preview preview;

	public PreviewCancelListener(Preview preview) {
		this.preview = preview;
	}

	@Override
	public void onClick(View view) {
		this.preview.reportDialog.cancel();
	}
}
