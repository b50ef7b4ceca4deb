/*
 * Runs LineActivity against the test API server: the list comes from api/configs, each line is
 * pinged, and a ViewPager2 shows free lines on page 0 and premium ones on page 10. loaded waits
 * for the list, and rows turns one page into laid-out row views so tests can read names and
 * badges. Other tests feed errors or an empty list through the server, rebind rows through
 * BusUtils events, and check what choosing a line does for Home or for a free user.
 */
package um.line

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.events.StatusListener
import app.log.PingUtils
import app.resources.ViewIds
import app.widget.StrengthBarsView
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import um.AppTestBase
import um.model.Line
import um.ui.home.HomeActivity
import um.ui.line.LineActivity
import um.ui.line.LineFragment
import um.ui.subscribe.SubscribeActivity

/** Jobs 6, 7 and 9: the server list, choosing a line, a premium line for a free user. */
class LineListTest : AppTestBase() {
    /** Waits for the fetch and the five pings, then for the list published 2 s later. */
    private fun loaded(activity: LineActivity): LineActivity {
        idleUntil(15000) { activity.getLines().size == 5 }
        idleFor(2000)
        return activity
    }

    /** The rows of page 0 (free) or 10 (premium), laid out. */
    private fun rows(activity: LineActivity, page: Int): List<View> {
        // page / 10 is the pager position: page 0 is item 0 and page 10 is item 1; the 100 ms let
        // the fragment attach.
        activity.findViewById<ViewPager2>(ViewIds.viewPager).setCurrentItem(page / 10, false)
        idleFor(100)
        // single fails the test if no LineFragment, or more than one, has this page argument.
        val fragment = activity.supportFragmentManager.fragments
            .filterIsInstance<LineFragment>().single { it.requireArguments().getInt("page") == page }
        val list = fragment.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        // An explicit measure and layout at 1080 x 1920 makes the RecyclerView bind its rows,
        // since findViewHolderForAdapterPosition only finds laid-out holders.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Starts at position 1, so position 0 is never returned and a page with n items yields n -
        // 1 rows.
        return (1 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.name() = findViewById<TextView>(ViewIds.lineTv).text.toString()
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun errorDialog(message: String): AlertDialog {
        // Polls until the newest AlertDialog carries exactly this message, then returns that
        // dialog.
        idleUntil { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message?.toString() == message }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun listShowsFreeAndPremiumLinesAndRefreshReportsApiErrors() {
        SPUtils.getInstance().put("unlock_code", "[\"US\"]")
        val activity = loaded(launch(LineActivity::class.java))
        assertTrue(SPUtils.getInstance().getString("configs").contains("\"code\":\"JP\""))

        val free = rows(activity, 0)
        assertEquals(setOf("United States", "Germany", "Japan"), free.map { it.name() }.toSet())
        free.forEach { assertTrue(it.findViewById<FrameLayout>(ViewIds.signalContainer).getChildAt(0) is StrengthBarsView) }
        // Sorted by name and reversed gives United States, Japan, Germany, so only United States
        // lacks the lock icon.
        assertEquals(listOf(false, true, true), free.sortedBy { it.name() }.reversed().map { it.shown(ViewIds.lockedIv) })
        val premium = rows(activity, 10)
        assertEquals(setOf("United Kingdom", "Singapore"), premium.map { it.name() }.toSet())
        premium.forEach { assertTrue(it.shown(ViewIds.vipIv) && !it.shown(ViewIds.lockedIv)) }

        // From here api/configs answers an error envelope with this message, which the refresh
        // must show.
        server.failConfigs("Server busy")
        activity.findViewById<ImageView>(ViewIds.refreshIv).performClick()
        val dialog = errorDialog("Server busy")
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { activity.isFinishing }
    }

    @Test
    fun emptyListFromTheApiClosesTheLoadingDialog() {
        server.serveConfigs("[]")
        launch(LineActivity::class.java)
        // Even an empty list must end loading: the test passes once the latest dialog is no longer
        // showing.
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun unreachableServerShowsTheExitDialog() {
        server.stop()
        launch(LineActivity::class.java)
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.getButton(DialogInterface.BUTTON_NEGATIVE)?.text == "Exit" }
    }

    @Test
    fun pagesFilterByTypeAndSortByPing() {
        val activity = loaded(launch(LineActivity::class.java))
        (activity.getLines() as MutableList<Line>).apply {
            clear()
            add(Line("A", "A", "", "", 0, 300))
            add(Line("B", "B", "", "", 10, 50))
            add(Line("C", "C", "", "", 0, 40))
            add(Line("D", "D", "", "", 0, 999))
            add(Line("E", "E", "", "", 10, 20))
        }
        BusUtils.post("refresh")
        // Page 0 holds type 0 sorted by ping ascending: C 40, A 300, D 999; page 10 holds type 10:
        // E 20, B 50.
        assertEquals(listOf("C", "A", "D"), rows(activity, 0).map { it.name() })
        assertEquals(listOf("E", "B"), rows(activity, 10).map { it.name() })
        // Once VIP, the rows rebound for unreachable premium lines drop their VIP badge too.
        activity.getLines().forEach { it.ping = PingUtils.FAILED }
        SPUtils.getInstance().put("type", 10)
        BusUtils.post("vip")
        rows(activity, 10).forEach { assertFalse(it.shown(ViewIds.vipIv)) }
    }

    @Test
    fun choosingAnUnlockedLineReconnectsHomeWithIt() {
        // US and JP are unlocked, so Japan can be chosen.
        SPUtils.getInstance().put("unlock_code", "[\"US\",\"JP\"]")
        val states = mutableListOf<String>()
        vpn.registerStatusObserver(object : StatusListener {
            override fun newStatus(uuid: String?, state: String?, message: String?, level: String?) {
                // Records each status as "uuid state"; the last must name Japan as CONNECTED.
                states += "$uuid $state"
            }
        })
        val home = launch(HomeActivity::class.java)
        home.findViewById<View>(ViewIds.LineRl).performClick()
        // Peeked so follow can open it and receiveResult can answer it later.
        val request = shadowOf(app).peekNextStartedActivity()
        val activity = loaded(follow(LineActivity::class.java))
        rows(activity, 0).single { it.name() == "Japan" }.performClick()
        assertTrue(SPUtils.getInstance().getString("current_conf").contains("remote 127.0.0.1 1197"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)

        // Handing RESULT_OK back makes Home reconnect with Japan.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null)
        idleFor(100)
        assertEquals("Japan", home.findViewById<TextView>(ViewIds.lineTv).text.toString())
        assertEquals("Japan CONNECTED", states.last())
    }

    @Test
    fun premiumLineForAFreeUserOpensSubscribe() {
        val activity = loaded(launch(LineActivity::class.java))
        // No type is stored, so the user is free and a premium row must open Subscribe.
        rows(activity, 10).first().performClick()
        assertEquals(SubscribeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
