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

import unnamed.Assertions;
import unnamed.AssetLoaders;
import unnamed.ChannelMixingAudioProcessor;
import unnamed.ChannelMixingMatrix;
import unnamed.Clock;
import unnamed.Clocks;
import unnamed.Composition;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import unnamed.DefaultEncoderFactory;
import unnamed.DefaultMuxer;
import unnamed.EditedMediaItem;
import unnamed.EditedMediaItemSequence;
import unnamed.Effects;
import unnamed.ExportCallback;
import kotlin.jvm.functions.Function2;
import unnamed.FutureUtils;
import unnamed.HandlerExecutor;
import unnamed.HandlerWrapper;
import unnamed.ImmutableList;
import unnamed.InAppMuxer;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListenerSet;
import unnamed.MediaExporter;
import unnamed.MediaFile;
import unnamed.MediaInfoThread;
import unnamed.MediaItem;
import unnamed.MimeTypes;
import unnamed.Muxer;
import unnamed.MuxerWrapper;
import unnamed.ProgressHolder;
import unnamed.ProgressPoller;
import unnamed.RegularImmutableList;
import unnamed.ResultFuture;
import unnamed.ResultKt;
import unnamed.SilenceSkippingAudioProcessor;
import unnamed.SonicAudioProcessor;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import unnamed.SyntheticLambda;
import unnamed.SyntheticLambdas;
import unnamed.TransformationRequest;
import unnamed.Transformer;
import unnamed.TransformerListener;
import unnamed.TrimInfoCallback;
import kotlin.Unit;
import unnamed.VideoCompositorSettings;

/**
 * Coroutine body that builds a trim export of the media file between start and end and starts it.
 * It returns after starting the export and posting progress polling, not when the export finishes.
 */
@DebugMetadata(c = "com.ixvabex.loopplayerii.ui.player.PlayerViewModel$startTrim$1$1", f = "PlayerViewModel.kt", l = {}, m = "invokeSuspend")
public final class StartTrimCoroutine extends SuspendLambda implements Function2 {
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

    @Override
    public final Continuation<Unit> d(Object value, Continuation<?> continuation) {
        // Creates a fresh copy that carries the same captured arguments and is bound to the given
        // continuation. The value argument is ignored.
        return (Continuation<Unit>) (Continuation) new StartTrimCoroutine(mediaFile, outputName, start, end, viewModel, (Continuation) continuation);
    }

    @Override
    public final Object k(Object scope, Object continuation) {
        // Every invocation runs on a new instance, so captured fields are never shared between
        // runs.
        return ((StartTrimCoroutine) d(scope, (Continuation) continuation)).m(Unit.a);
    }

