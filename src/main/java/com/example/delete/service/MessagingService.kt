/*
 * Turns each Firebase Cloud Messaging push that carries a notification payload into a local system
 * notification that opens MainActivity when tapped. The builder starts with placeholder title and
 * text. The push's own title and body replace them when present, and the channel and icon colour
 * are added according to the running API level.
 */
package com.example.delete.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import com.codepundit.whatsdeletedmessages.R
import com.example.delete.ui.activity.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MessagingService : FirebaseMessagingService(){

    override fun onMessageReceived( remoteMessage: RemoteMessage) {


        // Data-only pushes have no notification part, so nothing is shown for them.
        if (remoteMessage.notification != null) {
            val notification = remoteMessage.notification
            val title = notification?.title
            val text = notification?.body

            val channelId = ""
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            // FLAG_ONE_SHOT lets the tap intent fire once, and NO_HISTORY keeps the opened
            // activity out of the back stack after the user leaves it.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
            val notificationBuilder =
                Notification.Builder(this).setContentTitle(channelId).setContentText("").setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setContentIntent(pendingIntent)

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            var SDKint = Build.VERSION.SDK_INT
            // From Android O on, a notification without a channel is not shown; this is the
            // channel the deletion alerts use.
            if (SDKint >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel("WhatsDelete", "WhatsDelete App", NotificationManager.IMPORTANCE_DEFAULT))
                notificationBuilder.setChannelId("WhatsDelete")
            }
            // setColor exists only from Lollipop on, so older devices get just the icon.
            if (SDKint >= Build.VERSION_CODES.LOLLIPOP) {

                notificationBuilder.setSmallIcon(R.drawable.logo).setColor(getResources().getColor(R.color.colorPrimary))
            } else {

                notificationBuilder.setSmallIcon(R.drawable.logo)

            }

            if (title != null) {
                notificationBuilder.setContentTitle(title)
            }
            if (text != null) {
                notificationBuilder.setContentText(text)
            }

            // The fixed id 0 makes each new push replace the previous one instead of stacking.
            // NotificationService posts with id 1, so the two never overwrite each other.
            notificationManager.notify(0, notificationBuilder.build())


        }

    }

}
