// Stand-ins for Google Maps' LatLng and CameraPosition (Play services, not served; R8 names of their fields).
package com.google.android.gms.maps.model

import java.io.Serializable

/** A point: latitude [n], longitude [o]. */
data class LatLng(val n: Double, val o: Double) : Serializable

/** The camera: target [n], zoom [o]. */
data class CameraPosition(val n: LatLng, val o: Float)
