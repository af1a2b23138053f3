/*
 * Shows a bottom sheet bound to the activity-scoped PlayerViewModel, so the sheet works on the
 * same view model instance as other fragments of that activity. It also expands fully each time it
 * starts.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.ui.player.PlayerViewModel

class PitchSelectorDialog : BottomSheetDialogFragment() {
    private val viewModel: PlayerViewModel by activityViewModels()
    private lateinit var binding: PitchSelectorBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the activity's inflater, not the one passed in, and returns the root
        // without attaching it to container.
        binding = PitchSelectorBinding.inflate(LayoutInflater.from(requireActivity()))
        // Lets LiveData expressions in the layout update while this fragment's view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = this.viewModel

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // By onStart the root sits inside the sheet's container view, whose behaviour is forced to
        // expanded so the sheet does not open at its collapsed height.
        val parentView = binding.root.parent as View
        val behaviour = BottomSheetBehavior.from(parentView)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetStyle)
    }
}
