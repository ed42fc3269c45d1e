/*
 * Builds one scrollable page of emoticon buttons for the category the hosting
 * CuteEmoticonsActivity has selected, reading that activity's public fields for the category name,
 * the emoticon strings, the theme background and the user's preferences. Buttons are grouped into
 * horizontal rows of emoticonPerRow, except that the special and friendship categories put each
 * button on its own row. A tap copies the emoticon to the clipboard, optionally padded with
 * spaces, then may show a toast and close the activity. A long press hands the text to the
 * activity's triggerActionMode. The activity must fill currentCategoryDisplay and currentArray
 * before this view is created.
 */
package com.pridavia.cuteemoticons;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

public class ContentFragment extends SherlockFragment {
		
	public static final String TAG = ContentFragment.class.getSimpleName();
	
	private static final String ABOUT_AUTHORITY = "Happy";
	private static final String ABOUT_SCHEME = "settings";
	
	public static final Uri ABOUT_URI = new Uri.Builder().scheme(ABOUT_SCHEME)
            .authority(ABOUT_AUTHORITY).build();
	
	private CuteEmoticonsActivity activity;
	
	private String currentCategory;
	private String[] array;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The cast requires the host to be CuteEmoticonsActivity; any other host throws
		// ClassCastException here.
		activity = (CuteEmoticonsActivity) getActivity();
		
		// Both values are read once, so a page keeps the category it was created with even if the
		// activity later switches.
		currentCategory = activity.currentCategoryDisplay;
		array = activity.currentArray;
		
		View view = inflater.inflate(R.layout.emoticons_page, container, false);
		final LinearLayout ll_emoticons_page = (LinearLayout) view.findViewById(R.id.ll_emoticons_page);
		view.setBackgroundResource(activity.theme_content_id);
			
		// This first row is never shown, because i is 0 on the first pass and 0 % emoticonPerRow
		// is 0, so a fresh row replaces it.
		LinearLayout ll_row = new LinearLayout(activity);
		LinearLayout.LayoutParams ll_item_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams btn_item_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				
		// Weight 1 on every button makes the buttons in a row share its width equally.
		btn_item_params.weight = 1;
		btn_item_params.leftMargin = 2;
		btn_item_params.topMargin = 2;
		btn_item_params.rightMargin = 2;
		btn_item_params.bottomMargin = 2;

		// With emoticonPerRow 4 and ten emoticons, new rows start at i 0, 4 and 8, giving rows of
		// 4, 4 and 2 buttons.
		for(int i = 0; i < array.length; i++) {
			
			// Special and friendship emoticons each take a whole row
			if(i % activity.emoticonPerRow == 0 || currentCategory.equals(getString(R.string.special_string)) || 
					currentCategory.equals(getString(R.string.friendship_string))) {
				ll_row = new LinearLayout(activity);
				ll_row.setOrientation(LinearLayout.HORIZONTAL);
				ll_row.setLayoutParams(ll_item_params);
				ll_emoticons_page.addView(ll_row);
			}
						
			// A final copy of the index so the anonymous listeners below can capture it.
			final int number = i;
			
			Button btn = new Button(activity);
			btn.setLayoutParams(btn_item_params);
			btn.setText(array[number]);
			if(currentCategory.equals(getString(R.string.special_string)) || currentCategory.equals(getString(R.string.friendship_string))) {
				btn.setGravity(Gravity.LEFT);
				btn.setPadding(16, 8, 8, 8);
			} else {
				btn.setSingleLine();
			}
			btn.setBackgroundResource(R.drawable.item_selector);
			btn.setTextColor(activity.getResources().getColor(R.color.emoticon_text));
			// The preference is either "Automatic" or a number string; any other value makes
			// parseInt throw NumberFormatException.
			if(!activity.fontSizePref.equals("Automatic")){					
				btn.setTextSize(Integer.parseInt(activity.fontSizePref));
			}
			btn.setOnClickListener(new Button.OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					
					String text = array[number];
					
					if(activity.addSpacesPref) {
						text = " " + text + " ";
					}
					
					// ClipData and the content ClipboardManager exist from Honeycomb on; older
					// devices fall back to the deprecated text ClipboardManager, hence the
					// suppressed warning.
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
						android.content.ClipboardManager clip_m = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("Emoticon Text", text);
	        	    	clip_m.setPrimaryClip(clip);
					} else {
						android.text.ClipboardManager clip_m = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
						clip_m.setText(text);
					}
							
					if(activity.showPopupMessagePref) {	
						Toast.makeText(activity, getString(R.string.emoticon_is_copied_string) + "\n" + text, Toast.LENGTH_SHORT).show();
					}
					if(activity.hideWindowPref) {
						activity.finish();
					}
				}
				
			});
			btn.setOnLongClickListener(new Button.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					
					String text = array[number];			
					
					activity.triggerActionMode(text);

					// Returning true consumes the long press so the click listener does not also
					// fire.
					return true;
				}
				
			});
			ll_row.addView(btn);
		}
		
		return view;
	}
}
