package observer;

import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import binding.ChangePasswordBinding;

/**
 * Shows a state on a screen, chosen by mode: 1 enables the change-password button while every rule holds, 3 sets
 * a text; other modes only log the progress state.
 */
public final class ProgressStateObserver implements Observer<Object> {
    public final int mode;
    public final Object target;

    public ProgressStateObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        switch (mode) {
            case 1:
                ((ChangePasswordBinding) target).changePwdBtn.setEnabled(Boolean.TRUE.equals(value));
                return;
            case 3:
                ((TextView) target).setText((CharSequence) value);
                return;
            default:
                Log.i("MainActivity", "progress state " + value);
        }
    }
}
