/*
 * Creates a WatchWidget on a shadow home screen and checks that tapping its icon opens
 * MainActivity with the action callActivity.
 */
package com.galvivan.crazyflashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchWidgetTest.HomeScreen.class)
public class WatchWidgetTest {

	/** The home screen applies an update for a provider to each of its widgets, as Android does. */
	@Implements(AppWidgetManager.class)
	public static class HomeScreen extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// Forwards a per-provider update to every widget id of that provider, so the view from
			// getViewFor shows the provider's latest RemoteViews.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	@Test
	public void iconOpensMainActivityWithCallActivity() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		// Creating the widget inflates widget_lay and runs the provider's update, which sets the
		// icon's click intent.
		int widgetId = widgets.createWidget(WatchWidget.class, R.layout.widget_lay);

		widgets.getViewFor(widgetId).findViewById(R.id.iconwid).performClick();
		// The click fires a pending intent, which Robolectric records as an activity started from
		// the application.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("callActivity", started.getAction());
	}
}
