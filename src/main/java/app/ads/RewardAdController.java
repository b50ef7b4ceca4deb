/*
 * Loads and shows rewarded ads through the HMS RewardAdLoader when
 * AdSdk.Companion.isHuaweiEnabled() returns true and through the app.ads.mopub
 * RewardedVideoManager otherwise, re-reading the flag on each call. load releases the previous
 * object of the selected path before creating and storing a new one; show asks isReady first and
 * hands onRewarded to the loaded object, which decides when to call it. The fallback path releases
 * with release() instead of destroy() and loads without the Context.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.ads.huawei.nativead.RewardAdLoader;
import app.ads.init.AdSdk;
import app.ads.mopub.RewardedVideoManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RewardAdController
{

    private RewardAdLoader rewardAdLoader;
    private RewardedVideoManager fallbackAd;

    public void destroy()
    {
        if (AdSdk.Companion.isHuaweiEnabled())
        {
            if (rewardAdLoader != null)
            {
                rewardAdLoader.destroy();
            }
        }
        else
        {
            if (fallbackAd != null)
            {
                fallbackAd.release();
            }
        }
    }

    /**
     * A null field counts as not ready, so show before any load does nothing.
     */
    public boolean isReady() {
        if (AdSdk.Companion.isHuaweiEnabled()) {
            return (rewardAdLoader != null) && rewardAdLoader.isReady();
        }
        return (fallbackAd != null) && fallbackAd.isReady();
    }

    public void load(Context context, String placementId, Function0<Unit> onLoaded, Function0<Unit> onFailed) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(placementId, "placementId");
        destroy();
        if (AdSdk.Companion.isHuaweiEnabled())
        {
            rewardAdLoader = RewardAdLoader.Companion.create();
            if (rewardAdLoader != null)
            {
                rewardAdLoader.load(context, placementId, onLoaded, onFailed);
            }
        }
        else
        {
            fallbackAd = RewardedVideoManager.Factory.create();
            if (fallbackAd != null)
            {
                fallbackAd.load(placementId, onLoaded, onFailed);
            }
        }
    }

    /**
     * On the HMS path onRewarded is invoked only after the ad closes and a reward event arrived
     * during that showing; a null onRewarded is skipped there.
     */
    public void show(Activity activity, Function0<Unit> onRewarded) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!isReady())
        {
            return;
        }
        if (AdSdk.Companion.isHuaweiEnabled())
        {
            if (rewardAdLoader != null)
            {
                rewardAdLoader.show(activity, onRewarded);
            }
        }
        else
        {
            if (fallbackAd != null)
            {
                fallbackAd.show(onRewarded);
            }
        }
    }

    public static final class Companion
    {
        public final RewardAdController create() {
            return new RewardAdController();
        }
        private Companion() {
        }
    }
    private RewardAdController() {
    }

    public static final RewardAdController.Companion Companion = new RewardAdController.Companion();
}
