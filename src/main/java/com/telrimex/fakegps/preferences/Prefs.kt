/*
 * Wraps the app's default SharedPreferences: flags and ints are stored directly, while the
 * location and saved lists are JSON strings that Gson encodes and parses on every access. Missing
 * keys fall back to fixed defaults, and setters apply edits asynchronously.
 */
package com.telrimex.fakegps.preferences

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrimex.fakegps.data.model.SavedLocation
import com.telrimex.fakegps.data.model.SavedRoute

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class Prefs @Inject constructor(@ApplicationContext context: Context) {

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val gson = Gson()

    var isPlaying: Boolean
        get() = preferences.getBoolean("gps_location_play_v2", false)
        set(value) = preferences.edit().putBoolean("gps_location_play_v2", value).apply()

    var isPremium: Boolean
        get() = preferences.getBoolean("premium", false)
        set(value) = preferences.edit().putBoolean("premium", value).apply()

    var showJoystick: Boolean
        get() = preferences.getBoolean("show_joystick", false)
        set(value) = preferences.edit().putBoolean("show_joystick", value).apply()

    val mapStyle get() = preferences.getInt("map_style", 0)

    /**
     * Only a missing value falls back to the public Nominatim server.
     */
    val searchUrl get() = preferences.getString("search_url", null) ?: "https://nominatim.openstreetmap.org/"

    var location: LatLng
        get() = read("location") ?: LatLng(0.0, 0.0)
        set(value) = write("location", value)

    /**
     * Each get parses a fresh list and each set rewrites the whole JSON array, so adding one item
     * with += re-encodes every stored entry.
     */
    var savedLocations: List<SavedLocation>
        get() = read("saved_locations") ?: emptyList()
        set(value) = write("saved_locations", value)

    var savedRoutes: List<SavedRoute>
        get() = read("saved_routes") ?: emptyList()
        set(value) = write("saved_routes", value)

    /**
     * Reified T lets the TypeToken keep generic types such as List<SavedRoute>, so Gson builds the
     * real element classes; a missing key gives null, and malformed JSON makes Gson throw.
     */
    private inline fun <reified T> read(key: String): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, object : TypeToken<T>() {}.type) }

    private fun write(key: String, value: Any) = preferences.edit().putString(key, gson.toJson(value)).apply()
}
