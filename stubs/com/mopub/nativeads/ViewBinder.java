// Stand-in for the MoPub SDK's ViewBinder: unused by the stand-in, which renders with the ad's own renderer.
package com.mopub.nativeads;

public class ViewBinder {
    private ViewBinder() {
    }

    public static class Builder {
        public Builder(int layoutId) {
        }

        public ViewBinder build() {
            return new ViewBinder();
        }
    }
}
