/*
 * Holds the views of a layout with an action button, a list, a search field with its clear button,
 * and tabs, as passed in by a subclass.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class TabbedListBinding extends Binding {
    public final ImageButton actionButton;
    public final RecyclerView list;
    public final EditText searchInput;
    public final ImageButton clearButton;
    public final TabLayout tabs;

    public TabbedListBinding(Object obj, View view, ImageButton btnAction, RecyclerView list,
                             EditText searchInput, ImageButton btnClearSearchInput, TabLayout tabs) {
        // Hands obj and the root view to Binding with a fixed 0, then stores each view reference
        // unchanged.
        super(0, view, obj);
        this.actionButton = btnAction;
        this.list = list;
        this.searchInput = searchInput;
        this.clearButton = btnClearSearchInput;
        this.tabs = tabs;
    }
}
