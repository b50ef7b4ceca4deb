package app.ads.huawei.nativead;

import kotlin.jvm.functions.Function0;

import com.blankj.utilcode.util.LogUtils;
import com.huawei.hms.ads.reward.RewardAdLoadListener;

/**
 * Maps HMS load events to the two callbacks; either may be null, and then the event goes only to
 * the log.
 */
public final class RewardLoadListener extends RewardAdLoadListener {
    final Function0 onLoaded;
    final Function0 onFailed;

    RewardLoadListener(Function0 onLoaded, Function0 onFailed) {
        this.onLoaded=onLoaded;
        this.onFailed=onFailed;
    }

    @Override
    public void onRewardedLoaded() {
        LogUtils.d("onRewardedLoaded");
        if (onLoaded != null) {
            onLoaded.invoke();
        }

    }

    @Override
    public void onRewardAdFailedToLoad(int errorCode) {
        LogUtils.e("onRewardAdFailedToLoad code: " + errorCode);
        if (onFailed != null) {
            onFailed.invoke();
        }

    }
}
