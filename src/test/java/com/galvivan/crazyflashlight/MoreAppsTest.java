/*
 * Checks MoreApps without a feed: each tile opens a fixed store package, and the exit button
 * closes the screen.
 */
package com.galvivan.crazyflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

	/**
	 * Tile ids in feed order; MainActivityTest pairs index i with feed entry i.
	 */
	static final int[] TILES = { R.id.app1, R.id.app2, R.id.app3, R.id.app4, R.id.app5, R.id.app6 };

	@Test
	public void offlineTilesOpenFixedPackagesAndExitCloses() {
		// False makes MoreApps use its built-in packages instead of appList.
		MainActivity.hasInternet = false;
		MoreApps moreApps = Robolectric.buildActivity(MoreApps.class).setup().get();
		String[] names = { "one", "two", "three", "four", "five", "six" };
		for (int i = 0; i < 6; i++) {
			moreApps.findViewById(TILES[i]).performClick();
			assertEquals("market://details?id=com.example.moreapps.app" + names[i],
					shadowOf(moreApps).getNextStartedActivity().getDataString());
		}

		moreApps.findViewById(R.id.exit).performClick();
		assertTrue(moreApps.isFinishing());
	}
}
