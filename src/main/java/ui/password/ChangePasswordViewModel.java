/*
 * Keeps one LiveData flag per password rule plus a combined allValid flag, which isValid()
 * computes from the five rule flags.
 */
package ui.password;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the validation state of the change-password form.
 */
public final class ChangePasswordViewModel extends ViewModel {

    public final MutableLiveData lengthValid = new MutableLiveData(Boolean.FALSE);

    public final MutableLiveData digitValid = new MutableLiveData(Boolean.FALSE);

    public final MutableLiveData specialValid = new MutableLiveData(Boolean.FALSE);

    public final MutableLiveData uppercaseValid = new MutableLiveData(Boolean.FALSE);

    public final MutableLiveData matchValid = new MutableLiveData(Boolean.FALSE);

    /**
     * Starts with no value, unlike the rule flags that start FALSE, until a text watcher sets it.
     */
    public final MutableLiveData allValid = new MutableLiveData();

    public final Boolean isValid() {
        Boolean b = Boolean.TRUE;
        // Comparing against TRUE treats a null value as not valid; all five flags must be TRUE.
        return b.equals(this.lengthValid.getValue()) &&
                b.equals(this.digitValid.getValue()) &&
                b.equals(this.uppercaseValid.getValue()) &&
                b.equals(this.specialValid.getValue()) &&
                b.equals(this.matchValid.getValue());
    }

}
