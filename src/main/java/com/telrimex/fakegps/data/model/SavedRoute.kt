/*
 * An ordered list of map points that goes into a Parcel as one serialized list.
 */
package com.telrimex.fakegps.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class SavedRoute(val points: List<LatLng>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into an ArrayList, which is Serializable; each point must be serializable too, or
        // the write throws.
        parcel.writeSerializable(ArrayList(points))
    }

    companion object CREATOR : Parcelable.Creator<SavedRoute> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = SavedRoute(parcel.readSerializable() as List<LatLng>)
        override fun newArray(size: Int) = arrayOfNulls<SavedRoute>(size)
    }
}
