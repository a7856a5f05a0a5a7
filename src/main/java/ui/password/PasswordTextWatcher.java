/*
 * Recomputes the change-password rule flags in the view model on each text change. With kind 0 it
 * rereads the new-password field, sets the length, digit, special-character and uppercase flags,
 * then the match flag; any other kind only recompares the two fields. Each path finishes by
 * storing isValid() into allValid.
 */
package ui.password;

import android.text.Editable;
import android.text.TextWatcher;

import com.elririo.wallet.ui.changePassword.ChangePasswordActivity;

import java.util.Objects;

/**
 * Revalidates the change-password form while the user types; {@link #kind}
 * tells whether the new password or the confirmation field changed.
 */
public final class PasswordTextWatcher implements TextWatcher {

    public final int kind;

    public final ChangePasswordActivity activity;

    public PasswordTextWatcher(ChangePasswordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Both other callbacks are empty; all work happens in onTextChanged.
     */
    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int kind = this.kind;
        ChangePasswordActivity activity = this.activity;
        switch (kind) {
            case 0: {
                String password;
                if (activity.newPasswordEdit.getText() != null) {
                    password = activity.newPasswordEdit.getText().toString();
                } else {
                    password = null;
                }
                // A null field text throws NullPointerException here rather than clearing the
                // flags.
                Objects.requireNonNull(password);
                // Length counts UTF-16 chars, so eight pass; e.g. "Passw0rd" passes length, digit
                // and uppercase but fails special, leaving allValid false.
                Boolean valid = password.length() >= 8;
                activity.viewModel.lengthValid.setValue(valid);
                // setValue() takes effect at once, so allValid below sees every rule of this
                // keystroke.
                activity.viewModel.digitValid.setValue(password.matches(".*\\d.*"));
                activity.viewModel.specialValid.setValue(password.matches(".*[!@#$%^&*()_+{}\\[\\]:;<>,.?~`].*"));
                // Only ASCII A to Z count as uppercase.
                activity.viewModel.uppercaseValid.setValue(password.matches(".*[A-Z].*"));
                // This first allValid update still uses the previous match flag; the second one
                // below includes the fresh one.
                activity.viewModel.allValid.setValue(activity.viewModel.isValid());
                ChangePasswordViewModel viewModel = activity.viewModel;
                String password2 = activity.newPasswordEdit.getText().toString();
                Editable editable = activity.confirmPasswordEdit.getText();
                Objects.requireNonNull(editable);
                String confirm = editable.toString();
                // String.equals makes the match exact and case-sensitive; two empty fields match.
                Boolean match = confirm.equals(password2);
                viewModel.matchValid.setValue(match);
                viewModel.allValid.setValue(viewModel.isValid());
                break;
            }
            default: {
                ChangePasswordViewModel viewModel = activity.viewModel;
                Editable editable = activity.newPasswordEdit.getText();
                Objects.requireNonNull(editable);
                String password2 = editable.toString();
                String password3;
                Editable editable2 = activity.confirmPasswordEdit.getText();
                Objects.requireNonNull(editable2);
                password3 = editable2.toString();
                // Same comparison as kind 0, run when only the other field changed.
                Boolean match = password3.equals(password2);
                viewModel.matchValid.setValue(match);
                viewModel.allValid.setValue(viewModel.isValid());
                break;
            }
        }
    }
}
