/*
 * Runs the camera flash as a strobe: a Handler-posted Runnable flips the torch every 200 ms while
 * both strobing and strobeEnabled are true. onCreate opens the camera and starts the strobe. The
 * switch button then stops or restarts it, and strobeSwitchedOn records that choice. onPause halts
 * the loop, onResume restarts it only if the switch left it on, onStop and onDestroy release the
 * camera, and onStart reopens it. A native ad is loaded into a container at startup, and if it
 * fails a banner layout is shown and loaded instead.
 */
package com.galvivan.crazyflashlight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StrobeFlashLight extends Activity {

	ImageButton switchButton;
	ImageView	backButton,moreButton;
	private boolean hasFlash;
	/**
	 * Set only after turnOn fully succeeds and cleared only after turnOff does, so the strobe
	 * flips on what the torch last became and each call acts only on a real change.
	 */
	private boolean torchOn;
	/**
	 * Null until openCamera succeeds and again after onStop or onDestroy release it; turnOn and
	 * turnOff do nothing while it is null.
	 */
	private Camera camera;
	Camera.Parameters cameraParameters;
	private Handler handler=new Handler();
	private boolean strobing = false;
	private boolean strobeEnabled=true;	// turn strobe on/off
	MediaPlayer mediaPlayer;
	/**
	 * Starts true to match the strobe started in onCreate; onResume reads it to decide whether to
	 * restart.
	 */
	private boolean strobeSwitchedOn = true;
	private LinearLayout adUnitLayout;
	private NativeAd nativeAd;
	private AdChoicesView adChoicesView;
	private RelativeLayout adContainer, fbAdLayout;
	
	/**
	 * Each tick flips the torch and reposts itself, so one on-plus-off cycle takes about 400 ms.
	 * When either flag is false the tick returns without reposting, which ends the chain.
	 */
	private final Runnable strobeRunnable=new Runnable()
	{

		@Override
		public void run() {
			if (strobing && strobeEnabled)
			{
				if (torchOn)
				{
					turnOff();
				}
				else
				{
					turnOn();
				}

				// Example: ticks at 0, 200 and 400 ms turn the torch on, off, then on.
				handler.postDelayed(strobeRunnable, 200);
			}
		}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flashlight);
		
		loadNativeAd();
		
		try {
			switchButton		= (ImageButton)findViewById(R.id.btnSwitch);
			backButton			= (ImageView) findViewById(R.id.bak);
			moreButton			= (ImageView) findViewById(R.id.mor);
			
			backButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			
			moreButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(StrobeFlashLight.this,MoreApps.class);
					startActivity(intent);
				}

			});
			
			// hasFlash gates the restart in onResume and the early stop below.
			hasFlash = getApplicationContext().getPackageManager()
					.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

			if (!hasFlash) {
				AlertDialog alert = new AlertDialog.Builder(
						StrobeFlashLight.this).create();
				alert.setTitle("Error");
				alert.setMessage("Sorry, your device doesn't support flash light!");
				alert.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				alert.show();
			}

			// openCamera must run first so the first strobe tick has a camera. With
			// strobeSwitchedOn true, updateButtonImage picks flashoff, and the next line then sets
			// flashon as the starting image.
			try {
				openCamera();
				updateButtonImage();
				switchButton.setImageResource(R.drawable.flashon);
				startStrobe();
				// The tick posted by startStrobe has not run yet because onCreate is still on the
				// main thread, so removing it here means no flip ever happens.
				if (!hasFlash)
				{
					strobing = false;
					handler.removeCallbacks(strobeRunnable);
				}
			} catch (Exception e) {}

			switchButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Exceptions in the setup above are swallowed, so the click listener is still
					// attached when something fails.
					try {
						// The strobe starts switched on in onCreate, so the first click stops it and the
						// next restarts it.
						if (strobeSwitchedOn) {

							try {
								strobing = false;
								handler.removeCallbacks(strobeRunnable);
								turnOff();
								// The button image and the sound read strobeSwitchedOn before it is
								// flipped below, so both follow the state from before the click.
								updateButtonImage();
								playSwitchSound();
				
							} catch (Exception e) {	}

							strobeSwitchedOn = false;
						} else {
						
							strobing = true;
							// Removing any pending tick before posting keeps a single chain; two
							// chains would flip the torch twice per period.
							handler.removeCallbacks(strobeRunnable);
							handler.post(strobeRunnable);
							// The tick posted just above runs after this, sees torchOn true, and
							// turns the torch off first.
							turnOn();
							updateButtonImage();
							playSwitchSound();

							strobeSwitchedOn = true;

						}
					} catch (Exception e) {}

				}
			});
		} catch (Exception e) {
		}
	}
	/**
	 * The null check lets onStart call this after onCreate without opening the camera twice; if
	 * Camera.open throws, camera stays null.
	 */
	private void openCamera() {
		
		if (camera == null) {
			try {
				camera = Camera.open();
				cameraParameters = camera.getParameters();

			} catch (Exception e) { }
		}
	}
	/**
	 * Fresh parameters are read on each call. If anything throws, torchOn stays false, so the next
	 * tick tries to turn the torch on again.
	 */
	private void turnOn() {
		try {
			if (!torchOn && camera!=null && cameraParameters!=null) { // if the light is off and turn on
				// is clicked
				cameraParameters = camera.getParameters();
				cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(cameraParameters);
				camera.startPreview();
				torchOn = true;
			}
		} catch (Exception e) { }
	}

	private void turnOff() {
		try {
			if (torchOn && camera!=null && cameraParameters!=null) { // if the light is on, turn it off
				cameraParameters = camera.getParameters();
				cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(cameraParameters);
				camera.stopPreview();
				torchOn = false;
			}

		} catch (Exception e) { }
	}
	/**
	 * A new player is created per click and released in its own completion listener. If create
	 * fails and returns null, the resulting exception is swallowed and no sound plays.
	 */
	private void playSwitchSound() {
		try {
			
			if (strobeSwitchedOn) {
				mediaPlayer = MediaPlayer.create(StrobeFlashLight.this,
						R.raw.light_switch_off);
			} else {
				mediaPlayer = MediaPlayer.create(StrobeFlashLight.this,
						R.raw.light_switch_on);
			}

			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});

			mediaPlayer.start();

		} catch (Exception e) { }
	}

	/**
	 * The click handler calls this before flipping strobeSwitchedOn, so stopping shows flashoff
	 * and starting shows flashon.
	 */
	private void updateButtonImage() {
		if (!strobeSwitchedOn) {

			switchButton.setImageResource(R.drawable.flashon);

		} else {

			switchButton.setImageResource(R.drawable.flashoff);
		}

	}
	private void startStrobe()
	{
		strobing = true;
		handler.post(strobeRunnable);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (camera!=null)
		{
			camera.release();
			camera = null;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		
		// Clearing the flag and removing the pending tick stops the loop; the camera itself is
		// released later, in onStop.
		strobing = false;
		handler.removeCallbacks(strobeRunnable);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
	protected void onResume() {
		super.onResume();
		try {

			// Only a strobe that the switch left running starts again.
			if (hasFlash && strobeSwitchedOn) {
				strobing = true;
				// onStart has already reopened the camera that onStop released, so turnOn here has
				// a camera to use.
				handler.removeCallbacks(strobeRunnable);
				handler.post(strobeRunnable);
				turnOn();
			}

		} catch (Exception e) { }

	}
	@Override
	protected void onStart() {
		super.onStart();
		try
		{
			openCamera();
		}catch (Exception e) {}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Releasing and nulling the camera lets openCamera in onStart open a fresh one.
		if (camera!=null)
		{
			camera.release();
			camera = null;
		}
	}
	// Add ad in the loaded native ad container
	private void loadNativeAd() {

		// Create native UI using the ad metadata.

		adContainer = (RelativeLayout) findViewById(R.id.ad_container);
		// The unit is inflated with attachToRoot false and then added by hand, so adUnitLayout
		// holds the inflated LinearLayout itself.
		adUnitLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ad_unit, adContainer, false);
		adContainer.addView(adUnitLayout);

		// Instantiate a NativeAd object.
		nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");

		nativeAd.setAdListener(new AdListener() {

			@Override
			public void onError(Ad ad, AdError adError) {
				// As a fallback, this shows the top layout and loads a banner ad request into its
				// AdView.
				try {

					RelativeLayout  topLayout= (RelativeLayout)findViewById(R.id.top);
					topLayout.setVisibility(View.VISIBLE);

					AdView adView = (AdView)findViewById(R.id.adView);
					AdRequest adRequest = new AdRequest.Builder().build();
					adView.loadAd(adRequest);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onAdLoaded(Ad ad) {

				// Callbacks for any ad other than the current nativeAd are ignored.
				if (nativeAd == null || nativeAd != ad) {
					return;
				}

				try {

					fbAdLayout = (RelativeLayout) findViewById(R.id.adfblay);
					fbAdLayout.setVisibility(View.VISIBLE);

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Unregister last ad
				nativeAd.unregisterView();

				// Populate the ad view with the ad data

				populateAdView(nativeAd, adUnitLayout, StrobeFlashLight.this);
				// The listener always returns false, so touches pass on to the click handling set
				// up by registerViewForInteraction. Its switch has only a default case.
				nativeAd.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View view, MotionEvent ev) {

						if (ev.getAction() == MotionEvent.ACTION_DOWN) {
							switch (view.getId()) {

							default:
								break;
							}

						}
						return false;
					}
				});

			}

			@Override
			public void onAdClicked(Ad ad) {
			}
		});
		// Request an ad
		nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
	}


	/**
	 * Fills the inflated ad unit from the ad's metadata, sizes the media view from the cover
	 * image, and registers the whole unit for clicks.
	 */
	public void populateAdView(NativeAd nativeAd, View adView, Context context) {
		// Create native UI using the ad metadata.

		LinearLayout nativeAdContainer = (LinearLayout) adView
				.findViewById(R.id.ad_unit);

		ImageView nativeAdIcon = (ImageView) adView
				.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) adView
				.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = (MediaView) adView
				.findViewById(R.id.native_ad_media);
		Button nativeAdCallToAction = (Button) adView
				.findViewById(R.id.native_ad_call_to_action);
		nativeAdCallToAction.setBackgroundResource(R.drawable.btn);
		RelativeLayout nativeMediaLayer = (RelativeLayout) adView
				.findViewById(R.id.media);

		// Setting the Text
		nativeAdContainer.setVisibility(View.VISIBLE);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		nativeAdCallToAction.setVisibility(View.VISIBLE);
		nativeAdTitle.setText(nativeAd.getAdTitle());

		// Downloading and setting the ad icon.
		NativeAd.Image adIcon = nativeAd.getAdIcon();
		NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

		// Size the media view from the ad cover image.
		NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
		int width = adCoverImage.getWidth();
		int height = adCoverImage.getHeight();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Uses the view's width once it is laid out; before that, it falls back to the screen
		// width.
		int screenWidth = adView.getWidth() > 0 ? adView.getWidth() : metrics.widthPixels;
		double ratio = (double) screenWidth / width;
		int scaledHeight = (int) (ratio * height);
		int maxHeight = metrics.heightPixels / 3;
		// Example: a 1200x627 cover on a 1080x1920 screen gives ratio 0.9 and scaledHeight 564.
		// The cap is 640, so the height is 564.
		nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, Math.min(scaledHeight, maxHeight)));
		nativeAdMedia.setNativeAd(nativeAd);

		// Add adChoices icon
		if (adChoicesView==null) {
			// The AdChoices icon is created and added only on the first populate, so later ads
			// reuse the same view.
			adChoicesView = new AdChoicesView(StrobeFlashLight.this, nativeAd);
			nativeAdMedia.addView(adChoicesView);
		}
		// Register the ad view to listen for clicks.
		nativeAd.registerViewForInteraction(adView);
	}
}
