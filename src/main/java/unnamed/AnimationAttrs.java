/*
 * Looks up animation resources from the platform activity animation style, and wraps view
 * animations for containers that must keep a departing view until its animation is done.
 * DeferredAnimationSet posts itself to the container and keeps reporting frames while the wrapped
 * animation runs. It ends the container's view transition once the animation finishes or once
 * frames stop arriving between two posts. AnimationHolder carries either a view Animation or an
 * Animator.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class AnimationAttrs {
    public static int resolveAnimationResource(Context context, int attr) {
        // Reads attr as declared by android.R.style.Animation_Activity; getResourceId yields -1
        // when that style leaves the attribute undefined, so callers get -1 rather than an
        // exception.
        TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int resourceId = array.getResourceId(0, -1);
        // Recycling must come after the read, because the array cannot be used once it is
        // recycled.
        array.recycle();
        return resourceId;
    }


    public static final class DeferredAnimationSet extends AnimationSet implements Runnable {
        public final View view;
        public final ViewGroup container;
        /**
         * Set to true on every frame and cleared by run before each repost, so a run that finds it
         * false knows no frame was drawn since the last post.
         */
        public boolean pendingPost;
        public boolean animationEnded;
        public boolean transitionEnded;

        public DeferredAnimationSet(Animation animation, ViewGroup container, View view) {
            // With false, the added animation keeps its own interpolator.
            super(false);
            this.pendingPost = true;
            this.container = container;
            this.view = view;
            this.addAnimation(animation);
            // The first run sees pendingPost true and reposts, so polling starts before the first
            // frame is drawn.
            container.post((Runnable) this);
        }

        @Override
        public final boolean getTransformation(long currentTime, Transformation outTransformation) {
            this.pendingPost = true;
            if (this.animationEnded) {
                return !this.transitionEnded;
            } else {
                boolean more = super.getTransformation(currentTime, outTransformation);
                // When the inner animation is done it still returns true so the view keeps being
                // drawn; after that the result is the inverse of transitionEnded.
                if (!more) {
                    this.animationEnded = true;
                    PreDrawCallback.add(this.container, this);
                }

                return true;
            }
        }

        @Override
        public final boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
            this.pendingPost = true;
            if (this.animationEnded) {
                return !this.transitionEnded;
            } else {
                boolean more = super.getTransformation(currentTime, outTransformation, scale);
                // Same steps as the two-argument overload, with scale passed through.
                if (!more) {
                    this.animationEnded = true;
                    PreDrawCallback.add(this.container, this);
                }

                return true;
            }
        }

        @Override
        public final void run() {
            // Example: post, then a frame sets pendingPost, then run clears it and reposts; if no
            // frame comes before the next run, pendingPost stays false and the transition ends
            // even though the animation has not.
            if (!this.animationEnded && this.pendingPost) {
                this.pendingPost = false;
                this.container.post((Runnable) this);
            } else {
                this.container.endViewTransition(this.view);
                this.transitionEnded = true;
            }
        }
    }

    public static final class AnimationHolder {
        /**
         * Each constructor sets exactly one of these two fields and leaves the other null.
         */
        public final Animation animation;
        public final Animator animator;

        public AnimationHolder(Animator animator) {
            animation = null;
            this.animator = animator;
        }

        public AnimationHolder(Animation animation) {
            this.animation = animation;
            animator = null;
        }
    }
}
