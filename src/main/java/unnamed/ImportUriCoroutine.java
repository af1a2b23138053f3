/*
 * A coroutine body, written as a SuspendLambda that takes the scope, which restores the settings
 * view model's database from the content at uri. After the restore it posts an event to the view
 * model's recreateEvent. The restore finishes before the event is posted, so a failure while
 * opening or reading the stream ends the coroutine with no event.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.ixvabex.loopplayerii.ui.settings.SettingsFragment;
import com.ixvabex.loopplayerii.ui.settings.SettingsViewModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Replaces the database with the backup at uri, then asks the settings screen to recreate the
 * activity.
 */
public final class ImportUriCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri uri;
    public final ContentResolver resolver;
    public final SettingsViewModel viewModel;
    public final SettingsFragment fragment;

    public ImportUriCoroutine(Uri uri, ContentResolver resolver, SettingsViewModel viewModel, SettingsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.uri = uri;
        this.resolver = resolver;
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each launch gets a fresh instance bound to its own completion, carrying the same uri,
        // resolver, view model and fragment.
        return new ImportUriCoroutine(this.uri, this.resolver, this.viewModel, this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ImportUriCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(result);
        try (InputStream input = this.resolver.openInputStream(this.uri)) {
            this.viewModel.restoreDatabase(input);
        } catch (IOException e) {
            // Wrapped because invokeSuspend declares no checked exception; try-with-resources has
            // already closed the stream.
            throw new UncheckedIOException(e);
        }
        // postValue hands the value to the main thread, so this works on whatever dispatcher runs
        // the coroutine.
        this.viewModel.recreateEvent.postValue(new Event<>(Boolean.TRUE));
        return Unit.INSTANCE;
    }
}
