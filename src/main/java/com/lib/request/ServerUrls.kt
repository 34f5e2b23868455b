package com.lib.request

/**
 * The base URLs of the app's servers are a setting: the system property "app.server.url" names
 * the server (by default one on this machine), and the app's host "H" becomes "<server>/H/".
 */
object ServerUrls {
    @JvmStatic
    fun server(): String {
        val url = System.getProperty("app.server.url", "http://localhost:8080/")!!
        return if (url.endsWith("/")) url else "$url/"
    }

    @JvmStatic
    fun host(host: String): String = server() + host + "/"
}
