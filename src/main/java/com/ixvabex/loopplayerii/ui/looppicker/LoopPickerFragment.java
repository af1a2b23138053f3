package com.ixvabex.loopplayerii.ui.looppicker;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.DrawableAnimations;
import unnamed.BaseBindingFragment;
import unnamed.BookmarkAdapter;
import kotlin.jvm.internal.Ref.BooleanRef;
import unnamed.ClickHandler;
import unnamed.DebounceTextWatcher;
import unnamed.FragmentLoopPickerBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Reflection;
import unnamed.ToggleListener;
import kotlin.Unit;
import unnamed.ViewAnimator;

/**
 * Fragment for managing and selecting saved audio loops.
 *
 * Shows the saved bookmarks, lets the user filter them by text, play, update or delete them,
 * toggle the "Show All" switch, and shows an empty state when no bookmarks are available.
 */
public final class LoopPickerFragment extends BaseBindingFragment<FragmentLoopPickerBinding> {
    /**
     * Always 0; read by the list actions and filter handler, not used to pick a list position
     * here.
     */
    public static final int DEFAULT_POSITION;

    // The TextWatcher instance for the filter field, set in setUpView().
    public DebounceTextWatcher filterTextWatcher;

    /**
     * Resolves LoopPickerViewModel from this fragment's own ViewModelStore on first getValue(), so
     * the model survives view recreation but not removal of the fragment.
     */
    public final ViewModelLazy viewModelLazy;

    /**
     * Created once per fragment and reused for every BookmarkItem, so each list submission shares
     * the same listener instances.
     */
    public final PlayBookmarkAction playBookmarkListener;

    public final DeleteBookmarkAction deleteBookmarkListener;

