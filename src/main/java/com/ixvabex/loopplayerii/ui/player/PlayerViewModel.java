/*
 * Exposes the loop player's state to the player screen as LiveData. The constructor wires raw
 * millisecond, count, speed and pitch streams from LoopPlayer, once, into labels, per-mille
 * progress values and flags. Throughout, positionMs is used as the loop start, durationMs as the
 * loop end and mediaDurationMs as the length of the whole media, while seekOffsetMs is the current
 * point behind progress, position and remaining time. A local exporting flag is folded into
 * playbackState so the screen can show an export in progress. saveTrimmedLoop asks the dialog
 * controller for a file name, then launches a trim coroutine on the main dispatcher with the loop
 * bounds read at prompt time.
 */
package com.ixvabex.loopplayerii.ui.player;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;

import com.ixvabex.loopplayerii.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.BillingService;
import unnamed.PlaylistRepository;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.CoroutineScope;
import unnamed.SettingsService;
import kotlinx.coroutines.Dispatchers;
import unnamed.EndRangeObserver;
import unnamed.DialogController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LengthRangeObserver;
import unnamed.LoopPlayer;
import unnamed.MediaFile;
import unnamed.MediaLibrary;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import unnamed.StartRangeObserver;
import unnamed.Transforms;
import kotlin.Unit;

/**
 * Apart from the exporting flag, every LiveData field is derived in the constructor from
 * LoopPlayer sources.
 */
public final class PlayerViewModel extends ViewModel
{
    public final MediaLibrary audioFileManager;
    public final BillingService billingService;
    public final PlaylistRepository bookmarkRepository;
    public final SettingsService dataSource;
    public final DialogController dialogController;
    public final LiveData endTimeLabel;
    /**
     * Starts false and is set to true in saveTrimmedLoop once a name is entered. It is combined
     * with the player state, so playbackState reports Exporting while it is true.
     */
    public final MutableLiveData<Boolean> exporting;
    public final LiveData isDefaultSpeed;
    public final LiveData isFirstTrack;
    public final LiveData isDefaultPitch;
    public final LiveData hasMedia;
    public final LiveData isValidRange;
    public final LoopPlayer loopPlayer;
    public final LiveData loopStartProgress;
    public final LiveData loopLengthLabel;
    public final LiveData loopEndProgress;
    public final LiveData playbackState;
    public final LiveData position;
    public final LiveData progress;
    public final LiveData remainingTime;
    public final LiveData speedLabel;
    public final LiveData startTimeLabel;
    public final LiveData loopCountLabel;
    public final LiveData pitchLabel;
    
