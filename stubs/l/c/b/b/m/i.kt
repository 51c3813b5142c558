// Stand-in for Play services' Task and OnCompleteListener (R8 names, not served): a task complete from the start.
package l.c.b.b.m

class i<T>(val result: T?) {
    fun b(listener: c<T>) = apply { listener.a(this) }
}

fun interface c<T> { fun a(task: i<T>) }
