/*
 * Hosts two tabbed pages of VPN servers, fetches the server list, measures latency for each server
 * and shows an interstitial ad after each load. requestServers shows a loading dialog and asks
 * ApiRepository for the config; its success and error callbacks become Handler messages 1 and 2,
 * so parsing and dialogs run on the handler's thread. parseServers rebuilds the shared lines list
 * from the config on background threads, then schedules message 0. That message closes the loading
 * dialog, posts "refresh" over BusUtils and shows the free or premium ad. Fragments read the list
 * through getLines and start a new load through refresh.
 */
package um.ui.line

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.ads.InterstitialAdController
import app.ads2.AdManager
import app.billing.verify.ApiRepository
import app.log.AnalyticsLogger
import app.log.PingUtils
import app.resources.ViewIds
import app.ui.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.unblock.surf.vpn.proxy.R
import um.model.Config
import um.model.Line
import java.util.regex.Pattern

class LineActivity : BaseActivity(R.layout.activity_line), Handler.Callback {
    private var loadingDialog: ProgressDialog? = null
    private lateinit var handler: Handler
    /**
     * Initial page index from the "page" intent extra, applied in initViews with setCurrentItem.
     */
    private var startPage = 0
    /**
     * Becomes true on the first refresh and stays true, switching message 0 to the premium
     * interstitial.
     */
    private var premium = false

    private var freeAd: InterstitialAdController? = null
    private var premiumAd: InterstitialAdController? = null

    /**
     * Written from the per-server ping threads and read by the fragments; a CopyOnWriteArrayList
     * lets a fragment iterate a snapshot while those threads are still adding.
     */
    private val lines = java.util.concurrent.CopyOnWriteArrayList<Line>()

    /**
     * 创建TabView
     */
    private fun createTabView(logo: Int, name: String): View {
        // Inflated against the tab layout for its layout params but not attached;
        // TabLayoutMediator sets it as the tab's custom view.
        val view = layoutInflater.inflate(
            R.layout.layout_tab, findViewById<TabLayout>(ViewIds.tabLayout), false
        )
        view.findViewById<ImageView>(R.id.logoIv).setImageResource(logo)
        view.findViewById<TextView>(R.id.nameTv).text = name
        return view
    }

