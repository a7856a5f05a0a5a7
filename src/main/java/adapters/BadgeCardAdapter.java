/*
 * Binds a list of badges to cards in a RecyclerView; every card shows the same photo and full
 * name, plus that badge's subtype, validity range and source id. A badge counts as in the wallet
 * when the private "userData" preferences contain the key subtype + ":" + sourceId, and then its
 * add control is hidden. While the adapter is attached to a RecyclerView it listens to those
 * preferences and rebinds any card whose key changes. Pressing the control hands the badge to the
 * home fragment's badge processor and shows the fragment's loading bar.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alertenterprise.android.wallet.R;
import com.elririo.wallet.model.Badge;
import com.elririo.wallet.ui.home.HomeFragment;

import java.util.List;

import listeners.BadgeCardListener;

/**
 * One card per badge: the user's photo and name, the badge type, validity and number, and a control that adds
 * the badge to the phone's wallet; the control is hidden once the badge is there.
 */
public final class BadgeCardAdapter extends RecyclerView.Adapter<BadgeCardAdapter.CardHolder> {
    /**
     * Declared as a raw list, but each element is cast to Badge when bound or scanned, so any
     * other element type throws ClassCastException.
     */
    private final List<?> badges;
    private final String fullName;
    private final Bitmap photo;
    private final FragmentActivity activity;
    private final BadgeCardListener listener;
    private final SharedPreferences userData;
    /** Shows a card again once its badge is marked as in the wallet (held here: the preferences hold it weakly). */
    private final SharedPreferences.OnSharedPreferenceChangeListener walletMarks = (preferences, key) -> marked(key);

    public BadgeCardAdapter(List<?> badges, String fullName, Bitmap photo, FragmentActivity activity, BadgeCardListener listener) {
        this.badges = badges;
        this.fullName = fullName;
        this.photo = photo;
        this.activity = activity;
        this.listener = listener;
        // These are the same preferences the wallet marks are read from and listened to, so the
        // adapter and the code that writes the marks must agree on this file name.
        this.userData = activity.getSharedPreferences("userData", Context.MODE_PRIVATE);
    }

    /**
     * Scans every position, not just the first match, so duplicate badges with the same key all
     * refresh. For example, subtype "Employee" and source id "42" match the key "Employee:42". A
     * null key matches nothing, since String.equals(null) is false.
     */
    private void marked(String key) {
        for (int i = 0; i < getItemCount(); i++) {
            Badge badge = (Badge) badges.get(i);
            if ((badge.getSubType() + ":" + badge.getSourceId()).equals(key)) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // This call is paired with the unregister call in onDetachedFromRecyclerView, so the
        // preferences stop calling an adapter that is no longer shown.
        userData.registerOnSharedPreferenceChangeListener(walletMarks);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        userData.unregisterOnSharedPreferenceChangeListener(walletMarks);
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_badge_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        Badge badge = (Badge) badges.get(position);
        holder.image.setImageBitmap(photo);
        holder.name.setText(fullName);
        holder.type.setText(badge.getSubType());
        holder.validity.setText(badge.getValidFrom() + " - " + badge.getValidTo());
        holder.sourceId.setText(badge.getSourceId());
        // Only whether the key is present is tested; the stored value is never read. A removed key
        // makes the control visible again on the next bind.
        boolean inWallet = userData.contains(badge.getSubType() + ":" + badge.getSourceId());
        holder.addToWallet.setVisibility(inWallet ? View.GONE : View.VISIBLE);
        holder.addToWallet.setOnClickListener(view -> {
            // The listener must really be a HomeFragment; any other BadgeCardListener throws
            // ClassCastException when the control is clicked.
            HomeFragment fragment = (HomeFragment) listener;
            // The badge reaches the processor through a field rather than as an argument, so this
            // field is set before onWalletReady is called.
            fragment.badgeProcessor.listener.badge = badge;
            fragment.loadingBar.setVisibility(View.VISIBLE);
            fragment.badgeProcessor.listener.onWalletReady();
        });
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    /** The views of one card. */
    static final class CardHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView type;
        final TextView validity;
        final TextView sourceId;
        final View addToWallet;

        /**
         * Each view is looked up once per inflated card, and the holder is then reused across
         * binds.
         */
        CardHolder(View view) {
            super(view);
            image = view.findViewById(R.id.badge_user_image);
            name = view.findViewById(R.id.badge_user_name);
            type = view.findViewById(R.id.badge_type);
            validity = view.findViewById(R.id.badge_validity);
            sourceId = view.findViewById(R.id.badge_source_id);
            addToWallet = view.findViewById(R.id.add_to_wallet);
        }
    }
}
