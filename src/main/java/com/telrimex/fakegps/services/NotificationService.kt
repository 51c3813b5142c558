/*
 * Shows a system notification for each incoming Firebase Cloud Messaging message. The title, the
 * body and an image downloaded from the payload's image URL are kept in fields. A builder then
 * turns them into a notification whose tap opens MainActivity. On Android O and later a
 * low-importance channel is created before posting, and token refreshes are only logged.
 */
package com.telrimex.fakegps.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telrimex.fakegps.MainActivity
import com.telrimex.fakegps.R

import java.net.URL

import timber.log.Timber

class NotificationService : FirebaseMessagingService() {

    /**
     * These fields are set only when a message has a notification payload, so a message without
     * one is shown with the values left by an earlier message on the same instance.
     */
    private var imageUrl: String? = null
    private var largeIcon: Bitmap? = null
    private var title: String? = null
    private var body: String? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Timber.d("From:  %s", remoteMessage.from)

        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload: %s", remoteMessage.data)
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.also {
            title = it.title ?: ""
            // A missing image yields the text "null" here, URL then throws, and the catch leaves
            // largeIcon null so no picture is shown.
            imageUrl = it.imageUrl.toString()
            body = it.body ?: ""
            largeIcon = try {
                val url = URL(imageUrl)
                BitmapFactory.decodeStream(url.openConnection().run {
                    doInput = true
                    connect()
                    getInputStream()
                })
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // With FLAG_ONE_SHOT this pending intent can be sent only once.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT
        )

        val channelId = getString(R.string.notification_channel_id)
        val channelName = getString(R.string.app_name)
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId).apply {
            setContentTitle(title)
            setContentText(body)
            setAutoCancel(true)
            setContentIntent(pendingIntent)
            setSmallIcon(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) R.drawable.ic_notification else R.mipmap.ic_launcher)
        }

        largeIcon?.also { bitmap ->
            notificationBuilder.setLargeIcon(bitmap)
            // The same bitmap serves as the large icon and as the expanded big picture.
            notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().also {
                it.bigPicture(largeIcon)
            })
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
                )
            )

        // A fixed ID makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(2132, notificationBuilder.build())
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed token: $token")
    }
}
