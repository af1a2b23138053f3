package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.ui.player.PlayerViewModel

class LoopEditorFragment : fa0() {

    private var _binding: LayoutLoopEditorBinding? = null

    private val playerViewModel: PlayerViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inflater = LayoutInflater.from(requireActivity())

        // Inflated with a null parent, so layout params from the XML root are not applied until
        // the dialog hosts the view.
        val view = inflater.inflate(R.layout.layout_loop_editor, null, false)

        val binding = LayoutLoopEditorBinding.bind(view)

        // Both seek bars run 0..1000 and are mapped to milliseconds against the media duration; at
        // a 200000 ms duration each step is 200 ms.
        val resolution = 1000

        binding.startPointSeekBar.max = resolution
        binding.endPointSeekBar.max = resolution

        // Needs mediaDurationMs to hold a value when the user drags, or requireValue() fails.
        binding.startPointSeekBar.setOnSeekBarChangeListener(SeekBarProgressListener { newProgress ->
            getViewModel().loopPlayer.clampPosition(
                PlayerViewModel.scaleToMillis(
                    newProgress, getViewModel().loopPlayer.mediaDurationMs.requireValue().toLong()
                )
            )
        })

        binding.endPointSeekBar.setOnSeekBarChangeListener(SeekBarProgressListener { newProgress ->
            getViewModel().loopPlayer.updateProgress(
                PlayerViewModel.scaleToMillis(
                    newProgress, getViewModel().loopPlayer.mediaDurationMs.requireValue().toLong()
                )
            )
        })

        binding.clearLoopButton.setOnClickListener {
            // After the reset the loop end is set to the full player duration and the end progress
            // goes back to 0.
            getViewModel().loopPlayer.resetLoopTimes()
            getViewModel().loopPlayer.exoPlayer.duration.let {
                getViewModel().loopPlayer.loopEndTimeMs.value = it.toFloat()
                getViewModel().loopPlayer.updateProgress(0f)
            }
        }

        binding.setStartPointButton.setOnClickListener {
            getViewModel().loopPlayer.setStartPoint()
        }

        binding.setEndPointButton.setOnClickListener {
            getViewModel().loopPlayer.setEndPoint()
        }

        // Fine-tune steps move by 10 ms; the start is changed on startTimeMs and copied into
        // loopStartTimeMs before clamping, so both stay equal.
        binding.fineTuneForwardStartPointButton.setOnClickListener {
            getViewModel().loopPlayer.startTimeMs.apply {
                // Throws if startTimeMs has no value yet.
                value = value!! + 10f
            }

            getViewModel().loopPlayer.loopStartTimeMs.apply {
                value = getViewModel().loopPlayer.startTimeMs.value
            }

            getViewModel().loopPlayer.clampPosition()
        }

        binding.fineTuneBackStartPointButton.setOnClickListener {
            getViewModel().loopPlayer.startTimeMs.apply {
                value = value!! - 10f
            }

            getViewModel().loopPlayer.loopStartTimeMs.apply {
                value = getViewModel().loopPlayer.startTimeMs.value
            }

            getViewModel().loopPlayer.clampPosition()
        }

        binding.fineTuneForwardEndPointButton.setOnClickListener {
            getViewModel().loopPlayer.progress.apply {
                // Throws if progress has no value yet.
                value = value!! + 10f
            }

            getViewModel().loopPlayer.updateProgress()
        }

        binding.fineTuneBackEndPointButton.setOnClickListener {
            getViewModel().loopPlayer.progress.apply {
                value = value!! - 10f
            }

            getViewModel().loopPlayer.updateProgress()
        }

        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the observers below, which use _binding?, do nothing once the view is gone.
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Skipped when the view has already been destroyed.
        _binding?.let { binding ->
            val bottomSheet = binding.root.parent as View
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observe ViewModel LiveData
        getViewModel().startTimeMs.observe(viewLifecycleOwner) { newStartTim ->
            _binding?.startPointText?.text = PlayerViewModel.formatTimeLabel(newStartTim.toLong())
            // mediaDurationMs must already be set when any of these observers fire, or the !!
            // throws.
            _binding?.startPointSeekBar?.progress = PlayerViewModel.scaleProgress(newStartTim, getViewModel().loopPlayer.mediaDurationMs.value!!.toLong())
        }

        getViewModel().progress.observe(viewLifecycleOwner) { newProgress ->
            _binding?.endPointText?.text = PlayerViewModel.formatTimeLabel(newProgress.toLong())
            _binding?.endPointSeekBar?.progress = PlayerViewModel.scaleProgress(newProgress, getViewModel().loopPlayer.mediaDurationMs.value!!.toLong())
        }

        // loopLength, progress and loopProgress all write endPointText; whichever one emits last
        // decides the label.
        getViewModel().loopLength.observe(viewLifecycleOwner) { newLoopLength ->
            _binding?.endPointText?.text = PlayerViewModel.formatTimeLabel(newLoopLength.toLong())
        }

        getViewModel().loopProgress.observe(viewLifecycleOwner) { newLoopProgress ->
            _binding?.endPointText?.text = PlayerViewModel.formatTimeLabel(newLoopProgress.toLong())
            _binding?.endPointSeekBar?.progress = PlayerViewModel.scaleProgress(newLoopProgress, getViewModel().loopPlayer.mediaDurationMs.value!!.toLong())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetStyle)
    }

    fun getViewModel(): PlayerViewModel {
        return playerViewModel
    }
}
