/*
 * Shows the change-password screen and wires its inputs to a ChangePasswordViewModel. onCreate
 * inflates the layout, checks that each required view is present, builds a ChangePasswordBinding
 * from the views it keeps, and only then sets the content view. It then attaches text watchers to
 * the two password inputs, observers to the view model's allValid, lengthValid, digitValid,
 * specialValid and uppercaseValid LiveData, and click listeners to the change and back buttons;
 * these share the activity and the binding. setCheckIcon shows the task_alt drawable for true and
 * the cancel drawable for false. If any view lookup returns null, onCreate throws and nothing is
 * wired.
 */
package com.elririo.wallet.ui.changePassword;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.transition.BaseCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ui.password.SharedClickListener;
import ui.password.ChangePasswordStateObserver;
import ui.password.ChangePasswordViewModel;
import ui.password.PasswordClickListener;
import ui.password.PasswordTextWatcher;
import com.alertenterprise.android.wallet.R;

import binding.ChangePasswordBinding;

import observer.ProgressStateObserver;

import parcel.ParcelWriter;

import androidx.core.content.ContextCompat;

/**
 * The public fields start out null except the two watchers and are filled in onCreate, so code
 * that reads them must run after onCreate has returned normally.
 */
public class ChangePasswordActivity extends BaseCompatActivity {
    public static final int DEFAULT_MODE = 0;
    public TextInputEditText newPasswordEdit;
    public TextInputEditText confirmPasswordEdit;
    /**
     * Obtained through ViewModelProvider with this activity as owner, so the same instance comes
     * back after a configuration change such as rotation and its LiveData values carry over.
     */
    public ChangePasswordViewModel viewModel;
    /**
     * Field initializers run when the activity object is constructed, before onCreate, so both
     * watchers exist before there is any view to attach them to. The second argument differs
     * between the two instances: 0 for the new-password field and 1 for the confirm field.
     */
    public final PasswordTextWatcher newPasswordWatcher = new PasswordTextWatcher(this, 0);
    public final PasswordTextWatcher confirmPasswordWatcher = new PasswordTextWatcher(this, 1);

