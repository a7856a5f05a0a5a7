/*
 * Handles clicks for several unrelated views, with kind choosing the action and target cast to the
 * type that action needs, so a mismatched pair throws ClassCastException on click. The actions
 * open the OTP screen from change-password, reset stored login settings before returning to login,
 * swap in the settings fragment, dismiss a date picker, clear a text field, forward an icon click,
 * and toggle password masking.
 */
package ui.password;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.settings.SettingsFragment;
import com.elririo.wallet.ui.changePassword.ChangePasswordActivity;
import com.elririo.wallet.ui.forgotPassword.ForgotPasswordActivity;
import com.elririo.wallet.ui.login.LoginActivity;
import com.elririo.wallet.ui.otp.OtpActivity;
import com.elririo.wallet.ui.selfService.SelfServiceFragment;
import com.alertenterprise.android.wallet.R;
import com.google.android.material.datepicker.PickerDialogFragment;

import textfield.ClearTextDelegate;
import textfield.IconClickDelegate;
import textfield.PasswordToggleDelegate;

/**
 * Click handler shared by several screens; {@link #kind} selects the action
 * and {@link #target} is the object it acts on.
 */
public final class SharedClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public SharedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ChangePasswordActivity activity = (ChangePasswordActivity) target;
                Intent intent = new Intent(activity,OtpActivity.class);
                intent.putExtra("ResetPassword","ResetPassword");
                activity.startActivity(intent);
                break;
            }
            case 1: {
                ForgotPasswordActivity activity = (ForgotPasswordActivity) target;
                // Private "userData" preferences: temporary environment entries are removed, the
                // token becomes the string "{}", and flags are stored as the strings "FALSE", so
                // readers must use getString.
                SharedPreferences preferences = activity.getSharedPreferences("userData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("TemporaryEnvironmentName");
                editor.remove("TemporaryEnvironmentURL");
                editor.putString("TemporaryAccessToken","{}");
                editor.putString("SkipLoginNextTime","FALSE");
                editor.putString("AllowBiometricLogin","FALSE");
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so LoginActivity already sees the reset values.
                editor.apply();
                Intent intent = new Intent(activity,LoginActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 2: {
                SelfServiceFragment fragment = (SelfServiceFragment) target;
                SettingsFragment settingsFragment = new SettingsFragment();
                // Observers tied to the view lifecycle are removed first, so route updates stop
                // reaching this fragment once settings replaces its content.
                fragment.viewModel.routes.removeObservers(fragment.getViewLifecycleOwner());
                FragmentManager manager = fragment.getChildFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.config_layout,settingsFragment,null);
                // commit() schedules the replacement on the child fragment manager rather than
                // running it immediately.
                transaction.commit();
                break;
            }
            case 3: {
                PickerDialogFragment picker = (PickerDialogFragment) target;
                picker.requireSelection();
                picker.dismiss();
                break;
            }
            case 4: {
                ClearTextDelegate holder = (ClearTextDelegate) target;
                EditText editText = holder.editText;
                // With no EditText attached, the click does nothing and the icon is not refreshed.
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    holder.refreshIconState();
                    break;
                }
                break;
            }
            case 5: {
                ((IconClickDelegate) target).handleClick();
                break;
            }
            default: {
                PasswordToggleDelegate holder = (PasswordToggleDelegate) target;
                TextView textView = holder.textView;
                if (textView != null) {
                    // The cursor end is read before swapping the transformation and restored
                    // after; -1 means no selection and is not restored.
                    int position = textView.getSelectionEnd();
                    TextView textView2 = holder.textView;
                    // Masked text (PasswordTransformationMethod) becomes plain by removing the
                    // transformation; anything else, including none, becomes masked.
                    boolean doReplace = textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod;
                    if (doReplace) {
                        holder.textView.setTransformationMethod(null);
                    } else {
                        holder.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (position >= 0) {
                        holder.textView.setSelection(position);
                    }
                    // The icon state is refreshed after the toggle so it matches the new masking.
                    holder.refreshIconState();
                    break;
                }
                break;
            }
        }
    }

}
