/*
 * Declares a single suspending GET whose full target URL is supplied by each caller.
 */
package com.zenbefen.android.factory.model.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface MixMediaRequestServiceApi {
    @GET
    suspend fun get(@Url url: String) : Response<ResponseBody>
}
