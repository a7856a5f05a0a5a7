/*
 * Responds to a check in the tenant toggle group. It looks up the environment at the checked
 * button's id and copies its URL and name onto the activity. It then either shows the tenant text
 * field for the "Others" environment or hides the field and fills it with the chosen URL.
 */
package com.elririo.wallet.ui.login;

import android.util.Log;
import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;

import widget.CheckedStateListener;

public final class TenantToggleListener implements CheckedStateListener {
    public final LoginActivity activity;
    public final MaterialButtonToggleGroup tenantToggleGroup;
    public final String tenantName;
    public final String otherTenantValue;

    /**
     * savedUrl is written into the tenant field only when savedName equals "Others"; otherwise the
     * field starts empty for that choice.
     */
    public TenantToggleListener(LoginActivity activity, MaterialButtonToggleGroup group, String savedName, String savedUrl) {
        this.activity = activity;
        this.tenantToggleGroup = group;
        this.tenantName = savedName;
        this.otherTenantValue = savedUrl;
    }

    @Override
    public final void onTenantChecked(boolean isChecked) {
        LoginActivity act = this.activity;
        MaterialButtonToggleGroup group = this.tenantToggleGroup;

        Log.i("LoginActivity", "onCreate: tenantBtnToggle.addOnButtonCheckedListener");

        // The checked button id is used as the index into the environment list
        act.environmentUrl = act.environments.get(group.getCheckedButtonId()).getUrl();
        Log.i("LoginActivity", "onCreate: tenantBtnToggle.addOnButtonCheckedListener url" + act.environmentUrl);

        act.environmentName = act.environments.get(group.getCheckedButtonId()).getName();
        Log.i("LoginActivity", "onCreate: tenantBtnToggle.addOnButtonCheckedListener environmentName ---" + act.environmentName);

        // Both conditions are needed: the "Others" entry and isChecked. An unchecked event, even
        // on "Others", takes the else branch and hides the field.
        if (act.environments.get(group.getCheckedButtonId()).getName().equals("Others") && isChecked) {
            act.tenantLayout.setVisibility(View.VISIBLE);
            if (this.tenantName.equals("Others")) {
                act.tenantInput.setText(this.otherTenantValue);
            } else {
                act.tenantInput.setText("");
            }
            // The watcher is attached once, however often "Others" is checked.
            act.tenantInput.removeTextChangedListener(act.tenantWatcher);
            act.tenantInput.addTextChangedListener(act.tenantWatcher);
        } else {
            act.tenantLayout.setVisibility(View.GONE);
            // The hidden field still carries the selected environment's URL as its text.
            act.tenantInput.setText(act.environmentUrl);
        }
    }
}
