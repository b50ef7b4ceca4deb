// Stand-in for the MoPub SDK's MoPubRewardedVideos: loads on the main looper; a shown video starts, completes, then closes.
// A test may make the next shown video close before it completes (closeNextEarly()).
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;
import com.mopub.common.MoPubReward;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final Set<String> loaded = new HashSet<>();
    private static MoPubRewardedVideoListener listener;
    private static boolean closeEarly;

    /** Test hook: the next shown video is closed before it completes (one-shot). */
    public static void closeNextEarly() {
        closeEarly = true;
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        MoPubRewardedVideos.listener = listener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded.add(adUnitId);
            if (listener != null) listener.onRewardedVideoLoadSuccess(adUnitId);
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!loaded.remove(adUnitId)) return;
        boolean complete = !closeEarly;
        closeEarly = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoStarted(adUnitId);
            if (complete) listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
            listener.onRewardedVideoClosed(adUnitId);
        });
    }
}
