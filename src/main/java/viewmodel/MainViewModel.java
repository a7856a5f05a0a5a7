/*
 * Holds the progress flag as LiveData, starting false so observers see an idle state at once.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The main screen's progress state. */
public final class MainViewModel extends ViewModel {
    public final MutableLiveData<Boolean> progressState = new MutableLiveData<>(Boolean.FALSE);
}
