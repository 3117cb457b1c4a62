/*
 * Checks that the screen switch toggles between a bright white screen and a dim dark one, with a
 * matching switch image and sound.
 */
package com.galvivan.crazyflashlight;

import static com.galvivan.crazyflashlight.ColorLightTest.brightness;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreenLightTest {

	/** Whether the player was created from the given raw sound. */
	static boolean plays(MediaPlayer player, int rawId) {
		// Compares against the data source Robolectric records for a player built from that raw
		// resource id.
		return shadowOf(player).getDataSource().equals(
				DataSource.toDataSource("android.resource://com.galvivan.crazyflashlight/" + rawId));
	}

	private static int color(ScreenLight light, int id) {
		return ((ColorDrawable) light.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void switchTogglesBrightWhiteAndDimDarkScreen() {
		// Gives every data source a length of 100 ms and no preparation delay. Without this, the
		// shadow player has no info for the switch sounds and fails when they are set.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ScreenLight light = Robolectric.buildActivity(ScreenLight.class).setup().get();
		View screenSwitch = light.findViewById(R.id.screenSwitch);
		// The screen starts in its off state at 0.4.
		assertEquals(0.4f, brightness(light), 0.001f);

		screenSwitch.performClick();
		assertEquals(1.0f, brightness(light), 0.001f);
		assertEquals(Color.WHITE, color(light, R.id.bkgrnd1));
		assertEquals(Color.WHITE, color(light, R.id.bkgrnd2));
		assertEquals(R.drawable.screenon, shadowOf(light.switchButton.getDrawable()).getCreatedFromResId());
		assertTrue(plays(light.switchSound, R.raw.light_switch_on));

		// Turning off restores 0.4, a black first layout, and the bkg drawable on the second
		// layout instead of a plain colour.
		screenSwitch.performClick();
		assertEquals(0.4f, brightness(light), 0.001f);
		assertEquals(Color.BLACK, color(light, R.id.bkgrnd1));
		assertEquals(R.drawable.bkg, shadowOf(light.findViewById(R.id.bkgrnd2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.screenoff, shadowOf(light.switchButton.getDrawable()).getCreatedFromResId());
		assertTrue(plays(light.switchSound, R.raw.light_switch_off));
	}
}
