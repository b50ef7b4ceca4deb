/*
 * Walks the purchase flow from Home, whose plan icon opens SubscribeActivity with month and year
 * buttons. A tap leads on only after b_2.approveNextPurchase, and the purchase is then checked
 * with the API server. Success sets type to 10 and disable_ad to true and hides Home's plan icon
 * and more-time button, while a failed check opens PurchaseFailDialogActivity. A stored VIP state
 * that billing does not list is cleared when Home starts.
 */
package um.subscribe

import android.view.View
import app.resources.ViewIds
import com.android.billingclient.api.b_2
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import um.AppTestBase
import um.ui.dialog.PurchaseFailDialogActivity
import um.ui.dialog.VipDialogActivity
import um.ui.home.HomeActivity
import um.ui.subscribe.SubscribeActivity

class SubscribeTest : AppTestBase() {
    private val sp get() = SPUtils.getInstance()

    /** Home starts billing; its plan icon opens Subscribe. */
    private fun subscribe(): Pair<HomeActivity, SubscribeActivity> {
        val home = launch(HomeActivity::class.java)
        idleFor(0)
        home.findViewById<View>(ViewIds.planIv).performClick()
        return home to follow(SubscribeActivity::class.java)
    }

    /**
     * Peeks without taking, so idleUntil can poll it repeatedly and follow can still launch the
     * intent.
     */
    private fun started() = shadowOf(app).peekNextStartedActivity()?.component?.className

    @Test
    fun approvedMonthIsVerifiedAndMakesVip() {
        val (home, sub) = subscribe()
        assertEquals(View.VISIBLE, home.findViewById<View>(ViewIds.moreTimeBtn).visibility)
        val month = sub.findViewById<View>(ViewIds.oneMonth)
        month.performClick()
        idleFor(0)
        // Without approval the tap starts nothing and the type stays 0.
        assertNull(started())
        assertEquals(0, sp.getInt("type"))
        b_2.approveNextPurchase()
        month.performClick()
        idleUntil { started() == VipDialogActivity::class.java.name }
        follow(VipDialogActivity::class.java)
        // 10 is the paid type, the same value that lets a user connect with no free time left.
        assertEquals(10, sp.getInt("type"))
        assertTrue(sp.getBoolean("disable_ad"))
        assertEquals(View.GONE, home.findViewById<View>(ViewIds.moreTimeBtn).visibility)
        assertEquals(View.GONE, home.findViewById<View>(ViewIds.planIv).visibility)
    }

    @Test
    fun startRefreshClearsVipWithoutSubscription() {
        // left from a subscription that billing no longer lists
        sp.put("type", 10)
        sp.put("disable_ad", true)
        val home = launch(HomeActivity::class.java)
        idleFor(0)
        // The start-up refresh found no subscription, so both keys are reset and the plan icon
        // shows again.
        assertEquals(0, sp.getInt("type"))
        assertFalse(sp.getBoolean("disable_ad"))
        assertEquals(View.VISIBLE, home.findViewById<View>(ViewIds.planIv).visibility)
    }

    @Test
    fun rejectedVerificationOpensPurchaseFail() {
        val (_, sub) = subscribe()
        // With the server down the check cannot succeed, so the approved purchase ends in
        // PurchaseFailDialogActivity and the type stays 0.
        server.stop()
        b_2.approveNextPurchase()
        sub.findViewById<View>(ViewIds.oneYear).performClick()
        idleUntil { started() == PurchaseFailDialogActivity::class.java.name }
        follow(PurchaseFailDialogActivity::class.java)
        assertEquals(0, sp.getInt("type"))
    }
}
