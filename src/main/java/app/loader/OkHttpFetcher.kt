package app.loader

import android.util.Log
import base.AnalyticsLogger
import call.RealCall
import com.bumptech.glide.Priority
import fetch.DataFetcher
import http.Callback
import http.OkHttpClient
import http.RequestBuilder
import http.Response
import http.ResponseBody
import java.io.IOException
import java.io.InputStream
import load.HttpException
import model.GlideUrl
import util.ContentLengthInputStream

class OkHttpFetcher(
    val client: OkHttpClient,
    val model: GlideUrl
) : DataFetcher<InputStream>, Callback {

    var stream: ContentLengthInputStream? = null
    var responseBody: ResponseBody? = null
    var callback: DataFetcher.DataCallback<in InputStream>? = null
    @Volatile
    var call: RealCall? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        // The request carries the model's URL and every header the model holds.
        val request = RequestBuilder().url(model.toStringUrl()).apply {
            model.headers.headers.forEach { (key, value) ->
                addHeader(key, value)
            }
        }.build()
        // The callback is stored before enqueue because onFailure and onResponse dereference it
        // with !!.
        this.callback = callback
        call = RealCall(client, request)
        call?.enqueue(this)
    }

    /**
     * Closes the wrapped stream first, ignoring IOException, then the response body; either may
     * still be null if no response arrived.
     */
    override fun cleanup() {
        try {
            stream?.close()
        } catch (e: IOException) {
            // Ignored
        }
        responseBody?.close()
        callback = null
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): Int = 2

    override fun onFailure(e: IOException) {
        Log.isLoggable(TAG, Log.DEBUG)
        callback!!.onLoadFailed(e)
    }

    override fun onResponse(response: Response) {
        // The body is kept before the success check, so cleanup closes it on the HTTP error path
        // too.
        responseBody = response.body
        if (response.isSuccessful) {
            val body = responseBody
            AnalyticsLogger.checkNotNull(body, "Argument must not be null")
            val contentLength = body!!.contentLength()
            val inputStream = responseBody!!.source().inputStream()
            // The stream travels with the body's declared content length.
            stream = ContentLengthInputStream(inputStream, contentLength)
            callback!!.onDataReady(stream)
        } else {
            callback!!.onLoadFailed(HttpException(response.message, null))
        }
    }

    companion object {
        private const val TAG = "OkHttpFetcher"
    }
}
