/*
 * Bottom sheet of playback-speed controls, bound to the activity-scoped PlayerViewModel through
 * data binding. It also holds a toggle for loopPlayer's showAds flag, which drives the
 * automatic-speed button. onCreateView binds the layout and observes showAds to switch the
 * button's icon and opacity. A debounced click flips the flag and resets adCounter. When the flag
 * was not true before the click, the click also shows a Snackbar at the top of the screen. onStart
 * expands the sheet.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.ui.player.PlayerViewModel

class PlaybackSpeedFragment : BottomSheetDialogFragment() {

    private val playerViewModel: PlayerViewModel by activityViewModels()
    /**
     * Assigned in onCreateView. onStart reads it, so onStart relies on the view having been
     * created first.
     */
    lateinit var binding: LayoutPlaybackSpeedSelectorBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inflater = LayoutInflater.from(requireActivity())

        binding = LayoutPlaybackSpeedSelectorBinding.inflate(inflater)

        binding.apply {
            // A lifecycle owner lets LiveData expressions in the layout refresh while the view is
            // alive.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PlaybackSpeedFragment.getViewModel()
        }

        // True shows the normal icon at full opacity. False shows the off icon at 30% opacity.
        getViewModel().loopPlayer.showAds.observe(viewLifecycleOwner) { enabled ->
            if (enabled) {
                binding.autoPlaybackSpeedBtn.setImageResource(R.drawable.ic_auto_playback_speed)
                binding.autoPlaybackSpeedBtn.alpha = 1.0f

            } else {
                binding.autoPlaybackSpeedBtn.setImageResource(R.drawable.ic_auto_playback_speed_off)
                binding.autoPlaybackSpeedBtn.alpha = 0.3f
            }
        }

        binding.autoPlaybackSpeedBtn.onDebounceClick {
            if (getViewModel().loopPlayer.showAds.value != true) {
                // The message includes speedUpInterval's current value as text. It appears only
                // when the click is switching the flag on.
                Snackbar.make(binding.root.rootView, getString(R.string.message_auto_playback_speed, getViewModel().dataSource.speedUpInterval.value.toString()), Snackbar.LENGTH_LONG).apply {
                    // Show the message at the top of the screen
                    val params = view.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.TOP
                    view.layoutParams = params
                }.show()
            }

            getViewModel().loopPlayer.apply {
                showAds.value = !showAds.requireValue()
                // postValue applies the reset later on the main thread, unlike the immediate
                // assignment to showAds above.
                adCounter.postValue(0)
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Same expansion as the loop editor, but binding is read without a null check.
        val bottomSheet = binding.root.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetStyle)
    }

    fun getViewModel(): PlayerViewModel {
        return playerViewModel
    }
}
