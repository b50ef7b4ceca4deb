/*
 * Runs once per process, before any screen opens. It first initializes utilcode with the
 * application, then installs the bus routes, then starts the ad SDK. The SDK flavour is chosen by
 * a case-insensitive match on the device manufacturer.
 */
package um

import android.app.Application
import android.os.Build
import app.ads.init.AdSdk
import app.events.BusRegistry
import com.blankj.utilcode.util.Utils

class VpnApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        BusRegistry.register()
        // HMS ads on Huawei devices, MoPub elsewhere.
        AdSdk.initialize(this, "HUAWEI".equals(Build.MANUFACTURER, ignoreCase = true))
    }
}
