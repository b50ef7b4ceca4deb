// Stand-in for the HMS Ads SDK's RewardAd: loads on the main looper; a shown ad opens, rewards, then closes.
// A test may make the next shown ad close before it rewards (closeNextEarly()).
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.huawei.hms.ads.AdParam;

public class RewardAd {
    private static boolean closeEarly;
    private boolean loaded, destroyed;

    /** Test hook: the next shown ad is closed before it rewards (one-shot). */
    public static void closeNextEarly() {
        closeEarly = true;
    }

    public RewardAd(Context context, String adId) {
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            loaded = true;
            listener.onRewardedLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        if (!loaded) return;
        loaded = false;
        boolean reward = !closeEarly;
        closeEarly = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            listener.onRewardAdOpened();
            if (reward) listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
