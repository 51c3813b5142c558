/*
 * Holds one Gson-parsed place result, with its coordinates kept as text and an optional
 * display_name label.
 */
package com.telrimex.fakegps.api

import com.google.gson.annotations.SerializedName

data class ResponseLocation(
    val placeID: Long,
    val lat: String,
    val lon: String,
    @SerializedName("display_name") var displayName: String? = null
)
