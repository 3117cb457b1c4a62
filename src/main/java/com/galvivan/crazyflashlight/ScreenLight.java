/*
 * Turns the screen itself into a light: a toggle button switches window brightness between 40% and
 * full, changes the button image and background colors, and plays an on or off switch sound.
 * onCreate first adds a Facebook banner at the bottom of the layout. If building it throws or the
 * ad reports an error, it loads the Google banner already in the layout instead. turnOn and
 * turnOff set brightness and isScreenOn before calling the helpers, since applyBrightness,
 * playSwitchSound and updateBackground all read those two fields.
 */
package com.galvivan.crazyflashlight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class ScreenLight extends Activity
{
	ImageButton switchButton;
	/**
	 * Percent scale; applyBrightness divides by 100, so 40 becomes a window brightness of 0.4.
	 * Used at start and again by turnOff.
	 */
	private static int defaultBrightness = 40;
	private int brightness;
	/**
	 * isScreenOn decides which way the switch button toggles, which sound plays and which colors
	 * are shown.
	 */
	Boolean isScreenOn = false;public int savedState = 0;
	MediaPlayer switchSound;RelativeLayout primaryBackground, secondaryBackground;
	ImageView backButton, moreButton; 


	  
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screenlight);
		 
		try
		{
			AdView adView = new AdView(ScreenLight.this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		      
		      // The banner goes into the botmainlay container, full width and pinned to its
		      // bottom.
		      RelativeLayout mainView = (RelativeLayout)findViewById(R.id.botmainlay);
		      
		      RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
		    		  RelativeLayout.LayoutParams.WRAP_CONTENT);
		      
		      adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		      
		      mainView.addView(adView, adParams);
		      
		      adView.setAdListener(new AdListener() 
		      {
		    	    @Override
		    	    public void onError(Ad ad, AdError error) 
		    	    {
		    	    	// Fall back to the Google banner
		    	    	try
						{
							com.google.android.gms.ads.AdView mAdView;
							mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
					        
					        AdRequest adRequest = new AdRequest.Builder().build();
					        mAdView.loadAd(adRequest);  
						}
						catch(Exception e)
						{e.printStackTrace();}
		    	    }
		    	    @Override
		    	    public void onAdLoaded(Ad ad) 
		    	    {}

		    	    @Override
		    	    public void onAdClicked(Ad ad) 
		    	    {}
		    	});

		      adView.loadAd();
		}
		catch(Exception e)
		{e.printStackTrace(); 
			// The same Google fallback runs directly when creating or attaching the Facebook
			// banner throws.
			try
			{
				com.google.android.gms.ads.AdView mAdView;
				mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
		        
		        AdRequest adRequest = new AdRequest.Builder().build();
		        mAdView.loadAd(adRequest);
			}
			catch(Exception ee)
			{e.printStackTrace();}
		}
		
		
		
		try 
		{	
			// The dim level is applied before the view lookups, so it still holds if a later
			// lookup in this block throws.
			brightness = defaultBrightness;
			applyBrightness();
			
			switchButton = (ImageButton)findViewById(R.id.screenSwitch);			
			primaryBackground = (RelativeLayout)findViewById(R.id.bkgrnd1);
			secondaryBackground = (RelativeLayout)findViewById(R.id.bkgrnd2);
			
			backButton = (ImageView)findViewById(R.id.bak);
			moreButton = (ImageView)findViewById(R.id.mor);
			
							
			backButton.setOnClickListener(new View.OnClickListener() 
			{					
				public void onClick(View v) 
				{					
					// Behaves like the system back key, which by default finishes this activity.
					ScreenLight.this.onBackPressed();					 
				}
			});
			
			moreButton.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					Intent intent = new Intent(ScreenLight.this, MoreApps.class);
					startActivity(intent);
				}
			});
			
			
			switchButton.setOnClickListener(new View.OnClickListener() 
			{				
				public void onClick(View v)
				{				
					// The current state picks the action, so each tap flips on to off or off to
					// on.
					if(isScreenOn)
					{turnOff();}
					else
					{turnOn();}
				}
			});			
		}
		catch (Exception e){}	
	}
	

	/**
	 * 100 gives a window brightness of 1.0. The state fields must be set before the three helpers
	 * run, because each one reads them.
	 */
	protected void turnOn()
	{
		try
		{	
			brightness = 100;
			isScreenOn = true;			
			applyBrightness();
			playSwitchSound(); 
			updateBackground();
		}
		catch(Exception e)
		{}		
	}
	
	
	protected void turnOff()
	{
		try
		{	
			// Returns to the 40% default, a window brightness of 0.4.
			brightness = defaultBrightness;
			isScreenOn = false;			
			applyBrightness();
			playSwitchSound();
			updateBackground();
		}
		catch(Exception e)
		{}	
	}	
	
	
	/**
	 * When on, both layers are white. When off, the primary layer is black and the secondary shows
	 * the bkg drawable.
	 */
	private void updateBackground()  
	{
		try
		{
			if(isScreenOn)
			{
				switchButton.setImageResource(R.drawable.screenon);
				primaryBackground.setBackgroundColor(Color.WHITE);		
				secondaryBackground.setBackgroundColor(Color.WHITE);
			}
			else
			{
				switchButton.setImageResource(R.drawable.screenoff);
				primaryBackground.setBackgroundColor(Color.BLACK);
				secondaryBackground.setBackgroundResource(R.drawable.bkg);
			}
		}
		catch(Exception e)
		{}
	}

	
	
	private void applyBrightness()  
	{
		try
		{
			Window wind = this.getWindow();
			WindowManager.LayoutParams lparam = wind.getAttributes();
			// The cast to float comes before the division. Integer division would turn 40/100 into
			// 0; with the cast it is 0.4f.
			lparam.screenBrightness = (float)brightness / 100;
			
			// Keeps the value at 0.01 or above. With only 40 or 100 used here, the floor never
			// applies.
			if (lparam.screenBrightness < 0.01f) 
			{
				lparam.screenBrightness = 0.01f;	
			}		
			wind.setAttributes(lparam);
		}
		catch(Exception e)
		{}
	}
	

	private void playSwitchSound() 
	{
		try
		{
			// A new player is created for every toggle, and the clip is chosen from the state that
			// turnOn or turnOff has just set.
			if(isScreenOn)
			{switchSound = MediaPlayer.create(ScreenLight.this, R.raw.light_switch_on);}
			else
			{switchSound = MediaPlayer.create(ScreenLight.this, R.raw.light_switch_off);}
			
			// Each player releases itself when its clip ends, so repeated toggles do not keep
			// finished players around.
			switchSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
			{
				public void onCompletion(MediaPlayer mp) 
				{mp.release();}
			});
			
			switchSound.start();
		}
		catch(Exception e)
		{}
	}
	

}
