/*
 * Checks that the blinking screen runs at full brightness and that its background alternates red
 * and blue on a 200 ms beat.
 */
package com.galvivan.crazyflashlight;

import static com.galvivan.crazyflashlight.ColorLightTest.brightness;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlinkingLightsTest {

	private static int colorAfter200ms(Drawable background) {
		// Moves the paused main looper 200 ms forward in fake time, which runs any posted blink
		// steps, then reads the colour currently drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return ((ColorDrawable) background.getCurrent()).getColor();
	}

	@Test
	public void screenAlternatesRedAndBlueAtFullBrightness() {
		BlinkingLights lights = Robolectric.buildActivity(BlinkingLights.class).setup().get();
		assertEquals(1.0f, brightness(lights), 0.001f);
		Drawable background = lights.backgroundLayout.getBackground();
		int first = colorAfter200ms(background);
		int second = colorAfter200ms(background);
		int third = colorAfter200ms(background);
		// Either colour may come first: if the first read is red the second must be blue, and the
		// other way round. The third read repeats the first.
		assertEquals(first == Color.RED ? Color.BLUE : Color.RED, second);
		assertEquals(first, third);
	}
}
