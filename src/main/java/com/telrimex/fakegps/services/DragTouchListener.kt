/*
 * Lets the user drag a floating overlay by touch and treats a quick tap as a click. A press stores
 * its time and the start positions in fields on the service. Each move offsets the window by the
 * distance dragged from those positions, and a release within 200 ms of the press calls
 * performClick.
 */
package com.telrimex.fakegps.services

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener

import com.telrimex.fakegps.databinding.JoystickViewHolder

import timber.log.Timber

class DragTouchListener(
    private val holder: JoystickViewHolder,
    private val service: GpsService
) : OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent) = when (event.action) {

        MotionEvent.ACTION_DOWN -> {
            service.lastUpdateTime = SystemClock.elapsedRealtime()
            service.apply {
                initialX = layoutParams.x
                initialY = layoutParams.y
                initialTouchX = event.rawX
                initialTouchY = event.rawY
            }
            true
        }

        MotionEvent.ACTION_UP -> {
            // A short press counts as a click
            if (SystemClock.elapsedRealtime() - service.lastUpdateTime < 200) {
                view.performClick()
            }
            true
        }

        MotionEvent.ACTION_MOVE -> {
            service.apply {
                // Example: pressing at rawX 500 with the window at x 100 and dragging to rawX
                // 540.7 gives x = 100 + 40 = 140, since toInt drops the fraction.
                layoutParams.x = initialX + (event.rawX - initialTouchX).toInt()
                layoutParams.y = initialY + (event.rawY - initialTouchY).toInt()

                try {
                    windowManager.updateViewLayout(holder.root, layoutParams)
                } catch (e: Exception) {
                    Timber.e(e)
                }

            }
            true
        }

        else -> false
    }
}