    public final UpdateBookmarkAction updateBookmarkListener;

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * The layout id given to the base class is the one inflated into the binding used below.
     */
    public LoopPickerFragment() {
        super(com.ixvabex.loopplayerii.R.layout.fragment_loop_picker);
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy ownerLazy = LazyKt.lazy(new OwnerProvider(fragmentProvider));
        viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(LoopPickerViewModel.class),
                new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy),
                new ViewModelFactoryProvider(this, ownerLazy));
        playBookmarkListener = new PlayBookmarkAction(this);
        deleteBookmarkListener = new DeleteBookmarkAction(this);
        updateBookmarkListener = new UpdateBookmarkAction(this);
    }

    @Override
    public final void onDestroyView() {
        // The watcher must be detached and its pending callbacks dropped before the view goes
        // away; a delayed callback would otherwise touch a binding whose view is gone.
        FragmentLoopPickerBinding fragmentBinding = (FragmentLoopPickerBinding) binding;
        fragmentBinding.filterEditText.removeTextChangedListener(filterTextWatcher);
        // Marks the watcher so any callback already dequeued does nothing.
        filterTextWatcher.cancelled = true;
        // Removes only the messages posted under this watcher's token.
        filterTextWatcher.handler.removeCallbacksAndMessages(filterTextWatcher.token);
        super.onDestroyView();
    }

    /**
     * Called after the binding is initialized.
     * Sets up the data binding object and initializes all UI components.
     */
    @Override
    public final void setUpView() {
        ((FragmentLoopPickerBinding) binding).setViewModel(getViewModel());

        // Start the home button's animated icon
        Drawable drawable = ((FragmentLoopPickerBinding) binding).homeButton.getDrawable();
        // Starts the home icon animation when the view is bound.
        DrawableAnimations.start(drawable);
        View root = binding.root;
        // The root is set up for a fade here and only faded in once hasBookmarks first reports, so
        // the list and the empty state never flash before the state is known.
        ViewAnimator.prepareFadeIn(root);

        // Initialize the bookmark RecyclerView.
        BookmarkAdapter adapter = new BookmarkAdapter();
        FragmentLoopPickerBinding listBinding = (FragmentLoopPickerBinding) binding;
        requireContext();
        // 1 is the vertical orientation constant.
        LinearLayoutManager manager = new LinearLayoutManager(requireContext(), 1, false);
        listBinding.bookmarkList.setLayoutManager(manager);
        ((FragmentLoopPickerBinding) binding).bookmarkList.setAdapter(adapter);

        // Set up observers to react to ViewModel data changes.
        LoopPickerViewModel model = getViewModel();
        LifecycleOwner owner = getViewLifecycleOwner();
        final class HasBookmarksObserver extends Lambda implements Function1 {
            public HasBookmarksObserver() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Boolean hasBookmarks = (Boolean) o;
                BaseBindingFragment fragment = LoopPickerFragment.this;
                // Fade the content in once the bookmark state is known.
                View root = ((FragmentLoopPickerBinding) fragment.binding).root;
                // Runs on every hasBookmarks change, not only the first one.
                ViewAnimator.fadeIn(root);
                if (hasBookmarks) {
                    ((FragmentLoopPickerBinding) fragment.binding).bookmarkContent.setVisibility(View.VISIBLE); // Use View.VISIBLE/GONE for clarity with ViewGroups
                    ((FragmentLoopPickerBinding) fragment.binding).showAllSwitch.setVisibility(View.VISIBLE);
                    ((FragmentLoopPickerBinding) fragment.binding).emptyState.setVisibility(View.GONE);
                } else {
                    ((FragmentLoopPickerBinding) fragment.binding).bookmarkContent.setVisibility(View.GONE); // Use View.VISIBLE/GONE for clarity with ViewGroups
                    ((FragmentLoopPickerBinding) fragment.binding).showAllSwitch.setVisibility(View.GONE);
                    ((FragmentLoopPickerBinding) fragment.binding).emptyState.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            }
        }
        HasBookmarksObserver hasBookmarksObserver = new HasBookmarksObserver();
        FunctionObserver observer = new FunctionObserver(hasBookmarksObserver);
        // Observing with the view lifecycle owner stops delivery after onDestroyView, so a
        // recreated view does not get duplicate observers.
        model.hasBookmarks.observe(owner, observer);

        // Set the initial state of the "Show All" switch
        FragmentLoopPickerBinding switchBinding = (FragmentLoopPickerBinding) binding;
        Boolean checked = getViewModel().preferences.showAllBookmarks.getValue();
        // A null preference value, before it is loaded, is treated as unchecked.
        boolean isChecked = checked != null ? checked.booleanValue() : false;
        // Set before the listener is attached, so restoring the state does not fire the toggle
        // handler.
        switchBinding.showAllSwitch.setChecked(isChecked);

        // Set a listener for the "Show All" switch
        FragmentLoopPickerBinding listenerBinding = (FragmentLoopPickerBinding) binding;
        ToggleListener toggleListener = new ToggleListener(this);
        listenerBinding.showAllSwitch.setOnCheckedChangeListener(toggleListener);

        // When the bookmarks LiveData updates, submit the new list to the adapter.
        LiveData bookmarks = getViewModel().bookmarks;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        BookmarkListObserver listObserver = new BookmarkListObserver(adapter, this);
        bookmarks.observe(lifecycleOwner, new FunctionObserver(listObserver));

        // Set up the filter field listeners
        BooleanRef searchActive = new BooleanRef();
        TextView filterEditText = ((FragmentLoopPickerBinding) binding).filterEditText;
        FilterTextChangeHandler filterTextChangeHandler = new FilterTextChangeHandler(searchActive, this);
        DebounceTextWatcher watcher = new DebounceTextWatcher(filterTextChangeHandler);
        filterEditText.addTextChangedListener(watcher);
        // Kept so onDestroyView can detach and cancel this exact watcher.
        filterTextWatcher = watcher;
        FragmentLoopPickerBinding clearBinding = (FragmentLoopPickerBinding) binding;
        // 3 selects which action the shared ClickHandler performs for this button.
        ClickHandler clickHandler = new ClickHandler(3, this);
        clearBinding.clearFilterButton.setOnClickListener(clickHandler);
    }

    public final LoopPickerViewModel getViewModel() {
        return (LoopPickerViewModel) viewModelLazy.getValue();
    }
}
