/*
 * Turns each SurfaceTexture frame-available callback into a task: it wraps the stored effect
 * object in an EffectRunnable with case 1 and passes that to the e method of the stored executor
 * object.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final androidx.media3.effect.g effect;
    public final androidx.media3.effect.q glExecutor;

    public FrameAvailableListener(androidx.media3.effect.g effect, androidx.media3.effect.q glExecutor) {
        this.effect = effect;
        this.glExecutor = glExecutor;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        androidx.media3.effect.g effect = this.effect;
        // Fails with NullPointerException here on the callback thread if effect is null, rather
        // than later when the task runs.
        effect.getClass();
        EffectRunnable runnable = new EffectRunnable(effect, 1);
        this.glExecutor.e(runnable);
    }
}
