/*
 * Builds the self-service screen. It inflates the layout and shows a progress bar. It then
 * requests a routes configuration file over HTTP and hands the response to MultiCallback together
 * with the activity-scoped SelfServiceViewModel. RoutesObserver reacts to that view model's
 * routes, using the card layout, the header, the stored link host URL and a RouteListener. Both
 * view models come from the activity, so their state outlives this fragment's view; the binding
 * lives only between onCreateView and onDestroyView.
 */
package com.elririo.wallet.ui.selfService

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import okhttp3.Request
import androidx.fragment.app.Fragment

import binding.FragmentSelfServiceBinding

import okhttp3.internal.connection.RealCall as HttpCall

import app.config.AppConfig

import okhttp3.OkHttpClient.Builder as ClientBuilder
import okhttp3.Request.Builder as RequestBuilder

import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptor

import androidx.lifecycle.ViewModelProvider as ModelProvider

import app.otp.FragmentClickListener as RouteListener

import ui.password.SharedClickListener

import app.events.MultiCallback

import portal.SelfServiceWebFragment as RouteHandler

import validate.ValidateViewModel

import java.text.MessageFormat
import java.util.ArrayList

import java.util.Objects

import okhttp3.logging.HttpLoggingInterceptor.Level

class SelfServiceFragment : Fragment() {
    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    @JvmField
    var routes: List<Any?> = ArrayList()

    // view binding
    @JvmField
    var _binding: FragmentSelfServiceBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    lateinit var viewModel: SelfServiceViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSelfServiceBinding.inflate(inflater, container, false)

        // viewModel
        val activity = requireActivity()
        // Scoped to the activity rather than the fragment, so other fragments of the same activity
        // get the same instance and the same routes.
        val provider = ModelProvider(activity)
        viewModel = provider.get(SelfServiceViewModel::class.java)

        val activityAuth = requireActivity()
        val providerAuth = ModelProvider(activityAuth)
        val validateVM = providerAuth.get(ValidateViewModel::class.java)

        val routeHandler = RouteHandler()

        val progressBar = binding.requestProgressBar
        val cardLayout = binding.cardLayout

        // Sets the loading state that holds until routes arrive: the progress bar is visible and
        // the header is hidden.
        progressBar.visibility = View.VISIBLE
        val cardHeader = binding.cardHeader
        cardHeader.visibility = View.GONE

        // current link host URL, empty if none is stored
        val sharedPreferences = requireContext().getSharedPreferences("userData", Context.MODE_PRIVATE)
        val currentLink = sharedPreferences.getString("LinkHostURL", "")

        // Sets the shared validation view model's flag each time the view is created.
        validateVM.flag.value = true

        // request the self service routes configuration
        val fragmentContext: Context? = context
        // Must run before TAG and baseUrl are read below.
        AppConfig.load(fragmentContext)
        val tag = AppConfig.TAG
        Log.i(tag, "getRoutes : begin")
        var call: HttpCall?
        try {
            // Appends the file name to the configured base URL, so a base of {base} becomes
            // {base}/nfcconfig.json.
            val url = MessageFormat.format("{0}/nfcconfig.json", AppConfig.baseUrl)
            val clientBuilder = ClientBuilder()
            Objects.requireNonNull(clientBuilder)
            val loggingInterceptor = LoggingInterceptor()
            // BODY level logs request and response lines, headers and full bodies.
            loggingInterceptor.setLevel(Level.BODY)
            clientBuilder.interceptors().add(loggingInterceptor)
            val requestBuilder = RequestBuilder()
            requestBuilder.url(url)
            val request = requestBuilder.build()
            val client = clientBuilder.build()
            // The third argument marks the call as not being a web socket.
            call = HttpCall(client, request, false)
        } catch (e: Exception) {
            Log.e(tag, "getRoutes" + e.localizedMessage)
            // With a null call the enqueue below is skipped, so no request is sent.
            call = null
        }
        // Runs asynchronously, so the response reaches the view model through MultiCallback
        // instead of being returned here.
        call?.enqueue(MultiCallback(viewModel, fragmentContext, 11))

        val routeListener = RouteListener(this, 1, routeHandler)
        // view model holds list of routes for self service
        viewModel.routes.observe(
            viewLifecycleOwner,
            RoutesObserver(
                this,
                cardLayout,
                cardHeader,
                currentLink,
                routeListener,
                progressBar
            )
        )
        // settings card on-click listener
        val settingsClickListener = SharedClickListener(2, this)
        binding.settingCard.setOnClickListener(settingsClickListener)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not retained; the activity-scoped view models
        // keep their data.
        _binding = null
    }
}
