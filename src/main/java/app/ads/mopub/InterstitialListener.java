/*
 * Logs each MoPub interstitial event and forwards load, failure and dismissal to the caller's
 * optional callbacks. Click and shown events are only logged.
 */
package app.ads.mopub;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.blankj.utilcode.util.LogUtils;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public final class InterstitialListener implements MoPubInterstitial.InterstitialAdListener {

    /**
     * Any of these may be null; the matching event is then only logged.
     */
    final Function0<Unit> onLoaded;
    final Function0<Unit> onFailed;
    final Function0<Unit> onDismissed;

    InterstitialListener(Function0<Unit> onLoaded, Function0<Unit> onFailed, Function0<Unit> onDismissed) {
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
        this.onDismissed = onDismissed;
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial arg0) {
        LogUtils.d("onInterstitialClicked");
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial arg0) {
        LogUtils.d("onInterstitialDismissed");
        // Dismissal is the point where a caller can load the next interstitial or resume its
        // screen.
        if (onDismissed != null)
            onDismissed.invoke();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial arg0, MoPubErrorCode errorCode) {
        // A null error code skips the log line, but onFailed still runs.
        if (errorCode != null)
            LogUtils.e("onInterstitialFailed: " + errorCode);
        if (onFailed != null)
            onFailed.invoke();
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial arg0) {
        LogUtils.d("onInterstitialLoaded");
        if (onLoaded != null)
            onLoaded.invoke();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial arg0) {
        LogUtils.d("onInterstitialShown");
    }

}
