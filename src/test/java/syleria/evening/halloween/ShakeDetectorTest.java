/*
 * Feeds a Robolectric fake accelerometer into ShakeDetector and counts what its callback receives.
 * onMotion comes for each event; onShake comes only for readings that change enough and arrive far
 * enough after the previous shake. Events are pushed through ShadowSensorManager with timestamps
 * in nanoseconds, so 1_000_000_000L is one second.
 */
package syleria.evening.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

import syleria.evening.halloween.syleria.SensorCallback;
import syleria.evening.halloween.syleria.ShakeDetector;

/** ShakeDetector reports shakes above the threshold, at most one per interval, and motion for every event. */
@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

    @Test
    public void reportsShakeAboveThresholdAndEveryMotion() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensorManager);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(sensor);

        List<Float> shakes = new ArrayList<>();
        // A one-element array lets the anonymous callback increment a count the test can read.
        int[] motions = {0};
        assertTrue(ShakeDetector.isSensorAvailable(context));
        ShakeDetector.startListening(new SensorCallback() {
            @Override
            public void onShake(float force) {
                shakes.add(force);
            }

            @Override
            public void onMotion(float x, float y, float z) {
                motions[0]++;
            }
        });
        assertTrue(ShakeDetector.isListening());

        send(shadow, sensor, 1_000_000_000L, 0f, 0f, 9.8f);
        send(shadow, sensor, 2_000_000_000L, 0f, 1f, 9.8f);
        // Only this reading shakes: the expected 19.2 equals the summed per-axis change from the
        // reading before, |10 - 0| + |10 - 1| + |10 - 9.8|, while the second reading changed by
        // only 1.
        send(shadow, sensor, 3_000_000_000L, 10f, 10f, 10f);

        assertEquals(3, motions[0]);
        assertEquals(1, shakes.size());
        assertEquals(19.2f, shakes.get(0), 0.01f);

        // Jolts 50 ms apart give one shake, 300 ms apart two (minInterval is 200 ms).
        send(shadow, sensor, 3_050_000_000L, 0f, 0f, 9.8f);
        // This reading changes by 20.2 but arrives 50 ms after the last shake, so no shake is
        // counted.
        assertEquals(1, shakes.size());
        send(shadow, sensor, 4_000_000_000L, 10f, 10f, 10f);
        send(shadow, sensor, 4_300_000_000L, 0f, 0f, 9.8f);
        // The last two readings each change by 20.2 and arrive 1000 ms and 300 ms after the
        // previous shake, so both count.
        assertEquals(3, shakes.size());
        // ShakeDetector is driven through static calls, so it is stopped to leave no callback
        // behind for later tests.
        ShakeDetector.stopListening();
    }

    private static void send(ShadowSensorManager shadow, Sensor sensor, long timestamp, float x, float y, float z) {
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(sensor).setTimestamp(timestamp).setValues(new float[]{x, y, z}).build();
        shadow.sendSensorEventToListeners(event);
    }
}
