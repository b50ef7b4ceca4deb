/*
 * A test used as a runner. It launches Home and waits until the status call has stored any free
 * time, then lets the screen settle for half a second. It prints each visible non-blank text, the
 * status and the drawer titles, and renders the window to target/home.png. Native graphics mode is
 * needed so that drawing produces real pixels.
 */
package um

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.ViewIds
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.navigation.NavigationView
import com.unblock.surf.vpn.proxy.R
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import um.ui.home.HomeActivity
import java.io.File

/**
 * The start command (README): opens the launcher activity as Android would, prints the texts the
 * screen shows and saves a picture of it. Run alone with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTestBase() {
    @Test
    fun start() {
        println("API server stand-in at ${server.baseUrl()}")
        val home = launch(HomeActivity::class.java)
        // -1 is only the read default, so >= 0 accepts any value the server stored.
        idleUntil { SPUtils.getInstance().getLong("left_time", -1) >= 0 }
        idleFor(500)
        println("== Home screen ==")
        printTexts(home.window.decorView)
        println("status: " + home.findViewById<TextView>(ViewIds.statusTv).text)
        val menu = home.findViewById<NavigationView>(ViewIds.navigationView).menu
        println("drawer: " + (0 until menu.size()).joinToString { i ->
            menu.getItem(i).actionView!!.findViewById<TextView>(R.id.titleTv).text
        })
        val root = home.window.decorView
        // The decor view has a size only because setup laid it out; a width or height of 0 would
        // make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs creates target/ when it is missing; the path is relative to the working directory
        // of the test run.
        val png = File("target/home.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved to ${png.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A view that is not visible cuts off its whole subtree, so texts inside hidden parents
        // never print.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
