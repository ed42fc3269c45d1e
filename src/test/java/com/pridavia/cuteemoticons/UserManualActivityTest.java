/*
 * Robolectric test for the user manual's next and back image buttons: they step the pager between
 * its two pages, change their icons on the last page, and next on the last page closes the screen.
 */
package com.pridavia.cuteemoticons;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManualActivityTest {

	@Test
	public void nextAndBackStepThroughThePagesAndNextOnTheLastCloses() {
		UserManualActivity activity = Robolectric.setupActivity(UserManualActivity.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		ImageView next = (ImageView) activity.findViewById(R.id.iv_manual_next);
		ImageView back = (ImageView) activity.findViewById(R.id.iv_manual_back);

		// Back on the first page leaves the pager at 0.
		back.performClick();
		assertEquals(0, pager.getCurrentItem());
		next.performClick();
		// Idling lets the page change and the icon update finish before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		// On the last page next shows a cancel icon, and back shows the back icon.
		assertEquals(R.drawable.ic_action_cancel, shadowOf(next.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.ic_action_back, shadowOf(back.getDrawable()).getCreatedFromResId());

		back.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.drawable.ic_action_next, shadowOf(next.getDrawable()).getCreatedFromResId());

		next.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Next on the last page finishes the activity at once, without idling.
		next.performClick();
		assertTrue(activity.isFinishing());
	}
}
