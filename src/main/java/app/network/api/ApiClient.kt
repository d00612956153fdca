/*
 * Builds the Retrofit instance shared as ApiClient.api. It runs over an OkHttp client with
 * two-minute timeouts, ApiInterceptor and then BASIC logging, Gson conversion and RxJava2 call
 * adapters. Initializing the companion constructs instance, which fills api, and later
 * constructions keep the existing api.
 */
package app.network.api

import com.google.gson.Gson

import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.util.concurrent.TimeUnit

class ApiClient {
    init {
        val logging = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, never headers (cookies) or bodies.
        logging.level = HttpLoggingInterceptor.Level.BASIC
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(2, TimeUnit.MINUTES)
        clientBuilder.readTimeout(2, TimeUnit.MINUTES)
        clientBuilder.writeTimeout(2, TimeUnit.MINUTES)
        // Interceptors run in the order they are added, so the logger sees each request after
        // ApiInterceptor has handled it.
        clientBuilder.addInterceptor(ApiInterceptor(this))
        clientBuilder.addInterceptor(logging)
        val client = clientBuilder.build()
        if (api == null) {
            val baseUrl = "https://www.instagram.com/".toHttpUrl()
            val pathSegments = baseUrl.pathSegments
            // The path must end in / so that relative endpoint paths resolve beneath it.
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
            }
            val gson = Gson()
            api = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }

    companion object{
        /**
         * This is declared before instance because companion initializers run top to bottom; a
         * null initializer placed later would overwrite the Retrofit that instance just built.
         */
        @JvmField
        var api: Retrofit? = null

        @JvmField
        val instance = ApiClient()
    }
}
