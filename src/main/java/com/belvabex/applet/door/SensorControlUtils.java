/*
 * Singleton that watches the accelerometer and turns strong shakes into callbacks. registerSensor
 * must run first to get the sensor service and store the listener. The system then feeds readings
 * into onSensorChanged, which fires the listener when any axis exceeds the threshold and more than
 * two seconds have passed since the last fire. unRegisterSensor stops the readings.
 */
package com.belvabex.applet.door;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import io.reactivex.annotations.NonNull;

public class SensorControlUtils implements SensorEventListener {
    /**
     * Created lazily on the first getInstance call and shared by all callers, so a later
     * registerSensor replaces the earlier listener.
     */
    static SensorControlUtils sensorControlUtils;
    private SensorManager sensorManager;
    private InSensorListener inSensorListener;
    /**
     * Starts at 0 so the first strong reading always passes the cooldown.
     */
    private long lastSensorTime = 0;

    private SensorControlUtils() {

    }

    public static SensorControlUtils getInstance() {
        if (sensorControlUtils == null) {
            sensorControlUtils = new SensorControlUtils();
        }
        return sensorControlUtils;
    }

    /**
     * Returns true only when the device has an accelerometer and the listener was registered. The
     * listener reference is stored even when it returns false.
     */
    public boolean registerSensor(@NonNull Context mContext, @NonNull InSensorListener mInSensorListener) {
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        inSensorListener = mInSensorListener;
        // 为了方便起见，这里仅列出Type为加速度
        if (sensorManager != null) {
            Sensor  sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor,
                        SensorManager.SENSOR_DELAY_UI);
                return true;
            }
        }
        return false;
    }

    public void unRegisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /* 当传感器精度改变时回调该方法 */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /* 当传感器的值改变时回调该方法 */
    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Values are in m/s², and gravity alone is about 9.8, so a device at rest does not
            // trigger. Each axis is tested separately: x=18 fires, while x=12 with y=12 does not.
            if (Math.abs(x) > 17
                    || Math.abs(y) > 17
                    || Math.abs(z) > 17) {
                // 冷却时间2秒，避免过于灵敏
                if (Math.abs(System.currentTimeMillis() - lastSensorTime) > 2000) {
                    lastSensorTime = System.currentTimeMillis();
                    inSensorListener.onSensorChange();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface InSensorListener {
        void onSensorChange();
    }
}
