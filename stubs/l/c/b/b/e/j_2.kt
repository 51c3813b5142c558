// Stand-in for Play services' location client implementation (R8 name, not served): only a type argument.
package l.c.b.b.h.g

class j_2
