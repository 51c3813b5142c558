/*
 * Builds the window parameters for a floating overlay that wraps its content, sits above other
 * apps and passes key input and outside touches on to the windows beneath. Each call returns a new
 * instance.
 */
package com.telrimex.fakegps.services

import android.graphics.PixelFormat
import android.os.Build
import android.view.ViewGroup
import android.view.WindowManager

object LayoutParamsFactory : () -> WindowManager.LayoutParams {
    override fun invoke(): WindowManager.LayoutParams = WindowManager.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        // Draw the view always on top of the application
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
        (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD),
        // Make the underlying application window visible through any transparent parts
        PixelFormat.TRANSLUCENT
    )
}
