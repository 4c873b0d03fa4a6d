// Firebase Cloud Messaging replacement: a message as FCM's intent extras carry it, the notification
// under "gcm.notification.", FCM's own keys under "gcm." and "google.", data pairs under their names.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }

    // Null for a data-only message.
    public Notification getNotification() {
        return bundle.keySet().stream().anyMatch(key -> key.startsWith("gcm.notification.")) ? new Notification() : null;
    }

    /**
     * Only title, body and click action are read, unlike Firebase's fuller Notification.
     */
    public class Notification {

        public String getTitle() {
            return bundle.getString("gcm.notification.title");
        }

        public String getBody() {
            return bundle.getString("gcm.notification.body");
        }

        public String getClickAction() {
            return bundle.getString("gcm.notification.click_action");
        }
    }
}
