/*
 * Keeps a bottom bar's checked item in step with navigation. On each destination change, it checks
 * every menu item whose ID matches the destination or one of its parent graphs. The bar is held
 * weakly, so this listener does not keep a destroyed view alive. After the bar is collected, the
 * next change unregisters the listener.
 */
package navbar;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationBarView;

import java.lang.ref.WeakReference;

/** Marks the bottom bar's tab of the shown destination; lets go of the controller once the bar is gone. */
public final class WeakDestinationListener implements NavController.OnDestinationChangedListener {
    private final WeakReference<NavigationBarView> barReference;
    private final NavController navController;

    public WeakDestinationListener(WeakReference<NavigationBarView> barReference, NavController navController) {
        this.barReference = barReference;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
        NavigationBarView bar = barReference.get();
        if (bar == null) {
            // Uses the controller stored at construction, which must be the one this listener was
            // added to, or removal does nothing.
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = bar.getMenu();
        for (int index = 0; index < menu.size(); index++) {
            MenuItem item = menu.getItem(index);
            // Climbing through the parents keeps a tab checked when its ID names a nested graph
            // and the current screen lies inside that graph.
            for (NavDestination node = destination; node != null; node = node.getParent()) {
                if (node.getId() == item.getItemId()) {
                    item.setChecked(true);
                }
            }
        }
    }
}
