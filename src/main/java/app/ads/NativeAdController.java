/*
 * Loads a native ad into a parent view through one of two backends, chosen by
 * AdSdk.Companion.isHuaweiEnabled() on each call. The caller describes its ad layout once with an
 * app.ads AdViewBinder, and load converts it into the id type each backend expects: the HMS
 * NativeAdManager gets an AdViewIds, the app.ads.mopub NativeAdLoader gets its own AdViewBinder.
 * As in the other controllers, load calls destroy first, so the previous manager or loader of the
 * selected path is released before a new one replaces it.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.huawei.nativead.NativeAdManager;
import app.ads.init.AdSdk;
import app.ads.mopub.NativeAdLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdController
{

    private NativeAdManager nativeAdManager;
    private NativeAdLoader fallbackAd;

    public void destroy() {
        if (AdSdk.Companion.isHuaweiEnabled())
        {
            if (nativeAdManager != null) {
                nativeAdManager.destroy();
            }
        }
        else
        {
            if (fallbackAd != null) {
                fallbackAd.destroy();
            }
        }
    }

    public void load(Context context, ViewGroup parent, AdViewBinder adViewBinder, String placementId, Function0<Unit> onLoaded, Function0<Unit> onFailed) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adViewBinder, "adViewBinder");
        Intrinsics.checkNotNullParameter(placementId, "placementId");
        destroy();
        if (AdSdk.Companion.isHuaweiEnabled()) {
            nativeAdManager = NativeAdManager.Factory.create();
            if (nativeAdManager != null) {
                // The HMS path receives only layout, title, adChoices (as its source view),
                // call-to-action and main image ids; the text, media, icon, privacy and
                // advertiser ids are not passed.
                nativeAdManager.loadAd(context, parent, new app.ads.huawei.nativead.AdViewIds(adViewBinder.getLayoutId(), adViewBinder.getTitleId(), adViewBinder.getAdChoicesRelativeLayoutId(), adViewBinder.getCallToActionId(), adViewBinder.getMainImageId()), placementId, onLoaded, onFailed);
            }
        } else {
            fallbackAd = app.ads.mopub.NativeAdLoader.factory.create();
            if (fallbackAd != null) {
                // The fallback binder takes eleven ids by position, in this order: layout, title,
                // adChoices, call-to-action, text, admob media, admob icon, privacy icon, fb
                // media, advertiser name and fb icon; the order must match that class's
                // constructor.
                fallbackAd.load(context, parent, placementId, new app.ads.mopub.AdViewBinder(adViewBinder.getLayoutId(),adViewBinder.getTitleId(),adViewBinder.getAdChoicesRelativeLayoutId(),adViewBinder.getCallToActionId(),adViewBinder.getTextId(),adViewBinder.getAdmobMediaViewId(),adViewBinder.getAdmobIconViewId(),adViewBinder.getPrivacyInformationIconImageId(),adViewBinder.getFbMediaViewId(),adViewBinder.getAdvertiserNameId(),adViewBinder.getFbIconViewId()), onLoaded, onFailed);
            }
        }
    }

    /**
     * Bit 32 of mask marks the sixth argument, onFailed, as omitted; mask 32 gives 32 & 32 = 32,
     * which is non-zero, so null replaces it, while mask 0 passes onFailed through.
     */
    public static void load$default(NativeAdController controller, Context context, ViewGroup parent, AdViewBinder adViewBinder, String placementId, Function0<Unit> onLoaded, Function0<Unit> onFailed, int mask, Object marker) {
        controller.load(context, parent, adViewBinder, placementId, onLoaded, (mask & 32) != 0 ? null : onFailed);
    }

    public static final class Companion
    {


        public final NativeAdController create() {
            return new NativeAdController();
        }
        private Companion() {
        }

    }


    private NativeAdController() {
    }

    public static final Companion Companion = new Companion();
}
