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
    override fun intercept(chain: RealInterceptorChain): Response {
        val call = chain.call
        synchronized(call) {
            check(call.expectMoreExchanges) { "released" }
            check(!call.responseBodyOpen)
            check(!call.requestBodyOpen)
        }
        val finder = call.exchangeFinder!!
        // 获取连接
        val connection = finder.findConnection()
        val client = call.client
        val socket = connection.socket!!
        val source = connection.source!!
        val sink = connection.sink!!
        val http2Connection = connection.http2Connection
        val codec: ExchangeCodec = if (http2Connection != null) {
            Http2ExchangeCodec(client, connection, chain, http2Connection)
        } else {
            // HTTP/1：按调用链的超时设置套接字与读写超时
            val readTimeout = chain.readTimeoutMillis
            socket.soTimeout = readTimeout
            source.timeout().timeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
            sink.timeout().timeout(chain.writeTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            Http1ExchangeCodec(client, connection, source, sink)
        }
        val exchange = Exchange(call, call.eventListener, finder, codec)
        call.interceptorScopedExchange = exchange
        call.exchange = exchange
        synchronized(call) {
            call.requestBodyOpen = true
            call.responseBodyOpen = true
        }
        if (call.canceled) throw IOException("Canceled")
        return chain.copy(exchange = exchange).proceed(chain.request)
    }
}
