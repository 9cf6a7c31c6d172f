package app.ui.screens;

import android.widget.CompoundButton;

import com.obdeMex.videostatusmaker.videostatusapp.Preview;

public class CopyrightCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final Preview preview;

	public CopyrightCheckListener(Preview preview) {
		this.preview = preview;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// Only checking sets the reason. Unchecking leaves the previous reason in place.
		if (isChecked) {
			this.preview.reportReason = "Copyright";
		}
	}
}
