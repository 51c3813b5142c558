/*
 * Feeds a mock GPS location from a point or a route given in the start intent, and can float a
 * joystick bubble over other apps. Each start first calls stop, so a new command replaces a
 * running one. It then registers the GPS test provider, goes foreground and runs update, which
 * reposts itself on the main looper every second. The routes action adds the route joystick;
 * otherwise the plain joystick appears only when the settings ask for it. stop undoes the loop,
 * the bubble and the provider, and also runs on destroy.
 */
package com.telrimex.fakegps.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.core.app.NotificationCompat

import com.google.android.gms.maps.model.LatLng
import com.telrimex.fakegps.MainActivity
import com.telrimex.fakegps.R
import com.telrimex.fakegps.databinding.JoystickViewHolder
import com.telrimex.fakegps.databinding.RouteJoystickViewHolder
import com.telrimex.fakegps.preferences.GpsSettings

import java.util.concurrent.atomic.AtomicReference

class GpsService : Service() {

    val windowManager by lazy { getSystemService(WINDOW_SERVICE) as WindowManager }
    val layoutParams = LayoutParamsFactory()
    var lastUpdateTime = 0L
    var initialX = 0
    var initialY = 0
    var initialTouchX = 0f
    var initialTouchY = 0f

    private val handler = Handler(Looper.getMainLooper())
    private var points = emptyList<LatLng>()
    private var index = 0
    private var bubble: View? = null
    private val locationManager get() = getSystemService(LOCATION_SERVICE) as LocationManager

    /**
     * Needs points to hold an entry at index. Example: with three points, the runs send point 0 at
     * once, point 1 after one second and point 2 after two. After that, point 2 repeats each
     * second until stop removes this callback.
     */
    private val update = object : Runnable {
        override fun run() {
            locationManager.setTestProviderLocation(GPS_PROVIDER, Location(GPS_PROVIDER).apply {
                latitude = points[index].n
                longitude = points[index].o
                // Accuracy, time and elapsedRealtimeNanos are all set because Android rejects an
                // incomplete mock location.
                accuracy = 1f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            // A route goes one point further each update
            if (index < points.size - 1) index++
            handler.postDelayed(this, 1000)
        }
    }

    override fun onBind(intent: Intent?) = null

    override fun onDestroy() = stop()

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        stop()
        val point = intent.getSerializableExtra("latlng")
        if (point == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        // A single LatLng becomes a one-point list; from a list, items of any other type are
        // dropped.
        points = if (point is LatLng) listOf(point) else (point as List<*>).filterIsInstance<LatLng>()
        index = 0

        val channelId = getString(R.string.notification_channel_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        startForeground(1, NotificationCompat.Builder(this, channelId).setSmallIcon(R.drawable.ic_notification).build())
        locationManager.addTestProvider(GPS_PROVIDER, false, false, false, false, true, true, true, 1, 1)
        locationManager.setTestProviderEnabled(GPS_PROVIDER, true)
        // Runs once right away so the first point is set before the method returns; that run also
        // schedules the next one.
        update.run()

        val inflater = LayoutInflater.from(this)
        // Any start outside the routes action must carry a GpsSettings under settings for the cast
        // below.
        if (intent.action == "$packageName.routes") {
            val holder = RouteJoystickViewHolder.inflate(inflater)
            showBubble(holder.root, holder.layoutJoystickNew, JoystickTouchListener(holder, AtomicReference(null), this))
        } else if ((intent.getSerializableExtra("settings") as GpsSettings).showJoystick) {
            val holder = JoystickViewHolder.inflate(inflater)
            showBubble(holder.root, holder.root, DragTouchListener(holder, this))
        }
        return START_NOT_STICKY
    }

    private fun showBubble(root: View, touched: View, listener: View.OnTouchListener) {
        touched.setOnTouchListener(listener)
        // The new-task flag is required to start an activity from a service context.
        touched.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        windowManager.addView(root, layoutParams)
        bubble = root
    }

    private fun stop() {
        handler.removeCallbacks(update)
        bubble?.let { windowManager.removeView(it) }
        bubble = null
        // A non-empty points marks a start that added the provider, so a later stop, such as
        // onDestroy after a start without points, skips the removal.
        if (points.isNotEmpty()) locationManager.removeTestProvider(GPS_PROVIDER)
        points = emptyList()
    }
}
