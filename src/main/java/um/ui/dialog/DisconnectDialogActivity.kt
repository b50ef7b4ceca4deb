package um.ui.dialog

import android.view.View
import android.widget.TextView
import app.resources.ViewIds
import app.ui.base.BaseDialogActivity
import com.unblock.surf.vpn.proxy.R

/**
 * Asks before disconnecting: OK returns RESULT_OK to Home, cancel keeps the tunnel.
 */
class DisconnectDialogActivity : BaseDialogActivity(R.layout.activity_disconnect_dialog) {

    override fun initViews() {
        findViewById<View>(ViewIds.okBtn).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        findViewById<TextView>(ViewIds.cancelTv).setOnClickListener { finish() }
    }

    override fun initData() {
    }
}
