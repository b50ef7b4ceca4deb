/*
 * Drives Home's connect button against a bound VPN service whose binder records the profile Home
 * passes to startVPNByName. storeConfigs fetches the server list through ApiRepository and stores
 * it under configs, and expected rebuilds from that same JSON the profile Home should send. The
 * tests cover the default and a chosen line, the free-time limit, the 15 s connect-fail timer, the
 * disconnect dialog, auto-connect from Settings and a Home rebuilt while connected. started drains
 * the queue of launched activities, so each call sees only starts since the last one.
 */
package um.home

import android.app.Activity
import android.content.ComponentName
import android.view.View
import android.widget.TextView
import app.billing.verify.ApiRepository
import app.log.TimeFormatter
import app.resources.ViewIds
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonParser
import de.blinkt.openvpn.api.CustomizedExternalVpnService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import um.AppTestBase
import um.ui.dialog.ConnectFailDialogActivity
import um.ui.dialog.DisconnectDialogActivity
import um.ui.dialog.TimeOutDialogActivity
import um.ui.home.HomeActivity
import um.ui.line.LineActivity
import um.ui.settings.SettingsActivity

// Home's own clock reads (System.currentTimeMillis) follow Robolectric's clock, as idleFor advances it.
@Config(instrumentedPackages = ["um.ui.home"])
class VpnConnectTest : AppTestBase() {
    private val sp get() = SPUtils.getInstance()
    /**
     * Last profile given to startVPNByName; JUnit makes a new instance per test, so it starts null
     * and stays null while Home never starts the VPN.
     */
    private var profile: String? = null

