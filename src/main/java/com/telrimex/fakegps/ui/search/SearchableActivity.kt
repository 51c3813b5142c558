/*
 * Looks up places for the query extra on a worker thread and lists their display names. A failed
 * request, unreadable JSON or an empty result gives a toast and closes the activity.
 */
package com.telrimex.fakegps.ui.search

import android.app.ListActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast

import com.google.gson.Gson
import com.telrimex.fakegps.R
import com.telrimex.fakegps.api.ResponseLocation
import com.telrimex.fakegps.preferences.Prefs

import java.net.URL
import java.net.URLEncoder

import kotlin.concurrent.thread

import timber.log.Timber

/** Asks the place search server; the pick is returned as "<lat>_<lon>". */
class SearchableActivity : ListActivity() {

    private var places = emptyArray<ResponseLocation>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val query = URLEncoder.encode(intent.getStringExtra("query"), "UTF-8")
        val url = Prefs(this).searchUrl + "search?q=$query&format=json"
        thread {
            // runCatching turns any network or parsing error into null after logging it.
            val found = runCatching { Gson().fromJson(URL(url).readText(), Array<ResponseLocation>::class.java) }.onFailure(Timber::e).getOrNull()
            runOnUiThread {
                if (found.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.no_results, Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    places = found
                    listAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, found.map { it.displayName })
                }
            }
        }
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        // Rows match places by position because both come from the same array; lat 48.85 and lon
        // 2.35 give 48.85_2.35.
        setResult(RESULT_OK, Intent().putExtra("latlng", places[position].lat + "_" + places[position].lon))
        finish()
    }
}
