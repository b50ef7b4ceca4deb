// Stand-in for the MoPub SDK's NativeErrorCode: the stand-in never fails, so it has no codes.
package com.mopub.nativeads;

public enum NativeErrorCode {
}
