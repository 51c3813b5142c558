// Timber under its R8 name: hands on to Timber.
package r.a

import timber.log.Timber

object a {
    @JvmStatic fun a(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun c(t: Throwable) = Timber.e(t)
}
