/*
 * Shows the start screen, binds each button to the screen it opens, and fetches the more-apps feed
 * on a worker thread. The parsed list reaches other screens only through the static fields. The UI
 * thread stores the list in appList first and sets hasInternet after it, so code that sees the
 * flag also sees the list. onCreate runs again whenever the activity is recreated, so every
 * recreation fetches the feed again.
 */
package com.galvivan.crazyflashlight;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Start screen with a button for each light screen and More apps. It reads the more-apps feed in
 * the background; MoreApps uses the feed's apps once hasInternet is true.
 */
public class MainActivity extends Activity {
	// Set by WatchWidget on every update.
	public static Boolean alertsEnabled = false;
	public static Boolean flashOn = false;
	public static boolean hasInternet = false;
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	public static ArrayList<HashMap<String, String>> appList = new ArrayList<HashMap<String, String>>();
	// Field names of an app in the feed: its package and its tile image.
	public static final String appPackageKey = "package";
	public static final String appImageKey = "image";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The loader is static and outlives this activity, so only the first onCreate initialises
		// it; later ones find it already initialised and reuse it.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}

		openOnClick(R.id.strobeButton, StrobeFlashLight.class);
		openOnClick(R.id.screenButton, ScreenLight.class);
		openOnClick(R.id.colorButton, ColorLight.class);
		openOnClick(R.id.bulbButton, BulbLight.class);
		openOnClick(R.id.trafficButton, TrafficLight.class);
		openOnClick(R.id.blinkingButton, BlinkingLights.class);
		openOnClick(R.id.moreButton, MoreApps.class);

		readAppList(getString(R.string.apps_url));
	}

	private void openOnClick(int buttonId, final Class<?> screen) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each click starts a new instance of the captured screen class.
				startActivity(new Intent(MainActivity.this, screen));
			}
		});
	}

	// GETs the feed, a JSON array with an object per app, off the main thread. When it can't be
	// read, hasInternet stays false.
	private void readAppList(final String url) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					// The \A delimiter makes next() return the whole body as one token. An empty
					// body throws there instead, and the catch below drops it.
					JSONArray apps = new JSONArray(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
					connection.disconnect();
					final ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
					for (int i = 0; i < apps.length(); i++) {
						JSONObject app = apps.getJSONObject(i);
						HashMap<String, String> entry = new HashMap<String, String>();
						// getString throws when an entry lacks either field, so one bad entry
						// discards the whole feed, not just that app.
						entry.put(appPackageKey, app.getString(appPackageKey));
						entry.put(appImageKey, app.getString(appImageKey));
						list.add(entry);
					}
					runOnUiThread(new Runnable() {
						public void run() {
							// The list is replaced as a whole and never edited in place here, so
							// code already iterating the old list is not disturbed.
							appList = list;
							hasInternet = true;
						}
					});
				} catch (Exception e) {
				}
			}
		}).start();
	}
}
