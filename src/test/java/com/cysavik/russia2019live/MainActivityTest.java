/*
 * Checks MainActivity under Robolectric: the timestamped landing URL, pages picked by an admin
 * extra, progress and touch blocking during loads, the offline page with its retry, where links
 * go, notification topics, ads and the back key. Each test first calls start, which fills the
 * shared fields from one new activity.
 */
package com.cysavik.russia2019live;

import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Set;

// Starts MainActivity as Android would and plays the WebView engine through the client that it sets.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String LANDING = "https://portal.example/fifa/landing.php?v=20.0&time=";
    /**
     * getInstance returns one static instance, so topics left by an earlier test stay unless
     * cleared, as the first test does.
     */
    private final Set<String> topics = FirebaseMessaging.getInstance().topics;
    private MainActivity activity;
    private WebView view;
    private ShadowWebView web;
    private MainActivity.mywebclient client;

    /**
     * With setup true the activity also goes through start, resume and visible; otherwise only
     * onCreate runs. The cast throws ClassCastException unless the client that was set is a
     * mywebclient.
     */
    private void start(Intent intent, boolean setup) {
        activity = setup ? Robolectric.buildActivity(MainActivity.class, intent).setup().get()
                : Robolectric.buildActivity(MainActivity.class, intent).create().get();
        view = activity.webview;
        web = shadowOf(view);
        client = (MainActivity.mywebclient) web.getWebViewClient();
    }

    @Test
    public void startLoadsLandingPageAndSubscribes() {
        topics.clear();
        start(null, false);
        // The delta makes this a comparison of doubles with one second of slack: if now/1000 is
        // 1000, a ts of 999 to 1001 passes and 998 fails.
        assertEquals(System.currentTimeMillis() / 1000, Long.parseLong(activity.ts), 1);
        assertEquals(LANDING + activity.ts, web.getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().getDomStorageEnabled());
        assertEquals(Set.of("FOOTBALLFEVER"), topics);
    }

    @Test
    public void adminExtraOpensPageByName() {
        start(new Intent().putExtra("admin", "Final"), false);
        assertEquals("https://portal.example/fifa/final.php?time=" + activity.ts, web.getLastLoadedUrl());
    }

    @Test
    public void pageLoadShowsProgressAndBlocksTouches() {
        start(null, true);
        // The callbacks are called directly, so no page really loads; the mask keeps only the
        // touch bit of the window flags.
        client.onPageStarted(view, LANDING, null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(FLAG_NOT_TOUCHABLE, activity.getWindow().getAttributes().flags & FLAG_NOT_TOUCHABLE);
        client.onPageFinished(view, LANDING);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void failedLoadShowsOfflinePageAndRetryReloadsLanding() {
        start(null, true);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the offline page arrives through loadData, so it
        // is read from getLastLoadData.
        client.onReceivedError(view, -2, "offline", LANDING);
        assertTrue(web.getLastLoadData().data.contains("Turn on your internet connection"));
        assertEquals(View.VISIBLE, activity.btn.getVisibility());
        activity.findViewById(R.id.btn1).performClick();
        assertEquals(LANDING + activity.ts, web.getLastLoadedUrl());
        assertEquals(View.INVISIBLE, activity.btn.getVisibility());
    }

    @Test
    public void linksGoToDialerSystemOrWebView() {
        start(null, true);
        // getNextStartedActivity removes what it returns, so each check sees only the latest
        // start, and the final null shows the portal link started nothing.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:123"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(view, "https://x.example/external"));
        assertEquals("https://x.example/external", shadowOf(activity).getNextStartedActivity().getDataString());
        client.shouldOverrideUrlLoading(view, "https://portal.example/a");
        assertEquals("https://portal.example/a", web.getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void notificationLinksSwitchTopics() {
        start(null, true);
        client.shouldOverrideUrlLoading(view, "https://portal.example/notification_on");
        assertTrue(topics.contains("FOOTBALLFEVER_notification_on"));
        assertFalse(topics.contains("FOOTBALLFEVER_notification_off"));
        // This URL holds both markers, yet only the off topic remains, so notification_off wins.
        client.shouldOverrideUrlLoading(view, "https://portal.example/notification_on/notification_off");
        assertFalse(topics.contains("FOOTBALLFEVER_notification_on"));
        assertTrue(topics.contains("FOOTBALLFEVER_notification_off"));
    }

    @Test
    public void adsLoadAndShowOnAdsLink() {
        start(null, true);
        // AdView.loadAd paints a background, so a non-null one shows that setup requested a
        // banner.
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
        // Setup lets the main looper run the posted MobileAds callback, so an interstitial has
        // already loaded and been announced to the page by this URL.
        assertEquals("javascript:int_add_loaded()", web.getLastLoadedUrl());
        client.shouldOverrideUrlLoading(view, "https://portal.example/ads");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("https://portal.example/ads", web.getLastLoadedUrl());
        ShadowDialog.getLatestDialog().dismiss();
        // Dialog delivers its dismiss listener by a main-thread message, so the looper must run
        // before the next ad loads and int_add_loaded comes back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:int_add_loaded()", web.getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInHistoryElseLeaves() {
        start(null, true);
        web.setCanGoBack(true);
        // With history, back only goes back one page; without it, the activity finishes.
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
