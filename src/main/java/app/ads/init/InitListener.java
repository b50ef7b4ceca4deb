/*
 * Receives MoPub's initialization-finished callback and marks AdSdk as done, clearing initializing
 * and then setting initialized.
 */
package app.ads.init;

import com.mopub.common.SdkInitializationListener;

final class InitListener implements SdkInitializationListener {

    public final static InitListener INSTANCE = new InitListener();

    InitListener() {
    }

    @Override
    public final void onInitializationFinished() {
        AdSdk.setInitializing(AdSdk.instance, false);
        AdSdk.setInitialized(AdSdk.instance, true);
    }

}
