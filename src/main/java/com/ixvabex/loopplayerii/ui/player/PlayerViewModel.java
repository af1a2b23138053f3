package com.ixvabex.loopplayerii.ui.player;

import com.ixvabex.loopplayerii.R;

import unnamed.BillingService;
import unnamed.BookmarkRepository;
import unnamed.CacheEntry;
import unnamed.CoroutineScope;
import unnamed.DataSource;
import unnamed.Dispatchers;
import unnamed.EndRangeObserver;
import unnamed.DialogController;
import unnamed.Function1;
import unnamed.Function2;
import unnamed.Intrinsics;
import unnamed.LengthRangeObserver;
import unnamed.LiveValue;
import unnamed.LoopPlayer;
import unnamed.MainDispatcherLoader;
import unnamed.MediaFile;
import unnamed.MediaLibrary;
import unnamed.MutableLiveValue;
import unnamed.SourceObserver;
import unnamed.StartRangeObserver;
import unnamed.StringUtils;
import unnamed.Transforms;
import unnamed.Unit;

/**
 * Exposes player state as derived live values for the player screen; every value below is rebuilt
 * from sources on the injected loop player.
 */
public final class PlayerViewModel extends CacheEntry
{
    public final MediaLibrary audioFileManager;
    public final BillingService billingService;
    public final BookmarkRepository bookmarkRepository;
    public final DataSource dataSource;
    public final DialogController dialogController;
    public final LiveValue endProgress;
    public final MutableLiveValue<Boolean> exporting;
    public final LiveValue isDefaultSpeed;
    public final LiveValue isFirstTrack;
    public final LiveValue isFullVolume;
    public final LiveValue isLooping;
    public final LiveValue isValidRange;
    public final LoopPlayer loopPlayer;
    public final LiveValue loopLength;
    public final LiveValue loopLengthMs;
    public final LiveValue loopProgress;
    public final LiveValue playbackState;
    public final LiveValue position;
    public final LiveValue progress;
    public final LiveValue remainingTime;
    public final LiveValue speedLabel;
    public final LiveValue startTimeMs;
    public final LiveValue trackLabel;
    public final LiveValue volume;
    
    /**
     * All dependencies except dataSource are null-checked here, so a null dataSource is stored as
     * given.
     */
    public PlayerViewModel(final LoopPlayer loopPlayer, final DataSource dataSource, final BillingService billingService, final DialogController dialogController, final BookmarkRepository bookmarkRepository, final MediaLibrary audioFileManager) {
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
        final MutableLiveValue<Boolean> exporting = new MutableLiveValue<Boolean>(false);
        this.exporting = exporting;
        // While an export runs the shown state is Exporting, whatever the player itself reports.
        this.playbackState = Transforms.combine(loopPlayer.playerState, exporting, PlaybackStateMapper.INSTANCE);
        // The title value is only the trigger; the result is read from the player's current media
        // file, and a missing file gives false.
        this.isLooping = Transforms.map(loopPlayer.currentTitle, new Function1<String, Boolean>() {
            @Override
            public Boolean invoke(final String s) {
                MediaFile currentMediaFile = PlayerViewModel.this.loopPlayer.currentMediaFile;
                return currentMediaFile != null && currentMediaFile.isLoaded;
            }
        });
        // The position as a per-mille fraction of the media duration, so the range is 0 to 1000
        // for positions within the media.
        this.progress = Transforms.transform(loopPlayer.seekOffsetMs, new Function1<Long, Integer>() {
            @Override
            public Integer invoke(final Long n) {
                return computeProgress(PlayerViewModel.this, n, ((Number)Transforms.getValue(PlayerViewModel.this.loopPlayer.mediaDurationMs)).longValue());
            }
        });
        final MutableLiveValue<Long> positionMs = loopPlayer.positionMs;
        this.startTimeMs = Transforms.transform(positionMs, StartTimeMapper.INSTANCE);
        final MutableLiveValue<Long> mediaDurationMs = loopPlayer.mediaDurationMs;
        // The loop start as a per-mille fraction of the media length; both sources must be
        // non-null or the checks throw.
        this.loopLength = Transforms.combine(positionMs, mediaDurationMs, new Function2<Long, Long, Integer>() {
            @Override
            public Integer invoke(final Long startMs, final Long endMs) {
                Intrinsics.checkNotNull(startMs);
                final long longValue = (long)startMs;
                Intrinsics.checkNotNull(endMs);
                final long longValue2 = (long)endMs;
                return computeProgress(PlayerViewModel.this, longValue, longValue2);
            }
        });
        final MutableLiveValue<Long> durationMs = loopPlayer.durationMs;
        this.endProgress = Transforms.transform(durationMs, EndTimeMapper.INSTANCE);
        // The loop end as a per-mille fraction of the media length, scaled in the same way as the
        // start.
        this.loopProgress = Transforms.combine(durationMs, mediaDurationMs, new Function2<Long, Long, Integer>() {
            @Override
            public Integer invoke(final Long startMs, final Long endMs) {
                Intrinsics.checkNotNull(startMs);
                final long longValue = (long)startMs;
                Intrinsics.checkNotNull(endMs);
                final long longValue2 = (long)endMs;
                return computeProgress(PlayerViewModel.this, longValue, longValue2);
            }
        });
        this.loopLengthMs = Transforms.combine(positionMs, durationMs, LoopLengthCalculator.INSTANCE);
        Intrinsics.checkNotNullParameter((Object)positionMs, "source1");
        Intrinsics.checkNotNullParameter((Object)durationMs, "source2");
        Intrinsics.checkNotNullParameter((Object)mediaDurationMs, "source3");
        // Combines three sources by hand; each observer is given the other two sources so that it
        // can re-evaluate the range when its own source changes.
        final LiveValue liveValue = new LiveValue();
        final StartRangeObserver startRangeObserver = new StartRangeObserver(liveValue, durationMs, mediaDurationMs);
        liveValue.addSource(positionMs, new SourceObserver(startRangeObserver));
        final EndRangeObserver endRangeObserver = new EndRangeObserver(liveValue, positionMs, mediaDurationMs);
        liveValue.addSource(durationMs, new SourceObserver(endRangeObserver));
        final LengthRangeObserver lengthRangeObserver = new LengthRangeObserver(liveValue, positionMs, durationMs);
        liveValue.addSource(mediaDurationMs, new SourceObserver(lengthRangeObserver));
        this.isValidRange = liveValue;
        this.position = Transforms.transform(loopPlayer.seekOffsetMs, PositionMapper.INSTANCE);
        this.remainingTime = Transforms.combine(loopPlayer.seekOffsetMs, mediaDurationMs, RemainingTimeCalculator.INSTANCE);
        this.trackLabel = Transforms.combine(loopPlayer.loopCount, loopPlayer.playCount, TrackLabelFormatter.INSTANCE);
        this.isFirstTrack = Transforms.map(loopPlayer.playCount, IsZeroPredicate.INSTANCE);
        this.speedLabel = Transforms.transform(loopPlayer.playbackSpeed, SpeedFormatter.INSTANCE);
        this.isDefaultSpeed = Transforms.map(loopPlayer.playbackSpeed, IsDefaultSpeed.INSTANCE);
        this.volume = Transforms.transform(loopPlayer.playbackPitch, VolumeMapper.INSTANCE);
        this.isFullVolume = Transforms.map(loopPlayer.playbackPitch, IsFullVolume.INSTANCE);
    }
    
