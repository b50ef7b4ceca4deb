/*
 * Drives UnlockDialogActivity for a locked line: the first OK tap with no video ready toasts
 * video_loading and requests one, and the next tap plays it, appends the line's code to the
 * unlock_code JSON list and opens RewardActivity. Each test clears AdManager's video slot first,
 * so the first tap finds no video.
 */
package um.ads

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ads2.AdManager
import app.resources.ViewIds
import com.blankj.utilcode.util.SPUtils
import com.unblock.surf.vpn.proxy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import um.AppTestBase
import um.model.Line
import um.ui.dialog.RewardActivity
import um.ui.dialog.UnlockDialogActivity
import um.ui.line.LineActivity

class UnlockTest : AppTestBase() {
    @Before
    fun noVideo() {
        AdManager.setVideoAd(null)
        AdManager.setLoadingInProgress(false)
    }

    /**
     * Passes the Line as the "line" extra of the launch intent.
     */
    private fun unlockDialog(line: Line) =
        launch(UnlockDialogActivity::class.java, Intent(app, UnlockDialogActivity::class.java).putExtra("line", line))

    /** Taps okBtn with no video ready: the toast shows, a video is requested and loads. */
    private fun tapWithoutVideo(ok: View) {
        ok.performClick()
        idleFor(0)
        val toast = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.video_loading), toast?.text.toString())
        assertTrue(AdManager.Companion.isVideoAdReady())
    }

    @Test
    fun lockedLineUnlockedByRewardedVideo() {
        // Only US is unlocked, so DE is expected to load locked.
        SPUtils.getInstance().put("unlock_code", "[\"US\"]")
        val list = launch(LineActivity::class.java)
        // Waits up to 15000 ms for all five lines, then 2000 ms more for the list to be published.
        idleUntil(15000) { list.getLines().size == 5 }
        idleFor(2000)
        val de = list.getLines().first { it.code == "DE" }
        assertTrue(de.locked)
        val dialog = unlockDialog(de)
        assertTrue(dialog.findViewById<FrameLayout>(ViewIds.adContainer).childCount > 0)
        val ok = dialog.findViewById<View>(ViewIds.okBtn)
        tapWithoutVideo(ok)
        // A video is ready now, so this tap plays it and the reward appends DE: ["US"] becomes
        // ["US","DE"].
        ok.performClick()
        idleFor(0)
        assertEquals("[\"US\",\"DE\"]", SPUtils.getInstance().getString("unlock_code"))
        val reward = follow(RewardActivity::class.java)
        assertEquals("Germany", reward.findViewById<TextView>(ViewIds.lineTv).text.toString())
        // The Line object the list holds is unlocked too, not only the stored list.
        assertFalse(de.locked)
    }

    @Test
    fun firstUnlockStartsTheStoredList() {
        val ok = unlockDialog(Line("DE", "Germany", "", "", 0, 999)).findViewById<View>(ViewIds.okBtn)
        tapWithoutVideo(ok)
        ok.performClick()
        idleFor(0)
        // Nothing was stored under unlock_code, so the reward starts a new list holding only DE.
        assertEquals("[\"DE\"]", SPUtils.getInstance().getString("unlock_code"))
    }
}
