package unnamed;

import android.app.Service;

import com.ixvabex.loopplayerii.LoopPlayerApplication;

/**
 * Hands a service the component that injects it: the application's AppComponent.
 */
public final class ServiceComponentHolder {
    public final Service service;

    public ServiceComponentHolder(Service service) {
        this.service = service;
    }

    public Object getComponent() {
        // The application must be LoopPlayerApplication; any other class throws
        // ClassCastException.
        return ((LoopPlayerApplication) service.getApplication()).getAppComponent();
    }
}
