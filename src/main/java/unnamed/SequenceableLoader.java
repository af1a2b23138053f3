package unnamed;

import androidx.media3.exoplayer.j;

/**
 * Loads (or otherwise obtains) media in a progressive or chunked manner. Progress is made by
 * invoking {@link #continueLoading(j)}.
 */
public interface SequenceableLoader {

  /** A callback to be notified when a sequenceable loader has loaded media. */
  interface LoadCallback<T extends SequenceableLoader> {

    /**
     * Invoked by the loader to indicate that it wishes for its
     * {@link SequenceableLoader#continueLoading(j)} method to be called.
     */
    void onContinueLoadingRequested(T source);
  }

  /** Returns an estimate of the position up to which data is buffered. */
  long getBufferedPositionUs();

  /** Returns the position at which the next load would start. */
  long getNextLoadPositionUs();

  /**
   * Attempts to continue loading.
   *
   * @param loadingInfo The information to continue loading with.
   * @return {@code true} if progress was made, {@code false} otherwise.
   */
  boolean continueLoading(j loadingInfo);

  /**
   * Re-evaluates the buffer given the playback position.
   *
   * @param positionUs The current playback position in microseconds.
   */
  void reevaluateBuffer(long positionUs);

  /** Returns whether the loader is currently loading. */
  boolean isLoading();
}
