/*
 * Stand-in for the ad library's AdView: a plain banner that a layout can hold. It fetches no ad;
 * once loadAd is called it shows a placeholder word where the ad would be.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("פרסומת");
    }
}
