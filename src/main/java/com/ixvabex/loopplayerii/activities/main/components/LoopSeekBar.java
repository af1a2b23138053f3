/*
 * Draws loop-range marks before the stock seek bar drawing, so the bar's own track and thumb cover
 * them. startValue and endValue are in progress units, scaled onto the padded track width. Nothing
 * extra is drawn when the range is the whole bar (start 0, end max). A lone start tick appears
 * when only the start moved. Otherwise a thick line joins start and end, with a tick at each end.
 */
package com.ixvabex.loopplayerii.activities.main.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ixvabex.loopplayerii.R;

import unnamed.AppCompatSeekBar;
import unnamed.ThemeUtils;

/**
 * A custom SeekBar that displays loop start and end markers.
 */
public final class LoopSeekBar extends AppCompatSeekBar {
   public final Paint paint = new Paint();
   public float startValue = 100.0F;
   public float endValue = 200.0F;

   @Override
   public void onDraw(Canvas canvas) {
      // Taken when the start moved but the end still equals max, e.g. start 300 and end 1000.
      if (this.startValue != 0.0F && this.endValue == (float)this.getMax()) {
         // Only the start marker is drawn
         Paint markerPaint = this.paint;
         Context context = this.getContext();
         markerPaint.setColor(ThemeUtils.resolveColor(context, R.attr.colorAccent));
         this.paint.setStrokeWidth(10.0F);
         int trackWidth = this.getWidth() - this.getPaddingEnd() - this.getPaddingStart();
         // Example: width 1100 with padding 50 on each side gives trackWidth 1000, so startValue
         // 100 of max 1000 lands at 100 + 50 = 150 px.
         float startX = this.startValue * (float)trackWidth / (float)this.getMax() + (float)this.getPaddingStart();
         float centerY = (float)this.getHeight() / 2.0F;
         this.paint.setStrokeWidth(5.0F);
         // The tick is shifted 5 px left of the start position and spans 10 px above and below the
         // vertical centre.
         float markerX = startX - 5.0F;
         canvas.drawLine(markerX, centerY - 10.0F, markerX, centerY + 10.0F, this.paint);
      } else if (this.startValue != 0.0F || this.endValue != (float)this.getMax()) {
         // Loop range line with markers at both ends
         Paint rangePaint = this.paint;
         Context context = this.getContext();
         rangePaint.setColor(ThemeUtils.resolveColor(context, R.attr.colorAccent));
         this.paint.setStrokeWidth(10.0F);
         int trackWidth = this.getWidth() - this.getPaddingEnd() - this.getPaddingStart();
         float width = (float)trackWidth;
         float endX = this.endValue * width / (float)this.getMax() + (float)this.getPaddingStart();
         float startOffset = this.startValue * width / (float)this.getMax();
         float startX = (float)this.getPaddingStart() + startOffset;
         float centerY = (float)this.getHeight() / 2.0F;
         canvas.drawLine(startX, centerY, endX, centerY, this.paint);
         this.paint.setStrokeWidth(5.0F);
         float startMarkerX = startX - 5.0F;
         float markerTop = centerY - 10.0F;
         float markerBottom = 10.0F + centerY;
         canvas.drawLine(startMarkerX, markerTop, startMarkerX, markerBottom, this.paint);
         // Mirrors the start tick, sitting 5 px right of the end position.
         float endMarkerX = endX + 5.0F;
         canvas.drawLine(endMarkerX, markerTop, endMarkerX, markerBottom, this.paint);
      }

      super.onDraw(canvas);
   }

   /**
    * Max 1000 is set after the field initialisers run, so the default start 100 and end 200 take
    * the range branch of onDraw.
    */
   public LoopSeekBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      
      // Set maximum value for the seek bar
      this.setMax(1000);
   }
}
