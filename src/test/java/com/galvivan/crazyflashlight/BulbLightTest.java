/*
 * Drives the bulb screen with the swipe helper from ColorLightTest and checks the colour, the
 * window brightness and the bulb image on the switch.
 */
package com.galvivan.crazyflashlight;

import static com.galvivan.crazyflashlight.ColorLightTest.brightness;
import static com.galvivan.crazyflashlight.ColorLightTest.color;
import static com.galvivan.crazyflashlight.ColorLightTest.swipe;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BulbLightTest {

	private static int bulb(BulbLight light) {
		// Gives the drawable resource id the switch background was created from, which tells which
		// bulb image is shown.
		return shadowOf(light.findViewById(R.id.screenSwitch).getBackground()).getCreatedFromResId();
	}

	@Test
	public void swipesChangeColorBrightnessAndBulb() {
		BulbLight light = Robolectric.buildActivity(BulbLight.class).setup().get();
		assertEquals(0.4f, brightness(light), 0.001f);
		assertEquals(R.drawable.bulb3, bulb(light));

		swipe(light, 200, 0, 100);
		assertEquals(Color.parseColor("#FF00FF"), color(light));
		// A right swipe followed by a left one returns to the start, so the start colour is
		// #8B4513, and one more left swipe gives blue.
		swipe(light, -200, 0, 100);
		assertEquals(Color.parseColor("#8B4513"), color(light));
		swipe(light, -200, 0, 100);
		assertEquals(Color.BLUE, color(light));

		// Each upward swipe adds 0.2 here: 0.4 to 0.6 to 0.8, which shows bulb4. A downward swipe
		// takes 0.2 off again.
		swipe(light, 0, -200, 100);
		swipe(light, 0, -200, 100);
		assertEquals(0.8f, brightness(light), 0.001f);
		assertEquals(R.drawable.bulb4, bulb(light));
		swipe(light, 0, 200, 100);
		assertEquals(0.6f, brightness(light), 0.001f);
	}

	@Test
	public void brightnessHoldsAtBothEndsWithItsBulb() {
		BulbLight light = Robolectric.buildActivity(BulbLight.class).setup().get();
		for (int i = 0; i < 4; i++) {
			swipe(light, 0, -200, 100);
		}
		assertEquals(1.0f, brightness(light), 0.001f);
		assertEquals(R.drawable.bulb5, bulb(light));
		// From 1.0, five steps of 0.2 reach the bottom, and the sixth checks that the 0.01 floor
		// holds, with bulb1 shown.
		for (int i = 0; i < 6; i++) {
			swipe(light, 0, 200, 100);
		}
		assertEquals(0.01f, brightness(light), 0.001f);
		assertEquals(R.drawable.bulb1, bulb(light));
	}
}
