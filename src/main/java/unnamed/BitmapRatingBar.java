/*
 * Rating bar that, once its helper has loaded a tile bitmap from attributes, measures its width as
 * one bitmap width per star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.ixvabex.loopplayerii.R;

public final class BitmapRatingBar extends RatingBar {
    public final RatingBarHelper helper;

    public BitmapRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.ratingBarStyle);
        ThemeCheck.checkAppCompatTheme(this.getContext(), (View) this);
        this.helper = new RatingBarHelper(this);
        this.helper.loadFromAttributes(attributeSet, R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap bitmap = this.helper.tileBitmap;
        if (bitmap != null) {
            // Example: 24 px tiles and 5 stars ask for 120; under an AT_MOST 100 spec the result
            // is 100 flagged as too small. The height measured by super is kept.
            this.setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * this.getNumStars(), widthMeasureSpec, 0), this.getMeasuredHeight());
        }
    }
}
