/*
 * Bundles ten views as final fields set once by the constructor, which looks nothing up: the
 * caller supplies every view, including four ImageViews named for length, digit, special-character
 * and uppercase checks.
 */
package binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/** The views of the change-password screen. */
public final class ChangePasswordBinding {
    public final RelativeLayout root;
    public final ImageButton backButton;
    public final MaterialButton changePwdBtn;
    public final TextInputEditText confirmPasswordEdit;
    public final ImageView lengthCheck;
    public final TextInputEditText newPasswordEdit;
    public final ImageView digitCheck;
    public final ProgressBar progressBar;
    public final ImageView specialCheck;
    public final ImageView uppercaseCheck;

    /**
     * Arguments are stored in the order given; since four are ImageViews and two are
     * TextInputEditTexts, swapping two of one type still compiles, so callers must keep this exact
     * order, with newPasswordEdit after lengthCheck.
     */
    public ChangePasswordBinding(RelativeLayout root, ImageButton backButton, MaterialButton changePwdBtn, TextInputEditText confirmPasswordEdit,
                                 ImageView lengthCheck, TextInputEditText newPasswordEdit, ImageView digitCheck, ProgressBar progressBar,
                                 ImageView specialCheck, ImageView uppercaseCheck) {
        this.root = root;
        this.backButton = backButton;
        this.changePwdBtn = changePwdBtn;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.lengthCheck = lengthCheck;
        this.newPasswordEdit = newPasswordEdit;
        this.digitCheck = digitCheck;
        this.progressBar = progressBar;
        this.specialCheck = specialCheck;
        this.uppercaseCheck = uppercaseCheck;
    }
}
