/*
 * Builds the app's shared services once per process, in Application.onCreate, which runs before
 * any activity, service or receiver is created. The order of construction follows the
 * dependencies. The Room database comes first because the playlist repository and the cover
 * service take it. Settings come before the cover service, the theme manager and the player, which
 * all take them. appComponent is built after every field it reads is assigned, and
 * AppInfo.instance is filled last.
 */
package com.ixvabex.loopplayerii

import android.app.Application
import androidx.room.Room
import com.ixvabex.loopplayerii.settings.LoopPlayerDatabase
import unnamed.ActivityTracker
import unnamed.AdsManager
import unnamed.AppComponent
import unnamed.AppInfo
import unnamed.BillingService
import unnamed.BuyActivityService
import unnamed.CoverService
import unnamed.DialogController
import unnamed.LoopPlayer
import unnamed.MediaLibrary
import unnamed.PlaylistRepository
import unnamed.RaterAdapter
import unnamed.SettingsService
import unnamed.ThemeManager

/** Creates the app's singletons once; [appComponent] hands them to the activity, its fragments and view models */
class LoopPlayerApplication : Application() {
    lateinit var database: LoopPlayerDatabase
    lateinit var settings: SettingsService
    lateinit var mediaLibrary: MediaLibrary
    lateinit var playlistRepository: PlaylistRepository
    lateinit var coverService: CoverService
    lateinit var billingService: BillingService
    lateinit var adsManager: AdsManager
    lateinit var raterAdapter: RaterAdapter
    lateinit var buyActivityService: BuyActivityService
    lateinit var themeManager: ThemeManager
    lateinit var dialogController: DialogController
    lateinit var loopPlayer: LoopPlayer
    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        // Registered before anything else so that ActivityTracker sees every activity created from
        // here on.
        registerActivityLifecycleCallbacks(ActivityTracker)
        // build() does not open the database file; Room opens it on first access, so nothing is
        // read from disk here.
        database = Room.databaseBuilder(this, LoopPlayerDatabase::class.java, DATABASE_NAME).build()
        settings = SettingsService(this)
        mediaLibrary = MediaLibrary(this)
        playlistRepository = PlaylistRepository(database)
        coverService = CoverService(this, database, settings)
        billingService = BillingService(this)
        adsManager = AdsManager(this)
        raterAdapter = RaterAdapter(this)
        buyActivityService = BuyActivityService(this)
        // Each addTheme call passes a style, a label string, a preview drawable and a key string,
        // in the order the themes are added to the manager.
        themeManager = ThemeManager(this, settings).apply {
            addTheme(R.style.AppTheme_Blue, R.string.theme_blue, R.drawable.theme_blue, "blue")
            addTheme(R.style.AppTheme_Green, R.string.theme_green, R.drawable.theme_green, "green")
            addTheme(R.style.AppTheme_Dark, R.string.theme_dark, R.drawable.theme_dark, "dark")
        }
        dialogController = DialogController(this)
        // playlistRepository is passed twice, so the same object fills two of the player's
        // parameters.
        loopPlayer = LoopPlayer(this, coverService, settings, mediaLibrary, playlistRepository, playlistRepository)
        appComponent = AppComponent(this)
        // supportEmail is passed as null. The subject prefix is the app name and the suffix comes
        // from its own string resource.
        AppInfo.instance = AppInfo(packageName, null, getString(R.string.app_name), getString(R.string.email_subject_suffix))
    }

    companion object {
        /**
         * The file name Room gives the database; a different name would open a new, empty database
         * and leave the old file in place.
         */
        const val DATABASE_NAME = "loop_player_database"
    }
}
