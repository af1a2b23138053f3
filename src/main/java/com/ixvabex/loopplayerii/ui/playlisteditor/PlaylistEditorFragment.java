/*
 * Screen for editing one playlist. Construction wires three lazy delegates: a ViewModel scoped to
 * this fragment, navigation args read from the fragment's bundle, and a view binding created on
 * first access. When the view is created, the list, buttons, drag-to-reorder and shuffle switch
 * are hooked up. Observers are then attached to the ViewModel's items and state, and the playlist
 * named by the args is loaded. Item clicks are handed back to the ViewModel as coroutines in its
 * scope, so the binding and ViewModel must only be read after the view exists.
 */
package com.ixvabex.loopplayerii.ui.playlisteditor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.settings.PlaylistItem;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.OnClickDispatcher;
import unnamed.BaseFragment;
import unnamed.FragmentBackClickListener;
import unnamed.FragmentPlaylistEditorBinding;
import unnamed.FragmentViewBindingProperty;
import unnamed.PlaylistAdapter;
import unnamed.PlaylistEditorArgs;
import unnamed.PlaylistItemClickListener;
import unnamed.PlaylistItemsObserver;
import unnamed.ReorderCallback;
import unnamed.ReorderDelegate;
import unnamed.SelectItemAction;
import unnamed.ShuffleCheckedListener;
import unnamed.UiStateObserver;

public final class PlaylistEditorFragment extends BaseFragment implements PlaylistItemClickListener {
    /**
     * Holds the property reference for "binding". getBinding passes it to the binding delegate's
     * getter, where it is only null-checked.
     */
    public static final KProperty<Object>[] properties;
    public final ViewModelLazy viewModelDelegate;
    public final NavArgsLazy navArgsLazy;
    public final FragmentViewBindingProperty bindingProperty;

    static {
        KProperty[] delegatedProperties = new KProperty[1];
        delegatedProperties[0] = new PropertyReference1Impl(PlaylistEditorFragment.class, "binding", "getBinding()Lunnamed/FragmentPlaylistEditorBinding;", 0);
        properties = delegatedProperties;
    }

    public PlaylistEditorFragment() {
        super(R.layout.fragment_playlist_editor);
        // The owner chain resolves to this fragment, so the ViewModel store, creation extras and
        // factory all come from the fragment. The ViewModel therefore lives as long as this
        // fragment's store, not the activity's.
        final OwnerProvider ownerProvider = new OwnerProvider(this);
        final Lazy ownerLazy = LazyKt.lazy(new StoreOwnerProvider(ownerProvider));
        // Nothing is created here; the ViewModel is built on the first getViewModel call, which
        // must come after the fragment is attached.
        this.viewModelDelegate =
                (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(
                        this,
                        Reflection.getOrCreateKotlinClass(PlaylistEditorViewModel.class),
                        new ViewModelStoreProvider(ownerLazy),
                        new CreationExtrasProvider(ownerLazy),
                        new FactoryProvider(this, ownerLazy)
                );
        // Args are parsed lazily from the fragment's arguments bundle; reading them before
        // arguments are set throws through ArgumentsProvider.
        this.navArgsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(PlaylistEditorArgs.class), new ArgumentsProvider(this));
        ViewBinderFunction binder = ViewBinderFunction.INSTANCE;
        // ViewBinderFunction is stateless, so every fragment instance shares the one INSTANCE as
        // its binder.
        this.bindingProperty = new FragmentViewBindingProperty<>(this, binder);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        PlaylistAdapter adapter = new PlaylistAdapter();
        // The first access creates and caches the binding from the freshly created root view.
        FragmentPlaylistEditorBinding binding = this.getBinding();
        binding.backButton.setOnClickListener(new FragmentBackClickListener(5, this));
        final OnClickDispatcher actionButtonListener =
                new OnClickDispatcher(9, this);
        binding.playlistNameEditButton.setOnClickListener(actionButtonListener);
        Context context = requireContext();
        // LinearLayoutManager orientation 1 is vertical, and false means items are not laid out in
        // reverse.
        binding.fileList.setLayoutManager(new LinearLayoutManager(context, 1, false));
        binding.fileList.setAdapter(adapter);
        // The ItemTouchHelper routes drag gestures on fileList through ReorderCallback to a
        // delegate holding this fragment, which is how rows are reordered.
        ReorderCallback callback = new ReorderCallback(new ReorderDelegate(this));
        (new ItemTouchHelper(callback)).attachToRecyclerView(binding.fileList);
        binding.shuffleSwitch.setOnCheckedChangeListener(new ShuffleCheckedListener(this));
        // Observers are tied to the view lifecycle rather than the fragment, so they detach when
        // the view is destroyed and are not stacked when the view is recreated.
        this.getViewModel().playlistItems.observe(this.getViewLifecycleOwner(), new LiveDataObserverWrapper(new PlaylistItemsObserver(adapter, this)));
        this.getViewModel().uiState.observe(this.getViewLifecycleOwner(), new LiveDataObserverWrapper(new UiStateObserver(this)));
        // This runs on every onViewCreated, so the playlist is reloaded each time the view is
        // rebuilt, for example on returning from the back stack.
        this.getViewModel().loadPlaylist(((PlaylistEditorArgs) this.navArgsLazy.getValue()).getPlaylistId());
    }

    @Override
    public final void onItemClick(PlaylistItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        PlaylistEditorViewModel v = this.getViewModel();
        // The selection runs in the ViewModel's coroutine scope. It keeps going if the view goes
        // away, and it is cancelled only when the ViewModel is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(v), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectItemAction(v, item, null));
    }

    public final FragmentPlaylistEditorBinding getBinding() {
        KProperty<Object> property = PlaylistEditorFragment.properties[0];
        FragmentViewBindingProperty delegate = this.bindingProperty;
        Intrinsics.checkNotNullParameter(property, "property");
        Object binding = delegate.binding;
        if (binding == null) {
            // The binding is created on first access and then cached in the delegate.
            LifecycleOwner owner = delegate.fragment.getViewLifecycleOwner();
            Lifecycle lifecycle = owner.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "fragment.viewLifecycleOwner.lifecycle");
            // Lifecycle states order DESTROYED below INITIALIZED, so this rejects only a view
            // lifecycle that has already been destroyed.
            if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) < 0) {
                throw new IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.");
            }
            View view = requireView();
            binding = delegate.viewBinder.invoke(view);
            delegate.binding = binding;
        }
        return (FragmentPlaylistEditorBinding) binding;
    }

    public final PlaylistEditorViewModel getViewModel() {
        // The first call creates the ViewModel through the fragment-scoped factory; later calls
        // return the same instance from the store.
        return (PlaylistEditorViewModel) this.viewModelDelegate.getValue();
    }
}
