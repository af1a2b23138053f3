/*
 * Bottom-sheet dialog for editing the loop of the activity-scoped PlayerViewModel's loopPlayer.
 * onCreateView wires two seek bars, set and clear buttons, and 10 ms fine-tune buttons; each of
 * them pushes a new start or end into loopPlayer. onViewCreated observes the view model's labels
 * and progress values and copies them into the text views and seek bars. onStart opens the sheet
 * fully expanded. The binding lives in _binding only from the end of onCreateView until
 * onDestroyView, so the observers reach it through safe calls.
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

class LoopEditorFragment : BottomSheetDialogFragment() {

    private var _binding: LayoutLoopEditorBinding? = null

    /**
     * Scoped to the hosting activity, so this sheet shares one PlayerViewModel instance with other
     * fragments of that activity that use activityViewModels.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Shadows the inflater parameter with one built from the activity context. The layout is
        // inflated with no parent and not attached.
        val inflater = LayoutInflater.from(requireActivity())

        val view = inflater.inflate(R.layout.layout_loop_editor, null, false)

        val binding = LayoutLoopEditorBinding.bind(view)

        // Both seek bars run from 0 to this value. scaleToMillis turns a progress into
        // milliseconds using the media duration.
        val resolution = 1000

        binding.startPointSeekBar.max = resolution
        binding.endPointSeekBar.max = resolution

        // The duration is read again on every change, so the scaling follows whatever media is
        // currently loaded.
        binding.startPointSeekBar.setOnSeekBarChangeListener(SeekBarProgressListener { newProgress ->
            getViewModel().loopPlayer.setLoopStart(
                PlayerViewModel.scaleToMillis(
                    newProgress, getViewModel().loopPlayer.mediaDurationMs.requireValue().toLong()
                )
            )
        })

        binding.endPointSeekBar.setOnSeekBarChangeListener(SeekBarProgressListener { newProgress ->
            getViewModel().loopPlayer.setLoopEnd(
                PlayerViewModel.scaleToMillis(
                    newProgress, getViewModel().loopPlayer.mediaDurationMs.requireValue().toLong()
                )
            )
        })

        binding.clearLoopButton.setOnClickListener {
            // The loop goes back to the whole file: from 0 to the full media duration.
            getViewModel().loopPlayer.mediaDurationMs.requireValue().let {
                getViewModel().loopPlayer.updatePositions(0L, it)
            }
        }

        binding.setStartPointButton.setOnClickListener {
            // The set buttons take the current seekOffsetMs as the new start or end, not the seek
            // bar position.
            getViewModel().loopPlayer.setLoopStart(getViewModel().loopPlayer.seekOffsetMs.requireValue())
        }

        binding.setEndPointButton.setOnClickListener {
            getViewModel().loopPlayer.setLoopEnd(getViewModel().loopPlayer.seekOffsetMs.requireValue())
        }

        // Fine-tune steps move by 10 ms; the start or end is moved and then clamped and applied
        // through setLoopStart / setLoopEnd.
        binding.fineTuneForwardStartPointButton.setOnClickListener {
            // The start fine-tune changes positionMs itself and then passes it on, so repeated
            // taps build up. For example, 5000 becomes 5010, then setLoopStart(5010).
            getViewModel().loopPlayer.positionMs.apply {
                // Throws if positionMs has no value yet.
                value = value!! + 10L
            }

            getViewModel().loopPlayer.setLoopStart(getViewModel().loopPlayer.positionMs.value!!)
        }

        binding.fineTuneBackStartPointButton.setOnClickListener {
            getViewModel().loopPlayer.positionMs.apply {
                // Nothing here stops the value going below zero. For example, 5 becomes -5 before
                // it reaches setLoopStart.
                value = value!! - 10L
            }

            getViewModel().loopPlayer.setLoopStart(getViewModel().loopPlayer.positionMs.value!!)
        }

        binding.fineTuneForwardEndPointButton.setOnClickListener {
            // The end fine-tune steps durationMs rather than positionMs. For example, 30000
            // becomes 30010, then setLoopEnd(30010).
            getViewModel().loopPlayer.durationMs.apply {
                // Throws if durationMs has no value yet.
                value = value!! + 10L
            }

            getViewModel().loopPlayer.setLoopEnd(getViewModel().loopPlayer.durationMs.value!!)
        }

        binding.fineTuneBackEndPointButton.setOnClickListener {
            getViewModel().loopPlayer.durationMs.apply {
                value = value!! - 10L
            }

            getViewModel().loopPlayer.setLoopEnd(getViewModel().loopPlayer.durationMs.value!!)
        }

        // The binding is stored only after every listener is wired. Until then the observers and
        // onStart see null.
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is dropped with the view so that the sheet does not hold onto destroyed
        // views.
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // The sheet container is the root view's parent, supplied by BottomSheetDialog. Forcing
        // STATE_EXPANDED keeps the sheet from opening half collapsed.
        _binding?.let { binding ->
            val bottomSheet = binding.root.parent as View
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop with the view. Each value is
     * cast, so a LiveData holding another type would throw ClassCastException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observe ViewModel LiveData
        getViewModel().startTimeLabel.observe(viewLifecycleOwner) { startTime ->
            _binding?.startPointText?.text = startTime as String
        }

        getViewModel().endTimeLabel.observe(viewLifecycleOwner) { endTime ->
            _binding?.endPointText?.text = endTime as String
        }

        // loopStartProgress and loopEndProgress are the start and end as 0..1000 of the file.
        getViewModel().loopStartProgress.observe(viewLifecycleOwner) { startProgress ->
            _binding?.startPointSeekBar?.progress = startProgress as Int
        }

        getViewModel().loopEndProgress.observe(viewLifecycleOwner) { endProgress ->
            _binding?.endPointSeekBar?.progress = endProgress as Int
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A BottomSheetDialog with the app's BottomSheetStyle theme replaces the default dialog.
        return BottomSheetDialog(requireContext(), R.style.BottomSheetStyle)
    }

    fun getViewModel(): PlayerViewModel {
        return playerViewModel
    }
}
