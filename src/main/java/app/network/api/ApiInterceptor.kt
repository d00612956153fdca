/*
 * Hands each request to chain.proceed unchanged, so it neither alters requests nor handles
 * responses or errors.
 */
package app.network.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor ApiClient puts first on its OkHttp client: passes every request on as it is.
 */
class ApiInterceptor(apiClient: ApiClient) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
