/*
 * Runs the home screen of a VPN client: it binds to a VPN service, turns saved server configs into
 * a connection, and follows the service's status reports to switch the UI between disconnected,
 * connecting and connected. Configs come from JSON in SPUtils preferences and are rebuilt into a
 * config text by buildVpnConfig before startVpn passes it to the binder. A Handler sequences the
 * flow: START_VPN triggers an auto-connect, CONNECT_FAIL is a 15-second connect timeout, and
 * CONNECTED is a once-per-second timer. Ads, the drawer menu and the server-list and dialog
 * screens hang off the same state.
 */
package um.ui.home

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import app.ads.InterstitialAdController
import app.ads.NativeAdController
import app.ads2.AdManager
import app.ads2.VipManager
import app.billing.verify.ApiRepository
import app.events.StatusListener
import app.log.TimeFormatter
import app.resources.ViewIds
import app.ui.base.BaseActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.BusUtils
import com.google.android.material.navigation.NavigationView
import com.unblock.surf.vpn.proxy.R

import de.blinkt.openvpn.api.CustomizedExternalVpnService
import de.blinkt.openvpn.api.SecurityRemoteException

import java.util.HashMap
import java.util.Locale

import um.model.Config
import um.ui.about.AboutUsActivity
import um.ui.dialog.ConnectFailDialogActivity
import um.ui.dialog.DisconnectDialogActivity
import um.ui.dialog.TimeOutDialogActivity
import um.ui.due.DueActivity
import um.ui.faq.FaqActivity
import um.ui.line.LineActivity
import um.ui.settings.SettingsActivity
import um.ui.subscribe.SubscribeActivity

/**
 * Acts as its own drawer listener, VPN status observer, Handler callback and app
 * foreground/background listener, so each callback below runs on this instance and shares its
 * fields.
 */
