/*
 * Loads and shows one HMS rewarded ad. load destroys any earlier RewardAd, builds a new one for
 * adId and starts loading it with a RewardLoadListener that forwards success or failure to
 * onLoaded or onFailed. show does nothing until isReady sees a loaded ad, then displays it with a
 * status listener that records the reward and reports it only when the ad closes. Instances come
 * from Companion.create().
 */
package app.ads.huawei.nativead;

import android.app.Activity;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.blankj.utilcode.util.LogUtils;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

public final class RewardAdLoader {
    public static final app.ads.huawei.nativead.RewardAdLoader.Companion Companion = new app.ads.huawei.nativead.RewardAdLoader.Companion();
    private RewardAd rewardAd;
    /**
     * Set by onRewarded during a showing and read when that showing closes; reset at the start of
     * each show so a reward from an earlier showing does not carry over.
     */
    private boolean rewarded;

    private RewardAdLoader() {
    }

    public final void destroy() {
        if (this.rewardAd != null) {
            this.rewardAd.destroy();
        }

    }

    public final void show(Activity activity, final Function0<Unit> onRewarded) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (this.isReady()) {
            if (this.rewardAd != null) {
                this.rewarded = false;
                this.rewardAd.show(activity, new RewardAdStatusListener() {
                    @Override
                    public void onRewardAdFailedToShow(int errorCode) {
                        // A show failure is only logged; onRewarded is not called, and rewarded
                        // stays false from the reset above.
                        LogUtils.e("onRewardAdFailedToShow code: " + errorCode);
                    }

                    @Override
                    public void onRewardAdOpened() {
                        LogUtils.d("onRewardAdOpened");
                    }

                    @Override
                    public void onRewardAdClosed() {
                        LogUtils.d("onRewardAdClosed");
                        // Closing without a reward event in this showing skips the callback, and a
                        // null onRewarded is skipped as well.
                        if (RewardAdLoader.this.rewarded && onRewarded != null) {
                            onRewarded.invoke();
                        }

                    }

                    @Override
                    public void onRewarded(Reward reward) {
                        LogUtils.d("onRewarded");
                        RewardAdLoader.this.rewarded = true;
                    }
                });
            }

        }
    }

    public final boolean isReady() {
        return this.rewardAd != null && this.rewardAd.isLoaded();
    }

    public final void load(Context context, String adId, Function0<Unit> onLoaded, Function0<Unit> onFailed) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adId, "adId");
        // Each load destroys the earlier RewardAd and builds a new one.
        this.destroy();
        this.rewardAd = new RewardAd(context, adId);
        if (this.rewardAd != null) {
            this.rewardAd.loadAd((new AdParam.Builder()).build(), new RewardLoadListener(onLoaded, onFailed));
        }

    }

    public static final class Companion {
        public final app.ads.huawei.nativead.RewardAdLoader create() {
            return new app.ads.huawei.nativead.RewardAdLoader();
        }

        private Companion() {
        }
    }
}
