/*
 * Passes a successful response to Request.handleResponse with a raw JsonResult type and no
 * context, request name or callback; a failed call only prints the stack trace.
 */
package com.lib.request

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.ResponseBody

class DisRectCallback : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val type: Type = TypeToken.getParameterized(JsonResult::class.java, null).type
        Request.handleResponse(null, null, response, null, type)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        t.printStackTrace()

    }
}
