/*
 * Wraps only the fallback interstitial from app.ads.mopub; while AdSdk.Companion.isHuaweiEnabled()
 * returns true, load and destroy do nothing, isReady returns false and show returns at once.
 * Otherwise load releases the previous ad, creates a new one and passes the three callbacks
 * through, and show displays the ad only once isReady reports true.
 */
package app.ads;

import android.app.Activity;

import app.ads.init.AdSdk;
import app.ads.mopub.InterstitialAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdController
{

    private InterstitialAd fallbackAd;

    public void destroy()
    {
        if (!AdSdk.Companion.isHuaweiEnabled())
        {
            if (fallbackAd != null)
            {
                fallbackAd.destroy();
            }
        }
    }

    /**
     * onClosed is handed to the fallback ad along with the load callbacks; this class invokes none
     * of the callbacks itself.
     */
    public void load(Activity activity, String placementId, Function0<Unit> onLoaded, Function0<Unit> onFailed, Function0<Unit> onClosed) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(placementId, "placementId");
        destroy();
        if (!AdSdk.Companion.isHuaweiEnabled())
        {
            fallbackAd = app.ads.mopub.InterstitialAd.factory.create();
            if (fallbackAd != null) {
                fallbackAd.load(activity, placementId, onLoaded, onFailed, onClosed);
            }
        }
    }

    /**
     * A null field, as before the first load, counts as not ready, so calling show before any load
     * does nothing.
     */
    public boolean isReady() {
        if (AdSdk.Companion.isHuaweiEnabled()) {
            return false;
        }
        return (fallbackAd != null) && fallbackAd.isReady();
    }

    public void show() {
        if (!isReady()) {
            return;
        }
        if (!AdSdk.Companion.isHuaweiEnabled())
        {
            if (fallbackAd != null) {
                fallbackAd.show();
            }
        }
    }

    public static final class Companion
    {
        public final InterstitialAdController create() {
            return new InterstitialAdController();
        }

        private Companion() {

        }

    }
    private InterstitialAdController() {
    }

    public static final InterstitialAdController.Companion Companion = new InterstitialAdController.Companion();
}
