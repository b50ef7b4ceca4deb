package um

import android.widget.FrameLayout
import android.widget.TextView
import app.resources.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import um.ui.home.HomeActivity

class HomeStartTest : AppTestBase() {
    @Test
    fun startShowsDisconnectedMinutesLeftAndNativeAd() {
        val home = launch(HomeActivity::class.java)
        idleUntil { com.blankj.utilcode.util.SPUtils.getInstance().getLong("left_time", -1) == 1800000L }
        assertEquals("Disconnected", home.findViewById<TextView>(ViewIds.statusTv).text.toString())
        assertTrue(home.findViewById<FrameLayout>(ViewIds.adContainer).childCount > 0)
    }
}
