/*
 * Runs the main screen of a loop player: it owns the toolbar, navigation drawer, start view and
 * player view, and as a LoopPlayerListener it turns the player's callbacks (status, progress, loop
 * range, speed and pitch, repetitions, cover, metadata, compact mode) into view changes. The
 * activity is added to loopPlayer.listeners in onResume and removed in onPause, so callbacks reach
 * it only while it is in the foreground. On resume it either reattaches the views to a live player
 * or rebuilds a Loop from saved preferences and loads it. Drawer and toolbar items share
 * onNavigationItemSelected. Storage actions that need a permission resume in
 * onRequestPermissionsResult, keyed by request codes 1001 and 1002.
 */
package com.ixvabex.loopplayerii.activities.main

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.navigation.NavigationView
import com.ixvabex.core.activity.BuyActivity
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.activities.help.HelpActivity
import com.ixvabex.loopplayerii.activities.settings.SettingsActivity
import com.ixvabex.loopplayerii.background_service.BackgroundService
import com.ixvabex.loopplayerii.databinding.ActivityMainBinding
import com.ixvabex.loopplayerii.databinding.ComponentLoaderBinding
import com.ixvabex.loopplayerii.databinding.DialogFilePickerBinding
import com.ixvabex.loopplayerii.databinding.LayoutMediaFileNameBinding

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import unnamed.AdjustmentDialog
import unnamed.AppSettings
import unnamed.AudioFileManager
import unnamed.BaseActivity
import unnamed.CancelClickListeners
import unnamed.ExportLoopClickListener
import unnamed.FileListClickListener
import unnamed.FilePickerDialog
import unnamed.FilterChangedListener
import unnamed.LoadLoopDialog
import unnamed.Loop
import unnamed.LoopDialog
import unnamed.LoopPlayer
import unnamed.LoopPlayerListener
import unnamed.LoopPlayerStatus
import unnamed.MainActivityClickListener
import unnamed.MainActivityRunnable
import unnamed.OkClickListeners
import unnamed.PickerTabClickListener
import unnamed.PitchUtils
import unnamed.PlaybackState
import unnamed.PlayingStateRunnable
import unnamed.PreferenceStore
import unnamed.ProStatus
import unnamed.RateClickListener
import unnamed.RateDialogConfig
import unnamed.SaveLoopTask
import unnamed.SpeedUtils
import unnamed.TextChangedWatcher
import unnamed.UiUtils
import unnamed.ViewUtils
import unnamed.launchActivity

