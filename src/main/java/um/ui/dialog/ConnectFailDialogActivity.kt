package um.ui.dialog

import android.view.View
import android.widget.TextView
import app.resources.ViewIds
import app.ui.base.BaseDialogActivity
import com.blankj.utilcode.util.BusUtils
import com.unblock.surf.vpn.proxy.R

/**
 * Shown when no connection came up in time; OK asks Home to pick another server.
 */
class ConnectFailDialogActivity : BaseDialogActivity(R.layout.activity_connect_fail_dialog) {

    override fun initViews() {
        findViewById<View>(ViewIds.okBtn).setOnClickListener {
            BusUtils.post("change_server")
            finish()
        }
        findViewById<TextView>(ViewIds.cancelTv).setOnClickListener { finish() }
    }

    override fun initData() {
    }
}
