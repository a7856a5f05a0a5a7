/*
 * Shows a web view whose page depends on a sign-on token. Creating the view wires the token
 * observer first, then starts the token request. The request's callback fills the SSO view model,
 * and the observer, given the web view and progress bar, reacts to the token. The self-service
 * view model is shared through the activity, while the SSO view model belongs to this fragment.
 */
package portal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alertenterprise.android.wallet.R;
import com.elririo.wallet.ui.home.ViewUpdateObserver;
import com.elririo.wallet.ui.selfService.SelfServiceViewModel;

import app.events.MultiCallback;
import app.sso.SsoViewModel;
import network.WalletApi;

/** The self-service page of a link: it asks for a sign-on token and opens the link's page with it. */
public class SelfServiceWebFragment extends Fragment {
    public String url;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_self_service_web, container, false);
        SelfServiceViewModel selfServiceViewModel = new ViewModelProvider(requireActivity()).get(SelfServiceViewModel.class);
        SsoViewModel ssoViewModel = new ViewModelProvider(this).get(SsoViewModel.class);
        WebView webView = root.findViewById(R.id.web_view);
        ProgressBar webLoading = root.findViewById(R.id.web_loading);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this web view instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // Tied to the view lifecycle, so updates stop once this view is destroyed and never reach
        // a dead web view.
        ssoViewModel.token.observe(getViewLifecycleOwner(), new ViewUpdateObserver(this, selfServiceViewModel, webView, webLoading, 1));
        Context context = requireContext();
        // Each new view requests a new token; the call runs asynchronously, so the view returns
        // before the token arrives.
        WalletApi.getSsoToken(context).enqueue(new MultiCallback(ssoViewModel, context, 12));
        return root;
    }
}
