package app.network.api

import com.google.gson.Gson

import gsonconverter.JsonConverterFactory
import httputil.HttpUtil

import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.p
import okhttp3.t_2

import retrofit2.i_2
import retrofit2.y

import rxadapter.RxCallAdapterFactory

import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit

class ApiClient {
    /**
     * The HTTP client is built on every construction, but api is assigned only while it is still
     * null, so only the first ApiClient configures Retrofit.
     */
    init {
        val logging = HttpLoggingInterceptor()
        // BODY logs headers and full request and response bodies.
        logging.level = HttpLoggingInterceptor.Level.BODY
        val httpClient = t_2.a_2()
        httpClient.y = HttpUtil.checkDuration(2, TimeUnit.MINUTES)
        httpClient.x = HttpUtil.checkDuration(2, TimeUnit.MINUTES)
        httpClient.z = HttpUtil.checkDuration(2, TimeUnit.MINUTES)
        httpClient.c.add(ApiInterceptor(this))
        httpClient.c.add(logging)
        val client = t_2(httpClient)
        if (api == null) {
            val platform = retrofit2.t_2.c
            val converterFactories = ArrayList<Any>()
            val callAdapterFactories = ArrayList<Any>()
            val baseUrl = p.b_2.c("https://www.instagram.com/")
            val pathSegments = baseUrl.g
            // The base URL must end in "/" so that relative endpoint paths are appended to it
            // rather than replacing its last segment. An empty last path segment shows the
            // trailing slash is there.
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
            }
            val gson = Gson()
            converterFactories.add(JsonConverterFactory(gson))
            callAdapterFactories.add(RxCallAdapterFactory())
            val callbackExecutor = platform.a()
            val allCallAdapterFactories = ArrayList<Any>(callAdapterFactories)
            val defaultCallAdapterFactory = i_2(callbackExecutor)
            // The Rx factory comes first, so it is tried before the defaults.
            allCallAdapterFactories.addAll(
                if (platform.a) Arrays.asList<retrofit2.c_2.a_2>(retrofit2.e.a, defaultCallAdapterFactory)
                else Collections.singletonList<retrofit2.c_2.a_2>(defaultCallAdapterFactory)
            )
            // Sized for the added factories, one converter placed in front of them, and one
            // optional trailing converter.
            val allConverterFactories = ArrayList<Any>(converterFactories.size + 1 + (if (platform.a) 1 else 0))
            allConverterFactories.add(retrofit2.a_2())
            allConverterFactories.addAll(converterFactories)
            allConverterFactories.addAll(
                if (platform.a) Collections.singletonList<Any>(retrofit2.p.a)
                else Collections.emptyList<Any>()
            )
            api = y(
                client,
                baseUrl,
                Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(allCallAdapterFactories),
                callbackExecutor
            )
        }
    }

    companion object{
        @JvmField
        var api: y? = null

        @JvmField
        val instance = ApiClient()
    }
}
