package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent

import androidx.lifecycle.MutableLiveData
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.session.MediaSession

import com.ixvabex.loopplayerii.LoopPlayerApplication
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.settings.Bookmark

import java.util.Collections
import java.util.Timer

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Controller for looping and media playback, handles playlist navigation, playback speed, and playback progress
 */
class LoopPlayer(
    @JvmField
    val context: Context,
    @JvmField
    val coverService: CoverService,
    @JvmField
    val settings: SettingsService,
    @JvmField
    val mediaLibrary: MediaLibrary,
    @JvmField
    val playlistRepository: PlaylistRepository,
    @JvmField
    val bookmarkService: PlaylistRepository
) {
    /**
     * This runs on IO. Work launched here must use postValue to update the LiveData fields.
     */
    @JvmField
    val coroutineScope = CoroutineScope(Dispatchers.IO)

    /** The ExoPlayer playing the current [MediaFile] */
    @JvmField
    var player: ExoPlayer? = null

    /**
     * The Media Session used to interact with the system
     */
    @JvmField
    var mediaSession: MediaSession? = null

    /* STATE VARIABLES */
    /** The [PlayerState] for the current [player] */
    @JvmField
    val playerState = MutableLiveData(PlayerState.NoMediaFileLoaded)

    /** The number of times the current loop has been played through */
    @JvmField
    val playCount = MutableLiveData(0)

    /** The number of times the current loop is played before pausing, 0 for no limit */
    @JvmField
    val loopCount = MutableLiveData(0)

    /** Whether or not the player is set to play */
    @JvmField
    val isPlaying = MutableLiveData(false)

    /** The first display line of the current [MediaFile]: its artist tag, or the file name part before the dash */
    @JvmField
    val currentTitle = MutableLiveData("")

    /** The second display line of the current [MediaFile]: its title tag, or the file name part after the dash */
    @JvmField
    val currentArtist = MutableLiveData("")

    /** The start of the loop range in ms */
    @JvmField
    val positionMs = MutableLiveData(0L)

    /** The end of the loop range in ms */
    @JvmField
    val durationMs = MutableLiveData(0L)

    /** The volume of the [player] in percent */
    @JvmField
    val volumePercent = MutableLiveData(100)

    /** The playback speed of the [player] */
    @JvmField
    val playbackSpeed = MutableLiveData(PlaybackSpeeds.DEFAULT_SPEED)

    /** The playback pitch of the [player] */
    @JvmField
    val playbackPitch = MutableLiveData(1.0f)

    /** The full duration of the current [MediaFile] as reported by the [player] */
    @JvmField
    val mediaDurationMs = MutableLiveData(0L)

    /** Reset to 0 whenever a media file or bookmark is loaded */
    @JvmField
    val seekOffsetMs = MutableLiveData(0L)

    /** Token of the callbacks queued while the player waits between two loops */
    @JvmField
    val playAfterPauseToken: String = "play_after_short_pause_token"

    /** Seconds left until playback resumes after the pause between two loops */
    @JvmField
    val countdownSeconds = MutableLiveData(0)

    /** When false, seek positions are used as they are; otherwise they are taken relative to the loop start */
    @JvmField
    val seekAbsolute = MutableLiveData(true)

    /** Whether the playback speed is raised every [SettingsService.speedUpInterval] repeats */
    @JvmField
    val showAds = MutableLiveData(false)

    /** Counts the repeats since the last speed change */
    @JvmField
    val adCounter = MutableLiveData(0)

    /** Messages to show to the user */
    @JvmField
    val errorMessage = MutableLiveData<Event<String>>()

    /** The current cover, either art loaded for the file or a drawable resource ID */
    @JvmField
    val coverResource = MutableLiveData<Any>(R.drawable.ic_default_cover)

    /** Handler on the main [Looper] */
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /** The current playlist's title */
    @JvmField
    val playlistTitle = MutableLiveData("")

    /** Whether a playlist is currently loaded */
    @JvmField
    val playlistLoaded = MutableLiveData(false)

    /** Whether the current playlist's shuffle flag is enabled */
    @JvmField
    val shuffleEnabled = MutableLiveData(false)

    /** The files of the current playlist in playing order */
    @JvmField
    var playlist: List<MediaFile> = emptyList()

    /** The files of the current playlist in their saved order */
    @JvmField
    var originalPlaylist: List<MediaFile>? = null

    /** The index of the item in [playlist] which is currently loaded */
    @JvmField
    var playlistIndex = 0

    /** The current [MediaFile] */
    @JvmField
    var currentMediaFile: MediaFile? = null

    /** Timer for updating the current playback progress */
    var progressTimer: Timer? = null

    /** The [ProgressiveMediaSource] for the current [MediaFile] */
    var mediaSource: ProgressiveMediaSource? = null

    /** A reference to the cover loading job */
    var metadataJob: Job? = null

    /** A reference to the cover request */
    var coverRequest: CancellableCallback<(Any) -> Unit>? = null

    /** Position (in ms) to seek to once the player is ready again */
    var pendingSeekPosition = 0L

    init {
        // The companion reference always points to the most recently built controller. An older
        // instance stays reachable only through its own holders.
        instance = this
    }

    /** The [Player.Listener] for the current [player] */
    val playerListener: Player.Listener = object : Player.Listener {
        /**
         * Updates [isPlaying] and runs the progress timer while the player is set to play
         *
         * @param playWhenReady Whether the player is set to play
         */
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            isPlaying.setValue(playWhenReady)

            // Start a timer to update the displayed playback position, but only when the player is playing
            if (playWhenReady) {
                // An older timer is cancelled first so two tasks never update progress at the same
                // time.
                progressTimer?.let {
                    it.cancel()
                    progressTimer = null
                }
                // Start counting again if the loop count has already been reached
                val loops = loopCount.value
                // Only a positive limit can be reached. Resetting here lets play after an
                // automatic stop run a fresh set of loops instead of stopping at once.
                if (loops == null || loops != 0) {
                    if (playCount.value == loopCount.value) playCount.setValue(0)
                }
                val timer = Timer()
                progressTimer = timer
                // This fires every 10 ms from a Timer thread, not the main thread.
                timer.schedule(ProgressTimerTask(this@LoopPlayer), 0L, 10L)
            } else {
                progressTimer?.cancel()
                progressTimer = null
            }
        }

        /** Handles the end of each loop: speed changes, playlist advance, loop count and the pause between loops */
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // With REPEAT_MODE_ALL and a single clipped item, each pass through the loop is
            // reported as a repeat transition. All per-loop logic hangs off this.
            if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
                // Raise the speed every few repeats, above 1.2 only with the premium version
                if (showAds.requireValue()) {
                    // The counter is only stored when no speed change happens, because
                    // increaseSpeed goes through setSpeed, which resets it to 0.
                    val count = adCounter.requireValue() + 1
                    // A speedUpInterval of 0 would make this a division by zero. The value must be
                    // at least 1.
                    if (count % settings.speedUpInterval.requireValue().toInt() == 0) {
                        val billingService = (context.applicationContext as LoopPlayerApplication).billingService
                        if (billingService.isPremium() || playbackSpeed.requireValue().toDouble() <= 1.2) {
                            increaseSpeed()
                        } else {
                            adCounter.setValue(count)
                        }
                    } else {
                        adCounter.setValue(count)
                    }
                }
                // In a playlist, a file played from start to end is followed by the next one
                if (playlist.isNotEmpty() && positionMs.requireValue() == 0L && durationMs.requireValue() == mediaDurationMs.requireValue()) {
                    playNext()
                } else {
                    playCount.setValue(playCount.requireValue() + 1)
                    val plays = playCount.requireValue()
                    val loops = loopCount.requireValue()
                    // Do we stop or wait before the next play through?
                    if (loops in 1..plays) {
                        pause()
                    } else {
                        val pauseDelaySetting = settings.pauseDelayMs.value
                        // A null setting still enters this branch, but requireValue below is
                        // expected to fail on null.
                        if (pauseDelaySetting == null || pauseDelaySetting != 0) {
                            // Pause the player for x seconds
                            val pauseDelay: Int = settings.pauseDelayMs.requireValue()

                            // Pause the player
                            pause()

                            // Set countdownSeconds for UI to reflect the current pause delay
                            countdownSeconds.postValue(pauseDelay / 1000 + 1)

                            // Add events to count down each second
                            for (i in 0..pauseDelay / 1000) mainHandler.postAtTime(
                                { countdownSeconds.setValue(countdownSeconds.requireValue() - 1) },
                                playAfterPauseToken, SystemClock.uptimeMillis() + i * 1000
                            )

                            // Add an event to play again once the delay is over
                            mainHandler.postAtTime(
                                {
                                    // This forces 0 in case rounding left the countdown above zero
                                    // when the delay is not a whole number of seconds.
                                    countdownSeconds.setValue(0)
                                    play()
                                },
                                playAfterPauseToken, SystemClock.uptimeMillis() + pauseDelay
                            )
                        }
                    }
                }
            }
        }

        /** Called once the player is ready, setting its duration */
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                // Once Loaded, a repeated READY comes from re-clipping. The only work left is the
                // seek deferred by setLoopEnd, which could not run before the new clipped source
                // was ready.
                if (playerState.requireValue() == PlayerState.Loaded) {
                    // Zero means nothing is pending, so a preview seek to exactly 0 ms is never
                    // carried out.
                    if (pendingSeekPosition != 0L) {
                        seekTo(pendingSeekPosition)
                        pendingSeekPosition = 0L
                    }
                    return
                }
                // postValue delivers later, while the branch below reads positions synchronously.
                // A second READY arriving before delivery would run this setup again.
                playerState.postValue(PlayerState.Loaded)
                mediaDurationMs.setValue(player?.duration ?: 0L)
                // A range of 0..0 means no stored loop, so the whole file becomes the loop.
                // Otherwise a range restored from a bookmark is applied as a clip.
                if (positionMs.requireValue() == 0L && durationMs.requireValue() == 0L) {
                    updatePositions(0L, player?.duration ?: 0L)
                } else {
                    updateClipping()
                }
                settings.lastMediaFileId.setValue(currentMediaFile?.fileId ?: "")
            }
        }

        /** Called when the player fails, posting an error message */
        override fun onPlayerError(e: PlaybackException) {
            var errorString: String? = null
            // Decoder-specific messages apply only to renderer failures caused by decoder
            // initialisation. Every other failure falls back to the exception's own message.
            if (e is ExoPlaybackException && e.type == ExoPlaybackException.TYPE_RENDERER) {
                val cause = e.rendererException
                if (cause is MediaCodecRenderer.DecoderInitializationException) {
                    // A missing codec name means no decoder was chosen at all, as opposed to a
                    // chosen decoder that failed to start.
                    if (cause.codecInfo?.name == null) {
                        if (cause.cause is MediaCodecUtil.DecoderQueryException) {
                            errorString = context.getString(R.string.error_querying_decoders)
                        } else {
                            val mimeType = cause.mimeType
                            if (cause.secureDecoderRequired) {
                                errorString = context.getString(R.string.error_no_secure_decoder, mimeType)
                            } else {
                                errorString = context.getString(R.string.error_no_decoder, mimeType)
                            }
                        }
                    } else {
                        errorString = context.getString(
                            R.string.error_instantiating_decoder,
                            cause.codecInfo?.name
                        )
                    }
                }
            }
            if (errorString != null) {
                errorMessage.postValue(Event(errorString))
            } else {
                errorMessage.postValue(Event(e.message ?: e.cause?.message ?: "Unknown error"))
            }
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: LoopPlayer? = null
    }

    /**
     * Sets the volume of the [player]
     */
    fun applyVolume() {
        var volume = volumePercent.value ?: 100
        volume = if (volume < 0) 0 else if (volume > 100) 100 else volume
        player?.setVolume(volume / 100f)
    }

    /** @return the [ProgressiveMediaSource] for the given [Uri] */
    fun createMediaSource(mediaUri: Uri): ProgressiveMediaSource {
        val mediaItem = MediaItem.Builder()
            .setUri(mediaUri)
            .build()
        val dataSourceFactory = DefaultDataSource.Factory(context)
        // The type is inferred from the last path segment only. Any streaming format other than
        // progressive is rejected, because only a progressive source is built.
        val contentType = Util.inferContentType(Uri.parse(mediaUri.lastPathSegment ?: ""))
        if (contentType != C.CONTENT_TYPE_OTHER) {
            throw IllegalStateException("Unsupported file type: $contentType")
        }
        return ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
            .createMediaSource(mediaItem)
    }

    /**
     * Sets the pitch of [player]
     */
    fun setPitch(newPitch: Float) {
        if (playbackPitch.requireValue() == newPitch) return
        setSpeedAndPitch(playbackSpeed.requireValue(), newPitch)
    }

    /**
     * Sets the speed and pitch of [player]
     */
    fun setSpeedAndPitch(newSpeed: Float, newPitch: Float) {
        // Nothing happens when both values are unchanged, so settings are not rewritten and play
        // is not called again. A new player starts at the default parameters, so its own
        // parameters count too.
        if (newSpeed == playbackSpeed.requireValue() && newPitch == playbackPitch.requireValue() && player?.playbackParameters == PlaybackParameters(newSpeed, newPitch)) return
        playbackSpeed.setValue(newSpeed)
        playbackPitch.setValue(newPitch)
        settings.playbackPitch.setValue(newPitch)
        settings.playbackSpeed.setValue(newSpeed)
        // This reads the value before the parameters change, so a playing state is kept and
        // restored.
        val wasPlaying = isPlaying.requireValue()
        player?.setPlaybackParameters(PlaybackParameters(newSpeed, newPitch))

        // Resume if the player was set to play before
        if (wasPlaying) play()
    }

    /**
     * Sets the speed of [player] and restarts the speed-up count
     */
    fun setSpeed(newSpeed: Float) {
        if (playbackSpeed.requireValue() == newSpeed) return
        setSpeedAndPitch(newSpeed, playbackPitch.requireValue())
        // Because of the early return in setSpeed, the speed-up counter is not reset when the
        // speed stays the same.
        adCounter.setValue(0)
    }

    /**
     * Changes the volume as a percentage of the max volume\
     * 0 is mute and 100 is max volume\
     * Values outside the range 0..100 get clamped to 0 or 100
     */
    fun setVolume(v: Int) {
        var volumePercentCopy = v
        if (volumePercentCopy < 0) volumePercentCopy = 0
        else if (volumePercentCopy > 100) volumePercentCopy = 100
        if (volumePercent.requireValue() == volumePercentCopy) return // There is no need to do anything if we're trying to set the volume to the current volume
        volumePercent.setValue(volumePercentCopy)
        settings.volume.setValue(volumePercentCopy)
        applyVolume()
    }

    /** Stops the [player] and releases it */
    fun unloadMediaFile() {
        // With no file loaded, nothing happens, including the countdown cleanup.
        if (currentMediaFile == null) return
        adCounter.setValue(0)

        // Remove the countdownSeconds events in the case they're still waiting
        countdownSeconds.setValue(0)
        // Pending countdown and resume callbacks are cleared before the player is released, so
        // none of them reaches a released or replaced player.
        mainHandler.removeCallbacksAndMessages(playAfterPauseToken)

        // Kill the player
        pause()
        player?.removeListener(playerListener)
        player?.stop()
        player?.release()
        player = null
        currentMediaFile = null
        currentTitle.setValue("")
        currentArtist.setValue("")
        playerState.setValue(PlayerState.NoMediaFileLoaded)

        // Reset the position/duration
        positionMs.setValue(0L)
        durationMs.setValue(0L)

        // Release the media session
        val session = mediaSession
        if (session != null) {
            // The session's player is the same object just released above. This release call is
            // repeated on that instance.
            session.player.release()
            session.release()
            mediaSession = null
        }
    }

    /**
     * @return the text track groups of the current [player]
     */
    fun getTextTrackGroups(): ArrayList<TrackGroup> {
        val trackGroups = ArrayList<TrackGroup>()
        val groups = player?.currentTracks?.groups
        if (groups != null) {
            for (group in groups) {
                val trackGroup = group.mediaTrackGroup
                if (trackGroup.type == C.TRACK_TYPE_TEXT) {
                    trackGroups.add(trackGroup)
                }
            }
        }
        return trackGroups
    }

    /**
     * Switches to the next faster speed in [PlaybackSpeeds.SPEEDS], clamped to the last one
     */
    fun increaseSpeed() {
        // indexOf presumably returns -1 for an unknown speed, and the + 1 turns that into 0, the
        // first speed. The lower clamp guards against any smaller result.
        var speedIdx = PlaybackSpeeds.indexOf(playbackSpeed.requireValue()) + 1
        if (speedIdx < 0) speedIdx = 0
        else {
            if (speedIdx > PlaybackSpeeds.MAX_INDEX) speedIdx = PlaybackSpeeds.MAX_INDEX
        }
        setSpeed(PlaybackSpeeds.SPEEDS[speedIdx])
    }

    /**
     * Loads a [Bookmark] with its loop range, loop count, speed and pitch, then the given playlist
     */
    suspend fun loadBookmark(bookmark: Bookmark, playlistId: String) {
        // The loop range is set after unloading, because unloading resets it to 0..0.
        unloadMediaFile()
        playlistTitle.setValue("")
        shuffleEnabled.setValue(false)
        playlistLoaded.setValue(false)
        // The playlist is cleared while shuffle is off, so no shuffle happens on the empty list.
        setPlaylist(emptyList())
        playlistIndex = 0
        // No player exists yet at this point, so updateClipping returns early. The range is
        // applied on the first READY through the else branch.
        updatePositions(bookmark.loopStart, bookmark.loopEnd)
        setLoopCount(bookmark.loopCount)
        playCount.setValue(0)
        currentMediaFile = bookmark.mediaFile
        playerState.setValue(PlayerState.Loading)
        mediaSource = createMediaSource(currentMediaFile?.uri!!)

        // Create and prepare an ExoPlayer
        val trackSelector = DefaultTrackSelector(context)
        trackSelector.setParameters(
            trackSelector.parameters.buildUpon()
                .setRendererDisabled(3, false)
                .setPreferredTextLanguages()
                .build()
        )
        player = ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .build()
            .also { it.addListener(playerListener) }
        // The player keeps playWhenReady false, so a bookmark always opens paused.
        player?.seekTo(0L)
        player?.repeatMode = Player.REPEAT_MODE_ALL
        player?.playWhenReady = false
        player?.setMediaSource(mediaSource!!)
        player?.prepare()
        val callback = object : MediaSession.Callback {
            override fun onMediaButtonEvent(
                session: MediaSession,
                controllerInfo: MediaSession.ControllerInfo,
                intent: Intent
            ): Boolean {
                // Skip to the next file on a key down of the "next" media key
                val keyEvent = intent.getParcelableExtra<KeyEvent>("android.intent.extra.KEY_EVENT")
                if (keyEvent != null && keyEvent.action == 0 && keyEvent.keyCode == 87) {
                    playNext()
                    return true
                }
                return false
            }
        }
        mediaSession = MediaSession.Builder(context, player!!)
            .setCallback(callback)
            .build()
        loadMediaFileMetadata(bookmark.mediaFile!!)
        // Speed and pitch are set after the session is built, so the new player gets the
        // bookmark's parameters.
        setSpeedAndPitch(bookmark.speed, bookmark.pitch)
        applyVolume()
        // The playlist is loaded after the file so the bookmark's file stays current.
        // playlistIndex is 0 and may not point at this file.
        loadPlaylist(playlistId, bookmark.mediaFile?.context)
        seekOffsetMs.setValue(0L)
        showMessage(R.string.loopLoaded)
    }

    /**
     * Stops the previous [player] and releases it\
     * Creates a new [player]\
     * Prepares to play a new [MediaFile]
     */
    fun playAudioForChapter(mediaFile: MediaFile, autoPlay: Boolean) {
        // Stop playing if we're playing and player exists
        if (player != null) unloadMediaFile()

        // We're loading a new track
        playerState.setValue(PlayerState.Loading)

        playCount.setValue(0)
        // Switching files clears any loop limit. playNext depends on this, so each playlist file
        // starts without a limit.
        loopCount.setValue(0)

        // Create a MediaItem
        currentMediaFile = mediaFile
        mediaSource = createMediaSource(mediaFile.uri!!)

        // Create and prepare an ExoPlayer
        val trackSelector = DefaultTrackSelector(context)
        trackSelector.setParameters(
            trackSelector.parameters.buildUpon()
                .setRendererDisabled(3, false)
                .setPreferredTextLanguages()
                .build()
        )
        player = ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .build()
            .also { it.addListener(playerListener) }
        player?.seekTo(0L)
        player?.repeatMode = Player.REPEAT_MODE_ALL
        // The initial play state comes from the caller. playNext passes the previous state so
        // advancing keeps playing.
        player?.playWhenReady = autoPlay
        player?.setMediaSource(mediaSource!!)
        player?.prepare()
        val callback = object : MediaSession.Callback {
            override fun onMediaButtonEvent(
                session: MediaSession,
                controllerInfo: MediaSession.ControllerInfo,
                intent: Intent
            ): Boolean {
                // Skip to the next file on a key down of the "next" media key
                val keyEvent = intent.getParcelableExtra<KeyEvent>("android.intent.extra.KEY_EVENT")
                if (keyEvent != null && keyEvent.action == 0 && keyEvent.keyCode == 87) {
                    playNext()
                    return true
                }
                return false
            }
        }
        mediaSession = MediaSession.Builder(context, player!!)
            .setCallback(callback)
            .build()
        seekOffsetMs.setValue(0L)
        loadMediaFileMetadata(mediaFile)

        // Start at the default speed and pitch
        setSpeedAndPitch(PlaybackSpeeds.DEFAULT_SPEED, 1.0f)
        applyVolume()
    }

    /**
     * Reads a file's artist and title tags, falling back to its file name, and loads its cover
     *
     * @param mediaFile the [MediaFile] we extract the tags from
     */
    fun loadMediaFileMetadata(mediaFile: MediaFile) {
        var artist = ""
        var title = ""
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(mediaFile.context, mediaFile.uri)
            artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) ?: ""
            title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE) ?: ""
            artist = artist.trim()
            title = title.trim()
        } catch (e: Throwable) {
        } finally {
            retriever.release()
        }
        // Without tags, split a file name like "artist - title"
        if (artist.isEmpty() && title.isEmpty()) {
            val fileName = mediaFile.fileName
            val dashCount = fileName.count { it == '-' }
            // The name is split only when it has exactly one dash. Zero or several dashes use the
            // whole name for both lines.
            val names = if (dashCount == 1) {
                val parts = fileName.toDisplayName().split("-")
                Pair(parts[0].trim(), parts[1].trim())
            } else {
                val name = fileName.toDisplayName().trim()
                Pair(name, name)
            }
            artist = names.first
            title = names.second
        }
        // The artist goes into currentTitle and the title into currentArtist, matching the field
        // descriptions above.
        currentTitle.setValue(artist)
        currentArtist.setValue(title)
        // A video shows its own picture, so only audio files look for a cover
        if (!mediaFile.isVideo) {
            // Cancel the previous cover request if it's still running
            metadataJob?.cancel()
            // The previous callback is flagged as cancelled so a late cover from an older file is
            // ignored.
            coverRequest?.cancelled?.set(true)
            val request = CancellableCallback { cover: Any ->
                coverResource.postValue(cover)
            }
            coverRequest = request
            metadataJob = coroutineScope.launch(Dispatchers.IO) {
                // The job passes its own callback, so a faster second call can't change it.
                coverService.loadCover(mediaFile, title, artist, request)
            }
        } else coverResource.postValue(
            if (settings.randomCovers.requireValue())
                // get a random cover art asset
                when (Random.nextInt(1, 18)) {
                    1 -> R.drawable.cover01
                    2 -> R.drawable.cover02
                    3 -> R.drawable.cover03
                    4 -> R.drawable.cover04
                    5 -> R.drawable.cover05
                    6 -> R.drawable.cover06
                    7 -> R.drawable.cover07
                    8 -> R.drawable.cover08
                    9 -> R.drawable.cover09
                    10 -> R.drawable.cover10
                    11 -> R.drawable.cover11
                    12 -> R.drawable.cover12
                    13 -> R.drawable.cover13
                    14 -> R.drawable.cover14
                    15 -> R.drawable.cover15
                    16 -> R.drawable.cover16
                    17 -> R.drawable.cover00
                    else -> R.drawable.ic_default_cover
                }
            else R.drawable.ic_default_cover
        )
    }

    /**
     * Loads the playlist with the given ID into [playlist]
     *
     * @return Whether the playlist was found and has at least one playable file
     */
    suspend fun loadPlaylist(playlistId: String, playlistItemContext: Context?): Boolean {
        // A non-numeric ID becomes null. The playlist is then not found, and the result is false.
        val playlistSafe = playlistRepository.findValidPlaylist(playlistId.toLongOrNull()) ?: return false
        val playlistItems = playlistSafe.items ?: return false
        mediaLibrary.scan()
        val items = ArrayList<MediaFile>()
        for (item in playlistItems) {
            val mediaFile = mediaLibrary.findEntry(item.fileId, false)
            // The context is stored as the application context so playlist items do not hold on to
            // a shorter-lived context.
            mediaFile?.context = playlistItemContext?.applicationContext
            if (mediaFile != null) items.add(mediaFile)
        }
        // An empty result leaves the current playlist and its flags unchanged.
        if (items.isEmpty()) return false

        // Must be set before setPlaylist(), which reads it
        shuffleEnabled.setValue(playlistSafe.shuffle == 1)
        setPlaylist(items)
        playlistTitle.setValue(playlistSafe.name)
        playlistLoaded.setValue(items.isNotEmpty())
        playlistIndex = 0
        settings.lastPlaylistId.setValue(playlistId)
        return true
    }

    /**
     * Opens a single file, or the first file of a playlist
     *
     * @param mediaFile the [MediaFile] we're loading
     */
    suspend fun openMediaFile(mediaFile: MediaFile) {
        if (!mediaFile.isPlaylist) {
            settings.lastPlaylistId.setValue("")
            playlistTitle.setValue("")
            shuffleEnabled.setValue(false)
            playlistLoaded.setValue(false)

            // Clear the playlist
            setPlaylist(emptyList())
            playlistIndex = 0
            playAudioForChapter(mediaFile, false)
            return
        }
        settings.lastPlaylistId.setValue(mediaFile.fileId)
        if (loadPlaylist(mediaFile.fileId, mediaFile.context)) {
            // Only the first file after shuffling is opened, since loadPlaylist has reset the
            // index to 0.
            playAudioForChapter(playlist[playlistIndex], false)
        }
    }

    /**
     * Pause [player]
     */
    fun pause() {
        player?.playWhenReady = false
    }

    /**
     * Start playing [player]
     */
    fun play() {
        player?.playWhenReady = true
    }

    /**
     * Attempt to seek to a position in the currently playing track
     *
     * @param pos the position (in ms) in the file; unless [seekAbsolute] is false, it is taken relative to [positionMs]
     */
    fun seekTo(pos: Long) {
        if (player == null) return
        playCount.setValue(0)
        // A null value counts as absolute, the same as true.
        if (seekAbsolute.value == false) {
            player?.let { it.seekTo(it.currentMediaItemIndex, pos) }
        } else {
            // The clipped source measures time from the loop start, so positions in the file are
            // shifted. For example, with a loop start of 2000, seeking to 5000 goes to 3000.
            // Positions before the start clamp to 0.
            val relativePos = Math.max(0L, pos - positionMs.requireValue())
            player?.let { it.seekTo(it.currentMediaItemIndex, relativePos) }
        }
        // The new place is published at once, as the progress timer runs only while playing
        publishPosition()
    }

    /** Publishes the playback position in the file to [seekOffsetMs] */
    fun publishPosition() {
        // The player is clipped to the loop, so its position counts from the loop start
        player?.let { seekOffsetMs.setValue(positionMs.requireValue() + it.currentPosition) }
    }

    /**
     * Sets the end of the loop range, keeping it at or after the start\
     * Unless disabled in the settings, the player then jumps to shortly before the new end
     */
    fun setLoopEnd(end: Long) {
        if (!settings.disableEndPreview.requireValue()) {
            // The preview point can be negative or before the loop start. It is applied only after
            // re-clipping makes the player ready.
            pendingSeekPosition = end - settings.endPreviewMs.requireValue().toLong()
        }
        updatePositions(
            positionMs.requireValue(),
            Math.max(positionMs.requireValue(), end)
        )
    }

    /**
     * Sets the loop range to [startPos]..[endPos] and stores it in the settings
     */
    fun updatePositions(startPos: Long, endPos: Long) {
        // Negative values are stored as 0 both here and in the settings below.
        positionMs.setValue(if (startPos < 0L) 0L else startPos)
        durationMs.setValue(if (endPos < 0L) 0L else endPos)
        updateClipping()
        settings.loopStart.setValue(if (startPos < 0L) 0L else startPos)
        settings.loopEnd.setValue(if (endPos >= 0L) endPos else 0L)
        // After every range change, seeks are taken relative to the loop start again.
        seekAbsolute.postValue(true)
    }

    /**
     * Sets [loopCount] to [newLoopCount], resets [playCount] and stores it in the settings
     */
    fun setLoopCount(newLoopCount: Int) {
        loopCount.setValue(newLoopCount)
        playCount.setValue(0)
        settings.loopCount.setValue(newLoopCount)
    }

    /**
     * Sets the current playlist\
     * Shuffles the list if the shuffle flag is enabled
     *
     * @param newPlaylist the new [List] to load
     */
    fun setPlaylist(newPlaylist: List<MediaFile>) {
        originalPlaylist = newPlaylist
        var list = newPlaylist
        // Shuffling works on a copy, so originalPlaylist keeps the saved order.
        if (shuffleEnabled.requireValue()) {
            list = newPlaylist.toMutableList()
            Collections.shuffle(list)
        }
        playlist = list
    }

    /**
     * Sets the start of the loop range, at most the current end
     */
    fun setLoopStart(pos: Long) {
        // The start is capped at the current end, so a start beyond the end makes the range empty.
        updatePositions(Math.min(pos, durationMs.requireValue()), durationMs.requireValue())
    }

    /**
     * Skip to the next track in the current playlist, wrapping around at the end
     */
    fun playNext() {
        if (playlist.isEmpty()) return
        // The index wraps to the first file after the last one.
        if (++playlistIndex > playlist.size - 1) playlistIndex = 0
        // The play state is read before playAudioForChapter unloads the player, because unloading
        // pauses it.
        val wasPlaying = isPlaying.value ?: false
        playAudioForChapter(playlist[playlistIndex], wasPlaying)
        if (wasPlaying) play()
    }

    /** Clips the [mediaSource] to the loop range and gives it to the [player] */
    fun updateClipping() {
        if (player == null) return
        // The non-null assertion relies on a file having been loaded first, since every path that
        // creates the player sets the media source just before it.
        val source = mediaSource!!
        val startMs = positionMs.requireValue()
        // ClippingMediaSource takes microseconds, so both ends are scaled by 1000. For example, a
        // loop from 1500 ms to 4000 ms becomes 1,500,000 to 4,000,000 µs.
        val endUs = 1000 * durationMs.requireValue()
        // Replacing the source and preparing again moves the player back to the clip start. Player
        // positions after this are relative to the loop start, not to the file.
        val clippedSource = ClippingMediaSource(source, startMs * 1000, endUs, false, false, false)
        // This triggers a new STATE_READY. onPlaybackStateChanged then returns early because the
        // state is already Loaded, so clipping is not applied twice.
        player?.setMediaSource(clippedSource)
        player?.prepare()
    }

    /** Posts the string with the given resource ID to [errorMessage] */
    fun showMessage(message: Int) {
        val string = context.getString(message)
        errorMessage.postValue(Event(string))
    }
}
