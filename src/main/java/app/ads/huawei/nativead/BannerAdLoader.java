/*
 * Loads one HMS banner into a caller's ViewGroup. load releases the earlier BannerView, creates a
 * new one with the given ad id and the fixed 360x57 size, attaches a listener and starts the
 * request with a default AdParam. The view joins the parent only in onAdLoaded, which clears the
 * parent first so the banner replaces whatever it showed, then calls onLoaded. A failure reaches
 * onFailed while the error code goes only to the log; the opened, clicked, leave, closed and
 * impression events are logged and nothing else.
 */
package app.ads.huawei.nativead;

import android.content.Context;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.blankj.utilcode.util.LogUtils;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

public final class BannerAdLoader {
    public static final BannerAdLoader.Companion Companion = new BannerAdLoader.Companion();
    private BannerView bannerView;

    private BannerAdLoader() {
    }

    public final void destroy() {
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }

    }

    public final void load(final Context context, final ViewGroup parent, String adId, final Function0<Unit> onLoaded, final Function0<Unit> onFailed) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adId, "adId");
        // A new BannerView is made on each load; the previous view is released first.
        this.destroy();
        this.bannerView = new BannerView(context);
        if (this.bannerView != null) {
            this.bannerView.setAdId(adId);
        }

        if (this.bannerView != null) {
            this.bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        }

        if (this.bannerView != null) {
            this.bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    LogUtils.d("onAdLoaded");
                    // The field is read when the callback runs, not captured at load time, so the
                    // view added is whichever one the latest load created.
                    BannerView bannerView = BannerAdLoader.this.bannerView;
                    if (bannerView != null) {
                        // Clearing first also detaches this banner if an earlier onAdLoaded added
                        // it to the same parent, since addView on a view that already has a parent
                        // throws.
                        parent.removeAllViews();
                        parent.addView(bannerView);
                    }

                    if (onLoaded != null) {
                        onLoaded.invoke();
                    }

                }

                @Override
                public void onAdFailed(int errorCode) {
                    LogUtils.e("onAdFailed code: " + errorCode);
                    if (onFailed != null) {
                        onFailed.invoke();
                    }

                }

                @Override
                public void onAdOpened() {
                    LogUtils.d("onAdOpened");
                }

                @Override
                public void onAdClicked() {
                    LogUtils.d("onAdClicked");
                }

                @Override
                public void onAdLeave() {
                    LogUtils.d("onAdLeave");
                }

                @Override
                public void onAdClosed() {
                    LogUtils.d("onAdClosed");
                }

                @Override
                public void onAdImpression() {
                    LogUtils.d("onAdImpression");
                }
            });
        }

        if (this.bannerView != null) {
            // Results come back only through the listener set above, so it must be attached before
            // this call.
            this.bannerView.loadAd((new AdParam.Builder()).build());
        }

    }

    public static final class Companion {
        public final BannerAdLoader create() {
            return new BannerAdLoader();
        }

        private Companion() {
        }
    }
}
