/*
 * Routes banner requests to one of two backends, picked by AdSdk.Companion.isHuaweiEnabled() on
 * every call: the HMS BannerAdLoader when it returns true, otherwise the BannerAd from
 * app.ads.mopub. Each load first calls destroy, so the loader held for the currently selected path
 * is released before a new one is created, stored in its field and given the caller's parent view
 * and callbacks. Instances come only from Companion.create(), as the constructor is private.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.huawei.nativead.BannerAdLoader;
import app.ads.init.AdSdk;
import app.ads.mopub.BannerAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BannerAdController
{


    private BannerAdLoader bannerAd;
    private BannerAd fallbackAd;

    /**
     * The flag is read again here, so only the field of the path selected at this moment is
     * destroyed; a null field, as before the first load, is skipped.
     */
    public void destroy()
    {
        if (AdSdk.Companion.isHuaweiEnabled())
        {
            if (bannerAd != null)
            {
                bannerAd.destroy();
            }
        }
        else
        {
            if (fallbackAd != null)
            {
                fallbackAd.destroy();
            }
        }
    }

    public void load(Context context, ViewGroup parent, String placementId, Function0<Unit> onLoaded, Function0<Unit> onFailed) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(placementId, "placementId");
        destroy();
        if (AdSdk.Companion.isHuaweiEnabled())
        {
            // Each load replaces the stored loader; the destroy above has released the earlier one.
            bannerAd = app.ads.huawei.nativead.BannerAdLoader.Companion.create();
            if (bannerAd != null) {
                bannerAd.load(context, parent, placementId, onLoaded, onFailed);
            }
        }
        else
        {
            fallbackAd = app.ads.mopub.BannerAd.factory.create();
            if (fallbackAd != null) {
                fallbackAd.load(context, parent, placementId, onLoaded, onFailed);
            }
        }
    }

    /**
     * Default-argument bridge: bit 16 of mask marks the fifth argument, onFailed, as omitted. For
     * mask 16, 16 & 16 is non-zero and null goes in its place; for mask 0 the given onFailed is
     * passed through.
     */
    public static void load$default(BannerAdController controller, Context context, ViewGroup parent, String placementId, Function0<Unit> onLoaded, Function0<Unit> onFailed, int mask, Object marker) {
        controller.load(context, parent, placementId, onLoaded, (mask & 16) != 0 ? null : onFailed);
    }

    public static final class Companion
    {
        public final BannerAdController create() {
            return new BannerAdController();
        }
        private Companion() {
        }

    }
    private BannerAdController() {
    }

    public static final BannerAdController.Companion Companion = new BannerAdController.Companion();
}
