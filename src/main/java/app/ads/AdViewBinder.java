package app.ads;

/**
 * View ids of a native ad layout, in AdManager's order. The getters carry NativeAdController's names;
 * through its positional pass to app.ads.mopub.AdViewBinder, getSourceId gives adChoices,
 * getMainImageId the AdMob media, getSponsoredTextId the Facebook media and getRatingId the Facebook
 * icon; getMediaId (HMS only) gives mainImageId, the HMS media view.
 */
public final class AdViewBinder {
    private final int layoutId, titleId, textId, callToActionId, adChoicesRelativeLayoutId, fbMediaViewId,
            admobMediaViewId, mainImageId, fbIconViewId, admobIconViewId, advertiserNameId, privacyInformationIconImageId;

    public AdViewBinder(int layoutId, int titleId, int textId, int callToActionId, int adChoicesRelativeLayoutId,
                        int fbMediaViewId, int admobMediaViewId, int mainImageId, int fbIconViewId, int admobIconViewId,
                        int advertiserNameId, int privacyInformationIconImageId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.textId = textId;
        this.callToActionId = callToActionId;
        this.adChoicesRelativeLayoutId = adChoicesRelativeLayoutId;
        this.fbMediaViewId = fbMediaViewId;
        this.admobMediaViewId = admobMediaViewId;
        this.mainImageId = mainImageId;
        this.fbIconViewId = fbIconViewId;
        this.admobIconViewId = admobIconViewId;
        this.advertiserNameId = advertiserNameId;
        this.privacyInformationIconImageId = privacyInformationIconImageId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getSourceId() {
        return adChoicesRelativeLayoutId;
    }

    public int getCallToActionId() {
        return callToActionId;
    }

    public int getMediaId() {
        return mainImageId;
    }

    public int getTextId() {
        return textId;
    }

    public int getMainImageId() {
        return admobMediaViewId;
    }

    public int getIconImageId() {
        return admobIconViewId;
    }

    public int getPrivacyIconId() {
        return privacyInformationIconImageId;
    }

    public int getSponsoredTextId() {
        return fbMediaViewId;
    }

    public int getAdvertiserId() {
        return advertiserNameId;
    }

    public int getRatingId() {
        return fbIconViewId;
    }
}
