/*
 * Retrofit callback for Request.requestNodeData when no type is given. Responses go to
 * Request.handleResponse with the stored context, request name, callback and JsonResult type, and
 * transport failures go straight to callback.onFailure.
 */
package com.lib.request

import android.content.Context

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.ResponseBody

class ReqDataCallback(
    private val context: Context,
    private val reqName: String,
    private val callback: Request.Callback<*>,
    private val type: Type
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        Request.handleResponse(context, reqName, response, callback, type)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        callback.onFailure(t)
    }
}