class HomeActivity : BaseActivity(R.layout.activity_home),
    NavigationView.OnNavigationItemSelectedListener,
    StatusListener, Handler.Callback, Utils.OnAppStatusChangedListener {
    /**
     * Frame animation on the connecting icon; taken from that ImageView in showConnecting and
     * stopped by showConnected or showDisconnected.
     */
    private var connectingAnimation: AnimationDrawable? = null
    /**
     * Created lazily by findCachedView the first time it is needed.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Null until onServiceConnected runs and again after an unexpected disconnect, so each
     * vpnBinder?. call is silently skipped while unbound.
     */
    private var vpnBinder: CustomizedExternalVpnService.MyBinder? = null
    private var configs: List<Config>? = null
    /**
     * Snapshot of the CURRENT_CONF preference taken by loadConfigs; empty when the user has not
     * picked a server.
     */
    private var currentConf: String? = null
    private var nativeAd: NativeAdController? = null
    private var interstitialAd: InterstitialAdController? = null
    /**
     * Built in initViews, and every show/disconnect method posts to or clears it, so none of them
     * may run before initViews.
     */
    private lateinit var handler: Handler
    /**
     * Display name passed to the service with the config; stays empty when no matching service is
     * found, and startVpn then opens the server list instead.
     */
    private var serverName: String = ""
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        // Called when the connection with the service is established
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Registering here makes the service call newStatus, which drives onVpnStateChanged.
            vpnBinder = service as CustomizedExternalVpnService.MyBinder
            try {
                vpnBinder?.registerStatusObserver(this@HomeActivity)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }

        // Called when the connection with the service disconnects unexpectedly
        override fun onServiceDisconnected(className: ComponentName) {
            // Runs only when the service connection drops unexpectedly, not on unbindService.
            try {
                vpnBinder?.unregisterStatusObserver(this@HomeActivity)
            } catch (e: SecurityRemoteException) {
                e.printStackTrace()
            }

            vpnBinder = null
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running; the binder arrives later,
     * asynchronously, in onServiceConnected.
     */
    private fun bindVpnService() {
        val intent = Intent(this, CustomizedExternalVpnService::class.java)
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
    }

    private fun unbindVpnService() {
        unbindService(serviceConnection)
    }

    companion object {
        // Handler message codes
        private const val START_VPN = 100
        /**
         * What codes 100 to 102 mean to the handler: START_VPN starts a connection, CONNECT_FAIL
         * ends a connect attempt that timed out, CONNECTED ticks the connection timer.
         */
        private const val CONNECT_FAIL = 101
        private const val CONNECTED = 102

        /**
         * Delays in milliseconds. ONE_HOUR (3600000) is also the LEFT_TIME value used when no
         * balance is saved.
         */
        private const val ONE_SECOND = 1000L
        private const val FIFTEEN_SECOND = 15000L
        private const val ONE_HOUR = 3600000L
        /**
         * Value of the TYPE preference for which startVpn skips the time check and updateView
         * hides the time controls.
         */
        private const val DUE_PLAN = 10

        // Preference keys
        private const val TYPE = "type"
        /**
         * Keys into the default SPUtils store, which is shared with other screens.
         */
        private const val LEFT_TIME = "left_time"
        private const val CONFIGS = "configs"
        private const val UNLOCK_CODE = "unlock_code"
        private const val CURRENT_CONF = "current_conf"
        private const val DEFAULT_CONF = "default_conf"
        private const val VPN_CONNECTED = "vpn_connected"
        private const val CONNECTED_START_TIME = "connected_start_time"
        private const val AUTO_CONNECTION = "auto_connection"
    }

    /**
     * Each drawer item has a custom action view holding iconIv and titleTv; this fills both for
     * one item.
     */
    private fun setMenuItemContent(menuId: Int, iconId: Int, title: String) {
        val navigationView = findViewById<NavigationView>(ViewIds.navigationView)
        val menuItem = navigationView.menu.findItem(menuId)
        val menuView = menuItem.actionView
        menuView.findViewById<ImageView>(R.id.iconIv).setImageResource(iconId)
        menuView.findViewById<TextView>(R.id.titleTv).text = title
    }

    /**
     * Shows the pending interstitial, then opens LineActivity with request code 257; an OK result
     * makes onActivityResult reload configs and reconnect.
     */
    private fun openLinePage(page: Int) {
        AdManager.Companion.showCurrentInterstitial()
        ActivityUtils.startActivityForResult(bundleOf("page" to page), this@HomeActivity, LineActivity::class.java, 257)
    }

    /**
     * Finds the service whose conf equals the chosen config and returns that conf followed by the
     * group's ca, cert and key wrapped in OpenVPN inline tags. A tls-auth block is added only when
     * tls is not blank. Returns an empty string when nothing matches.
     */
    private fun buildVpnConfig(): String {
        var currentConfig = currentConf
        // When no server was picked, the default chosen by loadConfigs is used instead, so
        // currentConf is ignored.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString(CURRENT_CONF, ""))) {
            currentConfig = SPUtils.getInstance().getString(DEFAULT_CONF, "")
        }

        // The return inside the nested forEach exits the whole function at the first match.
        configs?.forEach {
            it.services.forEach { service ->
                if (currentConfig == service.conf) {
                    val sb = StringBuilder()
                    sb.append(service.conf)
                    sb.append("<ca>\n")
                    sb.append(it.ca)
                    sb.append("</ca>\n")
                    sb.append("<cert>\n")
                    sb.append(it.cert)
                    sb.append("</cert>\n")
                    sb.append("<key>\n")
                    sb.append(it.key)
                    sb.append("</key>\n")
                    if (it.tls.trim() != "") {
                        sb.append("<tls-auth>\n")
                        sb.append(it.tls)
                        sb.append("</tls-auth>\n")
                    }

                    return sb.toString()
                }
            }
        }

        return ""
    }

    /**
     * Checks the time balance, then the server, and only then asks the service to connect and
     * starts the 15-second timeout through showConnecting.
     */
    private fun startVpn() {
        // Limit applies only below DUE_PLAN. Example: TYPE 0 with LEFT_TIME 0 opens the time-out
        // dialog; TYPE 10 skips this check whatever LEFT_TIME holds.
        if (SPUtils.getInstance().getInt(TYPE, 0) < DUE_PLAN && SPUtils.getInstance().getLong(LEFT_TIME, ONE_HOUR) <= 0) {
            ActivityUtils.startActivity(TimeOutDialogActivity::class.java)
            return
        }

        if (TextUtils.isEmpty(serverName)) {
            openLinePage(0)
            return
        }

        try {
            // When vpnBinder is null nothing is sent, but showConnecting still runs and the
            // CONNECT_FAIL timeout will fire.
            vpnBinder?.startVPNByName(buildVpnConfig(), serverName)
            showConnecting()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Drops any pending connect timeout and resets the UI before telling the service to stop, so a
     * timeout cannot fire after the user has disconnected.
     */
    private fun disconnectVpn() {
        try {
            handler.removeMessages(CONNECT_FAIL)
            showDisconnected()
            vpnBinder?.disconnect()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the config list, picks the default server, then applies the user's chosen server to
     * the line row. Whatever it finds is kept in serverName, currentConf and DEFAULT_CONF for
     * startVpn and buildVpnConfig.
     */
    private fun loadConfigs() {
        val jsonConfigs = SPUtils.getInstance().getString(CONFIGS, "")

        if (!TextUtils.isEmpty(jsonConfigs)) {
            configs = GsonUtils.fromJson(jsonConfigs, GsonUtils.getListType(Config::class.java))
        }

        // Puts a JSON list holding "US" into UNLOCK_CODE the first time it is empty.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString(UNLOCK_CODE, ""))) {
            SPUtils.getInstance().put(UNLOCK_CODE, GsonUtils.toJson(listOf("US")))
        }

        // Default is a service with type 0 and code "US". break leaves only the inner loop, so
        // when several groups match, the last group's match sets serverName and DEFAULT_CONF.
        configs?.forEach {
            for (service in it.services) {
                if (0 == service.type && "US" == service.code) {
                    serverName = service.name
                    SPUtils.getInstance().put(DEFAULT_CONF, service.conf)
                    break
                }
            }
        }

        // Read from preferences again instead of using the field, so a selection saved by
        // LineActivity is picked up here.
        currentConf = SPUtils.getInstance().getString(CURRENT_CONF, "")
        if (!TextUtils.isEmpty(currentConf)) {
            configs?.forEach {
                it.services.forEach { service ->
                    if (currentConf == service.conf) {
                        serverName = service.name
                        // Flag drawables are looked up by name, e.g. code "US" gives "flag_us";
                        // getIdentifier returns 0 when no such drawable exists, and ic_line is
                        // shown instead.
                        val iconId = resources.getIdentifier(
                            "flag_" + service.code.lowercase(Locale.ENGLISH),
                            "drawable",
                            packageName
                        )
                        findViewById<ImageView>(ViewIds.lineIv).setImageDrawable(ResourceUtils.getDrawable(if (0 == iconId) R.drawable.ic_line else iconId))
                        findViewById<TextView>(ViewIds.lineTv).text = serverName
                    }
                }
            }
        }
    }

    /**
     * Skips loading when an ad is already ready; the last callback calls this again so a fresh
     * interstitial is requested.
     */
    private fun loadInterstitialAd() {
        if (interstitialAd?.isReady() == true) return
        interstitialAd =
            AdManager.Companion.createManager().loadInterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", null, null, {
                loadInterstitialAd()
            })
    }

    /**
     * Renders a native ad into adContainer; updateView clears that container with removeAllViews.
     */
    private fun loadNativeAd() {
        nativeAd = AdManager.Companion.createManager()
            .loadNative(findViewById<FrameLayout>(ViewIds.adContainer), null, "YOUR_NATIVE_AD_UNIT_ID", null)
    }

    private fun requestVideoAd() {
        AdManager.Companion.requestVideoAd()
    }

    /**
     * Opens the system chooser with the app's store link as plain text.
     */
    private fun shareApp() {
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        intent.setType("text/plain")
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app))
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName)
        ActivityUtils.startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }

    /**
     * Shows elapsed time instead of the switch icon and starts the one-second CONNECTED loop in
     * handleMessage.
     */
    private fun showConnected() {
        findViewById<TextView>(ViewIds.statusTv).text = getString(R.string.home_connected)
        findViewById<ImageView>(ViewIds.switchIv).visibility = View.GONE
        findViewById<ImageView>(ViewIds.connectingIv).visibility = View.GONE
        findViewById<TextView>(ViewIds.statusTv).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.connectedTimeTv).visibility = View.VISIBLE
        handler.sendEmptyMessage(CONNECTED)
        if (connectingAnimation?.isRunning == true) {
            connectingAnimation?.stop()
        }

        // When connected with no chosen server, the default becomes the chosen one, and
        // loadConfigs then fills in the line row for it.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString(CURRENT_CONF, ""))) {
            SPUtils.getInstance().put(CURRENT_CONF, SPUtils.getInstance().getString(DEFAULT_CONF, ""))
            loadConfigs()
        }
    }

    /**
     * Removing CONNECTED stops the timer loop, which otherwise keeps posting itself.
     */
    private fun showDisconnected() {
        findViewById<TextView>(ViewIds.statusTv).text = getString(R.string.home_disconnect)
        findViewById<ImageView>(ViewIds.switchIv).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.connectingIv).visibility = View.GONE
        findViewById<TextView>(ViewIds.statusTv).visibility = View.GONE
        findViewById<TextView>(ViewIds.connectedTimeTv).visibility = View.GONE
        handler.removeMessages(CONNECTED)
        if (connectingAnimation?.isRunning == true) {
            connectingAnimation?.stop()
        }
    }

    /**
     * Called by AppUtils when the app returns to the foreground; shows the second interstitial
     * preloaded in onBackground.
     */
    override fun onForeground(activity: Activity?) {
        activity?.let {
            AdManager.Companion.showCurrentSecondInterstitial()
        }
    }

    /**
     * After any item, including ids matched by no branch, an interstitial is shown and the drawer
     * closed; returning true marks the item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId

        when (id) {
            R.id.menu_about -> {
                navigateTo(AboutUsActivity::class.java)
            }

            R.id.menu_due -> {
                navigateTo(DueActivity::class.java)
            }

            R.id.menu_settings -> {
                navigateTo(SettingsActivity::class.java)
            }

            R.id.menu_share -> {
                shareApp()
            }

            R.id.menu_vip -> {
                navigateTo(SubscribeActivity::class.java)
            }
        }

        AdManager.Companion.showCurrentInterstitial()
        findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Preloads the second interstitial while the app is in the background so onForeground can show
     * it.
     */
    override fun onBackground(activity: Activity?) {
        activity?.let {
            AdManager.Companion.preloadSecondInterstitialFor(it)
        }
    }

    /**
     * Opens the server list on page 0.
     */
    fun changeServer() {
        openLinePage(0)
    }

    /**
     * Rereads configs so a changed selection is used, then restarts the connection.
     */
    fun connectVpn() {
        loadConfigs()
        disconnectVpn()
        startVpn()
    }

    /**
     * Maps the service's state strings onto the UI and persisted flags; any other state, such as
     * an in-progress one, changes nothing here.
     */
    private fun onVpnStateChanged(state: String?) {

        if ("CONNECTED" == state) {
            // VPN_CONNECTED makes only the first CONNECTED report after a disconnect cancel the
            // timeout and record the start time, so later reports do not reset the timer.
            if (SPUtils.getInstance().getBoolean(VPN_CONNECTED, false) != true) {
                handler.removeMessages(CONNECT_FAIL)
                AdManager.setInterstitialAd(interstitialAd)
                SPUtils.getInstance().put(VPN_CONNECTED, true)
                SPUtils.getInstance().put(CONNECTED_START_TIME, System.currentTimeMillis())
            }
            showConnected()
        } else if ("NOPROCESS" == state || "EXITING" == state || "DISCONNECTED" == state) {
            showDisconnected()
            SPUtils.getInstance().put(CONNECTED_START_TIME, 0L)
            if (SPUtils.getInstance().getBoolean(VPN_CONNECTED, false) == true) {
                SPUtils.getInstance().put(VPN_CONNECTED, false)
            }
        }
    }

    /**
     * Every message is reported as handled by returning true, even one matching no branch.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Elapsed time is now minus the saved start, e.g. start 1000 and now 61000 give 60000
            // ms for TimeFormatter; the message then reposts itself after one second.
            CONNECTED -> {
                val currentTime = System.currentTimeMillis()
                val startTime = SPUtils.getInstance().getLong(CONNECTED_START_TIME, 0)
                findViewById<TextView>(ViewIds.connectedTimeTv)?.text =
                    TimeFormatter.formatHourMinute(currentTime - startTime)
                updateLeftTimeTv()
                handler.sendEmptyMessageDelayed(CONNECTED, ONE_SECOND)
            }

            // Reached when no first CONNECTED report cancelled this message within 15 seconds of
            // showConnecting.
            CONNECT_FAIL -> {
                AdManager.setInterstitialAd(interstitialAd)
                disconnectVpn()
                ActivityUtils.startActivity(ConnectFailDialogActivity::class.java)
            }

            // Posted from initViews for auto-connect.
            START_VPN -> {
                startVpn()
            }
        }
        return true
    }

    /**
     * Wires the drawer, menu rows and buttons, then sets the time text and layout from the current
     * plan.
     */
    override fun initData() {
        findViewById<ImageView>(ViewIds.navigationIv).setOnClickListener {
            findViewById<DrawerLayout>(ViewIds.drawer_layout).openDrawer(GravityCompat.START);
        }

        findViewById<NavigationView>(ViewIds.navigationView).setNavigationItemSelectedListener(this)
        setMenuItemContent(R.id.menu_vip, R.drawable.ic_menu_vip, getString(R.string.menu_vip))
        setMenuItemContent(R.id.menu_share, R.drawable.ic_menu_share, getString(R.string.menu_share))
        setMenuItemContent(R.id.menu_settings, R.drawable.ic_menu_settings, getString(R.string.menu_settings))
        setMenuItemContent(R.id.menu_due, R.drawable.ic_menu_due, getString(R.string.menu_due))
        setMenuItemContent(R.id.menu_about, R.drawable.ic_menu_about, getString(R.string.menu_about))
        findViewById<RelativeLayout>(ViewIds.LineRl).setOnClickListener {
            openLinePage(0)
        }
        findViewById<ImageView>(ViewIds.faqIv).setOnClickListener {
            navigateTo(FaqActivity::class.java)
        }
        // Chooses the action from the status label's text: disconnected starts, connected asks for
        // confirmation with request 258, and any other text, such as connecting, cancels.
        findViewById<RelativeLayout>(ViewIds.connectRl).setOnClickListener {
            val currentStatus = findViewById<TextView>(ViewIds.statusTv).text.toString().trim()
            if (currentStatus == getString(R.string.home_disconnect)) {
                startVpn()
            } else if (currentStatus == getString(R.string.home_connected)) {
                ActivityUtils.startActivityForResult(
                    this@HomeActivity,
                    DisconnectDialogActivity::class.java,
                    258
                )
            } else {
                disconnectVpn()
            }
        }
        updateLeftTimeTv()
        updateView()
        findViewById<Button>(ViewIds.moreTimeBtn).setOnClickListener(TimeOutClickListener.instance)
        findViewById<ImageView>(ViewIds.planIv).setOnClickListener {
            navigateTo(SubscribeActivity::class.java)
        }
    }

    /**
     * One shared listener instance; a click opens the time-out dialog and uses no state from the
     * activity.
     */
    class TimeOutClickListener private constructor() : View.OnClickListener {
        companion object {
            val instance = TimeOutClickListener()
        }

        override fun onClick(v: View) {
            ActivityUtils.startActivity(TimeOutDialogActivity::class.java)
        }
    }

    /**
     * Status callback from the VPN service; only the state string is used.
     */
    override fun newStatus(uuid: String?, state: String?, message: String?, level: String?) {
        onVpnStateChanged(state)
    }

    /**
     * Binding is asynchronous, so vpnBinder may still be null here; the auto-connect is posted
     * 2000 ms later through START_VPN.
     */
    override fun initViews() {
        bindVpnService()
        // Created before loadConfigs and the auto-connect check, since later calls post to it.
        handler = Handler(this)
        AppUtils.registerAppStatusChangedListener(this)

        VipManager.INSTANCE.init(this)

        ApiRepository.loadUmSetting()
        loadConfigs()
        // Auto-connects only when the setting is on and the saved flag does not say a connection
        // is already up.
        if (SPUtils.getInstance().getBoolean(AUTO_CONNECTION, false) && SPUtils.getInstance().getBoolean(
                VPN_CONNECTED, false
            ) != true
        ) {
            handler.sendEmptyMessageDelayed(START_VPN, ONE_SECOND * 2)
        }
        loadNativeAd()
        loadInterstitialAd()
        requestVideoAd()
        BusUtils.register(this)
    }

    /**
     * 257 is the server list, so OK means a new server was picked and the connection restarts; 258
     * is the disconnect dialog, where OK disconnects.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 257 && resultCode == RESULT_OK) {
            loadConfigs()
            disconnectVpn()
            startVpn()
        } else if (requestCode == 258) {
            if (requestCode == 258 && resultCode == RESULT_OK) {
                disconnectVpn()
            }
            // The interstitial is handed to AdManager for request 258 whatever the result code.
            AdManager.setInterstitialAd(interstitialAd)
        }
    }

    /**
     * The back key closes an open drawer first and finishes the activity only when it is closed.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(ViewIds.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            finish()
        }
    }

    /**
     * Stops the status callbacks, unbinds, releases all ads, and clears every pending handler
     * message so no timer or timeout runs after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        vpnBinder?.unregisterStatusObserver(this)
        unbindVpnService()
        AppUtils.unregisterAppStatusChangedListener(this)
        nativeAd?.destroy()
        interstitialAd?.destroy()
        AdManager.Companion.destroyInterstitial()
        AdManager.Companion.destroySecondInterstitial()
        AdManager.Companion.destroyVideoAd()
        handler.removeCallbacksAndMessages(null)
        BusUtils.unregister(this)
    }

    // Show "Connecting" status
    fun showConnecting() {
        handler.sendEmptyMessageDelayed(CONNECT_FAIL, FIFTEEN_SECOND)
        findViewById<TextView>(ViewIds.statusTv).text = getString(R.string.home_connecting)
        findViewById<ImageView>(ViewIds.switchIv).visibility = View.GONE
        findViewById<ImageView>(ViewIds.connectingIv).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.statusTv).visibility = View.GONE
        findViewById<TextView>(ViewIds.connectedTimeTv).visibility = View.GONE
        connectingAnimation = (findViewById<ImageView>(ViewIds.connectingIv)?.drawable as AnimationDrawable)
        if (connectingAnimation?.isRunning != true) {
            connectingAnimation?.start()
        }
    }

    /**
     * LEFT_TIME is in milliseconds and is shown in whole minutes, e.g. the default 3600000 / 60 /
     * 1000 = 60; when no value is saved, one hour is shown.
     */
    fun updateLeftTimeTv() {
        findViewById<TextView>(ViewIds.leftTimeTv)?.text =
            getString(
                R.string.home_free_left_time,
                SPUtils.getInstance().getLong(LEFT_TIME, ONE_HOUR) / 60 / 1000
            )
    }


    /**
     * Builds new layout params on each call instead of editing the current ones, so earlier rules
     * and margins do not carry over.
     */
    fun updateView() {
        findViewById<FrameLayout>(ViewIds.adContainer).removeAllViews()
        val mainRlLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        val connectRlLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        connectRlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)

        // Only TYPE equal to DUE_PLAN hides the time controls, centers the main block and uses a
        // 108 dp top margin; any other value shows them with 56 dp.
        val connectMarginTop = if (DUE_PLAN == SPUtils.getInstance().getInt(TYPE, 0)) {
            findViewById<TextView>(ViewIds.leftTimeTv)?.visibility = View.GONE
            findViewById<Button>(ViewIds.moreTimeBtn).visibility = View.GONE
            findViewById<ImageView>(ViewIds.planIv).visibility = View.GONE
            mainRlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            108f
        } else {
            findViewById<TextView>(ViewIds.leftTimeTv)?.visibility = View.VISIBLE
            findViewById<Button>(ViewIds.moreTimeBtn).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.planIv).visibility = View.VISIBLE
            mainRlLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
            56f
        }

        connectRlLayoutParams.topMargin = SizeUtils.dp2px(connectMarginTop)
        findViewById<RelativeLayout>(ViewIds.connectRl).layoutParams = connectRlLayoutParams
        findViewById<RelativeLayout>(ViewIds.mainRl).layoutParams = mainRlLayoutParams
    }

    /**
     * Caches lookups by id. A lookup that returns null is stored as null and, because a null entry
     * counts as missing, is looked up again on the next call.
     */
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            viewCache!![viewId] = view
        }
        return view
    }
}
