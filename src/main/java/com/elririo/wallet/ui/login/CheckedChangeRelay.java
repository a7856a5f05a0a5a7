/*
 * Relays a compound button's checked state according to mode; mode 0 treats the target as a
 * LoginActivity and hands the new state to its view model's setChecked.
 */
package com.elririo.wallet.ui.login;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class CheckedChangeRelay implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public CheckedChangeRelay(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.mode) {
            case 0:
                // Mode 0 requires target to be a LoginActivity, or the cast throws
                // ClassCastException.
                LoginActivity act = (LoginActivity) this.target;
                act.loginViewModel.setChecked(isChecked);
                return;
            default:
                CompoundButton.OnCheckedChangeListener listener = null; // the Chip keeps its own listener private
                if (listener != null) {
                    listener.onCheckedChanged(button, isChecked);
                    return;
                }
                return;
        }
    }
}
