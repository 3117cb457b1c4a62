package com.galvivan.crazyflashlight;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

/**
 * Plain color screen. Vertical swipes step brightness by 10, and horizontal swipes cycle six
 * background colors.
 */
public class ColorLight extends Activity implements GestureDetector.OnGestureListener{
	private static int defaultBrightness =60;
	//background layout variable
	LinearLayout backgroundLayout;
	
	private int brightness; // Brightness

	public int colorIndex=0;
	//currrently selected color,default white
	//0-white
	//1-blue
	//2-red
	//3-green
	//4-yellow
	//5-pink
	private final int maxLevel = 100; //BETWEEN 0~100%
	//value used when brightness goes above maxLevel, they are same now
	private final int upperLimit=100;
	GestureDetector gestureDetector;//Gesture detection 
	
	@Override //To Initially display main interface
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.colorlight);
		
		try {
			final AdView adView = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

			RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.botmainlay);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adContainer.addView(adView,params);
			

			adView.setAdListener(new AdListener() {

				@Override
				public void onError(Ad ad, AdError error) {
					// fall back to the AdMob banner from the layout
					try{
						com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) ColorLight.this.findViewById(R.id.adView);
						AdRequest adRequest = new AdRequest.Builder().build();
						mAdView.loadAd(adRequest);}
					catch(Exception e){
						e.printStackTrace();
					}

				}

				@Override
				public void onAdLoaded(Ad ad) {

				}
				@Override
				public void onAdClicked(Ad ad) {
				}

			});
			adView.loadAd();}
		catch(Exception e1){
			e1.printStackTrace();
			try{com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);}catch(Exception e2){
					e2.printStackTrace();
				}
		}
		
		
		try {

			brightness = defaultBrightness;
			// Must be found before the touch listener is attached. If it is null, the rest of this
			// block is skipped and swipes only reach onTouchEvent.
			backgroundLayout=(LinearLayout)findViewById(R.id.bkgrnd);
			gestureDetector = new GestureDetector(this);
			

			//while loading the interface set default brightness
			applyBrightness();
			
			// Only this layout forwards touches. Touches that no view consumes reach onTouchEvent
			// below.
			backgroundLayout.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					return gestureDetector.onTouchEvent(event);
				}
			});
			backgroundLayout.setClickable(true);
		}  catch (Exception e) {

		}
	}
	//changes the brightness by 10% based on the 
	//parameter passed 
	//true -> increase
	//false -> decrease
	public void changeBrightness(Boolean increase) {

		try {

			if(increase) { 


				// In steps of 10 from the default 60, going up gives 70, 80, 90, 100 and then
				// stays at 100. Six steps down reach 0.
				brightness = brightness + 10; 
				if(brightness > maxLevel)
				{
					brightness = upperLimit;
				}

			} // Increase brightness
			else { brightness = brightness - 10; 
			if(brightness < 0)
			{
				brightness = 0;
			}} // Decrease brightness

			applyBrightness(); // Apply brightness

		} catch (Exception e) {

		}
	}
	//applies the background color selected by colorIndex
		private void applyBackgroundColor() {


			try{

				if(colorIndex == 0)
				{

					backgroundLayout.setBackgroundColor(Color.WHITE);
				}

				if(colorIndex == 1)
				{
					backgroundLayout.setBackgroundColor(Color.BLUE);
				}
				if(colorIndex == 2)
				{
					backgroundLayout.setBackgroundColor(Color.RED);
				}
				if(colorIndex == 3)
				{
					backgroundLayout.setBackgroundColor(Color.GREEN);
				}
				if(colorIndex == 4)
				{
					backgroundLayout.setBackgroundColor(Color.YELLOW);
				}
				if(colorIndex == 5)
				{
					backgroundLayout.setBackgroundColor(Color.parseColor("#FF00FF"));
				}
			}catch(Exception e){

			}
		}
	/* Applies the defined brightness to the screen */
	private void applyBrightness() {

		try{
			Window win = getWindow();  // Get the Window object
			WindowManager.LayoutParams layoutParams = win.getAttributes(); // Set new brightness attributes
			// 60 gives 0.6. 0 gives 0.0, which is raised to 0.01 so the window keeps a 1% minimum.
			layoutParams.screenBrightness = (brightness / 100f);  // Adjust the brightness level
			if (layoutParams.screenBrightness < 0.01f) { // Validate the supported range
				layoutParams.screenBrightness = 0.01f; // Can be used to define a minimum brightness value
			}
			win.setAttributes(layoutParams); // Apply the brightness attributes
			onBrightnessUpdated(); // Notify about brightness change
		}catch(Exception e){

		}



	}
	private void onBrightnessUpdated() {
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.gestureDetector.onTouchEvent(event);
	}
	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true on the down event lets the detector receive the rest of the gesture. With
		// false, the layout listener returns false and no fling is ever reported.
		return true;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		handleFling(e1, e2, velocityX, velocityY);
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {

	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {

	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
	//Changes the color to the previous one 
	public void previousColor() {

		try {
			// Wraps around: from 0, or from any value outside 0..5, it goes to 5.
			if(colorIndex > 0 && colorIndex <= 5)
			{
				colorIndex --;
			}
			else
			{
				colorIndex=5;
				
			}
			applyBackgroundColor();
		} catch (Exception e) {
		}
	}
	//chnage the color to next color
	public void nextColor() {

		try { 
			
			// Wraps around: from 5, or from any value outside 0..5, it goes to 0.
			if(colorIndex >= 0 && colorIndex < 5)
				
			{
				colorIndex ++;
			}
			else{
				colorIndex=0;
			}
			applyBackgroundColor();
		}
		
		catch (Exception e) {  
			
		}
	}
	//change the brightness by 10%--> if 100 then it remains 100
	public void increaseBrightness() {
		changeBrightness(true); // Increase brightness
	}
	//decrease the brightness by 10% --> if 0 then it remains zero
	public void decreaseBrightness() {
		changeBrightness(false); // Decrease brightness
	}


	// horizontal swipes change the color, vertical swipes the brightness
	public void handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		try {

			float xDiff = e2.getX() - e1.getX();
			float yDiff = e2.getY() - e1.getY();

			// The axis with the larger movement decides the action, so a diagonal swipe changes
			// only one thing.
			if (Math.abs(xDiff) > Math.abs(yDiff)) {

				// Both the distance (over 100 px) and the speed (over 100 px/s) must pass, so
				// short or slow drags are ignored.
				if (Math.abs(xDiff) > 100 && Math.abs(velocityX) > 100) {

					// A swipe to the right goes to the previous color, and a swipe to the left to
					// the next.
					if (xDiff > 0) {

						previousColor();

					} else {

						nextColor();
					}

				}

			} else {

				if (Math.abs(yDiff) > 100 && Math.abs(velocityY) > 100) {

					// Screen y grows downward, so a positive yDiff is a downward swipe, which
					// dims.
					if (yDiff > 0) {

						decreaseBrightness();

					} else {

						increaseBrightness();
					}
				}
			}

		} catch (Exception e) {

			Log.d("", e.getMessage());
		} 

	}
}
