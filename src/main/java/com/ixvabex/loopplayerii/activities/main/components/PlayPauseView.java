package com.ixvabex.loopplayerii.activities.main.components;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.ixvabex.loopplayerii.R;

import unnamed.ThumbAnimatorListener;
import unnamed.ThumbDrawable;

/**
 * Custom view that displays a play/pause button as a circled thumb.
 */
public class PlayPauseView extends FrameLayout {
    /**
     * Lets ObjectAnimator drive the background color; each animated value goes through setColor,
     * which invalidates the view.
     */
    public static final Property<PlayPauseView, Integer> COLOR
            = new Property<PlayPauseView, Integer>(Integer.class, "color") {

        @Override
        public Integer get(PlayPauseView view) {
            return view.getColor();
        }

        @Override
        public void set(PlayPauseView view, Integer value) {
            view.setColor(value);
        }
    };

    public final Paint paint = new Paint();
    public final int checkedColor;
    public final int uncheckedColor;
    public final ThumbDrawable thumbDrawable;

    // View size, set in onSizeChanged
    public int width;
    public int height;

    // Animator set used for animations.
    public AnimatorSet animatorSet;
    public int color;

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize from attributes
        int thumbColor;
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.PlayPauseView, 0, 0);
        try {
            // Initialize colors with defaults
            this.checkedColor = attributes.getColor(R.styleable.PlayPauseView_playPauseCheckedColor, 0xff0000ff);
            this.uncheckedColor = attributes.getColor(R.styleable.PlayPauseView_playPauseUncheckedColor, 0xff00ffff);
            thumbColor = attributes.getColor(R.styleable.PlayPauseView_playPauseThumbColor, 0xffffffff);
        } finally {
            // Return attribute recycler to the system
            attributes.recycle();
        }

        thumbDrawable = new ThumbDrawable(thumbColor);

        // FrameLayout skips onDraw by default; without this the circle is never painted.
        setWillNotDraw(false);

        // Initialize paint with anti-aliasing
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Setup the thumbs callback and initial color
        thumbDrawable.setCallback(this);

        // Set initial color to checked state
        color = checkedColor;
    }

    private int getColor() {
        return color;
    }

    private void setColor(int value) {
        color = value;
        invalidate();
    }

    /**
     * Updates the {@code checked} state of the thumb.
     */
    public final void setChecked(boolean checked) {
        // Applies the state with no animation: progress 1 pairs with checked and 0 with unchecked.
        if (checked) {
            // Set the thumb drawable to the checked state
            thumbDrawable.checked = true;
            thumbDrawable.progress = 1;
            setColor(checkedColor);
        } else { // If view is unchecked
            // Set the thumb drawable to the unchecked state
            thumbDrawable.checked = false;
            thumbDrawable.progress = 0;
            setColor(uncheckedColor);
        }
    }

    /**
     * Toggles the state of the thumb. If {@code checked} is true the change is animated,
     * otherwise it is applied immediately.
     */
    public void setCheckedAnimated(boolean checked) {
        // The argument only picks animated or immediate. Both branches move to the opposite of the
        // current thumbDrawable.checked.
        if (checked) {
            // Cancel previous animation if running
            if (animatorSet != null) {
                // Stops an earlier transition so two sets never drive COLOR and PROGRESS at once.
                animatorSet.cancel();
            }

            // Create new animation set for this transition
            animatorSet = new AnimatorSet();

            // Animate color change
            ObjectAnimator animator = ObjectAnimator.ofInt(this, COLOR,
                    thumbDrawable.checked ? uncheckedColor : checkedColor);
            animator.setEvaluator(new ArgbEvaluator());

            // Animate thumb transition
            Animator thumbTransition = ObjectAnimator.ofFloat(thumbDrawable,
                    ThumbDrawable.PROGRESS,
                    thumbDrawable.checked ? 1f : 0f,
                    thumbDrawable.checked ? 0f : 1f);
            // The targets come from the current checked flag, which this method itself does not
            // change.
            thumbTransition.addListener(new ThumbAnimatorListener(thumbDrawable));

            // Configure animation timing
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setDuration(200);
            animatorSet.playTogether(animator, thumbTransition);
            animatorSet.start();
        } else {
            setChecked(!thumbDrawable.checked);
            invalidate(); // Force redraw
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Set current color and draw the circular background
        paint.setColor(color);
        // onMeasure keeps the view square, so a 96 x 96 view gets radius 48 centred at (48, 48).
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);

        // Draw the thumb icon on top of the background
        thumbDrawable.draw(canvas);
    }

    /**
     * Takes the smaller of the two spec sizes and ignores the modes, so AT_MOST and EXACTLY are
     * handled alike.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Make sure the view is always square
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        );
    }

    /**
     * The state must be the SavedState built in onSaveInstanceState; any other Parcelable fails
     * the cast. Restoring goes through the non-animated setChecked.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Restore saved state after orientation changes
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setChecked(ss.checked);
        invalidate();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Save the checked state to preserve it during configuration changes
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Only the checked flag is kept; color and progress are rebuilt from it by setChecked on
        // restore.
        ss.checked = thumbDrawable.checked;
        return ss;
    }

    @Override
    public void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        // The thumb fills the whole view, matching the circle drawn in onDraw.
        thumbDrawable.setBounds(0, 0, xNew, yNew);

        // Store dimensions for drawing
        width = xNew;
        height = yNew;

        // Set circular outline for API 21+ (Lollipop and above)
        setOutlineProvider(new ViewOutlineProvider() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Clips drawing to the oval outline, so the thumb and any children stay inside the circle.
        setClipToOutline(true);
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Needed with setCallback(this): invalidations from the thumb drawable only redraw this
        // view when it is recognised here.
        return who == thumbDrawable || super.verifyDrawable(who);
    }

    /**
     * A {@link Parcelable} representation of the {@link PlayPauseView} internal state.
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public boolean checked;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Written after the super state; the Parcel constructor must read in the same order,
            // with any byte above 0 meaning checked.
            dest.writeByte((byte) (checked ? 1 : 0));
        }

        private SavedState(Parcel in) {
            super(in);
            checked = in.readByte() > 0;
        }
    }
}
