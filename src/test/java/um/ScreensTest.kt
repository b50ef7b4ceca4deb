/*
 * Launches About, Due and FAQ in turn and reads what each shows. Due is launched twice because it
 * reads its settings only in initData. The first time, 1800000 ms is left and no type is stored,
 * which gives due_free with 30 minutes (1800000 / 60000). The second time, type is 10, which meets
 * Due's 10-or-more rule and gives due_vip. For FAQ only the first row is checked, against index 0
 * of both arrays.
 */
package um

import android.widget.LinearLayout
import android.widget.TextView
import app.resources.ViewIds
import com.blankj.utilcode.util.SPUtils
import com.unblock.surf.vpn.proxy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import um.ui.about.AboutUsActivity
import um.ui.due.DueActivity
import um.ui.faq.FaqActivity

/** Job 13: About, Due and FAQ show their content. */
class ScreensTest : AppTestBase() {
    @Test
    fun aboutDueAndFaqShowTheirContent() {
        val about = launch(AboutUsActivity::class.java)
        assertTrue(about.findViewById<TextView>(ViewIds.versionNameTv).text.contains("1.0.0"))

        SPUtils.getInstance().put("left_time", 1800000L)
        val free = launch(DueActivity::class.java).findViewById<TextView>(ViewIds.contentTv).text.toString()
        assertEquals(app.getString(R.string.due_free, 30L), free)
        SPUtils.getInstance().put("type", 10)
        val vip = launch(DueActivity::class.java).findViewById<TextView>(ViewIds.contentTv).text.toString()
        assertEquals(app.getString(R.string.due_vip), vip)

        val faq = launch(FaqActivity::class.java)
        val first = faq.findViewById<LinearLayout>(ViewIds.container).getChildAt(0)
        assertEquals(app.resources.getStringArray(R.array.faq_questions)[0], first.findViewById<TextView>(ViewIds.quesTv).text)
        assertEquals(app.resources.getStringArray(R.array.faq_answers)[0], first.findViewById<TextView>(ViewIds.ansTv).text)
    }
}
