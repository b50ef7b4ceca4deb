/*
 * Loads banner, interstitial, native and rewarded-video ads through controller objects, and keeps
 * the app-wide interstitial, second interstitial and rewarded-video controllers in static fields.
 * Every load and show path first reads the "disable_ad" preference, which the purchase and
 * subscription classes in this package write; when it is true, the path returns null or does
 * nothing. The nested Factory, exposed as Companion, builds a fresh AdManager for each load,
 * stores the returned controller through the static setters, and later shows or destroys it. The
 * loadingInProgress flag is set before a video request and cleared by the load callbacks, so
 * requestVideoAd starts no second request while one is pending.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import app.ads.AdViewBinder;
import app.ads.BannerAdController;
import app.ads.InterstitialAdController;
import app.ads.NativeAdController;
import app.ads.RewardAdController;
import app.ads.init.AdSdk;
import app.log.AnalyticsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.unblock.surf.vpn.proxy.R;

/**
 * 管理全局唯一的全屏广告
 */
public final class AdManager {

    /**
     * Set to true by requestVideoAd and cleared by LoadFilledCallback, LoadFailedCallback or
     * LoadFinishedCallback. While it is true, requestVideoAd and showVideoAd start no new video
     * request.
     */
    private static boolean loadingInProgress;
    /**
     * Primary interstitial slot. preloadInterstitialFor overwrites it only when it is null or not
     * ready.
     */
    private static InterstitialAdController interstitialAd;
    /**
     * Set by requestVideoAd. It becomes null when ads are disabled, because loadVideo then returns
     * null.
     */
    private static RewardAdController videoAd;
    /**
     * Second interstitial slot, kept independently, with its own placement and its own preload,
     * show and destroy methods.
     */
    private static InterstitialAdController secondInterstitialAd;
    /**
     * Single Factory instance through which callers reach the static ad slots.
     */
    public static final Factory Companion = new Factory();

    private AdManager() {
    }

    /**
     * Returns null when ads are disabled. Otherwise the new controller is returned at once, before
     * the banner has loaded, and it loads into parent with the application context.
     */
    public final BannerAdController loadBanner(ViewGroup parent, String placementId, Function0<Unit> adListener) {
        if (SPUtils.getInstance().getBoolean("disable_ad", false)) return null;
        BannerAdController controller = BannerAdController.Companion.create();
        Application app = Utils.getApp();
        BannerAdController.load$default(controller, app, parent, placementId, adListener, null, 16, null);
        return controller;
    }

    /**
     * onAdShown is wrapped in ShownCallback, so every shown interstitial records its show time,
     * which showInterstitial reads, before the caller's callback runs.
     */
    public final InterstitialAdController loadInterstitialAd(Activity activity, String placementId, Function0<Unit> adLoaded, Function0<Unit> adError, Function0<Unit> onAdShown) {
        if (SPUtils.getInstance().getBoolean("disable_ad", false)) return null;

        InterstitialAdController controller = InterstitialAdController.Companion.create();
        controller.load(activity, placementId, adLoaded, adError, new ShownCallback(onAdShown));
        return controller;
    }

    /**
     * Returns null when ads are disabled. Otherwise it returns the created controller whether or
     * not a load was started.
     */
    public final NativeAdController loadNative(ViewGroup container, AdViewBinder bind, String placementId, Function0<Unit> adLoaded) {
        if (SPUtils.getInstance().getBoolean("disable_ad", false)) {
            return null;
        }

        final NativeAdController controller = NativeAdController.Companion.create();
        AdViewBinder binder;
        Application app;
        // In this branch a null bind returns the controller without calling load, so the caller
        // gets a non-null controller that never loads.
        if (AdSdk.instance.isHuaweiEnabled()) {
            // Only a caller-supplied layout is used in this mode
            if (bind == null) {
                return controller;
            }
            app = Utils.getApp();
            binder = bind;
        } else {
            app = Utils.getApp();
            // Outside Huawei mode the bind argument is ignored and this fixed layout with its view
            // IDs is always used.
            binder = new AdViewBinder(R.layout.layout_mopub_native_ad, R.id.native_ad_titleId, R.id.native_ad_textId,
                    R.id.native_ad_callToActionId, R.id.native_ad_adChoicesRelativeLayoutId,
                    R.id.native_ad_fbMediaViewId, R.id.native_ad_admobMediaViewId, 0,
                    R.id.native_ad_fbIconViewId, R.id.native_ad_admobIconViewId, R.id.native_ad_advertiserNameId,
                    R.id.native_ad_privacyInformationIconImageId);
        }
        NativeAdController.load$default(controller, app, container, binder, placementId, adLoaded, null, 32, null);
        return controller;
    }

    /**
     * adLoaded and onFailed go straight to the controller. When ads are disabled, neither callback
     * ever runs.
     */
    public final RewardAdController loadVideo(String placementId, Function0<Unit> adLoaded, Function0<Unit> onFailed) {
        if (SPUtils.getInstance().getBoolean("disable_ad", false)) return null;
        RewardAdController controller = RewardAdController.Companion.create();
        Application app = Utils.getApp();
        controller.load(app, placementId, adLoaded, onFailed);
        return controller;
    }

    /**
     * Bit 4 of i replaces adListener with null. Other bits and obj are ignored.
     */
    public static BannerAdController loadBanner$default(AdManager adManager, ViewGroup viewGroup, String placementId, Function0 adListener, int i, Object obj) {
        return adManager.loadBanner(viewGroup, placementId, (i & 4) != 0 ? null : adListener);
    }

