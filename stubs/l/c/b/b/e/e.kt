// Stand-in for Google Maps' CameraUpdateFactory and its delegate (Play services under R8 names, not served).
package l.c.b.b.e.q

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import l.c.b.b.j.a

object e {
    fun Y0() = this
    fun w2(target: LatLng): (CameraPosition) -> CameraPosition = { CameraPosition(target, it.o) }
    fun l(target: LatLng, zoom: Float) = a { CameraPosition(target, zoom) }
}
