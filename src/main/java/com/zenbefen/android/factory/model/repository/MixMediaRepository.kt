/*
 * Serves as one shared entry point for fetching channel and list responses over HTTP and for
 * caching text in a local database by a string key; both fetch methods issue the same GET.
 */
package com.zenbefen.android.factory.model.repository

import com.zenbefen.android.factory.bean.DBListBean
import com.zenbefen.android.factory.model.api.MixMediaRequestServiceApi
import com.zenbefen.android.factory.mvvm.model.api.RetrofitClient
import com.zenbefen.android.factory.util.Util
import okhttp3.ResponseBody
import retrofit2.Response

class MixMediaRepository private constructor() {
    companion object{
        val instance: MixMediaRepository
            get() = Holder.repository
    }
    /**
     * Holder loads on first access to instance, so the single repository is created lazily and
     * only once.
     */
    private object Holder {
        val repository = MixMediaRepository()
    }

    /**
     * The cast holds because RetrofitClient builds the service from this interface's own class
     * name.
     */
    private val requestApi by lazy { RetrofitClient.getRequestApi(MixMediaRequestServiceApi::class.java.name) as MixMediaRequestServiceApi }

    /**
     * 请求 channel 数据
     */
    suspend fun getChannel(url:String): Response<ResponseBody> {
        return requestApi.get(url)
    }

    /**
     * 请求 List 数据
     */
    suspend fun getListData(url:String) : Response<ResponseBody>{
        return requestApi.get(url)
    }

    /**
     * 从 DB 中获取 数据
     * @param urlKey DB的key值
     */
    suspend fun getDataFromDb(urlKey: String) : String? {
        val bean = Util.find(Util.getFinalDb(), DBListBean::class.java, urlKey)
        // Null when no row matches the key.
        return bean?.data
    }

    /**
     * 存入数据库
     * @param urlKey key值
     * @param data 需要存储的数据
     */
    suspend fun saveToDB(urlKey: String, data: String){
        Util.save(Util.getFinalDb(), DBListBean::class.java, data, urlKey)
    }
}
