// Stand-in for Play services' Api.ClientKey (R8 name, not served).
package l.c.b.b.e.m.a

class f<T>
