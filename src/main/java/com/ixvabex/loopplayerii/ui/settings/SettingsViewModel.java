package com.ixvabex.loopplayerii.ui.settings;

import com.ixvabex.loopplayerii.settings.LoopPlayerDatabase;

import kotlin.jvm.internal.Intrinsics;

import unnamed.BillingService;
import unnamed.CacheEntry;
import unnamed.ConsumableEvent;
import unnamed.DialogController;
import unnamed.EventSource;
import unnamed.FlowUtils;
import unnamed.NavigationController;
import unnamed.SettingsStore;
import unnamed.StateFlow;
import unnamed.ThemeManager;

/**
 * Holds the settings state that the fragment observes. The consent event and the two label flows
 * are created once, at construction.
 */
public final class SettingsViewModel extends CacheEntry {

    public final LoopPlayerDatabase database;
    public final BillingService billingService;
    public final ThemeManager themeManager;

    public final SettingsStore settingsStore;
    public final DialogController dialogController;
    public final NavigationController navigation;

    public final EventSource<ConsumableEvent<Boolean>> consentEvent;

    public final StateFlow integerLabelFlow;

    public final StateFlow secondIntegerLabelFlow;

    public SettingsViewModel(
            LoopPlayerDatabase loopPlayerDatabase,
            BillingService billingService,
            ThemeManager themeManager,
            SettingsStore settingsStore,
            DialogController dialogController,
            NavigationController navigation
    ) {
        super();

        Intrinsics.checkNotNullParameter(loopPlayerDatabase, "loopPlayerDatabase");
        Intrinsics.checkNotNullParameter(billingService, "billingService");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        // settingsStore and navigation are not checked for null. settingsStore is read just below,
        // so a null store fails there instead.
        Intrinsics.checkNotNullParameter(dialogController, "dialogController");

        this.database = loopPlayerDatabase;
        this.billingService = billingService;
        this.themeManager = themeManager;
        this.settingsStore = settingsStore;
        this.dialogController = dialogController;
        this.navigation = navigation;

        this.consentEvent = new EventSource<>();

        IntegerToStringMapper mapper = IntegerToStringMapper.instance;
        // Each integer is turned into its decimal text, for example 42 becomes "42".
        this.integerLabelFlow = FlowUtils.stateIn(settingsStore.labelSource, mapper);

        SecondIntegerToStringMapper secondMapper = SecondIntegerToStringMapper.instance;
        this.secondIntegerLabelFlow = FlowUtils.stateIn(settingsStore.secondLabelSource, secondMapper);
    }
}
