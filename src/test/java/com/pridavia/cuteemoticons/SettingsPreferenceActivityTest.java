/*
 * Robolectric tests for the settings screen: list summaries follow the stored values, the launcher
 * checkbox posts and cancels an ongoing notification with id 9001, and a boot broadcast posts it
 * only when that setting is stored as true.
 */
package com.pridavia.cuteemoticons;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsPreferenceActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Test
	public void listSummariesFollowTheStoredValue() {
		SettingsPreferenceActivity activity = Robolectric.setupActivity(SettingsPreferenceActivity.class);
		ListPreference theme = (ListPreference) activity.findPreference("ThemePref");
		ListPreference perRow = (ListPreference) activity.findPreference("EmoticonPerRowPref");
		// With nothing stored, the summaries show the entry names of the defaults.
		assertEquals(app.getString(R.string.black_string), theme.getSummary());
		assertEquals(app.getString(R.string.automatic_string), perRow.getSummary());

		// Setting a value updates its summary at once, with no screen restart.
		theme.setValue("Wood");
		perRow.setValue("4");
		assertEquals(app.getString(R.string.wood_string), theme.getSummary());
		// The per-row summary is the stored value itself, "4".
		assertEquals("4", perRow.getSummary());
	}

	@Test
	public void launcherCheckboxPostsAndRemovesTheNotification() {
		SettingsPreferenceActivity activity = Robolectric.setupActivity(SettingsPreferenceActivity.class);
		CheckBoxPreference launcher = (CheckBoxPreference) activity.findPreference("StatusBarLauncherPref");
		launcher.setChecked(true);
		Notification notification = shadowOf(notifications).getNotification(9001);
		assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags);
		assertEquals(R.drawable.icon_8_small, notification.icon);
		// The notification's content intent must resolve to the main screen.
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(CuteEmoticonsActivity.class.getName(),
				app.getPackageManager().resolveActivity(opens, 0).activityInfo.name);

		launcher.setChecked(false);
		assertNull(shadowOf(notifications).getNotification(9001));
	}

	@Test
	public void bootPostsTheLauncherOnlyWhenItIsOn() {
		// With the setting unset, boot posts nothing.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(notifications).getNotification(9001));

		// Stored before the broadcast, since the boot handling reads it from the default
		// preferences.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("StatusBarLauncherPref", true).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper delivers the broadcast.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Notification.FLAG_ONGOING_EVENT, shadowOf(notifications).getNotification(9001).flags);
	}
}
