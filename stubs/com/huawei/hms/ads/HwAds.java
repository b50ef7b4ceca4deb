// Stand-in for the HMS Ads SDK's HwAds: initialization does nothing and finishes at once.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static void init(Context context) {
    }
}
