/*
 * The stored flag, off by default, is copied into the switch before the listener is set, so this
 * first setting does not write back. After that, every toggle is saved at once.
 */
package um.ui.settings

import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import app.resources.ViewIds
import app.ui.base.BaseActivity
import com.blankj.utilcode.util.SPUtils
import com.unblock.surf.vpn.proxy.R

/**
 * The switch stores "auto_connection", which Home reads at start to connect by itself.
 */
class SettingsActivity : BaseActivity(R.layout.activity_settings) {

    override fun initViews() {
        findViewById<ImageView>(ViewIds.backIv).setOnClickListener { finish() }
    }

    override fun initData() {
        val switch = findViewById<SwitchCompat>(ViewIds.autoConnectSwitch)
        switch.isChecked = SPUtils.getInstance().getBoolean("auto_connection", false)
        switch.setOnCheckedChangeListener { _, checked -> SPUtils.getInstance().put("auto_connection", checked) }
    }
}
