/*
 * Robolectric checks of Home's navigation drawer. The first test triggers each menu item and
 * shortcut. It then reads the intent that the app recorded as started, without opening that
 * screen. The share item must wrap a text ending in "id=<package name>" in a chooser. The second
 * test opens the drawer with its icon. The first back press must only close the drawer, and the
 * second must finish Home.
 */
package um

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.GravityCompat
import app.resources.ViewIds
import com.google.android.material.navigation.NavigationView
import com.unblock.surf.vpn.proxy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import um.ui.about.AboutUsActivity
import um.ui.dialog.TimeOutDialogActivity
import um.ui.due.DueActivity
import um.ui.faq.FaqActivity
import um.ui.home.HomeActivity
import um.ui.settings.SettingsActivity
import um.ui.subscribe.SubscribeActivity

/** Job 11: the drawer's items, the shortcuts and back. */
class DrawerTest : AppTestBase() {
    /**
     * Takes and removes the next recorded start, oldest first. Each assertion therefore consumes
     * exactly one start, in order, and returns null if nothing was started.
     */
    private fun started(): String? = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun drawerItemsAndShortcutsOpenTheirScreens() {
        val home = launch(HomeActivity::class.java)
        val menu = home.findViewById<NavigationView>(ViewIds.navigationView).menu
        // Menu rows use custom action views, so the visible title is that view's titleTv, not the
        // item's own title.
        val title = menu.findItem(R.id.menu_due).actionView!!.findViewById<TextView>(R.id.titleTv)
        assertEquals(home.getString(R.string.menu_due), title.text.toString())
        val items = mapOf(
            R.id.menu_vip to SubscribeActivity::class.java, R.id.menu_settings to SettingsActivity::class.java,
            R.id.menu_due to DueActivity::class.java, R.id.menu_about to AboutUsActivity::class.java
        )
        for ((id, screen) in items) {
            // Triggers the item through the menu's callback, as a tap on the row would.
            menu.performIdentifierAction(id, 0)
            assertEquals(screen.name, started())
        }
        menu.performIdentifierAction(R.id.menu_share, 0)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(home.getString(R.string.share), chooser.getStringExtra(Intent.EXTRA_TITLE))
        // The chooser carries the real share intent as EXTRA_INTENT, so the text is read from that
        // intent and not from the chooser.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + home.packageName))

        home.findViewById<ImageView>(ViewIds.faqIv).performClick()
        assertEquals(FaqActivity::class.java.name, started())
        home.findViewById<ImageView>(ViewIds.planIv).performClick()
        assertEquals(SubscribeActivity::class.java.name, started())
        home.findViewById<Button>(ViewIds.moreTimeBtn).performClick()
        assertEquals(TimeOutDialogActivity::class.java.name, started())
    }

    /** The drawer slides in draw passes: draw frames until it rests. */
    private fun settle(drawer: DrawerLayout) = repeat(30) {
        idleFor(20)
        drawer.rootView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun backClosesTheDrawerBeforeFinishing() {
        val home = launch(HomeActivity::class.java)
        val drawer = home.findViewById<DrawerLayout>(ViewIds.drawer_layout)
        home.findViewById<ImageView>(ViewIds.navigationIv).performClick()
        // isDrawerOpen turns true only after the slide has fully finished, hence settling before
        // the check.
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        home.onBackPressed()
        settle(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(home.isFinishing)
        // Once the drawer is closed, the next back press falls through to the default behaviour
        // and finishes Home.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
