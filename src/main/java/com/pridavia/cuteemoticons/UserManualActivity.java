/*
 * Shows a two-page user manual in a window sized to 90% of the screen, with a circle indicator
 * under a ViewPager and next and back image buttons. currentPage mirrors the visible page and is
 * set only by the page-change callback. The buttons act on it: next moves from page 0 to page 1
 * and closes the window on page 1, back returns from page 1 to page 0. The same callback swaps the
 * button icons, so on the last page next shows a cancel icon. The title is drawn in a font loaded
 * from the app's assets.
 */
package com.pridavia.cuteemoticons;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

public class UserManualActivity extends Activity {
	
	private ViewPager mPager;
	private UserManualPagerAdapter mAdapter;
	private PageIndicator mIndicator;
	
	private ImageView iv_manual_next;
	private ImageView iv_manual_back;
	
	/**
	 * Starts at 0 to match the indicator being set to page 0 below; values other than 0 and 1
	 * never occur.
	 */
	private int currentPage = 0;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.user_manual_layout);

        iv_manual_next = (ImageView) findViewById(R.id.iv_manual_next);
        // The listener uses mPager, which is assigned only later in onCreate; this works because
        // clicks can only arrive after onCreate returns.
        iv_manual_next.setOnClickListener(new ImageView.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(currentPage == 0) { 
					mPager.setCurrentItem(currentPage + 1);
				} else if(currentPage == 1) {
					finish();
				}
			}
        	
        });
        iv_manual_back = (ImageView) findViewById(R.id.iv_manual_back);
        iv_manual_back.setOnClickListener(new ImageView.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Does nothing on page 0, where the back icon is the empty image.
				if(currentPage == 1) {
					mPager.setCurrentItem(currentPage - 1);
				}
			}
        	
        });
        
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        
		// On a 480 by 800 screen the window becomes 432 by 720 pixels.
		getWindow().setLayout((int) (screenWidth*0.9), (int) (screenHeight*0.9));
		
		mAdapter = new UserManualPagerAdapter(this);
		
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);

		//Bind the page indicator to the pager
		mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
		mIndicator.setCurrentItem(0);
		// Registered on the indicator, which was bound to the pager just above, so page changes
		// from swipes and from the buttons both reach this callback.
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Positions other than 0 and 1 leave currentPage and the icons unchanged.
				if(position == 0) {
					currentPage = 0;
					iv_manual_next.setImageResource(R.drawable.ic_action_next);
					iv_manual_back.setImageResource(R.drawable.ic_action_empty);
				} else if(position == 1) {
					currentPage = 1;
					iv_manual_next.setImageResource(R.drawable.ic_action_cancel);
					iv_manual_back.setImageResource(R.drawable.ic_action_back);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
			
		});
		
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Akbar.ttf");
		TextView tv_manual_title = (TextView) findViewById(R.id.tv_manual_title);
		tv_manual_title.setTypeface(font);
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
