package widget;

import com.google.android.material.button.MaterialButtonToggleGroup;

/** A tenant button's check, as the sign-in screen's tenant group reports it. */
public interface CheckedStateListener extends MaterialButtonToggleGroup.OnButtonCheckedListener {
    void onTenantChecked(boolean isChecked);

    @Override
    default void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        onTenantChecked(isChecked);
    }
}
