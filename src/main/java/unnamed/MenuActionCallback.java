/*
 * Declares two callbacks, each given an appcompat menu f; one also receives an h, the other a
 * MenuItem.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuActionCallback {
    void onMenuItemActionCollapse(androidx.appcompat.view.menu.f fVar, androidx.appcompat.view.menu.h hVar);

    void onMenuItemSelected(androidx.appcompat.view.menu.f fVar, MenuItem menuItem);
}
