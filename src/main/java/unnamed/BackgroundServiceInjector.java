/*
 * Lets the background service have its fields filled without depending on the component class.
 */
package unnamed;

import com.ixvabex.loopplayerii.background_service.BackgroundService;

public interface BackgroundServiceInjector {
    void inject(BackgroundService backgroundService);
}
