/*
 * Attaches a connection exchange to the call and sends the request on to the next interceptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.http

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.ExchangeCodec
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http1.Http1ExchangeCodec
import okhttp3.internal.http2.Http2ExchangeCodec
import java.io.IOException
import java.util.concurrent.TimeUnit

internal object ConnectInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast gives access to OkHttp's internal initExchange and copy; any other chain type
        // throws ClassCastException.
        chain as RealInterceptorChain
        val exchange = chain.call.initExchange(chain)
        // Later interceptors get a copied chain carrying the new exchange.
        return chain.copy(exchange = exchange).proceed(chain.request)
    }
}