    /**
     * 显示错误对话框
     */
    private fun showErrorDialog(error: String) {
        dismissLoading()
        // An empty message only closes the loading dialog and leaves the screen open.
        if (!TextUtils.isEmpty(error)) {
            val dialog = AlertDialog.Builder(this)
                .setMessage(error)
                .setNegativeButton("Exit") { dialog, _ ->
                    dialog.dismiss()

                    finish()

                    // Exit closes this screen and then every other activity; cancel and outside
                    // touches are disabled, so this button is the only way out of the dialog.
                    ActivityUtils.finishAllActivities()
                }
                .create()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * Expects the config JSON as a list of Config, each with services; every service becomes one
     * Line whose ping starts at 999 until measured.
     */
    private fun parseServers(source: String) {
        val configs = GsonUtils.fromJson<List<Config>>(
            source,
            GsonUtils.getListType(Config::class.java)
        )
        // On null or empty config, the previous lines are kept and message 0 is not scheduled, so
        // the loading dialog is dismissed here.
        if (configs.isNullOrEmpty()) {
            dismissLoading()
            return
        }
        // Cleared only once the new config is known to be non-empty, so an empty response keeps
        // the old list.
        lines.clear()
        // Codes unlocked through UnlockDialogActivity; an item whose code appears here gets locked
        // set to false, others keep the locked value Line gives them.
        val codeList = GsonUtils.fromJson<List<String>>(
            SPUtils.getInstance().getString("unlock_code", ""),
            GsonUtils.getListType(String::class.java)
        )
        for (config in configs) {
            for (service in config.services) {
                val item = Line(
                    service.code,
                    service.name,
                    service.desc,
                    service.conf,
                    service.type,
                    999
                )
                if (codeList != null) {
                    for (code in codeList) {
                        if (item.code == code) {
                            item.locked = false
                            break
                        }
                    }
                }
                // Each service gets its own thread because the ping blocks; the item is added only
                // after its ping, so the list fills in the order pings finish, not in config
                // order.
                val thread = Thread {
                    val matcher =
                        Pattern.compile("((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)")
                            .matcher(service.conf)
                    if (matcher.find()) {
                        item.ping = PingUtils.ping(matcher.group(), 1, 1)
                    }
                    try {
                        lines.add(item)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                thread.start()
            }
        }
        // Message 0 fires two seconds after the threads start without waiting for them, so that
        // refresh shows only the lines whose pings have finished by then.
        handler.sendEmptyMessageDelayed(0, 2000)
    }

    /**
     * 关闭加载进度框
     */
    private fun dismissLoading() {
        // Does nothing when no dialog was shown or it is already closed; exceptions from cancel
        // are only printed.
        try {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 请求服务器列表
     */
    private fun requestServers() {
        //同步服务器数据
        showLoading()
        // Both callbacks go through the handler instead of touching views, so their work happens
        // in handleMessage on the handler's looper.
        ApiRepository.checkServers({ config ->
            Message.obtain()?.also { message ->
                message.what = 1
                message.obj = config
                handler.sendMessage(message)
            }
        }, { error ->
            Message.obtain()?.also { message ->
                message.what = 2
                message.obj = error
                handler.sendMessage(message)
            }
        })
    }

    /**
     * 请求免费广告
     */
    private fun requestFreeAd() {
        // Skips the request while the current ad is ready; otherwise a new controller replaces the
        // field.
        if (freeAd?.isReady() == true) {
            return
        }
        freeAd = AdManager.Companion.createManager().loadInterstitialAd(
            this, "YOUR_FREE_INTERSTITIAL_AD_UNIT_ID", null, null, null
        )
    }

    /**
     * 请求广告
     */
    private fun requestPremiumAd() {
        if (premiumAd?.isReady() == true) {
            return
        }
        premiumAd = AdManager.Companion.createManager().loadInterstitialAd(
            this, "YOUR_PREMIUM_INTERSTITIAL_AD_UNIT_ID", null, null, null
        )
    }

    private fun showFreeAd() {
        AdManager.Companion.showInterstitial(freeAd)
    }

    private fun showPremiumAd() {
        AdManager.Companion.showInterstitial(premiumAd)
    }

    /**
     * 显示加载进度框
     */
    private fun showLoading() {
        // Replaces the earlier dialog reference; with setCancelable(false) only dismissLoading
        // closes it.
        loadingDialog = ProgressDialog.show(
            this, "", getString(R.string.line_loading)
        )
        loadingDialog?.setCancelable(false)
    }

    fun connectVpn() {
        finish()
    }

    override fun handleMessage(message: Message): Boolean {
        when (message.what) {
            // 0 means the list load finished, 1 carries the config JSON, 2 carries the error text.
            0 -> {
                dismissLoading()
                BusUtils.post("refresh")
                if (premium) {
                    showPremiumAd()
                } else {
                    showFreeAd()
                }
            }
            1 -> message.obj?.let {
                it as String
                parseServers(it)
            }
            2 -> message.obj?.let {
                it as String
                showErrorDialog(it)
            }
        }
        // Returning true marks every message as handled, including unknown what values.
        return true
    }

    override fun initViews() {
        AnalyticsLogger.logEvent("free server页面")
        findViewById<ImageView>(ViewIds.backIv).setOnClickListener {
            finish()
        }
        // The refresh icon and the fragments' swipe gesture both lead to refresh().
        findViewById<ImageView>(ViewIds.refreshIv).setOnClickListener {
            refresh()
        }
        findViewById<ViewPager2>(ViewIds.viewPager).adapter = LinePagerAdapter(this)
        findViewById<TabLayout>(ViewIds.tabLayout).addTab(
            findViewById<TabLayout>(ViewIds.tabLayout).newTab().setText("")
        )
        findViewById<TabLayout>(ViewIds.tabLayout).addTab(
            findViewById<TabLayout>(ViewIds.tabLayout).newTab().setText("")
        )
        TabLayoutMediator(
            findViewById(ViewIds.tabLayout),
            findViewById(ViewIds.viewPager)
        ) { tab, position ->
            when (position) {
                0 -> tab.setCustomView(
                    createTabView(
                        R.drawable.ic_line_free,
                        getString(R.string.line_free_servers)
                    )
                )
                1 -> tab.setCustomView(
                    createTabView(
                        R.drawable.ic_line_premium,
                        getString(R.string.line_premium_servers)
                    )
                )
            }
        }.attach()
        findViewById<ViewPager2>(ViewIds.viewPager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Highlights the selected tab's custom view and clears the other one of the two
                // tabs.
                findViewById<TextView>(ViewIds.titleTv).text =
                    getString(if (position == 0) R.string.line_free_servers else R.string.line_premium_servers)
                findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(position)?.customView
                    ?.setBackgroundColor(ColorUtils.getColor(R.color.green_60))
                findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(if (position == 0) 1 else 0)
                    ?.customView
                    ?.setBackgroundColor(ColorUtils.getColor(R.color.transparent))
            }
        })
        findViewById<ViewPager2>(ViewIds.viewPager).setCurrentItem(startPage, false)
    }

    override fun initData() {
        // Defaults to the first page when the extra or the intent is missing.
        startPage = intent?.getIntExtra("page", 0) ?: 0
        // Handler(callback) binds to the looper of the thread running initData, so messages from
        // the API callbacks are handled on that thread.
        handler = Handler(this)

        // The free interstitial is requested together with the first server load so it can be
        // shown when message 0 arrives.
        requestServers()
        requestFreeAd()

        BusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending messages, including a delayed message 0, so no ad or bus post follows once
        // the screen is gone.
        handler.removeCallbacksAndMessages(null)
        premiumAd?.destroy()
        freeAd?.destroy()

        BusUtils.unregister(this)
    }

    /**
     * Returns the live list itself, not a copy; LineFragment filters it each time it refreshes.
     */
    fun getLines(): List<Line> {
        return lines
    }

    /**
     * A refresh also loads the premium ad, shown from then on. The free ad is requested only in
     * initData.
     */
    fun refresh() {
        requestServers()
        requestPremiumAd()
        premium = true
    }
}
