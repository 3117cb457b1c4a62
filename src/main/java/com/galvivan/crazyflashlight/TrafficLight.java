/*
 * Shows a blinking animation on the switch button at full window brightness, with ads around it.
 * onCreate first starts loading a Facebook interstitial, with the activity as its listener. It
 * then sets up the same Facebook-then-Google bottom banner and the animation and buttons. The
 * Facebook interstitial is shown as soon as it loads. On its error, a Google interstitial is
 * requested and shown once it loads. The static interstitialShown flag limits that fallback to
 * once until back is pressed.
 */
package com.galvivan.crazyflashlight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class TrafficLight extends Activity implements InterstitialAdListener
{
	ImageButton switchButton; 
	AnimationDrawable blinkAnimation; 
	ImageView backButton, moreButton;
	
	/**
	 * 100 percent, a window brightness of 1.0.
	 */
	private static int defaultBrightness = 100;
	private int brightness;
	public int state = 0; 
	
	private InterstitialAd googleInterstitial; 
	private com.facebook.ads.InterstitialAd facebookInterstitial;
	/**
	 * Static, so it is shared by every instance in the process. onError sets it and onBackPressed
	 * clears it.
	 */
	static boolean interstitialShown = false;
	
 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trafficlight);
		
		try
		{  
			// The interstitial load starts before the banner and view setup.
			loadFacebookAd();
		}
		catch(Exception e)
		{
		}
		 
		
		try
		{
			AdView adView = new AdView(TrafficLight.this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		      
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
							// The Facebook banner failed, so the layout's Google adView loads
							// instead.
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
		{
			e.printStackTrace();
			// The same Google fallback runs when creating or attaching the Facebook banner throws.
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
			brightness = defaultBrightness;
			applyBrightness();
			
			switchButton = (ImageButton)findViewById(R.id.btnSwitch);			
			
			switchButton.setBackgroundResource(R.drawable.blink);
			// This needs the blink resource to inflate to an AnimationDrawable. A failed cast
			// lands in the empty catch and skips the back and more button setup.
			blinkAnimation = (AnimationDrawable)switchButton.getBackground();
			blinkAnimation.start();
			
			backButton = (ImageView)findViewById(R.id.bak);
			moreButton = (ImageView)findViewById(R.id.mor);
			
			backButton.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					// This resolves to this class's override, so it also clears interstitialShown.
					onBackPressed();				
				}
			}); 
			
			
			moreButton.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					Intent intent = new Intent(TrafficLight.this, MoreApps.class);
					startActivity(intent);
				}
			});
		}
		catch(Exception ex)
		{}	
	}
	
	
	private void applyBrightness()  
	{
		try
		{
			Window wind = this.getWindow();
			WindowManager.LayoutParams lparam = wind.getAttributes();
			// 100 becomes 1.0. The 0.01 floor below does not apply at this level.
			lparam.screenBrightness = (float)brightness / 100;
			
			if (lparam.screenBrightness < 0.01f) 
			{
				lparam.screenBrightness = 0.01f;	
			}		
			wind.setAttributes(lparam);
		}
		catch(Exception e)
		{}
	}
	
	
	@Override
	public void onInterstitialDisplayed(Ad ad) 
	{}

	
	@Override
	public void onInterstitialDismissed(Ad ad) 
	{}

	
	/**
	 * Called by the Facebook interstitial, because loadFacebookAd registers this activity as its
	 * listener.
	 */
	@Override
	public void onError(Ad ad, AdError error)
	{
		// Facebook interstitial failed: fall back to a Google interstitial once
		if(!interstitialShown)
		{
			try
			{
				googleInterstitial = new InterstitialAd(TrafficLight.this);
				googleInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"); 
                AdRequest adRequest = new AdRequest.Builder().build();
                googleInterstitial.loadAd(adRequest);
			}
			catch(Exception e)
			{}
			
			// When the Google ad loads, its listener calls showInterstitial.
			googleInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() 
	         {
	          public void onAdLoaded() 
	          {showInterstitial();}
	         });
			
			// Set whether or not the Google request succeeds, so later Facebook errors request
			// nothing until onBackPressed clears the flag.
			interstitialShown = true;
		}
	}
	

	@Override
	public void onAdLoaded(Ad ad)
	{
		// The Facebook interstitial is shown as soon as it finishes loading.
		facebookInterstitial.show();		
	}

	
	@Override
	public void onAdClicked(Ad ad)
	{}
	

	public void showInterstitial() 
	{
        // Shows the ad only if it has finished loading; otherwise nothing happens.
        if (googleInterstitial.isLoaded()) 
        {googleInterstitial.show();}
    }
	

	private void loadFacebookAd() 
	{
		// Created with the application context. Its callbacks come to this activity's onAdLoaded
		// and onError.
		facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
	    
	    facebookInterstitial.setAdListener(this);
	    facebookInterstitial.loadAd();
	}
	
	
	@Override
	public void onBackPressed() 
	{
	    super.onBackPressed();
	    // Cleared after the default back handling, so a later visit to this screen can use the
	    // Google fallback again.
	    interstitialShown = false;
	}
	
	
	
}
