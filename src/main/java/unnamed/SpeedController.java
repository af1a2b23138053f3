/*
 * Holds state for a playback-speed controller. The speed range starts at 0.97 to 1.03, with the
 * current speed at 1.0, and every time or target value starts unset. updateTarget derives the
 * effective target as follows. It is unset when configuredTarget is unset. Otherwise it is
 * overrideTarget when that is set. Otherwise it is configuredTarget, clamped to minTarget and
 * maxTarget, with each bound skipped when unset. A changed target is copied into currentTarget and
 * idealTarget, and the offset and timing state is reset.
 */
package unnamed;

public final class SpeedController implements ci0 {

    public final long updateInterval;
    public final long maxOffsetStep;
    public final float speedFactor;
    // -9223372036854775807L marks an unset time.
    public long configuredTarget;
    public long overrideTarget;
    public long minTarget;
    public long maxTarget;
    public float minSpeed;
    public float maxSpeed;
    public float currentSpeed;
    public long lastUpdateTime;
    public long currentTarget;
    public long idealTarget;
    public long smoothedOffset;
    public long offsetDeviation;

    public SpeedController(long updateInterval, long maxOffsetStep, float speedFactor) {
        this.updateInterval = updateInterval;
        this.maxOffsetStep = maxOffsetStep;
        this.speedFactor = speedFactor;
        this.configuredTarget = -9223372036854775807L;
        this.overrideTarget = -9223372036854775807L;
        this.minTarget = -9223372036854775807L;
        this.maxTarget = -9223372036854775807L;
        // The default range allows up to 3% slower or faster than normal speed.
        this.minSpeed = 0.97F;
        this.maxSpeed = 1.03F;
        this.currentSpeed = 1.0F;
        this.lastUpdateTime = -9223372036854775807L;
        this.currentTarget = -9223372036854775807L;
        this.idealTarget = -9223372036854775807L;
        this.smoothedOffset = -9223372036854775807L;
        this.offsetDeviation = -9223372036854775807L;
    }

    /**
     * Examples: configured 5000 with min 6000 and max unset gives 6000. Configured 9000 with max
     * 8000 gives 8000. An override of 7000 gives 7000, and no clamping applies.
     */
    public final void updateTarget() {
        long target = this.configuredTarget;
        long result;
        if (target != -9223372036854775807L) {
            result = this.overrideTarget;
            if (result == -9223372036854775807L) {
                // Clamp the configured target between the minimum and maximum.
                long min = this.minTarget;
                if (min != -9223372036854775807L && target < min) {
                    target = min;
                }

                result = this.maxTarget;
                // When maxTarget is set and the target exceeds it, result keeps the max value.
                if (result == -9223372036854775807L || target <= result) {
                    result = target;
                }
            }
        } else {
            result = -9223372036854775807L;
        }

        // State is reset only on a real change, so repeated calls with the same inputs keep
        // smoothedOffset and offsetDeviation.
        if (this.currentTarget != result) {
            this.currentTarget = result;
            this.idealTarget = result;
            this.smoothedOffset = -9223372036854775807L;
            this.offsetDeviation = -9223372036854775807L;
            this.lastUpdateTime = -9223372036854775807L;
        }
    }
}
