package um.ui.due

import android.widget.ImageView
import android.widget.TextView
import app.resources.ViewIds
import app.ui.base.BaseActivity
import com.blankj.utilcode.util.SPUtils
import com.unblock.surf.vpn.proxy.R

/**
 * Shows the current plan: VIP for a stored "type" of 10 or more, else free with the minutes left.
 */
class DueActivity : BaseActivity(R.layout.activity_due) {

    override fun initViews() {
        findViewById<ImageView>(ViewIds.backIv).setOnClickListener { finish() }
    }

    override fun initData() {
        val sp = SPUtils.getInstance()
        findViewById<TextView>(ViewIds.contentTv).text = if (sp.getInt("type", 0) >= 10) {
            getString(R.string.due_vip)
        } else {
            getString(R.string.due_free, sp.getLong("left_time", 3600000L) / 60000)
        }
    }
}
