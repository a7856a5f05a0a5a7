package com.elririo.wallet.ui.selfService;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds the self-service state; baseUrl is parsed as JSON route data by RoutesObserver.
 */
public final class SelfServiceViewModel extends ViewModel {
    public String baseUrl;
    public String selectedRoute;
    public final MutableLiveData routes = new MutableLiveData();
}
