package com.lib.request

import thread.pool.ThreadPools as ThreadPoolUtils
import com.p.launcher.graphics.ZipDownloadTask

import java.io.File

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.ResponseBody as l0_2

/**
 * A non-null body is handed to ZipDownloadTask on the thread pool, and a null body is dropped. A
 * transport failure calls onError on every listener.
 */
class DownloadResCallback(private val file: File, private val listeners: ArrayList<Request.DownloadCallback>, private val listener: Request.DownloadCallback) : Callback<l0_2> {
    override fun onResponse(call: Call<l0_2>, response: Response<l0_2>) {
        val l0 = response.body() ?: return
        val runnable = ZipDownloadTask(file, response, listeners, listener, 1)
        ThreadPoolUtils.executor.execute(runnable)
    }

    override fun onFailure(call: Call<l0_2>, t: Throwable) {
        listeners.forEach {
            it.onError()
        }
    }
}
