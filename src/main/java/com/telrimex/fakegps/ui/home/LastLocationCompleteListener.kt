/*
 * Turns a completed last-location task into a LatLng and passes it, with 15f, to the fragment's
 * map.
 */
package com.telrimex.fakegps.ui.home

import android.location.Location

import com.google.android.gms.maps.model.LatLng

import l.c.b.b.m.c
import l.c.b.b.m.i

class LastLocationCompleteListener(private val fragment: MapsFragment) : c<Location> {
    override fun a(task: i<Location>) {
        // With no location or no map yet, nothing happens.
        val location = task.result ?: return
        fragment.googleMap?.c(l.c.b.b.e.q.e.l(LatLng(location.latitude, location.longitude), 15f))
    }
}
