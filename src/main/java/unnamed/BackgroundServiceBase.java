/*
 * Builds one ServiceComponentHolder per service on first request and uses it to inject the service
 * once in onCreate, before the lifecycle superclass runs. The cast in onCreate requires the
 * instance to be a BackgroundService.
 */
package unnamed;

import androidx.lifecycle.LifecycleService;

import com.ixvabex.loopplayerii.background_service.BackgroundService;

public abstract class BackgroundServiceBase extends LifecycleService implements ComponentProvider {
  public final Object componentLock = new Object();
  public volatile ServiceComponentHolder componentManager = null;
  public boolean injected = false;

  /**
   * Returns the generated component for this.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field lets concurrent callers share a single holder.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentHolder(this);
        }
      }
    }
    return componentManager.getComponent();
  }

  @Override
  public final void onCreate() {
    // Guards against injecting a second time if onCreate runs again.
    if (!injected) {
      injected = true;
      ((BackgroundServiceInjector) this.generatedComponent()).inject(((BackgroundService) this));
    }
    super.onCreate();
  }
}
