/*
 * Assembles the activity-level dependency graph from two parent components: the app-wide
 * component, whose providers supply every injected service, and the retained component. The
 * factory holder pairs six view-model class names with a builder that creates those view-models
 * from both parents. The inject methods copy provider values into the fields of an already-built
 * activity or fragment, overwriting whatever those fields held. createActivityComponent hands both
 * parents and this instance down to the next component level.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderFragment;

public final class ActivityComponentFactory extends ComponentBuilder {
    public final AppComponent appComponent;
    /**
     * Always this same instance, passed to child components so they can reach back to this level.
     */
    public final ActivityComponentFactory self;
    public final ActivityRetainedComponentBuilder retainedComponent;

    public ActivityComponentFactory(AppComponent appComponent, ActivityRetainedComponentBuilder retainedComponentBuilder) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponentBuilder;
        this.self = this;
    }

    @Override
    public final ViewModelFactorySupport.FactoryHolder getFactoryHolder() {
        // The trailing empty array fills the varargs tail of ImmutableSet.of, so the set holds
        // exactly the six names listed.
        ImmutableSet<String> viewModelKeys = ImmutableSet.of("com.ixvabex.loopplayerii.ui.looppicker.LoopPickerViewModel", "com.ixvabex.loopplayerii.MainViewModel",
                "com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderViewModel",
                "com.ixvabex.loopplayerii.ui.player.PlayerViewModel",
                "com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorViewModel",
                "com.ixvabex.loopplayerii.ui.settings.SettingsViewModel", new String[0]);
        // Each call builds a new builder over the same two parent components, so holders from
        // separate calls do not share a builder.
        ViewModelCBuilder viewModelBuilder = new ViewModelCBuilder(this.appComponent, this.retainedComponent);
        return new ViewModelFactorySupport.FactoryHolder(viewModelKeys, viewModelBuilder);
    }

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        // Each value comes from the app component's providers, so whether two injections share an
        // instance depends on how those providers are scoped.
        mainActivity.loopPlayer = this.appComponent.loopPlayerProvider.get();
        // The one settings store, so the session LoopPlayer stores is the one restored here.
        mainActivity.settingsRepository = this.appComponent.settingsProvider.get();
        mainActivity.mediaLibrary = this.appComponent.mediaLibraryProvider.get();
        mainActivity.coverService = this.appComponent.coverServiceProvider.get();
        mainActivity.billingService = this.appComponent.billingServiceProvider.get();
        mainActivity.raterAdapter = this.appComponent.raterAdapterProvider.get();
        mainActivity.buyActivityService = this.appComponent.sharedServiceProvider.get();
        mainActivity.themeManager = this.appComponent.themeManagerProvider.get();
    }

    @Override
    public final void injectBaseFragment(BaseFragment baseFragment) {
        baseFragment.billingService = this.appComponent.billingServiceProvider.get();
        this.appComponent.raterAdapterProvider.get();
        baseFragment.sharedService = this.appComponent.sharedServiceProvider.get();
        baseFragment.fragmentService = this.appComponent.fragmentServiceProvider.get();
        baseFragment.themeManager = this.appComponent.themeManagerProvider.get();
    }

    public final void injectMediaLoaderFragment(MediaLoaderFragment mediaLoaderFragment) {
        mediaLoaderFragment.dialogController = this.appComponent.dialogControllerProvider.get();
    }

    @Override
    public final ActivityRetainedComponent createActivityComponent() {
        // The child receives this instance as its parent alongside the app and retained
        // components.
        return new ActivityRetainedComponent(this.appComponent, this.retainedComponent, this.self);
    }
}
