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

/** Sets Android's test GPS location at a point, or along a route, until stopped. */
class GpsService : Service() {

    lateinit var windowManager: WindowManager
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

    private val update = object : Runnable {
        override fun run() {
            val location = Location(GPS_PROVIDER)
            location.latitude = points[index].n
            location.longitude = points[index].o
            location.accuracy = 1f
            location.time = System.currentTimeMillis()
            location.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            locationManager.setTestProviderLocation(GPS_PROVIDER, location)
            // A route goes one point further each update
            if (index < points.size - 1) index++
            handler.postDelayed(this, 1000)
        }
    }

    override fun onBind(intent: Intent?) = null

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        stop()
        val point = intent.getSerializableExtra("latlng")
        if (point == null) {
            stopForeground(true)
            stopSelf()
            return START_NOT_STICKY
        }
        points = if (point is LatLng) listOf(point) else (point as List<*>).filterIsInstance<LatLng>()
        index = 0

        val channelId = getString(R.string.notification_channel_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        startForeground(1, NotificationCompat.Builder(this, channelId).setSmallIcon(R.drawable.ic_notification).build())
        locationManager.addTestProvider(GPS_PROVIDER, false, false, false, false, true, true, true, 1, 1)
        locationManager.setTestProviderEnabled(GPS_PROVIDER, true)
        update.run()

        val inflater = LayoutInflater.from(this)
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
        if (points.isNotEmpty()) locationManager.removeTestProvider(GPS_PROVIDER)
        points = emptyList()
    }
}