    /**
     * Runs in one pass: inflate, verify every view, build the binding, get the view model, show
     * the layout, then attach listeners and observers. It either returns after all the wiring or
     * throws before any of it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        RelativeLayout relativeLayout;
        super.onCreate(bundle);
        // A null parent with attachToRoot false makes root the layout's own top view, which is
        // later cast and passed to setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_change_password, null, false);
        // Every view must be present; i tracks the ID reported when one is missing.
        int i = R.id.ae_pwd_page;
        // Each level of the ladder sets i before its lookup and descends only on a non-null
        // result. Views looked up just for presence, such as the rule labels and row layouts, are
        // dropped after the check; only those assigned to locals reach the binding. For example, a
        // null result for length_check_img leaves i equal to R.id.length_check_img when control
        // falls through to the throw.
        if (((LinearLayout) ParcelWriter.findRequiredView(root, R.id.ae_pwd_page)) != null) {
            i = R.id.back_button;
            ImageButton backButton = (ImageButton) ParcelWriter.findRequiredView(root, R.id.back_button);
            if (backButton != null) {
                i = R.id.change_password_sub_text;
                if (((TextView) ParcelWriter.findRequiredView(root, R.id.change_password_sub_text)) != null) {
                    i = R.id.change_password_text;
                    if (((TextView) ParcelWriter.findRequiredView(root, R.id.change_password_text)) != null) {
                        i = R.id.change_pwd_btn;
                        MaterialButton changePasswordButton = (MaterialButton) ParcelWriter.findRequiredView(root, R.id.change_pwd_btn);
                        if (changePasswordButton != null) {
                            i = R.id.confirm_password_edit;
                            TextInputEditText confirmPasswordInput = (TextInputEditText) ParcelWriter.findRequiredView(root, R.id.confirm_password_edit);
                            if (confirmPasswordInput != null) {
                                i = R.id.confirm_password_layout;
                                if (((TextInputLayout) ParcelWriter.findRequiredView(root, R.id.confirm_password_layout)) != null) {
                                    i = R.id.length_check;
                                    if (((TextView) ParcelWriter.findRequiredView(root, R.id.length_check)) != null) {
                                        i = R.id.length_check_img;
                                        ImageView lengthCheckImage = (ImageView) ParcelWriter.findRequiredView(root, R.id.length_check_img);
                                        if (lengthCheckImage != null) {
                                            i = R.id.length_layout;
                                            if (((LinearLayout) ParcelWriter.findRequiredView(root, R.id.length_layout)) != null) {
                                                i = R.id.new_password_edit;
                                                TextInputEditText newPasswordInput = (TextInputEditText) ParcelWriter.findRequiredView(root, R.id.new_password_edit);
                                                if (newPasswordInput != null) {
                                                    i = R.id.new_password_layout;
                                                    if (((TextInputLayout) ParcelWriter.findRequiredView(root, R.id.new_password_layout)) != null) {
                                                        i = R.id.numeric_check;
                                                        if (((TextView) ParcelWriter.findRequiredView(root, R.id.numeric_check)) != null) {
                                                            i = R.id.numeric_check_img;
                                                            ImageView numericCheckImage = (ImageView) ParcelWriter.findRequiredView(root, R.id.numeric_check_img);
                                                            if (numericCheckImage != null) {
                                                                i = R.id.numeric_layout;
                                                                if (((LinearLayout) ParcelWriter.findRequiredView(root, R.id.numeric_layout)) != null) {
                                                                    i = R.id.progress_bar;
                                                                    ProgressBar progressBar = (ProgressBar) ParcelWriter.findRequiredView(root, R.id.progress_bar);
                                                                    if (progressBar != null) {
                                                                        i = R.id.special_check;
                                                                        if (((TextView) ParcelWriter.findRequiredView(root, R.id.special_check)) != null) {
                                                                            i = R.id.special_check_img;
                                                                            ImageView specialCheckImage = (ImageView) ParcelWriter.findRequiredView(root, R.id.special_check_img);
                                                                            if (specialCheckImage != null) {
                                                                                i = R.id.special_layout;
                                                                                if (((LinearLayout) ParcelWriter.findRequiredView(root, R.id.special_layout)) != null) {
                                                                                    i = R.id.upper_check;
                                                                                    if (((TextView) ParcelWriter.findRequiredView(root, R.id.upper_check)) != null) {
                                                                                        i = R.id.upper_check_img;
                                                                                        ImageView upperCheckImage = (ImageView) ParcelWriter.findRequiredView(root, R.id.upper_check_img);
                                                                                        if (upperCheckImage != null) {
                                                                                            i = R.id.upper_layout;
                                                                                            if (((LinearLayout) ParcelWriter.findRequiredView(root, R.id.upper_layout)) != null) {
                                                                                                // The layout's root must be a RelativeLayout; any
                                                                                                // other root type fails this cast with a
                                                                                                // ClassCastException.
                                                                                                relativeLayout = (RelativeLayout) root;
                                                                                                // The binding holds the root plus the back button,
                                                                                                // change button, both inputs, the four rule images
                                                                                                // and the progress bar, so the observers and the
                                                                                                // click listener can reach these views without
                                                                                                // further lookups.
                                                                                                ChangePasswordBinding binding = new ChangePasswordBinding(relativeLayout, backButton, changePasswordButton, confirmPasswordInput, lengthCheckImage, newPasswordInput, numericCheckImage, progressBar, specialCheckImage, upperCheckImage);
                                                                                                // The view model must exist before the observe calls
                                                                                                // below, which read its LiveData fields.
                                                                                                this.viewModel = new ViewModelProvider(this).get(ChangePasswordViewModel.class);
                                                                                                // The layout becomes visible only here, after every
                                                                                                // required view has been found.
                                                                                                setContentView(relativeLayout);
                                                                                                // The fields are set before any listener is added,
                                                                                                // so they already hold the inputs when any watcher
                                                                                                // or observer runs.
                                                                                                this.newPasswordEdit = newPasswordInput;
                                                                                                this.confirmPasswordEdit = confirmPasswordInput;
                                                                                                newPasswordInput.addTextChangedListener(this.newPasswordWatcher);
                                                                                                this.confirmPasswordEdit.addTextChangedListener(this.confirmPasswordWatcher);
                                                                                                // Observing with the activity as lifecycle owner
                                                                                                // delivers values only while it is started or
                                                                                                // resumed and removes the observers when it is
                                                                                                // destroyed. A LiveData that already holds a value
                                                                                                // delivers it when the activity starts, so the
                                                                                                // screen reflects state kept in the view model.
                                                                                                this.viewModel.allValid.observe(this, new ProgressStateObserver(1, binding));
                                                                                                // The last argument picks which rule the observer
                                                                                                // shows: 0 length, 1 digit, 2 special character, 3
                                                                                                // uppercase letter, each from its own LiveData.
                                                                                                this.viewModel.lengthValid.observe(this, new ChangePasswordStateObserver(this, binding, 0));
                                                                                                this.viewModel.digitValid.observe(this, new ChangePasswordStateObserver(this, binding, 1));
                                                                                                this.viewModel.specialValid.observe(this, new ChangePasswordStateObserver(this, binding, 2));
                                                                                                this.viewModel.uppercaseValid.observe(this, new ChangePasswordStateObserver(this, binding, 3));
                                                                                                // The listener receives the activity, the binding
                                                                                                // and the button itself, along with a trailing 0.
                                                                                                changePasswordButton.setOnClickListener(new PasswordClickListener(this, binding, changePasswordButton, 0));
                                                                                                backButton.setOnClickListener(new SharedClickListener(0, this));
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null. The message carries the full resource name
        // of the ID left in i, for instance the confirm_password_layout entry when that view is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * The Boolean is unboxed, so a null argument throws a NullPointerException before any drawable
     * is loaded. Drawables are looked up through the application context.
     */
    public final void setCheckIcon(final Boolean bool, final ImageView imageView) {
        Drawable drawable;
        if (bool.booleanValue()) {
            drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.baseline_task_alt_24);
        } else {
            drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.baseline_cancel_24);
        }
        // Setting a drawable replaces whatever the image showed before, so repeated calls only
        // flip the one view between the two icons.
        imageView.setImageDrawable(drawable);
    }
}