    /** The VPN stand-in, recording the profile Home sends. */
    @Before
    fun recordProfiles() = shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, CustomizedExternalVpnService::class.java),
        object : CustomizedExternalVpnService.MyBinder() {
            override fun startVPNByName(p: String?, name: String?) = super.startVPNByName(p, name).also { profile = p }
        })

    /**
     * Fetches the server list, waits for it, lets a test edit the raw JSON text, then stores it
     * under configs, the key expected also reads.
     */
    private fun storeConfigs(edit: (String) -> String = { it }) {
        var json: String? = null
        ApiRepository.checkServers({ json = it }, {})
        idleUntil { json != null }
        sp.put("configs", edit(json!!))
    }

    /**
     * Home is ready once left_time reads 1800000 ms, the 30 minutes a free user starts with here.
     */
    private fun startHome() = launch(HomeActivity::class.java).also { idleUntil { sp.getLong("left_time", 0) == 1800000L } }
    private fun HomeActivity.tap() = findViewById<View>(ViewIds.connectRl).performClick().also { idleFor(0) }
    private fun HomeActivity.status() = findViewById<TextView>(ViewIds.statusTv).text.toString()
    /**
     * nextStartedActivity removes each intent it returns, so this takes every queued start until
     * null.
     */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()

    /** The profile Home should build for the line [code]: conf, ca, cert, key, tls-auth unless blank. */
    private fun expected(code: String): String {
        // The group is the config object whose services list holds the code; conf comes from that
        // service, while ca, cert, key and tls are shared by the group.
        val g = JsonParser.parseString(sp.getString("configs")).asJsonArray.map { it.asJsonObject }
            .first { g -> g["services"].asJsonArray.any { it.asJsonObject["code"].asString == code } }
        val conf = g["services"].asJsonArray.map { it.asJsonObject }.first { it["code"].asString == code }["conf"].asString
        // block("tls", "tls-auth") wraps a value X as <tls-auth>, newline, X, </tls-auth>,
        // newline; only for tls do the JSON key and the tag differ.
        fun block(k: String, tag: String = k) = "<$tag>\n${g[k].asString}</$tag>\n"
        return conf + block("ca") + block("cert") + block("key") + if (g["tls"].asString.isBlank()) "" else block("tls", "tls-auth")
    }

    @Test
    fun connectSendsDefaultLineAndShowsConnectedTime() {
        storeConfigs()
        val home = startHome()
        home.findViewById<View>(ViewIds.connectRl).performClick()
        assertEquals(View.VISIBLE, home.findViewById<View>(ViewIds.connectingIv).visibility)
        // After 65000 ms the shown connected time must equal formatHourMinute(65000), so Home's
        // timer counts from the tap on Robolectric's clock.
        idleFor(65000)
        assertEquals(expected("US"), profile)
        assertEquals("Connected", home.status())
        assertEquals(TimeFormatter.formatHourMinute(65000), home.findViewById<TextView>(ViewIds.connectedTimeTv).text.toString())
        // No line was chosen, so the default conf becomes the current one and the profile is US's.
        assertEquals(sp.getString("default_conf"), sp.getString("current_conf"))
        assertEquals("United States", home.findViewById<TextView>(ViewIds.lineTv).text.toString())
        assertFalse(ConnectFailDialogActivity::class.java.name in started())
    }

    @Test
    fun chosenLineWithBlankTlsSendsNoTlsAuth() {
        storeConfigs()
        sp.put("current_conf", "client\ndev tun\nproto udp\nremote 127.0.0.1 1197\n")
        startHome().tap()
        assertEquals(expected("JP"), profile)
        assertFalse(profile!!.contains("<tls-auth>"))
    }

    @Test
    fun timeOutBlocksOnlyFreeUsers() {
        storeConfigs()
        val home = startHome()
        sp.put("left_time", 0L)
        home.tap()
        assertEquals(listOf(TimeOutDialogActivity::class.java.name), started())
        assertNull(profile)
        // Type 10 marks a paying user, who connects with no time left.
        sp.put("type", 10)
        home.tap()
        assertEquals("Connected", home.status())
    }

    @Test
    fun noLineOpensLineList() {
        // Nothing is stored under configs, so Home has no line and opens the server list.
        startHome().tap()
        assertTrue(LineActivity::class.java.name in started())
        assertNull(profile)
    }

    @Test
    fun noConnectedIn15sDisconnectsAndShowsConnectFail() {
        // The JSON text holds \n as two characters, hence the escaped pattern; without this remote
        // the connection is expected never to come up.
        storeConfigs { it.replace("remote 127.0.0.1 1194\\n", "") }
        val home = startHome()
        home.tap()
        idleFor(15000)
        assertEquals("Disconnected", home.status())
        assertEquals(View.VISIBLE, home.findViewById<View>(ViewIds.switchIv).visibility)
        // Its OK asks Home for another server: the server list opens.
        follow(ConnectFailDialogActivity::class.java).findViewById<View>(ViewIds.okBtn).performClick()
        assertEquals(listOf(LineActivity::class.java.name), started())
    }

    @Test
    fun manualDisconnectWhileConnectingCancelsFailTimer() {
        storeConfigs { it.replace("remote 127.0.0.1 1194\\n", "") }
        val home = startHome()
        home.tap()
        // A second tap while still connecting disconnects, so nothing may be started even after
        // the full 15000 ms.
        home.tap()
        idleFor(15000)
        assertEquals(emptyList<String>(), started())
        assertEquals("Disconnected", home.status())
    }

    @Test
    fun tapWhileConnectedAsksAndOkDisconnects() {
        storeConfigs()
        val home = startHome()
        home.tap()
        for (button in listOf(ViewIds.cancelTv, ViewIds.okBtn)) {
            home.tap()
            // Peeked, not taken, so follow can launch the same intent and it can be passed back to
            // receiveResult.
            val request = shadowOf(app).peekNextStartedActivity()
            val dialog = follow(DisconnectDialogActivity::class.java)
            dialog.findViewById<View>(button).performClick()
            // Robolectric does not deliver the result by itself; this hands the dialog's result
            // code to Home. Cancel runs first, so Home is still connected for the OK round.
            shadowOf(home).receiveResult(request, shadowOf(dialog).resultCode, null)
            idleFor(0)
            assertEquals(if (button == ViewIds.okBtn) "Disconnected" else "Connected", home.status())
        }
    }

    @Test
    fun settingsSwitchMakesNextStartConnect() {
        storeConfigs()
        launch(SettingsActivity::class.java).findViewById<View>(ViewIds.autoConnectSwitch).performClick()
        assertTrue(sp.getBoolean("auto_connection"))
        val home = startHome()
        // Nothing is sent during startup itself; the auto-connect is expected within the next 2000
        // ms.
        assertNull(profile)
        idleFor(2000)
        assertEquals("Connected", home.status())
    }

    @Test
    fun restartedHomeLearnsTheEngineState() {
        storeConfigs()
        var home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.get().tap()
        idleFor(120000)
        val first = home.get()
        home.pause().stop().destroy()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idleFor(15000)
        assertEquals("Connected", home.get().status())
        // 135000 = 120000 + 15000: the new Home shows time since the original connect, not since
        // it started, and its fail timer never fires.
        assertEquals(TimeFormatter.formatHourMinute(135000), home.get().findViewById<TextView>(ViewIds.connectedTimeTv).text.toString())
        assertFalse(ConnectFailDialogActivity::class.java.name in started())
        home.get().tap()
        shadowOf(home.get()).receiveResult(shadowOf(app).peekNextStartedActivity(), Activity.RESULT_OK, null)
        home.pause().stop().destroy()
        assertEquals("Disconnected", startHome().status())
        // A destroyed Home no longer hears the engine: it still shows what it showed at destroy.
        assertEquals("Connected", first.status())
    }
}
