/*
 * Finds the map screen's buttons by id in an inflated fragment_maps view and keeps them as typed
 * fields, so each lookup happens once, at construction. A missing id, or a view of another class
 * under an id, makes the constructor throw.
 */
package com.telrimex.fakegps.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.telrimex.fakegps.R

class FragmentMapsBinding(val root: View) {
    val btnMapEstilos: Button = root.findViewById(R.id.btnMapEstilos)
    val btnMapType: Button = root.findViewById(R.id.btnMapType)
    val btnPlay: ImageButton = root.findViewById(R.id.btnPlay)
    val btnZoomIn: Button = root.findViewById(R.id.btnZoomIn)
    val btnZoomOut: Button = root.findViewById(R.id.btnZoomOut)
    val btnPlayRuta: Button = root.findViewById(R.id.btnPlayRuta)
    val btnAddMarker: Button = root.findViewById(R.id.btnAddMarker)
    val btnSave: Button = root.findViewById(R.id.btnSave)
    val btnClean: Button = root.findViewById(R.id.btnClean)
    val menuButton: ExtendedFloatingActionButton = root.findViewById(R.id.menuButton)

    companion object {
        // Passes its arguments straight to LayoutInflater. With attachToParent true, the inflater
        // returns the parent, so the lookups then search the whole parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentMapsBinding(inflater.inflate(R.layout.fragment_maps, parent, attachToParent))
    }
}
