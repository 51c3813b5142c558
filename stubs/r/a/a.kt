// Timber under its R8 name: hands on to Timber.
package r.a

import timber.log.Timber

object a {
    fun a(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun c(t: Throwable) = Timber.e(t)
}
