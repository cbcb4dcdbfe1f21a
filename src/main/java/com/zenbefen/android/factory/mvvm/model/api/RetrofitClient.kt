/*
 * Builds and caches Retrofit services for API interfaces looked up by class name. The first
 * request for a name creates an OkHttp client with logging, a parameter interceptor and 30-second
 * timeouts, adds Gson conversion and the fixed base URL, and stores the service for reuse.
 */
package com.zenbefen.android.factory.mvvm.model.api

import com.zenbefen.android.factory.modmixmediabase.BuildConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {

    private const val BASE_URL = "https://init-app.example"
    private const val TIME_OUT = 30L

    /**
     * Maps a fully qualified interface name to the service built for it.
     */
    private val requestMap = HashMap<String, Any>()

    private fun getClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        //日志拦截器
        val loggingInterceptor = HttpLoggingInterceptor()
        if (BuildConfig.DEBUG_MODE) {
            //开启debug模式时，记录完整信息
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        } else {
            //关闭debug模式时，只记录请求方法、URL和响应码
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        }
        return builder.addInterceptor(loggingInterceptor)
            .addInterceptor(HttpParamInterceptor())
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .build()
    }

    private fun <T> getRequestApi(clz: Class<T>): T {
        return Retrofit.Builder()
            .client(getClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(BASE_URL)
            .build()
            .create(clz)
    }

    fun getRequestApi(serviceClassName: String): Any
    {
        return if(requestMap.get(serviceClassName)!=null) {
            requestMap.get(serviceClassName)!!
        }else {
            // Throws ClassNotFoundException when the name does not resolve; Retrofit's create then
            // rejects any class that is not an interface.
            val c = Class.forName(serviceClassName) as Class<Any>
            val service = getRequestApi<Any>(c)
            requestMap.put(serviceClassName, service!!)
            service
        }
    }
}
