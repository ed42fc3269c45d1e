/*
 * Supplies the manual's ViewPager with one TextView per string in PAGES, created on demand.
 * instantiateItem adds the view and returns it as the page key, so isViewFromObject compares
 * identity and destroyItem removes that same view.
 */
package com.pridavia.cuteemoticons;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The two pages of the user manual, each a text from the string resources.
 */
public class UserManualPagerAdapter extends PagerAdapter {

	/**
	 * The page count is this array's length; adding a string id here adds a page.
	 */
	private static final int[] PAGES = { R.string.manual_page_1, R.string.manual_page_2 };

	private final Context context;

	public UserManualPagerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return PAGES.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TextView page = new TextView(context);
		page.setText(PAGES[position]);
		// Padding is in raw pixels, not dp.
		page.setPadding(16, 16, 16, 16);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
