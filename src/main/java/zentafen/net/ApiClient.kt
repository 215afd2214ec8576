/*
 * Builds a single Retrofit instance on the first getInstance call and hands out service
 * implementations from it; all services share one OkHttp client, Gson converter and RxJava 2 call
 * adapter.
 */
package zentafen.net

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * One Retrofit over OkHttp for the whole app, aimed at ApiConstants.getBaseUrl().
 */
class ApiClient private constructor() {
    /**
     * The base URL is read only once, when the instance is built; connect and read each time out
     * after 15 seconds.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ApiConstants.getBaseUrl())
        .client(
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
        )
        .addConverterFactory(CustomGsonConverterFactory.createDefault())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun <T> createService(service: Class<T>): T = retrofit.create(service)

    companion object {
        private var instance: ApiClient? = null

        // Synchronized, so concurrent first calls still build only one instance.
        @JvmStatic
        @Synchronized
        fun getInstance(): ApiClient? {
            if (instance == null) {
                instance = ApiClient()
            }
            return instance
        }
    }
}
