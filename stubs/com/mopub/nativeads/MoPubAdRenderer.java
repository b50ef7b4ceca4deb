// Stand-in for the MoPub SDK's MoPubAdRenderer: makes a native ad's view from its binder's layout.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public interface MoPubAdRenderer {
    View createAdView(Context context, ViewGroup parent);

    // Inflates the layout and writes placeholder words into its title, text and call-to-action views.
    static View inflate(Context context, ViewGroup parent, int layoutId, int titleId, int textId, int callToActionId) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        int[] ids = {titleId, textId, callToActionId};
        String[] words = {"Title", "Text", "Open"};
        for (int i = 0; i < ids.length; i++) {
            View child = ids[i] == 0 ? null : view.findViewById(ids[i]);
            if (child instanceof TextView) ((TextView) child).setText(words[i]);
        }
        return view;
    }
}
