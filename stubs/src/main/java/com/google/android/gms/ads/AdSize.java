// Stand-in for Google Mobile Ads (not served here), see AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {
    final int width, height; // dp

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // a banner of the given width, 15% of the screen's height, 50 to 90 dp
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = (int) (metrics.heightPixels / metrics.density);
        return new AdSize(width, Math.max(50, Math.min(90, screenHeight * 15 / 100)));
    }
}
