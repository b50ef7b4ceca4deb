/*
 * Once initData has loaded the line, it posts "unlock" with the line's conf, which BusRegistry
 * routes to LineFragment.unlock. The flag is looked up by name as drawable flag_<code in lower
 * case>, e.g. code "US" gives flag_us. When no such drawable exists, getIdentifier returns 0 and
 * ic_line is shown instead.
 */
package um.ui.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources.ViewIds
import app.ui.base.BaseDialogActivity
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.SPUtils
import com.unblock.surf.vpn.proxy.R
import java.util.Locale
import um.model.Line

/**
 * Shows the line just unlocked (Serializable Line under "line"); "Use it" makes it current and
 * asks the app to connect with it.
 */
class RewardActivity : BaseDialogActivity(R.layout.activity_reward) {
    /**
     * Assigned in initData, which runs after initViews. The click listeners read it only when
     * tapped, so it is set by then.
     */
    private lateinit var line: Line

    override fun initViews() {
        findViewById<View>(ViewIds.okBtn).setOnClickListener {
            // The conf is stored before "connect" is posted, so a handler that reads
            // "current_conf" sees the new line.
            SPUtils.getInstance().put("current_conf", line.conf)
            BusUtils.post("connect")
            finish()
        }
        findViewById<TextView>(ViewIds.cancelTv).setOnClickListener { finish() }
        findViewById<ImageView>(ViewIds.closeIv).setOnClickListener { finish() }
    }

    override fun initData() {
        // The cast throws if the "line" extra is missing or is not a Line, so callers must always
        // supply one.
        line = intent.getSerializableExtra("line") as Line
        findViewById<TextView>(ViewIds.lineTv).text = line.name
        // Lower-casing with Locale.ENGLISH keeps the name the same on any device locale; the
        // Turkish locale, for example, would turn "I" into a dotless i.
        val iconId = resources.getIdentifier("flag_" + line.code.lowercase(Locale.ENGLISH), "drawable", packageName)
        findViewById<ImageView>(ViewIds.lineIv).setImageResource(if (0 == iconId) R.drawable.ic_line else iconId)
        BusUtils.post("unlock", line.conf)
    }
}
