/*
 * Builds info windows as a text view showing the fixed coordinates string, whatever marker is
 * passed.
 */
package com.telrimex.fakegps.adapters

import android.app.Activity
import android.widget.TextView

import l.c.b.b.j.b
import l.c.b.b.j.h.f

class CoordinatesInfoWindowAdapter(private val activity: Activity, private val coordinates: String) : b.a_2 {
    override fun a(marker: f) = TextView(activity).apply { text = coordinates }
}
