/*
 * Shows a settings screen with app version, OS build, time zone, Android ID and a cached location.
 * onCreateView inflates the layout and looks up each required child view in a fixed order. It then
 * fills the views from DeviceInfoHolder.deviceInfo, TimeZone, Settings.Secure and the "userData"
 * preferences. The back button gets a FragmentClickListener that holds this fragment and a new
 * SelfServiceFragment. If any required view is absent, it throws NullPointerException naming that
 * view's resource.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import interceptor.DeviceInfoHolder;
import app.otp.FragmentClickListener;
import app.util.ViewBindings;

import com.elririo.wallet.model.DeviceInfo;
import com.elririo.wallet.ui.selfService.SelfServiceFragment;
import com.alertenterprise.android.wallet.R;
import com.google.android.material.textview.MaterialTextView;

import java.text.MessageFormat;
import java.util.TimeZone;

public class SettingsFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("a", "onCreateView: Settings fragment >>>>");
        View root = getLayoutInflater().inflate(R.layout.fragment_settings, container, false);
        // i always holds the id being looked up next, so the failure path at the end can name the
        // first view that was not found.
        int i = R.id.ae_logo_settings_page;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ae_logo_settings_page);
        if (linearLayout != null) {
            i = R.id.app_version_value;
            TextView appVersion = (TextView) ViewBindings.findChildViewById(root, R.id.app_version_value);
            if (appVersion != null) {
                i = R.id.back_button;
                ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.back_button);
                if (backButton != null) {
                    i = R.id.device_details;
                    MaterialTextView deviceDetails = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.device_details);
                    if (deviceDetails != null) {
                        i = R.id.device_id_text;
                        TextView deviceId = (TextView) ViewBindings.findChildViewById(root, R.id.device_id_text);
                        if (deviceId != null) {
                            i = R.id.device_location_text;
                            TextView deviceLocation = (TextView) ViewBindings.findChildViewById(root, R.id.device_location_text);
                            if (deviceLocation != null) {
                                i = R.id.device_time_value;
                                TextView deviceTime = (TextView) ViewBindings.findChildViewById(root, R.id.device_time_value);
                                if (deviceTime != null) {
                                    i = R.id.device_time_zone_value;
                                    TextView deviceTimeZone = (TextView) ViewBindings.findChildViewById(root, R.id.device_time_zone_value);
                                    if (deviceTimeZone != null) {
                                        i = R.id.device_version_value;
                                        TextView deviceVersion = (TextView) ViewBindings.findChildViewById(root, R.id.device_version_value);
                                        if (deviceVersion != null) {
                                            i = R.id.hr_main;
                                            // hrMain is fetched only to confirm the layout
                                            // contains it; it is not used afterwards.
                                            View hrMain = ViewBindings.findChildViewById(root, R.id.hr_main);
                                            if (hrMain != null) {
                                                // The layout's root must be a RelativeLayout, or
                                                // this cast throws ClassCastException.
                                                RelativeLayout parentLayout = (RelativeLayout) root;
                                                i = R.id.text_setting_header;
                                                TextView headerText = (TextView) ViewBindings.findChildViewById(root, R.id.text_setting_header);
                                                if (headerText != null) {
                                                    i = R.id.text_settings_sub_header;
                                                    TextView subHeaderText = (TextView) ViewBindings.findChildViewById(root, R.id.text_settings_sub_header);
                                                    if (subHeaderText != null) {
                                                        // The default zone is read here for the display
                                                        // name, and read again below for its ID.
                                                        TimeZone timeZone = TimeZone.getDefault();
                                                        SelfServiceFragment selfServiceFragment = new SelfServiceFragment();
                                                        // deviceInfo is a shared static; if it has not been
                                                        // set, the getAppVersion call throws
                                                        // NullPointerException.
                                                        DeviceInfo deviceInfo = DeviceInfoHolder.deviceInfo;
                                                        appVersion.setText(deviceInfo.getAppVersion());
                                                        deviceVersion.setText(deviceInfo.getOsBuild());
                                                        deviceTimeZone.setText(String.valueOf(TimeZone.getDefault().getID()));
                                                        // false with 0 (TimeZone.SHORT) asks for the short
                                                        // standard-time name in the default locale, such as
                                                        // "PST", even during daylight saving.
                                                        deviceTime.setText(timeZone.getDisplayName(false, 0));
                                                        deviceId.setText(Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
                                                        // Missing location keys read as the empty string, so
                                                        // the test below treats them as absent.
                                                        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("userData", Context.MODE_PRIVATE);
                                                        String longs = sharedPreferences.getString("LocationLongitude", "");
                                                        String lats = sharedPreferences.getString("LocationLatitude", "");
                                                        // Location is shown when either value is non-empty;
                                                        // if both are empty, the location view keeps its
                                                        // layout text.
                                                        if (longs.equals("") && lats.equals("")) {
                                                            Log.i("a", "No location permissions");
                                                        } else {
                                                            Log.i("a", "Getting location from cache");
                                                            // Takes at most the first 8 characters of each.
                                                            deviceLocation.setText(MessageFormat.format("{0} {1}", lats.substring(0, Math.min(8, lats.length())), longs.substring(0, Math.min(8, longs.length()))));
                                                        }

                                                        // The listener receives this fragment, the value 2
                                                        // and the SelfServiceFragment built above.
                                                        backButton.setOnClickListener(new FragmentClickListener(this, 2, selfServiceFragment));

                                                        return parentLayout;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The nested checks stop at the first missing view, so only that one resource name is
        // reported.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
