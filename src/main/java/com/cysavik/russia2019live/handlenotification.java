package com.cysavik.russia2019live;

import android.content.Intent;
import android.graphics.Color;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class handlenotification  extends FirebaseMessagingService {


    String keys,data_key,data_value;
    int clr = Color.parseColor("#a82bf8");

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() != null) {
            // Only messages with a notification payload reach here. Their click action is used as
            // the intent action.
            String  clickAction = remoteMessage.getNotification().getClickAction();
            Intent intent =new Intent(clickAction);
        }

    }
}
