/*
 * Requests one MoPub native ad and places its rendered view in a caller-supplied container. Load
 * turns the AdViewBinder's resource IDs into two renderer binders, one for Facebook ads and one
 * for Google Play Services ads. It then replaces any earlier MoPubNative request object, registers
 * both renderers and makes the request. On success the listener keeps the returned NativeAd in a
 * field, so destroy can release both the loader and the last ad shown.
 */
package app.ads.mopub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.blankj.utilcode.util.LogUtils;
import com.mopub.common.MoPub;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

public final class NativeAdLoader {

    public static final Factory factory = new Factory();

    private MoPubNative nativeLoader;
    private NativeAd nativeAd;

    private NativeAdLoader() {
    }

    /**
     * Releases the request object and the last shown ad; either may be absent if no load has run
     * or none succeeded.
     */
    public final void destroy() {
        if (nativeLoader != null)
            nativeLoader.destroy();
        if (nativeAd != null)
            nativeAd.destroy();
    }

    public final void load(final Context context, final ViewGroup parent, String placementId, AdViewBinder adViewBinder, Function0<Unit> onLoaded, Function0<Unit> onFailed) {
        // When MoPub is not initialized this returns before any binder is built, and neither
        // callback runs.
        if(!MoPub.isSdkInitialized())
            return;
        // Both binders share the layout, title, text and call-to-action IDs. They differ in the
        // media, icon and privacy or ad-choices IDs, and only the Facebook binder takes an
        // advertiser name ID.
        final MediaViewBinder mediaViewBinder = new MediaViewBinder.Builder(adViewBinder.getLayoutId())
                .mediaLayoutId(adViewBinder.getMediaLayoutId())
                .iconImageId(adViewBinder.getIconImageId())
                .titleId(adViewBinder.getTitleId())
                .textId(adViewBinder.getTextId())
                .callToActionId(adViewBinder.getCallToActionId())
                .privacyInformationIconImageId(adViewBinder.getPrivacyInformationIconImageId())
                .build();
        final FacebookAdRenderer.FacebookViewBinder facebookBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(adViewBinder.getLayoutId())
                .mediaViewId(adViewBinder.getMediaViewId())
                .adIconViewId(adViewBinder.getAdIconViewId())
                .titleId(adViewBinder.getTitleId())
                .textId(adViewBinder.getTextId())
                .callToActionId(adViewBinder.getCallToActionId())
                .adChoicesRelativeLayoutId(adViewBinder.getAdChoicesRelativeLayoutId())
                .advertiserNameId(adViewBinder.getAdvertiserNameId())
                .build();
        // The earlier request object is released before the field is overwritten.
        if (nativeLoader != null)
            nativeLoader.destroy();
        nativeLoader = new MoPubNative(context, placementId,
                new MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public void onNativeLoad(NativeAd nativeAd) {
                        LogUtils.d("onNativeLoad");
                        // A null ad is ignored, so no view is added and neither callback runs.
                        if (nativeAd != null) {
                            // Kept in a field so that destroy can release it later; the ad it
                            // replaces is released here.
                            if (NativeAdLoader.this.nativeAd != null)
                                NativeAdLoader.this.nativeAd.destroy();
                            NativeAdLoader.this.nativeAd = nativeAd;

                            AdapterHelper adapterHelper = new AdapterHelper(context, 0, 3);
                            // The layout comes from the renderers registered below, and no
                            // existing view is passed in for reuse.
                            View adView = adapterHelper.getAdView(null, parent, nativeAd, new ViewBinder.Builder(0).build());

                            // Impression and click events of this ad are only logged.
                            nativeAd.setMoPubNativeEventListener(new ImpressionListener());
                            // Clearing first leaves only this ad in the container.
                            parent.removeAllViews();
                            parent.addView(adView);

                            if (onLoaded != null)
                                onLoaded.invoke();
                        }
                    }
                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        if (errorCode != null)
                            LogUtils.e("onNativeFail: " + errorCode);
                        if (onFailed != null)
                            onFailed.invoke();
                    }
                }
        );
        // Renderers are registered after the loader exists and before makeRequest, so a returned
        // ad has a layout to be drawn with.
        if (nativeLoader != null)
            nativeLoader.registerAdRenderer(new FacebookAdRenderer(facebookBinder));
        if (nativeLoader != null)
            nativeLoader.registerAdRenderer(new GooglePlayServicesAdRenderer(mediaViewBinder));
        if (nativeLoader != null)
            nativeLoader.makeRequest();
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * Each call returns an independent loader that holds no request or ad until load is
         * called.
         */
        public final NativeAdLoader create() {
            return new NativeAdLoader();
        }

    }

}