    /**
     * Builds every derived stream in one pass. The mapper singletons hold no state, so the only
     * per-instance data the anonymous functions capture is this view model.
     */
    public PlayerViewModel(final LoopPlayer loopPlayer, final SettingsService dataSource, final BillingService billingService, final DialogController dialogController, final PlaylistRepository bookmarkRepository, final MediaLibrary audioFileManager) {
        Intrinsics.checkNotNullParameter(loopPlayer, "loopPlayer");
        Intrinsics.checkNotNullParameter((Object)billingService, "billingService");
        Intrinsics.checkNotNullParameter((Object)dialogController, "dialogController");
        Intrinsics.checkNotNullParameter((Object)bookmarkRepository, "bookmarkRepository");
        Intrinsics.checkNotNullParameter((Object)audioFileManager, "audioFileManager");
        this.loopPlayer = loopPlayer;
        this.dataSource = dataSource;
        this.billingService = billingService;
        this.dialogController = dialogController;
        this.bookmarkRepository = bookmarkRepository;
        this.audioFileManager = audioFileManager;
        // Created before playbackState because the combine below takes it as its second source.
        final MutableLiveData<Boolean> exporting = new MutableLiveData<Boolean>(false);
        this.exporting = exporting;
        this.playbackState = Transforms.combine(loopPlayer.playerState, exporting, PlaybackStateMapper.INSTANCE);
        // The title change only serves as a trigger. The value is read from currentMediaFile at
        // that moment and is true only for a present entry that is not a directory.
        this.hasMedia = Transformations.map(loopPlayer.currentTitle, new Function1<String, Boolean>() {
            @Override
            public Boolean invoke(final String s) {
                MediaFile currentMediaFile = PlayerViewModel.this.loopPlayer.currentMediaFile;
                return currentMediaFile != null && !currentMediaFile.isDirectory;
            }
        });
        // Gives the current point in thousandths of the media length. The length is read with
        // getValue only when seekOffsetMs changes, so a change to the length alone does not update
        // this value.
        this.progress = Transformations.map(loopPlayer.seekOffsetMs, new Function1<Long, Integer>() {
            @Override
            public Integer invoke(final Long n) {
                return computeProgress(PlayerViewModel.this, n, PlayerViewModel.this.loopPlayer.mediaDurationMs.getValue());
            }
        });
        // positionMs feeds the start label, start progress, loop length and the range check, and
        // it is the start handed to the trim.
        final MutableLiveData<Long> positionMs = loopPlayer.positionMs;
        this.startTimeLabel = Transformations.map(positionMs, StartTimeMapper.INSTANCE);
        final MutableLiveData<Long> mediaDurationMs = loopPlayer.mediaDurationMs;
        // Gives the start marker in thousandths of the media length. Both values must be non-null
        // here, so a null from either source fails before computeProgress runs.
        this.loopStartProgress = Transforms.combine(positionMs, mediaDurationMs, new Function2<Long, Long, Integer>() {
            @Override
            public Integer invoke(final Long startMs, final Long endMs) {
                Intrinsics.checkNotNull(startMs);
                final long longValue = (long)startMs;
                Intrinsics.checkNotNull(endMs);
                final long longValue2 = (long)endMs;
                return computeProgress(PlayerViewModel.this, longValue, longValue2);
            }
        });
        final MutableLiveData<Long> durationMs = loopPlayer.durationMs;
        this.endTimeLabel = Transformations.map(durationMs, EndTimeMapper.INSTANCE);
        // Uses the same scale for the end marker: an end of 90000 in media of 120000 gives 750.
        this.loopEndProgress = Transforms.combine(durationMs, mediaDurationMs, new Function2<Long, Long, Integer>() {
            @Override
            public Integer invoke(final Long startMs, final Long endMs) {
                Intrinsics.checkNotNull(startMs);
                final long longValue = (long)startMs;
                Intrinsics.checkNotNull(endMs);
                final long longValue2 = (long)endMs;
                return computeProgress(PlayerViewModel.this, longValue, longValue2);
            }
        });
        // The loop length label is end minus start, and LoopLengthCalculator counts a missing
        // value as zero.
        this.loopLengthLabel = Transforms.combine(positionMs, durationMs, LoopLengthCalculator.INSTANCE);
        Intrinsics.checkNotNullParameter((Object)positionMs, "source1");
        Intrinsics.checkNotNullParameter((Object)durationMs, "source2");
        Intrinsics.checkNotNullParameter((Object)mediaDurationMs, "source3");
        // The range check needs all three values, so a MediatorLiveData gets one observer per
        // source. Each observer is built with the mediator and the other two sources, so it has
        // all three at hand when its own source changes.
        final MediatorLiveData<Boolean> liveValue = new MediatorLiveData<>();
        final StartRangeObserver startRangeObserver = new StartRangeObserver(liveValue, durationMs, mediaDurationMs);
        liveValue.addSource(positionMs, startRangeObserver::invoke);
        final EndRangeObserver endRangeObserver = new EndRangeObserver(liveValue, positionMs, mediaDurationMs);
        liveValue.addSource(durationMs, endRangeObserver::invoke);
        final LengthRangeObserver lengthRangeObserver = new LengthRangeObserver(liveValue, positionMs, durationMs);
        liveValue.addSource(mediaDurationMs, lengthRangeObserver::invoke);
        this.isValidRange = liveValue;
        // Position and remaining time come from seekOffsetMs, not positionMs, so they follow the
        // current point rather than the loop start.
        this.position = Transformations.map(loopPlayer.seekOffsetMs, PositionMapper.INSTANCE);
        // Remaining time is media length minus the current offset: 120000 minus 45000 gives 75000
        // before formatting.
        this.remainingTime = Transforms.combine(loopPlayer.seekOffsetMs, mediaDurationMs, RemainingTimeCalculator.INSTANCE);
        // loopCount and playCount become a label such as 3 / 5, or just the first count when the
        // second is zero or less.
        this.loopCountLabel = Transforms.combine(loopPlayer.loopCount, loopPlayer.playCount, TrackLabelFormatter.INSTANCE);
        this.isFirstTrack = Transformations.map(loopPlayer.playCount, IsZeroPredicate.INSTANCE);
        this.speedLabel = Transformations.map(loopPlayer.playbackSpeed, SpeedFormatter.INSTANCE);
        this.isDefaultSpeed = Transformations.map(loopPlayer.playbackSpeed, IsDefaultSpeed.INSTANCE);
        this.pitchLabel = Transformations.map(loopPlayer.playbackPitch, PitchLabelMapper.INSTANCE);
        this.isDefaultPitch = Transformations.map(loopPlayer.playbackPitch, IsDefaultPitch.INSTANCE);
    }
    
