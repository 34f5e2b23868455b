package com.lib.request

/** Gson envelope of a node-data reply: { "nodes": [NodeBean, ...], "version": "3" }. */
class JsonResult<T> {
    var nodes: ArrayList<NodeBean<T>>? = null
    var version: String? = null
}
