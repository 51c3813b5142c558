/*
 * Serializable holder that copies the joystick flag from Prefs when loadFrom is called.
 */
package com.telrimex.fakegps.preferences

import java.io.Serializable

class GpsSettings : Serializable {
    var showJoystick = false

    fun loadFrom(prefs: Prefs) {
        showJoystick = prefs.showJoystick
    }
}
