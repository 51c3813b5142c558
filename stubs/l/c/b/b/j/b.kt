// Stand-in for Google Maps' GoogleMap, CameraUpdate, callbacks (R8 names): no drawing. A tap on its view is a map
// click at the camera target; a marker's info window is the adapter's view put on the map's view.
package l.c.b.b.j

import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import l.c.b.b.j.h.f
import l.c.b.b.j.h.g
import l.c.b.b.j.h.j_2

/** GoogleMap; its delegate [a] and its UI settings [e] are the map itself. */
class b(val view: RelativeLayout) {
    val a get() = this
    var camera = CameraPosition(LatLng(0.0, 0.0), 2f)
    val markers = ArrayList<f>()
    val polylines = ArrayList<j_2>()
    val settings = HashMap<String, Boolean>()
    var style = 0
    var type = 1
    var markerClick: i_2? = null
    var mapClick: p_2? = null
    var infoWindowAdapter: o_2? = null
    var infoWindowClick: n_2? = null
    var infoWindow: View? = null

    init {
        view.setOnClickListener { mapClick?.a?.a(camera.n) }
    }

    fun e() = this
    fun r4(enabled: Boolean) = settings.put("traffic", enabled)
    fun m1(enabled: Boolean) = settings.put("indoor", enabled)
    fun y3(enabled: Boolean) = settings.put("myLocation", enabled)
    fun x1(enabled: Boolean) = settings.put("zoomControls", enabled)
    fun I4(enabled: Boolean) = settings.put("compass", enabled)
    fun u1(enabled: Boolean) = settings.put("mapToolbar", enabled)
    fun N1(listener: i_2) { markerClick = listener }
    fun N3(listener: p_2) { mapClick = listener }
    fun x2(adapter: o_2) { infoWindowAdapter = adapter }
    fun U0(listener: n_2) { infoWindowClick = listener }
    fun f(update: l.c.b.b.j.a) { camera = update.a(camera) }
    fun c(update: l.c.b.b.j.a) = f(update)
    fun d() = camera
    fun b(options: j_2) = polylines.add(options)
    fun a(options: g) = f(this, options).also { markers.add(it) }

    fun clear() {
        markers.clear()
        polylines.clear()
        hideInfoWindow(null)
    }

    fun showInfoWindow(marker: f) {
        hideInfoWindow(null)
        infoWindow = infoWindowAdapter?.a?.a(marker)?.also {
            it.tag = marker
            it.setOnClickListener { infoWindowClick?.a?.a(marker) }
            view.addView(it)
        }
    }

    fun hideInfoWindow(marker: f?) {
        if (marker == null || infoWindow?.tag == marker) view.removeView(infoWindow)
    }

    fun interface d { fun a(marker: f): Boolean }
    fun interface c { fun a(point: LatLng) }
    fun interface b_2 { fun a(marker: f) }
    fun interface a_2 { fun a(marker: f): View }
}

fun interface d { fun a(map: b) }

/** CameraUpdate. */
class a(val a: (CameraPosition) -> CameraPosition)

class i_2(val a: b.d)
class p_2(val a: b.c)
class o_2(val a: b.a_2)
class n_2(val a: b.b_2)
