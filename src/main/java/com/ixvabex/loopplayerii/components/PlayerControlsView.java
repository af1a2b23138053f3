/*
 * Inflates the player control bar and exposes its skip, seek, jump, config and play/pause buttons
 * and its countdown text as fields for other code to wire up. getConfigButton lets a containing
 * view reach the config button. A nested adapter turns a Function1 into an Observer whose equality
 * follows the wrapped function.
 */
package com.ixvabex.loopplayerii.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.activities.main.components.PlayPauseView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class PlayerControlsView extends RelativeLayout {

    public final ImageButton skipPrevButton;

    public final ImageButton skipNextButton;

    public final ImageButton backwardButton;

    public final ImageButton forwardButton;

    public final ImageButton jumpButton;

    public final ImageButton configButton;

    public final PlayPauseView playPauseButton;

    public final TextView playCountdownText;

    public PlayerControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come first so the lookups find the children. A cast throws
        // ClassCastException if an id names a view of another type, while a missing id leaves the
        // field null.
        inflate(context, R.layout.layout_player_controls, this);

        View skipPrevView = findViewById(R.id.skip_prev_button);
        this.skipPrevButton = (ImageButton) skipPrevView;

        View skipNextView = findViewById(R.id.skip_next_button);
        this.skipNextButton = (ImageButton) skipNextView;

        View backwardView = findViewById(R.id.backward_button);
        this.backwardButton = (ImageButton) backwardView;

        View forwardView = findViewById(R.id.forward_button);
        this.forwardButton = (ImageButton) forwardView;

        View jumpView = findViewById(R.id.jump_button);
        this.jumpButton = (ImageButton) jumpView;

        View configView = findViewById(R.id.config_button);
        this.configButton = (ImageButton) configView;

        View playPauseView = findViewById(R.id.play_pause_button);
        this.playPauseButton = (PlayPauseView) playPauseView;

        View countdownView = findViewById(R.id.play_countdown_text);
        this.playCountdownText = (TextView) countdownView;

    }

    /**
     * PlayerView calls this during its own construction to reach the config button nested inside
     * this control bar.
     */
    public final ImageButton getConfigButton() {
        return this.configButton;
    }

    /**
     * Observer adapter for a Function1, with the same behavior as the other FunctionObserver
     * classes: equals and hashCode depend only on the wrapped function.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        public final Function1 function;

        public FunctionObserver(Function1 function) {
            this.function = function;
        }

        @Override
        public final Function1 getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object value) {
            // Passes each changed value straight to the function and drops its return value.
            this.function.invoke(value);
        }

        @Override
        public final boolean equals(Object other) {
            boolean result = false;

            // Null, or an object that is not both an Observer and a FunctionAdapter, compares
            // unequal; otherwise equality depends only on the two delegates.
            if (other instanceof Observer && other instanceof FunctionAdapter) {
                Function1 otherFunction = (Function1) ((FunctionAdapter) other).getFunctionDelegate();
                result = Intrinsics.areEqual(this.function, otherFunction);
            }

            return result;
        }

        @Override
        public final int hashCode() {
            // Hashes the same delegate that equals compares, so equal wrappers always share a hash
            // code.
            return this.function.hashCode();
        }
    }
}
