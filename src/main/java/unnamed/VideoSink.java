/*
 * Declares a video sink contract. A Listener receives callbacks for frame render, frame drop,
 * first frame, errors and size changes. A Factory builds sinks from a context, color info, a debug
 * view source, an enabled flag and a frame graph listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import java.util.List;

public interface VideoSink {

    interface Listener {

        void onFrameRendered(long presentationTimeUs);

        void onFirstFrameRendered();

        void onFrameDropped();

        void onError(FrameProcessingException error);

        void onVideoSizeChanged(int width, int height);

    }

    interface Factory {

        /**
         * Creation may fail with the checked FrameProcessingException, which callers must handle.
         */
        VideoSink create(Context context, ColorSpaceInfo colorInfo, DebugViewSource debugViewSource, boolean enabled, FrameGraph.Listener listener) throws FrameProcessingException;

    }

    void flush();

    Surface getSurface();

    void onInputStreamEnded();

    void registerInputStream(int inputType, List<VideoEffect> effects, StreamFormat format);

    void setStreamOffset(long offsetUs);

    void setVideoEffects(EffectsConfig effects);


    void onReadyToRender();

    boolean isReady();

    boolean queueBitmap(Bitmap bitmap, LongIterator timestamps);

    int getPendingFrameCount();
}
