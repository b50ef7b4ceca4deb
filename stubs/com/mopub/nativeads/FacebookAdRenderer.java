// Stand-in for the MoPub Facebook adapter's FacebookAdRenderer: renders its binder's layout.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class FacebookAdRenderer implements MoPubAdRenderer {
    private final FacebookViewBinder binder;

    public FacebookAdRenderer(FacebookViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        // Only inflates the layout and writes placeholder words; the ad's media and click handling
        // are not bound.
        return MoPubAdRenderer.inflate(context, parent, binder.layoutId, binder.titleId, binder.textId, binder.callToActionId);
    }

    public static class FacebookViewBinder {
        final int layoutId, titleId, textId, callToActionId;

        private FacebookViewBinder(Builder b) {
            layoutId = b.layoutId;
            titleId = b.titleId;
            textId = b.textId;
            callToActionId = b.callToActionId;
        }

        public static class Builder {
            private final int layoutId;
            private int titleId, textId, callToActionId;

            public Builder(int layoutId) {
                this.layoutId = layoutId;
            }

            public Builder titleId(int id) {
                titleId = id;
                return this;
            }

            public Builder textId(int id) {
                textId = id;
                return this;
            }

            public Builder callToActionId(int id) {
                callToActionId = id;
                return this;
            }

            /**
             * Media, icon, AdChoices and advertiser ids are dropped, so those views are never
             * filled.
             */
            public Builder mediaViewId(int id) {
                return this;
            }

            public Builder adIconViewId(int id) {
                return this;
            }

            public Builder adChoicesRelativeLayoutId(int id) {
                return this;
            }

            public Builder advertiserNameId(int id) {
                return this;
            }

            public FacebookViewBinder build() {
                return new FacebookViewBinder(this);
            }
        }
    }
}
