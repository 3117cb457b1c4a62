/*
 * Shows a full-screen background that loops between red and blue at full window brightness, with a
 * back button and a button that opens MoreApps. onCreate starts loading a Facebook interstitial
 * and a Facebook banner. If the banner reports an error, or its setup throws, the AdMob banner
 * declared in the layout is loaded instead. The activity itself listens to the interstitial: a
 * loaded Facebook interstitial is shown at once, and its error loads an AdMob interstitial that is
 * shown when ready. The static adShown flag allows that AdMob fallback only once, until
 * onBackPressed clears it.
 */
package com.galvivan.crazyflashlight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BlinkingLights extends Activity implements InterstitialAdListener {
    /**
     * Percent from 0 to 100; applyBrightness divides it by 100, so 100 gives a window brightness
     * of 1.0f.
     */
    private static int defaultBrightness =100;
    /**
     * Static, so every instance of this activity shares it for the life of the process; it becomes
     * true once the AdMob interstitial fallback has been requested.
     */
    static boolean adShown=false;
    LinearLayout backgroundLayout;
    ImageView backButton;
    ImageView moreAppsButton;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    private InterstitialAd adMobInterstitial;

    private int brightness; // Brightness
    public int counter=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blinking);
        backgroundLayout = (LinearLayout) findViewById(R.id.bkgrnd);
        backButton=(ImageView)findViewById(R.id.bak);
        moreAppsButton=(ImageView)findViewById(R.id.mor);
        try{
        // Any failure while creating or loading the Facebook interstitial is ignored, so the
        // banner and the blinking screen still start.
        initFacebookInterstitial();}catch(Exception e){ }

        try {
            // The banner is built in code and pinned to the bottom of the botmainlay container;
            // the AdMob banner with id adView is loaded only if this one reports an error or its
            // setup throws.
            final AdView adView = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.botmainlay);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adContainer.addView(adView, params);


            adView.setAdListener(new AdListener() {

                @Override
                public void onError(Ad ad, AdError error) {
                    // fall back to the AdMob banner from the layout
                    try{
                        com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) BlinkingLights.this.findViewById(R.id.adView);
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
            // Setting up the Facebook banner threw, so the AdMob banner from the layout is loaded
            // right away.
            try{com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }catch(Exception e2){
                e2.printStackTrace();
            }
        }
        // All the steps below share one try, so an exception in an earlier step silently skips
        // setting the brightness and starting the blinking.
        try {
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // call inbuilt onBackPressed()
                    onBackPressed();

                }
            });
            // Handler of more apps button
            moreAppsButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // call more apps activity
                    Intent intent = new Intent(BlinkingLights.this, MoreApps.class);
                    BlinkingLights.this.startActivity(intent);

                }
            });

            brightness = defaultBrightness;
            applyBrightness();
            startBlinking();
        } catch (Exception e) {
        }
    }

    /* Applies the defined brightness to the screen */
    private void applyBrightness() {
        Window win = getWindow();  // Get the Window object
        WindowManager.LayoutParams layoutParams = win.getAttributes(); // Set new brightness attributes
        // Maps the percentage to the 0.0 to 1.0 range of screenBrightness: 100 becomes 1.0f and 40
        // becomes 0.4f, while 0 would give 0.0f and is raised to 0.01f below.
        layoutParams.screenBrightness = (brightness / 100f);  // Adjust the brightness level
        if (layoutParams.screenBrightness < 0.01f) { // Validate the supported range
            layoutParams.screenBrightness = 0.01f; // Can be used to define a minimum brightness value
        }
        win.setAttributes(layoutParams); // Apply the brightness attributes
    }

    // alternates the background between red and blue every 200 ms
    public void startBlinking(){
        LinearLayout background = (LinearLayout) findViewById(R.id.bkgrnd);
        // Two 200 ms frames with setOneShot(false) loop forever: red for 200 ms, then blue for 200
        // ms, then red again, a full cycle every 400 ms.
        final AnimationDrawable frameAnimation = new AnimationDrawable();

        frameAnimation.addFrame(new ColorDrawable(Color.RED),200);
        frameAnimation.addFrame(new ColorDrawable(Color.BLUE),200);
        frameAnimation.setOneShot(false);
        background.setBackgroundDrawable(frameAnimation);
        // start() is posted 200 ms later on a Handler of the main thread, so it runs after
        // onCreate has returned and the background is attached to the window.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                frameAnimation.start();
            }
        }, 200);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    // Facebook interstitial failed: load an AdMob interstitial once instead
    @Override
    public void onError(Ad ad, AdError adError) {
        // adShown is set after the request, so later Facebook errors skip this fallback, even in
        // new instances of this activity, until onBackPressed resets it.
        if (adShown==false)
        {
            try{
                adMobInterstitial = new InterstitialAd(this);
                adMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                adMobInterstitial.loadAd(adRequest);
            }catch(Exception e){ };
            // The listener is attached after loadAd has been called; when the ad loads,
            // showInterstitial displays it.
            adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener(){

                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }

            });
            adShown=true;
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The Facebook interstitial is shown as soon as it finishes loading, on top of the
        // blinking screen.
        facebookInterstitial.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
    public void showInterstitial() {
        // If the AdMob interstitial has not finished loading, nothing is shown.
        if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
    }
    private void initFacebookInterstitial() {
        // Uses the application context and registers this activity as the listener, so onAdLoaded
        // and onError above receive the result of loadAd.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(
                getApplicationContext(), "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");

        facebookInterstitial.setAdListener(this);
        facebookInterstitial.loadAd();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the static flag when leaving lets the next BlinkingLights screen fall back to
        // an AdMob interstitial again.
        adShown = false;
    }

}
