/*
 * Registers audio inputs against a shared format. The first input added sets bufferState, which
 * configures and flushes the processing chain. Later inputs are built with that format. isEnded is
 * true only when no output bytes remain, currentIndex has passed every registered input and the
 * mixer has ended.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public final class InputManager {
  public final ArrayList<InputEntry> inputs;
  public final DefaultMixer sampleQueue;
  public final ProcessingChain sink;

  public AudioUnit.Format bufferState;
  public ByteBuffer buffer;

  public int currentIndex;
  public boolean inputEnded;
  public boolean outputEnded;

  public InputManager(final MixerFactory audioDataInfo, final ImmutableList<AudioUnit> sinkProvider) {
    this.inputs = new ArrayList<>();
    ((DefaultMixer.Factory) audioDataInfo).getClass();
    this.sampleQueue = new DefaultMixer(false, true);
    this.bufferState = AudioUnit.Format.NOT_SET;
    this.buffer = AudioUnit.EMPTY_BUFFER;
    this.sink = new ProcessingChain(sinkProvider);
  }

  public boolean isEnded() {
    return !this.buffer.hasRemaining() && (this.currentIndex >= this.inputs.size()) && this.sampleQueue.isEnded();
  }

  public AudioInput addInput(final EditedMediaItem view, final BitmapCallback params) throws ProcessingException {
    // Inputs whose encoding is -1 are rejected with an argument failure.
    StringUtils.checkArgument(params.encoding != -1);

    AudioInput input;
    try {
      input = new AudioInput(this.bufferState, view, params);

      // Only the first input configures the sink, because bufferState is no longer NOT_SET after
      // that.
      if (Objects.equals(this.bufferState, AudioUnit.Format.NOT_SET)) {
        this.sink.configure(this.bufferState = input.format);
        this.sink.flush();
      }
    } catch (AudioUnit.UnsupportedFormatException e) {
      // The message names the index the failed input would have taken.
      throw ProcessingException.create(e, "Error while registering input " + this.inputs.size());
    }

    this.inputs.add(new InputEntry(input));
    LinkedHashMap events = DebugTrace.EVENTS;
    synchronized (DebugTrace.class) {}
    return input;
  }

  public static final class InputEntry {
    public final AudioInput input;
    public int index;

    public InputEntry(final AudioInput input) {
      this.input = input;
      // Starts at -1.
      this.index = -1;
    }
  }
}
