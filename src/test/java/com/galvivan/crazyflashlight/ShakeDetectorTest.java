/*
 * Feeds fake accelerometer samples to a ShakeDetector and counts shakes. Five fast, sharp moves
 * make one shake. Slow moves, or moves within a second of a shake, make none.
 */
package com.galvivan.crazyflashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The detector reads the wall clock, so the moves here take real time. */
@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private int shakes;
	/**
	 * Alternates between zero and the requested change, so every sample jumps by that amount from
	 * the one before.
	 */
	private float sum;

	@Before
	public void registerDetector() {
		sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).addSensor(accelerometer);
		// The detector registers itself with the sensor manager; the test keeps no reference to
		// it.
		new ShakeDetector(RuntimeEnvironment.getApplication()).setOnShakeListener(() -> shakes++);
	}

	/** Sends accelerometer samples whose sum changes by `change` each, `gapMillis` apart. */
	private void move(int samples, float change, long gapMillis) throws InterruptedException {
		for (int i = 0; i < samples; i++) {
			Thread.sleep(gapMillis);
			sum = sum == 0 ? change : 0;
			shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] { sum, 0, 0 }).build());
		}
	}

	@Test
	public void fiveSharpMovesCloseTogetherShake() throws InterruptedException {
		// Sends one zero sample first so that the next four each jump by 40. Four jumps are not
		// yet a shake; the fifth makes one.
		move(1, 0, 0);
		move(4, 40, 120);
		assertEquals(0, shakes);
		move(1, 40, 120);
		assertEquals(1, shakes);
	}

	@Test
	public void slowMovesOrMovesWithinASecondOfAShakeDoNot() throws InterruptedException {
		move(6, 40, 120);
		assertEquals(1, shakes);
		// These five come within a second of the shake, so they add none.
		move(5, 40, 120);
		assertEquals(1, shakes);

		Thread.sleep(1000);
		// With that second over, six larger jumps 600 ms apart are still too slow to count.
		move(6, 60, 600);
		assertEquals(1, shakes);
	}
}
