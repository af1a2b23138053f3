/*
 * Help screen fragment. The constructor supplies the layout; once the view exists, the home
 * button's drawable is animated and clicks are handed to a back listener built from this fragment.
 */
package com.ixvabex.loopplayerii.ui.help;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.ixvabex.loopplayerii.R;

import unnamed.DrawableAnimations;
import unnamed.FragmentBackClickListener;

public final class HelpFragment extends Fragment {

    public HelpFragment() {
        super(R.layout.fragment_help);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageButton btn = view.findViewById(R.id.home_button);
        Drawable backgroundDrawable = btn.getDrawable();
        // getDrawable returns null when the button has no image, so the animation starts only if
        // one is set.
        if (backgroundDrawable != null) {
            DrawableAnimations.start(backgroundDrawable);
        }

        btn.setOnClickListener(new FragmentBackClickListener(3, this));
    }
}
