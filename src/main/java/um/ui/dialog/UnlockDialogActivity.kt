/*
 * Offers to unlock a locked server in exchange for watching a rewarded video ad, and shows a
 * native ad meanwhile. initData reads the Line passed in the intent and starts the native ad. The
 * OK button plays the video, and its completion callback adds the line's code to the JSON list
 * stored under "unlock_code" in SPUtils, which LineActivity reads when it builds the server list.
 * It then opens RewardActivity and closes; Cancel just closes.
 */
package um.ui.dialog

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import app.ads.NativeAdController
import app.ads2.AdManager
import app.log.AnalyticsLogger
import app.resources.ViewIds
import app.ui.base.BaseDialogActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.unblock.surf.vpn.proxy.R
import um.model.Line

class UnlockDialogActivity :
    BaseDialogActivity(R.layout.activity_unlock_dialog) {

    /**
     * Set in initData from the intent and read by the OK button's completion callback.
     */
    private lateinit var line: Line
    private var adController: NativeAdController? = null

    override fun initViews() {
        AnalyticsLogger.logEvent("earn server弹窗")
        findViewById<AppCompatButton>(ViewIds.okBtn).setOnClickListener {
            AnalyticsLogger.logEvent("earn server按钮点击")
            // The readiness check only decides whether the extra analytics event is logged;
            // showVideoAd is called either way.
            if (AdManager.Companion.isVideoAdReady()) {
                AnalyticsLogger.logEvent("观看server广告")
            }
            AdManager.Companion.showVideoAd(this) {
                AnalyticsLogger.logEvent("完成server广告")
                // An empty stored value parses to null, so a fresh mutable list is started; a code
                // already present is appended again, which does not change the matching in
                // LineActivity.
                val value = SPUtils.getInstance().getString("unlock_code", "")
                val list = GsonUtils.fromJson<List<String>>(
                    value,
                    GsonUtils.getListType(String::class.java)
                )?.toMutableList() ?: mutableListOf()
                list.also {
                    it.add(line.code)
                    SPUtils.getInstance().put(
                        "unlock_code",
                        GsonUtils.toJson(it)
                    )
                }
                ActivityUtils.startActivity(
                    bundleOf("page" to 200, "line" to line),
                    RewardActivity::class.java
                )
                finish()
            }
        }
        findViewById<TextView>(ViewIds.cancelTv).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        val extras = intent?.extras
        val value = extras?.getSerializable("line")
        // The intent must carry a Line under "line", as LineFragment sends it; without it the
        // non-null cast throws.
        line = value as Line
        adController = AdManager.Companion.createManager().loadNative(
            findViewById<FrameLayout>(ViewIds.adContainer),
            null,
            "YOUR_UNLOCK_NATIVE_AD_UNIT_ID", null
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native ad controller created in initData.
        adController?.destroy()
    }
}
