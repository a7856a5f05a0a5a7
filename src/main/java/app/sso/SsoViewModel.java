package app.sso;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The sign-on token that the self-service page puts into its URL. */
public final class SsoViewModel extends ViewModel {
    /**
     * Null until a token is set; observers see only the latest value.
     */
    public final MutableLiveData<String> token = new MutableLiveData<>();
}
