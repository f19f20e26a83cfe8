package com.evdevo.roulette.bet.counter.predictor.secret.romanovsky.ai.strategy;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

public class aHelper {

    // vibrates for ms when vibration is on (or forced)
    static void doVibra(Context context, boolean isVibrate, int ms, boolean isForce) {
        if (!isVibrate && !isForce) {
            return;
        }
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
    }

    // banner size for the screen width in dp
    static AdSize getAdSize(Activity activity) {
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
