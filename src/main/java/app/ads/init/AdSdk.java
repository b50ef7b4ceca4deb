/*
 * Starts one ad SDK per process, either Huawei's HwAds or MoPub, chosen by the caller's flag.
 * Static flags track progress. The Huawei path sets initializing and initialized together, because
 * its init call returns synchronously. The MoPub path leaves initializing set until InitListener
 * gets MoPub's completion callback and clears it through the public setters.
 */
package app.ads.init;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.huawei.hms.ads.HwAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

/**
 * Initializes ad SDK.
 */
public final class AdSdk {

    public static final AdSdk instance = new AdSdk();
    /**
     * Companion is the same object as instance, so callers may use either name.
     */
    public static final AdSdk Companion = instance;

    private static boolean initialized = false;
    private static boolean initializing = false;
    private static boolean useHuawei = false;

    private AdSdk() {
    }

    public static void initialize(Application application, boolean useHuawei) {
        if (initialized) {
            LogUtils.w("AdSDK is already initialized");
            return;
        }
        if (initializing) {
            LogUtils.w("AdSDK is currently initializing.");
            return;
        }
        // A call from any other thread returns before any flag is set, so a later call on the main
        // thread can still go ahead.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LogUtils.e("AdSDK can only be initialized on the main thread.");
            return;
        }
        // This is set before the SDK call, so a second call made while MoPub starts asynchronously
        // is turned away by the check above.
        initializing = true;
        AdSdk.useHuawei = useHuawei;
        if (useHuawei) {
            instance.initHuawei(application);
        } else {
            instance.initMoPub(application);
        }
    }

    private void initHuawei(Context context) {
        HwAds.init(context);
        initializing = false;
        initialized = true;
    }

    public static final void setInitialized(AdSdk adSdk, boolean initialized) {
        AdSdk.initialized = initialized;
    }

    private void initMoPub(Context context) {
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder("123").build();
        MoPub.initializeSdk(context, sdkConfiguration, InitListener.INSTANCE);
    }

    public static final void setInitializing(AdSdk adSdk, boolean initializing) {
        AdSdk.initializing = initializing;
    }

    /**
     * Reports the choice made by the last initialize call that passed the guards, or false if none
     * has.
     */
    public final boolean isHuaweiEnabled() {
        return useHuawei;
    }

}
