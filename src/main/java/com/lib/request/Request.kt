/*
 * Builds an OkHttp client and a Retrofit instance for each network call, fetches versioned JSON
 * node lists, downloads resource archives and shows preview images from unzipped packages.
 * requestNodeData and requestIconPack first replay JSON saved through PrefUtils and then send the
 * saved version to the server; requestNodeData's callbacks pass the answers to handleResponse,
 * which saves the new JSON and version. downloadResource and setPreview keep url-keyed companion
 * maps, so a caller whose url is already in the map joins it instead of starting another download.
 * Preview lookup turns the zip url into a folder name and probes image extensions in a fixed
 * order.
 */
package com.lib.request

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat

import app.iconpack.IconPackJsonCallback
import app.iconpack.PreviewDownloadTask

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welrovan.plauncher.R
import com.lib.request.interceptor.DecryptInterceptor
import com.lib.request.interceptor.NetInterceptor
import com.lib.request.interceptor.NoNetInterceptor
import com.lib.request.interceptor.UnzipInterceptor
import com.lib.request.services.NodeService
import thread.pool.ThreadPools as ThreadPoolUtils

import com.caverock.androidsvg.SVG

import org.json.JSONObject

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class Request {

    /**
     * Receiver for requestNodeData: onResult gets nodes parsed from the saved JSON before any
     * network call, onUpgrade gets nodes from a fresh response, onJson gets a fresh response whose
     * nodes are null, and onFailure gets transport and parse errors.
     */
    interface Callback<T> {
        fun onJson(json: String) {}

        fun onFailure(throwable: Throwable) {}

        fun onResult(nodes: ArrayList<*>)

        fun onUpgrade(nodes: ArrayList<*>)
    }

    /**
     * downloadResource calls onSuc at once when the file already exists, and the download
     * callbacks call onError on each listener when the call fails.
     */
    interface DownloadCallback {
        fun onSuc()
        fun onError()
        fun onProgress(cur: Long, total: Long)
    }

    companion object {
        /**
         * Maps a preview zip url to the views waiting for its download. Weak references let a
         * waiting view be collected, and setPreview touches this map only inside synchronized on
         * it.
         */
        @JvmField
        val pendingPreviewViews = HashMap<String, ArrayList<WeakReference<View>>>()

        /**
         * Maps a download url to the listeners that share its download. The callback holds the
         * same list, and DownloadResourceCallback removes the entry when the call fails.
         */
        @JvmField
        val pendingDownloads = HashMap<String, ArrayList<DownloadCallback>>()

        /**
         * Parses a body as the given JsonResult type. Non-null nodes go to onUpgrade, otherwise
         * the raw JSON goes to onJson; then the JSON is saved under reqName together with its
         * version. The callback runs before saving, so a failed save or a null version can follow
         * onUpgrade or onJson with onFailure.
         */
        fun handleResponse(
            context: Context?, reqName: String?, response: Response<ResponseBody>,
            callback: Callback<*>?, type: Type
        ) {
            val body = response.body()
            if (body != null) {
                val json = body.string()
                // An empty body or exactly "[]" ends here with no callback, and the saved JSON and
                // version stay as they were.
                if (json.isNotEmpty() && !TextUtils.equals("[]", json)) {
                    runCatching {
                        JSONObject(json).toString(2)
                    }
                    runCatching {
                        val result: JsonResult<*> = Gson().fromJson(json, type)
                        val nodes = result.nodes
                        if (nodes != null) {
                            callback!!.onUpgrade(nodes)
                        } else {
                            callback!!.onJson(json)
                        }
                        PrefUtils.saveJson(context!!, reqName!!, json)
                        val version = result.version
                        // requestNodeData sends this saved version with its next query for
                        // reqName.
                        PrefUtils.saveVersion(context, version!!.toInt(), reqName)
                    }.onFailure {
                        callback!!.onFailure(it)
                    }
                }
            } else {
                // Retrofit gives a null body for a non-2xx status, for example, and that is
                // reported as "response is null".
                callback!!.onFailure(Throwable("response is null"))
            }
        }

        /**
         * Builds a new client with new interceptor instances on each call, and the interceptors
         * get the application context rather than the caller's. Application interceptors run in
         * the order added on the way out (NoNetInterceptor, UnzipInterceptor, DecryptInterceptor)
         * and in reverse on the way back. NetInterceptor is a network interceptor, so it runs only
         * when a request reaches the network, not for a cache hit.
         */
        fun buildHttpClient(context: Context): OkHttpClient {
            val cacheDir = File(context.cacheDir, "request_cache") // 生成缓存目录
            val cache = Cache(cacheDir, 10L * 1024 * 1024)
            val client = OkHttpClient()
            // copy the defaults of a fresh client into the builder
            val builder = client.newBuilder()
            builder.cache(cache)
            builder.connectTimeout(30000L, TimeUnit.MILLISECONDS)
            // The write timeout is 300 s, against 30 s for connect and for read.
            builder.writeTimeout(300000L, TimeUnit.MILLISECONDS)
            builder.readTimeout(30000L, TimeUnit.MILLISECONDS)
            builder.addNetworkInterceptor(NetInterceptor().also { it.context = context.applicationContext })
            builder.addInterceptor(NoNetInterceptor().also { it.context = context.applicationContext })
            builder.addInterceptor(UnzipInterceptor().also { it.context = context.applicationContext })
            builder.addInterceptor(DecryptInterceptor())
            return builder.build()
        }

        /**
         * Retrofit rejects a base url without a trailing "/", so one is appended when missing:
         * ".../api" becomes ".../api/".
         */
        fun buildRetrofit(client: OkHttpClient, url: String): Retrofit {
            var baseUrl = url
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/"
            }
            val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            return retrofit
        }

        /**
         * Cache-first fetch: JSON saved under reqName is parsed with param, and its nodes go to
         * onResult at once. A network call then asks for fresh data. An empty type fetches url
         * itself; otherwise queryVersion sends the type and the saved version.
         */
        fun requestNodeData(
            context: Context, url: String, reqName: String,
            type: String, callback: Callback<*>, beanType: Type
        ) {
            val client = buildHttpClient(context)
            val retrofit = buildRetrofit(client, url)

            val oldJsonStr = PrefUtils.getJson(context, reqName)
            //解析数据
            val param = TypeToken.getParameterized(JsonResult::class.java, beanType).type
            var nodeVersion = PrefUtils.getVersion(context, reqName)

            if (oldJsonStr.isNotEmpty()) {
                // Saved JSON that fails to parse is skipped silently, and the network call still
                // runs; null nodes skip onResult.
                runCatching {
                    val jsonResult: JsonResult<*> = Gson().fromJson(oldJsonStr, param)
                    val result = jsonResult.nodes
                    if (result != null) callback.onResult(result)
                }
            } else {
                // Without saved JSON, any stored version is ignored and 0 is sent.
                nodeVersion = 0
            }

            val savedVersion = nodeVersion
            val service = retrofit.create(NodeService::class.java)
            if (type.isEmpty()) {
                service.fetchByUrl(url).enqueue(ReqDataCallback(context, reqName, callback, param))
            } else {
                service.queryVersion(type, savedVersion.toString())
                    .enqueue(ReqDataCallbackWithCall(context, reqName, callback, param))
            }
        }

        /**
         * Same cache-first pattern for the icon pack: JSON saved under "color_iconpack.json" goes
         * to onResponse first. Then queryVersion sends clientId and the saved version, or 0 when
         * no JSON is saved, and IconPackResponseCallback saves and delivers the answer.
         */
        fun requestIconPack(context: Context, clientId: String, callback: IconPackJsonCallback) {
            val client = buildHttpClient(context)
            val retrofit = buildRetrofit(client, ServerUrls.host("res.example") + "color-iconpack/")

            val oldJsonStr = PrefUtils.getJson(context, "color_iconpack.json")
            var vs = PrefUtils.getVersion(context, "color_iconpack.json")

            if (oldJsonStr.isNotEmpty()) {
                // runCatching stops an exception from onResponse on the saved JSON from blocking
                // the network request.
                runCatching {
                    callback.onResponse(oldJsonStr)
                }
            } else {
                vs = 0
            }

            val nodeVersion = vs


            val service = retrofit.create(NodeService::class.java)
            service.queryVersion(clientId, nodeVersion.toString())
                .enqueue(IconPackResponseCallback(context, callback))
        }


        /**
         * Downloads url into file and shares one request among callers for the same url. An empty
         * url returns with no callback. A file that exists with nonzero length succeeds at once
         * with no request, while a zero-length file is downloaded again. A url already in
         * pendingDownloads only gains the new listener.
         */
        fun downloadResource(
            context: Context, url: String,
            file: File, listener: DownloadCallback
        ) {
            if (url.isEmpty()) return
            if (file.exists() && file.length() > 0) {
                listener.onSuc()
                return
            }
            // A caller for a url already downloading joins its listeners: the callback holds this
            // same list object, so it also sees listeners added after the download is enqueued.
            pendingDownloads[url]?.let {
                it.add(listener)
                return
            }
            val client = buildHttpClient(context)
            val retrofit = buildRetrofit(client, ServerUrls.host("files.example"))

            val service = retrofit.create(NodeService::class.java)

            val listeners = ArrayList<DownloadCallback>()
            pendingDownloads[url] = listeners
            // The first caller's listener is in the list before the download starts, so it
            // sees every progress report.
            listeners.add(listener)
            service.downloadStreaming(url).enqueue(DownloadResourceCallback(file, listeners, url, listener))
        }

        /**
         * Always downloads anew: an existing file is deleted first and pendingDownloads is not
         * consulted, so two calls for the same url run two requests.
         */
        fun downloadFile(context: Context, url: String, f: File, listener: DownloadCallback) {
            val client = buildHttpClient(context)
            val retrofit = buildRetrofit(client, ServerUrls.host("files.example"))
            val service = retrofit.create(NodeService::class.java)
            val listeners = ArrayList<DownloadCallback>()
            if (f.exists()) { //create后  先删掉旧的
                f.delete()
            }
            listeners.add(listener)
            service.downloadStreaming(url).enqueue(DownloadResCallback(f, listeners, listener))
        }

        /**
         * Synchronous form of setPreview's lookup. Returns the first existing image for name in
         * the folder derived from urlZip. Returns null when urlZip is empty or "null", when no
         * image exists, or when BitmapFactory cannot decode the file. The reading and decoding run
         * on the calling thread.
         */
        fun loadPreviewBitmap(context: Context, name: String, urlZip: String): Bitmap? {
            var imageFile: File? = null
            if (urlZip.isNotEmpty() && urlZip != "null") {
                val parentDir = context.getExternalFilesDir(null)
                val baseDir = File(parentDir, "res")

                // Example: ".../pack.zip?v=1234567890" puts index at "?" and startIndex after the
                // last "/". Removing ".zip" from "pack.zip" gives "pack", and up to 7 characters
                // after "?" ("v=12345") are appended, which makes "packv=12345". Without a "?",
                // the name is just "pack".
                var index = urlZip.lastIndexOf("?")
                if (index == -1) index = urlZip.length
                val startIndex = urlZip.lastIndexOf("/") + 1

                val folderName = Pattern.compile(".zip")
                val subfileName: String = folderName.matcher(urlZip.subSequence(startIndex, index)).replaceAll("")
                var filename = subfileName
                if (index < urlZip.length) {
                    filename +=
                        urlZip.subSequence(index + 1, if (index + 8 > urlZip.length) urlZip.length else index + 8)
                }

                val unzipDir = File(baseDir, PrefUtils.unzipDirName)
                val pkgDir = File(unzipDir, filename)

                // Extensions are tried in the order png, 9.png, jpg, jpeg, svg, and the first
                // existing file wins.
                imageFile = File(pkgDir, "$name.png")
                if (!imageFile.exists()) imageFile = File(pkgDir, "$name.9.png")
                if (!imageFile.exists()) imageFile = File(pkgDir, "$name.jpg")
                if (!imageFile.exists()) imageFile = File(pkgDir, "$name.jpeg")
                if (!imageFile.exists()) imageFile = File(pkgDir, "$name.svg")
                if (!imageFile.exists()) imageFile = null
            }
            if (imageFile == null) {
                return null
            }
            var bitmap: Bitmap?

            if (imageFile.name.endsWith("svg")) {
                val svg = SVG.getFromInputStream(FileInputStream(imageFile))
                // The SVG size comes from the document's width and height, and 400 px is used for
                // either one that is not positive.
                val width: Number = if (svg.documentWidth > 0f) {
                    svg.documentWidth
                } else {
                    400
                }
                val height: Number = if (svg.documentHeight > 0f) {
                    svg.documentHeight
                } else {
                    400
                }
                bitmap = Bitmap.createBitmap(
                    width.toInt(),
                    height.toInt(),
                    Bitmap.Config.ARGB_8888
                )
                svg.renderToCanvas(Canvas(bitmap))
            } else {
                bitmap = FileInputStream(imageFile).use { BitmapFactory.decodeStream(it) }
            }
            return bitmap
        }

        /**
         * Glide.with(context) scopes the load to that context's lifecycle, and LocalPreviewTarget
         * applies the drawable through MultiActionRunnable.
         */
        fun showLocalPreview(context: Context, view: View, imageFile: File) {
            Glide.with(context)
                .load(imageFile)
                .placeholder(null)
                .into(LocalPreviewTarget(view))
        }

        interface NewCallback {
            fun onResponse(json: String)
            fun onFailure()
        }

        interface OnPreviewDownloadListener {
            fun onSuccess(imageFile: File)
            fun onError()
        }

        /**
         * Shows the image name from the package at urlZip on view; an empty or "null" urlZip
         * clears the view. A found file clears the view's preview tags and is loaded through
         * Glide. A missing one deletes other downloaded versions, clears the view, tags it with
         * urlZip and the expected path, and lists it in pendingPreviewViews. Only the first view
         * for a url starts PreviewDownloadTask.
         */
        @JvmStatic
        fun setPreview(context: Context, view: View, name: String, urlZip: String) {
            if (urlZip.isEmpty() || urlZip == "null") {
                // An ImageView loses its image, a TextView its top compound drawable, and any
                // other view its background.
                if (view is ImageView) {
                    view.setImageDrawable(null)
                } else {
                    if (view is TextView) {
                        view.compoundDrawables[1] = null
                        view.setCompoundDrawablesWithIntrinsicBounds(view.compoundDrawables[0], null, view.compoundDrawables[2], view.compoundDrawables[3])
                    } else {
                        view.setBackgroundDrawable(null)
                    }
                }
                return
            }
            val parentDir = context.getExternalFilesDir(null)
            val baseDir = File(parentDir, "res")

            var index = urlZip.lastIndexOf("?")
            if (index == -1) index = urlZip.length
            val startIndex = urlZip.lastIndexOf("/") + 1

            val folderName = Pattern.compile(".zip")
            val subfileName: String = folderName.matcher(urlZip.subSequence(startIndex, index)).replaceAll("")
            var filename = subfileName
            if (index < urlZip.length) {
                filename += urlZip.subSequence(index + 1, if (index + 8 > urlZip.length) urlZip.length else index + 8)
            }

            val unzipDir = File(baseDir, PrefUtils.unzipDirName)
            val pkgDir = File(unzipDir, filename)

            var imageFile = File(pkgDir, "$name.png")

            imageFile.path
            // If no extension exists, imageFile ends as the .svg path, which is the path tagged on
            // the view below.
            if (!imageFile.exists()) {
                imageFile = File(pkgDir, "$name.9.png")
                if (!imageFile.exists()) {
                    imageFile = File(pkgDir, "$name.jpg")
                    if (!imageFile.exists()) {
                        imageFile = File(pkgDir, "$name.jpeg")
                        if (!imageFile.exists()) {
                            imageFile = File(pkgDir, "$name.svg")
                        }
                    }
                }
            }

            if (imageFile.exists()) {
                view.setTag(R.id.preview_tag_id, null)
                view.setTag(R.id.preview_tag_file_path, null)
                showLocalPreview(context, view, imageFile)
            } else {
                // remove other downloaded versions of the same package
                val previewDir = File(baseDir, PrefUtils.unzipDirName)
                // subfileName "pack" matches every "packv..." entry, such as "packv=12000" and
                // "packv=12345", so pkgDir itself is deleted too if it exists without the image.
                val fs = previewDir.listFiles(PreviewFileFilter(subfileName))
                if (fs != null) {
                    for (f in fs) {
                        PrefUtils.deleteFile(f)
                    }
                }

                if (view is ImageView) {
                    view.setImageDrawable(null)
                } else {
                    if (view is TextView) {
                        view.compoundDrawables[1] = null
                        view.setCompoundDrawablesWithIntrinsicBounds(view.compoundDrawables[0], null, view.compoundDrawables[2], view.compoundDrawables[3])
                    } else {
                        ViewCompat.setBackground(view, null)
                    }
                }
                // Lookup and insert happen under one lock, so only one caller per url creates the
                // list and goes on to start the download.
                synchronized(pendingPreviewViews) {
                    val pendingViews = pendingPreviewViews[urlZip]
                    if (pendingViews != null) {
                        view.setTag(R.id.preview_tag_id, urlZip)
                        view.setTag(R.id.preview_tag_file_path, imageFile.path)
                        pendingViews.add(WeakReference(view))
                        // Later views for the same url are only tagged and listed, and no second
                        // task starts.
                        return
                    }
                    val newPendingViews = ArrayList<WeakReference<View>>()
                    view.setTag(R.id.preview_tag_id, urlZip)
                    view.setTag(R.id.preview_tag_file_path, imageFile.path)
                    newPendingViews.add(WeakReference(view))
                    pendingPreviewViews.put(urlZip, newPendingViews)
                }
                // 第一个请求，才真正下载
                val task = PreviewDownloadTask(urlZip, 12, pkgDir, context)
                ThreadPoolUtils.executor.execute(task)
            }
        }
    }
}
