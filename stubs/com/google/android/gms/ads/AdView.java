// Stand-in for the ad service's AdView: the ad service is not rebuilt. It inflates from XML,
// shows as a plain solid banner and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF90A4AE);
    }

    public void loadAd(AdRequest request) {
    }
}
