// Stand-in for Play services' TaskApiCall and its builder (R8 names, not served).
package l.c.b.b.e.m.l

class l_2<A, R>(val b: () -> R?) {
    class a<A, R> {
        var a: (() -> R?)? = null
        fun a() = l_2<A, R>(a!!)
    }
}
