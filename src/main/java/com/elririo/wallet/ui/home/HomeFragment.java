/*
 * Builds the home screen: it inflates the layout, confirms that each required child view exists,
 * wires the found views into a FragmentHomeBinding, then starts the user request and subscribes to
 * the activity-scoped HomeViewModel. Data then moves through observers rather than return values.
 * The identity observer fills the profile card and parses badges, then installs a bitmap observer
 * that builds the card adapter and swaps the shimmer placeholder for the content. Other observers
 * react to logout, failure and digitization-token events and read the binding, loadingBar and
 * badgeProcessor fields exposed here.
 */
package com.elririo.wallet.ui.home;

import adapters.BadgeCardAdapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alertenterprise.android.wallet.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.islamkhsh.CardSliderIndicator;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.material.card.MaterialCardView;

import databinding.FragmentHomeBinding;



import java.util.ArrayList;
import java.util.List;

import listeners.BadgeCardListener;

import network.WalletApi;

import androidx.lifecycle.ViewModelProvider;

import views.ViewFinder;

public class HomeFragment extends Fragment implements BadgeCardListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Badges shown as cards. Starts empty, is replaced by IdentityObserver with only the status-0
     * badges parsed from the view model's JSON, and is read by ViewUpdateObserver when it builds
     * the adapter.
     */
    public List badges = new ArrayList();
    /**
     * Set at the end of a successful onCreateView and cleared in onDestroyView, so code may
     * dereference it only while the view exists.
     */
    public FragmentHomeBinding binding;
    /**
     * Created by the bitmap observer once the profile image arrives; null before that.
     */
    public BadgeCardAdapter cardAdapter;
    /**
     * Read by the digitization-token observer, which saves a token for the badge held by this
     * controller's listener.
     */
    public WalletController badgeProcessor;
    /**
     * Hidden here at start; afterwards HomeObserver only ever hides it, on a failed request or
     * after a token is handled.
     */
    public ProgressBar loadingBar;
    public HomeViewModel viewModel;

    /**
     * Returns the binding root or throws; it never returns null, and a missing view aborts before
     * the view model or network are touched.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_home, viewGroup, false);
        // Id of the required child view checked last; reported when it is missing
        int missingId = R.id.ae_home_logo;
        // The logo, card header, indicator, badge headers, scroll container and user card are only
        // checked for presence; they are not kept in the binding.
        if ((ImageView) ViewFinder.findChildViewById(root, R.id.ae_home_logo) != null) {
            missingId = R.id.cardHeader;
            if ((RelativeLayout) ViewFinder.findChildViewById(root, R.id.cardHeader) != null) {
                missingId = R.id.home_page_layout;
                RelativeLayout homePageLayout = (RelativeLayout) ViewFinder.findChildViewById(root, R.id.home_page_layout);
                if (homePageLayout != null) {
                    missingId = R.id.indicator;
                    if ((CardSliderIndicator) ViewFinder.findChildViewById(root, R.id.indicator) != null) {
                        missingId = R.id.my_badges_header;
                        if ((TextView) ViewFinder.findChildViewById(root, R.id.my_badges_header) != null) {
                            missingId = R.id.my_badges_sub_header_text;
                            if ((TextView) ViewFinder.findChildViewById(root, R.id.my_badges_sub_header_text) != null) {
                                missingId = R.id.scroll_container;
                                if ((ScrollView) ViewFinder.findChildViewById(root, R.id.scroll_container) != null) {
                                    missingId = R.id.shimmer_layout;
                                    ShimmerFrameLayout shimmerFrame = (ShimmerFrameLayout) ViewFinder.findChildViewById(root, R.id.shimmer_layout);
                                    if (shimmerFrame != null) {
                                        missingId = R.id.user_card;
                                        if ((MaterialCardView) ViewFinder.findChildViewById(root, R.id.user_card) != null) {
                                            missingId = R.id.userDepartment;
                                            TextView userDepartment = (TextView) ViewFinder.findChildViewById(root, R.id.userDepartment);
                                            if (userDepartment != null) {
                                                missingId = R.id.userEmail;
                                                TextView userEmail = (TextView) ViewFinder.findChildViewById(root, R.id.userEmail);
                                                if (userEmail != null) {
                                                    missingId = R.id.userIdText;
                                                    TextView userIdText = (TextView) ViewFinder.findChildViewById(root, R.id.userIdText);
                                                    if (userIdText != null) {
                                                        missingId = R.id.userImage;
                                                        ImageView userImage = (ImageView) ViewFinder.findChildViewById(root, R.id.userImage);
                                                        if (userImage != null) {
                                                            missingId = R.id.userStatus;
                                                            TextView userStatus = (TextView) ViewFinder.findChildViewById(root, R.id.userStatus);
                                                            if (userStatus != null) {
                                                                missingId = R.id.usernameText;
                                                                TextView usernameText = (TextView) ViewFinder.findChildViewById(root, R.id.usernameText);
                                                                if (usernameText != null) {
                                                                    missingId = R.id.viewPager;
                                                                    CardSliderViewPager viewPager = (CardSliderViewPager) ViewFinder.findChildViewById(root, R.id.viewPager);
                                                                    if (viewPager != null) {
                                                                        missingId = R.id.walletLoading;
                                                                        ProgressBar walletLoading = (ProgressBar) ViewFinder.findChildViewById(root, R.id.walletLoading);
                                                                        if (walletLoading != null) {
                                                                            // Only the views captured in locals reach the
                                                                            // binding; the cast of root assumes the layout's top
                                                                            // element is a RelativeLayout.
                                                                            this.binding = new FragmentHomeBinding((RelativeLayout) root, homePageLayout, shimmerFrame,
                                                                                    userDepartment, userEmail, userIdText, userImage, userStatus, usernameText,
                                                                                    viewPager, walletLoading);
                                                                            // Scoped to the activity, so the same HomeViewModel
                                                                            // instance is shared with that activity's other
                                                                            // fragments and outlives this fragment's view.
                                                                            this.viewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
                                                                            RelativeLayout container = this.binding.homePageLayout;
                                                                            // The home content stays hidden
                                                                            // until the bitmap observer swaps it in for the
                                                                            // shimmer placeholder.
                                                                            container.setVisibility(View.GONE);
                                                                            this.loadingBar = this.binding.walletLoading;
                                                                            this.loadingBar.setVisibility(View.GONE);
                                                                            ShimmerFrameLayout shimmerLayout = this.binding.shimmerLayout;
                                                                            // The shimmer keeps running until ViewUpdateObserver
                                                                            // stops it when the profile bitmap arrives.
                                                                            shimmerLayout.startShimmer();
                                                                            HomeViewModel model = this.viewModel;
                                                                            Context context = getContext();
                                                                            Log.i("g", "getUser , Begin");
                                                                            try {
                                                                                Log.d("g", "getUser");
                                                                                // The call is queued and returns at once; the
                                                                                // response goes to GetUserCallback, and only
                                                                                // exceptions thrown while building or queuing the
                                                                                // call reach the catch below.
                                                                                WalletApi.getUser(context).enqueue(new GetUserCallback(model, context));
                                                                            } catch (Exception e) {
                                                                                String localizedMessage = e.getLocalizedMessage();
                                                                                // An exception without a message is logged as "null".
                                                                                Log.e("g", String.valueOf(localizedMessage));
                                                                            }
                                                                            // Observers are tied to the view lifecycle, so they
                                                                            // stop receiving updates once the view is destroyed
                                                                            // and do not touch the cleared binding. Index 0
                                                                            // handles logout events.
                                                                            this.viewModel.logoutEvent.observe(getViewLifecycleOwner(), new HomeObserver(this, 0));
                                                                            // The identity observer gets the shimmer and content
                                                                            // layouts so it can pass them on to the bitmap
                                                                            // observer it registers.
                                                                            this.viewModel.identity.observe(getViewLifecycleOwner(), new IdentityObserver(this, shimmerLayout, container));
                                                                            // Built before the token observer is registered,
                                                                            // because that observer reads this field.
                                                                            this.badgeProcessor = new WalletController(getActivity(), this.viewModel, getContext());
                                                                            // Index 1 reacts to a true loading state by hiding
                                                                            // the loading bar and posting an error message.
                                                                            this.viewModel.loadingState.observe(getViewLifecycleOwner(), new HomeObserver(this, 1));
                                                                            // Index 2 saves a received digitization token to the
                                                                            // wallet and then hides the loading bar.
                                                                            this.viewModel.digitizationToken.observe(getViewLifecycleOwner(), new HomeObserver(this, 2));
                                                                            return this.binding.root;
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds that view's id: for
        // example, a null userEmail leaves R.id.userEmail, and getResourceName turns it into a
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment keeps no reference to the destroyed view hierarchy; code
        // running later must not assume binding is non-null.
        this.binding = null;
    }
}
