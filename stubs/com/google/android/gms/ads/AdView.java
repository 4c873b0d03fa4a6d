// Stand-in for AdMob, an ad service.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows a plain placeholder banner.
    public void loadAd(AdRequest request) {
        // Fetches nothing, unlike AdMob's loadAd.
        setBackgroundColor(Color.LTGRAY);
    }
}
