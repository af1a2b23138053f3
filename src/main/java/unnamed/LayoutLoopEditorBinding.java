/*
 * Looks up the loop editor's views by id in a view that is already inflated, and the private
 * constructor leaves bind as the only entry point. The start point and the end point each have a
 * time label, a seek bar and back, set and forward buttons, and one clear button serves the whole
 * loop. No listeners or values are attached here, so the views show the layout's defaults until
 * the code holding this object sets them.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvabex.loopplayerii.R;

/**
 * The binding of layout_loop_editor, as view binding writes it: the start and end bars with their
 * times, set-here and fine-tune buttons, and the clear button.
 */
public final class LayoutLoopEditorBinding extends Binding {
    public final TextView startPointText;
    public final SeekBar startPointSeekBar;
    public final Button fineTuneBackStartPointButton;
    public final Button setStartPointButton;
    public final Button fineTuneForwardStartPointButton;
    public final TextView endPointText;
    public final SeekBar endPointSeekBar;
    public final Button fineTuneBackEndPointButton;
    public final Button setEndPointButton;
    public final Button fineTuneForwardEndPointButton;
    public final Button clearLoopButton;

    private LayoutLoopEditorBinding(View root) {
        super(root);
        startPointText = root.findViewById(R.id.start_point_text);
        startPointSeekBar = root.findViewById(R.id.start_point_seek_bar);
        fineTuneBackStartPointButton = root.findViewById(R.id.fine_tune_back_start_point_button);
        setStartPointButton = root.findViewById(R.id.set_start_point_button);
        fineTuneForwardStartPointButton = root.findViewById(R.id.fine_tune_forward_start_point_button);
        endPointText = root.findViewById(R.id.end_point_text);
        endPointSeekBar = root.findViewById(R.id.end_point_seek_bar);
        fineTuneBackEndPointButton = root.findViewById(R.id.fine_tune_back_end_point_button);
        setEndPointButton = root.findViewById(R.id.set_end_point_button);
        fineTuneForwardEndPointButton = root.findViewById(R.id.fine_tune_forward_end_point_button);
        clearLoopButton = root.findViewById(R.id.clear_loop_button);
    }

    /**
     * bind neither inflates nor checks the view; an id the layout lacks leaves its field null.
     */
    public static LayoutLoopEditorBinding bind(View root) {
        return new LayoutLoopEditorBinding(root);
    }
}
