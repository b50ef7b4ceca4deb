/*
 * Holds the twelve resource ids that describe one native ad layout, as immutable ints that the ad
 * code reads through getters. The constructor takes the ids by position, in the same order as the
 * fields, and each getter returns its field unchanged. Every parameter is an int, so swapping two
 * arguments still compiles and silently gives a view the wrong role; callers must follow the
 * constructor order exactly. No id is checked, so a zero or an unrelated id is stored as given and
 * only shows up when the layout is bound.
 */
package app.ads;

/**
 * View ids of a native ad layout, in AdManager's order; mainImageId is the HMS media view.
 */
public final class AdViewBinder {
    /**
     * The fields are final and set only in the constructor, so an instance never changes after
     * creation.
     */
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

    public int getAdChoicesRelativeLayoutId() {
        return adChoicesRelativeLayoutId;
    }

    public int getCallToActionId() {
        return callToActionId;
    }

    public int getMainImageId() {
        return mainImageId;
    }

    public int getTextId() {
        return textId;
    }

    public int getAdmobMediaViewId() {
        return admobMediaViewId;
    }

    public int getAdmobIconViewId() {
        return admobIconViewId;
    }

    public int getPrivacyInformationIconImageId() {
        return privacyInformationIconImageId;
    }

    public int getFbMediaViewId() {
        return fbMediaViewId;
    }

    public int getAdvertiserNameId() {
        return advertiserNameId;
    }

    public int getFbIconViewId() {
        return fbIconViewId;
    }
}
