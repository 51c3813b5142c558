/*
 * Drives a draggable joystick overlay. A press records the tap time in the shared lastTap
 * reference, stores the start positions on the service and plays a press-down animation. Moves
 * reposition the window by the drag distance, using the fields set by the preceding press. A
 * release plays the release animation and clicks if it came within 200 ms of the press.
 */
package com.telrimex.fakegps.services

import android.animation.AnimatorInflater
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener

import com.telrimex.fakegps.R
import com.telrimex.fakegps.databinding.RouteJoystickViewHolder

import java.util.concurrent.atomic.AtomicReference

class JoystickTouchListener(
    private val holder: RouteJoystickViewHolder,
    private val lastTap: AtomicReference<Long?>,
    private val service: GpsService
) : OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        // A null event is reported as not consumed.
        if (event == null) return false
        return when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                lastTap.set(SystemClock.elapsedRealtime())

                service.initialX = service.layoutParams.x
                service.initialY = service.layoutParams.y
                service.initialTouchX = event.rawX
                service.initialTouchY = event.rawY

                AnimatorInflater.loadAnimator(
                    holder.layoutJoystickNew.context,
                    R.animator.bubble_down_click_animator
                ).apply {
                    setTarget(holder.layoutJoystickNew)
                }.start()

                // Returning true consumes the press, which keeps the moves and release of the same
                // gesture coming to this listener.
                true
            }

            MotionEvent.ACTION_UP -> {
                // A short press counts as a click
                if (SystemClock.elapsedRealtime() - (lastTap.get() ?: 0L) < 200) {
                    view.performClick()
                }
                AnimatorInflater.loadAnimator(
                    holder.layoutJoystickNew.context,
                    R.animator.bubble_up_click_animator
                ).apply {
                    setTarget(holder.layoutJoystickNew)
                }.start()
                true
            }

            MotionEvent.ACTION_MOVE -> {
                // Move the overlay by the distance dragged since the press
                service.layoutParams.x = service.initialX + (event.rawX - service.initialTouchX).toInt()
                service.layoutParams.y = service.initialY + (event.rawY - service.initialTouchY).toInt()

                service.windowManager.updateViewLayout(holder.root, service.layoutParams)
                true
            }

            else -> false
        }
    }
}
