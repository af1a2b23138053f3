/*
 * Hosts the player screen: it applies the chosen theme, restores the last playback session into
 * MainViewModel when the player is not already loaded, and wires error toasts, the cover-art
 * WebView and, for users without a purchase, the ads consent request. Collaborators arrive by
 * field injection and are used from onCreate on. The theme resource read there is kept in
 * currentTheme so that onResume can recreate the activity when it has changed. onResume also
 * retries billing, offers a rating prompt or the buy screen, and schedules a DelayedTask one
 * second later.
 */
package com.ixvabex.loopplayerii

import android.annotation.SuppressLint
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ixvabex.loopplayerii.background_service.BackgroundService
import guard.uefi.ActivityHook
import com.ixvabex.loopplayerii.settings.Bookmark
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BaseActivity
import unnamed.BillingService
import unnamed.BuyActivityService
import unnamed.ConsentFailureListener
import unnamed.ConsentSuccessListener
import unnamed.CoverService
import unnamed.DelayedTask
import unnamed.LoopPlayer
import unnamed.MediaLibrary
import unnamed.PlayerState
import unnamed.RaterAdapter
import unnamed.SettingsService
import unnamed.ThemeManager
import unnamed.getThemeColor
import unnamed.requireValue

class MainActivity : BaseActivity() {

    /**
     * Read from the application object on each access, so every activity instance uses the same
     * AdsManager.
     */
    val adsManager: AdsManager
    get() = (applicationContext as LoopPlayerApplication).adsManager

    private val viewModel: MainViewModel by viewModels()
    @Inject
    lateinit var loopPlayer: LoopPlayer
    @Inject
    lateinit var settingsRepository: SettingsService
    @Inject
    lateinit var mediaLibrary: MediaLibrary
    @Inject
    lateinit var coverService: CoverService
    @Inject
    lateinit var billingService: BillingService
    @Inject
    lateinit var raterAdapter: RaterAdapter
    @Inject
    lateinit var buyActivityService: BuyActivityService
    @Inject
    lateinit var themeManager: ThemeManager
    /** To check if current theme changed after onResume() */
    private var currentTheme: Int? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHook.process(this)
        installSplashScreen()
        super.onCreate(savedInstanceState)

        /** THEME */
        currentTheme = themeManager.colorRes
        if (currentTheme != null) {
            // setTheme runs before setContentView so the layout is inflated with the chosen theme;
            // the status bar colour is then read from that theme.
            this.setTheme(currentTheme!!)
            window.statusBarColor = getThemeColor(android.R.attr.statusBarColor)
        }

        setContentView(R.layout.activity_main)

        /** PREFERENCES */
        if (loopPlayer.playerState.value != PlayerState.Loaded) {
            // NO_VALUE is 0, the value checkSelfPermission returns for a granted permission, so
            // each check is true when its permission is not granted. On API 33 and above the three
            // checks are joined with &&, so the session is cleared only when none of them is
            // granted; one granted permission is enough to attempt a restore.
            if (
                if (Build.VERSION.SDK_INT >= 33)
                    ActivityCompat.checkSelfPermission(this,
                        android.Manifest.permission.READ_MEDIA_AUDIO) != NO_VALUE &&
                            ActivityCompat.checkSelfPermission(this,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE) != NO_VALUE &&
                            ActivityCompat.checkSelfPermission(this,
                                android.Manifest.permission.READ_MEDIA_VIDEO) != NO_VALUE
                else
                    ActivityCompat.checkSelfPermission(this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE) != NO_VALUE) {
                settingsRepository.clearLastSession()
            } else {
                val selectedFiles = settingsRepository.lastMediaFileId.value
                // A null or empty id means there is no previous session, and in that case nothing
                // is cleared either.
                if (!selectedFiles.isNullOrEmpty()) {
                    val filePath = settingsRepository.lastMediaFileId.requireValue()
                    val mediaItem = mediaLibrary.findEntry(filePath, true)
                    if (mediaItem != null) {
                        // The loop bounds are clamped at zero, so a stored loopStart of -5 becomes
                        // 0 while 1200 stays 1200; speed, pitch and loop count are used as stored.
                        val bookmark = Bookmark(
                            0L,
                            "",
                            maxOf(0L, settingsRepository.loopStart.requireValue()),
                            maxOf(0L, settingsRepository.loopEnd.requireValue()),
                            filePath,
                            "",
                            0,
                            settingsRepository.playbackSpeed.requireValue(),
                            settingsRepository.playbackPitch.requireValue(),
                            settingsRepository.loopCount.requireValue()
                        )
                        mediaItem.context = applicationContext
                        bookmark.mediaFile = mediaItem

                        // A missing playlist id is passed as an empty string.
                        viewModel.loadPlaylist(bookmark, settingsRepository.lastPlaylistId.value ?: "")
                        viewModel.selectBookmark(settingsRepository.lastSelectedBookmark.value ?: 100)
                    } else {
                        settingsRepository.clearLastSession()
                    }
                }
            }
        }

        /** OBSERVERS */
        loopPlayer.errorMessage.observe(this) { event ->
            if (!event.handled) {
                Toast.makeText(this, event.content, Toast.LENGTH_LONG).show()
            }
            // Marking the event handled after the first toast means a later delivery of the same
            // event object shows nothing.
            event.handled = true
        }

        /** SERVICES */
        val coverService = coverService
        val webView = findViewById<WebView>(R.id.cover_art_web_view)
        // The reference is handed over even when the view is missing, so coverService.webView may
        // be null; the settings below are applied only to a real view.
        coverService.webView = webView
        if (webView != null) {
            // Network images are blocked while JavaScript stays on, and page events go to the
            // client that coverService provides.
            webView.settings.blockNetworkImage = true
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = coverService.webViewClient
        }

        /** MISC */
        volumeControlStream = AudioManager.STREAM_MUSIC
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (!billingService.isPurchased()) {
            val adsManager = adsManager

            val consentRequestParameters = ConsentRequestParameters.Builder().apply {
                setTagForUnderAgeOfConsent(false)
            }.build()

            adsManager.consentInformation = UserMessagingPlatform.getConsentInformation(this)
            // The consent information is refreshed on every create, but an update is requested
            // only while no consent form is held.
            if (adsManager.consentForm.get() == null) {
                adsManager.consentInformation.requestConsentInfoUpdate(this, consentRequestParameters,
                    ConsentSuccessListener(adsManager, 19, this),
                    ConsentFailureListener(20, this))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val currentTheme = themeManager.colorRes
        // Example: the theme is changed on another screen and the user returns; colorRes now
        // differs from the value stored here, so the activity is rebuilt and the new value is
        // recorded.
        if (currentTheme != this.currentTheme) {
            recreate()
            this.currentTheme = currentTheme
        }

        val vm = viewModel

        vm.billingService.tryAgain()

        if (!billingService.isPurchased()) {
            // buyActivityService is called only when showRateTheApp returns false, so a resume
            // never asks for both.
            val isShown = raterAdapter.showRateTheApp(this)
            if (!isShown) buyActivityService.showBuyActivity(this)
        }

        // A new DelayedTask is posted on the main thread one second after every resume.
        Handler(mainLooper).postDelayed(DelayedTask(15, this), 1000)
    }

    fun stopBackgroundService() {
        // Playback is paused first, then the stop action is delivered to BackgroundService through
        // startService, which also starts the service if it is not running.
        loopPlayer.pause()
        val intent = Intent(this, BackgroundService::class.java)
        intent.action = "com.ixvabex.loopplayerii.action.stop_foreground"
        startService(intent)
    }

    private companion object {
        const val NO_VALUE = 0
    }
}
