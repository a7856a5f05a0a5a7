/*
 * Inflates the fragment_self_service layout and finds four of its views by id once, so callers
 * reach them as fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alertenterprise.android.wallet.R;

/** The views of the self-service tab. */
public final class FragmentSelfServiceBinding {
    public final View root;
    public final ProgressBar requestProgressBar;
    public final LinearLayout cardLayout;
    public final RelativeLayout cardHeader;
    public final View settingCard;

    private FragmentSelfServiceBinding(View root) {
        this.root = root;
        // findViewById searches root and all its descendants and returns null for an id it doesn't
        // find, so a field is null when the layout lacks that id.
        this.requestProgressBar = root.findViewById(R.id.request_progress_bar);
        this.cardLayout = root.findViewById(R.id.card_layout);
        this.cardHeader = root.findViewById(R.id.cardHeader);
        this.settingCard = root.findViewById(R.id.setting_card);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentSelfServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater.inflate returns parent instead of the new view,
        // so root and the lookups then cover the whole parent.
        return new FragmentSelfServiceBinding(inflater.inflate(R.layout.fragment_self_service, parent, attachToParent));
    }
}
