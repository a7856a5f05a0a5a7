package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The text the logout tab shows while it signs out. */
public final class LogoutViewModel extends ViewModel {
    /**
     * Holds the text from the start, so a first observer receives it at once.
     */
    public final MutableLiveData<String> text = new MutableLiveData<>("Logging out");
}
