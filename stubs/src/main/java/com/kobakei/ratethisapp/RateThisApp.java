// Stand-in for RateThisApp (not served here): asks for a rating once both criteria are met.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateThisApp {
    private static final String PREFS = "RateThisApp";
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Holds no default, so init must run before showRateDialogIfNeeded or that call throws; the
     * library starts with a default Config instead.
     */
    private static Config config;

    public static class Config {
        final int days, launches;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    public static void init(Config newConfig) {
        config = newConfig;
    }

    public static void onStart(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("installDate")) {
            editor.putLong("installDate", System.currentTimeMillis());
        }
        editor.putInt("launches", prefs.getInt("launches", 0) + 1).apply();
    }

    public static boolean showRateDialogIfNeeded(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Both thresholds must be reached here, while the library asks once either the launch
        // count or the day count is reached.
        boolean due = !prefs.getBoolean("optOut", false)
                && prefs.getInt("launches", 0) >= config.launches
                && System.currentTimeMillis() - prefs.getLong("installDate", System.currentTimeMillis()) >= config.days * DAY;
        if (due) {
            new AlertDialog.Builder(context)
                    .setTitle("Rate this app")
                    .setMessage("Do you like this app? Please rate it.")
                    .setPositiveButton("Rate now", (dialog, which) -> {
                        prefs.edit().putBoolean("optOut", true).apply();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    })
                    .setNeutralButton("Later", (dialog, which) -> prefs.edit().putLong("installDate", System.currentTimeMillis()).putInt("launches", 0).apply())
                    .setNegativeButton("No, thanks", (dialog, which) -> prefs.edit().putBoolean("optOut", true).apply())
                    .show();
        }
        return due;
    }
}
