package com.telrimex.fakegps.adapters

import android.app.Activity
import android.widget.TextView

import l.c.b.b.j.b
import l.c.b.b.j.h.f

/** The marker's info window: its coordinates. */
class CoordinatesInfoWindowAdapter(private val activity: Activity, private val text: String) : b.a_2 {
    override fun a(marker: f) = TextView(activity).apply { text = this@CoordinatesInfoWindowAdapter.text }
}
