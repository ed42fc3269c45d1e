/*
 * Robolectric tests that drive the main screen through launch, category selection, menu items,
 * tap, long press and settings changes. Settings are written into the app's default
 * SharedPreferences, then resume() runs onResume so the page is rebuilt with them. The page is
 * read back through row and buttonTexts, and expected emoticons come from the resource arrays.
 */
package com.pridavia.cuteemoticons;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CuteEmoticonsActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	private final ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
	private ActivityController<CuteEmoticonsActivity> controller;
	private CuteEmoticonsActivity activity;

	/** Starts the activity that the launcher starts, as it would. */
	private void launch() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails if the manifest's launcher entry points anywhere but the main screen.
		assertEquals(CuteEmoticonsActivity.class.getName(), intent.getComponent().getClassName());
		controller = Robolectric.buildActivity(CuteEmoticonsActivity.class, intent).setup();
		activity = controller.get();
		// The fragment transaction commits on the main looper, so the page's views exist only
		// after idling.
		idleMainLooper();
	}

	/** Returns to the main screen, as after Settings. */
	private void resume() {
		// Pausing then resuming runs onResume, which re-reads settings and replaces the page.
		controller.pause().resume();
		idleMainLooper();
	}

	private ViewGroup row(int row) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll_emoticons_page)).getChildAt(row);
	}

	private List<String> buttonTexts() {
		List<String> texts = new ArrayList<String>();
		// getChildAt returns null past the last row, which ends the loop; each row(r) call looks
		// the page up again from the activity.
		for (int r = 0; row(r) != null; r++) {
			for (int b = 0; b < row(r).getChildCount(); b++) {
				texts.add(((Button) row(r).getChildAt(b)).getText().toString());
			}
		}
		return texts;
	}

	/** Finds a text shown outside the page's buttons, such as in the action mode. */
	private static TextView findText(View view, String text) {
		// Buttons are excluded so emoticons on the page are not matched; the search is depth-first
		// and returns the first match.
		if (view instanceof TextView && !(view instanceof Button) && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = findText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void launchShowsCategoriesAndMenuStartsEachScreen() {
		launch();
		// The first category is shown after launch with no explicit selection.
		assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.happy_emoticons)), buttonTexts());
		activity.getSupportActionBar().setSelectedNavigationItem(1);
		idleMainLooper();
		assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.sad_emoticons)), buttonTexts());

		int[] items = { R.id.menu_settings, R.id.menu_user_manual, R.id.menu_recommended };
		Class<?>[] screens = { SettingsPreferenceActivity.class, UserManualActivity.class, RecommendedActivity.class };
		for (int i = 0; i < items.length; i++) {
			// clickMenuItem goes through onOptionsItemSelected, and getNextStartedActivity takes
			// started intents in order.
			shadowOf(activity).clickMenuItem(items[i]);
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void tapCopiesAsTheSettingsSay() {
		launch();
		// Default settings: no added spaces, a toast is shown and the window stays open.
		row(0).getChildAt(1).performClick();
		assertEquals("(^o^)", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(app.getString(R.string.emoticon_is_copied_string) + "\n(^o^)", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// commit writes synchronously, so the following resume reads these values.
		prefs.edit().putBoolean("AddSpacesPref", true).putBoolean("ShowPopupMessagePref", false)
				.putBoolean("HideWindowPref", true).commit();
		resume();
		row(0).getChildAt(0).performClick();
		// AddSpacesPref puts one space on each side of the copied text.
		assertEquals(" (^_^) ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// The count stays 1: only the first tap's toast was shown, none after the popup was turned
		// off.
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void longPressStartsActionModeWhoseShareSendsTheText() {
		launch();
		row(0).getChildAt(2).performLongClick();
		idleMainLooper();
		// A long press starts the action mode without copying.
		assertFalse(clipboard.hasPrimaryClip());
		View decor = activity.getWindow().getDecorView();
		// The action mode's title is the long-pressed emoticon.
		assertTrue(findText(decor, "(≧▽≦)").isShown());

		findText(decor, app.getString(R.string.share_string)).performClick();
		idleMainLooper();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("(≧▽≦)", send.getStringExtra(Intent.EXTRA_TEXT));
		// Sharing finishes the action mode, so its title is no longer shown.
		assertFalse(findText(decor, "(≧▽≦)").isShown());
	}

	@Test
	public void pageFollowsRowFontAndThemeSettings() {
		launch();
		prefs.edit().putString("EmoticonPerRowPref", "3").putString("FontSizePref", "20")
				.putString("ThemePref", "Pink").commit();
		resume();
		// The first category's entries fill a row of three and then a row of two, with no third
		// row.
		assertEquals(3, row(0).getChildCount());
		assertEquals(2, row(1).getChildCount());
		assertNull(row(2));
		float scaled = app.getResources().getDisplayMetrics().scaledDensity;
		// "20" is read as sp and getTextSize returns pixels, so the expected size is 20 times
		// scaledDensity.
		assertEquals(20 * scaled, ((Button) row(0).getChildAt(0)).getTextSize(), 0.01);
		// The theme background is set on the parent of ll_emoticons_page.
		View page = (View) activity.findViewById(R.id.ll_emoticons_page).getParent();
		assertEquals(R.drawable.theme_pink, shadowOf(page.getBackground()).getCreatedFromResId());

		// The special category puts each entry on its own row.
		activity.getSupportActionBar().setSelectedNavigationItem(2);
		idleMainLooper();
		for (int r = 0; r < 3; r++) {
			assertEquals(1, row(r).getChildCount());
		}
	}
}
