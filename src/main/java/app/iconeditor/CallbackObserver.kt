/*
 * Wraps a Kotlin function as a LiveData Observer whose equals and hashCode follow that function,
 * so two wrappers of the same function count as equal.
 */
package app.iconeditor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver<T>(private val callback: (T) -> Unit) : Observer<T>,kotlin.jvm.internal.FunctionAdapter{


    override fun onChanged(t: T) {

        callback(t)
    }

    override fun equals(other: Any?): Boolean {

        // This matches any Observer that is also a FunctionAdapter with an equal delegate, not
        // only another CallbackObserver.
        return other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && callback == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun hashCode(): Int {
        return callback.hashCode()
    }

}
