// Stand-in for Play services' FusedLocationProviderClient and its last-location call (R8 names, not served):
// the last location comes from Android's LocationManager.
package l.c.b.b.i

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import l.c.b.b.e.m.l.l_2
import l.c.b.b.m.i

class a(val activity: Activity) {
    fun <R> b(method: Int, call: l_2<*, R>) = i(call.b())
}

/** The last-location call. */
class w(private val client: a) : () -> Location? {
    override fun invoke(): Location? {
        val manager = client.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }
}
