/*
 * Settings screen: it builds its SettingsViewModel lazily from its own view model store, registers
 * two document-picker launchers, shows a banner ad on resume when the ad config allows one, and
 * wires up the layout in setUpView. setUpView binds the view model and attaches LiveData observers
 * to the view lifecycle; these write the labels, the app title and the switch state into the
 * binding. It also sets the click listeners on the buttons and setting rows. The adView field is
 * shared between onResume, which replaces it, and onDestroyView, which releases it.
 */
package com.ixvabex.loopplayerii.ui.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.ixvabex.core.ui.components.SettingsSwitch;
import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.R;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import unnamed.ActionListener;
import unnamed.AdConfig;
import unnamed.AdsManager;
import unnamed.DrawableAnimations;
import unnamed.BaseBindingFragment;
import unnamed.CallbackAdapter;
import unnamed.Event;
import unnamed.FragmentSettingsBinding;
import unnamed.FragmentViewModels;
import unnamed.PositionedObserver;
import unnamed.ProStateMapper;
import unnamed.SettingsClickListener;
import unnamed.SwitchFlowListener;
import unnamed.SwitchObserver;
import unnamed.TapAction;
import androidx.viewbinding.ViewBinding;

public final class SettingsFragment extends BaseBindingFragment<FragmentSettingsBinding> {

    public static final int CLASS_INIT_MARKER;

    static {
        CLASS_INIT_MARKER = 0;
    }

    /**
     * Holds the view model lazily; the first getViewModel call fetches it from this fragment's
     * store or creates it there.
     */
    public final Lazy viewModelLazy;

    /**
     * Banner currently placed in adContainer, or null when the last resume built none.
     */
    public AdView adView;

    /**
     * Open-document launcher; its results are handled by the CallbackAdapter registered in the
     * constructor.
     */
    public final ActivityResultLauncher restoreLauncher;

    /**
     * Create-document launcher; its results are handled by ResultCallback.
     */
    public final ActivityResultLauncher backupLauncher;

    public SettingsFragment() {
        super(R.layout.fragment_settings);

        // The owner chain works like this: OwnerProvider returns this fragment,
        // ViewModelOwnerProvider casts it, and LazyKt.lazy resolves it once, so the store, extras
        // and factory providers all read the same owner. The view model is therefore scoped to
        // this fragment, not to the activity.
        OwnerProvider ownerProvider = new OwnerProvider(this);
        Lazy owner = LazyKt.lazy(new ViewModelOwnerProvider(ownerProvider));
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                new ViewModelStoreProvider(owner),
                new CreationExtrasProvider(owner),
                new ViewModelFactoryProvider(this, owner)
        );

        // Both launchers are registered in the constructor because AndroidX requires
        // registerForActivityResult to be called before the fragment is created; registering later
        // throws IllegalStateException.
        ActivityResultContracts.OpenDocument contract = new ActivityResultContracts.OpenDocument();
        // Results from the document picker come back through the CallbackAdapter, which holds this
        // fragment.
        this.restoreLauncher = registerForActivityResult(
                contract,
                new CallbackAdapter(23, this)
        );

