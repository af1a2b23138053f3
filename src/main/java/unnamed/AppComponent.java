/*
 * Each provider is a bound reference to one of the application's getters, so the getter runs on
 * every get() rather than when the component is built. A get() that runs before the application
 * has assigned that lateinit field throws UninitializedPropertyAccessException. The component also
 * injects BackgroundService.
 */
package unnamed;

import com.ixvabex.loopplayerii.LoopPlayerApplication;
import com.ixvabex.loopplayerii.background_service.BackgroundService;

import javax.inject.Provider;

/**
 * The singleton component: each provider hands out the one instance the application created.
 */
public final class AppComponent implements BackgroundServiceInjector {
    public final LoopPlayerApplication application;
    public final Provider<LoopPlayer> loopPlayerProvider;
    public final Provider<SettingsService> settingsProvider;
    public final Provider<MediaLibrary> mediaLibraryProvider;
    public final Provider<PlaylistRepository> playlistRepositoryProvider;
    public final Provider<CoverService> coverServiceProvider;
    public final Provider<BillingService> billingServiceProvider;
    public final Provider<RaterAdapter> raterAdapterProvider;
    /**
     * sharedServiceProvider returns the BuyActivityService, and fragmentServiceProvider below it
     * returns the AdsManager.
     */
    public final Provider<BuyActivityService> sharedServiceProvider;
    public final Provider<AdsManager> fragmentServiceProvider;
    public final Provider<ThemeManager> themeManagerProvider;
    public final Provider<DialogController> dialogControllerProvider;

    public AppComponent(LoopPlayerApplication application) {
        this.application = application;
        this.loopPlayerProvider = application::getLoopPlayer;
        this.settingsProvider = application::getSettings;
        this.mediaLibraryProvider = application::getMediaLibrary;
        this.playlistRepositoryProvider = application::getPlaylistRepository;
        this.coverServiceProvider = application::getCoverService;
        this.billingServiceProvider = application::getBillingService;
        this.raterAdapterProvider = application::getRaterAdapter;
        this.sharedServiceProvider = application::getBuyActivityService;
        this.fragmentServiceProvider = application::getAdsManager;
        this.themeManagerProvider = application::getThemeManager;
        this.dialogControllerProvider = application::getDialogController;
    }

    @Override
    public void inject(BackgroundService backgroundService) {
        // Sets the service's loopPlayer to the application's player; call this before the service
        // reads that field.
        backgroundService.loopPlayer = this.loopPlayerProvider.get();
    }
}
