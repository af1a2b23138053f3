/*
 * Screen that lists media files to load, with tabs, a debounced search field and per-row actions.
 * Its view model is resolved lazily through a chain of producers that make the fragment itself the
 * store owner, and the row handlers and list mapper all reach it through getViewModel. setUpView
 * wires the tabs, search watcher, clear button and list observer. onResume asks the view model to
 * refresh the media, and onDestroyView removes and cancels the watcher that setUpView created.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import android.content.Context;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.ixvabex.loopplayerii.R;

import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.OnClickDispatcher;
import unnamed.BaseActivity;
import unnamed.BaseBindingFragment;
import unnamed.ChangeTreeTypeCoroutine;
import unnamed.DebounceTextWatcher;
import unnamed.DialogConfig;
import unnamed.DialogController;
import unnamed.DrawableAnimations;
import unnamed.LayoutPlaylistNameBinding;
import unnamed.MediaFile;
import unnamed.MediaFileAdapter;
import unnamed.RefreshMediaCoroutine;
import unnamed.TabbedListBinding;

public final class MediaLoaderFragment extends BaseBindingFragment<TabbedListBinding> {

    public static final int DEFAULT_TAB = 0;

    /**
     * Created in setUpView and torn down in onDestroyView; reading it before setUpView throws.
     */
    public DebounceTextWatcher filterDebounceTextWatcher;
    /**
     * showPlaylistNameDialog throws if this is still null.
     */
    public DialogController dialogController;
    public final ViewModelLazy viewModelDelegate;

    /**
     * FragmentOwnerProvider returns this fragment and is wrapped in one Lazy, so the store, extras
     * and factory producers share a single owner. Nothing is resolved until getViewModel first
     * runs.
     */
    public MediaLoaderFragment() {
        super(R.layout.fragment_media_loader);
        var ownerProvider = new FragmentOwnerProvider(this);
        var owner = LazyKt.lazy(new ViewModelOwnerProducer(ownerProvider));
        viewModelDelegate = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MediaLoaderViewModel.class), new ViewModelStoreProducer(owner), new CreationExtrasProducer(owner), new ViewModelFactoryProducer(this, owner));
    }

    /**
     * This and the three handlers below keep only this fragment and look up the view model when
     * invoked. They therefore work even though field initializers run before the constructor body
     * assigns viewModelDelegate.
     */
    public final FileClickHandler onFileClick = new FileClickHandler(this);

    public final DeleteClickHandler onDeleteClick = new DeleteClickHandler(this);

    public final FileMenuHandler onMoreClick = new FileMenuHandler(this);

    public final FileOpenHandler onItemOpen = new FileOpenHandler(this);

    /**
     * Injection runs after super.onAttach, when requireActivity has a host; the cast fails if the
     * activity is not a BaseActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity) requireActivity()).getComponent().injectMediaLoaderFragment(this);
    }

    /**
     * The watcher is detached before super.onDestroyView, while binding still passes its null
     * check. Setting cancelled and dropping the handler's messages for its token stops a debounced
     * callback queued just before teardown from reaching FilterTextChangedListener, which
     * dereferences binding. Both reads throw if setUpView never created the watcher.
     */
    @Override
    public final void onDestroyView() {
        var binding = this.binding;
        Intrinsics.checkNotNull(binding);

        var textWatcher = filterDebounceTextWatcher;
        if (textWatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterDebounceTextWatcher");
            throw null;
        }
        binding.searchInput.removeTextChangedListener(textWatcher);

        // clear the callback
        var watcher = filterDebounceTextWatcher;
        if (watcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterDebounceTextWatcher");
            throw null;
        }
        watcher.cancelled = true;
        watcher.handler.removeCallbacksAndMessages(watcher.token);
        super.onDestroyView();
    }

    /**
     * Each resume launches a refresh in the view model's scope, so the work runs until it finishes
     * or the view model is cleared, not with the fragment's view.
     */
    @Override
    public final void onResume() {
        super.onResume();
        var viewModel = getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RefreshMediaCoroutine(viewModel, null));
    }

    @Override
    public final void setUpView() {
        var binding = this.binding;
        Intrinsics.checkNotNull(binding);

        var fileListAdapter = new MediaFileAdapter();
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list.setAdapter(fileListAdapter);

        // Maps the stored selection to a tab: 0 and 1 select the same-numbered tab, and any other
        // value selects tab 2. Example: selectionIndex 5 gives tab 2. A null value would throw on
        // unboxing.
        var tabToSelect = 2;
        if (((Integer) getViewModel().selectionIndex.getValue()).intValue() == 0) {
            tabToSelect = 0;
        } else if (((Integer) getViewModel().selectionIndex.getValue()).intValue() == 1) {
            tabToSelect = 1;
        }
        var tabLayout = binding.tabs;
        // The tab is selected before the listener is added, so restoring it does not launch a tree
        // change.
        tabLayout.selectTab(tabLayout.getTabAt(tabToSelect), true);
        var tabSelectListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                var tabNum = tab != null ? tab.getPosition() : null;
                final var fragment = MediaLoaderFragment.this;
                // Positions 0 and 1 pass the same number to ChangeTreeTypeCoroutine; a null tab or
                // any other position passes 2, matching the restore mapping above.
                if (tabNum == null || tabNum.intValue() != 0) {
                    if (tabNum != null && tabNum.intValue() == 1) {
                        var viewModel = fragment.getViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangeTreeTypeCoroutine(viewModel, 1, null, null));
                    } else {
                        var viewModel = fragment.getViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangeTreeTypeCoroutine(viewModel, 2, null, null));
                    }
                } else {
                    var viewModel = fragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangeTreeTypeCoroutine(viewModel, 0, null, null));
                }
            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectListener);

        // Starts false and is shared with FilterTextChangedListener, which flips it as the field
        // goes between blank and non-blank.
        var searchState = new Ref.BooleanRef();

        var binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        var filterEditText = binding2.searchInput;
        Intrinsics.checkNotNullExpressionValue(filterEditText, "binding.filterEditText");
        var callback = new FilterTextChangedListener(searchState, this);
        filterDebounceTextWatcher = new DebounceTextWatcher(callback);
        // Text changes reach the listener only through this debounce watcher, which onDestroyView
        // later removes and cancels.
        filterEditText.addTextChangedListener(filterDebounceTextWatcher);

        var binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        OnClickDispatcher clearFilterClickListener = new OnClickDispatcher(8, this);
        binding3.clearButton.setOnClickListener(clearFilterClickListener);
        var binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        var homeButtonIcon = binding4.actionButton.getDrawable();
        Intrinsics.checkNotNullExpressionValue(homeButtonIcon, "binding.homeButton.drawable");
        DrawableAnimations.start(homeButtonIcon);

        var filesView = getViewModel().files;
        var lifecycleOwner = getViewLifecycleOwner();
        // Observing with the view lifecycle owner ties updates to this view, so each setUpView
        // attaches a fresh observer for its new adapter.
        filesView.observe(lifecycleOwner, new ObserverAdapter(new MediaListMapper(fileListAdapter, this)));
    }

    /**
     * The first call runs the owner, store, extras and factory producers; later calls return the
     * cached instance.
     */
    public final MediaLoaderViewModel getViewModel() {
        return (MediaLoaderViewModel) viewModelDelegate.getValue();
    }

    /**
     * Asks for a playlist name and creates a playlist with the given file.
     */
    public final void showPlaylistNameDialog(MediaFile mediaFile) {
        // A new name layout is inflated on each call and passed as the dialog's custom view. The
        // same binding goes to PlaylistNameConfirmAction, so saving reads the text typed into this
        // dialog.
        var inflater = getLayoutInflater();

        var content = LayoutPlaylistNameBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(content, "inflate(layoutInflater)");
        var controller = dialogController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogController");
            throw null;
        }
        controller.show(requireActivity(), new DialogConfig(
                Integer.valueOf(R.string.playlist_name), null, Integer.valueOf(R.string.save), new PlaylistNameConfirmAction(content, this, mediaFile),
                Integer.valueOf(R.string.cancel), null, null, content.root, null, null, null,
                15330));
    }
}
