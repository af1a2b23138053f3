package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A base class for {@link PlayableSource} implementations. Manages event listeners and provides a base
 * implementation of {@link PlayableSource#prepareSource(PlayableSource.Caller, TransferObserver,
 * PlayerIdentity)} that calls {@link #prepareSourceInternal(TransferObserver)}.
 */
public abstract class BaseMediaSource implements PlayableSource {
  /**
   * Every caller that prepared this source; the source is released when this list becomes empty.
   */
  public final ArrayList<PlayableSource.Caller> mediaSourceCallers = new ArrayList<>(1);
  /**
   * The enabled subset of callers; enable() and disable() fire only when it changes between empty
   * and non-empty.
   */
  public final HashSet<PlayableSource.Caller> enabledMediaSourceCallers = new HashSet<>(1);
  public final Loader.LoadArgs mediaSourceEventDispatcher =
      new Loader.LoadArgs(new CopyOnWriteArrayList<>(), 0, null);
  public final DrmListener.Dispatcher drmEventDispatcher = new DrmListener.Dispatcher();

  public Looper playbackLooper;
  public PlaybackTimeline timeline;
  public PlayerIdentity playerId;

  /**
   * {@inheritDoc}
   *
   * <p>The default implementation always returns {@code false}.
   */
  @Override
  public boolean supportsFormat(MediaEntry format) {
    return false;
  }

  @Override
  public final void addEventListener(Handler handler, Loader eventListener) {
    mediaSourceEventDispatcher.getClass();
    mediaSourceEventDispatcher.entries.add(new Loader.LoadArgs.ListenerEntry(handler, eventListener));
  }

  @Override
  public final void removeEventListener(Loader eventListener) {
    CopyOnWriteArrayList<Loader.LoadArgs.ListenerEntry>
        eventDispatchers = mediaSourceEventDispatcher.entries;
    // The list iterates over a snapshot, so removing inside the loop is allowed and removes every
    // entry for this listener.
    for (Loader.LoadArgs.ListenerEntry eventDispatcher : eventDispatchers) {
      if (eventDispatcher.listener == eventListener) {
        eventDispatchers.remove(eventDispatcher);
      }
    }
  }

  @Override
  public final void addDrmEventListener(Handler handler, DrmListener eventListener) {
    drmEventDispatcher.getClass();
    drmEventDispatcher.entries.add(new DrmListener.Dispatcher.ListenerEntry(handler, eventListener));
  }

  @Override
  public final void removeDrmEventListener(DrmListener eventListener) {
    CopyOnWriteArrayList<DrmListener.Dispatcher.ListenerEntry> eventDispatchers =
        drmEventDispatcher.entries;
    for (DrmListener.Dispatcher.ListenerEntry eventDispatcher : eventDispatchers) {
      if (eventDispatcher.listener == eventListener) {
        eventDispatchers.remove(eventDispatcher);
      }
    }
  }

	@Override
	public final void prepareSource(PlayableSource.Caller mediaSourceCaller,
			TransferObserver mediaTransferListener, PlayerIdentity playerId) {
		Looper looper = Looper.myLooper();
		// Every caller must prepare on the looper of the first caller.
		StringUtils.checkArgument(playbackLooper == null || playbackLooper == looper);
		this.playerId = playerId;
		PlaybackTimeline timeline = this.timeline;
		mediaSourceCallers.add(mediaSourceCaller);
		// The first caller starts preparation and is enabled directly, without enable(). A later
		// caller gets the cached timeline at once, or through refreshSourceInfo if none exists
		// yet.
		if (playbackLooper == null) {
			playbackLooper = looper;
			enabledMediaSourceCallers.add(mediaSourceCaller);
			prepareSourceInternal(mediaTransferListener);
		} else if (timeline != null) {
			enableSource(mediaSourceCaller);
			mediaSourceCaller.onSourceUpdated(this, timeline);
		}
	}

	@Override
	public final void enableSource(PlayableSource.Caller mediaSourceCaller) {
		// Throws NullPointerException if the source has not been prepared.
		playbackLooper.getClass();
		boolean wasDisabled = enabledMediaSourceCallers.isEmpty();
		enabledMediaSourceCallers.add(mediaSourceCaller);
		if (wasDisabled) {
			enable();
		}
	}

	@Override
	public final void disableSource(PlayableSource.Caller mediaSourceCaller) {
		boolean wasEnabled = !enabledMediaSourceCallers.isEmpty();
		enabledMediaSourceCallers.remove(mediaSourceCaller);
		// Removing a caller when none are enabled never calls disable().
		if (wasEnabled && enabledMediaSourceCallers.isEmpty()) {
			disable();
		}
	}

	@Override
	public final void releaseSource(PlayableSource.Caller mediaSourceCaller) {
		mediaSourceCallers.remove(mediaSourceCaller);
		// When the last caller leaves, all state is reset so the source can be prepared again,
		// possibly on a different looper. releaseSourceInternal runs without a preceding
		// disable().
		if (mediaSourceCallers.isEmpty()) {
			playbackLooper = null;
			timeline = null;
			playerId = null;
			enabledMediaSourceCallers.clear();
			releaseSourceInternal();
		} else {
			disableSource(mediaSourceCaller);
		}
	}

  /**
   * Starts source preparation and enables the source, see
   * {@link #prepareSource(PlayableSource.Caller, TransferObserver, PlayerIdentity)}.
   */
  public abstract void prepareSourceInternal(TransferObserver mediaTransferListener);

  /** Enables the source, see {@link #enableSource(PlayableSource.Caller)}. */
  public void enable() {}

  /** Disables the source, see {@link #disableSource(PlayableSource.Caller)}. */
  public void disable() {}

  /** Releases the source, see {@link #releaseSource(PlayableSource.Caller)}. */
  public abstract void releaseSourceInternal();

  /** Returns whether the source is a single window. */
  @Override
  public boolean isSingleWindow() {
    return true;
  }

  /**
   * Returns an initial timeline to use for the source, or {@code null} if there is none. This
   * implementation returns {@code null}.
   */
  @Override
  public PlaybackTimeline getInitialTimeline() {
    return null;
  }

  @Override
  public void onSourceInfoChanged(MediaEntry mediaSourceInfo) {}

  /** Stores the timeline and notifies all callers. */
  public final void refreshSourceInfo(PlaybackTimeline timeline) {
    this.timeline = timeline;
    // Every prepared caller is notified, including disabled ones.
    for (PlayableSource.Caller mediaSourceCaller : mediaSourceCallers) {
      mediaSourceCaller.onSourceUpdated(this, timeline);
    }
  }
}
