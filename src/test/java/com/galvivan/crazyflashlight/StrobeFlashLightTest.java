/*
 * Checks the strobe. With a flash, the torch toggles every 200 ms. The switch stops and restarts
 * it with a matching image and sound. A stopped strobe stays off through pause and resume. Without
 * a flash, an alert appears.
 */
package com.galvivan.crazyflashlight;

import static com.galvivan.crazyflashlight.ScreenLightTest.plays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StrobeFlashLightTest {

	private static String stepAndReadFlash(StrobeFlashLight light) {
		// Runs the main looper 200 ms forward, one strobe step, then reads the flash mode from the
		// parameters the activity holds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return light.cameraParameters.getFlashMode();
	}

	private static int image(StrobeFlashLight light) {
		return shadowOf(light.switchButton.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void torchBlinksAndSwitchStopsAndRestartsIt() {
		// Without this feature the activity takes the no-flash alert path tested last.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		StrobeFlashLight light = Robolectric.buildActivity(StrobeFlashLight.class).setup().get();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, stepAndReadFlash(light));
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, stepAndReadFlash(light));
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, stepAndReadFlash(light));

		light.switchButton.performClick();
		// Stopping turns the torch off at once, not on the next step.
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, light.cameraParameters.getFlashMode());
		assertEquals(R.drawable.flashoff, image(light));
		assertTrue(plays(light.mediaPlayer, R.raw.light_switch_off));
		// Five more steps stay off, so no step queued before the stop still runs.
		for (int i = 0; i < 5; i++) {
			assertEquals(Camera.Parameters.FLASH_MODE_OFF, stepAndReadFlash(light));
		}

		light.switchButton.performClick();
		assertEquals(R.drawable.flashon, image(light));
		assertTrue(plays(light.mediaPlayer, R.raw.light_switch_on));
		// After the restart the pace is unchanged: torch, then off, 200 ms apart.
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, stepAndReadFlash(light));
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, stepAndReadFlash(light));
	}

	@Test
	public void stoppedStrobeStaysOffAfterResumeAndRestartsAtItsPace() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		ActivityController<StrobeFlashLight> controller = Robolectric.buildActivity(StrobeFlashLight.class).setup();
		StrobeFlashLight light = controller.get();
		light.switchButton.performClick();
		// A full pause-to-resume cycle must not restart a strobe the user stopped.
		controller.pause().stop().restart().start().resume();
		for (int i = 0; i < 3; i++) {
			// Checked as not torch rather than as off, so any unlit mode passes.
			assertNotEquals(Camera.Parameters.FLASH_MODE_TORCH, stepAndReadFlash(light));
		}

		light.switchButton.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, stepAndReadFlash(light));
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, stepAndReadFlash(light));
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, stepAndReadFlash(light));
	}

	@Test
	public void withoutFlashAnAlertSaysSo() {
		// No flash feature was declared, so setup ends in the alert.
		Robolectric.buildActivity(StrobeFlashLight.class).setup();
		assertEquals("Sorry, your device doesn't support flash light!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
