/*
 * Lists the saved routes or locations from Prefs, picked by the routes extra, and returns the
 * tapped item to the caller.
 */
package com.telrimex.fakegps.ui.saved

import android.app.ListActivity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView

import com.telrimex.fakegps.preferences.Prefs

class SavedActivity : ListActivity() {

    private var saved = emptyList<Parcelable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = Prefs(this)
        saved = if (intent.getBooleanExtra("routes", false)) prefs.savedRoutes else prefs.savedLocations
        listAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, saved)
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        // position indexes the same list the adapter shows; the extra holds a SavedRoute or a
        // SavedLocation whatever its key name says.
        setResult(RESULT_OK, Intent().putExtra("latlng", saved[position]))
        finish()
    }
}
