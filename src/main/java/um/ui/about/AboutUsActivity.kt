/*
 * Shows the installed package's version name, put into the about_version string, and a back arrow
 * that just finishes the screen. The text is set in initData, so it is in place as soon as the
 * screen is created.
 */
package um.ui.about

import android.widget.ImageView
import android.widget.TextView
import app.resources.ViewIds
import app.ui.base.BaseActivity
import com.blankj.utilcode.util.AppUtils
import com.unblock.surf.vpn.proxy.R

class AboutUsActivity : BaseActivity(R.layout.activity_about) {

    override fun initViews() {
        findViewById<ImageView>(ViewIds.backIv).setOnClickListener { finish() }
    }

    override fun initData() {
        findViewById<TextView>(ViewIds.versionNameTv).text = getString(R.string.about_version, AppUtils.getAppVersionName())
    }
}
