/*
 * Tests the colour screen's swipes and holds helpers the other screen tests share: a synthetic
 * swipe, the window brightness and the background colour. Horizontal swipes step through the
 * colours and wrap at both ends. Vertical swipes step the brightness by 0.1 between its limits.
 */
package com.galvivan.crazyflashlight;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorLightTest {

	/** Drags a finger evenly through the screen's touch handling, in 16 moves. */
	static void swipe(Activity activity, float dx, float dy, long millis) {
		// Event times start at the current uptime and spread over millis, so the screen's speed
		// check sees the intended pace. For dx of -200 over 100 ms, each move adds -12.5 px in
		// 6.25 ms.
		long start = SystemClock.uptimeMillis();
		float x = 160, y = 240;
		activity.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 16; i++) {
			// The sixteenth event lifts the finger at the full offset, which ends the gesture.
			int action = i == 16 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			activity.dispatchTouchEvent(MotionEvent.obtain(start, start + millis * i / 16, action, x + dx * i / 16, y + dy * i / 16, 0));
		}
	}

	static float brightness(Activity activity) {
		// Reads the value the activity set on its own window, not the device's system brightness.
		return activity.getWindow().getAttributes().screenBrightness;
	}

	/** The colour of the screen's background layout. */
	static int color(Activity light) {
		return ((ColorDrawable) light.findViewById(R.id.bkgrnd).getBackground()).getColor();
	}

	@Test
	public void swipesChangeColorAndBrightness() {
		ColorLight light = Robolectric.buildActivity(ColorLight.class).setup().get();
		assertEquals(0.6f, brightness(light), 0.001f);
		assertEquals(Color.WHITE, color(light));

		swipe(light, -200, 0, 100);
		assertEquals(Color.BLUE, color(light));
		swipe(light, 200, 0, 100);
		assertEquals(Color.WHITE, color(light));

		swipe(light, 0, -200, 100);
		assertEquals(0.7f, brightness(light), 0.001f);
		swipe(light, 0, 200, 100);
		assertEquals(0.6f, brightness(light), 0.001f);
	}

	@Test
	public void brightnessHoldsAtBothEndsAndWindowKeepsFloor() {
		ColorLight light = Robolectric.buildActivity(ColorLight.class).setup().get();
		for (int i = 0; i < 5; i++) {
			swipe(light, 0, -200, 100);
		}
		assertEquals(1.0f, brightness(light), 0.001f);
		// Eleven steps of 0.1 from 1.0 run past zero. The window then gets 0.01, yet one step up
		// gives 0.1 rather than 0.11, so the level itself stops at zero.
		for (int i = 0; i < 11; i++) {
			swipe(light, 0, 200, 100);
		}
		assertEquals(0.01f, brightness(light), 0.001f);
		swipe(light, 0, -200, 100);
		assertEquals(0.1f, brightness(light), 0.001f);
	}

	@Test
	public void colorsWrapBothWays() {
		ColorLight light = Robolectric.buildActivity(ColorLight.class).setup().get();
		swipe(light, 200, 0, 100);
		assertEquals(Color.parseColor("#FF00FF"), color(light));
		swipe(light, -200, 0, 100);
		assertEquals(Color.WHITE, color(light));
	}

	@Test
	public void shortOrSlowSwipesAreIgnoredAndTheLargerAxisDecides() {
		ColorLight light = Robolectric.buildActivity(ColorLight.class).setup().get();
		// Too short (80 px), too slow (200 px over 2.5 s), and too short again vertically: none of
		// these may change anything.
		swipe(light, -80, 0, 40);
		swipe(light, -200, 0, 2500);
		swipe(light, 0, -80, 40);
		assertEquals(Color.WHITE, color(light));
		assertEquals(0.6f, brightness(light), 0.001f);

		// The vertical 200 beats the horizontal 150, so only the brightness rises. The next swipe
		// is mostly horizontal, so only the colour changes.
		swipe(light, -150, -200, 100);
		assertEquals(Color.WHITE, color(light));
		assertEquals(0.7f, brightness(light), 0.001f);
		swipe(light, -200, 150, 100);
		assertEquals(Color.BLUE, color(light));
		assertEquals(0.7f, brightness(light), 0.001f);
	}
}
