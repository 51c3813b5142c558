// Stand-in for Play services' Preconditions (R8 name, not served).
package l.c.b.b.e.n

object n_2 {
    fun <T> i(reference: T?, message: Any): T = reference ?: throw NullPointerException(message.toString())
}
