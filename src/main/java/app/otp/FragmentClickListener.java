/*
 * One click listener whose kind picks one of three actions, with target as the owning screen and
 * payload as its input. Both are cast inside each case, so a mismatched pair throws
 * ClassCastException only when the view is clicked. kind 0 resets the stored login preferences and
 * opens LoginActivity. kind 1 records the clicked card's tag as the selected route and swaps in a
 * SelfServiceWebFragment. Any other kind swaps a SelfServiceFragment into the settings layout.
 */
package app.otp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.elririo.wallet.ui.login.LoginActivity;
import com.elririo.wallet.ui.otp.OtpActivity;
import com.elririo.wallet.ui.selfService.SelfServiceFragment;
import com.alertenterprise.android.wallet.R;

import portal.SelfServiceWebFragment;
import app.settings.SettingsFragment;

/** Click listener shared by several screens; {@code kind} selects the action. */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public FragmentClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        final Object payload = this.payload;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                final OtpActivity self = (OtpActivity) target;
                SharedPreferences prefs = (SharedPreferences) payload;
                // getClass() on the cast target throws NullPointerException if it is null, before
                // any preference changes.
                self.getClass();
                SharedPreferences.Editor edit = prefs.edit();
                edit.remove("TemporaryEnvironmentName");
                edit.remove("TemporaryEnvironmentURL");
                // The token is overwritten with an empty JSON object rather than removed, and both
                // login flags become the string FALSE, not a boolean.
                edit.putString("TemporaryAccessToken", "{}");
                edit.putString("SkipLoginNextTime", "FALSE");
                edit.putString("AllowBiometricLogin", "FALSE");
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // LoginActivity already sees the reset values when it starts.
                edit.apply();
                self.startActivity(new Intent(self, LoginActivity.class));
                break;
            }
            case 1: {
                final SelfServiceFragment self = (SelfServiceFragment) target;
                SelfServiceWebFragment dialog = (SelfServiceWebFragment) payload;
                self.getClass();
                Log.i("SelfServiceFragment", "Card clicked-> " + view.getTag());
                // The clicked view's tag becomes the route; a tag that is not a String throws
                // ClassCastException, and a missing tag stores null.
                self.viewModel.selectedRoute = (String) view.getTag();
                // Drops every routes observer tied to this view lifecycle, so later route updates
                // no longer reach this fragment.
                self.viewModel.routes.removeObservers(self.getViewLifecycleOwner());
                FragmentManager childFragmentManager = self.getChildFragmentManager();
                childFragmentManager.getClass();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // replace with a null tag removes whatever fragment occupies config_layout;
                // commit() throws IllegalStateException if it runs after the fragment's state is
                // saved.
                transaction.replace(R.id.config_layout, dialog, null);
                transaction.commit();
                break;
            }
            default: {
                final SettingsFragment self = (SettingsFragment) target;
                SelfServiceFragment fragment = (SelfServiceFragment) payload;
                FragmentManager childFragmentManager = self.getChildFragmentManager();
                childFragmentManager.getClass();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // Same replace-and-commit step as case 1, aimed at settings_layout, and with the
                // same saved-state restriction on commit().
                transaction.replace(R.id.settings_layout, fragment, null);
                transaction.commit();
                break;
            }
        }
    }
}
