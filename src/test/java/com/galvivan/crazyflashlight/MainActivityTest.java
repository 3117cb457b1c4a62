/*
 * Starts MainActivity as the launcher does and checks its buttons and the feed's path into
 * MoreApps against a local web server. The server runs for the whole class. Each test resets
 * hasInternet, launches the activity, and waits in real time until the worker thread's result has
 * run on the paused main looper.
 */
package com.galvivan.crazyflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher intent, as a phone does, with the more-apps feed served from
 * stubs/feed on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static Process feedServer;

	@BeforeClass
	public static void startFeedServer() throws Exception {
		feedServer = new ProcessBuilder("python3", "-m", "http.server", "8731", "--bind", "127.0.0.1",
				"--directory", "stubs/feed").redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Polls the port up to 101 times, 100 ms apart, giving a slow server about ten seconds;
		// the last connect failure is rethrown.
		for (int i = 0; ; i++) {
			try (Socket socket = new Socket("127.0.0.1", 8731)) {
				return;
			} catch (java.io.IOException e) {
				if (i == 100) throw e;
				Thread.sleep(100);
			}
		}
	}

	@AfterClass
	public static void stopFeedServer() {
		feedServer.destroy();
	}

	private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// The feed arrives on a real thread, so real time must pass. Each pass then runs what
		// runOnUiThread queued on the main looper. After 200 passes, about ten seconds, the final
		// assert fails.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static MainActivity launch() throws InterruptedException {
		// A previous test leaves the static flag true, which would end the wait at once with a
		// stale list.
		MainActivity.hasInternet = false;
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails if the manifest's launcher entry points anywhere else.
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		idleUntil(() -> MainActivity.hasInternet);
		return main;
	}

	@Test
	public void buttonsOpenTheScreensAndTheFeedIsRead() throws InterruptedException {
		MainActivity main = launch();
		assertEquals(6, MainActivity.appList.size());
		assertEquals("com.example.feed.appone", MainActivity.appList.get(0).get(MainActivity.appPackageKey));

		int[] buttons = { R.id.strobeButton, R.id.screenButton, R.id.colorButton, R.id.bulbButton,
				R.id.trafficButton, R.id.blinkingButton, R.id.moreButton };
		Class<?>[] screens = { StrobeFlashLight.class, ScreenLight.class, ColorLight.class, BulbLight.class,
				TrafficLight.class, BlinkingLights.class, MoreApps.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each click is checked
			// against its own start.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void moreAppsOpensAndShowsTheFeedsApps() throws InterruptedException {
		MainActivity main = launch();
		main.findViewById(R.id.moreButton).performClick();
		Activity moreApps = Robolectric.buildActivity(MoreApps.class, shadowOf(main).getNextStartedActivity()).setup().get();
		for (int i = 0; i < 6; i++) {
			final ImageView tile = moreApps.findViewById(MoreAppsTest.TILES[i]);
			tile.performClick();
			assertEquals("market://details?id=" + MainActivity.appList.get(i).get(MainActivity.appPackageKey),
					shadowOf(moreApps).getNextStartedActivity().getDataString());
			// Waits until the image loader has put the feed's image, a bitmap 40 pixels wide, into
			// the tile.
			idleUntil(() -> tile.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) tile.getDrawable()).getBitmap().getWidth() == 40);
		}
	}
}
