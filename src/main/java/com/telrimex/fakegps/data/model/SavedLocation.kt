/*
 * A latitude and longitude pair that travels in Intents and Bundles as two doubles in a Parcel.
 */
package com.telrimex.fakegps.data.model

import android.os.Parcel
import android.os.Parcelable

data class SavedLocation(val latitude: Double, val longitude: Double) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    companion object CREATOR : Parcelable.Creator<SavedLocation> {
        /**
         * Arguments run left to right, so the reads give latitude then longitude, matching the
         * write order.
         */
        override fun createFromParcel(parcel: Parcel) = SavedLocation(parcel.readDouble(), parcel.readDouble())
        override fun newArray(size: Int) = arrayOfNulls<SavedLocation>(size)
    }
}