    /**
     * Returns progress in thousandths: 30000 of 120000 gives 30000 × 1000 / 120000 = 250. A zero
     * total or the sentinel -9223372036854775807 gives 0, so the division never divides by zero.
     */
    public static final int computeProgress(final PlayerViewModel viewModel, final long n, final long n2) {
        int n3;
        if (n2 == -9223372036854775807L || n2 == 0L) {
            n3 = 0;
        }
        else {
            n3 = (int)(n * 1000L / n2);
        }
        return n3;
    }
    
    /**
     * The inverse of computeProgress turns a per-mille value n into milliseconds of the total n2:
     * 250 of 120000 gives 30000. The sentinel total gives 0, and the product is taken in long
     * before dividing so no precision is lost to int.
     */
    public static long scaleToMillis(final int n, final long n2) {
        long n3;
        if (n2 == -9223372036854775807L) {
            n3 = 0L;
        }
        else {
            n3 = (long)n * n2 / 1000L;
        }
        return n3;
    }
    
    /**
     * Checks for a loaded file, then prompts for a name. The export itself starts only from the
     * prompt callback.
     */
    public final void saveTrimmedLoop() {
        final LoopPlayer loopPlayer = this.loopPlayer;
        final MediaFile currentMediaFile = loopPlayer.currentMediaFile;
        final DialogController dialogController = this.dialogController;
        // With no current file, an error dialog is shown and no prompt appears.
        if (currentMediaFile == null) {
            dialogController.showError(R.string.error_file_not_found);
            return;
        }
        // The loop bounds are captured now, before the prompt, so moving the markers while the
        // dialog is open does not change what is trimmed. Either bound may be null if the player
        // has not set it.
        final Long startMs = loopPlayer.positionMs.getValue();
        final Long endMs = loopPlayer.durationMs.getValue();
        dialogController.promptText(R.string.pleaseNameYourTrimm, new Function1<String, Unit>() {
            @Override
            public Unit invoke(final String s) {
                Intrinsics.checkNotNullParameter((Object)s, "fileName");
                // The flag goes up before the launch, so playbackState switches to Exporting at
                // once. LiveData.setValue must be called on the main thread.
                PlayerViewModel.this.exporting.setValue(true);
                final CoroutineScope scope = ViewModelKt.getViewModelScope(PlayerViewModel.this);
                // initialises Dispatchers before the main dispatcher is read
                final Object dispatcher = Dispatchers.getDefault();
                // Launched in the view-model scope, so the coroutine is cancelled when the view
                // model is cleared. It runs on the main dispatcher and receives the file, the
                // chosen name, both bounds and this view model.
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new StartTrimCoroutine(currentMediaFile, s, startMs, endMs, PlayerViewModel.this, null));
                return Unit.INSTANCE;
            }
        });
    }
}
