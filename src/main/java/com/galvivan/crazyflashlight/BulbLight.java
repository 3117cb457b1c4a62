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
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

/**
 * Screen light with a bulb image. Vertical swipes step brightness by 20, and horizontal swipes
 * cycle six background colors. Touches on the background, the bulb and the activity all feed one
 * GestureDetector.
 */
public class BulbLight extends Activity implements GestureDetector.OnGestureListener{

	//root layout
	RelativeLayout   backgroundLayout;
	//bulb image showing the brightness level
	ImageButton screenSwitchButton;
	//defaut brightness percentage
	private static int defaultBrightness =40;
	//currently selected color
	//0-brown color
	//1-blue color
	//2-red color
	//3-green color
	//4-yellow color
	//5-pink color
	public int colorIndex=0;
	//Maximum allowed Brightness,CAN BE USED TO LIMIT MAX BRIGHTNESS
	private final int maxLevel = 100; //BETWEEN 0~100%
	//value used when brightness goes above maxLevel, they are same now
	private final int upperLimit=100;

	private int brightness;			


	GestureDetector gestureDetector; //Gesture detection 
	@Override //To Initially display main interface
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bulblight);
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
						com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) BulbLight.this.findViewById(R.id.adView);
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

			
			// The views must be found before applyBrightness, which sets the bulb image first. A
			// null screenSwitchButton would also skip the window brightness, since both share one
			// try.
			brightness = defaultBrightness;
			//get corresponding id for the defined layouts and buttons
			screenSwitchButton = (ImageButton) findViewById(R.id.screenSwitch);
			backgroundLayout=(RelativeLayout)findViewById(R.id.bkgrnd);
			gestureDetector = new GestureDetector(this);
			//while loading the interface set default brightness
			applyBrightness();

			backgroundLayout.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					return gestureDetector.onTouchEvent(event);
				}
			});
			// A clickable view keeps receiving the move and up events of a gesture that starts on
			// it.
			backgroundLayout.setClickable(true);
			// The bulb forwards touches as well, so a swipe that starts on it still counts.
			screenSwitchButton.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					return gestureDetector.onTouchEvent(event);
				}
			});
			screenSwitchButton.setClickable(true);
		}  catch (Exception e) {

		}
	}
	//changes the brightness by 20% based on the 
	//parameter passed 
	//true -> increase
	//false -> decrease
	public void changeBrightness(Boolean increase) {

		try {

			if(increase) { 


				// In steps of 20 from the default 40, going up gives 60, 80, 100 and then stays at
				// 100. Going down gives 20, then 0.
				brightness = brightness + 20; 
				if(brightness > maxLevel)
				{
					brightness = upperLimit;
				}

			} // Increase brightness
			else { brightness = brightness - 20; 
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

			// Indices outside 0..5 leave the background unchanged.
			if(colorIndex == 0)
			{

				backgroundLayout.setBackgroundColor(Color.parseColor("#8B4513"));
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
		
			if(brightness == 0)
			{
				screenSwitchButton.setBackgroundResource(R.drawable.bulb1);
			}
			if(brightness == 20)
			{
				screenSwitchButton.setBackgroundResource(R.drawable.bulb2);
			}
			if(brightness == 40)
			{
				screenSwitchButton.setBackgroundResource(R.drawable.bulb3);
			}
			if(brightness == 80)
			{
				screenSwitchButton.setBackgroundResource(R.drawable.bulb4);
			}
			if(brightness == 100)
			{
				screenSwitchButton.setBackgroundResource(R.drawable.bulb5);
			}
			Window win = getWindow();  // Get the Window object
			WindowManager.LayoutParams layoutParams = win.getAttributes(); // Set new brightness attributes
			// 40 gives 0.4. 0 gives 0.0, which is raised to 0.01 so the window keeps a 1% minimum.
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
		// false, the touch listeners return false and no fling is ever reported.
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
	//change the brightness by 20%--> if 100 then it remains 100
	public void increaseBrightness() {
		changeBrightness(true); // Increase brightness
	}
	//decrease the brightness by 20% --> if 0 then it remains zero
	public void decreaseBrightness() {
		changeBrightness(false); // Decrease brightness
	}


	// horizontal swipes change the color, vertical swipes the brightness
	public void handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		try {

			float xDiff = e2.getX() - e1.getX();
			float yDiff = e2.getY() - e1.getY();

			// The axis with the larger movement decides the action, so one swipe never changes
			// both color and brightness.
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
