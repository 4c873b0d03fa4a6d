/*
 * Hosts a WebView showing a remote portal page, with a banner ad, an interstitial ad and
 * push-topic subscriptions. onCreate loads the landing page with the app version and a seconds
 * timestamp, unless the launching intent carries an "admin" extra, in which case a page named by
 * that extra is loaded instead. The nested web client blocks touches and shows a progress bar
 * while a page loads. It also scans each navigated URL for substrings that show the interstitial,
 * swap notification topics, or hand tel: and "external" links to other apps. load_int fetches
 * interstitials and requests a fresh one after each show.
 */
package com.cysavik.russia2019live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.messaging.FirebaseMessaging;

public class MainActivity extends AppCompatActivity {

    /**
     * Shared by onCreate, the web client callbacks and load_int, which reloads or scripts it.
     */
    WebView webview;
    Button btn;

    /**
     * Null until a load succeeds and again once an ad has been shown; shouldOverrideUrlLoading
     * checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    String versionName;
    Long tsLong;
    String ts;
    String dataurl;
    String pageName;
    ProgressBar progressBar;

    AdRequest adRequest3,interstitialAdRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

         webview = findViewById(R.id.web);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new mywebclient());

        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        versionName= BuildConfig.VERSION_NAME;
        // Seconds since the epoch, e.g. 1700000000123 ms / 1000 = 1700000000; taken once, so the
        // retry button reuses this same value.
        tsLong = System.currentTimeMillis()/1000;
        ts= tsLong.toString();
        webview.loadUrl("https://portal.example/fifa/landing.php?v="+versionName+"&time="+ts);
        progressBar =findViewById(R.id.pro);

        // Base topic, subscribed on every creation; the two "_notification_on/_off" topics are
        // managed by page URLs.
        FirebaseMessaging.getInstance().subscribeToTopic("FOOTBALLFEVER");

        // Ad requests are built only after initialization completes, so load_int must not run
        // before this callback, while interstitialAdRequest is still unset.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                adRequest3 = new AdRequest.Builder().build();
                interstitialAdRequest = new AdRequest.Builder().build();
                load_int();

            }
        });

         btn =findViewById(R.id.btn1);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the landing page after a load error; the button is hidden again because
                // onReceivedError is what makes it visible.
                webview.loadUrl("https://portal.example/fifa/landing.php?v="+versionName+"&time="+ts);
                btn.setVisibility(View.INVISIBLE);
            }
        });

        // Intents built by the notification service carry message data as extras, so an "admin"
        // value picks the page to open.
        if(getIntent().getExtras()!=null)
        {
            for(String key : getIntent().getExtras().keySet())
            {
                if(key.equals("admin"))
                {
                     pageName = getIntent().getExtras().getString(key);
                    pageName=pageName.toLowerCase();
                     dataurl = Uri.parse("https://portal.example/fifa").buildUpon()
                             .appendPath(pageName+".php")
                             .appendQueryParameter("time", ts)
                             .build().toString();
                    webview.loadUrl(dataurl);
                }
            }
        }

    }


    /**
     * Ties page loading to the progress bar and window touch flag, and turns navigated URLs into
     * app actions.
     */
    public class  mywebclient extends WebViewClient
    {
        public void onPageFinished(WebView view, String url)
        {
            progressBar.setVisibility(View.GONE);
            // Undoes the FLAG_NOT_TOUCHABLE set in onPageStarted, so input is blocked only while a
            // page is loading.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            super.onPageStarted(view, url, favicon);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Any URL containing "ads" shows a loaded interstitial, and navigation still continues
            // below.
            if(url.contains("ads") && mInterstitialAd != null)
            {
                mInterstitialAd.show(MainActivity.this);
            }

            // The on and off topics are swapped as a pair; a URL containing both substrings runs
            // both blocks and ends subscribed to "_off".
            if(url.contains("notification_on"))
            {
                FirebaseMessaging.getInstance().subscribeToTopic("FOOTBALLFEVER"+"_notification_on");
                FirebaseMessaging.getInstance().unsubscribeFromTopic("FOOTBALLFEVER"+"_notification_off");

            }

            if(url.contains("notification_off"))
            {

                FirebaseMessaging.getInstance().unsubscribeFromTopic("FOOTBALLFEVER"+"_notification_on");
                FirebaseMessaging.getInstance().subscribeToTopic("FOOTBALLFEVER"+"_notification_off");
            }



            // Returning true stops the WebView from loading tel: and "external" URLs itself; the
            // current page is reloaded after handing them off.
            if (url.startsWith("tel:"))
            {



                Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(call);
                view.reload();
                return  true;

            }

            else if(url.contains("external"))
            {
                Intent call = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(call);
                view.reload();
                return  true;


            }
            else {
                // Other URLs are loaded into this same view, then the base class answer is
                // returned.
                view.loadUrl(url);
            }
            return super.shouldOverrideUrlLoading(view, url);

        }

        private void hideErrorPage(WebView webView)
        {
            webView.loadData("<style>body{background-color:grey;}p{font-family:Helvetica;font-size:16px;color:white;text-align:center;margin-top:200px;" +
                    "}</style><body><p>Turn on your internet connection and <br> Restart the application</p></body></html>","text/html",null );

        }

        /**
         * Replaces the failed page with an offline message and shows the retry button.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,  String description, String failingUrl) {
            hideErrorPage(view);
            btn.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onBackPressed() {

        if (webview.canGoBack())
        webview.goBack();

        else
        super.onBackPressed(); // finishes activity
    }


    /**
     * Needs interstitialAdRequest, which is set in the initialization callback before the first
     * call. Each successful load stores the ad and notifies the page.
     */
    public void load_int()
    {
        InterstitialAd.load(MainActivity.this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", interstitialAdRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // Calls the page's int_add_loaded function so the page can react to an
                // interstitial being ready.
                webview.loadUrl("javascript:int_add_loaded()");


                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.

                        load_int();

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                        // Called when ad is shown.
                        // Set the ad reference to null so you don't show the ad a second time.

                        mInterstitialAd=null;
                        load_int();
                        }



                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.

                    }

                });

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
            }


        });

    }




}
