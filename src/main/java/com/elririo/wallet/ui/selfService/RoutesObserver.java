/*
 * Rebuilds the list of self-service cards each time the observed data changes. onChanged empties
 * the card container and the fragment's route list, then parses the view model's routesJson into
 * SelfServiceRoute objects with Gson. It inflates one card per route, holding its name and a link
 * made of linkPrefix plus the route url, then hides the progress bar and shows the results. Every
 * card shares one click listener and carries its link as the view tag.
 */
package com.elririo.wallet.ui.selfService;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.otp.FragmentClickListener;

import com.elririo.wallet.model.SelfServiceRoute;
import com.alertenterprise.android.wallet.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class RoutesObserver implements Observer {
    /**
     * Supplies the routes list that is replaced on each change, the view model holding routesJson,
     * and the context for inflating cards.
     */
    public final SelfServiceFragment fragment;
    public final LinearLayout container;
    public final RelativeLayout resultsLayout;
    /**
     * Prepended as-is to each route url; no separator is added.
     */
    public final String linkPrefix;
    /**
     * One listener instance is shared by every card; the cards differ only by their tag.
     */
    public final View.OnClickListener clickListener;
    public final ProgressBar progressBar;

    public RoutesObserver(
            SelfServiceFragment fragment,
            LinearLayout container,
            RelativeLayout resultsLayout,
            String linkPrefix,
            FragmentClickListener clickListener,
            ProgressBar progressBar) {
        this.fragment = fragment;
        this.container = container;
        this.resultsLayout = resultsLayout;
        this.linkPrefix = linkPrefix;
        this.clickListener = clickListener;
        this.progressBar = progressBar;
    }

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        SelfServiceFragment fragment = this.fragment;
        Log.i("SelfServiceFragment", "Getting Routes ->>");
        // Removing the old cards first keeps repeated changes from stacking duplicates.
        container.removeAllViews();
        Log.i("SelfServiceFragment", "onCreateView: Removed cards");
        // Cleared before parsing, so if parsing throws, the fragment is left with an empty list
        // and no cards.
        fragment.routes.clear();
        try {
            // The JSON is read from the view model's routesJson string; a null value becomes the text
            // "null" and the malformed JSON is rethrown.
            JSONArray routesArray = new JSONArray(String.valueOf(fragment.viewModel.routesJson));
            // The JSONArray is turned back into a string and read by Gson with the list type
            // token, so the text must be a JSON array. For "[]" the list is empty, no cards are
            // made, and the results are still shown.
            Type type = new SelfServiceRouteListToken().getType();
            Log.i("SelfServiceFragment", "onCreateView: getting cards");
            Gson gson = new Gson();
            String json = String.valueOf(routesArray);
            TypeToken token = TypeToken.get(type);
            fragment.routes = (List)gson.fromJson(new StringReader(json), token);
        } catch (JSONException e) {
            Log.e("SelfServiceFragment", "onCreateView: error in gettting cards");
            throw new RuntimeException(e);
        }
        for (int i = 0; i < fragment.routes.size(); i++) {
            Log.i("SelfServiceFragment", "onCreateView: inside loop " + i);

            // resultsLayout only supplies layout parameters here, since attachToRoot is false; the
            // card is attached to container below.
            View cardView = LayoutInflater.from(fragment.requireContext())
                    .inflate(
                            R.layout.item_self_service_card,
                            resultsLayout,
                            false);


            TextView tv = cardView.findViewById(R.id.self_service_card);

            tv.setText(((SelfServiceRoute) fragment.routes.get(i)).getName());

            String route = (((SelfServiceRoute) fragment.routes.get(i)).getUrl());
            String fullAddress = linkPrefix + route;

            // The tag carries the full link; for example, a prefix P and a url x give the tag Px.
            cardView.setTag(fullAddress);
            Log.i("SelfServiceFragment", "Link name: " + ((SelfServiceRoute) fragment.routes.get(i)).getName());
            Log.i("SelfServiceFragment", "Link URL: " + fullAddress);
            cardView.setOnClickListener(clickListener);

            container.addView(cardView);
        }
        // Reached only after every card is added; a parse failure throws before this point and
        // leaves the progress bar visible.
        progressBar.setVisibility(ProgressBar.GONE);
        resultsLayout.setVisibility(RelativeLayout.VISIBLE);
    }
}
