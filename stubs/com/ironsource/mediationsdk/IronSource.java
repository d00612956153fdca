// Stand-in for IronSource mediation (com.ironsource.sdk:mediationsdk, not served): the SDK entry points for interstitials.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * One interstitial at a time, as in the SDK. After init with a non-blank app key, loadInterstitial gets a placeholder
 * ad ready; without one it fails with "no fill". showInterstitial reports opened, show succeeded, then closed. Callbacks
 * come on the main looper.
 */
public class IronSource {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String appKey;
    private static String userId;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    private IronSource() {
    }

    public enum AD_UNIT {
        INTERSTITIAL
    }

    /**
     * Only the key is kept: the activity and ad units are ignored, and no network start-up or init
     * callback happens as in the SDK.
     */
    public static void init(Activity activity, String key, AD_UNIT... adUnits) {
        appKey = key;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    /**
     * Returns the ANDROID_ID setting, where the SDK returns the Google advertising id.
     */
    public static String getAdvertiserId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Empty in this stub; the SDK tracks the activity's lifecycle through these calls.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        MAIN.post(() -> {
            InterstitialListener listener = interstitialListener;
            if (appKey == null || appKey.trim().isEmpty()) {
                interstitialReady = false;
                if (listener != null) {
                    listener.onInterstitialAdLoadFailed(new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"));
                }
            } else {
                interstitialReady = true;
                if (listener != null) {
                    listener.onInterstitialAdReady();
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        boolean ready = interstitialReady;
        interstitialReady = false;
        MAIN.post(() -> {
            InterstitialListener listener = interstitialListener;
            if (listener == null) {
                return;
            }
            if (!ready) {
                listener.onInterstitialAdShowFailed(new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"));
                return;
            }
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
        });
        if (ready) {
            MAIN.post(() -> {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdClosed();
                }
            });
        }
    }
}
