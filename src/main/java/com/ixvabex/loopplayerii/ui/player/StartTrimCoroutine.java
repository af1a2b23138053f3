/*
 * Builds and starts a Media3 Transformer export that trims the media file's URI to the requested
 * start and end and writes the result to a new MP4 file. invokeSuspend writes the trim bounds and
 * the muxer choice into a Bundle and hands it to a MediaExporter wired to an ExportListener. It
 * then reads the same Bundle back to configure the media item, encoder, muxer, audio effects and
 * composition. After transformer.start it stores the transformer on the exporter, reports onStart
 * and zero progress, and posts a ProgressPoller on the main looper. The body has no suspension
 * point, so it returns Unit once the export has started, not when it finishes.
 */
package com.ixvabex.loopplayerii.ui.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.effect.DefaultVideoFrameProcessor;

import java.io.File;
import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Arrays;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.audio.ChannelMixingAudioProcessor;
import androidx.media3.common.audio.ChannelMixingMatrix;
import androidx.media3.common.util.Clock;
import androidx.media3.transformer.Composition;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import androidx.media3.transformer.DefaultEncoderFactory;
import androidx.media3.transformer.DefaultMuxer;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.EditedMediaItemSequence;
import androidx.media3.transformer.Effects;
import unnamed.ExportCallback;
import kotlin.jvm.functions.Function2;
import com.google.common.collect.ImmutableList;
import androidx.media3.transformer.InAppFragmentedMp4Muxer;
import androidx.media3.transformer.InAppMp4Muxer;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MediaExporter;
import unnamed.MediaFile;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.muxer.Muxer;
import androidx.media3.transformer.ProgressHolder;
import unnamed.ProgressPoller;
import kotlin.ResultKt;
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor;
import androidx.media3.common.audio.SonicAudioProcessor;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.media3.transformer.TransformationRequest;
import androidx.media3.transformer.Transformer;
import unnamed.TransformerListener;
import kotlin.Unit;
import androidx.media3.common.VideoCompositorSettings;
import androidx.media3.common.util.Util;

/**
 * Coroutine body that captures the file, the output name, the trim bounds in milliseconds and the
 * view model. Each field is copied unchanged into every new instance that create builds.
 */
