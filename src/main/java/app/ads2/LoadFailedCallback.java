/*
 * Shared failure callback for rewarded-video loads. It clears AdManager's loading flag, so
 * requestVideoAd and showVideoAd can start a new request after a failed load.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadFailedCallback extends Lambda implements Function0 {
    public static final LoadFailedCallback INSTANCE = new LoadFailedCallback();

    @Override
    public Object invoke() {
        resetLoadingFlag();

        return Unit.INSTANCE;
    }

    public final void resetLoadingFlag() {
        AdManager.setLoadingInProgress(false);
    }

    LoadFailedCallback() {
        super(0);
    }
}
