package um

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Looper
import apiserver.ApiServer
import com.android.billingclient.api.b_2
import com.blankj.utilcode.util.SPUtils
import de.blinkt.openvpn.api.CustomizedExternalVpnService
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowProcess
import java.time.Duration

/**
 * Does the host's part for each test: the API server stand-in on a free port with the app's
 * base-URL setting pointing at it, the VPN stand-in's binder registered for bindService, fresh
 * settings, and every launched activity destroyed afterwards.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var app: Application
    lateinit var server: ApiServer
    val vpn = CustomizedExternalVpnService.MyBinder()
    private val launched = mutableListOf<ActivityController<*>>()

    @Before
    fun startHost() {
        app = RuntimeEnvironment.getApplication()
        // utilcode reads /proc/<pid>/cmdline: give it this JVM's pid.
        ShadowProcess.setPid(ProcessHandle.current().pid().toInt())
        SPUtils.getInstance().clear()
        b_2.reset()
        server = ApiServer.start(0)
        SPUtils.getInstance().put("api_base_url", server.baseUrl())
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, CustomizedExternalVpnService::class.java), vpn
        )
        // As on Android, unbindService does not call onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        // The Application's start-up work (the ad SDK's initialization) finishes before a screen opens.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stopHost() {
        launched.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: android.content.Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        launched += controller
        return controller.get()
    }

    /** Opens the activity that the app last started, as Android would. */
    fun <T : Activity> follow(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        requireNotNull(intent) { "nothing started" }
        check(intent.component?.className == cls.name) { "started ${intent.component}" }
        return launch(cls, intent)
    }

    /** Runs the main looper, with real time for the network, until the condition holds. */
    fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
