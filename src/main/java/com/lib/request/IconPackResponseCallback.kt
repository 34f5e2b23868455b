/*
 * Handles the icon pack version query that Request.requestIconPack enqueues. A non-empty response
 * is saved under "color_iconpack.json" and then passed to callback.onResponse. A missing body or a
 * transport failure calls callback.onFailure.
 */
package com.lib.request

import android.content.Context
import android.text.TextUtils

import app.iconpack.IconPackJsonCallback

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.ResponseBody

class IconPackResponseCallback(val context: Context, val callback: IconPackJsonCallback) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val request = call.request()
        @Suppress("UNUSED_VARIABLE") val vs = request.url
        val body: ResponseBody = response.body() ?: run {
            callback.onFailure()
            return
        }
        val content: String = body.string()
        // An empty body or "[]" returns without calling either callback method.
        if (content.isEmpty() || TextUtils.equals("[]", content)) return
        runCatching {
            val json = JSONObject(content)
            json.toString(2)
        }
        // Saving runs before onResponse, and an exception from either one ends in onFailure,
        // including one thrown inside onResponse.
        runCatching {
            PrefUtils.saveJson(context, "color_iconpack.json", content)
            callback.onResponse(content)
        }.onFailure {
            callback.onFailure()
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        callback.onFailure()
    }
}
