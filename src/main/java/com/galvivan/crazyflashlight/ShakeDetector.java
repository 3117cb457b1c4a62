/*
 * Watches the accelerometer and calls OnShakeListener.onShake when it sees a burst of fast
 * movement. The constructor registers straight away. unregisterSensor detaches and clears the
 * manager, and registerSensor can attach it again. onSensorChanged takes at most one sample per
 * 100 ms and needs five fast samples, each within 500 ms of the last, to fire. Firings are at
 * least one second apart.
 */
package com.galvivan.crazyflashlight;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.Toast;

public class ShakeDetector implements SensorEventListener
{
	public interface OnShakeListener 
	{
		public void onShake();
	}
 
	private OnShakeListener shakeListener;
	private Context context;
	private SensorManager sensorManager;

	private long lastUpdateTime;
	/**
	 * Starting at -1 means the first sample is measured against a sum of -3.
	 */
	private float lastX = -1.0f, lastY = -1.0f, lastZ = -1.0f;
	private int shakeCount = 0;
	private long lastShakeTime;
	private long lastMotionTime;
	
	public ShakeDetector(Context context) 
	{
		this.context = context;
		registerSensor();
	}
	
	public void setOnShakeListener(OnShakeListener listener) 
	{
		this.shakeListener = listener;
	}

	public void registerSensor() 
	{
		try
		{
			sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			if (sensorManager == null) 
			{
				// The outer empty catch swallows this, so construction still succeeds and the
				// detector stays inactive.
				throw new UnsupportedOperationException("Sensors not supported");
			}
			
			boolean supported = false;

			try 
			{
				supported = sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_GAME);
			} 
			catch (Exception e) 
			{
				 Toast.makeText(context, "Shaking not supported", Toast.LENGTH_LONG).show();
			}

			// If registration reports failure, the listener is removed so nothing stays attached.
			if (!supported) 
			{
				if (sensorManager != null) 
				{
					sensorManager.unregisterListener(this);
				}
			}
		}
		catch(Exception e)
		{}
	}
	
	public void unregisterSensor() 
	{
		if (sensorManager != null) 
		{
			sensorManager.unregisterListener(this);
			sensorManager = null;
		}
	}
	

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) 
	{
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) 
	{
		try
		{
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) 
			{
				long curTime = System.currentTimeMillis(); 
				// A gap of more than 500 ms since the last fast sample starts the count again.
				if ((curTime - lastMotionTime) > 500) 
				{shakeCount = 0;}
				
				if ((curTime - lastUpdateTime) > 100) 
				{
					long diffTime = (curTime - lastUpdateTime);
					// Change in the summed axes per millisecond, times 10000. A change of 12 over
					// 150 ms gives 800, which counts as fast; a change of 6 gives 400, which does
					// not.
					float speed = Math.abs(event.values[0] + event.values[1]
							+ event.values[2] - lastX - lastY - lastZ)
							/ diffTime * 10000;

					if (speed > 700) 
					{
						shakeCount++;
						if (shakeCount >= 5) 
						{
							// Once five fast samples are counted, another shake fires only after
							// more than 1000 ms. Until then the count keeps growing, unless a 500
							// ms pause resets it.
							if ((curTime - lastShakeTime) > 1000) 
							{
								lastShakeTime = curTime;
								shakeCount = 0;
								if (shakeListener != null) 
									shakeListener.onShake();
							}
						}
						lastMotionTime = curTime;
		 
					}
					// The baseline moves on every sample that passes the 100 ms gate, whether or
					// not it was fast.
					lastUpdateTime = curTime;
					lastX = event.values[0];
					lastY = event.values[1];
					lastZ = event.values[2];
				}

			}
		}
		catch(Exception e)
		{}
	}
}
