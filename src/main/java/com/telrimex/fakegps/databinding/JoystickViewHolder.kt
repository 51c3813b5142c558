/*
 * Builds the joystick bubble as a bare ImageView with the joystick icon; the inflater only lends
 * its context.
 */
package com.telrimex.fakegps.databinding

import android.view.LayoutInflater
import android.widget.ImageView

import com.telrimex.fakegps.R

class JoystickViewHolder(val root: ImageView) {
    companion object {
        fun inflate(inflater: LayoutInflater) =
            JoystickViewHolder(ImageView(inflater.context).apply { setImageResource(R.drawable.ic_joystick_menu) })
    }
}