    @Override
    public final Object m(Object result) {
        ResultKt.K(result);
        MediaFile mediaFile = this.mediaFile;
        Context context = mediaFile.context;
        Intrinsics.c(context);
        Uri uri = mediaFile.uri;
        Intrinsics.c(uri);
        String outputName = this.outputName;
        boolean exportFlag = mediaFile.exportFlag;
        Bundle bundle = new Bundle();
        Long start = this.start;
        // start and end are unboxed here, so a null bound throws NullPointerException before any
        // export work begins.
        bundle.putLong("trim_start_ms", start);
        Long end = this.end;
        bundle.putLong("trim_end_ms", end);
        // This flag selects the in-app muxer below, unless fragmented output overrides it.
        bundle.putBoolean("use_media3_muxer", true);
        Unit unit = Unit.a;
        MediaExporter exporter = new MediaExporter(context, uri, outputName, exportFlag, bundle);
        exporter.listener = new ExportListener(this.viewModel);
        Clock clock;
        File file;
        try {
            clock = Clocks.DEFAULT;
            // The elapsed-realtime suffix gives each export a distinct file name. An IOException
            // is rethrown unchecked, so the coroutine fails instead of continuing without an
            // output file.
            file = exporter.outputFile = exporter.createOutputFile("transformer-output-" + SystemClock.elapsedRealtime() + ".mp4");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String outputPath = file.getAbsolutePath();
        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        mediaItemBuilder.b = uri;
        // This sentinel marks an absent bound. Clipping is applied only when both bounds are
        // present, which always holds for this bundle unless a bound equals the sentinel.
        long trimStartMs = bundle.getLong("trim_start_ms", -9223372036854775807L);
        long trimEndMs = bundle.getLong("trim_end_ms", -9223372036854775807L);
        if (trimStartMs != -9223372036854775807L && trimEndMs != -9223372036854775807L) {
            MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
            long trimStartUs = Util.N(trimStartMs);
            // A negative trim start fails this assertion.
            Assertions.j(trimStartUs >= 0L);
            clippingBuilder.a = trimStartUs;
            clippingBuilder.a(Util.N(trimEndMs));
            MediaItem.ClippingConfiguration clipping = new MediaItem.ClippingConfiguration(clippingBuilder);
            mediaItemBuilder.d = new MediaItem.ClippingConfiguration.Builder(clipping);
        }
        MediaItem mediaItem = mediaItemBuilder.a();
        Context applicationContext = context.getApplicationContext();
        ImmutableList.b emptyValue = ImmutableList.j;
        ImmutableList audioProcessors = RegularImmutableList.m;
        AssetLoaders.Factory assetLoaderFactory = new AssetLoaders.Factory();
        DefaultVideoFrameProcessor.Factory videoFrameProcessorFactory = new DefaultVideoFrameProcessor.Factory.Builder().build();
        applicationContext.getApplicationContext();
        Looper looper = Util.q();
        SyntheticLambda defaultLambda = SyntheticLambdas.defaultInstance;
        ListenerSet listeners = new ListenerSet<>(looper, clock, new SyntheticLambda(21));
        listeners.a(new TransformerListener(exporter, uri, outputPath));
        // Only trim_start_ms, trim_end_ms and use_media3_muxer are put into this bundle. Every
        // other key read below yields its default: null, false, 0 or a null array.
        String audioMimeTypeExtra = bundle.getString("audio_mime_type");
        String audioMimeType;
        if (audioMimeTypeExtra != null) {
            audioMimeType = MimeTypes.l(audioMimeTypeExtra);
            boolean isAudio = MimeTypes.h(audioMimeType);
            Assertions.i("Not an audio MIME type: " + audioMimeType, isAudio);
        } else {
            audioMimeType = null;
        }
        String videoMimeTypeExtra = bundle.getString("video_mime_type");
        String videoMimeType;
        if (videoMimeTypeExtra != null) {
            videoMimeType = MimeTypes.l(videoMimeTypeExtra);
            boolean isVideo = MimeTypes.k(videoMimeType);
            Assertions.i("Not a video MIME type: " + videoMimeType, isVideo);
        } else {
            videoMimeType = null;
        }
        DefaultEncoderFactory.Builder encoderFactoryBuilder = new DefaultEncoderFactory.Builder(context.getApplicationContext());
        encoderFactoryBuilder.d = bundle.getBoolean("enable_fallback");
        DefaultEncoderFactory encoderFactory = new DefaultEncoderFactory(encoderFactoryBuilder);
        // Without abort_slow_export the limit stays at the unset sentinel; with it, the limit is
        // 10000 ms.
        long maxDelayBetweenSamplesMs = !bundle.getBoolean("abort_slow_export") ? -9223372036854775807L : 10000L;
        Muxer.Factory muxerFactory = new DefaultMuxer.Factory();
        if (bundle.getBoolean("use_media3_muxer")) {
            muxerFactory = new InAppMuxer.Factory(false);
        }
        // This is checked after the in-app choice, so a fragmented-output request replaces the
        // non-fragmented factory.
        if (bundle.getBoolean("produce_fragmented_mp4")) {
            muxerFactory = new InAppMuxer.Factory(true);
        }
        TransformationRequest.Builder requestBuilder = new TransformationRequest.Builder();
        if (audioMimeType != null) {
            requestBuilder.b(audioMimeType);
        }
        if (videoMimeType != null) {
            requestBuilder.c(videoMimeType);
        }
        TransformationRequest request = requestBuilder.a();
        String requestAudioMimeType = request.b;
        if (requestAudioMimeType != null) {
            // A requested output MIME type must be one the chosen muxer supports. This is checked
            // before the transformer is built.
            boolean contains = muxerFactory.a(MimeTypes.g(requestAudioMimeType)).contains(requestAudioMimeType);
            Assertions.t("Unsupported sample MIME type ".concat(requestAudioMimeType), contains);
        }
        String requestVideoMimeType = request.c;
        if (requestVideoMimeType != null) {
            boolean contains = muxerFactory.a(MimeTypes.g(requestVideoMimeType)).contains(requestVideoMimeType);
            Assertions.t("Unsupported sample MIME type ".concat(requestVideoMimeType), contains);
        }
        Transformer transformer = new Transformer(applicationContext, request, maxDelayBetweenSamplesMs, listeners, assetLoaderFactory, videoFrameProcessorFactory, encoderFactory, muxerFactory, looper, defaultLambda, clock);
        Effects emptyEffects = Effects.c;
        boolean[] audioEffectSelections = bundle.getBooleanArray("audio_effects_selections");
        if (audioEffectSelections != null) {
            ImmutableList.Builder processorsBuilder = new ImmutableList.Builder<>();
            // Indices 0 through 4 are read, so the selections array needs at least five entries.
            // One Sonic processor serves both of the first two selections.
            if (audioEffectSelections[0] || audioEffectSelections[1]) {
                SonicAudioProcessor sonic = new SonicAudioProcessor();
                if (audioEffectSelections[0] && sonic.d != 2.0F) {
                    sonic.d = 2.0F;
                    sonic.i = true;
                }
                if (audioEffectSelections[1]) {
                    sonic.b = 48000;
                }
                processorsBuilder.c(sonic);
            }
            if (audioEffectSelections[2]) {
                SilenceSkippingAudioProcessor silenceSkipping = new SilenceSkippingAudioProcessor();
                silenceSkipping.o = true;
                processorsBuilder.c(silenceSkipping);
            }
            boolean mixToMono = audioEffectSelections[3];
            boolean scaleVolume = audioEffectSelections[4];
            if (mixToMono || scaleVolume) {
                ChannelMixingAudioProcessor mixer = new ChannelMixingAudioProcessor();
                // One mixing matrix per supported input channel count
                for (int channelCount = 1; channelCount <= 6; channelCount++) {
                    ChannelMixingMatrix matrix;
                    if (mixToMono) {
                        float[] coefficients = new float[channelCount];
                        // The downmix weights each input equally. Stereo gives 0.5 per channel;
                        // six channels give about 0.167.
                        Arrays.fill(coefficients, 1.0F / channelCount);
                        matrix = new ChannelMixingMatrix(channelCount, 1, coefficients);
                    } else {
                        matrix = ChannelMixingMatrix.a(channelCount, channelCount);
                    }
                    if (scaleVolume) {
                        float[] coefficients = matrix.c;
                        float[] scaled = new float[coefficients.length];
                        for (int index = 0; index < coefficients.length; index++) {
                            // Halving is applied on top of any downmix, so mono plus half volume
                            // on stereo gives 0.25 per input.
                            scaled[index] = coefficients[index] * 0.5F;
                        }
                        matrix = new ChannelMixingMatrix(matrix.a, matrix.b, scaled);
                    }
                    mixer.i.put(matrix.a, matrix);
                }
                processorsBuilder.c(mixer);
            }
            audioProcessors = processorsBuilder.g();
        }
        ImmutableList.b emptyValue2 = ImmutableList.j;
        RegularImmutableList videoEffects = RegularImmutableList.m;
        boolean removeAudio = bundle.getBoolean("should_remove_audio");
        boolean removeVideo = bundle.getBoolean("should_remove_video");
        boolean flattenForSlowMotion = bundle.getBoolean("should_flatten_for_slow_motion");
        MediaItem.ClippingConfiguration unsetClipping = MediaItem.ClippingConfiguration.h;
        // Fails only when clipping and slow-motion flattening are both requested.
        Assertions.i("Slow motion flattening is not supported when clipping is requested", mediaItem.e_2.equals(unsetClipping) || !flattenForSlowMotion);
        Effects effects = new Effects(audioProcessors, videoEffects);
        EditedMediaItemSequence sequence = new EditedMediaItemSequence(new EditedMediaItem(mediaItem, removeAudio, removeVideo, flattenForSlowMotion, 5000000L, 30, effects));
        EditedMediaItemSequence[] moreSequences = new EditedMediaItemSequence[0];
        ImmutableList.Builder sequencesBuilder = new ImmutableList.Builder<>();
        sequencesBuilder.c(sequence);
        sequencesBuilder.d(moreSequences);
        AbstractCollection sequenceCollection = sequencesBuilder.g();
        // Holds here because exactly one sequence is added and the extra array is empty.
        Assertions.i("The composition must contain at least one EditedMediaItemSequence.", !sequenceCollection.isEmpty());
        ImmutableList sequences = ImmutableList.q(sequenceCollection);
        VideoCompositorSettings compositorSettings = VideoCompositorSettings.a;
        Effects compositionEffects = Effects.c;
        int hdrMode = bundle.getInt("hdr_mode");
        boolean forceAudioTrack = bundle.getBoolean("force_audio_track");
        Composition composition = new Composition(sequences, compositorSettings, compositionEffects, forceAudioTrack, false, false, hdrMode, false);
        // The transformer must be driven from its own looper thread. A call from any other thread
        // fails here, before any state is set.
        if (Looper.myLooper() != transformer.l) {
            throw new IllegalStateException("Transformer is accessed on the wrong thread.");
        }
        transformer.t = composition;
        transformer.u = outputPath;
        transformer.q.b();
        startTransformer: {
            if (transformer.c) {
                Composition currentComposition = transformer.t;
                // A single item in a single sequence is looked up asynchronously before starting
                if (currentComposition.a.size() <= 1 && transformer.t.a.get(0).a.size() <= 1) {
                    transformer.v = 5;
                    Composition trimComposition = transformer.t;
                    EditedMediaItem firstItem = trimComposition.a.get(0).a.get(0);
                    MediaItem firstMediaItem = firstItem.a;
                    MediaItem.ClippingConfiguration clipping = firstMediaItem.e_2;
                    long startPosition = clipping.b;
                    long endPosition = clipping.d;
                    Context transformerContext = transformer.a;
                    MediaItem.LocalConfiguration localConfiguration = firstMediaItem.b;
                    String uriString = localConfiguration.a.toString();
                    ResultFuture future = new ResultFuture<>();
                    // Media info is fetched on a separate thread. The callback then runs through
                    // the transformer's application handler.
                    new MediaInfoThread(future, transformerContext, uriString, startPosition).start();
                    TrimInfoCallback trimInfoCallback = new TrimInfoCallback(transformer, endPosition, startPosition, firstItem);
                    HandlerWrapper applicationHandler = transformer.o;
                    HandlerExecutor executor = new HandlerExecutor(applicationHandler);
                    future.addListener(new FutureUtils.CallbackListener<>(future, trimInfoCallback), executor);
                    // Leaving the block skips the direct start below, so on this path the export
                    // begins from the callback.
                    break startTransformer;
                }
            }
            // Reached when the single-item lookup path is not taken; the export starts directly.
            transformer.c(composition, new MuxerWrapper(outputPath, transformer.k, transformer.p, 0, transformer.d, null, transformer.e), transformer.p, 0L, false);
        }
        // Stored after starting, so the exporter and the progress poller see the running
        // transformer.
        exporter.transformer = transformer;
        ExportCallback exportCallback = exporter.listener;
        if (exportCallback != null) {
            // Listeners get an explicit zero progress right after the start, before the first
            // poll.
            exportCallback.onStart();
            exporter.listener.onProgress(0);
        }
        // Progress is polled on the context's main looper, separate from the transformer's looper.
        Handler handler = new Handler(context.getMainLooper());
        ProgressHolder progressHolder = new ProgressHolder();
        handler.post(new ProgressPoller(exporter, transformer, progressHolder, handler));
        return Unit.a;
    }
}
