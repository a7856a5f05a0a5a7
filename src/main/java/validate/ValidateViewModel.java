/*
 * Holds one Boolean LiveData, which stays empty until something first sets it.
 */
package validate;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The self-service tab's flag. */
public final class ValidateViewModel extends ViewModel {
    public final MutableLiveData<Boolean> flag = new MutableLiveData<>();
}
