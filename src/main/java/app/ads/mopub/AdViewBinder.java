/*
 * Holds the eleven view ids that the native renderers need, as immutable ints set once in the
 * constructor and returned unchanged by the getters. The argument order is not the same as in the
 * class of the same name in app.ads. Here the ad-choices id comes third and the text id fifth, and
 * there is one media id and one icon id fewer. Argument lists must not be copied from one binder
 * to the other. Because every argument is an int, a wrong position compiles and only shows when a
 * view is bound.
 */
package app.ads.mopub;

/**
 * View ids for the MoPub native renderers, in NativeAdController's positional order; mediaLayoutId and
 * iconImageId are the AdMob media and icon, mediaViewId and adIconViewId the Facebook ones.
 */
public final class AdViewBinder {
    private final int layoutId, titleId, adChoicesRelativeLayoutId, callToActionId, textId, mediaLayoutId,
            iconImageId, privacyInformationIconImageId, mediaViewId, advertiserNameId, adIconViewId;

    /**
     * Each getter maps to exactly one parameter here, e.g. getMediaLayoutId() returns the sixth
     * argument and getAdIconViewId() the eleventh.
     */
    public AdViewBinder(int layoutId, int titleId, int adChoicesRelativeLayoutId, int callToActionId, int textId,
                        int mediaLayoutId, int iconImageId, int privacyInformationIconImageId, int mediaViewId,
                        int advertiserNameId, int adIconViewId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.adChoicesRelativeLayoutId = adChoicesRelativeLayoutId;
        this.callToActionId = callToActionId;
        this.textId = textId;
        this.mediaLayoutId = mediaLayoutId;
        this.iconImageId = iconImageId;
        this.privacyInformationIconImageId = privacyInformationIconImageId;
        this.mediaViewId = mediaViewId;
        this.advertiserNameId = advertiserNameId;
        this.adIconViewId = adIconViewId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getMediaLayoutId() {
        return mediaLayoutId;
    }

    public int getIconImageId() {
        return iconImageId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getTextId() {
        return textId;
    }

    public int getCallToActionId() {
        return callToActionId;
    }

    public int getPrivacyInformationIconImageId() {
        return privacyInformationIconImageId;
    }

    public int getMediaViewId() {
        return mediaViewId;
    }

    public int getAdIconViewId() {
        return adIconViewId;
    }

    public int getAdChoicesRelativeLayoutId() {
        return adChoicesRelativeLayoutId;
    }

    public int getAdvertiserNameId() {
        return advertiserNameId;
    }
}
