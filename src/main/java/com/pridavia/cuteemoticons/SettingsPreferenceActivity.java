/*
 * Shows the app's preference screen from an XML resource and keeps the summaries of the theme,
 * font size and emoticons-per-row lists showing their current stored values. The change listener
 * is registered in onResume and removed in onPause, so summaries are updated live only while the
 * screen is visible and refreshed in full on each resume. Turning StatusBarLauncherPref on posts
 * the ongoing launcher notification under id 9001, and turning it off cancels that id.
 * RebootReceiver reposts the same notification.
 */
package com.pridavia.cuteemoticons;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class SettingsPreferenceActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	private ListPreference themePref;
	private ListPreference fontSizePref;
	private ListPreference emoticonPerRowPref;
	private CheckBoxPreference statusBarLauncherPref;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.layout.preference_layout);
		
		// With readAgain false the XML defaults are written into the shared preferences only on
		// the first run, so the getString lookups below find stored values.
		PreferenceManager.setDefaultValues(SettingsPreferenceActivity.this, R.layout.preference_layout, false);
		
		// These keys must match the preference XML; a missing key leaves the field null, and
		// onResume then throws a NullPointerException.
		themePref = (ListPreference) getPreferenceScreen().findPreference("ThemePref");
		fontSizePref = (ListPreference) getPreferenceScreen().findPreference("FontSizePref");
		emoticonPerRowPref = (ListPreference) getPreferenceScreen().findPreference("EmoticonPerRowPref");
		statusBarLauncherPref = (CheckBoxPreference) getPreferenceScreen().findPreference("StatusBarLauncherPref");
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    
	    // Refreshes all summaries, since preferences can change while this screen is paused and
	    // its listener is off.
	    themePref.setSummary(getThemeString());
	    fontSizePref.setSummary(getFontSizeString());
	    emoticonPerRowPref.setSummary(getEmoticonPerRowString());
	    
	    // Paired with the unregister in onPause so the listener never outlives the visible screen.
	    getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreference, String key) {

		if (key.equals("ThemePref")) {
			themePref.setSummary(getThemeString());
		} else if(key.equals("FontSizePref")) {
			fontSizePref.setSummary(getFontSizeString());
		} else if(key.equals("EmoticonPerRowPref")) {
			emoticonPerRowPref.setSummary(getEmoticonPerRowString());
		} else if(key.equals("StatusBarLauncherPref")){
			// Reads the value just stored, so true means the box was checked and false means it
			// was cleared.
			boolean launch = statusBarLauncherPref.getSharedPreferences().getBoolean("StatusBarLauncherPref", false);
			if(launch){
				
				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);	
				nm.cancel(9001);
				
				Notification notif = new Notification(R.drawable.icon_8_small, 
						getString(R.string.launcher_title), System.currentTimeMillis());
				
				Intent clickIntent = new Intent(getString(R.string.main_activity_package));
				clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent pi = PendingIntent.getActivity(SettingsPreferenceActivity.this, 0, clickIntent, 0);
				
				// setLatestEventInfo is deprecated, which the annotation on this method
				// suppresses.
				notif.setLatestEventInfo(getBaseContext(), getString(R.string.app_name), 
						getString(R.string.launcher_summary), pi);
				notif.flags = Notification.FLAG_ONGOING_EVENT;
				
				nm.notify(9001, notif);
			} else {
				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);	
				nm.cancel(9001);
			}
		}
	}
	
	public String getThemeString(){
		// A stored "Blue" becomes the blue_string text; any other stored value passes through
		// unchanged, and "Theme" is shown only when nothing is stored.
		String s = themePref.getSharedPreferences().getString("ThemePref", "Theme");
		if (s.equals("Black"))
			s = getString(R.string.black_string);
		else if (s.equals("Grey"))
			s = getString(R.string.grey_string);
		else if (s.equals("Blue"))
			s = getString(R.string.blue_string);
		else if (s.equals("Pink"))
			s = getString(R.string.pink_string);
		else if (s.equals("Wood"))
			s = getString(R.string.wood_string);
		return s;
	}
	
	public String getFontSizeString() {
		// Only "Automatic" is translated; numeric sizes such as "18" are shown as stored.
		String s = fontSizePref.getSharedPreferences().getString("FontSizePref", "Font Size");
		if(s.equals("Automatic"))
			s = getString(R.string.automatic_string);
		return s;
	}
	
	public String getEmoticonPerRowString(){
		String s = emoticonPerRowPref.getSharedPreferences().getString("EmoticonPerRowPref", "Emoticon Per Row");
		if(s.equals("Automatic"))
			s = getString(R.string.automatic_string);
		return s;
	}
}