    /**
     * Bits 4, 8 and 16 of i null out adLoaded, adError and onAdShown. For example, 28 = 4 + 8 + 16
     * nulls all three, as the Factory preload calls do.
     */
    public static InterstitialAdController loadInterstitialAd$default(AdManager adManager, Activity activity, String placementId, Function0 adLoaded, Function0 adError, Function0 onAdShown, int i, Object obj) {
        return adManager.loadInterstitialAd(activity, placementId, (i & 4) != 0 ? null : adLoaded, (i & 8) != 0 ? null : adError, (i & 16) != 0 ? null : onAdShown);
    }

    /**
     * Bit 2 of i nulls binder and bit 8 nulls adLoaded. placementId is always passed as given.
     */
    public static NativeAdController loadNative$default(AdManager adManager, ViewGroup viewGroup, AdViewBinder binder, String placementId, Function0 adLoaded, int i, Object obj) {
        return adManager.loadNative(viewGroup, (i & 2) != 0 ? null : binder, placementId, (i & 8) != 0 ? null : adLoaded);
    }

    public static final InterstitialAdController getInterstitialAd() {
        return interstitialAd;
    }

    public static final void setInterstitialAd(InterstitialAdController interstitialAdController) {
        interstitialAd = interstitialAdController;
    }

    public static final void setVideoAd(RewardAdController rewardAdController) {
        videoAd = rewardAdController;
    }

    public static final void setLoadingInProgress(boolean z) {
        loadingInProgress = z;
    }

    public static final void setSecondInterstitialAd(InterstitialAdController interstitialAdController) {
        secondInterstitialAd = interstitialAdController;
    }

    public static final boolean isLoadingInProgress() {
        return loadingInProgress;
    }

    public static final InterstitialAdController getSecondInterstitialAd() {
        return secondInterstitialAd;
    }

    public static final RewardAdController getVideoAd() {
        return videoAd;
    }


    /**
     * Shared operations on AdManager's static slots. The methods read and write those fields only
     * through the static accessors.
     */
    public static final class Factory {
        private Factory() {
        }

        public void destroyInterstitial() {
            InterstitialAdController ad = getInterstitialAd();
            if (ad != null) {
                ad.destroy();
            }
        }

        /**
         * A ready interstitial is kept as is. Otherwise the slot is overwritten with a new load,
         * which is null when ads are disabled.
         */
        public void preloadInterstitialFor(Activity activity) {
            InterstitialAdController ad = getInterstitialAd();
            if (ad != null && ad.isReady()) return;
            setInterstitialAd(AdManager.loadInterstitialAd$default(createManager(), activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", null, null, null, 28, null));
        }

        /**
         * Shows whatever sits in the primary slot; readiness is not checked here.
         */
        public void showCurrentInterstitial() {
            showInterstitial(getInterstitialAd());
        }

        /**
         * A null controller is ignored. For example, a stored time earlier than now gives a
         * non-negative difference, so the ad shows when ads are enabled.
         */
        public void showInterstitial(InterstitialAdController controller) {
            if (SPUtils.getInstance().getBoolean("disable_ad", false)) return;
            // Skipped while the stored last-shown time lies in the future
            if (System.currentTimeMillis() - SPUtils.getInstance().getLong("last_interstitial_ad_shown_time") < 0L) return;
            if (controller != null) {
                controller.show();
            }
        }

        public void destroySecondInterstitial() {
            InterstitialAdController ad = getSecondInterstitialAd();
            if (ad != null) {
                ad.destroy();
            }
        }

        /**
         * Same keep-or-reload rule as preloadInterstitialFor, applied to the second slot and its
         * own placement.
         */
        public void preloadSecondInterstitialFor(Activity activity) {
            InterstitialAdController ad = getSecondInterstitialAd();
            if (ad != null && ad.isReady()) return;
            setSecondInterstitialAd(AdManager.loadInterstitialAd$default(createManager(), activity, "YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID", null, null, null, 28, null));
        }

        public void showCurrentSecondInterstitial() {
            showInterstitial(getSecondInterstitialAd());
        }

        /**
         * The slot keeps its reference after destroy.
         */
        public void destroyVideoAd() {
            RewardAdController videoAd = getVideoAd();
            if (videoAd != null) {
                videoAd.destroy();
            }
        }

        /**
         * False when the slot is null, including when ads are disabled and loadVideo returned
         * null.
         */
        public boolean isVideoAdReady() {
            RewardAdController videoAd = getVideoAd();
            return videoAd != null && videoAd.isReady();
        }

        /**
         * A ready video is shown, and onCompleted runs through LoadFinishedCallback, which also
         * clears the loading flag. If no video is ready and none is pending, a loading toast
         * appears and a request starts. If a request is pending, the call does nothing.
         */
        public void showVideoAd(Activity activity, Function0<Unit> onCompleted) {
            if (isVideoAdReady()) {
                RewardAdController videoAd = getVideoAd();
                if (videoAd != null) {
                    videoAd.show(activity, new LoadFinishedCallback(onCompleted));
                    return;
                }
                return;
            }
            if (!isLoadingInProgress()) {
                ToastUtils.showShort(R.string.video_loading);
                requestVideoAd();
            }
        }

        public void requestVideoAd() {
            if (!isLoadingInProgress()) {

                AnalyticsLogger.INSTANCE.logEvent("请求time广告");
                // The flag is set before loadVideo, so a callback that fires during the load still
                // leaves it cleared.
                setLoadingInProgress(true);
                setVideoAd(createManager().loadVideo("YOUR_REWARDED_VIDEO_AD_UNIT_ID", LoadFilledCallback.INSTANCE, LoadFailedCallback.INSTANCE));
            }
        }

        /**
         * Each call returns a new AdManager with no instance state; all lasting ad state lives in
         * the static fields.
         */
        public final AdManager createManager() {
            return new AdManager();
        }
    }
}
