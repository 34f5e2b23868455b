/*
 * Retrofit callback for Request.downloadFile that hands a response with a body to ZipDownloadTask
 * on the shared thread pool, passing the target file, the listener list and the original listener.
 * A transport failure calls onError on every listener in the list.
 */
package com.lib.request

import thread.pool.ThreadPools as ThreadPoolUtils
import com.p.launcher.graphics.ZipDownloadTask

import java.io.File

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.ResponseBody

class DownloadResCallback(private val file: File, private val listeners: ArrayList<Request.DownloadCallback>, private val listener: Request.DownloadCallback) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // A null body returns without notifying any listener.
        val body = response.body() ?: return
        val runnable = ZipDownloadTask(file, response, listeners, listener, 1)
        ThreadPoolUtils.executor.execute(runnable)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        listeners.forEach {
            it.onError()
        }
    }
}
