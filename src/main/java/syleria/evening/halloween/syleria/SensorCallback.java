/*
 * Receives shake strengths and every raw accelerometer reading from ShakeDetector.
 */
package syleria.evening.halloween.syleria;

public interface SensorCallback {
    void onShake(float force);
    void onMotion(float valueX, float valueY, float valueZ);
}
