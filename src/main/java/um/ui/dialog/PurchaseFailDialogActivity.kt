/*
 * Tells the user that a purchase failed. Its only button closes the dialog without setting a
 * result, so the caller sees RESULT_CANCELED.
 */
package um.ui.dialog

import android.view.View
import app.resources.ViewIds
import app.ui.base.BaseDialogActivity
import com.unblock.surf.vpn.proxy.R

class PurchaseFailDialogActivity : BaseDialogActivity(R.layout.activity_purchase_fail_dialog) {

    override fun initViews() {
        findViewById<View>(ViewIds.okBtn).setOnClickListener { finish() }
    }

    override fun initData() {
    }
}
