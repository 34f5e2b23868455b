package com.lib.request

import app.dispatch2.FolderSnapRunnable

import thread.pool.ThreadPools as ThreadPoolUtils

import java.io.File

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.ResponseBody

/**
 * Used by downloadResource. A non-null body is processed by FolderSnapRunnable on the thread pool.
 * A null body (such as a 404) or a failure calls onError on every waiting listener and frees the url.
 */
class DownloadResourceCallback(private val file: File, private val listeners: ArrayList<Request.DownloadCallback>, private val baseUrl: String, private val listener: Request.DownloadCallback) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val body: ResponseBody = response.body() ?: return onFailure(call, Throwable("response is null"))
        val runnable = FolderSnapRunnable(file, response, listeners, baseUrl, listener, 2);
        ThreadPoolUtils.executor.execute(runnable)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        synchronized(Request.pendingDownloads) { Request.pendingDownloads.remove(baseUrl) }
        listeners.forEach {
            it.onError()
        }
    }
}
