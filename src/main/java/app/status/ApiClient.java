package app.status;

import androidx.fragment.app.FragmentActivity;

import api.ApiDefaults;
import app.payment.GalveLiaConfig;

import com.google.android.gms.common.api.GoogleApi;

/**
 * Google API client bound to an activity.
 */
public final class ApiClient extends GoogleApi {

    /**
     * Binds galveLiaApi from GalveLiaConfig to this activity, using the shared default options.
     */
    public ApiClient(FragmentActivity activity) {
        super(activity, GalveLiaConfig.galveLiaApi, ApiDefaults.options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

}
