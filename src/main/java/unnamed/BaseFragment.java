package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * The injecting base of the app's fragments: fields are filled on attach, and view models are
 * built by the host activity's component.
 */
public abstract class BaseFragment extends Fragment {
    public BillingService billingService;
    public BuyActivityService sharedService;
    public AdsManager fragmentService;
    public ThemeManager themeManager;

    public BaseFragment() {
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        super.onAttach(context);
        ((BaseActivity) requireActivity()).getComponent().injectBaseFragment(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses the host activity's component, so fragment view models come from the same factory
        // holder as the activity's.
        return new ViewModelFactorySupport(((BaseActivity) requireActivity()).getComponent().getFactoryHolder(),
                super.getDefaultViewModelProviderFactory());
    }
}
