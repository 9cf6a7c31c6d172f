package app.ui.screens;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {
	public int position;

	/**
	 * Keeps only the tab position. The context argument is not used.
	 */
	public TabPagerAdapter(Context context, FragmentManager fm, int position2) {
		super(fm);
		this.position = position2;
	}

	/**
	 * The first tab lists the videos, the second the categories.
	 */
	@Override
	public Fragment getItem(int index) {
		return index == 0 ? new FilterGridFragment() : new CategoryFragment();
	}

	@Override
	public int getCount() {
		return this.position;
	}
}