    /**
     * Returns n scaled to 0..1000 of n2, e.g. n=30000 and n2=120000 give 250. An unknown duration
     * (Long.MIN_VALUE + 1) or a zero duration gives 0 instead of failing on the division.
     */
    public static final int computeProgress(final PlayerViewModel viewModel, final long n, final long n2) {
        int n3;
        if (n2 == -9223372036854775807L || n2 == 0L) {
            n3 = 0;
        }
        else {
            // n * 1000 overflows a long only for positions far beyond any real duration; the cast
            // to int truncates toward zero.
            n3 = (int)(n * 1000L / n2);
        }
        return n3;
    }
    
    /**
     * The inverse of computeProgress: 250 per mille of 120000 ms gives 30000 ms. An unknown
     * duration gives 0.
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
     * Asks for a file name and then exports the current loop range of the media file. It shows an
     * error instead when no file is loaded.
     */
    public final void saveTrimmedLoop() {
        final LoopPlayer loopPlayer = this.loopPlayer;
        final MediaFile currentMediaFile = loopPlayer.currentMediaFile;
        final DialogController dialogController = this.dialogController;
        if (currentMediaFile == null) {
            DialogController.showError(dialogController, R.string.error_file_not_found);
            return;
        }
        // Start and end are captured before the prompt opens, so changes made while the dialog is
        // open do not affect the export.
        final Long startMs = (Long)Transforms.getValue(loopPlayer.positionMs);
        final Long endMs = (Long)Transforms.getValue(loopPlayer.durationMs);
        dialogController.promptText(R.string.pleaseNameYourTrimm, new Function1<String, Unit>() {
            @Override
            public Unit invoke(final String s) {
                Intrinsics.checkNotNullParameter((Object)s, "fileName");
                // Set before the launch so the playback state switches to Exporting at once.
                PlayerViewModel.this.exporting.setValue(true);
                final CoroutineScope scope = StringUtils.viewModelScope(PlayerViewModel.this);
                // initialises Dispatchers before the main dispatcher is read
                final Object dispatcher = Dispatchers.a;
                StringUtils.launch(scope, MainDispatcherLoader.dispatcher, new SaveTrimmedLoopBlock(currentMediaFile, s, startMs, endMs, PlayerViewModel.this, null), 2);
                return Unit.INSTANCE;
            }
        });
    }
}
