/*
 * Holds the home screen's shared state as LiveData watched by the fragment and its observers, plus
 * the raw badges JSON string that IdentityObserver parses. fetchDigitizationToken queues the token
 * request and leaves its response to ModeCallback.
 */
package com.elririo.wallet.ui.home;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import util.ModeCallback;

import com.elririo.wallet.model.BlobRequestPayload;
import com.elririo.wallet.model.DigitizationToken;
import com.elririo.wallet.model.Identity;


import network.WalletApi;

public final class HomeViewModel extends ViewModel {
    public static final int DEFAULT_INDEX = 0;
    public final MutableLiveData bitmap = new MutableLiveData();
    public final MutableLiveData logoutEvent = new MutableLiveData();
    public final MutableLiveData loadingState;
    public final MutableLiveData identity;
    public final MutableLiveData digitizationToken;
    public String badgesJson;

    public HomeViewModel() {
        // logoutEvent and loadingState start at FALSE, so their observers first receive a value
        // they ignore.
        Boolean valueOf = Boolean.FALSE;
        logoutEvent.setValue(valueOf);
        MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
        this.loadingState = loadingData;
        loadingData.setValue(valueOf);
        MutableLiveData<Identity> identityData = new MutableLiveData<>();
        this.identity = identityData;
        // Created with an explicit null value, so a newly active observer is handed null at once;
        // identity has no value until it is set.
        MutableLiveData<DigitizationToken> tokenData = new MutableLiveData<>(null);
        this.digitizationToken = tokenData;
    }


    public final void fetchDigitizationToken(Context context, BlobRequestPayload blobRequestPayload) {
        Log.i("g", "getDigitizationToken , Begin");
        try {
            Log.d("g", "getDigitizationToken");
            // An exception raised while building or queuing the request is logged, not rethrown.
            WalletApi.getDigitizationToken(context, blobRequestPayload).enqueue(new ModeCallback(2, this));
        } catch (Exception th) {
            String localizedMessage = th.getLocalizedMessage();
            // An exception without a message is logged as "null".
            Log.e("g", String.valueOf(localizedMessage));
        }
    }


}
