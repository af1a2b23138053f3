/*
 * Streams the bytes of an app asset named by a request's URI, starting at the request's position
 * and stopping after its length. open maps the URI path to an asset path, opens the asset, skips
 * to the position and sets bytesRemaining. read caps each read by bytesRemaining and counts it
 * down, and close releases the stream. Transfer callbacks fire in order: initializing, started,
 * one per successful read, then ended. I/O failures are wrapped in AssetDataSourceException with a
 * reason code.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** A {@link AbstractDataSource} for reading from local assets. */
public final class AssetDataSource extends AbstractDataSource {

  /** Thrown when an {@link IOException} is encountered reading from a local asset. */
  public static final class AssetDataSourceException extends DataReadException {
    public AssetDataSourceException(int reason, IOException cause) {
      super(reason, cause);
    }
  }

  public final AssetManager assetManager;

  public Uri uri;

  public InputStream inputStream;

  /**
   * Bytes still to return, or -1 when the size is unknown; read reports end of input once this
   * reaches 0.
   */
  public long bytesRemaining;
  /**
   * Set only after open succeeds, so close calls transferEnded once per successful open and never
   * after a failed one.
   */
  public boolean opened;

  /**
   * Creates a new data source that reads from local assets.
   *
   * @param context Context used to access assets.
   */
  public AssetDataSource(Context context) {
    super(false);
    assetManager = context.getAssets();
  }

  @Override
  public long open(DataRequest dataSpec) throws AssetDataSourceException {
    try {
      Uri uri = dataSpec.uri;
      this.uri = uri;

      String path = uri.getPath();
      // Throws NullPointerException when the URI has no path, before any transfer callback fires.
      path.getClass();
      if (path.startsWith("/android_asset/")) {
        // Fifteen is the length of "/android_asset/", so "/android_asset/music/a.mp3" becomes
        // "music/a.mp3".
        path = path.substring(15);
      } else if (path.startsWith("/")) {
        path = path.substring(1);
      }
      transferInitializing(dataSpec);
      InputStream inputStream = assetManager.open(path, AssetManager.ACCESS_RANDOM);
      this.inputStream = inputStream;
      long skipped = inputStream.skip(dataSpec.position);
      // skip returns fewer bytes when the asset is shorter than the requested position, and that
      // case fails with reason 2008.
      if (skipped < dataSpec.position) {
        throw new AssetDataSourceException(2008, null);
      }
      if (dataSpec.length != -1L) {
        bytesRemaining = dataSpec.length;
      } else {
        // An unbounded request falls back to available(), and a result of Integer.MAX_VALUE is
        // treated as unknown (-1).
        bytesRemaining = inputStream.available();
        if (bytesRemaining == Integer.MAX_VALUE) {
          bytesRemaining = -1;
        }
      }
      opened = true;
      transferStarted(dataSpec);
      return bytesRemaining;
    } catch (AssetDataSourceException e) {
      // Passes the skip failure through unchanged instead of letting the handler below wrap it.
      throw e;
    } catch (IOException e) {
      // A missing asset gets reason 2005, and every other I/O error gets 2000.
      throw new AssetDataSourceException(
          e instanceof FileNotFoundException ? 2005 : 2000, e);
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws AssetDataSourceException {
    // A zero-length request returns 0 even at end of input.
    if (readLength == 0) {
      return 0;
    } else if (bytesRemaining == 0) {
      return -1;
    }

    int bytesToRead = readLength;
    if (bytesRemaining != -1L) {
      // For example, with 100 bytes remaining and readLength 4096, at most 100 bytes are read; the
      // int cast is safe because the minimum never exceeds readLength.
      bytesToRead = (int) Math.min(bytesRemaining, bytesToRead);
    }

    int bytesRead;
    try {
      InputStream inputStream = this.inputStream;
      int i = PlatformInfo.SDK_INT;
      bytesRead = inputStream.read(buffer, offset, bytesToRead);
    } catch (IOException e) {
      throw new AssetDataSourceException(2000, e);
    }

    // End of stream returns -1 without reporting any bytes transferred.
    if (bytesRead == -1) {
      return -1;
    }
    if (bytesRemaining != -1L) {
      bytesRemaining -= bytesRead;
    }
    bytesTransferred(bytesRead);
    return bytesRead;
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() throws AssetDataSourceException {
    uri = null;
    try {
      if (inputStream != null) {
        inputStream.close();
      }
    } catch (IOException e) {
      throw new AssetDataSourceException(2000, e);
    } finally {
      // The stream reference is cleared and transferEnded still fires even when close throws.
      inputStream = null;
      if (opened) {
        opened = false;
        transferEnded();
      }
    }
  }
}
