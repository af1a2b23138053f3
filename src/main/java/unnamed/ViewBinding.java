package unnamed;

import android.view.View;

/** A binding of a layout: the view at its root. */
public interface ViewBinding {
    View getRoot();
}
