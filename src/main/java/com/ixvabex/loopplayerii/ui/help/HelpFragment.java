package com.ixvabex.loopplayerii.ui.help;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import com.ixvabex.loopplayerii.R;

import unnamed.e30;
import unnamed.i00;
import unnamed.pz0;

public final class HelpFragment extends e30 {

    public HelpFragment() {
        super(R.layout.fragment_help);
    }

    @Override
    public void U(View view) {
        ImageButton btn = view.findViewById(R.id.home_button);
        Drawable backgroundDrawable = btn.getDrawable();
        if (backgroundDrawable != null) {
            // Applied only when the button has a drawable, since getDrawable can return null.
            i00.a(backgroundDrawable);
        }

        btn.setOnClickListener(new pz0(3, this));
    }
}
