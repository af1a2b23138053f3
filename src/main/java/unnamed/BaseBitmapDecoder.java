/*
 * Decodes an ImageDecoder source into a pooled bitmap resource. decode forwards to decodeBitmap,
 * which reads the format, sampling, hardware-config and color-space options. It passes them with
 * the requested size to a header listener that configures the decode. It then wraps the bitmap
 * with the pool of the BitmapDecoder this instance is cast to. Instances reuse one lazily created
 * SharedDecoderState.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public abstract class BaseBitmapDecoder<T> implements ResourceDecoder {
    /**
     * Captured once at construction from the shared instance.
     */
    public final SharedDecoderState sharedState;

    public BaseBitmapDecoder() {
        // Lazily creates the shared instance once, guarded by the class lock.
        if (SharedDecoderState.instance == null) {
            synchronized (SharedDecoderState.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (SharedDecoderState.instance == null) {
                    SharedDecoderState.instance = new SharedDecoderState();
                }
            }
        }
        sharedState = SharedDecoderState.instance;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        // The cast throws ClassCastException for any other source type; every source that passes
        // it is accepted.
        ImageDecoder.Source src = (ImageDecoder.Source)source;
        return true;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        return decodeBitmap((ImageDecoder.Source)source, width, height, options);
    }

    public final BitmapResource decodeBitmap(ImageDecoder.Source source, int requestedWidth, int requestedHeight, Options options) throws IOException {
        DecodeFormat decodeFormat = options.get(ImageDecoderOptions.DECODE_FORMAT);
        SamplingStrategy samplingStrategy = options.get(SamplingStrategy.OPTION);
        // A missing option counts as false, so hardware bitmaps are allowed only when the option
        // is explicitly true.
        boolean isHardwareConfigSafe =
                options.get(ImageDecoderOptions.ALLOW_HARDWARE_CONFIG) != null &&
                        options.get(ImageDecoderOptions.ALLOW_HARDWARE_CONFIG);

        final ColorSpaceSetting colorSpaceSetting = options.get(ImageDecoderOptions.COLOR_SPACE);

        final ImageDecoder.OnHeaderDecodedListener listener = new UnnamedDecoderHeaderDecodedListener(
                this, requestedWidth, requestedHeight, isHardwareConfigSafe, decodeFormat, samplingStrategy, colorSpaceSetting);
        // This cast throws unless the concrete subclass is a BitmapDecoder, whose bitmapPool backs
        // the returned resource.
        BitmapDecoder me = (BitmapDecoder)this;
        final Bitmap result = ImageDecoder.decodeBitmap(source, listener);
        // The message is built only when verbose logging is enabled for the tag, and it compares
        // decoded size with requested size.
        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            Log.v("BitmapImageDecoder", "Decoded ["
                    + result.getWidth() + "x" + result.getHeight() + "] for ["
                    + requestedWidth + "x" + requestedHeight + "]");
        }
        return new BitmapResource(result, me.bitmapPool);
    }
}
