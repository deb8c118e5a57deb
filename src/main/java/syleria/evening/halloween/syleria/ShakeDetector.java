/*
 * Watches the first accelerometer through one static listener and reports to one static callback.
 * Every reading goes to onMotion, and a reading whose x+y+z sum changed by more than 15 from the
 * previous one may go to onShake. isSensorAvailable stores the context that startListening uses,
 * so it must be called first with a non-null context. All state is static, so a second
 * startListening replaces the callback for every caller.
 */
package syleria.evening.halloween.syleria;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public abstract class ShakeDetector {
    private static SensorManager sensorManager;
    private static Sensor sensor;
    private static Context context;
    /**
     * Boxed so that null means not yet checked. The first result is cached, and later calls return
     * it whatever context they pass.
     */
    private static Boolean sensorAvailable;
    /**
     * Compared with the absolute change of x+y+z between readings, in the accelerometer's m/s²
     * units.
     */
    private static float shakeThreshold = 15.0f;
    private static int minInterval = 200;
    private static SensorCallback callback;
    /**
     * True only when registerListener succeeded; stopListening clears it.
     */
    private static boolean listening;

    public static boolean isListening() {
        return listening;
    }

    public static boolean isSensorAvailable(Context context) {
        ShakeDetector.context = context;
        if (sensorAvailable == null) {
            if (context != null) {
                sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
                sensorAvailable = sensors.size() > 0;
            } else sensorAvailable = Boolean.FALSE;
        } return sensorAvailable;
    }

    public static void startListening(SensorCallback callback) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        // With no accelerometer nothing is registered and the previous callback stays in place.
        if (sensors.size()>0) {
            sensor = sensors.get(0);
            listening = sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
            ShakeDetector.callback = callback;
        }
    }

    public static void stopListening() {
        listening = false;
        try {
            // Exceptions from unregistering are dropped, and with no manager set this does
            // nothing.
            if (sensorManager != null && listener != null) sensorManager.unregisterListener(listener);
        } catch (Exception ignored) { }
    }

    /**
     * These fields persist across stop and start, so after a restart the first new reading is
     * compared with the last old one.
     */
    private static SensorEventListener listener = new SensorEventListener() {
        private long lastTimestamp = 0;
        private long deltaTime = 0;
        private long firstTimestamp = 0;
        private long lastShakeTime = 0;

        private float x = 0;
        private float y = 0;
        private float z = 0;
        private float prevX = 0;
        private float prevY = 0;
        private float prevZ = 0;
        private float force = 0;


        public void onSensorChanged(SensorEvent event) {
            lastTimestamp = event.timestamp;
            x = event.values[0];
            y = event.values[1];
            z = event.values[2];

            // A zero timestamp marks the first reading, which only seeds the previous values and
            // the shake clock.
            if (firstTimestamp == 0) {
                firstTimestamp = lastTimestamp;
                lastShakeTime = lastTimestamp;
                prevX = x;
                prevY = y;
                prevZ = z;
            } else {
                deltaTime = lastTimestamp - firstTimestamp;
                // A reading whose timestamp is not later than the previous one is skipped and
                // keeps the previous values.
                if (deltaTime > 0) {
                    // Example: previous (0, 9.8, 0) and current (10, 9.8, 8) give |27.8 − 9.8| =
                    // 18, above 15. Opposite changes on two axes can cancel out in this sum.
                    force = Math.abs(x + y + z - prevX - prevY - prevZ);
                    if (Float.compare(force, shakeThreshold) > 0) {
                        // Timestamps are nanoseconds and minInterval is milliseconds.
                        if ((lastTimestamp - lastShakeTime) / 1000000 >= minInterval) {
                            callback.onShake(force);
                        }
                        // Every reading above the threshold restarts the 200 ms window, even when
                        // onShake was not called. Steady shaking with readings under 200 ms apart
                        // therefore fires only once, after at least 200 ms without such a reading.
                        lastShakeTime = lastTimestamp;
                    }
                    prevX = x;
                    prevY = y;
                    prevZ = z;
                    firstTimestamp = lastTimestamp;
                }
            }
            // onMotion receives every reading, including the first and the skipped ones.
            callback.onMotion(x, y, z);
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
}
