/*
 * Custom RelativeLayout that inflates layout_export into itself at construction and adds no other
 * behavior.
 */
package com.ixvabex.loopplayerii.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixvabex.loopplayerii.R;

public final class ExportView extends RelativeLayout {

    public ExportView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.layout_export, this);

    }
}
