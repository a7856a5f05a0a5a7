/*
 * Builds one DeviceInfo on the first construction, keeps it in a static field and attaches it as
 * JSON in a DeviceInfo header to every request.
 */
package interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.elririo.wallet.model.DeviceInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Sends the device details with each request, and keeps them for the settings screen. */
public final class DeviceInfoHolder implements Interceptor {
    /**
     * Shared by all instances. Once it is set, this class never rebuilds it, so later preference
     * changes are not picked up.
     */
    public static DeviceInfo deviceInfo;

    public DeviceInfoHolder(Context context) {
        if (deviceInfo == null) {
            // Stays empty if the package lookup throws.
            String version = "";
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
                // an app always finds itself
            }
            SharedPreferences preferences = context.getSharedPreferences("userData", Context.MODE_PRIVATE);
            // Latitude and longitude come from stored preferences and default to empty strings
            // when they are absent.
            deviceInfo = new DeviceInfo(Build.VERSION.RELEASE, version, "Android", Locale.getDefault().getCountry(), "",
                    preferences.getString("LocationLatitude", ""), preferences.getString("LocationLongitude", ""),
                    TimeZone.getDefault().getID());
        }
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // Serialized again for each request. header() replaces any DeviceInfo header the request
        // already has.
        return chain.proceed(chain.request().newBuilder().header("DeviceInfo", new Gson().toJson(deviceInfo)).build());
    }
}
