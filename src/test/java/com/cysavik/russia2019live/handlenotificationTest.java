/*
 * Checks that handlenotification posts nothing for a data-only message and, once notification keys
 * are present, posts one whose title, text, color and tap intent come from the message.
 */
package com.cysavik.russia2019live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

// Hands push messages to handlenotification as the Firebase replacement does: in the intent that starts it.
@RunWith(RobolectricTestRunner.class)
public class handlenotificationTest {

    @Test
    public void notificationMessagePostsNotificationThatOpensItsPage() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("admin", "Final");
        // Only create runs; each onStartCommand call below stands for one delivered message.
        handlenotification service = Robolectric.buildService(handlenotification.class, message).create().get();
        ShadowNotificationManager posted = shadowOf(service.getSystemService(NotificationManager.class));
        // Only the admin data pair is present, so getNotification is null and nothing is posted.
        service.onStartCommand(message, 0, 1);
        assertEquals(0, posted.size());

        message.putExtra("gcm.notification.title", "Goal").putExtra("gcm.notification.body", "1-0")
                .putExtra("gcm.notification.click_action", "OPEN_FINAL");
        service.onStartCommand(message, 0, 2);
        // Index 0 belongs to this message, since the first start posted none.
        Notification notification = posted.getAllNotifications().get(0);
        assertEquals("Goal", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("1-0", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(0xffa82bf8, notification.color);
        // The tap intent takes the click action as its action and keeps the admin data pair.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("OPEN_FINAL", tap.getAction());
        assertEquals("Final", tap.getStringExtra("admin"));
    }
}
