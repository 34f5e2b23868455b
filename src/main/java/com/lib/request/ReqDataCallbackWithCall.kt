/*
 * Retrofit callback for the version query that Request.requestNodeData sends when a type is given.
 * Like ReqDataCallback, it passes responses to Request.handleResponse for parsing, caching and
 * version saving, and sends transport failures to callback.onFailure.
 */
package com.lib.request

import android.content.Context

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.ResponseBody

class ReqDataCallbackWithCall(
    private val context: Context,
    private val reqName: String,
    private val callback: Request.Callback<*>,
    private val type: Type
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        call.request().url
        Request.handleResponse(context, reqName, response, callback, type)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        callback.onFailure(t)
    }
}