@DebugMetadata(c = "com.ixvabex.loopplayerii.ui.player.PlayerViewModel$startTrim$1$1", f = "PlayerViewModel.kt", l = {}, m = "invokeSuspend")
public final class StartTrimCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaFile mediaFile;
    public final String outputName;
    public final Long start;
    public final Long end;
    public final PlayerViewModel viewModel;

    public StartTrimCoroutine(MediaFile mediaFile, String outputName, Long start, Long end, PlayerViewModel viewModel, Continuation<? super StartTrimCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.mediaFile = mediaFile;
        this.outputName = outputName;
        this.start = start;
        this.end = end;
        this.viewModel = viewModel;
    }

    // Builds a fresh instance from the same captured values for each run. The scope argument is
    // ignored.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StartTrimCoroutine(mediaFile, outputName, start, end, viewModel, (Continuation) continuation);
    }

    // Runs the body at once on a new instance. Because invokeSuspend never suspends, the result is
    // Unit unless the body throws.
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartTrimCoroutine) (Continuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure result, before any work is done.
        ResultKt.throwOnFailure(result);
        MediaFile mediaFile = this.mediaFile;
        Context context = mediaFile.context;
        // Context and URI are both required; a null in either throws here, before any file is
        // created.
        Intrinsics.checkNotNull(context);
        Uri uri = mediaFile.uri;
        Intrinsics.checkNotNull(uri);
        String outputName = this.outputName;
        boolean exportFlag = mediaFile.isVideo;
        Bundle bundle = new Bundle();
        Long start = this.start;
        // putLong unboxes start and end, so a null bound throws NullPointerException here.
        bundle.putLong("trim_start_ms", start);
        Long end = this.end;
        bundle.putLong("trim_end_ms", end);
        // This flag later selects the in-app MP4 muxer over the default muxer.
        bundle.putBoolean("use_media3_muxer", true);
        // The exporter receives the same Bundle that is read back below, so the keys written above
        // drive the whole configuration.
        MediaExporter exporter = new MediaExporter(context, uri, outputName, exportFlag, bundle);
        exporter.listener = new ExportListener(this.viewModel);
        Clock clock;
        File file;
        try {
            clock = Clock.DEFAULT;
            // The output name embeds the uptime clock, e.g. transformer-output-123456.mp4, and the
            // file is stored on the exporter. An IOException from creating it is rethrown as an
            // unchecked exception.
            file = exporter.outputFile = exporter.createOutputFile("transformer-output-" + SystemClock.elapsedRealtime() + ".mp4");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String outputPath = file.getAbsolutePath();
        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        mediaItemBuilder.setUri(uri);
        // The large negative default marks a missing key. Both keys were put above, so clipping is
        // always applied here.
        long trimStartMs = bundle.getLong("trim_start_ms", -9223372036854775807L);
        long trimEndMs = bundle.getLong("trim_end_ms", -9223372036854775807L);
        if (trimStartMs != -9223372036854775807L && trimEndMs != -9223372036854775807L) {
            MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
            // Milliseconds become microseconds, e.g. a start of 1500 ms gives 1,500,000 µs. A
            // negative start fails checkArgument; the end is not checked.
            long trimStartUs = Util.msToUs(trimStartMs);
            Assertions.checkArgument(trimStartUs >= 0L);
            clippingBuilder.setStartPositionUs(trimStartUs);
            clippingBuilder.setEndPositionUs(Util.msToUs(trimEndMs));
            MediaItem.ClippingConfiguration clipping = clippingBuilder.build();
            mediaItemBuilder.setClippingConfiguration(clipping);
        }
        MediaItem mediaItem = mediaItemBuilder.build();
        Context applicationContext = context.getApplicationContext();
        ImmutableList audioProcessors = ImmutableList.of();
        DefaultVideoFrameProcessor.Factory videoFrameProcessorFactory = new DefaultVideoFrameProcessor.Factory.Builder().build();
        applicationContext.getApplicationContext();
        // The transformer is bound to the calling thread's looper, or to the main looper if this
        // thread has none. The thread check before start depends on this choice.
        Looper looper = Util.getCurrentOrMainLooper();
        // No MIME type keys are put above, so both types stay null, and neither the request nor
        // the transformer builder sets an output MIME type.
        String audioMimeTypeExtra = bundle.getString("audio_mime_type");
        String audioMimeType;
        if (audioMimeTypeExtra != null) {
            audioMimeType = MimeTypes.normalizeMimeType(audioMimeTypeExtra);
            boolean isAudio = MimeTypes.isAudio(audioMimeType);
            Assertions.checkArgument(isAudio, "Not an audio MIME type: " + audioMimeType);
        } else {
            audioMimeType = null;
        }
        String videoMimeTypeExtra = bundle.getString("video_mime_type");
        String videoMimeType;
        if (videoMimeTypeExtra != null) {
            videoMimeType = MimeTypes.normalizeMimeType(videoMimeTypeExtra);
            boolean isVideo = MimeTypes.isVideo(videoMimeType);
            Assertions.checkArgument(isVideo, "Not a video MIME type: " + videoMimeType);
        } else {
            videoMimeType = null;
        }
        DefaultEncoderFactory.Builder encoderFactoryBuilder = new DefaultEncoderFactory.Builder(context.getApplicationContext());
        // enable_fallback is absent from the Bundle, so getBoolean returns false.
        encoderFactoryBuilder.setEnableFallback(bundle.getBoolean("enable_fallback"));
        DefaultEncoderFactory encoderFactory = encoderFactoryBuilder.build();
        // The 10000 ms limit applies only when abort_slow_export is set; otherwise the sentinel
        // value is passed.
        long maxDelayBetweenSamplesMs = !bundle.getBoolean("abort_slow_export") ? -9223372036854775807L : 10000L;
        // Later flags override earlier ones: the fragmented muxer wins over the in-app MP4 muxer,
        // which wins over the default. With the keys put above, the in-app MP4 muxer is chosen.
        Muxer.Factory muxerFactory = new DefaultMuxer.Factory();
        if (bundle.getBoolean("use_media3_muxer")) {
            muxerFactory = new InAppMp4Muxer.Factory();
        }
        if (bundle.getBoolean("produce_fragmented_mp4")) {
            muxerFactory = new InAppFragmentedMp4Muxer.Factory();
        }
        TransformationRequest.Builder requestBuilder = new TransformationRequest.Builder();
        if (audioMimeType != null) {
            requestBuilder.setAudioMimeType(audioMimeType);
        }
        if (videoMimeType != null) {
            requestBuilder.setVideoMimeType(videoMimeType);
        }
        TransformationRequest request = requestBuilder.build();
        String requestAudioMimeType = request.audioMimeType;
        // A requested audio or video MIME type must be one the chosen muxer accepts for that track
        // type. Otherwise checkState throws before the transformer is built.
        if (requestAudioMimeType != null) {
            boolean contains = muxerFactory.getSupportedSampleMimeTypes(MimeTypes.getTrackType(requestAudioMimeType)).contains(requestAudioMimeType);
            Assertions.checkState(contains, "Unsupported sample MIME type ".concat(requestAudioMimeType));
        }
        String requestVideoMimeType = request.videoMimeType;
        if (requestVideoMimeType != null) {
            boolean contains = muxerFactory.getSupportedSampleMimeTypes(MimeTypes.getTrackType(requestVideoMimeType)).contains(requestVideoMimeType);
            Assertions.checkState(contains, "Unsupported sample MIME type ".concat(requestVideoMimeType));
        }
        // The TransformerListener is registered with the exporter, the source URI and the output
        // path. The clock is the default one taken inside the try block.
        Transformer.Builder transformerBuilder = new Transformer.Builder(applicationContext).setMaxDelayBetweenMuxerSamplesMs(maxDelayBetweenSamplesMs).addListener(new TransformerListener(exporter, uri, outputPath)).setVideoFrameProcessorFactory(videoFrameProcessorFactory).setEncoderFactory(encoderFactory).setMuxerFactory(muxerFactory).setLooper(looper).setClock(clock);
        if (requestAudioMimeType != null) {
            transformerBuilder.setAudioMimeType(requestAudioMimeType);
        }
        if (requestVideoMimeType != null) {
            transformerBuilder.setVideoMimeType(requestVideoMimeType);
        }
        Transformer transformer = transformerBuilder.build();
        // No effect selections are put above, so this array is null and the audio processor list
        // stays empty. When present, the array must hold at least five entries, because they are
        // read by index.
        boolean[] audioEffectSelections = bundle.getBooleanArray("audio_effects_selections");
        if (audioEffectSelections != null) {
            ImmutableList.Builder processorsBuilder = new ImmutableList.Builder<>();
            // Index 0 doubles the speed and index 1 resamples to 48000 Hz. Both share one Sonic
            // processor, so it is added only once.
            if (audioEffectSelections[0] || audioEffectSelections[1]) {
                SonicAudioProcessor sonic = new SonicAudioProcessor();
                if (audioEffectSelections[0]) {
                    sonic.setSpeed(2.0F);
                }
                if (audioEffectSelections[1]) {
                    sonic.setOutputSampleRateHz(48000);
                }
                processorsBuilder.add(sonic);
            }
            // Index 2 adds silence skipping.
            if (audioEffectSelections[2]) {
                SilenceSkippingAudioProcessor silenceSkipping = new SilenceSkippingAudioProcessor();
                silenceSkipping.setEnabled(true);
                processorsBuilder.add(silenceSkipping);
            }
            boolean mixToMono = audioEffectSelections[3];
            boolean scaleVolume = audioEffectSelections[4];
            // Indexes 3 and 4 share one mixer, which gets a matrix for each input channel count
            // from 1 to 6.
            if (mixToMono || scaleVolume) {
                ChannelMixingAudioProcessor mixer = new ChannelMixingAudioProcessor();
                // One mixing matrix per supported input channel count
                for (int channelCount = 1; channelCount <= 6; channelCount++) {
                    ChannelMixingMatrix matrix;
                    if (mixToMono) {
                        // Mono mixing averages the channels into one output, e.g. stereo gets
                        // coefficients 0.5 and 0.5. With volume scaling these become 0.25 each.
                        float[] coefficients = new float[channelCount];
                        Arrays.fill(coefficients, 1.0F / channelCount);
                        matrix = new ChannelMixingMatrix(channelCount, 1, coefficients);
                    } else {
                        // Without mono mixing the matrix keeps the channel count with constant
                        // gain, so only the 0.5 scale changes the signal.
                        matrix = ChannelMixingMatrix.createForConstantGain(channelCount, channelCount);
                    }
                    if (scaleVolume) {
                        matrix = matrix.scaleBy(0.5F);
                    }
                    mixer.putChannelMixingMatrix(matrix);
                }
                processorsBuilder.add(mixer);
            }
            audioProcessors = processorsBuilder.build();
        }
        ImmutableList videoEffects = ImmutableList.of();
        boolean removeAudio = bundle.getBoolean("should_remove_audio");
        boolean removeVideo = bundle.getBoolean("should_remove_video");
        boolean flattenForSlowMotion = bundle.getBoolean("should_flatten_for_slow_motion");
        MediaItem.ClippingConfiguration unsetClipping = MediaItem.ClippingConfiguration.UNSET;
        // Slow-motion flattening cannot be combined with clipping. Clipping is always set here, so
        // the flag must be false, which holds while the key is absent.
        Assertions.checkArgument(mediaItem.clippingConfiguration.equals(unsetClipping) || !flattenForSlowMotion, "Slow motion flattening is not supported when clipping is requested");
        Effects effects = new Effects(audioProcessors, videoEffects);
        // The edited item sets a duration of 5,000,000 µs and a frame rate of 30, along with the
        // remove flags and the effects built above.
        EditedMediaItemSequence sequence = new EditedMediaItemSequence.Builder(new EditedMediaItem.Builder(mediaItem).setRemoveAudio(removeAudio).setRemoveVideo(removeVideo).setFlattenForSlowMotion(flattenForSlowMotion).setDurationUs(5000000L).setFrameRate(30).setEffects(effects).build()).build();
        EditedMediaItemSequence[] moreSequences = new EditedMediaItemSequence[0];
        ImmutableList.Builder sequencesBuilder = new ImmutableList.Builder<>();
        sequencesBuilder.add(sequence);
        // Adding the empty array contributes nothing, so the composition has exactly one sequence
        // and the emptiness check below always passes.
        sequencesBuilder.add(moreSequences);
        AbstractCollection sequenceCollection = sequencesBuilder.build();
        Assertions.checkArgument(!sequenceCollection.isEmpty(), "The composition must contain at least one EditedMediaItemSequence.");
        ImmutableList sequences = ImmutableList.copyOf(sequenceCollection);
        VideoCompositorSettings compositorSettings = VideoCompositorSettings.DEFAULT;
        Effects compositionEffects = Effects.EMPTY;
        // hdr_mode and force_audio_track are absent, so they read as 0 and false.
        int hdrMode = bundle.getInt("hdr_mode");
        boolean forceAudioTrack = bundle.getBoolean("force_audio_track");
        Composition composition = new Composition.Builder(sequences).setVideoCompositorSettings(compositorSettings).setEffects(compositionEffects).experimentalSetForceAudioTrack(forceAudioTrack).setHdrMode(hdrMode).build();
        // The transformer must be started on its application looper. If the body runs on a thread
        // without a looper, the transformer uses the main looper, and this check throws unless
        // that thread is the main thread.
        if (Looper.myLooper() != transformer.getApplicationLooper()) {
            throw new IllegalStateException("Transformer is accessed on the wrong thread.");
        }
        transformer.start(composition, outputPath);
        // The transformer is stored only after start returns. The listener is notified afterwards,
        // with an initial progress of 0.
        exporter.transformer = transformer;
        ExportCallback exportCallback = exporter.listener;
        if (exportCallback != null) {
            exportCallback.onStart();
            exporter.listener.onProgress(0);
        }
        // Progress polling runs on the context's main looper through the posted ProgressPoller,
        // which is given the exporter, the transformer, one ProgressHolder and the handler.
        Handler handler = new Handler(context.getMainLooper());
        ProgressHolder progressHolder = new ProgressHolder();
        handler.post(new ProgressPoller(exporter, transformer, progressHolder, handler));
        return Unit.INSTANCE;
    }
}