class MainActivity : BaseActivity(), LoopPlayerListener,
    NavigationView.OnNavigationItemSelectedListener {


    companion object {
        const val NONE = 0
    }
    /**
     * Must be assigned before onCreateOptionsMenu, onResume or any listener callback reads it,
     * because reading an unassigned lateinit property throws.
     */
    lateinit var loopPlayer: LoopPlayer
    lateinit var settings: AppSettings
    lateinit var playbackState: PlaybackState
    lateinit var audioFileManager: AudioFileManager
    lateinit var proStatus: ProStatus
    /**
     * Stays null until onCreateOptionsMenu runs, so hideMenuItem and showMenuItem do nothing
     * before then.
     */
    var menu: Menu? = null
    /**
     * Set when the user starts dragging the seek bar; while it is true, onPlaybackProgress leaves
     * the bar's progress alone so playback updates do not pull the thumb away from the user's
     * finger.
     */
    var seekingInProgress = false

    /**
     * A single slot for the loading dialog, so showing a new one can first close the old one
     * through dismissDialog.
     */
    var dialog: AlertDialog? = null

    /**
     * Does nothing when no dialog is held, and clearing the field means a second call cannot
     * dismiss the same dialog again.
     */
    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }


    lateinit var binding: ActivityMainBinding


    /**
     * onMessage and onWarning both resolve the string resource id and show it as a long toast on
     * the application context.
     */
    override fun onMessage(i: Int) {
        Toast.makeText(applicationContext, getString(i), Toast.LENGTH_LONG).show()
    }

    override fun onWarning(i: Int) {
        Toast.makeText(applicationContext, getString(i), Toast.LENGTH_LONG).show()
    }

    /**
     * Seeking happens only when the drag ends, not on each progress change, so the player gets one
     * seekTo per gesture.
     */
    val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            seekingInProgress = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // The bar's progress is converted back to a player position against
            // loopPlayer.duration, using the same scale as positionToProgress in the progress
            // callbacks.
            loopPlayer.seekTo(UiUtils.progressToPosition(seekBar.progress, loopPlayer.duration))
            val handler = android.os.Handler(android.os.Looper.getMainLooper())
            // The runnable is posted on the main looper 200 ms after the seek call, which gives
            // the player time to act on the seek before it runs.
            handler.postDelayed(MainActivityRunnable(this@MainActivity, 0), 200)
        }
    }


    /**
     * Builds a full-screen file picker. The file list is refreshed first, then the list, filter
     * and tab listeners are wired to the same binding and dialog, and the last used tab and
     * directory are reopened before the dialog is shown.
     */
    fun showFilePicker() {
        val filePickerDialog = FilePickerDialog(this)
        filePickerDialog.fileManager.refresh()
        val pickerBinding = DialogFilePickerBinding.inflate(filePickerDialog.activity.layoutInflater)
        pickerBinding.fileList.onItemClickListener = FileListClickListener(pickerBinding, filePickerDialog)
        pickerBinding.filterEditText.addTextChangedListener(
            TextChangedWatcher(
                FilterChangedListener(filePickerDialog, pickerBinding),
                pickerBinding.filterEditText
            )
        )
        // Tab indexes 0, 1 and 2 go to the folders, media files and playlist buttons. The saved
        // lastMediaFilePickerTabType defaults to 0, which is the folders tab.
        pickerBinding.foldersButton.setOnClickListener(PickerTabClickListener(filePickerDialog, pickerBinding, 0))
        pickerBinding.mediaFilesButton.setOnClickListener(PickerTabClickListener(filePickerDialog, pickerBinding, 1))
        pickerBinding.playlistButton.setOnClickListener(PickerTabClickListener(filePickerDialog, pickerBinding, 2))
        // restore the last opened tab and directory
        filePickerDialog.showTab(
            pickerBinding,
            (filePickerDialog.settings.preferences as PreferenceStore).getInt("lastMediaFilePickerTabType", 0),
            (filePickerDialog.settings.preferences as PreferenceStore).getString("lastDirectory", "")
        )
        filePickerDialog.dialog.setContentView(pickerBinding.root)
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both width and height.
        filePickerDialog.dialog.window?.setLayout(-1, -1)
        filePickerDialog.dialog.show()
    }

    /**
     * If read access is already granted, the picker opens at once. Otherwise the request uses code
     * 1001, and onRequestPermissionsResult opens the picker after the user grants it.
     */
    fun requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                1001
            )
        } else {
            showFilePicker()
        }
    }

    lateinit var appNameTextView: TextView

    /**
     * Appends the pro or free label to the app name in the drawer header, and hides the Buy Pro
     * drawer item once the user is pro.
     */
    @SuppressLint("SetTextI18n")
    override fun updateAppTitle() {
        if (getBillingManager().isPro()) {
            appNameTextView.text =
                getString(R.string.app_name) + " " + getString(R.string.app_pro)
        } else {
            appNameTextView.text =
                getString(R.string.app_name) + " " + getString(R.string.app_free)
        }
        navigationView.menu.findItem(R.id.actionBuyPro)
            .setVisible(!getBillingManager().isPro())
    }

    fun openBuyActivity() {
        startActivity(Intent(this, BuyActivity::class.java))
    }

    /**
     * Any current dialog is dismissed first so the single dialog field never loses track of an
     * open dialog. The loader cannot be cancelled by the user, so it stays up until dismissDialog
     * runs, for example on a READY or IDLE status or on an error. A null dialog theme makes the !!
     * throw.
     */
    fun showLoadingDialog(message: String) {
        dismissDialog()
        val customView = layoutInflater.inflate(R.layout.component_loader, null)
        val loaderBinding = ComponentLoaderBinding.bind(customView)
        loaderBinding.loadingTextView.text = message
        dialog = AlertDialog.Builder(
            this,
            getThemeManager().getDialogThemeRes()!!
        )
            .setView(customView)
            .setCancelable(false)
            .show()
    }


    /**
     * Switches the screen back to the empty start view, as onError and a failed restore in
     * onResume do.
     */
    fun showStartView() {
        binding.startView.visibility = View.VISIBLE
        binding.playerView.visibility = View.GONE
    }

    /**
     * mutate() gives this drawable its own state, so the color filter does not spread to other
     * users of the same resource. API 29 and later use BlendModeColorFilter; older releases use
     * the PorterDuff overload with the same SRC_ATOP mode.
     */
    fun tintIcon(drawable: Drawable) {
        drawable.mutate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(tintColor, BlendMode.SRC_ATOP);
        } else {
            drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Returns null when the menu has not been created yet or has no item with this id.
     */
    fun hideMenuItem(itemId: Int): MenuItem? {
        return menu?.findItem(itemId)?.setVisible(false)
    }

    fun showMenuItem(itemId: Int): MenuItem? {
        return menu?.findItem(itemId)?.setVisible(true)
    }

    /**
     * The two branches mirror each other. When the flag is false, the bottom buttons, texts and
     * time row are visible, so the matching toolbar items for speed, pitch and loop are hidden,
     * and the reverse happens when it is true. Each branch also swaps the expand or collapse icon
     * and moves the video view's bottom edge.
     */
    override fun onCompactModeChanged(isPlayingVideo: Boolean) {
        if (!isPlayingVideo) {
            ViewUtils.show(binding.bottomMenuLayout)
            ViewUtils.show(binding.artistTextView)
            ViewUtils.show(binding.titleTextView)
            ViewUtils.show(binding.playbackTimeLayout)
            hideMenuItem(R.id.action_playback_speed)
            hideMenuItem(R.id.action_pitch)
            hideMenuItem(R.id.action_loop)
            menu?.findItem(R.id.action_expand)?.let {
                it.setIcon(R.drawable.ic_expand)
                tintIcon(it.icon!!)
            }
            binding.playerView.let { container ->
                val set = ConstraintSet()
                set.clone(container)
                // In ConstraintSet, side 4 is BOTTOM and side 3 is TOP, so the video view's bottom
                // is tied to the top of the artist text with no margin.
                set.connect(
                    R.id.video_player_view,
                    4,
                    R.id.artist_text_view,
                    3,
                    0
                )
                set.applyTo(container)
            }
        } else {
            ViewUtils.hide(binding.bottomMenuLayout)
            ViewUtils.hide(binding.artistTextView)
            ViewUtils.hide(binding.titleTextView)
            ViewUtils.hide(binding.playbackTimeLayout)
            showMenuItem(R.id.action_playback_speed)
            showMenuItem(R.id.action_pitch)
            showMenuItem(R.id.action_loop)
            menu?.findItem(R.id.action_expand)?.let {
                it.setIcon(R.drawable.ic_collapse)
                tintIcon(it.icon!!)
            }
            binding.playerView.let { container ->
                val set = ConstraintSet()
                set.clone(container)
                // Here the video view's bottom is tied to the top of the bottom menu layout
                // instead of the artist text, which is hidden in this branch.
                set.connect(
                    R.id.video_player_view,
                    4,
                    R.id.bottom_menu_layout,
                    3,
                    0
                )
                set.applyTo(container)
            }
        }
    }

    /**
     * IDLE shows the start view, LOADING hides both views behind the loading dialog, and READY
     * shows the player view. The same dialog slot is used throughout, so the dialog opened for
     * LOADING is closed by READY or IDLE.
     */
    override fun onStatusChanged(status: LoopPlayerStatus) {
        when (status) {
            LoopPlayerStatus.IDLE -> {
                dismissDialog()
                ViewUtils.gone(binding.playerView)
                ViewUtils.show(binding.startView)
            }

            LoopPlayerStatus.LOADING -> {
                val message = getString(R.string.loading_audio)
                showLoadingDialog(message)
                ViewUtils.gone(binding.playerView)
                ViewUtils.gone(binding.startView)
            }

            LoopPlayerStatus.READY -> {
                dismissDialog()
                ViewUtils.show(binding.playerView)
                ViewUtils.gone(binding.startView)
                // A video file gets the player attached to the video surface and hides the cover.
                // Audio detaches the player from that surface and shows the cover card instead.
                if (loopPlayer.currentFile?.isVideo == true) {
                    binding.videoPlayerView.let { container ->
                        container.setPlayer(loopPlayer.player)
                        ViewUtils.show(container)
                    }
                    ViewUtils.hide(binding.coverCardView)
                } else {
                    binding.videoPlayerView.setPlayer(null)
                    ViewUtils.show(binding.coverCardView)
                    ViewUtils.hide(binding.videoPlayerView)
                }
            }
        }
    }


    // Use 'lateinit var' for non-nullable properties
    lateinit var navigationView: NavigationView
    lateinit var drawer: DrawerLayout
    lateinit var versionTextView: TextView

    /**
     * Sets the tint color before any view is tinted, keeps the screen on, inflates the layout and
     * wires each control. For non-pro users it may then show the rating prompt or the buy screen,
     * but at most one of them per launch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tintColor = UiUtils.getThemeColor(
            this,
            R.attr.colorPrimary
        )
        BackgroundService.isActivityDestroyed = false

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityMainBinding.inflate(layoutInflater)
        val mainView = binding.root
        setContentView(mainView)
        setupToolbar(binding.toolbar)
        // Each button gets a MainActivityClickListener with its own index from 0 to 9. The
        // listener uses that index to tell which button was pressed.
        binding.loopButton.setOnClickListener(MainActivityClickListener(this,
            0
        ))
        binding.playbackSpeedButton.setOnClickListener(MainActivityClickListener(this,
            1
        ))
        binding.pitchButton.setOnClickListener(MainActivityClickListener(this,
            2
        ))
        binding.loopCountButton2.setOnClickListener(MainActivityClickListener(this,
            3
        ))
        binding.configButton.setOnClickListener(MainActivityClickListener(this,
            4
        ))
        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)
        // Progress values on the bar are measured against this maximum of 1000, and UiUtils
        // converts between that scale and player positions.
        binding.seekBar.max = 1000
        binding.playButton.setOnClickListener(MainActivityClickListener(
            this,
            5
        ))
        binding.jumpButton.setOnClickListener(MainActivityClickListener(
            this,
            6
        ))
        binding.jumpForward.setOnClickListener(MainActivityClickListener(
            this,
            7
        ))
        binding.jumbBack.setOnClickListener(MainActivityClickListener(
            this,
            8
        ))
        binding.startView.setOnClickListener(MainActivityClickListener(
            this,
            9
        ))

        navigationView = findViewById(R.id.navigationView)
        drawer = findViewById(R.id.drawer)
        val toggle = ActionBarDrawerToggle(
            this,
            drawer,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(toggle)
        // syncState makes the toolbar's drawer indicator match whether the drawer is currently
        // open or closed.
        toggle.syncState()
        navigationView.setNavigationItemSelectedListener(this)

        val headerView = navigationView.getHeaderView(0)
        versionTextView = headerView.findViewById(R.id.versionTextView)
        appNameTextView = headerView.findViewById(R.id.appNameTextView)
        versionTextView.text = "0.0.2"
        toolbar?.let { UiUtils.tintToolbar(it, tintColor) }
        if (!getBillingManager().isPro()) {
            // The rating prompt shows at most once a day after enough launches
            val rateDialogShown: Boolean
            // The prompt needs three things: rating was not turned off, at least 7 launches have
            // been counted, and at least 24 hours have passed since it was last shown. When it has
            // never been shown, the stored -1 makes the difference about the whole current epoch
            // time, so the time check passes. If it was shown 30 hours ago, 30 >= 24 also passes.
            if (!raterAdapter.preferences.getBoolean("rate_service_disabled", false)
                && raterAdapter.launchCounter.count() >= 7
                && TimeUnit.MILLISECONDS.toHours(
                    Date().time - raterAdapter.preferences.getLong("rate_dialog_last_displayed", -1L)
                ) >= 24L
            ) {
                raterAdapter.dialogPresenter.show(
                    this,
                    RateDialogConfig(
                        R.string.rta_dialog_title,
                        R.string.rta_dialog_message,
                        R.string.rta_dialog_ok,
                        RateClickListener(raterAdapter, this),
                        R.string.rta_dialog_no,
                        cancelable = false
                    )
                )
                // The display time is saved right after showing the prompt, so the 24-hour window
                // restarts now.
                raterAdapter.preferences.putLong("rate_dialog_last_displayed", Date().time)
                rateDialogShown = true
            } else {
                rateDialogShown = false
            }
            // The buy screen is offered only when no rating prompt was shown
            if (!rateDialogShown) {
                // Uses the same launch count of 7 as the rating prompt but a shorter 6-hour gap,
                // tracked under its own preference key.
                if (buyActivityService.launchCounter.count() >= 7
                    && TimeUnit.MILLISECONDS.toHours(
                        Date().time - buyActivityService.preferences.getLong("buy_activity_last_displayed", -1L)
                    ) >= 6L
                ) {
                    buyActivityService.preferences.putLong("buy_activity_last_displayed", Date().time)
                    startActivity(Intent(this, BuyActivity::class.java))
                }
            }
        }
    }

    /**
     * Chooses how to show the cover from the runtime type of the value. A String is loaded as a
     * URL with a fixed User-Agent header, a 300 ms crossfade, a 300x300 size and a center crop. A
     * Drawable, Bitmap or Int resource id is set directly. Anything else, including null, clears
     * the image.
     */
    override fun onCoverChanged(o: Any?) {
        if (o is String) {
            Glide.with(this)
                .load(
                    GlideUrl(
                        o,
                        LazyHeaders.Builder()
                            .addHeader(
                                "User-Agent",
                                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36"
                            )
                            .build()
                    )
                )
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .apply(RequestOptions().override(300, 300))
                .centerCrop()
                .placeholder(R.drawable.default_cover)
                .into(binding.coverImage)
        } else if (o is Drawable) {
            binding.coverImage.setImageDrawable(o)
        } else if (o is Bitmap) {
            binding.coverImage.setImageBitmap(o)
        } else if (o is Int) {
            binding.coverImage.setImageResource(o)
        } else {
            binding.coverImage.setImageDrawable(null)
        }
    }

    /**
     * Focus is requested after the text is set, so the artist view, handled last, ends up holding
     * focus.
     */
    override fun onMetadataChanged(artist: String, title: String) {
        binding.titleTextView.let { view ->
            view.text = title
            view.requestFocus()
        }
        binding.artistTextView.let { view ->
            view.text = artist
            view.requestFocus()
        }
    }

    /**
     * The seek bar is updated only while no drag is in progress. The time labels are updated every
     * time, with the remaining time shown after a leading minus sign.
     */
    @SuppressLint("SetTextI18n")
    override fun onPlaybackProgress(currentTime: Long, startTime: Long, endTime: Long) {
        if (!seekingInProgress) {
            binding.seekBar.progress = UiUtils.positionToProgress(startTime, currentTime)
        }
        binding.remainingTimeTextView.text = "-" + ViewUtils.formatTime(endTime)
        binding.currentTimeTextView.text = ViewUtils.formatTime(startTime)
    }

    /**
     * The loop markers are placed on the seek bar, and the loop button shows the loop's length.
     * When the loop spans the whole file, the button uses the theme's secondary text color;
     * otherwise it uses the primary color.
     */
    override fun onLoopChanged(
        leftHandlePositionMs: Long, rightHandlePositionMs: Long, durationUs: Long
    ) {
        binding.seekBar.setLoopMarkers(
            UiUtils.positionToProgress(leftHandlePositionMs, durationUs),
            UiUtils.positionToProgress(
                rightHandlePositionMs,
                durationUs
            )
        )
        // For example, a left handle of 0 and a right handle equal to durationUs count as the
        // whole file, so the button shows the full length in the secondary color. Moving the left
        // handle to 5000 switches the button to the primary color.
        if (leftHandlePositionMs == 0L && rightHandlePositionMs == durationUs) {
            binding.loopButton.text = ViewUtils.formatTime(rightHandlePositionMs - leftHandlePositionMs)
            val tintColor = UiUtils.getThemeColor(this, android.R.attr.textColorSecondary)
            binding.loopButton.setTextColor(tintColor)
            // compoundDrawables is ordered left, top, right, bottom, so index 1 is the top icon.
            // getOrNull together with ?. skips tinting when there is no top icon.
            binding.loopButton.compoundDrawables.getOrNull(1)
                ?.setTint(tintColor)
        } else {
            binding.loopButton.text = ViewUtils.formatTime(rightHandlePositionMs - leftHandlePositionMs)
            val tintColor = UiUtils.getThemeColor(this, R.attr.colorPrimary)
            binding.loopButton.setTextColor(tintColor)
            binding.loopButton.compoundDrawables.getOrNull(1)
                ?.setTint(tintColor)
        }
    }

    /**
     * The last argument is true only when the value equals its default: DEFAULT_SPEED for speed,
     * or exactly 1f for pitch.
     */
    override fun onSpeedPitchChanged(playbackSpeed: Float, pitch: Float) {
        ViewUtils.setIndicatorText(binding.playbackSpeedButton, SpeedUtils.format(playbackSpeed), SpeedUtils.DEFAULT_SPEED ==
                playbackSpeed
        )
        ViewUtils.setIndicatorText(binding.pitchButton, PitchUtils.format(pitch), pitch == 1f)
    }

    /**
     * The update is handed to runOnUiThread so it reaches the views on the main thread, whichever
     * thread the callback came in on.
     */
    override fun onPlayingChanged(repeatsRemainingUntilPause: Boolean) {
        runOnUiThread(PlayingStateRunnable(this, repeatsRemainingUntilPause))
    }

    /**
     * Reads the counts from loopPlayer rather than from the parameters. With maxRepetitions of 5
     * after 2 repetitions the button shows "2/5" with the flag false. With a maximum of 0 or less,
     * only the running count is shown, for example "3" with the flag true.
     */
    override fun onRepetitionsChanged(repetitions: Int, maxRepetitions: Int) {
        if (loopPlayer.maxRepetitions > 0) {
            binding.loopCountButton2.let { button ->
                val count = "${loopPlayer.repetitions}/${loopPlayer.maxRepetitions}"
                ViewUtils.setIndicatorText(button, count, false)
            }
        } else {
            ViewUtils.setIndicatorText(binding.loopCountButton2, loopPlayer.repetitions.toString(), true)
        }
    }

    /**
     * Any loading dialog is closed and the start view is shown before the error dialog appears.
     * The error dialog itself is not stored in the dialog field.
     */
    override fun onError(error: String) {
        dismissDialog()
        showStartView()
        val builder = AlertDialog.Builder(
            this,
            getThemeManager().getDialogThemeRes()!!
        )
        builder.setMessage(error)
        builder.setPositiveButton(android.R.string.ok, OkClickListeners.PLAYER_ERROR)
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // The menu is stored before syncListener runs, so callbacks triggered by the sync can
        // reach the menu items through hideMenuItem and showMenuItem.
        this.menu = menu
        loopPlayer.syncListener(this)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Handles both drawer items and toolbar items, since onOptionsItemSelected forwards here.
     * Returning false tells the NavigationView not to mark the item as selected, and the drawer is
     * closed after every item.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_load_media -> requestStoragePermission()
            R.id.action_open_audio -> requestStoragePermission()
            // Speed, pitch and loop dialogs open only in compact mode, which is when
            // onCompactModeChanged has made these toolbar items visible and hidden the matching
            // bottom buttons.
            R.id.action_playback_speed -> if (loopPlayer.compactMode) AdjustmentDialog(
                this, loopPlayer,
                1
            ).show()

            R.id.action_pitch -> if (loopPlayer.compactMode) AdjustmentDialog(
                this, loopPlayer,
                0
            ).show()

            R.id.action_loop -> if (loopPlayer.compactMode) LoopDialog(
                this,
                loopPlayer
            ).show()

            R.id.action_settings -> startActivity(Intent(this, SettingsActivity::class.java))
            R.id.action_expand -> {
                // Flips the mode and broadcasts it, so onCompactModeChanged rearranges the layout
                // and swaps the expand icon.
                loopPlayer.compactMode = !loopPlayer.compactMode
                loopPlayer.notifyCompactModeChanged()
            }

            R.id.action_review -> raterAdapter.rate(this)
            R.id.actionLoadLoop -> LoadLoopDialog(this).dialog.show()
            // runBlocking runs SaveLoopTask to completion on the calling thread before the drawer
            // closes.
            R.id.actionSaveLoop -> runBlocking(block = SaveLoopTask(this))

            R.id.actionBuyPro -> openBuyActivity()
            // Export is for pro users only; others are sent to the buy screen. On API 28 and
            // below, writing needs WRITE_EXTERNAL_STORAGE, requested with code 1002 and continued
            // in onRequestPermissionsResult. Newer releases export directly.
            R.id.actionExportLoop -> if (getBillingManager().isPro()) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    val permissionGranted = checkSelfPermission(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                    if (permissionGranted) {
                        exportLoop()
                    } else {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            1002
                        )
                    }
                } else {
                    exportLoop()
                }
            } else {
                launchActivity(BuyActivity::class.java)
            }

            R.id.actionHelp -> {
                launchActivity(HelpActivity::class.java)
            }
        }
        drawer.closeDrawer(GravityCompat.START)
        return false
    }

    /**
     * Refuses to export when nothing is loaded or the file is a video. Otherwise it asks for a
     * name, then shows the loader and starts ExportLoopThread. The loop range is read into locals
     * before the name dialog opens, so the export uses the range as it was when export was chosen.
     */
    fun exportLoop() {
        val dataSource = loopPlayer.currentFile
        if (dataSource == null || dataSource.isVideo) {
            val werror = getString(R.string.error_file_could_not_be_trimmed)
            AlertDialog.Builder(this, getThemeManager().getDialogThemeRes()!!)
                .setMessage(werror)
                .setPositiveButton(android.R.string.ok, OkClickListeners.TRIM_ERROR)
                .show()
            return
        }
        dataSource.listener = this
        val startPointUs: Long = loopPlayer.loopRange.start
        val endPointUs: Long = loopPlayer.loopRange.end
        // Runs only when the Save button's listener calls it with a name. The listener is given
        // the name field binding and this callback.
        val outputCallback: (String) -> Unit = { loopName ->
            val message = getString(R.string.exportLoopMessage)
            showLoadingDialog(message)
            ExportLoopThread(this, dataSource, startPointUs, endPointUs, loopName).start()
        }

        val inputViewBinding = LayoutMediaFileNameBinding.inflate(layoutInflater)

        AlertDialog.Builder(this, getThemeManager().getDialogThemeRes()!!)
            .setTitle(R.string.exportLoop)
            .setView(inputViewBinding.root).setPositiveButton(R.string.save,
                ExportLoopClickListener(inputViewBinding, outputCallback)
            ).setNegativeButton(R.string.cancel,
                CancelClickListeners.EXPORT
            ).show()
    }

    /**
     * A back press with the drawer open only closes the drawer; otherwise it falls through to the
     * default behavior.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

        // For non-pro users, the billing client is connected if it is not ready, with the manager
        // passed as the connection listener. If it is already ready, purchases are queried again
        // so a purchase made elsewhere is picked up.
        if (!getBillingManager().isPro()) {
            val billingManager = getBillingManager()
            if (!billingManager.billingClient.isReady) {
                billingManager.billingClient.startConnection(billingManager)
            } else {
                billingManager.queryPurchases()
            }
        }

        // Registration is paired with removal in onPause.
        loopPlayer.listeners.add(this)

                // With a live player, the views are set up the same way as in the READY status and
                // syncListener is called. Without one, the last file is restored from preferences.
                if (loopPlayer.player != null) {
                    binding.startView.visibility = View.GONE
                    binding.playerView.visibility = View.VISIBLE
                    if (loopPlayer.currentFile?.isVideo == true) {
                        binding.videoPlayerView.let {
                            it.setPlayer(loopPlayer.player)
                            it.visibility = View.VISIBLE
                        }
                        binding.coverCardView.visibility = View.GONE
                    } else {
                        binding.coverCardView.visibility = View.VISIBLE
                        binding.videoPlayerView.visibility = View.GONE
                    }
                    loopPlayer.syncListener(this)
                } else {
                    val retid = (settings.preferences as PreferenceStore).getString("last_file_id", "")
                    if (retid.isNotEmpty()) {
                        val retid = (settings.preferences as PreferenceStore).getString("last_file_id", "")
                        audioFileManager.refresh()
                        // The file list is refreshed before the lookup so the saved id is matched
                        // against current files. An id that no longer matches clears the saved
                        // last file and falls back to the start view.
                        val audioFile = audioFileManager.files[retid]
                        if (audioFile == null) {
                            settings.clearLastFile()
                            showStartView()
                        } else {
                            val preferences = settings.preferences as PreferenceStore
                            // Missing points are stored as -1 and are clamped to 0. For example,
                            // an absent last_end_point gives max(0, -1) = 0. Speed and pitch
                            // default to 1.0 and max repetitions to 0.
                            val start = Math.max(0L, preferences.getLong("last_start_point", -1L))
                            val end = Math.max(0L, preferences.getLong("last_end_point", -1L))
                            val sp = preferences.sharedPreferences.getFloat("last_playback_speed", 1.0f)
                            val ph = preferences.sharedPreferences.getFloat("last_pitch", 1.0f)
                            val mr = preferences.getInt("last_max_repetitions", 0)
                            val loop = Loop(
                                0L,
                                "",
                                start,
                                end,
                                retid,
                                "",
                                0,
                                sp,
                                ph,
                                mr,
                            )
                            // The listener and mediaFile are set on the loop before load, so the
                            // player receives a loop that already points at the resolved file.
                            audioFile.listener = this
                            loop.mediaFile = audioFile
                            loopPlayer.load(loop)
                        }
                    } else {
                        showStartView()
                    }
                }
        // On API 24 and later, compact mode follows multi-window mode each time the activity
        // resumes, and the layout is updated through notifyCompactModeChanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            loopPlayer.compactMode = isInMultiWindowMode
            loopPlayer.notifyCompactModeChanged()
        }
    }

    /**
     * Removing the activity stops player callbacks from reaching its views while it is not in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        loopPlayer.listeners.remove(this)
    }

    /**
     * Toolbar items reuse the drawer handler, so they also close the drawer.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onNavigationItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (loopPlayer.player == null) {
            loopPlayer.release()
        }
        // Tells BackgroundService that the activity is gone. onCreate sets the flag back to false.
        BackgroundService.isActivityDestroyed = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The current permission state is checked directly rather than read from grantResults. On
        // a denial a toast is shown; on a grant the action that asked for the permission
        // continues.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Code 1002 comes from the export item and resumes exportLoop. Code 1001 comes from
        // requestStoragePermission and opens the file picker.
        if (requestCode == 1002) {
            val permissionGranted =
                checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED
            if (!permissionGranted) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.storage_permission_denied),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                exportLoop()
            }
        } else
            if (requestCode == 1001) {
                val permissionGranted = ContextCompat.checkSelfPermission(
                    this, android.Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                if (!permissionGranted) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.storage_permission_denied),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    showFilePicker()
                }
            }
    }

}
