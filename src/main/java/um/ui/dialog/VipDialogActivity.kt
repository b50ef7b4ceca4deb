/*
 * A one-button notice: OK finishes it without setting a result or changing any stored setting.
 */
package um.ui.dialog

import android.view.View
import app.resources.ViewIds
import app.ui.base.BaseDialogActivity
import com.unblock.surf.vpn.proxy.R

class VipDialogActivity : BaseDialogActivity(R.layout.activity_vip_dialog) {

    override fun initViews() {
        findViewById<View>(ViewIds.okBtn).setOnClickListener { finish() }
    }

    override fun initData() {
    }
}
