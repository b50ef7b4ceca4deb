/*
 * Loads a MoPub banner with height 50 into a caller-supplied container, one banner per instance
 * made through the factory. Each load destroys the previous view and builds a fresh MoPubView. It
 * then attaches a listener that swaps the view into the parent on success and runs the optional
 * callbacks, and finally starts the request.
 */
package app.ads.mopub;

import android.content.Context;
import android.view.ViewGroup;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.blankj.utilcode.util.LogUtils;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public final class BannerAd {

    public static final Factory factory = new Factory();

    private MoPubView bannerView;

    private BannerAd() {
    }

    public final void destroy() {
        if (bannerView != null)
            bannerView.destroy();
    }

    public final void load(Context context, ViewGroup parent, String placementId, Function0<Unit> onLoaded, Function0<Unit> onFailed) {
        // If MoPub is not initialized this returns silently, so a caller waiting on onLoaded or
        // onFailed gets neither.
        if(!MoPub.isSdkInitialized())
            return;
        // Releases the earlier banner before the field is pointed at a new view.
        destroy();
        bannerView = new MoPubView(context);
        if(bannerView != null)
            bannerView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        if(bannerView != null)
            bannerView.setAdUnitId(placementId);
        if(bannerView != null)
            bannerView.setBannerAdListener(new MoPubView.BannerAdListener() {

                @Override
                public void onBannerClicked(MoPubView arg0) {
                    LogUtils.d("onBannerClicked");
                }

                @Override
                public void onBannerCollapsed(MoPubView arg0) {
                    LogUtils.d("onBannerCollapsed");
                }

                @Override
                public void onBannerExpanded(MoPubView arg0) {
                    LogUtils.d("onBannerExpanded");
                }

                @Override
                public void onBannerFailed(MoPubView arg0, MoPubErrorCode errorCode) {
                    // A null error code skips the log line but onFailed still runs.
                    if (errorCode != null)
                        LogUtils.e("onBannerFailed: " + errorCode);
                    if (onFailed != null)
                        onFailed.invoke();
                }

                @Override
                public void onBannerLoaded(MoPubView arg0) {
                    LogUtils.d("onBannerLoaded");
                    if (bannerView != null) {
                        // Clearing the parent first means that after a load the container holds
                        // only this banner.
                        parent.removeAllViews();
                        parent.addView(bannerView);
                    }
                    if (onLoaded != null)
                        onLoaded.invoke();
                }

            });
        if(bannerView != null)
            bannerView.loadAd();
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * Each call returns an independent instance with no banner until load is called.
         */
        public final BannerAd create() {
            return new BannerAd();
        }

    }

}
