/*
 * The message text is set in code rather than taken from the layout. OK opens SubscribeActivity
 * and then finishes this dialog, so the subscribe screen takes its place; cancel only closes it.
 */
package um.ui.dialog

import android.view.View
import android.widget.TextView
import app.resources.ViewIds
import app.ui.base.BaseDialogActivity
import com.unblock.surf.vpn.proxy.R
import um.ui.subscribe.SubscribeActivity

/**
 * Free time is used up: OK opens Subscribe.
 */
class TimeOutDialogActivity : BaseDialogActivity(R.layout.activity_time_out_dialog) {

    override fun initViews() {
        findViewById<TextView>(ViewIds.timeOutContent).setText(R.string.time_out_message)
        findViewById<View>(ViewIds.okBtn).setOnClickListener {
            navigateTo(SubscribeActivity::class.java)
            finish()
        }
        findViewById<TextView>(ViewIds.cancelTv).setOnClickListener { finish() }
    }

    override fun initData() {
    }
}
