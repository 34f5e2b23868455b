/*
 * Fetches a GlideUrl over OkHttp and hands the response body to Glide as an InputStream. loadData
 * builds a request from the model's URL and headers, stores Glide's callback and enqueues the call
 * with this object as the OkHttp callback, so onResponse or onFailure reports back later and
 * asynchronously. The response body and the wrapped stream stay in fields so cleanup can close
 * them once Glide is done, and cancel aborts the call that is in flight.
 */
package app.loader

import android.util.Log
import com.bumptech.glide.util.Preconditions
import okhttp3.Call
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request.Builder as RequestBuilder
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.io.InputStream
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream

class OkHttpFetcher(
    val client: OkHttpClient,
    val model: GlideUrl
) : DataFetcher<InputStream>, Callback {

    var stream: InputStream? = null
    var responseBody: ResponseBody? = null
    var callback: DataFetcher.DataCallback<in InputStream>? = null
    /**
     * Volatile so the call written in loadData is visible to cancel when that runs on another
     * thread.
     */
    @Volatile
    var call: Call? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val request = RequestBuilder().url(model.toStringUrl()).apply {
            model.headers.forEach { (key, value) ->
                addHeader(key, value)
            }
        }.build()
        this.callback = callback
        call = client.newCall(request)
        call?.enqueue(this)
    }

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

    override fun getDataSource(): DataSource = DataSource.REMOTE

    override fun onFailure(call: Call, e: IOException) {
        Log.isLoggable(TAG, Log.DEBUG)
        callback!!.onLoadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        responseBody = response.body
        if (response.isSuccessful) {
            val body = responseBody
            Preconditions.checkNotNull(body, "Argument must not be null")
            val contentLength = body!!.contentLength()
            val inputStream = responseBody!!.source().inputStream()
            // OkHttp reports contentLength as -1 when the length is unknown; the wrapper receives
            // that value unchanged.
            stream = ContentLengthInputStream.obtain(inputStream, contentLength)
            callback!!.onDataReady(stream)
        } else {
            // Any status outside 200 to 299 fails with the HTTP message and code, and the body is
            // still kept in responseBody for cleanup to close.
            callback!!.onLoadFailed(HttpException(response.message, response.code))
        }
    }

    companion object {
        private const val TAG = "OkHttpFetcher"
    }
}
