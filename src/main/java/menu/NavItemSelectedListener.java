/*
 * Turns a bottom-bar tap into navigation by using the menu item's ID as the destination ID.
 */
package menu;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationBarView;

/** Opens the bottom bar's chosen tab. */
public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    private final NavController navController;

    public NavItemSelectedListener(NavController navController) {
        this.navController = navController;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        navController.navigate(item.getItemId());
        // Returning true lets the bar show the item as selected; navigate throws if the ID is
        // unknown to the current graph.
        return true;
    }
}
