package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import androidx.media3.effect.m$b;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.settings.SettingsFragment;
import com.ixvabex.loopplayerii.ui.settings.SettingsFragment$ImportUriAction;

import java.util.List;

/** Shared callback whose behaviour is selected by {@code type}. */
public final class CallbackAdapter implements androidx.media3.effect.q.a, androidx.media3.exoplayer.h.e, ListenerRegistry.Event,
    EventSink.Receiver, BinarySeeker.TimeConverter, ValueConsumer, SessionImpl.ControllerTask, SessionStub.SessionTask,
    SynchronizationGuard.CriticalSection, ResultCallback, CanvasCompat.CanvasOperation,
    UserMessagingPlatform.OnConsentFormLoadFailureListener, ViewAction {
    public final    int type;
    public final Object target;

    public CallbackAdapter(int type, Object target) {
        this.type   = type;
        this.target = target;
    }

    @Override
    public final void a(FrameProcessingException error) {
        androidx.media3.effect.m processor = ((m$b) (FrameProcessorListener) target).this$0;
        processor.getClass();
        TypedRunnable task = new TypedRunnable(processor, 3, error);
        processor.f.execute(task);
    }

    @Override
    public final void accept(Object obj) {
        switch(type) {
            
            case 8:
                SubtitleTranscoder transcoder = (SubtitleTranscoder) target;
                TimedCues timedCues = (TimedCues) obj;
                transcoder.getClass();
                long timeUs   = timedCues.startTimeUs;
                transcoder.cueEncoder.getClass();
                byte[] encoded = CueSerializer.encode(timedCues.cues, timedCues.durationUs);
                SubtitleTranscoder.Sample sample = new SubtitleTranscoder.Sample(timeUs, encoded);
                transcoder.samples.add(sample);
                long startTimeUs = transcoder.startTimeUs;
                if (startTimeUs == -9223372036854775807L || timedCues.startTimeUs >= startTimeUs) {
                    transcoder.outputSample(sample);
                }
                return;
                
            default:
                SampleSource.Callback callback = (SampleSource.Callback) target;
                SourceEvent event = (SourceEvent) obj;

                callback.handle(event);
                return;
        }
    }

    @Override
    public final void onEvent(Object obj) {
        switch(type) {
            
            case 3:
                int i = androidx.media3.exoplayer.f.m0;
                ((PlayerApi.EventListener) obj).onTracksChanged((TrackInfo) target);

                break;
            case 4:
                androidx.media3.exoplayer.f.b playerHolder = (androidx.media3.exoplayer.f.b) target;
                ((PlayerApi.EventListener) obj).onMetadataChanged(playerHolder.this$0.M);

                break;
            case 5:
                ((PlayerApi.EventListener) obj).onCues((CueBatch) target);

                break;
            default:
                PlayerWrapper wrapper = (PlayerWrapper) target;
                PlayerWrapper.Listener listener = (PlayerWrapper.Listener) obj;
                wrapper.handler.getClass();
                wrapper.state.refresh();
                listener.onStateChanged();
                break;
        }
    }

    @Override
    public final Object c() {
        WorkInitializer initializer = (WorkInitializer) target;

        for (TransportContext transportContext : initializer.b.v()) {
            initializer.c.a(transportContext, 1);

        }
        return null;
    }

    @Override
    public final boolean toggleSheetState(View view) {
        BottomSheetDragHandleView handleView = (BottomSheetDragHandleView) target;
        int p = BottomSheetDragHandleView.p;
        boolean handled;
        if (!handleView.n) {
            handled = false;
        } else {
            BottomSheetBehavior behavior = handleView.l;
            boolean useHalfExpanded = !behavior.j;
            int state = behavior.T;
            int expanded = 3;
            int newState = 4;
            if (state == 4) {
                if (!useHalfExpanded) {
                    newState = expanded;
                } else {
                    newState = 6;
                }
            } else if (state != 3) {
                if (!handleView.o) {
                    expanded = 4;
                }
                newState = expanded;
            } else if (useHalfExpanded) {
                newState = 6;
            }
            behavior.a(newState);
            handled = true;
        }
        return handled;
    }

    @Override
    public final void onUriPicked(final Object uri) {
        final SettingsFragment o = (SettingsFragment) target;
        int i = SettingsFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(o, "this$0");
        Uri uri2 = (Uri) uri;
        if (uri2 != null) {
            SettingsFragment$ImportUriAction importUriAction = new SettingsFragment$ImportUriAction(o, uri2);
            o.Y();
            final DialogManager dialogManager = DialogManager.instance;
            if (dialogManager != null) {
                dialogManager.showConfirmation(R.string.label_backup, R.string.message_backup_confirmation, importUriAction);
            }
        }
    }

    @Override
    public final void f(FormError error) {
        Toast.makeText((Activity) target, error.a, 1).show();
    }

    @Override
    public final long clampPosition(long timeUs) {
        StreamMetadata metadata = (StreamMetadata) target;
        return MathUtil.constrain((metadata.sampleRate * timeUs) / 1000000, 0L, metadata.totalSamples - 1);
    }

    @Override
    public final void h(Canvas canvas) {
        NavigationView.g((NavigationView) target, canvas);
    }

    @Override
    public final void release(SessionConnection.ControllerCallback callback, int i) throws RemoteException {
        callback.onDisconnected();
    }

    public final void onBillingResult(PurchaseResult billingResult) {
        final BillingManager this$0 = (BillingManager) target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.responseCode == 0) {
            SharedPreferences preferences = this$0.settings.getPreferences();
            SharedPreferences.Editor editorEdit = preferences.edit();
            editorEdit.putBoolean("billing_pro_item_bought", true);
            editorEdit.apply();
            this$0.proPurchased.k(Boolean.TRUE);
        }
    }

    @Override
    public final Object dispatch(final SessionImpl session, final SessionConnection.ControllerInfo controller, final int sequence) {
        switch(type) {
            
            case 10: {
                ItemList items = (ItemList) target;
                int version = SessionStub.VERSION;
                return session.onAddMediaItems(controller, items);
            }
                
            case 11: {
                List items = (List) target;
                int version = SessionStub.VERSION;
                return session.onAddMediaItems(controller, items);
            }
                
            case 12: {
                SessionImpl librarySession = (LibrarySessionImpl) session;
                int version = SessionStub.VERSION;
                librarySession.checkController(controller);

                throw null;
            }
                
            case 13: {
                SessionStub.ConnectionState state = (SessionStub.ConnectionState) target;
                int version = SessionStub.VERSION;
                ImmediateFuture result;
                if (session.isReleased()) {
                    result = ImmediateFuture.EMPTY;
                } else {
                    state.attach(controller, session.localController);
                    SessionStub.sendResult(controller, sequence, new TaskResult(0));
                    result = ImmediateFuture.EMPTY;
                }
                return result;
            }
                
            default: {
                SessionStub.SessionTask task = (SessionStub.SessionTask) target;
                return SessionStub.runTask((LibrarySessionImpl) session, controller, sequence, task, new IndexedCallback(sequence, 3, controller));
            }
        }
    }
}