        ActivityResultContracts.CreateDocument backupContract = new ActivityResultContracts.CreateDocument("*/*");
        this.backupLauncher = registerForActivityResult(
                backupContract,
                new ResultCallback(this)
        );
    }

    @Override
    public final void onDestroyView() {
        // A null field means the last onResume built no banner, so there is nothing to destroy.
        BaseAdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
        ViewBinding viewBinding = this.binding;
        // The ad container is emptied before super.onDestroyView runs; checkNotNull throws if the
        // binding is already null at this point.
        Intrinsics.checkNotNull(viewBinding);
        ((FragmentSettingsBinding) viewBinding).adContainer.removeAllViews();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        // super.onResume runs first, and the banner is then rebuilt on every resume, so each
        // return to the screen makes a new ad request.
        super.onResume();

        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        FrameLayout adContainer = ((FragmentSettingsBinding) viewBinding).adContainer;
        Intrinsics.checkNotNullExpressionValue(adContainer, "binding.adView");

        // This cast requires the host to be MainActivity, which supplies the AdsManager; any other
        // host throws ClassCastException here.
        Activity hostActivity = requireActivity();
        MainActivity host = (MainActivity) hostActivity;
        AdsManager ads = host.getAdsManager();
        // The container is cleared first, so calling this more than once never stacks a second
        // banner.
        // The banner of an earlier call is released first.
        if (this.adView != null) {
            this.adView.destroy();
        }
        adContainer.removeAllViews();

        AdConfig config = ads.adConfig;
        AdView adView = null;
        // A banner is built only when the config is ready, consent is stored as true and an ad
        // unit id exists. Otherwise the field becomes null, and onDestroyView skips releasing
        // it.
        if (config.canRequestAds()) {
            // A missing admob.consent key reads as false, which is treated the same as a refusal.
            if (config.preferences.getBoolean("admob.consent", false)) {
                String adUnit = config.adUnitId;
                if (adUnit != null) {
                    Context ctx = adContainer.getContext();
                    adView = new AdView(ctx);
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(adUnit);
                    adContainer.addView(adView);
                    AdRequest.Builder builder = new AdRequest.Builder();
                    adView.loadAd(new AdRequest(builder));
                }
            }
        }
        // The field is assigned on every path, so a reference from an earlier resume never
        // survives a resume that builds no banner.
        this.adView = adView;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void setUpView() {
        // Bind ViewModel to layout
        ViewBinding viewBinding = this.binding;
        // setUpView expects a live binding; each checkNotNull below throws if the view is gone.
        Intrinsics.checkNotNull(viewBinding);
        ((FragmentSettingsBinding) viewBinding).setViewModel(this.getViewModel());

        // Tint home button icon
        ViewBinding viewBinding2 = this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        Drawable drawable = ((FragmentSettingsBinding) viewBinding2).homeButton.getDrawable();
        Intrinsics.checkNotNullExpressionValue(drawable, "binding.homeButton.drawable");
        DrawableAnimations.start(drawable);

        // Observe event -> recreate activity
        LiveData recreateLive = this.getViewModel().recreateEvent;
        LifecycleOwner owner = this.getViewLifecycleOwner();

        class RecreateOnChangeObserver extends Lambda implements Function1 {
            RecreateOnChangeObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                Event event = (Event) o;
                // LiveData delivers the current value to every new observer, so after the view is
                // rebuilt the same Event arrives again. The handled flag stops that second
                // delivery from recreating the activity. Example: an event is posted and the
                // activity recreates; the new view observes and gets the same event, which is
                // already handled, so nothing happens.
                if (!event.getHandled()) {
                    SettingsFragment.this.requireActivity().recreate();
                }
                event.setHandled(true);
                return Unit.INSTANCE;
            }
        }

        RecreateOnChangeObserver observer = new RecreateOnChangeObserver();
        recreateLive.observe(owner, new FunctionObserver(observer));

        // Observe pro status -> update app name label
        LiveData proStatus = this.getViewModel().billingService.proStatus;

        class ProStatusTitleObserver extends Lambda implements Function1 {
            ProStatusTitleObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                Boolean isPro = (Boolean) o;
                // A null pro status throws NullPointerException here, before any title text is
                // set.
                Intrinsics.checkNotNullExpressionValue(isPro, "it");
                boolean booleanValue = isPro;
                SettingsFragment fragment = SettingsFragment.this;

                // The title is the app name and the pro or free string joined by one space; for
                // example, app_name "Player" with app_pro "Pro" gives "Player Pro".
                if (booleanValue) {
                    ViewBinding vb = fragment.binding;
                    Intrinsics.checkNotNull(vb);
                    FragmentSettingsBinding b = (FragmentSettingsBinding) vb;

                    String appName = fragment.getString(R.string.app_name);
                    String proText = fragment.getString(R.string.app_pro);
                    String title = appName + " " + proText;
                    b.appNameView.setText(title);
                } else {
                    ViewBinding vb2 = fragment.binding;
                    Intrinsics.checkNotNull(vb2);
                    FragmentSettingsBinding b2 = (FragmentSettingsBinding) vb2;

                    String appName2 = fragment.getString(R.string.app_name);
                    String freeText = fragment.getString(R.string.app_free);
                    String title2 = appName2 + " " + freeText;
                    b2.appNameView.setText(title2);
                }
                return Unit.INSTANCE;
            }
        }

        ProStatusTitleObserver proObserver = new ProStatusTitleObserver();
        // Like the others, this observer is bound to the view lifecycle, since it touches the
        // binding.
        proStatus.observe(this.getViewLifecycleOwner(), new FunctionObserver(proObserver));

        // Set version label
        ViewBinding viewBinding3 = this.binding;
        Intrinsics.checkNotNull(viewBinding3);
        ((FragmentSettingsBinding) viewBinding3).versionView.setText("2.0.23");

        // Bind first switch
        ViewBinding viewBinding4 = this.binding;
        Intrinsics.checkNotNull(viewBinding4);
        FragmentSettingsBinding settingsBinding4 = (FragmentSettingsBinding) viewBinding4;

        LifecycleOwner owner2 = this.getViewLifecycleOwner();
        // The switch gets a SwitchFlowListener built on switchValue, and switchValue gets an
        // observer built on the switch, so each side is handed to the other.
        MutableLiveData switchValue = this.getViewModel().settingsStore.playInBackground;
        SettingsSwitch switchSetting = settingsBinding4.switchSetting;
        // getClass throws NullPointerException if the binding holds no switch, before any listener
        // or observer is attached.
        switchSetting.getClass();
        Intrinsics.checkNotNullParameter(switchValue, "data");
        switchSetting.setOnBooleanValueChange(new SwitchFlowListener(switchValue));

        SwitchObserver switchObserver = new SwitchObserver(switchSetting);
        switchValue.observe(owner2, new PositionedObserver(2, switchObserver));

        // Primary button
        ViewBinding viewBinding5 = this.binding;
        Intrinsics.checkNotNull(viewBinding5);
        FragmentSettingsBinding settingsBinding5 = (FragmentSettingsBinding) viewBinding5;

        // The same listener classes are built with different second arguments for different views:
        // SettingsClickListener uses 0 here and 1 for settingFirst, and TapAction uses 0 for
        // buttonSecondary and 1 for settingSecond.
        SettingsClickListener primaryClick = new SettingsClickListener(this, 0);
        settingsBinding5.buttonPrimary.setOnClickListener(primaryClick);

        // Secondary button
        ViewBinding viewBinding6 = this.binding;
        Intrinsics.checkNotNull(viewBinding6);
        FragmentSettingsBinding settingsBinding6 = (FragmentSettingsBinding) viewBinding6;

        TapAction secondaryClick = new TapAction(this, 0);
        settingsBinding6.buttonSecondary.setOnClickListener(secondaryClick);

        // Third setting
        ViewBinding viewBinding7 = this.binding;
        Intrinsics.checkNotNull(viewBinding7);
        FragmentSettingsBinding settingsBinding7 = (FragmentSettingsBinding) viewBinding7;

        // settingThird's clicks go to an ActionListener holding this fragment, while its value
        // label is filled from pauseDelayMs below.
        ActionListener importClick = new ActionListener(5, this);
        settingsBinding7.settingThird.setOnClickListener(importClick);

        // Observe sliderValue label
        LiveData sliderLive = this.getViewModel().settingsStore.pauseDelayMs;
        LifecycleOwner sliderOwner = this.getViewLifecycleOwner();

        class IntValueLabelObserver extends Lambda implements Function1 {
            IntValueLabelObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                Integer intValue = (Integer) o;
                ViewBinding vb = SettingsFragment.this.binding;
                Intrinsics.checkNotNull(vb);
                FragmentSettingsBinding b = (FragmentSettingsBinding) vb;

                // The (int) cast unboxes the value, so a null pauseDelayMs throws
                // NullPointerException; otherwise FragmentViewModels.formatNumber supplies the
                // text.
                String formatted = FragmentViewModels.formatNumber((int) intValue);
                b.settingThird.setValue(formatted);
                return Unit.INSTANCE;
            }
        }

        IntValueLabelObserver sliderObserver = new IntValueLabelObserver();
        sliderLive.observe(sliderOwner, new FunctionObserver(sliderObserver));

        // First setting
        ViewBinding viewBinding8 = this.binding;
        Intrinsics.checkNotNull(viewBinding8);
        FragmentSettingsBinding settingsBinding8 = (FragmentSettingsBinding) viewBinding8;

        SettingsClickListener intPickerClick = new SettingsClickListener(this, 1);
        settingsBinding8.settingFirst.setOnClickListener(intPickerClick);

        // Observe intValue label
        LiveData intLive = this.getViewModel().settingsStore.speedUpInterval;
        LifecycleOwner intOwner = this.getViewLifecycleOwner();

        class IntStringObserver extends Lambda implements Function1 {
            IntStringObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                Integer intObj = (Integer) o;
                ViewBinding vb = SettingsFragment.this.binding;
                Intrinsics.checkNotNull(vb);
                FragmentSettingsBinding b = (FragmentSettingsBinding) vb;

                // String.valueOf on the boxed value gives decimal text, for example 3 becomes "3",
                // and a null value becomes "null", so this label never throws on null.
                String str = String.valueOf(intObj);
                b.settingFirst.setValue(str);
                return Unit.INSTANCE;
            }
        }

        IntStringObserver intObserver = new IntStringObserver();
        intLive.observe(intOwner, new FunctionObserver(intObserver));

        // Second setting
        ViewBinding viewBinding9 = this.binding;
        Intrinsics.checkNotNull(viewBinding9);
        FragmentSettingsBinding settingsBinding9 = (FragmentSettingsBinding) viewBinding9;

        TapAction themeClick = new TapAction(this, 1);
        settingsBinding9.settingSecond.setOnClickListener(themeClick);

        // Observe theme flow for displayed label for second setting
        ViewBinding viewBinding10 = this.binding;
        Intrinsics.checkNotNull(viewBinding10);
        FragmentSettingsBinding settingsBinding10 = (FragmentSettingsBinding) viewBinding10;

        LifecycleOwner themeOwner = this.getViewLifecycleOwner();
        SettingsViewModel model = this.getViewModel();
        // Transformations.map derives the label from activeTheme through a ProStateMapper that
        // holds the view model; the mapped LiveData runs the mapper only while it has an active
        // observer.
        LiveData themeLive = Transformations.map(
                model.themeManager.activeTheme,
                new ProStateMapper(model)
        );

        TextView valueView = settingsBinding10.settingSecond.getValueView();
        // requireNonNull throws if the row has no value view, before the observer is attached.
        Objects.requireNonNull(valueView);
        themeLive.observe(themeOwner, new PositionedObserver(3, valueView));
    }

    public final SettingsViewModel getViewModel() {
        // The first call resolves the lazy chain set up in the constructor; later calls return the
        // same instance.
        return (SettingsViewModel) viewModelLazy.getValue();
    }
}
