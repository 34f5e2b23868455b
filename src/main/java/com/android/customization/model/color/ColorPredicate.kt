package com.android.customization.model.color

import com.android.customization.model.decorator.IconMarkBean
import com.lib.request.NodeBean

/** Filter over server nodes picked by kind. Kind 2 keeps the nodes whose resources are icon-back marks. */
class ColorPredicate(private val kind: Int) : java.util.function.Predicate<Any?> {
    override fun test(node: Any?): Boolean = kind == 2 && (node as NodeBean<*>).resources is IconMarkBean
}
