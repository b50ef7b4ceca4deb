/*
 * Two Home start-up checks against the test API server. The first fetches configs, then launches a
 * throwaway Home and waits until its status call has stored 1800000 ms of free time. It copies
 * "default_conf" into "current_conf" so the line name shows, and then checks a second, fresh Home.
 * The second test checks that a status arriving while Home is open redraws its minutes through the
 * "left_time" bus post.
 */
package um

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.billing.verify.ApiRepository
import app.resources.ViewIds
import com.blankj.utilcode.util.SPUtils
import com.unblock.surf.vpn.proxy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import um.ui.home.HomeActivity

/** Job 1: Home opens, binds the VPN service, loads the status and the stored servers. */
class HomeStartTest : AppTestBase() {
    @Test
    fun startShowsDisconnectedMinutesLeftLineAndNativeAd() {
        var configs = ""
        ApiRepository.checkServers({ configs = it }, {})
        idleUntil { configs.isNotEmpty() }
        launch(HomeActivity::class.java)
        // 1800000 ms divided by 60000 gives 30, the minutes the assertions below expect.
        idleUntil { SPUtils.getInstance().getLong("left_time", -1) == 1800000L }
        // The default line's name shows once it is the current one.
        SPUtils.getInstance().put("current_conf", SPUtils.getInstance().getString("default_conf"))

        val home = launch(HomeActivity::class.java)
        // Runs the tasks already queued on the main looper, such as the service binding, without
        // moving the clock forward.
        idleFor(0)
        assertTrue(shadowOf(app).boundServiceConnections.isNotEmpty())
        assertEquals(home.getString(R.string.home_disconnect), home.findViewById<TextView>(ViewIds.statusTv).text.toString())
        assertEquals(home.getString(R.string.home_free_left_time, 30L), home.findViewById<TextView>(ViewIds.leftTimeTv).text.toString())
        assertEquals("United States", home.findViewById<TextView>(ViewIds.lineTv).text.toString())
        assertNotNull(home.findViewById<ImageView>(ViewIds.lineIv).drawable)
        assertTrue(home.findViewById<FrameLayout>(ViewIds.adContainer).childCount > 0)
    }

    @Test
    fun statusFromServerRedrawsMinutesLeftOnOpenHome() {
        val home = launch(HomeActivity::class.java)
        idleUntil { SPUtils.getInstance().getLong("left_time", -1) == 1800000L }
        assertEquals(home.getString(R.string.home_free_left_time, 30L), home.findViewById<TextView>(ViewIds.leftTimeTv).text.toString())
    }
}
