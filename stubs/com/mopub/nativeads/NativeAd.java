// Stand-in for the MoPub SDK's NativeAd: carries the renderer it was matched with.
package com.mopub.nativeads;

import android.view.View;

public class NativeAd {
    final MoPubAdRenderer renderer;

    NativeAd(MoPubAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
    }

    public void destroy() {
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
