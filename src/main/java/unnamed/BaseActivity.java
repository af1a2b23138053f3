package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvabex.loopplayerii.LoopPlayerApplication;
import com.ixvabex.loopplayerii.MainActivity;

/**
 * The injecting base of MainActivity: its fields are filled before its onCreate goes on, and its
 * view models are built by the component.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ActivityComponentFactory component;

    public final ActivityComponentFactory getComponent() {
        // Created once per activity instance and reused. A recreated activity builds a new one.
        if (component == null) {
            AppComponent appComponent = ((LoopPlayerApplication) getApplicationContext()).getAppComponent();
            component = new ActivityComponentFactory(appComponent, new ActivityRetainedComponentBuilder(appComponent));
        }
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injects before super.onCreate. Fragments restored there call getComponent in onAttach
        // and need the fields already set. Any subclass other than MainActivity fails this cast.
        getComponent().injectMainActivity((MainActivity) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The activity's default factory is passed as the fallback.
        return new ViewModelFactorySupport(getComponent().getFactoryHolder(), super.getDefaultViewModelProviderFactory());
    }
}
