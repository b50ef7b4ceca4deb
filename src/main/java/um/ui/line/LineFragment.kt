/*
 * Shows one category of servers from LineActivity's list, sorted by ping, with a banner ad, and
 * routes a tap to subscribing, unlocking or selecting. The category comes from the "page" argument
 * set by newInstance. filterLines copies matching lines from the activity into the local list and
 * hands them to LineAdapter. Selecting a server stores its conf in SPUtils under "current_conf"
 * and finishes the activity with RESULT_OK.
 */
package um.ui.line

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.BannerAdController
import app.ads2.AdManager
import app.resources.ViewIds
import app.ui.base.BaseFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.SPUtils
import com.unblock.surf.vpn.proxy.R
import um.model.Line
import um.ui.dialog.UnlockDialogActivity
import um.ui.subscribe.SubscribeActivity

class LineFragment : BaseFragment(R.layout.fragment_line) {
    /**
     * 0 selects servers with type 0, 10 those with type 10; any other value leaves the list empty.
     */
    private var pageType = 0
    private var adapter: LineAdapter? = null
    private var adController: BannerAdController? = null

    private val lines = mutableListOf<Line>()

    private fun handleLineClick(position: Int) {
        // On page 10, a stored "type" below 10 (0 when unset) opens SubscribeActivity with request
        // code 256 before any line is looked at, and preloads an interstitial.
        if (pageType == 10 && SPUtils.getInstance().getInt("type", 0) < 10) {
            ActivityUtils.startActivityForResult(this, SubscribeActivity::class.java, 256)
            activity?.let {
                AdManager.Companion.preloadInterstitialFor(it)
            }
            return
        }
        // Taps before the list is filled are ignored.
        if (lines.isEmpty()) {
            return
        }

        val item = lines[position]
        // Locked lines go to UnlockDialogActivity under the same type check; a stored type of 10
        // or above selects every line directly.
        if (SPUtils.getInstance().getInt("type", 0) < 10 && item.locked) {
            ActivityUtils.startActivity(
                bundleOf("line" to item),
                UnlockDialogActivity::class.java
            )
            return
        }
        SPUtils.getInstance().put("current_conf", item.conf)
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun filterLines() {
        lines.clear()
        try {
            // A host activity that is not LineActivity, or a detached fragment, throws here; the
            // exception is printed and the list stays empty.
            val lineActivity: LineActivity = activity as LineActivity
            for (item in lineActivity.getLines()) {
                if (pageType == 0 && item.type == 0) {
                    lines.add(item)
                } else if (pageType == 10 && item.type == 10) {
                    lines.add(item)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Ascending ping, so unmeasured lines at 999 fall behind measured ones below 999; pings
        // 120, 999, 40 sort to 40, 120, 999.
        lines.sortWith(Comparator { o1, o2 -> o1.ping - o2.ping })

        adapter?.setLines(lines)
    }

    /**
     * 加载广告
     */
    private fun loadAd() {
        adController = AdManager.Companion.createManager().loadBanner(
            requireView().findViewById(ViewIds.adContainer),
            if (pageType == 0) "YOUR_FREE_BANNER_AD_UNIT_ID" else "YOUR_PREMIUM_BANNER_AD_UNIT_ID", null
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        adController?.destroy()
        BusUtils.unregister(this)
    }

    override fun initData() {
        adapter = LineAdapter(pageType)
        adapter?.onItemClickListener = { position ->
            handleLineClick(position)
        }
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter

        // Shows whatever the activity has loaded so far; later loads arrive through refresh.
        filterLines()

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)
            .setOnRefreshListener {
                // Pull-to-refresh reloads servers in LineActivity, which also switches it to
                // premium ads; the spinner stays on until refresh() turns it off.
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).isRefreshing =
                    true
                (activity as LineActivity).refresh()
            }
    }

    override fun initViews() {
        // initData builds LineAdapter from pageType, so this must run before it; a missing
        // argument gives 0.
        pageType = arguments?.getInt("page") ?: 0
        BusUtils.register(this)
        loadAd()
    }

    /**
     * Stops the pull-to-refresh spinner and re-reads the activity's list, replacing the local
     * copy.
     */
    fun refresh() {
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).isRefreshing =
            false
        filterLines()
    }

    /**
     * Marks the first line with the given conf unlocked; adapter positions are one ahead of
     * indexes in lines, so index 2 redraws position 3.
     */
    fun unlock(conf: String) {
        for ((i, line) in lines.withIndex()) {
            if (conf != line.conf) {
                continue
            }
            line.locked = false
            adapter?.notifyItemChanged(i + 1)
            break
        }
    }

    /**
     * Removes the banner views and re-reads the list.
     */
    fun vip() {
        requireView().findViewById<FrameLayout>(ViewIds.adContainer).removeAllViews()
        filterLines()
    }

    companion object {
        fun newInstance(page: Int): LineFragment {
            val fragment = LineFragment()
            val args = Bundle()
            args.putInt("page", page)
            fragment.arguments = args
            return fragment
        }
    }
}
