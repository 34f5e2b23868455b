package com.lib.request

/**
 * One node of a node-data reply (JsonResult.nodes): its name, the url of its preview package,
 * and its resources, a bean of the type the caller asks for.
 */
class NodeBean<T> {
    var name: String? = null
    var preview: String? = null
    var resources: T? = null
}
