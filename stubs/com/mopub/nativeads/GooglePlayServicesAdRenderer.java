// Stand-in for the MoPub AdMob adapter's GooglePlayServicesAdRenderer: renders its binder's layout.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class GooglePlayServicesAdRenderer implements MoPubAdRenderer {
    private final MediaViewBinder binder;

    public GooglePlayServicesAdRenderer(MediaViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        // Only inflates and writes placeholder words; no media bound.
        return MoPubAdRenderer.inflate(context, parent, binder.layoutId, binder.titleId, binder.textId, binder.callToActionId);
    }
}
