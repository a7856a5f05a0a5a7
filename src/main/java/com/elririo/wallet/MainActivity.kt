/*
 * Inflates the main layout, checks that the navigation host and bottom bar exist, then wires
 * bottom-bar selection and destination changes to the NavController. It also observes the view
 * model's progress state, fetches the key service from the Application-level provider, and creates
 * reader-connection and NFC handlers. Their connection callbacks are registered in onCreate and
 * unregistered in onDestroy. Each creation ends by requesting a Google wallet provisioning blob.
 * Back presses are swallowed, and HCE reader session info passed to logHceSessionInfo is only
 * logged.
 */
package com.elririo.wallet

import android.os.Bundle
import android.util.Log
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ble.trigger.ReaderConnectionHandler
import app.ble.trigger.UnlockView
import app.lorvotor.MobileKeyService
import app.lorvotor.callback.LorvoTorProvider
import app.nfc.NfcCallback
import app.nfc.NfcHandler
import app.transition.BaseCompatActivity
import androidx.lifecycle.ViewModelProvider
import navbar.WeakDestinationListener
import com.alertenterprise.android.wallet.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.selbevia.origo.api.OrigoReaderConnectionInfoType
import com.wavelynxtech.tapsdk.wallet.WlWalletType
import com.wavelynxtech.tapsdk.wallet.WlWalletProvisioning
import menu.NavItemSelectedListener
import observer.ProgressStateObserver
import viewmodel.MainViewModel
import java.lang.ref.WeakReference

/**
 * The class is open, but onCreate, onDestroy, onBackPressed and getLorvoTor are final, so
 * subclasses cannot change setup, teardown or back handling.
 */
open class MainActivity : BaseCompatActivity(), LorvoTorProvider,
    UnlockView, NfcCallback{

    /**
     * Assigned only when the NavHostFragment is found, so reading it after onCreate can still
     * throw UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    lateinit var bottomNavigationView:BottomNavigationView
    lateinit var viewModel: MainViewModel
    lateinit var lorvoTorProvider: LorvoTorProvider
    /**
     * Nullable so onDestroy can skip unregistering when onCreate threw before the handler was
     * created.
     */
    private var readerConnectionHandler: ReaderConnectionHandler? = null
    private var nfcHandler: NfcHandler? = null

    /**
     * Does not call super, so a back press never pops the navigation stack or finishes the
     * activity.
     */
    final override fun onBackPressed(){
        Log.i(TAG,"Disabled Back Button")
    }

    // LorvoTorProvider implementation
    final override fun getLorvoTor(): MobileKeyService? {
        // Forwards to the application-backed provider; throws if called before onCreate assigns
        // lorvoTorProvider.
        return lorvoTorProvider.getLorvoTor()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG,"onCreate ,Begin")
        super.onCreate(savedInstanceState)
        val inflate = layoutInflater.inflate(R.layout.activity_main, null, false)
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException before
        // any view check runs.
        val relativeLayout: RelativeLayout = inflate as RelativeLayout
        val fragmentContainerView: FragmentContainerView?  = inflate.findViewById(R.id.nav_host_fragment_activity_main)

        // id of the first required view that could not be found
        var missingViewId = R.id.nav_host_fragment_activity_main
        // The fragment container is checked first and the bottom bar second; the first one missing
        // decides the exception message.
        if(fragmentContainerView != null){
            val navView: BottomNavigationView? =   inflate.findViewById(R.id.nav_view)
            if (navView != null) {

                // Content is set only after both required views were found in the detached
                // inflated tree.
                setContentView(relativeLayout)

                val viewModelProvider = ViewModelProvider(this)
                viewModel = viewModelProvider.get(MainViewModel::class.java)
                bottomNavigationView = navView
                val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment?
                viewModel.progressState.observe(this, ProgressStateObserver(0, this))
                // When the host fragment is null, navigation wiring is skipped without error and
                // navController stays unassigned.
                if(navHostFragment != null) {
                        navController = navHostFragment.navController;
                    Log.i(TAG,"onCreate ,Got NavController");
                    val defaultClickListener = NavItemSelectedListener(navController)
                    bottomNavigationView.setOnItemSelectedListener(defaultClickListener);
                    // The listener registered on navController reaches the bar only through a
                    // WeakReference, so it does not keep the view strongly reachable.
                    val weakNavBar = WeakReference<NavigationBarView>(bottomNavigationView)
                    val weakDestinationListener = WeakDestinationListener(weakNavBar, navController)
                    // also notifies the listener of the current destination when the back stack is not empty
                    navController.addOnDestinationChangedListener(weakDestinationListener);
                }
                Log.i(TAG,"onCreate ,init HID ");
                // The Application object must implement LorvoTorProvider or this cast throws
                // ClassCastException.
                lorvoTorProvider = getApplication() as LorvoTorProvider
                lorvoTorProvider.getLorvoTor()
                // instantiate handlers getting instances
                val readerConnectionHandler = ReaderConnectionHandler(this.applicationContext)
                this.readerConnectionHandler = readerConnectionHandler
                readerConnectionHandler.owner =this
                readerConnectionHandler.connectionCallback.registerReceiver(readerConnectionHandler)

                // Handlers are built with the application context, which outlives this activity, so
                // onDestroy unregisters them.
                val nfcHandler = NfcHandler(this.applicationContext)
                this.nfcHandler = nfcHandler
                nfcHandler.owner =this
                nfcHandler.connectionCallback.registerReceiver(nfcHandler)


                Log.i(TAG,"onCreate ,init Wavelynx/nfc setup with google wallet...");
                // savedInstanceState is not checked, so this request repeats on every recreation,
                // including configuration changes.
                WlWalletProvisioning.requestProvisioningBlob(this, WlWalletType.GOOGLE)

                Log.i(TAG,"onCreate ,End");
                // Success returns here; reaching the code below means one of the two required
                // views was missing.
                return
            }
            missingViewId = R.id.nav_view
        }
        // getResourceName returns the full "package:type/entry" form, which makes the message name
        // the exact missing view.
        val resourceName: String = inflate.resources.getResourceName(missingViewId)
        // A layout lacking either view fails at startup rather than leaving the lateinit fields
        // unset.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }




    final override fun onDestroy() {
        // Safe calls skip handlers that were never created, and both are unregistered before
        // super.onDestroy runs.
        readerConnectionHandler?.connectionCallback?.unregisterReceiver()
        nfcHandler?.connectionCallback?.unregisterReceiver()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "MainActivity"
        val defaultValue = 0
    }


    override fun logHceSessionInfo(reader: OrigoReaderConnectionInfoType) {
        // Only logs the connection type; no state changes.
        Log.i(TAG,"onHceSessionInfo: >>>>>>>>>>> "+reader.readerConnectionInfoType)
    }
}
