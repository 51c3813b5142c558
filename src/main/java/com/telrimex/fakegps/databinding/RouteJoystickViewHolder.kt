/*
 * Builds the joystick views in code: a frame layout whose only child is an image with the joystick
 * menu drawable, returned together so callers reach both.
 */
package com.telrimex.fakegps.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.telrimex.fakegps.R

class RouteJoystickViewHolder(val root: FrameLayout, val layoutJoystickNew: ImageView) {
    companion object {
        fun inflate(inflater: LayoutInflater): RouteJoystickViewHolder {
            val joystick = ImageView(inflater.context).apply { setImageResource(R.drawable.ic_joystick_menu) }
            return RouteJoystickViewHolder(FrameLayout(inflater.context).apply { addView(joystick) }, joystick)
        }
    }
}
