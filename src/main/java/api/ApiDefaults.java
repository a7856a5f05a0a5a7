package api;

import com.google.android.gms.common.api.Api;

/** The options of a Play-services Api that takes none. */
public final class ApiDefaults {
    /**
     * The shared NO_OPTIONS instance, for APIs built without options.
     */
    public static final Api.ApiOptions.NoOptions options = Api.ApiOptions.NO_OPTIONS;

    private ApiDefaults() {
    }
}
