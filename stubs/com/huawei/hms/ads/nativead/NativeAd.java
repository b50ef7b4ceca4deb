// Stand-in for the HMS Ads SDK's NativeAd: placeholder words, blank media, no video.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoOperator;

public class NativeAd {
    NativeAd() {
    }

    public MediaContent getMediaContent() {
        return new MediaContent();
    }

    /**
     * Title, source and call-to-action are fixed words, not the served ad's.
     */
    public String getTitle() {
        return "Title";
    }

    public String getAdSource() {
        return "Source";
    }

    public String getCallToAction() {
        return "Open";
    }

    public VideoOperator getVideoOperator() {
        return null;
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
    }

    public void destroy() {
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
