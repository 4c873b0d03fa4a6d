/*
 * Turns incoming push messages that carry a notification payload into a local notification on the
 * "FOOTBALLFEVER" channel; data-only messages are ignored. Tapping the notification starts an
 * activity whose intent action is the message's click action, with every data pair copied in as a
 * string extra, such as the "admin" key that MainActivity reads to choose a page.
 */
package com.cysavik.russia2019live;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class handlenotification  extends FirebaseMessagingService {


    String data_key,data_value;
    /**
     * Accent color applied to every notification built here.
     */
    int clr = Color.parseColor("#a82bf8");

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() != null) {
            // Only messages with a notification payload reach here. Their click action is used as
            // the intent action, and their data pairs ride on it as extras.
            String  clickAction = remoteMessage.getNotification().getClickAction();
            Intent intent =new Intent(clickAction);
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                data_key = entry.getKey();
                data_value = entry.getValue();
                intent.putExtra(data_key, data_value);
            }

            // Tapping the notification sends that intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // The channel is created on each message. The pending intent uses request code 0 with
            // FLAG_UPDATE_CURRENT, so the newest message's extras replace earlier ones.
            NotificationManagerCompat manager = NotificationManagerCompat.from(this);
            manager.createNotificationChannel(new NotificationChannelCompat.Builder("FOOTBALLFEVER",
                    NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(getString(R.string.app_name)).build());
            // Fixed id 0 means each new notification replaces the previous one rather than
            // stacking; auto-cancel removes it once tapped.
            manager.notify(0, new NotificationCompat.Builder(this, "FOOTBALLFEVER")
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle(remoteMessage.getNotification().getTitle())
                    .setContentText(remoteMessage.getNotification().getBody())
                    .setColor(clr)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build());
        }

    }
}
