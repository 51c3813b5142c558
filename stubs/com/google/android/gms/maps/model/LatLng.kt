// Stand-ins for Google Maps' LatLng (latitude n, longitude o) and CameraPosition (target n, zoom o), not served.
package com.google.android.gms.maps.model

import java.io.Serializable

data class LatLng(val n: Double, val o: Double) : Serializable

data class CameraPosition(val n: LatLng, val o: Float)
