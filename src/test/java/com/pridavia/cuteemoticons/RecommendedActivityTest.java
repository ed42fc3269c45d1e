/*
 * Robolectric tests for the recommended screen: a button starts its store page and closes the
 * screen, and with no app to open the store a long toast is shown and the screen still closes.
 */
package com.pridavia.cuteemoticons;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecommendedActivityTest {

	private static void clickButton(Activity activity, int index) {
		// Buttons are found by position among the children of the content view's first child.
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(index).performClick();
	}

	@Test
	public void buttonOpensItsStorePageAndCloses() {
		RecommendedActivity activity = Robolectric.setupActivity(RecommendedActivity.class);
		clickButton(activity, 3);
		assertEquals("market://details?id=com.pridavia.screenruler",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withNoStoreALongToastShowsAndTheWindowCloses() {
		RecommendedActivity activity = Robolectric.setupActivity(RecommendedActivity.class);
		// With checkActivities on, starting an intent that no activity resolves fails, as on a
		// device without a store.
		shadowOf(activity.getApplication()).checkActivities(true);
		clickButton(activity, 0);
		assertEquals(activity.getString(R.string.launch_market_fail_string), ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertTrue(activity.isFinishing());
	}
}
