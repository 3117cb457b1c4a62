/*
 * An app widget provider. On each update it sets static MainActivity flags: alerts enabled and
 * flash off. It also marks itself enabled, then binds the widget icon to a PendingIntent that
 * opens MainActivity with the "callActivity" action. The views are pushed to every instance of
 * this provider through its ComponentName, not to the given appWidgetIds.
 */
package com.galvivan.crazyflashlight;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class WatchWidget extends AppWidgetProvider 
{

	/**
	 * Set to true on each update and never reset in this class.
	 */
	static Boolean widgetEnabled = false;
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) 
	{

		try
		{
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_lay);
			MainActivity.alertsEnabled = true;
			MainActivity.flashOn = false;
			widgetEnabled = true;
			
			Intent intent = new Intent(context, MainActivity.class);
            intent.setAction("callActivity");
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            views.setOnClickPendingIntent(R.id.iconwid, pendingIntent);
            
            // Tell the widget manager
            appWidgetManager.updateAppWidget(new ComponentName(context, WatchWidget.class), views); 
		}
		catch(Exception e)
		{}
	}

}
