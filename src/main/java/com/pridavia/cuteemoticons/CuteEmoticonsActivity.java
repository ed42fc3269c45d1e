/*
 * Builds the emoticon browser: the action bar's list picks a category, onNavigationItemSelected
 * stores that category's name and string array, and showPage swaps in a fresh ContentFragment.
 * onResume reloads every setting into the public fields and rebuilds the page if a category is
 * already loaded, so returning from Settings applies changes at once. The options menu starts the
 * Settings, user manual and recommended screens. triggerActionMode offers a share action for one
 * emoticon's text.
 */
package com.pridavia.cuteemoticons;

import java.util.Arrays;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The main screen. The action bar's list picks a category, and a ContentFragment shows its
 * emoticons with the settings that are read here each time the screen resumes.
 */
public class CuteEmoticonsActivity extends SherlockFragmentActivity implements ActionBar.OnNavigationListener {

	/**
	 * Name and entries of the selected category; both stay null until a category is selected,
	 * which keeps onResume from building a page.
	 */
	public String currentCategoryDisplay;
	public String[] currentArray;

	/**
	 * Resource id of the background drawable picked by the theme setting.
	 */
	public int theme_content_id;
	/**
	 * Buttons per row, always at least 1 when set automatically.
	 */
	public int emoticonPerRow;
	public String fontSizePref;
	public boolean addSpacesPref;
	public boolean showPopupMessagePref;
	public boolean hideWindowPref;

	private String[] categories;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// No saved page is restored: a page is built only once a category is chosen.
		super.onCreate(null);

		// With readAgain false the defaults from preference_layout are written only if they have
		// never been applied, so stored choices are not overwritten.
		PreferenceManager.setDefaultValues(this, R.layout.preference_layout, false);

		ActionBar actionBar = getSupportActionBar();
		// Positions in this array must match positions in category_emoticons, since
		// onNavigationItemSelected uses one index for both.
		categories = getResources().getStringArray(R.array.categories);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(actionBar.getThemedContext(),
				R.layout.sherlock_spinner_item, categories);
		adapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setListNavigationCallbacks(adapter, this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The keys are those of preference_layout and SettingsPreferenceActivity.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// theme_values and theme_backgrounds are parallel arrays: the stored value's position in
		// the first picks the drawable in the second.
		int theme = Arrays.asList(getResources().getStringArray(R.array.theme_values))
				.indexOf(prefs.getString("ThemePref", "Black"));
		TypedArray backgrounds = getResources().obtainTypedArray(R.array.theme_backgrounds);
		// indexOf returns -1 for a value missing from theme_values, and Math.max turns that into
		// entry 0.
		theme_content_id = backgrounds.getResourceId(Math.max(theme, 0), 0);
		// A TypedArray must be recycled after use, and is not read after this.
		backgrounds.recycle();

		fontSizePref = prefs.getString("FontSizePref", "Automatic");
		String perRow = prefs.getString("EmoticonPerRowPref", "Automatic");
		if (perRow.equals("Automatic")) {
			// One emoticon for each 100 dp of screen width, and at least one.
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			// Example: 1080 px at density 3 is 360 dp, 3.6, so 3 per row; 320 px at density 4 is
			// 80 dp, 0.8, truncated to 0, then raised to 1.
			emoticonPerRow = Math.max(1, (int) (metrics.widthPixels / metrics.density / 100));
		} else {
			// Every list value other than "Automatic" must be an integer string, or parseInt
			// throws NumberFormatException.
			emoticonPerRow = Integer.parseInt(perRow);
		}
		addSpacesPref = prefs.getBoolean("AddSpacesPref", false);
		showPopupMessagePref = prefs.getBoolean("ShowPopupMessagePref", true);
		hideWindowPref = prefs.getBoolean("HideWindowPref", false);

		// Back from Settings, the page is rebuilt with what was changed there.
		if (currentArray != null) {
			showPage();
		}
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// Each entry here is the resource id of one category's string array, in the same order as
		// categories.
		TypedArray arrays = getResources().obtainTypedArray(R.array.category_emoticons);
		currentCategoryDisplay = categories[itemPosition];
		// A missing entry gives id 0, and getStringArray(0) throws Resources.NotFoundException.
		currentArray = getResources().getStringArray(arrays.getResourceId(itemPosition, 0));
		arrays.recycle();
		showPage();
		return true;
	}

	private void showPage() {
		// A new fragment each time means the page is built from the current fields; commit runs
		// later on the main looper, not at once.
		getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, new ContentFragment(), ContentFragment.TAG).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_settings:
			startActivity(new Intent(this, SettingsPreferenceActivity.class));
			return true;
		case R.id.menu_user_manual:
			startActivity(new Intent(this, UserManualActivity.class));
			return true;
		case R.id.menu_recommended:
			startActivity(new Intent(this, RecommendedActivity.class));
			return true;
		}
		// Items not handled above go to the default handling.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Starts an action mode titled with the long-pressed emoticon. Its one action shares the text.
	 */
	public void triggerActionMode(final String text) {
		startActionMode(new ActionMode.Callback() {

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				mode.setTitle(text);
				menu.add(R.string.share_string).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
						| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
				return true;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// Nothing in the mode changes after creation, so there is nothing to update.
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
						.putExtra(Intent.EXTRA_TEXT, text);
				startActivity(Intent.createChooser(send, getString(R.string.share_string)));
				// Closes the action mode once the chooser is started, which removes the title.
				mode.finish();
				return true;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
			}
		});
	}
}
