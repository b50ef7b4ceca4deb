/*
 * Wraps one MoPub full-screen interstitial. Load replaces any earlier ad and routes its events to
 * InterstitialListener, and show displays the ad only after it reports ready.
 */
package app.ads.mopub;

import android.app.Activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubInterstitial;

public final class InterstitialAd {

    public static final Factory factory = new Factory();

    private MoPubInterstitial interstitial;

    private InterstitialAd() {
    }

    public final void destroy() {
        if (interstitial != null)
            interstitial.destroy();
    }

    public final void load(Activity activity, String placementId, Function0<Unit> onLoaded, Function0<Unit> onFailed, Function0<Unit> onDismissed) {
        // Before MoPub finishes initializing, no request is made and no callback runs.
        if(!MoPub.isSdkInitialized())
            return;
        destroy();
        interstitial = new MoPubInterstitial(activity, placementId);
        if (interstitial != null)
            interstitial.setInterstitialAdListener(new InterstitialListener(onLoaded, onFailed, onDismissed));
        if (interstitial != null)
            interstitial.load();
    }

    public final boolean isReady() {
        // False before any load, and until MoPub reports that the current ad is ready.
        return interstitial != null && interstitial.isReady();
    }

    public final void show() {
        // Calling show too early does nothing, so callers should wait for onLoaded or check
        // isReady.
        if(!isReady())
            return;
        if (interstitial != null)
            interstitial.show();
    }

    public static final class Factory {

        private Factory() {
        }

        public final InterstitialAd create() {
            return new InterstitialAd();
        }

    }

}
