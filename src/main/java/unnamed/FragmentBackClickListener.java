package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * The home button of a screen (type 3: the help screen; 5: the playlist editor, back to the media
 * loader): goes back to the previous screen.
 */
public final class FragmentBackClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public FragmentBackClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires target to be a Fragment inside a NavHostFragment. Popping returns to
        // whichever screen opened this one.
        NavHostFragment.findNavController((Fragment) this.target).popBackStack();
    }
}
