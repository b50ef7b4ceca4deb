/*
 * Shared fill callback for rewarded-video loads. It logs a fill event and then clears AdManager's
 * loading flag, so a later requestVideoAd or showVideoAd call can start a new request.
 */
package app.ads2;

import app.log.AnalyticsLogger;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class LoadFilledCallback extends Lambda implements Function0 {
    public static final LoadFilledCallback INSTANCE = new LoadFilledCallback();

    @Override
    public Object invoke() {
        onLoadFilled();

        return Unit.INSTANCE;
    }

    public final void onLoadFilled() {
        AnalyticsLogger.INSTANCE.logEvent("填充time广告");
        AdManager.setLoadingInProgress(false);
    }

    LoadFilledCallback() {
        super(0);
    }
}
