/*
 * Checks behaviour the light screens share: falling back to other ads when the Facebook stubs
 * report failure, and the More and back buttons.
 */
package com.galvivan.crazyflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LightScreensTest {

	@Test
	public void failedFacebookAdsFallBackToAdMob() {
		StrobeFlashLight strobe = Robolectric.buildActivity(StrobeFlashLight.class).setup().get();
		// The Facebook banner stub always reports an error, so a visible top area here shows that
		// the fallback path was taken.
		assertEquals(View.VISIBLE, strobe.findViewById(R.id.top).getVisibility());

		// These flags are static and outlive earlier activities, so they are cleared before
		// building the screen to see what this one sets.
		TrafficLight.interstitialShown = false;
		TrafficLight traffic = Robolectric.buildActivity(TrafficLight.class).setup().get();
		assertTrue(TrafficLight.interstitialShown);
		// Going back must clear the flag again.
		traffic.onBackPressed();
		assertFalse(TrafficLight.interstitialShown);

		BlinkingLights.adShown = false;
		BlinkingLights blinking = Robolectric.buildActivity(BlinkingLights.class).setup().get();
		assertTrue(BlinkingLights.adShown);
		blinking.onBackPressed();
		assertFalse(BlinkingLights.adShown);
	}

	@Test
	public void backFinishesAndMoreOpensMoreApps() {
		for (Class<? extends Activity> screen : java.util.Arrays.asList(
				StrobeFlashLight.class, ScreenLight.class, TrafficLight.class, BlinkingLights.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			activity.findViewById(R.id.mor).performClick();
			assertEquals(MoreApps.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			activity.findViewById(R.id.bak).performClick();
			// The message names the screen that failed to finish.
			assertTrue(screen.getSimpleName(), activity.isFinishing());
		}
	}
}
