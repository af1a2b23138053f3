/*
 * Decides from a layout change whether a carousel should switch between compact and full modes, or
 * asks a carousel layout manager to refresh after its view's bounds move. The constructor's kind
 * picks the branch and says how owner is cast. Kind 0 measures the container inside its padding
 * against the first, start, end and last views of a CarouselState and stores the resulting compact
 * flag there. Follow-up work is posted to the view instead of being done inside the layout
 * callback.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    /**
     * Kind 0 casts owner to CarouselState; any other value casts it to CarouselLayoutManager.
     */
    public final int kind;
    public final Object owner;

    public CarouselLayoutListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int i = this.kind;
        Object owner = this.owner;
        switch (i) {
            case 0: {
                CarouselState carouselState = (CarouselState) owner;
                View container = carouselState.container;
                // The space the container gives its children once its padding is removed.
                int availableWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                int availableHeight = container.getHeight() - container.getPaddingBottom() - container.getPaddingTop();
                View firstView = carouselState.firstView;
                int firstWidth = CarouselState.widthWithMargins(firstView);
                int firstHorizontalPadding;
                // A null firstView adds no padding and, below, no height, so its content size
                // works out to its width with margins.
                if (firstView != null) {
                    firstHorizontalPadding = firstView.getPaddingLeft() + firstView.getPaddingRight();
                } else {
                    firstHorizontalPadding = 0;
                }
                int firstContentWidth = firstWidth - firstHorizontalPadding;
                int firstHeight;
                if (firstView == null) {
                    firstHeight = 0;
                } else {
                    firstHeight = firstView.getHeight();
                    ViewGroup.LayoutParams layoutParams = firstView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                        firstHeight += params.topMargin + params.bottomMargin;
                    }
                }
                int firstVerticalPadding;
                if (firstView != null) {
                    firstVerticalPadding = firstView.getPaddingTop() + firstView.getPaddingBottom();
                } else {
                    firstVerticalPadding = 0;
                }
                int firstContentHeight = firstHeight - firstVerticalPadding;
                int startWidth = CarouselState.widthWithMargins(carouselState.startView);
                // The width needed is the larger of the first view's content width and the start
                // and end views placed side by side, e.g. first 300, start 120 plus end 150 gives
                // max(300, 270) = 300.
                int requiredWidth = Math.max(firstContentWidth, CarouselState.widthWithMargins(carouselState.endView) + startWidth);
                View lastView = carouselState.lastView;
                int lastHeight;
                if (lastView == null) {
                    lastHeight = 0;
                } else {
                    lastHeight = lastView.getHeight();
                    ViewGroup.LayoutParams layoutParams = lastView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                        lastHeight += params.topMargin + params.bottomMargin;
                    }
                }
                // compact when the views no longer fit into the available space
                boolean compact;
                // Both tests are strict, e.g. with the last view 40 tall and first content 100
                // tall the height must exceed 180; exactly 180 gives compact.
                if (availableWidth > requiredWidth && availableHeight > lastHeight * 2 + firstContentHeight) {
                    compact = false;
                } else {
                    compact = true;
                }
                // Posts only when the mode flips, so layout passes that keep the same mode add no
                // work.
                if (carouselState.compact != compact) {
                    carouselState.compact = compact;
                    view.post(new LayoutUpdateTask(carouselState, 3));
                }
                // Only a change in width counts here; a move that keeps the same width posts
                // nothing.
                boolean widthChanged = right - left != oldRight - oldLeft;
                // Reads the flag after any update above, so a retry is posted only while the
                // carousel stays in full mode.
                if (!carouselState.compact && widthChanged) {
                    view.post(new RetryLayoutTask(carouselState, 1));
                }
                return;
            }
            default:
                ((CarouselLayoutManager) owner).getClass();
                // Any edge changing, even a plain move with the size unchanged, posts a refresh.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new CarouselRunnable(16, owner));
                }
                return;
        }
    }
}
