package com.telrimex.fakegps.preferences

import java.io.Serializable

/** What GpsService needs of the settings. */
class GpsSettings : Serializable {
    var showJoystick = false

    fun loadFrom(prefs: Prefs) {
        showJoystick = prefs.showJoystick
    }
}
