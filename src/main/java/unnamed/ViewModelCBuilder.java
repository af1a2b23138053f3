/*
 * Factory of the app's view models, keyed by fully qualified class name. Each call builds a new
 * instance and fills its constructor from the AppComponent's providers. The constructor arguments
 * are obtained fresh from each provider's get() on every build. Whether those calls return shared
 * objects depends on how each provider was made.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.ixvabex.loopplayerii.MainViewModel;
import com.ixvabex.loopplayerii.ui.player.PlayerViewModel;
import com.ixvabex.loopplayerii.ui.looppicker.LoopPickerViewModel;
import com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderViewModel;
import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorViewModel;
import com.ixvabex.loopplayerii.ui.settings.SettingsViewModel;

/**
 * Builds each view model the component names, with its dependencies from the AppComponent.
 */
public final class ViewModelCBuilder {
    public final AppComponent appComponent;
    public final ActivityRetainedComponentBuilder retainedComponent;

    public ViewModelCBuilder(AppComponent appComponent, ActivityRetainedComponentBuilder retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    /**
     * The name must match one of the listed fully qualified names exactly, so renaming or moving a
     * view model class also needs its case changed here.
     */
    public ViewModel build(String className) {
        switch (className) {
            case "com.ixvabex.loopplayerii.MainViewModel":
                return new MainViewModel(appComponent.loopPlayerProvider.get(), appComponent.billingServiceProvider.get());
            case "com.ixvabex.loopplayerii.ui.player.PlayerViewModel":
                return new PlayerViewModel(appComponent.loopPlayerProvider.get(), appComponent.settingsProvider.get(),
                        appComponent.billingServiceProvider.get(), appComponent.dialogControllerProvider.get(),
                        appComponent.playlistRepositoryProvider.get(), appComponent.mediaLibraryProvider.get());
            case "com.ixvabex.loopplayerii.ui.looppicker.LoopPickerViewModel":
                return new LoopPickerViewModel(appComponent.loopPlayerProvider.get(), appComponent.mediaLibraryProvider.get(),
                        appComponent.playlistRepositoryProvider.get(), new StringRepository(appComponent.application),
                        appComponent.dialogControllerProvider.get(), appComponent.settingsProvider.get());
            case "com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderViewModel":
                return new MediaLoaderViewModel(appComponent.loopPlayerProvider.get(), appComponent.mediaLibraryProvider.get(),
                        appComponent.playlistRepositoryProvider.get(), appComponent.settingsProvider.get(),
                        appComponent.dialogControllerProvider.get(), appComponent.dialogControllerProvider.get());
            case "com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorViewModel":
                return new PlaylistEditorViewModel(appComponent.playlistRepositoryProvider.get(), appComponent.dialogControllerProvider.get());
            case "com.ixvabex.loopplayerii.ui.settings.SettingsViewModel":
                // SettingsViewModel takes the database held by the playlist repository, not the
                // repository itself, and each instance gets its own NavigationController.
                return new SettingsViewModel(appComponent.playlistRepositoryProvider.get().getDatabase(), appComponent.billingServiceProvider.get(),
                        appComponent.themeManagerProvider.get(), appComponent.settingsProvider.get(), appComponent.dialogControllerProvider.get(),
                        new NavigationController());
            default:
                // Any class name without a case fails here with IllegalArgumentException, so view
                // models added to the app need a case in this switch.
                throw new IllegalArgumentException("No view model " + className + " in this build");
        }
    }
}
