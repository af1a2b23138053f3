package unnamed;

import android.view.Gravity;
import android.widget.LinearLayout;

public final class LayoutHelper {
    private LayoutHelper() {
    }

    /** A horizontal row whose children are centred vertically. */
    public static void setupRow(LinearLayout layout) {
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
    }
}
