package com.lib.request

/** Gson envelope of a node-data reply: { "nodes": [...], "version": "3" }. */
class JsonResult<T> {
    var nodes: ArrayList<T>? = null
    var version: String? = null
}
