/*
 * Binds the speed selector's views and, once given a view model, keeps the bar and the label in
 * step with the player. The bar's progress is an index into PlaybackSpeeds.SPEEDS, not a speed.
 * The player's speed is turned into an index for display, and a moved bar turns its index back
 * into a speed for the player.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.player.PlayerViewModel;

import kotlin.Unit;

/**
 * The binding of layout_playback_speed_selector: the speed label, a bar over the speeds of
 * {@link PlaybackSpeeds#SPEEDS} that sets the player's speed, and the auto speed-up button.
 */
public final class LayoutPlaybackSpeedSelectorBinding extends Binding {
    public final TextView speedText;
    public final SeekBar speedSeekBar;
    public final ImageButton autoPlaybackSpeedBtn;
    protected PlayerViewModel mViewModel;

    public LayoutPlaybackSpeedSelectorBinding(View root) {
        super(0, root, null);
        speedText = root.findViewById(R.id.speed_text);
        speedSeekBar = root.findViewById(R.id.speed_seek_bar);
        autoPlaybackSpeedBtn = root.findViewById(R.id.auto_playback_speed_btn);
        // Capping progress at MAX_INDEX keeps every bar position a valid SPEEDS index.
        speedSeekBar.setMax(PlaybackSpeeds.MAX_INDEX);
    }

    public static LayoutPlaybackSpeedSelectorBinding inflate(LayoutInflater inflater) {
        return new LayoutPlaybackSpeedSelectorBinding(inflater.inflate(R.layout.layout_playback_speed_selector, null, false));
    }

    public PlayerViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(PlayerViewModel viewModel) {
        this.mViewModel = viewModel;
        // The inherited lifecycleOwner must be set before this call, because LiveData.observe
        // needs an owner; both observers are removed when that owner is destroyed.
        viewModel.speedLabel.observe(lifecycleOwner, label -> speedText.setText((String) label));
        viewModel.loopPlayer.playbackSpeed.observe(lifecycleOwner, speed -> speedSeekBar.setProgress(PlaybackSpeeds.indexOf(speed)));
        speedSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(index -> {
            viewModel.loopPlayer.setSpeed(PlaybackSpeeds.SPEEDS[index]);
            return Unit.INSTANCE;
        }));
    }
}
