/*
 * Questions and answers are paired by index. answers[i] throws if faq_answers has fewer entries
 * than faq_questions, and extra answers are never shown.
 */
package um.ui.faq

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.ViewIds
import app.ui.base.BaseActivity
import com.unblock.surf.vpn.proxy.R

/**
 * Lists the faq_questions / faq_answers pairs, one layout_faq_item each.
 */
class FaqActivity : BaseActivity(R.layout.activity_faq) {

    override fun initViews() {
        findViewById<ImageView>(ViewIds.backIv).setOnClickListener { finish() }
    }

    override fun initData() {
        val container = findViewById<LinearLayout>(ViewIds.container)
        val answers = resources.getStringArray(R.array.faq_answers)
        resources.getStringArray(R.array.faq_questions).forEachIndexed { i, question ->
            val item = layoutInflater.inflate(R.layout.layout_faq_item, container, false)
            item.findViewById<TextView>(ViewIds.quesTv).text = question
            item.findViewById<TextView>(ViewIds.ansTv).text = answers[i]
            container.addView(item)
        }
    }
}
