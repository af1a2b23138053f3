/*
 * Shows the no-media screen. The constructor only inflates the layout; setup must be called
 * afterwards with the player fragment. setup wires the root, help, settings and bookmarks clicks
 * to that fragment and starts the settings icon's animation.
 */
package com.ixvabex.loopplayerii.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.player.PlayerFragment;

import unnamed.DrawableAnimations;
import unnamed.FragmentClickListener;
import unnamed.HelpClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class NoMediaView extends RelativeLayout {

    public NoMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.layout_no_media_file, this);

    }

    public final void setup(PlayerFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The integer passed with the fragment (1, 4 and 2 in this method) configures each
        // FragmentClickListener; the root, settings and bookmarks share that class with different
        // values.
        findViewById(R.id.no_media_layout_root).setOnClickListener(new FragmentClickListener(fragment, 1));
        findViewById(R.id.help_button).setOnClickListener(new HelpClickListener(fragment, 1));
        ImageButton settingsButtion = findViewById(R.id.settings_button);
        Drawable drawable = settingsButtion.getDrawable();
        // The animation starts only when the settings button has a drawable; without one, the
        // button still gets its click listener.
        if (drawable != null) {
            DrawableAnimations.start(drawable);
        }
        settingsButtion.setOnClickListener(new FragmentClickListener(fragment, 4));
        findViewById(R.id.bookmarks_button).setOnClickListener(new FragmentClickListener(fragment, 2));
    }
}
