// Stand-in for the MoPub SDK's MoPubErrorCode: the stand-in never fails, so it has no codes.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
