package com.lib.request

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.ResponseBody as l0_2

class DisRectCallback : Callback<l0_2> {
    override fun onResponse(call: Call<l0_2>, response: Response<l0_2>) {
        // JsonResult is parameterized with null, so no element type is given to Gson.
        val type: Type = TypeToken.getParameterized(JsonResult::class.java, null).type
        Request.handleResponse(null, null, response, null, type)
    }

    override fun onFailure(call: Call<l0_2>, t: Throwable) {
        t.printStackTrace()

    }
}
