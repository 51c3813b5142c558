/*
 * Shows a single-choice dialog of an array resource's names, preselecting the index stored under
 * the key, or 0 when none is stored. A pick is saved, applied to the map when one exists, and
 * closes the dialog. The base class handles map styles; MapTypeClickListener reuses it with the
 * type names, its own key and its own applier.
 */
package com.telrimex.fakegps.ui.home

import android.view.View

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telrimex.fakegps.R

open class MapStyleClickListener(
    private val fragment: MapsFragment,
    private val names: Int = R.array.map_styles,
    private val key: String = "map_style",
    private val apply: (l.c.b.b.j.b, Int) -> Unit = { map, style -> l.c.b.b.j.h.b.setMapStyle(map, fragment.requireContext(), style) }
) : View.OnClickListener {
    override fun onClick(view: View) {
        val preferences = fragment.prefs.preferences
        MaterialAlertDialogBuilder(fragment.requireContext(), 0)
            .setSingleChoiceItems(names, preferences.getInt(key, 0)) { dialog, which ->
                preferences.edit().putInt(key, which).apply()
                fragment.googleMap?.let { apply(it, which) }
                dialog.dismiss()
            }.show()
    }
}

class MapTypeClickListener(fragment: MapsFragment) :
    MapStyleClickListener(fragment, R.array.map_types, "type_map_v2", { map, type -> l.c.b.b.j.h.b.setMapType(map, type) })
