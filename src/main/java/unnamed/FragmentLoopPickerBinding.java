/*
 * Binds the loop picker layout's views by id in the constructor: the filter field and its clear
 * button, the show-all switch, and the bookmark list with its container and empty-state view. The
 * only behaviour attached here is the home button going up the back stack. setViewModel only
 * stores the view model and registers no observer.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.looppicker.LoopPickerViewModel;

/**
 * The binding of fragment_loop_picker; the home button goes back up, as the layout bound it.
 */
public final class FragmentLoopPickerBinding extends Binding {
    public final ImageButton homeButton;
    public final EditText filterEditText;
    public final ImageButton clearFilterButton;
    public final CompoundButton showAllSwitch;
    public final View bookmarkContent;
    public final RecyclerView bookmarkList;
    public final View emptyState;
    public LoopPickerViewModel viewModel;

    public FragmentLoopPickerBinding(View root) {
        super(0, root, null);
        homeButton = root.findViewById(R.id.home_button);
        filterEditText = root.findViewById(R.id.filter_edit_text);
        clearFilterButton = root.findViewById(R.id.clear_filter_button);
        showAllSwitch = root.findViewById(R.id.show_all_switch);
        bookmarkContent = root.findViewById(R.id.bookmark_content);
        bookmarkList = root.findViewById(R.id.bookmark_list);
        emptyState = root.findViewById(R.id.empty_state);
        // findViewById gives null for an id the layout lacks, so the layout must contain
        // home_button or this line throws; Navigation.findNavController also throws unless the
        // clicked view sits inside a navigation host.
        homeButton.setOnClickListener(view -> Navigation.findNavController(view).navigateUp());
    }

    public void setViewModel(LoopPickerViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
