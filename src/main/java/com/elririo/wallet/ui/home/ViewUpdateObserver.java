/*
 * One observer class serves two screens, chosen by the constructor index. Index 0 finishes the
 * home screen when the profile bitmap arrives; any other value loads the self-service page once an
 * SSO token arrives. The generic data, container and view fields are cast per branch, so callers
 * must pass matching types: HomeFragment, Identity, ShimmerFrameLayout and RelativeLayout for
 * index 0, and SelfServiceWebFragment, SelfServiceViewModel, WebView and ProgressBar otherwise.
 */
package com.elririo.wallet.ui.home;

import adapters.BadgeCardAdapter;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.elririo.wallet.model.Identity;
import com.elririo.wallet.ui.selfService.SelfServiceViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;



import java.util.Objects;

import portal.SelfServiceWebFragment;

public final class ViewUpdateObserver implements Observer {
    public final int index;
    public final Fragment fragment;
    public final Object data;
    public final ViewGroup container;
    public final View view;

    public ViewUpdateObserver(Fragment fragment, Object data, ViewGroup container, View view, int index) {
        this.index = index;
        this.fragment = fragment;
        this.data = data;
        this.container = container;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.index;
        View homeLayoutView = this.view;
        ViewGroup relativeLayoutContainer = this.container;
        Object data = this.data;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) fragment;
                Identity identity = (Identity) data;
                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) relativeLayoutContainer;
                RelativeLayout homeLayout = (RelativeLayout) homeLayoutView;
                Bitmap bitmap = (Bitmap) obj;
                // The image is read back from the view model's current bitmap value rather than
                // taken from obj.
                homeFragment.binding.userImage.setImageBitmap((Bitmap) homeFragment.viewModel.bitmap.getValue());
                Bitmap imageBitmap = (Bitmap) homeFragment.viewModel.bitmap.getValue();
                Log.i("HomeFragment", "onCreateView: " + imageBitmap);
                // Each bitmap emission builds a new adapter from the already filtered badges and
                // the identity's full name, replacing any earlier one.
                homeFragment.cardAdapter = new BadgeCardAdapter(homeFragment.badges, identity.getFullName(), imageBitmap, homeFragment.getActivity(), homeFragment);
                homeFragment.binding.viewPager.setAdapter(homeFragment.cardAdapter);
                // The placeholder is stopped and hidden only after the adapter is attached, so the
                // content appears with its cards in place.
                shimmerLayout.stopShimmer();
                homeLayout.setVisibility(View.VISIBLE);
                shimmerLayout.setVisibility(View.GONE);
                homeFragment.cardAdapter.notifyDataSetChanged();
                break;
            default:
                SelfServiceWebFragment webFragment = (SelfServiceWebFragment) fragment;
                SelfServiceViewModel selfServiceViewModel = (SelfServiceViewModel) data;
                WebView webView = (WebView) relativeLayoutContainer;
                ProgressBar webLoading = (ProgressBar) homeLayoutView;
                String sso = (String) obj;
                Log.i("b", "SSO token received");
                // A null or empty token does nothing, which leaves the loading bar visible and the
                // page unloaded.
                if (sso != null && !sso.equals("")) {
                    webFragment.url = selfServiceViewModel.selectedRoute;
                    Log.i("b", "URL from viewmodel-> " + webFragment.url);
                    // Throws NullPointerException when the view model has no selected route.
                    Objects.requireNonNull(webFragment.url);
                    // The token fills a ##random_id## placeholder if one is present and is
                    // otherwise appended as a query parameter. For example, token abc turns
                    // route/##random_id## into route/abc and route?a=1 into
                    // route?a=1&random_id=abc.
                    webFragment.url = webFragment.url.contains("##random_id##") ? webFragment.url.replace("##random_id##", sso) : webFragment.url + "&random_id=" + sso;
                    Log.i("b", "Loading URL in WebView");
                    webView.loadUrl(webFragment.url);
                    webLoading.setVisibility(View.GONE);
                    break;
                }
                break;
        }
    }
}
