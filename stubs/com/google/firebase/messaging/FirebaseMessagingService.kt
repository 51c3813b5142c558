// Stand-in for Firebase Messaging (not served): a message comes as the extras of an intent, handled on a worker thread:
// "from", "gcm.notification.title", "gcm.notification.body", "gcm.notification.image", the rest is data.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import kotlin.concurrent.thread

abstract class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        thread {
            intent?.extras?.let { onMessageReceived(RemoteMessage(it)) }
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}
    open fun onNewToken(token: String) {}
}

class RemoteMessage(extras: Bundle) {
    val from: String? = extras.getString("from")
    val data = extras.keySet().filter { it != "from" && !it.startsWith("gcm.") }.associateWith { extras.getString(it) }
    val notification = extras.getString("gcm.notification.title")?.let {
        Notification(it, extras.getString("gcm.notification.body"), extras.getString("gcm.notification.image")?.let(Uri::parse))
    }

    class Notification(val title: String?, val body: String?, val imageUrl: Uri?)
}
