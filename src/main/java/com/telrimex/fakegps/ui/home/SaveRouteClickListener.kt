/*
 * Saves what the map shows: the route markers' points as one route, else the selected marker as
 * one location, else a nothing-to-save toast.
 */
package com.telrimex.fakegps.ui.home

import android.view.View

import com.telrimex.fakegps.R
import com.telrimex.fakegps.data.model.SavedLocation
import com.telrimex.fakegps.data.model.SavedRoute

class SaveRouteClickListener(private val fragment: MapsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val prefs = fragment.prefs
        val marker = fragment.selectedMarker
        when {
            // Route markers win over a selected marker; the stored list is read, extended and
            // written back whole.
            fragment.routeMarkers.isNotEmpty() -> prefs.savedRoutes += SavedRoute(fragment.routeMarkers.map { it.a.a() })
            marker != null -> prefs.savedLocations += marker.a.a().let { SavedLocation(it.n, it.o) }
            else -> MapsFragment.showToast(fragment, R.string.nothing_to_save)
        }
    }
}
