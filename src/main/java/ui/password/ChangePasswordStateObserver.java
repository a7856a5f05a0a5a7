/*
 * Mirrors one password rule's LiveData value onto its check icon. Each observer is built with an
 * index naming the rule, and every change calls the activity's setCheckIcon with the new Boolean
 * and that rule's view from the binding.
 */
package ui.password;

import androidx.lifecycle.Observer;

import com.elririo.wallet.ui.changePassword.ChangePasswordActivity;

import binding.ChangePasswordBinding;

/**
 * Updates one check icon of the change-password form; {@link #index} selects the icon.
 */
public final class ChangePasswordStateObserver implements Observer {

    public final int index;

    public final ChangePasswordActivity activity;

    public final ChangePasswordBinding rules;

    public ChangePasswordStateObserver(ChangePasswordActivity activity, ChangePasswordBinding rules, int index) {
        this.index = index;
        this.activity = activity;
        this.rules = rules;
    }

    @Override
    public final void onChanged(Object state) {
        int index = this.index;
        ChangePasswordBinding rules = this.rules;
        ChangePasswordActivity activity = this.activity;
        switch (index) {
            case 0: {
                // The value is cast to Boolean, so observing LiveData of another type throws
                // ClassCastException.
                Boolean valid = (Boolean) state;
                activity.setCheckIcon(valid,rules.lengthCheck);
                break;
            }
            case 1: {
                Boolean valid = (Boolean) state;
                activity.setCheckIcon(valid,rules.digitCheck);
                break;
            }
            case 2: {
                Boolean valid = (Boolean) state;
                activity.setCheckIcon(valid,rules.specialCheck);
                break;
            }
            // Any index besides 0, 1 and 2 selects the uppercase icon, including negative values.
            default: {
                Boolean valid = (Boolean) state;
                activity.setCheckIcon(valid,rules.uppercaseCheck);
                break;
            }
        }
    }

}
