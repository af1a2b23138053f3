/*
 * Binding of the media loader screen: looks up the home button, list, filter field, clear button
 * and tab bar by id.
 */
package unnamed;

import android.view.View;

import androidx.navigation.Navigation;

import com.ixvabex.loopplayerii.R;

/**
 * The binding of fragment_media_loader.
 */
public final class TabbedListBindingImpl extends TabbedListBinding {

    public TabbedListBindingImpl(View root) {
        super(null, root, root.findViewById(R.id.homeButton), root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.filterEditText), root.findViewById(R.id.clearFilterButton),
                root.findViewById(R.id.tabLayout));
        // A click pops one destination off the nav controller that hosts the clicked view.
        actionButton.setOnClickListener(view -> Navigation.findNavController(view).navigateUp());
    }
}
