/*
 * Logs impression and click events of a native ad. NativeAdLoader attaches one to each ad it
 * shows, and the listener takes no other action.
 */
package app.ads.mopub;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.mopub.nativeads.NativeAd;

public final class ImpressionListener implements NativeAd.MoPubNativeEventListener {

    ImpressionListener() {
    }

    @Override
    public void onImpression(View arg0) {
        LogUtils.d("onNativeImpression");
    }

    @Override
    public void onClick(View arg0) {
        LogUtils.d("onNativeClick");
    }

}
