// Stand-in for the HMS Ads SDK's AdParam: an empty request made by its Builder.
package com.huawei.hms.ads;

public class AdParam {
    private AdParam() {
    }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
