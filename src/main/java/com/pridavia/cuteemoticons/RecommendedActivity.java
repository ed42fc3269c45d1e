/*
 * Shows a title-less window sized from the screen width that lists recommended apps, each with its
 * own click handler. Every handler opens a store details page through a market URI, shows a toast
 * if no installed app can handle that URI, and closes the window whether or not the launch worked.
 * The handlers take a single View so they fit Android's XML onClick binding.
 */
package com.pridavia.cuteemoticons;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public class RecommendedActivity extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		// requestWindowFeature has to run before setContentView, otherwise Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.recommended_layout);
        
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        
        // Both sides come from the width: on a 480 pixel wide screen the window is 432 by 600
        // pixels.
        getWindow().setLayout((int) (screenWidth*0.9), (int) (screenWidth*1.25));
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	public void onCuteEmojiClick(View view){
		Uri uri = Uri.parse("market://details?id=com.pridavia.cuteemoji");
		 
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// The launch fails with ActivityNotFoundException when no installed app handles the market
		// scheme.
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(RecommendedActivity.this, getString(R.string.launch_market_fail_string), 
					Toast.LENGTH_LONG).show();
		}
		// Runs after both success and failure, so the window always closes.
		finish();
	}
	
	public void onBeautyNotesClick(View view){
		Uri uri = Uri.parse("market://details?id=com.pridavia.beautynotes");
		 
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(RecommendedActivity.this, getString(R.string.launch_market_fail_string), 
					Toast.LENGTH_LONG).show();
		}
		finish();
	}
	
	public void onAnyRandomClick(View view){
		Uri uri = Uri.parse("market://details?id=com.pridavia.anyrandom");
		 
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(RecommendedActivity.this, getString(R.string.launch_market_fail_string), 
					Toast.LENGTH_LONG).show();
		}
		finish();
	}
	
	public void onScreenRulerClick(View view){
		Uri uri = Uri.parse("market://details?id=com.pridavia.screenruler");
		 
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(RecommendedActivity.this, getString(R.string.launch_market_fail_string), 
					Toast.LENGTH_LONG).show();
		}
		finish();
	}
}
