/*
 * Seek bar that overlays the loop range as a thick accent-coloured line with short end ticks, then
 * draws the normal bar on top. trimStart and trimEnd use the bar's 0–1000 units.
 */
package com.ixvabex.loopplayerii.ui.player.dialogs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ixvabex.loopplayerii.R;

import androidx.appcompat.widget.AppCompatSeekBar;
import unnamed.ExtensionsKt;

public final class LoopSeekBar extends AppCompatSeekBar {

    /**
     * One Paint is reused across draws, and its colour and stroke width are set again each time.
     */
    public final Paint paint = new Paint();
    public float trimStart = 100F;
    public float trimEnd = 200F;

    public LoopSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setMax(1000);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The loop range is only drawn when it does not cover the whole bar
        if (trimStart != (float) 0 || trimEnd != (float) getMax()) {
            Paint paint = this.paint;
            Context context = getContext();
            paint.setColor(ExtensionsKt.getThemeColor(context, R.attr.colorAccent));
            paint.setStrokeWidth(10.0F);
            float barLength = (((float) (getWidth() - getPaddingEnd())) - (float) getPaddingStart());
            // Positions map linearly onto the padded track. For example, width 1100 with 50 px
            // padding on each side gives a length of 1000, so trimStart 100 lands at x 150 and
            // trimEnd 200 at x 250.
            float barEndPosition = trimEnd * barLength / (float) getMax() + (float) getPaddingStart();
            float barStartPosition = trimStart * barLength / (float) getMax() + (float) getPaddingStart();
            float barY = (float) getHeight() / 2;
            canvas.drawLine(barStartPosition, barY, barEndPosition, barY, paint);
            paint.setStrokeWidth(5.0F);
            // The ticks sit 5 px outside each end and span 20 px vertically.
            canvas.drawLine(barStartPosition - (float) 5, barY - (float) 10, barStartPosition - (float) 5, barY + (float) 10, paint);
            canvas.drawLine(barEndPosition + (float) 5, barY - (float) 10, barEndPosition + (float) 5, barY + (float) 10, paint);
        }
        // Calling the superclass last draws the standard track and thumb above the loop line.
        super.onDraw(canvas);
    }
}
