/*
 * Checks that the traffic light runs at full brightness with its switch background animating.
 */
package com.galvivan.crazyflashlight;

import static com.galvivan.crazyflashlight.ColorLightTest.brightness;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficLightTest {

	@Test
	public void switchShowsTheRunningBlinkAnimationAtFullBrightness() {
		TrafficLight light = Robolectric.buildActivity(TrafficLight.class).setup().get();
		assertEquals(1.0f, brightness(light), 0.001f);
		// The switch background is a three-frame AnimationDrawable that is already running when
		// setup returns.
		AnimationDrawable blink = (AnimationDrawable) light.findViewById(R.id.btnSwitch).getBackground();
		assertEquals(3, blink.getNumberOfFrames());
		assertTrue(blink.isRunning());
	}
}
