/*
 * Inflates the main player screen and stores its parts in final fields for other code to drive.
 * These include the video surface, loop seek bar, toolbar buttons, playlist, title, artist and
 * time labels, cover image and controls. Construction also reaches into the nested control bar to
 * take its config button. Lookups wrapped in null checks fail at construction when their id is
 * absent; the others simply hold null. A nested adapter lets callers observe values with a
 * Function1.
 */
package com.ixvabex.loopplayerii.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.player.dialogs.LoopSeekBar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class PlayerView extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;

    public boolean isInitialized;

    /**
     * Written fully qualified because this class's own simple name, PlayerView, hides the media3
     * PlayerView in this file.
     */
    public final androidx.media3.ui.PlayerView videoPlayerView;

    public final View videoParentView;

    public final LoopSeekBar progressSeekBar;

    public final ImageView homeButton;

    public final ImageView volumeButton;

    public final ImageView subtitleButton;

    public final ImageView cutButton;

    public final ImageView saveBookmarkButton;

    public final ImageView openBookmarkButton;

    public final ImageView openMediaButton;

    public final View coverCardView;

    public final View controlsLayouts;

    public final View playerLayout;

    public final TextView playlistTextView;

    public final TextView titleTextView;

    public final TextView artistTextView;

    public final TextView remainingTextView;

    public final TextView currentTextView;

    public final ImageView coverImage;

    public final ImageButton configButton;

    public final View stepBackButton;

    public final View stepForwardButton;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout must be inflated into this view before any findViewById below, since every
        // lookup searches this view's children.
        inflate(context, R.layout.layout_player_view, this);
        View parentView = findViewById(R.id.video_player_parent_view);
        // checkNotNullExpressionValue throws at once with the given message when the id is
        // missing. So the view cannot be built without the video parent, video view, cover card,
        // the five text labels and the cover image.
        Intrinsics.checkNotNullExpressionValue(parentView, "findViewById(R.id.video_player_parent_view)");
        this.videoParentView = parentView;
        View videoView = findViewById(R.id.video_player_view);
        Intrinsics.checkNotNullExpressionValue(videoView, "findViewById(R.id.video_player_view)");
        this.videoPlayerView = (androidx.media3.ui.PlayerView) videoView;
        View seekBarView = findViewById(R.id.progress_seek_bar);
        // Unchecked lookups like this one store null when the id is absent, and a view of the
        // wrong type throws ClassCastException.
        this.progressSeekBar = (LoopSeekBar) seekBarView;

        View homeView = findViewById(R.id.home_button);
        this.homeButton = (ImageView) homeView;

        View volumeView = findViewById(R.id.volume_button);
        this.volumeButton = (ImageView) volumeView;

        View subtitleView = findViewById(R.id.subtitle_button);
        this.subtitleButton = (ImageView) subtitleView;

        View cutView = findViewById(R.id.cut_button);
        this.cutButton = (ImageView) cutView;

        View saveBookmarkView = findViewById(R.id.save_bookmark_button);
        this.saveBookmarkButton = (ImageView) saveBookmarkView;

        View openBookmarkView = findViewById(R.id.open_bookmark_button);
        this.openBookmarkButton = (ImageView) openBookmarkView;

        View openMediaView = findViewById(R.id.open_media_button);
        this.openMediaButton = (ImageView) openMediaView;

        // The step buttons are kept as plain View, so the layout may use any view type for them.
        this.stepBackButton = findViewById(R.id.step_back_button);
        this.stepForwardButton = findViewById(R.id.step_forward_button);

        View coverCard = findViewById(R.id.cover_card_view);
        Intrinsics.checkNotNullExpressionValue(coverCard, "findViewById(R.id.cover_card_view)");
        this.coverCardView = coverCard;
        View controlsView = findViewById(R.id.controls_layouts);
        this.controlsLayouts = controlsView;

        View playerLayoutView = findViewById(R.id.player_layout);
        this.playerLayout = playerLayoutView;

        View playlistView = findViewById(R.id.playlist_text_view);
        Intrinsics.checkNotNullExpressionValue(playlistView, "findViewById(R.id.playlist_text_view)");
        this.playlistTextView = (TextView) playlistView;
        View titleView = findViewById(R.id.title_text_view);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(R.id.title_text_view)");
        this.titleTextView = (TextView) titleView;
        View artistView = findViewById(R.id.artist_text_view);
        Intrinsics.checkNotNullExpressionValue(artistView, "findViewById(R.id.artist_text_view)");
        this.artistTextView = (TextView) artistView;
        View remainingView = findViewById(R.id.remaining_text_view);
        Intrinsics.checkNotNullExpressionValue(remainingView, "findViewById(R.id.remaining_text_view)");
        this.remainingTextView = (TextView) remainingView;
        View currentView = findViewById(R.id.current_text_view);
        Intrinsics.checkNotNullExpressionValue(currentView, "findViewById(R.id.current_text_view)");
        this.currentTextView = (TextView) currentView;
        View coverImageView = findViewById(R.id.cover_image);
        Intrinsics.checkNotNullExpressionValue(coverImageView, "findViewById(R.id.cover_image)");
        this.coverImage = (ImageView) coverImageView;
        // The nested control bar was already constructed during inflation, so its configButton is
        // already set. A missing player_controls_layout throws NullPointerException here, and a
        // view of another type throws ClassCastException.
        View controlsLayout = findViewById(R.id.player_controls_layout);
        this.configButton = ((PlayerControlsView) controlsLayout).getConfigButton();
    }

    /**
     * Returns the same button object that the nested PlayerControlsView exposes, so listeners set
     * through either reference act on one view.
     */
    public final ImageButton getConfigButton() {
        return this.configButton;
    }

    public final ImageView getCoverImage() {
        return this.coverImage;
    }

    /**
     * Function1-to-Observer adapter whose equals and hashCode follow the wrapped function, so
     * observers can be matched by the function they wrap.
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
            // Forwards each changed value to the function and drops its result.
            this.function.invoke(value);
        }

        @Override
        public final boolean equals(Object other) {
            boolean result = false;

            // Accepts any Observer that is also a FunctionAdapter, including the same-shaped
            // classes elsewhere, so wrappers of equal functions match across classes.
            if (other instanceof Observer && other instanceof FunctionAdapter) {
                Function1 otherFunction = (Function1) ((FunctionAdapter) other).getFunctionDelegate();
                result = Intrinsics.areEqual(this.function, otherFunction);
            }

            return result;
        }

        @Override
        public final int hashCode() {
            return this.function.hashCode();
        }
    }
}
