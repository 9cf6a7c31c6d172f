package app.ui.screens;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public class TabPagerAdapter extends b.l.b.e0 {
	public int position;

	/**
	 * Keeps only the tab position. The context argument is not used.
	 */
	public TabPagerAdapter(Context context, FragmentManager fm, int position2) {
		super(fm);
		this.position = position2;
	}
}
