package com.assaabloy.mobilekeys.api.ble;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Stand-in for the mobile-keys SDK's twist-and-go opening trigger, written from its callers in this project: while
 * started it watches the gyroscope, and a twist of the phone (a fast turn about its long axis) opens the closest
 * reader with opening type MOTION.
 */
public abstract class TwistAndGoOpeningTrigger extends ManualOpeningTrigger {
    /** Turn rate (rad/s) about the phone's long axis that counts as a twist. */
    static final float TWIST_RATE = 6f;

    private final SensorManager sensorManager;
    private final SensorEventListener twistListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (Math.abs(event.values[1]) >= TWIST_RATE) {
                onTwist();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public TwistAndGoOpeningTrigger(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onStart() {
        Sensor gyroscope = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscope != null) {
            sensorManager.registerListener(twistListener, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onStop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(twistListener);
        }
    }

    /** The phone was twisted: open the closest reader. */
    public final void onTwist() {
        openReader(getClosestReader(), OpeningType.MOTION);
    }
}
