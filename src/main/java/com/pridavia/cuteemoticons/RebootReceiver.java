/*
 * Runs when its broadcast is delivered and, only if the StatusBarLauncherPref preference is on,
 * reposts the ongoing status bar launcher notification whose tap starts the activity named by the
 * main_activity_package string. SettingsPreferenceActivity builds the same notification under the
 * same id 9001, so either path replaces the other's entry.
 */
package com.pridavia.cuteemoticons;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RebootReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean launcher = prefs.getBoolean("StatusBarLauncherPref", false);
		
		if(launcher){
			
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);	
			// Clears any entry already posted under this id before the new one is posted.
			nm.cancel(9001);
			
			Notification notif = new Notification(R.drawable.icon_8_small, 
					context.getString(R.string.launcher_title), System.currentTimeMillis());
			
			Intent clickIntent = new Intent(context.getString(R.string.main_activity_package));
			clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pi = PendingIntent.getActivity(context, 0, clickIntent, 0);
			
			notif.setLatestEventInfo(context, context.getString(R.string.app_name), 
					context.getString(R.string.launcher_summary), pi);
			// An ongoing event cannot be swept away with the notification shade's clear-all.
			notif.flags = Notification.FLAG_ONGOING_EVENT;
			
			nm.notify(9001, notif);
		}
	}
}
