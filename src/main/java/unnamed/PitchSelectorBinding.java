/*
 * Binds the pitch selector layout to a PlayerViewModel. The label shows the model's pitch label.
 * The bar's position follows the player's pitch as that pitch's index in
 * SemitoneTable.semitoneRatios, and moving the bar sets the pitch to the entry in the same list at
 * the bar's index. setViewModel sets up all three, using the lifecycleOwner inherited from Binding
 * for the observers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.player.PlayerViewModel;

import kotlin.Unit;

/**
 * The binding of pitch_selector: the pitch label and a bar over the semitone steps of
 * {@link SemitoneTable#semitoneRatios} that sets the player's pitch.
 */
public final class PitchSelectorBinding extends Binding {
    public final TextView pitchText;
    public final SeekBar pitchSeekBar;
    protected PlayerViewModel mViewModel;

    public PitchSelectorBinding(View root) {
        super(0, root, null);
        pitchText = root.findViewById(R.id.pitch_text);
        pitchSeekBar = root.findViewById(R.id.pitch_seek_bar);
        // The bar's progress is used as an index into semitoneRatios in both directions, so its
        // upper bound comes from the same table.
        pitchSeekBar.setMax(SemitoneTable.maxIndex);
    }

    public static PitchSelectorBinding inflate(LayoutInflater inflater) {
        return new PitchSelectorBinding(inflater.inflate(R.layout.pitch_selector, null, false));
    }

    public PlayerViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(PlayerViewModel viewModel) {
        this.mViewModel = viewModel;
        viewModel.pitchLabel.observe(lifecycleOwner, label -> pitchText.setText((String) label));
        viewModel.loopPlayer.playbackPitch.observe(lifecycleOwner, pitch -> pitchSeekBar.setProgress(SemitoneTable.semitoneRatios.indexOf(pitch)));
        pitchSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(index -> {
            viewModel.loopPlayer.setPitch(SemitoneTable.semitoneRatios.get(index));
            return Unit.INSTANCE;
        }));
    }
}
