/*
 * Sample sink that runs duration bookkeeping for sequence looping before it forwards each sample
 * unchanged to the next sink. While looping is on, it adds the sample's presentationTimeUs to the
 * period holder's running total. Under the looper's duration lock, it then updates the shared
 * maximum duration and marks period states ended once no sequence is active. Samples reach the
 * next sink whether the bookkeeping ran or was skipped.
 */
package unnamed;

public final class SequenceLoopingSink implements SampleSink {
    public final SequenceLooper.PeriodHolder periodInfo;

    public final int windowIndex;

    public final ObservableSource nextSink;

    public SequenceLoopingSink(SequenceLooper.PeriodHolder periodInfo, int windowIndex, ObservableSource nextSink) {
        this.periodInfo = periodInfo;
        this.windowIndex = windowIndex;
        this.nextSink = nextSink;
    }

    @Override
    public final void queueSample(SampleBuffer buffer, long presentationTimeUs, BitmapCallback frame, boolean encrypted) {
        SequenceLooper.PeriodHolder holder = this.periodInfo;
        int index = this.windowIndex;
        SampleSink next = this.nextSink;

        SequenceLooper looper = holder.this$0;

        // The labelled block lets the multi-item sequence check jump straight to forwarding.
        checkLoop:
        if (looper.looping) {
            synchronized (looper.sequenceLock) {
                // Window index 2 of a sequence with more than one item skips the bookkeeping; the
                // sequence set is read under its lock.
                boolean skip = ((SequenceLooper.SequenceSet.Sequence) holder.this$0.sequenceSet.sequences
                        .get(holder.sequenceIndex)).items.size() > 1 && index == 2;
                if (skip) {
                    break checkLoop;
                }
            }

            if (!holder.config.items.get(holder.sequenceIndex).skipDuration) {
                boolean allEnded = true;
                boolean durationKnown;
                // -9223372036854775807L marks an unset time
                if (presentationTimeUs != -9223372036854775807L) {
                    durationKnown = true;
                } else {
                    durationKnown = false;
                }

                StringUtils.checkState("MediaItem duration required for sequence looping could not be extracted.", durationKnown);
                holder.totalDurationUs = holder.totalDurationUs + presentationTimeUs;
                looper = holder.this$0;

                synchronized (looper.durationLock) {
                    if (encrypted) {
                        // A true encrypted flag counts down the active sequences; at zero, all
                        // sequences count as ended.
                        --holder.this$0.activeSequenceCount;
                    }

                    looper = holder.this$0;
                    if (looper.activeSequenceCount != 0) {
                        allEnded = false;
                    }

                    long total = holder.totalDurationUs;
                    long max = looper.maxDurationUs;
                    // States update only when this total beats the maximum or all sequences have
                    // ended; for example, a total of 5s against a max of 3s sets the max to 5s and
                    // stamps it on each state.
                    if (total > max || allEnded) {
                        looper.maxDurationUs = Math.max(total, max);

                        for (int i = 0; i < holder.this$0.periodStates.size(); ++i) {
                            PeriodState state = (PeriodState) holder.this$0.periodStates.get(i);
                            state.durationUs = holder.this$0.maxDurationUs;
                            state.ended = allEnded;
                        }
                    }
                }
            }
        }

        next.queueSample(buffer, presentationTimeUs, frame, encrypted);
    }
}
