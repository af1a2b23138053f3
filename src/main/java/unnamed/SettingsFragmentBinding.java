/*
 * Data binding for the settings screen. It keeps four switches, two value buttons, a label and a
 * buy button in step with values exposed by SettingsViewModel, and it sends switch toggles and
 * button clicks back to that view model. Each observed value, and the view model itself, owns one
 * bit in dirtyFlags. Change callbacks set bits, requestRebind asks for executeBindings, and
 * executeBindings reads the bits to choose which values to reload and which views to update. Bit
 * 0x100 marks the first pass, which also installs the listeners.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.ixvabex.core.ui.components.BuyButton;
import com.ixvabex.core.ui.components.SettingsButton;
import com.ixvabex.core.ui.components.SettingsSwitch;
import com.ixvabex.impview.ValueButton;
import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.settings.SettingsViewModel;

public final class SettingsFragmentBinding extends SettingsFragmentBindingBase implements IndexedClickListener.Listener {
    /**
     * Maps the nine views found by id to slots 10 to 18 of the bindings array; slots 0 to 9 have
     * no entry here and are read by position in the constructor.
     */
    public static final SparseIntArray idToIndexMap;
    public final SettingsButton firstButton;
    public final IndexedClickListener firstClickListener;
    public final SettingsSwitch firstSwitch;
    public final ValueChangedListener switchListenerA;
    public final SettingsButton secondButton;
    public final IndexedClickListener secondClickListener;
    public final SettingsSwitch secondSwitch;
    public final ValueChangedListener switchListenerB;
    public final SettingsSwitch thirdSwitch;
    public final ValueChangedListener switchListenerC;
    public final TextView label;
    public final BuyButton buyButton;
    public final SettingsSwitch fourthSwitch;
    public final ValueChangedListener switchListenerD;
    /**
     * Bits: 0x1 firstOption, 0x2 purchased, 0x4 thirdOption, 0x8 fine tune text, 0x10
     * fourthOption, 0x20 the mapped second option, 0x40 seek text, 0x80 view model, 0x100 first
     * pass. The constructor replaces the initial -1 with 0x100, and every read or write happens
     * under this object's lock.
     */
    public long dirtyFlags = -1L;

    public SettingsFragmentBinding(View view, BindingComponent component) {
        // Collects 19 views from the layout into one array; the id-bound views sit at the slots
        // given by idToIndexMap.
        Object[] bindings = Binding.mapBindings(view, 19, idToIndexMap);
        FrameLayout adView = (FrameLayout) bindings[10];
        TextView appNameTextView = (TextView) bindings[17];
        TextView appVersionTextView = (TextView) bindings[18];
        SettingsSwitch autoPlaySwitch = (SettingsSwitch) bindings[14];
        ValueButton autoPlaybackSpeedRepetitionsButton = (ValueButton) bindings[13];
        MaterialButton backupButton = (MaterialButton) bindings[15];
        MaterialButton backupRestoreButton = (MaterialButton) bindings[16];
        ImageButton imageButton = (ImageButton) bindings[1];
        ValueButton pauseBeforeLoopButton = (ValueButton) bindings[12];
        ValueButton themesButton = (ValueButton) bindings[11];
        // The base class receives the id-bound views together with the image button from slot 1;
        // the other views are stored in this class's fields below.
        super(component, view, adView, appNameTextView, appVersionTextView, autoPlaySwitch, autoPlaybackSpeedRepetitionsButton, backupButton, backupRestoreButton, imageButton, pauseBeforeLoopButton, themesButton);
        // Each switch listener reads the switch's current boolean and writes it to the matching
        // preference value; when there is no view model or no preference value, the toggle is
        // dropped.
        this.switchListenerA = new ValueChangedListener() {
            @Override
            public final void onSwitchToggled() {
                SettingsSwitch toggled = SettingsFragmentBinding.this.firstSwitch;
                final boolean checked = toggled.getBooleanValue();
                SettingsViewModel viewModel = SettingsFragmentBinding.this.viewModel;
                if (viewModel != null) {
                    PreferenceLiveValue<Boolean> option = viewModel.preferences.firstOption;
                    if (option != null) {
                        option.setValue(checked);
                    }
                }

            }
        };
        // Unlike the other switches, the second one writes through a new MappedLiveValue that
        // wraps secondOption with a SwitchChangeHandler for the view model, built fresh on every
        // toggle, in the same way executeBindings builds the value it observes.
        this.switchListenerB = new ValueChangedListener() {
            @Override
            public final void onSwitchToggled() {
                SettingsSwitch toggled = SettingsFragmentBinding.this.secondSwitch;
                final boolean checked = toggled.getBooleanValue();
                SettingsViewModel viewModel = SettingsFragmentBinding.this.viewModel;
                if (viewModel != null) {
                    PreferenceLiveValue option = viewModel.preferences.secondOption;
                    SwitchChangeHandler handler = new SwitchChangeHandler(viewModel);
                    MappedLiveValue mapped = new MappedLiveValue<>(option);
                    mapped.changeHandler = handler;
                    mapped.setValue(checked);
                }

            }
        };
        this.switchListenerC = new ValueChangedListener() {
            @Override
            public final void onSwitchToggled() {
                SettingsSwitch toggled = SettingsFragmentBinding.this.thirdSwitch;
                final boolean checked = toggled.getBooleanValue();
                SettingsViewModel viewModel = SettingsFragmentBinding.this.viewModel;
                if (viewModel != null) {
                    PreferenceLiveValue<Boolean> option = viewModel.preferences.thirdOption;
                    if (option != null) {
                        option.setValue(checked);
                    }
                }

            }
        };
        this.switchListenerD = new ValueChangedListener() {
            @Override
            public final void onSwitchToggled() {
                SettingsSwitch toggled = SettingsFragmentBinding.this.fourthSwitch;
                final boolean checked = toggled.getBooleanValue();
                SettingsViewModel viewModel = SettingsFragmentBinding.this.viewModel;
                if (viewModel != null) {
                    PreferenceLiveValue<Boolean> option = viewModel.preferences.fourthOption;
                    if (option != null) {
                        option.setValue(checked);
                    }
                }

            }
        };
        // The bound views get a null tag, and the root view gets this binding as its
        // R.id.dataBinding tag.
        this.imageButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.firstButton = (SettingsButton) bindings[2];
        this.firstButton.setTag(null);
        this.secondButton = (SettingsButton) bindings[3];
        this.secondButton.setTag(null);
        this.firstSwitch = (SettingsSwitch) bindings[4];
        this.firstSwitch.setTag(null);
        this.secondSwitch = (SettingsSwitch) bindings[5];
        this.secondSwitch.setTag(null);
        this.thirdSwitch = (SettingsSwitch) bindings[6];
        this.thirdSwitch.setTag(null);
        this.fourthSwitch = (SettingsSwitch) bindings[7];
        this.fourthSwitch.setTag(null);
        this.label = (TextView) bindings[8];
        this.label.setTag(null);
        this.buyButton = (BuyButton) bindings[9];
        this.buyButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // firstClickListener carries id 2 and secondClickListener carries id 1; executeBindings
        // attaches them crosswise, so firstButton reports id 1 and secondButton reports id 2 to
        // onClick.
        this.firstClickListener = new IndexedClickListener(this, 2);
        this.secondClickListener = new IndexedClickListener(this, 1);
        synchronized (this) {
            // Only the first-pass bit is set, but every value mask in executeBindings includes
            // 0x100, so the first pass loads all seven values and installs the listeners.
            this.dirtyFlags = 256L;
        }

        this.requestRebind();
    }

    @Override
    public final void onClick(View view, int id) {
        // Id 1 comes from firstButton and opens the fine tune precision dialog, and id 2 comes
        // from secondButton and opens the seek precision dialog; any other id, or a missing view
        // model, does nothing.
        if (id != 1) {
            if (id == 2) {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    SeekPrecisionCallback listener = new SeekPrecisionCallback(viewModel);
                    viewModel.appViewModel.showDialog(com.ixvabex.loopplayerii.R.string.seek_precision, listener);
                }
            }
        } else {
            SettingsViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                FineTunePrecisionCallback listener = new FineTunePrecisionCallback(viewModel);
                viewModel.appViewModel.showDialog(com.ixvabex.loopplayerii.R.string.fineTunePrecision, listener);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are copied and cleared under the lock, so a change reported while this method
        // runs sets a fresh bit and leads to another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SettingsViewModel viewModel = this.viewModel;
        boolean firstChecked;
        boolean fourthChecked;
        boolean secondChecked;
        String seekPrecisionText;
        boolean purchased;
        String fineTunePrecisionText;
        boolean thirdChecked;
        // 0x1ff covers all nine bits; if none is set, every value keeps its default, and no view
        // update below runs, because each update is gated by a mask inside 0x1ff.
        if ((0x1ffL & flags) != 0L) {
            // Each mask joins a value's own bit with 0x80 and 0x100; for example, 0x181 reloads
            // firstOption when it changed, when the view model changed, or on the first pass.
            if ((flags & 0x181L) != 0L) {
                PreferenceLiveValue<Boolean> firstOption;
                if (viewModel != null) {
                    firstOption = viewModel.preferences.firstOption;
                } else {
                    firstOption = null;
                }
                // Registration ids 0 to 6 match the cases in onFieldChange, each of which sets the
                // bit of the value registered here.
                this.updateLiveDataRegistration(0, firstOption);
                firstChecked = Binding.safeUnbox(firstOption != null ? firstOption.getValue() : null);
            } else {
                firstChecked = false;
            }
            if ((flags & 0x182L) != 0L) {
                MutableLiveValue<Boolean> purchasedValue;
                if (viewModel != null) {
                    purchasedValue = viewModel.billing.purchased;
                } else {
                    purchasedValue = null;
                }
                this.updateLiveDataRegistration(1, purchasedValue);
                purchased = Binding.safeUnbox(purchasedValue != null ? purchasedValue.getValue() : null);
            } else {
                purchased = false;
            }
            if ((flags & 0x184L) != 0L) {
                PreferenceLiveValue<Boolean> thirdOption;
                if (viewModel != null) {
                    thirdOption = viewModel.preferences.thirdOption;
                } else {
                    thirdOption = null;
                }
                this.updateLiveDataRegistration(2, thirdOption);
                thirdChecked = Binding.safeUnbox(thirdOption != null ? thirdOption.getValue() : null);
            } else {
                thirdChecked = false;
            }
            if ((flags & 0x188L) != 0L) {
                TextLiveValue fineTuneText;
                if (viewModel != null) {
                    fineTuneText = viewModel.fineTunePrecisionText;
                } else {
                    fineTuneText = null;
                }
                this.updateLiveDataRegistration(3, fineTuneText);
                if (fineTuneText != null) {
                    fineTunePrecisionText = (String) fineTuneText.getValue();
                } else {
                    fineTunePrecisionText = null;
                }
            } else {
                fineTunePrecisionText = null;
            }
            if ((flags & 0x190L) != 0L) {
                PreferenceLiveValue<Boolean> fourthOption;
                if (viewModel != null) {
                    fourthOption = viewModel.preferences.fourthOption;
                } else {
                    fourthOption = null;
                }
                this.updateLiveDataRegistration(4, fourthOption);
                fourthChecked = Binding.safeUnbox(fourthOption != null ? fourthOption.getValue() : null);
            } else {
                fourthChecked = false;
            }
            // A new MappedLiveValue over secondOption is built and registered each time this
            // branch runs, and its value, not secondOption read directly, drives the second
            // switch.
            if ((flags & 0x1a0L) != 0L) {
                MappedLiveValue mapped;
                if (viewModel != null) {
                    PreferenceLiveValue secondOption = viewModel.preferences.secondOption;
                    SwitchChangeHandler listener = new SwitchChangeHandler(viewModel);
                    mapped = new MappedLiveValue<>(secondOption);
                    mapped.changeHandler = listener;
                } else {
                    mapped = null;
                }
                this.updateLiveDataRegistration(5, mapped);
                secondChecked = Binding.safeUnbox(mapped != null ? (Boolean) mapped.getValue() : null);
            } else {
                secondChecked = false;
            }
            if ((flags & 0x1c0L) != 0L) {
                TextLiveValue seekText;
                if (viewModel != null) {
                    seekText = viewModel.seekPrecisionText;
                } else {
                    seekText = null;
                }
                this.updateLiveDataRegistration(6, seekText);
                if (seekText != null) {
                    seekPrecisionText = (String) seekText.getValue();
                } else {
                    seekPrecisionText = null;
                }
            } else {
                seekPrecisionText = null;
            }
        } else {
            firstChecked = false;
            purchased = false;
            thirdChecked = false;
            fourthChecked = false;
            secondChecked = false;
            seekPrecisionText = null;
            fineTunePrecisionText = null;
        }

        // The listeners are installed only on the first pass, not when the view model is replaced
        // later.
        if ((0x100L & flags) != 0L) {
            ViewAnimations.setupClickableButton(this.imageButton);
            this.firstButton.setOnClickListener(this.secondClickListener);
            this.secondButton.setOnClickListener(this.firstClickListener);
            SettingsSwitchBindings.setValueChangedListener(this.firstSwitch, this.switchListenerA);
            SettingsSwitchBindings.setValueChangedListener(this.secondSwitch, this.switchListenerB);
            SettingsSwitchBindings.setValueChangedListener(this.thirdSwitch, this.switchListenerC);
            SettingsSwitchBindings.setValueChangedListener(this.fourthSwitch, this.switchListenerD);
        }

        if ((flags & 0x188L) != 0L) {
            SettingsButton button = this.firstButton;
            // A null text is shown as an empty string.
            button.setValue(fineTunePrecisionText == null ? "" : fineTunePrecisionText);
        }

        if ((0x1c0L & flags) != 0L) {
            SettingsButton button = this.secondButton;
            button.setValue(seekPrecisionText == null ? "" : seekPrecisionText);
        }

        if ((flags & 0x181L) != 0L) {
            SettingsSwitch settingsSwitch = this.firstSwitch;
            // ignoreChange is true only around the programmatic setChecked and is reset right
            // after it.
            settingsSwitch.ignoreChange = true;
            settingsSwitch.switchView.setChecked(firstChecked);
            settingsSwitch.ignoreChange = false;
        }

        if ((flags & 0x1a0L) != 0L) {
            SettingsSwitch settingsSwitch = this.secondSwitch;
            settingsSwitch.ignoreChange = true;
            settingsSwitch.switchView.setChecked(secondChecked);
            settingsSwitch.ignoreChange = false;
        }

        if ((0x184L & flags) != 0L) {
            SettingsSwitch settingsSwitch = this.thirdSwitch;
            settingsSwitch.ignoreChange = true;
            settingsSwitch.switchView.setChecked(thirdChecked);
            settingsSwitch.ignoreChange = false;
        }

        if ((0x190L & flags) != 0L) {
            SettingsSwitch settingsSwitch = this.fourthSwitch;
            settingsSwitch.ignoreChange = true;
            settingsSwitch.switchView.setChecked(fourthChecked);
            settingsSwitch.ignoreChange = false;
        }

        if ((flags & 0x182L) != 0L) {
            // The label and the buy button both take purchased as their hidden flag, so they
            // change together whenever the purchase value or the view model changes.
            ViewAnimations.setViewHidden(this.label, purchased);
            ViewAnimations.setViewHidden(this.buyButton, purchased);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including right after construction.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object value) {
        // localFieldId is the registration slot from executeBindings; only fieldId 0 marks that
        // slot's bit and returns true, and other field ids are ignored.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = 1L | this.dirtyFlags;
                    }

                    return true;
                }

                return false;
            case 1:
                return this.onChangeField1(fieldId);
            case 2:
                return this.onChangeField2(fieldId);
            case 3:
                return this.onChangeField3(fieldId);
            case 4:
                return this.onChangeField4(fieldId);
            case 5:
                return this.onChangeField5(fieldId);
            case 6:
                return this.onChangeField6(fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is in every value mask, so a new view model reloads all seven values on the
            // next pass but leaves the installed listeners as they are.
            this.dirtyFlags |= 128L;
        }

        // Property id 2 is reported to observers of this binding before the rebind is requested.
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    /**
     * Sets 0x10, the fourthOption bit, for field id 0 from slot 4; other ids return false.
     */
    public final boolean onChangeField4(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets 0x8, the fine tune text bit, for field id 0 from slot 3.
     */
    public final boolean onChangeField3(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets 0x2, the purchased bit, for field id 0 from slot 1.
     */
    public final boolean onChangeField1(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets 0x20, the bit of the mapped second option, for field id 0 from slot 5.
     */
    public final boolean onChangeField5(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets 0x40, the seek text bit, for field id 0 from slot 6.
     */
    public final boolean onChangeField6(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets 0x4, the thirdOption bit, for field id 0 from slot 2.
     */
    public final boolean onChangeField2(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    static {
        // Slots 10 to 18 are keyed by view id here, and slots 0 to 9 have no entry in this map.
        SparseIntArray map = new SparseIntArray();
        idToIndexMap = map;
        map.put(R.id.ad_view, 10);
        idToIndexMap.put(R.id.themes_button, 11);
        idToIndexMap.put(R.id.pause_before_loop_button, 12);
        idToIndexMap.put(R.id.auto_playback_speed_repetitions_button, 13);
        idToIndexMap.put(R.id.auto_play_switch, 14);
        idToIndexMap.put(R.id.backup_button, 15);
        idToIndexMap.put(R.id.backup_restore_button, 16);
        idToIndexMap.put(R.id.app_name_text_view, 17);
        idToIndexMap.put(R.id.app_version_text_view, 18);
    }
}
