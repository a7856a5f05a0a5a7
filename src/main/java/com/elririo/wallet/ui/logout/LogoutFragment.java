/*
 * Shows the logout screen, and on each start marks the stored login as ended and reopens login in
 * a new task. onCreateView binds the view model's text to the logout label. onStart edits the
 * userData preferences before starting LoginActivity.
 */
package com.elririo.wallet.ui.logout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import com.elririo.wallet.ui.login.LoginActivity;
import com.alertenterprise.android.wallet.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import observer.ProgressStateObserver;

import util.ParcelWriter;

import viewmodel.LogoutViewModel;

import java.time.Instant;

public class LogoutFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LogoutViewModel logoutViewModel = new ViewModelProvider(this).get(LogoutViewModel.class);
        // missingId tracks the id being looked up, so the exception below names the first view
        // missing from the layout.
        int missingId = R.id.loading;

        View inflate = layoutInflater.inflate(R.layout.fragment_logout, viewGroup, false);
        // The progress indicator is only checked for presence; it is not kept.
        if (((CircularProgressIndicator) ParcelWriter.findView(inflate, R.id.loading)) != null) {
            missingId = R.id.text_logout;
            TextView textView = (TextView) ParcelWriter.findView(inflate, R.id.text_logout);
            if (textView != null) {
                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                // Observing with the view's lifecycle owner stops updates when the view is
                // destroyed; ProgressStateObserver gets code 3 and the label.
                logoutViewModel.text.observe(getViewLifecycleOwner(), new ProgressStateObserver(3, textView));
                return relativeLayout;
            }
        }

        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("userData", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Keys of the same names are written by LoginCallback at login. Setting SkipLoginNextTime
        // to FALSE and the expiry to the current moment leaves any later expiry check seeing a
        // time already reached.
        edit.putString("SkipLoginNextTime", "FALSE");
        edit.putLong("TokenExpiryTime", Instant.now().toEpochMilli());
        edit.apply();
        // Starts login in a fresh task, so the signed-in screens go and back on the login screen does not return to them.
        startActivity(new Intent(getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
