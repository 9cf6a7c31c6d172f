package app.ui.screens;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {
	public int tabCount;

	/**
	 * Keeps only the tab count. The context argument is not used.
	 */
	public TabPagerAdapter(Context context, FragmentManager fm, int tabCount) {
		super(fm);
		this.tabCount = tabCount;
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
		return this.tabCount;
	}
}
