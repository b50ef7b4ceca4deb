/*
 * Immutable value holding the five view resource ids the HMS native ad path needs.
 * NativeAdController fills sourceId with the adChoices layout id and mediaId with the main image
 * id. equals and hashCode both use all five fields, so two instances with the same ids are equal
 * and hash alike; toString labels the value as AdViewBinder.
 */
package app.ads.huawei.nativead;

public final class AdViewIds {
    private final int layoutId;

    @Override
    public String toString() {
        return "AdViewBinder(layoutId=" + this.layoutId + ", titleId=" + this.titleId + ", sourceId=" + this.sourceId + ", callToActionId=" + this.callToActionId + ", mediaId=" + this.mediaId + ")";
    }

    @Override
    public int hashCode() {
        // A 31-based polynomial over the fields in declaration order; for all ids equal to 1 the
        // steps give 32, 993, 30784 and then 954305. Large resource ids make the int wrap around,
        // which still yields a consistent hash.
        return (((this.layoutId * 31 + this.titleId) * 31 + this.sourceId) * 31 + this.callToActionId) * 31 + this.mediaId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AdViewIds) {
                AdViewIds that = (AdViewIds)other;
                if (this.layoutId == that.layoutId && this.titleId == that.titleId && this.sourceId == that.sourceId && this.callToActionId == that.callToActionId && this.mediaId == that.mediaId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public AdViewIds(int layoutId, int titleId, int sourceId, int callToActionId, int mediaId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.sourceId = sourceId;
        this.callToActionId = callToActionId;
        this.mediaId = mediaId;
    }

    public final int getLayoutId() {
        return this.layoutId;
    }

    private final int titleId;

    public final int getTitleId() {
        return this.titleId;
    }

    private final int sourceId;

    public final int getSourceId() {
        return this.sourceId;
    }

    private final int callToActionId;

    public final int getCallToActionId() {
        return this.callToActionId;
    }

    private final int mediaId;

    public final int getMediaId() {
        return this.mediaId;
    }
}
