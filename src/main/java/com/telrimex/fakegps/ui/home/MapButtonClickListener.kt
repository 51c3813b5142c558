/*
 * Handles clicks on the map screen's buttons by the index it was built with, and ignores every
 * click while the fragment has no map. Zoom keeps the camera target and steps the zoom by one, so
 * zoom 2 becomes 3. Adding a point marks the camera target and shows the menu button.
 */
package com.telrimex.fakegps.ui.home

import android.content.Intent
import android.view.View

import com.telrimex.fakegps.R
import com.telrimex.fakegps.preferences.GpsSettings
import com.telrimex.fakegps.services.GpsService

/** The map's buttons: 0 play, 1 zoom in, 2 zoom out, 3 play the route, 4 add a route point, 5 clean. */
class MapButtonClickListener(private val index: Int, private val fragment: MapsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val map = fragment.googleMap ?: return
        val camera = map.d()
        when (index) {
            // With an ad loaded, only the ad is shown here; playback starts directly only when
            // there is none.
            0 -> fragment.interstitialAd?.show(fragment.requireActivity()) ?: fragment.startPlayback()
            1 -> map.c(l.c.b.b.e.q.e.l(camera.n, camera.o + 1))
            2 -> map.c(l.c.b.b.e.q.e.l(camera.n, camera.o - 1))
            3 -> {
                val points = fragment.routeMarkers.map { it.a.a() }
                // A route needs at least two points; fewer gives a toast and starts nothing.
                if (points.size < 2) return MapsFragment.showToast(fragment, R.string.route_too_short)
                val activity = fragment.requireActivity()
                if (!l.c.b.b.j.h.b.checkMockLocation(activity, fragment.prefs)) return
                // The points go as an ArrayList, so the extra is serializable and GpsService takes
                // its list branch.
                activity.startService(Intent(activity, GpsService::class.java).setAction(fragment.routesAction)
                    .putExtra("latlng", ArrayList(points)).putExtra("settings", GpsSettings().apply { loadFrom(fragment.prefs) }))
                fragment.prefs.isPlaying = true
            }
            4 -> {
                fragment.addRouteMarker(camera.n)
                l.c.b.b.j.h.b.setVisible(fragment._binding!!.menuButton, true)
                fragment._binding!!.menuButton.show()
            }
            5 -> fragment.clearMarkers()
        }
    }
}
