// Stand-in for the HMS Ads SDK's MediaContent: a native ad's (blank) media.
package com.huawei.hms.ads.nativead;

public class MediaContent {
}
