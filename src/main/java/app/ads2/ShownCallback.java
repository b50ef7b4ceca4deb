/*
 * Wraps an interstitial's shown callback. It stores the current time under
 * "last_interstitial_ad_shown_time", which AdManager.Factory.showInterstitial compares with the
 * clock, and then runs the caller's callback if one was given.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.blankj.utilcode.util.SPUtils;

final class ShownCallback extends Lambda implements Function0 {
    final  Function0 callback;

    ShownCallback(Function0 onAdShown) {
        super(0);
        this.callback = onAdShown;
    }

    @Override
    public Object invoke() {
        onAdShown();
        return Unit.INSTANCE;
    }

    public final void onAdShown() {
        SPUtils.getInstance().put("last_interstitial_ad_shown_time", System.currentTimeMillis());
        Function0 callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
