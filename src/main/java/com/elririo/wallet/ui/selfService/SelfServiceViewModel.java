package com.elririo.wallet.ui.selfService;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds the self-service state; routesJson is parsed as JSON route data by RoutesObserver.
 */
public final class SelfServiceViewModel extends ViewModel {
    public String routesJson;
    public String selectedRoute;
    public final MutableLiveData routes = new MutableLiveData();
}
