package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.huawei.nativead.NativeAdManager;
import app.ads.init.AdSdk;
import app.ads.mopub.NativeAdLoader2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts one app-level AdViewBinder into the view-id set each network expects, chosen by the HMS
 * flag on each call.
 */
public final class NativeAdController
{

    private NativeAdManager nativeAdLoader;
    private NativeAdLoader2 fallbackAd;

    /**
     * Destroys only the loader of the branch the flag selects now, so keep the flag fixed between
     * load and destroy.
     */
    public void destroy() {
        if (AdSdk.Companion.isHuaweiEnabled())
        {
            if (nativeAdLoader != null) {
                nativeAdLoader.destroy();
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
        Intrinsics.b(context, "context");
        Intrinsics.b(parent, "parent");
        Intrinsics.b(adViewBinder, "adViewBinder");
        Intrinsics.b(placementId, "placementId");
        if (AdSdk.Companion.isHuaweiEnabled()) {
            nativeAdLoader = app.ads.huawei.nativead.NativeAdManager.Companion.create();
            if (nativeAdLoader != null) {
                // The HMS path receives only layout, title, source, call-to-action and media ids;
                // the text, image, icon, privacy, sponsored, advertiser and rating ids are not
                // passed.
                nativeAdLoader.loadAd2(context, parent, new app.ads.huawei.nativead.AdViewIds(adViewBinder.getLayoutId(), adViewBinder.getTitleId(), adViewBinder.getSourceId(), adViewBinder.getCallToActionId(), adViewBinder.getMediaId()), placementId, onLoaded, onFailed);
            }
        } else {
            fallbackAd = app.ads.mopub.NativeAdLoader2.Companion.create();
            if (fallbackAd != null) {
                // Eleven ids are passed by position; their order must match the parameters of
                // app.ads.mopub.AdViewBinder.
                fallbackAd.load(context, parent, placementId, new app.ads.mopub.AdViewBinder(adViewBinder.getLayoutId(),adViewBinder.getTitleId(),adViewBinder.getSourceId(),adViewBinder.getCallToActionId(),adViewBinder.getTextId(),adViewBinder.getMainImageId(),adViewBinder.getIconImageId(),adViewBinder.getPrivacyIconId(),adViewBinder.getSponsoredTextId(),adViewBinder.getAdvertiserId(),adViewBinder.getRatingId()), onLoaded, onFailed);
            }
        }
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
