// Stand-in for Google Maps' Marker, MarkerOptions, BitmapDescriptor(Factory), PolylineOptions and
// RuntimeRemoteException (R8 names). R8 merged four of the app's own helpers into `b`.
package l.c.b.b.j.h

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Process
import android.os.RemoteException
import android.provider.Settings
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telrimex.fakegps.R
import com.telrimex.fakegps.preferences.Prefs

class f(private val map: l.c.b.b.j.b, val options: g) {
    val a get() = this
    fun a() = options.n!!
    fun b() = hashCode().toString()
    fun n() = map.showInfoWindow(this)

    fun e() {
        map.markers.remove(this)
        map.hideInfoWindow(this)
    }
}

/** MarkerOptions: position [n], icon [q]. */
class g {
    var n: LatLng? = null
    var q: a? = null
}

class a(val a: Any)

/** PolylineOptions: width [o], colour [p], geodesic [s]. */
class j_2 {
    var o = 10f
    /**
     * The stub's default colour 0 is fully transparent, while Google Maps' PolylineOptions
     * defaults to opaque black.
     */
    var p = 0
    var s = false
    val points = ArrayList<LatLng>()
    fun u(point: LatLng) = points.add(point)
}

class k_2(e: RemoteException) : RuntimeException(e)

object b {
    object a_4 {
        fun f4(hue: Float): Any = hue
        fun B4(bitmap: Bitmap): Any = bitmap
    }

    fun setMapStyle(map: l.c.b.b.j.b, context: Context, style: Int) {
        map.style = style
    }

    /** Map type 1 normal, 2 satellite, 3 terrain, 4 hybrid. */
    fun setMapType(map: l.c.b.b.j.b, type: Int) {
        map.type = type + 1
    }

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun checkMockLocation(activity: Activity, prefs: Prefs): Boolean {
        val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(), activity.packageName)
        if (mode == AppOpsManager.MODE_ALLOWED) return true
        prefs.isPlaying = false
        MaterialAlertDialogBuilder(activity).setMessage(R.string.mock_location_message).setPositiveButton(R.string.developer_settings) { _, _ ->
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
        }.show()
        return false
    }
}
