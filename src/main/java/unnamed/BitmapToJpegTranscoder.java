/*
 * Compresses the wrapped bitmap to JPEG at quality 100 and returns the bytes in a new resource.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * A {@link Transcoder} that converts {@link Bitmap} objects into JPEG-encoded byte arrays at
 * quality 100.
 */
public final class BitmapToJpegTranscoder implements Transcoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat compressFormat;
  public final int quality;

  public BitmapToJpegTranscoder() {
    this.compressFormat = Bitmap.CompressFormat.JPEG;
    this.quality = 100;
  }

  @Override
  public Resource<byte[]> transcode(
      final Resource<Bitmap> toTranscode, final Options options) {
    ByteArrayOutputStream result = new ByteArrayOutputStream();

    toTranscode.get().compress(compressFormat, quality, result);
    // The input resource is recycled right after compression, so callers must not use it
    // afterwards.
    toTranscode.recycle();

    return new ByteArrayResource(result.toByteArray());
  }
}
