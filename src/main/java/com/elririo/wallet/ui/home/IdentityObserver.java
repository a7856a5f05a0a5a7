/*
 * Reacts to each non-null Identity from HomeViewModel by filling the profile card, tinting the
 * status label and parsing the view model's badges JSON into the fragment's badge list. It then
 * registers a ViewUpdateObserver on the bitmap LiveData and hands it the identity and the shimmer
 * and content layouts. The badge cards are therefore built only once a profile image arrives. It
 * reads and writes the fragment's binding, viewModel and badges fields directly.
 */
package com.elririo.wallet.ui.home;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.elririo.wallet.model.Badge;
import com.elririo.wallet.model.Identity;
import com.elririo.wallet.ui.changePassword.ChangePasswordActivity;
import com.alertenterprise.android.wallet.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;

import res.ThemedDrawables;

public final class IdentityObserver implements Observer {
    public final HomeFragment fragment;
    public final ShimmerFrameLayout shimmerLayout;
    public final RelativeLayout container;

    public IdentityObserver(HomeFragment homeFragment, ShimmerFrameLayout shimmerFrameLayout, RelativeLayout relativeLayout) {
        this.fragment = homeFragment;
        this.shimmerLayout = shimmerFrameLayout;
        this.container = relativeLayout;
    }

    @Override
    public final void onChanged(Object identity) {
        ShimmerFrameLayout shimmerLayout = this.shimmerLayout;
        RelativeLayout container = this.container;
        Identity identity2 = (Identity) identity;
        HomeFragment homeFragment = this.fragment;
        // A null identity does nothing, so the shimmer keeps running.
        if (identity2 != null) {
            // Starts the password change screen but does not return, so the home screen is still
            // populated behind it.
            if (identity2.getPasswordChangeRequired() != null && identity2.getPasswordChangeRequired().equals(Boolean.TRUE)) {
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), ChangePasswordActivity.class));
            }
            Log.i("HomeFragment", "Data received from View Model");
            // Missing values fall back to placeholder text: the literal strings userid and email,
            // or an empty string for the name and department.
            homeFragment.binding.userIdText.setText(Objects.equals(identity2.getMasterIdentityId(), null) ? "userid" : identity2.getMasterIdentityId());
            homeFragment.binding.usernameText.setText(Objects.equals(identity2.getFullName(), null) ? "" : identity2.getFullName());
            homeFragment.binding.userEmail.setText(Objects.equals(identity2.getEmail(), null) ? "email" : identity2.getEmail());
            homeFragment.binding.userDepartment.setText(!Objects.equals(identity2.getExtDepartment(), null) ? identity2.getExtDepartment() : "");
            View statusView = homeFragment.binding.userStatus;
            int status = identity2.getIntStatus();
            BlendMode statusColor = BlendMode.SRC_ATOP;
            BlendModeColorFilter blendModeColorFilter;
            Drawable statusBg;
            Drawable mutableBg;


            // Status 0, 9 and 3 map to the active, inactive and terminated labels; every other
            // value shows rehire. Each case has its own fixed tint.
            if (status == 0) {
                homeFragment.binding.userStatus.setText(R.string.active);
                statusBg = ThemedDrawables.getDrawable(homeFragment.getResources(), R.drawable.rounder_corner, homeFragment.requireContext().getTheme());
                // mutate gives this drawable its own state, so the color filter does not tint
                // other views that use the same resource.
                mutableBg = statusBg.mutate();
                blendModeColorFilter = new BlendModeColorFilter(Color.parseColor("#418105"), statusColor);
            } else if (status == 9) {
                homeFragment.binding.userStatus.setText(R.string.inactive);
                statusBg = ThemedDrawables.getDrawable(homeFragment.getResources(), R.drawable.rounder_corner, homeFragment.requireContext().getTheme());
                mutableBg = statusBg.mutate();
                blendModeColorFilter = new BlendModeColorFilter(Color.parseColor("#CB2027"), statusColor);
            } else if (status == 3) {
                homeFragment.binding.userStatus.setText(R.string.terminated);
                statusBg = ThemedDrawables.getDrawable(homeFragment.getResources(), R.drawable.rounder_corner, homeFragment.requireContext().getTheme());
                mutableBg = statusBg.mutate();
                blendModeColorFilter = new BlendModeColorFilter(Color.parseColor("#4267B2"), statusColor);
            } else {
                homeFragment.binding.userStatus.setText(R.string.rehire);
                statusBg = ThemedDrawables.getDrawable(homeFragment.getResources(), R.drawable.rounder_corner, homeFragment.requireContext().getTheme());
                mutableBg = statusBg.mutate();
                blendModeColorFilter = new BlendModeColorFilter(Color.parseColor("#ffbd00"), statusColor);
            }
            mutableBg.setColorFilter(blendModeColorFilter);
            statusView.setBackground(statusBg);

            com.google.gson.Gson gson = new com.google.gson.Gson();
            Log.i("HomeFragment", "onCreateView: Getting badges >>>>");
            try {
                // A null string and the text null in any letter case both count as no badges,
                // which leaves the previous list, initially empty, in place.
                if (homeFragment.viewModel.badgesJson == null || homeFragment.viewModel.badgesJson.equalsIgnoreCase("null")) {
                    Log.w("HomeFragment", "onCreateView: No Badges found...");
                } else {
                    // Parsing into a JSONArray first rejects anything that is not a JSON array;
                    // Gson then reads that array's string form.
                    JSONArray jSONArray = new JSONArray(String.valueOf(homeFragment.viewModel.badgesJson));
                    // The anonymous TypeToken subclass keeps the ArrayList<Badge> type argument,
                    // so Gson builds Badge objects rather than maps.
                    Type type = new TypeToken<ArrayList<Badge>>() {
                    }.getType();
                    String strValueOf = String.valueOf(jSONArray);
                    List list = (List) gson.fromJson(new StringReader(strValueOf), TypeToken.get(type));
                    homeFragment.badges = list;
                    if (homeFragment.badges != null) {
                        // Keeps only badges with status 0; for example, statuses [0, 9, 0] leave
                        // two cards.
                        homeFragment.badges = (List) list.stream().filter(new ActiveBadgePredicate()).collect(Collectors.toList());
                    }
                }
            } catch (JSONException e2) {
                Log.i("HomeFragment", "onCreateView: ERROR  in getting badges");
                // Malformed JSON is rethrown unchecked and so escapes the observer.
                throw new RuntimeException(e2);
            }
            Log.i("HomeFragment", "onCreateView: Got the badges >>>>");
            // The shimmer layout and the content layout go into ViewUpdateObserver's container and
            // view slots; cards are built only when the bitmap LiveData emits.
            homeFragment.viewModel.bitmap.observe(homeFragment.getViewLifecycleOwner(), new ViewUpdateObserver(homeFragment, identity2, shimmerLayout, container, 0));
        }
    }
}
